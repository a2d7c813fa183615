/*
 * Shows a message with confirm and cancel buttons and reports the choice through a callback. The
 * constructor only stores the message and listener. onCreate hides the soft keyboard, dims the
 * window behind the dialog, inflates the layout and wires both buttons to onClick. onClick closes
 * the dialog before invoking onOk or onCancel. The button-text setters rely on views that exist
 * only after onCreate has run.
 */
package com.talletia.homework.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.homework.R;

public class DialogYesNo extends BaseDialog implements View.OnClickListener{
    private Context mContext;
    private CallBackLitener mCallBackLitener;
    private TextView contentTv;
    private String content;
    private Button cancelBtn;
    private Button okBtn;

    /**
     * The listener may be null; onClick checks it before each call, so in that case a tap just
     * closes the dialog.
     */
    public DialogYesNo(Context context, String content, CallBackLitener mCallBackLitener) {
        super(context, R.style.alert);
        this.mContext = context;
        this.mCallBackLitener = mCallBackLitener;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setBlurEffect();
        initTab();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initTab() {
        setContentView(R.layout.dialog_yes_no_layout);
        contentTv = (TextView)findViewById(R.id.tv_context);
        cancelBtn = (Button)findViewById(R.id.btn_assign_publish_cancel);
        okBtn = (Button)findViewById(R.id.btn_assign_publish_sure);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        contentTv.setText(content);
    }

    /**
     * Keeps the dialog itself opaque and dims whatever is behind it by 40 percent. The window
     * spans the full screen width, with its height fitted to the content.
     */
    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * okBtn is still null until onCreate has run on the first show(), so text set earlier is
     * silently dropped; call this after show().
     */
    public void setOkBtnText(String okBtnText){
        if (null != okBtn){
            okBtn.setText(okBtnText);
        }
    }

    /**
     * Same timing rule as setOkBtnText: before the first show() cancelBtn is null and the call
     * does nothing.
     */
    public void setCancelBtnText(String btnText){
        if (null != cancelBtn){
            cancelBtn.setText(btnText);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_assign_publish_cancel){
            // cancel() closes the dialog first, so the callback runs after the dialog is already
            // dismissed.
            cancel();
            if (mCallBackLitener != null){
                mCallBackLitener.onCancel();
            }
        } else if (id == R.id.btn_assign_publish_sure){
            cancel();
            if (mCallBackLitener != null){
                mCallBackLitener.onOk();
            }
        }
    }

    public interface CallBackLitener{

        void onCancel();
        void onOk();
    }
}
