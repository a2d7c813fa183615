/*
 * Fills each row of a submitted-homework list from one CommitedWork.ItemsEntity. The row shows a
 * subject icon chosen by matching the subject name, the homework name and its question count, and
 * either a coloured accuracy ring or a not-marked label depending on the correction state. It also
 * shows the submit date, time and weekday. bindView reads the item from the list held by
 * BaseListAdapter and finds each view through the inherited get helper. convertStyle swaps the
 * weekday name from TimeUtils for a second wording of the same day from string resources.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.CommitedWork;
import com.talletia.homework.utils.SubjectIconUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

public class CommitedWorkAdapter extends BaseListAdapter<CommitedWork.ItemsEntity> {

	/**
	 * The list is raw-typed, but bindView reads every element back as CommitedWork.ItemsEntity, so
	 * it must hold only that type.
	 */
	public CommitedWorkAdapter(Context context, List list) {
		super(context, list);
	}

    @Override
	public View bindView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when no recycled view is passed in. With a null root, the
		// layout's top-level layout_ attributes are not applied.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_commited, null);
		}
		ImageView img_objectname = (ImageView) get(convertView, R.id.img_objectname);
		TextView tv_homeworkName = (TextView) get(convertView, R.id.item_homeworkName);
		TextView item_homeworkNum = (TextView) get(convertView, R.id.item_homeworkNum);
		TextView tv_endTime_day = (TextView) get(convertView, R.id.item_endTime_day);
		TextView tv_endTiem_hour = (TextView) get(convertView, R.id.item_endTime_hour);
        TextView tv_time_weekday = (TextView) get(convertView, R.id.tv_time_weekday);
		CircleProgressBar item_cpb_status = (CircleProgressBar) get(convertView, R.id.hw_you_rate);
		TextView tvNotMark = (TextView) get(convertView, R.id.tv_no_mark);

		CommitedWork.ItemsEntity itemsEntity = getList().get(position);

        if (getList().size() > 0){
            // items_workNum is a format string, and the item's question count is its only
            // argument.
            item_homeworkNum.setText(String.format(mContext.getResources().getString(R.string.items_workNum),(getList().get(position).getQuestionCount())));
        }
        // Every subject constant is tested in declaration order by checking whether the subject
        // name contains its toString value. When several match, the last match sets the icon; when
        // none matches, the image is not set here.
        for (SubjectIconUtils subject : SubjectIconUtils.values()){
            if (itemsEntity.getObjectName().contains(subject.toString())){
                img_objectname.setImageResource(subject.getBitmap());
            }
        }
		tv_homeworkName.setText(itemsEntity.getHomeworkName());
		// Homework type "2" loads the attachment drawable and any other type loads the paper
		// drawable, each bounded to its minimum width and height. A null type throws here.
		if (itemsEntity.getHomeworkType().equals("2")) {
			Drawable drawable = mContext.getResources().getDrawable(
					R.drawable.icon_attachment);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		} else {
			Drawable drawable = mContext.getResources().getDrawable(
					R.drawable.icon_paper);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		if (1 == itemsEntity.getIsCorrect()) {//显示圆环
			tvNotMark.setVisibility(View.INVISIBLE);
			item_cpb_status.setVisibility(View.VISIBLE);
			String str = mContext.getString(R.string.correct_rate);
			item_cpb_status.setHidenProgress(false);
			int progressValue = itemsEntity.getMyAccuracy();
			// Accuracy picks one colour for both the arc and the text: below 60 uses min_rate, 60
			// to 79 uses ave_rate, and 80 or more uses max_rate. For example, 75 gets ave_rate and
			// 80 gets max_rate.
			if (progressValue < 60) {
				item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.min_rate));
				item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
			} else if (progressValue >= 60 && progressValue < 80) {
				item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.ave_rate));
				item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.ave_rate));
			} else if (progressValue >= 80) {
				item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.max_rate));
				item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.max_rate));
			}
			item_cpb_status.setProgressNoAnimation(progressValue);
			item_cpb_status.setShowText(str);
		} else if (itemsEntity.getIsCorrect() == 0) {//仅显示未批改
			item_cpb_status.setVisibility(View.INVISIBLE);
			tvNotMark.setVisibility(View.VISIBLE);
		} else {//都不显示
			item_cpb_status.setVisibility(View.INVISIBLE);
			tvNotMark.setVisibility(View.INVISIBLE);
		}
		// Date, time and weekday are all derived from the same submitTime value. The date is
		// inserted into the finish_time format string.
		tv_endTime_day.setText(String.format(
				mContext.getResources().getString(R.string.finish_time),
				TimeUtils.getTimeAboutMMdd(itemsEntity.getSubmitTime())));
		tv_endTiem_hour.setText(TimeUtils.getTimeAboutHHmm(itemsEntity
				.getSubmitTime()));
        tv_time_weekday.setText(convertStyle(TimeUtils.getTimeAboutWeekDay(itemsEntity
                .getSubmitTime())));
		return convertView;
	}

    /**
     * Compares the weekday against the seven day names from resources, one after another, and
     * returns the matching second form. For example, the Monday string yields Monday2. A string
     * that matches none of them, including null, yields an empty string.
     */
    private String convertStyle(String weekday) {
        String convert_result = "";
        if (mContext.getResources().getString(R.string.Monday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Monday2);
        }else if (mContext.getResources().getString(R.string.Tuesday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Tuesday2);
        }else if (mContext.getResources().getString(R.string.Wednesday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Wednesday2);
        }else if (mContext.getResources().getString(R.string.Thursday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Thursday2);
        }else if (mContext.getResources().getString(R.string.Friday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Friday2);
        }else if (mContext.getResources().getString(R.string.Saturday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Saturday2);
        }else if (mContext.getResources().getString(R.string.Sunday).equals(weekday)){
            convert_result =  mContext.getResources().getString(R.string.Sunday2);
        }
        return convert_result;
    }
}
