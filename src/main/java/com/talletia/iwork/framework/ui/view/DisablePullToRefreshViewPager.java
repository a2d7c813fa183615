package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A ViewPager in the pull-to-refresh frame whose pull is off: it is never ready to pull from
 * either end, so only the pager's own paging moves.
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
        // The fragment adapters add their pages to the pager by its id.
        viewPager.setId(View.generateViewId());
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
