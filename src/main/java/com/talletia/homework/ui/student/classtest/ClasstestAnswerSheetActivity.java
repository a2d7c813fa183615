/*
 * Shows an answer-sheet grid for the question ids passed in the launching Intent and submits the
 * locally saved answers for those questions. Tapping a grid cell hands its position back to the
 * caller with RESULT_OK and closes the sheet. The commit button opens a confirmation dialog, and
 * confirming runs doCommit. doCommit reads each question's stored answers from the local database,
 * builds per-answer scores and submit parameters, and sends them through HomeWorkApi. On success
 * it opens the report screen, sets RESULT_FIRST_USER and posts a sticky NotifyUpdateEvent, while
 * the commitingAnswer flag blocks a second submit until the current one ends.
 */
package com.talletia.homework.ui.student.classtest;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.student.SubmitPraciticeEntity;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.CustomDialog;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.AnswerSheetAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 做题答题卡
 */
public class ClasstestAnswerSheetActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = LogUtils.makeLogTag(ClasstestAnswerSheetActivity.class);
    AnswerSheetAdapter mAdapter;
    GridView gv_sheet;
    Button commit;
    /**
     * Question ids from the "INTENT_QUESTION" extra, kept in display order; doCommit reads
     * rightAnswers at the same index i as question i, so rightAnswers needs at least as many
     * entries as this list.
     */
    ArrayList<String> questionIds;
    /**
     * Set to true only when the user confirms the dialog and back to false on cancel, on a
     * rejected submit or on a network error; on success it is left set because the activity
     * finishes.
     */
    boolean commitingAnswer = false;
    private ArrayList<String> rightAnswers;
    /**
     * Created lazily by queryScoreList and cleared at the start of each doCommit; holds one score
     * string per scored answer, in question order, and is passed to the report screen as
     * "stuScoreList".
     */
    private ArrayList<String> scoreList;
    private String mHomeworkId;
    /**
     * Chooses the follow-up after a successful submit: false notifies the teacher for the test,
     * true sends the prepare-class broadcast instead.
     */
    private boolean isPrepare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classtest_answersheet;
    }

    @Override
    protected void onResume() {
        // Re-checked on every resume so the button reflects answers saved while the user was on
        // other screens.
        super.onResume();
        ExerciseAnswerDao dao = CtbDBManager.newSession().getExerciseAnswerDao();
        boolean hasAnswer = dao.hasExerciseAnswered(questionIds);
        // The button stays disabled until the DAO reports that the question ids have an answer, so
        // an empty sheet cannot be submitted.
        commit.setEnabled(hasAnswer);
    }

    @Override
    public void initView() {
        // onResume and doCommit depend on questionIds and the commit button being set here.
        questionIds = getIntent().getStringArrayListExtra("INTENT_QUESTION");
        rightAnswers = getIntent().getStringArrayListExtra("rightAnswers");
        gv_sheet = (GridView) findViewById(R.id.gv_sheet);
        commit = (Button) findViewById(R.id.commit);
        title.setText(R.string.answer_sheet);
        mHomeworkId = getIntent().getStringExtra("homeworkId");
        mAdapter = new AnswerSheetAdapter(this, questionIds);
        gv_sheet.setAdapter(mAdapter);

        // Defaults to false when the extra is absent, which selects the teacher-notification path.
        isPrepare = getIntent().getBooleanExtra("isPrepare", false);

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        commit.setOnClickListener(this);
        gv_sheet.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.commit) {
            // While a submit is in flight, further taps only show a toast and open no second
            // dialog.
            if (!commitingAnswer) {
                showCommitDialog();
            } else {
                Toast.makeText(this, R.string.submmiting_answer, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showCommitDialog() {
        ExerciseAnswerDao dao = CtbDBManager.newSession().getExerciseAnswerDao();
        // Only selects which warning text the dialog shows; an incomplete sheet can still be
        // submitted.
        boolean isAllComplete = dao.isExerciseComplete(questionIds);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getString(R.string.notify));
        if (isAllComplete) {
            builder.setMessage(getString(R.string.notify_commit_exercises_complete));
        } else {
            builder.setMessage(getString(R.string.notify_commit_exercises));
        }
        builder.setLeftBtn(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling clears the flag so the button can reopen the dialog.
                commitingAnswer = false;
                dialog.dismiss();
            }
        });

        builder.setRightBtn(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set before doCommit starts so taps during the network call hit the
                // toast branch.
                commitingAnswer = true;
                dialog.dismiss();
                doCommit();
            }
        });

        builder.create().show();
    }

    /**
     * Appends one score for a stored answer against its correct answer: for a right answer "A", a
     * student answer "A" adds "2", "B" adds "1" and an empty answer adds "0". If the right answer
     * is empty or the record is null, nothing is appended.
     */
    private void queryScoreList(ExerciseAnswer exerciseResult, String rightAnswer) {
        if (!TextUtils.isEmpty(rightAnswer) && exerciseResult != null) {
            Log.e("mine_tag", "StudentAnswer==>" + exerciseResult.getStudentAnswer() + ";  rightAnswer==>" + rightAnswer);
            if (scoreList == null) {
                scoreList = new ArrayList<String>();
            }
            if (TextUtils.isEmpty(exerciseResult.getStudentAnswer())) {
                scoreList.add("0");
                return;
            } else if (exerciseResult.getStudentAnswer().equals(rightAnswer)) {
                scoreList.add("2");
            } else {
                scoreList.add("1");
            }


        }

    }

    private void doCommitExercise() {
        long startTime = Remember.getLong("CLASSTEST_STARTTIME", 0);
        long endTime = System.currentTimeMillis();
        // 总用时
        final String time = TimeUtils.getDistanceTime(startTime, endTime);

        ExerciseAnswerDao mExerciseAnswerDao = CtbDBManager.newSession().getExerciseAnswerDao();
        // Json数组：保存试题答案列表
        JSONArray exerciseAnswer = new JSONArray();
        for (int i = 0; i < questionIds.size(); i++) {
            List<ExerciseAnswer> answers = mExerciseAnswerDao.queryExerciseAnswer(CtbApi.build().getUserID(),
                    questionIds.get(i));
            if (answers != null) {
                for (int j = 0; j < answers.size(); j++) {
                    exerciseAnswer.put(answers.get(j).toJson());
                    queryScoreList(answers.get(j), rightAnswers.get(i));
                }
            }
        }
        String lessonId = Remember.getString("INTENT_SUNJECT_ID", "");
        CtbApi.build().submitExerciseAnswer(lessonId, "2", exerciseAnswer.toString(),
                new CtbApiListener<SubmitExerciseEntity>(ClasstestAnswerSheetActivity.this) {
                    @Override
                    public void onSuccess(SubmitExerciseEntity response) {
                        super.onSuccess(response);
                        commitingAnswer = false;
                        if (response.isSuccess()) {
                            startActivity(IntentUtils.buildIntent(ClasstestAnswerSheetActivity.this, ClasstestReportActivity.class).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .putExtra("INTENT_EXERCISES_TIME", time).putStringArrayListExtra("stuScoreList", scoreList).putExtra("INTENT_TEST_ID", response.getTestId())
                            );


                            setResult(RESULT_FIRST_USER);
                            finish();
                        } else {
                            Toast.makeText(ClasstestAnswerSheetActivity.this, R.string.submit_failed,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(ClasstestAnswerSheetActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();

                        commitingAnswer = false;
                    }
                });
    }


    private void doCommit() {
        // Falls back to 0 when no start time was stored, and the elapsed time is then measured
        // from that value.
        long startTime = Remember.getLong("CLASSTEST_STARTTIME", 0);
        long endTime = System.currentTimeMillis();
        // 总用时
        final String doWorkUsedTime = TimeUtils.getDistanceTime(startTime, endTime);

        ExerciseAnswerDao mExerciseAnswerDao = CtbDBManager.newSession().getExerciseAnswerDao();
        // Json数组：保存试题答案列表
        JSONArray exerciseAnswer = new JSONArray();

        // Collects one WorkParams per stored answer; the list is attached only after every
        // question has been read.
        SubmitWorkParams workParams = new SubmitWorkParams();
        List<SubmitWorkParams.WorkParams> workParamsList = new ArrayList<SubmitWorkParams.WorkParams>();
        // Clearing keeps a retry after a failed submit from adding scores on top of the previous
        // attempt's.
        if (scoreList != null)
            scoreList.clear();
        // A question may have several stored answers; each one is added to the JSON array, scored,
        // and copied into its own WorkParams.
        for (int i = 0; i < questionIds.size(); i++) {
            List<ExerciseAnswer> answers = mExerciseAnswerDao.queryExerciseAnswer(CtbApi.build().getUserID(),
                    questionIds.get(i));
            if (answers != null) {
                for (int j = 0; j < answers.size(); j++) {
                    exerciseAnswer.put(answers.get(j).toJson());
                    queryScoreList(answers.get(j), rightAnswers.get(i));

                    ExerciseAnswer answer = answers.get(j);
                    // WorkParams is an inner class of SubmitWorkParams, so each instance is
                    // created through the workParams object.
                    SubmitWorkParams.WorkParams temp = workParams.new WorkParams();
                    temp.setQuestlibId(String.valueOf(answer.getQuestlibId()));
                    temp.setStudentAnswer(answer.getStudentAnswer());
                    temp.setType(answer.getType());
                    workParamsList.add(temp);
                }
            }
        }
        // Every entry receives the same start and end timestamps.
        setWorkTime(workParamsList);
        workParams.setTestDetailList(workParamsList);

        // A missing "testId" extra gives 0, which is sent as the string "0".
        final String testId = String.valueOf(getIntent().getIntExtra("testId", 0));
        HomeWorkApi.build().submitPracetceAnswer(testId, "2", workParams, new ApiListener<SubmitPraciticeEntity>(this) {
            @Override
            public void onSuccess(SubmitPraciticeEntity response) {
                //提交成功，跳转到报告页面
                if (response.getIsSuccess().equalsIgnoreCase("true")) {
                    if (!isPrepare) {
                        sendNotifyToTeacher(testId);
                    } else {
                        sendBroadcast(new Intent("com.talletia.iwork.student.prepare_class"));
                    }
                    // The report receives the elapsed-time text, the scores, the homework id and
                    // the test id.
                    startActivity(IntentUtils.buildIntent(ClasstestAnswerSheetActivity.this, ClasstestReportActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("INTENT_EXERCISES_TIME", doWorkUsedTime).putStringArrayListExtra("stuScoreList", scoreList).putExtra("homeworkId", mHomeworkId).putExtra("INTENT_TEST_ID", testId)
                    );
                    // RESULT_FIRST_USER lets the caller tell a finished submit apart from
                    // RESULT_OK, which onItemClick uses for jumping to a question.
                    setResult(RESULT_FIRST_USER);
                    Toast.makeText(ClasstestAnswerSheetActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                    finish();
                    // Posted as sticky so a subscriber that registers after this activity finishes
                    // still receives the update.
                    EventBus.getDefault().postSticky(new NotifyUpdateEvent(true));
                } else {
                    Toast.makeText(ClasstestAnswerSheetActivity.this, R.string.submit_failed,
                            Toast.LENGTH_SHORT).show();
                    // Clearing the flag lets the user submit again after the server rejects the
                    // answers.
                    commitingAnswer = false;
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // Clearing the flag after a network failure reopens the submit path.
                commitingAnswer = false;
            }
        });
    }

    private void sendNotifyToTeacher(String testId) {
        // The notification is not awaited; its success and error results are only logged, and the
        // report screen opens regardless.
        HomeWorkApi.build().sendNotifyToTeacher(testId, new ApiListener<Object>(this) {
            @Override
            public void onSuccess(Object obj) {
                Log.i("meme", obj.toString());
            }

            @Override
            public void onError(VolleyError error) {
                Log.i("meme", String.valueOf(error.getMessage()));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The tapped grid position becomes the index of the question the caller should show.
        intent.putExtra("INTENT_EXERCISES_INDEX", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sticky EventBus message posted with true after a successful submit.
     */
    public static class NotifyUpdateEvent {
        private boolean isNotify;

        public NotifyUpdateEvent(boolean isNotify) {
            this.isNotify = isNotify;
        }

        public boolean isNotify() {
            return isNotify;
        }

    }


    private void setWorkTime(List<SubmitWorkParams.WorkParams> params) {
        // The stored start time and the current time are both formatted as "yyyy-MM-dd HH:mm:ss";
        // with no stored start the first value comes from 0.
        String startTime = TimeUtils.longToString(Remember.getLong("CLASSTEST_STARTTIME", 0), "yyyy-MM-dd HH:mm:ss");
        String endTime = TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        // Writes the same start and end pair into each entry, and an empty list is left unchanged.
        for (int i = 0; i < params.size(); ++i) {
            params.get(i).setCreateTime(startTime);
            params.get(i).setUpdateTime(endTime);
        }
    }


}
