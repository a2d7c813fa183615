/*
 * Shows a teacher the answer statistics for one marked question of a homework test, and lets them
 * bookmark it, report an error in it, or open similar-question recommendations. onCreate binds the
 * views, reads the intent extras and requests the test's per-student statistics. When they arrive,
 * the entry whose question id matches questlibId is chosen. A left-hand fragment is added for it,
 * and the accuracy text and option list are filled in. For composite questions the fragment calls
 * show(int) to switch sub-questions, and each switch rebuilds the option adapter and the list of
 * students who answered wrongly. Bookmark state lives in mDetailEntity and is updated through
 * either the delete API or the classify dialog's callback.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.ui.AssignWorkCollectClassifyDialog;
import com.talletia.assignwork.ui.AssignWorkCorrectErrorActivity;
import com.talletia.assignwork.ui.view.ImageTextView;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.HomeworkStatistics;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.CorrectRateInfoAdapter2;
import com.talletia.homework.ui.teacher.fragment.MarkedQuestionFragmentLeft;
import com.talletia.iteacherwork.api.entity.DeleteCollectedQuestEntity;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: bookmark results from the classify dialog, clicks on the bookmark
 * and correction buttons, and sub-question selection from MarkedQuestionFragmentLeft.
 */
public class MarkedQuestionNewActivity extends BaseActivity implements AssignWorkCollectClassifyDialog.CollectCallBack, View.OnClickListener, MarkedQuestionFragmentLeft.IshowView {

