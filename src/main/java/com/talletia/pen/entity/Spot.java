/*
 * A plain mutable record of one pen sample with public fields and no checks; SpotFilter builds new
 * ones rather than changing the ones it holds.
 */
package com.talletia.pen.entity;

/**
 * 一个笔迹采样点：位置、压力 (0..1)、时间与工具类型 (MotionEvent.TOOL_TYPE_*，2 为手写笔)。
 */
public class Spot {

    public float x;
    public float y;
    public float pressure;
    public long time;
    public int tool;

    public Spot(float x, float y, float pressure, long time, int tool) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.time = time;
        this.tool = tool;
    }
}
