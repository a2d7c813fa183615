/*
 * Shows a teacher one student's homework report in two parts: a summary panel and a list of that
 * student's answers. The summary comes from queryViewReport, started once from initData. The
 * answer list comes from queryStudentHomeWorkReport, started on every onResume. Both replies bump
 * the shared resultReturn counter, and the loading dialog closes once it reaches 2. After the list
 * arrives, getQuestionOrder reorders it by question-library order and expands compound questions
 * into their sub-items. A tap on a row opens ViewExerciseDetailActivity at that index, passing the
 * praise levels alongside.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.ViewExerciseDetailActivity;
import com.talletia.homework.ui.adapter.MyWorkObjResultAdapter;
import com.talletia.homework.ui.view.StudentAnswerHeader;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @ClassName: TaecherViewReportFragment
 * @Description: 教师查看提交报告
 */
public class TaecherViewReportFragment extends BaseFragment {

    /**
     * Header view added above the answer rows, so ListView positions are shifted by one against
     * objectList.
     */
    private StudentAnswerHeader header;

    private View view;
    // 作业提交报告已批改列表
    private ListView mListView;
    private MyWorkObjResultAdapter mMyWorkObjResultAdapter;
    /**
     * Backs the list adapter and is rewritten in place by initListData and getQuestionOrder, so
     * the adapter sees the new contents after notifyDataSetChanged.
     */
    private ArrayList<HomeworkReportInfo.StuTestListEntity> objectList = new ArrayList<>();
    private String testId;
    private String studentId;
    private String allTestStatus = "1";
    /**
     * Per-question praise levels, with "0" standing in for an empty level, handed to the detail
     * screen as the "PUSH" extra.
     */
    private ArrayList<String> praiseLevel = new ArrayList<>();
    private String homeworkId;

    private TextView tvTitle;
    private TextView tvStuName;
    private TextView tvSubmitTime;
    private TextView tvWorkTestNum;
    private TextView tvAvgAccuracy;
    private TextView tvMyAccuracy;
    private TextView tvTip;
    private ImageView ivInTimeSubmit;
    private ImageView ivSoreGood;
    private ProgressBar pbClassSore;
    private ProgressBar pbMySore;
    private TextView tvWorkTime;
    private Button btnGotoExrecise;
    private TextView mTvSoreWord;
    private TextView mTvClassSoreWord;

    private HomeworkReportInfo1 homeworkReportInfo1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // resolved against the container.
        view = inflater.inflate(com.talletia.homework.R.layout.activity_commitedwork_watch_new, null);

