/*
 * Contract for one view type in a recycler adapter: it decides whether the item at a position
 * belongs to it, creates the matching holder and binds data to it.
 */
package com.talletia.homework.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 说明:负责某个ViewType对应的ViewHolder
 */
public interface AdapterDelegate<T> {
  boolean isForViewType(@NonNull T items, int position);

  int getItemViewType();

  @NonNull
  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

  void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
