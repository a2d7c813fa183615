/*
 * Drives a teacher's question-by-question marking of one student's homework. It downloads the
 * student's report, filters it to the questions that still need marks, and shows each one as a
 * page in a ViewPager with a pen overlay, a question index list, a left drawer with the question
 * detail, and a pager of the student's answer images that can be opened and closed. Marks, scores,
 * voice notes and drawings go to the local database through page fragments and DAOs, keyed by the
 * questlibId and testDetailId fields that initCurrenPage refreshes on every page change. Most
 * navigation first saves the visible fragment's pen record and continues in the save callback.
 * Submitting hands the saved records to a background service, then either trims the submitted
 * questions or moves on to the next unmarked student.
 */
package com.talletia.homework.ui.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.ui.AssignWorkCorrectErrorActivity;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.MarkWorkPageEntity;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.service.CommitTeacherWorkService;
import com.talletia.homework.ui.VoiceRecordActivity;
import com.talletia.homework.ui.adapter.QuestionIndexAdapter;
import com.talletia.homework.ui.base.BasePageWithImagesActivity;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.fragment.TestAdjunctAnalysisLeftFragment;
import com.talletia.homework.ui.fragment.TestAnalysisDrawerLeftFragment;
import com.talletia.homework.ui.fragment.TestPicWorkDrawerLeftFragment;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkImagesFragment;
import com.talletia.homework.ui.view.dialog.CorrectOverviewDialog;
import com.talletia.homework.ui.view.toolbar.MarkWorkToolBar;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.AppUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the toolbar listener, so the marking toolbar's record, praise, rating and pen/eraser
 * actions call back into this activity. mViewPager, mPaintView, the image pager and the image
 * lists are not declared here; they are inherited from the base class.
 */
