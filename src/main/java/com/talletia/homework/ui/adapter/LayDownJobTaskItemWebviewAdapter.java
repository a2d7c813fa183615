/*
 * Renders option rows the same way LayDownJobTaskItemAdapter does, with the same row layout and
 * the same letter prefixes drawn from each option's item index.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.LayeringExercises;

import java.util.List;

public class LayDownJobTaskItemWebviewAdapter extends BaseListAdapter<LayeringExercises.EduQuestionBean.ItemListBean> {
    public LayDownJobTaskItemWebviewAdapter(Context context, List<LayeringExercises.EduQuestionBean.ItemListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only a null view is inflated, so each bind must set the text again, and every branch
            // below does so.
            view = mInflater.inflate(R.layout.item_lay_down_job_item_task, null);
        }
        TextView tv_task_item = get(view, R.id.tv_task_item);
        // Item index 1 to 4 maps to the letters A to D. Any other index shows the content without a letter.
        if (getList().get(position).getItemIndex()==1){
            // Example: item index 3 with content x shows "C. x".
            tv_task_item.setText( "A. "+getList().get(position).getItemContent());
        }else if (getList().get(position).getItemIndex()==2){
            tv_task_item.setText( "B. "+getList().get(position).getItemContent());
        }else if (getList().get(position).getItemIndex()==3){
            tv_task_item.setText( "C. "+getList().get(position).getItemContent());
        }else if (getList().get(position).getItemIndex()==4){
            tv_task_item.setText( "D. "+getList().get(position).getItemContent());
        }else {
            // The content is passed here as it is, so a null content reaches setText unchanged
            // rather than as the word null.
            tv_task_item.setText(getList().get(position).getItemContent());
        }
        return view;
    }
}