        // Views must be looked up before initData starts the summary request, whose callback
        // writes into them.
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume, so coming back from the detail screen reloads the answer list and
        // shows the loading dialog again.
        requestRightReportData();

    }

    private void initView() {
        initLeftView();
        mListView = (ListView) view.findViewById(com.talletia.homework.R.id.answer_list);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Adding the header first makes it position 0, which is why the click handler subtracts
        // one.
        header = new StudentAnswerHeader(getActivity());
        header.setTvAserName(getString(com.talletia.homework.R.string.aser_name));
        header.setTvTaAser(getString(com.talletia.homework.R.string.ta_anser));
        mListView.addHeaderView(header.getView());

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, final int position, long arg3) {
                // Rejects position 0 (the header) and anything past the list, then maps the list
                // position to an objectList index.
                if (objectList != null && position >= 1
                        && position <= objectList.size()) {
                    HomeworkReportInfo.StuTestListEntity se = objectList
                            .get(position - 1);

                    // Question types "6", "7" and "8" only get a toast and never open the detail
                    // screen.
                    if (se.getType().equals("7") || se.getType().equals("8") || se.getType().equals("6")) {
                        ToastUtils.showStringShort(getActivity(), com.talletia.homework.R.string.not_support_question);

                        return;
                    }

                    final String testId = String.valueOf(se.getTestId());
                    int pos = position - 1;
                    // pos is the row's index in objectList, which the detail screen receives as
                    // INTENT_EXERCISES_INDEX.
                    LookWorkCorrect(pos);

                }
            }
        });

        tvTip.setVisibility(View.INVISIBLE);
        btnGotoExrecise.setVisibility(View.GONE);

    }

    private void initLeftView() {
        tvTitle = (TextView) view.findViewById(com.talletia.homework.R.id.txt_title);
        tvStuName = (TextView) view.findViewById(com.talletia.homework.R.id.student_name);
        // The submitter line is hidden by default in the shared layout and is shown here because a
        // teacher views someone else's report.
        tvStuName.setVisibility(View.VISIBLE);
        tvSubmitTime = (TextView) view.findViewById(com.talletia.homework.R.id.submit_time);
        tvWorkTime = (TextView) view.findViewById(com.talletia.homework.R.id.work_time);
        tvWorkTestNum = (TextView) view.findViewById(com.talletia.homework.R.id.work_test_num);
        tvAvgAccuracy = (TextView) view.findViewById(com.talletia.homework.R.id.tv_avg_accuracy);
        tvMyAccuracy = (TextView) view.findViewById(com.talletia.homework.R.id.tv_my_accuracy);
        tvTip = (TextView) view.findViewById(com.talletia.homework.R.id.tv_tip);

        ivInTimeSubmit = (ImageView) view.findViewById(com.talletia.homework.R.id.in_time_submit);
        ivSoreGood = (ImageView) view.findViewById(com.talletia.homework.R.id.iv_sore_good);

        pbClassSore = (ProgressBar) view.findViewById(com.talletia.homework.R.id.pb_class_sore);
        pbMySore = (ProgressBar) view.findViewById(com.talletia.homework.R.id.pb_my_sore);

        btnGotoExrecise = (Button) view.findViewById(com.talletia.homework.R.id.goto_exrecise);

        mTvSoreWord = (TextView) view.findViewById(com.talletia.homework.R.id.tv_my_sore_word);
        mTvClassSoreWord = (TextView) view.findViewById(com.talletia.homework.R.id.tv_class_sore_word);

        // Relabels the two rate captions for a teacher viewing a student's rate against the class
        // rate.
        mTvSoreWord.setText(getString(com.talletia.homework.R.string.ta_right_rate));
        mTvClassSoreWord.setText(getString(com.talletia.homework.R.string.class_right_rate));


        //默认隐藏
        tvTip.setVisibility(View.INVISIBLE);
        btnGotoExrecise.setVisibility(View.GONE);
    }

    private void initData() {
        // The fragment must be created with an arguments Bundle holding testId, studentId and
        // homeworkId, since a null Bundle fails here.
        Bundle b = getArguments();
        testId = b.getString("testId");
        studentId = b.getString("studentId");
        homeworkId = b.getString("homeworkId");

        requestLeftReportData();
    }

    /**
     * @return void
     * @Description: 左侧报告数据
     */
    private void requestLeftReportData() {
        // With no studentId argument, the stored current user id is used instead, so the report
        // becomes the viewer's own.
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        // The success and failure callbacks both count toward resultReturn, so a failed request
        // still lets the loading dialog close.
        HomeWorkApi.build().queryViewReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo1>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo1> result) {
                homeworkReportInfo1 = result.getData();
                setLeftReportData(result);
                // The dialog closes only after both this reply and the list reply have arrived, in
                // either order.
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }
        });

    }

    /**
     * @return void
     * @Description: 填充左侧报告数据
     */
    private void setLeftReportData(HttpHeadEntity<HomeworkReportInfo1> result) {
        HomeworkReportInfo1 reportInfo = result.getData();
        if (reportInfo != null) {
            // A flag value of 1 lights the matching badge, and any other value or a missing
            // MyUserTest shows both badges gray.
            HomeworkReportInfo1.MyUserTest myUserTest = reportInfo.getMyUserTest();
            if (myUserTest != null) {
                int submitTop3 = myUserTest.getSubmitTop3();
                int scoreTop3 = myUserTest.getScoreTop3();

                if (submitTop3 == 1) {
                    ivInTimeSubmit.setImageResource(com.talletia.homework.R.drawable.in_time_submit_light);
                } else {
                    ivInTimeSubmit.setImageResource(com.talletia.homework.R.drawable.in_time_submit_gray);
                }


                if (scoreTop3 == 1) {
                    ivSoreGood.setImageResource(com.talletia.homework.R.drawable.sore_good_light);
                } else {
                    ivSoreGood.setImageResource(com.talletia.homework.R.drawable.sore_good_gary);
                }

            }else {
                ivInTimeSubmit.setImageResource(com.talletia.homework.R.drawable.in_time_submit_gray);
                ivSoreGood.setImageResource(com.talletia.homework.R.drawable.sore_good_gary);
            }

            tvTitle.setText(reportInfo.getHomeworkName());
            // The index 4 marks how many leading characters of the label get the dark gray span.
            setCommonTvColor(tvStuName, getString(com.talletia.homework.R.string.report_submitter) + reportInfo.getUserName(), 4);

            // A failure while formatting or parsing the times is swallowed. The submit time may
            // already be shown when the work time line is left unchanged.
            try {
                setCommonTvColor(tvSubmitTime, getString(com.talletia.homework.R.string.report_submit_time) + TimeUtils.getTimeWthHour(reportInfo.getEndTime()), 5);

                // Work time is the end time minus the start time, both parsed as "yyyy-MM-dd
                // HH:mm:ss". For example, 10:00:00 to 10:25:30 gives 1,530,000 ms.
                long sdate = com.talletia.homework.utils.TimeUtils.stringToLong(reportInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                long edate = com.talletia.homework.utils.TimeUtils.stringToLong(reportInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                String useTimeStr = com.talletia.homework.utils.TimeUtils.getOrHourAndMinAndSec(edate - sdate);

                setCommonTvColor(tvWorkTime, getString(com.talletia.homework.R.string.work_use_time) + useTimeStr, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the format string cannot be loaded, it stays empty and the count line is empty
            // too.
            String testNumStr = "";
            try {
                testNumStr = getString(com.talletia.homework.R.string.hw_wordk_test_num);

            } catch (Exception e) {
                e.printStackTrace();
            }
            int questionCount = reportInfo.getQuestionCount();
            int correctCount = reportInfo.getCorrectCount();


            int notCorrect = reportInfo.getNotCorrect();
            // The first format argument is "correct/total", for example "8/10", and the second is
            // the not-corrected count.
            tvWorkTestNum.setText(String.format(testNumStr, correctCount + "/" + questionCount, notCorrect + ""));
            // Must run after the text is set, because setTvColor restyles whatever text the view
            // currently holds.
            setTvColor(correctCount, notCorrect);

            // Both rates default to 0, so a missing accuracy shows 0 and an empty progress bar.
            int youRate = 0;
            int classRate = 0;

            if (reportInfo.getMyAccuracy() != null) {
                // A fractional accuracy is cut to whole percent, so "85.5" gives 85. A null value
                // leaves the rate at 0.
                youRate = (int) Double.parseDouble(reportInfo.getMyAccuracy());
            }

            if (reportInfo.getAvgAccuracy() != null) {
                // The class rate is cut to a whole number the same way, so "72.9" gives 72.
                classRate = (int) Double.parseDouble(reportInfo.getAvgAccuracy());
            }

            //我的分数
            tvMyAccuracy.setText(String.valueOf(youRate));
            //班级分数
            tvAvgAccuracy.setText(String.valueOf(classRate));
            //班级分数
            pbClassSore.setProgress(classRate);
            //我的分数
            pbMySore.setProgress(youRate);
        }

    }

    private void setTvColor(int correctCount, int notCorrect) {
        // The spans assume the formatted text has a 5-character label, the correct count starting
        // at index 5, and the not-corrected count right after the first "(". If there is no "(",
        // startIndex is -1 and the red span starts at index 0.
        String workString = tvWorkTestNum.getText().toString();
        int startIndex = workString.indexOf("(");
        String cc = String.valueOf(correctCount);
        String nc = String.valueOf(notCorrect);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(workString);
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#48D0BD"));
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#FB6A6A"));
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#4b4b4b"));


        // For example, with correctCount 12, cc is "12" and characters 5 to 7 turn teal.
        builder1.setSpan(redSpan1, 5, cc.length() + 5,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int ning2 = startIndex + 1;
        // The red span covers as many characters as nc has digits, counting from just after "(".
        builder1.setSpan(redSpan2, ning2, ning2 + nc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        builder1.setSpan(redSpan3, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWorkTestNum.setText(builder1);
    }

    private void setCommonTvColor(TextView tv, String workString, int index) {

        // Colors only the first index characters, the label, in dark gray and leaves the value
        // after it in the TextView's own color.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(workString);
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#4b4b4b"));

        builder1.setSpan(redSpan3, 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder1);
    }

    private long queryTestTimeCount(String userId, String testId) {
        // The stored time is keyed by user id and test id joined by a separator character. The
        // default of -1 means nothing is stored and is returned as 0.
        long time = Remember.getLong(userId + "ё" + testId, -1);

        if (time == -1) {
            return 0;
        }

        return time;
    }

    private ProgressDialog loadingDialog;

    public void showLoadingDialog(String message) {
        // A null message becomes empty, and a dialog is created and shown only when none is open,
        // so repeated calls don't stack dialogs.
        if (message == null) {
            message = "";
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity(), com.talletia.homework.R.style.iWorkProgressDialog);
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    public void dismissLoadingDailog() {
        // Clearing the field lets the next showLoadingDialog build and show a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    private void requestRightReportData() {
        // The dialog is shown before the list request starts, and the request callbacks close it
        // through the resultReturn count.
        showLoadingDialog(getResources().getString(R.string.loading_message));
        if (TextUtils.isEmpty(studentId)) {
            studentId = Remember.getString("userId", "");
        }
        HomeWorkApi.build().queryStudentHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo>>(getActivity()) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkReportInfo> result) {
                initListData(result.getData());
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                resultReturn++;
                if (resultReturn >= 2) {
                    dismissLoadingDailog();
                }
            }
        });
    }

    /**
     * Never reset, so once it reaches 2, every later reply also closes the dialog right away.
     */
    int resultReturn = 0;

    private void initListData(HomeworkReportInfo results) {
        if (results != null) {
            // praiseLevel is filled in the order the server sends stuTestList, and getQuestionOrder
            // refills it in the question order, as the detail screen orders its exercises. An empty
            // level becomes "0" so every question has one entry.
            praiseLevel.clear();
            objectList.clear();
            List<HomeworkReportInfo.StuTestListEntity> stuTestList = results.getStuTestList();
            for (HomeworkReportInfo.StuTestListEntity stuTestListEntity : stuTestList) {

                String level = stuTestListEntity.getPraiseLevel();
                if (TextUtils.isEmpty(level)) {
                    level = "0";
                }
                praiseLevel.add(level);
            }

            objectList.addAll(stuTestList);

            // A new adapter is built on each reply, and it takes the subject id from the report.
            mMyWorkObjResultAdapter = new MyWorkObjResultAdapter(getActivity(), objectList);
            mMyWorkObjResultAdapter.setSubjectId("" + results.getSubjectId());
            mListView.setAdapter(mMyWorkObjResultAdapter);
            // Reordering runs after the adapter is attached, so the list first shows server order
            // and then redraws.
            getQuestionOrder();
        }

    }

    private void getQuestionOrder() {
        HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
            @Override
            public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
                // A null reply, a non-"true" success flag or empty data leaves the list in server
                // order.
                if (getQestionLibOrderEntity == null || !getQestionLibOrderEntity.getIsSuccess().equals("true")) {
                    return;
                }

                List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }


                // Sorts data by questlibOrder in place, or leaves it untouched when orders repeat.
                sortEntity(data);

                // Picks the answers in the sorted order by questlib id. For example, sorted ids
                // [40, 50] over an objectList of [50, 40, 60] give [40, 50], so 60 is dropped. An
                // id listed twice in data adds its answer twice.
                ArrayList<HomeworkReportInfo.StuTestListEntity> temp = new ArrayList<>();
                for (GetQestionLibOrderEntity.DataBean bean : data) {
                    for (int i = 0; i < objectList.size(); i++) {
                        if (bean.getQuestlibId() == Integer.valueOf(objectList.get(i).
                                getQuestlibId())) {
                            temp.add(objectList.get(i));
                        }
                    }
                }

                // praiseLevel is rebuilt from the reordered top-level questions, before any
                // expansion, so it has one entry per top-level question.
                objectList.clear();
                objectList.addAll(temp);
                praiseLevel.clear();
                for (HomeworkReportInfo.StuTestListEntity entity : temp) {
                    String level = entity.getPraiseLevel();
                    if (TextUtils.isEmpty(level)) {
                        level = "0";
                    }
                    praiseLevel.add(level);
                }


                // Types "7" and "8" are replaced by their sub-items, and every other type is kept
                // as one row.
                List<HomeworkReportInfo.StuTestListEntity> tempStuTestList = new ArrayList<>();
                for (HomeworkReportInfo.StuTestListEntity entity : objectList) {
                    if (entity.getType().equals("7") || entity.getType().equals("8")) {
                        List<HomeworkReportInfo.StuTestListEntity> subEduTestDetails = entity.getSubEduTestDetails();
                        for (int j = 0; j < subEduTestDetails.size(); j++) {
                            String content = subEduTestDetails.get(j).getContent();
                            // Each sub-item's content is prefixed in place with "小题" and its
                            // 1-based number, for example "小题2" for the second.
                            content = "小题" + (j+1) + content;
                            subEduTestDetails.get(j).setContent(content);
                        }
                        tempStuTestList.addAll(subEduTestDetails);
                    } else {
                        tempStuTestList.add(entity);
                    }
                }


                objectList.clear();
                objectList.addAll(tempStuTestList);
                // Redraws the rows from the adapter after objectList is replaced by the expanded
                // list.
                mMyWorkObjResultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {
        // The TreeMap keys on questlibOrder, so iterating it yields the beans in ascending order,
        // and a repeated order keeps only the last bean.
        Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
        for (GetQestionLibOrderEntity.DataBean bean : data) {
            sort.put(bean.getQuestlibOrder(), bean);
        }
        Iterator<Map.Entry<Integer, GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();
        // Fewer keys than beans means some orders repeat. For example, orders [2, 1, 2] give 2
        // keys for 3 beans, and data is then left in its original order.
        if (sort.size() < data.size()) {
            return;
        }


        // For example, orders [3, 1, 2] put the beans back in the order 1, 2, 3.
        data.clear();
        while (iterator.hasNext()) {
            data.add(iterator.next().getValue());
        }


    }

    private static final int SUCCESS = 1;
    private static final int FAIL = 2;

    /**
     * Opens the detail screen with the report's student, test and homework ids, the tapped index
     * and the praise levels.
     */
    protected void LookWorkCorrect(int pos) {

        Intent intent = new Intent();
        intent.setClass(getActivity(), ViewExerciseDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("INTENT_TEST_ID", testId);
        intent.putExtra("INTENT_EXERCISES_INDEX", pos);
        // The detail screen receives the praise levels as a string list in question order.
        intent.putStringArrayListExtra("PUSH", praiseLevel);
        intent.putExtra("homeworkId", homeworkId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests queued under these three tags, then closes the loading
        // dialog if one is still open.
        RequestManager.cancelAll("getQestionLibOrder");
        RequestManager.cancelAll("queryViewReport");
        RequestManager.cancelAll("queryStudentHomeWorkReport");
        dismissLoadingDailog();
    }

}
