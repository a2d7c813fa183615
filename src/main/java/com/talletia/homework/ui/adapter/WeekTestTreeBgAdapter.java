/*
 * Shows a list of bitmaps as stacked image rows, one ImageView per bitmap. Callers set the list
 * first, then refresh the list view.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pieces of the weekly tests' tree picture, one under the other.
 */
public class WeekTestTreeBgAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is kept by reference, not copied. It may become null through setDataList, and
     * getCount treats null as empty.
     */
    private List<Bitmap> dataList = new ArrayList<Bitmap>();

    public WeekTestTreeBgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify observers, so a list view shows the new bitmaps only after it is refreshed.
     */
    public void setDataList(List<Bitmap> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when it is an ImageView; otherwise it makes a new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // adjustViewBounds fits the view's bounds to the bitmap's proportions, and FIT_XY
        // stretches the bitmap over those bounds.
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(getItem(position));
        return image;
    }
}
