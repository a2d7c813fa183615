/*
 * Shows a teacher the statistics for one homework: how students spread across accuracy bands, and
 * how each question was answered. initData reads the intent extras and starts two requests. The
 * analysis request fills allWorksList and bodyEntity with the questions and attachments. The score
 * request fills the header, the six student bands and the per-question rows. A dropdown popup sets
 * CorrectRate, and changeCorrectRateView switches between the band grid (mode 1) and the
 * per-question list, whose header initHeadView(3, position) draws from allWorksList. The
 * per-question header and setSelectTopic therefore depend on the analysis response, and the band
 * and index lists depend on the score response.
 */
package com.talletia.homework.ui.teacher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.FileListEntity;
import com.talletia.homework.api.entity.HomeworkStatistics;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskScoreListEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.entity.TeacherPreviewData;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.entity.CorrectRate;
import com.talletia.homework.ui.adapter.CorrectRateAccessoryAdapter;
import com.talletia.homework.ui.adapter.CorrectRateAccessoryAvgAdapter;
import com.talletia.homework.ui.adapter.CorrectRateAccessoryInfoAdapter1;
import com.talletia.homework.ui.adapter.CorrectRateInfoAdapter;
import com.talletia.homework.ui.adapter.CorrectRateInfoAdapter1;
import com.talletia.homework.utils.ActivityUtil;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener for the filter label, the "more analysis" button and the four
 * expand/collapse labels inside the list header; onClick dispatches on the view id.
 */
