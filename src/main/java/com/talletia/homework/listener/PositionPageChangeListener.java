/*
 * Reports when a scroll on a ViewPager comes to rest on the first or last page, by watching
 * scroll-state changes and calling onPreView or onNextView on the supplied callback, if one was
 * given.
 */
package com.talletia.homework.listener;

import android.support.v4.view.ViewPager;

/**
 * 滑动到页首或页尾时的监听
 */
public class PositionPageChangeListener implements ViewPager.OnPageChangeListener {
    ViewPager mViewPager;
    boolean lastPage = false;
    boolean firstPage = false;
    PositionPagerListener mListener;

    public PositionPageChangeListener(ViewPager vp, PositionPagerListener listener) {
        mViewPager = vp;
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // SETTLING sets both flags, so the IDLE that follows fires nothing. DRAGGING clears them,
        // so an IDLE that comes straight after a drag, with no settling in between, can fire at an
        // end page.
        switch (arg0) {
            case ViewPager.SCROLL_STATE_SETTLING:
                lastPage = true;
                firstPage = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                lastPage = false;
                firstPage = false;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                int curPageId = mViewPager.getCurrentItem();
                int pageCount = mViewPager.getAdapter().getCount();
                // Example: with 5 pages, an idle on item 0 calls onPreView and an idle on item 4
                // calls onNextView. With a single page both tests hold, but only onPreView fires,
                // because the first match breaks out.
                if (curPageId == 0 && !firstPage) {
                    firstPage = true;
                    if (mListener != null) {
                        mListener.onPreView();
                    }
                    break;
                }
                if (curPageId == (pageCount - 1) && !lastPage) {
                    lastPage = true;
                    if (mListener != null) {
                        mListener.onNextView();
                    }
                    break;
                }
                break;
            default:
                break;
        }
    }

    public interface PositionPagerListener {
        void onNextView();

        void onPreView();
    }
}
