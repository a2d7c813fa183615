/*
 * Header or footer for the pull-to-refresh library in which only refreshing and resetting change
 * anything: refreshing swaps the arrow image for the spinning progress, reset swaps it back, and
 * every pull callback is left empty so the image stays still while pulling.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * 下拉刷新的头/尾：拉动时显示箭头，刷新时换成转圈的进度条。
 */
public class BProgressLoadingLayout extends LoadingLayout {

    public BProgressLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    protected int getDefaultDrawableResId() {
        // The library's own flip drawable serves as the image when none is configured.
        return R.drawable.default_ptr_flip;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
        // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift while
        // the progress shows.
        mHeaderImage.setVisibility(View.INVISIBLE);
        mHeaderProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    @Override
    protected void resetImpl() {
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderProgress.setVisibility(View.GONE);
    }
}
