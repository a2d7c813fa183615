/*
 * Adds removal by index to the shared list adapter base class.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;

import java.util.List;

/**
 * 列表适配器基类：即 homework 的 BaseListAdapter，另可按位置删除一行。
 */
public abstract class BaseListAdapter<T> extends com.talletia.homework.ui.adapter.BaseListAdapter<T> {

    public BaseListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * An out-of-range position throws from the List. notifyDataSetChanged makes the attached list
     * redraw without the removed row.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
}
