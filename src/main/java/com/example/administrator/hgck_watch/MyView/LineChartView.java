/*
 * Turns a plain int array into the LineChartData list that LineChart draws, so callers need not
 * build the points themselves.
 */
package com.example.administrator.hgck_watch.MyView;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.hgck_watch.Tools.LineChart;
import com.example.administrator.hgck_watch.Tools.LineChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's line chart: one point per hour, labelled with the hour it starts.
 */
public class LineChartView extends LineChart {

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setYValue(int[] values) {
        List<LineChartData> data = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            LineChartData point = new LineChartData();
            // The label is the array index as text, so values {3, 5} become points "0"→3 and
            // "1"→5; an empty array gives an empty list, which LineChart skips drawing.
            point.setItem(String.valueOf(i));
            point.setPoint(values[i]);
            data.add(point);
        }
        setData(data);
    }
}
