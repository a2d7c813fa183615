/*
 * Binds each CorrectRate entry to a row showing its percentName label, its personNumStr count text
 * and a progress bar filled to its personNum out of 100. Rows whose ischeck is true get the
 * highlighted progress drawable and blue count text, and the rest get the plain drawable and black
 * text. Highlighting therefore follows the data on each bind and not the view's own state.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.entity.CorrectRate;

import java.util.List;

/**
 * 老师端的全班总体正确率的adapter
 */
public class CorrectRateAvgAdapter extends BaseListAdapter<CorrectRate> {

    private Context context;

    private boolean flag;


    private List<CorrectRate> list;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public CorrectRateAvgAdapter(Context context, List<CorrectRate> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is supplied, so every later step must set
        // each view it touches.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_all_correct_rate, null);
        }
        TextView tv_subject_or_percent = get(convertView, R.id.tv_subject_or_percent);
        ProgressBar pb_progress = get(convertView, R.id.pb_progress);
        TextView tv_person_count = get(convertView, R.id.tv_person_count);

        tv_subject_or_percent.setText(list.get(position).percentName);
        tv_person_count.setText(list.get(position).personNumStr);
        // Both branches set the drawable and the text colour, so a recycled row that was
        // highlighted is put back to plain when its new entry is unchecked.
        if (list.get(position).ischeck) {
            pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_gradual_change_click));
            tv_person_count.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_gradual_change));
            tv_person_count.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // With a maximum of 100, personNum is drawn as a percentage: 35 fills about a third of the
        // bar, and a value above 100 is clamped by ProgressBar to a full bar.
        pb_progress.setMax(100);
        pb_progress.setProgress(list.get(position).personNum);
        return convertView;
    }
}
