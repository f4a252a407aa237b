/*
 * Serializable holder for a list of cities, each pairing a name with its code string. Its toString
 * output is built from the nested entries.
 */
package com.example.administrator.hgck_watch.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市名称和编码信息
 */
public class CityCodeInfo implements Serializable {
    private ArrayList<CityNameAndCode> city;

    public ArrayList<CityNameAndCode> getCity() {
        return city;
    }

    public void setCity(ArrayList<CityNameAndCode> city) {
        this.city = city;
    }
    /**
     * One city entry. Both fields are plain strings set through setters, with no check on their
     * format.
     */
    public static class CityNameAndCode implements Serializable {
        private String cityName;
        private String cityNameCode;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNameCode() {
            return cityNameCode;
        }

        public void setCityNameCode(String cityNameCode) {
            this.cityNameCode = cityNameCode;
        }

        @Override
        public String toString() {
            return "CityNameAndCode:" +
                    "cityName:"+cityName+
                    "cityNameCode:"+cityNameCode;
        }
    }

    @Override
    public String toString() {
        // Delegates to ArrayList.toString, so city must be set first; an unset list throws
        // NullPointerException here.
        return city.toString();
    }
}
