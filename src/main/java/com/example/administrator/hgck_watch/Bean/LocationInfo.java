package com.example.administrator.hgck_watch.Bean;

import java.io.Serializable;

/**
 * One row of his_location. Latitude and longitude are decimal degrees, time is MMddHHmm; all are
 * kept as strings.
 */
public class LocationInfo implements Serializable {
    private String latitude;
    private String longitude;
    private String high;
    private String time;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
