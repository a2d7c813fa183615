/*
 * A free-hand stroke: the Path starts at the press point and each move adds a straight segment to
 * the new point, so every point passed through stays in the line.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 自由线：按下处起，经过每个移动到的点。
 */
public class MyPath extends Action {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MyPath(float x, float y, int size, int color, Context context) {
        super(color);
        path.moveTo(x, y);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Round caps and joins hide the corners between the short segments.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // size is in dp: size 3 at density 2 gives a 6 px stroke.
        paint.setStrokeWidth(size * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void move(float x, float y) {
        path.lineTo(x, y);
    }
}
