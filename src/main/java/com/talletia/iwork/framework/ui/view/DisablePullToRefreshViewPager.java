/*
 * Puts a ViewPager inside the library's pull-to-refresh base with horizontal pulls, allowing a
 * pull at the start only on the first page and at the end only on the last page, and neither until
 * an adapter is set.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 横向拉动刷新的 ViewPager：在第一页右拉、最后一页左拉时触发；setMode(DISABLED) 时就是普通的 ViewPager。
 */
public class DisablePullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public DisablePullToRefreshViewPager(Context context) {
        super(context);
    }

    public DisablePullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager viewPager = new ViewPager(context, attrs);
        // A generated id keeps several of these views from sharing one id when their state is
        // saved.
        viewPager.setId(generateViewId());
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getAdapter() != null && getRefreshableView().getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        PagerAdapter adapter = getRefreshableView().getAdapter();
        // With an empty adapter the last index is -1, so only the start side is ready.
        return adapter != null && getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
    }
}
