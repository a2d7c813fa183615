/*
 * Draws one vertical progress bar per score band for a grade distribution chart, with six bands in
 * a fixed order. For each row, bindView sets the bar to that band's share of all people across the
 * list, and sets a band label and colour by position. Every bound bar container is kept in
 * mList_v. A tap clears the highlight on all of them, highlights the tapped one and reports its
 * position to the optional PctPbAdapterCallback.
 */
package com.talletia.homework.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.TaskScoreListEntity;

import java.util.ArrayList;
import java.util.List;

public class PctPbAdapter extends BaseListAdapter<TaskScoreListEntity> {

	private PctPbAdapterCallback mPctPbAdapterCallback;
	
	/**
	 * Bar containers collected on each bind, so a tap can clear the highlight on every row it has
	 * seen.
	 */
	private List<View> mList_v = new ArrayList<View>();
	
	public PctPbAdapter(Context context, List<TaskScoreListEntity> list) {
		super(context, list);
	}
	
	

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_grade_distributing_item, null);
		}
		final LinearLayout ll_pb_pct = (LinearLayout) convertView.findViewById(R.id.ll_pb_pct);
		mList_v.add(ll_pb_pct);
		ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pb_pct);
		TextView tv_pct = (TextView) convertView.findViewById(R.id.tv_pct);
		
		int curPosition = list.get(position).getCountPeople();
		// The total is recomputed on every bind. For example, counts 2, 3 and 5 give 10, so the
		// row with 3 shows 30. The int cast truncates, so 1 of 3 shows 33.
		int sumCount = 0;
		for (int i =0; i< list.size(); i++) {
			sumCount += list.get(i).getCountPeople();
		}
		// An empty class (sum 0) shows 0 instead of dividing by zero.
		if (sumCount == 0) {
			pb.setProgress(0);
		} else {
			pb.setProgress((int)((float) curPosition / (float)sumCount * 100));
		}
		
		// Positions 0 to 5 map to the bands from below 50 up to 90 and above: red for the two
		// lowest, green for the middle two, yellow for the top two. Any other position leaves the
		// label and drawable unchanged.
		switch (position) {
		case 0:
			tv_pct.setText(R.string.down_50);
			pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vertical_red));
			break;
		case 1:
			tv_pct.setText(R.string.pct_50259);
			pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vertical_red));
			break;
		case 2:
			tv_pct.setText(R.string.pct_60269);
			pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vertical_green));
			break;
		case 3:
			tv_pct.setText(R.string.pct_70279);
			pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vertical_green));
			break;
		case 4:
			tv_pct.setText(R.string.pct_80289);
			pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vertical_yellow));
			break;
		case 5:
			tv_pct.setText(R.string.up_90);
			pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_vertical_yellow));
			break;
		}
		
		ll_pb_pct.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for (int i = 0; i < mList_v.size(); i++) {
					// All collected containers are reset first, so only the tapped bar keeps the
					// sp_pb_pct_bc highlight.
					mList_v.get(i).setBackground(null);
				}
				v.setBackground(mContext.getResources().getDrawable(R.drawable.sp_pb_pct_bc));
				if (mPctPbAdapterCallback != null) {
					mPctPbAdapterCallback.onClickPb(position);
				}
			}
		});
		
		return convertView;
	}

	/**
	 * The callback may stay null; clicks then only change the highlight.
	 */
	public PctPbAdapterCallback getmPctPbAdapterCallback() {
		return mPctPbAdapterCallback;
	}

	public void setmPctPbAdapterCallback(
			PctPbAdapterCallback mPctPbAdapterCallback) {
		this.mPctPbAdapterCallback = mPctPbAdapterCallback;
	}

	public interface PctPbAdapterCallback {
		public void onClickPb(int position);
	}
}
