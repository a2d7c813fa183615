/*
 * Rescales raw pressure against the lowest and highest values this instance has seen so far, and
 * returns 0.5 while that span is under 0.01.
 */
package com.talletia.pen.utils;

import android.content.Context;

/**
 * 手指触摸的压力因设备而异：按到目前为止见过的压力范围把它归一到 0..1。
 */
public class PressureCooker {

    /** 没见过别的值之前假定的范围 */
    private float mPressureMin = 0f;
    private float mPressureMax = 1f;
    private boolean seen;

    public PressureCooker(Context context) {
    }

    public float getAdjustedPressure(float pressure) {
        // The first reading sets both bounds to itself, so it always gets 0.5. After readings of
        // 0.2 and 0.6, a reading of 0.5 gives (0.5 − 0.2) / 0.4 = 0.75.
        if (!seen) {
            seen = true;
            mPressureMin = mPressureMax = pressure;
        } else {
            mPressureMin = Math.min(mPressureMin, pressure);
            mPressureMax = Math.max(mPressureMax, pressure);
        }
        float range = mPressureMax - mPressureMin;
        if (range < 0.01f) {
            return 0.5f;
        }
        return MarkersPlotter.clamp(0f, 1f, (pressure - mPressureMin) / range);
    }
}
