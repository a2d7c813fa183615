/*
 * Fills the option grid of one previewed question. Each option is labelled by its position from
 * the option_tag string array and is marked selected when its answer flag is "1".
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.assignwork.adapter.BaseListAdapter;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.PicTopicPreviewEntity;

import java.util.List;

public class PreviewPicTopicOptionAdater extends BaseListAdapter<PicTopicPreviewEntity.EduQuestionLibsBean.ItemListBean> {
    private LayoutInflater inflater;
    private Context context;
    private String questionType;

    private String[] optionsStr;

    public PreviewPicTopicOptionAdater(Context context, List<PicTopicPreviewEntity.EduQuestionLibsBean.ItemListBean> list, String type) {
        super(context, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questionType = type;
        // The labels are loaded once here. The option list must be no longer than this array,
        // because each position indexes it directly.
        optionsStr = context.getResources().getStringArray(R.array.option_tag);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_topic_preview_question_option, null);
        }

        TextView tvOpition = (TextView) convertView.findViewById(R.id.tv_choice_name);
        tvOpition.setText(optionsStr[position]);
        // Only an answer of exactly "1" selects the label, so options with answers "0" and "1"
        // mark only the second. The answer must be non-null.
        tvOpition.setSelected(getItem(position).getAnswer().equals("1"));
        return convertView;
    }
}
