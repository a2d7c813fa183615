/*
 * Fills one question row per entry: a numbered title, an answer-rate line, a corrected mark and a
 * selection background. The title number comes from the list position, not from the entity. Status
 * "1" hides the rate and shows the corrected icon instead. All binding runs inside one try block,
 * so an exception is printed and the view is returned as far as it got.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeWorkListToMarkEntity;
import com.talletia.homework.utils.StringUtils;

import java.util.List;

/**
 * 习题批改列表
 */
public class TeacherExercisesCorrectionAdapter extends BaseListAdapter<HomeWorkListToMarkEntity.DataEntity> {

    public TeacherExercisesCorrectionAdapter(Context context, List<HomeWorkListToMarkEntity.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_exercisesadapter, null);
            }

            HomeWorkListToMarkEntity.DataEntity stle = list.get(position);

            TextView tv_exercises_question_title = get(convertView, R.id.tv_exercises_question_title);
            TextView tv_exercises_question_detail = get(convertView, R.id.tv_exercises_question_detail);

            ImageView iv_exercises_question_correct = get(convertView, R.id.iv_exercises_question_correct);

            // Numbering is one-based: position 0 shows question 1.
            String questionNum = String.format(mContext.getString(R.string.question_num), String.valueOf(position + 1));
            tv_exercises_question_title.setText(questionNum);

            // An empty accuracy shows "0%". Otherwise the accuracy string is appended exactly as
            // received, with no percent sign added.
            if (StringUtils.isEmpty(stle.getAccuracy())) {
                tv_exercises_question_detail.setText(mContext.getString(R.string.answer_rate) + "0%");
            } else {
                tv_exercises_question_detail.setText(mContext.getString(R.string.answer_rate) + stle.getAccuracy());
            }

            if ("1".equals(stle.getStatus())) {//已批改
                tv_exercises_question_detail.setVisibility(View.GONE);
                iv_exercises_question_correct.setVisibility(View.VISIBLE);
            } else {//未批改
                tv_exercises_question_detail.setVisibility(View.VISIBLE);
                iv_exercises_question_correct.setVisibility(View.GONE);
            }

            // Both branches set a background, so a recycled view never keeps another row's
            // highlight. An is_select of 1 means selected.
            if (stle.getIs_select() == 1) {//选中
                convertView.setBackgroundResource(R.color.list_select);
            } else {//未选中
                convertView.setBackgroundResource(android.R.color.transparent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
