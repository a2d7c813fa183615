/*
 * A single-choice list of class names. bindView marks the row at lastSelPosition as selected, and
 * a tap moves the selection there, redraws, and reports the position to the optional ItemOnclick.
 * Selection starts at 0. setSelectIndex changes it without redrawing, so callers must call
 * notifyDataSetChanged themselves.
 */
package com.talletia.homework.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.List;

public class WeekTestClassesListAdapter extends BaseListAdapter<String>{
	private int lastSelPosition;
	private ItemOnclick itemOnclick;

	public WeekTestClassesListAdapter(Context context, List<String> list) {
		super(context, list);
		lastSelPosition = 0;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wk_item_classeslist_item, null);
		}
		TextView conetntTV = (TextView) convertView.findViewById(R.id.tv_content);
		conetntTV.setText(list.get(position));
		
		// The choice is shown only through the TextView's selected state, so the layout decides
		// how it looks.
		if(lastSelPosition == position){
			conetntTV.setSelected(true);
		}else{
			conetntTV.setSelected(false);
		}
			
		conetntTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The index is stored before the redraw so the rebind marks the new row, and the
				// callback runs afterwards with the same value.
				lastSelPosition = position;
				notifyDataSetChanged();
				
				if(itemOnclick != null){
					itemOnclick.onItemOnclick(lastSelPosition);
				}
			}
		});
		
		return convertView;
	}
	
	
	public int getSelectIndex(){
		return lastSelPosition;
	}
	/**
	 * Does not redraw and does not call ItemOnclick.
	 */
	public void setSelectIndex(int index){
		lastSelPosition = index;
	}
	public ItemOnclick getItemOnclick(){
		return itemOnclick;
	}
	public void setItemOnclick(ItemOnclick itemOnclick){
		this.itemOnclick = itemOnclick;
	}
	
	public interface ItemOnclick{
		public void onItemOnclick(int position);
	}

}
