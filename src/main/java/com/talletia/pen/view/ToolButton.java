/*
 * A clickable custom view for a drawing toolbar. A click, or click(), marks the button active and
 * repaints it, and, if a callback has been set, lets the subclass report its choice through
 * ToolCallback. SwatchButton reads its color from layout attributes, reports it as the pen color,
 * and draws a filled dot with a gray ring while active. ZoomToolButton reports zoom mode. Nothing
 * in these classes calls deactivate, so a button stays marked active until some outside code
 * deactivates it.
 */
package com.talletia.pen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.iwork.framework.R;

/**
 * 手写工具栏上的按钮：点一下即激活，并通过 ToolCallback 告诉工具栏选了什么。
 */
public abstract class ToolButton extends View implements View.OnClickListener {

    /**
     * Receives a tool choice; each method takes the button that made it as its first argument. Of
     * the buttons here, only setPenColor and setZoomMode are ever called.
     */
    public interface ToolCallback {
        void setPenMode(ToolButton tool, float minSize, float maxSize);

        void setPenColor(ToolButton tool, int color);

        void setPenType(ToolButton tool, int penType);

        void setBackgroundColor(ToolButton tool, int color);

        void setZoomMode(ToolButton tool);

        void resetZoom(ToolButton tool);

        void restore(ToolButton tool);
    }

    protected ToolCallback mCallback;

    /**
     * Read by subclasses' onDraw to show the selected state; activate and deactivate repaint after
     * changing it.
     */
    protected boolean mActive;

    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
    }

    public void setCallback(ToolCallback callback) {
        mCallback = callback;
    }

    /** 同点击一下 */
    public void click() {
        // Runs the same path as a touch, including activation when no callback has been set.
        onClick(this);
    }

    public void activate() {
        mActive = true;
        invalidate();
    }

    public void deactivate() {
        mActive = false;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // Activation comes before the callback and happens even without one, so a button clicked
        // before setCallback looks selected but reports nothing.
        activate();
        if (mCallback != null) {
            onActivated(mCallback);
        }
    }

    /** 激活后通知工具栏 */
    protected abstract void onActivated(ToolCallback callback);

    /** 选颜色：布局里用 app:color 给出颜色，选中时外面加一圈 */
    public static class SwatchButton extends ToolButton {

        /**
         * Public and not watched: changing it alters what the next click reports, but nothing here
         * repaints the view on that change.
         */
        public int color;

        /**
         * One Paint serves both the fill and the ring, so onDraw sets style and color again before
         * each shape.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SwatchButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolButton);
            // Defaults to black when the attribute is missing; the read must come before recycle
            // hands the TypedArray back.
            color = a.getColor(R.styleable.ToolButton_color, Color.BLACK);
            a.recycle();
        }

        @Override
        protected void onActivated(ToolCallback callback) {
            callback.setPenColor(this, color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Sizes are fractions of half the shorter side. In a 100×80 view r is 40, the dot
            // radius is 24, the ring radius is 34, and the ring stroke is 4.8.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.6f, paint);
            if (mActive) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(r * 0.12f);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.85f, paint);
            }
        }
    }

    /** 缩放模式 */
    public static class ZoomToolButton extends ToolButton {

        /**
         * It has no onDraw of its own, so the active state is not drawn; only the view's
         * background, if any, shows.
         */
        public ZoomToolButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onActivated(ToolCallback callback) {
            callback.setZoomMode(this);
        }
    }
}
