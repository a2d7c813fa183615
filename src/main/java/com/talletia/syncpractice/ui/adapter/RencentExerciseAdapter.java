/*
 * Fills compact rows for recent exercise results: accuracy as a whole percentage, right answers
 * over total questions, time spent and completion time. Rows are recycled without a holder, so the
 * four TextViews are looked up again on every call. The time-spent text comes from comma-separated
 * parts with leading zeros trimmed, and the first nonzero part chooses the format.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;

import java.util.List;

public class RencentExerciseAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> lists;
	private String tvUserTime;

	public RencentExerciseAdapter(Context context, List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> queryMyExerciseResultItems) {
		this.context = context;
		this.lists = queryMyExerciseResultItems;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than the list entry, so the result is an Integer.
		return arg0;
	}
	
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View view, ViewGroup arg2) {
		QueryMyExerciseResultEntity.QueryMyExerciseResultItems item = lists.get(index);
		if (view == null) {
			view = inflater.inflate(R.layout.practice_recent_excercise_list_item, null);
		}
		
		view.setBackgroundResource(R.color.exercise_text_color);
		TextView correct_rate = (TextView) view.findViewById(R.id.tv_correct_rate);
		TextView answer_count = (TextView) view.findViewById(R.id.tv_answer_count);
		TextView used_time = (TextView) view.findViewById(R.id.tv_used_time);
		TextView tv_completion_time = (TextView) view.findViewById(R.id.tv_completion_time);
		// %.0f rounds to a whole number and %% adds the percent sign, so an accuracy of 83.6 shows
		// as 84%.
		correct_rate.setText(String.format("%.0f%%", item.getAccuracy()));
		// Shown as right over total, so 7 right of 10 gives 7/10.
		answer_count.setText(item.getRightNum()+"/"+item.getQuestionNum());
		tvUserTime = item.getUseTime();
		if (TextUtils.isEmpty(tvUserTime)) {
			tvUserTime = "--";
			used_time.setText(tvUserTime);
		} else {
			// use time is comma separated: [hour,]minute,second
			String[] array = tvUserTime.split(",");
			String hour = array.length == 3 ? array[0] : "0", minute, second;
			// A zero hour in a three-part value is dropped, so minute and second sit at indexes 0
			// and 1 as in a two-part value.
			if (array.length == 3 && Integer.valueOf(hour) <= 0) {
				array = new String[] { array[1], array[2] };
			}
			if (Integer.valueOf(hour) > 0) {
				if (hour.indexOf("0") == 0) {
					hour = hour.substring(1);
				}
				if (array[1].indexOf("0") == 0) {
					minute = array[1].substring(1);
				} else {
					minute = array[1];
				}
				if (array[2].indexOf("0") == 0) {
					second = array[2].substring(1);
				} else {
					second = array[2];
				}
				used_time.setText(String.format(
						context.getString(R.string.exercise_recent_hour), hour,
						minute, second));
			} else if (Integer.valueOf(array[0]) > 0) {
				if (array[0].indexOf("0") == 0) {
					minute = array[0].substring(1);
				} else {
					minute = array[0];
				}
				if (array[1].indexOf("0") == 0) {
					second = array[1].substring(1);
				} else {
					second = array[1];
				}
				used_time.setText(String
						.format(context
								.getString(R.string.exercise_recent_no_hour),
								minute, second));
			} else {
				if (array[1].indexOf("0") == 0) {
					second = array[1].substring(1);
				} else {
					second = array[1];
				}
				used_time.setText(String
						.format(context
								.getString(R.string.exercise_recent_no_minute),
								second));
			}
		}
		// Completion time drops everything from its last colon, so 10:15:30 shows as 10:15, and an
		// empty value shows as --.
		tv_completion_time.setText(TextUtils.isEmpty(item.getUpdateTime())?"--":item.getUpdateTime().substring(0,item.getUpdateTime().lastIndexOf(":")));
		return view;
	}

}
