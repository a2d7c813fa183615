/*
 * Shows homework-preview entries as a sectioned list. Each GroupDataBean in allTagList becomes one
 * section: its header shows the group name, and its rows are its PreClassHomeworkListBean items.
 * setData replaces the groups and the class id and asks for a full redraw. The section base class
 * then queries getSectionCount and getItemCountForSection and calls the create and bind hooks.
 * Headers turn today's and yesterday's date names into localized words. Rows show subject,
 * teacher, homework name and a status badge, and a tap opens PrepareSubjectActivity with the
 * item's ids and the shared classId.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.PrepareClassEntity;
import com.talletia.homework.ui.student.classprepare.PrepareSubjectActivity;
import com.talletia.homework.utils.GroupDataBean;
import com.talletia.homework.utils.ListUtils;
import com.talletia.homework.utils.SubjectIconUtils;
import com.talletia.homework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class PrepareClassAdapter extends SectionedRecyclerViewAdapter<PrepareClassHeaderHolder, PrePareClassItemHolder, RecyclerView.ViewHolder> {
    /**
     * Set only through setData and sent with every row tap as the classId extra.
     */
    public String classId;
    /**
     * Groups of rows. This may be null before setData is called, and getSectionCount turns that
     * case into zero sections.
     */
    public ArrayList<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> allTagList;
    private Context mContext;
    private LayoutInflater mInflater;
    private SparseBooleanArray mBooleanMap;

    public PrepareClassAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Stores the list reference itself, not a copy. notifyDataSetChanged then makes the adapter
     * recount sections and rebind the visible views.
     */
    public void setData(ArrayList<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> allTagList, String classId) {
        this.allTagList = allTagList;
        this.classId = classId;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return ListUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int count = allTagList.get(section).getItemData().size();
        if (ListUtils.isEmpty(allTagList.get(section).getItemData())) {
            count = 0;
        }
        return count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer create and bind hooks below only return null or
        // do nothing.
        return false;
    }

    @Override
    protected PrepareClassHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        PrepareClassHeaderHolder holder = new PrepareClassHeaderHolder(mInflater.inflate(R.layout.item_lay_prepre_class_title, parent, false));
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected PrePareClassItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PrePareClassItemHolder holder = new PrePareClassItemHolder(mInflater.inflate(R.layout.item_lay_prepare_class_item, parent, false));
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(PrepareClassHeaderHolder holder, int section) {
        // The group name is shown unchanged unless it matches today's or yesterday's date string.
        holder.titleView.setText(transateTime(allTagList.get(section).getGroupName()));
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(final PrePareClassItemHolder holder, final int section, final int position) {
        try {
            // The listener looks up the item by section and position when tapped, so it reads
            // whatever allTagList holds at that moment.
            holder.rlDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the item's catalog name, subject, homework, text and test
                    // ids and its status, plus the classId stored by setData.
                    Intent intent = new Intent(mContext, PrepareSubjectActivity.class);
                    intent.putExtra("VALUE_CATALOG_NAME", allTagList.get(section).getItemData().get(position).getCatalogName());
                    intent.putExtra("VALUE_SUBJECT_NAME", allTagList.get(section).getItemData().get(position).getSubjectStr());
                    intent.putExtra("homeworkId", allTagList.get(section).getItemData().get(position).getHomeworkId());
                    intent.putExtra("classId", classId);
                    intent.putExtra("VALUE_TEXT_ID", allTagList.get(section).getItemData().get(position).getTextId());
                    intent.putExtra("testId", allTagList.get(section).getItemData().get(position).getTestId());
                    intent.putExtra("commit_status", allTagList.get(section).getItemData().get(position).getStuPreStatus());
                    mContext.startActivity(intent);
                }
            });

            // Constants are walked in declaration order, and each one whose name appears inside
            // the subject text sets the icon, so with several matches the last one wins.
            for (SubjectIconUtils subject : SubjectIconUtils.values()) {
                if (allTagList.get(section).getItemData().get(position).getSubjectStr().contains(subject.toString())) {
                    holder.imgSubject.setImageResource(subject.getBitmap());
                }
            }

            ArrayList<PrepareClassEntity.DataBean.PreClassHomeworkListBean> list = allTagList.get(section).getItemData();
            PrepareClassEntity.DataBean.PreClassHomeworkListBean entity = list.get(position);

            holder.tvSubjectName.setText(entity.getSubjectStr());
            holder.tvTeacherName.setText(entity.getTeacherName());
            holder.tvChapterName.setText(entity.getHomeworkName());

            // Status 0 is shown as new with the highlighted background. Any other value counts as
            // completed, and the row gets back the layout's white background.
            if (entity.getStuPreStatus() == 0) {
                holder.imgStatus.setImageResource(R.drawable.img_new);
                holder.itemView.setBackgroundResource(R.drawable.pre_bg);
            } else {
                holder.imgStatus.setImageResource(R.drawable.completed);
                holder.itemView.setBackgroundColor(Color.WHITE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares against dates in the device's default time zone, formatted the same way as the
     * group names.
     */
    private String transateTime(String time) {
        // Dates as "yyyy-MM-dd", for example "2024-03-05", as GroupDataUtils names the groups.
        Calendar calendar = Calendar.getInstance();
        String nowTime = TimeUtils.longToString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        // Stepping back one day through Calendar rolls over month and year ends, so on the first
        // of a month yesterday is the previous month's last day.
        calendar.add(Calendar.DATE, -1);
        String yesterTime = TimeUtils.longToString(calendar.getTimeInMillis(), "yyyy-MM-dd");

        // A name that matches neither date comes back unchanged.
        if (nowTime.equals(time)) {
            time = mContext.getResources().getString(R.string.today);
        } else if (yesterTime.equals(time)) {
            time = mContext.getResources().getString(R.string.yesterday);
        }
        return time;
    }

}
