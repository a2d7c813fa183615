/*
 * Logs a user in from a name and password form, which is prefilled from accounts stored in the
 * local database and offered in a drop-down popup. initValues loads the stored users into a shared
 * list and defers building the popup until the login button has been laid out, so the popup can
 * take the button's width. A login click validates both fields, shows a loading popup and calls
 * the login API. On success, session values go to Remember, the student or teacher home screen
 * starts, and the account is saved to the database with its password encrypted only if remember is
 * checked.
 */
package com.talletia.homework.ui;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.business.DBCore;
import com.talletia.homework.db.entity.User;
import com.talletia.homework.ui.adapter.LoginPopupAdapter;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.teacher.MainTeacherActivity;
import com.talletia.homework.ui.view.PopupWindowView;
import com.talletia.homework.utils.StringUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.Remember;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_login;
    private EditText et_userName;
    private EditText et_passWord;
    private ImageView iv_pullDown;
    private Button bt_login;
    private CheckBox cb_remember;
    private TextView tv_error;

    /**
     * Compared with the user type from the login response to choose the student home screen.
     */
    private static final String USER_TYPE_STUDENT = "00";
    private View popupView;
    private PopupWindow popupWindow;
    private ListView listView;
    private LoginPopupAdapter mLoginPopupAdapter;
    /**
     * Fallback width for the popup, replaced by the login button's measured width before the popup
     * is built.
     */
    private int widthLogin = 358;
    /**
     * Loading popup, created lazily on first use and reused afterwards.
     */
    private PopupWindowView.LoadingPopupWindow mDialogProgressPopWindow = null;

    @Override
    public int getLayoutId() {
        return R.layout.hw_activity_login;
    }

    @Override
    public void initView() {
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        et_userName = (EditText) findViewById(R.id.et_userName);
        et_passWord = (EditText) findViewById(R.id.et_passWord);
        iv_pullDown = (ImageView) findViewById(R.id.iv_pullDown);
        tv_error = (TextView) findViewById(R.id.tv_error);
        bt_login = (Button) findViewById(R.id.bt_login);
        cb_remember = (CheckBox) findViewById(R.id.cb_remember);
    }

    @Override
    public void bindEvents() {
        iv_pullDown.setOnClickListener(this);
        et_userName.setOnClickListener(this);
        et_passWord.setOnClickListener(this);
        et_userName.addTextChangedListener(textWatcher);
        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });
        bt_login.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        super.initValues();


        // The button's width is only known after layout, so the popup is built in a posted
        // runnable. Until that runnable runs, popupWindow is null, which onClick checks for.
        bt_login.post(new Runnable() {

            @Override
            public void run() {
                widthLogin = bt_login.getWidth();
                LoginActivity.this.initPopupWindow();
            }


        });
        // Runs synchronously, so users is already filled before the posted runnable hands the list
        // to the popup adapter.
        loadRecentUser();
    }

    private void loadRecentUser() {

        // Only the first stored user prefills the form, so which account appears depends on the
        // order DBCore's query returns.
        List<User> list = DBCore.queryAllUser();

        if (list != null && list.size() > 0) {
            users.addAll(list);
        }

        if (users != null && users.size() > 0) {
            final User mUserInfo = users.get(0);
            this.et_userName.setText(mUserInfo.getUserName());
            // Passwords are stored encrypted with EncryptUtil, so the prefill decrypts them.
            this.et_passWord.setText(EncryptUtil.decrypt(mUserInfo.getPassWord()));

            this.et_userName.setSelection(this.et_userName.length());
            this.et_passWord.setSelection(this.et_passWord.length());

            //是否保存了上次密码
            if (StringUtils.isEmpty(this.et_passWord.getText().toString())) {
                cb_remember.setChecked(false);
            } else {
                cb_remember.setChecked(true);
            }

        }
    }


    /**
     * Stored accounts shown in the popup. The adapter and both click callbacks index into this
     * same list, so every removal must be followed by notifyDataSetChanged.
     */
    private List<User> users = new ArrayList<User>();

    /**
     * Shows or hides the inline error text. A login click hides it, and the failed-credentials
     * branch shows it.
     */
    public void setError(boolean flag) {
        if (flag) {
            tv_error.setVisibility(View.VISIBLE);
        } else {
            tv_error.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Builds the account popup and swallows any exception. If the failure happens before the
     * PopupWindow is constructed, popupWindow stays null and the pull-down click does nothing.
     */
    private void initPopupWindow() {
        try {
            popupView = LayoutInflater.from(this).inflate(
                    R.layout.popup_user, null);
            mLoginPopupAdapter = new LoginPopupAdapter(this, users,
                    new LoginPopupAdapter.CallBackListener() {

                        @Override
                        public void clickUser(int i) {
                            popupWindow.dismiss();
                            et_userName.setText(users.get(i).getUserName());
                            et_passWord.setText(EncryptUtil.decrypt(users.get(i).getPassWord()));
                            et_userName.setSelection(et_userName.length());
                            et_passWord.setSelection(et_passWord.length());
                        }

                        @Override
                        public void clickClear(int i) {

                            // Deletes the account from the database and clears the form if it
                            // holds that name. Only then does it remove index i from the list,
                            // because the comparison still needs users.get(i).
                            DBCore.deleteUser(users.get(i));
                            if (users.get(i).getUserName().equals(et_userName.getText().toString())) {
                                et_userName.setText("");
                                et_passWord.setText("");
                                cb_remember.setChecked(false);
                            }
                            users.remove(i);
                            mLoginPopupAdapter.notifyDataSetChanged();

                            // Once the last account is removed, the form is cleared and the now
                            // empty popup is closed.
                            if (users.size() == 0) {
                                et_userName.setText("");
                                et_passWord.setText("");
                                popupWindow.dismiss();
                                cb_remember.setChecked(false);
                            }


                        }
                    });
            listView = (ListView) popupView.findViewById(R.id.popupwindow_list);
            listView.setAdapter(mLoginPopupAdapter);
            // A row tap fills the form the same way clickUser does.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    popupWindow.dismiss();
                    et_userName.setText(users.get(arg2).getUserName());
                    et_passWord.setText(EncryptUtil.decrypt(users.get(arg2).getPassWord()));
                    et_userName.setSelection(et_userName.length());
                    et_passWord.setSelection(et_passWord.length());
                }
            });
            // The empty BitmapDrawable background, together with the focusable and
            // outside-touchable settings, lets a touch outside the popup dismiss it.
            popupWindow = new PopupWindow(popupView, widthLogin, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } catch (Exception ex) {

        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Hides any earlier error, then calls the API only when both fields are non-empty.
        if (id == R.id.bt_login) {
            setError(false);
            if (!isNull()) {
                doLogin();
            }
        } else if (id == R.id.iv_pullDown && popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(rl_login);
            } else {
                popupWindow.dismiss();
            }
        }
    }


    private void doLogin() {
        // Both API callbacks hide this loading popup before they handle the response.
        showDialogLoading(R.string.login_loading);
        String userName = et_userName.getText().toString();
        String pwd = et_passWord.getText().toString();
        HomeWorkApi.build().login(userName, pwd, new ApiListener<UserEntity>(LoginActivity.this) {
                    @Override
                    public void onSuccess(UserEntity user) {
                        Log.e("", "onSuccess===");
                        hideProgressDialog();
                        // saveUser runs after the next activity has been started, and it reads the
                        // password field and the remember box as they are when the response
                        // arrives.
                        doLoginSuccess(user);
                        LoginActivity.this.saveUser(user);

                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.e("", "onError===" + error.getMessage());
                        hideProgressDialog();
                        // Error code 000013 shows a toast plus the inline error. Every other error
                        // falls back to ApiListener's own handling.
                        if (error instanceof DataError && "000013".equals(((DataError) error).getErrorCode())) {
                            Toast.makeText(LoginActivity.this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                            LoginActivity.this.setError(true);
                        } else {
                            super.onError(error);
                        }
                    }
                }
        );
    }


    /**
     * Routes by user type: "00" opens MainStudentActivity. Any other value opens
     * MainTeacherActivity, including a missing type, which becomes "".
     */
    private void doLoginSuccess(UserEntity user) {
        if (user != null) {
            String userType = "";
            if (TextUtils.isEmpty(user.getUSER_TYPE()) == false) {
                userType = user.getUSER_TYPE();
            }
            if (userType.equals(USER_TYPE_STUDENT)) {
                startActivity(IntentUtils.buildIntent(LoginActivity.this, MainStudentActivity.class));
            } else {
                startActivity(IntentUtils.buildIntent(LoginActivity.this, MainTeacherActivity.class));
            }
            // The token and user id go to the API client and, along with the profile fields, to
            // Remember. A missing name or image path is stored as an empty string.
            HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
            Remember.putString("token", user.getToken());
            Remember.putString("userId", user.getUSERID());
            Remember.putString("userName", TextUtils.isEmpty(user.getUSERNAME()) ? "" : user.getUSERNAME());
            Remember.putString("userType", user.getUSER_TYPE());
            Remember.putString("userImgPath", TextUtils.isEmpty(user.getUSERIMGPATH()) ? "" : user.getUSERIMGPATH());
            // The last password is kept, encrypted, only when remember is checked; otherwise an
            // empty string overwrites any earlier value.
            Remember.putString("LAST_LOGIN_PASSWD", cb_remember.isChecked() ? EncryptUtil.encrypt(et_passWord.getText().toString()) : "");
            String yearId = String.valueOf(user.getTermyearId());
            if (TextUtils.isEmpty(yearId)) {
                yearId = "";
            }//学年ID
            Remember.putString("termyearId", yearId);
            Remember.putString("partId", user.getPART_ID());
            // When there is no part info, no stage id is written here.
            if (user.getPartInfo() != null) {
                Remember.putString("VALUE_STAGE_ID", String.valueOf(user.getPartInfo().getSTAGEID()));
            }
        }
    }

    /**
     * Writes the logged-in account back to the local database for the popup and the next prefill.
     * Any failure is printed and otherwise ignored.
     */
    public void saveUser(UserEntity result) {
        try {
            String pwd = et_passWord.getText().toString();
            User user = new User();
            user.setUserId(result.getUSERID());
            user.setUserName(result.getUSERNAME());
            user.setUserImgPath(result.getUSERIMGPATH());
            user.setPartId(result.getPART_ID());
            user.setTermyearId(String.valueOf(result.getTermyearId()));//学年ID
            if (result.getPartInfo() != null) {
                user.setStageid(String.valueOf(result.getPartInfo().getSTAGEID()));
            }//StageID
            // If remember is unchecked, an empty password is stored together with savePwd false.
            user.setPassWord(cb_remember.isChecked() ? EncryptUtil.encrypt(pwd) : "");
            user.setSavePwd(cb_remember.isChecked());


            DBCore.saveOrUpdateUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true and shows an alert when a field is empty. The user name is checked first, so
     * when both are empty only its message appears.
     */
    private boolean isNull() {
        if (StringUtils.isEmpty(et_userName.getText().toString())) {

            Crouton.makeText(this, R.string.login_unempty_username, Style.ALERT).show();
            return true;
        } else if (StringUtils.isEmpty(et_passWord.getText().toString())) {
            Crouton.makeText(this, R.string.login_unempty_password, Style.ALERT).show();
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending Crouton alerts and the loading popup are tied to this activity, so both are
        // cleared when it is destroyed.
        Crouton.cancelAllCroutons();
        hideProgressDialog();
    }

    /**
     * Creates the loading popup only once; its dismiss listener routes through hideProgressDialog.
     */
    private void initDialogLoading() {
        if (mDialogProgressPopWindow == null) {
            PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    hideProgressDialog();
                }
            };
            mDialogProgressPopWindow = PopupWindowView.initProgressDialog(this, dismissListener);
        }

    }

    public void showDialogLoading(String loadingMessage) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(this, mDialogProgressPopWindow, loadingMessage);
    }

    public void showDialogLoading(int loadingMessage) {
        initDialogLoading();
        PopupWindowView.showProgressDialog(this, mDialogProgressPopWindow, getString(loadingMessage));
    }

    /**
     * Shows the loading popup with the default loading_message text.
     */
    public void showDialogLoading() {
        showDialogLoading(this.getResources().getString(R.string.loading_message));
    }

    /**
     * Does nothing when no loading popup has been created yet.
     */
    public void hideProgressDialog() {
        if (mDialogProgressPopWindow != null) {
            PopupWindowView.hideDialog(mDialogProgressPopWindow);
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the user name also empties the password, so a prefilled password is not
            // left in place while another name is typed.
            if (StringUtils.isEmpty(et_userName.getText().toString())) {
                LoginActivity.this.et_passWord.setText("");
            }
        }

    };
}
