/*
 * RecyclerView that starts with a vertical LinearLayoutManager and reports whether its first or
 * last adapter item is fully on screen; both checks answer false once a layout manager that is not
 * linear replaces the default.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新用的 RecyclerView：默认竖向线性排列，能告诉外层首尾是否完整可见。
 */
public class BRecyclerView extends RecyclerView {

    public BRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public int getItemCount() {
        Adapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public boolean isFirstItemCompletelyVisible() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() == 0;
    }

    public boolean isLastItemCompletelyVisible() {
        LayoutManager manager = getLayoutManager();
        // With an empty adapter both sides are -1 (RecyclerView.NO_POSITION and 0 - 1), so an
        // empty list counts as having its last item visible, while the first-item check answers
        // false.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() == getItemCount() - 1;
    }
}
