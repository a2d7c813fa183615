/*
 * Draws a list of strings with one highlighted row at the stored index. getView inflates a new
 * view from the given layout every time and colours its background by whether its position is the
 * index. The last row uses a drawable in place of the flat colour. Any touch on a row moves the
 * index there and redraws the list.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.List;

public class WeekTestChooseSubjectSpinnerAdapter extends BaseAdapter {

	private Context context;
	private List<String> dataList;
	private int resource;
	/**
	 * Highlighted position, first taken from the constructor and then changed by touches; a value
	 * outside 0 to count minus one highlights nothing.
	 */
	private int index;
	
	public WeekTestChooseSubjectSpinnerAdapter(Context mContext, int resource,
		List<String> items,int index) {
		this.context = mContext;
		this.resource = resource;
		this.dataList = items;
		this.index = index;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a new view.
		View view = LayoutInflater.from(context).inflate(resource, null);
		LinearLayout bgLayout = (LinearLayout)view.findViewById(R.id.ll_week_test_bg_layout);
		TextView textView = (TextView) view.findViewById(R.id.tv_text1);
		
		final String data = dataList.get(position);
		if(position == index) {
			// Only the selected last row uses the drawable; other selected rows get the flat
			// highlight colour.
			if(position == getCount()-1){
				bgLayout.setBackgroundResource(R.drawable.week_test_last_classitem_selector);
			} else {
				bgLayout.setBackgroundColor(context.getResources().getColor(R.color.week_test_subjectselect_bg));
			}
		} else {
			bgLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		textView.setText(data);
		bgLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Runs on every touch event, not just a completed tap; returning false leaves the
				// event to other handlers, so normal selection still happens.
				index = position;
				notifyDataSetChanged();
				
				return false;
			}
		});
		
		return view;
	}
}
