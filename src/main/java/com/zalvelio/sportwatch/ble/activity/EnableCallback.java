/*
 * Told whether Bluetooth ended up switched on after asking for it.
 */
package com.zalvelio.sportwatch.ble.activity;

public interface EnableCallback {
    void onEnableResult(boolean enabled);
}
