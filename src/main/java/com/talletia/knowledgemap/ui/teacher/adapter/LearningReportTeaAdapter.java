/*
 * Binds a list of learning report entries to list rows, one inflated row per entry. getView reuses
 * a recycled row when one is given, then sets four things from the entry: a new-report tip from
 * its status, a label chosen by roleType, a card image by subject id through showCardBackground,
 * and a year-month text through showReportDate. updateData swaps in a new list and asks the list
 * view to redraw.
 */
package com.talletia.knowledgemap.ui.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.entity.EduSutiationReportEntity.EduTestAnalyseListBean;

import java.util.List;

public class LearningReportTeaAdapter extends BaseAdapter {
	private Context mContext;

	private List<EduTestAnalyseListBean> subjectDatas;

	/**
	 * Chooses the label in getView: 2 shows only the subject name, and 4 shows class name then
	 * subject name. Any other value sets no text, so a recycled row keeps its earlier label.
	 */
	private int roleType;

	public LearningReportTeaAdapter(Context mContext,
									List<EduTestAnalyseListBean> subjectData, int roleType) {
		this.mContext = mContext;
		this.subjectDatas = subjectData;
		this.roleType = roleType;
	}

	/**
	 * Keeps the given list reference as is; notifyDataSetChanged makes the list view call getCount
	 * and getView again against it.
	 */
	public void updateData(List<EduTestAnalyseListBean> list) {
		this.subjectDatas = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return subjectDatas != null ? subjectDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return subjectDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse; reused rows still get
		// every field set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_learning_report, null);
		}
		ImageView ivCard = (ImageView) convertView
				.findViewById(R.id.iv_card);
		TextView tvDateReport = (TextView) convertView
				.findViewById(R.id.tv_report_date);
		TextView tvClass = (TextView) convertView
				.findViewById(R.id.tv_report_class);
		ImageView imgNewTip = (ImageView)convertView.findViewById(R.id.iv_new_tip);


		EduTestAnalyseListBean data = subjectDatas.get(position);

		int subjectId = data.getSubjectId();
		String status = data.getStatus();
		// Status "0" shows the new-report tip, and any other non-empty status hides it. An empty
		// status hides it too.
		if (!TextUtils.isEmpty(status)) {
			if (status.equals("0")) {
				imgNewTip.setVisibility(View.VISIBLE);
			}else {
				imgNewTip.setVisibility(View.INVISIBLE);
			}
		} else {
			imgNewTip.setVisibility(View.INVISIBLE);
		}
		if (roleType == 2) {
			tvClass.setText(data.getSubjectName());
		} else if (roleType == 4) {
			tvClass.setText(data.getClassName() + data.getSubjectName());
		}
		showCardBackground(subjectId, ivCard);
		showReportDate(data.getYearMonth(), tvDateReport);

		return convertView;
	}

	/**
	 * 日期显示方式:2016-12==>2016年12月
	 */
	private void showReportDate(String date, TextView tvDateReport) {
		// For "2016-12" the split gives ["2016", "12"], and the text becomes 2016, txt_year, 12,
		// txt_month in that order. A null or empty date, or one without a dash, sets no text, so a
		// recycled row keeps its old date.
		if (!TextUtils.isEmpty(date) && tvDateReport != null) {
			String[] dateArray = date.split("-");
			StringBuilder sb = new StringBuilder();
			if (dateArray.length > 1) {
				sb.append(dateArray[0]).append(mContext.getString(R.string.txt_year))
						.append(dateArray[1]).append(mContext.getString(R.string.txt_month));
				tvDateReport.setText(sb.toString());
			}
		}

	}

	/**
	 * 按照不同科目背景显示卡片
	 */
	private void showCardBackground(int subjectId, ImageView cardView) {
		// Ids 1, 2 and 3 each get their own card drawable; every other id, including 0, falls
		// through to rep_other.
		switch (subjectId) {
			case 1:
				cardView.setImageResource(R.drawable.rep_cn);
				break;
			case 2:
				cardView.setImageResource(R.drawable.rep_math);
				break;
			case 3:
				cardView.setImageResource(R.drawable.rep_eng);
				break;
			default:
				cardView.setImageResource(R.drawable.rep_other);
				break;

		}
	}
}
