/*
 * Backs the knowledge point picker. Each row shows a name and a wrong-question count, and is
 * highlighted with a check icon when its id equals selectedKnowledgeIds.
 * WrongQuestionListForKnowledgeMapActivity supplies the list and the selection.
 * setSelectedKnowledgeIds does not call notifyDataSetChanged, so rows show the new selection when
 * they are next bound.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.SubjectKnowledge;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点树
 *
 */
public class KnowledgeTreeAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setKnowledges is called.
	 */
	List<SubjectKnowledge> knowledges = new ArrayList<SubjectKnowledge>();
	private Context mContext;
	/**
	 * Compared with each row's id in getView by calling equals on this field.
	 */
	private String selectedKnowledgeIds = "";

	public KnowledgeTreeAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return knowledges == null ? 0 : knowledges.size();
	}

	@Override
	public SubjectKnowledge getItem(int position) {
		return knowledges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<SubjectKnowledge> getKnowledges() {
		return knowledges;
	}

	public void setKnowledges(List<SubjectKnowledge> knowledges) {
		// A null list is ignored and the previous list stays. Otherwise the caller's list is kept
		// by reference.
		if (knowledges != null) {
			this.knowledges = knowledges;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.ctb_knowledge_tree_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.icon_complete = (ImageView) convertView.findViewById(R.id.icon_complete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SubjectKnowledge knowledge = getItem(position);
		if (knowledge != null) {
			holder.title.setText(knowledge.getKnowledgeName());
			// "-1" marks rows without a count, such as the activity's all-questions entry.
			// INVISIBLE keeps the count's space in the layout.
			if("-1".equals(knowledge.getWrongTotal())){
				holder.count.setVisibility(View.INVISIBLE);
			}else{
				holder.count.setVisibility(View.VISIBLE);
				holder.count.setText(String.format(mContext.getString(R.string.ctb_question_num), knowledge.getWrongTotal()));
			}

			// Both branches set every color and the icon, because rows are recycled and would
			// otherwise keep a previous row's highlight.
			if (selectedKnowledgeIds.equals(knowledge.getKnowledge())) {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.iwork_color));
				holder.count.setTextColor(mContext.getResources().getColor(R.color.iwork_color));
				holder.icon_complete.setVisibility(View.VISIBLE);
			} else {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.text_7a7a7a_color));
				holder.count.setTextColor(mContext.getResources().getColor(R.color.text_7a7a7a_color));
				holder.icon_complete.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	public String getSelectedKnowledgeIds() {
		return selectedKnowledgeIds;
	}

	public void setSelectedKnowledgeIds(String selectedKnowledgeIds) {
		this.selectedKnowledgeIds = selectedKnowledgeIds;
	}

	static class ViewHolder {
		TextView title;
		TextView count;
		ImageView icon_complete;
	}
}
