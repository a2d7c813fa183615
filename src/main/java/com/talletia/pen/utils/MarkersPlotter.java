/*
 * Turns pen samples into ink: add() feeds each Spot into a SpotFilter smoothing buffer built with
 * this object as its Plotter, and plot() turns each sample it receives into a radius and position
 * for SmoothStroker. The dirty rectangle from the stroker goes to the CanvasListener for redraw.
 * finish() ends a stroke by finishing the buffer and resetting the stroker, so the next stroke
 * does not join the last one. The radius range starts at zero until setPenSize is called.
 */
package com.talletia.pen.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.talletia.pen.entity.Spot;
import com.talletia.pen.listener.CanvasListener;

/**
 * Plots Spot samples as markers (filled circles).
 *
 */

public class MarkersPlotter implements SpotFilter.Plotter {

    public static final boolean ASSUME_STYLUS_CALIBRATED = true;


    private static final float SMOOTHING_FILTER_POS_DECAY = 0.65f;
    private static final float SMOOTHING_FILTER_PRESSURE_DECAY = 0.9f;
    private static final int SMOOTHING_FILTER_WLEN = 6;
    private PressureCooker mPressureCooker;
    private SmoothStroker mRenderer;
    /**
     * Static, so the radius range set through setPenSize on any instance is shared by every
     * instance.
     */
    private static float mRadiusMin, mRadiusMax;
    private float mPressureExponent = 2f;
    private float mLastPressure = -1.0f;
    private int mLastTool = 0;
    final float[] mTmpPoint = new float[2];
    private float mPanX = 0;
    private float mPanY = 0;
    private Matrix mZoomMatrixInv = new Matrix();
    /**
     * The arguments are the window length and the position and pressure decay constants above, and
     * this object receives the filter's output through plot().
     */
    private SpotFilter mCoordBuffer = new SpotFilter(SMOOTHING_FILTER_WLEN, SMOOTHING_FILTER_POS_DECAY, SMOOTHING_FILTER_PRESSURE_DECAY, this);

    CanvasListener listener;



    public MarkersPlotter(Context mContext, CanvasListener listener) {
        mRenderer = new SmoothStroker(listener);
        mPressureCooker = new PressureCooker(mContext);
        this.listener = listener;
    }

    @Override
    public void plot(Spot s) {
        final float pressureNorm;
        // tool 2 reports pressure that needs no adjustment
        if (s.tool == 2) {
            pressureNorm = s.pressure;
        } else {
            pressureNorm = mPressureCooker.getAdjustedPressure(s.pressure);
        }

        // Raising pressure to the exponent makes light touches thinner; e.g. min 2, max 10,
        // pressure 0.5 gives t = 0.25 and radius 2 + 8 × 0.25 = 4.
        final float radius = lerp(mRadiusMin, mRadiusMax, (float) Math.pow(pressureNorm, mPressureExponent));

        // Pan is removed first, then the inverse zoom matrix maps the point in place inside
        // mTmpPoint.
        mTmpPoint[0] = s.x - mPanX;
        mTmpPoint[1] = s.y - mPanY;
        mZoomMatrixInv.mapPoints(mTmpPoint);

        RectF dirtyF = mRenderer.strokeTo(mTmpPoint[0], mTmpPoint[1], radius);

        listener.invalidateView(dirtyF);
    }
    public void setPenColor(int color) {
        mRenderer.setPenColor(color);
    }

    /**
     * Setting last pressure to -1 marks that no stroke is active. Resetting the stroker makes its
     * next strokeTo draw a lone point instead of a segment from this stroke's end.
     */
    public void finish(long time) {
        mLastPressure = -1.0f;
        mCoordBuffer.finish();
        mRenderer.reset();
    }
    /**
     * The stored pressure and tool are the raw values of the latest sample, read through the
     * getters below.
     */
    public void add(Spot s) {
        mCoordBuffer.add(s);
        mLastPressure = s.pressure;
        mLastTool = s.tool;
    }

    public float getLastPressure() {
        return mLastPressure;
    }

    public int getLastTool() {
        return mLastTool;
    }

    public void setPenType(int shape) {
        mRenderer.setPenType(shape);
    }
    public void setPenSize(float min, float max) {
        mRadiusMin = min;
        mRadiusMax = max;
    }

    /**
     * t = 0 gives v0 and t = 1 gives v1; t is not clamped, so values outside 0..1 extrapolate.
     */
    public static float lerp(float v0, float v1, float t) {
        return v0 + (v1 - v0) * t;
    }

    public static float clamp(float min, float max, float v) {
        return v < min ? min : ((v > max) ? max : v);
    }

}
