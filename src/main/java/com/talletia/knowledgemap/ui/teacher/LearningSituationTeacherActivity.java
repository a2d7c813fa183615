/*
 * Supplies the learning-situation layout to BaseActivity and adds no view setup, event binding or
 * click handling of its own.
 */
package com.talletia.knowledgemap.ui.teacher;

import android.view.View;

import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.knowledgemap.R;

public class LearningSituationTeacherActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_situation_teacher;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void onClick(View v) {

    }
}
