/*
 * A rectangle outline with one corner at the press point and the opposite corner at the latest
 * point move stored; draw orders the corners so a drag in any direction works.
 */
package com.talletia.homework.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 矩形框：从按下处画到移动到的位置。
 */
public class MyRect extends Action {
    private final float startX, startY;
    private float stopX, stopY;
    private final int size;
    MyRect(float x, float y, int size, int color) {
        super(color);
        this.startX = x;
        this.startY = y;
        this.stopX = x;
        this.stopY = y;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas) {
        // Press (50,40), move to (20,70): the outline spans (20,40) to (50,70).
        canvas.drawRect(Math.min(startX, stopX), Math.min(startY, stopY), Math.max(startX, stopX),
                Math.max(startY, stopY), stroke(Paint.Style.STROKE));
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
        // The border width is in raw pixels, not scaled by density as in MyPath.
        paint.setStrokeWidth(size);
        return paint;
    }
}
