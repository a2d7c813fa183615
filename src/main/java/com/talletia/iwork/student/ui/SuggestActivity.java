/*
 * Feedback screen: the user types a suggestion and an optional contact, and commit sends both with
 * the current user id to the server through IWorkApi.reportProblem. BaseActivity supplies the
 * layout hook, the title and back-button views and the loading dialog. initView must run before
 * bindEvents, because bindEvents uses the buttons it finds. An empty suggestion is rejected in
 * place, and the screen closes only after a successful reply.
 */
package com.talletia.iwork.student.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.talletia.iwork.R;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.iwork.api.entity.ReportProblemRequestEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;

/**
 * 意见反馈：写下意见 (和联系方式)，经 all__reportProblem 交给服务器。
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_suggest_content;
    private EditText et_suggest_contact;
    private Button btn_commit;

    @Override
    public int getLayoutId() {
        return R.layout.suggest_layout;
    }

    @Override
    public void initView() {
        title.setText(R.string.menu_feedback);
        et_suggest_content = (EditText) findViewById(R.id.et_suggest_content);
        et_suggest_contact = (EditText) findViewById(R.id.et_suggest_contact);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_commit) {
            commit();
        }
    }

    private void commit() {
        // Trimming comes first, so text made only of spaces counts as empty and shows the field
        // error without sending any request.
        String content = et_suggest_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            et_suggest_content.setError(getString(R.string.suggest_empty));
            return;
        }
        showLoadingDialog(getString(R.string.loding));
        // The contact is sent trimmed and may be empty; only the content is required.
        ReportProblemRequestEntity problem = new ReportProblemRequestEntity(Constants.getUserId(),
                content, et_suggest_contact.getText().toString().trim());
        IWorkApi.build().reportProblem(problem, new IWorkApiListener<NotNeedDataEntity>(this) {
            @Override
            public void onSuccess(NotNeedDataEntity result) {
                // The dialog is dismissed on both outcomes, so it never stays up after the reply.
                dismissLoadingDailog();
                ToastUtils.show(SuggestActivity.this, R.string.suggest_success);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                // The screen stays open with the typed text, and the error goes on to the
                // listener's default handling.
                super.onError(error);
            }
        });
    }
}
