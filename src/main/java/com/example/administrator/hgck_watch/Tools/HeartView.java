/*
 * Draws a filled heart path with the current value as large text and a small unit label under it.
 * setValue stores the number and asks for a redraw, and onDraw rebuilds the path from the view's
 * current size each time.
 */
package com.example.administrator.hgck_watch.Tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.hgck_watch.R;

/**
 * 心率: a heart filling the view with the last heart rate written in it.
 */
public class HeartView extends View {

    private Paint mHeartPaint;
    private Paint mTextPaint;
    private int mValue;

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeartPaint = new Paint();
        mHeartPaint.setAntiAlias(true);
        mHeartPaint.setColor(getResources().getColor(R.color.colorheart));
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The heart fills a square of the shorter side, centred: a 200×300 view gives size 200, cx
        // 100 and top 50.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float top = (getHeight() - size) / 2;
        // Two lobes meeting in a dip at the top, narrowing to the tip at the bottom.
        Path heart = new Path();
        // Starts at the dip a quarter of the way down, sweeps the left lobe out to the left edge,
        // down to the bottom tip, up the right lobe and back to the dip.
        heart.moveTo(cx, top + size * 0.25f);
        heart.cubicTo(cx, top, cx - size / 2, top, cx - size / 2, top + size * 0.3f);
        heart.cubicTo(cx - size / 2, top + size * 0.6f, cx, top + size * 0.75f, cx, top + size);
        heart.cubicTo(cx, top + size * 0.75f, cx + size / 2, top + size * 0.6f, cx + size / 2, top + size * 0.3f);
        heart.cubicTo(cx + size / 2, top, cx, top, cx, top + size * 0.25f);
        canvas.drawPath(heart, mHeartPaint);

        mTextPaint.setTextSize(size / 4);
        // Both text sizes follow size, and a value of 0 shows "--" rather than a zero reading.
        canvas.drawText(mValue == 0 ? "--" : String.valueOf(mValue), cx, top + size * 0.55f, mTextPaint);
        mTextPaint.setTextSize(size / 10);
        canvas.drawText("bpm", cx, top + size * 0.7f, mTextPaint);
    }

    public void setValue(int value) {
        this.mValue = value;
        invalidate();
    }
}
