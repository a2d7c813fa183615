/*
 * Draws a horizontal row of evenly spaced rounded rectangles that shows a numeric rating, and
 * optionally lets the user set that rating by dragging. Sizes, shape count, radius, starting
 * rating and a colour array come from XML attributes in init. Every path that changes the rating
 * goes through setRating(float, boolean), which clamps it, asks for a redraw and notifies the
 * listener. onDraw fills whole shapes with one colour picked from the array by the rating's whole
 * part, splits the shape holding any fractional part, and paints the rest grey. Setters for size,
 * count, radius and slidability only store the value and do not request a new layout or redraw.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.LogUtils;

/**
 * 多种颜色的等分图形评分条
 *
 * description 该类作用为控制多种颜色的等分图形Ratingbar控件
 * 1.背景图统一灰色等分图形
 * 2.背景图高度可配
 * 3.评分图为填充圆角矩形，颜色可设
 * 4.非评分图位置需要显示灰色背景图，且宽度与单个图形宽度一致
 */
public class ColorsRatingBar extends View {
    private static final String TAG = LogUtils.makeLogTag(ColorsRatingBar.class);

    /**
     * Fallbacks used when the layout leaves out an attribute; getDimension returns them as raw
     * pixels, and the radius is read with getInt, so it is never scaled for density.
     */
    private static final int DEAFULT_WIDTH = 80;
    private static final int DEAFULT_HEIGHTTH = 25;
    private static final int DEAFULT_MARGIN = 5;
    private static final int DEAFULT_RADIUS = 5;

    private static final int DEAFULT_SHAPE_COUNT = 5;

    private OnRatingBarChangeListener mOnRatingBarChangeListener;

    /**
     * <p>A callback that notifies clients when the rating has been changed. This
     * includes changes that were initiated by the user through a touch gesture
     * as well as changes that were initiated programmatically.</p>
     */
    public interface OnRatingBarChangeListener {

        /**
         * Notification that the rating has changed. Clients can use the
         * fromUser parameter to distinguish user-initiated changes from those
         * that occurred programmatically.
         *
         * @param ratingBar The RatingBar whose rating has changed.
         * @param rating    The current rating.
         * @param fromUser  True if the rating change was initiated by a user's
         *                  touch gesture.
         */
        void onRatingChanged(ColorsRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int mShapeCount;

    private Paint mPaint;
    private Paint mColorPaint;

    private float shapeWidth;
    private float shapeHeight;
    private float shapeMargin;

    /**
     * init always overwrites this through setRating with the shape_rating attribute, which
     * defaults to 0, so 3.0 is only seen while the constructor is still running.
     */
    private float mRating = (float) 3.0;

    private boolean mSlidable; // 是否滑动

    /**
     * Last touch position in shape units, already clamped to [0, mShapeCount] by
     * getScrollPosition.
     */
    private float scrollPos;
    private int mRadius;

    private float stepSize;

    //colorId
    private int colorsId;
    /**
     * Indexed by the rating's whole part minus one, so entry 0 serves ratings below 2 and entry k
     * serves ratings from k+1 up to k+2.
     */
    private int[] colorSchemeColors;

    public ColorsRatingBar(Context context) {
        this(context, null);
    }

    public ColorsRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorsRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorsRatingBar, defStyle, 0);
        float mRating = typedArray.getFloat(R.styleable.ColorsRatingBar_shape_rating, 0f);
        mSlidable = typedArray.getBoolean(R.styleable.ColorsRatingBar_shape_slidable, false);
        shapeWidth = typedArray.getDimension(R.styleable.ColorsRatingBar_shape_width, DEAFULT_WIDTH);
        shapeHeight = typedArray.getDimension(R.styleable.ColorsRatingBar_shape_height, DEAFULT_HEIGHTTH);
        shapeMargin = typedArray.getDimension(R.styleable.ColorsRatingBar_shape_margin, DEAFULT_MARGIN);
        // The shape count must be read before setRating below, because setRating clamps the rating
        // to it.
        mShapeCount = typedArray.getInt(R.styleable.ColorsRatingBar_shape_num, DEAFULT_SHAPE_COUNT);
        mRadius = typedArray.getInt(R.styleable.ColorsRatingBar_shape_radius, DEAFULT_RADIUS);

