/*
 * Shows a teacher the students who still have unmarked work for one test and lets the teacher open
 * one student's submitted files for marking. On start it fetches the unmarked student list,
 * selects the first entry and loads that student's report into a one-row results list. For
 * unmarked work, that row is merged with any draft mark kept in the local database. Tapping the
 * row opens the marking screen or the analysis screen, and onRestart reloads both lists on return.
 * Submitting reads the drafts and their handwriting images from the database off the main thread,
 * uploads the images, posts a JSON body and then moves on to the next student.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AttachmentFileEntity;
import com.talletia.homework.api.entity.CommonItem;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.FileReportData;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.entity.UnMarkedStudentsEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.SubmitData;
import com.talletia.homework.ui.adapter.AdjunctWorkResultAdapter;
import com.talletia.homework.ui.adapter.StudentListAdapter;
import com.talletia.homework.ui.view.MyListView;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ImageUploadUtil;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarkAdjunctHWMainActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Log tag, used only by the image upload callbacks.
     */
    private static final String TAG = MarkAdjunctHWMainActivity.class
            .getSimpleName();

    /**
     * Wraps the student list and switches between its loading, network, error, empty and content
     * states.
     */
    LoadFrameLayout load_layout_student;

    /**
     * Wraps the results pane for the selected student, with the same set of states as the student
     * list.
     */
    LoadFrameLayout load_layout_works;
    TextView tv_student_num;

    TextView tv_homeworkName, tv_homeworkNum;
    Button btn_submit, btn_by_test;
    ListView lv_student;
    MyListView lv_subject_works, lv_object_works;
    StudentListAdapter studentAdapter;
    /**
     * The student list behind the adapter. onQueryStudentsSuccess replaces this reference with the
     * list from each response, and markNextStudent removes submitted students from it.
     */
    ArrayList<StudentEntity> studentDatas = new ArrayList<StudentEntity>();
    AdjunctWorkResultAdapter subjectWorksAdapter;
    /**
     * Rows for the results list. showStudentHomeWorks clears it and adds exactly one row per load,
     * so its size is 0 or 1.
     */
    List<HomeworkReportInfo.StuTestListEntity> subjectList = new ArrayList<HomeworkReportInfo.StuTestListEntity>();
    /**
     * Last tapped row of the student list; it is only written here.
     */
    int currentPos = 0;
    Toolbar toolbar;
    /**
     * testId and homeworkId come from the launching intent. questlibId is set only when an
     * unmarked row is tapped, and it later becomes part of the image lookup key.
     */
    String testId, questlibId, homeworkId, homeworkName;
    /**
     * Kept from the last student query that returned one; it gives the subject name for the
     * analysis screen.
     */
    TaskBaseInfoEntity taskBaseInfo;
    /**
     * 当前选中的学生编号，学生姓名
     */
    String mStudentId, mStudentName;
    /**
     * Read from the intent and only forwarded to the mark-by-test screen.
     */
    private boolean isPicWork; // 是否含有图片的作业
    /**
     * Set to 0 or 1 for the shown student: 1 when their single row is already marked.
     * submitToServer subtracts it from the row count.
     */
    private int markedCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mark_adjunct_homework_main_layout);
        // Order matters here. initView finds btn_submit (inside initToolbar), bindEvents attaches
        // listeners to the views it found, and initValues needs those views to add headers and
        // start loading.
        initView();
        bindEvents();
        initValues();
    }

    /**
     * Looks up the views this class keeps. The subject-table header views are found later, in
     * initValues, because they live in an inflated header rather than in the content layout.
     */
    public void initView() {
        initToolbar();
        load_layout_student = (LoadFrameLayout) findViewById(R.id.load_layout_student);
        load_layout_works = (LoadFrameLayout) findViewById(R.id.load_layout_works);
        tv_student_num = (TextView) findViewById(R.id.tv_student_num);
        lv_student = (ListView) findViewById(R.id.lv_student);
        lv_subject_works = (MyListView) findViewById(R.id.lv_subject_works);
        lv_object_works = (MyListView) findViewById(R.id.lv_object_works);
        btn_by_test = (Button) findViewById(R.id.btn_by_test);
    }

    /**
     * Sets the title from the "className" extra, tints the back arrow white with SRC_ATOP, and
     * makes the back arrow close the screen. The submit button starts hidden; only
     * getDbTeaCheckInfo makes it visible, once a stored draft has a score.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(Color.parseColor("#ecf0f1"));
        toolbar.setTitle(getIntent().getStringExtra("className"));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(
                R.drawable.btn_topbar_back_def);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white),
                PorterDuff.Mode.SRC_ATOP);
        supportActionBar.setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.GONE);

    }

    public void bindEvents() {
        lv_student.setOnItemClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_by_test.setOnClickListener(this);
    }

    /**
     * Reads the test and homework extras, then adds the table headers to both result lists. This
     * happens before the subject list gets any adapter, which only arrives in
     * showStudentHomeWorks. Finally it starts the student query, whose success path loads the
     * first student's work.
     */
    public void initValues() {
        isPicWork = getIntent().getBooleanExtra("isPicWork", false);
        testId = getIntent().getStringExtra("testId");
        homeworkId = getIntent().getStringExtra("homeworkId");
        homeworkName = getIntent().getStringExtra("homeworkName");
        View subjectTableHeader = LayoutInflater.from(this).inflate(
                R.layout.works_subject_head_layout, null);
        tv_homeworkName = (TextView) subjectTableHeader
                .findViewById(R.id.tv_homeworkName);
        tv_homeworkNum = (TextView) subjectTableHeader
                .findViewById(R.id.tv_homeworkNum);
        lv_subject_works.addHeaderView(subjectTableHeader);
        View objectTableHeader = LayoutInflater.from(this).inflate(
                R.layout.works_object_head_layout, null);
        lv_object_works.addHeaderView(objectTableHeader);

        studentAdapter = new StudentListAdapter(this, studentDatas);
        lv_student.setAdapter(studentAdapter);
        load_layout_student.showLoadingView();
        loadUnMarkedStudents(testId);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Coming back from a marking screen refreshes the student list. That refresh reselects and
     * reloads the first student, and the explicit reload below also refreshes the previously
     * selected student. Only the response whose id still matches mStudentId is drawn.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadUnMarkedStudents(testId);
        if(!TextUtils.isEmpty(mStudentId)){
            loadStudentHomework(mStudentId);
        }
    }
    /**
     * 查询未批改的学生列表
     * @param testId
     */
    private void loadUnMarkedStudents(String testId) {
        // Without a network connection, only the network view is shown and no request is sent.
        if (!NetUtils.isNetworkAvailable(this)) {
            load_layout_student.showNetWorkView();
        } else {
            load_layout_student.showLoadingView();
            HomeWorkApi
                    .build()
                    .queryStudentsUnMarked(testId, "","1","10",
                            new ApiListener<HttpHeadEntity<UnMarkedStudentsEntity>>(this) {

                                @Override
                                public void onSuccess(HttpHeadEntity<UnMarkedStudentsEntity> result) {
                                	// The content view is shown first, so a null task list can
                                	// switch it to the empty view right away. In that case the
                                	// screen closes with a no-homework toast.
                                	load_layout_student.showContentView();
                                    TaskStudentEntity taskStudentEntity = result.getData().getTaskStudent();
                                    if (taskStudentEntity != null) {
                                        onQueryStudentsSuccess(taskStudentEntity);
                                    }else {
                                        load_layout_student.showEmptyView();
                                        finish();
                                        ToastUtils.showStringShort(getApplicationContext(), R.string.no_homework_txt5);
                                    }
                                    // A response without base info keeps the earlier value rather
                                    // than clearing it.
                                    if(result.getData().getTaskBaseInfo() != null){
                                    	taskBaseInfo = result.getData().getTaskBaseInfo();
                                    }
                                }
                                
                                @Override
                                public void onError(VolleyError error) {
                                	// The error view is shown and any progress dialog is hidden
                                	// before the base listener handles the error.
                                	load_layout_student.showErrorView();
                                    onQueryStudentsFailed();
                                    super.onError(error);
                                }
                            });
        }
    }

    /**
     * When a task has students, the count text is set, the first student is flagged as selected,
     * the adapter gets the new list, and that student's work is loaded. An empty or null list sets
     * the count to 0 and closes the screen. The clear() empties the old list object before the
     * field is pointed at the new one.
     */
    private void onQueryStudentsSuccess(TaskStudentEntity taskEntity) {
        if (taskEntity != null) {
            if (studentDatas != null) studentDatas.clear();
            ArrayList<StudentEntity> stuList = taskEntity.getTaskStudentList();
            if (stuList != null && stuList.size() > 0) {
                tv_student_num.setText(String.format(
                        getString(R.string.students_to_marking),
                        stuList.size()));
                stuList.get(0).setSelected(true);
                studentDatas = stuList;
                studentAdapter.setList(studentDatas);
                loadFirstStudentHomeWork();
            } else {
                tv_student_num.setText(String.format(
                        getString(R.string.students_to_marking), 0));
                finish();
            }
        }
    }

    /**
     * Selects row 0 and makes it the current student before the request, so the response passes
     * the id check in loadStudentHomework. If the adapter is empty, getItem(0) throws; the catch
     * prints the error and nothing is loaded.
     */
    private void loadFirstStudentHomeWork() {
        try {
            studentAdapter.setItemSelected(0);
            mStudentId = studentAdapter.getItem(0).getUserId();
            mStudentName = studentAdapter.getItem(0).getUserName();
            loadStudentHomework(mStudentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only hides the progress dialog; the error view has already been shown by the caller.
     */
    private void onQueryStudentsFailed() {
        hideProgressDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // mStudentId changes before the request is sent. Any reply still on its way for the
        // previously selected student will then fail the id check and be dropped.
        currentPos = position;
        studentAdapter.setItemSelected(position);
        StudentEntity stu = studentAdapter.getItem(position);
        mStudentId = stu.getUserId();
        mStudentName = stu.getUserName();
        loadStudentHomework(stu.getUserId());
    }
    /**
     * 加载查询的学生的练习
     * @param studentId
     */
    private void loadStudentHomework(final String studentId) {
        // Unlike the student list, this pane gets no loading view before the request.
        if (!NetUtils.isNetworkAvailable(MarkAdjunctHWMainActivity.this)) {
            load_layout_works.showNetWorkView();
        } else {
            // Both ids go through string conversion, so a null testId or studentId is sent as the
            // text "null".
            HomeWorkApi.build().queryAdjunctHomeWorkReport(String.valueOf(testId), ""+studentId,
            		 new ApiListener<HttpHeadEntity<FileReportData>>(this) {
                        @Override
                        public void onSuccess(HttpHeadEntity<FileReportData> result) {
                            // A non-success response, or one for a student who is no longer
                            // selected, leaves the works pane in whatever state it was already in.
                            if (result.isSuccess() && TextUtils.equals(studentId, mStudentId)) {
                            	FileReportData report = result.getData();
                                if (report != null) {//获取到的数据不为null
                                	// The marked count is reset before each redraw, so it only
                                	// ever reflects the student being shown.
                                	markedCount = 0;
                                    showStudentHomeWorks(report, studentId);
                                    load_layout_works.showContentView();
                                } else {
                                    load_layout_works.showEmptyView();
                                }
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            // The error view replaces whatever the pane showed before, unlike a
                            // failed or stale success response, which leaves it unchanged.
                            load_layout_works.showErrorView();
                        }
                    });
        }
    }

    /**
     * 将查询到的学生的作业，进行显示
     * @param report
     * @param studentId 
     */

    private void showStudentHomeWorks(FileReportData report,String studentId) {
    	//清空list的数据
        subjectList.clear();
        // Builds the single row for this student from the file report.
        HomeworkReportInfo.StuTestListEntity mStuQuesData = new HomeworkReportInfo.StuTestListEntity();
        StringBuilder content = new StringBuilder();
        List<AttachmentFileEntity> fileList = report.getFileRelList();
        // File names are joined with "、". For example, files a.pdf and b.doc give "a.pdf、b.doc".
        // With no files, the no-attachments text is shown instead.
        if(fileList!=null && fileList.size() > 0){
        	for (int i = 0; i < fileList.size(); i++) {
        		String fileName = fileList.get(i).getFileName();
        		if(i == 0){
        			content.append(fileName);
        		}else{
        			content.append("、").append(fileName);
        		}
        	}
        }else{
        	content.append(getString(R.string.no_attachments));
        }
        mStuQuesData.setContent(content.toString());
        mStuQuesData.setStudentAnswer(report.getStudentAnswer());
        // The student's answer is parsed once into display items, from which the text, picture
        // count and link count are all derived.
        List<DisplayableItem> item_results = AnsResultUtils.getAnsItems(report.getStudentAnswer());
        mStuQuesData.setQuesStudentTxt(AnsResultUtils.getTextString(item_results));
        mStuQuesData.setQuesStudentImgNum(AnsResultUtils.getPicNum(item_results));  //设置图片的个数
        mStuQuesData.quesStudentUrlLinkNum = AnsResultUtils.getLinkUrlNum(item_results);
        mStuQuesData.setType(report.getType());
        // This is the server score. For unmarked work it is overwritten just below by the draft
        // score, which is -1 when no draft had been stored yet.
        mStuQuesData.setStudentScore(report.getStudentScore());
        mStuQuesData.setStudentAnswerImgs(report.getStudentAnswerImgs());  //设置附件的图片

        //是否已批改
        if (report.getIscorroect() == 0) {  //未批改
        	// Status "2" marks the row as unmarked, and clickCheckResult uses it to open the
        	// marking screen. The teacher's picture and voice counts come from the local draft's
        	// answer, not from the server.
        	mStuQuesData.setStatus("2");
        	TeaCheckInfo mTea = getDbTeaCheckInfo(studentId,testId);//从数据库中查询出已经保存的学生分数
            mStuQuesData.setStudentScore(mTea.getStudentScore());  //设置分数
        	List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(mTea.getWorkAnswer()); 
            mStuQuesData.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));  //设置老师评语的图片
            mStuQuesData.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));  //设置老师评语的语音

        }else{//已批改
        	// For marked work, the teacher's picture and voice counts come from the server's
        	// postil field.
        	markedCount++;
        	mStuQuesData.setStatus("1");
        	List<DisplayableItem> items2 = AnsResultUtils.getAnsItems(report.getPostil());
        	mStuQuesData.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items2));
        	mStuQuesData.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items2));
        }

        subjectList.add(mStuQuesData);
        homeworkName = report.getHomeworkName();
        tv_homeworkName.setText(homeworkName);
        // workNum is always 1 here, because the list was cleared above and exactly one row was
        // added.
        int workNum = subjectList.size();
        tv_homeworkNum.setText(String.format(getString(R.string.total_title),workNum));
        if (subjectList.size() > 0) {
            // A new adapter is built on every load, which also rebinds the row click callbacks to
            // a fresh listener.
            subjectWorksAdapter = new AdjunctWorkResultAdapter(this,
                    subjectList, new SubjectWorkListListener());
            subjectWorksAdapter.setIsRightAns(true);
            lv_subject_works.setAdapter(subjectWorksAdapter);
        }
    }
    /**
     * 从数据库中查询学生的作业信息
     * @param studentId
     * @param testId
     */
    private TeaCheckInfo getDbTeaCheckInfo(String studentId,String testId) {
        // Finds this teacher's draft for the student and test, keyed by the "userId" preference.
        // If no draft exists, a default one is inserted with an empty answer and score -1, so
        // later submit queries find a row. This runs on the main thread, inside the report
        // callback.
        String user_id = Remember.getString("userId", "");
        TeaCheckInfo mTeaCheckInfo = new TeaCheckInfo();
        mTeaCheckInfo.setStudentId(studentId);
        mTeaCheckInfo.setQuestlibId(questlibId);
        mTeaCheckInfo.setUserId(user_id);
        mTeaCheckInfo.setTestId(testId);
        mTeaCheckInfo.setWorkAnswer("");
        mTeaCheckInfo.setStudentScore(-1f);

        new TeaCheckInfo();
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea = dao.queryTeaCheckInfo(user_id, testId, studentId);
        if (mTea != null) {//如果mTea不为null,那么就可以查询学生的分数
        	mTeaCheckInfo = mTea;
            // A score other than -1 means the teacher has already entered a mark, so submitting
            // becomes possible.
            if (mTea.getStudentScore() != -1) {//提交按钮可见
                btn_submit.setVisibility(View.VISIBLE);
            }
        } else {
            dao.insert(mTeaCheckInfo);
        }
        return mTeaCheckInfo;
    }

    /**
     * Handles taps on the result row: unmarked rows go to marking, and all other rows go to the
     * class analysis screen.
     */
    class SubjectWorkListListener implements AdjunctWorkResultAdapter.CallBackListener {

        @Override
        public void clickTitle(String questlibId) {
        }

        @Override
        public void clickCheckResult(int position) {
            // Positions at or past the row count are ignored.
            if (subjectList != null && position < subjectList.size()) {
                HomeworkReportInfo.StuTestListEntity item = subjectList.get(position);
                if (item != null
                        && !TextUtils.isEmpty(item.getStatus())
                        && item.getStatus().equals("2")) {

                    Intent intent = new Intent();
                    // Stored in the field as well as sent in the intent, because
                    // getTeaCheckImgInfoId reads the field later when building the image key.
                    questlibId = item.getQuestlibId();
                    intent.setClass(MarkAdjunctHWMainActivity.this,
                            MarkAdjunctHWActivity.class);
                    intent.putExtra("testId", testId);
                    intent.putExtra("studentId", mStudentId);
                    intent.putExtra("studentName",mStudentName);
                    intent.putExtra("questlibId", questlibId);
                    intent.putExtra("testDetailId", item.getTestDetailId());
                    intent.putExtra("studentName", mStudentName);
                    // The whole student list is passed along with the current student, so the
                    // marking screen can see every student in the list.
                    intent.putParcelableArrayListExtra("studentIds",
                            studentDatas);
                    startActivity(intent);
                } else {
                    // Any row whose status is not "2" opens the analysis screen. Homework type "2"
                    // is passed, with the subject name taken from the stored base info.
                    startActivity(IntentUtils
                            .buildIntent(MarkAdjunctHWMainActivity.this, HomeWorkAnalysisActivity.class)
                            .putExtra("testId", testId)
                            .putExtra("homeworkId", homeworkId)
                            .putExtra("homeworkType", "2")
                            .putExtra("subjectName", taskBaseInfo.getHomeWorkName()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit posts the stored marks. The by-test button switches to marking by question and
        // closes this screen.
        if (id == R.id.btn_submit) {
            submitMarkResult();
        } else if (id == R.id.btn_by_test) {
            Intent intent = new Intent();
            intent.setClass(MarkAdjunctHWMainActivity.this,
                    MarkHomeWorkByTestActivity.class);
            intent.putExtra("testId", testId);
            intent.putExtra("homeworkName", homeworkName);
            intent.putExtra("homeworkType", "2");
            intent.putExtra("isPicWork", isPicWork);
            startActivity(intent);
            finish();
        }
    }

    /**
     * With no selected student, the button is re-enabled, the dialog is hidden and an error toast
     * is shown. Otherwise the drafts are read on a background thread. The upload only starts from
     * onPostExecute, on the main thread, and only when at least one draft was found.
     */
    private void submitMarkResult() {
        if (TextUtils.isEmpty(mStudentId)) {
            hideProgressDialog();
            btn_submit.setEnabled(true);
            ToastUtils.showStringShort(this, R.string.submit_student_id_error);
            return;
        }

        new AsyncTask<Void, Void, List<TeaCheckInfo>>() {
            @Override
            protected List<TeaCheckInfo> doInBackground(Void... params) {
            	//查询数据库进行相关的操作
                return getDbTeaCheckInfos(mStudentId);
            }

            @Override
            protected void onPostExecute(List<TeaCheckInfo> result) {
                super.onPostExecute(result);
                if (result != null && result.size() > 0) {
                    uploadImages(result);
                } else {
                    // No draft ready to submit: the button is re-enabled, the dialog is hidden and
                    // a toast says the student is unchecked.
                    btn_submit.setEnabled(true);
                    hideProgressDialog();
                    ToastUtils.showStringShort(MarkAdjunctHWMainActivity.this,
                            R.string.submit_student_uncheck2);
                }
            }
        }.execute();
    }

    /**
     * Loads the drafts to submit for this teacher, student and test, and adds each draft's
     * handwriting images to its answer. A null query result gives an empty list, which the caller
     * shows as the unchecked toast.
     */
    private List<TeaCheckInfo> getDbTeaCheckInfos(String studentId) {
        String user_id = Remember.getString("userId", "");
        List<TeaCheckInfo> mTeaCheckInfos = new ArrayList<TeaCheckInfo>();
        List<TeaCheckInfo> mTeas = new ArrayList<TeaCheckInfo>();
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        mTeas = dao.queryTeaCheckInfoListForSubmit(user_id, studentId, testId,
                null);
        if (mTeas != null) {
            mTeaCheckInfos = mTeas;
            TeaCheckImgInfoDao tdao = WorkDBManager.newSession()
                    .getTeaCheckImgInfoDao();
            for (int i = 0; i < mTeaCheckInfos.size(); i++) {
                TeaCheckInfo teaCheckInfo = mTeaCheckInfos.get(i);
                // Images are found by the concatenated key from getTeaCheckImgInfoId, not by a
                // foreign id on the draft.
                List<TeaCheckImgInfo> imgInfoList = tdao
                        .queryTeaCheckImgInfoListByteaCheckInfoId(getTeaCheckImgInfoId(
                                        studentId, teaCheckInfo));
                addImages(teaCheckInfo, imgInfoList);
            }
        }
        return mTeaCheckInfos;
    }

    /**
     * Concatenates the parts with no separator. For example, user "u1", test "t9", student "s3",
     * question "q7" and detail "120" give "u1t9s3q7120". A null part becomes the text "null".
     */
    public String getTeaCheckImgInfoId(String studentId,
                                       TeaCheckInfo teaCheckInfo) {
        String user_id = Remember.getString("userId", "");
        return user_id + testId + studentId + questlibId
                + teaCheckInfo.getTestDetailId();
    }

    /**
     * Turns each stored image into a picture URL of type 0 with an empty title, then appends the
     * resulting answer text to the draft's existing answer. A null image list leaves the answer
     * unchanged.
     */
    private TeaCheckInfo addImages(TeaCheckInfo teaCheckInfo,
                                   List<TeaCheckImgInfo> imgInfoList) {
        List<DisplayableItem> items_tea = new ArrayList<DisplayableItem>();
        if (imgInfoList != null) {
            for (int i = 0; i < imgInfoList.size(); i++) {
                TeaCheckImgInfo teaCheckImgInfo = imgInfoList.get(i);
                PicUrl mPicUrl = new PicUrl();
                mPicUrl.setType(0);
                mPicUrl.setUrl(teaCheckImgInfo.getHandWriteImages());
                mPicUrl.setTitle("");
                // consecutive images are grouped into one picture item
                if (items_tea.size() > 0
                        && ((CommonItem) items_tea.get(items_tea.size() - 1))
                        .getType() == 1) {
                    ((PicsItem) items_tea.get(items_tea.size() - 1))
                            .getPicUrls().add(mPicUrl);
                } else {
                    // Only picture items (type 1) are ever added to this list, so every image
                    // lands in one group. For example, three images give one PicsItem holding
                    // three URLs.
                    PicsItem mPicsItem = new PicsItem();
                    mPicsItem.setType(1);
                    mPicsItem.getPicUrls().add(mPicUrl);
                    items_tea.add(mPicsItem);
                }
            }
            // An empty answer is replaced; otherwise the image text is appended after the typed
            // answer.
            if (TextUtils.isEmpty(teaCheckInfo.getWorkAnswer())) {
                teaCheckInfo.setWorkAnswer(AnsResultUtils.getAnswerString(this,
                        items_tea));
            } else {
                teaCheckInfo.setWorkAnswer(teaCheckInfo.getWorkAnswer()
                        + AnsResultUtils.getAnswerString(this, items_tea));
            }
        }
        return teaCheckInfo;
    }

    /**
     * Uploads the drafts' images. Only a successful upload goes on to the server submit. A failed
     * upload re-enables the button and hides the dialog without a toast.
     */
    private boolean uploadImages(List<TeaCheckInfo> mTeaCheckInfos) {
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(this);
        imageUploadUtil
                .setImageUploadListener(new ImageUploadUtil.ImageUploadListener() {
                    @Override
                    public void onUploadImagesSuccess(
                            List<TeaCheckInfo> mTeaCheckInfoList) {
                        Log.e(TAG,
                                "=======上传OK==onUploadImagesSuccess====");
                        // Submits the list the uploader hands back, not the list passed into this
                        // method.
                        submitToServer(mTeaCheckInfoList);
                    }

                    @Override
                    public void onUploadImagesFailure(
                            List<TeaCheckInfo> mTeaCheckInfoList) {
                        Log.e(TAG,
                                "=======上传失败==onUploadImagesFailure====");
                        btn_submit.setEnabled(true);
                        hideProgressDialog();
                    }
                });
        imageUploadUtil.upLoadImageByTeaCheckInfoList(mTeaCheckInfos);
        return false;
    }

    /**
     * Posts the drafts as JSON for this test. Every outcome, whether success, a failed response or
     * an error, re-enables the button and hides the dialog.
     */
    private void submitToServer(final List<TeaCheckInfo> mTeaCheckInfos) {
        String answer = getSubmintJson(mTeaCheckInfos);
        HomeWorkApi.build().submitAdjunctMarkResult(testId, answer,
        		 new ApiListener<HttpHeadEntity<Object>>(this) {
                    @Override
                    public void onSuccess(HttpHeadEntity<Object> result) {
                        if (result.isSuccess()) {
                            ToastUtils.showStringShort(MarkAdjunctHWMainActivity.this, R.string.submit_success);
                            int sizeResult = mTeaCheckInfos.size();  //提交作业的数量
                            // With one row and markedCount at 0, an unmarked student gives 1.
                            // Submitting one draft then equals it and advances to the next
                            // student. For a row that was already marked it gives 0.
                            int unMarkedCount = subjectList.size() - markedCount;
                            if(sizeResult == unMarkedCount){//判断是否提交全部作业
                            	markNextStudent();  //加载下一个学生的作业
                            }
                            // This runs after markNextStudent has sent the next student's request,
                            // but before that reply can arrive. The next student's
                            // getDbTeaCheckInfo therefore sees the cleared table.
                            WorkDBManager.newSession().getTeaCheckInfoDao().deleteAll();//删除数据库中老师批改的作业
                        } else {
                            ToastUtils.showStringShort(MarkAdjunctHWMainActivity.this, R.string.submit_failed);
                        }
                        btn_submit.setEnabled(true);
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        btn_submit.setEnabled(true);
                        ToastUtils.showStringShort(MarkAdjunctHWMainActivity.this, R.string.submit_error);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * One or no students left means this was the last one: the screen closes with an all-marked
     * toast. Otherwise every entry for the current student is removed through the iterator, which
     * is what allows removal during the loop. The new first student is then selected and loaded
     * before the list is redrawn.
     */
    private void markNextStudent() {
    	if(studentDatas.size()<=1){
    		finish();
    		 ToastUtils.showStringShort(this, R.string.all_marked);
    	}else{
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

    /**
     * 获取提交批改结果的JSON格式
     *
     * @param mTeaCheckInfos
     */
    private String getSubmintJson(List<TeaCheckInfo> mTeaCheckInfos) {
        // Builds one SubmitData per draft. The user, question, detail and postil fields are set
        // only when not empty; the score and teacher image fields are always set.
        List<SubmitData> mSubmitDatas = new ArrayList<SubmitData>();
        for (int i = 0; i < mTeaCheckInfos.size(); i++) {
            TeaCheckInfo mTeaCheckInfo = mTeaCheckInfos.get(i);
            SubmitData mSubmitData = new SubmitData();
            mSubmitData.setTestId(mTeaCheckInfo.getTestId());
            String studentId = mTeaCheckInfo.getStudentId();
            if (!TextUtils.isEmpty(studentId))
                mSubmitData.setUserId(studentId);
            String questlibId = mTeaCheckInfo.getQuestlibId();
            if (!TextUtils.isEmpty(questlibId))
                mSubmitData.setQuestlibId(questlibId);
            mSubmitData.setStudentScore(mTeaCheckInfo.getStudentScore());
            String testDetailId = mTeaCheckInfo.getTestDetailId();
            // testDetailId is sent whenever it is present. Example: "120" and "121" are both
            // included, and an empty id leaves the field unset in the JSON.
            if (!TextUtils.isEmpty(testDetailId))
                mSubmitData.setTestDetailId(String.valueOf(testDetailId));
            // The answer is passed through StringUtils.getJsonString before it becomes the postil.
            String workAnswer = StringUtils.getJsonString(mTeaCheckInfo
                    .getWorkAnswer());
            if (!TextUtils.isEmpty(workAnswer))
                mSubmitData.setPostil(workAnswer);
            mSubmitData.setTeacherCheckImgs(mTeaCheckInfo.getHandWriteImages());
            mSubmitDatas.add(mSubmitData);
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(mSubmitDatas);
    }
}
