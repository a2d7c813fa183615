/*
 * A custom View that draws a fixed-width track circle, an arc whose sweep follows progress against
 * max, and centred text with the progress value and an optional caption. Its size comes from
 * styled attributes, with a fixed padding added on every side, and it ignores the parent's measure
 * specs. setProgress animates the arc from the angle drawn last to the new angle; each frame
 * writes mProgressCurAngle and works mProgress back from it, and onDraw stores the drawn angle so
 * the next animation starts from there. setProgressNoAnimation jumps straight to the target, and
 * both setters report the clamped progress and target angle to an optional listener.
 */
package com.talletia.iwork.framework.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.LogUtils;

/**
 * 圆形进度条
 *
 */
public class CircleProgressBar extends View {
    private static final String TAG = LogUtils.makeLogTag(CircleProgressBar.class);
    /**
     * Fallback box size for when the width and height attributes are absent; getDimension takes
     * this default as raw pixels, not dp.
     */
    private static final int DEFAULT_CIRCLE_WIDTH = 150;
    private static final int DEFAULT_CIRCLE_HEIGHT = 150;
    /**
     * Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
     */
    private static final float DEFAULT_START_ANGLE = -90;
    private static final int DEFAULT_ANIM_SPEED = 1000;//毫秒
    //初始化宽和高
    private float mWidth;
    private float mHeight;
    // 绘制进度条时圆的画笔
    private Paint mCirclePaint;
    //绘制圆环的外切矩形
    private RectF mArcRectF = new RectF();
    //绘制圆环画笔
    private Paint mArcPaint;
    //外圆半径
    private float mRadius;
    //绘制百分比文本画笔
    private Paint mProcessPaint;
    //绘制底部文本画笔
    private Paint mTextPaint;
    /**
     * Adds anti-aliasing and bitmap filtering to every paint while onDraw runs, clearing no flags,
     * so the two text paints get smoothing too.
     */
    private PaintFlagsDrawFilter mDrawFilter;
    //动画
    private ValueAnimator progressAnimator;

    // 进度条上圆的宽度
    private float mStrokeWidth = 15;
    // 默认的圆圈颜色
    private int mCirCleColor = Color.LTGRAY;
    // 默认的圆弧颜色
    private int mArcColor = Color.RED;
    // 进度
    private float mProgress;
    // 最大进度
    private float mMax;
    // 当前进度对应的角度
    private float mProgressCurAngle;

    // 绘制进度文本的画笔字体大小
    private float mTextProgressSize = dipToPx(30);

    // 绘制进度文本的画笔字体颜色
    private int mTextProgressColor = Color.BLACK;

    // 绘制单位文本的画笔字体大小
    private float mTextSize = dipToPx(16);

    // 绘制单位文本的画笔字体颜色
    private int mTextColor = Color.LTGRAY;

    /**
     * Caption under the progress value; whether it is null or empty picks one of the text layouts
     * in onDraw.
     */
    private String showText;
    /**
     * 进度文本和底部文本之间的距离
     */
    private float mPaddingTxt2Pro;
    // 默认的起始角度是 -90 ，默认的扫过角度是360
    private float mStartAngle;
    /**
     * Sweep for full progress; the arc angle is progress / max * this value.
     */
    private float mSweepAngle = 360;

    /**
     * Angle of the last onDraw, used as the start of the next animation.
     */
    private float mProgressLastAngle = 0;

    /**
     * Field initialisers run after the View constructor, so getContext() is already set here; this
     * padding lies on each side of the drawing box.
     */
    private final int DEFAULT_PADDING = dipToPx(8);

    //坐标
    private float centerX;
    private float centerY;

    /** 是否隐藏进度 */
    private boolean isHidenProgress = false;


    /**
     * Receives max, the clamped progress and the target angle, not the animated one.
     */
    public interface ProgressChangeListener {
        void onChange(float max, float now, float angle);
    }