        // When no colour array is given, the library's default shape_ratingbar_colors array is
        // used.
        colorsId = typedArray.getResourceId(R.styleable.ColorsRatingBar_shape_colors, R.array.shape_ratingbar_colors);
        colorSchemeColors = context.getResources().getIntArray(colorsId);

        // No listener can be registered yet, so this initial call notifies no one.
        setRating(mRating);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // Neutral grey used for every unrated area; no code path gives mPaint any other colour.
        mPaint.setColor(Color.rgb(216, 216, 216));

        mColorPaint = new Paint();
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorPaint.setAntiAlias(true);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStarShapes(canvas);
    }

    /**
     * Each shape falls into one of four cases: fully rated, partly rated (the one at index
     * curRating when the rating has a fraction), unrated, or the whole row when the rating is 0 or
     * less.
     */
    private void drawStarShapes(Canvas canvas) {

        //累加整数部分
        int curRating = (int) mRating;

        // All rated shapes share one colour. For a rating of 2.5 the index is 1; ratings below 2
        // use index 0. If the rating is above the array length, the colour from the previous draw
        // stays in effect.
        if (colorSchemeColors != null && (mRating <= colorSchemeColors.length)) {
            int colorIndex = Math.max(curRating - 1, 0);
            mColorPaint.setColor(colorSchemeColors[colorIndex]);
        }

        for (int i = 0; i < mShapeCount; i++) {
            // Each shape is shapeWidth minus shapeMargin wide. For width 80 and margin 5, shape 0
            // spans 5 to 80 and shape 1 spans 90 to 165 after the left padding, leaving a 10 px
            // gap between them.
            int left = (int) (getPaddingLeft() + i * (shapeWidth) + (i + 1) * shapeMargin);
            int top = getPaddingTop();
            int right = (int) (getPaddingLeft() + (i + 1) * shapeWidth + i * shapeMargin);
            int bottom = (int) (getPaddingTop() + shapeHeight);

            if (mRating > 0) {
                if (i < mRating) {
                    //第一种情况,对含小数部分的图形进行分段颜色渲染
                    if (mRating != curRating && i == curRating) {
                        // For a rating of 2.5 with width 80 and margin 5, shape 2 spans 175 to 250
                        // and cRight is 210, so the coloured part covers 175 to 210 and grey
                        // covers the rest.
                        float progress = mRating - curRating; // 取小数部分
                        int cRight = (int) (getPaddingLeft() + (i + progress) * shapeWidth + i * shapeMargin);
                        // 1.功能圆角矩形块颜色
                        RectF colorRectF = new RectF(left, top, cRight, bottom);
                        canvas.drawRoundRect(colorRectF, mRadius, mRadius, mColorPaint);

                        // 1.1.圆角矩形尾部特殊处理(颜色矩形和非颜色矩形衔接部分)
                        //1.1.1 防止矩形压缩过程中的出现缩短成负数
                        int rLeft = Math.max(cRight - mRadius, 0);
                        // These two plain grey rectangles, each one radius wide, cover the rounded
                        // end of the coloured part and the rounded start of the grey part, so the
                        // two parts meet at a straight edge.
                        canvas.drawRect(rLeft, top, cRight, bottom, mPaint);
                        int rRight = cRight + mRadius;
                        canvas.drawRect(cRight, top, rRight, bottom, mPaint);

                        // 2.非评分矩形内圆角矩形块
                        RectF rangePaintRectF = new RectF(cRight, top, right, bottom);
                        canvas.drawRoundRect(rangePaintRectF, mRadius, mRadius, mPaint);
                    } else { //第二种情况, 整块使用评分颜色渲染
                        RectF rectF = new RectF(left, top, right, bottom);
                        //绘制圆角矩形
                        canvas.drawRoundRect(rectF, mRadius, mRadius, mColorPaint);
                    }
                } else { //第三种情况(非分数部分)
                    // Reaching this branch means i is at or past the rating, so the shape stays
                    // fully grey.
                    mPaint.setColor(Color.rgb(216, 216, 216));
                    RectF rectFull = new RectF(left, top, right, bottom);
                    canvas.drawRoundRect(rectFull, mRadius, mRadius, mPaint);
                }
            } else { //第四种情况
                mPaint.setColor(Color.rgb(216, 216, 216));
                RectF rectEmpty = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(rectEmpty, mRadius, mRadius, mPaint);
            }
        }
    }

