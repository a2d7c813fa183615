/*
 * Binds a list of User entries into rows that each show a user's name, and reports taps back
 * through CallBackListener. A tap on the clear icon calls clickClear, and a tap anywhere else on
 * the row calls clickUser, both with the row position. Rows are reused through a ViewHolder kept
 * in the view's tag.
 */
package com.talletia.iwork.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.db.entity.User;
import com.talletia.iwork.R;

import java.util.List;

public class HistoryUserAdapter extends BaseAdapter {

	private Context mContext;
	private List<User> list;
	private LayoutInflater mInflater;
	private CallBackListener mCallBackListener;


	public HistoryUserAdapter(Context mContext, List<User> list, CallBackListener callBackListener) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.mCallBackListener = callBackListener;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.history_users_item_layout, null);
			holder.popupwindow_list_item = (TextView) convertView.findViewById(R.id.popupwindow_list_item); 
			holder.iv_clearUser = (ImageView) convertView.findViewById(R.id.iv_clearUser);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.popupwindow_list_item.setText(list.get(position).getUserName());
			holder.iv_clearUser.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCallBackListener.clickClear(position);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCallBackListener.clickUser(position);
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Both callbacks receive a position in the list passed to the constructor, so the caller can
	 * look up or remove the matching User.
	 */
	public interface CallBackListener {
		public void clickClear(int position);
		public void clickUser(int position);
	}


	private class ViewHolder {
		TextView popupwindow_list_item;
		ImageView iv_clearUser;
	}

}
