/*
 * Fills a grid_progress cell for each teacher task. The cell shows the homework and class names, a
 * submitted/total count with a percent bar, and the deadline split into month-day, weekday and
 * hour parts. It also shows a timeout mark and a round accuracy gauge colored by score band. The
 * deadline parts come from TimeUtils, and the weekday text is turned into a second wording by
 * convertStyle. The fill runs inside a try block. A null nested field or an accuracy that can't be
 * parsed stops the cell partway, leaving the remaining views as they were, and only prints the
 * stack trace.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.TeacherTaskEntity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

/**
 * 教师端加载作业列表
 */
public class TeacherProgressAdapter extends BaseListAdapter<TeacherTaskEntity.Items> {

    public TeacherProgressAdapter(Context context, List<TeacherTaskEntity.Items> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_progress, null);
        }

        CircleProgressBar item_cpb_status = get(convertView, R.id.right_rate);//正确率
        TextView tv_homeworkName = get(convertView, R.id.tv_item_homeworkName);
        TextView tv_className = get(convertView, R.id.tv_className);//班级名称
        ProgressBar cmt_progress = get(convertView, R.id.cmt_progress);//进度条
        TextView taskAllNum_1half = get(convertView, R.id.tv_taskAllNum_1half);//提交人数
        TextView taskAllNum_2half = get(convertView, R.id.tv_taskAllNum_2half);//总人数
        TextView tv_endTime_day = get(convertView, R.id.tv_endTime_day);//日期-月
        TextView tv_item_endTime_weekday = get(convertView, R.id.tv_item_endTime_weekday);//日期-周
        TextView tv_item_endTime_hour = get(convertView, R.id.tv_item_endTime_hour);//日期小时-分钟
        ImageView iv_timeout = get(convertView, R.id.iv_time_out);//超时标识
        // The item is read outside the try block, so an out-of-range position is not caught here.
        TeacherTaskEntity.Items itemsEntity = list.get(position);
        try {
            // A null item leaves every view as the recycled cell had it.
            if (itemsEntity != null) {
                tv_homeworkName.setText(itemsEntity.homework.homeworkName);
                tv_className.setText(itemsEntity.xyGroup.deptName);
                taskAllNum_1half.setText("" + itemsEntity.testClass.submitNumber);
                // The count is split over two views, e.g. "7" and "/30".
                taskAllNum_2half.setText("/" + itemsEntity.testClass.classTotal);
                // This is the percentage submitted, as an int, and 100L keeps the product in long.
                // E.g. 7 of 30 gives 700 / 30 = 23. A classTotal of 0 gives 0.
                cmt_progress.setProgress(itemsEntity.testClass.classTotal == 0 ? 0
                        : (int) (itemsEntity.testClass.submitNumber * 100L / itemsEntity.testClass.classTotal));
                // The month-day text is placed into the work_deadline string, and the same endTime
                // also feeds the weekday and hour views.
                tv_endTime_day.setText(String.format(mContext.getResources().getString(R.string.work_deadline), TimeUtils.getTimeAboutMMdd(itemsEntity.testClass.endTime)));
                tv_item_endTime_weekday.setText(convertStyle(TimeUtils.getTimeAboutWeekDay(itemsEntity.testClass.endTime)));
                tv_item_endTime_hour.setText(TimeUtils.getTimeAboutHHmm(itemsEntity.testClass.endTime));
                // Status 3 shows the timeout icon. Every other status hides it, so a recycled cell
                // loses a stale mark.
                if (itemsEntity.testClass.status == 3) {
                    iv_timeout.setVisibility(View.VISIBLE);
                } else {
                    iv_timeout.setVisibility(View.GONE);
                }
                // Float.parseFloat throws on null or non-numeric text. That jumps to the catch
                // below, so the gauge keeps its previous color and value.
                float progressValue = Float.parseFloat(itemsEntity.xyGroup.statistics.avgAccuracy);
                // The bands are: below 60 is min_rate, 60 up to but not including 80 is ave_rate,
                // and 80 and up is max_rate. E.g. 72.5 gets ave_rate. A parsed NaN matches no band
                // and leaves the colors unchanged.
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
                // The gauge gets the raw parsed number, e.g. 72.5, not a rounded value.
                item_cpb_status.setProgressNoAnimation(progressValue);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Compares the input with the seven weekday strings in order and returns the paired alternate
     * string for the first match. A null or unmatched input returns an empty string, which blanks
     * the weekday view.
     */
    private String convertStyle(String weekday) {
        String convert_result = "";
        if (mContext.getResources().getString(R.string.Monday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Monday2);
        } else if (mContext.getResources().getString(R.string.Tuesday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Tuesday2);
        } else if (mContext.getResources().getString(R.string.Wednesday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Wednesday2);
        } else if (mContext.getResources().getString(R.string.Thursday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Thursday2);
        } else if (mContext.getResources().getString(R.string.Friday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Friday2);
        } else if (mContext.getResources().getString(R.string.Saturday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Saturday2);
        } else if (mContext.getResources().getString(R.string.Sunday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Sunday2);
        }
        return convert_result;
    }
}
