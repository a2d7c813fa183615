/*
 * Draws a circular progress indicator: a filled background circle, a stroked arc over it whose
 * sweep grows with progress/max, and centered text showing the rounded progress value, a caption,
 * or both. init reads the XML attributes once and builds the paints. onDraw reuses those paints,
 * and the setters change them afterwards. setProgress animates the arc with a ValueAnimator from
 * the last drawn angle to the new one, rewriting mProgressCurAngle and mProgress on every frame.
 * setProgressNoAnimation sets the angle at once. onDraw records each drawn angle so the next
 * animation starts from what is on screen, and the view measures itself as the configured box plus
 * a fixed padding on every side.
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
 * 自定义带文字圆形进度条
 * 
 * 
 */
public class CircleProgressTxtBar extends View {

    private static final String TAG = LogUtils.makeLogTag(CircleProgressTxtBar.class);

    // 圆所在的矩形大小
    private static final int DEFAULT_CIRCLE_WIDTH = 150;
    /**
     * Fallback sizes in raw pixels, not dp, used by init when the cp_width or cp_height attribute
     * is absent.
     */
    private static final int DEFAULT_CIRCLE_HEIGHT = 150;
    // 内边距
    private final int DEFAULT_PADDING = dipToPx(8);
    // 弧形起始角度
    private static final float DEFAULT_START_ANGLE = -90f;
    // 默认动画属性
    private static final int DEFAULT_ANIM_SPEED = 1000;// 毫秒

    /**
     * Pixel size of the circle's bounding box without DEFAULT_PADDING; onMeasure adds the padding
     * on both sides.
     */
    private float mWidth;// 圆所在的正方形高和宽
    private float mHeight;
    /**
     * Recomputed on every onDraw from mWidth, mHeight and the padding.
     */
    private float centerX;// 圆心坐标
    private float centerY;
    private float mRadius;// 半径
    /**
     * Replaced in init by the stroke_width attribute, or 10 when it is absent.
     */
    private float mStrokeWidth = 15;

    private Paint mCirclePaint;// 画背景圆
    private int mCirCleColor = 0xFFCCCCCC;// 背景色
    private Paint mArcPaint;// 画弧线
    private int mArcColor = 0xFFFF0000;// 弧形进度条颜色

    private PaintFlagsDrawFilter mDrawFilter;

    /**
     * The setters clamp it to [0, mMax], and each animation frame recomputes it from the arc
     * angle.
     */
    private float mProgress;// 进度
    private float mMax;// 进度最大值
    private ValueAnimator progressAnimator; // 属性动画
    private Paint mProcessPaint;// 进度文字
    private Paint mTextPaint;// 配置文字
    private String showText;// 自定义文字
    /**
     * Vertical offset added to the caption baseline only when the caption and the progress number
     * are both drawn.
     */
    private float mPaddingTxt2Pro;
    private float mTextProgressSize = dipToPx(30);// 进度文字大小
    private int mTextProgressColor = Color.BLACK;
    private float mTextSize = dipToPx(16);// 配置文字大小
    private int mTextColor = 0xFFCCCCCC;// 配置文字颜色

    /**
     * Reused on each draw; calculateArcRect rewrites its four edges.
     */
    private RectF mArcRectF = new RectF();

    /**
     * Sweep for full progress, so with 360 a progress of 25 out of 100 draws a 90 degree arc.
     */
    private float mSweepAngle = 360;// 圆弧的最大角度
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so the default of -90 starts the
     * arc at the top.
     */
    private float mStartAngle;// 圆弧开始的角度:默认圆形进度条需要进行旋转
    /**
     * Sweep drawn next; it holds intermediate values while an animation runs.
     */
    private float mProgressCurAngle;// 当前进度对应的角度
    /**
     * Start value for the next setProgress animation.
     */
    private float mProgressLastAngle = 0;// 初始进度处于刚开始
    private boolean isHidenProgress = false;

    // 自定义监听进度改变
    private ProgressChangeListener mProgressListener;

    public CircleProgressTxtBar(Context context) {
        this(context, null);
    }

