/*
 * Adds an elastic pull to a ScrollView. When the content is at its top or bottom edge, finger
 * moves shift the single child by 40% of the drag, up to a limit. On release, a page-change
 * listener may claim the pull; otherwise the child is scrolled back to 0 in small timed steps.
 * onInterceptTouchEvent records the start Y, onTouchEvent drives commonOnTouchEvent, and animation
 * hands the return to resetPositionHandler. scrollY, eachStep and handleStop are shared between
 * the touch path and the handler, and a new move clears handleStop, which halts a return already
 * under way.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.talletia.homework.utils.DisplayUtil;

/**
 * @desc 可以处理手势事件的scrollview
 */
public class ScrollViewExt extends ScrollView {

    public static final String TAG = ScrollViewExt.class.getSimpleName();
    float mDownX;
    float mDownY;
    float moveX;
    private static final float SCROLL_RATIO = 0.4f;// 阻尼系数
    private View mView;// 子View
    private float touchY;

    /**
     * Child offset being returned to 0; animation seeds it and each handler step updates it.
     */
    private int scrollY = 0;
    /**
     * True only while a release animation should keep stepping.
     */
    private boolean handleStop = false;
    private int eachStep = 0;

    private int MAX_SCROLL_HEIGHT = 60; // max scroll height, given in dip and converted to px in init()

    public ScrollViewExt(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Reads mContext, which each constructor sets just before calling this.
     */
    public void init() {
        DisplayMetrics dm = mContext.getApplicationContext().getResources().getDisplayMetrics();
        MAX_SCROLL_HEIGHT = DisplayUtil.dip2px(MAX_SCROLL_HEIGHT, dm.scaledDensity);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is pulled. With no child, mView stays null and onTouchEvent skips
        // the elastic handling.
        if (getChildCount() > 0) {
            mView = getChildAt(0);

            // make the child at least as large as this view once it has been measured
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // The listener removes itself on its first call, so the minimum sizes are set
                    // once, from the first measured size.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = getMeasuredHeight();
                    int width = getMeasuredWidth();
                    mView.setMinimumHeight(height);
                    mView.setMinimumWidth(width);
                    return true;
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Interception also sees ACTION_DOWN when a child consumes it, so the starting Y is
            // kept here for the move deltas.
            touchY = ev.getY();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mView != null) {
            commonOnTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void commonOnTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                // deltaY is positive when the finger moves up. A 20 px move up scrolls the child
                // by (int)(20 * 0.4) = 8 px.
                int deltaY = (int) (touchY - nowY);
                touchY = nowY;
                if (isNeedMove()) {
                    int offset = mView.getScrollY();
                    // The limit is checked before the move, so the last move can carry the offset
                    // past MAX_SCROLL_HEIGHT. Once outside it, further moves are ignored until
                    // release.
                    if (offset < MAX_SCROLL_HEIGHT && offset > -MAX_SCROLL_HEIGHT) {
                        mView.scrollBy(0, (int) (deltaY * SCROLL_RATIO));// 滚动阻尼
                        handleStop = false;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mView.getScrollY() != 0) {
                    handleStop = true;
                    animation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @return whether mView should be moved
     */
    private boolean isNeedMove() {
        // mView height
        int viewHight = mView.getMeasuredHeight();
        // scrollview height
        int srollHight = getHeight();
        // offset is this view's largest scroll position. Being at 0 or exactly at offset means the
        // content is at an edge.
        int offset = viewHight - srollHight;
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {// 滚动到顶部或者底部
            return true;
        }
        return false;
    }

    Context mContext;

    /**
     * When a listener returns true, animation leaves the child offset as it is; this puts the
     * offset back to 0 at once.
     */
    public void resetViewScrolly() {
        mView.scrollTo(0, 0);
    }

    /**
     * Notifies the page listener when the child was pulled far enough,
     * otherwise scrolls the child back step by step.
     */
    private void animation() {
        scrollY = mView.getScrollY();
        // A positive offset comes from pulling up at the bottom. If the listener returns true, the
        // offset is kept and no return starts.
        if (scrollY >= MAX_SCROLL_HEIGHT) {//滚动到顶部或底部，触发事件
            if (scrollPageChangeListener != null)
                if (scrollPageChangeListener.onNextPage(this)) {
                    return;
                }
            // eachStep is a tenth of the offset, so 130 px moves 13 px per message, in about 10
            // steps. Offsets under 10 give 0, and the handler then steps by 1 instead.
            eachStep = scrollY / 10;
            resetPositionHandler.sendEmptyMessage(0);

        } else if (scrollY <= -MAX_SCROLL_HEIGHT) {
            if (scrollPageChangeListener != null)
                if (scrollPageChangeListener.onPreviousPage(this))
                    return;
            eachStep = scrollY / 10;
            resetPositionHandler.sendEmptyMessage(0);

        } else {
            //reset to 0
            eachStep = scrollY / 10;
            resetPositionHandler.sendEmptyMessage(0);
        }
    }

    Handler resetPositionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ((scrollY != 0) && handleStop) {
                //back to top step by step
                scrollY = scrollY - (eachStep != 0 ? eachStep : Integer.signum(scrollY));
                // An overshoot past 0 is clamped to exactly 0. The next message then sees scrollY
                // == 0 and ends the loop.
                if ((eachStep < 0 && scrollY > 0) || (eachStep > 0 && scrollY < 0))
                    scrollY = 0;
                mView.scrollTo(0, scrollY);
                // Re-posts every 5 ms until scrollY reaches 0 or handleStop is cleared by a new
                // move.
                sendEmptyMessageDelayed(0, 5);
            }
        }
    };

    public ScrollPageChangeListener getScrollPageChangeListener() {
        return scrollPageChangeListener;
    }

    /**
     * callback event
     *
     * @param scrollPageChangeListener
     */
    public void setScrollPageChangeListener(ScrollPageChangeListener scrollPageChangeListener) {
        this.scrollPageChangeListener = scrollPageChangeListener;
    }

    private ScrollPageChangeListener scrollPageChangeListener;

    /**
     * Each method returns true to claim the pull and leave the child offset as it is; false lets
     * the child spring back.
     */
    public interface ScrollPageChangeListener {

        public boolean onNextPage(ScrollViewExt scrollViewExt);

        public boolean onPreviousPage(ScrollViewExt scrollViewExt);
    }
}
