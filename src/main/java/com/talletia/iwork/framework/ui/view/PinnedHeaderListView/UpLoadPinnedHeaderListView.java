/*
 * ListView that listens to its own scrolling to ask for the next page once the end comes into
 * view, and watches raw touch positions to ask for a refresh when a gesture that ends at the top
 * moved down far enough. The loading and refreshing flags block repeat requests until the caller
 * answers with stopLoadMore or stopRefresh.
 */
package com.talletia.iwork.framework.ui.view.PinnedHeaderListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.iwork.framework.R;

/**
 * 分组列表：在顶部下拉刷新、滑到底部加载下一页 (IXListViewListener)。
 */
public class UpLoadPinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 下拉超过这么多像素松手即刷新 */
    private static final int PULL_DISTANCE_DP = 60;

    private final TextView footer;

    private IXListViewListener listener;

    private boolean pullLoadEnable;

    private boolean pullRefreshEnable;

    private boolean loading;

    private boolean refreshing;

    private float downY = -1;

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        // Added as a non-selectable footer in the constructor, before any adapter is set, and
        // hidden until setPullLoadEnable(true).
        addFooterView(footer, null, false);
        setOnScrollListener(this);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setText(R.string.load_more);
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void stopLoadMore() {
        loading = false;
        if (pullLoadEnable) {
            footer.setText(R.string.load_more);
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift with no recorded down counts as no pull; downY is reset so the next
                // gesture starts fresh.
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                downY = -1;
                if (pullRefreshEnable && !refreshing && listener != null && isAtTop()
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    listener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as being at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer is itself counted in totalItemCount, so more than one means at least one real
        // row before a load can start.
        if (pullLoadEnable && !loading && listener != null && totalItemCount > 1
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            footer.setText(R.string.load_loading);
            listener.onLoadMore();
        }
    }
}