public class MarkHomeWorkActivity extends BasePageWithImagesActivity implements MarkWorkToolBar.MarkWorkToolBarListener {
    private static final String TAG = MarkHomeWorkActivity.class.getSimpleName();
    public String studentName;
    /**
     * Students still to be marked, read from the studentIds extra. markNextStudent removes the
     * current student and loads the first one left, so this must be non-null whenever a submission
     * covers every remaining question.
     */
    public ArrayList<StudentEntity> unMarkStudents = null;
    MarkWorkToolBar toolbar;
    int exerciseIndex = 0;
    /**
     * Counts the type "4" and "5" questions whose status was "1" in the last setDataToUI pass; the
     * counter text shown on screen is taken from the index adapter instead.
     */
    private int markedCount = 0;
    protected int questionNum = 0;
    /**
     * The questions shown as pages, in page order: entry i here matches page i of mViewPager and
     * entry i of dataList, which initPageData rebuilds from this list.
     */
    List<HomeworkReportInfo.StuTestListEntity> subjectList = new ArrayList<HomeworkReportInfo.StuTestListEntity>();
    private HomeworkReportInfo report;
    private TextView btn_back_title;
    private ImageButton btn_back;
    private String homeworkId;
    private TextView mTv_questionIndex_overview;
    private CorrectOverviewDialog correctOverviewDialog;
    private ListView mLv_MarkQuestionIndex;
    private LinearLayout mLl_MarkQuestionIndexList;
    /**
     * Copy of subjectList behind the question index list and the overview dialog. It is refilled
     * wherever subjectList is rebuilt, so its positions match page positions.
     */
    private List<HomeworkReportInfo.StuTestListEntity> mList_indexes = new ArrayList<>();
    private QuestionIndexAdapter mIndexesAdapter;
    private boolean isPicWork = false;
    /**
     * Stem text and file list of the first report entry for picture homework, kept so the left
     * drawer can show them on every sub-question page.
     */
    private String content = "";
    private String contentPic = "";
    private List<HomeworkReportInfo.StuTestListEntity> childList;
    private static final int REQUESTCODE_VOICE_RECORD = 0x1001;
    private static final int REQUESTCODE_PRAISE = 0x1002;
    /**
     * isShowOverviewDialog blocks a second overview dialog while one is open; isNeedShowDialog
     * arms the next showCorrectOverviewDialog call and is cleared once the dialog has appeared.
     */
    private boolean isShowOverviewDialog = false;
    private boolean isNeedShowDialog = false;
    /**
     * Answer image string of the page last reported by the pager listener; it is checked when
     * scrolling goes idle to decide whether to open the image pane.
     */
    private String answerImgsUrl;
    /**
     * Kept so initPageData can remove the previous listener before adding a new one, so reloads
     * after a submission or a student change do not stack copies of it.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. Because the String subscription is
        // sticky, a previously posted String can be delivered while register is still running.
        super.initView();
        EventBus.getDefault().register(this);
        mMarkWorkToolBar.setMarkWorkToolBarListener(this);
        mLl_MarkQuestionIndexList = ((LinearLayout) findViewById(R.id.mark_question_index_list));
        mLl_MarkQuestionIndexList.setVisibility(View.VISIBLE);
        mLv_MarkQuestionIndex = ((ListView) mLl_MarkQuestionIndexList.findViewById(R.id.listView_question_index));
        mTv_questionIndex_overview = ((TextView) mLl_MarkQuestionIndexList.findViewById(R.id.tv_question_index_overview));
        // Alpha is on the 0-255 scale, so 100 leaves the background about 39 percent opaque.
        mTv_questionIndex_overview.getBackground().setAlpha(100);
        mTv_questionIndex_overview.setOnClickListener(this);
        // Creates mIndexesAdapter; setMakedCount and setDataToUI read it, so this must have run
        // before either is called.
        initQuestionIndexListView();
        toolbar = (MarkWorkToolBar) findViewById(R.id.toolbar);
        btn_back_title = (TextView) findViewById(R.id.btn_back_title);
        btn_next = (Button) findViewById(R.id.btn_next_page);
        btn_previous = (Button) findViewById(R.id.btn_previous_page);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_previous.setVisibility(View.VISIBLE);
        btn_next.setVisibility(View.VISIBLE);
        btn_error_correction.setOnClickListener(this);
        // The listener below acts only on position 0, which switches to by-question marking; the
        // selection of 1 made here does not trigger that switch.
        mByPersonByTestSpinner.setSelection(1);
        mByPersonByTestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startByTestActivity();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 保存当前页批改后切换到按题批改页面。
     */
    @Override
    protected void startByTestActivity() {
        // Both branches save first and open MarkHomeWorkByTestActivity only when the save reports
        // true; on false the loading dialog is dismissed and this screen stays. report must
        // already be loaded, because its homework name is read on success.
        if (!isShowImageList) {
            showLoadingDialog(getResources().getString(R.string.savingCurrModification));
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean result) {
                    if (result) {
                        Log.e("", "saveSuccess in startByTestActivity");
                        Intent intent = new Intent();
                        intent.setClass(MarkHomeWorkActivity.this, MarkHomeWorkByTestActivity.class);
                        intent.putExtra("testId", testId);
                        intent.putExtra("isPicWork", isPicWork);
                        intent.putExtra("homeworkName", report.getHomeworkName());
                        intent.putExtra("homeworkType", "1");
                        // CLEAR_TOP together with finish replaces this screen with the by-question
                        // screen instead of stacking it on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 0xca);
                        finish();
                    }
                    dismissLoadingDailog();
                }
            });
        } else {
            showLoadingDialog(getResources().getString(R.string.savingCurrModification));
            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean result) {
                    if (result) {
                        Log.e("", "saveSuccess in startByTestActivity");
                        Intent intent = new Intent();
                        intent.setClass(MarkHomeWorkActivity.this, MarkHomeWorkByTestActivity.class);
                        intent.putExtra("testId", testId);
                        intent.putExtra("isPicWork", isPicWork);
                        intent.putExtra("homeworkName", report.getHomeworkName());
                        intent.putExtra("homeworkType", "1");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 0xca);
                        finish();
                    }
                    dismissLoadingDailog();
                }
            });
        }

    }

    private void initQuestionIndexListView() {
        mIndexesAdapter = new QuestionIndexAdapter(this, mList_indexes);
        mLv_MarkQuestionIndex.setAdapter(mIndexesAdapter);
        mLv_MarkQuestionIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In image mode hidenImages saves the image page itself, so only the question-page
                // branch calls onSaveCurrentPageFragment before the page changes.
                if (isShowImageList) {
                    hidenImages(); //关闭草稿纸
                    mViewPager.setCurrentItem(position);
                } else {
                    onSaveCurrentPageFragment();
                    mViewPager.setCurrentItem(position);
                }
                // Set directly because onPageSelected leaves the highlight alone while
                // isShowImageList is true, and selecting the page already shown fires no
                // page-selected event.
                mIndexesAdapter.setmCurrentPagePosition(position);
                mIndexesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initValues() {
        // initData starts the asynchronous report load; the voice list and praise views are set up
        // without waiting for it.
        super.initValues();
        initData();
        initVoiceRecyclerView();
        initPraiseView();
    }

    private void loadCurrentPageVoiceData() {
        // Looks up the stored voice note for the current questlibId. At most one URL is kept, so
        // the list is cleared first and then either the voice player or the record button is
        // shown.
        VoiceItem voiceItem = queryVoiceFromDb(userId, studentId, questlibId, 0);
        mVoicePathList.clear();
        if (voiceItem != null) {
            mVoicePathList.add(voiceItem.getLoadUrl());
            mMarkWorkToolBar.showVoiceView();
        } else {
            mMarkWorkToolBar.showRecordView();
        }
        mVoiceAdapter.notifyDataSetChanged();
        initPraiseView();
    }

    @Override
    protected void initData() {
        // Resets the counter text to 0 over the current index count before anything loads.
        setMakedCount(0);
        super.initData();
        // Only these extras are read here; the testId and studentId that loadExercises sends are
        // not taken from this intent.
        if (null != getIntent()) {
            homeworkId = getIntent().getStringExtra("homeworkId");
            studentName = getIntent().getStringExtra("studentName");
            questlibId = getIntent().getStringExtra("questlibId");
            exerciseIndex = getIntent().getIntExtra("eIndex", 0);
            unMarkStudents = getIntent().getParcelableArrayListExtra("studentIds");
            isPicWork = getIntent().getBooleanExtra("isPicWork", false);
        }
        if (isPicWork && mMarkWorkToolBar != null) {
            mMarkWorkToolBar.hidePraise();
        }
        loadExercises();
    }

    /**
     * 老师批改学生作业，加载学生所有题目信息。
     */
    protected void loadExercises() {
        // Runs at start-up and again from markNextStudent after studentId changes. Without a
        // network only the network view is shown and no request is made.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().
                    queryStudentHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<HomeworkReportInfo>>(this) {
                        @Override
                        public void onSuccess(HttpHeadEntity<HomeworkReportInfo> result) {
                            report = result.getData();
                            // A response without data shows the empty view. With data, the content
                            // view appears as soon as showExercises returns, even though
                            // non-picture homework still waits for the order request before any
                            // page exists.
                            if (report != null) {
                                showExercises(report);
                                loadFrameLayout.showContentView();
                            } else {
                                loadFrameLayout.showEmptyView();
                            }

                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            loadFrameLayout.showErrorView();
                        }
                    });
        }
    }

    /**
     * 获取题目排序
     *
     * @param stuTestList
     */
    private void getQuestionOrder(final List<HomeworkReportInfo.StuTestListEntity> stuTestList) {
        // Reorders the report into the server's question order before pages are built. If the call
        // fails, is not successful, or returns no entries, setDataToUI is never called and no
        // pages are built.
        HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new ApiListener<GetQestionLibOrderEntity>(this) {
            @Override
            public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
                if (getQestionLibOrderEntity != null && getQestionLibOrderEntity.getIsSuccess().equals("true")) {
                    List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // sortEntity orders data in place by questlibOrder, and that order then
                    // decides the order of the output.
                    sortEntity(data);
                    List<HomeworkReportInfo.StuTestListEntity> temp = new ArrayList<>();
                    // The outer loop over the ordered beans keeps server order; each question's
                    // string questlibId is parsed as an integer for the match. Questions that
                    // match no bean are dropped and a question matched by two beans appears twice.
                    // Example: order ids [12, 7] with questions [7, 12, 30] give [12, 7].
                    for (GetQestionLibOrderEntity.DataBean bean : data) {
                        for (int i = 0; i < stuTestList.size(); i++) {
                            if (bean.getQuestlibId() == Integer.valueOf(stuTestList.get(i).getQuestlibId()).intValue()) {
                                temp.add(stuTestList.get(i));
                            }
                        }
                    }
                    stuTestList.clear();
                    stuTestList.addAll(temp);
                    setDataToUI(stuTestList);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
            }
        });
    }

    /**
     * 对题目排序数据根据questlibOrder进行排序
     *
     * @param data 题目排序数据
     */
    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {
        // TreeMap keys sort ascending by questlibOrder, and a later bean with the same order
        // replaces an earlier one. The list is rewritten only when no key collided: orders [3, 1,
        // 2] become [1, 2, 3], while for [2, 2, 1] the map holds two entries, the size check fails
        // and data keeps its original order.
        Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<Integer, GetQestionLibOrderEntity.DataBean>();
        for (GetQestionLibOrderEntity.DataBean bean : data) {
            sort.put(bean.getQuestlibOrder(), bean);
        }
        Iterator iter = sort.entrySet().iterator();
        if (sort.size() >= data.size()) {
            data.clear();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                data.add((GetQestionLibOrderEntity.DataBean) entry.getValue());
            }
        }
    }

    /**
     * Picture homework keeps the report's order; other homework is reordered first. A null list
     * leaves the existing pages untouched.
     */
    protected void showExercises(HomeworkReportInfo report) {
        List<HomeworkReportInfo.StuTestListEntity> stuTestList = report.getStuTestList();
        if (stuTestList != null) {
            if (!isPicWork) {
                getQuestionOrder(stuTestList);
            } else {
                setDataToUI(stuTestList);
            }
        }
    }

    /**
     * Rebuilds subjectList in four passes: filter by type and status, drop questions that have
     * records in the in-submitting query, unwrap picture homework into its answered sub-questions,
     * and apply locally saved scores. It then refreshes the index list, the pages and the counter.
     */
    private void setDataToUI(List<HomeworkReportInfo.StuTestListEntity> stuTestList) {
        if (stuTestList != null) {
            if (null != subjectList) {
                subjectList.clear();
            }
            this.questionNum = 0;
            this.markedCount = 0;
            // Types "4" and "5" are handled the same way: status "1" adds to markedCount and gets
            // teacher image and voice counts from its postil, and any other status becomes "2".
            // Type "9" is always kept and any other type is dropped.
            for (HomeworkReportInfo.StuTestListEntity qEntity : stuTestList) {
                if ("4".equals(qEntity.getType())) {
                    if (!TextUtils.isEmpty(qEntity.getStatus()) && qEntity.getStatus().equals("1")) {
                        List<DisplayableItem> items = AnsResultUtils.getAnsItems(qEntity.getPostil());
                        qEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items));
                        qEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items));
                        markedCount++;
                    } else {
                        qEntity.setStatus("2");
                    }
                    qEntity.setStudentId(studentId);
                    // After the branch above the status is either "1" or "2", so this keeps
                    // exactly the questions that were not "1"; for example statuses "1", empty and
                    // "2" keep the second and third.
                    if (NotEmpty.isEmpty(qEntity.getStatus()) || qEntity.getStatus().equals("2")) {
                        subjectList.add(qEntity);
                    }
                } else if ("5".equals(qEntity.getType())) {
                    if (!TextUtils.isEmpty(qEntity.getStatus()) && qEntity.getStatus().equals("1")) {
                        List<DisplayableItem> items = AnsResultUtils.getAnsItems(qEntity.getPostil());
                        qEntity.setQuesTeacherImgNum(AnsResultUtils.getPicNum(items));
                        qEntity.setQuesTeacherVoiceNum(AnsResultUtils.getVoiceNum(items));
                        markedCount++;
                    } else {
                        qEntity.setStatus("2");
                    }
                    qEntity.setStudentId(studentId);
                    if (NotEmpty.isEmpty(qEntity.getStatus()) || qEntity.getStatus().equals("2")) {
                        subjectList.add(qEntity);
                    }
                } else if ("9".equals(qEntity.getType())) {
                    subjectList.add(qEntity);
                }
            }

            TeaCheckInfoDao markInfoDao = WorkDBManager.newSession().getTeaCheckInfoDao();

            String userId = Remember.getString("userId", "");
            // teacheckList holds the records returned by the in-submitting query, with a null last
            // filter; teacheckList_all holds every local record for this teacher, test and student
            // and supplies scores later.
            List<TeaCheckInfo> teacheckList = markInfoDao.queryTeaCheckInfoListInSubmiting(userId, studentId, testId, null);
            List<TeaCheckInfo> teacheckList_all = markInfoDao.queryTeaCheckInfoList(userId, testId, studentId);

            // Questions matching a record from the first query are removed. The i-- re-examines
            // the element that shifts into slot i after the removal, so adjacent matches are not
            // skipped.
            if (teacheckList != null && teacheckList.size() > 0) {
                for (int i = 0; i < subjectList.size(); i++) {
                    HomeworkReportInfo.StuTestListEntity se_model = subjectList.get(i);
                    for (int j = 0; j < teacheckList.size(); j++) {
                        if (se_model.getQuestlibId().equals(teacheckList.get(j).getQuestlibId())) {
                            subjectList.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            }
            // For picture homework the first entry wraps the real questions. Its stem and files
            // are kept for the drawer, and its type "4" or "5" children that have a text or image
            // answer replace subjectList. If no child qualifies, subjectList stays the filtered
            // top-level list.
            if (isPicWork) {
                if (subjectList != null && subjectList.size() > 0) {
                    content = subjectList.get(0).getContent(); //内容
                    contentPic = subjectList.get(0).getContentFiles(); //图片
                    childList = subjectList.get(0).getSubEduTestDetails();
                    List<HomeworkReportInfo.StuTestListEntity> tmpList = null;
                    if (childList != null) {
                        tmpList = new ArrayList<HomeworkReportInfo.StuTestListEntity>();
                        for (int i = 0; i < childList.size(); i++) {
                            if ("4".equals(childList.get(i).getType()) || "5".equals(childList.get(i).getType())) {
                                HomeworkReportInfo.StuTestListEntity entity = childList.get(i);
                                if (entity != null) {
                                    if (!TextUtils.isEmpty(entity.getStudentAnswer()) || !TextUtils.isEmpty(entity.getStudentAnswerImgs())) {
                                        tmpList.add(childList.get(i));
                                    }
                                }
                            }
                        }
                    }
                    if (tmpList != null && tmpList.size() > 0) {
                        subjectList.clear();
                        subjectList.addAll(tmpList);
                    }
                }
            }
            // 用本地批改记录中的分数更新题目分数
            if (teacheckList_all != null && teacheckList_all.size() > 0) {
                for (int i = 0; i < subjectList.size(); i++) {
                    HomeworkReportInfo.StuTestListEntity se_model = subjectList.get(i);
                    for (int j = 0; j < teacheckList_all.size(); j++) {
                        if (subjectList.get(i).getQuestlibId().equals(teacheckList_all.get(j).getQuestlibId())) {
                            // The first matching record wins; a record with a null score puts -1
                            // on the question.
                            se_model.setStudentScore(teacheckList_all.get(j).getStudentScore() != null ? teacheckList_all.get(j).getStudentScore().floatValue() : -1f);
                            break;
                        }
                    }
                }
            }
            // The index list and the pages are both rebuilt from the final subjectList, so the
            // three stay aligned position by position.
            mList_indexes.clear();
            mList_indexes.addAll(subjectList);
            initPageData();

            // The counter uses the index adapter's count over the new list, not markedCount.
            setMakedCount(mIndexesAdapter.getMakedCount());
        }

    }

    /**
     * Empties the pages, toolbar state and both image lists before a new student loads, so nothing
     * from the previous student stays on screen while the report request is pending.
     */
    private void clearAllData() {
        dataList.clear();
        mAdapter.setDataList(dataList);
        mMarkWorkToolBar.clearData();
        imageUrlList.clear();
        imageDataList.clear();
        mGalleryAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one MarkWorkPageEntity per question, carrying the ids each page fragment needs, and
     * installs a new PageFragmentAdapter for them.
     */
    private void initPageData() {
        dataList.clear();
        for (int i = 0; i < subjectList.size(); i++) {
            MarkWorkPageEntity teaPageEntity = new MarkWorkPageEntity();
            teaPageEntity.setPageData(subjectList.get(i));
            teaPageEntity.testId = testId;
            teaPageEntity.userId = userId;
            teaPageEntity.homeWorkType = subjectList.get(i).getType();
            teaPageEntity.studentId = studentId;
            dataList.add(teaPageEntity);
        }
        mAdapter = new PageFragmentAdapter(getSupportFragmentManager(), dataList);
        mViewPager.setAdapter(mAdapter);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Stores the selected question's answer image string for the idle check below.
                HomeworkReportInfo.StuTestListEntity questionIndexEntity = subjectList.get(position);
                answerImgsUrl = questionIndexEntity.getStudentAnswerImgs();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // States follow ViewPager: 0 idle, 1 dragging, 2 settling. A drag that starts on
                // the last question page with the image pane closed arms the dialog, and the idle
                // state that follows on the last page opens it. Reaching the last page with the
                // next button does not arm it by itself, so no dialog appears.
                switch (state) {
                    case 0:
                        if (mViewPager != null) {
                            if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                                //页面切换后回调
                                showCorrectOverviewDialog();
                            } else if (mViewPager.getCurrentItem() == 0) {
                            }
                        }
                        // 当前题目没有作答图片地址时打开图片页
                        if (TextUtils.isEmpty(answerImgsUrl)) {
                            // Position 1 is the first entry after the handWriteImage placeholder
                            // that initImageList puts at index 0.
                            showImages(1);
                        }
                        break;
                    case 1:
                        if (!isShowImageList && mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                            isNeedShowDialog = true;
                        } else {
                            isNeedShowDialog = false;
                        }
                        break;
                    case 2:
                        break;
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        //默认显示的页码
        mViewPager.setCurrentItem(0);
        //根据questionId显示对应的题目
        int index = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            if (questlibId.equals(subjectList.get(i).getQuestlibId())) {
                index = i;
            }
        }
        this.mViewPager.setCurrentItem(index);
        this.mLv_MarkQuestionIndex.setSelection(index);
        mIndexesAdapter.setmCurrentPagePosition(index);
        mIndexesAdapter.notifyDataSetChanged();

        // Called explicitly because setCurrentItem to the page already shown, such as 0 after a
        // rebuild, raises no page-selected event.
        initCurrenPage();
    }

    /**
     * 设置当前页索引
     *
     * @param index int
     */
    private void setIndex(int index) {
        // For index 2 and 8 index entries the text is "3/8", with "3" in the color parsed from the
        // hex string and "/8" in white.
        String indexStr = "" + (index + 1);
        String countStr = "/" + mIndexesAdapter.getCount();
        String str = indexStr + countStr;
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#41CFBB")), 0, indexStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), indexStr.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_questionIndex_overview.setText(sp);

    }

    /**
     * 设置批改数
     *
     * @param count int
     */
    private void setMakedCount(int count) {
        // For count 3 and 10 index entries the text is "3/10": characters 0 to 1 get the hex color
        // and 1 to 4 are white. It writes the same text view as setIndex, so whichever runs last
        // is shown.
        String indexStr = "" + count;
        String countStr = "/" + mIndexesAdapter.getCount();
        String str = indexStr + countStr;
        SpannableStringBuilder sp = new SpannableStringBuilder(str);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#41CFBB")), 0, indexStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), indexStr.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_questionIndex_overview.setText(sp);

    }

    /**
     * Runs on every question-page refresh, so the title follows studentName after markNextStudent
     * switches students.
     */
    private void setTitleStudentName() {
        String indexStr = String.format(getString(R.string.question_num_index), mViewPager.getCurrentItem() + 1 + "/" + subjectList.size());
        String studentNameStr = String.format(getString(R.string.student_marking_new), studentName);
        btn_back_title.setVisibility(View.VISIBLE);
        btn_back_title.setText(studentNameStr);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view; the ids below are then handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_commit) {
            // Without a network the submit path is not entered. Otherwise the overview dialog
            // opens, and its confirm button performs the submission.
            if (!NetUtils.isNetworkAvailable(this)) {
                loadFrameLayout.showNetWorkView();
                ToastUtils.showShort(MarkHomeWorkActivity.this, R.string.error_network);
            } else {
                clickCorrectOverview();
            }
        } else if (id == R.id.btn_previous_page) {
            // isUsefulClick throttles rapid taps. The page is saved before setCurrentItem so its
            // marks go under the ids of the page being left, because initCurrenPage switches
            // questlibId for the new page.
            if (AppUtils.isUsefulClick()) {
                if (isShowImageList) {
                    onSaveCurrentPageFragment();
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    hidenImages(); //关闭草稿纸
                } else {
                    onSaveCurrentPageFragment();
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
            }
        } else if (id == R.id.btn_next_page) {
            if (AppUtils.isUsefulClick()) {
                if (isShowImageList) {
                    if (mViewPager != null) {
                        onSaveCurrentPageFragment();
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                    hidenImages(); //关闭草稿纸
                } else {
                    if (mViewPager != null) {
                        onSaveCurrentPageFragment();
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                }
            } else {
                Log.e("", "======无效点击==1秒内======");
            }
        } else if (id == R.id.tv_question_index_overview) {
            clickCorrectOverview();
        } else if (id == R.id.btn_error_correction) {
            // Needs at least one page and a question number on the current page; otherwise the tap
            // does nothing.
            if (!subjectList.isEmpty() && !TextUtils.isEmpty(subjectList.get(mViewPager.getCurrentItem()).getQuesNum())) {
                Intent correctIntent = new Intent();
                correctIntent.putExtra("VALUE_QUESTION_ID", subjectList.get(mViewPager.getCurrentItem()).getQuesNum());
                correctIntent.setClass(this, AssignWorkCorrectErrorActivity.class);
                startActivity(correctIntent);
            }
        }
    }

    /**
     * Arms isNeedShowDialog, saves the visible question page or image, and opens the overview in
     * the callback whether or not the save succeeded.
     */
    private void clickCorrectOverview() {
        showLoadingDialog(getString(R.string.loading));
        isNeedShowDialog = true;
        if (isShowImageList) {
            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean result) {
                    dismissLoadingDailog();
                    showCorrectOverviewDialog();
                }
            });
        } else {
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean result) {
                    dismissLoadingDailog();
                    showCorrectOverviewDialog();
                }
            });
        }

    }

    private void showCorrectOverviewDialog() {
        // Opens only when armed and when no overview is already showing. The dialog lists
        // mList_indexes with the current page highlighted; confirm submits and choosing an item
        // jumps to that page. Both flags are updated right after show, so repeated callbacks do
        // not stack dialogs.
        if (!isShowOverviewDialog && isNeedShowDialog) {
            correctOverviewDialog = new CorrectOverviewDialog(this, studentName, mList_indexes);
            correctOverviewDialog.setmCurrentPagePosition(mViewPager.getCurrentItem());
            correctOverviewDialog.setCanceledOnTouchOutside(true);
            correctOverviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // cancel() in the callbacks below also dismisses the dialog, so every way of
                    // closing it clears this flag.
                    isShowOverviewDialog = false;
                }
            });
            correctOverviewDialog.setOnCancelListener(new CorrectOverviewDialog.UserClickInterface() {

                @Override
                public void doConfirm() {
                    correctOverviewDialog.cancel();
                    submitMarkResult();
                }

                @Override
                public void doCancel() {
                    correctOverviewDialog.cancel();
                }

                @Override
                public void onItemClick(int position, HomeworkReportInfo.StuTestListEntity se) {
                    correctOverviewDialog.cancel();
                    MarkHomeWorkActivity.this.mViewPager.setCurrentItem(position);
                }
            });
            correctOverviewDialog.show();
            isShowOverviewDialog = true;
            isNeedShowDialog = false;
            //友盟统计
            MobclickAgent.onEvent(this, "ID_COR_SUBMIT");
        }
    }

    @Override
    public void showImages(final int position) {
        // In image mode the base class switches images directly. From a question page the pen
        // record is saved first and the pane opens only in the callback, whatever the save result.
        if (isShowImageList) {
            super.showImages(position);
        } else {
            // 显示图片前先保存当前页批改
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean result) {
                    MarkHomeWorkActivity.super.showImages(position);
                }
            });
        }

    }

    @Override
    public void hidenImages() {
        // Index 0 holding the handWriteImage placeholder means the placeholder page is showing, so
        // no image drawing needs saving and the pane closes at once. Otherwise the image page's
        // drawing is saved and the pane closes in the callback.
        if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get(mImagesViewPager.getCurrentItem()).equals("handWriteImage")) {
            bottom_images_layout.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
            isShowImageList = false;
            mViewPager.setVisibility(View.VISIBLE);
            mImagesViewPager.setVisibility(View.INVISIBLE);
            // isShowImageList is already false, so initCurrenPage refreshes the question page's
            // buttons, drawer and pen record rather than the image fragment.
            initCurrenPage();
        } else {
            showLoadingDialog(getString(R.string.loading));
            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean result) {
                    // runOnUiThread keeps these view changes on the main thread whichever thread
                    // delivers the save callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottom_images_layout.setVisibility(View.GONE);
                            openBtn.setVisibility(View.VISIBLE);
                            isShowImageList = false;
                            mViewPager.setVisibility(View.VISIBLE);
                            mImagesViewPager.setVisibility(View.INVISIBLE);
                            initCurrenPage();
                            dismissLoadingDailog();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onCloseToNextImage() {
        try {
            // When the current question page has no hand-drawn image, this moves to the next
            // question, closing the image pane first and saving its drawing only if mPaintView has
            // strokes; otherwise the base class handles the image navigation. Any exception, such
            // as a failed cast or an out-of-range index, is only printed.
            MarkWorkFragment fragment = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
            if (fragment.isHandImageEmpty()) {//不是进入草稿就下一题
                if (isShowImageList) {
                    if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get(mImagesViewPager.getCurrentItem()).equals("handWriteImage")) {
                        bottom_images_layout.setVisibility(View.GONE);
                        openBtn.setVisibility(View.VISIBLE);
                        isShowImageList = false;
                        mViewPager.setVisibility(View.VISIBLE);
                        mImagesViewPager.setVisibility(View.INVISIBLE);
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    } else {
                        // With strokes the page changes only after the save callback; without
                        // strokes it changes immediately.
                        if (mPaintView.hasDrawRecord()) {
                            showLoadingDialog(getString(R.string.loading));
                            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                                @Override
                                public void onSaveOk(boolean result) {
                                    bottom_images_layout.setVisibility(View.GONE);
                                    openBtn.setVisibility(View.VISIBLE);
                                    isShowImageList = false;
                                    mViewPager.setVisibility(View.VISIBLE);
                                    mImagesViewPager.setVisibility(View.INVISIBLE);
                                    dismissLoadingDailog();
                                    if (mViewPager != null) {
                                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                                    }
                                }
                            });
                        } else {
                            bottom_images_layout.setVisibility(View.GONE);
                            openBtn.setVisibility(View.VISIBLE);
                            isShowImageList = false;
                            mViewPager.setVisibility(View.VISIBLE);
                            mImagesViewPager.setVisibility(View.INVISIBLE);
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                            }
                        }
                    }
                } else {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                }
            } else {
                super.onCloseToNextImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCloseToPreviousImage() {
        try {
            // Mirrors onCloseToNextImage but moves one question back; on page 0, ViewPager clamps
            // setCurrentItem(-1) to 0.
            MarkWorkFragment fragment = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
            if (fragment.isHandImageEmpty()) {//不是进入草稿就上一题
                if (isShowImageList) {
                    if (mImagesViewPager.getCurrentItem() == 0
                            && imageUrlList.get(mImagesViewPager.getCurrentItem()).equals("handWriteImage")) {
                        bottom_images_layout.setVisibility(View.GONE);
                        openBtn.setVisibility(View.VISIBLE);
                        isShowImageList = false;
                        mViewPager.setVisibility(View.VISIBLE);
                        mImagesViewPager.setVisibility(View.INVISIBLE);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    } else {
                        if (mPaintView.hasDrawRecord()) {
                            showLoadingDialog(getString(R.string.loading));
                            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                                @Override
                                public void onSaveOk(boolean result) {
                                    bottom_images_layout.setVisibility(View.GONE);
                                    openBtn.setVisibility(View.VISIBLE);
                                    isShowImageList = false;
                                    mViewPager.setVisibility(View.VISIBLE);
                                    mImagesViewPager.setVisibility(View.INVISIBLE);
                                    dismissLoadingDailog();
                                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                                }
                            });
                        } else {
                            bottom_images_layout.setVisibility(View.GONE);
                            openBtn.setVisibility(View.VISIBLE);
                            isShowImageList = false;
                            mViewPager.setVisibility(View.VISIBLE);
                            mImagesViewPager.setVisibility(View.INVISIBLE);
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        }
                    }
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
            } else {
                super.onCloseToPreviousImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {

        // initCurrenPage is wrapped because it reads several lists by index. The index highlight
        // is skipped in image mode, but the list still scrolls to the position.
        super.onPageSelected(position);

        Log.e(TAG, " onPageSelected===");
        try {
            initCurrenPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isShowImageList) {
            mIndexesAdapter.setmCurrentPagePosition(position);
            mIndexesAdapter.notifyDataSetChanged();
        }
        mLv_MarkQuestionIndex.setSelection(position);
    }

    /**
     * 初始化当前页
     */
    protected void initCurrenPage() {
        // Refreshes shared state for the visible page: questlibId and testDetailId are set from
        // subjectList here, and the image, voice, praise and rating code then uses them. In
        // question mode it also updates the buttons, title, left drawer, pen overlay and image
        // list; in image mode it only restores the current image's pen record. Voice data is
        // reloaded in both modes.
        try {
            int curPageIndex = mViewPager.getCurrentItem();
            HomeworkReportInfo.StuTestListEntity stuTestListEntity = subjectList.get(curPageIndex);
            questlibId = stuTestListEntity.getQuestlibId();
            testDetailId = stuTestListEntity.getTestDetailId();
            final MarkWorkPageEntity dataEntity = (MarkWorkPageEntity) dataList.get(curPageIndex);
            if (!isShowImageList) {
                // Previous is hidden on page 0 and next on the last page; with 3 pages, page 1
                // shows both.
                if (mViewPager.getCurrentItem() > 0) {
                    btn_previous.setEnabled(true);
                    btn_previous.setText(R.string.previous_question);
                    btn_previous.setVisibility(View.VISIBLE);
                } else {
                    btn_previous.setEnabled(false);
                    btn_previous.setVisibility(View.GONE);
                }
                if (mViewPager.getCurrentItem() < dataList.size() - 1) {
                    btn_next.setVisibility(View.VISIBLE);
                    btn_next.setEnabled(true);
                    btn_next.setText(R.string.next_question);
                } else {
                    btn_next.setEnabled(false);
                    btn_next.setVisibility(View.GONE);
                }

                setTitleStudentName();

                String workType = dataEntity.homeWorkType;
                // workType is non-empty here, so "2".endsWith(workType) holds only for "2", and
                // the "6" test only for "6". Those types get the adjunct drawer, other non-picture
                // types get the analysis drawer, and picture homework gets a drawer built from
                // content and contentPic.
                if (!TextUtils.isEmpty(workType) && ("2".endsWith(workType) || "6".endsWith(workType))) {

                    final TestAdjunctAnalysisLeftFragment leftFragment = new TestAdjunctAnalysisLeftFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.left_drawer, leftFragment)
                            .commitAllowingStateLoss();
                    // The detail load is posted to the main looper so it runs after the queued
                    // fragment transaction has been applied.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            leftFragment.loadQuestionDetail(testId, questlibId);
                        }
                    });
                } else if (!isPicWork) {
                    final TestAnalysisDrawerLeftFragment leftFragment = new TestAnalysisDrawerLeftFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.left_drawer, leftFragment)
                            .commitAllowingStateLoss();
                    Log.e(TAG, "loadQuestionDetail  testId=" + testId + " questlibId=" + questlibId);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            leftFragment.loadQuestionDetail(testId, questlibId);
                        }
                    });
                } else {
                    final TestPicWorkDrawerLeftFragment leftFragment = new TestPicWorkDrawerLeftFragment();
                    // A new entity carries only the saved stem and files, with nulls turned into
                    // empty strings.
                    HomeworkReportInfo.StuTestListEntity stuTestList = new HomeworkReportInfo.StuTestListEntity();
                    stuTestList.setContent(content != null ? content : "");
                    stuTestList.setContentFiles(contentPic != null ? contentPic : "");
                    leftFragment.setDrawerData(stuTestList);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.left_drawer, leftFragment)
                            .commitAllowingStateLoss();
                }
                MarkWorkFragment fragment = (MarkWorkFragment) dataEntity.getFragment();
                // Restores this question's saved strokes into the shared mPaintView before the
                // question's image pages are rebuilt.
                fragment.recoveryPenRecord(mPaintView);
                initImageList(stuTestListEntity);
            } else {
                MarkWorkImagesFragment fragment = (MarkWorkImagesFragment) imageDataList.get(mImagesViewPager.getCurrentItem()).getFragment();
                fragment.recoveryPenRecord(mPaintView);
            }
            // + 重新加载页音频.
            loadCurrentPageVoiceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 is always the handWriteImage placeholder. Every picture URL from the student's
     * answer follows in answer order, and each gets an image record keyed by getTeaCheckImgInfoId,
     * which reads the ids initCurrenPage has just set. Example: answer pictures a and b give
     * ["handWriteImage", a, b].
     */
    private void initImageList(HomeworkReportInfo.StuTestListEntity stuTestListEntity) {
        imageUrlList.clear();
        imageUrlList.add("handWriteImage");

        final TeaCheckImgInfoDao markImageInfoDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();

        // The parsed items are stored on the entity itself, replacing any earlier parse.
        stuTestListEntity.items_stu = AnsResultUtils.getAnsItems(stuTestListEntity.getStudentAnswer());
        if (stuTestListEntity.items_stu != null) {
            for (int i = 0; i < stuTestListEntity.items_stu.size(); i++) {
                if (stuTestListEntity.items_stu.get(i) instanceof PicsItem) {
                    PicsItem pitem = (PicsItem) stuTestListEntity.items_stu.get(i);
                    for (int j = 0; j < pitem.getPicUrls().size(); j++) {
                        imageUrlList.add(pitem.getPicUrls().get(j).getUrl());
                        saveOrUpdateImage(markImageInfoDao, pitem.getPicUrls().get(j).getUrl());
                    }
                }
            }
        }
        initImagesPageData();
    }

    /**
     * Updates the URL of an existing record found by key and URL, or inserts a new one, so a
     * repeat visit to a question finds the same row. Exceptions are caught and dropped, so the
     * caller's loop continues with the remaining URLs.
     */
    public void saveOrUpdateImage(TeaCheckImgInfoDao markImageInfoDao, String imageUrl) {
        try {
            TeaCheckImgInfo mTea = markImageInfoDao.queryTeaCheckImgInfoByteaCheckInfoId(getTeaCheckImgInfoId(), imageUrl);
            if (mTea != null) {
                mTea.setStuImageUrl(imageUrl);
                markImageInfoDao.update(mTea);
            } else {
                mTea = new TeaCheckImgInfo();
                mTea.setTeaCheckInfoId(getTeaCheckImgInfoId());
                mTea.setStuImageUrl(imageUrl);
                markImageInfoDao.insert(mTea);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Three exit paths, each ending in finish whatever the save result. On the placeholder image:
     * close the pane, then save the question page. On a student image: save the image page, close
     * the pane, then save the question page. On a question page: save it. With no pages the
     * activity finishes at once.
     */
    @Override
    protected void quit() {
        if (isShowImageList) {
            if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get(mImagesViewPager.getCurrentItem()).equals("handWriteImage")) {
                bottom_images_layout.setVisibility(View.GONE);
                openBtn.setVisibility(View.VISIBLE);
                isShowImageList = false;
                mViewPager.setVisibility(View.VISIBLE);
                mImagesViewPager.setVisibility(View.GONE);
                int pageIndex = mViewPager.getCurrentItem();
                int size = dataList.size();
                if (size > 0 && pageIndex <= size && pageIndex >= 0) {
                    showLoadingDialog(getString(R.string.loading));
                    saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                        @Override
                        public void onSaveOk(boolean result) {
                            dismissLoadingDailog();
                            finish();
                        }
                    });
                } else {
                    dismissLoadingDailog();
                    finish();
                }
            } else {
                saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                    @Override
                    public void onSaveOk(boolean result) {
                        bottom_images_layout.setVisibility(View.GONE);
                        openBtn.setVisibility(View.VISIBLE);
                        isShowImageList = false;
                        mViewPager.setVisibility(View.VISIBLE);
                        mImagesViewPager.setVisibility(View.GONE);
                        int pageIndex = mViewPager.getCurrentItem();
                        int size = dataList.size();
                        if (size > 0 && pageIndex <= size && pageIndex >= 0) {
                            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                                @Override
                                public void onSaveOk(boolean result) {
                                    dismissLoadingDailog();
                                    finish();
                                }
                            });
                        } else {
                            dismissLoadingDailog();
                            finish();
                        }
                    }
                });
            }
        } else {
            int pageIndex = mViewPager.getCurrentItem();
            int size = dataList.size();
            if (size > 0 && pageIndex <= size && pageIndex >= 0) {
                saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                    @Override
                    public void onSaveOk(boolean result) {
                        dismissLoadingDailog();
                        finish();
                    }
                });
            } else {
                dismissLoadingDailog();
                finish();
            }
        }
    }

    /**
     * Reports false without saving when there are no pages or when the current fragment is not
     * visible. Otherwise the fragment saves mPaintView's strokes and answers through the listener;
     * a null listener is allowed.
     */
    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener onSaveListener) {
        if (dataList.size() <= 0) {
            dismissLoadingDailog();
            if (onSaveListener != null) {
                onSaveListener.onSaveOk(false);
            }
            return;
        }
        MarkWorkFragment fragment = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
        if (fragment.isVisible()) {
            fragment.savePenRecord(mPaintView, true, onSaveListener);
        } else {
            if (onSaveListener != null) {
                onSaveListener.onSaveOk(false);
            }
        }
    }

    /**
     * The commit button is re-enabled on the error path so the teacher can try again.
     */
    private void submitMarkResult() {
        if (!TextUtils.isEmpty(this.studentId)) {
            doSubmitMarkResult2(this.studentId);
        } else {
            dismissLoadingDailog();
            btn_commit.setEnabled(true);
            ToastUtils.showStringShort(this, R.string.submit_student_id_error);
        }
    }

    /**
     * The key is a plain concatenation of the five ids with no separator, and a null id
     * contributes the text "null". It depends on questlibId and testDetailId, so it must be read
     * after initCurrenPage has set them for the page concerned.
     */
    public String getTeaCheckImgInfoId() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(userId);
        stringBuilder.append(testId);
        stringBuilder.append(studentId);
        stringBuilder.append(questlibId);
        stringBuilder.append(testDetailId);
        return stringBuilder.toString();

    }

    /**
     * Drops every entry whose userId equals studentId. When none remain it finishes with
     * RESULT_OK; otherwise it switches studentId and studentName to the first remaining student,
     * clears the screen and reloads. Example: [A, B, C] after submitting A continues with B.
     */
    private void markNextStudent() {
        Iterator<StudentEntity> iter = unMarkStudents.iterator();
        while (iter.hasNext()) {
            StudentEntity stu = iter.next();
            if (stu.getUserId().equals(studentId)) {
                iter.remove();
            }
        }
        if (unMarkStudents.size() <= 0) {
            setResult(RESULT_OK);
            finish();
            ToastUtils.showStringShort(this, R.string.all_marked);
        } else {
            ToastUtils.showStringShort(this, R.string.submit_marked_result_success_next_student);
            this.studentId = unMarkStudents.get(0).getUserId();
            this.studentName = unMarkStudents.get(0).getUserName();
            clearAllData();
            loadExercises();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A finished recording goes to the current page's fragment if
        // it implements ViewCallBack; a finished praise switches the toolbar to its completed
        // view.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUESTCODE_VOICE_RECORD) {
                int curPageIndex = mViewPager.getCurrentItem();
                ViewPenFragment fragment = dataList.get(curPageIndex).getFragment();
                if (fragment instanceof ViewCallBack) {
                    ViewCallBack listener = (ViewCallBack) fragment;
                    listener.onVoiceBack();
                }
            } else if (requestCode == REQUESTCODE_PRAISE) {
                mMarkWorkToolBar.showPraiseCompleteView();
            }
        }
    }

    /**
     * Optional callback for page fragments: onActivityResult calls onVoiceBack on the current page
     * when its fragment implements this.
     */
    public interface ViewCallBack {
        void onVoiceBack();
    }

    /**
     * Sticky, so a String posted before registration is still delivered. Only strings containing
     * ".mp3" are treated as voice paths: the path is listed, recorded in the database for the
     * current page's question, and uploaded.
     */
    @Subscribe(sticky = true)
    public void onEvent(String path) {
        if (path.contains(".mp3")) {
            mVoicePathList.add(path);
            mVoiceAdapter.notifyDataSetChanged();
            mMarkWorkToolBar.showVoiceView();
            // + 保存音频记录.
            updateVoiceRecord(userId, studentId, subjectList.get(mViewPager.getCurrentItem()).getQuestlibId(), 1, 0);
            uploadVoice(path);
        }
    }

    /**
     * Downloads a voice file to SystemConfig.VIOCE_PATH plus userName. On success it adds that
     * local path to the voice list, records it for the current question and uploads it. A failure
     * does nothing, and exceptions in the success handler are only printed.
     */
    private void downLoadPath(String pathUrl, final String userName) {
        String downUrl = HomeWorkApi.getFileDownloadUrl(pathUrl);
        final String path = SystemConfig.VIOCE_PATH + userName;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(downUrl, new FileAsyncHttpResponseHandler(new File(path)) {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                final String localUrl = file.getPath();

                try {
                    // + 首次同步音频.
                    mVoicePathList.add(path);
                    updateVoiceRecord(userId, studentId, subjectList.get(mViewPager.getCurrentItem()).getQuestlibId(), 1, 0);
                    uploadVoice(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume here are matched by the page-end and pause calls in
        // onPause under the same page name.
        MobclickAgent.onPageStart("correct_question"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("correct_question");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog's window is not left attached after the activity is destroyed.
        if (correctOverviewDialog != null && correctOverviewDialog.isShowing()) {
            correctOverviewDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // Cancels pending requests queued under this tag.
        RequestManager.cancelAll("queryStudentHomeWorkReport");
    }

    /**
     * Fire-and-forget save with no callback, used before page changes; the page switch does not
     * wait for it to finish.
     */
    @Override
    public void onSaveCurrentPageFragment() {
        if (isShowImageList) {
            saveImagesCurrentFragmentData(null);
        } else {
            saveCurrentFragmentData(null);
        }
    }

    /***
     * getCurrentMarkWorkFragment
     *
     * @return MarkWorkFragment
     */
    public MarkWorkFragment getCurrentMarkWorkFragment() {
        // Throws when there are no pages, and the cast fails if the page's fragment is not a
        // MarkWorkFragment.
        MarkWorkFragment fragment = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
        return fragment;
    }

    /**
     * 提交批改结果
     *
     * @param studentId 学生ID
     */
    private void doSubmitMarkResult2(final String studentId) {
        // mTeas holds the records returned by the submit query and mList_markInfo every local
        // record for this student. When mTeas is empty a toast is shown and nothing is sent;
        // otherwise the upload runs in CommitTeacherWorkService, started with the ids below.
        final String userId = Remember.getString("userId", "");
        final List<HomeworkReportInfo.StuTestListEntity> subEduTestDetailList = new ArrayList<HomeworkReportInfo.StuTestListEntity>();
        final List<MarkWorkPageEntity> subEduTestDetailSaveList = new ArrayList<MarkWorkPageEntity>();

        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        List<TeaCheckInfo> mTeas = dao.queryTeaCheckInfoListForSubmitByStudentId(userId, testId, studentId);
        List<TeaCheckInfo> mList_markInfo = dao.queryTeaCheckInfoList(userId, testId, studentId);

        if (mTeas == null || mTeas.size() == 0) {
            ToastUtils.showStringShort(this, R.string.submit_student_uncheck2);
            btn_commit.setEnabled(true);
            return;
        }
        Intent workIntent = new Intent(this, CommitTeacherWorkService.class);
        workIntent.putExtra("testId", testId);
        workIntent.putExtra("testType", "1");
        workIntent.putExtra("studentId", studentId);
        workIntent.putExtra("testDetailId", testDetailId);
        workIntent.putExtra("WORK_SUBMIT_TYPE", "1");
        startService(workIntent);
        // The toast reports how many records were handed to the service.
        String bgsub = String.format(getString(R.string.submit_background_toast), mTeas.size());
        ToastUtils.showStringLong(getApplicationContext(), bgsub);
        btn_commit.setEnabled(true);

        // If the records cover as many questions as are left on screen, the student is done and
        // the next student loads. Otherwise scores are refreshed from local records and the
        // submitted questions are removed; for example, 5 pages with 2 submitted records leave 3
        // pages.
        int sizeResult = mTeas.size();
        if (sizeResult >= subjectList.size()) {
            // Cleared so that initPageData, after the next load, opens on page 0.
            questlibId = "";
            markNextStudent();
        } else {
            if (mList_markInfo != null && mList_markInfo.size() > 0) {
                for (int i = 0; i < subjectList.size(); i++) {
                    HomeworkReportInfo.StuTestListEntity se_model = subjectList.get(i);
                    for (int j = 0; j < mList_markInfo.size(); j++) {
                        if (subjectList.get(i).getQuestlibId().equals(mList_markInfo.get(j).getQuestlibId())) {
                            se_model.setStudentScore(mList_markInfo.get(j).getStudentScore() != null ? mList_markInfo.get(j).getStudentScore().floatValue() : -1f);
                            break;
                        }
                    }
                }
            }

            for (int i = 0; i < subjectList.size(); i++) {
                HomeworkReportInfo.StuTestListEntity se_model = subjectList.get(i);
                // Same removal pattern as in setDataToUI: i-- re-checks the element that shifts
                // into slot i.
                for (int j = 0; j < sizeResult; j++) {
                    TeaCheckInfo teaCheckInfo = mTeas.get(j);
                    if (se_model.getQuestlibId().equals(teaCheckInfo.getQuestlibId())) {
                        subjectList.remove(i);
                        i--;
                        break;
                    }
                }
            }
            mList_indexes.clear();
            mList_indexes.addAll(subjectList);
            initPageData();
        }

    }

    /**
     * A rating change updates the toolbar and saves the score in the background. It also copies
     * the score to the fragment's page data and to the question, so the index list and the counter
     * show it at once.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        mMarkWorkToolBar.setRating((int) rating);
        saveCurrentQuestionRating(rating);
        MarkWorkFragment fragment = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
        fragment.pageData.ratingFloat = rating;
        subjectList.get(mViewPager.getCurrentItem()).setStudentScore(rating);
        mIndexesAdapter.notifyDataSetChanged();
        int makedCount = mIndexesAdapter.getMakedCount();
        setMakedCount(makedCount);
    }

    /**
     * Throttled; the result comes back through onActivityResult under REQUESTCODE_VOICE_RECORD.
     */
    @Override
    public void showVoiceRecordView() {
        if (AppUtils.isUsefulClick()) {
            Intent intent = new Intent(MarkHomeWorkActivity.this, VoiceRecordActivity.class);
            startActivityForResult(intent, REQUESTCODE_VOICE_RECORD);
        }
    }

    @Override
    public void showPraiseView() {
        // Praise needs a stored score for the current question, and without one a toast is shown.
        // With a score, and while isPraise is false, the praise screen opens with the current ids
        // and reports back under REQUESTCODE_PRAISE.
        boolean isMarkScore = queryScoreFromDb(userId, testId, testDetailId, studentId, questlibId);
        if (!isMarkScore) {
            ToastUtils.showStringLong(this, getString(R.string.submit_student_uncheck2));
        } else if (AppUtils.isUsefulClick() && !isPraise) {
            Bundle localBundle = new Bundle();
            localBundle.putString("testId", testId);
            localBundle.putString("userId", userId);
            localBundle.putString("studentId", studentId);
            localBundle.putString("testDetailId", testDetailId);
            localBundle.putString("userName", studentName);
            localBundle.putString("questlibId", questlibId);
            Intent intent = new Intent(MarkHomeWorkActivity.this, ViewPraiseActivity.class);
            intent.putExtras(localBundle);
            startActivityForResult(intent, REQUESTCODE_PRAISE);
        }
    }

    /**
     * Switches the shared drawing view to the eraser; onPenMenuOpen switches it back.
     */
    @Override
    public void onEraserMenuOpen() {
        if (mPaintView != null) {
            mPaintView.setEraserPen();
        }
    }

    @Override
    public void onPenMenuOpen() {
        if (mPaintView != null) {
            mPaintView.cancelEraserToolType();
        }
    }

    /**
     * Writes the score on a background AsyncTask, updating the matching record or inserting a new
     * one with the page's questlibId and testDetailId. The page index is captured on the calling
     * thread, so a swipe while the task runs does not redirect the write.
     */
    public void saveCurrentQuestionRating(final float rating) {
        try {
            Log.e(TAG, "saveCurrentQuestionRating " + userId + " " + studentId + "  " + testId + " " + questlibId + "  " + testDetailId);
            final int curPageIndex = mViewPager.getCurrentItem();
            AsyncTask<Void, Void, Void> saveScoreTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Reads subjectList from the background thread using the captured index.
                    HomeworkReportInfo.StuTestListEntity stuTestListEntity = subjectList.get(curPageIndex);
                    String questlibId = MarkHomeWorkActivity.this.questlibId;
                    String testDetailId = MarkHomeWorkActivity.this.testDetailId;
                    if (stuTestListEntity != null) {
                        // These local copies are set on the background thread. They also feed the
                        // lookup just below, so the record matched is the one for the captured
                        // page.
                        questlibId = stuTestListEntity.getQuestlibId();
                        testDetailId = stuTestListEntity.getTestDetailId();
                    }
                    TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
                    TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
                    // Only the score changes on an existing record; a new record gets the test,
                    // student and teacher ids plus the question ids and the score.
                    if (mTea != null) {
                        //更新试题分数
                        mTea.setStudentScore(rating);
                        dao.update(mTea);
                    } else {
                        mTea = new TeaCheckInfo();
                        mTea.setTestId(testId);
                        mTea.setStudentId(studentId);
                        mTea.setUserId(userId);
                        mTea.setStudentScore(rating);
                        if (stuTestListEntity != null) {
                            questlibId = stuTestListEntity.getQuestlibId();
                            testDetailId = stuTestListEntity.getTestDetailId();
                            mTea.setQuestlibId(questlibId);
                            mTea.setTestDetailId(testDetailId);
                        }
                        dao.insert(mTea);
                    }
                    return null;
                }
            };
            // execute() runs on AsyncTask's default serial executor, so successive rating saves
            // are applied in call order.
            saveScoreTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
