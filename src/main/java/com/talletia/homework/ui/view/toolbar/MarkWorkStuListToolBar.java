/*
 * Shows a vertical student list beside an "index/total" label, built on a RecyclerView and a
 * MarkEnclosureStudentsAdapter. The host supplies data with setStudentList, moves the highlight
 * with setSelectIndex, receives item taps through the adapter listener and receives label taps
 * through MarkWorkStuListToolBarListener. Each data update resets the label to the first student.
 */
package com.talletia.homework.ui.view.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.ui.adapter.MarkEnclosureStudentsAdapter;

import java.util.List;

public class MarkWorkStuListToolBar extends LinearLayout {
    private Context mContext;

    private LinearLayoutManager manager;
    private RecyclerView rclViewStudents;
    private TextView studentIndexTv;
    private MarkEnclosureStudentsAdapter mStudentsAdapter;
    private List<StudentEntity> studentList;
    private MarkEnclosureStudentsAdapter.OnItemClickListener onItemClickListener;
    private MarkWorkStuListToolBarListener markWorkStuListToolBarListener;

    public MarkWorkStuListToolBar(Context context) {
        super(context);
        initView(context);
    }

    public MarkWorkStuListToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarkWorkStuListToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.mark_work_stulist_toolbar_layout, null);
        rclViewStudents = (RecyclerView) view.findViewById(R.id.rcl_view_students);
        studentIndexTv = (TextView) view.findViewById(R.id.rcl_view_students_index);
        studentIndexTv.getBackground().setAlpha(100);// 设置背景透明度0-255 255为不透明
        // studentList is still null here, so the adapter starts without data until setStudentList
        // passes it a list.
        mStudentsAdapter = new MarkEnclosureStudentsAdapter(mContext, studentList);
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rclViewStudents.setLayoutManager(manager);
        rclViewStudents.setAdapter(mStudentsAdapter);

        // Label taps are forwarded only while a listener is set.
        studentIndexTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(markWorkStuListToolBarListener != null) {
                    markWorkStuListToolBarListener.OnProgressBtnClick();
                }
            }
        });
        addView(view);
    }

    public List<StudentEntity> getStudentList() {
        return studentList;
    }

    /**
     * Both this and notifyDataSetChanged refresh the adapter and reset the label to 1 of the new
     * count, whatever item was selected before.
     */
    public void setStudentList(List<StudentEntity> studentList) {
        this.studentList = studentList;
        mStudentsAdapter.setData(studentList);
        mStudentsAdapter.notifyDataSetChanged();
        setStudentIndexView();
    }

    /**
     * Highlights the item, scrolls it to the top of the list with zero offset and updates the
     * label to match.
     */
    public void setSelectIndex(int index) {
        mStudentsAdapter.setItemSelected(index);
        manager.scrollToPositionWithOffset(index, 0);
        setIndex(index);
    }

    public void notifyDataSetChanged() {
        mStudentsAdapter.notifyDataSetChanged();
        setStudentIndexView();
    }

    private void setStudentIndexView() {
        setIndex(0);
    }

    public void setIndex(int index) {
        // The total comes from the adapter's item count, not from studentList. For example, index
        // 2 with 10 items gives "3/10": the first span covers "3" (0 to 1) in the accent color and
        // the second covers "/10" (1 to 4) in white.
        String indexStr = "" + (index + 1);
        String countStr = "/" + mStudentsAdapter.getItemCount();
        String str = indexStr + countStr;
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#41CFBB")), 0, indexStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), indexStr.length(),
                str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        studentIndexTv.setText(sp);
    }

    public MarkEnclosureStudentsAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Stored here and also handed to the adapter, which receives it for item taps.
     */
    public void setOnItemClickListener(MarkEnclosureStudentsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        mStudentsAdapter.setOnItemClickListener(onItemClickListener);
    }

    public MarkWorkStuListToolBarListener getMarkWorkStuListToolBarListener() {
        return markWorkStuListToolBarListener;
    }

    public void setMarkWorkStuListToolBarListener(MarkWorkStuListToolBarListener markWorkStuListToolBarListener) {
        this.markWorkStuListToolBarListener = markWorkStuListToolBarListener;
    }

    public interface MarkWorkStuListToolBarListener {
        void OnProgressBtnClick();
    }

}
