/*
 * Shows a student's report for an attachment homework in two panels. onCreateView reads testId,
 * studentId and WORK_STATUS from the arguments, builds the left summary panel, and adds a
 * ReportWorkFileRightFragment as a child. It then requests the report through HomeWorkApi. When
 * the result message is "SUCCESS", the same result fills the left panel and is handed to the right
 * fragment; any other outcome shows a toast. A loading dialog is open from the request until
 * either callback dismisses it.
 */
package com.talletia.homework.ui.student.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.FileReportData;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.fragment.ReportWorkFileRightFragment;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

public class ViewAdjunctReportFragment extends BaseFragment {

    private View view;

    private TextView txt_title;//标题

    private TextView submit_username, submit_time, work_time, work_test_num, class_rate,
            more_achievement, rate_tip;

    private CircleProgressBar hw_you_rate;
    private Button goto_exrecise;

    /**
     * Created and added in initView, and given data only when the request succeeds.
     */
    private ReportWorkFileRightFragment rightFragment;//右边的白色框

    /**
     * Concatenating "" turns a missing "testId" argument into the text "null" rather than null.
     */
    private String testId;

    /**
     * Only the exact value "1" shows the student's rate in the progress circle; any other value,
     * null included, shows the not-corrected text.
     */
    private String workStatus;
    private String studentId;

