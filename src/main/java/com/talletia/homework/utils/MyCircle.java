/*
 * A circle outline centred at the press point, whose radius follows the finger: move stores the
 * latest point and draw uses its distance from the centre.
 */
package com.talletia.homework.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆圈（圆心为起点）：从按下处画到移动到的位置。
 */
public class MyCircle extends Action {
    private final float startX, startY;
    private float stopX, stopY;
    private final int size;
    /**
     * Stop starts at the press point, so the radius is 0 until the first move.
     */
    MyCircle(float x, float y, int size, int color) {
        super(color);
        this.startX = x;
        this.startY = y;
        this.stopX = x;
        this.stopY = y;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(startX, startY, radius(), stroke(Paint.Style.STROKE));
    }

    @Override
    public void move(float x, float y) {
        stopX = x;
        stopY = y;
    }

    private Paint stroke(Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        // The width is in raw pixels, not scaled by density as in MyPath.
        paint.setStrokeWidth(size);
        return paint;
    }

    private float radius() {
        // Press (10,10), then move to (13,14): radius is hypot(3,4) = 5.
        return (float) Math.hypot(stopX - startX, stopY - startY);
    }
}
