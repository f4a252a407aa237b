/*
 * Receives a watch's heart rate paired with an interval value.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnSportHRIntervalListener {
    void onSportHrInterval(BluetoothDeviceSearchResult result, int hr, int interval);
}
