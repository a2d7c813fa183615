/*
 * Keeps a parent container from taking over gestures that are mostly horizontal, so a horizontally
 * scrolling child can handle them. On ACTION_DOWN it records the raw screen position, and on each
 * ACTION_MOVE it compares the total distance moved since then. It never consumes events itself.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 自定义layout，解决滑动冲突问题
 * 描述	    解决与水平方向上的viewpager滑动冲突
 */
public class CustomLinearLayout extends LinearLayout {

    int startX;
    int startY;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取手指按下时的坐标
                startX = (int) ev.getRawX();
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //获取手指移动到的坐标
                int mX = (int) ev.getRawX();
                int mY = (int) ev.getRawY();

                //计算移动时在X,Y坐标上的偏移量
                int mLenghX = mX - startX;
                int mLenghY = mY - startY;

                //如果X轴位移大于0且不小于Y轴位移，则说明是水平滚动viewPager，此时需要将父容器（ScrollView）的拦截事件交给子View处理
                if (Math.abs(mLenghX) > 0 && Math
                        .abs(mLenghX) >= Math.abs(mLenghY)) {
                    // The request travels up the parent chain, so every ancestor stops
                    // intercepting until the gesture ends or the request is turned off below.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                //如果Y轴位移大于0且X轴位移小于Y轴位移，则说明竖直方向滚动ScrollView
                //此时需要将ScrollView的拦截事件交给父容器处理
                if (Math.abs(mLenghY) > 0 && Math.abs(mLenghX) < Math.abs(mLenghY)) {
                    // A move with equal distances on both axes counts as horizontal, because the
                    // check above uses >=.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Dispatch always continues normally; this class only changes whether ancestors may
        // intercept.
        return super.dispatchTouchEvent(ev);
    }
}
