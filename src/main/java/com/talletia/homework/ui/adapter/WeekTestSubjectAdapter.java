/*
 * Supplies subject rows for an AdapterView and highlights the row whose position equals the stored
 * index. getView inflates a fresh row on every call, colours its background by whether it is
 * selected, and sets the subject name. A touch listener on the background moves the index to the
 * touched row and redraws all rows.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.SubjectEntity;
import com.talletia.homework.utils.ViewBinder;

import java.util.List;

/**
 * 周测科目适配Adapter
 *
 */
public class WeekTestSubjectAdapter extends BaseAdapter {
    private Context context;
    private List<SubjectEntity> dataList;
    private int resource;
    /**
     * Position of the highlighted row, set by the constructor and then by touches. A value outside
     * the list highlights nothing.
     */
    private int index;
    
    public WeekTestSubjectAdapter(Context mContext, int resource, List<SubjectEntity> data, int index) {
        context = mContext;
        this.resource = resource;
        dataList = data;
        this.index = index;
    }
    
    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }
    
    @Override
    public SubjectEntity getItem(int position) {
        // A null list gives null, but an out-of-range position still throws from the list.
        return dataList == null ? null : dataList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }


    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
            // convertView is ignored, so every call inflates a new row.
            View view = LayoutInflater.from(context).inflate(resource, null);
            LinearLayout bgLayout = (LinearLayout) view.findViewById(R.id.ll_week_test_bg_layout);
            TextView textView = (TextView) view.findViewById(R.id.tv_text1);
            if (position == index) {

                // The last row uses its own selector drawable when selected; other selected rows
                // get a solid colour.
                if (position==getCount() - 1 ){//最后一个item选中时
                    bgLayout.setBackgroundResource(R.drawable.week_test_last_classitem_selector);
                } else {
                    //设置背景色
                	bgLayout.setBackgroundColor(context.getResources().getColor(R.color.week_test_subjectselect_bg));
                }
                
            } else {
                //设置背景色
            	bgLayout.setBackgroundColor(Color.TRANSPARENT);
            }
           // 设置科目名称
            SubjectEntity data = dataList.get(position);

             if (data != null) {
                    ViewBinder.setTextView(textView, data.getSubjectName());
             }
        // Any touch event moves the selection and refreshes. Returning false lets the touch
        // continue to other handlers, such as item clicks.
        bgLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                index = position;
                notifyDataSetChanged();

                return false;
            }
        });
            return view;
        
    }


    
}
