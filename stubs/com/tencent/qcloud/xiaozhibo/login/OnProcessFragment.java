/*
 * Stand-in for the xiaozhibo live demo's OnProcessFragment (not served): the "please wait" dialog
 * shown while the live room opens.
 */
package com.tencent.qcloud.xiaozhibo.login;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class OnProcessFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        return dialog;
    }
}
