/*
 * Pull-to-refresh scroll view that keeps the library's ScrollView handling and constructors and
 * only replaces the loading indicators with BProgressLoadingLayout.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class BProgressPullToRefreshScrollView extends PullToRefreshScrollView {
	public BProgressPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BProgressPullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public BProgressPullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public BProgressPullToRefreshScrollView(Context context) {
		super(context);
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		// The library calls this when building indicators. Its mode and attributes are forwarded
		// together with this view's scroll direction.
		return new BProgressLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
	}
}
