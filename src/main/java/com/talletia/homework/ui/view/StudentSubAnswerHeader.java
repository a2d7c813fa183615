/*
 * Inflates a header layout once and keeps its total-count text view. Callers place getView() in
 * their screen and call updateState whenever the count changes.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talletia.homework.R;

public class StudentSubAnswerHeader {
    private Context mContext;
    protected View mStudentAnswerHeader;
    private TextView txt_worksum;
    public StudentSubAnswerHeader(Context context) {
        mContext = context;
        mStudentAnswerHeader= LayoutInflater.from(context).inflate(R.layout.student_check_sub_head,null);
        txt_worksum=(TextView)mStudentAnswerHeader.findViewById(R.id.txt_worksum);
    }
    public View getView() {
        return mStudentAnswerHeader;
    }
    public void updateState(int workSum) {
        // getText returns a CharSequence; appending "" turns it into a String so it can serve as
        // the format pattern, with workSum as its only argument.
        txt_worksum.setText(String.format(mContext.getText(R.string.total_title)+"", workSum));
    }
}
