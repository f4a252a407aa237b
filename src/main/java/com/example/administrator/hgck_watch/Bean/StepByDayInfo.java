/*
 * Serializable bean that pairs a day's step summary message with its detail data, kept as a
 * string.
 */
package com.example.administrator.hgck_watch.Bean;

import com.zalvelio.protocbuf.entity.StepDay;

import java.io.Serializable;

public class StepByDayInfo implements Serializable{
    private StepDay.StepDayInfo dayInfo;
    private String stepDayDetailString;

    public String getStepDayDetailString() {
        return stepDayDetailString;
    }

    public void setStepDayDetailString(String stepDayDetailString) {
        this.stepDayDetailString = stepDayDetailString;
    }

    public StepDay.StepDayInfo getDayInfo() {
        return dayInfo;
    }

    public void setDayInfo(StepDay.StepDayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }

    @Override
    public String toString() {
        // Joins labels and values with no separators; an unset field prints as "null" rather than
        // throwing.
        return "StepByDayInfo:" +
                "dayInfo" + dayInfo +
                "stepDayDetailString" + stepDayDetailString;
    }
}
