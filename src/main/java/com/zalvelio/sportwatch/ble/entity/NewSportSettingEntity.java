package com.zalvelio.sportwatch.ble.entity;

/**
 * Step lengths in cm: the usual one and those at low, middle and high pace.
 */
public class NewSportSettingEntity {
    private int stepLen;
    private int stepLenLow;
    private int stepLenMid;
    private int stepLenHigh;

    public int getStepLen() {
        return stepLen;
    }

    public int getStepLenLow() {
        return stepLenLow;
    }

    public int getStepLenMid() {
        return stepLenMid;
    }

    public int getStepLenHigh() {
        return stepLenHigh;
    }
}
