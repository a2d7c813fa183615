/*
 * Lists period entries, each row showing the subject name in brackets, the period name, the
 * teacher name and, for today or tomorrow only, a start–end time range. getView binds the plain
 * fields and then calls handleTime. handleTime compares the start time with the entry's own
 * current time through TimeUtils to choose the time text and whether tv_period shows. Rows are
 * reused through a ViewHolder stored in the view's tag.
 */
package com.talletia.iwork.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iwork.R;
import com.talletia.iwork.api.entity.PeriodEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

public class PeriodAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PeriodEntity> list;

    public PeriodAdapter(Context context, List<PeriodEntity> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PeriodEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.period_item_list, null);
            // The ViewHolder constructor stores itself as the view's tag, so the getTag call below
            // works for new and reused rows alike.
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        PeriodEntity item = getItem(position);
        viewHolder.tv_subjectname.setText("[" + item.getSubjectName() + "]");
        viewHolder.tv_periodname.setText(item.getStuPeriodName());
        viewHolder.tv_teachername.setText(item.getTeacherName());
        // Parsing errors from handleTime, such as a time string with no space in it, are printed
        // and do not break the list.
        try {
            handleTime(viewHolder, item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Each time string is split on whitespace, and its second token is taken as the clock time.
     * The part from the last colon on is dropped, so "08:30:00" shows as "08:30". A daysBetween
     * result of 0 gives a range labelled today, 1 gives one labelled tomorrow, and any other
     * result hides both time views.
     */
    private void handleTime(ViewHolder viewHolder, PeriodEntity item) {
        String[] stuStartTime = item.getStuStartTime().split("\\s+");
        String[] stuEndTime = item.getStuEndTime().split("\\s+");
        String[] nowTime = item.getNowTime().split("\\s+");
        if (TimeUtils.daysBetween(item.getStuStartTime(), item.getNowTime()) == 0) {
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setText(
                    context.getString(R.string.time_today) + " " + stuStartTime[1].substring(0, stuStartTime[1].lastIndexOf(":")) +
                            " - " + stuEndTime[1].substring(0, stuEndTime[1].lastIndexOf(":")));
            // For today's entries, tv_period shows unless TimeUtils.compareTime returns 1 for the
            // start time against the current time.
            if (TimeUtils.compareTime(stuStartTime[1], nowTime[1]) != 1) {
                viewHolder.tv_period.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_period.setVisibility(View.GONE);
            }
        } else if (TimeUtils.daysBetween(item.getStuStartTime(), item.getNowTime()) == 1) {
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setText((context.getString(R.string.time_tomorrow) + " " + stuStartTime[1].substring(0, stuStartTime[1].lastIndexOf(":")) + " - " +
                    stuEndTime[1].substring(0, stuEndTime[1].lastIndexOf(':'))));
            viewHolder.tv_period.setVisibility(View.GONE);
        } else {
            viewHolder.tv_period.setVisibility(View.GONE);
            viewHolder.tv_time.setVisibility(View.GONE);
        }
    }

    private void handleTypeName(ViewHolder viewHolder, QueryMessageEntity.QueryMessageItems item) {

    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_subjectname;
        TextView tv_periodname;
        TextView tv_teachername;
        TextView tv_time;
        TextView tv_period;

        public ViewHolder(View view) {
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_periodname = (TextView) view.findViewById(R.id.tv_periodname);
            tv_subjectname = (TextView) view.findViewById(R.id.tv_subjectname);
            tv_teachername = (TextView) view.findViewById(R.id.tv_teachername);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_period = (TextView) view.findViewById(R.id.tv_period);
            view.setTag(this);
        }
    }

}
