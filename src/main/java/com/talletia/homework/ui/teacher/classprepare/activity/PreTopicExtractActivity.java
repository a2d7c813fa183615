/*
 * Lets a teacher review an automatically drawn set of questions for one catalog section and
 * publish them, with study resources, as a pre-class test to one or more classes. initValues reads
 * the intent extras, sets up the list and pull-to-refresh, then calls createTempPaper. That
 * request's success callback keeps the temporary paper id and starts the first question draw.
 * queryQuestionList fills the adapter and switches LoadFrameLayout between content, empty and
 * error views. Publishing gathers the checked questions, resources, homework data and classes into
 * one request; on success it may notify students, and after a delay it opens the instruction list.
 */
package com.talletia.homework.ui.teacher.classprepare.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestQuestionEntity;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.PreAddHomeWorkParams;
import com.talletia.homework.api.entity.PreClassAddHomeWorkBean;
import com.talletia.homework.api.entity.PreTestClassBean;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.ui.teacher.classprepare.adapter.PreclassTestAdapter;
import com.talletia.homework.ui.view.SpacesItemDecoration;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.CreatePaperTempEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

/**
 * 预习试题抽取页面
 */

public class PreTopicExtractActivity extends BaseActivity implements PreclassTestAdapter.ItemClickListener, View.OnClickListener{

    /**
     * Passed unchanged as the question count of every draw request.
     */
    private static final String QUESTION_COUNT_PAGE = "10";
    /**
     * Comma-separated type codes passed unchanged to the draw request.
     */
    private static final String QUESTION_TYPE = "1,2,3";
    private ImageButton btnBack;
    private TextView tvTiltle;
    private Button btnPublish;

    private BProgressPullToRefreshRecyclerView rcvTopic;

    private LoadFrameLayout mLoadFrameLayout;
    private PreclassTestAdapter preclassTestAdapter;
    /**
     * Holds the latest non-empty list from a draw; a draw that returns no questions leaves it as
     * it was.
     */
    private List<QuestionEntity> mQuestionArray;
    /**
     * Filled from the adapter's checked items only when publish is pressed.
     */
    private List<QuestionEntity> mQuestionSelectList;
    /**
     * Stays 0 until a temporary paper arrives, and publishing stops silently while it is 0.
     */
    private int mPaperId;

    private String courseId;
    private String catalogId;
    private String subjectId;
    private String classId;
    private String textId;
    private String questionCount = QUESTION_COUNT_PAGE;
    private String questionType = QUESTION_TYPE;
    private String textName;
    private String catalogName;
    private String userId;

