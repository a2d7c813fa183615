/*
 * Shows a student's class test report: it reads the test id, elapsed time and optional
 * per-question scores from the launching intent, fetches the report through HomeWorkApi, and
 * renders an encouragement line, a progress ring, a coloured summary of counts and a question
 * index grid. When the intent carries no scores, it first fetches the homework's question list. It
 * then compares each locally stored answer with the question's right answer id and builds a list
 * of 0/1/2 scores before rendering. The fields scoreList, questionIds and rightAnswers are shared
 * between these callbacks and are filled in that order. Tapping the grid or the wrong-exercises
 * button opens either the photo analysis screen or the sync result screen, depending on typeFlag.
 */
package com.talletia.homework.ui.student.classtest;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.student.ClassTestQuestionStudentEntity;
import com.talletia.homework.api.entity.student.PracticeReportEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.student.classprepare.MainClassprepareActivity;
import com.talletia.homework.ui.student.classprepare.PrepareSubjectActivity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.mediaplayer.PlayerActivity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.QuestionIndexView;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.Constants;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.wqbook.api.entity.GetSynResourceListResultEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.QuestionDetailActivity;
import com.talletia.wqbook.ui.QuestionDetailActivityForOtherAPP;
import com.talletia.wqbook.ui.SyncExercisesResultActivity;
import com.talletia.wqbook.ui.WrongQuestionListActivity;
import com.talletia.wqbook.ui.adapter.RecommendVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Report screen whose counts and index grid are driven by scoreList when it lines up with the
 * server's question results, and by the server's own right/wrong values otherwise.
 */