public class HomeWorkAnalysisActivity extends BaseActivity implements
		View.OnClickListener {

	protected Toolbar toolbar;

	protected Button more_achievement; // 查看成绩分析

	protected TextView tv_class_rate; // 班级平均正确率

	protected TextView tv_course; // 作业名

	protected TextView tv_subject; // 科目

	protected TextView tv_no_submit; // 未提交人数

	protected TextView tv_stuCount; // 学生总数

	protected TextView tv_alredyStu; // 已提交人数

	protected View headview_statistics; // 头布局

	protected ListView avg_rate_list; // 平均正确率列表

	protected CorrectRateInfoAdapter infoAdapter;// 人数范围adapter

	protected CorrectRateInfoAdapter1 avgRateadapter; // 题目详情adapter

	protected GridView total_rate_gridView;

	protected TextView total_rate_headView_num;

	protected TextView total_rate_headView_studentNum;

	protected View total_rate_headview;

	/** 筛选 */
	protected View popupView;

	/**
	 * Dropdown shown under txt_filter_name by onClick; built once in initPopupWindow.
	 */
	protected PopupWindow popupWindow;

	/**
	 * Per-question answer statistics from the score response, indexed like allWorksList;
	 * setSelectTopic returns early while this is null or empty.
	 */
	protected List<TaskAnswerListEntity> taskAnswerListEntity;

	/**
	 * Per-score rows from the same response, used by setSelectTopic only when homeworkType is "2".
	 */
	List<TaskScoreListEntity> taskScoreListEntity;

	protected TextView txt_filter_name;

	/**
	 * Height of ll_choise_group as measured by the one-shot layout listener in initHeadView, taken
	 * just before that group is hidden.
	 */
	int explanHeight;

	/**
	 * Expanded state of the choice list in the header, kept in step by setExplaned.
	 */
	protected boolean isExplaned = false;

	/**
	 * Adapter for the six accuracy bands in lv_total_rate_index; created in initDataOverall.
	 */
	protected CorrectRateAccessoryAdapter adapter_all;

	/**
	 * Adapter for the one-row-per-question index in lv_avg_rate_index; created in initDataAvg.
	 */
	protected CorrectRateAccessoryAvgAdapter avgRateIndexadapter;

	protected ListView lv_total_rate_index, lv_avg_rate_index;

	protected List<CorrectRate> list_correct_ratio_all; // 总体正确率

	protected List<CorrectRate> list_correct_ratio_avg; // 平均正确率

	/**
	 * All but judge_answer come from intent extras; homeworkType "2" selects the attachment-style
	 * branches. judge_answer is written by initHeadView for type "3" questions and read by
	 * setSelectTopic.
	 */
	protected String testId, subjectName, homeworkId, homeworkType, judge_answer;

	/**
	 * Holds the checked radio button id from the popup, where 1 is the overall view and any other
	 * value is the per-question view; the field shares its name with the CorrectRate type, which
	 * still resolves in type positions such as new CorrectRate().
	 */
	int CorrectRate = 1;

	/**
	 * The six band lists are filled by initDataOverall, and their order matches positions 0 to 5
	 * of list_correct_ratio_all, which the switch in setEntiretyCorrectRate relies on.
	 */
	protected List<StudentEntity> percent_ninety;

	protected List<StudentEntity> percent_eighty;

	protected List<StudentEntity> percent_seventy;

	protected List<StudentEntity> percent_sixty;

	protected List<StudentEntity> percent_fifty;

	protected List<StudentEntity> percent_fifty_under;

	/**
	 * Starts as an empty list in loadHomeWorkAnalysisData, so size checks return 0 before the
	 * response arrives; replaced by the question list on success.
	 */
	protected List<QuLibListEntity> allWorksList;

	/**
	 * Whole analysis response; initHeadView reads its file list to show attachment names for type
	 * "2" homework.
	 */
	protected TeacherPreviewData bodyEntity;

	protected LinearLayout ll_group, ll_choise_group;

	protected TextView tv_pullup, tv_pullup_problems, tv_pulldown, tv_entirety_title, tv_entirety_student_count,
			tv_pulldown_problems, tv_choice_question_title, tv_choice_question_title1, tv_work_problems_title, tv_work_problems_title1,
			tv_work_problems_analysis,tv_answer,tv_analysis, tv_work_problems_answer, tv_chose_answer;

	protected LinearLayout ll_word_problems_begin,ll_word_problems_end,ll_entirety, ll_word_problems;

	protected RelativeLayout rl_right_answers, ll_headview_choice_question,ry_work_problems_answer,ry_work_analysis_answer;

	/**
	 * Order matters: initView must look up the views before initData writes to tv_subject and
	 * txt_filter_name, and before initListener attaches to the index lists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_statistics);
		ActivityUtil.initScreenData(this);
		initToolbar();
		initView();
		initData();
		initListener();
	}

	/**
	 * Shows band pos in the overall grid. pos must be 0 to 5 because list_correct_ratio_all always
	 * holds six rows; the case values map 0 to the band of 90 and above and 5 to the band under
	 * 50.
	 */
	protected void setEntiretyCorrectRate(int pos) {
		// Hides the question-specific parts of the list header, which belong only to the
		// per-question view.
		initHeadView(2,0);
		// 总体
		tv_entirety_title.setText(list_correct_ratio_all.get(pos).percentName);
		tv_entirety_student_count.setText(list_correct_ratio_all.get(pos).personNum+getString(R.string.person));
		// Cleared first so a pos outside 0 to 5 leaves the grid with a null adapter rather than
		// the previous band.
		infoAdapter = null;
		switch (pos) {
			case 0:
				infoAdapter = new CorrectRateInfoAdapter(this,
						percent_ninety);
				break;
			case 1:
				infoAdapter = new CorrectRateInfoAdapter(this,
						percent_eighty);
				break;
			case 2:
				infoAdapter = new CorrectRateInfoAdapter(this,
						percent_seventy);
				break;
			case 3:
				infoAdapter = new CorrectRateInfoAdapter(this,
						percent_sixty);
				break;
			case 4:
				infoAdapter = new CorrectRateInfoAdapter(this,
						percent_fifty);
				break;
			case 5:
				infoAdapter = new CorrectRateInfoAdapter(this,
						percent_fifty_under);
				break;
			default:
				break;
		}
		total_rate_headView_num
				.setText(list_correct_ratio_all.get(pos).percentName);
		total_rate_headView_studentNum
				.setText(getString(R.string.range_student) + list_correct_ratio_all.get(pos).personNum
						+ getString(R.string.person));
		total_rate_gridView.setAdapter(infoAdapter);
		// The listener reads the infoAdapter field at click time, so it looks up students in the
		// band most recently shown.
		total_rate_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Type "2" homework opens ViewAdjunctReportActivity and also passes homeworkId;
				// other types open ViewReportActivity with the user id alone. In both, testId is
				// added only when present.
				if (homeworkType.equals("2")) {
					Intent intent = new Intent(HomeWorkAnalysisActivity.this, ViewAdjunctReportActivity.class);
					intent.putExtra("userId", infoAdapter.getItem(position).getUserId());
					intent.putExtra("homeworkId", homeworkId);
					if (testId!=null){
						intent.putExtra("testId", testId);
					}
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeWorkAnalysisActivity.this, ViewReportActivity.class);
					intent.putExtra("userId", infoAdapter.getItem(position).getUserId());
					if (testId!=null){
						intent.putExtra("testId", testId);
					}
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Loads the detail for question position: it picks an adapter by question type, fills
	 * avg_rate_list and opens MarkedQuestionActivity for that question. Nothing happens when
	 * allWorksList is null, position is past its end, or no answer statistics have arrived.
	 */
	protected void setSelectTopic(int position) {
		if (allWorksList != null && position < allWorksList.size()) {
			// If the question type matches none of "1" to "5", the field stays null and setAdapter
			// below clears the list.
			avgRateadapter = null;
			if (taskAnswerListEntity == null
					|| taskAnswerListEntity.size() == 0) {
				return;
			}

			// 题目
			if (homeworkType.equals("2")) {
				// This local variable shadows the field, so for type "2" homework the field stays
				// null and no MarkedQuestionActivity is started.
				CorrectRateAccessoryInfoAdapter1 avgRateadapter = new CorrectRateAccessoryInfoAdapter1(
						this, taskScoreListEntity, testId , homeworkId, homeworkType);
				avg_rate_list.setAdapter(avgRateadapter);
			} else {
				// Every type branch calls initHeadView(3, position) first, so the header shows the
				// same question as the adapter.
				if ("1".equals(allWorksList.get(position).getType())) {
					// 单选
					initHeadView(3,position);

					avgRateadapter = new CorrectRateInfoAdapter1(this,
							taskAnswerListEntity.get(position).getAnswerInfo(),
							1, testId , homeworkId, homeworkType);
				} else if ("2".equals(allWorksList.get(position).getType())) {
					initHeadView(3,position);
					avgRateadapter = new CorrectRateInfoAdapter1(this,
							taskAnswerListEntity.get(position).getAnswerInfo(),
							2, testId , homeworkId, homeworkType);
				} else if ("3".equals(allWorksList.get(position).getType())) {
					// 判断
					initHeadView(3,position);
					avgRateadapter = new CorrectRateInfoAdapter1(this,
							taskAnswerListEntity.get(position).getAnswerInfo(), 3,
							testId, homeworkId, homeworkType);
					// judge_answer was just set by initHeadView from the text of the correct
					// judgement option, so the initHeadView call above must come first.
					avgRateadapter.setJudge_answer(judge_answer);
				} else if ("4".equals(allWorksList.get(position).getType())) {
					// 论述题自己的头部title+答案
					initHeadView(3,position);
					// Essay and application questions get six blank AnswerInfoEntity rows. The
					// adapter also receives the whole TaskAnswerListEntity for the question.
					List<AnswerInfoEntity> answerInfos = new ArrayList<AnswerInfoEntity>();
					for (int i = 0; i < 6; i++) {
						AnswerInfoEntity answerInfo = new AnswerInfoEntity();
						answerInfos.add(answerInfo);
					}
					avgRateadapter = new CorrectRateInfoAdapter1(
							this,
							answerInfos,
							4,
							taskAnswerListEntity.get(position),
							testId, homeworkId,
							homeworkType);
				} else if ("5".equals(allWorksList.get(position).getType())) {
					// 应用题自己的头部title+答案
					initHeadView(3,position);
					List<AnswerInfoEntity> answerInfos = new ArrayList<AnswerInfoEntity>();
					for (int i = 0; i < 6; i++) {
						AnswerInfoEntity answerInfo = new AnswerInfoEntity();
						answerInfos.add(answerInfo);
					}
					avgRateadapter = new CorrectRateInfoAdapter1(
							this,
							answerInfos,
							5,
							taskAnswerListEntity.get(position),
							testId, homeworkId,
							homeworkType);
				}
				avg_rate_list.setAdapter(avgRateadapter);
				// Runs for any question type that reaches here, so choosing a question in the
				// average view also opens its marking screen; questlibId is passed as a string.
				Intent intent = new Intent(HomeWorkAnalysisActivity.this, MarkedQuestionActivity.class);
				intent.putExtra("testId", testId);
				intent.putExtra("questlibId", allWorksList.get(position).getQuestlibId() + "");
				intent.putExtra("homeworkType", homeworkType);
				intent.putExtra("homeworkId", homeworkId);
				startActivity(intent);
			}
		}
	}

	/**
	 * Both index lists follow the same steps: clear every ischeck flag, mark the clicked row,
	 * refresh the adapter, and then load that row's content.
	 */
	protected void initListener() {
		lv_total_rate_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				for (int i = 0; i < list_correct_ratio_all.size(); i++) {
					list_correct_ratio_all.get(i).ischeck = false;
				}
				list_correct_ratio_all.get(position).ischeck = true;
				adapter_all.notifyDataSetChanged();
				setEntiretyCorrectRate(position);
			}
		});

		// 平均正确率点击事件
		lv_avg_rate_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				for (int i = 0; i < list_correct_ratio_avg.size(); i++) {
					list_correct_ratio_avg.get(i).ischeck = false;
				}
				list_correct_ratio_avg.get(position).ischeck = true;
				avgRateIndexadapter.notifyDataSetChanged();
				setSelectTopic(position);
			}
		});
	}

	// 总体正确率
	protected void initDataOverall(TaskStudentEntity taskStudent) {
		// Rebuilds the band rows and all six band lists on each call, so students from an earlier
		// load are not carried over.
		list_correct_ratio_all = new ArrayList<CorrectRate>();
		percent_ninety = new ArrayList<StudentEntity>();

		percent_eighty = new ArrayList<StudentEntity>();

		percent_seventy = new ArrayList<StudentEntity>();

		percent_sixty = new ArrayList<StudentEntity>();

		percent_fifty = new ArrayList<StudentEntity>();

		percent_fifty_under = new ArrayList<StudentEntity>();
		// Each student falls into the first band whose lower bound it reaches. For example, 90
		// goes to ninety, 89 to eighty, 50 to fifty, and 49 to under fifty.
		for (int i = 0; i < taskStudent.getTaskStudentList().size(); i++) {
			StudentEntity t = taskStudent.getTaskStudentList().get(i);
			// Accuracy must be whole-number text; a value such as "75.5" or null throws, and the
			// exception reaches the catch in loadStudentsByScore, which skips the rest of that
			// success path.
			int accuracy = Integer.valueOf(t.getAccuracy());
			if (90 <= accuracy) {
				percent_ninety.add(t);
			} else if (80 <= accuracy) {
				percent_eighty.add(t);
			} else if (70 <= accuracy) {
				percent_seventy.add(t);
			} else if (60 <= accuracy) {
				percent_sixty.add(t);
			} else if (50 <= accuracy) {
				percent_fifty.add(t);
			} else {
				percent_fifty_under.add(t);
			}
		}

		// Builds the six index rows in band order; color holds the row index 0 to 5, and personNum
		// holds the band size.
		for (int i = 0; i < 6; i++) {
			CorrectRate cor = new CorrectRate();
			switch (i) {
				case 0:
					cor.percentName = getString(R.string.up_90);
					cor.personNum = percent_ninety.size();
					break;
				case 1:
					cor.percentName = "80%-" + "90%";
					cor.personNum = percent_eighty.size();
					break;
				case 2:
					cor.percentName = "70%-" + "80%";
					cor.personNum = percent_seventy.size();
					break;
				case 3:
					cor.percentName = "60%-" + "70%";
					cor.personNum = percent_sixty.size();
					break;
				case 4:
					cor.percentName = "50%-" + "60%";
					cor.personNum = percent_fifty.size();
					break;
				case 5:
					cor.percentName = getString(R.string.down_50);
					cor.personNum = percent_fifty_under.size();
					break;
				default:
					break;
			}
			cor.color = i;
			list_correct_ratio_all.add(cor);
		}
		// The adapter also gets the total number of students, for example 40, next to the per-band
		// counts.
		adapter_all = new CorrectRateAccessoryAdapter(this, list_correct_ratio_all,taskStudent.getTaskStudentList().size());
		lv_total_rate_index.setAdapter(adapter_all);
	}

	/**
	 * The average-row list is created once here; initDataAvg appends to it rather than replacing
	 * it. The popup is built before the requests so the filter label is set and ready to open.
	 */
	protected void initData() {
		subjectName = getIntent().getStringExtra("subjectName");
		tv_subject.setText(getString(R.string.subject) + subjectName);
		testId = getIntent().getStringExtra("testId");
		homeworkId = getIntent().getStringExtra("homeworkId");
		homeworkType = getIntent().getStringExtra("homeworkType");
		txt_filter_name.setOnClickListener(this);
		list_correct_ratio_avg = new ArrayList<CorrectRate>();
		initPopupWindow();
		loadHomeWorkAnalysisData();
		loadStudentsByScore();
	}

	// 平均正确率
	protected void initDataAvg(
			List<TaskAnswerListEntity> taskAnswerListEntity, String avg) {
		// Builds one index row per question, labelled with question_num and i + 1. The shown text
		// comes from getAccuracy when that is non-empty, otherwise from getMainAccuracy. personNum
		// is the text with "%" removed and parsed as an int: "80%" gives 80, while "66.7%" fails
		// the parse and gives 0 but still shows "66.7%". An empty main accuracy shows "0%" and
		// leaves personNum unset here. A null main accuracy is shown as null, and the failed
		// replace inside the try gives personNum 0.
		if (taskAnswerListEntity != null) {
			// Type "2" homework gets a single row from the class average, for example "75%" gives
			// 75. A decimal value such as "75.5%" is truncated to 75.
			if (homeworkType.equals("2")){
				CorrectRate cor = new CorrectRate();
				cor.percentName = String.format(getString(R.string.question_num), 1);
				cor.personNumStr = avg;
				cor.personNum = Double.valueOf(avg.replace("%", "")).intValue();
				cor.color = 0 ;
				list_correct_ratio_avg.add(cor);
			}else{
				for (int i = 0; i < taskAnswerListEntity.size(); i++) {
					TaskAnswerListEntity t = taskAnswerListEntity.get(i);
					CorrectRate cor = new CorrectRate();
					cor.percentName = String.format(getString(R.string.question_num), i + 1);
					if (t.getAccuracy() != null && !"" .equals(t.getAccuracy())) {
						cor.personNumStr = t.getAccuracy();
						try {
							cor.personNum =Integer.valueOf(t.getAccuracy().replace("%", ""));
						} catch (Exception e) {
							cor.personNum = 0;
						}
					} else {
						cor.personNumStr = t.getMainAccuracy();
						if ("" .equals(t.getMainAccuracy())) {
							cor.personNumStr = "0%";
						} else {
							try {
								cor.personNum =Integer.valueOf(t.getMainAccuracy().replace("%", ""));
							} catch (Exception e) {
								cor.personNum = 0;
							}
						}
					}
					cor.color = i;
					list_correct_ratio_avg.add(cor);
				}

			}

			// A new adapter is set even when the list is empty, so the index list is always bound
			// after a non-null response.
			avgRateIndexadapter = new CorrectRateAccessoryAvgAdapter(this,
					list_correct_ratio_avg);
			lv_avg_rate_index.setAdapter(avgRateIndexadapter);
		}
	}

	/**
	 * The statistics header is inflated and added to avg_rate_list before findHeaderChildView
	 * runs, because every lookup there searches inside that header.
	 */
	public void initView() {
		more_achievement = (Button) findViewById(R.id.more_achievement);
		tv_class_rate = (TextView) find(R.id.tv_class_rate);
		tv_course = (TextView) find(R.id.tv_course);
		tv_subject = (TextView) find(R.id.tv_subject);
		tv_no_submit = (TextView) find(R.id.tv_no_submit);
		tv_stuCount = (TextView) find(R.id.tv_stuCount);
		tv_alredyStu = (TextView) find(R.id.tv_alredyStu);
		avg_rate_list = (ListView) find(R.id.avg_rate_list);
		txt_filter_name = (TextView) find(R.id.txt_filter_name);
		lv_total_rate_index = (ListView) find(R.id.lv_total_rate_index);
		lv_avg_rate_index = (ListView) find(R.id.lv_avg_rate_index);
		headview_statistics = LayoutInflater.from(this).inflate(
				R.layout.headview_statistics, null);
		avg_rate_list.addHeaderView(headview_statistics);
		findHeaderChildView();

		total_rate_gridView = (GridView) find(R.id.total_rate_gridView);
		total_rate_headView_num = (TextView) find(R.id.total_rate_headView_num);
		total_rate_headView_studentNum = (TextView) find(R.id.total_rate_headView_studentNum);
		total_rate_headview = find(R.id.total_rate_headView);
		more_achievement.setOnClickListener(this);

	}
	/**
	 * Looks up header children through headview_statistics rather than the activity layout;
	 * ll_headview_choice_question is looked up twice with the same id and ends with the same view.
	 */
	protected void findHeaderChildView(){
		ll_word_problems= (LinearLayout) headview_statistics
				.findViewById(R.id.ll_word_problems);
		ll_entirety= (LinearLayout) headview_statistics
				.findViewById(R.id.ll_entirety);
		tv_entirety_title = (TextView) headview_statistics
				.findViewById(R.id.tv_entirety_title);
		tv_entirety_student_count= (TextView) headview_statistics
				.findViewById(R.id.tv_entirety_student_count);
		ll_headview_choice_question= (RelativeLayout) headview_statistics
				.findViewById(R.id.ll_headview_choice_question);
		tv_work_problems_title= (TextView) headview_statistics
				.findViewById(R.id.tv_work_problems_title);
		ll_word_problems_begin = (LinearLayout) headview_statistics
				.findViewById(R.id.ll_word_problems_begin);
		ll_word_problems_end= (LinearLayout) headview_statistics
				.findViewById(R.id.ll_word_problems_end);
		tv_work_problems_title1= (TextView) headview_statistics
				.findViewById(R.id.tv_work_problems_title1);
		tv_work_problems_answer= (TextView) headview_statistics
				.findViewById(R.id.tv_work_problems_answer);
		tv_work_problems_analysis= (TextView) headview_statistics
				.findViewById(R.id.tv_work_problems_analysis);
		tv_answer= (TextView) headview_statistics
				.findViewById(R.id.tv_answer);
		tv_analysis= (TextView) headview_statistics
				.findViewById(R.id.tv_analysis);
		ll_group = (LinearLayout) headview_statistics
				.findViewById(R.id.ll_group);
		tv_pullup = (TextView) headview_statistics.findViewById(R.id.tv_pullup);
		tv_pullup_problems= (TextView) headview_statistics.findViewById(R.id.tv_pullup_problems);
		tv_pulldown= (TextView) headview_statistics.findViewById(R.id.tv_pulldown);
		tv_pulldown_problems= (TextView) headview_statistics.findViewById(R.id.tv_pulldown_problems);
		tv_chose_answer= (TextView) headview_statistics.findViewById(R.id.tv_chose_answer);
		rl_right_answers= (RelativeLayout) headview_statistics.findViewById(R.id.rl_right_answers);
		tv_choice_question_title= (TextView) headview_statistics
				.findViewById(R.id.tv_choice_question_title);
		tv_choice_question_title1= (TextView) headview_statistics
				.findViewById(R.id.tv_choice_question_title1);
		ll_headview_choice_question= (RelativeLayout) headview_statistics
				.findViewById(R.id.ll_headview_choice_question);
		ll_choise_group= (LinearLayout) headview_statistics
				.findViewById(R.id.ll_choise_group);
		ry_work_problems_answer= (RelativeLayout) headview_statistics
				.findViewById(R.id.ry_work_problems_answer);
		ry_work_analysis_answer= (RelativeLayout) headview_statistics
				.findViewById(R.id.ry_work_analysis_answer);
	}

	/**
	 * 作业成绩查询
	 */
	protected void loadStudentsByScore() {
		// On success, setSubjectInfo runs first because it builds list_correct_ratio_all and
		// adapter_all, which the band-0 selection below uses. The whole success path sits in one
		// try, so any exception is logged and stops the remaining steps. This callback hides the
		// progress dialog only on error.
		HomeWorkApi.build().queryHomeworkStudentsByScore(testId,new ApiListener<HttpHeadEntity<HomeworkStatistics>>(HomeWorkAnalysisActivity.this) {
			@Override
			public void onSuccess(HttpHeadEntity<HomeworkStatistics> result) {
				if (result.isSuccess() ){
					HomeworkStatistics hs = result.getData();
					if (hs != null){
						try {
							setSubjectInfo(hs.getTaskBaseInfo(), hs.getTaskStudent(),hs.getTaskAnswerList());
							taskAnswerListEntity = hs.getTaskAnswerList();
							taskScoreListEntity = hs.getTaskScoreList();
							// The class average, such as "82%", is wrapped in an orange font tag
							// with non-breaking spaces and inserted into the
							// class_average_correct_rate format before HTML parsing.
							String count = "<font color='#F5A623'>&nbsp;" + hs.getTaskStudent().getAvgAccuracy() + "&nbsp;</font>";
							tv_class_rate.setText(Html
									.fromHtml(String.format(getString(R.string.class_average_correct_rate),count)));
							initHeadView(2,0);
							// If the task base info was null, setSubjectInfo built no band list,
							// so these calls throw into the catch below.
							setEntiretyCorrectRate(0);
							for (int i = 0; i < list_correct_ratio_all.size(); i++) {
								list_correct_ratio_all.get(i).ischeck = false;
							}
							list_correct_ratio_all.get(0).ischeck = true;
							adapter_all.notifyDataSetChanged();
						}catch (Exception e){
							LogUtils.LOGE("HomeWorkAnalysisActivity", "Exception"+e.getMessage());
						}
					}
				}
			}
			@Override
			public void onError(VolleyError error) {
				hideProgressDialog();
				super.onError(error);
			}
		});
	}
	
	/**
	 * Keys 1 and 2 in choiceItems serve as both the radio button ids and the CorrectRate mode
	 * values that changeCorrectRateView tests.
	 */
	@SuppressLint("UseSparseArrays")
	protected void initPopupWindow() {
		final HashMap<Integer, String> choiceItems = new HashMap<Integer, String>();
		popupView = getLayoutInflater().inflate(R.layout.popup_subject, null);
		RadioGroup radioGroup = (RadioGroup) popupView
				.findViewById(R.id.radioGroup);
		choiceItems.put(1, getString(R.string.correct_answers));
		choiceItems.put(2,getString(R.string.average_answers));
		for (int i : choiceItems.keySet()) {
			View radioButtonView = getLayoutInflater().inflate(
					R.layout.popup_subject_item, null);
			RadioButton radioButton = (RadioButton) radioButtonView.findViewById(R.id.subject_item);
			radioButton.setText(choiceItems.get(i));
			radioButton.setId(i);
			if (choiceItems.get(i).equals(getString(R.string.correct_answers))) {
				// The first option is checked before the change listener is attached, so opening
				// the screen does not trigger changeCorrectRateView; only the label is set.
				radioButton.setChecked(true);
				txt_filter_name.setText(R.string.correct_answers);
			}
			radioGroup.addView(radioButtonView);
		}
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The checked id looks up the label and becomes the new mode, and the
						// popup closes after the view has switched.
						txt_filter_name.setText(choiceItems.get(checkedId));
						CorrectRate = checkedId;
						changeCorrectRateView();
						if (popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					}
				});

		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable, with a background drawable (even one built from a null
		// bitmap), so a touch outside the popup dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		popupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});

	}

	/**
	 * Fills the header counts and builds both index lists, but only when the base info is present;
	 * taskStudent must then be non-null. For example, stuCount 40 and alredyStu 35 show "35",
	 * "/40" and 5 not submitted.
	 */
	protected void setSubjectInfo(TaskBaseInfoEntity result,
			TaskStudentEntity taskStudent,
			List<TaskAnswerListEntity> taskAnswerListEntity) {
		if (result != null) {
			tv_course.setText(result.getTextCatalogName() + "  "
					+ result.getHomeWorkName());
			tv_alredyStu.setText(result.getAlredyStu()+"");
			tv_stuCount.setText("/" + result.getStuCount());
			tv_no_submit
					.setText((result.getStuCount() - result.getAlredyStu()) + "");
			// 总体正确率
			initDataOverall(taskStudent);
			// 平均正确率
			initDataAvg(taskAnswerListEntity, taskStudent.getAvgAccuracy());
		}
	}
	/**
	 * 切换正确率类型根据左上角正确率类型切换
	 */
	public void changeCorrectRateView() {
		// Mode 1 shows the band grid and selects band 0; any other mode shows the question list
		// and selects question 0. The overall branch requires list_correct_ratio_all and
		// adapter_all to exist, which means the score response must have been processed.
		if (1 == CorrectRate) {
			// 总体
			more_achievement.setVisibility(View.VISIBLE);
			tv_class_rate.setVisibility(View.VISIBLE);
			total_rate_gridView.setVisibility(View.VISIBLE);
			total_rate_headview.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden list's space in the layout, while the
			// side index that is switched out uses GONE.
			avg_rate_list.setVisibility(View.INVISIBLE);
			lv_total_rate_index.setVisibility(View.VISIBLE);
			lv_avg_rate_index.setVisibility(View.GONE);
			lv_total_rate_index.setSelection(0);
			initHeadView(2,0);
			setEntiretyCorrectRate(0);

			for (int i = 0; i < list_correct_ratio_all.size(); i++) {
				list_correct_ratio_all.get(i).ischeck = false;
			}
			list_correct_ratio_all.get(0).ischeck = true;
			adapter_all.notifyDataSetChanged();
		} else {
			// 平均
			more_achievement.setVisibility(View.GONE);
			tv_class_rate.setVisibility(View.GONE);
			total_rate_gridView.setVisibility(View.INVISIBLE);
			total_rate_headview.setVisibility(View.INVISIBLE);
			avg_rate_list.setVisibility(View.VISIBLE);
			lv_total_rate_index.setVisibility(View.GONE);
			lv_avg_rate_index.setVisibility(View.VISIBLE);
			// setSelectTopic(0) redraws this header for the first question and, outside type "2"
			// homework, also opens MarkedQuestionActivity.
			initHeadView(3,0);
			setSelectTopic(0);
			for (int i = 0; i < list_correct_ratio_avg.size(); i++) {
				list_correct_ratio_avg.get(i).ischeck = false;
			}
			// The highlight and its refresh are applied only when question rows exist;
			// avgRateIndexadapter does not exist until initDataAvg has run.
			if (list_correct_ratio_avg.size() > 0) {
				list_correct_ratio_avg.get(0).ischeck = true;
				avgRateIndexadapter.notifyDataSetChanged();
				lv_avg_rate_index.setSelection(0);
			}
		}
	}


	/**
	 * Sets up the toolbar with white title text and a back arrow tinted white with SRC_ATOP;
	 * tapping the navigation icon finishes the activity.
	 */
	protected void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setSubtitleTextColor(Color.parseColor("#ecf0f1"));
		toolbar.setTitle(R.string.home_work_adjunct_check_statistics);
		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		Drawable upArrow = getResources().getDrawable(R.drawable.btn_topbar_back_def);
		upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
		ab.setHomeAsUpIndicator(upArrow);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/***
	 *
	 * @param type ；2,查看总体正确率信息；3,单个题查看；
	 * @param position ；当前选中的位置
	 */
	protected void initHeadView(int type,int position) {
		// Type 2 only hides the question areas. Type 3 wires the expand and collapse labels and
		// then draws question position from allWorksList: an attachment list for homework type
		// "2", or a layout for question types "1" to "5" otherwise. A position past the list end
		// returns before the layout listener is added. Any exception is printed and the header is
		// left half-updated.
		try {
			if (headview_statistics != null) {
				switch (type) {
					case 2:
						ll_headview_choice_question.setVisibility(View.GONE);
						ll_word_problems.setVisibility(View.GONE);
						ll_entirety.setVisibility(View.GONE);
						tv_work_problems_title.setVisibility(View.GONE);
						break;
					case 3:
						// 单个题目
						tv_pullup.setOnClickListener(HomeWorkAnalysisActivity.this);
						tv_pulldown.setOnClickListener(HomeWorkAnalysisActivity.this);
						tv_pulldown_problems.setOnClickListener(HomeWorkAnalysisActivity.this);
						tv_pullup_problems.setOnClickListener(HomeWorkAnalysisActivity.this);
						tv_pullup_problems.setVisibility(View.VISIBLE);
					// Before the analysis response arrives, allWorksList is empty, so this check
					// fails and the method returns.
					if (allWorksList.size() > position) {
						QuLibListEntity qle = allWorksList.get(position);
						if (homeworkType.equals("2")) {
							ll_entirety.setVisibility(View.GONE);
							ll_headview_choice_question.setVisibility(View.GONE);
							ll_word_problems_begin.setVisibility(View.GONE);
							ll_word_problems_end.setVisibility(View.VISIBLE);
							tv_pulldown_problems.setVisibility(View.GONE);
							ll_word_problems.setVisibility(View.VISIBLE);
							tv_work_problems_title.setVisibility(View.VISIBLE);
							ry_work_problems_answer.setVisibility(View.GONE);
							ry_work_analysis_answer.setVisibility(View.GONE);
							if (bodyEntity != null) {
								List<FileListEntity> fileList = bodyEntity.getFileList();
								if (fileList != null) {
									int size = fileList.size();
									if (size > 0) {
										// For two files this builds the attachment label, then
										// "<p>a.doc <br/>b.pdf<p/>", with no break after the last
										// name.
										StringBuffer sb = new StringBuffer();
										sb.append(getString(R.string.attachment)+ "<p>");
										int index = 0;
										for (FileListEntity fileItem : fileList) {
											if (index == bodyEntity.getFileList().size() - 1) {
												sb.append(fileItem.getFileName());
											} else {
												sb.append(fileItem.getFileName() + " <br/>");
											}
											index++;
										}
										sb.append("<p/>");
										String content = sb.toString();
										UrlImageParser titleImageGetter = new UrlImageParser(tv_choice_question_title, this);
										// "<image" tags are renamed to "<img" so Html.fromHtml
										// passes them to the image getter; every later content and
										// option string gets the same rewrite.
										content = content.replace("<image", "<img");
										Spanned titleSpanned = Html.fromHtml( content, titleImageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
										tv_work_problems_title.setText(titleSpanned);
										tv_work_problems_title.setMovementMethod(LinkMovementMethod.getInstance());
									}
								}
							}
						} else {
							ll_headview_choice_question.setVisibility(View.VISIBLE);
							tv_choice_question_title1.setVisibility(View.VISIBLE);
							tv_choice_question_title.setVisibility(View.VISIBLE);
							tv_pullup.setVisibility(View.VISIBLE);
							tv_pulldown.setVisibility(View.VISIBLE);
							tv_pullup_problems.setVisibility(View.VISIBLE);
							tv_pulldown_problems.setVisibility(View.VISIBLE);
							String mSelects = "";
							if ("1".equals(qle.getType())) {
								List<QuLibListEntity.ItemListEntity> itemListEntities = qle.getItemList();
								String content = qle.getContent();
								UrlImageParser titleImageGetter = new UrlImageParser(tv_choice_question_title, this);
								content = content.replace("<image", "<img");
								Spanned titleSpanned = Html.fromHtml(content, titleImageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
								// Numbers the question from its position, so position 2 is shown
								// as "3." followed by the question text.
								Spanned label = Html.fromHtml((position + 1)+ ".&nbsp");
								tv_choice_question_title.setText(TextUtils.concat(label, titleSpanned));
								tv_choice_question_title1.setText(TextUtils.concat(label, titleSpanned));
								tv_choice_question_title.setMovementMethod(LinkMovementMethod.getInstance());
								tv_choice_question_title1.setMovementMethod(LinkMovementMethod.getInstance());
								ll_group.removeAllViews();
								RadioButton singlechoice_btn;
								for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
									View view = LayoutInflater.from(this).inflate(R.layout.work_singlechoice_item, null);
									singlechoice_btn = (RadioButton) view.findViewById(R.id.singlechoice_btn);
									UrlImageParser imageGetter = new UrlImageParser(singlechoice_btn, this);
									String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
									Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
									singlechoice_btn.setId(itemListEntity.getQuestionitemId());
									// The correct option is found by comparing its questionitemId
									// as a string with questlibAnswer; for example, item id 1024
									// matches the answer "1024".
									boolean hasAnswer = (itemListEntity.getQuestionitemId() + "").equals(qle.getQuestlibAnswer());
									singlechoice_btn.setChecked(hasAnswer);
									// Turns the 1-based item index into a letter: 1 gives 'A' and
									// 3 gives 'C'; the correct option's letter is appended to the
									// answer text.
									char labelPos = (char) ((itemListEntity.getItemIndex() + 65) -1);
									if (hasAnswer) {
										mSelects += labelPos;
									}
									Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
									// Options are display-only; each one is disabled after its
									// checked state shows the correct answer.
									singlechoice_btn.setEnabled(false);
									singlechoice_btn.setText(TextUtils.concat(itemLabel, spanned));
									singlechoice_btn.setMovementMethod(LinkMovementMethod.getInstance());
									ll_group.addView(view);
								}
								tv_chose_answer.setText(getString(R.string.right_answer)+ mSelects);
							} else if ("2".equals(qle.getType())) {
								QuLibListEntity mQuLibListEntity = qle;
								List<QuLibListEntity.ItemListEntity> itemListEntities = qle.getItemList();
								String content = mQuLibListEntity.getContent();
								UrlImageParser titleImageGetter = new UrlImageParser(tv_choice_question_title, this);
								content = content.replace("<image", "<img");
								Spanned titleSpanned = Html.fromHtml(content, titleImageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
								Spanned label = Html.fromHtml((position + 1)+ ".&nbsp");
								tv_choice_question_title.setText(TextUtils.concat(label, titleSpanned));
								tv_choice_question_title.setMovementMethod(LinkMovementMethod.getInstance());
								tv_choice_question_title1.setText(TextUtils.concat(label, titleSpanned));
								ll_group.removeAllViews();
								List<CheckBox> checkBoxs = new ArrayList<CheckBox>();
								CheckBox multiechoice_btn;
								for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
									multiechoice_btn = (CheckBox) LayoutInflater.from(this).inflate(R.layout.work_multichoice_item, null);
									UrlImageParser imageGetter = new UrlImageParser(multiechoice_btn, this);
									String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
									Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
									multiechoice_btn.setId(itemListEntity.getQuestionitemId());
									// A multiple-choice answer is a comma-separated list of option
									// ids. For example, "12,14" checks those two items and, when
									// their indexes are 1 and 3, the answer reads "AC".
									String[] asnsers = mQuLibListEntity.getQuestlibAnswer().split(",");
									multiechoice_btn.setChecked(false);
									char labelPos = (char) ((itemListEntity.getItemIndex() + 65) -1);
									for (String answer : asnsers) {
										if ((itemListEntity.getQuestionitemId() + "").equals(answer)) {
											multiechoice_btn.setChecked(true);
											mSelects += labelPos;
										}
									}
									multiechoice_btn.setEnabled(false);
									Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
									multiechoice_btn.setText(TextUtils.concat(itemLabel, spanned));
									multiechoice_btn.setMovementMethod(LinkMovementMethod.getInstance());
									checkBoxs.add(multiechoice_btn);
									ll_group.addView(multiechoice_btn);
								}
								tv_chose_answer.setText(getString(R.string.right_answer) + mSelects);
							} else if ("3".equals(qle.getType())) {
								QuLibListEntity mQuLibListEntity = qle;
								List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity.getItemList();
								String content = mQuLibListEntity.getContent();
								UrlImageParser titleImageGetter = new UrlImageParser(tv_choice_question_title, this);
								content = content.replace("<image", "<img");
								Spanned titleSpanned = Html.fromHtml(content, titleImageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
								Spanned label = Html.fromHtml((position + 1)+ ".&nbsp");
								tv_choice_question_title.setText(TextUtils.concat(label, titleSpanned));
								tv_choice_question_title.setMovementMethod(LinkMovementMethod.getInstance());
								tv_choice_question_title1.setText(TextUtils.concat(label, titleSpanned));
								ll_group.removeAllViews();
								RadioButton judge_btn;
								for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
									View view = LayoutInflater.from(this).inflate(R.layout.work_judge_item, null);
									judge_btn = (RadioButton) view.findViewById(R.id.judge_btn);
									UrlImageParser imageGetter = new UrlImageParser(judge_btn, this);
									String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
									Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
									judge_btn.setId(itemListEntity.getQuestionitemId());
									boolean hasAnswer = (itemListEntity.getQuestionitemId() + "").equals(mQuLibListEntity.getQuestlibAnswer());
									judge_btn.setChecked(hasAnswer);
									judge_btn.setText(spanned);
									judge_btn.setMovementMethod(LinkMovementMethod.getInstance());
									if (hasAnswer) {
										// A judgement option has no letter, so its displayed text
										// becomes the answer; it is also stored in judge_answer
										// for setSelectTopic.
										mSelects = judge_btn.getText().toString();
									}
									judge_btn.setEnabled(false);
									ll_group.addView(view);
								}
								tv_chose_answer.setText(getString(R.string.right_answer)+ mSelects);
								judge_answer=mSelects;
							} else if ("4".equals(qle.getType())) {
								ll_word_problems.setVisibility(View.VISIBLE);
								ll_headview_choice_question.setVisibility(View.GONE);
								ll_word_problems_begin.setVisibility(View.VISIBLE);
								ll_word_problems_end.setVisibility(View.GONE);
								String content = qle.getContent();
								UrlImageParser titleImageGetter = new UrlImageParser(tv_choice_question_title, this);
								// Full-width angle brackets are turned into ASCII ones so that
								// markup typed with them parses as HTML.
								content = content.replace("<image", "<img").replace("＜","<").replace("＞",">");
								Spanned titleSpanned = Html.fromHtml(content, titleImageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
								Spanned label = Html.fromHtml((position + 1)+ ".&nbsp");
								tv_work_problems_title.setText(TextUtils.concat(label, titleSpanned));
								tv_work_problems_title.setMovementMethod(LinkMovementMethod.getInstance());
								tv_work_problems_title1.setText(TextUtils.concat(label, titleSpanned));
								tv_work_problems_title1.setMovementMethod(LinkMovementMethod.getInstance());
								Spanned analysis = Html.fromHtml(qle.getDetailAnalysis());
								if (qle.getItemList().size() > 0) {
									// The reference answer is taken from the first item only; an
									// empty item list leaves the previous text in place.
									tv_work_problems_answer.setText(Html.fromHtml(qle.getItemList().get(0).getAnswer()));
								}
								tv_work_problems_analysis.setText(analysis);
							} else if ("5".equals(qle.getType())) {
								ll_word_problems.setVisibility(View.VISIBLE);
								ll_headview_choice_question.setVisibility(View.GONE);
								ll_word_problems_begin.setVisibility(View.VISIBLE);
								ll_word_problems_end.setVisibility(View.GONE);
								tv_pullup_problems.setVisibility(View.VISIBLE);
								tv_pulldown_problems.setVisibility(View.GONE);
								String content = qle.getContent();
								UrlImageParser titleImageGetter = new UrlImageParser(tv_choice_question_title, this);
								content = content.replace("<image", "<img").replace("＜","<").replace("＞",">");
								Spanned titleSpanned = Html.fromHtml(content, titleImageGetter, new ImgTagHandler(HomeWorkAnalysisActivity.this));
								Spanned label = Html.fromHtml((position + 1)+ ".&nbsp");
								tv_work_problems_title.setText(TextUtils.concat(label, titleSpanned));
								tv_work_problems_title.setMovementMethod(LinkMovementMethod.getInstance());
								tv_work_problems_title.setText(TextUtils.concat(label, titleSpanned));
								tv_work_problems_title1.setText(TextUtils.concat(label, titleSpanned));
								tv_work_problems_title1.setMovementMethod(LinkMovementMethod.getInstance());

								tv_pullup_problems.setVisibility(View.VISIBLE);
								Spanned analysis = Html.fromHtml(qle.getDetailAnalysis());
								if (qle.getItemList().size() > 0) {
									tv_work_problems_answer.setText(Html.fromHtml(qle.getItemList().get(0).getAnswer()));
								}
								tv_work_problems_analysis.setText(analysis);
							}
						}
					} else {
						return;
					}
					break;
					default:
						break;
				}
				// A fresh one-shot listener is added on every call that reaches this point. It
				// removes itself on the first layout pass, records the group's height and
				// collapses the group, so each redrawn header starts collapsed.
				ViewTreeObserver vto = ll_choise_group.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						HomeWorkAnalysisActivity.this.ll_choise_group.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						explanHeight = HomeWorkAnalysisActivity.this.ll_choise_group.getMeasuredHeight();
						HomeWorkAnalysisActivity.this.ll_choise_group.setVisibility(View.GONE);
					}
				});
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

		/**
		 * The filter label opens the popup only when it is not already showing. tv_pullup and
		 * tv_pulldown toggle the choice list through setExplaned. The "problems" pair shows or
		 * hides the answer-and-analysis section.
		 */
		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.txt_filter_name) {
				if (popupWindow != null && !popupWindow.isShowing()) {
					popupWindow.showAsDropDown(txt_filter_name);
				}

			} else if (i == R.id.tv_pullup) {
				setExplaned(true);

			} else if (i == R.id.tv_pulldown) {
				setExplaned(false);

			} else if (i == R.id.tv_pullup_problems) {
				ll_word_problems_end.setVisibility(View.VISIBLE);
				tv_pullup_problems.setVisibility(View.GONE);
				tv_pulldown_problems.setVisibility(View.VISIBLE);
			} else if (i == R.id.tv_pulldown_problems) {
				ll_word_problems_end.setVisibility(View.GONE);
				ll_word_problems_begin.setVisibility(View.VISIBLE);
				tv_pullup_problems.setVisibility(View.VISIBLE);
				tv_pulldown_problems.setVisibility(View.GONE);
			} else if (i == R.id.more_achievement) {// 更多分析
				// The target class is resolved by name at runtime; if it cannot be found, the
				// exception is printed and no screen opens. Subject and class ids are sent as
				// empty strings, and the stage id comes from the stored "VALUE_STAGE_ID" value,
				// defaulting to "0".
				try {
					Intent intent = new Intent(HomeWorkAnalysisActivity.this,
							Class.forName("com.talletia.knowledgemap.ui.ScoreAnalyzeActivity"));
					intent.putExtra("INTENT_SUNJECT_ID", "");
					intent.putExtra("INTENT_CLASS_ID", "");
					intent.putExtra("VALUE_STAGE_ID",
							Integer.parseInt(Remember.getString("VALUE_STAGE_ID", "0")));
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

		}
		/**
		 * Expanding shows ll_choise_group and hides the short title copy and the expand label;
		 * collapsing reverses all three. isExplaned records the result.
		 */
		protected void setExplaned(boolean isExplanation) {
			if (isExplanation) {
				tv_pullup.setVisibility(View.GONE);
				ll_choise_group.setVisibility(View.VISIBLE);
				tv_choice_question_title1.setVisibility(View.GONE);
				isExplaned = true;
			} else {
				tv_choice_question_title1.setVisibility(View.VISIBLE);
				ll_choise_group.setVisibility(View.GONE);
				tv_pullup.setVisibility(View.VISIBLE);
				isExplaned = false;
			}
		}


	/**
	 * Resets allWorksList to an empty list before the request so that header code sees size 0
	 * rather than null, then shows the loading dialog. The dialog is hidden on both success and
	 * error; a response that is not successful leaves the list empty and bodyEntity unchanged.
	 */
	protected void loadHomeWorkAnalysisData() {
		allWorksList = new ArrayList<QuLibListEntity>();
		showDialogLoading();
		HomeWorkApi.build().queryHomeWorkAnalysisInfo(homeworkId,
				new ApiListener<TeacherPreviewData>(HomeWorkAnalysisActivity.this) {
					@Override
					public void onSuccess(TeacherPreviewData result) {
						if (result.isSuccess() ){
							bodyEntity = result;
							allWorksList = bodyEntity.getQuLibList();
						}
						hideProgressDialog();
					}

					@Override
					public void onError(VolleyError error) {
						hideProgressDialog();

					}
				});
	}
}
