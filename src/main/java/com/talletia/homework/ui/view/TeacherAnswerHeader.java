/*
 * Inflates the teacher check header and caches its accuracy bars, percentage labels, name and
 * count views. Callers place getView() in a screen and fill it in one of two ways: a whole report
 * object through updateState, or separate strings through setProgressTa and setProgressClass, with
 * setHomeworkNum for the count. The refresh image is hidden at construction and sends clicks to
 * the listener set by setOnClickLoadListener.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;

public class TeacherAnswerHeader {

    private Context mContext;
    protected View mTeacherAnswerHeader;
    private ProgressBar pb_taProgress;
    private ProgressBar pb_classProgress;
    private TextView tv_taProgress;
    private TextView tv_classProgress;
    private TextView tv_homeworkName;
    private TextView tv_homeworkNum;
    private onClickLoadListener mOnClickLoadListener;
    private ImageView iv_refresh;

    public TeacherAnswerHeader(Context context) {
        mContext = context;

        mTeacherAnswerHeader= LayoutInflater.from(context).inflate(R.layout.teacher_check_head,null);
        pb_taProgress=(ProgressBar)mTeacherAnswerHeader.findViewById(R.id.pb_taProgress);
        pb_classProgress=(ProgressBar)mTeacherAnswerHeader.findViewById(R.id.pb_classProgress);
        tv_taProgress=(TextView)mTeacherAnswerHeader.findViewById(R.id.tv_taProgress);
        tv_classProgress=(TextView)mTeacherAnswerHeader.findViewById(R.id.tv_classProgress);
        tv_homeworkName=(TextView)mTeacherAnswerHeader.findViewById(R.id.tv_homeworkName);
        tv_homeworkNum=(TextView)mTeacherAnswerHeader.findViewById(R.id.tv_homeworkNum);
        iv_refresh=(ImageView)mTeacherAnswerHeader.findViewById(R.id.iv_refresh);//设置刷新按钮隐藏
        iv_refresh.setVisibility(View.INVISIBLE);
        // Forwards taps to the listener read at click time, so it can be set after construction.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Assumes setOnClickLoadListener was called before the image can be tapped, since
                // the field is used without a null check.
                mOnClickLoadListener.onClick();
            }
        });
    }

    public View getView() {
        return mTeacherAnswerHeader;
    }

    public void updateState(HomeworkReportInfo1 mStudentHomeworkInfor) {
        if(mStudentHomeworkInfor!=null){
            // Accuracy strings must be plain integers here: parseInt throws NumberFormatException
            // on text such as "85%" or "85.5". The setters below strip the percent sign first.
            pb_taProgress.setProgress(Integer.parseInt(mStudentHomeworkInfor.getMyAccuracy()));
            pb_classProgress.setProgress(Integer.parseInt(mStudentHomeworkInfor.getAvgAccuracy()));
            tv_taProgress.setText(pb_taProgress.getProgress()+"%");
            tv_classProgress.setText(pb_classProgress.getProgress()+"%");
            // A null report leaves every view unchanged, and the homework count is never set here.
            tv_homeworkName.setText(mStudentHomeworkInfor.getHomeworkName());
        }

    }

    public void setHomeworkNum(int num){
        tv_homeworkNum.setText(String.format(mContext.getString(R.string.total_title), num));
    }

    public void setProgressTa(String mMyAccuracy){
        // Removes every "%" before parsing, so "85%" becomes 85; text with a decimal point still
        // throws. The label is rebuilt from the bar's stored, clamped value.
        pb_taProgress.setProgress(Integer.parseInt(mMyAccuracy.replace("%","")));
        tv_taProgress.setText(pb_taProgress.getProgress()+"%");
    }
    public void setProgressClass(String mAvgAccuracy){
        // Same steps as setProgressTa, applied to the class-average bar and its label.
        pb_classProgress.setProgress(Integer.parseInt(mAvgAccuracy.replace("%","")));
        tv_classProgress.setText(pb_classProgress.getProgress()+"%");
    }

    public  void setOnClickLoadListener(onClickLoadListener listener){
        this.mOnClickLoadListener=listener;
    }

    public interface onClickLoadListener{
        void onClick();
    }


}
