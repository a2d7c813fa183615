/*
 * A full-width, content-height dialog offering five picture actions (add left, add right, delete,
 * replace, cancel), each tap forwarded to a CallBackLitener. onCreate first styles the window in
 * setBlurEffect, then sets the dialog_picture layout and click handlers in init. Every handled tap
 * calls its callback method and then cancel(), so the dialog closes after any choice.
 */
package com.talletia.homework.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.homework.R;

public class DialogPicTure extends Dialog implements View.OnClickListener {
    private CallBackLitener mCallBackLitener;

    /**
     * onClick calls the callback without a null check, so a non-null callback is required here.
     */
    public DialogPicTure(Context context, CallBackLitener mCallBackLitener) {
        super(context, R.style.activity_dialogStyle);
        this.mCallBackLitener = mCallBackLitener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling comes before setContentView in init, and both run when the dialog is
        // first created.
        setBlurEffect();
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_picture);
        findViewById(R.id.dialog_add_left_pic).setOnClickListener(this);
        findViewById(R.id.dialog_add_right_pic).setOnClickListener(this);
        findViewById(R.id.dialog_delete).setOnClickListener(this);
        findViewById(R.id.dialog_replace).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    /**
     * 接口回调
     */
    public interface CallBackLitener {
        public void clickAddLeftPicButton();

        public void clickAddRighPicButton();

        public void clickDeleteButton();

        public void clickReplaceButton();

        public void clickCancelButton();
    }

    /**
     * Keeps the dialog opaque, dims the screen behind it to 0.4, and sizes it to full width by
     * content height.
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
        // Runs after setAttributes, so this layout size is the one the window keeps.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // All five buttons share this dialog as listener, and the view id decides which callback
        // runs.
        int i = view.getId();
        if (R.id.dialog_add_left_pic == i) {
            mCallBackLitener.clickAddLeftPicButton();
            // The callback runs before cancel(), so its handler executes while the dialog is still
            // showing; cancel() then also fires any OnCancelListener.
            cancel();
        } else if (R.id.dialog_add_right_pic == i) {
            mCallBackLitener.clickAddRighPicButton();
            cancel();
        } else if (R.id.dialog_delete == i) {
            mCallBackLitener.clickDeleteButton();
            cancel();
        } else if (R.id.dialog_replace == i) {
            mCallBackLitener.clickReplaceButton();
            cancel();
        } else if (R.id.dialog_cancel == i) {
            mCallBackLitener.clickCancelButton();
            cancel();
        }

    }
}
