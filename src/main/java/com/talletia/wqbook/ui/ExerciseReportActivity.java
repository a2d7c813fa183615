/*
 * Shows the report for one submitted exercise set and suggests videos to watch afterwards.
 * initValues reads the test id, time, stage id and caller package and class from the intent, and
 * the subject and knowledge code from Remember. It then starts two requests. The report response
 * fills the score ring, the encouragement text, the coloured right and wrong counts and the
 * question index. The video response fills a list whose rows open the player. testId is shared by
 * both requests and by every path that opens the per-question result screen, and initValues needs
 * the views found in initView, so it must run after it.
 */
package com.talletia.wqbook.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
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
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.wqbook.api.entity.GetSynResourceListResultEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.RecommendVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExerciseReportActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = LogUtils
			.makeLogTag(ExerciseReportActivity.class);

	LoadFrameLayout loadFrameLayout;
	QuestionIndexView qIndex;
	CircleProgressBar report_progress;
	TextView answer_report;
	TextView use_time;

	LinearLayout rl_ctb_exercise_header;
	TextView exercise_report_title;

	// 鼓励语
	TextView encourage_word;
	Button go_on_exercise;
	Button look_error_exercises;
	protected ScrollView sv;

	/**
	 * testId comes from the intent. When it is null or empty, both loads show the empty view and
	 * return without sending a request.
	 */
	String testId;
	/**
	 * time is shown as given in use_time, or as an empty string when the extra is missing.
	 */
	String time;

	LinearLayout ly_recommend;
	ListView lv_recommend;
	LinearLayout ly_resource;

	/**
	 * initValues turns a missing or empty stage id into "", so the video request never receives
	 * null for it.
	 */
	protected String stageId = "";
	protected String pointId = "";
	protected String subjectId;
	protected String catalogId;
	protected String textId;
	/**
	 * recommendList is the list the adapter wraps, and onItemClick indexes it by row position. Its
	 * contents are replaced only when the video request returns data.
	 */
	protected List<GetSynResourceListResultEntity.GetSynResourceListResultData> recommendList = new ArrayList<GetSynResourceListResultEntity.GetSynResourceListResultData>();
	protected RecommendVideoAdapter mAdapter;

	/**
	 * packageName and className are forwarded to SyncExercisesActivity. If either extra is
	 * missing, both are replaced by this app's package and WrongQuestionListActivity.
	 */
	private String packageName;
	private String className;

	private String knowledgeCode;
	/**
	 * Each entry is "0", "1" or "2", as built by ExerciseSheetActivity, meaning unanswered, wrong
	 * and right.
	 */
	private ArrayList<String> scoreList;// 得分list

	@Override
	public int getLayoutId() {
		return R.layout.ctb_exercise_report;
	}

	/**
	 * The network check comes before the testId check, so an offline device shows the network view
	 * even when there is no test. A response with null data, or an error, shows the empty view.
	 * Otherwise updateUI switches to the content view.
	 */
	private void loadReport() {
		if (!NetUtils.isNetworkAvailable(this)) {
			loadFrameLayout.showNetWorkView();
			return;
		}
		if (TextUtils.isEmpty(testId)) {
			loadFrameLayout.showEmptyView();
			return;
		}

		loadFrameLayout.showLoadingView();
		CtbApi.build().queryExerciseReport(testId,
				new CtbApiListener<CtbApiEntity<ExercisesReportEntity>>(this) {
					@Override
					public void onSuccess(CtbApiEntity<ExercisesReportEntity> result) {
						super.onSuccess(result);
						ExercisesReportEntity report = result.getData();
						if (report != null) {
							updateUI(report);
						}else{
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

	@Override
	public void initView() {
		loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
		qIndex = (QuestionIndexView) findViewById(R.id.question_index);
		report_progress = (CircleProgressBar) findViewById(R.id.report_progress);
		answer_report = (TextView) findViewById(R.id.answer_report);
		use_time = (TextView) findViewById(R.id.use_time);

		rl_ctb_exercise_header = (LinearLayout) findViewById(R.id.ctb_exercise_header);
		exercise_report_title = (TextView) rl_ctb_exercise_header
				.findViewById(R.id.title);
		encourage_word = (TextView) findViewById(R.id.encourage_word);
		go_on_exercise = (Button) findViewById(R.id.go_on_exercise);
		look_error_exercises = (Button) findViewById(R.id.look_error_exercises);

		sv = (ScrollView) findViewById(R.id.scroll_view);
		// Keeps the page at the top when it opens. getSynResourceList repeats this once videos
		// arrive.
		sv.smoothScrollTo(0, 0);
		ly_recommend = (LinearLayout) findViewById(R.id.ly_recommend);
		lv_recommend = (ListView) findViewById(R.id.lv_recommend);
		ly_resource = (LinearLayout) findViewById(R.id.ly_resource);
		title.setText(R.string.exercise_report);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		go_on_exercise.setOnClickListener(this);
		look_error_exercises.setOnClickListener(this);

		lv_recommend.setOnItemClickListener(this);
	}

	@Override
	public void initValues() {
		exercise_report_title.setText(R.string.exercise_report);

		// These keys match the extras ExerciseSheetActivity sets after a successful submission:
		// INTENT_EXERCISES_TIME, INTENT_TEST_ID and stuScoreList.
		time = getIntent().getStringExtra("INTENT_EXERCISES_TIME");
		testId = getIntent().getStringExtra("INTENT_TEST_ID");

		stageId = getIntent().getStringExtra(
				"INTENT_KNOWLEDGE_STAGE_ID");
		stageId = TextUtils.isEmpty(stageId) ? "" : stageId;

		pointId = getIntent().getStringExtra(
				"INTENT_KNOWLEDGE_POINT_ID");
		pointId = TextUtils.isEmpty(pointId) ? "" : pointId;

		use_time.setText(TextUtils.isEmpty(time) ? "" : time);

		// The adapter holds recommendList itself, so a later clear, addAll and
		// notifyDataSetChanged refreshes the rows without a new adapter.
		mAdapter = new RecommendVideoAdapter(this, recommendList);
		lv_recommend.setAdapter(mAdapter);

		packageName = getIntent().getStringExtra("INTENT_PACKAGE_NAME");
		className = getIntent().getStringExtra("INTENT_CLASS_NAME");
		scoreList = getIntent().getStringArrayListExtra("stuScoreList");
		// Both values are replaced together, so a package from one caller is never paired with a
		// class from another.
		if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
			packageName = getPackageName();
			className = WrongQuestionListActivity.class.getName();
		}

		knowledgeCode = Remember.getString("INTENT_KNOWLEDGE_CODE",
				null);
		if (knowledgeCode == null) {
			knowledgeCode = "";
		}
		// The practice stores its subject here, as it does the knowledge code; the recommended
		// videos are of that subject. No caller passes a textbook or catalog.
		subjectId = Remember.getString("INTENT_SUNJECT_ID", null);
		// Both requests check the same preconditions, but only the report callbacks set the
		// content or empty view of loadFrameLayout.
		loadReport();
		getSynResourceList();
	}

	/**
	 * Treats getRate as a fraction from 0 to 1. For example, 0.75 × 10 truncates to 7, which picks
	 * the middle band, and the ring gets 75. The counts come from scoreList, not from the report.
	 * Any exception, including a missing scoreList or a marker character absent from the formatted
	 * text, is logged by the catch, and the view keeps whatever was set before it.
	 */
	protected void updateUINew(ExercisesReportEntity report) {
		try {
			loadFrameLayout.showContentView();
			int rate = (int)(report.getRate()*10);
			// Only the lowest band leaves ly_recommend visible, so recommendations stay on screen
			// for low scores.
			if (rate < 6) {
				encourage_word.setText(R.string.report_encourage_word1);
				report_progress.setProgressColor(getResources().getColor(
						R.color.red));
			} else if (6 <= rate && rate < 8) {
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

			report_progress.setProgress(report.getRate() * 100);
			int trueCount = 0;
			int falseCount = 0;
			int emptyCount = 0;
			// Values other than "0", "1" or "2" are not counted here. The loop below still parses
			// them, and a non-numeric value throws there.
			for(int i = 0; i < scoreList.size(); i++){
				if("0".equals(scoreList.get(i))){
					emptyCount++;
				}else if("1".equals(scoreList.get(i))){
					falseCount++;
				}else if("2".equals(scoreList.get(i))){
					trueCount++;
				}
			}
			
			String reportTxt = getString(R.string.answer_report3);
			String text = String.format(reportTxt, trueCount,falseCount,emptyCount);

			
			// Slots 0 to 2 hold the first "(", "!" and ")", slots 3 to 5 the positions just after
			// them, and slots 6 to 8 the last occurrence of each. Any marker missing from the text
			// gives -1, and setSpan throws on it.
			int[] index_scal = new int[] { text.indexOf("("),
					text.indexOf("!"), text.indexOf(")"), text.indexOf("(") + 1,
					text.indexOf("!") + 1, text.indexOf(")") + 1,
					text.lastIndexOf("("), text.lastIndexOf("!"),
					text.lastIndexOf(")") };
			
			// scal is 1, so each marker span covers exactly one character.
			int scal = "(".length();
			// The digit length sets how far each coloured span reaches. For example, trueCount 12
			// gives length 2, coloured from just after the first "(".
			int length1 = (trueCount + "").toString().length();
			int length2 = (falseCount + "").toString().length();
			int length3 = (emptyCount + "").toString().length();
			SpannableStringBuilder style = new SpannableStringBuilder(text);

			int color1 = getResources().getColor(R.color.btn_answersheet_color_41cfbb);
			int color2 = getResources().getColor(R.color.btn_answersheet_color_ff6054);
			int color3 = getResources().getColor(R.color.transparent);
			
			// The six marker characters are painted with the transparent colour, and the first two
			// counts get colours. The third count keeps the text's default colour.
			style.setSpan(new ForegroundColorSpan(color3), index_scal[0], index_scal[0] + scal, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color3), index_scal[1], index_scal[1] + scal, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color3), index_scal[2], index_scal[2] + scal, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color3), index_scal[6], index_scal[6] + scal, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color3), index_scal[7], index_scal[7] + scal, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color3), index_scal[8], index_scal[8] + scal, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color1), index_scal[3], index_scal[3] + length1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color2), index_scal[4], index_scal[4] + length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			answer_report.setText(style);

			List<Integer> fIndexs = new ArrayList<Integer>();
			// The index view gets every score value, not only the wrong ones, so scoreList.size()
			// cells are drawn with their states.
			for(int i = 0; i < scoreList.size(); i++){
				fIndexs.add(Integer.valueOf(scoreList.get(i)));
			}
			qIndex.setForOff(true);
			qIndex.setIndexListener(new QuestionIndexView.IndexListener() {
				@Override
				public void onIndexClick(int index) {
					// The clicked index is passed minus one, so index 1 opens position 0 of this
					// test on the result screen.
					startActivity(IntentUtils.buildIntent(
							ExerciseReportActivity.this,
							SyncExercisesResultActivity.class).putExtra(
							"INTENT_TEST_ID", testId).putExtra(
							"INTENT_EXERCISES_INDEX", index - 1));
				}
			});
			qIndex.initQuestionIndexView(scoreList.size(),fIndexs);
			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
		}

	}
	
	/**
	 * Treats getRate as a percentage. For example, 72.5 truncates to 72, which falls in the 60 to
	 * 79 band and hides the recommendations. Scores under 60 keep them visible. As in updateUINew,
	 * any exception is only logged.
	 */
	private void updateUI(ExercisesReportEntity report) {
		try {
			loadFrameLayout.showContentView();
			int rate = (int) report.getRate();
			if (rate < 60) {
				encourage_word.setText(R.string.report_encourage_word1);
				report_progress.setProgressColor(getResources().getColor(
						R.color.red));
			} else if (60 <= rate && rate < 80) {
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

			String reportTxt = getString(R.string.answer_report);
			// Every question that is not right counts as wrong, including unanswered ones. For
			// example, 10 questions with 7 right gives 3.
			int falseCount = report.getAllCount() - report.getRightCount();
			String text = String.format(reportTxt, report.getRightCount(),
					falseCount);

			// Each count is located by searching for its decimal text in the formatted string, the
			// wrong count being searched after the right count.
			int rightIndex = text.indexOf(report.getRightCount() + "");
			// Because the search starts after the right count, equal counts work. With 3 right and
			// 3 wrong, the second search skips the first "3" and finds the next one.
			int[] index_scal = new int[] {
					rightIndex,
					text.indexOf(falseCount + "",
							rightIndex + (report.getRightCount() + "").length()) };

			int length1 = (report.getRightCount() + "").toString().length();
			int length2 = (falseCount + "").toString().length();
			SpannableStringBuilder style = new SpannableStringBuilder(text);

			int color1 = getResources().getColor(
					R.color.btn_answersheet_color_41cfbb);
			int color2 = getResources().getColor(
					R.color.btn_answersheet_color_ff6504);
			style.setSpan(new ForegroundColorSpan(color1), index_scal[0],
					index_scal[0] + length1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color2), index_scal[1],
					index_scal[1] + length2,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			answer_report.setText(style);

			// The raw percentage goes to the ring here, while updateUINew multiplies its fraction
			// by 100.
			report_progress.setProgress(report.getRate());
			List<ExercisesReportEntity.QusResult> qResults = report.getQuestionResults();
			List<Integer> fIndexs = new ArrayList<Integer>();
			// Only results whose value is 1 are marked. Their keys are parsed as integers and
			// shown against getAllCount cells.
			for (ExercisesReportEntity.QusResult qr : qResults) {
				if (qr.getValue() == 1) {
					fIndexs.add(Integer.valueOf(qr.getKey()));
				}
			}
			qIndex.initQuestionIndexView(report.getAllCount(), fIndexs);
			qIndex.setIndexListener(new QuestionIndexView.IndexListener() {
				@Override
				public void onIndexClick(int index) {
					startActivity(IntentUtils.buildIntent(
							ExerciseReportActivity.this,
							SyncExercisesResultActivity.class).putExtra(
							"INTENT_TEST_ID", testId).putExtra(
							"INTENT_EXERCISES_INDEX", index - 1));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
		}

	}

	@Override
	public void onClick(android.view.View v) {

		int viewId = v.getId();
		// The back button and the system back key both just finish this screen.
		if (viewId == R.id.btn_back) {
			finish();
		} else if (viewId == R.id.go_on_exercise) {
			nextExercises();
		} else if (viewId == R.id.look_error_exercises) {
			lookExercisesResult();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * For a call from another app, the detail activity for other apps is brought forward with
	 * CLEAR_TOP and SINGLE_TOP, and this screen is not finished. Otherwise this screen finishes
	 * first and QuestionDetailActivity is brought forward.
	 */
	private void backToCaller() {
		if (Constants.isOtherAppCall()) {
			startActivity(IntentUtils.buildIntent(ExerciseReportActivity.this,
					QuestionDetailActivityForOtherAPP.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP));
		} else {
			finish();
			startActivity(IntentUtils.buildIntent(ExerciseReportActivity.this,
					QuestionDetailActivity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
	}

	/**
	 * Reads the ids fresh from Remember into locals that shadow the fields. Missing values are put
	 * as null extras, and the caller package and class go along so the next round can return to
	 * them.
	 */
	private void nextExercises() {
		String subjectId = Remember.getString("INTENT_SUNJECT_ID",
				null);
		String questionId = Remember.getString("INTENT_QUESTION_ID",
				null);
		String knowledgeIds = Remember.getString(
				"INTENT_KNOWLEDGE_ID", null);
		String knowledgeCode = Remember.getString(
				"INTENT_KNOWLEDGE_CODE", null);
		startActivity(IntentUtils.buildIntent(this, SyncExercisesActivity.class)
				.addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.putExtra("INTENT_CLASS_NAME", className)
				.putExtra("INTENT_PACKAGE_NAME", packageName)
				.putExtra("INTENT_SUNJECT_ID", subjectId)
				.putExtra("INTENT_QUESTION_ID", questionId)
				.putExtra("INTENT_KNOWLEDGE_ID", knowledgeIds)
				.putExtra("INTENT_KNOWLEDGE_CODE", knowledgeCode));

	}

	/**
	 * Opens the result screen for the whole test without an index extra, unlike a tap on a
	 * question cell.
	 */
	private void lookExercisesResult() {
		startActivity(IntentUtils.buildIntent(this,
				SyncExercisesResultActivity.class).putExtra(
				"INTENT_TEST_ID", testId));
	}

	/**
	 * Uses the same network and testId checks as loadReport, and both requests call
	 * showLoadingView. Success with no items, or an error, hides ly_recommend. Items make
	 * ly_resource visible and scroll the page back to the top.
	 */
	protected void getSynResourceList() {
		if (!NetUtils.isNetworkAvailable(this)) {
			loadFrameLayout.showNetWorkView();
			return;
		}
		if (TextUtils.isEmpty(testId)) {
			loadFrameLayout.showEmptyView();
			return;
		}
		loadFrameLayout.showLoadingView();
		CtbApi.build().getRecommendVideoOfExercise(textId, catalogId,
				subjectId, "1", "5", stageId, knowledgeCode,
				new CtbApiListener<GetSynResourceListResultEntity>(this) {
					@Override
					public void onSuccess(GetSynResourceListResultEntity result) {
						super.onSuccess(result);
						if (result.getData().size() == 0) {
							ly_recommend.setVisibility(View.GONE);
						} else {
							sv.smoothScrollTo(0, 0);
							ly_resource.setVisibility(View.VISIBLE);
							// The list is cleared first, so a repeated response replaces the rows
							// instead of adding to them.
							recommendList.clear();
							recommendList.addAll(result.getData());
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(VolleyError error) {
						super.onError(error);
						ly_recommend.setVisibility(View.GONE);
					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes recommendList directly. The video URL is the configured download base
		// followed by the item's file id.
		GetSynResourceListResultEntity.GetSynResourceListResultData item = recommendList.get(position);
		PlayerActivity.play(this, CtbConfig.getFileDownloadUrl()
				+ item.getSrcFileId());
	}

}
