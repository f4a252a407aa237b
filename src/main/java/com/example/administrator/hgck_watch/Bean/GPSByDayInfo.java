/*
 * Serializable bean that pairs one GPS track summary with its detail pull message, both as the
 * library's GpsTime types.
 */
package com.example.administrator.hgck_watch.Bean;

import com.zalvelio.protocbuf.entity.GpsTime;

import java.io.Serializable;

public class GPSByDayInfo implements Serializable{
    private GpsTime.GPSTimeInfo timeInfo;
    private GpsTime.GPSTimeDetailPull gpsTimeDetailPull;

    public GpsTime.GPSTimeDetailPull getGpsTimeDetailPull() {
        return gpsTimeDetailPull;
    }

    public void setGpsTimeDetailPull(GpsTime.GPSTimeDetailPull gpsTimeDetailPull) {
        this.gpsTimeDetailPull = gpsTimeDetailPull;
    }

    public GpsTime.GPSTimeInfo getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(GpsTime.GPSTimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    @Override
    public String toString() {
        // An unset timeInfo prints as "null", but gpsTimeDetailPull must be set, or this call
        // throws NullPointerException.
        return "GPSByDayInfo"+
                "timeInfo"+timeInfo+
                "gpsTimeDetailPull"+gpsTimeDetailPull.toString();
    }
}
