package com.zalvelio.sportwatch.ble.entity;

/**
 * The wearer: age in years, height in cm, weight in g, step size in cm, maximum and resting heart
 * rate.
 */
public class UserInfoEntity {
    private int age;
    private int height;
    private int weight;
    private int step_size;
    private int max_hr;
    private int rest_hr;
    private boolean is_male;
    private boolean metric = true;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getStep_size() {
        return step_size;
    }

    public void setStep_size(int step_size) {
        this.step_size = step_size;
    }

    public int getMax_hr() {
        return max_hr;
    }

    public void setMax_hr(int max_hr) {
        this.max_hr = max_hr;
    }

    public int getRest_hr() {
        return rest_hr;
    }

    /**
     * The app's minimum heart rate is the resting heart rate that the watch takes.
     */
    public void setMin_hr(int min_hr) {
        this.rest_hr = min_hr;
    }

    public boolean is_male() {
        return is_male;
    }

    public void setIs_male(boolean is_male) {
        this.is_male = is_male;
    }

    public boolean isMetric() {
        return metric;
    }
}