    private ProgressChangeListener mProgressListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Passes defStyleAttr on to attribute lookup, while the two-argument constructor passes 0.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     *
     * @param context      上下文
     * @param attrs        属性值
     * @param defStyleAttr 默认属性id
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //初始化宽和高
        final TypedArray circleProgressTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressBar, defStyleAttr, 0);
        // The finally block recycles the TypedArray even when a read throws.
        try {
            mWidth = circleProgressTypedArray.getDimension(
                    R.styleable.CircleProgressBar_cp_width, DEFAULT_CIRCLE_WIDTH);
            mHeight = circleProgressTypedArray.getDimension(
                    R.styleable.CircleProgressBar_cp_height, DEFAULT_CIRCLE_HEIGHT);
            mPaddingTxt2Pro = circleProgressTypedArray.getDimension(R.styleable.CircleProgressBar_padding_txt_pro, 0);
            mStrokeWidth = circleProgressTypedArray.getDimension(
                    R.styleable.CircleProgressBar_stroke_width, 10);

            mCirCleColor = circleProgressTypedArray.getColor(
                    R.styleable.CircleProgressBar_circle_color, Color.LTGRAY);
            mArcColor = circleProgressTypedArray.getColor(
                    R.styleable.CircleProgressBar_arc_color, Color.RED);
            // Read as an int and kept without the 0..max clamping that setProgress applies.
            mProgress = circleProgressTypedArray.getInt(
                    R.styleable.CircleProgressBar_progress, 20);
            mMax = circleProgressTypedArray.getInt(
                    R.styleable.CircleProgressBar_progress_max, 100);
            mStartAngle = circleProgressTypedArray.getFloat(
                    R.styleable.CircleProgressBar_arc_start_angle, DEFAULT_START_ANGLE);

            // getDimensionPixelSize rounds to whole pixels; the 35dp default replaces the 30dp
            // field initialiser.
            mTextProgressSize = circleProgressTypedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_text_progress_size,
                    dipToPx(35));
            mTextProgressColor = circleProgressTypedArray.getColor(R.styleable.CircleProgressBar_text_progress_color, Color
                    .RED);
            mTextSize = circleProgressTypedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_text_size, dipToPx(20));
            mTextColor = circleProgressTypedArray.getColor(R.styleable.CircleProgressBar_text_color, Color.GRAY);

            showText = circleProgressTypedArray.getString(R.styleable.CircleProgressBar_show_text);
        } finally {
            circleProgressTypedArray.recycle();
        }

        // Needs mProgress and mMax already read; with the defaults 20 and 100 the starting angle
        // is 20 / 100 * 360 = 72 degrees.
        setCurrentAngle(mProgress);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCirCleColor);
        mCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        mCirclePaint.setStrokeWidth(mStrokeWidth);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG); //抗锯齿
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setColor(mArcColor);


        // Centre alignment makes the x passed to drawText the middle of the string.
        mProcessPaint = new Paint();

        mProcessPaint.setTextSize(mTextProgressSize);
        mProcessPaint.setColor(mTextProgressColor);
        mProcessPaint.setTextAlign(Paint.Align.CENTER);

        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 抗锯齿
        canvas.setDrawFilter(mDrawFilter);

        // 先绘制圆圈
        calculateCircle();
        // The stroke is centred on the radius, so half of it lies outside the box; the padding
        // keeps it in the view while stroke / 2 is at most the padding.
        canvas.drawCircle(centerX, centerY, mRadius, mCirclePaint);

        // The arc oval covers the whole width-by-height box, while the circle uses the smaller
        // side; with 150 by 100 the circle has radius 50 but the arc is a 150 by 100 ellipse.
        calculateArcRect();

        // 绘制进度圆弧
        canvas.drawArc(mArcRectF, mStartAngle, this.mProgressCurAngle, false, mArcPaint);

        // 绘制进度文本
        if(!TextUtils.isEmpty(showText)) {
            if (isHidenProgress == false) {
                // "%.0f" rounds to a whole number, so 33.6 shows as "34%"; the shown number is the
                // progress itself, not a share of max.
                canvas.drawText(String.format("%.0f",mProgress) + "%", centerX,
                        centerY - mTextProgressSize / 5.0f + mPaddingTxt2Pro, mProcessPaint);
                canvas.drawText(showText, centerX, centerY + mTextSize * 5.0f / 3.0f, mTextPaint);
            } else {
                canvas.drawText(showText, centerX, centerY + mTextSize /2.0f, mTextPaint);
            }
        }else {
            if (isHidenProgress == false) {
                canvas.drawText(String.format("%.0f",mProgress) + "%", centerX, centerY + mTextSize/3.0f, mProcessPaint);
            }
        }

        // 记录下当前的角度
        mProgressLastAngle = mProgressCurAngle;

    }

    /**
     * 计算正圆圆心坐标
     */
    private void calculateCircle() {
        // Offset by the padding, so 150 px wide with 16 px padding gives centerX 91.
        centerX = mWidth / 2 + DEFAULT_PADDING;
        centerY = mHeight / 2 + DEFAULT_PADDING;
        mRadius = Math.min(mWidth, mHeight) / 2;
    }

    /**
     * 计算外圆弧形RectF
     */
    private void calculateArcRect() {
        mArcRectF.top = DEFAULT_PADDING;
        mArcRectF.left = DEFAULT_PADDING;
        mArcRectF.right = DEFAULT_PADDING + mWidth;
        mArcRectF.bottom = DEFAULT_PADDING + mHeight;
    }

    /**
     * 计算请求的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Box plus padding on both sides, truncated to int; 150 px with 16 px padding measures
        // 182.
        int width = (int) (mWidth + DEFAULT_PADDING * 2);
        int height = (int) (mHeight + DEFAULT_PADDING * 2);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置最大进度
     *
     * @param max 最大进度，小于0时按0处理
     */
    public synchronized void setMax(int max) {
        // Negative max becomes 0; an unchanged max does nothing, and a new one pulls progress down
        // to it and sets the angle without animation or listener call.
        if (max < 0) {
            max = 0;
        }
        if (max != this.mMax) {
            this.mMax = max;
            postInvalidate();
            if (this.mProgress > max) {
                this.mProgress = max;
            }
            mProgressCurAngle = getProgressAngle();
        }
    }

    /**
     * 获取 最大进度
     */
    public synchronized float getMax() {
        return mMax;
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度，限制在0到最大进度之间
     */
    public synchronized void setProgress(float progress) {
        // Progress is clamped into 0..max before the equality check.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > this.mMax) {
            progress = this.mMax;
        }
        if (progress != this.mProgress) {
            this.mProgress = progress;
        }
        mProgressCurAngle = getProgressAngle();
        // Starts from mProgressLastAngle, which only onDraw updates, so two calls with no draw
        // between them both start from the same older angle.
        setAnimation(mProgressLastAngle, mProgressCurAngle,
                DEFAULT_ANIM_SPEED);

        // The listener fires at once with the target values, before any animation frame runs.
        if (this.mProgressListener != null) {
            mProgressListener.onChange(this.mMax, progress, this.mProgressCurAngle);
        }
    }
    public synchronized void setProgressNoAnimation(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > this.mMax) {
            progress = this.mMax;
        }
        if (progress != this.mProgress) {
            this.mProgress = progress;
        }
        mProgressCurAngle = getProgressAngle();
        // Stores the target as the last angle too, so a later animated setProgress starts from
        // here.
        this.mProgressLastAngle = mProgressCurAngle;
        postInvalidate();
        if (this.mProgressListener != null) {
            mProgressListener.onChange(this.mMax, progress, this.mProgressCurAngle);
        }
    }
    /**
     * 获取当前进度
     */
    public synchronized float getProgress() {
        return mProgress;
    }

    /**
     * 设置进度颜色
     *
     * @param color 圆弧颜色
     */
    public void setProgressColor(int color) {
        this.mArcColor = color;
        mArcPaint.setColor(mArcColor);
        invalidate();
    }

    /**
     * 设置进度宽度
     *
     * @param width 圆环线宽
     */
    public void setCircleWidth(float width) {
        this.mStrokeWidth = width;
        mCirclePaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }

    /**
     * 获取当前角度
     *
     * @return 当前进度对应的扫过角度
     */
    private float getProgressAngle() {
        // The zero check avoids dividing by zero; progress 25 of max 100 with sweep 360 gives 90
        // degrees.
        return mMax == 0 ? 0 : mProgress / mMax * mSweepAngle;
    }

    /**
     * 设置一个监听
     *
     * @param listener 进度变化监听
     */
    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        mProgressListener = listener;
    }

    /**
     * 执行动画
     *
     * @param last    起始角度
     * @param current 目标角度
     * @param length  动画时长
     */
    private void setAnimation(float last, float current, int length) {
        if (progressAnimator != null) {
            // Cancelling keeps two animators from writing the angle on alternate frames.
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(mProgressCurAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Works progress back from the angle: 180 degrees with max 100 and sweep 360 gives
                // 50, so the text counts along with the arc.
                mProgressCurAngle = (float) animation.getAnimatedValue();
                mProgress = Math.abs(mProgressCurAngle * mMax / mSweepAngle);
                // postInvalidate asks for a redraw in a way that may be called off the UI thread.
                postInvalidate();
            }
        });
        progressAnimator.start();
    }

    private int dipToPx(float dip) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 7dp at density 1.5 is 10.5, plus 0.5, cast to 11.
        return (int) (dip * density + (dip >= 0 ? 0.5F : -0.5F));
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        mCirclePaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }

    public int getCirCleColor() {
        return mCirCleColor;
    }

    public void setCirCleColor(int cirCleColor) {
        this.mCirCleColor = cirCleColor;
        mCirclePaint.setColor(mCirCleColor);
        invalidate();
    }

    public int getArcColor() {
        return mArcColor;
    }

    public void setArcColor(int arcColor) {
        this.mArcColor = arcColor;
        mArcPaint.setColor(mArcColor);
        invalidate();
    }

    public float getTextProgressSize() {
        return mTextProgressSize;
    }

    public void setTextProgressSize(float textProgressSize) {
        this.mTextProgressSize = textProgressSize;
        mProcessPaint.setTextSize(mTextProgressSize);
        invalidate();
    }

    public int getTextProgressColor() {
        return mTextProgressColor;
    }

    public void setTextProgressColor(int textProgressColor) {
        this.mTextProgressColor = textProgressColor;
        mProcessPaint.setColor(mTextProgressColor);
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        mTextPaint.setTextSize(mTextSize);
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        mTextPaint.setColor(mTextColor);
        invalidate();
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    /**
     * Stores the value without invalidating; it shows on the next redraw.
     */
    public void setStartAngle(float startAngle) {
        this.mStartAngle = startAngle;
    }

    public float getSweepAngle() {
        return mSweepAngle;
    }

    public boolean isHidenProgress() {
        return isHidenProgress;
    }

    public void setHidenProgress(boolean hidenProgress) {
        isHidenProgress = hidenProgress;
    }

    /**
     * Changes only later angle calculations; the current mProgressCurAngle is not recomputed.
     */
    public void setSweepAngle(float sweepAngle) {
        this.mSweepAngle = sweepAngle;
    }

    public float getProgressCurAngle() {
        return mProgressCurAngle;
    }

    /**
     * Sets the drawn angle directly and leaves mProgress unchanged; it shows on the next redraw.
     */
    public void setProgressCurAngle(float angle) {
        this.mProgressCurAngle = angle;
    }

    private void setCurrentAngle(float progress) {
        // Computes the angle from mProgress and mMax.
        mProgressCurAngle = getProgressAngle();
    }

    public String getShowText() {
        return showText;

    }

    /**
     * No invalidate here; the layout it selects in onDraw applies from the next redraw.
     */
    public void setShowText(String showText) {
        this.showText = showText;
    }


}
