/*
 * Fetches questions similar to a source question, keyed by subject, knowledge point and question
 * library ids from the intent, and lets the teacher edit the list before recommending it. Five
 * questions are requested at start. The adapter's change action requests one more and puts it at
 * the tapped position, and its delete action rewrites the count in the title. The adapter and the
 * activity share one list instance, so each change to mDataList is followed by
 * notifyDataSetChanged. The recommend button passes the question ids, together with the target
 * user ids, test id and library id, to a dialog.
 */
package com.talletia.homework.ui.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.SameExerciseEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.SimiliarTestAdapter;
import com.talletia.homework.ui.teacher.fragment.DialogRecommandStudent;
import com.talletia.homework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐相似题界面，老师可删除或更换题目后推荐给学生。
 */
public class SimilarTestRecommandActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private Button btnRecommand;
    //考试试卷或作业试卷ID
    private String questlibId;
    //考试或作业Id
    private String testId;
    //知识点Id
    private String knowledgeId;
    //科目Id
    private String subjectId;
    private String homeworkId;
    private ListView lvQuestions;
    /**
     * Same instance the adapter was built with; it is edited in place and never reassigned.
     */
    private List<SameExerciseEntity.QuestionListsBean> mDataList;
    private SimiliarTestAdapter mAdapter;
    private TextView tvTestNum;
    // 一次只更新一题接口
    private static final int FLAG_CHANGE_QUESTION = 1;
    // 换一批，重新获取新的数据接口
    private static final int FLAG_GET_NEW_DATA = 2;

    /**
     * Students the questions are recommended to, read from the "userId" extra with an unchecked
     * cast.
     */
    private List<String> userIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_similar_test_recommand);
        // initView runs first because initData binds the adapter to the list view and writes the
        // count label, both looked up there.
        initView();
        initEvents();
        initData();
    }

    private void initEvents() {
        btnRecommand.setOnClickListener(this);
    }

    private void initData() {
        questlibId = getIntent().getStringExtra("questlibId");
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        subjectId = getIntent().getStringExtra("subjectName");
        userIds = (List<String>) getIntent().getSerializableExtra("userId");
        testId = getIntent().getStringExtra("testId");
        mDataList = new ArrayList<>();
        mAdapter = new SimiliarTestAdapter(this, mDataList);
        lvQuestions.setAdapter(mAdapter);
        mAdapter.setOnDeleteQuestionListener(new SimiliarTestAdapter.OnDeleteQuestionListenr() {
            @Override
            public void deleteSuccess(final int num) {
                // runOnUiThread keeps the label update on the UI thread whichever thread the
                // adapter reports from.
                SimilarTestRecommandActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTestNum.setText(getString(R.string.txt_silimar_text_recommand, "" + num));
                    }
                });
            }
        });
        mAdapter.setOnChangeQuestionListener(new SimiliarTestAdapter.OnChangeQuestionListener() {
            @Override
            public void changeQuestion(int position) {
                // Requests a single question and passes the row position along, so the reply
                // replaces only that row.
                loadDataSameExercise(1, FLAG_CHANGE_QUESTION, position);
            }
        });
        loadDataSameExercise(5, FLAG_GET_NEW_DATA, 0);


    }


    public void initView() {
        tvTestNum = (TextView) findViewById(R.id.txt_title);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnRecommand = (Button) findViewById(R.id.btn_recommand_to_student);
        lvQuestions = (ListView) findViewById(R.id.question_list);
        btnBack.setOnClickListener(this);
        btnRecommand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_recommand_to_student) {
            // An empty list only shows a toast; no dialog opens.
            if (mAdapter.getCount() == 0) {
                ToastUtils.showShort(this, R.string.question_num_cannot_be_null);
            } else {
                List<String> mQuestions = new ArrayList<String>();
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    // Turns each question's library id into text by string concatenation, keeping
                    // list order.
                    mQuestions.add(mAdapter.getList().get(i).getQuestlibId() + "");
                }

                DialogRecommandStudent dialogRecommandStudent = DialogRecommandStudent.newInstance(userIds, testId, questlibId, mQuestions);
                dialogRecommandStudent.show(getSupportFragmentManager(), "recommandToStudent");
            }
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }

    }

    /**
     * num is sent as text and gives how many questions to fetch; flag picks whether the reply
     * replaces the whole list or only the row at position. The loading dialog is hidden on both
     * success and error, and a reply without a question list changes nothing. With five rows,
     * changing row 2 fetches one question and swaps it into index 2, so the size and the title
     * count stay at 5.
     */
    private void loadDataSameExercise(int num, final int flag, final int position) {
        showDialogLoading();

        HomeWorkApi.build().extractSameExercise(subjectId, knowledgeId, questlibId, num + "", new ApiListener<HttpHeadEntity<SameExerciseEntity>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<SameExerciseEntity> result) {
                hideProgressDialog();
                if (result.getData().getQuestionLists() != null) {
                    if (flag == FLAG_GET_NEW_DATA) {
                        mDataList.clear();
                        mDataList.addAll(result.getData().getQuestionLists());
                        // The count title becomes visible only on a full load.
                        tvTestNum.setVisibility(View.VISIBLE);
                        tvTestNum.setText(getString(R.string.txt_silimar_text_recommand, "" + mDataList.size()));
                    }
                    if (flag == FLAG_CHANGE_QUESTION && !result.getData().getQuestionLists().isEmpty()) {
                        // Uses the first returned question, if any. position must still be a valid
                        // index in mDataList.
                        mDataList.set(position, result.getData().getQuestionLists().get(0));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgressDialog();
            }
        });
    }


}
