package com.zalvelio.sportwatch.ble.entity;

/**
 * One alarm. time is "HH:mm", repeatType lists the weekdays 1 to 7 it repeats on, e.g. "1234567".
 * type 0 to 5 is wake-up, sport plan, sleep, book, meeting, custom; remindType 0 to 2 is sound,
 * vibrate, both.
 */
public class AlarmEntity {
    private String time;
    private boolean enable;
    private String repeatType;
    private int type;
    private String name;
    private int remindType;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getRemindType() {
        return remindType;
    }
}
