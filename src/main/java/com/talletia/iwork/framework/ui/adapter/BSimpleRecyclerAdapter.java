/*
 * Recycler adapter base where subclasses only choose a layout per view type and bind models in the
 * adapter. Holders are plain wrappers around the inflated layout.
 */
package com.talletia.iwork.framework.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BSimpleRecyclerAdapter<T> extends BRecyclerAdapter<T> {

	public BSimpleRecyclerAdapter(Activity context) {
		super(context);
	}

	public BSimpleRecyclerAdapter(List<T> data, Activity context) {
		super(data, context);
	}

	@Override
	public BRecyclerViewHolder<T> onCreateVHolder(ViewGroup parent, int viewType) {
		int layout = getLayoutId(parent, viewType);

		View view = inflate(layout, parent);

		// The holder's own onBindData is left empty; binding for this adapter goes through the
		// abstract adapter-level onBindData instead.
		BRecyclerViewHolder<T> holder = new BRecyclerViewHolder<T>(view) {
			@Override
			public void onBindData(int position, T model) {

			}
		};

		return holder;
	}

	@Override
	public abstract void onBindData(BRecyclerViewHolder<T> holder, int position, T model);

	public abstract int getLayoutId(ViewGroup parent, int viewType);
}
