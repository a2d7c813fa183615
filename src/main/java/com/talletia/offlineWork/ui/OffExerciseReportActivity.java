/*
 * Shows the result of a committed offline test and links onward to reviewing it or practising
 * again. initValues reads the test id, name and per-question score codes from the Intent, then
 * loads the stored record for the current user and test. The score codes drive the right, wrong
 * and undone counts and the question index. The record's average right rate sets the progress ring
 * and its colour. The buttons either start a new exercise for the same catalog or open the result
 * screen for this test.
 */
package com.talletia.offlineWork.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.QuestionIndexView;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;

import java.util.ArrayList;
import java.util.List;

public class OffExerciseReportActivity extends BaseActivity implements
		View.OnClickListener {
	protected String textId, catalogId, subjectId;
	protected LoadFrameLayout loadFrameLayout;
	protected QuestionIndexView qIndex;
	protected CircleProgressBar report_progress;
	protected TextView answer_report, use_time, encourage_word;
	protected Button go_on_exercise, look_error_exercises;
	protected String time;
	private String offTestId, userId;
	private ArrayList<String> scoreList;
	private String offTestName;

	@Override
	public int getLayoutId() {
		return R.layout.off_practice_exercise_report;
	}

	@Override
	public void initView() {
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
		qIndex = (QuestionIndexView) findViewById(R.id.question_index);
		report_progress = (CircleProgressBar) findViewById(R.id.report_progress);
		answer_report = (TextView) findViewById(R.id.answer_report);
		use_time = (TextView) findViewById(R.id.use_time);
		encourage_word = (TextView) findViewById(R.id.encourage_word);
		encourage_word.setVisibility(View.GONE);
		go_on_exercise = (Button) findViewById(R.id.go_on_exercise);
		go_on_exercise.setVisibility(View.VISIBLE);
		look_error_exercises = (Button) findViewById(R.id.look_error_exercises);
		title.setText(R.string.exercise_report);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		go_on_exercise.setOnClickListener(this);
		look_error_exercises.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		userId = Remember.getString("userId", "");
		offTestId = getIntent().getStringExtra("offTestId");
		offTestName = getIntent().getStringExtra("offTestName");
		scoreList = getIntent().getStringArrayListExtra("offTestScoreList");
		subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
		textId = getIntent().getStringExtra("INTENT_TEXT_ID");
		catalogId = getIntent().getStringExtra("INTENT_CATALOG_ID");
		loadReport(scoreList);
	}

	/**
	 * 从本地获取数据显示
	 * 
	 * @param scoreList
	 */
	protected void loadReport(ArrayList<String> scoreList) {
		// Nothing is shown without score codes, and the content view appears only when a stored
		// record is found as well.
		if (null == scoreList || scoreList.size() <= 0) {
			return;
		}
		OffExerciseRecord record = OffExerciseRecordDBManager.queryOffRecord(
				userId, offTestId);
		if (record != null) {
			updateUI(record, scoreList);
			loadFrameLayout.showContentView();
		}
	}

	protected void updateUI(OffExerciseRecord record,
			ArrayList<String> scoreList) {
		// Any exception while building the report is caught and ignored, which leaves whichever
		// parts were already set.
		try {
			time = record.getUseTime();
			use_time.setText(TextUtils.isEmpty(time) ? "" : time);
			use_time.setTextColor(getResources().getColor(
					R.color.cicle_progress_color));
			int rightCount = 0;
			int wrongCount = 0;
			int undoCount = 0;
			// Codes other than 0, 1 and 2 are not counted.
			for (int i = 0; i < scoreList.size(); i++) {
				// 0:未完成；1:做错；2：做对
				if ("0".equals(scoreList.get(i))) {
					undoCount++;
				} else if ("1".equals(scoreList.get(i))) {
					wrongCount++;
				} else if ("2".equals(scoreList.get(i))) {
					rightCount++;
				}
			}
			// Whole tenths, truncated: a rate of 0.456 gives 4. The thresholds 6 and 8 below
			// compare against this tenths value.
			int rate = (int) (record.getAvrgRightRate() * 10);
			// Example: a rate of 0.72 gives 7 and takes the middle colour, and 0.85 gives 8 and
			// takes the last one.
			if (rate < 6) {
				report_progress
						.setProgressColor(getResources().getColor(R.color.red));
			} else if (6 <= rate && rate < 8) {
				report_progress.setProgressColor(getResources().getColor(
						R.color.cicle_progress_color));
			} else {
				report_progress.setProgressColor(getResources().getColor(
						R.color.iwork_color));
			}
			String reportTxt = getString(R.string.answer_report1);
			reportTxt = String.format(reportTxt, rightCount, wrongCount,
					undoCount);
			// Positions of the first and last opening bracket, exclamation mark and closing
			// bracket in the formatted text. Slots 3 to 5 are filled below with the position just
			// after each of the first three marks, which is where the counts are expected to
			// start.
			int[] index = { reportTxt.indexOf("("), reportTxt.indexOf("!"),
					reportTxt.indexOf(")"), 0, 0, 0,
					reportTxt.lastIndexOf("("), reportTxt.lastIndexOf("!"),
					reportTxt.lastIndexOf(")") };
			// Each count is coloured over as many characters as it has decimal digits, so 12 right
			// answers colours two characters.
			int flagLength = "(".length();
			int rightCountLength = (rightCount + "").toString().length();
			int wrongCountLength = (wrongCount + "").toString().length();
			int undoCountLength = (undoCount + "").toString().length();
			index[3] = index[0] + 1;
			index[4] = index[1] + 1;
			index[5] = index[2] + 1;
			SpannableStringBuilder style = new SpannableStringBuilder(reportTxt);
			int greenColor = getResources().getColor(
					R.color.btn_answersheet_color_41cfbb);
			int redColor = getResources().getColor(
					R.color.btn_answersheet_color_ff6054);
			int transparentColor = getResources().getColor(
					R.color.transparent);
			// 设置括号和感叹号的颜色也为空格色，即透明色
			style.setSpan(new ForegroundColorSpan(transparentColor), index[0],
					index[0] + flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[1],
					index[1] + flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[2],
					index[2] + flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[6],
					index[6] + flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[7],
					index[7] + flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[8],
					index[8] + flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			// Only the right count after the first opening bracket turns green, and the wrong
			// count after the first exclamation mark turns red. The undone count keeps the default
			// colour.
			style.setSpan(new ForegroundColorSpan(greenColor), index[3],
					index[3] + rightCountLength,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(redColor), index[4],
					index[4] + wrongCountLength,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			answer_report.setText(style);

			// The rate runs from 0 to 1 and is scaled to a percentage, so 0.7 becomes 70.
			report_progress.setProgress(record.getAvrgRightRate() * 100);
			// 题目索引
			List<Integer> fIndexs = new ArrayList<Integer>();
			// Each code is parsed to an Integer in question order. A non-numeric code throws, and
			// the catch ends the update there.
			for (int j = 0; j < scoreList.size(); j++) {
				fIndexs.add(Integer.valueOf(scoreList.get(j)));
			}
			qIndex.setForOff(true);
			qIndex.setIndexListener(new QuestionIndexView.IndexListener() {
				@Override
				public void onIndexClick(int index) {
					// The index from the view is lowered by one before it is passed as the
					// question position to open.
					startActivity(IntentUtils
							.buildIntent(OffExerciseReportActivity.this,
									OfflineExercisesResultActivity.class)
							.putExtra("offTestId", offTestId)
							.putExtra("INTENT_EXERCISES_INDEX", index - 1));
				}
			});
			qIndex.initQuestionIndexView(scoreList.size(), fIndexs);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.go_on_exercise) {
			nextExercises();
		} else if (id == R.id.look_error_exercises) {
			lookExercisesResult();
		}
	}

	/**
	 * Starts a new exercise for the same text, catalog and subject and closes this report.
	 */
	protected void nextExercises() {
		Intent intent = new Intent(this, DoOffExerciseActivity.class);
		intent.putExtra("textId", textId);
		intent.putExtra("catalogId", catalogId);
		intent.putExtra("subjectId", subjectId);
		intent.putExtra("offTestName", offTestName);
		startActivity(intent);
		this.finish();
	}

	/**
	 * Opens the result screen for the whole test without a question position, and the report stays
	 * open underneath.
	 */
	protected void lookExercisesResult() {
		startActivity(IntentUtils.buildIntent(OffExerciseReportActivity.this,
				OfflineExercisesResultActivity.class).putExtra(
				"offTestId", offTestId));
	}
}