    public int getShapeCount() {
        return mShapeCount;
    }

    public void setShapeCount(int mShapeCount) {
        this.mShapeCount = mShapeCount;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    /**
     * Only the upper bound is clamped; a negative rating is stored as given and draws as all grey.
     * The listener is called even when the value did not change.
     */
    void setRating(float rating, boolean fromUser) {
        if (rating > mShapeCount) {
            rating = mShapeCount;
        }
        mRating = rating;
        invalidate();
        dispatchRatingChange(fromUser);
    }

    public float getShapeWidth() {
        return shapeWidth;
    }

    public void setShapeWidth(float shapeWidth) {
        this.shapeWidth = shapeWidth;
    }

    public float getShapeHeight() {
        return shapeHeight;
    }

    public void setShapeHeight(float shapeHeight) {
        this.shapeHeight = shapeHeight;
    }

    public float getShapeMargin() {
        return shapeMargin;
    }

    public void setShapeMargin(float shapeMargin) {
        this.shapeMargin = shapeMargin;
    }

    public int getShapeRadius() {
        return mRadius;
    }

    public void setShapeRadius(int mRadius) {
        this.mRadius = mRadius;
    }

    public boolean isSlidable() {
        return mSlidable;
    }

    public void setSlidable(boolean mSlidable) {
        this.mSlidable = mSlidable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMargin = getPaddingLeft() + getPaddingRight();
        // The extra two margins are added on top of the gaps between shapes. Five shapes of 80 px
        // with a 5 px margin need 400 + 35 = 435 px plus horizontal padding; resolveSizeAndState
        // then applies the parent's limits.
        int width = (int) (shapeWidth * mShapeCount + (mShapeCount + 2) * shapeMargin)
                + widthMargin;
        int heghtMargin = getPaddingTop() + getPaddingBottom();
        int height = (int) shapeHeight + heghtMargin;
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSlidable) {
            return false;
        }

        // ACTION_DOWN changes nothing, but the method still returns true so that the MOVE and UP
        // events of the gesture are delivered here.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                scrollPos = getScrollPosition(event.getX());
                // Touching anywhere inside a shape rates up to and including that shape, so touch
                // always gives a whole number. With width 80 and margin 5, x = 100 past the
                // padding gives a position of 1.18, and the rating becomes 2.
                int newRating = (int) (scrollPos + 1);
                int curRating = Math.min(newRating, mShapeCount);
                // Comparing the whole-number result with the current rating prevents repeated
                // listener calls while the finger stays inside the same shape.
                if (curRating != mRating) {
                    setRating(curRating, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private float getScrollPosition(float x) {
        float posX = x - getPaddingLeft();
        // Dividing by the width plus the margin measures position in shape pitches; a point left
        // of the padding gives 0, and anything past the end gives mShapeCount.
        float position = posX / (shapeWidth + shapeMargin);
        float scrollPos = Math.max(position, 0);
        return Math.min(scrollPos, mShapeCount);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener l) {
        mOnRatingBarChangeListener = l;
    }

    public OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return mOnRatingBarChangeListener;
    }

    /**
     * Passes the value after clamping, read back through getRating.
     */
    void dispatchRatingChange(boolean fromUser) {
        if (mOnRatingBarChangeListener != null) {
            mOnRatingBarChangeListener.onRatingChanged(this, getRating(), fromUser);
        }
    }
}
