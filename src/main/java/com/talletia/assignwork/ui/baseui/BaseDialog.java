/*
 * Base for the assign-work dialogs. Subclasses can call setBlurEffect once the window exists. The
 * class owns one loading ProgressDialog, created the first time it is needed, reused with a new
 * message on each showLoadingDialog call, and closed by dismissLoadingDailog.
 */
package com.talletia.assignwork.ui.baseui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.homework.R;

/**
 * 布置作业各对话框的基类：以给定主题创建，背景变暗，请求期间显示加载框。
 */
public class BaseDialog extends Dialog {

    private ProgressDialog mLoadingDialog;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 背景变暗，对话框占满宽度
     */
    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark); it takes effect only together with
        // FLAG_DIM_BEHIND, which is added next.
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showLoadingDialog(String message) {
        // Created once and reused, so repeated calls only change the message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext(), R.style.iWorkProgressDialog);
            // Back cannot dismiss the loading dialog; only dismissLoadingDailog closes it.
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void dismissLoadingDailog() {
        // The guard makes extra or early calls harmless.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
