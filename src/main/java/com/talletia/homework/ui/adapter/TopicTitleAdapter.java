/*
 * Shows one label per question, with text built from the question_num string and position + 1. The
 * row at selectItem is marked: its label is set selected and its indicator image is shown. The
 * selection index and the data list are changed through the two setters.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;

import java.util.ArrayList;
import java.util.List;

public class TopicTitleAdapter extends BaseListAdapter<QuLibListEntity>{

    /**
     * The index of the highlighted row. It starts at 0, so the first question is marked until a
     * caller changes it.
     */
    private int selectItem = 0;


    public TopicTitleAdapter(Context context, List<QuLibListEntity> orders) {
        super(context, orders);

    }


    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.topic_title_item_name, null);
        }
        TextView txt_topic_title = get(convertView, R.id.txt_topic_title);
        ImageView img_current_selet = get(convertView,R.id.img_current_selet);

        txt_topic_title.setText(mContext.getString(R.string.question_num,String.valueOf(position + 1)));

        if (position == selectItem) {
            txt_topic_title.setSelected(true);
            img_current_selet.setVisibility(View.VISIBLE);

        } else {
            txt_topic_title.setSelected(false);
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so labels stay
            // aligned between selected and unselected rows.
            img_current_selet.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the list for the new highlight
     * to show.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }


    /**
     * Replaces the base class list and refreshes. It leaves selectItem unchanged, so the same
     * index stays highlighted in the new data.
     */
    public void setDataList(ArrayList<QuLibListEntity> dataList) {
        this.list = dataList;
        this.notifyDataSetChanged();
    }


}
