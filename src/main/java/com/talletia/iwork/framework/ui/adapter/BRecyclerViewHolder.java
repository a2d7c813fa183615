/*
 * Row base class for BRecyclerAdapter, which calls onBindData before its own binding; find looks
 * views up only inside itemView.
 */
package com.talletia.iwork.framework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BRecyclerAdapter 的条目
 */
public abstract class BRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindData(int position, T model);

    protected View find(int id) {
        return itemView.findViewById(id);
    }
}
