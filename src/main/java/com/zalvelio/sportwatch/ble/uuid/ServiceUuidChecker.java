package com.zalvelio.sportwatch.ble.uuid;

/**
 * The GATT services and characteristics that the library uses, matched against
 * UUID.toString() values. Heart rate, battery and device information are the standard Bluetooth
 * SIG ones; the watch's own service carries the protocol channel (MAIN_CHARACTERISTIC, notified
 * and written), the notification data and message-attribute channels, the E2 firmware channel and
 * the extra notify channel ("HEART" packets).
 */
public final class ServiceUuidChecker {
    public static final String MAIN_SERVICE = "0000ffb0-0000-1000-8000-00805f9b34fb";
    public static final String MAIN_CHARACTERISTIC = "0000ffb1-0000-1000-8000-00805f9b34fb";
    public static final String DATA_CHARACTERISTIC = "0000ffb2-0000-1000-8000-00805f9b34fb";
    public static final String MSG_ATTR_CHARACTERISTIC = "0000ffb3-0000-1000-8000-00805f9b34fb";
    public static final String EXTRA_NOTIFY_CHARACTERISTIC = "0000ffb4-0000-1000-8000-00805f9b34fb";
    public static final String E2_DFU_CHARACTERISTIC = "0000ffb5-0000-1000-8000-00805f9b34fb";

    public static final String HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb";
    public static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String DEVICE_INFORMATION_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb";
    public static final String FIRMWARE_REVISION = "00002a26-0000-1000-8000-00805f9b34fb";

    private ServiceUuidChecker() {
    }

    /**
     * The watch's service, and its protocol characteristic inside it.
     */
    public static boolean isMainUuid(String uuid) {
        return MAIN_SERVICE.equalsIgnoreCase(uuid) || MAIN_CHARACTERISTIC.equalsIgnoreCase(uuid);
    }

    public static boolean isDataCharacteristic(String uuid) {
        return DATA_CHARACTERISTIC.equalsIgnoreCase(uuid);
    }

    public static boolean isMsgAttrCharacteristic(String uuid) {
        return MSG_ATTR_CHARACTERISTIC.equalsIgnoreCase(uuid);
    }

    public static boolean isE2DfuCharacteristic(String uuid) {
        return E2_DFU_CHARACTERISTIC.equalsIgnoreCase(uuid);
    }

    public static boolean isExtraNotifyCharacteristic(String uuid) {
        return EXTRA_NOTIFY_CHARACTERISTIC.equalsIgnoreCase(uuid);
    }

    public static boolean isHeartRateService(String uuid) {
        return HEART_RATE_SERVICE.equalsIgnoreCase(uuid);
    }

    public static boolean isHeartRateCharacteristic(String uuid) {
        return HEART_RATE_MEASUREMENT.equalsIgnoreCase(uuid);
    }

    public static boolean isBatteryService(String uuid) {
        return BATTERY_SERVICE.equalsIgnoreCase(uuid);
    }

    public static boolean isBatteryCharacteristic(String uuid) {
        return BATTERY_LEVEL.equalsIgnoreCase(uuid);
    }

    /**
     * The firmware version is read from the Device Information service.
     */
    public static boolean isOtaService(String uuid) {
        return DEVICE_INFORMATION_SERVICE.equalsIgnoreCase(uuid);
    }

    public static boolean isOtaCharacteristic(String uuid) {
        return FIRMWARE_REVISION.equalsIgnoreCase(uuid);
    }

    public static boolean isOtaUuid(String uuid) {
        return isOtaCharacteristic(uuid);
    }

    public static boolean isBatteryUuid(String uuid) {
        return isBatteryCharacteristic(uuid);
    }
}
