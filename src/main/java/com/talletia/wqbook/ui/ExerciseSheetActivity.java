/*
 * Shows an answer sheet for a set of question ids in a grid and submits the answers stored locally
 * for them. The commit button is enabled by the DAO's check on questionIds, and that check runs
 * again on every resume. After confirmation, each stored answer is put into a JSON array and
 * scored against the right answers passed in the intent, and the array is sent. A successful
 * response opens the report with the time, the score list and the returned test id.
 * commitingAnswer blocks a second dialog while a submission is pending. Tapping a grid cell
 * returns that position to the caller with RESULT_OK.
 */
package com.talletia.wqbook.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.AnswerSheetAdapter;
import com.talletia.wqbook.utils.DisplayUtil;
import com.talletia.wqbook.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ExerciseSheetActivity extends BaseActivity implements
		View.OnClickListener , AdapterView.OnItemClickListener{
	private static final String TAG = LogUtils.makeLogTag(ExerciseSheetActivity.class);

	GridView gv_sheet;
	AnswerSheetAdapter mAdapter;

	Button commit;

	ArrayList<String> questionIds;
	
	/**
	 * Set true on confirm, and false on cancel or when the request succeeds or fails.
	 */
	boolean commitingAnswer = false;
	
	/**
	 * Index-aligned with questionIds: doCommitExercise reads rightAnswers.get(i) for question i,
	 * so it needs at least as many entries.
	 */
	private ArrayList<String> rightAnswers;// 正确答案list
	private ArrayList<String> scoreList;// 得分list

	@Override
	public int getLayoutId() {
		return R.layout.ctb_answer_sheet;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ExerciseAnswerDao exerciseAnswerDao = CtbDBManager.newSession().getExerciseAnswerDao();
		boolean hasExerciseAnswered = exerciseAnswerDao.hasExerciseAnswered(questionIds);
		commit.setEnabled(hasExerciseAnswered);
	}

	@Override
	public void initView() {
		questionIds = getIntent().getStringArrayListExtra(
				"INTENT_QUESTION");
		rightAnswers = getIntent().getStringArrayListExtra("rightAnswers");//正确答案
		gv_sheet = (GridView) findViewById(R.id.gv_sheet);
		commit = (Button) findViewById(R.id.commit);
		title.setText(R.string.answer_sheet);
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
	public void onClick(android.view.View v) {
		int viewId = v.getId();

		if (viewId == R.id.btn_back) {
			finish();
		} else if (viewId == R.id.commit) {
			// While a submission is pending, a toast replaces the dialog.
			if(!commitingAnswer) showCommitDialog();
			else Toast.makeText(this, R.string.submmiting_answer, Toast.LENGTH_SHORT).show();
		}
	}

	private void showCommitDialog() {

		final StyleDialog dialog = new StyleDialog(this, 1);
		dialog.setTitle(R.string.notify);
		dialog.setBtnSize(DisplayUtil.sp2px(this, 12f));
		ExerciseAnswerDao exerciseAnswerDao = CtbDBManager.newSession().getExerciseAnswerDao();
		boolean isComplete = exerciseAnswerDao.isExerciseComplete(questionIds);
		// The dialog text depends on whether the DAO reports every question as complete.
		if(isComplete){
			dialog.setMessageId(R.string.notify_commit_exercises_complete);
		}else{
			dialog.setMessageId(R.string.notify_commit_exercises);
		}
		dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commitingAnswer = true;
				dialog.dismiss();
				// The displayed time is captured before the request is sent; the timer is cleared
				// only after a successful submission.
				String time = TimerUtils.getInstance().getShowTime();
				doCommitExercise(time);
			}
		});
		dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commitingAnswer = false;
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * 计算得分
	 * @param answer
	 * @param rightAnswer
	 */
	private void queryScoreList(ExerciseAnswer answer,String rightAnswer) {
		// Answers with no right answer, and null answers, add no entry, so scoreList can have
		// fewer entries than there are answers.
		if(TextUtils.isEmpty(rightAnswer) || answer == null){
			return;
		}
		Log.e("mine_tag", "StudentAnswer==>"+answer.getStudentAnswer()+";  rightAnswer==>"+rightAnswer);
		if(scoreList == null){
			scoreList = new ArrayList<String>();
		}
		// The comparison is exact string equality, so a student answer "a" against "A" scores "1".
		if(TextUtils.isEmpty(answer.getStudentAnswer())){
			scoreList.add("0");//未做
		}else if(answer.getStudentAnswer().equals(rightAnswer)){
			scoreList.add("2");//正确
		}else{
			scoreList.add("1");//错误
		}
	}

	private void doCommitExercise(final String time) {
		// Reset so each submission scores from scratch. If no entry is added, scoreList stays null
		// and null is passed to the report.
		scoreList = null;
		ExerciseAnswerDao dao = CtbDBManager.newSession().getExerciseAnswerDao();
		JSONArray answers = new JSONArray();
		// A question may have several stored answers. Each one is sent and scored, so a question
		// with two answers adds two score entries.
		for (int i = 0;i < questionIds.size();i ++) {
			List<ExerciseAnswer> list = dao.queryExerciseAnswer(CtbApi.build()
					.getUserID(), questionIds.get(i));
			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					answers.put(list.get(j).toJson());
					//计算得分
					queryScoreList(list.get(j) , rightAnswers.get(i));
				}
			}
		}
		String subjectId = Remember.getString("INTENT_SUNJECT_ID","");
		CtbApi.build().submitExerciseAnswer(subjectId,"2",answers.toString(),
				new CtbApiListener<SubmitExerciseEntity>(this) {

					@Override
					public void onSuccess(SubmitExerciseEntity result) {
						super.onSuccess(result);
						commitingAnswer = false;
						// Only a successful response clears the timer, opens the report with
						// NEW_TASK and CLEAR_TOP, returns RESULT_FIRST_USER and finishes. A
						// failure shows a toast and leaves the sheet open for another try.
						if(result.isSuccess()){
							TimerUtils.getInstance().clearTime();
							startActivity(IntentUtils.buildIntent(ExerciseSheetActivity.this, ExerciseReportActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP)
									.putExtra("INTENT_EXERCISES_TIME", time)
									.putStringArrayListExtra("stuScoreList",scoreList)
									.putExtra("INTENT_TEST_ID", result.getTestId()));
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The zero-based grid position goes back as INTENT_EXERCISES_INDEX.
		Intent sync = new Intent();
		sync.putExtra("INTENT_EXERCISES_INDEX", position);
		setResult(RESULT_OK, sync);
		finish();
	}
}
