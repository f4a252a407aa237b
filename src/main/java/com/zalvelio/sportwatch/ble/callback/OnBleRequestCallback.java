package com.zalvelio.sportwatch.ble.callback;

/**
 * Result of one request to the watch: code 0 is success with its data, -1 is failure with null.
 */
public interface OnBleRequestCallback<T> {
    void onCallback(int code, T data);
}
