/*
 * An adapter for a textbook-picker dialog that shows each textbook's name, one row per entry of
 * the list it was given, reusing recycled rows when the list view offers them.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.GetTextListResultEntity.TextbookList;

import java.util.List;

/**
 * 教材列表（弹框）
 */
public class KnowledgeTreeAdapter extends BaseAdapter {

	/**
	 * The caller's list: setData refills it in place, so the caller reads the same textbooks.
	 */
	private List<TextbookList> textbooks;
	private Context mContext;

	/**
	 * The list must be non-null and modifiable, because setData clears and refills it.
	 */
	public KnowledgeTreeAdapter(Context context, List<TextbookList> textbooks) {
		mContext = context;
		this.textbooks = textbooks;
	}

	public void setData(List<TextbookList> list) {
		// Clearing comes first, so setData(null) leaves the list empty and the dialog shows no
		// rows.
		textbooks.clear();
		if (list != null) {
			textbooks.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return textbooks.size();
	}

	@Override
	public TextbookList getItem(int position) {
		return textbooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id names a different textbook after setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when none is offered for reuse; a reused row just gets its title
		// reset.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.practice_knowledge_tree_item, null);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(getItem(position).getTextName());
		return convertView;
	}
}
