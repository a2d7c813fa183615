/*
 * Lays out a group exercise report as a table whose first row is a header and whose other rows
 * each show one member's result from the base adapter's list. Row 0 gets localized column titles
 * in the header colour. Each later row shows the list entry at that same position, so the entry at
 * index 0 is never shown as data. Rows alternate background colours, and each text field is set
 * only when its source value is present.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.LayeringExercisesReport;

import java.util.List;

/**
 * 分层练习小组练习详情-人员练习情况adapter
 */
public class HierarchicalContactReportAdapter extends BaseListAdapter<LayeringExercisesReport.ExercisesReportBean> {
    /**
     * 基础listadapter
     *
     * @param context 上下文
     * @param list    数据集合
     */
    public HierarchicalContactReportAdapter(Context context, List<LayeringExercisesReport.ExercisesReportBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hierarchical_contact_report, null);
        }
        LinearLayout llHierarchicalContactReport = get(convertView, R.id.ll_hierarchical_contact_report);
        TextView tvSort = get(convertView, R.id.tv_sort);
        TextView tvReportName = get(convertView, R.id.tv_report_name);
        TextView tvReportStartTiame = get(convertView, R.id.tv_report_start_tiame);
        TextView tvReportEndTiame = get(convertView, R.id.tv_report_end_tiame);
        TextView tvReportTotal = get(convertView, R.id.tv_report_total);
        // Position 0 is always the header, whatever the list holds at that index.
        if (position == 0) {
            tvSort.setText(mContext.getString(R.string.serial_number));
            tvSort.setTextColor(mContext.getResources().getColor(R.color.color_65958f));
            tvReportTotal.setText(mContext.getString(R.string.correct_rate));
            tvReportTotal.setTextColor(mContext.getResources().getColor(R.color.color_65958f));
            tvReportName.setText(mContext.getString(R.string.student_name));
            tvReportName.setTextColor(mContext.getResources().getColor(R.color.color_65958f));
            tvReportEndTiame.setText(mContext.getString(R.string.answer_time));
            tvReportEndTiame.setTextColor(mContext.getResources().getColor(R.color.color_65958f));
            tvReportStartTiame.setText(mContext.getString(R.string.submission_time));
            tvReportStartTiame.setTextColor(mContext.getResources().getColor(R.color.color_65958f));
            llHierarchicalContactReport.setBackgroundColor(Color.parseColor("#c8E8F1F0"));
        } else {
            // Even data rows get light grey and odd rows white, both with alpha byte c8, so row 2
            // is grey and row 3 is white.
            if (position % 2 == 0) {
                llHierarchicalContactReport.setBackgroundColor(Color.parseColor("#c8f1f1f1"));
            } else {
                llHierarchicalContactReport.setBackgroundColor(Color.parseColor("#c8ffffff"));
            }
            try {
                // The serial number shown is the position itself, so the entry at index 1 reads 1.
                tvSort.setText(position + "");
                if (getList() != null) {
                    // Accuracy gets a percent sign appended, e.g. 92 shows as "92%".
                    tvReportTotal.setText(getList().get(position).getAccuracy() + "%");
                    if (getList().get(position)
                            .getUserName() != null) {
                        tvReportName.setText(getList().get(position).getUserName());
                    }
                    if (!TextUtils.isEmpty(getList().get(position).getUseTime())) {
                        // Commas in the duration become colons, so "1,05" shows as "1:05".
                        String time = getList().get(position)
                                .getUseTime()
                                .replace(",", ":");
                        tvReportEndTiame.setText(time);
                    }
                    if (!TextUtils.isEmpty(getList().get(position).getEndTime())) {
                        // The end time goes into the view under the submission-time heading. Only
                        // its first ten characters are kept; a shorter value throws and is caught
                        // below.
                        String startTime = getList().get(position)
                                .getEndTime()
                                .substring(0, 10);
                        tvReportStartTiame.setText(startTime);
                    }


                }
            } catch (Exception e) {
                // Any failure while filling a row is printed, and the row keeps whatever was set
                // before it.
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
