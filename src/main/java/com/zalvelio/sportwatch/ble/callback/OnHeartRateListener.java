/*
 * Receives each live heart-rate reading together with the watch that sent it.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnHeartRateListener {
    void onHeartRate(BluetoothDeviceSearchResult result, int heartRate);
}
