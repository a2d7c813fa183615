/*
 * Shows a grid of the homework's questions, marks the ones that already have a saved answer, and
 * returns the student's choice to the calling activity. The caller passes user and test ids plus
 * three index-aligned lists of question ids, page positions and sub positions. initView reads them
 * and builds one entry per question. bindEvents then attaches the adapter, marks answered entries
 * from the local answer database and shows how many remain. The activity ends with RESULT_CANCELED
 * for cancel or continue, or with RESULT_OK carrying either a submit flag or the page and sub
 * position of a tapped question.
 */
package com.talletia.homework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.entity.HomeWorkOverViewEntity;
import com.talletia.homework.ui.adapter.DoWorkOverViewAdapter;
import com.talletia.iwork.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkOverviewActivity extends BaseActivity implements View.OnClickListener, DoWorkOverViewAdapter.OverViewTextViewCallback {
    private RecyclerView mRecyclerView;
    private DoWorkOverViewAdapter mOverViewAdapter;
    /**
     * Holds one entry per question, at the same index as mQuestLibIdList. The same list object is
     * passed to the adapter, so entries are changed in place before notifyDataSetChanged.
     */
    private List<HomeWorkOverViewEntity> mAnsList = new ArrayList<>();
    private List<String> mQuestLibIdList = new ArrayList<>();
    private List<Integer> mParentPosList = new ArrayList<>();
    private List<Integer> mSubPosList = new ArrayList<>();
    private Button mBtn_continue_do;
    private Button mBtn_sure_commit;
    private ImageButton mIb_cancel;
    private TextView mTv_question_left;
    private String userId;
    private String testId;

    @Override
    public int getLayoutId() {
        return R.layout.hw_overview_layout;
    }


    @Override
    public void initView() {
        // When the activity is shown as a dialog, touches outside the window do not close it, so
        // the student leaves through the buttons or a question tap.
        setFinishOnTouchOutside(false);
        mTv_question_left = (TextView) findViewById(R.id.tv_questions_left);
        mBtn_continue_do = (Button) findViewById(R.id.btn_overview_continue);
        mBtn_sure_commit = (Button) findViewById(R.id.btn_overview_commit);
        mIb_cancel = (ImageButton) findViewById(R.id.ib_overview_cancle);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_overview_questions);
        // The intent data must be read first, because initAnsList builds its entries from the
        // lists that initIntentData fills.
        initIntentData();
        initAnsList();
    }

    /**
     * @Description 接收意图数据
     */
    private void initIntentData() {
        Bundle mBundle = getIntent().getExtras();
        userId = mBundle.getString("userId");
        testId = mBundle.getString("testId");
        mQuestLibIdList = mBundle.getStringArrayList("questLibIdList");
        mParentPosList = mBundle.getIntegerArrayList("parentPosList");
        mSubPosList = mBundle.getIntegerArrayList("subPosList");
    }

    /**
     * @Description 初始化题目list
     */
    private void initAnsList() {
        // With no question ids the list stays empty. Otherwise the two position lists must be at
        // least as long as the id list, since entry i reads index i from each.
        if (mQuestLibIdList != null && mQuestLibIdList.size() > 0) {
            for (int i = 0; i < mQuestLibIdList.size(); i++) {
                HomeWorkOverViewEntity mOverVEntity = new HomeWorkOverViewEntity();
                mOverVEntity.setDoWork(false);
                mOverVEntity.setPosition(mParentPosList.get(i));
                mOverVEntity.setSubPosition(mSubPosList.get(i));
                mAnsList.add(mOverVEntity);
            }
        }
    }

    @Override
    public void bindEvents() {
        mIb_cancel.setOnClickListener(this);
        mBtn_sure_commit.setOnClickListener(this);
        mBtn_continue_do.setOnClickListener(this);
        // The adapter is created before the database pass and refreshed after it, because
        // autoQueryDBData flips isDoWork on entries that already exist.
        setOverViewRecyclerView();
        autoQueryDBData();
        mOverViewAdapter.notifyDataSetChanged();

        // Counts the entries that are still unanswered. For example, 10 questions with 7 answered
        // give 3 for the questions_left text, and 0 shows no_question_left instead.
        int countLeft = 0;
        for(HomeWorkOverViewEntity entity : mAnsList){
            if(!entity.isDoWork()){
                countLeft++;
            }
        }
        if(countLeft == 0){
            mTv_question_left.setText(R.string.no_question_left);
        }else{
            mTv_question_left.setText(String.format(getString(R.string.questions_left),countLeft));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and continue both return RESULT_CANCELED with no result data.
        if (id == R.id.ib_overview_cancle || id == R.id.btn_overview_continue) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_overview_commit) {
            Intent intent = new Intent();
            intent.putExtra("COMMIT_OR_NOT", true);
            // Submitting sets COMMIT_OR_NOT to true and TO_POSITION to -1, so no target page
            // travels with it.
            intent.putExtra("TO_POSITION", -1);
            setResult(RESULT_OK, intent);
            finish();
            MobclickAgent.onEvent(this,"ID_WORK_OQ_SUBMIT");
        }
    }

    /**
     * @Description 设置题目情况的RecyclerView
     */
    private void setOverViewRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 10));
        mOverViewAdapter = new DoWorkOverViewAdapter(this, mAnsList, this);
        mRecyclerView.setAdapter(mOverViewAdapter);
    }


    @Override
    public void correspondingToPage(int pagePosition, int subPosition) {
        Intent intent = new Intent();
        intent.putExtra("COMMIT_OR_NOT", false);
        intent.putExtra("TO_POSITION", pagePosition);
        intent.putExtra("TO_SUB_POSITION", subPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * @Description 根据是否已作答开放设置题目样式为可点击
     */
    private void autoQueryDBData() {
        // When the ids are missing or no answers are stored, every entry keeps isDoWork false.
        if (userId == null || testId == null) {
            return;
        }
        StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
        List<StudentAnswer> answerList = studentAnswerDao.queryWorkAnswers(userId, testId);
        if (answerList == null || answerList.size() <= 0) {
            return;
        }
        // Queries each question id separately; index i ties the stored answer to entry i of
        // mAnsList.
        for (int i = 0; i < mQuestLibIdList.size(); i++) {
            StudentAnswer studentAnswer = studentAnswerDao.queryQuestionAnswer(userId, testId,
                    mQuestLibIdList.get(i));
            // A question counts as done if it has answer text, a handwriting path that is neither
            // empty nor the literal "[]", or any image attachment value.
            if (studentAnswer != null
                    && (!TextUtils.isEmpty(studentAnswer.getStudentAnswer())
                    || (!TextUtils.isEmpty(studentAnswer.getHandWritePath()) && !"[]".equals(studentAnswer.getHandWritePath()))
                    || !TextUtils.isEmpty(studentAnswer.getImageAttachments()))) {
                mAnsList.get(i).setDoWork(true);
            }
        }
    }
}
