/*
 * A drawing surface that keeps its ink in an offscreen ARGB bitmap the size of the view. Touch
 * samples, including the historical ones batched into each event, go to MarkersPlotter, which
 * draws back into that bitmap through the CanvasListener methods and asks for a repaint; onDraw
 * then copies the bitmap to the screen. Eraser mode switches the plotter to color 0 and a fixed
 * size but keeps the pen settings, so cancelEraserToolType can restore them. Before the first
 * non-zero size there is no bitmap: touches are ignored, and a signature passed in is held until a
 * size arrives.
 */
package com.talletia.pen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talletia.pen.entity.Spot;
import com.talletia.pen.listener.CanvasListener;
import com.talletia.pen.utils.MarkersPlotter;

/**
 * 手写板：触摸 (或手写笔) 的轨迹经 MarkersPlotter 平滑后画在一张透明位图上。
 * 颜色 0 即橡皮擦。hasDrawRecord 表示上次 resetRecordChangedState / clear 之后又写过。
 */
public class ZoomPenView extends View implements CanvasListener {

    /**
     * Built with this view as its CanvasListener, so whatever it draws lands in mCanvas.
     */
    private final MarkersPlotter mPlotter;

    /**
     * mBitmap and mCanvas stay null until onSizeChanged gets a non-zero size; mPendingSignature
     * holds a bitmap handed over before then.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Bitmap mPendingSignature;

    /**
     * The pen settings are kept here apart from the plotter so that leaving eraser mode can apply
     * them again; mEraserSize is a diameter.
     */
    private int mPenColor = Color.BLACK;
    private float mPenMin = 1, mPenMax = 7;
    private int mEraserSize = 50;
    private boolean mErasing;

    /**
     * Set by every touch event this view handles, including a bare tap, and cleared only by clear
     * and resetRecordChangedState.
     */
    private boolean mRecordChanged;
    /**
     * Only stored and returned; onTouchEvent reads the tool from each event instead.
     */
    private int mToolType;

    public ZoomPenView(Context context) {
        this(context, null);
    }

    public ZoomPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlotter = new MarkersPlotter(context, this);
        // Pushes the defaults so the plotter draws black with a radius of 1 to 7 before any setter
        // runs.
        mPlotter.setPenColor(mPenColor);
        mPlotter.setPenSize(mPenMin, mPenMax);
    }

    public void setPenColor(int color) {
        mPenColor = color;
        // While erasing, the new color is only remembered; it takes effect when the eraser is
        // cancelled.
        if (!mErasing) {
            mPlotter.setPenColor(color);
        }
    }

    /** 笔迹半径随压力在 min 与 max 之间 */
    public void setPenSize(float min, float max) {
        mPenMin = min;
        mPenMax = max;
        if (!mErasing) {
            mPlotter.setPenSize(min, max);
        }
    }

    /** 橡皮擦的直径 (像素) */
    public void setEraserPenSize(int size) {
        mEraserSize = size;
        if (mErasing) {
            // Min and max are both half the diameter, so the eraser ignores pressure: size 50
            // gives radius 25 at any pressure.
            mPlotter.setPenSize(size / 2f, size / 2f);
        }
    }

    public void setEraserPen() {
        mErasing = true;
        mPlotter.setPenColor(0);
        mPlotter.setPenSize(mEraserSize / 2f, mEraserSize / 2f);
    }

    public void cancelEraserToolType() {
        mErasing = false;
        mPlotter.setPenColor(mPenColor);
        mPlotter.setPenSize(mPenMin, mPenMax);
    }

    public int getToolType() {
        return mToolType;
    }

    public void setToolType(int toolType) {
        mToolType = toolType;
    }

    /** 清空笔迹 */
    public void clear() {
        if (mCanvas != null) {
            // CLEAR mode makes every pixel transparent whatever color is passed; the bitmap keeps
            // its size.
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        // Also drops a signature that is waiting for a size, so it will not appear after layout.
        mPendingSignature = null;
        mRecordChanged = false;
        invalidate();
    }

    /** 把保存过的笔迹画回来 (铺满本控件) */
    public void setSignatureBitmap(Bitmap bitmap) {
        if (mCanvas == null) {
            // A later call before layout replaces an earlier pending bitmap.
            mPendingSignature = bitmap;
            return;
        }
        // A null source rect takes the whole bitmap and stretches it over the whole view: a
        // 200×100 signature fills a 400×300 view. It is drawn over the existing ink, not in place
        // of it.
        mCanvas.drawBitmap(bitmap, null, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), null);
        invalidate();
    }

    /** 当前笔迹的一份拷贝 (调用方会回收它) */
    public Bitmap getCanvasBitmap() {
        // The copy is immutable and does not change with later strokes; the result is null before
        // the first size.
        return mBitmap == null ? null : mBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public boolean hasDrawRecord() {
        return mRecordChanged;
    }

    public void resetRecordChangedState() {
        mRecordChanged = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped, so the current bitmap and canvas stay in use.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mBitmap;
        // The old ink is drawn at the origin without scaling, so shrinking the view cuts off the
        // right and bottom, and growing it leaves the new area empty.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
        }
        if (mPendingSignature != null) {
            Bitmap signature = mPendingSignature;
            // The field is cleared before the call so that setSignatureBitmap, which now has a
            // canvas, draws the bitmap instead of storing it again.
            mPendingSignature = null;
            setSignatureBitmap(signature);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanvas == null) {
            // Returning false on the down event means Android sends the rest of that gesture
            // elsewhere.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps parents such as scrolling containers from taking over the gesture once it has
            // started here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The tool type of the first pointer is used for every sample, and only that pointer's
        // coordinates are read.
        int tool = event.getToolType(0);
        // Historical samples are the positions batched since the last event, oldest first. Adding
        // them before the current one keeps the stroke in time order.
        for (int i = 0; i < event.getHistorySize(); i++) {
            mPlotter.add(new Spot(event.getHistoricalX(i), event.getHistoricalY(i),
                    event.getHistoricalPressure(i), event.getHistoricalEventTime(i), tool));
        }
        mPlotter.add(new Spot(event.getX(), event.getY(), event.getPressure(), event.getEventTime(), tool));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Ends the stroke only after its final point has been added.
            mPlotter.finish(event.getEventTime());
        }
        mRecordChanged = true;
        return true;
    }

    @Override
    public void invalidateView(RectF dirty) {
        // Repaints the whole view; the dirty rectangle is not used.
        invalidate();
    }

    @Override
    public void drawCircle(float centerX, float centerY, float radius, Paint paint) {
        // These draw into the offscreen canvas and need it to exist; onTouchEvent's null check
        // ensures that for plotting driven by touch.
        mCanvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        mCanvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void drawColor(int color, PorterDuff.Mode mode) {
        mCanvas.drawColor(color, mode);
    }
}
