/*
 * Wraps a RecyclerView row and caches its child views by id, so findViewById runs only the first
 * time an id is requested. An id that is not found is cached as null and searched again on the
 * next call.
 */
package com.talletia.homework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views;// 用于存放子view
    private View convertView;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
        convertView = itemView;
    }

    /**
     * The cast is unchecked, so requesting the wrong view type fails with ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int viewId) { // 如果缓存中没有，则findviewbyid，并添加到缓存当中
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }
}