    /**
     * Whole server response, kept so the marked-student count can be read again on each
     * sub-question switch.
     */
    private HomeworkStatistics homeworkStatistics;
    protected List<TaskAnswerListEntity> taskAnswerListEntity;
    private String homeworkId;
    /**
     * Question entry matched by questlibId in setSubjectInfo; both setAnswerInfo methods and
     * show(int) read it, so they are only valid after that match has happened.
     */
    private TaskAnswerListEntity tale;
    private CorrectRateInfoAdapter2 avgRateadapter;
    private Button mCorrectionbButton;
    private RelativeLayout rl_Analysis;
    protected String homeworkType;
    private String questlibId;
    private TextView tv_que_marked_dtl_markdNum;
    private TextView tv_avaragge_rate;
    private ListView lv_choice_detail;
    private Button btn_test_question_recommand;
    private LinearLayout ll_content_layout;
    private RelativeLayout empty_layout;
    /**
     * Sub-question currently displayed for composite types; null until setViewData or show(int)
     * sets it.
     */
    private TaskAnswerListEntity subTale;
    protected String judge_answer;
    private Boolean mbNoChange = true;
    /**
     * Ids of students who chose a wrong option, sent to the recommendation screen.
     */
    private List<String> userIdList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_question_new);
        // initView must run before initData, which writes the title view it looks up.
        initView();
        initData();
        bindEvents();
    }

    /**
     * Init the layout view.
     */
    public void initView() {
        tv_back_title = (TextView) findViewById(R.id.tv_back_title);
        mCollectButton = (ImageTextView) findViewById(R.id.tv_collection);

        // The bookmark button stays disabled until loadStudentsByScore has a question entity to
        // act on.
        mCollectButton.setVisibility(View.VISIBLE);
        mCorrectionbButton = (Button) findViewById(R.id.btn_error_correction);
        btn_test_question_recommand = (Button) findViewById(R.id.btn_test_question_recommand);
        tv_que_marked_dtl_markdNum = (TextView) findViewById(R.id.tv_que_marked_dtl_markdNum);
        tv_avaragge_rate = (TextView) findViewById(R.id.tv_avaragge_rate);
        lv_choice_detail = (ListView) findViewById(R.id.lv_choice_detail);
        (tv_back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        ll_content_layout = (LinearLayout) findViewById(R.id.ll_content_layout);
        empty_layout = (RelativeLayout) findViewById(R.id.ly_empty_layout_id);
        rl_Analysis = (RelativeLayout) findViewById(R.id.rl_Analysis);
    }

    /**
     * Bind the view's click events.
     */
    public void bindEvents() {
        // The collect and correction buttons share this activity's onClick; the recommend button
        // has its own listener.
        mCollectButton.setOnClickListener(this);
        mCorrectionbButton.setOnClickListener(this);
        btn_test_question_recommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a knowledge id there is nothing to recommend against, so only a toast is
                // shown.
                if (TextUtils.isEmpty(knowledgeId)) {
                    ToastUtils.show(MarkedQuestionNewActivity.this, R.string.no_data_keguan);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(MarkedQuestionNewActivity.this, SimilarTestRecommandActivity.class);
                    // The cast holds because userIdList is created as an ArrayList.
                    intent.putStringArrayListExtra("userId", (ArrayList<String>) userIdList);
                    intent.putExtra("questlibId", questlibId);
                    intent.putExtra("testId", testId);
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("subjectName", subjectId);
                    startActivity(intent);
                }
            }
        });
    }

    private String testId;
    private String knowledgeId;
    private String subjectId;
    private int position;

    protected void initData() {
        testId = getIntent().getStringExtra("testId");
        // Question id arrives as an int and is kept as a string for comparison with
        // getQuestionId() + ""; a missing extra becomes "0".
        questlibId = getIntent().getIntExtra("questlibId", 0) + "";
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        if (TextUtils.isEmpty(knowledgeId)) {

        }

        subjectId = getIntent().getIntExtra("subjectName", 0) + "";
        // Stage and course ids come from stored preferences and are passed to the bookmark
        // classify dialog.
        mStageIdString = Remember.getString("VALUE_STAGE_ID", "");
        mSubjetIdString = Remember.getString("VALUE_COURSE_ID", "");

        // The same extra is read twice: with -1 as the default it indexes the answer list, and
        // with 0 as the default it numbers the title.
        position = getIntent().getIntExtra("position", -1);
        homeworkType = getIntent().getStringExtra("homeworkType");
        homeworkId = getIntent().getStringExtra("homeworkId");
        int index = getIntent().getIntExtra("position", 0);
        // The title shows the index as one-based, so position 2 displays as question 3.
        tv_back_title.setText(String.format(getString(R.string.test_statics_index), (index + 1) + ""));
        loadStudentsByScore();
    }

    /**
     * 加载批改结果数据
     */
    protected void loadStudentsByScore() {

        // Requests statistics for testId; the loading dialog is hidden in both the success and
        // error paths.
        showDialogLoading();
        HomeWorkApi.build().queryHomeworkStudentsByScore(testId, new ApiListener<HttpHeadEntity<HomeworkStatistics>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkStatistics> result) {
                hideProgressDialog();
                if (result.isSuccess()) {
                    ll_content_layout.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    // Both buttons are disabled first and re-enabled only after mDetailEntity has
                    // been set and the button drawn, so any exception in the try block leaves them
                    // disabled.
                    mCorrectionbButton.setEnabled(false);
                    mCollectButton.setEnabled(false);
                    HomeworkStatistics hs = result.getData();
                    homeworkStatistics = result.getData();
                    if (hs != null) {
                        try {
                            taskAnswerListEntity = hs.getTaskAnswerList();
                            // The bookmark entity is taken by list index, while setSubjectInfo
                            // picks the displayed entry by matching the question id.
                            mDetailEntity = taskAnswerListEntity.get(position).getQuestionLib();
                            updateCollectButton();
                            mCorrectionbButton.setEnabled(true);
                            mCollectButton.setEnabled(true);
                            setSubjectInfo(hs.getTaskBaseInfo(), hs.getTaskStudent(), hs.getTaskAnswerList());
                        } catch (Exception e) {
                            LogUtils.LOGE("HomeWorkAnalysisActivity", "Exception" + e.getMessage());
                        }
                    }
                } else {
                    // A response that reports failure still shows the content area instead of the
                    // empty layout, with both buttons disabled.
                    ll_content_layout.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    mCorrectionbButton.setEnabled(false);
                    mCollectButton.setEnabled(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network errors get the same layout and button state as a failed response, after
                // the listener's default error handling.
                hideProgressDialog();
                super.onError(error);
                ll_content_layout.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);
                mCorrectionbButton.setEnabled(false);
                mCollectButton.setEnabled(false);
            }
        });
    }

    /**
     * Shows the recommend button only for low accuracy. The text is split on "%" and the leading
     * integer compared, so "45%" gives 45 and the button is visible, while "75%" gives 75 and it
     * becomes invisible. Empty accuracy leaves the visibility unchanged.
     */
    private void equalsAccuracy(TaskAnswerListEntity taskAnswerListEntity) {
        if (!TextUtils.isEmpty(taskAnswerListEntity.getAccuracy())) {
            String[] accuracys = taskAnswerListEntity.getAccuracy().split("%");
            if (Integer.valueOf(accuracys[0]) <= 60) {
                btn_test_question_recommand.setVisibility(View.VISIBLE);
            } else {
                btn_test_question_recommand.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setSubjectInfo(TaskBaseInfoEntity result, TaskStudentEntity taskStudent,
                                  List<TaskAnswerListEntity> taskAnswerListEntity) {
        // Nothing is shown for an empty list, so tale stays null.
        if (taskAnswerListEntity == null || taskAnswerListEntity.size() == 0) {
            return;
        }
        // start analysis fragment
        for (int i = 0; i < taskAnswerListEntity.size(); i++) {
            TaskAnswerListEntity tale = taskAnswerListEntity.get(i);
            // Only the first entry that has question content and an id equal to questlibId is
            // used; the method returns right after it.
            if (tale.getQuestionLib() != null && (tale.getQuestionId() + "").equals(questlibId)) {
                this.tale = tale;
                MarkedQuestionFragmentLeft fgleft = MarkedQuestionFragmentLeft.newInstance(tale);
                fgleft.setShowView(this);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.rl_Analysis, fgleft);
                transaction.commit();
                setViewData(this.tale);
                // This runs after setViewData, so its accuracy-based choice overrides the
                // visibility setViewData gave the recommend button.
                equalsAccuracy(this.tale);
                return;
            }
        }

    }

    /**
     * Types 1–3 show the question's own option statistics. Types 7–9 start on their first
     * sub-question. Any other type shows the main accuracy and a toast. Every branch then writes
     * the marked count.
     */
    private void setViewData(TaskAnswerListEntity tale) {
        if ("1".equals(tale.getType()) || "2".equals(tale.getType()) || "3".equals(tale.getType())) {
            btn_test_question_recommand.setVisibility(View.VISIBLE);
            if (tale.getAccuracy() != null) {
                tv_avaragge_rate.setText(tale.getAccuracy());
            } else {
                // A missing accuracy is displayed as "0%".
                tv_avaragge_rate.setText("0%");
            }
            setAnswerInfo();
            setSelectTopic(tale, 0);
        } else if ("7".equals(tale.getType()) || "8".equals(tale.getType()) || "9".equals(tale.getType())) {
            //得到第一个子问题
            subTale = tale.getSubTaskAnswerList().get(0);
            String subType = subTale.getType();
            if ("1".equals(subType) ||
                    "2".equals(subType) ||
                    "3".equals(subType)) {
                if (subTale.getAccuracy() != null) {
                    tv_avaragge_rate.setText(subTale.getAccuracy());
                } else {
                    tv_avaragge_rate.setText("0%");
                }
                // Selects sub-question 0 again through setAnswerInfo(int), which also clears and
                // rebuilds userIdList for it; non-objective sub-types skip this, so the list is
                // left as it was.
                setAnswerInfo(0);
            } else {
                // For sub-types other than 1–3, the main accuracy is displayed instead.
                tv_avaragge_rate.setText(subTale.getMainAccuracy());
            }
            setSelectTopic(subTale, 0);
        } else {
            tv_avaragge_rate.setText(tale.getMainAccuracy());
            btn_test_question_recommand.setVisibility(View.GONE);
            ToastUtils.show(this, R.string.no_data_zhuguan);
            setSelectTopic(tale, 0);
        }
        // setSelectTopic has already replaced the adapter, so the correct count is applied to the
        // adapter now on screen.
        tv_que_marked_dtl_markdNum.setText(String.format(getString(R.string.num_marked), homeworkStatistics.getTaskStudent().getCorrectCount() + ""));
        if (avgRateadapter != null) {
            avgRateadapter.setCorrectCount(homeworkStatistics.getTaskStudent().getCorrectCount());
        }
    }

    /**
     * Builds the option-list adapter for the given entry's type. Types 1–3 use its answer info,
     * and types 4 and 5 use placeholder rows plus the entry itself. Any other type leaves the
     * adapter null, which empties the list. Callers here always pass 0 for isPhotoWork.
     */
    protected void setSelectTopic(TaskAnswerListEntity tale, int isPhotoWork) {
        avgRateadapter = null;
        if ("1".equals(tale.getType())) {
            avgRateadapter = new CorrectRateInfoAdapter2(this, tale.getAnswerInfo(), "1", testId, homeworkId, homeworkType, isPhotoWork);
        } else if ("2".equals(tale.getType())) {
            avgRateadapter = new CorrectRateInfoAdapter2(this, tale.getAnswerInfo(), "2", testId, homeworkId, homeworkType, isPhotoWork);
        } else if ("3".equals(tale.getType())) {
            avgRateadapter = new CorrectRateInfoAdapter2(this, tale.getAnswerInfo(), "3", testId, homeworkId, homeworkType, isPhotoWork);
        } else if ("4".equals(tale.getType())) {
            List<AnswerInfoEntity> ll = new ArrayList<AnswerInfoEntity>();
            // Six empty AnswerInfoEntity rows are created for types 4 and 5; the same loop is
            // repeated in the type 5 branch.
            for (int i = 0; i < 6; i++) {
                AnswerInfoEntity n = new AnswerInfoEntity();
                ll.add(n);
            }

            avgRateadapter = new CorrectRateInfoAdapter2(this, ll, "4", tale, testId, homeworkId, homeworkType, isPhotoWork);
        } else if ("5".equals(tale.getType())) {
            List<AnswerInfoEntity> ll = new ArrayList<AnswerInfoEntity>();
            for (int i = 0; i < 6; i++) {
                AnswerInfoEntity n = new AnswerInfoEntity();
                ll.add(n);
            }

            avgRateadapter = new CorrectRateInfoAdapter2(this, ll, "5", tale, testId, homeworkId, homeworkType, isPhotoWork);
        }
        lv_choice_detail.setAdapter(avgRateadapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume are recorded with the Umeng analytics agent and paired with the
        // end and pause calls in onPause under the same page name.
        MobclickAgent.onPageStart("exec_satistic");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_satistic");
        MobclickAgent.onPause(this);
    }

    /**
     * 收藏 操作 按钮状态变量
     */
    private ImageTextView mCollectButton;
    /**
     * Question content from the list entry at position; it holds the bookmark flag and id, and
     * stays null until loading succeeds.
     */
    private QuestionContentEntity mDetailEntity;
    private String mStageIdString;
    private String mSubjetIdString;
    private TextView tv_back_title;

    /**
     * 点击收藏按钮操作
     */
    private void OnClickCollectBtn() {
        // Chooses the action from the current flag: bookmarked questions are removed, others go
        // through the classify dialog.
        if (mDetailEntity.isCollect()) {
            doCancelCollect();
        } else {
            doAddCollect();
        }
    }

    /**
     * 如果已经收藏，取消收藏
     */
    private void doCancelCollect() {
        showDialogLoading();
        // Deletes by bookmark id and question-library id; the local flag changes only when the
        // call succeeds.
        HomeWorkApi.build().deleteCollectedQuests(mDetailEntity.getCollectId(), mDetailEntity.getQuestlibId() + "", new ApiListener<DeleteCollectedQuestEntity>(this) {
            @Override
            public void onSuccess(DeleteCollectedQuestEntity result) {
                mDetailEntity.setCollect(false);
                updateCollectButton();
                hideProgressDialog();
            }

            @Override
            public void onError(VolleyError error) {
                // On error the bookmark state and button are left unchanged.
                super.onError(error);
                hideProgressDialog();
            }
        });
    }

    /**
     * 根据当前的收藏状态更新UI
     */
    private void updateCollectButton() {
        // Text and icon both follow isCollect(), and the same styling is reapplied on every call.
        String textString = null;
        if (mDetailEntity.isCollect()) {
            textString = getString(R.string.assign_question_cancel_collect);
        } else {
            textString = getString(R.string.assign_question_collect);
        }
        if (mDetailEntity.isCollect()) {
            mCollectButton.setContent(textString, R.drawable.ic_collection_new);
        } else {
            mCollectButton.setContent(textString, R.drawable.ic_collection);
        }
        mCollectButton.setTextSize(22);
        mCollectButton.setTextColor(getResources().getColor(R.color.white));
        mCollectButton.setBackgroundResource(R.color.transparent);
        mCollectButton.setGravity(Gravity.CENTER);
    }

    /**
     * 添加收藏
     */
    private void doAddCollect() {
        // The dialog gets the stored stage and course ids plus the question-library id; its result
        // returns through OnCollectCallBack.
        AssignWorkCollectClassifyDialog assignWorkCollectClassifyDialog = new AssignWorkCollectClassifyDialog(this);
        assignWorkCollectClassifyDialog.init(mStageIdString, mSubjetIdString, mDetailEntity.getQuestlibId() + "");
        assignWorkCollectClassifyDialog.setCollectCallBack(this);
        assignWorkCollectClassifyDialog.show();
    }

    @Override
    public void OnCollectCallBack(boolean bCollect, String collectId) {
        // Stores the dialog's result, including the new bookmark id needed by a later
        // doCancelCollect.
        mDetailEntity.setCollect(bCollect);
        mDetailEntity.setCollectId(collectId);
        updateCollectButton();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from views other than these two do nothing.
        int i = v.getId();
        if (i == R.id.tv_collection) {
            OnClickCollectBtn();
        }
        if (i == R.id.btn_error_correction) {
            OnClickCorrectBtn();
        }
    }

    private void OnClickCorrectBtn() {
        Intent correctIntent = new Intent();
        // The correction screen receives the question number under the key VALUE_QUESTION_ID.
        correctIntent.putExtra("VALUE_QUESTION_ID", mDetailEntity.getQuestionNum());
        correctIntent.setClass(this, AssignWorkCorrectErrorActivity.class);
        startActivity(correctIntent);
    }

    @Override
    public void show(int position) {
        // Called by the fragment with a sub-question index; setAnswerInfo(int) switches subTale to
        // that sub-question and rebuilds userIdList before the accuracy text and adapter are
        // refreshed.
        setAnswerInfo(position);
        String subType = subTale.getType();
        if ("1".equals(subType) || "2".equals(subType) || "3".equals(subType)) {
            tv_avaragge_rate.setText(subTale.getAccuracy() != null ? subTale.getAccuracy() : "0%");
        } else {
            tv_avaragge_rate.setText(subTale.getMainAccuracy());
        }
        setSelectTopic(subTale, 0);
        if (avgRateadapter != null) {
            avgRateadapter.setCorrectCount(homeworkStatistics.getTaskStudent().getCorrectCount());
        }
    }

    /**
     * Marks the right options of the top-level question. It assumes getAnswerInfo() has at least
     * as many entries as getLibItemList(), since both are read with the same index.
     */
    private void setAnswerInfo() {
        for (int i = 0; i < tale.getLibItemList().size(); i++) {
            // Answer info i is paired with library option i, so both lists must be in the same
            // option order.
            tale.getAnswerInfo().get(i).setQuestionOptionEntity(tale.getLibItemList().get(i));
            // An option counts as right when the answer string names its item id as a whole id.
            if (StringUtils.containsId(tale.getQuestionLib().getQuestlibAnswer(), tale.getLibItemList().get(i).getQuestionitemId())) {
                tale.getAnswerInfo().get(i).setRightAnswer(true);
            }
        }
        // Students on every wrong option are appended to userIdList. This method does not clear
        // the list, so repeated calls add the same ids again.
        for (AnswerInfoEntity entity : tale.getAnswerInfo()) {
            if (!entity.isRightAnswer()) {
                for (StudentEntity student : entity.getItemLists()) {
                    userIdList.add(student.getUserId());
                }
            }
        }
    }

    private void setAnswerInfo(int position) {
        // Clearing first makes the recommendation list reflect only the selected sub-question.
        userIdList.clear();
        subTale = tale.getSubTaskAnswerList().get(position);
        for (int i = 0; i < subTale.getLibItemList().size(); i++) {
            // Uses the same index pairing and right-answer test as setAnswerInfo(), but also
            // copies the sub-question's type onto each answer row.
            subTale.getAnswerInfo().get(i).setQuestionOptionEntity(subTale.getLibItemList().get(i));
            if (StringUtils.containsId(subTale.getQuestionLib().getQuestlibAnswer(), subTale.getLibItemList().get(i).getQuestionitemId())) {
                subTale.getAnswerInfo().get(i).setRightAnswer(true);
            }
            //同一设置子类型
            subTale.getAnswerInfo().get(i).setSubType(subTale.getType());
        }
        // Every student on an option not marked right is collected, including students on options
        // outside the library item range.
        for (AnswerInfoEntity entity : subTale.getAnswerInfo()) {
            if (!entity.isRightAnswer()) {
                for (StudentEntity student : entity.getItemLists()) {
                    userIdList.add(student.getUserId());
                }
            }
        }
    }
}
