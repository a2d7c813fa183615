package com.talletia.homework.recycler;

/**
 * An AdapterDelegate that holds its view type, given when it is made.
 */
public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {
    protected final int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
