/*
 * Inflates a teacher-side header layout and caches its title, count, progress and refresh views,
 * so later updates need no further lookups. Callers place getView() in a screen and use the
 * show/hide pairs to toggle the divider line, the progress block and the title block. Text and
 * percentages go in through the update methods. The refresh image starts invisible and passes taps
 * on to an optional listener registered with setOnImgRefreshClickListener.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.homework.R;

public class StudentSubAnswerTeacherHeader {
    private Context mContext;
    protected View mStudentAnswerHeader;
    private TextView txt_worksum;
    private TextView tv_answer_student;
    private TextView tv_homeworkName;
    private TextView tv_homeworkNum;
    private RelativeLayout rl_progress;
    private ProgressBar pb_taProgress;
    private ProgressBar pb_classProgress;
    private TextView tv_taProgress;
    private TextView tv_classProgress;
    private RelativeLayout rl_title_info;
    private ImageView iv_refresh;
    private ImageView iv_line;
    /**
     * Null until a listener is registered; the click handler checks for null, so taps before
     * registration do nothing.
     */
    private OnImgRefreshClickListener mOnImgClickListener=null;

    public StudentSubAnswerTeacherHeader(Context context) {
        mContext = context;
        mStudentAnswerHeader = LayoutInflater.from(context).inflate(R.layout.student_check_sub_teacher_head, null);
        tv_answer_student = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_answer_student);
        txt_worksum = (TextView) mStudentAnswerHeader.findViewById(R.id.txt_worksum);
        tv_homeworkName = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_homeworkName);
        tv_homeworkNum = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_homeworkNum);
        rl_progress = (RelativeLayout) mStudentAnswerHeader.findViewById(R.id.rl_progress);
        pb_taProgress = (ProgressBar) mStudentAnswerHeader.findViewById(R.id.pb_taProgress);
        pb_classProgress = (ProgressBar) mStudentAnswerHeader.findViewById(R.id.pb_classProgress);
        tv_taProgress = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_taProgress);
        tv_classProgress = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_classProgress);
        rl_title_info = (RelativeLayout) mStudentAnswerHeader.findViewById(R.id.rl_title_info);
        iv_refresh = (ImageView) mStudentAnswerHeader.findViewById(R.id.iv_refresh);
        // INVISIBLE rather than GONE, so the image keeps its space in the layout; no method here
        // makes it visible again.
        iv_refresh.setVisibility(View.INVISIBLE);
        iv_refresh.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so a listener set or replaced after construction
                // is the one that gets called.
                if(mOnImgClickListener!=null) mOnImgClickListener.onImgRefresh();
            }
        });
        iv_line = (ImageView) mStudentAnswerHeader.findViewById(R.id.iv_line);
    }

    public void showTitleLine(){
        iv_line.setVisibility(View.VISIBLE);
    }
    public void hideTitleLine(){
        // GONE removes the line from layout, so the views around it close the gap, unlike
        // INVISIBLE.
        iv_line.setVisibility(View.GONE);
    }

    public void showTitlePro(){
        rl_progress.setVisibility(View.VISIBLE);
    }
    public void hideTitlePro(){
        rl_progress.setVisibility(View.GONE);
    }


    public void showTitleTxt(){
        rl_title_info.setVisibility(View.VISIBLE);
    }
    public void hideTitleTxt(){
        rl_title_info.setVisibility(View.GONE);
    }


    public View getView() {
        return mStudentAnswerHeader;
    }

    public void setAnswer_student(String answer) {
        tv_answer_student.setText(answer);
    }

    public void updateName(String homeworkName) {
        tv_homeworkName.setText(homeworkName);
    }

    public void updateNum(int workNum) {
        // Uses the same total_title pattern as updateState, filled with workNum as its single
        // argument.
        tv_homeworkNum.setText(String.format(mContext.getString(R.string.total_title), workNum));
    }

    public void updateState(int workSum) {
        // Fills the same pattern as updateNum but writes into a different text view.
        txt_worksum.setText(String.format(mContext.getString(R.string.total_title), workSum));
    }

    public void updateProgress(int taPro,int classPro) {

        pb_taProgress.setProgress(taPro);
        pb_classProgress.setProgress(classPro);
        // Labels are built from the bars' stored progress rather than from the arguments, and
        // ProgressBar clamps to its range; with a max of 100, a call with 130 shows 100%.
        tv_taProgress.setText(pb_taProgress.getProgress()+"%");
        tv_classProgress.setText(pb_classProgress.getProgress()+"%");

    }

    public void setOnImgRefreshClickListener(OnImgRefreshClickListener listener){
        mOnImgClickListener=listener;
    }

    public interface OnImgRefreshClickListener{
        void onImgRefresh();
    }
}
