package com.talletia.iwork.framework.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.talletia.iwork.framework.R;

/**
 * 页面基类：setContentView(getLayoutId()) 后取标题栏 (title, btn_back, btn_right)，
 * 再依次调 initView、initValues、bindEvents。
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
        setContentView(getLayoutId());
        title = (TextView) findViewById(R.id.title);
        btn_back = findViewById(R.id.btn_back);
        btn_right = findViewById(R.id.btn_right);
        initView();
        initValues();
        bindEvents();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initValues() {
    }

    public abstract void bindEvents();

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.iWorkProgressDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message == null ? "" : message);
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
        dismissLoadingDailog();
        super.onDestroy();
    }
}
