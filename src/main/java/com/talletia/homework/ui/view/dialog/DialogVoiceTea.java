/*
 * A two-choice dialog (delete or cancel) built from the dialog_voice_check layout, forwarding each
 * tap to a CallBackLitener. onCreate dims and sizes the window in setBlurEffect before init sets
 * the layout and both click handlers. Each handled tap calls its callback method and then
 * cancel().
 */
package com.talletia.homework.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.homework.R;

public class DialogVoiceTea extends Dialog implements View.OnClickListener {
    private CallBackLitener mCallBackLitener;

    /**
     * onClick calls this callback without a null check, so it must be non-null.
     */
    public DialogVoiceTea(Context context, CallBackLitener mCallBackLitener) {
        super(context, R.style.activity_dialogStyle);
        this.mCallBackLitener = mCallBackLitener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlurEffect();
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_voice_check);
        findViewById(R.id.dialog_delete).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    /**
     * 接口回调
     */
    public interface CallBackLitener {
        public void clickDeleteButton();
        public void clickCancelButton();
    }

    /**
     * Keeps the dialog opaque, dims the background to 0.4, and sets full width by content height.
     */
    protected void setBlurEffect() {
        //获得窗口
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        //设置透明度为完全不透明
        lp.alpha = 1.0f;
        //设置对话框的遮罩层的透明度为暗
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        //加入FLAG_DIM_BEHIND效果
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Set after setAttributes, so these dimensions are the ones the window keeps.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Only the delete and cancel ids are handled, and the dialog is the listener for both.
        int i = view.getId();
        if (R.id.dialog_delete == i) {
            mCallBackLitener.clickDeleteButton();
            // The callback runs before cancel(), which then also fires any OnCancelListener set on
            // the dialog.
            cancel();
        } else if (R.id.dialog_cancel == i) {
            mCallBackLitener.clickCancelButton();
            cancel();
        }

    }
}
