package com.zalvelio.sportwatch.ble.callback;

/**
 * The level in percent, or -1 when the watch gave no number.
 */
public interface OnDeviceBatteryListener {
    void onBattery(int level);
}
