/*
 * Shows a dimmed, full-width confirmation dialog with a title, a message and two buttons, and
 * reports the user's choice through DialogMsgCallBackLitener. The constructor only stores the
 * strings and the listener; the views are looked up and filled when the dialog is created, and
 * either button calls the listener before the dialog cancels itself.
 */
package com.talletia.assignwork.ui.pictopic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.homework.R;

/**
 * Description:留言新消息提示
 */

public class AssignMessageNewTipDialog extends BaseDialog implements View.OnClickListener {
    private String mStrTip;
    private String title;
    private TextView mTxtMessageTip, mTxtTitle;//留言新消息提示
    private Button mPositiveBtn, mNegativeBtn;
    private DialogMsgCallBackLitener mCallBackLitener;

    public AssignMessageNewTipDialog(Context context, String strTip, String title, DialogMsgCallBackLitener callBackLitener) {
        // R.style.alert supplies the dialog theme; the stored callback must not be null, as both
        // buttons call it without a check.
        super(context, R.style.alert);
        this.mCallBackLitener = callBackLitener;
        mStrTip = strTip;
        this.title = title;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlurEffect();
        init();
    }

    private void init() {
        // requestWindowFeature has to run before setContentView, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_assign_message_tip_del);
        mTxtMessageTip = (TextView) findViewById(R.id.txt_assign_message_tip);
        mTxtTitle = (TextView) findViewById(R.id.dialog_title);
        mPositiveBtn = (Button) findViewById(R.id.btn_sure);
        mPositiveBtn.setOnClickListener(this);
        mNegativeBtn = (Button) findViewById(R.id.btn_cancel);
        mNegativeBtn.setOnClickListener(this);
        mTxtTitle.setText(title);
        //默认提示
        mTxtMessageTip.setText(mStrTip);
    }

    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.4f;

        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Makes the dialog span the screen width while its height follows the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Works only after onCreate has run, since the buttons are found in init; called earlier, the
     * button fields are still null.
     */
    public void setButtonHint(String strSure, String strCancel) {
        mPositiveBtn.setText(strSure);
        mNegativeBtn.setText(strCancel);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            mCallBackLitener.cancel();
            cancel();
        } else if (id == R.id.btn_sure) {
            mCallBackLitener.sure();
            cancel();
        }

    }

    public interface DialogMsgCallBackLitener {

        void cancel();

        void sure();
    }
}
