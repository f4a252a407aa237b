/*
 * Draws a step gauge: a gradient ring, a circle of 80 tick marks inside it with the ticks up to
 * the current progress recolored, a small diamond pointer, and three centered lines of text. The
 * constructor reads the maximum, progress and texts from attributes and loads the gradient colors.
 * onSizeChanged fixes the center, the ring radius and the radial positions of ticks and pointer.
 * onDraw turns mProgress/mMaxValue into a tick count through getprogress and rotates the canvas
 * once per tick. The setters store a value and call invalidate to request a redraw.
 */
package com.example.administrator.hgck_watch.Tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.administrator.hgck_watch.R;

/**
 * Step 静态自定义View
 *
 */

public class StepView extends View {

    private static final String TAG = "Step";
    private Paint mPaint;
    private Paint mScalePaint;
    private Paint mStepPaint;
    private Paint mTextPaint;
    private Paint mPointerPaint;

    private float mRadius;
    private float mCenterX;
    private float mCenterY;

    /**
     * mMaxValue and mProgress are a float pair whose ratio picks how many of the mScaleValue ticks
     * are colored. They come from the attributes (defaults 100 and 0) or from the int setters.
     */
    private float mMaxValue;
    private float mProgress;
    private float mInterval;          //刻度线的起始
    private float mScalelength;       //刻度线的末端
    private float mScaleValue = 80;//刻度线的条数
    private float mPointerStart;     //指针开始
    private float mPointerEnd;       //指针结束
    private float mPointerLength;    //指针长度的一半

    private int mWidth;
    private int mHeight;
    private int[] mColor;
    private Path mPath, mStepPath;
    private Path mPointerPath;

