/*
 * Shows a student's homework report in two halves, each fed by its own network call. onCreateView
 * binds the left-hand summary views and reads testId, studentId and homeworkId from the arguments.
 * It then starts the summary request (queryViewReport) and the per-question request
 * (queryStudentHomeWorkReport), the second behind a loading dialog. The summary fills the title,
 * times, counts, accuracy bars and badges. The question list builds objectList and praiseLevel and
 * hands them to a child fragment in fl_container. The responses may arrive in either order, so
 * both callbacks share resultReturn and objectList, and both apply the picture-homework visibility
 * rule.
 */
package com.talletia.homework.ui.student.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.RemSimilarTestToStudentEntity;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.student.WorkReportActivity;
import com.talletia.homework.ui.view.StudentAnswerHeader;
import com.talletia.homework.ui.view.StudentSubAnswerHeader;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewReportFragment_New extends BaseFragment {
    /**
     * Message codes for mHandler; only FAIL is acted on.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private TextView tvTitle;
    private TextView tvSubmitTime;
    private TextView tvWorkTime;
    private TextView tvWorkTestNum;
    private TextView tvTip;
    /**
     * The host activity, cast in onCreateView; the summary passes the subject id up to it.
     */
    private WorkReportActivity activity;
    /**
     * Summary response body, read by the practice button for subject, text and catalog ids; it is
     * set before the button can become visible.
     */
    private HomeworkReportInfo1 homeworkReportInfo1;
    private TextView tvAvgAccuracy;
    private TextView tvMyAccuracy;
    private ImageView ivInTimeSubmit;
    private ImageView ivSoreGood;
    private ProgressBar pbClassSore;
    private ProgressBar pbMySore;
    private Object bundle;
    /**
     * Set by the host through setHideGotoWrong; initListData calls it for picture homework, so it
     * must be registered before that response arrives.
     */
    private HideGotoWrong correctly;

    public interface HideGotoWrong {
        void hide();
    }

    public void setHideGotoWrong(HideGotoWrong hideGotoWrong) {
        correctly = hideGotoWrong;
    }

    private Button btnGotoExrecise;
    private View view;
    private String SubjectId;
    private String testId;
    private String homeworkId;
    private ListView mListView;
    private StudentSubAnswerHeader header_sub;
    private StudentAnswerHeader header;

    private HashMap<Integer, String> answerMap = new HashMap<Integer, String>();

    private RemSimilarTestToStudentEntity recommandResult;
    private AlertDialog alertDialog;
    private ProgressDialog loadingDialog;
    private String studentId;
    private Handler mHandler;

    /**
     * The arguments are read in initData under "testId", "studentId" and "homeworkId"; an empty
     * student id later falls back to the stored "userId".
     */
    public static ViewReportFragment_New newInstance(Bundle args) {
        ViewReportFragment_New fragment = new ViewReportFragment_New();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be hosted by a WorkReportActivity; any other host throws
        // ClassCastException here.
        activity = (WorkReportActivity) getActivity();
        view = inflater.inflate(R.layout.activity_check_watch_new, null);
        // Views are bound before initData starts the requests, because both callbacks write into
        // them.
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        // 初始化左边的视图
        initLeftView();
    }

    private void initLeftView() {
        tvTitle = (TextView) view.findViewById(R.id.txt_title);
        tvSubmitTime = (TextView) view.findViewById(R.id.submit_time);
        tvWorkTime = (TextView) view.findViewById(R.id.work_time);
        tvWorkTestNum = (TextView) view.findViewById(R.id.work_test_num);

        tvAvgAccuracy = (TextView) view.findViewById(R.id.tv_avg_accuracy);
        tvMyAccuracy = (TextView) view.findViewById(R.id.tv_my_accuracy);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);

        ivInTimeSubmit = (ImageView) view.findViewById(R.id.in_time_submit);
        ivSoreGood = (ImageView) view.findViewById(R.id.iv_sore_good);

        pbClassSore = (ProgressBar) view.findViewById(R.id.pb_class_sore);
        pbMySore = (ProgressBar) view.findViewById(R.id.pb_my_sore);

        btnGotoExrecise = (Button) view.findViewById(R.id.goto_exrecise);
        btnGotoExrecise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The exercise screen is looked up by class name at run time; if that class is
                    // not in the app, the ClassNotFoundException is caught and nothing opens.
                    Intent intent = new Intent(getActivity(), Class.forName("com.talletia.syncpractice.ui.SyncExercisesActivity"));
                    intent.putExtra("INTENT_SUNJECT_ID", String.valueOf(homeworkReportInfo1.getSubjectId()));
                    intent.putExtra("INTENT_TEXT_ID", homeworkReportInfo1.getTextId());
                    intent.putExtra("INTENT_CATALOG_ID", String.valueOf(homeworkReportInfo1.getCatalogId()));
                    startActivity(intent);
                    // The analytics event is logged only after the activity has been started.
                    MobclickAgent.onEvent(getActivity(), "ID_WORKED_REP_DO");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts hidden; setLeftReportData shows it only for a zero or below-average score, after
        // homeworkReportInfo1 has been stored.
        btnGotoExrecise.setVisibility(View.GONE);
    }

    private void initData() {
        Bundle b = getArguments();
        testId = b.getString("testId");
        studentId = b.getString("studentId");
        homeworkId = b.getString("homeworkId");
        // Only FAIL messages do anything here: they close the loading dialog.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case FAIL:
                        dismissLoadingDailog();
                        break;
                }
            }
        };
        // The summary request goes out first, but nothing orders the two responses.
        requestLeftReportData();
        // 初始化右边列表视图的数据
        initRightView();
    }

    /**
     * Shared by both requests; each success or error callback adds one, and the summary's success
     * hides the progress dialog once the count reaches 3.
     */
    int resultReturn = 0;

    private void requestLeftReportData() {
        // With no student id in the arguments, the stored "userId" of the signed-in user is used.
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        HomeWorkApi.build().queryViewReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo1>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo1> result) {
                // Stored before setLeftReportData runs, so the practice button has its ids
                // whenever it is visible.
                homeworkReportInfo1 = result.getData();
                setLeftReportData(result);
                resultReturn++;
                if (resultReturn >= 3) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // getResources throws once the fragment is detached, so an error arriving after
                // the screen closed is dropped here.
                if (!isAdded()) {
                    return;
                }
                String erroString = getResources().getString(R.string.unconnect_message1);
                ToastUtils.showSadImageString(getActivity(), erroString);
                resultReturn++;
                if (resultReturn == 2) {
                }

            }
        });
    }

    /**
     * Fills the summary half from the response body; a null body leaves every view as it was.
     */
    private void setLeftReportData(HttpHeadEntity<HomeworkReportInfo1> result) {
        HomeworkReportInfo1 reportInfo = result.getData();
        if (reportInfo != null) {

            int subjectId = reportInfo.getSubjectId();
            activity.setSubjectId(String.valueOf(subjectId));
            HomeworkReportInfo1.MyUserTest myUserTest = reportInfo.getMyUserTest();
            if (myUserTest != null) {
                int submitTop3 = myUserTest.getSubmitTop3();
                int scoreTop3 = myUserTest.getScoreTop3();
                // A flag of 1 lights a badge; any other value, or a missing MyUserTest, shows it
                // gray.
                if (submitTop3 == 1) {
                    ivInTimeSubmit.setImageResource(R.drawable.in_time_submit_light);
                } else {
                    ivInTimeSubmit.setImageResource(R.drawable.in_time_submit_gray);
                }
                if (scoreTop3 == 1) {
                    ivSoreGood.setImageResource(R.drawable.sore_good_light);
                } else {
                    ivSoreGood.setImageResource(R.drawable.sore_good_gary);
                }

            } else {
                ivInTimeSubmit.setImageResource(R.drawable.in_time_submit_gray);
                ivSoreGood.setImageResource(R.drawable.sore_good_gary);
            }
            tvTitle.setText(reportInfo.getHomeworkName());
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss, and the work time is end
            // minus start, formatted by getOrHourAndMinAndSec. A parse failure is caught and skips
            // the rest of this block, so the work time text may stay unset.
            try {
                setCommonTvColor(tvSubmitTime, getString(R.string.report_submit_time) + TimeUtils.getTimeWthHour(reportInfo.getEndTime()));
                long sdate = com.talletia.homework.utils.TimeUtils.stringToLong(reportInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                String useTimeStr = com.talletia.homework.utils.TimeUtils.getOrHourAndMinAndSec(com.talletia.homework.utils.TimeUtils.stringToLong(reportInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss") - sdate);
                setCommonTvColor(tvWorkTime, getString(R.string.work_use_time) + useTimeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String testNumStr = "";
            // getString throws when the fragment is not attached; the format then stays empty.
            try {
                testNumStr = getString(R.string.hw_wordk_test_num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int questionCount = reportInfo.getQuestionCount();
            int correctCount = reportInfo.getCorrectCount();
            int notCorrect = reportInfo.getNotCorrect();
            // Example: 8 correct of 10 with 2 wrong passes "8/10" and "2" into the format.
            tvWorkTestNum.setText(String.format(testNumStr, correctCount + "/" + questionCount, notCorrect + ""));
            // Runs after setText because setTvColor reads the formatted text back from the view.
            setTvColor(correctCount, notCorrect);

            String myAccuracy = reportInfo.getMyAccuracy();
            int classRate = 0;
            int youRate = 0;

            // A fractional accuracy is cut to whole percent, so "85.5" gives 85. A null value
            // counts as 0.
            if (myAccuracy != null) {
                youRate = (int) Double.parseDouble(reportInfo.getMyAccuracy());
            }
            if (reportInfo.getAvgAccuracy() != null) {
                classRate = (int) Double.parseDouble(reportInfo.getAvgAccuracy());
            }

            tvMyAccuracy.setText(String.valueOf(youRate));
            tvAvgAccuracy.setText(String.valueOf(classRate));

            // The bars take the same truncated whole percentages shown in the texts.
            pbClassSore.setProgress(classRate);
            pbMySore.setProgress(youRate);

            // Picture homework keeps the tip and the practice button hidden. Otherwise a zero score
            // always shows them, even when the class average is also 0, and they appear only below
            // the average: 60 against 75 shows them, 80 against 75 hides them. INVISIBLE keeps the
            // tip's space in the layout.
            if (objectList.size() == 1 && "9".equals(objectList.get(0).getType())) {
                tvTip.setVisibility(View.GONE);
                btnGotoExrecise.setVisibility(View.GONE);
            } else if (youRate == 0) {
                tvTip.setVisibility(View.VISIBLE);
                btnGotoExrecise.setVisibility(View.VISIBLE);
            } else if (youRate >= classRate) {
                tvTip.setVisibility(View.INVISIBLE);
                btnGotoExrecise.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                btnGotoExrecise.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Recolors the count line: the first five characters dark gray, the correct count from offset
     * 5 teal, and the wrong count right after the first "(" red. It relies on the format placing a
     * five-character label first and the wrong count right after "("; with 12 correct the teal
     * span covers offsets 5 to 7.
     */
    private void setTvColor(int correctCount, int notCorrect) {
        String workString = tvWorkTestNum.getText().toString();
        // Adding one starts the red span after the parenthesis itself.
        int startIndex = workString.indexOf("(") + 1;
        String cc = String.valueOf(correctCount);
        String nc = String.valueOf(notCorrect);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(workString);
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#48D0BD"));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#FB6A6A"));
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#4b4b4b"));
        builder1.setSpan(redSpan1, 5, cc.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder1.setSpan(redSpan2, startIndex, startIndex + nc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder1.setSpan(redSpan3, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWorkTestNum.setText(builder1);
    }
    /**
     * Grays only the first five characters, so it assumes each label passed in (submit time, work
     * time) is five characters long; the value after it keeps the view's own color.
     */
    private void setCommonTvColor(TextView tv, String workString) {
        SpannableStringBuilder builder1 = new SpannableStringBuilder(workString);
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#4b4b4b"));
        builder1.setSpan(redSpan3, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder1);
    }

    /**
     * Reads a stored count keyed by user id, a separator character and test id; a missing key
     * gives the -1 default, which is returned as 0.
     */
    private long queryTestTimeCount(String userId, String testId) {
        long time = Remember.getLong(userId + "ё" + testId, -1);
        if (time == -1) {
            time = 0;
        }
        return time;
    }

    /**
     * A dialog is created and shown only when none is open, so repeated calls do not stack. It
     * cannot be cancelled by the user, so it closes only through dismissLoadingDailog. A null
     * message shows as empty.
     */
    public void showLoadingDialog(String message) {
        if (message == null) {
            message = "";
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity(), R.style.iWorkProgressDialog);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }

    }

    public void dismissLoadingDailog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoadingDialog create a fresh dialog and makes a
            // second dismiss do nothing.
            loadingDialog = null;
        }
    }

    /**
     * Requests the per-question report behind the loading dialog; both success and error close the
     * dialog.
     */
    private void initRightView() {
        showLoadingDialog(getResources().getString(R.string.loading_message));
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        // Uses the same student id fallback as the summary request, so both halves describe the
        // same student.
        HomeWorkApi.build().queryStudentHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo> result) {
                initListData(result.getData());
                resultReturn++;
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                resultReturn++;
                if (resultReturn == 2) {
                }
            }
        });
    }

    /**
     * Both lists are rebuilt by initListData; setLeftReportData reads objectList for the
     * picture-homework check, and getBundle hands both lists to the child fragment.
     */
    private ArrayList<String> praiseLevel = new ArrayList<String>();
    private ArrayList<HomeworkReportInfo.StuTestListEntity> objectList = new ArrayList<>();
    private String allTestStatus = "1";
    private ArrayList<HomeworkReportInfo.StuTestListEntity> singleChoiceList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> multiChoiceList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> judgeChoiceList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> fillInList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> clozeList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> readList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> qaList;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> attachments;
    private ArrayList<HomeworkReportInfo.StuTestListEntity> mStuTestListEntitys;

    /**
     * Copies every question entry into objectList and one praise level per entry into praiseLevel,
     * an empty level stored as "0", so the two lists stay index-aligned. The child fragment is
     * added only once the last entry has been collected, so an empty question list adds no
     * fragment. A single entry of type "9" counts as picture homework and gets
     * ViewReportPicWorkFragment; anything else gets ViewReportRightViewFragment.
     */
    private void initListData(HomeworkReportInfo results) {
        if (results != null) {
            praiseLevel.clear();
            objectList.clear();
            List<HomeworkReportInfo.StuTestListEntity> stuTestList = results.getStuTestList();

            objectList.addAll(stuTestList);
            for (HomeworkReportInfo.StuTestListEntity stuTestListEntity : stuTestList) {
                String level = stuTestListEntity.getPraiseLevel();
                if (TextUtils.isEmpty(level)) {
                    level = "0";
                }
                praiseLevel.add(level);
                if (praiseLevel.size() < stuTestList.size()) {
                    continue; // one list for all the entries, added after the last one
                }
                SubjectId = results.getSubjectId() + "";
                Fragment fragment;
                if (objectList.size() == 1) {
                    String type = objectList.get(0).getType();
                    if ("9".equals(type)) {
                        fragment = new ViewReportPicWorkFragment();
                        // If the left report arrives after this, setLeftReportData keeps these
                        // hidden.
                        tvTip.setVisibility(View.GONE);
                        btnGotoExrecise.setVisibility(View.GONE);
                        // Lets the host hide its own control; a callback that was never registered
                        // throws here.
                        correctly.hide();
                    } else {
                        fragment = new ViewReportRightViewFragment();
                    }
                } else {
                    fragment = new ViewReportRightViewFragment();
                }
                fragment.setArguments(getBundle());
                // add places the new fragment on top of anything already in fl_container rather
                // than replacing it.
                getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
            }
        }
    }

    /**
     * These keys are the ones ViewReportPicWorkFragment reads back in its initData: "objectList",
     * "praiselevel", "selectedSubjectId", "homeworkId" and "testId".
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("objectList", objectList);
        bundle.putString("selectedSubjectId", SubjectId);
        bundle.putStringArrayList("praiselevel", praiseLevel);
        bundle.putString("homeworkId", homeworkId);
        bundle.putString("testId", testId);
        return bundle;
    }
}
