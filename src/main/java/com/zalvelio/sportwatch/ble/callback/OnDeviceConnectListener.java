package com.zalvelio.sportwatch.ble.callback;

/**
 * state 0 is connected, -1 is not connected.
 */
public interface OnDeviceConnectListener {
    void onConnect(int state, BluetoothDeviceSearchResult result);
}