    private int mIndex = 0;
    private Bitmap mBitmap, mBitmap1;
    private BitmapFactory.Options mOptions, mOptions1;
    private int mBitmapWidth, mBitmapWidth1;
    private boolean mBitmapFlags = false;
    private String mTextTitle = "";
    private String mTextValue = "";
    private String mTextUnit = "";
    /**
     * Number of colored ticks, recomputed by getprogress on each draw; for non-negative progress
     * it ranges from 0 up to mScaleValue.
     */
    private int progress;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        mMaxValue = arr.getFloat(R.styleable.StepView_StepMaxValue, 100);
        mProgress = arr.getFloat(R.styleable.StepView_StepProgress, 0);
        mTextTitle = arr.getString(R.styleable.StepView_StepTextTitle);
        mTextValue = arr.getString(R.styleable.StepView_StepTextValue);
        mTextUnit = arr.getString(R.styleable.StepView_StepTextUnit);
        if (mTextTitle == null) mTextTitle = "";
        if (mTextValue == null) mTextValue = "";
        if (mTextUnit == null) mTextUnit = "";
        arr.recycle();
        mColor = getColor(context);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPath = new Path();
        mStepPaint = new Paint();
        mStepPath = new Path();
        mScalePaint = new Paint();
        mTextPaint = new Paint();
        mPointerPaint = new Paint();
        mPointerPath = new Path();
        mOptions = new BitmapFactory.Options();
        mOptions1 = new BitmapFactory.Options();

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.SERIF);//设置字体

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);//抗锯齿
        // The ring band is 30 px wide; onDraw converts its outline into a fill path and fills that
        // with the gradient paint.
        mPaint.setStrokeWidth(30);

        mStepPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mStepPaint.setStrokeWidth(0);
        mStepPaint.setAntiAlias(true);

        mScalePaint.setAntiAlias(true);
        mScalePaint.setStrokeWidth(3);

        mPointerPaint.setAntiAlias(true);
        mPointerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPointerPaint.setStrokeWidth(1);
        mPointerPaint.setColor(getResources().getColor(R.color.greendeep));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = Math.min(widthSize, dp2px(260));
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = Math.min(heightSize, dp2px(260));
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        int leftWidth = getPaddingLeft();
        int topHeight = getPaddingTop();
        float rectSize;
        float top;
        float left;
        // Example with w=h=520 and no padding: width is not less than height, so top=left=0,
        // mRadius = 260-15-10 = 235, rectSize 505, the rect is (15,15)-(505,505) and the center is
        // (260,260).
        if (width < height) {
            left = leftWidth;
            top = topHeight + (height - width) / 2;
            mRadius = w / 2 - 15 - 10;
            rectSize = width - 15;

        } else {
            top = topHeight;
            left = leftWidth + (width - height) / 2;
            mRadius = h / 2 - 15 - 10;
            rectSize = height - 15;
        }
        RectF rect = new RectF(left + 15, top + 15, left + rectSize, top + rectSize);//确定圆心的位置
        mCenterX = rect.centerX();
        mCenterY = rect.centerY();

        // These are y values at the top of the circle, before any rotation. In the example the
        // ticks run from 50 to 80 and the pointer from 85 to 105, with mPointerLength 10. The 30
        // px ring band covers radius 220 to 250, so the ticks sit just inside it.
        mInterval = mCenterY - mRadius + 15 + 10;//圆的坐标+间隔
        mScalelength = mInterval + 30;//间隔+刻度线的长度
        mPointerStart = mScalelength + 5;//刻度线+指针线的起始判断
        mPointerEnd = mPointerStart + 20;//起始坐标+指针线的长度
        mPointerLength = (mPointerEnd - mPointerStart) / 2;//指针线长度的一半
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This save pairs with the restore below, so the tick rotations do not shift the text
        // drawn afterwards.
        canvas.save();

        //这段用来画圆环
        mPath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CW);
        mPaint.getFillPath(mPath, mStepPath);//圆环所占的部分
        // Colors are spread evenly because the positions argument is null. SweepGradient starts at
        // the positive x axis, and the local matrix rotates that start by -160 degrees about the
        // center.
        SweepGradient sweepGradient = new SweepGradient(mCenterX, mCenterY, mColor, null);//渐变环
        Matrix matrix = new Matrix();
        matrix.setRotate(-160, mCenterX, mCenterY);//旋转渐变的起点
        sweepGradient.setLocalMatrix(matrix);
        mStepPaint.setShader(sweepGradient);
        canvas.drawPath(mStepPath, mStepPaint);

        mScalePaint.setColor(getResources().getColor(R.color.colorArc));
        // The pointer is a diamond that runs from the top point down 10 px, with a 5 px offset to
        // each side, and back; in the example its points are (260,85), (265,95), (260,105) and
        // (255,95). This first draw places it at the top, before any rotation.
        mPointerPath.moveTo(mCenterX, mPointerStart);
        mPointerPath.lineTo(mCenterX + 5, mPointerStart + mPointerLength);
        mPointerPath.lineTo(mCenterX, mPointerEnd);
        mPointerPath.lineTo(mCenterX - 5, mPointerStart + mPointerLength);
        mPointerPath.lineTo(mCenterX, mPointerStart);
        canvas.drawPath(mPointerPath, mPointerPaint);

        mIndex = 0;
        // Each pass draws one vertical tick at the top and rotates the canvas 4.5 degrees
        // clockwise. After 80 passes the canvas is back at its starting angle, and every tick has
        // been drawn in the base color.
        while (mIndex < mScaleValue) {//刻度线的条数变量
            canvas.drawLine(mCenterX, mInterval, mCenterX, mScalelength, mScalePaint);
            canvas.rotate(360f / mScaleValue, mCenterX, mCenterY);//画一条刻度线就旋转一个单位的角度
            mIndex++;
        }
        getprogress();//改变进度条的值
        mScalePaint.setColor(getResources().getColor(R.color.greendeep));//改变刻度线的颜色
        // Redraws the first progress ticks over the base ones in the dark color, starting again at
        // the top. Example: 3500 of 10000 gives 28 ticks, and on pass 27 the pointer is drawn
        // before that tick, at 27 x 4.5 = 121.5 degrees.
        for (mIndex = 0; mIndex < progress; mIndex++) {//按进度重画已走过的刻度线
            // 进度已满时，指针画在最后一条刻度线旋转之后
            boolean isFull = false;
            if (progress != mScaleValue) {
                if (mIndex == progress - 1) {
                    canvas.drawPath(mPointerPath, mPointerPaint);
                }
            } else {
                isFull = true;
            }
            canvas.drawLine(mCenterX, mInterval, mCenterX, mScalelength, mScalePaint);
            canvas.rotate(360f / mScaleValue, mCenterX, mCenterY);
            // When all 80 ticks are colored, the pointer is drawn after the last rotation, which
            // has brought the canvas back to the top.
            if (mIndex == progress - 1 && isFull) {
                canvas.drawPath(mPointerPath, mPointerPaint);
            }
        }
        // Turns the canvas back by the angle the progress loop added; the restore that follows
        // returns it to the saved state.
        canvas.rotate(-(360f / mScaleValue) * progress, mCenterX, mCenterY);

        canvas.restore();
        mTextPaint.setTextSize(37);
        mTextPaint.setColor(getResources().getColor(R.color.colorTextType));
        float text_width1 = mTextPaint.measureText(mTextTitle);
        // Baselines sit 70 px above, 10 px above and 50 px below the center, with sizes 37, 57 and
        // 37 px, each line centered by its measured width.
        canvas.drawText(mTextTitle, mCenterX - text_width1 / 2, mCenterY - 70, mTextPaint);

        mTextPaint.setTextSize(57);
        mTextPaint.setColor(getResources().getColor(R.color.colorTextValue));
        float text_width2 = mTextPaint.measureText(mTextValue);
        canvas.drawText(mTextValue, mCenterX - text_width2 / 2, mCenterY - 10, mTextPaint);

        mTextPaint.setTextSize(37);
        mTextPaint.setColor(getResources().getColor(R.color.colorTextType));
        float text_width3 = mTextPaint.measureText(mTextUnit);
        canvas.drawText(mTextUnit, mCenterX - text_width3 / 2, mCenterY + 50, mTextPaint);

    }

    private void getprogress() {
        // Values at or above the maximum clamp to all 80 ticks. Below it, the ratio is scaled to
        // 80 and truncated, so 99 of 100 gives 79.2 and is drawn as 79. A maximum of 0 with
        // progress 0 also takes the full branch.
        if (mProgress < mMaxValue) {
            progress = (int) ((mProgress / mMaxValue) * mScaleValue);                 //由MaxValue和Progress得来
        } else {
            progress = (int) (mScaleValue);
        }

    }

    private int[] getColor(Context context) {
        // Reads the color array resource in order; an undefined entry falls back to 0, a
        // transparent color.
        TypedArray arr = context.getResources().obtainTypedArray(R.array.Step_colors_default);
        int[] colors = new int[arr.length()];
        for (int i = 0; i < arr.length(); i++)
            colors[i] = arr.getColor(i, 0);
        return colors;
    }

    public void setProgress(int progress) {
        // The int is stored as a float, and the next draw recomputes the tick count from it.
        this.mProgress = progress;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
        invalidate();
    }

    public void setmTextValue(String mtextvalue) {
        this.mTextValue = mtextvalue;
        invalidate();
    }

    public void setTextUnit(String mtextunit) {
        this.mTextUnit = mtextunit;
        invalidate();
    }

    public void setBitmap(boolean bitmapValue) {
        this.mBitmapFlags = bitmapValue;
        invalidate();
    }


    private int dp2px(int dpValues) {
        // Same dp-to-px conversion as in RingView, truncating to int; 260 dp at density 3 is 780
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValues, getContext().getResources().getDisplayMetrics());
    }

}
