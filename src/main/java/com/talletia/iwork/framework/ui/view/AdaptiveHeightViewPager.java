/*
 * Measures every page currently attached as a child with an unbounded height, then fixes its own
 * height to the tallest result, and can ask its parent to keep out of the touch gesture while it
 * is swiped.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 高度随页面内容 (取最高的一页) 变化的 ViewPager；可以让外层在滑动时不拦截触摸。
 */
public class AdaptiveHeightViewPager extends NoCacheViewPager {

    /** 为 false 时，按下后请求外层不要拦截本控件的滑动 */
    private boolean parentIntercept = true;

    public AdaptiveHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentIntercept(boolean parentIntercept) {
        this.parentIntercept = parentIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While parentIntercept is false the parent is told not to intercept for the whole
        // gesture, and is released again on UP or CANCEL.
        if (!parentIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(
                    ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the incoming height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
