/*
 * Collects one city's current conditions, hourly lists and five-day lists. valid() is the gate
 * that checks the lists are present and aligned before they are read together. The setters store
 * the list references as passed, so a caller that later changes a list also changes what this
 * object holds.
 */
package com.zalvelio.sportwatch.ble.entity;

import java.util.List;

/**
 * Today's weather (temperatures in degrees Celsius), its hourly forecast and the next five days.
 */
public class WeatherEntity {
    private String cityName;
    private String weatherState;
    private String airQuality;
    /**
     * The int temperatures and the icon are never checked, and a value of 0 cannot be told apart
     * from one that was never set.
     */
    private int dayMaxTemp;
    private int dayMinTemp;
    private int dayTemp;
    private int icon;
    /**
     * valid() does not look at the hourly states, icons or pressures. These may be null, or of any
     * length, even when valid() returns true.
     */
    private List<String> hoursWeatherState;
    private List<Integer> hoursTemp;
    private List<Integer> hoursIcon;
    private List<Integer> hoursPres;
    private List<String> future5DayWeatherState;
    private List<Integer> future5DayMaxTemp;
    private List<Integer> future5DayMinTemp;
    private List<Integer> future5DayWeatherStateIcon;
    /**
     * Sunrise and sunset default to "" rather than null, so readers always get a string.
     */
    private String ezonSunRise = "";
    private String ezonSunSet = "";

    /**
     * The texts and the hourly temperatures are set, and each daily list holds as many days as
     * the maximum temperatures.
     */
    public boolean valid() {
        // If any of these five is null, the method returns false at once. hoursTemp may be empty
        // and still pass.
        if (cityName == null || weatherState == null || airQuality == null || hoursTemp == null
                || future5DayMaxTemp == null) {
            return false;
        }
        // The day count comes from the maximum temperatures, and the other three daily lists must
        // hold at least that many entries. Example: 5 maximums, 5 minimums and 4 states gives
        // false. 3 maximums with 5 of each other list gives true, and the extra entries are
        // ignored.
        int days = future5DayMaxTemp.size();
        // Each list's null check comes before its size() call, and && stops at the first false. A
        // null list therefore yields false instead of throwing.
        return future5DayMinTemp != null && future5DayMinTemp.size() >= days
                && future5DayWeatherState != null && future5DayWeatherState.size() >= days
                && future5DayWeatherStateIcon != null && future5DayWeatherStateIcon.size() >= days;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWeatherState() {
        return weatherState;
    }

    public void setWeatherState(String weatherState) {
        this.weatherState = weatherState;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public int getDayMaxTemp() {
        return dayMaxTemp;
    }

    public void setDayMaxTemp(int dayMaxTemp) {
        this.dayMaxTemp = dayMaxTemp;
    }

    public int getDayMinTemp() {
        return dayMinTemp;
    }

    public void setDayMinTemp(int dayMinTemp) {
        this.dayMinTemp = dayMinTemp;
    }

    public int getDayTemp() {
        return dayTemp;
    }

    public void setDayTemp(int dayTemp) {
        this.dayTemp = dayTemp;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<String> getHoursWeatherState() {
        return hoursWeatherState;
    }

    public void setHoursWeatherState(List<String> hoursWeatherState) {
        this.hoursWeatherState = hoursWeatherState;
    }

    public List<Integer> getHoursTemp() {
        return hoursTemp;
    }

    public void setHoursTemp(List<Integer> hoursTemp) {
        this.hoursTemp = hoursTemp;
    }

    public List<Integer> getHoursIcon() {
        return hoursIcon;
    }

    public void setHoursIcon(List<Integer> hoursIcon) {
        this.hoursIcon = hoursIcon;
    }

    public List<Integer> getHoursPres() {
        return hoursPres;
    }

    public List<String> getFuture5DayWeatherState() {
        return future5DayWeatherState;
    }

    public void setFuture5DayWeatherState(List<String> future5DayWeatherState) {
        this.future5DayWeatherState = future5DayWeatherState;
    }

    public List<Integer> getFuture5DayMaxTemp() {
        return future5DayMaxTemp;
    }

    public void setFuture5DayMaxTemp(List<Integer> future5DayMaxTemp) {
        this.future5DayMaxTemp = future5DayMaxTemp;
    }

    public List<Integer> getFuture5DayMinTemp() {
        return future5DayMinTemp;
    }

    public void setFuture5DayMinTemp(List<Integer> future5DayMinTemp) {
        this.future5DayMinTemp = future5DayMinTemp;
    }

    public List<Integer> getFuture5DayWeatherStateIcon() {
        return future5DayWeatherStateIcon;
    }

    public void setFuture5DayWeatherStateIcon(List<Integer> future5DayWeatherStateIcon) {
        this.future5DayWeatherStateIcon = future5DayWeatherStateIcon;
    }

    public String getEzonSunRise() {
        return ezonSunRise;
    }

    public String getEzonSunSet() {
        return ezonSunSet;
    }
}
