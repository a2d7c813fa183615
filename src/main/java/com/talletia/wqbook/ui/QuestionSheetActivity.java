/*
 * Shows a grid answer sheet for the question ids passed in the intent and, once the user confirms,
 * submits the answers stored locally for those questions. initView reads the ids and builds the
 * grid adapter. The commit button opens a dialog whose message depends on whether the DAO reports
 * every question complete. Confirming reads the elapsed time from the shared TimerUtils singleton,
 * collects the current user's stored answers as JSON and posts them. On a successful reply the
 * timer is cleared and the report screen opens with that time.
 */
package com.talletia.wqbook.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.AnswerSheetAdapter;
import com.talletia.wqbook.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @className: QuestionSheetActivity.java
 * @function: 选择答题界面
 */
public class QuestionSheetActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = LogUtils.makeLogTag(QuestionSheetActivity.class);

	GridView gv_sheet;
	Button commit;
	/**
	 * Read once from the intent and shared by the grid, the completeness check and the submission;
	 * it must be non-null, because doCommitExercise iterates it directly.
	 */
	ArrayList<String> questionIds;
	AnswerSheetAdapter mAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.ctb_answer_sheet;
	}

	@Override
	public void initView() {

		questionIds = getIntent().getStringArrayListExtra("INTENT_QUESTION");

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

		LogUtils.LOGE(TAG, " getShowTime=" + TimerUtils.getInstance().getShowTime());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.commit) {
			showCommitDialog();
		}

	}

	private void showCommitDialog() {
		final StyleDialog dialog = new StyleDialog(this, 1);
		dialog.setTitle(R.string.notify);
		ExerciseAnswerDao mDaoAnswer = CtbDBManager.newSession().getExerciseAnswerDao();
		// The completeness result only picks the dialog text; confirming submits in both cases, so
		// unanswered questions can still be sent.
		boolean flag = mDaoAnswer.isExerciseComplete(questionIds);
		if(flag) {
			dialog.setMessageId(R.string.notify_commit_exercises_complete);
		} else {
			dialog.setMessageId(R.string.notify_commit_exercises);
		}
		dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The time is read before the request; the timer is cleared only after a
				// successful submission, so a retry keeps the elapsed time.
				String time = TimerUtils.getInstance().getShowTime();
				doCommitExercise(time);
			}
		});
		dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	private void doCommitExercise(final String time) {

		ExerciseAnswerDao mDaoAnswer = CtbDBManager.newSession().getExerciseAnswerDao();
		List<JSONObject> answers= new ArrayList<JSONObject>();
		for (String questionId : questionIds) {
			// Rows are filtered by the API's current user id, so only that user's answers are
			// sent; a question may add several rows, or none when the query returns null.
			List<ExerciseAnswer> list = mDaoAnswer.queryExerciseAnswer(CtbApi.build().getUserID(), questionId);
			if(list != null){
				for(ExerciseAnswer dbAnswer : list) {
					answers.add(dbAnswer.toJson());
				}
			}
		}

		// ArrayList.toString joins each JSONObject's text inside brackets, so two answers become
		// "[{...}, {...}]" and no answers become "[]".
		CtbApi.build().submitQuestionAnswer(answers.toString(), new CtbApiListener<CtbApiEntity<Object>>(this) {
			@Override
			public void onSuccess(CtbApiEntity<Object> result) {
				// The base listener's handling runs first, before the success flag is checked.
				super.onSuccess(result);
				// The report opens only when the server reports success.
				if(result.isSuccess()){
					// Clearing here means the next exercise's timer starts from zero.
					TimerUtils.getInstance().clearTime();
					Toast.makeText(QuestionSheetActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
					startActivity(IntentUtils.buildIntent(QuestionSheetActivity.this, ExerciseReportActivity.class).putExtra("INTENT_EXERCISES_TIME", time));
				}
				else
					Toast.makeText(QuestionSheetActivity.this, R.string.submit_failed , Toast.LENGTH_SHORT).show();
			}
		});
	}

}
