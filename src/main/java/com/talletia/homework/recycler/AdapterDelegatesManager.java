/*
 * Registers delegates by their view type and routes RecyclerView calls to them. getItemViewType
 * asks each delegate in turn, while creating and binding look a delegate up by the view type that
 * call returned.
 */
package com.talletia.homework.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Hands each row of a RecyclerView to the first delegate whose isForViewType takes it.
 */
public class AdapterDelegatesManager<T> {
    /**
     * Keyed by view type, so adding a second delegate with the same type replaces the first.
     */
    private final SparseArray<AdapterDelegate<T>> delegates = new SparseArray<AdapterDelegate<T>>();

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        delegates.put(delegate.getItemViewType(), delegate);
        return this;
    }

    /**
     * Delegates are asked in SparseArray key order, not in the order they were added. With types 2
     * and then 1 added, the type-1 delegate is asked first.
     */
    public int getItemViewType(T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every row must be claimed by some delegate, and a row that none claims fails here.
        throw new IllegalArgumentException("No delegate for the item at position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no null check, so a viewType with no registered delegate throws a
        // NullPointerException here.
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }
}
