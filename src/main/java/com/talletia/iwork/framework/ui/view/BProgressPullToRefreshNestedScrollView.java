/*
 * Pull-to-refresh wrapper around a NestedScrollView, fixed to vertical pulling and using
 * BProgressLoadingLayout indicators. The library creates the inner view through
 * createRefreshableView. It then asks isReadyForPullStart and isReadyForPullEnd, which read the
 * scroll offset, to decide whether a pull gesture may begin at the top or the bottom.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.talletia.iwork.framework.R;

public class BProgressPullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

	public BProgressPullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BProgressPullToRefreshNestedScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public BProgressPullToRefreshNestedScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public BProgressPullToRefreshNestedScrollView(Context context) {
		super(context);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		return new BProgressLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
	}

	@Override
	protected NestedScrollView createRefreshableView(Context context, AttributeSet attributeSet) {
		NestedScrollView nestedScrollView = new NestedScrollView(context, attributeSet);
		// A fixed id lets Android save and restore the scroll view's state, such as its scroll
		// position.
		nestedScrollView.setId(R.id.scrollview);
		return nestedScrollView;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Only the first child is measured, since a scroll view hosts a single child.
		View scrollViewChild = getRefreshableView().getChildAt(0);
		if (null != scrollViewChild) {
			// Example: with a child 1500 px tall in a wrapper 1000 px tall, pulling from the end
			// is allowed once scrollY reaches 500.
			return getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		// With no child the end pull never starts.
		return false;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Start pull is allowed only at the exact top, scrollY 0.
		return getRefreshableView().getScrollY() == 0;
	}
}
