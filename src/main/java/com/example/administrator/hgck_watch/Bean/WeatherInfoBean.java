/*
 * Plain data holder. The outer class declares no members of its own, and all the weather values
 * live in the nested WeatherInfo, which is filled through its setters and read back through its
 * getters.
 */
package com.example.administrator.hgck_watch.Bean;

/**
 * Weather of one city as the weather request returns it; every value is kept as a string.
 */
public class WeatherInfoBean {

    /**
     * Static nested, so a WeatherInfo can be created on its own as new
     * WeatherInfoBean.WeatherInfo() without an outer instance; every field stays null until its
     * setter runs.
     */
    public static class WeatherInfo {
        private String city;
        private String cityid;
        private String temp1;
        private String temp2;
        private String temp;
        private String weather;
        private String weacode;
        private String air;

        /**
         * Getters hand back the stored reference as is, so a field that was never set reads as
         * null.
         */
        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getTemp1() {
            return temp1;
        }

        public void setTemp1(String temp1) {
            this.temp1 = temp1;
        }

        public String getTemp2() {
            return temp2;
        }

        public void setTemp2(String temp2) {
            this.temp2 = temp2;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getWeacode() {
            return weacode;
        }

        public void setWeacode(String weacode) {
            this.weacode = weacode;
        }

        public String getAir() {
            return air;
        }

        public void setAir(String air) {
            this.air = air;
        }
    }
}
