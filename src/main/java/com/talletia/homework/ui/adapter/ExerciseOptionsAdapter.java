/*
 * Binds each option of a question into a reusable ExerciseOptionView, setting its content text and
 * a tag label whose form depends on the exercise type code given to the constructor. getView
 * reuses the recycled view when there is one and fills it from getItem. It returns the view even
 * when the option is null or filling it throws.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.ui.view.ExerciseOptionView;
import com.talletia.iwork.framework.utils.LogUtils;

import java.util.List;

/**
 * Exercise Detail Option List Adapter.
 */
public class ExerciseOptionsAdapter extends ArrayAdapter<QuestionOptionEntity> {

    private static final String TAG = LogUtils.makeLogTag(ExerciseOptionsAdapter.class);
    String mExerciseType;
    Context mContext;

    public ExerciseOptionsAdapter(Context context, int resource, List<QuestionOptionEntity> objects, String exerciseType) {
        super(context, resource, objects);
        mExerciseType = exerciseType;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseOptionView item;
        if (convertView == null) {
            item = new ExerciseOptionView(mContext);
        } else {
            item = (ExerciseOptionView) convertView;
        }
        QuestionOptionEntity option = getItem(position);
        if (option != null) {
            try {
                String content = option.getItemContent();
                String tagText = "";
                // For type "3" the tag is derived only when the option has no letter: item index 1
                // gives "A" and any other index gives "B". An option that has a letter keeps an
                // empty tag.
                if ("3".equals(mExerciseType)) {
                    if (TextUtils.isEmpty(option.getLetter())) {
                        if (option.getItemIndex() == 1) {
                            tagText = String.format(mContext.getString(R.string.question_option_tag), "A");
                        } else {
                            tagText = String.format(mContext.getString(R.string.question_option_tag), "B");
                        }
                    }
                } else {
                    // Other types use the option's own letter. They take the plain tag format when
                    // the content is non-empty and is not the text "null" in any case, and the
                    // no-tag format otherwise; e.g. letter "C" with content "x" uses
                    // question_option_tag.
                    if (!TextUtils.isEmpty(content) && !content.equalsIgnoreCase("null")) {
                        tagText = String.format(mContext.getString(R.string.question_option_tag), option.getLetter());
                    } else {
                        tagText = String.format(mContext.getString(R.string.question_option_no_tag), option.getLetter());
                    }
                }
                item.setText(option.getItemContent());
                item.setRadioText(tagText);
                // Only type "2" switches the view to multiple choice.
                if ("2".equals(mExerciseType)) {
                    item.setMultipleChoice();
                }
            } catch (NumberFormatException ex) {
                // Failures are logged, and the view is returned with whatever was set before the
                // throw.
                LogUtils.LOGE(TAG, ex.getMessage());
            } catch (Exception e) {
                LogUtils.LOGE(TAG, e.getMessage());
            }


        }
        return item;
    }


}
