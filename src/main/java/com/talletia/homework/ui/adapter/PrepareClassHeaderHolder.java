/*
 * Holds a section header row's title view, found once when the holder is made so binding can set
 * its text directly.
 */
package com.talletia.homework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talletia.homework.R;

/**
 * The header of a day's previews: its title.
 */
public class PrepareClassHeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public PrepareClassHeaderHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_prepare_class_title);
    }
}
