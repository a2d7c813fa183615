/*
 * Shows a teacher's analysis screen for one homework test. The top card holds submission and
 * marking counts with progress bars. Below it a ViewPager holds four detail fragments, switched by
 * tab buttons, underline views and dot indicators. onCreate reads the test id, class id and status
 * from the Intent and then starts two independent requests. One fetches marked statistics, which
 * fill the overview and build the fragments; the other fetches knowledge-point stats into statList
 * and pushes them into the knowledge fragment if that fragment already exists. The button,
 * underline and fragment lists are index-aligned, so the page listener and the click handler rely
 * on the same order.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.teacher.fragment.GradeDistributeFragment;
import com.talletia.homework.ui.teacher.fragment.KnowledgeOfWorkFragment;
import com.talletia.homework.ui.teacher.fragment.RightRateFragment;
import com.talletia.homework.ui.teacher.fragment.StatusOfWorkFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkAnalysisNewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag used by every Log.e call in this class except the out-of-range message in
     * changeVpPage.
     */
    private final String TAG = "homework";

    /**
     * Simple class name computed per instance at field initialisation and inserted into log
     * messages.
     */
    private final String CLZ = getClass().getSimpleName();

    /**
     * Request code checked in onActivityResult; a matching result with RESULT_OK reloads only the
     * knowledge-point data.
     */
    static public final int ACTIVITY_RESULT_LAYDOWNJOB = 101;

    // toolbar部分
    private Toolbar mToolbar;

    private TextView mTv_title;

    // overview部分
    private TextView mTv_uncmt_count;

    private TextView mTv_assign_begin_time;

    private TextView mTv_assign_deadline;

    private TextView mTv_commit_pct;

    private ProgressBar mPb_cmt;

    private TextView mTv_mark_pct;

    private ProgressBar mPb_mark;

    private TextView mTv_to_urge;

    private TextView mTv_notMarkNum;

    private ImageView mIv_deadline_flag;

    private TextView mTv_to_mark;

    private LinearLayout mLl_unCmtNumNUrge;

    private LinearLayout mLl_readyToMark;

    // testDetail部分
    private Button mBtn_grade_distributing;

    private Button mBtn_right_rate;

    private Button mBtn_status_of_work;

    private Button mBtn_knowledge_of_work;

    private View mV_grade_distributing;

    private View mV_right_rate;

    private View mV_status_of_work;

    private View mV_knowledge_of_work;

    private LinearLayout mLl_dots;

    private ViewPager mVp;

    private FragmentAdapter mVpAdapter;

    /**
     * Tab buttons in page order; bindEvents stores each one's index as its tag, and a disabled
     * button marks the selected page.
     */
    private List<Button> mList_btns = new ArrayList<>();

    /**
     * Underline views in the same page order; only the one at the current position is VISIBLE, the
     * others INVISIBLE.
     */
    private List<View> mList_vs = new ArrayList<>();

    /**
     * Handed to the adapter in initTestDetail while still empty; loadValueOfTestDetail appends the
     * four fragments and then notifies the adapter, so the pager has no pages until the statistics
     * response is handled.
     */
    private ArrayList<Fragment> mList_datas = new ArrayList<>();

    /**
     * Kept in a field so the knowledge query can call updateData on it; it stays null until the
     * statistics response has built it.
     */
    private KnowledgeOfWorkFragment f_knowledge_of_work;

    private List<TaskScoreListEntity> mList_taskScore = new ArrayList<>();

    private List<TaskAnswerListEntity> mList_taskAns = new ArrayList<>();

    /**
     * Holds submitted students from the server, followed by unsubmitted students appended with
     * isCorrect set to -1.
     */
    private List<UserTestListEntity> mList_userTest   = new ArrayList<>();

    /**
     * Built from the unsubmitted-users list of the task base info; each entry carries only a user
     * id, a name and isCorrect -1.
     */
    private List<UserTestListEntity> mList_unCmtUser   = new ArrayList<>();

    private String avgAccuracy;

    private ScorePeriodNumEntity mScorePeriodNumEntity;

    private String testId;

    private int classId;

    /**
     * Total, submitted and marked student counts, set in loadValueOfOverView and compared in
     * onClick to decide whether urging applies.
     */
    private int stuAllCount;

    private int stuCmtCount;

    private int stuMarkedCount;

    /**
     * Comes from the "TEST_STATUS" extra; the string "3" makes the deadline flag visible.
     */
    private String test_status;

    /**
     * Null until the knowledge query succeeds; whatever it holds when the fragment is built is
     * passed to that fragment's constructor.
     */
    private List<HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity> statList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_analysis_new);

        // The layout must be set before initViews, because every findViewById there depends on it.
        setStatusBar();

        initViews();

        // Runs after initViews because it walks mList_btns, which initTestDetail fills, and
        // registers listeners on views found there.
        bindEvents();

        // Reads the Intent extras and starts the statistics request; the overview and the
        // fragments are filled only when that response arrives.
        initValue();

        // Runs in parallel with the statistics request, so either response may arrive first; both
        // orders are handled through statList and f_knowledge_of_work.
        queryKnowledgeOfWorkList();
    }

    private void initViews() {

        initToolBar();

        initOverView();

        initTestDetail();
    }

    private void initToolBar() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        mToolbar.setSubtitleTextColor(Color.parseColor("#ecf0f1"));
        setSupportActionBar(mToolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed on the previous line, so the up arrow
        // is enabled on it.
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.btn_topbar_back_def);
        // Tints the back drawable white with SRC_ATOP, which keeps the drawable's shape and
        // replaces its colour.
        upArrow.setColorFilter(getResources().getColor(android.R.color.white),
                               PorterDuff.Mode.SRC_ATOP);
        supportActionBar.setHomeAsUpIndicator(upArrow);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and records an analytics event under a fixed event id.
                finish();
                MobclickAgent.onEvent(HomeWorkAnalysisNewActivity.this,"ID_CORED_BACK");
            }
        });

        mTv_title = (TextView) findViewById(R.id.tv_title);
    }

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

        mLl_readyToMark = (LinearLayout) findViewById(R.id.ll_ready_to_mark);
    }

    private void initTestDetail() {

        mBtn_grade_distributing = (Button) findViewById(R.id.btn_tab_grade_distributing);
        mBtn_right_rate = (Button) findViewById(R.id.btn_tab_right_rate);
        mBtn_status_of_work = (Button) findViewById(R.id.btn_tab_status_of_work);
        mBtn_knowledge_of_work = (Button) findViewById(R.id.btn_tab_knowledge_of_work);

        mList_btns.add(mBtn_grade_distributing);
        mList_btns.add(mBtn_right_rate);
        mList_btns.add(mBtn_status_of_work);
        mList_btns.add(mBtn_knowledge_of_work);

        // Disabled state marks the selected tab; page 0 is selected at start-up.
        mList_btns.get(0).setEnabled(false);

        mV_grade_distributing = findViewById(R.id.v_tab_grade_distributing);
        mV_right_rate = findViewById(R.id.v_tab_right_rate);
        mV_status_of_work = findViewById(R.id.v_tab_status_of_work);
        mV_knowledge_of_work = findViewById(R.id.v_tab_knowledge_of_work);

        mList_vs.add(mV_grade_distributing);
        mList_vs.add(mV_right_rate);
        mList_vs.add(mV_status_of_work);
        mList_vs.add(mV_knowledge_of_work);

        mList_vs.get(0).setVisibility(View.VISIBLE);

        mLl_dots = (LinearLayout) findViewById(R.id.ll_dots);

        // Enables every dot and then disables the first. This requires ll_dots to have at least
        // one child, or getChildAt(0) returns null.
        for (int i = 0; i < mLl_dots.getChildCount(); i++) {
            mLl_dots.getChildAt(i).setEnabled(true);
        }
        mLl_dots.getChildAt(0)
                .setEnabled(false);

        mVp = (ViewPager) findViewById(R.id.vp_detail_content);

        // The adapter starts with an empty fragment list, so getCount is 0 until
        // loadValueOfTestDetail adds pages.
        mVpAdapter = new FragmentAdapter(getSupportFragmentManager(), mList_datas);
        mVp.setAdapter(mVpAdapter);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets dots, underlines and buttons, then marks only the one at position.
                // Position must be a valid index into ll_dots and both lists, which hold four
                // entries each.
                for (int i = 0; i < mLl_dots.getChildCount(); i++) {
                    mLl_dots.getChildAt(i)
                            .setEnabled(true);
                }
                mLl_dots.getChildAt(position)
                        .setEnabled(false);

                for (int j = 0; j < mList_vs.size(); j++) {
                    mList_vs.get(j)
                            .setVisibility(View.INVISIBLE);
                }
                mList_vs.get(position)
                        .setVisibility(View.VISIBLE);

                for (int k = 0; k < mList_btns.size(); k++) {
                    mList_btns.get(k)
                              .setEnabled(true);
                }
                mList_btns.get(position)
                          .setEnabled(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void bindEvents() {

        mTv_to_urge.setOnClickListener(this);

        mTv_to_mark.setOnClickListener(this);

        mTv_uncmt_count.setOnClickListener(this);

        for (int i = 0; i < mList_btns.size(); i++) {
            // Tag i equals the page index because buttons were added in page order; onClick casts
            // this tag back to int.
            mList_btns.get(i)
                      .setTag(i);

            mList_btns.get(i)
                      .setOnClickListener(this);
        }
    }

    private void initValue() {

        Intent intent = getIntent();
        testId = intent.getStringExtra("testId");
        // The class id is read as a long extra with default 0 and narrowed to int; the cast keeps
        // only the low 32 bits of larger values.
        classId = (int) intent.getLongExtra("classId", 0);
        test_status = intent.getStringExtra("TEST_STATUS");
        HomeWorkApi.build()
                   .queryHomeworkStudentsByScoreAnother(testId, new ApiListener<HttpHeadEntity<HomeworkMarkedStatistics>>(this) {
                       @Override
                       public void onSuccess(HttpHeadEntity<HomeworkMarkedStatistics> result) {
                           // Responses that are not successful leave the screen empty, with no
                           // pages and default text.
                           if (result.isSuccess()) {
                               HomeworkMarkedStatistics hms = result.getData();
                               loadValueOfOverView(hms);

                               // Failures while building the detail pages are caught here, so the
                               // overview already loaded stays on screen.
                               try {
                                   loadValueOfTestDetail(hms);
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                       }
                   });
    }

    private void queryKnowledgeOfWorkList() {

        Intent intent = getIntent();
        // Re-reads the test id from the Intent, so a reload through onActivityResult uses the same
        // id as initValue.
        testId = intent.getStringExtra("testId");

        HomeWorkApi.build().queryKnowledgeOfWork(testId, new ApiListener<HttpHeadEntity<HomeworkKnowledgeOfWork>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkKnowledgeOfWork> result) {
                if(result.isSuccess()){
                    HomeworkKnowledgeOfWork data = result.getData();
                    statList = data.getStatList();
                    // If the statistics response has not built the fragment yet, statList is
                    // passed to its constructor later instead.
                    if(f_knowledge_of_work!=null){
                        f_knowledge_of_work.updateData(statList);
                    }
                }
            }
        });
    }

    private void setValueOfToolBar(String testName) {
        // Clears the toolbar's own title so that only the separate title TextView shows the
        // homework name.
        mToolbar.setTitle("");
        mTv_title.setText(testName);
    }

    private void loadValueOfOverView(HomeworkMarkedStatistics hms) {

        if (hms != null){

            TaskBaseInfoEntity taskBaseInfoEntity = hms.getTaskBaseInfo();
            TaskStudentEntity taskStudentEntity = hms.getTaskStudent();

            setValueOfToolBar(taskBaseInfoEntity.getHomeWorkName());
            Log.e(TAG,
                  "Clz==>" + CLZ + "==HomeWorkName==>" + taskBaseInfoEntity.getHomeWorkName());

            String assign_start_time = taskBaseInfoEntity.getStartTime();
            String assign_end_time = taskBaseInfoEntity.getEndTime();

            // If the start time fails to parse, the deadline is not set either, because both calls
            // share one try block.
            try {
                mTv_assign_begin_time.setText(convertTime(assign_start_time));
                mTv_assign_deadline.setText(convertTime(assign_end_time));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            if("3".equals(test_status)){
                mIv_deadline_flag.setVisibility(View.VISIBLE);
            }else{
                mIv_deadline_flag.setVisibility(View.GONE);
            }

            stuAllCount = taskBaseInfoEntity.getStuCount();
            stuCmtCount = taskBaseInfoEntity.getAlredyStu();
            stuMarkedCount = taskStudentEntity.getCorrectCount();

            Log.e(TAG, "Clz==>" + CLZ + "==stuAllCount==>" + stuAllCount);
            Log.e(TAG, "Clz==>" + CLZ + "==stuCmtCount==>" + stuCmtCount);
            Log.e(TAG, "Clz==>" + CLZ + "==stuMarkedCount==>" + stuMarkedCount);

            // Submission progress is a truncated percentage: with 40 students and 30 submitted,
            // 30*100/40 = 75. Marking progress uses submitted students as its base, so 12 marked
            // of 30 gives 40. With no submissions the mark bar keeps its current value, which
            // avoids division by zero.
            if(stuAllCount==0){
                mPb_cmt.setProgress(0);
                mPb_mark.setProgress(0);
            }else{
                mPb_cmt.setProgress(stuCmtCount * 100 / stuAllCount);

                if(stuCmtCount != 0){
                    mPb_mark.setProgress(stuMarkedCount * 100 / stuCmtCount);
                }
            }

            // The same format string serves both ratios, filled as (part, whole): 30 of 40
            // submitted, then 12 of 30 marked.
            mTv_commit_pct.setText(String.format(getResources().getString(R.string.cmt_pct),
                                                 stuCmtCount,stuAllCount));

            mTv_mark_pct.setText(String.format(getResources().getString(R.string.cmt_pct),
                                                   stuMarkedCount,stuCmtCount));

            // INVISIBLE keeps the row's space in the layout. With 40 students and 30 submitted,
            // the row shows 10.
            if( (stuAllCount - stuCmtCount) <= 0) {
                mLl_unCmtNumNUrge.setVisibility(View.INVISIBLE);
            }else{
                mLl_unCmtNumNUrge.setVisibility(View.VISIBLE);
                mTv_uncmt_count.setText(stuAllCount - stuCmtCount + "");
            }

            // The pending-marking row shows submitted minus marked, for example 30 - 12 = 18, and
            // is hidden when that value is zero or below.
            if( (stuCmtCount - stuMarkedCount ) <= 0) {
                mLl_readyToMark.setVisibility(View.INVISIBLE);
            }else{
                mLl_readyToMark.setVisibility(View.VISIBLE);
                mTv_notMarkNum.setText(stuCmtCount - stuMarkedCount + "");
            }
        }
    }

    private String convertTime(String time) throws ParseException {
        // Parses server time in "yyyy-MM-dd HH:mm:ss" form and reformats it to a month, day, hour
        // and minute pattern. Input in any other form throws ParseException to the caller.
        SimpleDateFormat sdf_old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf_new = new SimpleDateFormat("MM月dd日  HH:mm");

        return sdf_new.format(sdf_old.parse(time));
    }

    private void loadValueOfTestDetail(HomeworkMarkedStatistics hms) {

        // Appends to the shared lists without clearing them, so it is meant to run once per
        // activity instance; a second call would duplicate rows and add four more pages.
        if (hms != null){

            try {

                avgAccuracy = hms.getTaskStudent().getAvgAccuracy();
                mScorePeriodNumEntity = hms.getScorePeriodNum();

                // Each server list may be null; a null list is skipped rather than added.
                if (hms.getTaskScoreList() != null) mList_taskScore.addAll(hms.getTaskScoreList());

                if (hms.getTaskAnswerList() != null) mList_taskAns.addAll(hms.getTaskAnswerList());

                if (hms.getUserTestList() != null) mList_userTest.addAll(hms.getUserTestList());

                List<StudentEntity> unSubmitUsersList = hms.getTaskBaseInfo().getUnSubmitUsersList();

                // The null check in the loop condition makes a missing unsubmitted list produce
                // zero iterations.
                for (int i =0; unSubmitUsersList != null && i < unSubmitUsersList.size() ; i++){
                    UserTestListEntity ute = new UserTestListEntity();
                    ute.setUserId(unSubmitUsersList.get(i).getUserId());
                    ute.setUserName(unSubmitUsersList.get(i).getUserName());
                    ute.setIsCorrect(-1);

                    mList_unCmtUser.add(ute);
                }

                // Unsubmitted students go after the submitted ones, so the status page lists
                // submitted work first.
                mList_userTest.addAll(mList_unCmtUser);

                // When score periods are missing, a null max/min map is passed to the fragment
                // instead of dereferencing null.
                GradeDistributeFragment f_grade_distributing = new GradeDistributeFragment(mList_taskScore,
                                                                                           stuMarkedCount,
                                                                                           avgAccuracy,
                                                                                           mScorePeriodNumEntity == null ? null : mScorePeriodNumEntity.getMaxMinScoreMap());

                RightRateFragment f_right_rate = new RightRateFragment(mList_taskAns,
                                                                       testId,
                                                                       String.valueOf(hms.getHomeworkId()));
                // The homework id is also supplied through the setter, on top of the constructor
                // argument.
                f_right_rate.setHomeworkId(String.valueOf(hms.getHomeworkId()));

                StatusOfWorkFragment f_status_of_work = new StatusOfWorkFragment(this,mList_userTest, String.valueOf(hms.getHomeworkId()));

                f_knowledge_of_work = new KnowledgeOfWorkFragment(this,statList, testId, classId);

                // The order here fixes the page positions that the tab buttons and underline views
                // point to.
                mList_datas.add(f_grade_distributing);
                mList_datas.add(f_right_rate);
                mList_datas.add(f_status_of_work);
                mList_datas.add(f_knowledge_of_work);

                // Tells the pager that four pages now exist; changeVpPage can reach them only
                // after this, because it bounds indexes by getCount.
                mVpAdapter.notifyDataSetChanged();

            }catch (Exception e){
                Log.e(TAG, "Clz==>" + CLZ + "==loadValueOfTestDetail failed", e);
            }

        }
    }

    @Override
    public void onClick(View v) {
        int x = v.getId();

        // Each tab resolves its page through the tag set in bindEvents rather than through a
        // hard-coded index.
        if (x == R.id.btn_tab_grade_distributing) {
            changeVpPage((int) mBtn_grade_distributing.getTag());
        } else if (x == R.id.btn_tab_right_rate) {
            changeVpPage((int) mBtn_right_rate.getTag());
        } else if (x == R.id.btn_tab_status_of_work) {
            changeVpPage((int) mBtn_status_of_work.getTag());
        } else if (x == R.id.btn_tab_knowledge_of_work) {
            changeVpPage((int) mBtn_knowledge_of_work.getTag());
        } else if (x == R.id.tv_umcmt_count) {

            // Does nothing until the pager and adapter exist; otherwise it jumps to the
            // status-of-work page, where unsubmitted students are appended.
            if(mVp == null || mVpAdapter == null){

            }else{
                // Jumps to the status-of-work page, which lists the uncommitted students.
                changeVpPage((int) mBtn_status_of_work.getTag());
            }

        } else if (x == R.id.tv_to_urge) {
            // Urging is sent only when some students have not submitted; if all have, the tap is
            // ignored.
            if(stuAllCount == stuCmtCount) {

            }else{
                doUrge(testId);
            }
        } else if (x == R.id.tv_to_mark) {
            if(stuMarkedCount == stuCmtCount) {

            }else{
            }
        }
    }

    /**
     * Indexes outside the adapter's current count, including any index while no pages are loaded,
     * are logged and ignored. setCurrentItem fires onPageSelected, which updates the dots,
     * underlines and buttons.
     */
    private void changeVpPage(int index) {

        if(mList_btns.size()==0){
        }else{
            if(index < 0 || index >= mVpAdapter.getCount()){
                Log.e("Mine","maybe out of index");
            }else{
                mVp.setCurrentItem(index);
            }
        }
    }

    private void doUrge(String testId) {
        // A successful response shows the success toast; an unsuccessful flag or a network error
        // shows the failure toast.
        HomeWorkApi.build()
                   .reminderHomeWork(testId, new ApiListener<CommitResult>(this) {
                       @Override
                       public void onSuccess(CommitResult result) {
                           if (result.isSuccess()) {
                               Toast.makeText(HomeWorkAnalysisNewActivity.this,
                                              R.string.urge_homework_success,
                                              Toast.LENGTH_SHORT).show();
                           } else{
                               Toast.makeText(HomeWorkAnalysisNewActivity.this,
                                              R.string.urge_homework_failed,
                                              Toast.LENGTH_SHORT).show();
                           }
                       }

                       @Override
                       public void onError(VolleyError error) {
                           // Calls the base listener's error handling first and then shows the
                           // failure toast.
                           super.onError(error);

                           Toast.makeText(HomeWorkAnalysisNewActivity.this,
                                          R.string.urge_homework_failed,
                                          Toast.LENGTH_SHORT).show();
                       }
                   });
    }

    private void doMark(String testId, String homeworkName, String homeworkType, String className) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking named "exec_view" starts here and ends in onPause, so each visible period
        // is recorded as one page view.
        MobclickAgent.onPageStart("exec_view");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_view");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the knowledge-point data is reloaded; the overview and the other pages keep their
        // current values.
        if(requestCode == ACTIVITY_RESULT_LAYDOWNJOB && resultCode == RESULT_OK){
            queryKnowledgeOfWorkList();
        }
    }
}
