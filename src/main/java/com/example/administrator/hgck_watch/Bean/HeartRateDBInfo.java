/*
 * Serializable bean that holds one heart-rate record as three strings: its time, its interval and
 * its detail data.
 */
package com.example.administrator.hgck_watch.Bean;

import java.io.Serializable;

public class HeartRateDBInfo implements Serializable{
    private String hrTime;

    private String hrInterval;
    private String hrDetail;//具体的心率数据
    public String getHrTime() {
        return hrTime;
    }

    public void setHrTime(String hrTime) {
        this.hrTime = hrTime;
    }

    public String getHrInterval() {
        return hrInterval;
    }

    public void setHrInterval(String hrInterval) {
        this.hrInterval = hrInterval;
    }

    public String getHrDetail() {
        return hrDetail;
    }

    public void setHrDetail(String hrDetail) {
        this.hrDetail = hrDetail;
    }

    @Override
    public String toString() {
        // Labels and values are joined with no separators, and unset fields print as "null".
        return "HeartRateDBInfo"+
                "hrTime" + hrTime +
                "hrInterval" + hrInterval +
                "hrDetail" + hrDetail;
    }
}
