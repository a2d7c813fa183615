/*
 * Lets a student look up a class by its number and then either register a new account in it or
 * move an existing account into it. initView reads the account details and two mode flags from the
 * launching Intent. The search button checks the typed number and queries the server; on success
 * it fills in the class details, shows the join button and records the number in groupId. The join
 * button then calls register or joinClass, depending on the person-info flag. One shared
 * ProgressDialog is shown before each request and dismissed in both of its callbacks.
 */
package com.talletia.iwork.student.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassInfoEntity;
import com.talletia.homework.api.entity.UserInfoEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.CustomToast;
import com.talletia.iwork.R;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.student.ISWorkApplication;

public class StudentRegisterJoinClassActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btn_back;
    private ImageButton btn_search_class;
    private Button btn_join_class;
    private EditText et_class_num;
    private LinearLayout search_class_result_layout;
    private ProgressDialog loadingDialog;
    private String userId;
    private String userName;
    private String nickname;
    private String userNumber;
    private String password;
    /**
     * Set only when a search succeeds. A join therefore sends the number from the last successful
     * search, even if the field has since been edited to another valid number.
     */
    private String groupId;
    /**
     * Only switches the title between the change-class and join-class text. Which request the join
     * button sends depends on isFromPersonInfo instead.
     */
    private boolean isChange = false;
    private boolean isFromPersonInfo = false;

    @Override
    public int getLayoutId() {
        return R.layout.student_register_join_class_activity;
    }

    @Override
    public void initView() {
        ISWorkApplication.addActivity(this);
        TextView tv_title_name = (TextView) findViewById(R.id.title);
        // Both flags default to false, so a plain launch shows the join title and takes the
        // registration path.
        isChange = getIntent().getBooleanExtra("INTENT_CHANGE_CLASS", false);
        isFromPersonInfo = getIntent().getBooleanExtra("INTENT_FROM_PERSON_INFO", false);
        if (isChange) {
            tv_title_name.setText(R.string.txt_change_class);
        } else {
            tv_title_name.setText(R.string.txt_join_class);
        }

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_search_class = (ImageButton) findViewById(R.id.btn_search_class);
        btn_join_class = (Button) findViewById(R.id.btn_join_class);
        search_class_result_layout = (LinearLayout) findViewById(R.id.search_class_result_layout);
        et_class_num = (EditText) findViewById(R.id.et_class_num);

        // The username, nickname, user number and password extras feed register() in joinClass,
        // while userId is used only by changeClass. Any extra that is absent is read as null.
        userId = getIntent().getStringExtra("INTENT_USER_REGISTER_USERID");
        userName = getIntent().getStringExtra("INTENT_USER_REGISTER_USERNAME");
        nickname = getIntent().getStringExtra("INTENT_USER_REGISTER_NICKNAME");
        userNumber = getIntent().getStringExtra("INTENT_USER_REGISTER_USERNUMBER");
        password = getIntent().getStringExtra("INTENT_USER_REGISTER_PASSWORD");
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_search_class.setOnClickListener(this);
        btn_join_class.setOnClickListener(this);
        et_class_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is checked again. Clearing the field, or typing a seventh character,
                // hides the result and the join button at once and shows the prompt toast.
                isClassNumberValid();
            }
        });
    }

    /**
     * Returns false when the trimmed text is empty or the untrimmed text is longer than 6
     * characters, so " 12 " passes and "1234567" fails. On failure it also refocuses the field and
     * hides the search result and join button. The join button then stays hidden until a later
     * search succeeds.
     */
    private boolean isClassNumberValid() {
        if (TextUtils.isEmpty(et_class_num.getText().toString().trim()) || et_class_num.getText().toString().length() < 0 || et_class_num.getText().toString().length() > 6) {
            et_class_num.requestFocus();
            search_class_result_layout.setVisibility(View.GONE);
            btn_join_class.setVisibility(View.GONE);
            CustomToast.showToast(this, getString(R.string.please_enter_class_number));
            return false;
        }

        return true;
    }

    private void searchClass() {
        // Trimmed here, so the server gets the number without surrounding spaces, even though the
        // length check counted them.
        final String classNumber = et_class_num.getText().toString().trim();
        if (TextUtils.isEmpty(classNumber)) {
            CustomToast.showToast(this, getString(R.string.please_enter_class_number));
        } else {
            showLoadingDialog("");
            HomeWorkApi.build().searchClassByNum(classNumber, new ApiListener<ClassInfoEntity>(this) {
                @Override
                public void onSuccess(ClassInfoEntity classInfoEntity) {
                    dismissLoadingDailog();
                    // There are three recognised outcomes. Success shows the class details. A
                    // result code of "1", or the message key "Class number does not exist", hides
                    // the result and reports a missing class. Any other reply leaves the views as
                    // they were and only closes the dialog.
                    if ("true".equals(classInfoEntity.getIsSuccess().trim())) {
                        search_class_result_layout.setVisibility(View.VISIBLE);
                        btn_join_class.setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.tv_join_class_address)).setText(getString(R.string.join_class_address,classInfoEntity.getCity()));
                        ((TextView)findViewById(R.id.tv_join_class_school)).setText(getString(R.string.join_class_school,classInfoEntity.getSchool()));
                        ((TextView)findViewById(R.id.tv_join_class_grade)).setText(getString(R.string.join_class_grade,classInfoEntity.getGrade()));
                        ((TextView)findViewById(R.id.tv_join_class_class)).setText(getString(R.string.join_class_class,classInfoEntity.getClassName()));
                        // The trimmed typed number, not any id from the reply, becomes the group
                        // sent by the later join or change request.
                        groupId = classNumber;
                    } else if ("1".equals(classInfoEntity.getResultCode())) {
                        search_class_result_layout.setVisibility(View.GONE);
                        btn_join_class.setVisibility(View.GONE);
                        CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.class_id_non_exist));
                    } else if("Class number does not exist".equals(classInfoEntity.getResultMessageKey())){
                        search_class_result_layout.setVisibility(View.GONE);
                        btn_join_class.setVisibility(View.GONE);
                        CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.class_id_non_exist));
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.query_class_fail));
                    dismissLoadingDailog();
                }
            });
        }
    }

    private void joinClass() {
        showLoadingDialog("");
        // Creates a new account in the searched class from the details carried in from the
        // previous screen. The arguments go in the order groupId, nickname, userName, password,
        // userNumber.
        HomeWorkApi.build().register(groupId, nickname, userName, password, userNumber, new ApiListener<UserInfoEntity>(this) {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                dismissLoadingDailog();
                if ("true".equals(userInfoEntity.getIsSuccess().trim())) {
                    // The returned user info is handed on as a serializable extra. This screen is
                    // not finished here, so it stays beneath the success screen.
                    startActivity(IntentUtils.buildIntent(StudentRegisterJoinClassActivity.this, StudentRegisterSuccessActivity.class)
                        .putExtra("INTENT_USER_REGISTER_INFO", userInfoEntity.getUserinfo()));
                } else {
                    CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.bind_class_fail));
                }
            }

            @Override
            public void onError(VolleyError error) {
                CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.bind_class_fail));
                dismissLoadingDailog();
            }
        });
    }

    private void changeClass() {
        showLoadingDialog("");
        // Moves the existing account identified by userId into the searched class instead of
        // creating an account.
        HomeWorkApi.build().joinClass(groupId, userId, new ApiListener<UserInfoEntity>(this) {

            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                dismissLoadingDailog();
                if ("true".equals(userInfoEntity.getIsSuccess().trim())) {
                    CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.bind_class_success));
                    // Runs only after the server confirms the change; a failed reply keeps the
                    // user here to try again.
                    ISWorkApplication.finishActivity();
                } else {
                    CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.bind_class_fail));
                }
            }

            @Override
            public void onError(VolleyError error) {
                CustomToast.showToast(StudentRegisterJoinClassActivity.this, getString(R.string.bind_class_fail));
                dismissLoadingDailog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;
        case R.id.btn_search_class:
            if (isClassNumberValid()) {
                searchClass();
            }
            break;
        case R.id.btn_join_class:
            // isFromPersonInfo, not isChange, picks the request. When true it sends joinClass for
            // the existing user; when false it registers a new one.
            if (isFromPersonInfo) {
                changeClass();
            } else {
                joinClass();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (msg == null) {
            msg = "";
        }
        // Only one dialog exists at a time. A call while loadingDialog is set does nothing, so the
        // message is fixed when the dialog is created. The dialog cannot be cancelled, so it stays
        // up until a callback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.iWorkProgressDialog);
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // When the activity is finishing or destroyed, the dialog is built but not shown.
            // dismissLoadingDailog then skips it because it is not showing, so the field stays set
            // and later calls build no new dialog.
            if (isContextAvailable(this)) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void dismissLoadingDailog() {
        if (loadingDialog != null && loadingDialog.isShowing() && isContextAvailable(this)) {
            loadingDialog.dismiss();
            // Clearing the reference lets the next showLoadingDialog build a fresh dialog.
            loadingDialog = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isContextAvailable(Context context) {
        // The cast requires the argument to be an Activity; the only caller passes this.
        Activity activity = (Activity) context;

        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !activity.isDestroyed() && !activity.isFinishing() : !activity.isFinishing();
    }

}
