/*
 * Inflates a header view for answer checking and keeps its two text views, so callers can set a
 * name and a second label. The one-argument constructor uses student_check_head. The two-argument
 * constructor inflates student_photo_check_head only when its flag is 1. For any other value it
 * leaves the view and both text views null, so getView returns null and the setters do nothing.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talletia.homework.R;

public class StudentAnswerHeader {
    protected View mStudentAnswerHeader;


    private TextView tvAserName;
    private TextView tvTaAser;



    public StudentAnswerHeader(Context context) {
        this.mStudentAnswerHeader = LayoutInflater.from(context).inflate(R.layout.student_check_head, null);

        this.tvAserName = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_aser_name);
        this.tvTaAser = (TextView) mStudentAnswerHeader.findViewById(R.id.aser_ta);
    }

    public StudentAnswerHeader(Context context, int paperWorkOrPhotoWork) {
        if (paperWorkOrPhotoWork == 1) {// 拍照作业的批改

            this.mStudentAnswerHeader = LayoutInflater.from(context).inflate(R.layout.student_photo_check_head, null);
            this.tvAserName = (TextView) mStudentAnswerHeader.findViewById(R.id.tv_aser_name);
            this.tvTaAser = (TextView) mStudentAnswerHeader.findViewById(R.id.aser_ta);
        }
    }

    /**
     * @return the View of the header
     */
    public View getView() {
        return mStudentAnswerHeader;
    }


    public void updateState(int state) {

    }


    public void setTvAserName(String name) {
        if (tvAserName != null) {
            tvAserName.setText(name);
        }
    }

    public void setTvTaAser(String name) {
        if (tvTaAser != null) {
            tvTaAser.setText(name);
        }
    }

}
