/*
 * Shows each string of the given list as one centred, padded TextView, and reuses a recycled view
 * when the list view offers one.
 */
package com.talletia.knowledgemap.ui.student.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 知识点详情的推荐学习入口: one text cell per entry.
 */
public class RecommendListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> list;

    public RecommendListAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        // The list is kept by reference, so changes to it show after notifyDataSetChanged; a null
        // list makes getCount throw.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextViews for its rows.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            // Gravity and padding are set only when the view is created; a recycled view keeps
            // them and only gets new text.
            int padding = DensityUtil.dip2px(mContext, 12);
            tv.setPadding(padding, padding, padding, padding);
        }
        tv.setText(list.get(position));
        return tv;
    }
}
