/*
 * Shows the report for one finished exercise set and, below it, a short list of recommended
 * resources. initView reads the intent extras and binds the views, bindEvents wires the buttons
 * and list, and initValues starts the report request and, unless the screen came from a
 * recommendation, the resource request; the views bound in initView must exist before either of
 * the other two runs. The report callback moves loadFrameLayout between its empty, network,
 * loading and content states, and updateUI fills the encouragement text, progress ring, coloured
 * counts and question index. Tapping a question index opens SyncExercisesResultActivity at that
 * question, and tapping a recommendation plays its file.
 */
package com.talletia.syncpractice.ui;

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
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.syncpractice.api.entity.GetSynResourceListResultEntity;
import com.talletia.syncpractice.api.entity.SyncApiEntity;
import com.talletia.syncpractice.listener.ApiListener;
import com.talletia.syncpractice.ui.adapter.ExerciseReportAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExerciseReportActivity extends BaseActivity implements View.OnClickListener{
	protected static final String TAG = LogUtils.makeLogTag(ExerciseReportActivity.class);
	protected QuestionIndexView qIndex;
	protected CircleProgressBar report_progress;
	protected TextView answer_report;
	protected TextView use_time;
	protected TextView encourage_word;
	protected Button go_on_exercise;
	protected Button look_error_exercises;
	protected String time;
	protected String testId;
	protected String textId;
	protected LoadFrameLayout loadFrameLayout;
	protected String catalogId;
	protected String subjectId;
	protected String stageId = "";
	protected String knowledgeCode = "";
	protected ScrollView sv;
	protected ListView lv_recommend;
	protected ExerciseReportAdapter mAdapter;
	/**
	 * Shared with mAdapter, so it is cleared and refilled in place rather than replaced; a new
	 * list would leave the adapter showing stale data.
	 */
	protected List<GetSynResourceListResultEntity.GetSynResourceListResultData> recommendList = new ArrayList<GetSynResourceListResultEntity.GetSynResourceListResultData>();
	private LinearLayout ly_resource,ly_recommend;
	/**
	 * One code per question, in order, read only by updateUINew: "0", "1" or "2".
	 */
	private ArrayList<String> scoreList;
	/**
	 * When true, the continue button is hidden in initView.
	 */
	private boolean isFenCeng;
	/**
	 * When true, initValues skips the recommendation request and hides ly_resource.
	 */
	private boolean isRecommand;


	@Override
	public int getLayoutId() {
		return R.layout.practice_exercise_report;
	}

	@Override
	public void initView() {
		isFenCeng = getIntent().getBooleanExtra("isFromFENCENG",false);
		subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
		textId = getIntent().getStringExtra("INTENT_TEXT_ID");
		catalogId = getIntent().getStringExtra("INTENT_CATALOG_ID");
		loadFrameLayout = (LoadFrameLayout)findViewById(R.id.loadFrameLayout);
		qIndex = (QuestionIndexView)findViewById(R.id.question_index);
		report_progress = (CircleProgressBar)findViewById(R.id.report_progress);
		answer_report = (TextView)findViewById(R.id.answer_report);
		use_time = (TextView)findViewById(R.id.use_time);
		encourage_word= (TextView)findViewById(R.id.encourage_word);
		go_on_exercise = (Button)findViewById(R.id.go_on_exercise);
		if(isFenCeng){
			go_on_exercise.setVisibility(View.GONE);
		}else{
			go_on_exercise.setVisibility(View.VISIBLE);
		}
		look_error_exercises = (Button)findViewById(R.id.look_error_exercises);
		title.setText(R.string.exercise_report);
		sv = (ScrollView)findViewById(R.id.scroll_view);
		sv.smoothScrollTo(0, 0);
		
		ly_recommend = (LinearLayout)findViewById(R.id.ly_recommend);
		lv_recommend = (ListView)findViewById(R.id.lv_recommend);
		ly_resource = (LinearLayout)findViewById(R.id.ly_resource);
		mAdapter = new ExerciseReportAdapter(this, recommendList);
		lv_recommend.setAdapter(mAdapter);
		
		// getStringExtra returns null for a missing extra; both values are forced to "" here
		// before they reach the resource request and the subclass's intent.
		stageId = getIntent().getStringExtra("INTENT_KNOWLEDGE_STAGE_ID");
		knowledgeCode = getIntent().getStringExtra("INTENT_KNOWLEDGE_CODE");
		scoreList = getIntent().getStringArrayListExtra("stuScoreList");
		if(stageId == null){
			stageId = "";
		}
		if(knowledgeCode == null){
			knowledgeCode = "";
		}
		isRecommand = getIntent().getBooleanExtra("isFromRecommand",false);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		go_on_exercise.setOnClickListener(this);
		look_error_exercises.setOnClickListener(this);
		lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GetSynResourceListResultEntity.GetSynResourceListResultData data = recommendList.get(position);
				// The play URL is the download base with the resource's file id appended, with no
				// separator added.
				PlayerActivity.play(ExerciseReportActivity.this, SyncConfig.getFileDownloadUrl() + data.getSrcFileId());
			}
		});
	}

	@Override
	public void initValues() {
	    time = getIntent().getStringExtra("INTENT_EXERCISES_TIME");
	    testId = getIntent().getStringExtra("INTENT_TEST_ID");
	    // A missing or empty time shows as an empty label.
	    use_time.setText(TextUtils.isEmpty(time)?"":time);
	    // loadReport's callbacks decide the view shown in loadFrameLayout; getSynResourceList's
	    // callbacks only update the recommendation block.
	    loadReport();
	    if(isRecommand == false){
	    	getSynResourceList();
	    }else{
	    	ly_resource.setVisibility(View.GONE);
	    }
	}
	
	/**
	 * The guards are checked in order: an empty testId wins over a missing network. A null data
	 * payload and a request error both end on the empty view.
	 */
	protected void loadReport(){
		if(TextUtils.isEmpty(testId)){
			loadFrameLayout.showEmptyView();
		}else if(!NetUtils.isNetworkAvailable(this)){
			loadFrameLayout.showNetWorkView();
		}else{
			loadFrameLayout.showLoadingView();
			SyncApi.build().queryExerciseReport(testId, new ApiListener<SyncApiEntity<ExercisesReportEntity>>(this) {
				@Override
				public void onSuccess(SyncApiEntity<ExercisesReportEntity> result) {
					super.onSuccess(result);
					ExercisesReportEntity report = result.getData();
					if(report!=null){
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
		
	}
	
	/**
	 * Treats the rate as a fraction: 0.75 becomes 7 after scaling and truncation, giving the
	 * middle band, and the ring is set to 75.
	 */
	protected void updateUINew(ExercisesReportEntity report){
		try {
			loadFrameLayout.showContentView();
			int rate = (int) (report.getRate()*10);
			if(rate<6){
				encourage_word.setText(R.string.report_encourage_word1);
				report_progress.setProgressColor(getResources().getColor(R.color.red));
			}else if(6<=rate&&rate<8){
				encourage_word.setText(R.string.report_encourage_word2);
				report_progress.setProgressColor(getResources().getColor(R.color.cicle_progress_color));
				// The recommendation block is hidden only from the middle band up; below it, its
				// visibility is left as it was.
				ly_recommend.setVisibility(View.GONE);
			}else{
				encourage_word.setText(R.string.report_encourage_word3);
				report_progress.setProgressColor(getResources().getColor(R.color.iwork_color));
				ly_recommend.setVisibility(View.GONE);
			}
			
			report_progress.setProgress(report.getRate()*100);
			
			int rightCount = 0;
			int errorCount = 0;
			int allCount = 0;
			// Entries other than the three known codes are counted nowhere.
			for (int i = 0; i < scoreList.size(); i++) {
				if("0".equals(scoreList.get(i))){//未完成
					allCount++;
				}else if("1".equals(scoreList.get(i))){//错误
					errorCount++;
				}else if("2".equals(scoreList.get(i))){//正确
					rightCount++;
				}
			}
		
			// The formatted text takes the right, wrong and "0" counts, in that order, and uses
			// the characters "(", "!" and ")" as markers. Each count is located by the marker just
			// before it, not by searching for its digits.
			String reportTxt = getString(R.string.answer_report2);
			String text = String.format(reportTxt,rightCount,errorCount,allCount);
			int[] index = new int[9];
			index[0] = text.indexOf("(");
			index[1] = text.indexOf("!");
			index[2] = text.indexOf(")");
	
			// A count starts one character after its marker; if "(" is at 5 and the right count is
			// 12, the green span covers 6 to 8.
			index[3] = index[0]+1;
			index[4] = index[1]+1;
			index[5] = index[2]+1;
			
			// When a marker appears only once, these positions equal the first three, and the same
			// character gets a second transparent span.
			index[6] = text.lastIndexOf("(");
			index[7] = text.lastIndexOf("!");
			index[8] = text.lastIndexOf(")");
			
			// Each marker is one character, so every transparent span hides exactly one character.
			int flagLength = "(".length();
			int rightCountLength = (""+rightCount+"").toString().length();
			int errorCountLength = (""+errorCount+"").toString().length();
			int allCountLength = (""+allCount+"").toString().length();
			SpannableStringBuilder style = new SpannableStringBuilder(text);  
			int cl41cfbb = getResources().getColor(R.color.btn_answersheet_color_41cfbb);
			int clff6504 = getResources().getColor(R.color.btn_answersheet_color_ff6054);
			int transparentColor = getResources().getColor(R.color.transparent);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[0], index[0]+flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[1], index[1]+flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[2], index[2]+flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			style.setSpan(new ForegroundColorSpan(transparentColor), index[6], index[6]+flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[7], index[7]+flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(transparentColor), index[8], index[8]+flagLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			
			// Only the right and wrong counts are coloured; the third count keeps the default text
			// colour.
			style.setSpan(new ForegroundColorSpan(cl41cfbb), index[3], index[3]+rightCountLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(clff6504), index[4], index[4]+errorCountLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			answer_report.setText(style);
			
			// Every question's code is passed through, not only the wrong ones. A non-numeric
			// entry makes Integer.valueOf throw, which ends here in the catch block.
			List<Integer> fIndexs = new ArrayList<Integer>();
			for (int i = 0; i < scoreList.size(); i++) {
				fIndexs.add(Integer.valueOf(scoreList.get(i)));
			}
		    qIndex.setForOff(true);
		    
			qIndex.setIndexListener(new QuestionIndexView.IndexListener() {
				
				@Override
				public void onIndexClick(int index) {
					// The view's index is reduced by one before it is sent, so index 1 opens
					// position 0.
					startActivity(IntentUtils.buildIntent(ExerciseReportActivity.this, SyncExercisesResultActivity.class)
							.putExtra("INTENT_TEST_ID", testId)
		                    .putExtra("INTENT_EXERCISES_INDEX", index-1));
				}
			});
			qIndex.initQuestionIndexView(scoreList.size(), fIndexs);
			
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.LOGE(TAG, "Exception ="+e.getMessage());
		}
	}
	
	/**
	 * Treats the rate as a percentage truncated to an int: 75.5 becomes 75 (the middle band) and
	 * 59.9 becomes 59 (the lowest).
	 */
	protected void updateUI(ExercisesReportEntity report){
		try {
			loadFrameLayout.showContentView();
			int rate = (int) report.getRate();
			if(rate<60){
				encourage_word.setText(R.string.report_encourage_word1);
				report_progress.setProgressColor(getResources().getColor(R.color.red));
			}else if(60<=rate&&rate<80){
				encourage_word.setText(R.string.report_encourage_word2);
				report_progress.setProgressColor(getResources().getColor(R.color.cicle_progress_color));
				ly_recommend.setVisibility(View.GONE);
			}else{
				encourage_word.setText(R.string.report_encourage_word3);
				report_progress.setProgressColor(getResources().getColor(R.color.iwork_color));
				ly_recommend.setVisibility(View.GONE);
			}
	
			String reportTxt = getString(R.string.answer_report);
			// Everything not right counts as wrong: 10 questions with 7 right gives 3.
			int errorCount = report.getAllCount() - report.getRightCount();
			String text = String.format(reportTxt,report.getRightCount(),errorCount);
			int[] index = new int[3];
			// Each span starts at the first occurrence of the number's digits in the formatted
			// text, the wrong count being searched after the right count.
			index[0] = text.indexOf(report.getRightCount()+"");
			index[1] = text.indexOf(errorCount+"", index[0]+(report.getRightCount()+"").length());
	
			// Despite its name, allCountLength holds the length of the wrong count; a right count
			// of 12 gives a span two characters long.
			int rightCountLength = (""+report.getRightCount()+"").toString().length();
			int allCountLength = (""+errorCount+"").toString().length();
			SpannableStringBuilder style = new SpannableStringBuilder(text);  
			int cl41cfbb = getResources().getColor(R.color.btn_answersheet_color_41cfbb);
			int clff6504 = getResources().getColor(R.color.btn_answersheet_color_ff6504);
			style.setSpan(new ForegroundColorSpan(cl41cfbb), index[0], index[0]+rightCountLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			style.setSpan(new ForegroundColorSpan(clff6504), index[1], index[1]+allCountLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			answer_report.setText(style);
			
			// The ring gets the raw percentage, not the truncated int.
			report_progress.setProgress(report.getRate());
			
			List<ExercisesReportEntity.QusResult> qResults = report.getQuestionResults();
		    List<Integer> fIndexs = new ArrayList<Integer>();
		    // Only questions whose value is 1 are marked; their keys become the marked indexes,
		    // out of getAllCount questions.
		    for(ExercisesReportEntity.QusResult qr:qResults){
		    	if(qr.getValue()==1){
		    		fIndexs.add(Integer.valueOf(qr.getKey()));
		    	}
		    }
		    qIndex.setIndexListener(new QuestionIndexView.IndexListener() {
				
				@Override
				public void onIndexClick(int index) {
					startActivity(IntentUtils.buildIntent(ExerciseReportActivity.this, SyncExercisesResultActivity.class)
							.putExtra("INTENT_TEST_ID", testId)
		                    .putExtra("INTENT_EXERCISES_INDEX", index-1));
				}
			});
			qIndex.initQuestionIndexView(report.getAllCount(), fIndexs);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.LOGE(TAG, "Exception ="+e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id; any other id does nothing.
		int id = v.getId();
		if(id == R.id.btn_back){
			finish();
		}else if(id == R.id.go_on_exercise){
			nextExercises();
		}else if(id == R.id.look_error_exercises){
			lookExercisesResult();
		}
		
	}

	/**
	 * Starts a new practice round for the same text, catalog and subject. The subclass overrides
	 * this to open its own screen.
	 */
	protected void nextExercises(){
		Intent intent = new Intent(ExerciseReportActivity.this,
				SyncExercisesActivity.class);
		intent.putExtra("INTENT_TEXT_ID", textId);
		intent.putExtra("INTENT_CATALOG_ID", catalogId);
		intent.putExtra("INTENT_SUNJECT_ID", subjectId);
		startActivity(intent);
	}
	
	protected void lookExercisesResult(){
		// Only testId is sent, without a question index.
		startActivity(IntentUtils.buildIntent(ExerciseReportActivity.this, SyncExercisesResultActivity.class)
		        .putExtra("INTENT_TEST_ID", testId));
	}
	 /**
	  * Uses the same guards as loadReport, including the check on testId rather than textId. It
	  * therefore sets the same frame state that loadReport has just set: empty, network or
	  * loading.
	  */
	 protected void getSynResourceList(){
        if(TextUtils.isEmpty(testId)){
            loadFrameLayout.showEmptyView();
	    }else if(!NetUtils.isNetworkAvailable(this)){
	         loadFrameLayout.showNetWorkView();
	    }else{
	        loadFrameLayout.showLoadingView();
	        SyncApi.build().getSynResourceList(textId, catalogId,subjectId,"1","5",stageId,knowledgeCode, new ApiListener<GetSynResourceListResultEntity>(this) {
	             @Override public void onSuccess( GetSynResourceListResultEntity result) {
	                  super.onSuccess(result);
	                  // An empty result hides ly_recommend, not ly_resource. A non-empty one
	                  // scrolls to the top, shows ly_resource and replaces the list contents.
	                  if (result.getData().size()!=0) {
	                	  sv.smoothScrollTo(0, 0);
	                	  ly_resource.setVisibility(View.VISIBLE);
	                	  recommendList.clear();
	                	  recommendList.addAll(result.getData());
	                	  mAdapter.notifyDataSetChanged();
	                  } else {
	                	  ly_recommend.setVisibility(View.GONE);
	                  }
	              }
	
	              // Only the base listener's error handling runs; the recommendation views keep
	              // their current state.
	              @Override public void onError(VolleyError error) {
	                  super.onError(error);
	              }
	          });
       }
    }
}
