/*
 * Draws a variable-width stroke by stamping shapes along the straight line between successive
 * strokeTo points, interpolating the radius between them and returning the union of stamp bounds
 * as the dirty region. Between calls it keeps the last point and radius, and a negative radius
 * means there is no previous point, as after construction or reset(). setPenType picks the stamp
 * shape and ink density, then reapplies the current color so the paint picks up the new alpha.
 */
package com.talletia.pen.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.talletia.pen.listener.CanvasListener;

/**
 * Smooth path drawing method using circular segments of slowly varying radius.
 *
 */

public class SmoothStroker {
    public static final int TYPE_WHITEBOARD = 0;
    public static final int TYPE_FELTTIP = 1;
    public static final int TYPE_AIRBRUSH = 2;
    public static final int TYPE_FOUNTAIN_PEN = 3;

    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_SQUARE = 1;
    public static final int SHAPE_BITMAP_AIRBRUSH = 3;
    public static final int SHAPE_FOUNTAIN_PEN = 4;



    private float mLastX = 0f;
    private float mLastY = 0f;
    private float mLastLen = 0f;
    /**
     * -1 marks that no previous point exists, so the next strokeTo stamps a single point.
     */
    private float mLastR= -1f;
    private float[] mTan = new float[2];
    private int mShape = SHAPE_CIRCLE;
    private Path mWorkPath = new Path();
    private PathMeasure mWorkPathMeasure = new PathMeasure();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPenType;
     private int mPenColor;

    public SmoothStroker(CanvasListener listener) {
        this.listener = listener;
    }

    public static float lerp(float v0, float v1, float t) {
        return v0 + (v1 - v0) * t;
    }

    public static float clamp(float min, float max, float v) {
        return v < min ? min : ((v > max) ? max : v);
    }

    /**
     * Color 0 turns the paint into an eraser: DST_OUT removes existing pixels under each stamp.
     * Any other color paints black at ink-density alpha, and the SRC_ATOP filter replaces the
     * black with the chosen color while keeping that alpha.
     */
    public void setPenColor(int color) {
        mPenColor = color;
        if (color == 0) {
            mPaint.setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mPaint.setColor(Color.BLACK);
        } else {
            mPaint.setXfermode(null);
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(mInkDensity);
            mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));

        }
    }

    public int getPenColor() {
        return mPenColor;
    }
    int mInkDensity = 0xFF;

    /**
     * Unlisted types are stored but leave shape and density unchanged. drawStrokePoint has no
     * airbrush or fountain-pen case, so those shapes fall to its default and draw as circles.
     */
    public void setPenType(int type) {
        mPenType = type;
        switch (type) {
            case TYPE_WHITEBOARD:
                mShape = SHAPE_CIRCLE;
                mInkDensity = 0xFF;

                break;
            case TYPE_FELTTIP:
                mShape = SHAPE_CIRCLE;
                mInkDensity = 0x10;

                break;
            case TYPE_AIRBRUSH:
                mShape = SHAPE_BITMAP_AIRBRUSH;
                mInkDensity = 0x80;

                break;
            case TYPE_FOUNTAIN_PEN:
                mShape = SHAPE_FOUNTAIN_PEN;
                mInkDensity = 0xFF;

                break;
        }

        // Needed because setPenColor reads mInkDensity; without this, a type change would keep the
        // old alpha until the next color change.
        setPenColor(mPenColor);
    }

    public int getPenType() {
        return mPenType;
    }
    /**
     * Radius above which stamp spacing grows beyond one unit.
     */
    private final static float SMOOTH_FACTOR = 16;

    public void setDebugMode(boolean debug) {
    }

    public void reset() {
        mTan[1] = mTan[0] = 0f;
        mLastY = mLastX = 0f;
        mLastR = -1f;
    }

    final float dist(float x1, float y1, float x2, float y2) {
        float dx = x2-x1;
        float dy = y2-y1;
        return (float) Math.sqrt(dx*dx + dy*dy);
    }

    final void drawStrokePoint(float x, float y, float r, RectF dirty) {
        switch (mShape) {
            case SHAPE_SQUARE:

                listener.drawRect(x - r, y - r, x + r, y + r, mPaint);

                break;

            case SHAPE_CIRCLE:
            default:
                listener.drawCircle(x, y, r, mPaint);
                break;
        }
        // The dirty region grows by each stamp's bounding box.
        dirty.union(x - r, y - r, x + r, y + r);
    }

    public RectF strokeTo(float x, float y, float r) {
        // The same RectF is reused on every call, so the caller must use the returned value before
        // the next call.
        final RectF dirty = tmpDirtyRectF;
        dirty.setEmpty();

        if (mLastR < 0f) {
            //null case, record the coordinates
            
            drawStrokePoint(x, y, r, dirty);
        } else {
            mLastLen = dist(mLastX, mLastY, x, y);

            float d = 0;
            float frac;
            // Steps run from d = 0 to the segment length. Radii up to 16 step by 1, and larger
            // radii step by sqrt(0.1 × (r − 16)² + 1), e.g. r = 26 gives sqrt(11) ≈ 3.3. With zero
            // length, the d == 0 guard avoids 0/0, and a single stamp falls at the previous point.
            while (d <= mLastLen) {
                frac = d == 0f ? 0f : (d / mLastLen);
                final float ri = lerp(mLastR, r, frac);
                final float xi = lerp(mLastX, x, frac);
                final float yi = lerp(mLastY, y, frac);

                drawStrokePoint(xi, yi, ri, dirty);

                float segment;
                if (ri <= SMOOTH_FACTOR) {
                    segment = 1;
                } else {
                    segment = (float) Math.sqrt(0.1f * Math.pow(ri - SMOOTH_FACTOR, 2.0) + 1);
                }

                d += segment;
            }
        }
        // Storing the end point and radius makes the next call continue from here.
        mLastX = x;
        mLastY = y;
        mLastR = r;

        return dirty;
    }

    public float getRadius() {
        return mLastR;
    }
    private final RectF tmpRF = new RectF();
    private final RectF tmpDirtyRectF = new RectF();

    CanvasListener listener;


}
