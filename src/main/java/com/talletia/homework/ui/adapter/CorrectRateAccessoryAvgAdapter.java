/*
 * Binds CorrectRate rows into the same layout as the other correct-rate adapters, but shows the
 * ready-made personNumStr text. It uses personNum directly as the bar's progress, with no total to
 * divide by. A checked row gets a blue count and the select background, and an unchecked row gets
 * a black count and the clear background. The bar uses the green drawable in both cases.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.entity.CorrectRate;

import java.util.List;

/**
 * 全班正确率适配器
 */
public class CorrectRateAccessoryAvgAdapter extends BaseListAdapter<CorrectRate> {

    private Context context;
    private List<CorrectRate> list;
    private boolean flag;
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public CorrectRateAccessoryAvgAdapter(Context context, List<CorrectRate> list) {
        super(context, list);
        this.context = context;
        this.list = list;

    }


    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_all_correct_rate, null);
        }
        LinearLayout ly_layout = get(convertView, R.id.ly_layout);
        TextView tv_subject_or_percent = get(convertView, R.id.tv_subject_or_percent);
        ProgressBar pb_progress = get(convertView, R.id.pb_progress);
        TextView tv_person_count = get(convertView, R.id.tv_person_count);
        tv_subject_or_percent.setText(list.get(position).percentName);
        tv_person_count.setText(list.get(position).personNumStr);
        if (list.get(position).ischeck){
            tv_person_count.setTextColor(mContext.getResources().getColor(R.color.blue));
            ly_layout.setBackgroundResource(R.drawable.bg_statistic_select);
            pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_green));
        }else {
            tv_person_count.setTextColor(mContext.getResources().getColor(R.color.black));
            ly_layout.setBackgroundResource(R.drawable.bg_statistic_clarity);
            pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_green));
        }
        pb_progress.setMax(100);
        // personNum is taken as a percentage already: 45 fills 45 of the 100 steps, with no
        // division applied.
        pb_progress.setProgress(list.get(position).personNum);
        return convertView;
    }
}