    /**
     * Study resources from the intent; publishing stops silently when this is null or empty.
     */
    private List<GuideResourceBean> guideResourceBeanList;
    private List<PreTestClassBean> classBeenList;
    /**
     * Used after a successful publish to remember the last catalog this user published for the
     * text.
     */
    private RecordLastCatalogBeanDao recordLastCatalogBeanDao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_topic_extract;
    }

    @Override
    public void initView() {
        btnPublish = (Button)findViewById(R.id.btn_publish);
        tvTiltle = (TextView)findViewById(R.id.tv_title);
        btnBack = (ImageButton)findViewById(R.id.btn_back);
        rcvTopic = (BProgressPullToRefreshRecyclerView)findViewById(R.id.rcv_test_topic);
        mLoadFrameLayout = (LoadFrameLayout)findViewById(R.id.loadFrameLayout);

    }

    @Override
    public void initValues() {
        recordLastCatalogBeanDao = WorkDBManager.newSession().getRecordLastCatalogBeanDao();
        courseId = getIntent().getStringExtra("VALUE_COURSE_ID");
        subjectId = getIntent().getStringExtra("VALUE_SUBJECT_ID");
        catalogId = getIntent().getStringExtra("VALUE_CATALOG_ID");
        classId = getIntent().getStringExtra("VALUE_CLASS_ID");
        textId = getIntent().getStringExtra("VALUE_TEXT_ID");
        textName = getIntent().getStringExtra("VALUE_TEXT_NAME");
        catalogName = getIntent().getStringExtra("VALUE_CATALOG_NAME");
        // Falls back to an empty id when none has been stored.
        userId = Remember.getString("userId", "");
        // Unchecked cast; the extra must hold a serializable list of GuideResourceBean, or be
        // absent.
        guideResourceBeanList = (List<GuideResourceBean>) getIntent().getSerializableExtra("VALUE_STUDY_RESOURCE_LIST");
        preclassTestAdapter = new PreclassTestAdapter();
        preclassTestAdapter.setItemClickListener(this);
        // Only pull-down refresh is enabled, so the empty pull-up handler below is never used.
        rcvTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rcvTopic.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvTopic.getRefreshableView().addItemDecoration(new SpacesItemDecoration(this, 30));
        rcvTopic.getRefreshableView().setAdapter(preclassTestAdapter);
        preclassTestAdapter.setItemClickListener(this);
        rcvTopic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                rcvTopic.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // No full-screen loading view here, because the pull indicator already shows
                // progress.
                queryQuestionList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {

            }
        });

        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the draw with the loading view shown.
                queryQuestionList(true);
            }
        });
        // The first draw is not started here but from the paper request's success callback, so the
        // list loads only after that request returns.
        createTempPaper();
    }

    @Override
    public void bindEvents() {
        btnBack.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
    }

    /**
     * 抽题
     */
    private void queryQuestionList(boolean isNeedLoading) {
        // Each call asks the server for a fresh random set; a pull refresh therefore replaces the
        // current questions and their checked state with the new data.
        if (isNeedLoading) {
            mLoadFrameLayout.showLoadingView();
        }

        HomeWorkApi.build().getExerciseById(textId, catalogId, subjectId, questionCount, questionType,
                new ApiListener<DataEntity<ClassTestQuestionEntity>>(this) {
                    @Override
                    public void onSuccess(DataEntity<ClassTestQuestionEntity> classTestQuestionEntity) {
                        // Closes the dialog opened by createTempPaper on the first load; later
                        // pulls reach here with no dialog open.
                        dismissLoadingDailog();
                        rcvTopic.onRefreshComplete();
                        // Any isSuccess value other than "true", in any letter case, shows the
                        // error view even when data came back.
                        if(classTestQuestionEntity.getIsSuccess().equalsIgnoreCase("true")) {
                            // Null data, a null list or an empty list all count as empty and show
                            // the empty view.
                            if (classTestQuestionEntity.getData() != null && classTestQuestionEntity.getData().getQuestionLists() != null && classTestQuestionEntity.getData().getQuestionLists().size() > 0) {
                                mQuestionArray = classTestQuestionEntity.getData().getQuestionLists();
                                preclassTestAdapter.setDataList(PreTopicExtractActivity.this, mQuestionArray);
                                mLoadFrameLayout.showContentView();
                            } else {
                                mLoadFrameLayout.showEmptyView();
                            }
                        } else {
                            mLoadFrameLayout.showErrorView();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ServerErrorUtils.showServerError(error, PreTopicExtractActivity.this);
                        dismissLoadingDailog();
                        // The pull indicator has to be stopped on failure too, or it would keep
                        // spinning.
                        rcvTopic.onRefreshComplete();
                        mLoadFrameLayout.showErrorView();
                    }
                });
    }

    /**
     * Item clicks do nothing; which questions are selected is read from the adapter with
     * getCheckList at publish time.
     */
    @Override
    public void onClickQuestionItem(int position) {
    }

    /**
     * 初始化临时试卷
     */
    private boolean doOnce = true;
    /**
     * Requests a temporary paper for the catalog, subject and text; its id becomes the paper that
     * the published questions are bound to.
     */
    private void createTempPaper(){
        // The dialog stays open through the draw that follows and is closed in that draw's
        // callbacks, or in onError below.
        showLoadingDialog(getString(R.string.loading_info));
        EduPaperSendEntity eduPaperSendEntity = new EduPaperSendEntity();
        eduPaperSendEntity.setCatalogId(catalogId);
        eduPaperSendEntity.setSubject(courseId);
        eduPaperSendEntity.setTextId(textId);

        HomeWorkApi.build().createTempPaper(eduPaperSendEntity, new ApiListener<CreatePaperTempEntity>(this){
            @Override
            public void onSuccess(CreatePaperTempEntity result) {
                // doOnce lets only the first response that carries a paper set mPaperId and store
                // it in Remember under VALUE_TEMP_PAGE_ID. The draw runs either way, even when no
                // paper came back.
                if (result.getPaper()!= null && doOnce) {
                    mPaperId=result.getPaper().getPaperId();
                    LogUtils.LOGD("Dev",""+mPaperId);
                    Remember.putInt("VALUE_TEMP_PAGE_ID",mPaperId);
                    doOnce = false;
                }
                queryQuestionList(false);
            }

            @Override
            public void onError(VolleyError error) {
                ServerErrorUtils.showServerError(error, PreTopicExtractActivity.this);
                dismissLoadingDailog();
                // Only a DataError with this exact code also shows the login-invalid toast; the
                // general server error has already been shown above it.
                if (error != null && error instanceof DataError && ((DataError) error).getErrorCode().equals("008899")){
                    ToastImageUtils.show(PreTopicExtractActivity.this,getString(R.string.user_login_invalid));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_publish) {
            publishPreClassTest();
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Rebuilt from scratch on each publish attempt.
     */
    List<WeightScoreEntity>weightScoreEntities;

    /**
     * 发布预习测试或者练习
     */
    private void publishPreClassTest() {
        // The checks below exit silently, with no message and no request, when the selection is
        // empty, the resources are missing, catalogId or courseId is empty, mPaperId is 0 or
        // classId is empty.
        PreAddHomeWorkParams preClassHomeWorkParams=new PreAddHomeWorkParams();
        mQuestionSelectList = preclassTestAdapter.getCheckList();
        if (mQuestionSelectList == null || mQuestionSelectList.isEmpty()) {
            return ;
        }else{
            weightScoreEntities = new ArrayList<>();
            for (QuestionEntity questionEntity:mQuestionSelectList){
                WeightScoreEntity weightScoreEntity = new WeightScoreEntity();
                // Each question gets weight "1" and the paper id as text, e.g. paper 57 gives
                // paperId "57" for every selected question.
                weightScoreEntity.setRatio("1");
                weightScoreEntity.setPaperId(""+mPaperId);
                weightScoreEntity.setQuestsId(questionEntity.getQuestlibId());
                weightScoreEntities.add(weightScoreEntity);
            }
            //对应paperQuests,绑定paperId的习题集
            preClassHomeWorkParams.setPaperQuests(weightScoreEntities);

            if (guideResourceBeanList == null || guideResourceBeanList.isEmpty()){
                return;
            }else{
                preClassHomeWorkParams.setGuideResourceList(guideResourceBeanList);
                AddHomeworkSendEntity addHomeworkSendEntity=new AddHomeworkSendEntity();
                if (TextUtils.isEmpty(catalogId)) {
                    return;
                }else{
                    addHomeworkSendEntity.setCatalogId(catalogId);
                }

                if (mPaperId == 0) {
                    return;
                }else{
                    addHomeworkSendEntity.setPaperId(""+mPaperId);
                }

                if (TextUtils.isEmpty(courseId)) {
                    return;
                }else{
                    addHomeworkSendEntity.setCourseId(courseId);
                }

                addHomeworkSendEntity.setHomeworkName(catalogName);
                addHomeworkSendEntity.setTermyearId(Remember.getString("termyearId",""));
                // The count sent is fixed at "1", whatever number of questions is selected.
                addHomeworkSendEntity.setQuestionCount("1");
                addHomeworkSendEntity.setTextId(textId);
                preClassHomeWorkParams.setHomework(addHomeworkSendEntity);
                if (TextUtils.isEmpty(classId)){
                    return;
                }else{
                    // classId is comma-separated; e.g. "12,15" yields two PreTestClassBean entries
                    // with ids "12" and "15". Trailing empty parts are dropped by split.
                    String[]classIdArray = classId.split(",");
                    classBeenList = new ArrayList<>();
                    for (int num=0;num<classIdArray.length;num++){
                        PreTestClassBean preTestClassBean = new PreTestClassBean();
                        preTestClassBean.setClassId(classIdArray[num]);
                        classBeenList.add(preTestClassBean);
                    }
                    //对应classes,发布测试的班级
                    preClassHomeWorkParams.setTestClasses(classBeenList);

                    // The button is disabled to block a second submit while the request runs; only
                    // onError enables it again.
                    btnPublish.setClickable(false);
                    showLoadingDialog(getString(R.string.loading_submit));
                    HomeWorkApi.build().addPreClassHomework(preClassHomeWorkParams, new ApiListener<PreClassAddHomeWorkBean>(this){

                        @Override
                        public void onSuccess(PreClassAddHomeWorkBean result) {
                            dismissLoadingDailog();
                            // A success flag other than "true" shows the publish-failed toast, and
                            // the button stays disabled.
                            if (result.getIsSuccess().equalsIgnoreCase("true")) {
                                if (result.getIsRepeat() == 1) {
                                    // The last catalog and the notice to students happen only when
                                    // isRepeat is 1; any other value skips both but still runs the
                                    // delayed step.
                                    recordLastCatalogBeanDao.insertOrUpdateLastCatalogId(userId, textId, textName, catalogId, 1201);
                                    if (!TextUtils.isEmpty(result.getTestIds())) {
                                        sendNotifyToStudents(result.getTestIds());
                                    }
                                }

                                // Waits 2000 ms, then sets RESULT_FIRST_USER, shows the server
                                // message and opens the instruction list; this activity is not
                                // finished.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(RESULT_FIRST_USER);
                                        ToastImageUtils.show(PreTopicExtractActivity.this, result.getResultMessage() + " ");
                                        startActivity(new Intent(PreTopicExtractActivity.this, PreClassInstuctionListActivity.class));
                                    }
                                }, 2000L);
                            }else{
                                ToastImageUtils.show(PreTopicExtractActivity.this,getString(R.string.publish_failed));
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            ServerErrorUtils.showServerError(error, PreTopicExtractActivity.this);
                            dismissLoadingDailog();
                            ToastImageUtils.show(PreTopicExtractActivity.this,getString(R.string.publish_failed));
                            btnPublish.setClickable(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * 发送通知给学生
     */
    private void sendNotifyToStudents(String testId){
        // Sends the test ids from the publish response to the server; the result is ignored.
        HomeWorkApi.build().sendNotifyToStudentsPreClass(testId, new ApiListener<CommitResult>(this) {

            @Override
            public void onSuccess(CommitResult o) {

            }
        });
    }
}
