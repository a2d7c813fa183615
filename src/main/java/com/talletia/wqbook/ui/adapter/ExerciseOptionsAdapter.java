/*
 * Binds each exercise option to an ExerciseOptionView, showing its content and a tag built from
 * the question_option_tag format. Types 2 and 3 are handled specially: type 3 labels options A or
 * B by item index when the letter is empty, and type 2 turns on multiple choice for options that
 * have content. getSelectOptions joins the letters of the selected options in list order, e.g.
 * selected A and C gives "AC".
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.ui.view.ExerciseOptionView;

import java.util.List;

public class ExerciseOptionsAdapter extends ArrayAdapter<QuestionOptionEntity> {

	private final static String TAG = LogUtils.makeLogTag(ExerciseOptionsAdapter.class);

	private List<QuestionOptionEntity> options;
	private Context mContext;
	private int type;
	/**
	 * Exercise type given at construction. getView checks only the values 2 and 3.
	 */
	final int mExerciseType;


	public ExerciseOptionsAdapter(Context context, int resource, List<QuestionOptionEntity> objects, int exercisesType) {
		super(context, resource, objects);
		mExerciseType = exercisesType;
		mContext = context;
		options = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ExerciseOptionView item;
		if (convertView == null) {
			item = new ExerciseOptionView(mContext);
		} else {
			// Each row is a single ExerciseOptionView, so a recycled view is reused directly
			// without a holder.
			item = (ExerciseOptionView) convertView;
		}
		final QuestionOptionEntity option = getItem(position);
		if (option != null) {
			try {
				String itemContent = option.getItemContent();
				if(!TextUtils.isEmpty(itemContent)) {
					item.setText(itemContent);
				} else {
					// loadHtml skips an empty string, so a blank page clears a recycled row.
					item.setText(" ");
				}
				String tag = "";
				// For type 3, an empty letter gives "A" when itemIndex is 1 and "B" for any other
				// index. An option with a letter keeps an empty tag. Other types always use the
				// letter.
				if (mExerciseType == 3) {
					if (TextUtils.isEmpty(option.getLetter())) {
						if (option.getItemIndex() == 1) {
							tag = String.format(mContext.getString(R.string.question_option_tag), "A");
						} else {
							tag = String.format(mContext.getString(R.string.question_option_tag), "B");
						}
					}
				} else {
					tag = String.format(mContext.getString(R.string.question_option_tag), option.getLetter());
				}
				item.setRadioText(tag);
				// Multiple-choice styling is turned on only for type 2 options that have content.
				if(!TextUtils.isEmpty(itemContent)){
					if (mExerciseType == 2) {
						item.setMultipleChoice();
					}
				}
			} catch (NumberFormatException e) {
				LogUtils.LOGE(TAG, e.getMessage());
			} catch (Exception e) {
				LogUtils.LOGE(TAG, e.getMessage());
			}
		}
		return item;
	}

	/**
	 * Reads the same list that was passed to ArrayAdapter, so selection flags set on those
	 * entities are seen here. Returns "" when nothing is selected.
	 */
	public String getSelectOptions() {
		StringBuilder sb = new StringBuilder();
		for (QuestionOptionEntity item : options) {
			if (item.isSelected()) {
				sb.append(item.getLetter());
			}
		}
		return sb.toString();
	}

	public void setType(int type) {
		this.type = type;
	}
}
