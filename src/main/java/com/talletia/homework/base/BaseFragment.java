/*
 * Fragment base whose loading-popup methods forward to the host activity when it is a BaseActivity
 * and do nothing otherwise, including while detached.
 */
package com.talletia.homework.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void onStop() {
        super.onStop();
    }

    public void showDialogLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialogLoading();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }
}
