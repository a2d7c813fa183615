/*
 * Callback through which stroke code draws circles, rectangles and fills onto a host surface,
 * requests a redraw of a dirty region and reads its size.
 */
package com.talletia.pen.listener;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

public interface CanvasListener {

    void invalidateView(RectF dirty);

    void drawCircle(float centerX, float centerY, float radius, Paint paint);

    void drawRect(float left, float top, float right, float bottom, Paint paint);
    void drawColor(int color, PorterDuff.Mode mode);
    int getHeight();
    int getWidth();
}
