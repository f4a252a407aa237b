/*
 * Receives the OTA characteristic's string, passed through unparsed, as the version.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnDeviceVersionListener {
    void onVersion(String version);
}
