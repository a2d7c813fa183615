package com.talletia.iwork.framework.ui.view;

import android.content.Context;
<<<<<<< HEAD
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
=======
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
>>>>>>> trunk

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
<<<<<<< HEAD
 * A ViewPager in the pull-to-refresh frame whose pull is off: it is never ready to pull from
 * either end, so only the pager's own paging moves.
=======
 * 横向拉动刷新的 ViewPager：在第一页右拉、最后一页左拉时触发；setMode(DISABLED) 时就是普通的 ViewPager。
>>>>>>> trunk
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
<<<<<<< HEAD
        // The fragment adapters add their pages to the pager by its id.
        viewPager.setId(View.generateViewId());
=======
        viewPager.setId(generateViewId());
>>>>>>> trunk
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
<<<<<<< HEAD
        return false;
=======
        return getRefreshableView().getAdapter() != null && getRefreshableView().getCurrentItem() == 0;
>>>>>>> trunk
    }

    @Override
    protected boolean isReadyForPullEnd() {
<<<<<<< HEAD
        return false;
=======
        PagerAdapter adapter = getRefreshableView().getAdapter();
        return adapter != null && getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
>>>>>>> trunk
    }
}