    public CircleProgressTxtBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CircleProgressTxtBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * 初始化操作
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 1.获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar,
                defStyle, 0); // 第四个参数 0 表示没有默认style.

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            mWidth = typedArray.getDimension(R.styleable.CircleProgressBar_cp_width,
                    DEFAULT_CIRCLE_WIDTH);
            // 圆形进度条高度 (注意：标准圆环width=height 否则显示椭圆)
            mHeight = typedArray.getDimension(R.styleable.CircleProgressBar_cp_height,
                    DEFAULT_CIRCLE_HEIGHT);

            mPaddingTxt2Pro = typedArray.getDimension(R.styleable.CircleProgressBar_padding_txt_pro,
                    0);

            mStrokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_stroke_width, 10);
            // 圆形进度条背景色属性值
            mCirCleColor = typedArray.getColor(R.styleable.CircleProgressBar_circle_color,
                    Color.LTGRAY);

            mArcColor = typedArray.getColor(R.styleable.CircleProgressBar_arc_color, Color.RED);

            mProgress = typedArray.getInt(R.styleable.CircleProgressBar_progress, 20);
            mMax = typedArray.getInt(R.styleable.CircleProgressBar_progress_max, 100);

            // 弧形进度条开始角度
            mStartAngle = typedArray.getFloat(R.styleable.CircleProgressBar_arc_start_angle,
                    DEFAULT_START_ANGLE);

            // getDimensionPixelSize returns whole pixels, and its 35dp default replaces the 30dp
            // field initializer.
            mTextProgressSize = typedArray.getDimensionPixelSize(
                    R.styleable.CircleProgressBar_text_progress_size, dipToPx(35));
            mTextProgressColor = typedArray.getColor(
                    R.styleable.CircleProgressBar_text_progress_color, Color.RED);

            mTextSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_text_size,
                    dipToPx(20));
            mTextColor = typedArray.getColor(R.styleable.CircleProgressBar_text_color,
                    Color.GRAY);
            showText = typedArray.getString(R.styleable.CircleProgressBar_show_text);
        } finally {
            typedArray.recycle();
        }

        // The argument is ignored and the angle comes from the fields, so this must run after
        // mProgress and mMax are read; the defaults give 20 / 100 * 360 = 72 degrees.
        setCurrentAngle(mProgress);

        // 初始化圆形画笔属性
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCirCleColor);
        mCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStrokeWidth(mStrokeWidth);
        // FILL draws a solid disc, so the stroke width set above does not change how it looks.
        mCirclePaint.setStyle(Paint.Style.FILL);

        // 抗锯齿 画弧线
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);

        // 初始化弧形画笔画笔属性
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        // A stroke straddles the oval's edge, so half its width falls outside the circle, into
        // DEFAULT_PADDING.
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setColor(mArcColor);

        // 进度百分比文字画笔
        mProcessPaint = new Paint();
        mProcessPaint.setTextSize(mTextProgressSize);
        mProcessPaint.setColor(mTextProgressColor);
        // CENTER alignment makes the x passed to drawText, here centerX, the horizontal middle of
        // the text.
        mProcessPaint.setTextAlign(Paint.Align.CENTER);

        // 辅助性文字画笔
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1.抗锯齿效果
        canvas.setDrawFilter(mDrawFilter);
        // 2.绘制外部圆
        calculateCircle();
        // With equal width and height the circle exactly fills mArcRectF.
        canvas.drawCircle(centerX, centerY, mRadius, mCirclePaint);
        // 3.绘制弧线(圆形进度条)
        calculateArcRect();
        // useCenter false draws an open arc, not a pie wedge, and a positive sweep runs clockwise
        // from mStartAngle.
        canvas.drawArc(mArcRectF, mStartAngle, mProgressCurAngle, false,
                mArcPaint);
        // 4.绘制进度百分比文字
        if (!TextUtils.isEmpty(showText)) {
            if (!isHidenProgress) {
                // "%.0f" rounds to a whole number, so 72.6 is shown as 73.
                canvas.drawText(String.format("%.0f", mProgress), centerX, centerY
                        + 4 * mTextProgressSize / 3, mProcessPaint);
                canvas.drawText(showText, centerX, centerY - mTextSize / 5 + mPaddingTxt2Pro,
                        mTextPaint);
            } else {
                canvas.drawText(showText, centerX, centerY + mTextSize / 2, mTextPaint);
            }
        } else {
            if (!isHidenProgress) {
                // With no caption, only the number followed by "%" is drawn, offset by a third of
                // the caption text size.
                canvas.drawText(String.format("%.0f", mProgress) + "%", centerX, centerY
                        + mTextSize / 3, mProcessPaint);
            }
        }

        // 记录上一次的进度角度
        mProgressLastAngle = mProgressCurAngle;
    }

    // 默认等宽等高
    private void calculateCircle() {
        // Shifted by the padding to match the arc rectangle, which starts at DEFAULT_PADDING.
        centerX = mWidth / 2 + DEFAULT_PADDING;// 控件中心X坐标
        centerY = mHeight / 2 + DEFAULT_PADDING;// 控件中心Y坐标

        // 动态调整
        mRadius = Math.min(mWidth, mHeight) / 2;// 半径
    }

    // 计算弧线所在的矩形区域
    private void calculateArcRect() {
        // 3.绘制弧线(圆形进度条)
        mArcRectF.top = DEFAULT_PADDING;
        // The rectangle spans padding to size + padding on each axis, matching the measured size
        // minus one padding.
        mArcRectF.left = DEFAULT_PADDING;
        mArcRectF.right = mWidth + DEFAULT_PADDING;
        mArcRectF.bottom = mHeight + DEFAULT_PADDING;
    }

    /**
     * 测量当前控件的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are not used. For example, 150 px plus 8dp at density 2 (16 px) on
        // each side measures 182 px.
        int width = (int) (mWidth + DEFAULT_PADDING * 2);
        int height = (int) (mHeight + DEFAULT_PADDING * 2);
        // 显示指定宽和高
        setMeasuredDimension(width, height);
    }

    /**
     * 设置最大进度条
     * 
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero and negative maxima become 1, which keeps getProgressAngle from dividing by zero
        // through this path.
        if (max < 0) {
            max = 0;
        }
        if (max == 0) {
            max = 1;
        }
        if (max != mMax) {
            mMax = max;
            postInvalidate();
            // Progress is clamped to the new maximum without animation, so progress 80 with
            // setMax(50) becomes 50 and a full 360 degree arc.
            if (mProgress > max) {
                mProgress = max;
            }
            mProgressCurAngle = getProgressAngle();
        }
    }

    /**
     * 获取最大进度条
     */
    public synchronized float getMax() {
        return mMax;
    }

    /**
     * 设置进度值
     * 
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        // Clamps to [0, mMax]. The listener gets the clamped value even when it equals the current
        // progress.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mMax) {
            progress = mMax;
        }
        if (progress != mProgress) {
            mProgress = progress;
        }

        // 同时设置动画执行
        mProgressCurAngle = getProgressAngle();
        // Animates over 1000 ms from the last drawn angle to the target angle.
        setAnimation(mProgressLastAngle, mProgressCurAngle, DEFAULT_ANIM_SPEED);
        // 同时进度值
        if (null != mProgressListener) {
            // Called at once with the target angle, not with the values of each animation frame.
            mProgressListener.onChange(mMax, progress,mProgressCurAngle);
        }
    }
    
    /**
     * 设置进度值
     * 
     * @param progress
     */
    public synchronized void setProgressNoAnimation(float progress) {
        // Same clamping as setProgress, but the angle is set directly.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mMax) {
            progress = mMax;
        }
        if (progress != mProgress) {
            mProgress = progress;
        }

        // 直接设置角度，不执行动画
        mProgressCurAngle = getProgressAngle();
        // Recording the angle as already reached makes a later setProgress animate from here.
        mProgressLastAngle = mProgressCurAngle;
        // 同时进度值
        if (null != mProgressListener) {
            mProgressListener.onChange(mMax, progress,mProgressCurAngle);
        }
    }
    
    
    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Updates both paints so the circle and the arc share one width. invalidate is meant for the
     * UI thread, unlike the postInvalidate used by setMax and the animator.
     */
    public void setStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        mCirclePaint.setStrokeWidth(mStrokeWidth);
        mArcPaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }

    public int getCirCleColor() {
        return mCirCleColor;
    }

    public void setCirCleColor(int mCirCleColor) {
        this.mCirCleColor = mCirCleColor;
        mCirclePaint.setColor(mCirCleColor);
        invalidate();
    }

    public int getArcColor() {
        return mArcColor;
    }

    public void setArcColor(int mArcColor) {
        this.mArcColor = mArcColor;
        mArcPaint.setColor(mArcColor);
        invalidate();
    }

    public float getTextProgressSize() {
        return mTextProgressSize;
    }

    public void setTextProgressSize(float mTextProgressSize) {
        this.mTextProgressSize = mTextProgressSize;
        mProcessPaint.setTextSize(mTextProgressSize);
        invalidate();
    }

    public int getTextProgressColor() {
        return mTextProgressColor;
    }

    public void setTextProgressColor(int mTextProgressColor) {
        this.mTextProgressColor = mTextProgressColor;
        mProcessPaint.setColor(mTextProgressColor);
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        mTextPaint.setTextSize(mTextSize);
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        mTextPaint.setColor(mTextColor);
        invalidate();
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public void setStartAngle(float mStartAngle) {
        // Used by the next onDraw.
        this.mStartAngle = mStartAngle;
    }

    public float getSweepAngle() {
        return mSweepAngle;
    }

    public boolean isHidenProgress() {
        return isHidenProgress;
    }

    public void setHidenProgress(boolean isHidenProgress) {
        this.isHidenProgress = isHidenProgress;
    }

    public void setSweepAngle(float mSweepAngle) {
        // mProgressCurAngle is not recomputed here; the new sweep applies from the next
        // getProgressAngle call or animation frame.
        this.mSweepAngle = mSweepAngle;
    }

    public float getProgressCurAngle() {
        return mProgressCurAngle;
    }

    public void setProgressCurAngle(float mProgressCurAngle) {
        // Replaced by the next progress change or animation frame.
        this.mProgressCurAngle = mProgressCurAngle;
    }

    /**
     * The parameter is unused; the angle comes from mProgress and mMax.
     */
    private void setCurrentAngle(float mProgress) {
        mProgressCurAngle = getProgressAngle();
    }

    /**
     * 配置提示文字
     * 
     * @return
     */
    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * 获取进度值
     */
    public synchronized float getProgress() {
        return mProgress;
    }

    /**
     * 设置进度条颜色
     * 
     * @param color
     */
    public void setProgressColor(int color) {
        // Same effect as setArcColor.
        mArcColor = color;
        mArcPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置圆环宽度
     * 
     * @param width
     */
    public void setCircleWidth(float width) {
        // Same effect as setStrokeWidth.
        mStrokeWidth = width;
        mCirclePaint.setStrokeWidth(width);
        mArcPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 根据进度计算当前弧形所占角度
     * 
     * @return
     */
    private float getProgressAngle() {
        // Float division keeps fractions: progress 30 of max 120 gives 0.25 * 360 = 90 degrees.
        return (mProgress) / mMax * mSweepAngle;
    }

    /**
     * 当进度值变化时的自定义监听
     * 
     */
    public interface ProgressChangeListener {
        /**
         * Receives the maximum, the clamped target progress and the matching target angle.
         */
        public void onChange(float mMax, float current,float currentAngle);
    }

    /**
     * 设置监听进度改变追到
     * 
     * @param listener
     */
    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.mProgressListener = listener;
    }

    /**
     * 设置属性动画
     * 
     * @param mProgressLast
     * @param progressCurrent
     * @param length
     */
    private void setAnimation(float mProgressLast, float progressCurrent, int length) {
        // Cancelling the running animator first keeps two animators from writing mProgressCurAngle
        // at the same time.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(mProgressLast, progressCurrent);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(mProgressCurAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the arc angle and then derives the displayed progress from it,
                // so the number follows the arc.
                mProgressCurAngle = (Float) animation.getAnimatedValue();
                // The inverse of getProgressAngle: an angle of 180 with max 100 and sweep 360
                // gives progress 50.
                mProgress = Math.abs(mProgressCurAngle * mMax / mSweepAngle);
                // 刷新进度
                postInvalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * Utility method to convert dp value to pixels.
     */
    private int dipToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero before truncation: 8dp at density 1.5 is 12 + 0.5, which
        // truncates to 12, while 3dp gives 4.5 + 0.5, or 5.
        final float result = dp * scale + (dp >= 0 ? 0.5f : -0.5f);
        return (int) result;
    }
}
