/*
 * Inflates works_object_head_layout once without a parent and returns that same view from getView,
 * so a caller can attach it to a container.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talletia.homework.R;

public class WorksHeader {

    protected View mTeacherAnswerHeader;

    public WorksHeader(Context context) {

        mTeacherAnswerHeader = LayoutInflater.from(context).inflate(R.layout.works_object_head_layout, null);
    }

    public View getView() {
        return mTeacherAnswerHeader;
    }

}
