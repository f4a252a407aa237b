package com.zalvelio.sportwatch.ble.entity;

/**
 * What one watch model supports. DeviceModelTable reads the type as type and the model as model,
 * EzonWatchUtils reads the same two values as seriesType and name; each table fills its own flags.
 */
public class DeviceProfile {
    public int type;
    public int seriesType;
    public String model;
    public String name;

    public boolean supportsGps;
    public boolean supportsFirmwareUpdate;
    public boolean supportsSettings;
    public boolean supportsSync;
    public boolean supportsAlarm;
    public boolean supportsInterval;
    public boolean supportsNotification;
    public boolean supportsNewProtocol;
    public boolean supportsHeartRate;
    public boolean supportsStepGoal;

    public boolean hasGps;
    public boolean hasSportData;
    public boolean hasBpm;
    public boolean hasSleep;
    public boolean hasMultiSport;
    public boolean hasWeather;
    public boolean hasReminder;
    public boolean hasCalorie;
    public boolean hasAlarm;
    public boolean newProtocol;

    public DeviceProfile(int type, String model) {
        this.type = type;
        this.seriesType = type;
        this.model = model;
        this.name = model;
    }
}
