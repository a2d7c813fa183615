/*
 * Holds a header view inflated from works_subject_head_layout and writes a paper's name, question
 * total and comment count into its text views. The views are looked up once in the constructor.
 * The update methods can be called in any order and repeatedly, and each replaces only its own
 * text.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talletia.homework.R;

public class WorksTopHeader {

    protected View mTeacherAnswerHeader;

    /**
     * 试卷名称
     */
    private TextView tv_homeworkName;
    /**
     * 试卷题目数据
     */
    private TextView tv_homeworkNum;
    /**
     * 答案总被评论的次数
     */
    private TextView tv_homeworkSecondTitle;
    /**
     * Kept to read the label strings that the update methods combine with their values.
     */
    private Context mContext;

    public WorksTopHeader(Context context) {

        mContext = context;
        mTeacherAnswerHeader = LayoutInflater.from(context).inflate(R.layout.works_subject_head_layout, null);
        tv_homeworkName = (TextView) mTeacherAnswerHeader.findViewById(R.id.tv_homeworkName);
        tv_homeworkNum = (TextView) mTeacherAnswerHeader.findViewById(R.id.tv_homeworkNum);

        tv_homeworkSecondTitle = (TextView) mTeacherAnswerHeader.findViewById(R.id.tv_homeworkSecondTitle);
        tv_homeworkSecondTitle = (TextView) mTeacherAnswerHeader.findViewById(R.id.tv_homeworkSecondTitle);
    }

    public View getView() {
        return mTeacherAnswerHeader;
    }

    public void updateComment(int commentCount) {
        // The count is appended right after the pingjiang label with no separator, so a count of
        // 12 puts 12 at the end of the text.
        tv_homeworkSecondTitle.setText(mContext.getString(R.string.pingjiang) + commentCount);
    }

    public void updateName(String homeworkName) {
        tv_homeworkName.setText(homeworkName);
    }

    public void updateNum(int workNnum) {
        // total_title is used as a format string, so it needs a placeholder that takes an int,
        // such as %d, for the total to show.
        tv_homeworkNum.setText(String.format(mContext.getString(R.string.total_title), workNnum));
    }

    public void setOnClickLoadListener(onClickLoadListener onClickLoadListener) {
        this.mOnClickLoadListener = onClickLoadListener;
    }

    public interface onClickLoadListener {
        void onClick();
    }

    private onClickLoadListener mOnClickLoadListener;
}
