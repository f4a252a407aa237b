package com.zalvelio.sportwatch.ble.callback;

import android.bluetooth.BluetoothDevice;

import com.zalvelio.sportwatch.ble.util.DeviceModelTable;

/**
 * One watch found by the search. The real type is the model that the watch reports during the
 * connection handshake.
 */
public class BluetoothDeviceSearchResult {
    private final BluetoothDevice device;
    private final String name;
    private final int rssi;
    private String realType;

    public BluetoothDeviceSearchResult(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public String getUUid() {
        return device.getAddress();
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    /**
     * True when the model in the name ("E2_1234" gives "E2") speaks the protobuf protocol.
     */
    public boolean isE2Protocol() {
        return DeviceModelTable.isE2Device(this);
    }
}
