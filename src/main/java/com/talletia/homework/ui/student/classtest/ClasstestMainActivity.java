/*
 * Runs one student test session in one of two modes chosen by the "CLASSTEST_OR_PREPARE" extra: a
 * class test with a countdown, or a preview session with a count-up timer. In class-test mode it
 * first fetches test info to start the countdown and then loads the questions; in preview mode it
 * loads them straight away. Loaded questions are converted into exercise pages for the ViewPager,
 * and each question gets a row in the local answer database, which the pages and the answer sheet
 * read and write. Submission happens when the countdown reaches zero or when a matching
 * end-of-test broadcast arrives. It reads the stored answers back, scores them against the correct
 * answers, posts them, and opens the report screen.
 */
package com.talletia.homework.ui.student.classtest;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.student.ClassTestQuestionStudentEntity;
import com.talletia.homework.api.entity.student.ClasstestMsg;
import com.talletia.homework.api.entity.student.ClasstestMsgBean;
import com.talletia.homework.api.entity.student.SubmitPraciticeEntity;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.CustomDialog;
import com.talletia.homework.utils.CountDownTimerUtils;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.TimerUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.SyncExercisesActivity;
import com.talletia.wqbook.ui.adapter.PagernAdapter;
import com.talletia.wqbook.ui.fragment.ExerciseDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClasstestMainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CountDownTimerUtils.TimerUtilsListener, TimerUtils.TimerUtilsListener {
    /**
     * Log tag, built from SyncExercisesActivity's class rather than this one, so log lines appear
     * under that tag.
     */
    private static final String TAG = LogUtils
            .makeLogTag(SyncExercisesActivity.class);

    /**
     * Request code for the answer sheet; onActivityResult jumps to the chosen page only for
     * results carrying this code.
     */
    private static final int SYNC_EXERCISE = 100;
    ViewPager mViewPager;
    private TextView tv_timer;
    PagernAdapter<ExerciseEntity> mAdapter;
    LoadFrameLayout loadFrameLayout;
    /**
     * Set while the user drags on the last page; onPageScrolled uses it to open the answer sheet
     * once and then clears it.
     */
    boolean lastPageChange = false;
    /**
     * True while a back or last-page dialog is open; the dialog handlers and the finish paths
     * reset it.
     */
    boolean dialogShowing = false;
    /**
     * Question ids in page order, appended by saveQustionIds; the answer-store queries, the answer
     * sheet and submission all index questions through this list.
     */
    ArrayList<String> questionIds = new ArrayList<String>();

    /**
     * Correct answers, kept parallel to questionIds: both are appended in the same loop, so index
     * i of each refers to the same question.
     */
    private ArrayList<String> rightAnswers;
    /**
     * Per-question marks sent to the report: "2" right, "1" wrong, "0" unanswered;
     * doCommitExercise clears it before each submission.
     */
    private ArrayList<String> scoreList = new ArrayList<String>();
    /**
     * Guards against a second submission while one is in flight, such as when the timer and the
     * end broadcast both fire; it is reset only when a submission fails.
     */
    boolean commitingAnswer = false;
    //-- 随堂测试
    //-- 预习
    private String intentType = "";

    /**
     * Homework whose questions are loaded; in preview mode it comes from the intent, in class-test
     * mode querySyncExercises takes it from classTestMsg.
     */
    private String mHomeworkId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classtest_home;
    }

    private Button btn_right_answer_sheet;
    private RelativeLayout rl_guide008;
    /**
     * Created lazily by showLoadingDialog and set back to null by dismissLoadingDailog, so at most
     * one progress dialog exists at a time.
     */
    private ProgressDialog loadingDialog;
    public static boolean WQBOOK_SYNCEXERCISES_ISFIRST = true;

    /**
     * Selects the preview flow (count-up TimerUtils) over the class-test flow
     * (CountDownTimerUtils, end broadcast, testId from classTestMsg).
     */
    private boolean isPrepare;

    /**
     * With singleTop-style reuse, a new launch jumps the pager to "INTENT_EXERCISES_INDEX",
     * falling back to page 0 when the extra is missing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.e("TAG", "--onNewIntent---");

        int curPageIndex = intent.getIntExtra(
                "INTENT_EXERCISES_INDEX", 0);
        mViewPager.setCurrentItem(curPageIndex);

    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        btn_right_answer_sheet = (Button) findViewById(R.id.btn_right_answer_sheet);
        btn_right_answer_sheet
                .setVisibility(android.view.View.VISIBLE);
        btn_right.setVisibility(View.GONE);

        Drawable drawable = getResources().getDrawable(
                com.talletia.wqbook.R.drawable.ctb_btn_answersheet_selector);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds set just above
        // are what give the icon a visible size.
        btn_right_answer_sheet.setCompoundDrawables(drawable, null, null,
                null);

        rl_guide008 = (RelativeLayout) findViewById(R.id.rl_guide008);
    }

    /**
     * Wires clicks and attaches this activity to the timer that matches the session mode.
     */
    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_right_answer_sheet.setOnClickListener(this);
        // Kept disabled until a question list loads successfully, so the sheet never opens with
        // empty question ids.
        btn_right_answer_sheet
                .setEnabled(false);

        rl_guide008.setOnClickListener(this);

        // The listener chosen depends on isPrepare, which initValues assigns; if this runs before
        // initValues, isPrepare is still false and the countdown listener is attached.
        if (isPrepare) {
            TimerUtils.getInstance().setListener(this);
        } else {
            CountDownTimerUtils.getInstance().setListener(this);
        }

    }

    /**
     * Converts a minutes-and-seconds string into milliseconds and starts the shared countdown,
     * which later reports ticks through onTime.
     */
    public void startTimer(String time) {
        CountDownTimerUtils.getInstance().startTimer(
                TimeUtils.minsecStrToMills(time));
    }

    /**
     * Reads the session mode from the intent, sets up the mode-specific state and timer, attaches
     * the pager adapter, then begins loading.
     */
    @Override
    public void initValues() {
        intentType = getIntent().getStringExtra("CLASSTEST_OR_PREPARE");
        // Stored so other screens can read the current mode without this intent.
        Remember.putString("CLASSTEST_OR_PREPARE", intentType);
        if (!TextUtils.isEmpty(intentType)) {
            if (intentType.equals("TYPE_CLASSTEST")) {
                classTestMsg = (ClasstestMsgBean) getIntent().getSerializableExtra("INTENT_CLASSTEST_INFO");
                isPrepare = false;
                //广播过滤器
                IntentFilter filter = new IntentFilter();
                // The end-of-test receiver is registered only in class-test mode; onDestroy
                // unregisters it under the same isPrepare check.
                filter.addAction("MSG_CLASSTEST_ENDED");
                // 注册广播
                registerReceiver(mReceiver, filter);
                title.setText(getResources().getString(R.string.class_test));
            } else if (intentType.equals("TYPE_PREPARE")) {
                //-- 预习
                mHomeworkId = getIntent().getStringExtra("homeworkId");
                isPrepare = true;
                title.setText(getResources().getString(R.string.prepare_class));
                TimerUtils.getInstance().startTime();
            }
            // Session start time, read back by onResume for the submitted create time and by the
            // auto-submit paths to compute elapsed time.
            Remember.putLong("CLASSTEST_STARTTIME", System.currentTimeMillis());
        }

        mAdapter = new PagernAdapter<ExerciseEntity>(
                getSupportFragmentManager(), this, ExerciseDetailFragment.class);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        // Class tests need the server's remaining time before questions load; preview loads
        // immediately.
        if (!isPrepare) {
            getClassTestMsg();
        } else {
            loadData();
        }

    }
    // 测试信息
    private ClasstestMsgBean classTestMsg;

    /**
     * Requests test info using the "CLASSTEST_TOTAL_TIME" extra; only a response carrying a date
     * bean starts the countdown and loads the questions.
     */
    private void getClassTestMsg() {
        HomeWorkApi.build().getClassTestInfo(getIntent().getStringExtra("CLASSTEST_TOTAL_TIME"), new ApiListener<ClasstestMsg>(this) {
            @Override
            public void onSuccess(ClasstestMsg result) {
                // With no date bean, neither the timer nor the question load starts, and the page
                // stays in its initial state.
                if (result.getDateBean() != null) {
                    startTimer(result.getDateBean().getTime());
                    loadData();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }


    /**
     * Shows a non-cancelable progress dialog, creating it only when none exists; if one already
     * exists, the call changes nothing, including its message.
     */
    @Override
    public void showLoadingDialog(String message) {
        try {
            if (message == null) {
                message = "";
            }
            // A null message is replaced with an empty string before it is shown.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this,
                        R.style.iWorkProgressDialog);
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the reference only after dismissing a showing dialog, so the next showLoadingDialog
     * call can create a fresh one.
     */
    @Override
    public void dismissLoadingDailog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Without a network connection it shows the network view and makes no request.
     */
    private void loadData() {
        if (NetUtils.isNetworkAvailable(this)) {
            querySyncExercises();
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }

    /**
     * Start and end of answering in epoch milliseconds; setWorkTime formats them into every
     * submitted answer.
     */
    private long startdoWorkTime;

    private long enddoWorkTime;

    /**
     * Reloads the stored session start each time the screen resumes; it reads 0 if initValues
     * never stored one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Long time = Remember.getLong(
                "CLASSTEST_STARTTIME", 0L);

        startdoWorkTime = time;
        MobclickAgent.onPageStart("err_similar_exec"); // 手动统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("err_similar_exec"); // 手动统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * Stops only the timer for the current mode, and unregisters the receiver only in class-test
     * mode, where it was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isPrepare) {
            CountDownTimerUtils.getInstance().cancelTimer();
            unregisterReceiver(mReceiver);
        } else {
            TimerUtils.getInstance().clearTime();
        }
    }

    /**
     * Back asks for confirmation only if the answer store already holds an answer for one of the
     * loaded questions; the answer-sheet button opens the sheet; the guide overlay hides on tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.talletia.wqbook.R.id.btn_back) {
            ExerciseAnswerDao dao = CtbDBManager.newSession()
                    .getExerciseAnswerDao();
            // 已有作答时弹出确认框
            if (dao.hasExerciseAnswered(questionIds)) {
                showBackDialog();
            } else {
                dialogShowing = false;
                finish();
            }

        } else if (id == com.talletia.wqbook.R.id.btn_right_answer_sheet) {
            // Integer.parseInt and Integer.valueOf throw NumberFormatException if the test id is
            // not numeric.
            int testID;
            if (!isPrepare) {
                testID = Integer.parseInt(classTestMsg.getTestId());
            } else {
                testID = Integer.valueOf(getIntent().getStringExtra("testId"));
            }
            // Hands the sheet the question ids, correct answers, test id and homework id; the page
            // the user picks comes back through onActivityResult.
            startActivityForResult(
                    IntentUtils
                            .buildIntent(this,
                                    ClasstestAnswerSheetActivity.class)
                            .putExtra("INTENT_SUNJECT_ID",
                                    "")
                            .putStringArrayListExtra(
                                    "INTENT_QUESTION",
                                    questionIds)
                            .putExtra("testId", testID)
                            .putExtra("homeworkId", mHomeworkId)
                            .putStringArrayListExtra(
                                    "rightAnswers",
                                    rightAnswers)
                            .putExtra("isPrepare", isPrepare), ClasstestMainActivity.SYNC_EXERCISE);

        } else if (id == com.talletia.wqbook.R.id.rl_guide008) {
            rl_guide008.setVisibility(View.GONE);

        }
    }

    /**
     * Uses the same answered-check as the back button, so hardware back and the on-screen back
     * behave alike.
     */
    @Override
    public void onBackPressed() {
        ExerciseAnswerDao dao = CtbDBManager.newSession().getExerciseAnswerDao();
        // 已有作答时弹出确认框
        if (dao.hasExerciseAnswered(questionIds)) {
            showBackDialog();
        } else {
            dialogShowing = false;
            finish();
        }
    }

    /**
     * Cancel only closes the dialog; OK closes this activity without submitting, and stored
     * answers stay in the database.
     */
    private void showBackDialog() {
        dialogShowing = true;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getString(R.string.notify));

        builder.setMessage(com.talletia.wqbook.R.string.notify_sync_exercises_back_confirm);
        builder.setLeftBtn(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setRightBtn(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.create().show();
    }

    /**
     * RESULT_OK from the answer sheet moves the pager to the returned index, 0 when absent;
     * RESULT_FIRST_USER from any request closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("TAG", "onActivityResult resultCode==" + resultCode);

        // Without data, the pager stays on its current page.
        if (resultCode == RESULT_OK && requestCode == SYNC_EXERCISE) {
            if (data != null) {
                int pageIndex = data.getIntExtra(
                        "INTENT_EXERCISES_INDEX", 0);
                mViewPager.setCurrentItem(pageIndex);
            }

        } else if (resultCode == RESULT_FIRST_USER) {
            // Closes this screen once another screen reports RESULT_FIRST_USER.
            finish();

        }

    }

    /**
     * State 1 is ViewPager's dragging state; the flag is set only when a drag starts on the last
     * page and is cleared by any other state change.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();
        // For example, with 5 pages lastIdx is 4: dragging on page 4 sets the flag, while dragging
        // on page 3 clears it.
        if (curItem == lastIdx && state == 1) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }

    /**
     * Swiping on past the last page opens the answer sheet. Forward over-scroll keeps position at
     * the last index while the flag is set.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int lastIdx = mAdapter.getCount() - 1;

        if (lastPageChange && position == lastIdx) {



            // Unlike the button path, this launch passes no testId or isPrepare extras.
            startActivityForResult(
                    IntentUtils
                            .buildIntent(this,
                                    ClasstestAnswerSheetActivity.class)
                            .putStringArrayListExtra(
                                    "INTENT_QUESTION",
                                    questionIds)
                            .putExtra("homeworkId", mHomeworkId)
                            .putStringArrayListExtra(
                                    "rightAnswers",
                                    rightAnswers), ClasstestMainActivity.SYNC_EXERCISE);
            // Cleared right away so further scroll callbacks in the same drag do not open the
            // sheet again.
            lastPageChange = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Last-page notice dialog: OK closes the screen, cancel only dismisses it, and both paths
     * reset dialogShowing.
     */
    private void showDialog() {
        dialogShowing = true;
        final StyleDialog dialog = new StyleDialog(this,
                1);
        dialog.setTitle(com.talletia.wqbook.R.string.notify);
        dialog.setMessageId(com.talletia.wqbook.R.string.notify_sync_exercises_last_page);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.setPositiveClick(com.talletia.wqbook.R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
                finish();
            }
        });
        dialog.setNegativeClick(com.talletia.wqbook.R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
            }
        });

        dialog.show();
    }

    /**
     * Fetches the homework's questions and copies each into an ExerciseEntity with its options for
     * the pager.
     */
    private void querySyncExercises() {
        if (!isPrepare) {
            mHomeworkId = classTestMsg.getHomeworkId();
            Remember.putString("CLASSTEST_START_TIME", classTestMsg.getTime());
        }
        // If the homework id is empty, no request is made and the loading view is not shown.
        if (!TextUtils.isEmpty(mHomeworkId)) {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().getClassTestQuestionList(mHomeworkId, new ApiListener<ClassTestQuestionStudentEntity>(ClasstestMainActivity.this) {

                @Override
                public void onSuccess(ClassTestQuestionStudentEntity result) {
                    // Enabled here and disabled again on the empty and error paths, so it stays
                    // enabled only when pages exist.
                    btn_right_answer_sheet.setEnabled(true);
                    List<QuestionEntity> questionList = null;
                    List<ExerciseEntity> mExercises = new ArrayList<ExerciseEntity>();
                    if (result.getDATA() != null) {
                        questionList = result.getDATA();
                    }
                    if (questionList != null && questionList.size() > 0) {
                        for (int i = 0; i < questionList.size(); i++) {
                            ExerciseEntity exerciseEntity = new ExerciseEntity();
                            exerciseEntity.setContent(questionList.get(i).getContent());
                            exerciseEntity.setType(questionList.get(i).getType());
                            exerciseEntity.setStudentAnswer(questionList.get(i).getStuAnswer());
                            // Long.parseLong throws on a non-numeric question id; the exception
                            // then escapes this callback.
                            exerciseEntity.setQuestlibId(Long.parseLong(questionList.get(i).getQuestlibId()));
                            exerciseEntity.setQuestionlibAnswer(questionList.get(i).getRightQuestionitemId());
                            List<QuestionOptionEntity> opinionList = questionList.get(i).getItemList();
                            // Options are copied field by field because the pager's entity uses a
                            // separate option class with the same fields.
                            List<com.talletia.wqbook.api.entity.QuestionOptionEntity> questionOptionEntityList = new ArrayList<com.talletia.wqbook.api.entity.QuestionOptionEntity>();
                            for (int j = 0; j < opinionList.size(); j++) {
                                com.talletia.wqbook.api.entity.QuestionOptionEntity qEntity = new com.talletia.wqbook.api.entity.QuestionOptionEntity();
                                qEntity.setQuestlibId(opinionList.get(j).getQuestlibId());
                                qEntity.setAnswer(opinionList.get(j).getAnswer());
                                qEntity.setCreateTime(opinionList.get(j).getCreateTime());
                                qEntity.setCreateUser(opinionList.get(j).getCreateUser());
                                qEntity.setDeleteFlag(opinionList.get(j).getDeleteFlag());
                                qEntity.setItemIndex(opinionList.get(j).getItemIndex());
                                qEntity.setItemContent(opinionList.get(j).getItemContent());
                                qEntity.setQuestionitemId(opinionList.get(j).getQuestionitemId());
                                questionOptionEntityList.add(qEntity);
                            }
                            exerciseEntity.setItemList(questionOptionEntityList);

                            mExercises.add(exerciseEntity);
                        }


                        // Pages are set before the ids are saved, so each page's question already
                        // has a database row before answers are stored.
                        mAdapter.setExercises(mExercises);

                        saveQustionIds(mExercises);
                        loadFrameLayout.showContentView();
                    } else {
                        // A null or empty question list shows the empty view and keeps the answer
                        // sheet disabled.
                        btn_right_answer_sheet.setEnabled(false);
                        loadFrameLayout.showEmptyView();
                    }

                }

                // On failure, the base listener handles the error first, and then the empty view
                // is shown.
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    btn_right_answer_sheet.setEnabled(false);
                    loadFrameLayout.showEmptyView();
                }
            });

        }
    }

    /**
     * Creates the list on first use and appends one correct answer per call, in the order the
     * exercises are passed.
     */
    protected void retriveRightAnswer(ExerciseEntity mExercise) {
        if (rightAnswers == null) {
            rightAnswers = new ArrayList<String>();
        }
        rightAnswers.add(mExercise.getQuestionlibAnswer());
    }

    /**
     * Appends each question id and correct answer, and writes one answer row per question,
     * updating rows already saved for that question id.
     */
    private void saveQustionIds(List<ExerciseEntity> mExercises) {
        int pageIndex = 0;
        for (ExerciseEntity it : mExercises) {
            questionIds.add(String.valueOf(it.getQuestlibId()));
            retriveRightAnswer(it);
            // insert to db
            try {
                ExerciseAnswer entity = new ExerciseAnswer(it.getQuestlibId(),
                        it.getType(), "");
                entity.setUserId(Remember.getString(
                        "userId", "deafult"));
                // Pre-increment makes page indexes 1-based: the first exercise gets 1, the third
                // gets 3.
                entity.setPageIndex(++pageIndex);

                ExerciseAnswerDao dao = CtbDBManager.newSession()
                        .getExerciseAnswerDao();
                // Updating an existing row resets it to the empty answer the entity was built
                // with.
                if (dao.isSaved(it.getQuestlibId())) {
                    dao.update(entity);
                } else {
                    dao.insert(entity);
                }


            } catch (Exception e) {
                // A failure for one question is logged and the loop goes on with the next, so the
                // id lists stay complete even when a row is not written.
                LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
            }
        }
    }

    /**
     * Timer callback; the work is moved onto the UI thread before touching the timer label.
     */
    @Override
    public void onTime(final long millisUntilFinished) {
        // Preview shows the count-up text; the class test shows remaining time and submits once it
        // reaches 0.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isPrepare) {
                    tv_timer.setText(TimerUtils.getInstance().getShowTime());
                } else {
                    tv_timer.setText(CountDownTimerUtils.getInstance()
                            .getShowTime(millisUntilFinished));
                    // Elapsed time runs from the start stored in initValues to now and is shown on
                    // the report.
                    if (millisUntilFinished == 0) {
                        long startTime2 = Remember.getLong("CLASSTEST_STARTTIME", 0L);
                        long endTime2 = System.currentTimeMillis();
                        String doHomeworkUsedTime = TimeUtils.getDistanceTime(startTime2,
                                endTime2);
                        doCommitExercise(doHomeworkUsedTime, "答题时间到,自动提交中！");
                    }
                }
            }

        });

    }

    /**
     * Appends one mark per call: null record gives "0", an empty student answer gives "0", an
     * exact match gives "2", anything else gives "1".
     */
    private void queryScoreList(ExerciseAnswer exerciseAnswer,
                                String quesionLibAnswer) {
        if (exerciseAnswer == null) { // 未答题, no stored answer
            scoreList.add("0");
            return;
        }
        // When the correct answer is empty, no mark is added, so scoreList ends up shorter than
        // questionIds.
        if (TextUtils.isEmpty(quesionLibAnswer)) {
            return;
        }
        Log.e("mine_tag", "StudentAnswer==>" + exerciseAnswer.getStudentAnswer()
                + ";  rightAnswer==>" + quesionLibAnswer);
        if (scoreList == null) {
            scoreList = new ArrayList<String>();
        }
        // For example, with correct answer "A", a stored "A" adds "2", "B" adds "1", and "" adds
        // "0".
        if (TextUtils.isEmpty(exerciseAnswer.getStudentAnswer())) { // 未答题
            scoreList.add("0");
        } else {
            if (exerciseAnswer.getStudentAnswer().equals(quesionLibAnswer)) { // 正确
                scoreList.add("2");
            } else { // 错误
                scoreList.add("1");
            }
        }

    }

    /**
     * Builds submission data from every stored answer row, posts the JSON array through CtbApi,
     * and on success opens the report with the server's test id.
     */
    private void doCommitExercise_old(final String time) {
        enddoWorkTime = System.currentTimeMillis();
        ExerciseAnswerDao dao = CtbDBManager.newSession()
                .getExerciseAnswerDao();
        // 获取问题的答案JSONArray
        JSONArray answers = new JSONArray();


        SubmitWorkParams submitWorkParams = new SubmitWorkParams();
        List<SubmitWorkParams.WorkParams> workParamsList = new ArrayList<SubmitWorkParams.WorkParams>();
        for (int i = 0; i < questionIds.size(); i++) {
            List<ExerciseAnswer> exerciselist = dao.queryExerciseAnswer(
                    CtbApi.build().getUserID(), questionIds.get(i));
            if (exerciselist != null) {
                for (int j = 0; j < exerciselist.size(); j++) {
                    // Scores every stored row of a question, so a question with two rows adds two
                    // marks.
                    answers.put(exerciselist.get(j).toJson());
                    // 统计得分
                    queryScoreList(exerciselist.get(j),
                            rightAnswers.get(i));
                    ExerciseAnswer answer = exerciselist.get(j);
                    SubmitWorkParams.WorkParams params = submitWorkParams.new WorkParams();
                    params.setQuestlibId(String.valueOf(answer
                            .getQuestlibId()));
                    params.setStudentAnswer(answer.getStudentAnswer());
                    params.setType(answer.getType());
                    workParamsList.add(params);
                }

            }
        }

        setWorkTime(workParamsList);
        submitWorkParams.setTestDetailList(workParamsList);

        String subjectID = Remember.getString("INTENT_SUNJECT_ID", "");
        String textBookID = getIntent().getStringExtra(
                "VALUE_TEXT_ID");

        CtbApi.build().submitExerciseAnswer(
                subjectID,
                "2",
                answers.toString(),
                new CtbApiListener<SubmitExerciseEntity>(this) {

                    @Override
                    public void onSuccess(SubmitExerciseEntity result) {
                        super.onSuccess(result);
                        commitingAnswer = false;
                        if (result.isSuccess()) {
                            startActivity(IntentUtils
                                    .buildIntent(
                                            ClasstestMainActivity.this,
                                            ClasstestReportActivity.class)
                                    .addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .putExtra(
                                            "INTENT_EXERCISES_TIME",
                                            time)
                                    .putStringArrayListExtra("stuScoreList",
                                            scoreList)
                                    .putExtra("INTENT_TEST_ID", result.getTestId()));
                            setResult(RESULT_FIRST_USER);
                            finish();
                        } else {
                            Toast.makeText(ClasstestMainActivity.this,
                                    R.string.submit_failed, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    public void onError(com.android.volley.VolleyError error) {
                        Toast.makeText(ClasstestMainActivity.this,
                                R.string.submit_failed, Toast.LENGTH_SHORT)
                                .show();
                        commitingAnswer = false;
                    }

                });

    }

    /**
     * Collects every stored answer for the loaded questions, scores the last row of each question,
     * and posts them; on success it opens the report and closes this screen.
     */
    private void doCommitExercise(final String time, String dialogMsg) {
        // Returns at once if a submission is already in flight, so the timer and the broadcast
        // cannot post twice.
        if (commitingAnswer) {
            return;
        }
        commitingAnswer = true;
        // Cleared so a retry after a failed submission does not append a second set of marks.
        scoreList.clear();
        enddoWorkTime = System.currentTimeMillis();
        ExerciseAnswerDao dao = CtbDBManager.newSession()
                .getExerciseAnswerDao();
        // 获取问题的答案JSONArray
        JSONArray answers = new JSONArray();


        SubmitWorkParams submitWorkParams = new SubmitWorkParams();
        List<SubmitWorkParams.WorkParams> workParamsList = new ArrayList<SubmitWorkParams.WorkParams>();
        // Every stored row becomes both a JSON entry and a WorkParams entry; a question with no
        // rows contributes none but still gets a "0" mark.
        for (int i = 0; i < questionIds.size(); i++) {
            List<ExerciseAnswer> exerciselist = dao.queryExerciseAnswer(
                    CtbApi.build().getUserID(), questionIds.get(i));
            if (exerciselist != null) {
                for (int j = 0; j < exerciselist.size(); j++) {
                    answers.put(exerciselist.get(j).toJson());
                    ExerciseAnswer answer = exerciselist.get(j);
                    SubmitWorkParams.WorkParams params = submitWorkParams.new WorkParams();
                    params.setQuestlibId(String.valueOf(answer
                            .getQuestlibId()));
                    params.setStudentAnswer(answer.getStudentAnswer());
                    params.setType(answer.getType());
                    workParamsList.add(params);
                }

            }
            // 统计得分: one score per question, as the report counts them: its last stored answer
            queryScoreList(exerciselist == null || exerciselist.isEmpty() ? null
                    : exerciselist.get(exerciselist.size() - 1), rightAnswers.get(i));
        }

        setWorkTime(workParamsList);
        submitWorkParams.setTestDetailList(workParamsList);
        // Parsing and re-formatting keeps only the integer form of the id; a non-numeric id throws
        // before anything is posted.
        final String testID = String.valueOf(Integer.parseInt(classTestMsg.getTestId()));

        showLoadingDialog(dialogMsg);
        // The loading dialog shown above is dismissed on each outcome of this request.
        HomeWorkApi.build().submitPracetceAnswer(testID, "2", submitWorkParams, new ApiListener<SubmitPraciticeEntity>(this) {
                    @Override
                    public void onSuccess(SubmitPraciticeEntity submitPraciticeEntity) {
                        // Only an isSuccess of "true", in any letter case, counts as success; any
                        // other value is treated as a failed submission.
                        if (submitPraciticeEntity.getIsSuccess().equalsIgnoreCase("true")) {
                            dismissLoadingDailog();
                            startActivity(IntentUtils
                                    .buildIntent(
                                            ClasstestMainActivity.this,
                                            ClasstestReportActivity.class)
                                    .addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .putExtra(
                                            "INTENT_EXERCISES_TIME",
                                            time)
                                    .putStringArrayListExtra("stuScoreList",
                                            scoreList).putExtra("homeworkId", mHomeworkId)
                                    .putExtra("INTENT_TEST_ID", testID));
                            // Tells the launching screen, through its onActivityResult, that the
                            // test is finished.
                            setResult(RESULT_FIRST_USER);
                            Toast.makeText(ClasstestMainActivity.this,
                                    R.string.submit_success, Toast.LENGTH_SHORT)
                                    .show();
                            finish();
                        } else {
                            // Re-arming the guard lets the timer or broadcast try again after a
                            // refused submission.
                            commitingAnswer = false;
                            dismissLoadingDailog();
                            Toast.makeText(ClasstestMainActivity.this,
                                    R.string.submit_failed, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        commitingAnswer = false;
                        dismissLoadingDailog();
                        super.onError(error);
                    }
                }
        );
    }

    /**
     * Stamps every answer with the same start and end times, formatted as "yyyy-MM-dd HH:mm:ss".
     */
    private void setWorkTime(List<SubmitWorkParams.WorkParams> workParamsList) {
        String startTime = TimeUtils.longToString(startdoWorkTime,
                "yyyy-MM-dd HH:mm:ss");
        String endTime = TimeUtils.longToString(enddoWorkTime,
                "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < workParamsList.size(); i++) {
            workParamsList.get(i).setCreateTime(startTime);
            workParamsList.get(i).setUpdateTime(endTime);
        }
    }

    /**
     * Registered only in class-test mode, which is also where classTestMsg is set.
     */
    private MyReceiver mReceiver = new MyReceiver();

    /**
     * Submits on the end-of-test broadcast only when its homework id matches the current test.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MSG_CLASSTEST_ENDED")) {
                String homeworkId = classTestMsg.getHomeworkId();
                // The id arrives as an int and is compared as text, so a missing extra becomes
                // "0".
                String notifyHomeworkId = String.valueOf(intent.getIntExtra("NOTIFY_CLASSTST_END_HOMEWORK_ID", 0));
                // For example, a broadcast carrying 57 matches only when classTestMsg's homework
                // id is exactly "57".
                if (homeworkId.equals(notifyHomeworkId)) {
                    long startTime2 = Remember.getLong("CLASSTEST_STARTTIME", 0L);
                    long endTime2 = System.currentTimeMillis();
                    String doHomeworkUsedTime = TimeUtils.getDistanceTime(startTime2,
                            endTime2);
                    doCommitExercise(doHomeworkUsedTime, "老师已结束本次测试,测试结果提交中!");
                }
            }
        }
    }

}
