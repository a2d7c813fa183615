/*
 * Shows the report of one student's attachment homework; the student and homework ids come from
 * the "userId" and "testId" intent extras, and one request fetches the report. The layout has a
 * summary on the left and a fragment on the right. When the response arrives, the summary views
 * are filled here and the same result is handed to the fragment. The fragment is added in
 * initView, before initData starts the request, so it exists when the callback calls into it.
 */
package com.talletia.homework.ui.teacher;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.FileReportData;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.fragment.ReportWorkFileRightFragment;
import com.talletia.homework.utils.ActivityUtil;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;

public class ViewAdjunctReportActivity extends BaseActivity {
    private Toolbar toolbar;

    private TextView txt_title, submit_username, submit_time, work_time, work_test_num, class_rate, rate_tip, more_achievement;
    private CircleProgressBar hw_you_rate;
    private Button goto_exrecise;
    private AlertDialog alertDialog;

    private ReportWorkFileRightFragment rightFragment;

    //userid
    private String studentId;
    //homeworkid
    private String testId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_check2);
        // The toolbar is set up first; initView then looks up views and adds the fragment, and
        // initData starts the request last.
        initToolbar();
        ActivityUtil.initScreenData(this);
        initView();
        initData();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(Color.parseColor("#ecf0f1"));
        toolbar.setTitle(R.string.home_work_report);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The back icon is tinted white with SRC_ATOP so it matches the white toolbar title.
        Drawable backIcon = getResources().getDrawable(R.drawable.btn_topbar_back_def);
        backIcon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(backIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        initLeftView();
        rightFragment = new ReportWorkFileRightFragment();
        // Status "1" is set on the fragment before it is added to the container.
        rightFragment.setWorkStatus("1");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.rightfragment, rightFragment);
        ft.commit();
    }


    private void initLeftView() {
        txt_title = (TextView) findViewById(R.id.txt_title);
        submit_username = (TextView) findViewById(R.id.submit_username);
        submit_time = (TextView) findViewById(R.id.submit_time);
        //刷新所使用的时间
        work_time = (TextView) findViewById(R.id.work_time);
        //作业考试刷数
        work_test_num = (TextView) findViewById(R.id.work_test_num);
        //您的进度
        hw_you_rate = (CircleProgressBar) findViewById(R.id.hw_you_rate);
        class_rate = (TextView) findViewById(R.id.class_rate);
        rate_tip = (TextView) findViewById(R.id.rate_tip);
        goto_exrecise = (Button) findViewById(R.id.goto_exrecise);
        more_achievement = (TextView) findViewById(R.id.more_achievement);
        more_achievement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The link, exercise button, test count and hint are hidden, and a spacer above the
        // progress circle is shown instead.
        more_achievement.setVisibility(View.GONE);

        goto_exrecise.setVisibility(View.GONE);

        work_test_num.setVisibility(View.GONE);
        rate_tip.setVisibility(View.GONE);
        findViewById(R.id.hw_you_rate_margintop_70dp).setVisibility(View.VISIBLE);
        hw_you_rate.setShowText(getString(R.string.report_progress_accuracy));
        Drawable icon = getResources().getDrawable(R.drawable.icon_attachment);
        // setCompoundDrawables draws the drawable with its current bounds, so they are set to the
        // icon's minimum size first; otherwise it would be drawn with empty bounds.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        txt_title.setCompoundDrawables(icon, null, null, null);

    }

    private void initData() {
        studentId = getIntent().getStringExtra("userId");
        testId = getIntent().getStringExtra("testId");
        loadHomeworkinfo(studentId);
    }

    private void loadHomeworkinfo(String studentId) {
        showDialogLoading();
        HomeWorkApi.build().queryAdjunctHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<FileReportData>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<FileReportData> result) {
                hideProgressDialog();
                // The left summary is filled before the same result goes to the right fragment.
                initLeftReportViewData(result);
                rightFragment.initViewWithData(result);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgressDialog();
            }
        });
    }

    /**
     * Fills the summary from the report data: name, submitter, submit day, elapsed time and both
     * accuracy rates.
     */
    private void initLeftReportViewData(HttpHeadEntity<FileReportData> result) {
        txt_title.setText(result.getData().getHomeworkName());
        submit_username.setText(getString(R.string.submit_username) + result.getData().getUserName());
        String endTimeString = result.getData().getSubmitTime();
        // Keeps only the text before the first space of the submit time, so a value holding a date
        // and then a time shows just the date.
        submit_time.setText(getString(R.string.submit_time) + endTimeString.substring(0, endTimeString.indexOf(" ")));
        long sdate = TimeUtils.stringToLong(result.getData().getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long edate = TimeUtils.stringToLong(result.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The absolute difference keeps the elapsed time positive even when the parsed start is
        // later than the end; TimeUtils formats it for display.
        String useTimeStr = TimeUtils.getOrHourAndMinAndSec(Math.abs(edate - sdate));
        work_time.setText(getString(R.string.work_use_time) + useTimeStr);

        getString(R.string.hw_wordk_test_num);

        // The "%" is stripped and then added back, so both "72" and "72%" show as "72%" after the
        // label.
        class_rate.setText(getString(R.string.hw_class_rate) + result.getData().getAvgAccuracy().replace("%", "") + "%");

        // Both rates may carry a decimal part once "%" is removed; "85.5%" is truncated to 85.
        int youRate = Double.valueOf(result.getData().getAccuracy().replace("%", "")).intValue();
        int classRate = Double.valueOf(result.getData().getAvgAccuracy().replace("%", "")).intValue();
        // The student's truncated rate sets the circle's progress.
        hw_you_rate.setProgress(youRate);
        SpannableStringBuilder ssb = new SpannableStringBuilder(class_rate.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F5AD35"));
        // Colors the label from character index 5 to its end with #F5AD35; the first five
        // characters keep the default color, and the colored part ends with the class rate and its
        // "%".
        ssb.setSpan(colorSpan, 5, class_rate.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        class_rate.setText(ssb);
    }

}
