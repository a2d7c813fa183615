/*
 * Renders a question's answer options as ExerciseOptionView rows, each with the option content and
 * a letter label. The exercise type passed at construction chooses the label format, and type 2
 * also switches each row to multiple choice.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.QuestionOptionEntity;
import com.talletia.syncpractice.ui.view.ExerciseOptionView;

import java.util.List;

public class ExerciseOptionsAdapter extends ArrayAdapter<QuestionOptionEntity> {
    final int mExerciseType;
    private Context mContext;
    private final static String TAG = LogUtils.makeLogTag(QuestionListAdapter.class);

    public ExerciseOptionsAdapter(Context context, int resource, List<QuestionOptionEntity> options, int exerciseType) {
        super(context, resource, options);
        mExerciseType = exerciseType;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseOptionView item;
        // A recycled view is cast straight back, so every row this adapter hands out must be an
        // ExerciseOptionView.
        if (convertView == null)
            item = new ExerciseOptionView(mContext);
        else
            item = (ExerciseOptionView) convertView;

        QuestionOptionEntity option = this.getItem(position);
        if (option != null) {
            try {
                String content = option.getItemContent();
                String s = "";
                // For type 3 a label is built only when the option has no letter: item index 1
                // gets A and any other index gets B. If a letter is present the label stays the
                // empty string.
                if (mExerciseType == 3) {
                    if (TextUtils.isEmpty(option.getLetter())) {
                        if (option.getItemIndex() == 1) {
                            s = String.format(mContext.getString(R.string.question_option_tag), "A");
                        } else {
                            s = String.format(mContext.getString(R.string.question_option_tag), "B");
                        }
                    }
                } else if (!(TextUtils.isEmpty(content) || content.equalsIgnoreCase("null"))) {
                    s = String.format(mContext.getString(R.string.question_option_tag), option.getLetter());
                } else {
                    s = String.format(mContext.getString(R.string.question_option_no_tag), option.getLetter());
                }

                item.setText(option.getItemContent());
                item.setRadioText(s);
                if (mExerciseType == 2) {
                    item.setMultipleChoice();
                }
            } catch (NumberFormatException e) {
                LogUtils.LOGE(TAG, e.getMessage());
            } catch (Exception e) {
                LogUtils.LOGE(TAG, e.getMessage());
            }
        }
        return item;
    }
}
