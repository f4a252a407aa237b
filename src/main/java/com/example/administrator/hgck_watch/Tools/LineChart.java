package com.example.administrator.hgck_watch.Tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.hgck_watch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图: the points of setData spread evenly over the width, each with its value above it and
 * its label below the chart. The highest value reaches the top.
 */
public class LineChart extends View {

    private List<LineChartData> mData = new ArrayList<>();
    private Paint mLinePaint;
    private Paint mTextPaint;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4);
        mLinePaint.setColor(getResources().getColor(R.color.greendeep));
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getResources().getColor(R.color.colorTextType));
    }

    /**
     * Copies the list, since callers clear theirs right after.
     */
    public void setData(List<LineChartData> data) {
        mData = new ArrayList<>(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        int max = 1;
        for (LineChartData data : mData) {
            max = Math.max(max, data.getPoint());
        }
        float step = (float) getWidth() / mData.size();
        // Text shrinks with the room per point, so 24 points stay readable too.
        mTextPaint.setTextSize(Math.min(28, step / 2));
        float top = mTextPaint.getTextSize() * 2;
        float bottom = getHeight() - mTextPaint.getTextSize() * 2;
        Path path = new Path();
        for (int i = 0; i < mData.size(); i++) {
            float x = step * i + step / 2;
            float y = bottom - (bottom - top) * mData.get(i).getPoint() / max;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, 6, mLinePaint);
            canvas.drawText(String.valueOf(mData.get(i).getPoint()), x, y - 12, mTextPaint);
            canvas.drawText(mData.get(i).getItem(), x, getHeight() - mTextPaint.getTextSize() / 2, mTextPaint);
        }
        canvas.drawPath(path, mLinePaint);
    }
}
