/*
 * Gives fragments one lazily built, non-cancelable progress dialog bound to the host activity.
 * showLoadingDialog opens it, and dismissLoadingDailog or the destruction of the view closes it.
 */
package com.talletia.iwork.framework.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.talletia.iwork.framework.R;

/**
 * 碎片基类：加载中对话框。
 */
public class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public void showLoadingDialog(String message) {
        // With no host activity there is no context to build the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            // The dialog keeps the activity it was first built with and is not rebuilt afterwards.
            loadingDialog = new ProgressDialog(getActivity(), R.style.iWorkProgressDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message == null ? "" : message);
        loadingDialog.show();
    }

    public void dismissLoadingDailog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closed together with the view so it does not stay open after the fragment's view is
        // gone.
        dismissLoadingDailog();
        super.onDestroyView();
    }
}
