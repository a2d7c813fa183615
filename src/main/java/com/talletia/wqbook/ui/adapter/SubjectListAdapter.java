/*
 * Backs a list of subjects, each row showing an icon picked by subject id, the subject name and
 * its wrong-question count. setSubjects replaces the list and addSubjects appends to it, both
 * calling notifyDataSetChanged. getView reuses rows through a ViewHolder kept in the view's tag.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Starts as an empty list but is replaced by the caller's own list in setSubjects, so after
	 * that the adapter and the caller share one list object.
	 */
	List<SubjectEntity> subjects = new ArrayList<>();
	
	public SubjectListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public SubjectEntity getItem(int position) {
		// Only null is checked; position must lie in 0..getCount()-1, otherwise List.get throws.
		return subjects == null ? null : subjects.get(position);
	}

	public List<SubjectEntity> getSubjects(){
		return subjects;
	}
	
	/**
	 * Keeps the given list itself rather than copying it; null is ignored and leaves the current
	 * subjects in place.
	 */
	public void setSubjects(List<SubjectEntity> subjects){
		if(subjects != null){
			this.subjects = subjects;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Appends into the current list, which after setSubjects is the caller's list, so the caller's
	 * list grows as well.
	 */
	public void addSubjects(List<SubjectEntity> subjects){
		if(this.subjects != null && subjects != null){
			this.subjects.addAll(subjects);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext,R.layout.ctb_subject_list_item,null);
			holder.subject_icon = (ImageView)convertView.findViewById(R.id.subject_icon);
			holder.subject_name = (TextView)convertView.findViewById(R.id.subject_name);
			holder.question_nums = (TextView)convertView.findViewById(R.id.question_nums);
			holder.icon_arrow=(ImageView)convertView.findViewById(R.id.icon_arrow);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		SubjectEntity subject = getItem(position);
		
		if(subject != null){
			holder.subject_icon.setImageResource(findSubjectIcon(subject));
			holder.subject_name.setText(subject.getSubjectName());
			// The value from getWrongCount fills the ctb_question_nums format string, so the
			// wording and placement come from that resource.
			holder.question_nums.setText(String.format(mContext.getString(R.string.ctb_question_nums),subject.getWrongCount()));
		}

		return convertView;
	}

	// Maps a subject id to its icon; unknown ids fall back to the generic icon.
	private int findSubjectIcon(SubjectEntity subject) {
		// Several ids share an icon: 2, 12 and 15 all give icon_math, and 6, 7, 19 and 46 give
		// icon_biology. An id with no case, such as 25, keeps this icon_other start value.
		int iconId = R.drawable.icon_other;
		int subjectId = subject.getSubjectId();
		switch (subjectId) {
			case 1:
				iconId = R.drawable.icon_chinese;
				break;
			case 2:
				iconId = R.drawable.icon_math;
				break;
			case 3:
				iconId = R.drawable.icon_english;
				break;
			case 4:
				iconId = R.drawable.icon_physics;
				break;
			case 5:
				iconId = R.drawable.icon_chemistry;
				break;
			case 6:
				iconId = R.drawable.icon_biology;
				break;
			case 7:
				iconId = R.drawable.icon_biology;
				break;
			case 8:
				iconId = R.drawable.icon_history_wq;
				break;
			case 9:
				iconId = R.drawable.icon_geography;
				break;
			case 10:
				iconId = R.drawable.icon_other;
				break;
			case 11:
				iconId = R.drawable.icon_other;
				break;
			case 12:
				iconId = R.drawable.icon_math;
				break;
			case 13:
				iconId = R.drawable.icon_science;
				break;
			case 14:
				iconId = R.drawable.icon_other;
				break;
			case 15:
				iconId = R.drawable.icon_math;
				break;
			case 16:
				iconId = R.drawable.icon_ideology;
				break;
			case 17:
				iconId = R.drawable.icon_other;
				break;
			case 18:
				iconId = R.drawable.icon_other;
				break;
			case 19:
				iconId = R.drawable.icon_biology;
				break;
			case 20:
				iconId = R.drawable.icon_other;
				break;
			case 21:
				iconId = R.drawable.icon_other;
				break;
			case 22:
				iconId = R.drawable.icon_other;
				break;
			case 23:
				iconId = R.drawable.icon_ideology;
				break;
			case 24:
				iconId = R.drawable.icon_other;
				break;
			case 46:
				iconId = R.drawable.icon_biology;
				break;
			default:
				break;
		}

		return iconId;
	}

	/**
	 * Holds the row's child views, found once when the row is inflated and stored as the view's
	 * tag for reuse.
	 */
	static class ViewHolder {
		ImageView subject_icon;
		TextView subject_name;
		TextView question_nums;
		ImageView icon_arrow;
	}

}
