/*
 * Draws one numbered bubble per question in an adapter view, styled by the Boolean at the same
 * index in the answers list. The offline-mode flag picks which list drives the count and getItem:
 * the answers list when on, the question-ID list when off. setAnswers replaces the list and
 * redraws at once.
 */
package com.talletia.offlineWork.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.ArrayList;

public class AnswerSheetAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> questionIds;
	private ArrayList<Boolean> answers;
	
	private String offTestId;
	public String getOffTestId() {
		return offTestId;
	}

	public void setOffTestId(String offTestId) {
		this.offTestId = offTestId;
	}

	public ArrayList<Boolean> getAnswers() {
		return answers;
	}

	public void setAnswers(ArrayList<Boolean> answers) {
		this.answers = answers;
		notifyDataSetChanged();
	}
	
	public boolean isOffMode() {
		return isOffMode;
	}

	public void setOffMode(boolean isOffMode) {
		this.isOffMode = isOffMode;
	}
	
	private boolean isOffMode = false;
	
	public AnswerSheetAdapter(Context context) {
		this.mContext = context;
	}

	public AnswerSheetAdapter(Context context, ArrayList<String> questionIds) {
		this.mContext = context;
		this.questionIds = questionIds;
	}

	@Override
	public int getCount() {
		// In offline mode the count follows the answers list, otherwise the question IDs; a null
		// list counts as zero rows.
		if (isOffMode) {
			return answers == null ? 0 : answers.size();
		}
		return questionIds == null ? 0 : questionIds.size();
	}

	@Override
	public Object getItem(int i) {
		if (!isOffMode) {
			return  questionIds.get(i);
		}
		return answers.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// Holder pattern: a recycled view carries its cached TextView in the tag, so the lookup by
		// id runs only when a view is first inflated.
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.off_practice_answer_sheet_item,
					null);
			holder.question_num = (TextView) view
					.findViewById(R.id.question_num);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Boolean answer = this.answers.get(position);
		// Both branches set the background and the text color, so a recycled bubble never keeps
		// the previous cell's style; true gives the filled oval with white text, false the hollow
		// grey one.
		if (answer) {
			holder.question_num
					.setBackgroundResource(R.drawable.shape_oval_41cfbb);
			holder.question_num.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.question_num.setBackgroundResource(R.drawable.shape_oval_hollow_d2d2d2);
			holder.question_num.setTextColor(mContext.getResources().getColor(R.color.color999999));
		}

		// Labels are one-based and the addition runs before the string concatenation, so position
		// 0 shows "1".
		holder.question_num.setText(position+1 + "");

		return view;
	}

	static class ViewHolder {
		TextView question_num;
	}
}
