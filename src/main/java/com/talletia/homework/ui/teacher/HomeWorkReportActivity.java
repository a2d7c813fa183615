/*
 * Shows a teacher's report for one homework test: an overview of commit and marking progress, plus
 * a pager of four detail pages. initValues reads the test id, class id, photo flag and status from
 * the launching intent and sends two independent requests. The statistics request fills the
 * overview and then builds the pager fragments. The knowledge request stores statList and pushes
 * it into the knowledge fragment if that fragment already exists. Tab buttons, underline views and
 * dot indicators follow the pager by position, so button i, underline i, dot i and page i must
 * line up.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.HomeworkKnowledgeOfWork;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.ScorePeriodNumEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskScoreListEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.entity.UserTestListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.teacher.fragment.GradeDistributeFragment;
import com.talletia.homework.ui.teacher.fragment.KnowledgeOfWorkFragment;
import com.talletia.homework.ui.teacher.fragment.RightRateFragment;
import com.talletia.homework.ui.teacher.fragment.RightRatePicWorkFragment;
import com.talletia.homework.ui.teacher.fragment.StatusOfWorkFragment;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.IntentUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves the back button, the four tab buttons and the overview actions,
 * dispatching on the clicked view's id.
 */
public class HomeWorkReportActivity extends BaseActivity implements View.OnClickListener{

    //概览模块
    private TextView mTv_assign_begin_time;
    private TextView mTv_assign_deadline;
    private TextView mTv_commit_pct;
    private TextView mTv_mark_pct;
    /**
     * mTv_uncmt_count shows how many students have not submitted, and is also clickable to jump to
     * the status-of-work page.
     */
    private TextView mTv_uncmt_count, mTv_notMarkNum;
    private TextView mTv_to_urge;
    private TextView mTv_to_mark;
    private ProgressBar mPb_cmt;
    private ProgressBar mPb_mark;
    private ImageView mIv_deadline_flag;
    /**
     * Both rows are hidden with INVISIBLE when their count is zero, so they keep their layout
     * space.
     */
    private LinearLayout mLl_unCmtNumNUrge, mLl_readyToMark;

    //测试详情模块
    private Button mBtn_grade_distributing, mBtn_right_rate, mBtn_status_of_work, mBtn_knowledge_of_work;
    /**
     * Underline views, one per tab; only the one for the selected page is VISIBLE.
     */
    private View mV_grade_distributing, mV_right_rate, mV_status_of_work, mV_knowledge_of_work;
    /**
     * Each child is a page dot; a disabled dot marks the current page and all others are enabled.
     */
    private LinearLayout mLl_dots;
    private ViewPager mVp;
    /**
     * The adapter is built over mList_datas itself, so fragments appended to that list later show
     * up after notifyDataSetChanged.
     */
    private FragmentAdapter mVpAdapter;

