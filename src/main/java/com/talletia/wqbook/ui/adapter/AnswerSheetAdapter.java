/*
 * Draws the answer sheet as one numbered circle per question id, in list order. A circle is filled
 * when the local database has an answer from the current user for that id, and hollow otherwise.
 * Answer state is read from CtbDBManager each time a row is bound, so calling notifyDataSetChanged
 * shows newly saved answers.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.R;
import com.talletia.wqbook.db.CtbDBManager;

import java.util.ArrayList;

/**
 * 答题卡
 *
 */
public class AnswerSheetAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> questionIds;
	
	public AnswerSheetAdapter(Context context, ArrayList<String> questionIds) {
		mContext = context;
		this.questionIds = questionIds;
	}
	
	@Override
	public int getCount() {
		// A null id list gives an empty sheet instead of an error.
		return questionIds == null ? 0 : questionIds.size();
	}
	
	@Override
	public String getItem(int position) {
		// Has no bounds check, so position must be from 0 to getCount() - 1.
		return questionIds.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.ctb_answer_sheet_item, null);
			holder.question_num = (TextView) convertView.findViewById(R.id.question_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String questionId = getItem(position);
		// An empty id skips the database lookup; the row only gets its number.
		if (!TextUtils.isEmpty(questionId)) {
			try {
				// The user id comes from Remember, with "deafult" as the fallback when none is
				// stored.
				String userId = Remember.getString("userId", "deafult");
				boolean answered = CtbDBManager.newSession().getExerciseAnswerDao().hasAnswered(userId, String.valueOf(questionId));
				if(answered){
					holder.question_num.setBackgroundResource(R.drawable.shape_oval_41cfbb);
					holder.question_num.setTextColor(mContext.getResources().getColor(R.color.white));
				}else{
					holder.question_num.setBackgroundResource(R.drawable.shape_oval_hollow_d2d2d2);
					holder.question_num.setTextColor(mContext.getResources().getColor(R.color.color999999));
				}
			} catch (Exception e) {
			}
		}
		// Labels are 1-based, so position 0 shows "1".
		holder.question_num.setText(""+(position+1));
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView question_num;
	}
}
