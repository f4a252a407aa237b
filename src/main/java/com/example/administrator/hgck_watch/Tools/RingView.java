/*
 * Draws a pulsing ring indicator with a title and a value text centered inside it. It keeps itself
 * animating because onDraw schedules another redraw every 100 ms. Attributes read in the
 * constructor set the starting radius and stroke widths. onMeasure picks the view size,
 * onSizeChanged derives the center, clamps the radius to fit and sets the largest radius, and
 * onDraw then reads and steps mRadius on each frame. With shrinkFlags set, the circle swings
 * between mMaxRadius and three quarters of it; otherwise it grows back to mStaticRadius and stays
 * there.
 */
package com.example.administrator.hgck_watch.Tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.administrator.hgck_watch.R;

//心
public class RingView extends View {

    private Paint mCirclePaint;
    private Paint mRingPaint;
    private Paint mTextPaint;

    private Path mCirclePath;
    private Path mRingPath;

    /**
     * Radius used for the current frame; onDraw changes it by mCircleWidth / 40 per frame while
     * animating.
     */
    private float mRadius;
    /**
     * Resting radius for non-shrink mode, taken from the attribute and lowered together with
     * mRadius when it would not fit the view.
     */
    private float mStaticRadius;
    /**
     * Upper bound of the shrink animation, set in onSizeChanged from half the view size minus the
     * stroke halves and twice the glow radius.
     */
    private float mMaxRadius;
    private float mCenterX;
    private float mCenterY;
    private float mCircleWidth;
    private float mShadowRadius;
    private float mRingWidth;
    private int mWidth;
    private int mHeight;
    private boolean shrinkFlags;
    /**
     * Direction of the shrink animation: true while shrinking, false while growing. It flips only
     * at the two bounds, so radii in between keep the last direction.
     */
    private boolean maxormin = false;
    private String mTextTitle = "";
    private String mTextValue = "";

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RingView);
        //可在xml中定义
        mRadius = mTypedArray.getFloat(R.styleable.RingView_MedfromRadius, 180);
        mStaticRadius = mRadius;
        mCircleWidth = mTypedArray.getDimensionPixelSize(R.styleable.RingView_MedCircleWidth, dpTopx(10));
        mShadowRadius = mTypedArray.getDimensionPixelSize(R.styleable.RingView_MedShadowRadius, dpTopx(3));
        mRingWidth = mTypedArray.getDimensionPixelSize(R.styleable.RingView_MedRingWidth, dpTopx(3));
        shrinkFlags = mTypedArray.getBoolean(R.styleable.RingView_MedFlags, false);
        mTextTitle = mTypedArray.getString(R.styleable.RingView_MedTextTitle);
        mTextValue = mTypedArray.getString(R.styleable.RingView_MedMaxValue);
        // Missing string attributes come back as null; replacing them with empty strings keeps
        // measureText and drawText in onDraw from receiving null.
        if (mTextTitle == null) mTextTitle = "";
        if (mTextValue == null) mTextValue = "";
        mTypedArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //EXACTLY时取指定的长宽；否则取260dp和父布局给定尺寸的较小值
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // At a display density of 2, 260 dp converts to 520 px, so an AT_MOST spec of 600 px
            // yields 520.
            mWidth = Math.min(dpTopx(260), widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = Math.min(dpTopx(260), heightSize);
        }


        setMeasuredDimension(mWidth, mHeight);//设置自定义view的宽高
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        float rectSize;
        float top;
        float left;
        //预留出画笔宽度的空间，否则画笔较宽时超出绘制范围
        float rectPadding = mCircleWidth / 2 + mRingWidth / 2 + mShadowRadius;
        // The shorter padded side decides the square the circle sits in. Example with w=520,
        // h=600, no padding and density 2 (circle 20, ring 6, glow 6 px): rectPadding is 19,
        // rectSize 501 and top 40, so the rect is (19,59)-(501,541) and the center is (260,300).
        if (width < height) {
            rectSize = width - rectPadding;
            top = (height - width) / 2.0F + getPaddingTop();
            left = getPaddingLeft();
            // If the configured radius plus the stroke halves and the glow overflows half the full
            // width, both radii are set to the same value as mMaxRadius. In the example,
            // 180+10+3+6=199 stays under 260, so the radius stays 180.
            if (mRadius + mCircleWidth / 2 + mRingWidth / 2 + mShadowRadius > w / 2.0F) {
                mRadius = w / 2 - mCircleWidth / 2 - mRingWidth / 2 - mShadowRadius * 2;
                mStaticRadius = mRadius;
            }
            // w / 2 is integer division. In the example mMaxRadius = 260-10-3-12 = 235, so the
            // shrink animation runs between 235 and 176.25.
            mMaxRadius = w / 2 - mCircleWidth / 2 - mRingWidth / 2 - mShadowRadius * 2;
        } else {
            rectSize = height - rectPadding;
            left = (width - height) / 2.0F + getPaddingLeft();
            top = getPaddingTop();
            if (mRadius + mCircleWidth / 2 + mRingWidth / 2 + mShadowRadius > h / 2.0F) {
                mRadius = h / 2 - mCircleWidth / 2 - mRingWidth / 2 - mShadowRadius * 2;
                mStaticRadius = mRadius;
            }
            mMaxRadius = h / 2 - mCircleWidth / 2 - mRingWidth / 2 - mShadowRadius * 2;
        }
        // The rect is inset by rectPadding at top and left, and it ends at left+rectSize, which is
        // also rectPadding short of the far edge, so its center is the middle of the square.
        RectF rect = new RectF(left + rectPadding, top + rectPadding, left + rectSize, top + rectSize);
        //圆心坐标
        mCenterX = rect.centerX();
        mCenterY = rect.centerY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints and paths are created anew on every frame, so each frame starts from empty paths
        // and default paint settings.
        mCirclePaint = new Paint();
        mCirclePath = new Path();
        mRingPath = new Path();
        mRingPaint = new Paint();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.SERIF);//设置字体
        mTextPaint.setTextSize(45);
        mTextPaint.setColor(getResources().getColor(R.color.colorTextType));
        float text_width = mTextPaint.measureText(mTextTitle);
        // Text sizes are raw pixels. The title baseline sits 30 px above the center and the value
        // baseline 50 px below it, each centered horizontally by its measured width.
        canvas.drawText(mTextTitle, mCenterX - text_width / 2, mCenterY - 30, mTextPaint);

        mTextPaint.setTextSize(77);
        mTextPaint.setColor(getResources().getColor(R.color.colorTextValue));
        float text_width2 = mTextPaint.measureText(mTextValue);
        canvas.drawText(mTextValue, mCenterX - text_width2 / 2, mCenterY + 50, mTextPaint);

        mCirclePaint.setStrokeWidth(mCircleWidth);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(getResources().getColor(R.color.colorheart));
        //环画笔
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(getResources().getColor(R.color.colorTextValue));
        mRingPaint.setAntiAlias(true);
        mRingPaint.setShadowLayer(mShadowRadius * 2, 0, 0, getResources().getColor(R.color.colorPrimary));//第一个参数为光晕大小

        if (shrinkFlags==true) {
            //让圆在最大半径和3/4最大半径之间缩放
            if (mRadius >= mMaxRadius)
                maxormin = true;
            if (mRadius <= mMaxRadius * 3 / 4 )
                maxormin = false;
            if (maxormin) {
                //If a section of the path crosses itself, it will not fill the path correctly
                //即分开地画圆环和圆比较好
                mCirclePath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CCW);
                // getFillPath turns the stroked circle into the outline of a band mCircleWidth
                // wide. Stroking that outline with the thin glowing ring paint draws rings along
                // both edges of the band, and the circle stroke is drawn over it.
                mCirclePaint.getFillPath(mCirclePath, mRingPath);
                canvas.drawPath(mRingPath, mRingPaint);
                canvas.drawPath(mCirclePath, mCirclePaint);
                // At density 2 the circle stroke is 20 px, so each 100 ms frame moves the radius
                // by 0.5 px, about 118 frames from 235 down to 176.25.
                mRadius -= mCircleWidth / 40;
            } else {
                //画内圆
                mCirclePath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CCW);
                mCirclePaint.getFillPath(mCirclePath, mRingPath);
                canvas.drawPath(mRingPath, mRingPaint);
                canvas.drawPath(mCirclePath, mCirclePaint);
                mRadius += mCircleWidth /40;
            }
        } else {
            //让圆动态变大
            //与上逻辑相反
            if (mRadius<mStaticRadius) {

                mCirclePath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CCW);
                mCirclePaint.getFillPath(mCirclePath, mRingPath);

                canvas.drawPath(mRingPath, mRingPaint);
                canvas.drawPath(mCirclePath, mCirclePaint);
                mRadius += mCircleWidth / 40;
            } else {
                mCirclePath.addCircle(mCenterX, mCenterY, mStaticRadius, Path.Direction.CCW);
                mCirclePaint.getFillPath(mCirclePath, mRingPath);
                canvas.drawPath(mRingPath, mRingPaint);
                canvas.drawPath(mCirclePath, mCirclePaint);
            }
        }
        // Schedules the next frame in 100 ms, so onDraw keeps running in both modes even when
        // nothing changes.
        postInvalidateDelayed(100);
    }


    /**
     * dp转px
     */
    private int dpTopx(int dp) {
        // Converts dp to px with the display density and truncates toward zero; 3 dp at density
        // 1.5 gives 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * 是否缩小
     */
    public void setShrinkFlags(boolean shrinkFlags) {
        // Switching mode keeps the current mRadius, so the new mode animates on from wherever the
        // circle is.
        this.shrinkFlags = shrinkFlags;
        invalidate();
    }

    public boolean getShrinkFlags() {
        return shrinkFlags;
    }

    public void setTextValue(String mtextvalue) {
        // Only the value text changes; the next frame measures it again to recenter it.
        this.mTextValue = mtextvalue;
        invalidate();
    }

}
