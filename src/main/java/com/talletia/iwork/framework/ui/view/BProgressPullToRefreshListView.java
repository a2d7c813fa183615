/*
 * Pull-to-refresh list view that keeps the library's list behaviour and constructors and only
 * replaces its loading indicators with BProgressLoadingLayout.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class BProgressPullToRefreshListView extends PullToRefreshListView {
	public BProgressPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BProgressPullToRefreshListView(Context context, Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
	}

	public BProgressPullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public BProgressPullToRefreshListView(Context context) {
		super(context);
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		// Factory hook the library calls when it needs a loading indicator. The mode and styled
		// attributes it supplies are passed through unchanged, together with this view's scroll
		// direction, so the custom layout sees the same settings the default one would.
		return new BProgressLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
	}
}
