/*
 * List adapter for recommended publishing times that draws each entry's label and marks the row
 * whose entity is flagged selected.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.assignwork.entity.RecommenderDateEntity;
import com.talletia.homework.R;

import java.util.List;

/**
 * 推荐发布时间列表，选中的一行用主题色。
 */
public class RecommenderTimeAdapter extends BaseListAdapter<RecommenderDateEntity> {

    public RecommenderTimeAdapter(Context context, List<RecommenderDateEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the text and the selected state are both set again on every bind;
        // otherwise a reused row would keep a stale highlight.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recommender_time, parent, false);
        }
        TextView txtTime = get(convertView, R.id.txt_recommender_time);
        txtTime.setText(getItem(position).getStrTime());
        txtTime.setSelected(getItem(position).isSelected());
        return convertView;
    }
}
