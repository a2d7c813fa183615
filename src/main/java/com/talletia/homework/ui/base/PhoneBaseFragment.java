/*
 * A fragment base whose onCreateView inflates loadLayout without attaching it, then calls
 * initViews, bindEvents and initData in that order. The loading calls go through the host
 * activity.
 */
package com.talletia.homework.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.homework.base.BaseActivity;

/**
 * A fragment built in four steps like PhoneBaseActivity; its loading popup is its activity's.
 */
public abstract class PhoneBaseFragment extends Fragment {
    protected Activity mActivity;

    public abstract int loadLayout();

    public abstract void initViews(View view);

    public abstract void bindEvents();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here only, so mActivity stays null until the view is created.
        mActivity = getActivity();
        View view = inflater.inflate(loadLayout(), container, false);
        initViews(view);
        bindEvents();
        initData();
        return view;
    }

    /**
     * Casts the host to BaseActivity, so the fragment must live in one. The same holds for
     * hideProgressDialog.
     */
    public void showDialogLoading() {
        ((BaseActivity) mActivity).showDialogLoading();
    }

    public void hideProgressDialog() {
        ((BaseActivity) mActivity).hideProgressDialog();
    }
}
