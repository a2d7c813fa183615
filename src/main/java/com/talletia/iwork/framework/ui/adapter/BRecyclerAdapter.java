/*
 * Supplies a RecyclerView with rows from a list of T: item views come from the subclass's
 * onCreateVHolder, and each bind first lets the holder fill itself with onBindData and then calls
 * the adapter's own onBindData with the same position and model, so adapter-level work runs last.
 */
package com.talletia.iwork.framework.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：子类建条目 (onCreateVHolder) 并绑定数据 (onBindData)。
 */
public abstract class BRecyclerAdapter<T> extends RecyclerView.Adapter<BRecyclerViewHolder<T>> {

    protected final Activity mActivity;

    /**
     * Kept as the reference passed in, not a copy; it may be null through the two-argument
     * constructor.
     */
    protected List<T> mData;

    public BRecyclerAdapter(Activity context) {
        this(new ArrayList<T>(), context);
    }

    public BRecyclerAdapter(List<T> data, Activity context) {
        this.mData = data;
        this.mActivity = context;
    }

    public abstract BRecyclerViewHolder<T> onCreateVHolder(ViewGroup parent, int viewType);

    public abstract void onBindData(BRecyclerViewHolder<T> holder, int position, T model);

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params while
     * leaving the attaching to RecyclerView.
     */
    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mActivity).inflate(layoutId, parent, false);
    }

    @Override
    public BRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateVHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BRecyclerViewHolder<T> holder, int position) {
        T model = mData.get(position);
        holder.onBindData(position, model);
        onBindData(holder, position, model);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
