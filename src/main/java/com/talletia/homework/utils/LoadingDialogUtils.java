/*
 * Wraps a single ProgressDialog, created in the constructor with a loading message and cancelable
 * by the back key or an outside touch; the show and dismiss methods check isShowing first, so
 * repeated calls have no effect.
 */
package com.talletia.homework.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.talletia.iwork.framework.R;

/**
 * 通用进度条dialog(可取消)
 */
public class LoadingDialogUtils {
    private ProgressDialog loadingDialog;
    private Context context;

    public LoadingDialogUtils(Context context) {
        this.context = context;
        loadingDialog = new ProgressDialog(context, R.style.iWorkProgressDialog);
        loadingDialog.setMessage(context.getString(com.talletia.homework.R.string.loading_info));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    public void showDialog(){
        if (loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    /**
     * Turns off both back-key and outside-touch cancelling whatever the argument is, and does
     * nothing while the dialog is showing.
     */
    public void setCanceledOnTouchOutside(boolean isCanceled){
        if (loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showDialog(int resID){
        showDialog(context.getString(resID));
    }

    /**
     * The message is replaced only when the dialog is hidden; a call while it is showing leaves
     * the old message on screen.
     */
    public void showDialog(String msg){
        if (loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    public void dismissDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
