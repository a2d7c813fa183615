/*
 * Shows one grid cell per student's submission, switching the cell's widgets by the item's
 * isCorrect value. For value 1 it shows a progress ring coloured by accuracy band. For value 0 it
 * shows a to-be-marked icon. Any other value shows a not-submitted icon and hides the time. A tap
 * on the ring is forwarded to the ItemCallback with the student's ids and the homework id given at
 * construction.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.UserTestListEntity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

public class StatusOfWorkAdapter extends BaseListAdapter<UserTestListEntity> {

	private static final int MARKED = 1;
	private static final int UNMARKED = 0;
	/**
	 * Passed unchanged to every onGridItemClicked call.
	 */
	private String homeWordId = "";

	public StatusOfWorkAdapter(Context context, List<UserTestListEntity> list, String homeWordId) {
		super(context, list);
		this.homeWordId = homeWordId;
	}

	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView)
			convertView = mInflater.inflate(R.layout.item_grid_status_of_work, null);

		// 学生名称
		TextView tv_stu_name = (TextView) convertView.findViewById(R.id.tv_stu_name);
		// 批改时间
		TextView tv_cmt_time = (TextView) convertView.findViewById(R.id.tv_cmt_time);
		// 进度条
		CircleProgressBar circleProgressBar = (CircleProgressBar) convertView.findViewById(R.id.hw_you_rate);
		// 待批阅，已批完，未提交。
		ImageView iv_to_be_marked = (ImageView) convertView.findViewById(R.id.iv_to_be_marked);
		ImageView iv_uncmt = (ImageView) convertView.findViewById(R.id.iv_uncmt);

		// Reset on every bind because recycled views may still be INVISIBLE from an earlier
		// not-submitted row.
		tv_cmt_time.setVisibility(View.VISIBLE);
		if (MARKED == list.get(position).getIsCorrect()) {
			String str = mContext.getString(R.string.correct_rate);
			circleProgressBar.setShowText(str);
			circleProgressBar.setHidenProgress(false);
			// Float.valueOf throws if accuracy is null or not numeric. Bands are below 60, 60 up
			// to 80, and 80 or more, so 75 gets the ave_rate colour.
			float progressValue = Float.valueOf(list.get(position).getAccuracy());
			if (progressValue < 60) {
				circleProgressBar.setArcColor(mContext.getResources().getColor(R.color.min_rate));
				circleProgressBar.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
			} else if (progressValue >= 60 && progressValue < 80) {
				circleProgressBar.setArcColor(mContext.getResources().getColor(R.color.ave_rate));
				circleProgressBar.setTextProgressColor(mContext.getResources().getColor(R.color.ave_rate));
			} else if (progressValue >= 80) {
				circleProgressBar.setArcColor(mContext.getResources().getColor(R.color.max_rate));
				circleProgressBar.setTextProgressColor(mContext.getResources().getColor(R.color.max_rate));
			}
			circleProgressBar.setProgress(progressValue);
			circleProgressBar.setVisibility(View.VISIBLE);
			iv_uncmt.setVisibility(View.GONE);
			iv_to_be_marked.setVisibility(View.GONE);

		} else if (UNMARKED == list.get(position).getIsCorrect()) {
			iv_to_be_marked.setVisibility(View.VISIBLE);
			circleProgressBar.setVisibility(View.GONE);
			iv_uncmt.setVisibility(View.GONE);
		} else {
			iv_uncmt.setVisibility(View.VISIBLE);
			iv_to_be_marked.setVisibility(View.GONE);
			circleProgressBar.setVisibility(View.GONE);
			// This is the only branch that hides the time view.
			tv_cmt_time.setVisibility(View.INVISIBLE);
		}

		String userName = list.get(position).getUserName();
		String endTime = list.get(position).getEndTime();
		if (null != userName) {
			tv_stu_name.setText(userName);
		}
		if (null != endTime) {
			tv_cmt_time.setText("(" + TimeUtils.getTimeWthHour(endTime) + ")");
		}

		// The listener is attached for every state. The receiver gets isCorrect to tell states
		// apart, but the ring is only visible for marked items.
		if (null != list && position >= 0 && position < list.size()) {
			final UserTestListEntity item = list.get(position);
			if (null != item) {
				circleProgressBar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mItemCallback != null) {
							mItemCallback.onGridItemClicked(position, item.getIsCorrect(), item.getTestId(), item.getUserId(), homeWordId);
						}
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Optional receiver of ring taps. While it is null, taps are ignored.
	 */
	private ItemCallback mItemCallback;

	public ItemCallback getmItemCallback() {
		return mItemCallback;
	}

	public void setmItemCallback(ItemCallback mItemCallback) {
		this.mItemCallback = mItemCallback;
	}

	public interface ItemCallback {
		public void onGridItemClicked(int position, int isCorrect, String testId, String stuId, String homeWordId);
	}
}
