package com.talletia.homework.ui.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.ui.AssignWorkCorrectErrorActivity;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TestDetail;
import com.talletia.homework.api.entity.student.EduQuestionLib;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.MarkWorkPageEntity;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.service.CommitTeacherWorkService;
import com.talletia.homework.ui.VoiceRecordActivity;
import com.talletia.homework.ui.adapter.MarkEnclosureStudentsAdapter;
import com.talletia.homework.ui.base.BasePageWithImagesActivity;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.fragment.TestAdjunctAnalysisLeftFragment;
import com.talletia.homework.ui.fragment.TestAnalysisDrawerLeftFragment;
import com.talletia.homework.ui.fragment.TestPicWorkDrawerLeftFragment;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkImagesFragment;
import com.talletia.homework.ui.view.dialog.CorrectResultDialog;
import com.talletia.homework.ui.view.toolbar.MarkWorkStuListToolBar;
import com.talletia.homework.ui.view.toolbar.MarkWorkToolBar;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.AppUtils;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 老师批改作业界面
 */
public class MarkHomeWorkByTestActivity extends BasePageWithImagesActivity implements
        MarkWorkToolBar.MarkWorkToolBarListener {
    private static final String TAG = MarkHomeWorkByTestActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult by showVoiceRecordView and showPraiseView;
     * onActivityResult here only forwards to super, so neither code is checked in this class.
     */
    private static final int REQUESTCODE_VOICE_RECORD = 4097;
    private static final int REQUESTCODE_PRAISE = 4098;
    /**
     * Index into allUnCorrectDetailList of the question being marked. It starts at 0 and only
     * markNextQuestion changes it, always by +1; the title and the result dialog show it 1-based.
     */
    private int currentQuestionIndex = 0;
    private Button btn_by_person;
    private TextView tv_title;
    /**
     * Questions still to be marked, in marking order. Normal work fills it from the server's
     * unique-question list and reorders it in getQuestionOrder; picture work fills it with stub
     * details that carry only a questlibId.
     */
    private List<TestDetail> allUnCorrectDetailList = new ArrayList<>();

    /**
     * Answer details for the current question, one per page. Index i always pairs with studentList
     * index i, and removeSubmitingList removes from both together to keep that pairing.
     */
    private List<TestDetail> testDetailList = new ArrayList<>();

    private MarkWorkStuListToolBar markWorkStuListToolBar;
    /**
     * Students for the current question, parallel to testDetailList; its size also gates commit,
     * voice recording and praise.
     */
    private List<MarketByQuestionStuListEntity.UserList> studentList = new ArrayList<>();
    /**
     * View models for the student toolbar, rebuilt by initStudentListTooBar on each page change;
     * onRatingChange edits entries in place, and the same list is handed to CorrectResultDialog.
     */
    private List<StudentEntity> studentListForTooBar = new ArrayList<>();
    /**
     * Answer-images value of the page last selected through mPageChangeListener; while it is null
     * or empty, each idle scroll state opens the image pager at position 1.
     */
    private String answerImgsUrl;
    /**
     * Kept so initPageData can remove the previous listener before adding a new one; each rebuild
     * would otherwise stack another listener on the same pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private String homeworkId;
    private String className;
    private String homeWorkName;
    /**
     * True while a CorrectResultDialog is on screen, so a second one cannot open; onDismiss clears
     * it.
     */
    private boolean showOverviewDialog = false;
    /**
     * Read from the intent. It picks the loading branch in loadExercises, hides the praise control
     * and keeps initPageData from replacing the picture-work drawer.
     */
    private boolean isPicWork = false;
    /**
     * Picture work uses the first type "9" entry of the question library as parent; childList
     * holds its sub-questions, from which the markable ones are taken.
     */
    private EduQuestionLib parent = null;
    private List<EduQuestionLib> childList = null;
    /**
     * Set to true just before markNextQuestion is called because a question has no student to
     * mark; markNextQuestion reads it to choose its toast and then resets it.
     */
    private boolean directNext = false;

    /**
     * Wires this screen's views and listeners after the base views exist. EventBus registration
     * here is what lets onEvent receive voice file paths, and onDestroy undoes it.
     */
    @Override
    public void initView() {
        super.initView();
        mMarkWorkToolBar.setMarkWorkToolBarListener(this);
        // The teacher id keys every local TeaCheckInfo query and insert made on this screen; an
        // unset preference gives an empty string.
        userId = Remember.getString("userId", "");
        EventBus.getDefault().register(this);
        btn_by_person = (Button) findViewById(R.id.btn_by_person);
        tv_title = (TextView) findViewById(R.id.btn_back_title);
        markWorkStuListToolBar = (MarkWorkStuListToolBar) findViewById(R.id.stulist_toolbar);
        markWorkStuListToolBar.setVisibility(View.VISIBLE);
        if (btn_commit != null) {
            btn_commit.setOnClickListener(this);
        }
        // Picking a student in the toolbar closes the image pager if it is open, saves the current
        // page without waiting for a callback, then moves the pager and the toolbar highlight to
        // that student.
        markWorkStuListToolBar.setOnItemClickListener(new MarkEnclosureStudentsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isShowImageList) {
                    hidenImages();
                }
                // The save runs while the pager is still on the old page, because
                // saveCurrentFragmentData reads mViewPager.getCurrentItem() to find the fragment
                // to save.
                onSaveCurrentPageFragment();
                mViewPager.setCurrentItem(position);
                markWorkStuListToolBar.setIndex(position);
            }
        });
        // The progress button saves the current page and then opens the result dialog.
        // isNeedShowDialog is set first because showCorrectResultDialog does nothing while it is
        // false.
        markWorkStuListToolBar.setMarkWorkStuListToolBarListener(new MarkWorkStuListToolBar.MarkWorkStuListToolBarListener() {
            @Override
            public void OnProgressBtnClick() {
                showLoadingDialog(getString(R.string.loading));
                isNeedShowDialog = true;
                // With the image pager closed the pen page is saved; otherwise the current image
                // page is saved, through the base-class save.
                if (isShowImageList == false) {
                    saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                        @Override
                        public void onSaveOk(boolean isSuccess) {
                            dismissLoadingDailog();
                            showCorrectResultDialog();
                        }
                    });
                } else {
                    saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                        @Override
                        public void onSaveOk(boolean isSuccess) {
                            dismissLoadingDailog();
                            showCorrectResultDialog();
                        }
                    });
                }
            }
        });
        // These start hidden; initCurrenPage later shows previous or next depending on the page
        // index.
        btn_previous.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
        btn_by_person.setVisibility(View.GONE);
        btn_by_person.setOnClickListener(this);
        btn_error_correction.setOnClickListener(this);

        // Selecting position 1 of the mode spinner switches to marking by person:
        // startByPersionActivity starts the save and navigation, and this screen finishes right
        // after that call returns.
        mByPersonByTestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 1) {
                    startByPersionActivity();
                    finish();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads the launch extras, then loads. isPicWork must be read before loadExercises runs,
     * because it selects which result list loadExercises uses.
     */
    @Override
    public void initValues() {
        super.initValues();
        // 接收参数
        if (getIntent() != null) {
            homeworkId = getIntent().getStringExtra("homeworkId");
            className = getIntent().getStringExtra("className");
            homeWorkName = getIntent().getStringExtra("homeworkName");
            // homeWorkType is a base-class field; the value "2" later blanks the question and
            // detail ids on pages and in DB keys, and "2" or "6" picks the adjunct analysis
            // drawer.
            homeWorkType = getIntent().getStringExtra("homeworkType");
            isPicWork = getIntent().getBooleanExtra("isPicWork", false);
        }
        if (isPicWork && null != mMarkWorkToolBar) {
            mMarkWorkToolBar.hidePraise();
        }
        initData();
        // 加载数据
        loadExercises();
    }

    /**
     * 读取习题
     **/
    protected void loadExercises() {
        // With no network only the network view is shown and nothing is requested; an empty testId
        // shows the error view without a request.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else {
            loadFrameLayout.showLoadingView();
            if (TextUtils.isEmpty(testId)) {
                loadFrameLayout.showErrorView();
            } else {
                // The empty question id asks for the whole test. From this response only the
                // question lists are used; the student answers come from the per-question request
                // in loadQuestionStudentsAnswer.
                HomeWorkApi.build().getTestDetailStuList(testId, "", "0", "", new ApiListener<MarketByQuestionStuListEntity>(this) {
                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        loadFrameLayout.showErrorView();
                    }

                    @Override
                    public void onSuccess(MarketByQuestionStuListEntity result) {
                        // The normal branch copies the unique-question list and hands over to
                        // getQuestionOrder; an empty or missing list shows the empty view.
                        if (!isPicWork) {
                            if (result.getQuestUniqueList() != null && result.getQuestUniqueList()
                                    .size() > 0) {
                                allUnCorrectDetailList.clear(); // 所有未批改的数据
                                allUnCorrectDetailList.addAll(result.getQuestUniqueList());
                                if (allUnCorrectDetailList.size() > 0) {
                                    getQuestionOrder(); //获取题目的顺序
                                }
                            } else {
                                loadFrameLayout.showEmptyView();
                            }
                        } else {
                            if (result != null && result
                                    .getQuestLibList() != null && result
                                    .getQuestLibList().size() > 0) {
                                List<EduQuestionLib> tmpList = result.getQuestLibList();
                                if (tmpList != null && tmpList.size() > 0) {
                                    // The scan stops at the first type "9" entry, so any later
                                    // entry of that type is ignored. If none matches, parent and
                                    // childList stay null and the empty view follows.
                                    for (int i = 0; i < tmpList.size(); i++) {
                                        if ("9".equals(tmpList.get(i).getType())) {
                                            parent = tmpList.get(i);
                                            childList = parent.getEduQuestionLibs();
                                            break;
                                        }
                                    }
                                }
                                Log.e("homework", "==loadExercises==parent==>" + String.valueOf(parent));
                                Log.e("homework", "==loadExercises==childList==>" + String
                                        .valueOf(childList));
                                //设置图文讲解的标题（题干）
                                setTitleContent();
                                // setTitleContent has already run at this point, so with a null
                                // parent the drawer holds empty content while the empty view is
                                // shown.
                                if (null != parent && null != childList && childList.size() > 0) {
                                    allUnCorrectDetailList.clear(); // 所有未批改的数据
                                        /* 此处只添加类型为4、5的题目 */
                                    for (int i = 0; i < childList.size(); i++) {
                                        // Only children of type "4" or "5" become questions to
                                        // mark. Each stub TestDetail carries just the questlibId,
                                        // which is the only field loadQuestionStudentsAnswer reads
                                        // from this list.
                                        if ("4".equals(childList.get(i).getType()) || "5"
                                                .equals(childList.get(i).getType())) {
                                            TestDetail testDetail = new TestDetail(); // new一个仅仅含有questlibId的对象
                                            testDetail.setQuestlibId(String.valueOf(childList.get(i)
                                                    .getQuestlibId()));
                                            allUnCorrectDetailList.add(testDetail);
                                        }
                                    }
                                    Log.e("homework", "==loadExercises==allUnCorrectDetailList==>" + String
                                            .valueOf(allUnCorrectDetailList));

                                    // Picture work never calls getQuestionOrder, so the stubs keep
                                    // the order of childList.
                                    if (allUnCorrectDetailList.size() > 0) {
                                        loadQuestionStudentsAnswer();
                                    } else {
                                        loadFrameLayout.showEmptyView();
                                    }
                                } else {
                                    loadFrameLayout.showEmptyView();
                                }
                            } else {
                                loadFrameLayout.showEmptyView();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Puts a TestPicWorkDrawerLeftFragment into the left drawer, showing the parent's content and
     * content files; a missing parent or null part becomes an empty string.
     * commitAllowingStateLoss lets the replace go through even if the activity state has already
     * been saved, which can happen because this runs from a network callback.
     */
    private void setTitleContent() {
        TestPicWorkDrawerLeftFragment leftFragment = new TestPicWorkDrawerLeftFragment();
        HomeworkReportInfo.StuTestListEntity dataEntity = new HomeworkReportInfo.StuTestListEntity();
        String contentTmp = "";
        String contentFilesTmp = "";
        if (parent != null && parent.getContent() != null) {
            contentTmp = parent.getContent();
        }
        if (parent != null && parent.getContentFiles() != null) {
            contentFilesTmp = parent.getContentFiles();
        }
        dataEntity.setContent(contentTmp);
        dataEntity.setContentFiles(contentFilesTmp);
        leftFragment.setDrawerData(dataEntity);
        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, leftFragment)
                .commitAllowingStateLoss();
    }

    //获取题目的顺序
    private void getQuestionOrder() {
        // Asks the server for the display order of the questions in this test and homework, then
        // rebuilds allUnCorrectDetailList in that order before loading the first question.
        HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new ApiListener<GetQestionLibOrderEntity>(this) {
            @Override
            public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
                // Nothing further is loaded when isSuccess is not "true" or the order data is
                // empty. The error view is shown instead, and
                // loadQuestionStudentsAnswer is not called from here.
                if (getQestionLibOrderEntity != null && getQestionLibOrderEntity.getIsSuccess().equals("true")) {
                    List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                    if (data != null && !data.isEmpty()) {
                        // For each order entry in sorted order, every detail with the same
                        // questlibId is appended. Details without an order entry are dropped.
                        // Example: details with ids [12, 7, 30] and order entries (7, order 1) and
                        // (12, order 2) give [7, 12], and 30 is left out.
                        sortEntity(data);
                        List<TestDetail> temp = new ArrayList<>();
                        for (GetQestionLibOrderEntity.DataBean bean : data) {
                            for (int i = 0; i < allUnCorrectDetailList.size(); i++) {
                                // The stored questlibId string is parsed to an int and compared
                                // numerically with the order entry's id.
                                if (bean.getQuestlibId() == Integer.valueOf(allUnCorrectDetailList.get(i).getQuestlibId()).intValue()) {
                                    temp.add(allUnCorrectDetailList.get(i));
                                }
                            }
                        }
                        allUnCorrectDetailList.clear();
                        allUnCorrectDetailList.addAll(temp);
                        // The return skips the error view below, which is reached only when the
                        // flag or the data fails the checks above.
                        loadQuestionStudentsAnswer();
                        return;
                    }
                }
                loadFrameLayout.showErrorView();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                loadFrameLayout.showErrorView();
            }
        });
    }

    /**
     * 根据QuestlibOrder排序
     */
    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {
        // The TreeMap sorts entries by questlibOrder in ascending order. When two entries share an
        // order value, the later one replaces the earlier one in the map.
        Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
        for (GetQestionLibOrderEntity.DataBean bean : data) {
            sort.put(bean.getQuestlibOrder(), bean);
        }
        Iterator<Map.Entry<Integer, GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();
        // The list is rewritten only when no entries collided. Example: orders [3, 1, 2] become
        // [1, 2, 3]; orders [2, 2, 1] give a map of 2 entries for 3 beans, so the list keeps its
        // incoming order.
        if (sort.size() >= data.size()) {
            data.clear();
            while (iterator.hasNext()) {
                data.add(iterator.next().getValue());
            }
        }
    }

    /**
     * 批改某一道题，试卷所有需要老师批改的学生列表(未批改的)
     **/
    protected void loadQuestionStudentsAnswer() {
        // The try also covers allUnCorrectDetailList.get(currentQuestionIndex), so an index past
        // the end shows the error view instead of crashing. Only exceptions thrown while building
        // and sending the request are caught here, not those inside the response callback.
        try {
            String questionId = allUnCorrectDetailList.get(currentQuestionIndex).getQuestlibId();
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().getTestDetailStuList(testId, questionId, "0", "", new ApiListener<MarketByQuestionStuListEntity>(this) {
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    ToastUtils.showStringLong(MarkHomeWorkByTestActivity.this, error.getMessage());
                    loadFrameLayout.showErrorView();
                }

                @Override
                public void onSuccess(MarketByQuestionStuListEntity result) {
                    // Pages pair details and users by index, so this branch needs non-empty lists
                    // of equal length.
                    if (result.getTestDetailList() != null && result.getTestDetailList()
                            .size() > 0 && result.getUserList() != null && result
                            .getUserList().size() == result.getTestDetailList()
                            .size()) {
                        testDetailList.clear();
                        studentList.clear();
                        testDetailList.addAll(result.getTestDetailList());
                        studentList.addAll(result.getUserList());

                        Log.e("homework", "getTestDetailList==>" + result.getTestDetailList().size());
                        Log.e("homework", "getUserList==>" + result.getUserList().size());

                        //只保留有作答内容和作答图片的数据
                        List<TestDetail> tmptestDetailList = null;
                        List<MarketByQuestionStuListEntity.UserList> tmpUserList = null;

                        // Keeps only details that have both a non-empty studentAnswer and
                        // non-empty studentAnswerImgs. Each kept detail is paired with the first
                        // user whose userId matches.
                        if (testDetailList != null && testDetailList.size() > 0) {
                            tmptestDetailList = new ArrayList<>();
                            tmpUserList = new ArrayList<>();
                            for (int i = 0; i < testDetailList.size(); i++) {
                                if (!TextUtils.isEmpty(testDetailList.get(i)
                                        .getStudentAnswer()) && !TextUtils.isEmpty(testDetailList
                                        .get(i).getStudentAnswerImgs())) {
                                    tmptestDetailList.add(testDetailList.get(i));
                                    for (int j = 0; j < studentList.size(); j++) {
                                        if (testDetailList.get(i).getUserId()
                                                .equals(studentList.get(j).getUserId())) {
                                            tmpUserList.add(studentList.get(j));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The filtered pair replaces the lists only when it is non-empty and
                        // aligned. Example: 3 details with 1 full answer shrink both lists to 1;
                        // with 0 full answers the original 3 stay.
                        if (tmptestDetailList != null && tmpUserList != null && tmptestDetailList
                                .size() > 0 && tmptestDetailList.size() == tmpUserList.size()) {
                            testDetailList.clear();
                            studentList.clear();
                            testDetailList.addAll(tmptestDetailList);
                            studentList.addAll(tmpUserList);
                        }

                        if (testDetailList.size() == 0 && testDetailList
                                .size() == studentList.size()) {
                            directNext = true;
                            markNextQuestion();
                            return;
                        }

                        //移除数据库中上传中的数据
                        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
                        // Local records for this question that are already being submitted are
                        // fetched, and removeSubmitingList drops their students from both lists,
                        // so those students are not shown for marking again.
                        List<TeaCheckInfo> mTeas = dao.queryTeaCheckInfoListInSubmiting(userId, null, testId, questionId);
                        removeSubmitingList(mTeas);
                        // When every student was already being submitted, this question is skipped
                        // and directNext selects the "no students" toast.
                        if (studentList.isEmpty()) {
                            directNext = true;
                            markNextQuestion();
                            return;
                        }

                        loadFrameLayout.showContentView();
                    } else if (result.getTestDetailList() == null && result
                            .getUserList() == null || (result.getTestDetailList() != null && result
                            .getUserList() != null && result.getTestDetailList().size() == 0 && result
                            .getTestDetailList().size() == result.getUserList().size())) {
                        //如果某道题学生都没有作答，直接进入下一题的批改
                        directNext = true;
                        // Reached when both lists are null, or both are present and empty: nobody
                        // answered, so marking moves straight on to the next question.
                        markNextQuestion();
                        return;
                    }
                    // Both the filtered path and any result shape not handled above reach
                    // initPageData, which builds pages from the current lists.
                    initPageData();
                }
            });
            // The title is updated as soon as the request is sent, before the response arrives.
            setTitleStudentName();
        } catch (Exception e) {
            Log.e("homework", "Exception==loadQuestionStudentsAnswer===>" + e.getMessage());
            loadFrameLayout.showErrorView();
        }
    }

    /**
     * Returns the screen to pen-page mode and empties page, toolbar, image and header data before
     * the next question loads. Everything after the dataList reset runs only once an adapter
     * exists, which means initPageData has run at least once.
     */
    private void clearAllData() {
        bottom_images_layout.setVisibility(View.GONE);
        openBtn.setVisibility(View.VISIBLE);
        isShowImageList = false;
        mViewPager.setVisibility(View.VISIBLE);
        mImagesViewPager.setVisibility(View.GONE);
        dataList.clear();
        if (mAdapter != null) {
            mAdapter.setDataList(dataList);
            //界面头信息
            testDetailList.clear();
            studentList.clear();
            studentListForTooBar.clear();
            // The toolbar selection goes back to the first student, matching the first page of the
            // next question.
            markWorkStuListToolBar.setSelectIndex(0);
            markWorkStuListToolBar.setStudentList(studentListForTooBar);
            //清空toolbar 信息
            mMarkWorkToolBar.clearData();
            //图片列表信息
            imageUrlList.clear();
            imageDataList.clear();
            mImagesAdapter.setDataList(imageDataList);
            mGalleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one page entity per index pair of testDetailList and studentList and stops at the
     * shorter list. Each call creates a new adapter, so the pages and their fragments are rebuilt
     * from scratch.
     */
    private void initPageData() {
        dataList.clear();
        for (int i = 0; i < testDetailList.size(); i++) {
            if (i >= studentList.size()) {
                Log.e("Mine", "Error : testDetailList.size > studentList.size");
                break;
            }
            MarketByQuestionStuListEntity.UserList student = studentList.get(i);
            MarkWorkPageEntity teaPageEntity = new MarkWorkPageEntity();
            TestDetail td = testDetailList.get(i);
            teaPageEntity.testId = testId;
            teaPageEntity.homeWorkType = td.getType();
            teaPageEntity.studentId = student.getUserId();
            teaPageEntity.userId = userId;
            HomeworkReportInfo.StuTestListEntity pageData = new HomeworkReportInfo.StuTestListEntity();
            //绑定分数
            pageData.ratingFloat = td.ratingFloat;
            // For homework type "2" the page carries blank question and detail ids, matching the
            // blank ids initCurrenPage sets for that type.
            if (null != homeWorkType && homeWorkType.equals("2")) {
                pageData.setQuestlibId("");
                pageData.setTestDetailId("");
            } else {
                pageData.setQuestlibId(td.getQuestlibId());
                pageData.setTestDetailId(td.getTestDetailId());
            }
            pageData.setStudentAnswerImgs(td.getStudentAnswerImgs());
            pageData.setStudentAnswer(td.getStudentAnswer());
            teaPageEntity.setPageData(pageData);
            dataList.add(teaPageEntity);

        }
        mAdapter = new PageFragmentAdapter(getSupportFragmentManager(), dataList);
        mViewPager.setAdapter(mAdapter);
        // Without removing the old listener, each rebuild after a submit would add another
        // listener and run the callbacks once for every listener registered.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only tracks the answer-images value of the newly selected page; all other
                // per-page setup happens in the activity's onPageSelected.
                answerImgsUrl = testDetailList.get(position).getStudentAnswerImgs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // On reaching idle, the result dialog is requested on the last page; it only
                    // appears if isNeedShowDialog was set, for example by the drag branch below.
                    case ViewPager.SCROLL_STATE_IDLE:
                        //最后一页时显示对话框
                        if (null != mViewPager) {
                            if (mViewPager.getCurrentItem() == mViewPager.getAdapter()
                                    .getCount() - 1) {
                                showCorrectResultDialog();
                            } else if (mViewPager.getCurrentItem() == 0) {

                            }
                        }
                        // A page with no answer images opens the image pager at position 1.
                        // answerImgsUrl is still null before the first selection, and null also
                        // counts as empty.
                        if (TextUtils.isEmpty(answerImgsUrl)) {
                            showImages(1);
                        }
                        break;
                    // A drag that starts on the last page, with the image pager closed, arms the
                    // dialog. Example: 5 pages, a drag while on index 4 (count − 1) sets the flag,
                    // and the idle state that follows shows the dialog.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //如果当前为最后一页 ，拖动时才会显示dialog
                        if (!isShowImageList && mViewPager.getCurrentItem() == mViewPager
                                .getAdapter().getCount() - 1) {
                            isNeedShowDialog = true;
                        } else {
                            isNeedShowDialog = false;
                        }
                        break;
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Runs the current-page setup once for the page now shown, so buttons, ids, images and
        // toolbar match the new data.
        initCurrenPage();
        if (testDetailList.size() > 0) {
            final TestDetail td = testDetailList.get(0);
            // homeWorkType is non-empty here, so "2".endsWith(homeWorkType) holds only for exactly
            // "2", and the same holds for "6".
            if (!TextUtils.isEmpty(homeWorkType) && (
                    "2".endsWith(homeWorkType) || "6".endsWith(
                            homeWorkType))) {
                if (!isFinishing()) {
                    final TestAdjunctAnalysisLeftFragment leftFragment = new TestAdjunctAnalysisLeftFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, leftFragment)
                            .commitAllowingStateLoss();

                    // The detail load is deferred to a later main-thread message instead of being
                    // called immediately after the commit. It uses the first detail's ids because
                    // every page of this load belongs to the same question.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            leftFragment.loadQuestionDetail(td.getTestId(), td.getQuestlibId());
                        }
                    });
                }
            } else if (!isFinishing() && !isPicWork) {
                // 当前题目试题详情的配置
                final TestAnalysisDrawerLeftFragment leftFragment = new TestAnalysisDrawerLeftFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, leftFragment)
                        .commitAllowingStateLoss();

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        leftFragment.loadQuestionDetail(td.getTestId(), td.getQuestlibId());
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the toolbar entries from studentList and marks the current page as selected. Each
     * rating comes from the local check record when one exists, and from the server score
     * otherwise. Index i also reads testDetailList, so the two lists must be the same length.
     */
    private void initStudentListTooBar() {
        int currentIndex = mViewPager.getCurrentItem();
        studentListForTooBar.clear();
        StudentEntity se;
        for (int i = 0; i < studentList.size(); i++) {
            se = new StudentEntity();
            if (i == currentIndex) {
                se.setSelected(true);
            } else {
                se.setSelected(false);
            }
            se.setUserName(studentList.get(i).getUserName());
            TestDetail td = testDetailList.get(i);
            TeaCheckInfo mTea = getTeaCheckInfo(td, studentList.get(i).getUserId());
            if (mTea != null) {
                // A local record with no score shows −1 instead of falling back to the server
                // score, so a record with no score hides any score stored on the server.
                if (mTea.getStudentScore() != null) {
                    se.ratingFloat = mTea.getStudentScore();
                } else {
                    se.ratingFloat = -1;
                }
            } else {
                se.ratingFloat = td.getStudentScore();
            }
            se.setUserImgPath(studentList.get(i).getUserImgPath());

            studentListForTooBar.add(se);
        }
        markWorkStuListToolBar.setStudentList(studentListForTooBar);
        markWorkStuListToolBar.setIndex(currentIndex);
    }

    /* 取得TEACHECKINFO对象 */
    public TeaCheckInfo getTeaCheckInfo(TestDetail td, String studentId) {
        // Looks up the local check record of one student for the current question. The teacher id
        // is read from preferences again, not taken from the userId field.
        String user_id = Remember.getString("userId", "");
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea;
        // Type "2" records are looked up by teacher, test and student only. Other types also match
        // on the detail's testDetailId and questlibId.
        if (null != homeWorkType && homeWorkType.equals("2")) {
            mTea = dao.queryTeaCheckInfo(user_id, testId, studentId);
        } else {
            mTea = dao.queryTeaCheckInfo(user_id, testId, td.getTestDetailId(), td.getQuestlibId(),
                    studentId);
        }
        if (mTea != null) {

        } else {
            mTea = null;
        }
        return mTea;
    }

    /**
     * 设置当前批改的题号
     **/
    private void setTitleStudentName() {
        // Despite the method name, the title shows the 1-based number of the question being
        // marked; index 0 is shown as 1.
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(String.format(getResources().getString(R.string.curr_marking_num), currentQuestionIndex + 1));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Commit needs a network and at least one student. It saves the visible page and, once the
        // save reports back, closes the loading dialog and opens the result dialog on the UI
        // thread. Submission itself starts only from the dialog's confirm.
        if (id == R.id.btn_commit) {
            if (!NetUtils.isNetworkAvailable(this)) {
                loadFrameLayout.showNetWorkView();
                ToastUtils.showShort(this, R.string.error_network);
            } else {
                if (studentList.size() <= 0) {
                    ToastUtils.showShort(this, R.string.no_mark_data);
                } else {
                    showLoadingDialog(getString(R.string.loading));
                    isNeedShowDialog = true;
                    if (isShowImageList == false) {
                        saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                MarkHomeWorkByTestActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDailog();
                                        showCorrectResultDialog();
                                    }
                                });
                            }
                        });
                    } else {
                        saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                MarkHomeWorkByTestActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDailog();
                                        showCorrectResultDialog();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        } else if (id == R.id.btn_previous_page) {
            // AppUtils.isUsefulClick gates repeated taps. The page is saved before moving back; on
            // the first page, ViewPager clamps the target index −1 to 0.
            if (AppUtils.isUsefulClick()) {
                //上一页
                if (isShowImageList) {
                    if (mViewPager != null) {
                        onSaveCurrentPageFragment();
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    }
                    hidenImages();
                } else {
                    if (mViewPager != null) {
                        onSaveCurrentPageFragment();
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    }
                }
            }
        } else if (id == R.id.btn_next_page) {
            if (AppUtils.isUsefulClick()) {
                if (isShowImageList) {
                    // On the last student, next does not move; it only saves the pen page with a
                    // loading dialog. Other pages save and then advance by one.
                    if (mViewPager != null && mViewPager
                            .getCurrentItem() == dataList.size() - 1) {
                        showLoadingDialog(getString(R.string.loading));
                        saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                dismissLoadingDailog();
                            }
                        });
                    } else {
                        if (mViewPager != null) {
                            onSaveCurrentPageFragment();
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    }
                    hidenImages();
                } else {
                    if (mViewPager.getCurrentItem() == dataList.size() - 1) {
                        showLoadingDialog(getString(R.string.loading));
                        saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                dismissLoadingDailog();
                            }
                        });
                    } else if (mViewPager != null) {
                        onSaveCurrentPageFragment();
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                }
            }
        } else if (id == R.id.btn_by_person) {
            showLoadingDialog(getString(R.string.loading));
            if (isShowImageList == false) {
                saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                    @Override
                    public void onSaveOk(boolean isSuccess) {
                        dismissLoadingDailog();
                        startByPersionActivity();
                        finish();
                    }
                });
            } else {
                saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                    @Override
                    public void onSaveOk(boolean isSuccess) {
                        dismissLoadingDailog();
                        startByPersionActivity();
                        finish();
                    }
                });
            }
        } else if (id == R.id.btn_error_correction) {
            // 跳转到指正页面
            if (!testDetailList.isEmpty() && !TextUtils
                    .isEmpty(testDetailList.get(mViewPager.getCurrentItem()).getQuesNum())) {
                // The current detail's quesNum is sent under VALUE_QUESTION_ID to the error-report
                // screen; nothing opens when there is no detail or its quesNum is empty.
                Intent correctIntent = new Intent();
                correctIntent.putExtra("VALUE_QUESTION_ID",
                        testDetailList.get(mViewPager.getCurrentItem()).getQuesNum());
                correctIntent.setClass(MarkHomeWorkByTestActivity.this,
                        AssignWorkCorrectErrorActivity.class);
                startActivity(correctIntent);
            }
        }
    }

    /**
     * 跳转到按人批改
     **/
    @Override
    protected void startByPersionActivity() {
        // Saves the visible page under a "saving" message and navigates only when the save reports
        // success; the loading dialog is dismissed in both cases. A failed or skipped save
        // therefore leaves the user on this screen.
        if (isShowImageList == false) {
            showLoadingDialog(getResources().getString(R.string.savingCurrModification));
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean isSuccess) {
                    if (isSuccess) {
                        Log.e("", "saveSuccess in startByPersionActivity");
                        goToByPerson();
                    }
                    dismissLoadingDailog();
                }
            });
        } else {
            showLoadingDialog(getResources().getString(R.string.savingCurrModification));
            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean isSuccess) {
                    if (isSuccess) {
                        Log.e("", "saveSuccess in startByPersionActivity");
                        goToByPerson();
                    }
                    dismissLoadingDailog();
                }
            });
        }
    }

    private void goToByPerson() {
        // Type "2" opens MarkAdjunctHWMainActivity with the test and homework details, and this
        // screen stays open in that branch.
        if (null != homeWorkType && homeWorkType.equals("2")) {
            startActivity(IntentUtils.buildIntent(this, MarkAdjunctHWMainActivity.class)
                    .putExtra("testId", testId)
                    .putExtra("homeworkId", homeworkId)
                    .putExtra("className", className)
                    .putExtra("homeworkName", homeWorkName));
        } else {
            // Other types need at least one student. The current page's student opens in
            // MarkHomeWorkActivity, together with the current question ids and every student of
            // this question in page order; this screen then finishes and the switch is logged as
            // an analytics event.
            if (studentList != null && studentList.size() > 0 && mViewPager != null) {
                MarketByQuestionStuListEntity.UserList student = studentList.get(mViewPager
                        .getCurrentItem());
                ArrayList<StudentEntity> unMarkStudents = new ArrayList<StudentEntity>();
                for (int i = 0; i < studentList.size(); i++) {
                    MarketByQuestionStuListEntity.UserList st = studentList.get(i);
                    StudentEntity se = new StudentEntity();
                    se.setUserId(st.getUserId());
                    se.setUserName(st.getUserName());
                    unMarkStudents.add(se);
                }
                startActivity(IntentUtils.buildIntent(this, MarkHomeWorkActivity.class)
                        .putExtra("testId", testId)
                        .putExtra("studentId", student.getUserId())
                        .putExtra("studentName", student.getUserName())
                        .putExtra("questlibId", questlibId)
                        .putExtra("testDetailId", testDetailId)
                        .putExtra("isPicWork", isPicWork)
                        .putExtra("studentIds", unMarkStudents));
                finish();
                MobclickAgent.onEvent(this, "ID_COR_SWITCH");
            }
        }
    }

    /**
     * Stores a score for the current page in the local database. The page's detail and the
     * studentId field are captured on the calling thread, so switching pages later does not change
     * which student the task writes for. Pages outside the detail list are ignored.
     */
    public void saveCurrentQuestionRating(final float rating) {
        try {
            Log.e(TAG, "saveCurrentQuestionRating " + userId + " " + studentId + "  " + testId + " " + questlibId
                    + "  " + testDetailId);
            final int pageIndex = mViewPager.getCurrentItem();
            int size = testDetailList.size();
            if (pageIndex < size && size > 0) {
                final TestDetail testDetail = testDetailList.get(pageIndex);
                final String studentId = this.studentId;
                // The database read and write run on an AsyncTask rather than the UI thread;
                // nothing on screen waits for them.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        String questlibId = MarkHomeWorkByTestActivity.this.questlibId;
                        String testDetailId = MarkHomeWorkByTestActivity.this.testDetailId;
                        if (null != testDetail) {
                            // These local copies are set on the background thread with the
                            // captured page's ids.
                            questlibId = testDetail.getQuestlibId();
                            testDetailId = testDetail.getTestDetailId();
                        }
                        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
                        // This is an upsert keyed by teacher, test, detail, question and student.
                        // An existing record gets the new score, and otherwise a new record is
                        // inserted. studentId is the field set by the current page, read before the
                        // task starts, not a value read from testDetailList.
                        TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
                        if (mTea != null) {
                            mTea.setStudentScore(rating);
                            dao.update(mTea);
                        } else {
                            TeaCheckInfo mTeaCheckInfo = new TeaCheckInfo();
                            mTeaCheckInfo.setTestId(testId);
                            mTeaCheckInfo.setStudentId(studentId);
                            mTeaCheckInfo.setUserId(userId);
                            mTeaCheckInfo.setStudentScore(rating);
                            if (null != testDetail) {
                                questlibId = testDetail.getQuestlibId();
                                testDetailId = testDetail.getTestDetailId();
                                mTeaCheckInfo.setQuestlibId(questlibId);
                                mTeaCheckInfo.setTestDetailId(testDetailId);
                            }
                            dao.insert(mTeaCheckInfo);
                        }
                        return null;
                    }
                }.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void quit() {
        // Back handling while the image pager is open on the handwriting page (image index 0): the
        // pager closes, the pen page is saved, then the screen finishes.
        if (isShowImageList) {
            if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get(mImagesViewPager
                    .getCurrentItem()).equals("handWriteImage")) {
                bottom_images_layout.setVisibility(View.GONE);
                openBtn.setVisibility(View.VISIBLE);
                isShowImageList = false;

                mViewPager.setVisibility(View.VISIBLE);
                mImagesViewPager.setVisibility(View.GONE);
                final int pageIndex = mViewPager.getCurrentItem();
                int size = dataList.size();
                if (size > 0 && pageIndex <= size && pageIndex >= 0) {
                    showLoadingDialog(getString(R.string.loading));
                    saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                        @Override
                        public void onSaveOk(boolean isSuccess) {
                            dismissLoadingDailog();
                            // 直接关闭页面
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                // On any other image, the image page is saved first, then the pen page, and only
                // then does the screen finish, so both kinds of ink are saved before closing.
                saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                    @Override
                    public void onSaveOk(boolean isSuccess) {
                        bottom_images_layout.setVisibility(View.GONE);
                        openBtn.setVisibility(View.VISIBLE);
                        isShowImageList = false;

                        mViewPager.setVisibility(View.VISIBLE);
                        mImagesViewPager.setVisibility(View.GONE);
                        final int pageIndex = mViewPager.getCurrentItem();
                        int size = dataList.size();
                        if (size > 0 && pageIndex <= size && pageIndex >= 0) {
                            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                                @Override
                                public void onSaveOk(boolean isSuccess) {
                                    //必须要在这里去dismiss掉
                                    dismissLoadingDailog();
                                    // 直接关闭页面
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
            // With the image pager closed, only the pen page is saved before finishing; with no
            // pages it finishes at once.
            final int pageIndex = mViewPager.getCurrentItem();
            int size = dataList.size();
            if (size > 0 && pageIndex <= size && pageIndex >= 0) {
                saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                    @Override
                    public void onSaveOk(boolean isSuccess) {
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
     * Saves the ink of the visible pen page. Only a visible MarkWorkFragment saves, and it reports
     * through the listener. Every other case calls the listener straight away with false, so
     * callers still close dialogs and carry on. Example: with 0 pages the else branch dismisses
     * loading and reports false. The listener may be null.
     */
    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener listener) {
        int pageIndex = mViewPager.getCurrentItem();
        int size = dataList.size();
        if (size > 0 && pageIndex <= size && pageIndex >= 0) {
            ViewPenFragment fragment = dataList.get(pageIndex).getFragment();
            if (fragment instanceof MarkWorkFragment) {
                MarkWorkFragment fragement = (MarkWorkFragment) fragment;
                if (fragement.isVisible()) {
                    fragement.savePenRecord(mPaintView, true, listener);
                } else {
                    if (null != listener) {
                        listener.onSaveOk(false);
                    }
                }
            } else {
                if (null != listener) {
                    listener.onSaveOk(false);
                }
            }
        } else {
            dismissLoadingDailog();
            if (null != listener) {
                listener.onSaveOk(false);
            }
        }
    }

    @Override
    public void onSaveCurrentPageFragment() {
        if (isShowImageList) {
            saveImagesCurrentFragmentData(null);
        } else {
            saveCurrentFragmentData(null);
        }
    }

    /**
     * 取得当前页fragment的MarkWorkFragment对象
     */
    public MarkWorkFragment getCurrentMarkWorkFragment() {
        // Requires at least one page and a MarkWorkFragment on the current page; the cast is not
        // checked.
        int pageIndex = mViewPager.getCurrentItem();
        MarkWorkFragment fragement = (MarkWorkFragment) dataList.get(pageIndex).getFragment();
        return fragement;
    }

    @Override
    public void onPageSelected(int position) {
        // Override of the base page callback. In pen mode it takes studentId from the selected
        // index when that index is in range, then rebuilds the page state.
        super.onPageSelected(position);
        Log.e(TAG, "onPageSelected =" + position);
        if (isShowImageList == false && position < studentList.size()) {
            studentId = studentList.get(position).getUserId();
        }
        initCurrenPage();
    }

    private void initCurrenPage() {
        // Pen mode with data: previous is shown after the first page and next before the last.
        // Example: with 3 pages, index 0 hides previous and shows next, and index 2 shows previous
        // and hides next (its label changes, but it stays hidden).
        if (isShowImageList == false) {
            if (testDetailList.size() > 0 && studentList.size() > 0) {
                if (mViewPager.getCurrentItem() > 0) {
                    btn_previous.setVisibility(View.VISIBLE);
                    btn_previous.setEnabled(true);
                    btn_previous.setText(R.string.previous_student);
                } else {
                    btn_previous.setEnabled(false);
                    btn_previous.setVisibility(View.GONE);
                }
                if (mViewPager.getCurrentItem() < (dataList.size() - 1)) {
                    btn_next.setEnabled(true);
                    btn_next.setText(R.string.next_student);
                    btn_next.setVisibility(View.VISIBLE);
                } else if (mViewPager.getCurrentItem() == (dataList.size() - 1)) {
                    btn_next.setEnabled(true);
                    btn_next.setText(R.string.homework_submit_overview_title);
                    btn_next.setVisibility(View.GONE);
                } else {
                    btn_next.setEnabled(false);
                    btn_next.setVisibility(View.GONE);
                }
                TestDetail testDetail = testDetailList.get(mViewPager.getCurrentItem());
                MarketByQuestionStuListEntity.UserList student = studentList.get(mViewPager
                        .getCurrentItem());
                try {
                    // These ids feed the DB keys, image ids, praise and submission. Type "2"
                    // blanks the two question ids, so its keys cover the whole test for the
                    // student.
                    if (null != homeWorkType && homeWorkType.equals("2")) {
                        questlibId = "";
                        testDetailId = "";
                    } else {
                        questlibId = testDetail.getQuestlibId();
                        testDetailId = testDetail.getTestDetailId();
                    }
                    studentId = student.getUserId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // initImageList runs after the ids above are set, because saveOrUpdateImage builds
                // its key from them.
                initImageList(testDetail);
                MarkWorkFragment fragement = (MarkWorkFragment) dataList.get(mViewPager
                        .getCurrentItem()).getFragment();
                // The fragment receives the student and teacher ids first, then redraws its saved
                // pen record onto the shared mPaintView.
                fragement.studentId = student.getUserId();
                fragement.userId = userId;
                fragement.recoveryPenRecord(mPaintView);

                initVoiceRecyclerView();
                initPraiseView();

            }
        } else {
            // In image mode only the ink of the current image page is restored; the student ids
            // stay as they were.
            MarkWorkImagesFragment fragment = (MarkWorkImagesFragment) imageDataList.get
                    (mImagesViewPager.getCurrentItem()).getFragment();
            fragment.recoveryPenRecord(mPaintView);
        }
        // The toolbar is rebuilt in every branch, even when there are no students.
        initStudentListTooBar();
    }

    /**
     * Rebuilds the image pager for one answer. Entry 0 is always the placeholder "handWriteImage",
     * which quit, hidenImages and the close handlers check to tell the handwriting page apart.
     * Picture URLs follow in answer order. Example: one PicsItem with 2 URLs gives
     * [handWriteImage, url1, url2], that is 3 image pages.
     */
    private void initImageList(TestDetail td) {
        imageUrlList.clear();
        imageUrlList.add("handWriteImage");

        // The parsed items are stored on the detail itself as items_stu, and each picture URL is
        // registered in the local database as it is added.
        td.items_stu = AnsResultUtils.getAnsItems(td.getStudentAnswer());
        if (td.items_stu != null) {
            for (int i = 0; i < td.items_stu.size(); i++) {
                if (td.items_stu.get(i) instanceof PicsItem) {
                    PicsItem pitem = (PicsItem) td.items_stu.get(i);
                    for (int j = 0; j < pitem.getPicUrls().size(); j++) {
                        imageUrlList.add(pitem.getPicUrls().get(j).getUrl());
                        saveOrUpdateImage(pitem.getPicUrls().get(j).getUrl());
                    }
                }
            }
        }

        initImagesPageData();
    }

    /**
     * Key for image records: the five id fields joined with no separator. Example: u1, t9, s3, q5,
     * d7 give "u1t9s3q5d7". A null field is appended as the text "null", and type "2" pages
     * contribute two empty ids.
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
     * Inserts a record for this key and URL only if none exists; an existing record is left
     * unchanged. Exceptions are printed and swallowed, so image listing never fails because of the
     * database.
     */
    public void saveOrUpdateImage(String imageUrl) {
        try {
            TeaCheckImgInfoDao dao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
            TeaCheckImgInfo mTea = dao.queryTeaCheckImgInfoByteaCheckInfoId(getTeaCheckImgInfoId(), imageUrl);
            if (mTea == null) {
                TeaCheckImgInfo mTeaCheckImgInfo = new TeaCheckImgInfo();
                mTeaCheckImgInfo.setTeaCheckInfoId(getTeaCheckImgInfoId());
                mTeaCheckImgInfo.setStuImageUrl(imageUrl);
                dao.insert(mTeaCheckImgInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming from pen mode, the pen page is saved before the base class opens the images. The
     * qualified MarkHomeWorkByTestActivity.super call inside the anonymous listener reaches the
     * base implementation instead of this override.
     */
    @Override
    public void showImages(final int showPosition) {

        // 点击 展示手写笔记 时，先将之前的记录保存下来
        if (isShowImageList == false) {
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean isSuccess) {
                    MarkHomeWorkByTestActivity.super.showImages(showPosition);
                }
            });
        } else {
            super.showImages(showPosition);
        }
    }

    /**
     * Closes the image pager. isShowImageList is cleared before initCurrenPage, so initCurrenPage
     * takes its pen-mode branch.
     */
    @Override
    public void hidenImages() {
        Log.e(TAG, "hidenImages====");
        // 如果当前页是手写页面，直接收起图片列表
        if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get(mImagesViewPager
                .getCurrentItem()).equals("handWriteImage")) {
            bottom_images_layout.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
            isShowImageList = false;

            mViewPager.setVisibility(View.VISIBLE);
            mImagesViewPager.setVisibility(View.GONE);
            initCurrenPage();

        } else {
            // On a picture, its ink is saved first, and the view switch runs on the UI thread once
            // the save reports back.
            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean isSuccess) {
                    MarkHomeWorkByTestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottom_images_layout.setVisibility(View.GONE);
                            openBtn.setVisibility(View.VISIBLE);
                            isShowImageList = false;

                            mViewPager.setVisibility(View.VISIBLE);
                            mImagesViewPager.setVisibility(View.GONE);
                            initCurrenPage();
                            dismissLoadingDailog();
                        }
                    });
                }
            });
        }
    }

    /**
     * When the current pen page has no handwriting image, closing moves to the next student
     * instead of to the base class's next image; otherwise the base class handles it. The pager
     * never moves past the last student.
     */
    @Override
    protected void onCloseToNextImage() {
        Log.e(TAG, "onCloseToNextImage===");
        MarkWorkFragment fragement = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
        if (fragement.isHandImageEmpty()) {
            if (isShowImageList) {
                // 如果当前页是手写页面，进行下一页
                if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get
                        (mImagesViewPager.getCurrentItem()).equals("handWriteImage")) {
                    bottom_images_layout.setVisibility(View.GONE);
                    openBtn.setVisibility(View.VISIBLE);
                    isShowImageList = false;

                    mViewPager.setVisibility(View.VISIBLE);
                    mImagesViewPager.setVisibility(View.GONE);

                    if (mViewPager != null && mViewPager.getCurrentItem() < (dataList.size() - 1)) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }

                } else {
                    // An image page with ink is saved before the pager closes; without ink the
                    // pager closes at once.
                    if (mPaintView.hasDrawRecord()) {
                        showLoadingDialog(getString(R.string.loading));
                        saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                bottom_images_layout.setVisibility(View.GONE);
                                openBtn.setVisibility(View.VISIBLE);
                                isShowImageList = false;

                                mViewPager.setVisibility(View.VISIBLE);
                                mImagesViewPager.setVisibility(View.INVISIBLE);
                                dismissLoadingDailog();

                                if (mViewPager != null && mViewPager.getCurrentItem() < (dataList
                                        .size() - 1)) {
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
                        if (mViewPager != null && mViewPager.getCurrentItem() < (dataList.size() - 1)) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    }
                }
            } else {
                if (mViewPager != null && mViewPager.getCurrentItem() < (dataList.size() - 1)) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        } else {
            super.onCloseToNextImage();
        }
    }

    @Override
    protected void onCloseToPreviousImage() {
        Log.e(TAG, "onCloseToPreviousImage===");
        // Mirror of onCloseToNextImage: with no handwriting image it steps back one student, never
        // before the first page, and saves image ink first when there is any.
        MarkWorkFragment fragement = (MarkWorkFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
        if (fragement.isHandImageEmpty()) {
            if (isShowImageList) {
                // 如果当前页是手写页面，将手写页面收起，切换到上一页
                if (mImagesViewPager.getCurrentItem() == 0 && imageUrlList.get
                        (mImagesViewPager.getCurrentItem()).equals("handWriteImage")) {
                    bottom_images_layout.setVisibility(View.GONE);
                    openBtn.setVisibility(View.VISIBLE);
                    isShowImageList = false;

                    mViewPager.setVisibility(View.VISIBLE);
                    mImagesViewPager.setVisibility(View.GONE);
                    if (mViewPager != null && mViewPager.getCurrentItem() > 0) {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    }
                } else {
                    if (mPaintView.hasDrawRecord()) {
                        showLoadingDialog(getString(R.string.loading));
                        saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                bottom_images_layout.setVisibility(View.GONE);
                                openBtn.setVisibility(View.VISIBLE);
                                isShowImageList = false;

                                mViewPager.setVisibility(View.VISIBLE);
                                mImagesViewPager.setVisibility(View.INVISIBLE);
                                dismissLoadingDailog();

                                if (mViewPager != null && mViewPager.getCurrentItem() > 0) {
                                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                                }

                            }
                        });
                    } else {
                        bottom_images_layout.setVisibility(View.GONE);
                        openBtn.setVisibility(View.VISIBLE);
                        isShowImageList = false;

                        mViewPager.setVisibility(View.VISIBLE);
                        mImagesViewPager.setVisibility(View.INVISIBLE);
                        if (mViewPager != null && mViewPager.getCurrentItem() > 0) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        }
                    }
                }
            } else {
                if (mViewPager != null && mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
            }
        } else {
            super.onCloseToPreviousImage();
        }
    }

    /**
     * Updates the toolbar entry for the current page so its rating shows right away. Indexes
     * outside the toolbar list are ignored, and any exception is swallowed.
     */
    public void onRatingChange(final float rating) {
        try {
            int size = studentListForTooBar.size();
            final int pageIndex = mViewPager.getCurrentItem();
            if (pageIndex < size && size > 0) {
                studentListForTooBar.get(pageIndex).setRatingFloat(rating);
                markWorkStuListToolBar.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Request flag for the result dialog. Commit, the progress button and a drag on the last page
     * set it; showCorrectResultDialog clears it once the dialog shows.
     */
    boolean isNeedShowDialog = false;

    /**
     * Shows the result dialog only when one was requested and none is open. Confirm submits
     * through doSubmitMarkResult2; tapping a student closes the dialog and jumps to that student's
     * page.
     */
    private void showCorrectResultDialog() {
        if (!showOverviewDialog && isNeedShowDialog) {
            final CorrectResultDialog correctSubmitDialog = new CorrectResultDialog(this, "" + (
                    currentQuestionIndex + 1), studentListForTooBar);
            correctSubmitDialog.setCanceledOnTouchOutside(true);
            correctSubmitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cancelling a dialog also dismisses it, so every exit path clears the guard
                    // and a later request can show the dialog again.
                    showOverviewDialog = false;
                }
            });
            correctSubmitDialog.setOnCancelListener(new CorrectResultDialog.UserClickInterface() {
                @Override
                public void doConfirm() {
                    correctSubmitDialog.cancel();
                    doSubmitMarkResult2();
                }

                @Override
                public void doCancel() {
                    correctSubmitDialog.cancel();

                }

                @Override
                public void onItemClick(int position, StudentEntity se) {
                    correctSubmitDialog.cancel();
                    mViewPager.setCurrentItem(position);
                }
            });
            correctSubmitDialog.show();
            showOverviewDialog = true;
            isNeedShowDialog = false;
            MobclickAgent.onEvent(this, "ID_COR_SUBMIT");
        }
    }

    @Override
    protected void playVoice(int position) {
    }

    /**
     * A sticky subscription, so a path posted before registration is still delivered. Only strings
     * containing ".mp3" are handled: each is added to the voice list, recorded for the current
     * student and question, and uploaded. This needs a non-empty studentList.
     */
    @Subscribe(sticky = true)
    public void onEvent(String voiceFilePath) {
        if (voiceFilePath.contains(".mp3")) {
            mVoicePathList.add(voiceFilePath);
            mVoiceAdapter.notifyDataSetChanged();
            mMarkWorkToolBar.showVoiceView();
            updateVoiceRecord(userId, studentList.get(mViewPager.getCurrentItem()).getUserId(), questlibId, 1, 0);
            uploadVoice(voiceFilePath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking under "correct_people" starts here and is matched by onPageEnd in onPause.
        MobclickAgent.onPageStart("correct_people");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("correct_people");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A rating change goes to four places, in this order: the toolbar star view, the student
     * toolbar entry, the local database and the page's pageData. Example: 4.5 shows as 4 on the
     * star view because of the int cast, while the other three receive 4.5.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            mMarkWorkToolBar.setRating((int) rating);
            onRatingChange(rating);
            saveCurrentQuestionRating(rating);
            if (dataList != null && dataList.size() > 0) {
                MarkWorkFragment fragement = (MarkWorkFragment) dataList.get(mViewPager
                        .getCurrentItem()).getFragment();
                fragement.pageData.ratingFloat = rating;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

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
     * Voice recording needs at least one student. The recorder is opened for a result, but the
     * result is not handled here; only onEvent adds recorded files to the list.
     */
    @Override
    public void showVoiceRecordView() {
        if (studentList.size() <= 0) {
            ToastUtils.showShort(this, R.string.no_mark_data);
        } else if (AppUtils.isUsefulClick()) {
            //打开录音界面
            Intent intent = new Intent(this, VoiceRecordActivity.class);
            startActivityForResult(intent, REQUESTCODE_VOICE_RECORD);
        }
    }

    /**
     * Praise opens only after a score for the current ids is stored locally and while isPraise is
     * false. The bundle takes the student name from the toolbar entry at the current page index.
     */
    @Override
    public void showPraiseView() {
        if (studentList.size() <= 0) {
            ToastUtils.showShort(this, R.string.no_mark_data);
        } else {
            boolean isMarkScore = queryScoreFromDb(userId, testId, testDetailId, studentId, questlibId);
            if (isMarkScore == false) {
                ToastUtils.showStringLong(this, getString(R.string.submit_student_uncheck2));
            } else if (AppUtils.isUsefulClick() && !isPraise) {
                Bundle bundle = new Bundle();
                bundle.putString("testId", testId);
                bundle.putString("userId", userId);
                bundle.putString("studentId", studentId);
                bundle.putString("testDetailId", testDetailId);
                bundle.putString("userName", studentListForTooBar.get(mViewPager.getCurrentItem()).getUserName());
                bundle.putString("questlibId", questlibId);
                Intent intent = new Intent(this, ViewPraiseActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUESTCODE_PRAISE);
            }
        }
    }

    /**
     * The first tap creates a player for the tapped item and plays it; on completion or error the
     * player is released and set to null. While a player exists, any tap only toggles pause and
     * resume of that player, and the tapped position is ignored.
     */
    @Override
    public void onItemPlayClick(final int position, final View v) {

        v.setBackgroundResource(R.drawable.play_anim);
        AnimationDrawable ad = (AnimationDrawable) v.getBackground();
        ad.start();
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mVoicePathList.get(position));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        v.setBackgroundResource(R.drawable.voice_all);
                        ToastUtils.showStringShort(MarkHomeWorkByTestActivity.this, R.string.play_voice_end);
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            return;
        }
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            //暂停播放
            mMediaPlayer.pause();
        } else if (null != mMediaPlayer && !mMediaPlayer.isPlaying()) {
            //开始播放
            mMediaPlayer.start();
        }
    }

    /**
     * 执行提交按钮
     */
    private void doSubmitMarkResult2() {
        // Collects the local check records ready for submission: the whole test for type "2",
        // otherwise only the current question. With none, only a toast is shown.
        List<TeaCheckInfo> mTeas = new ArrayList<TeaCheckInfo>();
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        if (null != homeWorkType && homeWorkType.equals("2")) {
            mTeas = dao.queryTeaCheckInfoListForSubmit(userId, testId, null);
        } else {
            mTeas = dao.queryTeaCheckInfoListForSubmit(userId, testId, questlibId);
        }
        if (mTeas == null || mTeas.size() == 0) {  //说明批改数据为null
            ToastUtils.showStringShort(this, R.string.submit_student_uncheck2);
        } else {
            // Submission runs in CommitTeacherWorkService; the screen does not wait for it,
            // reports the number of records in a toast, and moves on through toNext.
            final Intent workIntent = new Intent(this, CommitTeacherWorkService.class);
            workIntent.putExtra("testId", testId);
            workIntent.putExtra("testType", homeWorkType);
            workIntent.putExtra("questlibId", questlibId);
            workIntent.putExtra("studentId", studentId);
            workIntent.putExtra("testDetailId", testDetailId);
            workIntent.putExtra("WORK_SUBMIT_TYPE", "2");
            startService(workIntent);
            String bgsub = String.format(getString(R.string.submit_background_toast), mTeas.size());
            ToastUtils.showStringLong(this, bgsub);
            toNext(mTeas);
        }
    }

    /**
     * If the submitted records cover at least as many entries as there are students, the question
     * is done. Otherwise the submitted students are removed and the pages are rebuilt. Example: 5
     * students and 2 records leave 3 pages.
     */
    private void toNext(List<TeaCheckInfo> mTeas) {
        int sizeResult = mTeas.size();
        if (studentList.size() <= sizeResult) {
            markNextQuestion();
        } else {
            /*把上传中的数据剔除*/
            removeSubmitingList(mTeas);
            if (studentList.size() > 0) {
             /*显示新的列表*/
                initPageData();
            } else {
                markNextQuestion();
            }
        }
    }

    /**
     * Removes every student with a matching record from studentList and testDetailList at the same
     * index, keeping them aligned. The i-- re-checks the entry that shifted into the freed slot.
     * Example: [A, B, C] with a record for B removes index 1, then checks C at index 1.
     */
    private void removeSubmitingList(List<TeaCheckInfo> mTeas) {
        int sizeResult = mTeas.size();
        for (int i = 0; i < studentList.size(); i++) {
            MarketByQuestionStuListEntity.UserList user = studentList.get(i);
            for (int j = 0; j < sizeResult; j++) {
                TeaCheckInfo teaCheckInfo = mTeas.get(j);
                if (user.getUserId().equals(teaCheckInfo.getStudentId())) {
                    studentList.remove(i);
                    testDetailList.remove(i);
                    i--;
                    break;
                }
            }
        }
    }

    /**
     * Moves to the next question. The toast is shown before the answers load, and
     * loadQuestionStudentsAnswer may call this method again when that question has no students.
     */
    private void markNextQuestion() {
        Log.d(TAG, "markNextQuestion ======");
        currentQuestionIndex++;
        if (currentQuestionIndex < allUnCorrectDetailList.size()) {
            // The page data of the previous question is cleared before the next question loads.
            if (currentQuestionIndex > 0) {
                clearAllData();
            }
            loadQuestionStudentsAnswer();
            if (directNext == false) {
                //如果当前试题有学生可以批改，再显示，如果没有学生批改，不显示这条语句
                ToastUtils.showLong(this, R.string.submit_marked_result_success_next_question);
            } else {
                directNext = false;
                //如果当前试题没有学生需要批改
                ToastUtils.showLong(this, R.string.curr_question_no_stu_to_mark);
            }
        } else {
            // All questions are done: the caller receives RESULT_OK with isNeedRefrshData set to
            // true, and the screen finishes.
            ToastUtils.showLong(this, R.string.all_marked);
            //返回上页刷新数据
            Intent intent = new Intent();
            intent.putExtra("isNeedRefrshData", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