    private final String TAG = "homework";
    private final String CLZ = getClass().getSimpleName();
    /**
     * Taken from the intent extra "TEST_STATUS"; the value "3" turns on the deadline flag in the
     * overview.
     */
    private String test_status;
    private List<Button> mList_btns = new ArrayList<Button>();
    private List<View> mList_vs = new ArrayList<View>();
    /**
     * Pager pages in fixed order: grade distribution, right rate (photo or normal variant), status
     * of work, knowledge; this order matches the button tags 0 to 3.
     */
    private ArrayList<Fragment> mList_datas = new ArrayList<Fragment>();
    private String homeworkType;
    private ScorePeriodNumEntity mScorePeriodNumEntity;
    private List<TaskScoreListEntity> mList_taskScore = new ArrayList<TaskScoreListEntity>();
    private List<TaskAnswerListEntity> mList_taskAns = new ArrayList<TaskAnswerListEntity>();
    /**
     * Holds the server's user test records followed by the synthesized entries for students who
     * did not submit.
     */
    private List<UserTestListEntity> mList_userTest = new ArrayList<UserTestListEntity>();
    private List<UserTestListEntity> mList_unCmtUser = new ArrayList<UserTestListEntity>();    //未提交人员
    private String testId, homeworkName, className;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_analysis_new;
    }

    @Override
    public void initView() {
        initOverView();
        initTestDetail();
    }

    /**
     * 初始化概览模块
     */
    private void initOverView() {
        mTv_assign_begin_time = (TextView) findViewById(R.id.tv_assign_begin_time);
        mTv_assign_deadline = (TextView) findViewById(R.id.tv_assign_deadline);
        mTv_commit_pct = (TextView) findViewById(R.id.tv_commit_pct);
        mTv_mark_pct = (TextView) findViewById(R.id.tv_mark_pct);
        mTv_uncmt_count = (TextView) findViewById(R.id.tv_umcmt_count);
        mTv_notMarkNum = (TextView) findViewById(R.id.tv_notMarkNum);
        mTv_to_urge = (TextView) findViewById(R.id.tv_to_urge);
        mTv_to_mark = (TextView) findViewById(R.id.tv_to_mark);
        mPb_cmt = (ProgressBar) findViewById(R.id.cmt_progress);
        mPb_mark = (ProgressBar) findViewById(R.id.mark_progress);
        mIv_deadline_flag = (ImageView) findViewById(R.id.iv_deadline_flag);
        mLl_unCmtNumNUrge = (LinearLayout) findViewById(R.id.ll_unCmtNumNUrge);
        mLl_readyToMark = (LinearLayout)findViewById(R.id.ll_ready_to_mark);

    }

    /**
     * 初始化测试详情模块
     */
    private void initTestDetail() {
        //获取button
        mBtn_grade_distributing = (Button) findViewById(R.id.btn_tab_grade_distributing);
        mBtn_right_rate = (Button) findViewById(R.id.btn_tab_right_rate);
        mBtn_status_of_work = (Button) findViewById(R.id.btn_tab_status_of_work);
        mBtn_knowledge_of_work = (Button) findViewById(R.id.btn_tab_knowledge_of_work);
        mList_btns.add(mBtn_grade_distributing);
        mList_btns.add(mBtn_right_rate);
        mList_btns.add(mBtn_status_of_work);
        mList_btns.add(mBtn_knowledge_of_work);
        // Page 0 is shown first, so its tab starts disabled to mark it as selected; onPageSelected
        // keeps this in step afterwards.
        mList_btns.get(0).setEnabled(false);

        //获取底部View
        mV_grade_distributing = findViewById(R.id.v_tab_grade_distributing);
        mV_right_rate = findViewById(R.id.v_tab_right_rate);
        mV_status_of_work = findViewById(R.id.v_tab_status_of_work);
        mV_knowledge_of_work = findViewById(R.id.v_tab_knowledge_of_work);
        mList_vs.add(mV_grade_distributing);
        mList_vs.add(mV_right_rate);
        mList_vs.add(mV_status_of_work);
        mList_vs.add(mV_knowledge_of_work);
        mList_vs.get(0).setVisibility(View.VISIBLE);

        //viewPager部分
        mLl_dots = (LinearLayout) findViewById(R.id.ll_dots);
        // Enables every dot, then disables the first one to match page 0; this expects ll_dots to
        // have at least one child.
        for (int i = 0; i < mLl_dots.getChildCount(); i++) {
            mLl_dots.getChildAt(i).setEnabled(true);
        }
        mLl_dots.getChildAt(0).setEnabled(false);

        mVp = (ViewPager) findViewById(R.id.vp_detail_content);

        //适配器

        mVpAdapter = new FragmentAdapter(getSupportFragmentManager(), mList_datas);
        // The adapter is attached while the list is still empty; pages only appear once
        // loadValueOfTestDetail fills mList_datas.
        mVp.setAdapter(mVpAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //底部圆点样式的切换
                for (int i = 0; i < mLl_dots.getChildCount(); i++) {
                    mLl_dots.getChildAt(i).setEnabled(true);
                }
                mLl_dots.getChildAt(position).setEnabled(false);

                //底部横线的切换
                for (int j = 0; j < mList_vs.size(); j++) {
                    mList_vs.get(j).setVisibility(View.INVISIBLE);
                }
                mList_vs.get(position).setVisibility(View.VISIBLE);

                //按钮样式的切换
                for (int k = 0; k < mList_btns.size(); k++) {
                    mList_btns.get(k).setEnabled(true);
                }
                mList_btns.get(position).setEnabled(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        mTv_to_urge.setOnClickListener(this);
        mTv_to_mark.setOnClickListener(this);
        mTv_uncmt_count.setOnClickListener(this);

        // Each button's tag is its index in mList_btns; onClick reads the tag as the page to show,
        // so list order must match page order.
        for (int i = 0; i < mList_btns.size(); i++) {
            mList_btns.get(i).setTag(i);
            mList_btns.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void initValues() {
        // classId is sent as a long and narrowed to int; it is only passed on to the knowledge
        // fragment.
        testId = getIntent().getStringExtra("testId");
        classId = (int)getIntent().getLongExtra("classId",0L);
        // A value of 1 selects the photo variant of the right-rate page; any other value selects
        // the normal one.
        isPhotoWork = getIntent().getIntExtra("PREFERENCE_KEY_WORK_IS_PHOTO", 0);
        test_status = getIntent().getStringExtra("TEST_STATUS");

        
        // On success the overview is filled first; detail loading is wrapped in its own try so a
        // failure there leaves the overview in place.
        HomeWorkApi.build().queryHomeworkStudentsByScoreAnother(testId, new ApiListener<HttpHeadEntity<HomeworkMarkedStatistics>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkMarkedStatistics> result) {
                if(result.isSuccess()){
                    HomeworkMarkedStatistics hms = result.getData();
                    loadValueOfOverView(hms);
                    try {
                        loadValueOfTestDetail(hms);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Sent alongside the statistics request with no ordering between them, so either callback
        // may run first.
        queryKnowledgeOfWorkList();

    }

    private int classId;

    private void queryKnowledgeOfWorkList() {
        // Re-reads testId from the intent so a refresh from onActivityResult always queries the id
        // the screen was opened with.
        testId = getIntent().getStringExtra("testId");
        HomeWorkApi.build().queryKnowledgeOfWork(testId, new ApiListener<HttpHeadEntity<HomeworkKnowledgeOfWork>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkKnowledgeOfWork> result) {
                if (result.isSuccess()) {
                    HomeworkKnowledgeOfWork data = result.getData();
                    // statList is stored even when the fragment is missing, so a knowledge
                    // fragment built later in loadValueOfTestDetail receives it; if the fragment
                    // already exists, it is updated directly.
                    statList = data.getStatList();
                    if(f_knowledge_of_work != null){
                        f_knowledge_of_work.updateData(statList);
                    }
                }
            }
        });
    }

    private void setValueOfToolBar(String testName){
        title.setText(testName);
    }


    /**
     * Counts cached from the statistics response; onClick uses them to decide whether reminding or
     * marking is offered.
     */
    private int stuAllCount;
    private int stuCmtCount;
    private int stuMarkedCount;
    private String avgAccuracy;

    /**
     * Fills the overview from the response: toolbar title, start and end times, deadline flag,
     * commit and mark progress, and the pending counts.
     */
    private void loadValueOfOverView(HomeworkMarkedStatistics hms) {

        if (hms != null) {
            TaskBaseInfoEntity taskBaseInfoEntity = hms.getTaskBaseInfo();
            TaskStudentEntity taskStudentEntity = hms.getTaskStudent();
            homeworkName = taskBaseInfoEntity.getHomeWorkName();
            homeworkType = taskBaseInfoEntity.getHomeworkType();
            className = taskBaseInfoEntity.getCalssName();
            if(homeworkName != null){
                setValueOfToolBar(homeworkName);
            }

            //作业名称
            Log.e(TAG, "Clz==>" + CLZ + "==HomeWorkName==>" + taskBaseInfoEntity.getHomeWorkName());

            //作业开始、截止时间
            String assign_start_time = taskBaseInfoEntity.getStartTime();
            String assign_end_time = taskBaseInfoEntity.getEndTime();
            try {
                // If the start time fails to parse, the end time line is skipped as well, so both
                // keep their layout text.
                mTv_assign_begin_time.setText(convertTime(assign_start_time));
                mTv_assign_deadline.setText(convertTime(assign_end_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //作业截止标志，如果是已截止状态（即status = 3），则显示标志，否则隐藏
            if ("3".equals(test_status)) {
                mIv_deadline_flag.setVisibility(View.VISIBLE);
            } else {
                mIv_deadline_flag.setVisibility(View.GONE);
            }

            //学生总数、已提交人数、已批改人数
            stuAllCount = taskBaseInfoEntity.getStuCount();
            stuCmtCount = taskBaseInfoEntity.getAlredyStu();
            stuMarkedCount = taskStudentEntity.getCorrectCount();
            Log.e(TAG, "Clz==>" + CLZ + "==stuAllCount==>" + stuAllCount);
            Log.e(TAG, "Clz==>" + CLZ + "==stuCmtCount==>" + stuCmtCount);
            Log.e(TAG, "Clz==>" + CLZ + "==stuMarkedCount==>" + stuMarkedCount);

            //设置两个进度条
            if (stuAllCount == 0) {
                mPb_cmt.setProgress(0);
                mPb_mark.setProgress(0);

            } else {
                mPb_cmt.setProgress((stuCmtCount * 100) / stuAllCount);
                mPb_mark.setProgress(stuCmtCount == 0 ? 0 : stuMarkedCount * 100 / stuCmtCount);
            }

            //设置已提交比例
            mTv_commit_pct.setText(String.format(getResources().getString(R.string.cmt_pct), stuCmtCount, stuAllCount));

            //设置已批改比例
            mTv_mark_pct.setText(String.format(getResources().getString(R.string.cmt_pct), stuMarkedCount, stuCmtCount));

            //未提交人数
            if (stuAllCount - stuCmtCount == 0) {
                mLl_unCmtNumNUrge.setVisibility(View.INVISIBLE);
            } else {
                mLl_unCmtNumNUrge.setVisibility(View.VISIBLE);
                mTv_uncmt_count.setText("" + (stuAllCount - stuCmtCount));
            }
            // Uses <= 0 so the row is also hidden if the marked count exceeds the submitted count.
            if (stuCmtCount - stuMarkedCount <= 0) {
                mLl_readyToMark.setVisibility(View.INVISIBLE);
            } else {
                mLl_readyToMark.setVisibility(View.VISIBLE);
                mTv_notMarkNum.setText("" + (stuCmtCount - stuMarkedCount));
            }
        }
    }

    /**
     * 将 "yyyy-MM-dd HH:mm:ss" 格式的时间转换为 "MM月dd日  HH:mm" 格式
     */
    private String convertTime(String time) throws ParseException {
        // Parses with the first pattern and reformats as month, day and hour:minute, dropping year
        // and seconds; both formatters use the same default time zone, so the clock time is
        // unchanged.
        SimpleDateFormat sdf_old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf_new = new SimpleDateFormat("MM月dd日  HH:mm");
        return sdf_new.format(sdf_old.parse(time));
    }

    /**
     * Builds the pager pages from the response. Data is appended to the member lists, not swapped
     * in.
     */
    private void loadValueOfTestDetail(HomeworkMarkedStatistics hms) {

        if (hms != null) {
            try {
                // Any exception in this block, such as a missing task student or base info, is
                // logged, and no pages are added if it happens before the first mList_datas.add.
                avgAccuracy = hms.getTaskStudent().getAvgAccuracy();
                mScorePeriodNumEntity = hms.getScorePeriodNum();
                if (hms.getTaskScoreList() != null) mList_taskScore.addAll(hms.getTaskScoreList());
                if (hms.getTaskAnswerList() != null) mList_taskAns.addAll(hms.getTaskAnswerList());
                if (hms.getUserTestList() != null) mList_userTest.addAll(hms.getUserTestList());
                List<StudentEntity> unSubmitUsersList = hms.getTaskBaseInfo().getUnSubmitUsersList();
                // The null check is part of the loop condition, so a missing list simply adds no
                // entries.
                for (int i = 0; unSubmitUsersList != null && i < unSubmitUsersList.size(); i++) {
                    UserTestListEntity ute = new UserTestListEntity();
                    ute.setUserId(unSubmitUsersList.get(i).getUserId());
                    ute.setUserName(unSubmitUsersList.get(i).getUserName());
                    // The value -1 sets these synthesized non-submitter entries apart from the
                    // server's user test records.
                    ute.setIsCorrect(-1);
                    mList_unCmtUser.add(ute);
                }
                mList_userTest.addAll(mList_unCmtUser);
                // The score range map is passed as null when the response has no score period
                // entity.
                GradeDistributeFragment f_grade_distributing = new GradeDistributeFragment(mList_taskScore, stuMarkedCount, avgAccuracy, mScorePeriodNumEntity == null ? null : mScorePeriodNumEntity.getMaxMinScoreMap());
                // Both right-rate variants are built, but only one is added to the pager,
                // depending on isPhotoWork.
                RightRateFragment f_right_rate = new RightRateFragment(mList_taskAns, testId, String.valueOf(hms.getHomeworkId()));
                f_right_rate.setHomeworkId(String.valueOf(hms.getHomeworkId()));
                RightRatePicWorkFragment f_right_rate_photo = new RightRatePicWorkFragment(mList_taskAns, testId, String.valueOf(hms.getHomeworkId()));
                f_right_rate_photo.setHomeworkId(String.valueOf(hms.getHomeworkId()));
                StatusOfWorkFragment f_status_of_work = new StatusOfWorkFragment(this, mList_userTest, String.valueOf(hms.getHomeworkId()));

                // One bundle is shared by four fragments; the knowledge fragment gets its data
                // through its constructor instead.
                Bundle bundle = new Bundle();
                bundle.putString("homeworkType", homeworkType);
                bundle.putInt("PREFERENCE_KEY_WORK_IS_PHOTO", isPhotoWork);
                f_status_of_work.setArguments(bundle);
                f_right_rate.setArguments(bundle);
                f_right_rate_photo.setArguments(bundle);
                f_grade_distributing.setArguments(bundle);

                // statList may still be null here if the knowledge request has not returned; its
                // callback then calls updateData on this fragment.
                f_knowledge_of_work = new KnowledgeOfWorkFragment(this, statList,testId,classId);

                // The add order must stay in step with the button tags and indicator lists, which
                // are indexed by page position.
                mList_datas.add(f_grade_distributing);

                if (isPhotoWork == 1) {
                    mList_datas.add(f_right_rate_photo);
                } else {
                    mList_datas.add(f_right_rate);
                }
                mList_datas.add(f_status_of_work);
                mList_datas.add(f_knowledge_of_work);
                // Notifies the pager that the shared list now holds the four pages.
                mVpAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e(TAG, "Clz==>" + CLZ + "==>failed to build detail pages", e);
            }
        }
    }


    private int isPhotoWork;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
            MobclickAgent.onEvent(this, "ID_CORED_BACK");
        } else if (id == R.id.btn_tab_grade_distributing) {
            changeVpPage((Integer) mBtn_grade_distributing.getTag());
        } else if (id == R.id.btn_tab_right_rate) {
            changeVpPage((Integer) mBtn_right_rate.getTag());
        } else if (id == R.id.btn_tab_status_of_work) {
            changeVpPage((Integer) mBtn_status_of_work.getTag());
        } else if (id == R.id.btn_tab_knowledge_of_work) {
            changeVpPage((Integer) mBtn_knowledge_of_work.getTag());
        } else if (id == R.id.tv_umcmt_count) {
            // Jumps to the status page; before pages are loaded, changeVpPage finds index 2 out of
            // range and only logs.
            if (mVp != null) {
                if (mVpAdapter != null) {
                    // Jumps to the status-of-work page, which lists the uncommitted students.
                    changeVpPage((Integer) mBtn_status_of_work.getTag());
                }
            }
        } else if (id == R.id.tv_to_urge) {
            // A reminder is only sent while some students have not submitted.
            if (stuAllCount != stuCmtCount) {
                doUrge(testId);
            }
        } else if (id == R.id.tv_to_mark) {
            // The marking screen is only opened while some submitted work is still unmarked.
            if (stuMarkedCount != stuCmtCount) {
                doMark(testId, homeworkName, homeworkType, className);
            }
        }
    }


    /**
     * Switches pages only if the index is within the adapter's current count, so taps made before
     * the pages load do nothing.
     */
    private void changeVpPage(int index) {
        if (mList_btns.size() != 0) {//如果有图标，才可以滑动
            if (index >= 0 && index < mVpAdapter.getCount()) {
                mVp.setCurrentItem(index);
            } else {
                Log.e("Mine", "maybe out of index");
            }
        }
    }

    /**
     * 去催作业
     *
     * @param testId 作业测试id
     */
    private void doUrge(String testId) {
        HomeWorkApi.build().reminderHomeWork(testId, new ApiListener<CommitResult>(this) {
            @Override
            public void onSuccess(CommitResult result) {
                if (result.isSuccess()) {
                    Toast.makeText(HomeWorkReportActivity.this, R.string.urge_homework_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeWorkReportActivity.this, R.string.urge_homework_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                Toast.makeText(HomeWorkReportActivity.this, R.string.urge_homework_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 去批改作业
     */
    private void doMark(String testId, String homeworkName, String homeworkType, String className) {
        // homeworkName may be empty but not null, while the other three must be non-empty;
        // otherwise the call only logs.
        if (TextUtils.isEmpty(testId) || homeworkName == null || TextUtils.isEmpty(homeworkType) || TextUtils.isEmpty(className)) {
            Log.e(TAG, "Clz==>" + CLZ + "==>parameter of method doMark should not be null or empty");
            return;
        }
        // Only homework type "1" opens the per-test marking screen, and this activity then
        // finishes; other types do nothing.
        if ("1".equals(homeworkType)) {

            startActivity(IntentUtils.buildIntent(this, MarkHomeWorkByTestActivity.class)
                    .putExtra("testId", testId)
                    .putExtra("className", className)
                    .putExtra("homeworkName", homeworkName)
                    .putExtra("homeworkType", homeworkType)
            );
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing and session tracking start here and are matched by the calls in onPause.
        MobclickAgent.onPageStart("exec_view");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_view");
        MobclickAgent.onPause(this);
    }
    private KnowledgeOfWorkFragment f_knowledge_of_work;
    private List<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> statList;

    /**
     * When an activity started with this request code returns RESULT_OK, the knowledge statistics
     * are fetched again and pushed into the existing fragment.
     */
    public static final int ACTIVITY_RESULT_LAYDOWNJOB = 101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ACTIVITY_RESULT_LAYDOWNJOB && resultCode == RESULT_OK){
            queryKnowledgeOfWorkList();
        }
    }
}
