/*
 * A single dot that jumps to each point move gives; only the last position is drawn.
 */
package com.talletia.homework.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 一个点：画在最后到达的位置。
 */
public class MyPoint extends Action {
    private float x, y;
    MyPoint(float x, float y, int color) {
        super(color);
        this.x = x;
        this.y = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // A default Paint has stroke width 0, so the dot is one hairline pixel.
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void move(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
