package com.example.administrator.hgck_watch.Bean;

import java.io.Serializable;

/**
 * One row of step_info: the day (yyMMdd), its calories and the steps of each minute joined with
 * commas.
 */
public class StepDBInfo implements Serializable {
    private String time;
    private String kcals;
    private String step_num;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKcals() {
        return kcals;
    }

    public void setKcals(String kcals) {
        this.kcals = kcals;
    }

    public String getStep_num() {
        return step_num;
    }

    public void setStep_num(String step_num) {
        this.step_num = step_num;
    }
}
