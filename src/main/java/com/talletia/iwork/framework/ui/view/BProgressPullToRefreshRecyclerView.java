/*
 * Variant of BPullToRefreshRecyclerView that keeps its vertical direction, its BRecyclerView and
 * its pull-readiness checks, and swaps only the loading indicators for BProgressLoadingLayout.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class BProgressPullToRefreshRecyclerView extends BPullToRefreshRecyclerView {
	public BProgressPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BProgressPullToRefreshRecyclerView(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
	}

	public BProgressPullToRefreshRecyclerView(Context context, Mode mode) {
		super(context, mode);
	}

	public BProgressPullToRefreshRecyclerView(Context context) {
		super(context);
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode,
			TypedArray attrs) {
		// The direction comes from the parent and is always VERTICAL.
		return new BProgressLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
	}
}