    private ProgressDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stu_reportwork_watch_file,
                null);

        // Arguments must be present, since the bundle is read without a null check.
        Bundle b = getArguments();

        testId = b.getString("testId") + "";
        studentId = b.getString("studentId");
        workStatus = b.getString("WORK_STATUS");
        // initView must come first: the request callback fills the left views and calls
        // rightFragment.
        initView();
        initData();
        return view;
    }

    private void initView() {

        initLeftView();

        /**
         * 初始化右边
         */
        rightFragment = new ReportWorkFileRightFragment();
        // The status is passed before the fragment is added, so it is already set when the child
        // builds its view.
        rightFragment.setWorkStatus(workStatus);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ft.add(R.id.rightfragment, rightFragment);

        // commit schedules the add; the child's data still arrives later, through initViewWithData
        // in the success callback.
        ft.commit();
    }

    private void initLeftView() {

        txt_title = (TextView) view.findViewById(R.id.txt_title);

        submit_username = (TextView) view.findViewById(R.id.submit_username);
        submit_time = (TextView) view.findViewById(R.id.submit_time);
        work_time = (TextView) view.findViewById(R.id.work_time);
        work_test_num = (TextView) view.findViewById(R.id.work_test_num);
        hw_you_rate = (CircleProgressBar) view.findViewById(R.id.hw_you_rate);
        class_rate = (TextView) view.findViewById(R.id.class_rate);
        rate_tip = (TextView) view.findViewById(R.id.rate_tip);

        goto_exrecise = (Button) view.findViewById(R.id.goto_exrecise);
        more_achievement = (TextView) view.findViewById(R.id.more_achievement);

        more_achievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {
                    // The activity class is resolved by name at run time; if it is not in the app,
                    // the stack trace is printed and nothing opens.
                    Intent intent = new Intent(getActivity(), Class.forName("com.talletia.knowledgemap.ui.ScoreAnalyzeActivity"));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        //隐藏 “做习题” 按钮、题目数量和提示
        goto_exrecise.setVisibility(View.GONE);
        work_test_num.setVisibility(View.GONE);
        rate_tip.setVisibility(View.GONE);

        //显示顶部间距，整体下移
        view.findViewById(R.id.hw_you_rate_margintop_70dp).setVisibility(View.VISIBLE);

        // Default centre text of the circle; initLeftReportViewData replaces it when the status is
        // not "1".
        hw_you_rate.setShowText(getString(R.string.hw_you_rate));
        //标题左边加附件图标
        Drawable drawable1= getResources().getDrawable(R.drawable.icon_attachment);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum size is
        // applied first.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        txt_title.setCompoundDrawables(drawable1, null, null, null);
    }

    private void initData() {
        // With no studentId argument the report is requested for the logged-in user stored in
        // Remember.
        if (TextUtils.isEmpty(studentId))
            studentId = Remember.getString("userId", "");
        Bundle b = getArguments();
        showLoadingDialog(getResources().getString(R.string.loading_message));

        HomeWorkApi.build().queryAdjunctHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<FileReportData>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<FileReportData> results) {

                // Only the exact message "SUCCESS" fills the panels; any other message is shown as
                // a toast and the panels keep their initial state.
                boolean isSuccess = ("SUCCESS").equals(results.getResultMessage());
                if (isSuccess) {
                    initLeftReportViewData(results);
                    rightFragment.initViewWithData(results);
                } else {
                    ToastUtils.showDizzyImageString(getActivity(), results.getResultMessage());
                }
                dismissLoadingDailog();

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                String erroString = getResources().getString(R.string.unconnect_message1);

                hideProgressDialog();
                dismissLoadingDailog();
                ToastUtils.showSadImageString(getActivity(), erroString);
            }
        });
    }

    /**
     * 初始化左侧面板数据
     *
     * @param result
     */
    private void initLeftReportViewData(HttpHeadEntity<FileReportData> result) {
        FileReportData fileReportData = null;
        if(result.getData()!=null)
            fileReportData = result.getData();
        else
            fileReportData=result.data;
        txt_title.setText(fileReportData.getHomeworkName());
        // Each line is a label resource with the value appended.
        submit_username.setText(getString(R.string.submit_username) + fileReportData.getUserName());

        fileReportData.getSubmitTime();
        // The submit-time label is followed by the report's end time as formatted by
        // TimeUtils.getTimeWthHour.
        submit_time.setText(getString(R.string.submit_time) + TimeUtils.getTimeWthHour(fileReportData.getEndTime()));
        getString(R.string.hw_wordk_test_num);

        // A null average shows the label alone, zero shows the label plus the zero text, and for
        // example "85%" shows the label followed by "85%".
        if (fileReportData.getAvgAccuracy() != null) {
            // "85%" gives 85, "85.5%" gives 85.5. A value that is not a number once "%" is removed
            // throws here, outside any try. A negative value leaves the text unset.
            double avgRate = Double.parseDouble(fileReportData.getAvgAccuracy().replace("%", ""));
            if (avgRate > 0) {
                class_rate.setText(getString(R.string.hw_class_rate) + String.valueOf(fileReportData.getAvgAccuracy().replace("%", "")) + "%");

            } else if (avgRate == 0) {
                class_rate.setText(getString(R.string.hw_class_rate) + getString(R.string.hw_class_rate_when_zero));
            }
        } else {

            class_rate.setText(getString(R.string.hw_class_rate));
        }

        // rate stays 0 when accuracy is empty or not a whole number, e.g. "85.5%". Because rate is
        // assigned before the average is parsed, a failure in that second parse keeps the parsed
        // rate.
        int rate = 0;
        try {
            if (!TextUtils.isEmpty(fileReportData.getAccuracy())) {
                rate = Integer.parseInt(fileReportData.getAccuracy().replace("%", ""));
                int classRate = Integer.parseInt(fileReportData.getAvgAccuracy().replace("%", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A progress of -1 goes with the not-corrected text whenever the status is not "1".
        if (!TextUtils.isEmpty(workStatus) && workStatus.equals("1")) {
            hw_you_rate.setProgress(rate);
        } else {
            hw_you_rate.setProgress(-1);
            hw_you_rate.setShowText(getString(R.string.NO_correction));
        }

        //改变比率文字的颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(class_rate.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F5AD35"));
        // Colours the text from character 6 to the end; setSpan throws if the class-rate text is
        // shorter than 6 characters.
        builder.setSpan(redSpan, 6, class_rate
                        .getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        class_rate.setText(builder);
    }

    /**
     * 显示请稍候...
     */
    public void showLoadingDialog(String dialogText) {
        // A null text becomes an empty message, and nothing happens while a dialog already exists,
        // so the first caller's message stays.
        if (null == dialogText) {
            dialogText = "";
        }

        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(getActivity(), R.style.iWorkProgressDialog);

            this.loadingDialog.setMessage(dialogText);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);

            this.loadingDialog.show();
        }
    }

    /**
     * 隐藏请稍候...
     */
    public void dismissLoadingDailog() {
        // Clearing the field lets the next showLoadingDialog build a new dialog; unlike the save
        // screen's version, exceptions from dismiss are not caught here.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }
}
