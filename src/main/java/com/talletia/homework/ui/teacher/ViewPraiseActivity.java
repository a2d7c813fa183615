/*
 * Shows a praise prompt for one student and records the teacher's chosen praise both on the server
 * and in the local database. initValues reads the ids and the student's name from the intent
 * extras and styles the prompt text. A click on either praise panel sets praiseScore and calls
 * praiseToClass. praiseToClass first checks the local TeaCheckInfo record and only calls the
 * server when no score is stored yet. A successful reply writes the score back locally through
 * savePraiseScoreToDB, and any reply closes the activity.
 */
package com.talletia.homework.ui.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.utils.DisplayUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.StatusBarUtil;

public class ViewPraiseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys read in initValues. The caller must put each value as a String.
     */
    public static final String KEY_TEST_ID = "testId";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_STUDENT_ID = "studentId";

    public static final String KEY_TEST_DETAIL_ID = "testDetailId";

    public static final String KEY_USER_NAME = "userName";

    public static final String KEY_QUESTLIB_ID = "questlibId";

    private LinearLayout ll_common_praise;

    private LinearLayout ll_super_praise;

    private String testId;

    private String userId;

    private String studentId;

    private String testDetailId;

    private String userName;

    /**
     * Set by onClick to "3" or "5" just before praiseToClass runs. The server call and
     * savePraiseScoreToDB then read it from this field.
     */
    private String praiseScore;

    private String questlibId;

    private TextView tv_content;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.transparent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_praise_layout;
    }

    @Override
    public void initView() {
        ll_common_praise = (LinearLayout) findViewById(R.id.ll_common_praise);
        ll_super_praise = (LinearLayout) findViewById(R.id.ll_super_praise);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindEvents() {
        ll_common_praise.setOnClickListener(this);
        ll_super_praise.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        super.initValues();

        // getExtras() is used without a null check, so the launching intent must carry extras. A
        // missing key becomes an empty string, never null.
        Bundle bundle = getIntent().getExtras();
        testId = bundle.getString(KEY_TEST_ID, "");
        userId = bundle.getString(KEY_USER_ID, "");
        studentId = bundle.getString(KEY_STUDENT_ID, "");
        testDetailId = bundle.getString(KEY_TEST_DETAIL_ID, "");
        userName = bundle.getString(KEY_USER_NAME, "");
        questlibId = bundle.getString(KEY_QUESTLIB_ID, "");
        
        String content1 = getString(R.string.txt_dialog_praise_content1);
        String content2 = getString(R.string.txt_dialog_praise_content2);
        String content = content1 + userName + content2;
        // The text is split into three ranges: content1, the name, and content2. For example, with
        // content1 of length 6 and userName "Ann", the name span covers [6, 9) and the last span
        // covers [9, content.length()). An empty name gives a zero-length middle span.
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5A5A5A")),
                0, content1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EBB518")),
                content1.length(), (content1 + userName).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5A5A5A")),
                (content1 + userName).length(), content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The name is drawn at 28dp and the text around it at 20dp. Sizes go through dpToPx so
        // they scale with screen density.
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 20)),
                0, content1.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 28)),
                content1.length(), (content1 + userName).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 20)),
                (content1 + userName).length(), content.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content.setText(sp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other view id leaves praiseScore unchanged and sends nothing.
        if (id == R.id.ll_common_praise) {
            praiseScore = "3";
            praiseToClass();
        } else if (id == R.id.ll_super_praise) {
            praiseScore = "5";
            praiseToClass();
        }
    }

    private void praiseToClass() {
        Boolean isPraise = queryPraiseFromDb(userId, studentId, questlibId);
        // If a score is already stored for this student and question, nothing is sent and the
        // activity stays open.
        if (!isPraise) {
            HomeWorkApi.build().praiseToClass(testId, studentId, questlibId, praiseScore, new ApiListener<CommitResult>(this) {
                @Override
                public void onSuccess(CommitResult result) {
                    // A reply where isSuccess() is false still closes the activity, but sets no
                    // result and saves nothing locally.
                    if (result.isSuccess()) {
                        ToastUtils.showStringLong(ViewPraiseActivity.this,
                                ViewPraiseActivity.this.getString(R.string.txt_praise_success, userName));
                        // RESULT_OK is set only after a confirmed server success, so the caller
                        // can tell a recorded praise from a plain close.
                        ViewPraiseActivity.this.setResult(RESULT_OK);
                        savePraiseScoreToDB();
                    }
                    ViewPraiseActivity.this.finish();
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    // The activity is also closed on a network error. The base listener's onError
                    // runs first.
                    ViewPraiseActivity.this.finish();
                }
            });
        }
    }

    /**
     * The record is looked up by five ids. testId and testDetailId come from the fields, not the
     * parameters. A record that exists but has an empty praise score counts as not praised.
     */
    protected Boolean queryPraiseFromDb(String userId, String studentId, String questlibId) {
        Boolean isPraise = false;
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
        if (mTea != null && !TextUtils.isEmpty(mTea.getPraiseScore())) {
            isPraise = true;
        }
        return isPraise;
    }

    /**
     * Works as an upsert under the same five-id key as queryPraiseFromDb. An existing row gets its
     * score updated, otherwise a new row is inserted, so repeated saves don't duplicate rows.
     */
    protected void savePraiseScoreToDB() {
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
        if (mTea != null) {
            mTea.setPraiseScore(praiseScore);
            dao.update(mTea);
        } else {
            TeaCheckInfo mTeaCheckInfo = new TeaCheckInfo();
            mTeaCheckInfo.setUserId(userId);
            mTeaCheckInfo.setTestId(testId);
            mTeaCheckInfo.setTestDetailId(testDetailId);
            mTeaCheckInfo.setQuestlibId(questlibId);
            mTeaCheckInfo.setStudentId(studentId);
            mTeaCheckInfo.setPraiseScore(praiseScore);
            dao.insert(mTeaCheckInfo);
        }
    }
}
