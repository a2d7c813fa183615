/*
 * Base screen that fixes the start-up order every subclass goes through. It sets the layout first
 * so later lookups find their views, then applies the status bar and saved state, looks up the
 * shared title bar, and runs the hooks. One lazily built, non-cancelable progress dialog is shared
 * by showLoadingDialog and dismissLoadingDailog, and it is closed in onDestroy.
 */
package com.talletia.iwork.framework.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.StatusBarUtil;

/**
 * 页面基类：setContentView(getLayoutId())、setStatusBar、initBundle 后取标题栏 (title, btn_back,
 * btn_right)，再依次调 initView、initValues、bindEvents。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 标题栏的标题、返回键、右侧按钮；布局里没有时为 null */
    protected TextView title;
    protected View btn_back;
    protected View btn_right;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: every findViewById below, and any in initView, searches this layout.
        setContentView(getLayoutId());
        setStatusBar();
        initBundle(savedInstanceState);
        // Looked up after initBundle, so these fields are still null while a subclass's initBundle
        // runs.
        title = (TextView) findViewById(R.id.title);
        btn_back = findViewById(R.id.btn_back);
        btn_right = findViewById(R.id.btn_right);
        initView();
        initValues();
        bindEvents();
    }

    public abstract int getLayoutId();

    /** 状态栏着色，页面可重写 */
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.iwork_color));
    }

    /** 恢复保存的状态，页面可重写 (在 initView 之前) */
    public void initBundle(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        // Unchecked cast: a wrong T compiles and fails only where the result is assigned, with
        // ClassCastException.
        return (T) findViewById(id);
    }

    public abstract void initView();

    public void initValues() {
    }

    public abstract void bindEvents();

    public void showLoadingDialog(String message) {
        // Built once and then reused, so a later call only replaces the message on the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.iWorkProgressDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A null message shows as empty text.
        loadingDialog.setMessage(message == null ? "" : message);
        // The dialog is not shown on a finishing activity, whose window is going away, though its
        // message is still updated.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDailog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that a visible dialog does not outlive the
        // activity's window.
        dismissLoadingDailog();
        super.onDestroy();
    }
}
