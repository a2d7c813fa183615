/*
 * Binds CorrectRate rows, each showing a percentName label, a formatted person count and a
 * horizontal bar. The bar shows personNum as a percentage of the total passed to the constructor.
 * A row's ischeck flag chooses a blue count with the select background or a black count with the
 * clear background. Its color code, 0 to 5, chooses the bar drawable, and any other code gets the
 * gradual-change drawable.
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
public class CorrectRateAccessoryAdapter extends BaseListAdapter<CorrectRate> {

    private Context context;
    private List<CorrectRate> list;
    /**
     * Total that divides every row's personNum to get its bar percentage; it is set once in the
     * constructor.
     */
    private int count;
    private boolean flag;
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public CorrectRateAccessoryAdapter(Context context, List<CorrectRate> list, int count) {
        super(context, list);
        this.context = context;
        // bindView reads rows through this field, which refers to the same list object handed to
        // the base class.
        this.list = list;
        this.count = count;

    }


    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_all_correct_rate, null);
        }
        LinearLayout ly_layout = get(convertView, R.id.ly_layout);
        TextView tv_subject_or_percent = get(convertView, R.id.tv_subject_or_percent);
        tv_subject_or_percent.setText(list.get(position).percentName);
        ProgressBar pb_progress = get(convertView, R.id.pb_progress);
        TextView tv_person_count = get(convertView, R.id.tv_person_count);
        // person_txt is a format string, and personNum is its argument.
        tv_person_count.setText(String.format(mContext.getString(R.string.person_txt) , list.get(position).personNum));
        if (list.get(position).ischeck){
            tv_person_count.setTextColor(mContext.getResources().getColor(R.color.blue));
            ly_layout.setBackgroundResource(R.drawable.bg_statistic_select);
        }else {
            tv_person_count.setTextColor(mContext.getResources().getColor(R.color.black));
            ly_layout.setBackgroundResource(R.drawable.bg_statistic_clarity);
        }
        // In this adapter, both ischeck branches inside each case load the same drawable. Only the
        // count colour and the row background show whether a row is checked.
        switch (list.get(position).color) {
            case 0:
                if (list.get(position).ischeck){
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_green));
                }else {
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_green));
               }
                break;
            case 1:
                if (list.get(position).ischeck){
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_light_green));
                }else {
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_light_green));
                }

                break;
            case 2:
                if (list.get(position).ischeck){
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_light_yellow));
                }else {
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_light_yellow));
                }


                break;
            case 3:
                if (list.get(position).ischeck){
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_light_orange));
                }else {
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_light_orange));
                }
                break;
            case 4:
                if (list.get(position).ischeck){
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_deep_orange));
                }else {
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_deep_orange));
                }


                break;
            case 5:
                if (list.get(position).ischeck){
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_red));
                }else {
                    pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_red));
                }

                break;
            default:
                pb_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_horizontal_gradual_change));
                break;
        }
        // The bar's scale is 0 to 100, so the value below is read as a percentage.
        pb_progress.setMax(100);
        // The percentage is computed in double and truncated by intValue. With 7 of 30 students,
        // 7.0 / 30.0 * 100 = 23.33, so the bar shows 23. When count is 0, a positive personNum
        // gives Infinity, which becomes Integer.MAX_VALUE, and 0 of 0 gives NaN, which becomes 0.
        Double d = (Double.valueOf(list.get(position).personNum) / Double.valueOf(count)) * 100;
        pb_progress.setProgress(d.intValue());
        return convertView;
    }
}
