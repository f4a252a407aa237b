/*
 * Serializable bean that pairs a day's heart-rate summary message with its detail data, kept as a
 * string.
 */
package com.example.administrator.hgck_watch.Bean;

import com.zalvelio.protocbuf.entity.HrDay;

import java.io.Serializable;

public class HrByDayInfo implements Serializable {
    private HrDay.HRDayInfo dayInfo;
    private String hrDayDetailPullString;

    public String getHrDayDetailPullString() {
        return hrDayDetailPullString;
    }

    public void setHrDayDetailPullString(String hrDayDetailPullString) {
        this.hrDayDetailPullString = hrDayDetailPullString;
    }

    public HrDay.HRDayInfo getDayInfo() {
        return dayInfo;
    }

    public void setDayInfo(HrDay.HRDayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }

    @Override
    public String toString() {
        // Joins labels and values with no separators; an unset field prints as "null" rather than
        // throwing.
        return "HrByDayInfo"+
                "dayInfo"+dayInfo+
                "hrDayDetailPullString"+hrDayDetailPullString;
    }
}
