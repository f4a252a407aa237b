/*
 * Told true only when the watch acknowledged the time sync with code 0.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnSyncTimeListener {
    void onSyncTime(boolean success);
}
