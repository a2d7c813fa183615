/*
 * Shows exercise records grouped into named sections for a pinned-header list. Each GroupDataBean
 * supplies a header from its group name and one row per entry in its item data. A row shows the
 * test name, the question count through a format string, and the average right rate as a whole
 * percentage colored by band. Tapping a row passes its section and position to an optional
 * OnItemClickIf callback. setDataList refills the list given to the constructor instead of
 * replacing it.
 */
package com.talletia.offlineWork.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.iwork.framework.ui.view.PinnedHeaderListView.SectionedBaseAdapter;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.homework.utils.GroupDataBean;

import java.util.List;

public class OffExerciseRecordListAdapter extends SectionedBaseAdapter {
    private List<GroupDataBean<OffExerciseRecord>> mDataList;
    private Context mContext;
    public OnItemClickIf getOnItemClickIf() {
        return onItemClickIf;
    }

    public void setOnItemClickIf(OnItemClickIf onItemClickIf) {
        this.onItemClickIf = onItemClickIf;
    }

    private OnItemClickIf onItemClickIf;

    public OffExerciseRecordListAdapter(Context context, List<GroupDataBean<OffExerciseRecord>> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Clears and refills the existing list in place, so the list handed to the constructor changes
     * too; a null argument leaves the data and the views untouched.
     */
    public void setDataList(List<GroupDataBean<OffExerciseRecord>> dataList){
        if(dataList != null){
            this.mDataList.clear();
            this.mDataList.addAll(dataList);
            this.notifyDataSetChanged();
        }
    }
    /**
     * Rows expose no item object and no stable id; clicks identify rows by section and position
     * instead.
     */
    public Object getItem( final int section, final int position) {
        return null;
    }

    public long getItemId( final int section, final int position) {
        return 0L;
    }

    public int getSectionCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Bounds-checked: an out-of-range section, a null group or a null item list all count as zero
     * rows.
     */
    public int getCountForSection( final int section) {
        if(mDataList != null && section >= 0 && section < mDataList.size()){
            return mDataList.get(section) == null? 0: mDataList.get(section).getItemData() == null?0: mDataList.get(section).getItemData().size();
        }else{
            return 0;
        }

    }

    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its three TextViews in the tag, so the lookups by id run only on
        // inflation.
        if ( convertView == null )
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.off_excs_rcd_item, parent, false);
            holder.tv_off_excs_rcd_item_rightRate = (TextView)convertView.findViewById(R.id.tv_off_excs_rcd_item_rightRate);
            holder.tv_off_excs_rcd_item_questionCount = (TextView)convertView.findViewById(R.id.tv_off_excs_rcd_item_questionCount);
            holder.tv_off_excs_rcd_item_testName = (TextView)convertView.findViewById(R.id.tv_off_excs_rcd_item_testName);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        // Any failure while filling the row is logged, and the views it did not reach keep
        // whatever a recycled row last showed.
        try {
            holder.tv_off_excs_rcd_item_testName.setText(mDataList.get(section).getItemData().get( position ).getTestName());
            String str_questionCount = String.valueOf(mDataList.get(section).getItemData().get( position ).getQuestionCount());
            holder.tv_off_excs_rcd_item_questionCount.setText(String.format(mContext.getResources().getString(R.string.off_excs_rcd_item_questionCount),str_questionCount));
            float rightRate = mDataList.get(section).getItemData().get( position ).getAvrgRightRate();
            // The rate is a fraction truncated toward zero, e.g. 0.599f becomes 59.9 and then 59,
            // shown as "59%" in the low color.
            int rate = (int)(rightRate * 100);
            holder.tv_off_excs_rcd_item_rightRate.setText(rate+ "%");
            // Bands are below 60, 60 to 79, and 80 or more; since rate is an int, every value
            // falls into exactly one branch.
            if(rate < 60){
                holder.tv_off_excs_rcd_item_rightRate.setTextColor(mContext.getResources().getColor(R.color.min_rate));
            }else if(rate >= 60 && rate <80){
                holder.tv_off_excs_rcd_item_rightRate.setTextColor(mContext.getResources().getColor(R.color.ave_rate));
            }else if(rate>= 80){
                holder.tv_off_excs_rcd_item_rightRate.setTextColor(mContext.getResources().getColor(R.color.max_rate));
            }
        }catch (Exception ex) {
            Log.e("off_rcd_Adapter", "Exception==>" + ex.getMessage());
        }
        // A fresh listener is attached on each bind, so a recycled view reports its current
        // section and position. The callback field is read at click time, so a callback set later
        // still takes effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickIf != null){
                    onItemClickIf.onItemClick(section,position);
                }
            }
        });
        return convertView;
    }

    /**
     * A recycled header view is reused, and only its text is reset to this section's group name.
     */
    public View getSectionHeaderView( final int section, View convertView, ViewGroup parent) {
        if ( convertView == null ) {
            LayoutInflater inflator = (LayoutInflater)parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.off_excs_rcd_heaer, null);
        }

        TextView tv_off_exercise_record_header = (TextView)convertView.findViewById(R.id.tv_off_exercise_record_header);
        tv_off_exercise_record_header.setText(mDataList.get(section).getGroupName());

        return convertView;
    }
    public static class ViewHolder {
        TextView tv_off_excs_rcd_item_testName;
        TextView tv_off_excs_rcd_item_questionCount;
        TextView tv_off_excs_rcd_item_rightRate;
    }
    /**
     * Receives the section index and the row position within that section, the same pair passed to
     * getItemView.
     */
    public interface OnItemClickIf{
        void onItemClick(int section,int position);
    }
}
