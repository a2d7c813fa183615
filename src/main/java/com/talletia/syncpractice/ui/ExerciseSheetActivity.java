/*
 * Shows an answer sheet grid for a list of question ids and submits the answers stored locally for
 * them. initView reads the question ids, the subject, text, catalog and test ids, and the right
 * answers from the launching Intent. Tapping a cell returns its position to the caller, and the
 * commit button opens a confirmation dialog. Confirming either sends test details through
 * HomeWorkApi when the sheet came from a recommendation, or posts a JSON array of answers through
 * SyncApi and opens ExerciseReportActivity on success. The commitingAnswer flag is set when a
 * submission starts and cleared on every outcome, and while it is set the commit button only shows
 * a toast.
 */
package com.talletia.syncpractice.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.student.TestDetail;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.syncpractice.db.DBManager;
import com.talletia.syncpractice.db.dao.ExerciseAnswerDao;
import com.talletia.syncpractice.entity.ExerciseAnswer;
import com.talletia.syncpractice.ui.adapter.AnswerSheetAdapter;
import com.talletia.wqbook.utils.DisplayUtil;
import com.talletia.syncpractice.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ExerciseSheetActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	
	protected static final String TAG = LogUtils.makeLogTag(ExerciseSheetActivity.class);

	GridView gv_sheet;
	Button commit;
	AnswerSheetAdapter mAdapter;
	/**
	 * Question ids in sheet order, from the INTENT_QUESTION extra; the grid adapter, the
	 * completeness check and both submit paths all iterate this list.
	 */
	ArrayList<String> questionIds;
	protected String subjectId;
	protected String textId;
	protected String catalogId;
	protected String fengCengId;
	protected String testId;
	protected boolean isRecommand;
	/**
	 * True from the moment the user confirms until the server answers or the submit is skipped;
	 * onClick checks it so a second dialog cannot start a second submission.
	 */
	boolean commitingAnswer = false;
	/**
	 * When true, doCommitExercise sends type 10 and the FENCENG_ID extra as rid instead of type 3
	 * and rid 2.
	 */
	protected boolean isFenCeng=false;


    /**
     * Expected answers matched by index to questionIds; doCommitExercise scores the answers stored
     * for questionIds.get(i) against rightAnswers.get(i).
     */
    private ArrayList<String> rightAnswers;

    @Override
	public int getLayoutId() {
		return R.layout.practice_answer_sheet;
	}

	@Override
	public void initView() {
        isFenCeng = getIntent().getBooleanExtra("isFromFENCENG",false);
        fengCengId=getIntent().getStringExtra("FENCENG_ID");
        questionIds = getIntent().getStringArrayListExtra("INTENT_QUESTION");
        subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
        textId = getIntent().getStringExtra("INTENT_TEXT_ID");
        catalogId = getIntent().getStringExtra("INTENT_CATALOG_ID");
        isRecommand = getIntent().getBooleanExtra("isFromRecommand", false);
        testId = getIntent().getStringExtra("INTENT_TEST_ID");
        //答案
        rightAnswers = getIntent().getStringArrayListExtra("rightAnswers");
        Log.e("mine_tag", "init rightAnswers==>" + rightAnswers);
        
        // These three ids are passed to the submit request and the report Intent, so a missing
        // extra is turned into an empty string rather than null.
        if (textId == null) {
            textId = "";
        }
        if (catalogId == null) {
            catalogId = "";
        }
        if (subjectId == null) {
            subjectId = "";
        }
        
        gv_sheet = (GridView) findViewById(R.id.gv_sheet);
        commit = (Button) findViewById(R.id.commit);
        title.setText(R.string.answer_sheet);
        // The adapter gets the same id list, so grid position n stands for questionIds.get(n).
        mAdapter = new AnswerSheetAdapter(this, questionIds);
        gv_sheet.setAdapter(mAdapter);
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
            if(!commitingAnswer){
                showCommitDialog();
            }else{
                Toast.makeText(ExerciseSheetActivity.this, R.string.submmiting_answer
                        , Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The dialog's message depends on whether isExerciseComplete reports every question as
     * answered. OK starts a submission and Cancel resets commitingAnswer.
     */
    protected  void showCommitDialog(){
		    /*
		     * 专门构造Dialog的代码段
			 * */
        final StyleDialog dialog = new StyleDialog(this, 1);
        dialog.setTitle(R.string.notify);

        dialog.setBtnSize(DisplayUtil.sp2px(this,12));

        // Queried each time the dialog opens, so answers saved since the last check are counted.
        final boolean isComplete = DBManager.newSession().getExerciseAnswerDao().isExerciseComplete(questionIds);
        if(isComplete){
            dialog.setMessageId(R.string.notify_commit_exercises_complete);
        }else{
            dialog.setMessageId(R.string.notify_commit_exercises);
        }

        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Set before the dialog closes and the request starts, so a tap on commit during
                // the network call is refused.
                commitingAnswer = true;
                dialog.dismiss();
                // The elapsed time is read once here; the SyncApi path sends this value and also
                // passes it to the report, so both see the same time.
                String time = TimerUtils.getInstance().getShowTime();
                if (isRecommand) {
                    saveExerciseTestDetail();
                }else {
                    doCommitExercise(time);
                }
                MobclickAgent.onEvent(ExerciseSheetActivity.this, "ID_EXCE_DO_SUBMITOK");
            }
        });


        dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commitingAnswer = false;
                dialog.dismiss();
                MobclickAgent.onEvent(ExerciseSheetActivity.this, "ID_EXCE_DO_SUBCAL");
            }
        });

        dialog.show();
    }

    /**
     * Builds one TestDetail per stored answer, copying its type, its student answer and its
     * question library id as a string, then sends the list with testId. On a successful result the
     * timer is cleared, ExerciseReportActivity opens with the test id and question list, and this
     * activity finishes with RESULT_CANCELED. An empty testId skips the call and only clears the
     * in-flight flag.
     */
    protected void saveExerciseTestDetail() {
        ExerciseAnswerDao exerciseAnswerDao = DBManager.newSession().getExerciseAnswerDao();

        // 提交试卷
        List<TestDetail> testDetails = new ArrayList<TestDetail>();
        JSONArray answers = new JSONArray();
        for (String id : questionIds) {
            // Answers are looked up per question for the current SyncApi user id; a null list
            // means nothing is stored and adds no detail.
            List<ExerciseAnswer> answerList = exerciseAnswerDao.queryExerciseAnswer(SyncApi.build().getUserID(), id);
            if (answerList != null) {
                for (ExerciseAnswer answer : answerList) {
                    TestDetail detailNode = new TestDetail();
                    detailNode.setType(answer.getType());
                   detailNode.setStudentAnswer(answer.getStudentAnswer());
                   detailNode.setQuestlibId(""+answer.getQuestlibId());
                    testDetails.add(detailNode);
                }
            }
        }
        if(!TextUtils.isEmpty(testId)) {
            HomeWorkApi.build().saveExerciseTestDetail(testId, testDetails,
                    new ApiListener<CommitResult>(ExerciseSheetActivity.this) {
                        @Override
                        public void onSuccess(CommitResult commitResult) {
                            commitingAnswer = false;
                            // A result that is not successful only clears the flag, leaving the
                            // user on the sheet with no message.
                            if(commitResult.isSuccess()) {
                                TimerUtils.getInstance().clearTime();
                                Intent intent = new Intent(ExerciseSheetActivity.this, ExerciseReportActivity.class);
                                intent.putExtra("INTENT_TEST_ID", testId);
                                intent.putExtra("INTENT_CATALOG_ID", catalogId);
                                intent.putStringArrayListExtra("INTENT_QUESTION", questionIds);
                                intent.putExtra("INTENT_SUNJECT_ID", subjectId);
                                // CLEAR_TOP brings an existing report instance forward and closes
                                // whatever is above it in the task, instead of stacking another
                                // copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            commitingAnswer = false;
                        }
                    });
        } else {
            commitingAnswer = false;
        }
    }

    /**
     * Resets scoreList and walks questionIds by index. Each stored answer's JSON goes into one
     * array and is scored against the right answer at the same index. The array is posted with the
     * elapsed time and a type and rid pair. On success the report opens with the scores and the
     * time, and the caller gets RESULT_FIRST_USER; a failed result or an error shows a toast.
     */
    protected void doCommitExercise(final String time) {
        // Cleared so that scores from an earlier attempt do not carry over; it stays null if no
        // answer gets scored.
        scoreList = null;
        ExerciseAnswerDao exerciseAnswerDao = DBManager.newSession().getExerciseAnswerDao();

        // 提交试卷
	            	JSONArray answers = new JSONArray();
                    for(int i=0; i<questionIds.size(); i++){
                        List<ExerciseAnswer> answerList = exerciseAnswerDao.queryExerciseAnswer(SyncApi.build().getUserID(), questionIds.get(i));
						if(answerList != null){
                            for(int j=0; j<answerList.size(); j++){
                                ExerciseAnswer answer = answerList.get(j);
                                answers.put(answer.toJson());

                                // Every stored answer of question i is scored against the one
                                // right answer at index i, so a question with two stored answers
                                // adds two scores.
                                queryScoreList(answer, rightAnswers.get(i));//计算分数
                            }
                        }
                    }

            Log.e("mine_tag", "scoreList==>" + scoreList);

        // A normal practice sends type 3 with rid 2; the layered mode below replaces both.
        String type = "3";
        String rid = "2";
            if(isFenCeng)
            {
                type = "10";
                rid=fengCengId;
            }
	            	// Colons in the time become commas, so 01:05:30 is sent as 01,05,30. The third
	            	// argument stays empty here, while the knowledge map subclass passes its
	            	// knowledge id in that place.
	            	SyncApi.build().submitExerciseAnswer(subjectId,
							time.replaceAll(":", ","), "",
							textId, catalogId, type, answers.toString(), rid, new com.talletia.syncpractice.listener.ApiListener<SubmitExerciseEntity>(ExerciseSheetActivity.this) {

						@Override
						public void onSuccess(SubmitExerciseEntity result) {
							super.onSuccess(result);
							commitingAnswer = false;
							if(result.isSuccess()) {
								TimerUtils.getInstance().clearTime();
								Intent intent = new Intent(ExerciseSheetActivity.this, ExerciseReportActivity.class);
                                // May put a null list when nothing was scored.
                                intent.putStringArrayListExtra("stuScoreList", scoreList);//用户得分信息
								intent.putExtra("INTENT_EXERCISES_TIME", time);
								intent.putExtra("INTENT_TEST_ID", result.getTestId());
								intent.putExtra("INTENT_TEXT_ID", textId);
								intent.putExtra("INTENT_CATALOG_ID", catalogId);
								intent.putStringArrayListExtra("INTENT_QUESTION", questionIds);
								intent.putExtra("INTENT_SUNJECT_ID", subjectId);
								intent.putExtra("isFromFENCENG", isFenCeng);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								// RESULT_FIRST_USER marks this path, while the recommended path
								// finishes with RESULT_CANCELED.
								setResult(RESULT_FIRST_USER);
								finish();
							}else{
								Toast.makeText(ExerciseSheetActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onError(VolleyError error) {
							Toast.makeText(ExerciseSheetActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
							commitingAnswer = false;
						}
				});
    }

    /**
     * Score strings in submission order, one per scored answer, filled by queryScoreList.
     */
    private ArrayList<String> scoreList;
    //根据本地计算用户的分数
    private void queryScoreList(ExerciseAnswer exerciseAnswer, String right)  {
        if (TextUtils.isEmpty(right) || exerciseAnswer == null)
            return;
        Log.e("mine_tag", "StudentAnswer==>" + exerciseAnswer.getStudentAnswer() + ";  rightAnswer==>" + right);
        
        // Created only when needed, so the list stays null when no answer can be scored.
        if(scoreList == null) {
        	scoreList = new ArrayList<String>();
        }
            	
            	if(TextUtils.isEmpty(exerciseAnswer.getStudentAnswer())) {
            		scoreList.add("0"); //用户得分设置为0
            	} else if(exerciseAnswer.getStudentAnswer().equals(right)) {
            		scoreList.add("2"); //用户得分设置为2
            	} else {
            		scoreList.add("1"); //用户得分设置为1
            	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent sync = new Intent();
        sync.putExtra("INTENT_EXERCISES_INDEX", position);
        setResult(Activity.RESULT_OK, sync);
        finish();
        MobclickAgent.onEvent(this, "ID_EXCE_DO_SUBIDX");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same page name, so the analytics
        // records open and close in pairs.
        MobclickAgent.onPageStart("sync_exec_submit");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sync_exec_submit");
        MobclickAgent.onPause(this);
    }
}
