/*
 * Wraps a HeaderGridView in the library's adapter-view pull-to-refresh base, pulled vertically,
 * with a BProgressLoadingLayout built for each loading layout the base asks for. The inner grid
 * hands setEmptyView to the wrapper, which can then reach the grid's own empty-view handling
 * through setEmptyViewInternal.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Grid variant of the pull-to-refresh views that share BProgressLoadingLayout.
 */
public class BProgressPullToRefreshGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

    public BProgressPullToRefreshGridView(Context context) {
        super(context);
    }

    public BProgressPullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        HeaderGridView gridView = new InternalGridView(context, attrs);
        // A fixed id from the library's resources lets the grid's state be saved and restored with
        // the wrapper.
        gridView.setId(R.id.gridview);
        return gridView;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return new BProgressLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
    }

    /** 空视图交给外层管理 */
    class InternalGridView extends HeaderGridView implements EmptyViewMethodAccessor {

        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Redirecting here keeps an empty view set on the grid itself under the wrapper's
            // control instead of bypassing it.
            BProgressPullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
