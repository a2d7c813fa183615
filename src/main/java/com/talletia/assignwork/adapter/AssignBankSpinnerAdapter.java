/*
 * Spinner adapter that shows one text row per string and colours only the selected row with
 * iwork_color. The selected row is given as the row index written as text. An empty or null
 * selection becomes "0", so the first row is highlighted. A non-numeric selection highlights no
 * row.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.List;

/**
 * 题库筛选下拉（题型、难度、来源）。selected 为选中行的序号文字，"" 为第一行。
 */
public class AssignBankSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private int mResource;
    private List<String> mItems;
    private String mSelected;

    public AssignBankSpinnerAdapter(Context context, int resource, List<String> items, String selected) {
        mContext = context;
        mResource = resource;
        mItems = items;
        mSelected = TextUtils.isEmpty(selected) ? "0" : selected;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, because both recycled and inflated views are
        // cast to it. For example, with mSelected "2" the third row (position 2) gets iwork_color
        // and every other row gets msg_content_color.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mResource, parent, false));
        textView.setText(mItems.get(position));
        textView.setTextColor(mContext.getResources().getColor(
                mSelected.equals(String.valueOf(position)) ? R.color.iwork_color : R.color.msg_content_color));
        return textView;
    }
}
