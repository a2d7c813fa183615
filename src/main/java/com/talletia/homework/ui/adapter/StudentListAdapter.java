/*
 * Lists students by name and lets exactly one be highlighted. setItemSelected rewrites every
 * entity's selected flag, and bindView copies that flag onto the name view's selected state.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.StudentEntity;

import java.util.List;

/**
 * 批改页左侧的学生列表，选中的学生高亮
 */
public class StudentListAdapter extends BaseListAdapter<StudentEntity> {

    public StudentListAdapter(Context context, List<StudentEntity> list) {
        super(context, list);
    }

    /**
     * Any index outside the list, such as -1, clears every student's flag. The redraw then shows
     * no highlight.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, then reused through convertView.
            convertView = mInflater.inflate(R.layout.item_mark_student, null);
        }
        TextView tv_student_name = (TextView) convertView.findViewById(R.id.tv_student_name);
        StudentEntity student = list.get(position);
        tv_student_name.setText(student.getUserName());
        tv_student_name.setSelected(student.isSelected());
        return convertView;
    }
}
