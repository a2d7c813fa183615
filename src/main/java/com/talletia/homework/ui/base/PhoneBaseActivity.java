package com.talletia.homework.ui.base;

import android.os.Bundle;

import com.talletia.homework.base.BaseActivity;

/**
 * A screen built in four steps: its layout (loadLayout), its views (initViews), their listeners
 * (bindEvents) and its data (initData).
 */
public abstract class PhoneBaseActivity extends BaseActivity {

    public abstract int loadLayout();

    public abstract void initViews();

    public abstract void bindEvents();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(loadLayout());
        initViews();
        bindEvents();
        initData();
    }
}
