/*
 * Draws everything in onDraw from what the constructor was given: y labels up the left axis, one
 * group per title after the first, and within each group one bar per series side by side with its
 * value above it.
 */
package com.example.administrator.hgck_watch.Tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.example.administrator.hgck_watch.R;

import java.util.List;

/**
 * 柱状图. titles[0] sits at the origin and titles[i] under bar group i; yLabels are numbers
 * spaced evenly up the y axis, the last one at the top. Each int[] of data is one series, drawn
 * in the colour of the resource id at the same index.
 */
public class HistogramChart extends View {

    private String[] mTitles;
    private String[] mYLabels;
    private List<int[]> mData;
    private List<Integer> mColors;
    private Paint mPaint;

    /**
     * The arrays and lists are kept by reference, so changing them later changes the next drawing.
     */
    public HistogramChart(Context context, String[] titles, String[] yLabels, List<int[]> data, List<Integer> colorResIds) {
        super(context);
        mTitles = titles;
        mYLabels = yLabels;
        mData = data;
        mColors = colorResIds;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(24);
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = mPaint.getTextSize();
        float left = mPaint.measureText(mYLabels[mYLabels.length - 1]) + 10;
        float top = textSize;
        float bottom = getHeight() - textSize * 2;
        float right = getWidth() - 10;
        // The top of the scale comes from parsing the last label, so it must be a number; a bar of
        // exactly yMax reaches top.
        float yMax = Float.parseFloat(mYLabels[mYLabels.length - 1]);

        int textColor = getResources().getColor(R.color.colorTextType);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < mYLabels.length; i++) {
            // Labels {0, 50, 100} with top 24 and bottom 376 land at y 376, 200 and 24.
            float y = bottom - (bottom - top) * i / (mYLabels.length - 1);
            canvas.drawText(mYLabels[i], left - 5, y + textSize / 3, mPaint);
        }
        canvas.drawLine(left, top, left, bottom, mPaint);
        canvas.drawLine(left, bottom, right, bottom, mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mTitles[0], left, bottom + textSize * 1.5f, mPaint);
        // An axis 600 wide with 4 titles gives 3 groups of 200; with 2 series each bar is 60 wide,
        // leaving 40 of padding on each side of the pair.
        float groupWidth = (right - left) / (mTitles.length - 1);
        float barWidth = groupWidth * 0.6f / mData.size();
        for (int i = 1; i < mTitles.length; i++) {
            float groupLeft = left + groupWidth * (i - 1) + groupWidth * 0.2f;
            mPaint.setColor(textColor);
            canvas.drawText(mTitles[i], groupLeft + groupWidth * 0.3f, bottom + textSize * 1.5f, mPaint);
            for (int k = 0; k < mData.size(); k++) {
                // Group i reads element i-1 of every series, so each int[] needs at least
                // titles.length-1 entries.
                int value = mData.get(k)[i - 1];
                // Values above the top label stop at the top.
                float barTop = Math.max(top, bottom - (bottom - top) * value / yMax);
                float barLeft = groupLeft + barWidth * k;
                // mColors holds resource ids, resolved on every draw; it needs one id per series.
                mPaint.setColor(getResources().getColor(mColors.get(k)));
                canvas.drawRect(barLeft, barTop, barLeft + barWidth, bottom, mPaint);
                canvas.drawText(String.valueOf(value), barLeft + barWidth / 2, barTop - 5, mPaint);
            }
        }
    }
}
