package com.example.administrator.hgck_watch.Tools;

/**
 * One point of a LineChart: its label under the x axis and its value.
 */
public class LineChartData {
    private String item;
    private int point;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
