package com.zalvelio.sportwatch.ble.callback;

/**
 * status 0: search started, 1: device found, 2: none found, -2: Bluetooth could not be switched on.
 */
public interface OnBluetoothDeviceSearchListener {
    void onSearch(int status, BluetoothDeviceSearchResult result);
}
