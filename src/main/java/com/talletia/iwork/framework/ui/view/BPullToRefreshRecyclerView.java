/*
 * Pull-to-refresh wrapper around BRecyclerView that pulls only vertically and keeps the library's
 * default loading indicators. Pull readiness at each end depends on the item count and on whether
 * the first or last item is completely visible.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class BPullToRefreshRecyclerView extends PullToRefreshBase<BRecyclerView> {

	public BPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BPullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public BPullToRefreshRecyclerView(Context context, Mode mode) {
		super(context, mode);
	}

	public BPullToRefreshRecyclerView(Context context) {
		super(context);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected BRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		BRecyclerView listView;
		listView = new BRecyclerView(context, attrs);
		// The id comes from the pull-to-refresh library's resources, not the app's own.
		listView.setId(R.id.recyclerview);
		return listView;
	}

	@Override
	protected boolean isReadyForPullEnd() {

		int count = getRefreshableView().getItemCount();

		// An empty list, count 0, counts as ready, so an empty view can still be pulled from the
		// end; otherwise isLastItemCompletelyVisible decides.
		return count <= 0 ? true : getRefreshableView().isLastItemCompletelyVisible();
	}

	@Override
	protected boolean isReadyForPullStart() {

		int count = getRefreshableView().getItemCount();

		// Same rule at the top: with no items a refresh pull is always allowed; otherwise
		// isFirstItemCompletelyVisible decides.
		return count <= 0 ? true : getRefreshableView().isFirstItemCompletelyVisible();
	}
}
