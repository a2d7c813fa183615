/*
 * Draws one vertical bar that grows upward to a percentage, with that percentage printed above the
 * bar and a title below it. init reads every setting once from the view's XML attributes, and an
 * optional drawable is turned into a bitmap there. setProgress stores a capped target and starts
 * BarAnimation, whose applyTransformation moves mAniProgress toward the target and invalidates the
 * view. onDraw then rebuilds the bar from mAniProgress on each frame. The layout hangs from a
 * fixed top-left point: a text row, a gap, a bar area of the maximum height, then the title.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.DensityUtil;

public class VerticalBarView extends View {

    /**
     * Raw pixels, not converted: it separates the percentage text from the bar top and is added
     * again below the bar bottom for the title baseline.
     */
    private static final int DEFAULT_GAP = 10;

    private static final int DEFAULT_TEXT_SIZE = 24; // dp

    private static final int DEFAULT_BAR_HEIGHT_MAX = 300; // dp

    private static final int DEFAULT_BAR_WIDTH = 66; // dp

    /**
     * Both offsets are read with getInt and used as pixels directly, unlike the width, height and
     * text size, which pass through dp2px.
     */
    private static final int DEFAULT_HOR_PADDING = 0;

    private static final int DEFAULT_VER_PADDING = 0;

    // 动画默认时长
    private static final int DEFAULT_ANI_DURATION = 1200;

    // 默认title
    private static final String DEFAULT_TEXT = "未定义";

    private BarAnimation mBarAnimation;

    private Paint mPaint;

    /**
     * Float copy of mAniProgress, taken in onDraw only to format the percentage text.
     */
    private float mValue;

    private int mWidth;

    private int mHeight;

    private int mTopLeftX;

    private int mTopLeftY;

    /**
     * Target percentage from setProgress, capped at 100 from above.
     */
    private int mProgress;

    /**
     * Percentage currently drawn; BarAnimation sets it each frame, from 0 up to mProgress.
     */
    private int mAniProgress;

    /**
     * Set only when bar_bitmap is given; when present it is stretched into the bar rectangle
     * instead of filling it with mBarColor.
     */
    private Bitmap mBitmap;

    private String mText;

    private int mTextColor;

    private int mTextSize;

    private int mBarColor;

    public VerticalBarView(Context context) {
        this(context, null);
    }

    public VerticalBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Every attribute read must happen before a.recycle() at the end of this method.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.VerticalBarView, defStyle, 0);

        mTopLeftX = a.getInt(R.styleable.VerticalBarView_hor_padding,
                DEFAULT_HOR_PADDING);
        mTopLeftY = a.getInt(R.styleable.VerticalBarView_ver_padding,
                DEFAULT_VER_PADDING);

        mWidth = dp2px(a.getInt(R.styleable.VerticalBarView_bar_width,
                DEFAULT_BAR_WIDTH));
        mHeight = dp2px(a.getInt(R.styleable.VerticalBarView_bar_height_max,
                DEFAULT_BAR_HEIGHT_MAX));

        mValue = 0;
        mProgress = 0;
        mAniProgress = 0;

        mBarColor = a.getColor(R.styleable.VerticalBarView_bar_color,
                Color.parseColor("#f5a623"));
        mPaint = new Paint();

        Drawable drawable = a
                .getDrawable(R.styleable.VerticalBarView_bar_bitmap);
        if (drawable != null) {
            // Rasterizes the drawable once at its intrinsic size, using ARGB_8888 when it is not
            // opaque so transparency is kept, and the smaller RGB_565 otherwise.
            mBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas mCanvas = new Canvas(mBitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(mCanvas);
        }
        // 设置动画类
        mBarAnimation = new BarAnimation();
        mBarAnimation.setDuration(a.getInt(
                R.styleable.VerticalBarView_ani_duration, DEFAULT_ANI_DURATION));
        mText = a.getString(R.styleable.VerticalBarView_bar_text_title);
        if (mText == null) {
            mText = DEFAULT_TEXT;
        }

        mTextSize = dp2px(a.getInt(R.styleable.VerticalBarView_bar_text_size,
                DEFAULT_TEXT_SIZE));
        mTextColor = a.getColor(R.styleable.VerticalBarView_bar_text_color,
                Color.parseColor("#000000"));
        a.recycle();

    }


    /**
     * Each call replays the animation from zero, because applyTransformation multiplies the target
     * by a time that restarts at 0. Example: setProgress(150) stores 100.
     */
    public void setProgress(int progress) {
        this.mProgress = progress > 100 ? 100 : progress;
        startAnimation(mBarAnimation);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mValue = mAniProgress;

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
        Rect rect = new Rect();
        rect.left = mTopLeftX;
        rect.right = rect.left + mWidth;
        // Example with density 2: mTopLeftY 0, text 48 px, gap 10 and height 600 give bottom 658.
        // At 50% the top is 658 - 300 = 358.
        rect.bottom = mTopLeftY + mTextSize + DEFAULT_GAP + mHeight;
        // Dividing by 100.00 keeps the fraction; integer division would give 0 for every value
        // below 100.
        rect.top = rect.bottom - (int) (mHeight * (mAniProgress / 100.00));

        // A null source rect draws the whole bitmap scaled into rect, so the image stretches as
        // the bar grows.
        if (mBitmap != null)
            canvas.drawBitmap(mBitmap, null, rect, mPaint);
        else {
            mPaint.setColor(mBarColor);
            canvas.drawRect(rect, mPaint);
        }

        mPaint.setColor(mTextColor);
        // Centered on the bar, with its baseline DEFAULT_GAP above the current top, so the label
        // rises with the bar.
        canvas.drawText(String.format("%.0f", mValue) + "%", mTopLeftX
                + (int) (mWidth / 2.0), rect.top - DEFAULT_GAP, mPaint);
        // The title baseline is measured from rect.bottom, which does not depend on progress, so
        // the title stays still.
        canvas.drawText(mText, mTopLeftX + (int) (mWidth / 2.0), rect.bottom
                + mTextSize + DEFAULT_GAP, mPaint);
    }

    /**
     * Interpolates linearly from 0 to mProgress. The last frame snaps to mProgress exactly,
     * because the int cast truncates; for example 100 * 0.99 gives 99.
     */
    private class BarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (interpolatedTime < 1.0f) {
                mAniProgress = (int) (mProgress * interpolatedTime);
            } else
                mAniProgress = mProgress;

            // Requests onDraw so the new mAniProgress is painted.
            invalidate();
        }

    }

    private int dp2px(int value) {
        return DensityUtil.dip2px(getContext(), value);
    }

    private int sp2px(int value) {

        return DensityUtil.sp2px(getContext(), value);
    }

}
