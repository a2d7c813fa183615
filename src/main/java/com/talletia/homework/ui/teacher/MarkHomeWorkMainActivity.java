/*
 * Runs the teacher's per-student marking screen for one test (testId from the intent). onResume
 * fetches the students still awaiting marking, selects the first one and loads that student's
 * report. The report is split into objective items, which open a read-only detail screen, and
 * subjective items, which open MarkHomeWorkActivity. Submitting reads the marks saved locally in
 * TeaCheckInfo records and starts CommitTeacherWorkService for the selected student, then moves
 * on. mStudentId, studentDatas and subjectList are shared by the load, mark and submit paths and
 * always refer to the selected student.
 */
package com.talletia.homework.ui.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HomeworkReportInfo.StuTestListEntity;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.entity.UnMarkedStudentsEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.service.CommitTeacherWorkService;
import com.talletia.homework.ui.ViewExerciseDetailActivity;
import com.talletia.homework.ui.adapter.MyWorkObjResultAdapter;
import com.talletia.homework.ui.adapter.MyWorkSubResultAdapter;
import com.talletia.homework.ui.adapter.StudentListAdapter;
import com.talletia.homework.ui.view.MyListView;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the item-click listener for the student list and the click listener for both toolbar
 * buttons.
 */
public class MarkHomeWorkMainActivity extends BaseActivity implements
		OnItemClickListener, OnClickListener {
	private static final String TAG = MarkHomeWorkMainActivity.class
			.getSimpleName();
	private Button btnByTest;

	/**
	 * Assigned at the end of onCreate, so it holds the most recently created screen.
	 */
	public static MarkHomeWorkMainActivity instance;

	/**
	 * Read once from the intent and passed to every API call, DB query and launched screen.
	 */
	String testId;

	String homeworkId;

	String homeworkName;

	private boolean isPicWork;

	LoadFrameLayout load_layout_student;

	LoadFrameLayout load_layout_works;

	TextView tv_student_num;
	ListView lv_student;
	/**
	 * Replaced by the server list on each student query; sent whole to MarkHomeWorkActivity, and
	 * markNextStudent removes the current student from it.
	 */
	ArrayList<StudentEntity> studentDatas = new ArrayList<StudentEntity>();
	StudentListAdapter studentAdapter;

	TextView tv_homeworkName;
	TextView tv_homeworkNum;

	// 主观题
	MyListView lv_subject_works;
	MyWorkSubResultAdapter subjectWorksAdapter;

	String mStudentName;
	MyListView lv_object_works;
	MyWorkObjResultAdapter objectWorksAdapter;
	/**
	 * Both lists are cleared and refilled each time a student's report is shown.
	 */
	List<StuTestListEntity> objectList = new ArrayList<StuTestListEntity>();
	List<StuTestListEntity> subjectList = new ArrayList<StuTestListEntity>();

	String mStudentId;
	int currentPos = 0;
	TaskBaseInfoEntity taskBaseInfo;

	/**
	 * Reset when a report is shown and incremented in parseData for items it treats as already
	 * marked.
	 */
	private int markedCount = 0;

	Button btn_submit;

	/**
	 * Set when a subjective item is opened, so getTeaCheckImgInfoId uses the last opened question.
	 */
	String questlibId;
	/**
	 * Separates the result of the by-test marking screen from request code 10 in onActivityResult.
	 */
	private int MarkHomeWorkByTestActivityCode = 202;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mark_homework_main_layout);
		// initView must run before bindEvents and initValues, because those use the views it
		// finds, including btn_submit found in initToolbar.
		initView();
		bindEvents();
		initValues();
		instance = this;

	}

	@SuppressWarnings("deprecation")
	public void initView() {
		// Also finds btn_submit and btnByTest, so bindEvents can attach listeners to them.
		initToolbar();
		load_layout_student = (LoadFrameLayout) findViewById(R.id.load_layout_student);
		load_layout_works = (LoadFrameLayout) findViewById(R.id.load_layout_works);
		tv_student_num = (TextView) findViewById(R.id.tv_student_num);
		lv_student = (ListView) findViewById(R.id.lv_student);
		lv_subject_works = (MyListView) findViewById(R.id.lv_subject_works);
		lv_object_works = (MyListView) findViewById(R.id.lv_object_works);
	}

	Toolbar toolbar;

	@SuppressWarnings("deprecation")
	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setSubtitleTextColor(Color.parseColor("#ecf0f1"));
		toolbar.setTitle(getIntent().getStringExtra("className"));
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable upArrow = getResources().getDrawable(
				R.drawable.btn_topbar_back_def);
		upArrow.setColorFilter(getResources().getColor(android.R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		toolbar.setNavigationOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		btn_submit = (Button) findViewById(R.id.btn_submit);
		// Stays hidden until parseData finds a locally saved score for one of the shown questions.
		btn_submit.setVisibility(View.GONE);
		btnByTest = (Button) findViewById(R.id.btn_by_test);
		btnByTest.setOnClickListener(this);

	}

	public void bindEvents() {
		lv_student.setOnItemClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	public void initValues() {
		testId = getIntent().getStringExtra("testId");
		homeworkId = getIntent().getStringExtra("homeworkId");
		homeworkName = getIntent().getStringExtra("homeworkName");
		// Only forwarded to the two marking screens this activity opens.
		isPicWork = getIntent().getBooleanExtra("isPicWork", false);
		View subjectTableHeader = LayoutInflater.from(this).inflate(
				R.layout.works_subject_head_layout, null);
		tv_homeworkName = (TextView) subjectTableHeader
				.findViewById(R.id.tv_homeworkName);
		tv_homeworkNum = (TextView) subjectTableHeader
				.findViewById(R.id.tv_homeworkNum);
		// The header sits at position 0 of the subjective list and holds the homework name and
		// question count filled in by showStudentHomeWorks.
		lv_subject_works.addHeaderView(subjectTableHeader);

		View objectTableHeader = LayoutInflater.from(this).inflate(
				R.layout.works_object_head_layout, null);
		// This header shifts every objective row down by one, which the objective click handler
		// undoes.
		lv_object_works.addHeaderView(objectTableHeader);
		studentAdapter = new StudentListAdapter(this, studentDatas);
		lv_student.setAdapter(studentAdapter);

	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the list drops students marked elsewhere;
		// onActivityResult also calls onResume directly to force a reload.
		loadUnMarkedStudents(testId);
		super.onResume();
	}

	/**
	 * 加载待批改学生列表
	 * 
	 * @param testId
	 */
	private void loadUnMarkedStudents(String testId) {
		// Without a network connection only the network view is shown and no request is sent.
		if (!NetUtils.isNetworkAvailable(this)) {
			load_layout_student.showNetWorkView();
			return;
		}
		load_layout_student.showLoadingView();
		HomeWorkApi
				.build()
				.queryStudentsUnMarked(
						testId,
						"",
						"1",
						"1000",
						new ApiListener<HttpHeadEntity<UnMarkedStudentsEntity>>(
								this) {
							@Override
							public void onSuccess(
									HttpHeadEntity<UnMarkedStudentsEntity> result) {
								load_layout_student.showContentView();
								// getData() is dereferenced without a check, unlike
								// getTaskStudent().
								TaskStudentEntity task_student_entity = result
										.getData().getTaskStudent();
								// A missing student block means nothing is left to mark, so the
								// screen shows a toast and closes.
								if (task_student_entity != null) {
									onQueryStudentsSuccess(task_student_entity);
								} else {
									load_layout_student.showEmptyView();
									ToastUtils
											.showStringShort(
													MarkHomeWorkMainActivity.this.getApplicationContext(),
													R.string.no_homework_txt5);
									MarkHomeWorkMainActivity.this.finish();
								}
								// taskBaseInfo keeps its previous value when the response omits
								// it.
								if (result.getData().getTaskBaseInfo() != null) {
									taskBaseInfo = result.getData()
											.getTaskBaseInfo();
								}

							}

							@Override
							public void onError(VolleyError error) {
								load_layout_student.showErrorView();
								// Closes any progress dialog left open.
								onQueryStudentsFailed();
								super.onError(error);
							}
						});
	}

	/**
	 * 查看学生列表成功返回学生列表
	 * 
	 * @param taskStudentEntity
	 */
	private void onQueryStudentsSuccess(TaskStudentEntity taskStudentEntity) {
		if (taskStudentEntity != null) {
			if (studentDatas != null) {
				studentDatas.clear();
			}
			ArrayList<StudentEntity> stuList = taskStudentEntity
					.getTaskStudentList();
			// The count text is formatted with the list size, for example 5 when five students
			// wait; an empty list closes the screen just as a missing block does.
			if (stuList != null && stuList.size() > 0) {
				tv_student_num.setText(String.format(
						getString(R.string.students_to_marking),
						stuList.size()));
				// The first student is flagged before reaching the adapter, so the highlight
				// matches the report that loadFirstStudentHomeWork loads.
				stuList.get(0).setSelected(true);
				studentDatas = stuList;

				studentAdapter.setList(stuList);
				loadFirstStudentHomeWork();

			} else {
				tv_student_num.setText(String.format(
						getString(R.string.students_to_marking), 0));
				ToastUtils.showStringShort(getApplicationContext(),
						R.string.no_homework_txt5);
				finish();

			}
		}
	}

	/**
	 * 初始状态默认加载第一个学生的作业
	 */
	private void loadFirstStudentHomeWork() {
		// Always loads adapter row 0; any exception, such as no row existing, is printed and the
		// load is skipped.
		try {
			studentAdapter.setItemSelected(0);
			mStudentId = studentAdapter.getItem(0).getUserId();
			mStudentName = studentAdapter.getItem(0).getUserName();
			loadStudentHomework(mStudentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onQueryStudentsFailed() {
		hideProgressDialog();
	}

	/**
	 * 点击学生列表加载对应的学生作业
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Updates the selected student before loading, so a later submit or question click acts on
		// this student.
		currentPos = position;
		studentAdapter.setItemSelected(position);
		StudentEntity stu = studentAdapter.getItem(position);
		mStudentId = stu.getUserId();
		mStudentName = stu.getUserName();
		loadStudentHomework(stu.getUserId());
	}

	/**
	 * studentId is final because the callback passes it on to showStudentHomeWorks for the
	 * in-submission DB filter.
	 */
	private void loadStudentHomework(final String studentId) {
		if (!NetUtils.isNetworkAvailable(this)) {
			load_layout_works.showNetWorkView();
			return;
		}
		load_layout_works.showLoadingView();
		HomeWorkApi
				.build()
				.queryStudentHomeWorkReport(
						testId,
						studentId,
						new ApiListener<HttpHeadEntity<HomeworkReportInfo>>(
								this) {
							@Override
							public void onSuccess(
									HttpHeadEntity<HomeworkReportInfo> result) {
								// A null response shows the empty view, and the previous student's
								// lists stay in place.
								if (result != null) {
									HomeworkReportInfo report = result.getData();
									load_layout_works.showContentView();
									showStudentHomeWorks(studentId, report);
								} else {
									load_layout_works.showEmptyView();
								}

							}

							@Override
							public void onError(VolleyError error) {
								super.onError(error);
								load_layout_works.showErrorView();
							}
						});
	}

	/**
	 * 显示学生对应的作业数据
	 * 
	 * @param studentId
	 * @param report
	 */
	private void showStudentHomeWorks(final String studentId,
			HomeworkReportInfo report) {
		// Requires at least one question; otherwise the works panel shows its empty view.
		if (report != null && report.getStuTestList() != null
				&& report.getStuTestList().size() >= 1) {
			markedCount = 0;
			objectList.clear();
			
			subjectList.clear();

			for (StuTestListEntity questionListsEntity : report
					.getStuTestList()) {
				// Types 1, 2, 3, 7 and 8 always go to the objective list. Types 4, 5 and 6 go
				// through parseData into the subjective list only when their status is empty or
				// "2", and any other type is dropped. For example, a type "5" item with status "1"
				// ends up in neither list.
				if ("1".equals(questionListsEntity.getType())) {
					objectList.add(questionListsEntity);
				} else if ("2".equals(questionListsEntity.getType())) {
					objectList.add(questionListsEntity);

				} else if ("3".equals(questionListsEntity.getType())) {
					objectList.add(questionListsEntity);

				} else if ("4".equals(questionListsEntity.getType())) {
					if (NotEmpty.isEmpty(questionListsEntity.getStatus())
							|| questionListsEntity.getStatus().equals("2")) {
						subjectList.add(parseData(questionListsEntity));
					}
				} else if ("5".equals(questionListsEntity.getType())) {
					if (NotEmpty.isEmpty(questionListsEntity.getStatus())
							|| questionListsEntity.getStatus().equals("2")) {
						subjectList.add(parseData(questionListsEntity));
					}
				} else if ("6".equals(questionListsEntity.getType())) {
					if (NotEmpty.isEmpty(questionListsEntity.getStatus())
							|| questionListsEntity.getStatus().equals("2")) {
						subjectList.add(parseData(questionListsEntity));
					}
				} else if ("7".equals(questionListsEntity.getType())) {
				objectList.add(questionListsEntity);

				} else if ("8".equals(questionListsEntity.getType())) {
					objectList.add(questionListsEntity);

				}
			}

			tv_homeworkName.setText(report.getHomeworkName());
	        int workNum = subjectList.size();
	        // The count is wrapped in a coloured font tag padded with non-breaking spaces. For 3
	        // questions this gives "<font color='#26b471'>&nbsp;3&nbsp;</font>", which is inserted
	        // into total_title. The count is taken before questions still in submission are
	        // removed below.
	        String count = "<font color='#26b471'>&nbsp;" + workNum
	                + "&nbsp;</font>";
	        tv_homeworkNum.setText(Html.fromHtml(String.format(
	                getString(R.string.total_title), count)));
			if (subjectList.size() > 0) {

				// 移除已在提交中的主观题
				TeaCheckInfoDao mTeaCheckInfoDao = WorkDBManager.newSession()
						.getTeaCheckInfoDao();
				String userId = Remember.getString("userId", "");
				// Finds this teacher's saved marks for this student and test that are still being
				// submitted, so those questions can be hidden from re-marking.
				List<TeaCheckInfo> teacheckList = mTeaCheckInfoDao
						.queryTeaCheckInfoListInSubmiting(userId, studentId,
								testId, null);

				if (teacheckList != null && teacheckList.size() > 0) {

					// After a removal, i-- makes the loop recheck the same index, which now holds
					// the next element. For [A,B,C] with B matching at i=1, C shifts to index 1, i
					// becomes 0 and the loop increment returns to 1. The break stops at the first
					// matching record.
					for (int i = 0; i < subjectList.size(); i++) {
						StuTestListEntity se = subjectList.get(i);
						for (int j = 0; j < teacheckList.size(); j++) {
							if (se.getQuestlibId().equals(
									teacheckList.get(j).getQuestlibId())) {
								subjectList.remove(i);
								i--;
								break;
							}
						}
					}
				}

				// A new adapter is built for each report, over the filtered list that
				// clickCheckResult indexes into.
				subjectWorksAdapter = new MyWorkSubResultAdapter(this,
						subjectList, new SubjectWorkListListener());
				subjectWorksAdapter.setIsRightAns(true);
				lv_subject_works.setAdapter(subjectWorksAdapter);

			} else {
				load_layout_works.showEmptyView();
			}

			if (objectList.size() > 0) {
				objectWorksAdapter = new MyWorkObjResultAdapter(this,
						objectList);
				lv_object_works.setAdapter(objectWorksAdapter);
				lv_object_works
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								// Row positions include the header, so position 1 maps to
								// objectList[0]; the header row at 0 and any out-of-range rows are
								// ignored.
								if (objectList != null && position >= 1
										&& position <= objectList.size()) {
									// This local testId, read from the clicked item, shadows the
									// field and is the one passed to the detail screen.
									String testId = String
											.valueOf(objectList.get(
													position - 1).getTestId());
									lookExerciseDetail(mStudentId, testId,
											position - 1);
								}
							}
						});
			}

		} else {
			load_layout_works.showEmptyView();
		}
	}

	// 主观作业批改监听
	class SubjectWorkListListener implements
			MyWorkSubResultAdapter.CallBackListener {

		@Override
		public void clickTitle(String questionId) {

		}

		@Override
		public void clickCheckResult(int position) {
			// position indexes subjectList after in-submission items are removed, which is the
			// same list the adapter shows.
			StuTestListEntity item = subjectList.get(position);
			questlibId = item.getQuestlibId();
			Intent intent = new Intent();
			intent.setClass(MarkHomeWorkMainActivity.this,
					MarkHomeWorkActivity.class);
			intent.putExtra("homeworkId", homeworkId);
			intent.putExtra("testId", testId);
			intent.putExtra("studentId", mStudentId);
			intent.putExtra("studentName", mStudentName);
			intent.putExtra("questlibId", questlibId);
			intent.putExtra("eIndex", position);
			intent.putParcelableArrayListExtra("studentIds", studentDatas);
			intent.putExtra("isPicWork", isPicWork);
			// Request code 10 is not 202, so a RESULT_OK return takes the else branch in
			// onActivityResult and closes this screen.
			startActivityForResult(intent, 10);

		}

	}

	// 查看客观题作业
	protected void lookExerciseDetail(String studentId, String testId, int pos) {
		Intent intent = new Intent();
		intent.setClass(this, ViewExerciseDetailActivity.class);
		intent.putExtra("studentId", studentId);
		intent.putExtra("INTENT_TEST_ID", testId);
		intent.putExtra("INTENT_EXERCISES_INDEX", pos);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Code 202 with data reloads the students only when
		// isNeedRefrshData is true; any other OK result, or 202 without data, shows the empty view
		// and closes the screen.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == MarkHomeWorkByTestActivityCode && data != null) {
				// 从作业批改返回过来
				boolean isNeedRefrshData = data.getBooleanExtra(
						"isNeedRefrshData", false);
				if (isNeedRefrshData) {
					onResume();
				}
			} else {
				load_layout_works.showEmptyView();
				finish();
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_submit) {
			 submitMarkResult();
		} else if (id == R.id.btn_by_test) {
			Intent intent = new Intent();
			intent.setClass(MarkHomeWorkMainActivity.this,
					MarkHomeWorkByTestActivity.class);
			intent.putExtra("testId", testId);
			intent.putExtra("homeworkName", homeworkName);
			intent.putExtra("homeworkType", "1");
			intent.putExtra("isPicWork", isPicWork);
			// The by-test screen is launched for a result, and then this activity finishes
			// straight away.
			startActivityForResult(intent, MarkHomeWorkByTestActivityCode);
			finish();
		}

	}
	/**
	 * The dialog is hidden as soon as doSubmitMarkResult2 returns, since that method only queries
	 * the DB and starts a service.
	 */
	private void submitMarkResult() {
		showDialogLoading(R.string.loading_submit);
		if (!TextUtils.isEmpty(mStudentId)) {
		doSubmitMarkResult2(mStudentId);
		hideProgressDialog();
		} else {
			hideProgressDialog();
			// With no selected student, the button is re-enabled and an error toast is shown.
			btn_submit.setEnabled(true);
			ToastUtils.showStringShort(this, R.string.submit_student_id_error);
		}

	}

	/**
	 * 获取数据库主键checkImgInfoId
	 * 
	 * @param student_Id
	 * @return
	 */
	public String getTeaCheckImgInfoId(String student_Id,
			TeaCheckInfo mTeaCheckInfo) {
		// The key joins the parts with no separators: userId "u1", testId "t2", student "s3",
		// questlibId "q4" and detail "d5" give "u1t2s3q4d5". questlibId comes from the field, not
		// from the record.
		String user_id = Remember.getString("userId", "");
		StringBuilder sb = new StringBuilder();
		sb.append(user_id);
		sb.append(testId);
		sb.append(student_Id);
		sb.append(questlibId);
		sb.append(mTeaCheckInfo.getTestDetailId());
		return sb.toString();
	}
	private void markNextStudent() {
		// With at most one student left, the one just submitted was the last, so the screen closes
		// with the all-marked toast.
		if (studentDatas.size() <= 1) {
			finish();
			ToastUtils.showStringShort(this, R.string.all_marked);// 全部批改完毕了
		} else {
			// Removes every entry whose id equals mStudentId, then loads whichever student is now
			// at row 0.
			Iterator<StudentEntity> iter = studentDatas.iterator();
			while (iter.hasNext()) {
				StudentEntity stu = iter.next();
				if (stu.getUserId().equals(mStudentId)) {
					iter.remove();
				}
			}
			loadFirstStudentHomeWork();
			studentAdapter.notifyDataSetChanged();
		}

	}

	private HomeworkReportInfo.StuTestListEntity parseData(
			HomeworkReportInfo.StuTestListEntity questionListsEntity) {

		// The student's answer is parsed once, and its text, picture count and link count are
		// stored on the entity for the adapter.
		List<DisplayableItem> item_results = AnsResultUtils
				.getAnsItems(questionListsEntity.getStudentAnswer());

		questionListsEntity.setQuesStudentTxt(AnsResultUtils
				.getTextString(item_results));
		questionListsEntity.setQuesStudentImgNum(AnsResultUtils
				.getPicNum(item_results));
		questionListsEntity.quesStudentUrlLinkNum = AnsResultUtils
				.getLinkUrlNum(item_results);

		// Items whose status is not "1" (including empty) take their teacher data from the locally
		// saved mark; status "1" items take it from the server postil and count as marked.
		if (NotEmpty.isEmpty(questionListsEntity.getStatus())
				|| !questionListsEntity.getStatus().equals("1")) {
			TeaCheckInfo mTea = getDbTeaCheckInfo(mStudentId,
					questionListsEntity.getQuestlibId(),
					questionListsEntity.getTestDetailId());
			if (mTea != null) {
				// Any saved score other than -1.0 reveals the submit button; it is never hidden
				// again within this screen.
				if (mTea.getStudentScore().floatValue() != -1.0F) {
					btn_submit.setVisibility(View.VISIBLE);
				}
			}
			if (mTea != null) {
				// The saved score and the teacher's picture and voice counts replace the server
				// values for display.
				questionListsEntity.setStudentScore(mTea.getStudentScore());
				List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(mTea
						.getWorkAnswer());
				questionListsEntity.setQuesTeacherImgNum(AnsResultUtils
						.getPicNum(items2));
				questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils
						.getVoiceNum(items2));
			}

		} else {
			List<DisplayableItem> items2 = AnsResultUtils
					.getAnsItems(questionListsEntity.getPostil());
			questionListsEntity.setQuesTeacherImgNum(AnsResultUtils
					.getPicNum(items2));
			questionListsEntity.setQuesTeacherVoiceNum(AnsResultUtils
					.getVoiceNum(items2));

			markedCount++;
		}

		return questionListsEntity;
	}

	/**
	 * The DAO takes its arguments in the order user, test, test detail, questlib, student, which
	 * differs from this method's parameter order.
	 */
	private TeaCheckInfo getDbTeaCheckInfo(String studentId,
			String questlibId, String test_detail_id) {
		String user_id = Remember.getString("userId", "");
		TeaCheckInfoDao mTeaCheckInfoDao = WorkDBManager.newSession()
				.getTeaCheckInfoDao();
		return mTeaCheckInfoDao.queryTeaCheckInfo(user_id, testId,
				test_detail_id, questlibId, studentId);
	}
	private void doSubmitMarkResult2(String studentId) {
		// 先判断有没有批改 要上传的数据
		String userId = Remember.getString("userId", "");
		TeaCheckInfoDao mTeaCheckInfoDao = WorkDBManager.newSession()
				.getTeaCheckInfoDao();
	
		// Collects this teacher's saved marks for the student that are ready to upload.
		List<TeaCheckInfo> mTeas = mTeaCheckInfoDao
				.queryTeaCheckInfoListForSubmitByStudentId(userId,
						testId, studentId);
		if (mTeas != null && mTeas.size() != 0) {
			// The upload runs in CommitTeacherWorkService; this screen only reports how many
			// records were queued.
			Intent workIntent = new Intent(this,
					CommitTeacherWorkService.class);
			workIntent.putExtra("testId", testId);
			workIntent.putExtra("testType", "1");

			workIntent.putExtra("studentId",
					studentId);
			startService(workIntent);
			String bgsub = String.format(
					getString(R.string.submit_background_toast), mTeas.size());
			ToastUtils.showStringLong(this, bgsub);// 提交成功后台上传 toast
			btn_submit.setEnabled(true);
			// When at least as many records are queued as subjective questions are shown, the
			// student counts as done and is removed; for example, 3 records for 3 questions move
			// on, while 2 for 3 reload row 0.
			if (mTeas.size() >= subjectList.size()) {
				
		      markNextStudent();
			} else {
				loadFirstStudentHomeWork();
			}

		
		} else {
			// With nothing saved locally, a toast is shown and no service is started.
			ToastUtils.showStringShort(this,
					R.string.submit_student_uncheck2);

		}

	}

}