public class ClasstestReportActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = LogUtils.makeLogTag(ClasstestReportActivity.class);
    TextView encourage_word;
    TextView answer_report;
    TextView use_time;
    Button go_on_exercise;
    Button look_error_exercises;
    QuestionIndexView qIndex;
    CircleProgressBar report_progress;
    /**
     * Elapsed-time text from the intent; when it is empty the summary format string is also
     * shortened.
     */
    String time;
    String testId;
    private String packageName;
    private String className;
    protected String catalogId;
    protected String subjectId;
    protected String textId;
    protected String stageId = "";
    protected String pointId = "";
    private String knowledgeCode;
    LoadFrameLayout loadFrameLayout;
    protected ScrollView sv;
    private ArrayList<String> scoreList;//存放题目分数  以此辨别错误题目与正确题目

    protected List<GetSynResourceListResultEntity.GetSynResourceListResultData> recommendList = new ArrayList<GetSynResourceListResultEntity
            .GetSynResourceListResultData>();
    protected RecommendVideoAdapter mAdapter;
    /**
     * Compared with "TYPE_DO_PHOTO_WORK" to choose between the photo analysis screen and the sync
     * exercise result screen.
     */
    private String typeFlag;
    /**
     * Read from Remember; only the value "TYPE_PREPARE" changes where the on-screen back button
     * leads.
     */
    private String intentFlag;
    /**
     * Filled in the same order as rightAnswers, so one index names the same question in both
     * lists.
     */
    ArrayList<String> questionIds = new ArrayList<>();
    private ArrayList<String> rightAnswers;

    LinearLayout ly_recommend;
    ListView lv_recommend;
    LinearLayout ly_resource;
    String userId;

    /**
     * Sent as the userType extra to the photo analysis screen.
     */
    private static final String USER_TYPE_STUDENT = "00";
    /**
     * Tag under which pending requests are cancelled in onDestroy.
     */
    private static final String NET_ADDRESS = "API_GET_STUDENT_VIEW_REPORT";

    @Override
    public int getLayoutId() {
        return R.layout.activity_classtest_report;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        qIndex = (QuestionIndexView) findViewById(R.id.question_index);
        report_progress = (CircleProgressBar) findViewById(R.id.report_progress);
        answer_report = (TextView) findViewById(R.id.answer_report);
        use_time = (TextView) findViewById(R.id.use_time);
        encourage_word = (TextView) findViewById(R.id.encourage_word);

        look_error_exercises = (Button) findViewById(R.id.look_error_exercises);
        sv = (ScrollView) findViewById(R.id.scroll_view);
        sv.smoothScrollTo(0, 0);
        ly_recommend = (LinearLayout) findViewById(R.id.ly_recommend);
        lv_recommend = (ListView) findViewById(R.id.lv_recommend);
        ly_resource = (LinearLayout) findViewById(R.id.ly_resource);
        title.setText(R.string.exercise_report);
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        look_error_exercises.setOnClickListener(this);
        lv_recommend.setOnItemClickListener(this);
    }

    @Override
    public void initValues() {
        title.setText(R.string.exercise_report);
        time = getIntent().getStringExtra(
                "INTENT_EXERCISES_TIME");
        testId = getIntent().getStringExtra(
                "INTENT_TEST_ID");
        userId = Remember.getString("userId", "");
        if (getIntent().hasExtra("INTENT_KNOWLEDGE_STAGE_ID")) {
            stageId = getIntent().getStringExtra("INTENT_KNOWLEDGE_STAGE_ID");
            stageId = TextUtils.isEmpty(stageId) ? "" : stageId;
        }
        if (getIntent().hasExtra("INTENT_KNOWLEDGE_POINT_ID")) {
            pointId = getIntent().getStringExtra("INTENT_KNOWLEDGE_POINT_ID");
            pointId = TextUtils.isEmpty(pointId) ? "" : pointId;
        }
        // initValues writes into the views looked up in initView, so it must run after it.
        use_time.setText(TextUtils.isEmpty(time) ? "" : time);
        mAdapter = new RecommendVideoAdapter(this, recommendList);
        lv_recommend.setAdapter(mAdapter);
        packageName = getIntent().getStringExtra("INTENT_PACKAGE_NAME");
        className = getIntent().getStringExtra("INTENT_CLASS_NAME");
        // The scores arrive as strings "0", "1" or "2"; when the extra is absent scoreList stays
        // null, which sends loadReport down the path that computes scores locally.
        if(getIntent().getStringArrayListExtra("stuScoreList")!=null) {
            scoreList = getIntent().getStringArrayListExtra("stuScoreList");
        }
        typeFlag = getIntent().getStringExtra(
                "TYPE_DO_PHOTO_WORK");
        intentFlag = Remember.getString("CLASSTEST_OR_PREPARE", null);
        // If either the package or the class name is missing, both are replaced together, so the
        // pair never mixes an intent value with a default.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            packageName = getPackageName();
            className = WrongQuestionListActivity.class.getName();
        }
        // A null stored code becomes "", so the recommendation request never receives null for it.
        knowledgeCode = Remember.getString("INTENT_KNOWLEDGE_CODE", null);
        if (knowledgeCode == null) {
            knowledgeCode = "";
        }
        loadReport();
    }

    /**
     * 获取上报数据，加载试题结果
     */
    private void loadReport_old() {
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else if (!TextUtils.isEmpty(testId)) {
            loadFrameLayout.showLoadingView();
            CtbApi.build().queryExerciseReport(testId,
                    new CtbApiListener<CtbApiEntity<ExercisesReportEntity>>(this) {

                        @Override
                        public void onSuccess(CtbApiEntity<ExercisesReportEntity> result) {
                            super.onSuccess(result);
                            ExercisesReportEntity report = result.getData();
                            if (report != null) {
                                updateUI(report);
                            } else {
                                loadFrameLayout.showEmptyView();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            loadFrameLayout.showEmptyView();
                        }
                    });
        } else {
            loadFrameLayout.showEmptyView();
        }

    }

    /**
     * Needs both a network and a non-empty testId; otherwise it shows the network view or the
     * empty view and never reaches either UI update.
     */
    private void loadReport() {
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else if (!TextUtils.isEmpty(testId)) {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().getStudentViewReport(testId,
                    userId, new ApiListener<PracticeReportEntity>(this) {
                        @Override
                        public void onSuccess(PracticeReportEntity result) {
                            if (result != null) {
                                PracticeReportEntity.DataBean dataBean = result.getData();
                                if (dataBean != null) {
                                    // Copies the practice report into an ExercisesReportEntity so
                                    // that updateUINew can consume one report type, whichever path
                                    // leads to it.
                                    ExercisesReportEntity report = new ExercisesReportEntity();
                                    report.setAllCount(dataBean.getAllCount());
                                    report.setRate((float) dataBean.getRate());
                                    report.setRightCount(dataBean.getRightCount());
                                    List<ExercisesReportEntity.QusResult> list = new ArrayList<>();
                                    for (int i = 0; i < dataBean.getQuestionResult().size(); i++) {
                                        PracticeReportEntity.DataBean.QuestionResultBean bean = dataBean.getQuestionResult().get(i);
                                        // QusResult is an inner class, so each instance is created
                                        // through the report object it belongs to.
                                        ExercisesReportEntity.QusResult qu = report.new QusResult();
                                        qu.setKey(bean.getKey());
                                        qu.setValue(bean.getValue());//value=0代表错误  value=1代表正确
                                        list.add(qu);
                                    }
                                    report.setQuestionResults(list);
                                    //这里要区分省去查询答案的过程   将提交作业时第一次上传的成绩带过来
                                    if (scoreList != null && scoreList.size() > 0) {
                                        updateUINew(report);
                                    } else {
                                        // With no scores from the intent, the question list is
                                        // fetched first so that scores can be built from the local
                                        // answer database.
                                        getQustionIdsList(report);
                                    }

                                } else {
                                    loadFrameLayout.showEmptyView();
                                }

                            } else {
                                loadFrameLayout.showEmptyView();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            loadFrameLayout.showEmptyView();
                        }
                    });
        } else {
            loadFrameLayout.showEmptyView();
        }
    }

    /**
     * 去除后台上报获取后台为提交作业正确错误与否的判断 交付给手机进行比对筛选  在提交作业前从本地数据库对对应考试的题目进行比对 同时对正确的题目也进行统计
     *
     * @param report
     */
    protected void updateUINew(ExercisesReportEntity report) {
        // Every step runs inside one try block, so an exception part way through is only logged,
        // and the later steps, such as the index grid setup, are skipped.
        try {
            loadFrameLayout.showContentView();
            // The rate is treated as a percentage here and truncated: 79.9 becomes 79, which
            // selects the middle band. updateUI instead scales a fraction by ten.
            int value = (int) report.getRate();
            if (value < 60) {
                encourage_word.setText(R.string.report_encourage_word1);
                report_progress.setProgressColor(getResources().getColor(
                        R.color.red));
            } else if (60 <= value && value < 80) {
                encourage_word.setText(R.string.report_encourage_word2);
                report_progress.setProgressColor(getResources().getColor(
                        R.color.cicle_progress_color));
                // For rates under 60 the recommendation block keeps whatever visibility it already
                // had; only the two higher bands hide it.
                ly_recommend.setVisibility(View.GONE);
            } else {
                encourage_word.setText(R.string.report_encourage_word3);

                report_progress.setProgressColor(getResources().getColor(
                        R.color.iwork_color));
                ly_recommend.setVisibility(View.GONE);
            }
            report_progress.setProgress(report.getRate());

            //对答案处理成三种情况
//            若成绩==0 证明该题未答
//            若成绩==1 证明答错了题目
//            若成绩==2 证明答对了题目


            int wrongCount = 0;
            int rightCount = 0;
            int noResponse = 0;

            //筛除为做题目
            if (scoreList != null && scoreList.size() == report.getQuestionResults().size()) {
                // Local scores are used only when there is exactly one per server question result.
                // For example, scores "2","1","0" give 1 right, 1 wrong and 1 unanswered.
                for (int i = 0; i < scoreList.size(); i++) {
                    if ("0".equals(scoreList.get(i))) {
                        noResponse++;
                    } else if ("1".equals(scoreList.get(i))) {
                        wrongCount++;
                    } else if ("2".equals(scoreList.get(i))) {
                        rightCount++;
                    }
                }
            } else {
                //如果没有数据库，网络获取错误题目，暂时沿袭原方法进行错误与正确题目数量统计
                scoreList = new ArrayList<>();
                for (int i = 0; i < report.getQuestionResults().size(); i++) {
                    if (1 == report.getQuestionResults().get(i).getValue()) {
                        scoreList.add("2");//对应2，正确
                    } else {
                        scoreList.add("1");//对应1，错误
                    }
                }
                rightCount = report.getRightCount();
                wrongCount = (report.getAllCount() - report.getRightCount());
            }

            // With no elapsed time, the last five characters of the format string are dropped
            // before formatting.
            String format = getString(R.string.answer_report3);
            if (TextUtils.isEmpty(time)) {
                format = format.substring(0, format.length() - 5);
            }
            // The format takes three values in the order right, wrong, unanswered.
            String content = String.format(format, rightCount, wrongCount, noResponse);

            //正确答案
            int posF1 = content.indexOf("(");
            // The formatted text is expected to mark the counts with "(", "!" and ")". The right
            // count starts just after the first "(" and the wrong count just after the first "!".
            int posS1 = content.indexOf("!");
            int posT1 = content.indexOf(")");
            int crite1 = posF1 + 1;  //正确答案出现位置
            int crite2 = posS1 + 1;  //错误答案出现位置
            int crite3 = posT1 + 1;

            //错误答案
            int posF2 = content.lastIndexOf("(");
            int posS2 = content.lastIndexOf("!");
            int posT2 = content.lastIndexOf(")");

            // Each marker is one character long, so every transparent span below covers exactly
            // the marker itself.
            int length = "(".length();

            int containPos1 = new StringBuilder().append(rightCount).append("").toString().toString()
                    .length();
            int containPos2 = new StringBuilder().append(wrongCount).append("").toString().toString()
                    .length();
            int containPos3 = new StringBuilder().append(noResponse).append("").toString().toString()
                    .length();

            SpannableStringBuilder style = new SpannableStringBuilder(content);
            int rightColor = getResources().getColor(R.color.btn_answersheet_color_41cfbb);
            int wrongColor = getResources().getColor(R.color.btn_answersheet_color_ff6054);
            int transColor = getResources().getColor(R.color.transparent);
            // The marker characters are painted transparent so they take up space but are not
            // seen. A missing marker gives index -1, and setSpan then throws, which the catch
            // block absorbs.
            style.setSpan(new ForegroundColorSpan(transColor), posF1, posF1 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(transColor), posS1, posS1 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(transColor), posT1, posT1 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // The last occurrences are hidden as well. When each marker appears only once, these
            // spans land on the same characters as the three above.
            style.setSpan(new ForegroundColorSpan(transColor), posF2, posF2 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(transColor), posS2, posS2 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(transColor), posT2, posT2 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Span length equals the digit count: a right count of 12 gives containPos1 = 2, so
            // the two characters after the first "(" turn green.
            style.setSpan(new ForegroundColorSpan(rightColor), crite1, crite1 + containPos1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(wrongColor), crite2, crite2 + containPos2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            answer_report.setText(style);
            // One Integer score per question, in question order, is handed to the index view.
            // updateUI instead passes the keys of the correct questions.
            List<Integer> fIndexs = new ArrayList<Integer>();
            if (scoreList != null) {
                for (int s = 0; s < scoreList.size(); s++) {
                    fIndexs.add(Integer.valueOf(scoreList.get(s)));
                }
            }

            // Set before initQuestionIndexView is called with the score list.
            qIndex.setForOff(true);
            qIndex.setIndexListener(new QuestionIndexView.IndexListener() {
                @Override
                public void onIndexClick(int index) {
                    // The photo-work branch passes the userId extra here, which the same branch in
                    // updateUI and lookExercisesResult does not.
                    if (typeFlag != null && typeFlag.equals("TYPE_DO_PHOTO_WORK")) {
                        startActivity(IntentUtils.buildIntent(ClasstestReportActivity.this, ClassTestPhotoAnalysisActivity.class)
                                .putExtra("INTENT_TEST_ID", testId)
                                .putExtra("userId", userId)
                                .putExtra("userType", USER_TYPE_STUDENT));
                    } else {
                        // The index view reports positions starting at 1, so tapping question 3
                        // opens the result screen at position 2.
                        startActivity(IntentUtils.buildIntent(ClasstestReportActivity.this, SyncExercisesResultActivity.class)
                                .putExtra("INTENT_TEST_ID", testId)
                                .putExtra("INTENT_EXERCISES_INDEX", index - 1));
                    }
                }
            });
            if (scoreList != null) {
                qIndex.initQuestionIndexView(scoreList.size(), fIndexs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }
    }

    private void updateUI(ExercisesReportEntity report) {
        try {
            loadFrameLayout.showContentView();
            // Here the rate is a fraction: 0.65 × 10 = 6.5, which truncates to 6 and selects the
            // middle band.
            int value = (int) (report.getRate() * 10);
            if (value < 6) {
                encourage_word.setText(R.string.report_encourage_word1);
                report_progress.setProgressColor(getResources().getColor(
                        R.color.red));
            } else if (6 <= value && value < 8) {
                encourage_word.setText(R.string.report_encourage_word2);
                report_progress.setProgressColor(getResources().getColor(
                        R.color.cicle_progress_color));
                ly_recommend.setVisibility(View.GONE);
            } else {
                encourage_word.setText(R.string.report_encourage_word3);

                report_progress.setProgressColor(getResources().getColor(
                        R.color.iwork_color));
                ly_recommend.setVisibility(View.GONE);
            }


            String format = getString(R.string.answer_report);
            if (TextUtils.isEmpty(time)) {
                format = format.substring(0, format.length() - 5);
            }

            // With allCount 10 and rightCount 7, wrongCount is 3.
            int wrongCount = report.getAllCount() - report.getRightCount();

            String content = String.format(format, report.getRightCount(), wrongCount);
            // Each span is placed at the first occurrence of that number's text in the formatted
            // string, the wrong count being searched after the right count.
            int pos1 = content.indexOf(report.getRightCount() + "");
            // With 3 right and 3 wrong, the second search starts one character past the first "3",
            // so the two spans land on different digits.
            int pos2 = content.indexOf(wrongCount + "", pos1 + (report.getRightCount() + "").length());
            int containPos1 = (report.getRightCount() + "").toString().length();
            int containPos2 = new StringBuilder().append(wrongCount).append("").toString()
                    .length();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            int greenColor = getResources().getColor(
                    com.talletia.wqbook.R.color.btn_answersheet_color_41cfbb);
            int redColor = getResources().getColor(
                    com.talletia.wqbook.R.color.btn_answersheet_color_ff6504);
            style.setSpan(new ForegroundColorSpan(greenColor), pos1, pos1
                    + containPos1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(redColor), pos2, pos2
                    + containPos2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            answer_report.setText(style);
            // The fraction is scaled to a percentage for the ring: 0.65 becomes 65.
            report_progress.setProgress(report.getRate() * 100);

            List<ExercisesReportEntity.QusResult> qResults = report
                    .getQuestionResults();
            List<Integer> fIndexs = new ArrayList<Integer>();
            for (ExercisesReportEntity.QusResult qr : qResults) {
                // Only questions whose value is 1 (correct) contribute their key to the list given
                // to the index view.
                if (qr.getValue() == 1) {
                    fIndexs.add(Integer.valueOf(qr.getKey()));
                }
            }
            qIndex.initQuestionIndexView(report.getAllCount(), fIndexs);
            qIndex.setIndexListener(new QuestionIndexView.IndexListener() {

                @Override
                public void onIndexClick(int index) {
                    if (typeFlag != null && "TYPE_DO_PHOTO_WORK".equals(typeFlag)) {
                        startActivity(IntentUtils.buildIntent(ClasstestReportActivity.this, ClassTestPhotoAnalysisActivity.class)
                                .putExtra("INTENT_TEST_ID", testId)
                                .putExtra("userType", USER_TYPE_STUDENT));
                    } else {
                        startActivity(IntentUtils.buildIntent(ClasstestReportActivity.this, SyncExercisesResultActivity.class)
                                .putExtra("INTENT_TEST_ID", testId)
                                .putExtra("INTENT_EXERCISES_INDEX", index - 1));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.btn_back) {
            // Opens the prepare subject screen, rebuilding its extras from values stored in
            // Remember rather than from this activity's intent.
            if (intentFlag != null && intentFlag.equals("TYPE_PREPARE")) {
                Intent intent = new Intent(this, PrepareSubjectActivity.class);
                String classId = Remember.getString("classId", null);
                intent.putExtra("classId", classId);
                int homeworkId = Remember.getInt("homeworkId", 0);
                String value_catalog_name = Remember.getString("VALUE_CATALOG_NAME", null);
                String value_subject_name = Remember.getString("VALUE_SUBJECT_NAME", null);
                int value_text_id = Remember.getInt("VALUE_TEXT_ID", 0);
                // This local testId is read from Remember and hides the field of the same name, so
                // the field's intent value is not what gets passed on.
                String testId = Remember.getString("testId", null);
                // The defaults are used when nothing is stored: 0 for the two ints, null for the
                // strings, and 1000 for commit_status.
                int commit_status = Remember.getInt("commit_status", 1000);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("VALUE_CATALOG_NAME", value_catalog_name);
                intent.putExtra("VALUE_SUBJECT_NAME", value_subject_name);
                intent.putExtra("VALUE_TEXT_ID", value_text_id);
                intent.putExtra("testId", testId);
                intent.putExtra("commit_status", commit_status);
                startActivity(intent);
            } else {
                // An implicit intent built from the action string alone, with
                // FLAG_ACTIVITY_CLEAR_TOP set.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("com.talletia.iwork.student.ui.MainActivity");
                startActivity(intent);
            }

        } else if (id==R.id.look_error_exercises) {
            lookExercisesResult();
        }


    }

    @Override
    public void onBackPressed() {
        // Opens the prepare main screen with the stored classId and does not call super.
        Intent intent = new Intent(this, MainClassprepareActivity.class);
        String classId = Remember.getString("classId", null);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    private void backToCaller() {
        if (Constants.isOtherAppCall()) {
            startActivity(IntentUtils.buildIntent(this,
                    QuestionDetailActivityForOtherAPP.class)
                    .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            finish();
            startActivity(IntentUtils.buildIntent(this, QuestionDetailActivity.class)
                    .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    /**
     * Same choice of target as the index tap, but no question index is sent, and the photo branch
     * sends no userId.
     */
    private void lookExercisesResult() {
        if (typeFlag != null && typeFlag.equals("TYPE_DO_PHOTO_WORK")) {
            startActivity(IntentUtils.buildIntent(ClasstestReportActivity.this, ClassTestPhotoAnalysisActivity.class)
                    .putExtra("INTENT_TEST_ID", testId)
                    .putExtra("userType", USER_TYPE_STUDENT));
        } else {
            startActivity(IntentUtils.buildIntent(ClasstestReportActivity.this, SyncExercisesResultActivity.class)
                    .putExtra("INTENT_TEST_ID", testId));
        }
    }

    /**
     * Requests recommended videos for the current text, catalog, subject, stage and knowledge
     * code. The call is made only when testId is non-empty, even though testId is not one of the
     * arguments.
     */
    protected void getSynResourceList() {
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else if (!TextUtils.isEmpty(testId)) {
            loadFrameLayout.showLoadingView();
            CtbApi.build().getRecommendVideoOfExercise(textId, catalogId,
                    subjectId, "1", "5", stageId, knowledgeCode,
                    new CtbApiListener<GetSynResourceListResultEntity>(this) {
                        @Override
                        public void onSuccess(GetSynResourceListResultEntity result) {
                            super.onSuccess(result);
                            loadFrameLayout.showContentView();
                            // A non-empty result replaces the adapter's backing list in place and
                            // notifies the adapter. An empty result hides the whole recommendation
                            // block.
                            if (result.getData().size() != 0) {
                                sv.smoothScrollTo(0, 0);
                                ly_resource.setVisibility(View.VISIBLE);
                                recommendList.clear();
                                recommendList.addAll(result.getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ly_recommend.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            loadFrameLayout.showEmptyView();
                        }

                    });
        } else {
            loadFrameLayout.showEmptyView();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        GetSynResourceListResultEntity.GetSynResourceListResultData item = recommendList
                .get(position);
        // The position indexes recommendList, the same list the adapter displays; the file id is
        // appended to the download base URL for playback.
        PlayerActivity.play(this, CtbConfig.getFileDownloadUrl() + item.getSrcFileId());
    }

    private void getQustionIdsList(final ExercisesReportEntity report) {

        // The homework id is read as a string extra. When it is empty no request is made and the
        // view state set by loadReport stays as it was.
        String HomeWorkId = getIntent().getStringExtra("homeworkId");
        if (!TextUtils.isEmpty(HomeWorkId)) {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().
                    getClassTestQuestionList(HomeWorkId, new ApiListener<ClassTestQuestionStudentEntity>(this) {
                        public void onSuccess(ClassTestQuestionStudentEntity result) {
                            List<QuestionEntity> mExercises = null;
                            if (result.getDATA() != null) {
                                mExercises = result.getDATA();
                            }

                            if (mExercises != null && mExercises.size() > 0) {
                                // Reached from loadReport only when scoreList is null or empty, so
                                // the local scoring runs on that path.
                                if (scoreList == null || scoreList.size() == 0) {
                                    // The order matters: saveQustionIds fills questionIds and
                                    // rightAnswers, getStudentAnswer reads them to fill scoreList,
                                    // and updateUINew then reads scoreList.
                                    saveQustionIds(mExercises);
                                    getStudentAnswer();
                                }
                                updateUINew(report);
                                loadFrameLayout.showContentView();
                            } else {
                                loadFrameLayout.showEmptyView();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            loadFrameLayout.showEmptyView();
                        }
                    });
        }

    }

    /**
     * Appends to both lists in one pass, keeping them the same length and in question order.
     */
    private void saveQustionIds(List<QuestionEntity> mExercises) {
        for (QuestionEntity enti : mExercises) {
            questionIds.add(String.valueOf(enti.getQuestlibId()));
            //解析出正确答案存入集合
            retriveRightAnswer(enti);
        }

    }


    /**
     * 获取对应题目的正确答案并存入集合
     *
     * @param quesEntity
     */
    protected void retriveRightAnswer(QuestionEntity quesEntity) {
        // Created on first use; each call appends one entry, which may be null or empty when the
        // question has no right answer id.
        if (rightAnswers == null) {
            rightAnswers = new ArrayList<String>();
        }

        rightAnswers.add(quesEntity.getRightQuestionitemId());
    }

    /**
     * 依题目id从本地数据库获取学生答案 判断是否答对题目
     */
    private void getStudentAnswer() {

        // Queries run synchronously on the calling thread through a new database session, keyed by
        // the current CtbApi user id and each question id.
        ExerciseAnswerDao exerciseAnswerDao = CtbDBManager.newSession().getExerciseAnswerDao();

        // Each question adds at most one score: the last stored answer row is used, a question with
        // no row is recorded as unanswered, and an answered one with an empty right answer id adds
        // none.
        for (int index = 0; index < questionIds.size(); index++) {
            List<ExerciseAnswer> exeAnswer = exerciseAnswerDao.queryExerciseAnswer(CtbApi.build().
                    getUserID(), questionIds.get(index));
            if (exeAnswer != null && exeAnswer.size() > 0) {
                queryScoreList(exeAnswer.get(exeAnswer.size() - 1), rightAnswers.get(index));
            } else {
                queryScoreList(null, rightAnswers.get(index));
            }

        }
    }

    /**
     * 比对学生答案与对应的正确答案   未答记为0，答错记为1，答对记为2，存入成绩集合
     *
     * @param exeAnswer
     * @param rightAnswerId
     */
    private void queryScoreList(ExerciseAnswer exeAnswer, String rightAnswerId) {
        // Created on first use, so scores from every call accumulate in one list in question
        // order.
        if (scoreList == null) {
            scoreList = new ArrayList<String>();
        }
        // A question without a stored answer is recorded as "0". Nothing is recorded when the
        // right answer id is empty.
        if (exeAnswer == null) {
            scoreList.add("0");
            return;
        }
        if (TextUtils.isEmpty(rightAnswerId)) {
            return;
        }

        Log.e("mine_tag", "StudentAnswer==>" + exeAnswer.getStudentAnswer()
                + ";  rightAnswer==>" + rightAnswerId);
        //0未答  1答错为1  2答对
        if (TextUtils.isEmpty(exeAnswer.getStudentAnswer())) {
            scoreList.add("0");
        } else if (exeAnswer.getStudentAnswer().equals(rightAnswerId)) {
            scoreList.add("2");
        } else {
            scoreList.add("1");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key (repeat count 0) is handled here; it opens the main
        // screen and returns true to consume the event. Repeats and other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.talletia.iwork.student.ui.MainActivity");
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests held by RequestManager under the NET_ADDRESS tag once the activity is
        // gone.
        RequestManager.cancelAll(NET_ADDRESS);
    }
}
