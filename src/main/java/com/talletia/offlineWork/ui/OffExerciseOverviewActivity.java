/*
 * Shows an answer sheet for one offline test, then either sends the learner back to a chosen
 * question or commits the test. initView reads the ids from the Intent and loads the stored
 * answers for the current user and test. It turns them into per-question answered flags that the
 * grid adapter draws. Tapping a cell returns its position to the caller. The commit button asks
 * for confirmation, scores the answers against the right answers passed in, writes the totals onto
 * the stored record and opens the report screen with the per-question scores.
 */
package com.talletia.offlineWork.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.talletia.assignwork.util.DisplayUtil;
import com.talletia.homework.R;
import com.talletia.homework.base.CustomToast;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;
import com.talletia.offlineWork.ui.adapter.AnswerSheetAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OffExerciseOverviewActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private final static String TAG = "homework";
	private final static String CLS_NAME = OffExerciseOverviewActivity.class
			.getSimpleName();
	AnswerSheetAdapter mAdapter;
	GridView gv_sheet;
	/**
	 * One flag per stored answer, in the same order as answerList. A flag is true once that answer
	 * has a non-empty student answer. The list stays null when no answers are stored.
	 */
	ArrayList<Boolean> have_answers;
	Button commit;
	/**
	 * Set when the user confirms the commit dialog and cleared after the record is saved. While it
	 * is set, the commit button only shows a toast.
	 */
	boolean commitingAnswer = false;
	protected String textId, catalogId, subjectId;
	private String offTestId, userId;
	private String offTestName;
	/**
	 * Filled in by queryScoreList; each call adds to them rather than resetting them.
	 */
	private int rightCount = 0;
	private int undoCount = 0;
	/**
	 * rightAnswers is matched to answerList by position. scoreList holds the result codes sent to
	 * the report screen.
	 */
	private ArrayList<String> rightAnswers, scoreList;
	private List<OffExerciseAnswer> answerList;

	@Override
	public int getLayoutId() {
		return R.layout.off_practice_answer_sheet;
	}

	@Override
	public void initView() {
		userId = Remember.getString("userId", "");
		offTestName = getIntent().getStringExtra("offTestName");
		subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
		textId = getIntent().getStringExtra("INTENT_TEXT_ID");
		catalogId = getIntent().getStringExtra("INTENT_CATALOG_ID");
		offTestId = getIntent().getStringExtra("offTestId");
		rightAnswers = getIntent().getStringArrayListExtra("right_answers_list");
		// Missing ids become empty strings before they are forwarded to the report screen and used
		// in the record count query.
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
		mAdapter = new AnswerSheetAdapter(this);
		mAdapter.setOffMode(true);
		gv_sheet.setAdapter(mAdapter);
		// Must run before setAnswers, because it creates and fills have_answers.
		initAdapterData(userId, offTestId);
		mAdapter.setAnswers(have_answers);
	}

	private void initAdapterData(String userId, String offTestId) {
		answerList = OffAnswerDBManager
				.queryOffAnswer(userId, offTestId, null);
		Log.e(TAG, "class==>" + CLS_NAME + "; answerList==>" + answerList);
		if (answerList != null && answerList.size() > 0) {
			have_answers = new ArrayList<Boolean>();
			for (int i = 0; i < answerList.size(); i++) {
				have_answers.add(false);
			}
		}
		retriveDBData(answerList);
	}

	/**
	 * Sets have_answers true for each answer whose student answer is non-empty and reports whether
	 * all of them are. It never resets a flag to false. A null or empty list returns false, which
	 * selects the incomplete-test message. Example: 5 answers with 3 filled give count 3 and
	 * return false.
	 */
	private boolean retriveDBData(List<OffExerciseAnswer> answerList) {
		boolean complete = false;
		int count = 0;
		if (answerList != null && answerList.size() > 0) {
			for (int i = 0; i < answerList.size(); i++) {
				if (!TextUtils.isEmpty(answerList.get(i).getStudentAnswer())) {
					have_answers.set(i, true);
					count++;
				}
			}
			complete = (answerList.size() == count);
		}
		return complete;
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
			if (!commitingAnswer) {
				showCommitDialog();
			} else {
				CustomToast.showToast(OffExerciseOverviewActivity.this,
						getString(R.string.commiting_n_saving));
			}
		}
	}

	/**
	 * 提交作业弹出提示的对话框
	 */
	protected void showCommitDialog() {
		final StyleDialog dialog = new StyleDialog(this, 1);
		dialog.setTitle(R.string.notify);
		dialog.setBtnSize(DisplayUtil.sp2px(this, 12.0F));
		boolean isComplete = retriveDBData(answerList);
		if (isComplete) {
			dialog.setMessageId(R.string.notify_commit_exercises_complete);
		} else {
			dialog.setMessageId(R.string.notify_commit_exercises);
		}
		dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				commitingAnswer = true;
				dialog.dismiss();
				// Saving runs before navigation because the report screen reads the record back
				// from the database.
				saveToDB();
				goToReportPage();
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
	 * 保存数据缓存到本地数据库
	 */
	private void saveToDB() {
		// Any exception here is caught and ignored, so the report screen still opens.
		try {
			long finishTime_long = new Date().getTime();
			OffExerciseRecord record = OffExerciseRecordDBManager
					.queryOffRecord(userId, offTestId);
			// Only an existing record for this user and test is updated.
			if (record != null) {
				// update the stored record
				record.setFinishTime_long(finishTime_long);
				record.setFinishTime(TimeUtils.getTime(finishTime_long));
				record.setStatus(0);
				updateFinishDetail(record, answerList, rightAnswers);
				int times = 0;
				// This count is only logged, not stored.
				times = OffExerciseRecordDBManager.getSmRcdCntByCtlgId(
						catalogId, userId);
				Log.e(TAG, "class==>" + CLS_NAME + "; times==>" + times);
				record.setTestName(offTestName);
				OffExerciseRecordDBManager.saveOffRecord(record);
				commitingAnswer = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Totals are written only when both lists exist and have equal length; otherwise the record
	 * keeps its earlier values. Example: 10 answers with 7 right gives a rate of 7 / 10 = 0.7.
	 */
	private void updateFinishDetail(OffExerciseRecord record,
			List<OffExerciseAnswer> answerList, ArrayList<String> rightAnswers) {
		if (answerList != null && rightAnswers != null
				&& answerList.size() == rightAnswers.size()) {
			scoreList = queryScoreList(answerList, rightAnswers);
			record.setUndoCount(undoCount);
			record.setRightCount(rightCount);
			record.setAvrgRightRate((float) rightCount / answerList.size());
		}
	}

	/**
	 * Scores each answer by position with an exact, case-sensitive match. Example: A, empty, C
	 * against A, B, D give codes 2, 0, 1 and add one each to rightCount and undoCount.
	 */
	private ArrayList<String> queryScoreList(List<OffExerciseAnswer> answerList,
			ArrayList<String> rightAnswers) {
		ArrayList<String> scoreList = new ArrayList<String>();
		if (answerList != null && rightAnswers != null
				&& answerList.size() == rightAnswers.size()) {
			for (int i = 0; i < rightAnswers.size(); i++) {
				scoreList.add("0");
				// 0:未完成；1:做错；2：做对
				if (TextUtils.isEmpty(answerList.get(i).getStudentAnswer())) {
					scoreList.set(i, "0");
					undoCount++;
				} else if (answerList.get(i).getStudentAnswer()
						.equals(rightAnswers.get(i))) {
					scoreList.set(i, "2");
					rightCount++;
				} else {
					scoreList.set(i, "1");
				}
			}
		}
		return scoreList;
	}

	private void goToReportPage() {
		Log.e(TAG, "class==>" + CLS_NAME + "; scoreList==>" + scoreList);
		Intent intent = new Intent(this, OffExerciseReportActivity.class);
		intent.putExtra("offTestId", offTestId);
		intent.putStringArrayListExtra("offTestScoreList", scoreList);
		intent.putExtra("offTestName", offTestName);
		intent.putExtra("INTENT_TEXT_ID", textId);
		intent.putExtra("INTENT_CATALOG_ID", catalogId);
		intent.putExtra("INTENT_SUNJECT_ID", subjectId);
		intent.putExtra("offTestName", offTestName);
		// Uses a different result code from the RESULT_OK that a grid tap returns.
		setResult(RESULT_FIRST_USER);
		startActivity(intent);
		OffExerciseOverviewActivity.this.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Hands the tapped position back to the caller without saving anything.
		Intent sync = new Intent();
		sync.putExtra("INTENT_EXERCISES_INDEX", pos);
		setResult(RESULT_OK, sync);
		finish();
	}
}
