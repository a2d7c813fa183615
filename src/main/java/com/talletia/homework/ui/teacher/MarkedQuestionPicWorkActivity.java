/*
 * Shows statistics for one marked question of a test. It reads the test and question ids from the
 * launching intent, fetches the score statistics for the test and finds the answer entry whose
 * question id matches. That entry is handed to a left-side fragment and also drives the accuracy
 * text, the marked count and the list adapter built in setSelectTopic. For types 7, 8 and 9 the
 * sub-question at the intent's position is shown, and the fragment calls show to switch
 * sub-questions, which relies on tale and homeworkStatistics already being set by the network
 * callback. Choice answers are flagged right or wrong by matching option ids against the stored
 * answer, and the students in wrong options are collected into userIdList.
 */
package com.talletia.homework.ui.teacher;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.HomeworkStatistics;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.CorrectRateInfoAdapter2;
import com.talletia.homework.ui.teacher.fragment.MarkedQuestionPicWorkLeftFrg;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已批改 数据展示页面
 */
public class MarkedQuestionPicWorkActivity extends BaseActivity implements MarkedQuestionPicWorkLeftFrg.IshowView {

    private Button btn_test_question_recommand;
    private TextView tv_que_marked_dtl_markdNum;
    private TextView tv_avaragge_rate;
    private TextView tv_title;
    private RelativeLayout empty_layout;

    // 选择题详情列表
    private ListView lv_choice_detail;
    private String testId;
    /**
     * Held as the decimal text of the int extra so setSubjectInfo can compare it with
     * getQuestionId() + "".
     */
    private String questlibId;
    private String knowledgeId;
    private String subjectId;
    private String mStageIdString;
    private String mSubjetIdString;

    private Boolean mbNoChange = true;
    /**
     * Defaults to -1 when the extra is absent. When the matched entry is type 7, 8 or 9 it indexes
     * getSubTaskAnswerList, so it must then be a valid index.
     */
    private int position;
    private CorrectRateInfoAdapter2 avgRateadapter;
    /**
     * Only ever appended to. Each setAnswerInfo call, including each show call, adds that
     * question's wrong-answer user ids after the earlier ones.
     */
    private List<String> userIdList = new ArrayList<String>();
    /**
     * Set in the network callback and read by setViewData and show for the correct count, so
     * neither may run before the data arrives.
     */
    private HomeworkStatistics homeworkStatistics;
    //没用，但不要动
    private QuestionContentEntity mDetailEntity;
    /**
     * The entry matched in setSubjectInfo. Both setAnswerInfo overloads and show assume it is
     * already set.
     */
    private TaskAnswerListEntity tale;
    /**
     * The currently shown sub-question. It is reassigned by setViewData and by setAnswerInfo(int).
     */
    private TaskAnswerListEntity subTale;
    protected String judge_answer;
    protected List<TaskAnswerListEntity> taskAnswerListEntity;
    private LinearLayout ll_content_layout;
    private String homeworkId;
    protected String homeworkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_question_pic_work);
        // initView must run first, because initData writes to tv_title and
        // btn_test_question_recommand, which are found there.
        initView();
        initData();
    }

    public void initView() {
        //点击推荐习题
        btn_test_question_recommand = (Button) findViewById(R.id.btn_test_question_recommand);

        //已批改， 总正确率
        tv_que_marked_dtl_markdNum = (TextView) findViewById(R.id.tv_que_marked_dtl_markdNum);
        tv_avaragge_rate = (TextView) findViewById(R.id.tv_avaragge_rate);
        // 标题栏上面的文字显示
        lv_choice_detail = (ListView) findViewById(R.id.lv_choice_detail);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(getString(R.string.detail_title));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_content_layout = (LinearLayout) findViewById(R.id.ll_content_layout);
        empty_layout = (RelativeLayout) findViewById(R.id.ly_empty_layout_id);
    }

    protected void initData() {
        testId = getIntent().getStringExtra("testId");
        // A missing extra gives "0", so only a question whose id is 0 would then match.
        questlibId = "" + getIntent().getIntExtra("questlibId", 0);
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        btn_test_question_recommand.setVisibility(View.GONE);

        subjectId = "" + getIntent().getIntExtra("subjectName", 0);
        mStageIdString = Remember.getString("VALUE_STAGE_ID", "");
        mSubjetIdString = Remember.getString("VALUE_COURSE_ID", "");
        // position defaults to -1 but index below defaults to 0, so with no extra the title still
        // shows "1". With an extra of 2 the title shows "3".
        position = getIntent().getIntExtra("position", -1);
        homeworkType = getIntent().getStringExtra("homeworkType");
        homeworkId = getIntent().getStringExtra("homeworkId");
        int index = getIntent().getIntExtra("position", 0);
        tv_title.setText(String.format(getString(R.string.test_statics_index), "" + (index + 1)));
        loadStudentsByScore();
    }


    /**
     * Both result branches and onError make the content visible and hide the empty layout, so the
     * empty layout is never shown from here. Parsing is guarded by the try below.
     */
    protected void loadStudentsByScore() {
        showDialogLoading();
        HomeWorkApi.build().queryHomeworkStudentsByScore(testId, new ApiListener<HttpHeadEntity<HomeworkStatistics>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkStatistics> result) {
                hideProgressDialog();
                if (result.isSuccess()) {
                    ll_content_layout.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    HomeworkStatistics hs = result.getData();
                    homeworkStatistics = result.getData();
                    if (hs == null) {
                        return;
                    }
                    try {
                        taskAnswerListEntity = hs.getTaskAnswerList();
                        // On an empty answer list get(0) throws, the exception is logged, and
                        // setSubjectInfo is skipped.
                        mDetailEntity = taskAnswerListEntity.get(0).getQuestionLib();
                        setSubjectInfo(hs.getTaskBaseInfo(), hs.getTaskStudent(), hs.getTaskAnswerList());
                    } catch (Exception e) {
                        LogUtils.LOGE("HomeWorkAnalysisActivity", "Exception" + e.getMessage());
                    }

                } else {
                    ll_content_layout.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgressDialog();
                super.onError(error);
                ll_content_layout.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);
            }
        });


    }


    /**
     * 加载习题信息
     */
    protected void setSubjectInfo(TaskBaseInfoEntity result, TaskStudentEntity taskStudent, List<TaskAnswerListEntity> taskAnswerListEntity) {
        // Linear search in which the first entry with a non-null question lib and a matching id
        // wins. Its fragment goes into marked_ques_left and its data fills the views. When nothing
        // matches, no fragment is added and the views stay blank.
        if (taskAnswerListEntity == null || taskAnswerListEntity.size() == 0) {
            return;
        }
        for (int i = 0; i < taskAnswerListEntity.size(); i++) {
            TaskAnswerListEntity tale2 = taskAnswerListEntity.get(i);
            if (tale2.getQuestionLib() != null && (tale2.getQuestionId() + "").equals(questlibId)) {
                tale = tale2;
                MarkedQuestionPicWorkLeftFrg fgleft = MarkedQuestionPicWorkLeftFrg.newInstance(tale2, position);
                fgleft.setShowView(this);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.marked_ques_left, fgleft);
                transaction.commit();
                setViewData(tale);
                return;
            }
        }
    }


    /**
     * The type decides the path. Types 1–3 are shown directly as choice questions. For types 7–9
     * the sub-entry at position is used, and only sub types 1–3 get answer flags. Any other type
     * shows only the main accuracy with the adapter chosen by setSelectTopic.
     */
    private void setViewData(TaskAnswerListEntity tale) {
        if ("1".equals(tale.getType()) || "2".equals(tale.getType()) || "3".equals(tale.getType())) {
            if (tale.getAccuracy() != null) {
                tv_avaragge_rate.setText(tale.getAccuracy());
            } else {
                tv_avaragge_rate.setText("0%");
            }
            setAnswerInfo();
            setSelectTopic(tale, 0);
        } else if ("7".equals(tale.getType()) || "8".equals(tale.getType()) || "9".equals(tale.getType())) {
            // Throws if position is -1 or beyond the sub list. setAnswerInfo(position) then reads
            // the same entry again into subTale.
            subTale = tale.getSubTaskAnswerList().get(position);
            String subType = subTale.getType();
            if ("1".equals(subType) || "2".equals(subType) || "3".equals(subType)) {
                if (subTale.getAccuracy() != null) {
                    tv_avaragge_rate.setText(subTale.getAccuracy());
                } else {
                    tv_avaragge_rate.setText("0%");
                }
                setAnswerInfo(position);
            } else {
                tv_avaragge_rate.setText(subTale.getMainAccuracy());
            }
            setSelectTopic(subTale, 1);
        } else {
            tv_avaragge_rate.setText(tale.getMainAccuracy());
            setSelectTopic(tale, 0);
        }
        // The marked number is the task's correct count. The adapter receives it after
        // setSelectTopic has replaced the adapter, so the new one gets it.
        tv_que_marked_dtl_markdNum.setText(String.format(getString(R.string.num_marked), "" + homeworkStatistics.getTaskStudent().getCorrectCount()));
        if (avgRateadapter != null) {
            avgRateadapter.setCorrectCount(homeworkStatistics.getTaskStudent().getCorrectCount());
        }
    }


    /**
     * 生成选择题 导图Adapter 并绑定
     * isPhotoWork 是否是子习题0否 1是
     */
    protected void setSelectTopic(TaskAnswerListEntity tale, int isPhotoWork) {
        // Reset first, so a type outside 1–5 binds a null adapter and the list shows nothing.
        avgRateadapter = null;
        if ("1".equals(tale.getType())) {
            // 单选 正确率分析 第一
            avgRateadapter = new CorrectRateInfoAdapter2(this, tale.getAnswerInfo(), "1", testId,homeworkId,homeworkType, isPhotoWork);
        } else if ("2".equals(tale.getType())) {
            // 多选 正确率分析 第一
            avgRateadapter = new CorrectRateInfoAdapter2(this, tale.getAnswerInfo(), "2", testId,homeworkId,homeworkType, isPhotoWork);
        } else if ("3".equals(tale.getType())) {
            // 判断 正确率分析 第一
            avgRateadapter = new CorrectRateInfoAdapter2(this, tale.getAnswerInfo(), "3", testId,homeworkId,homeworkType, isPhotoWork);
        } else if ("4".equals(tale.getType())) { //填空

            // Fill-in and short-answer questions get six empty placeholder entries. The entity
            // itself is passed separately so the adapter can read its data.
            List<AnswerInfoEntity> ll = new ArrayList<AnswerInfoEntity>();
            for (int i = 0; i < 6; i++) {
                AnswerInfoEntity n = new AnswerInfoEntity();
                ll.add(n);
            }
            avgRateadapter = new CorrectRateInfoAdapter2(this, ll, "4", tale, testId,homeworkId,homeworkType, isPhotoWork);
        } else if ("5".equals(tale.getType())) {//简答

            List<AnswerInfoEntity> ll = new ArrayList<AnswerInfoEntity>();
            for (int i = 0; i < 6; i++) {
                AnswerInfoEntity n = new AnswerInfoEntity();
                ll.add(n);
            }
            avgRateadapter = new CorrectRateInfoAdapter2(this, ll, "5", tale, testId,homeworkId,homeworkType, isPhotoWork);
        }
        lv_choice_detail.setAdapter(avgRateadapter);
    }

    /**
     * The page name is started in onResume and ended in onPause, so the two calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("exec_satistic");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_satistic");
        MobclickAgent.onPause(this);
    }

    @Override
    public void show(int position) {
        setAnswerInfo(position);
        String subType = subTale.getType();
        if ("1".equals(subType) || "2".equals(subType) || "3".equals(subType)) {
            tv_avaragge_rate.setText(subTale.getAccuracy() != null ? subTale.getAccuracy() : "0%");
        } else {
            tv_avaragge_rate.setText(subTale.getMainAccuracy());
        }
        setSelectTopic(subTale, 1);
        if (avgRateadapter != null) {
            avgRateadapter.setCorrectCount(homeworkStatistics.getTaskStudent().getCorrectCount());
        }
        tv_title.setText(String.format(getString(R.string.test_statics_index), "" + (position + 1)));

    }

    /**
     * Option i is paired with answer entry i by index, so the answer list must be at least as long
     * as the option list. An option is marked right when the answer string names its item id.
     * The flag is only ever set to true here.
     */
    private void setAnswerInfo() {
        for (int i = 0; i < tale.getLibItemList().size(); i++) {
            tale.getAnswerInfo().get(i).setQuestionOptionEntity(tale.getLibItemList().get(i));

            if (StringUtils.containsId(tale.getQuestionLib().getQuestlibAnswer(), tale.getLibItemList().get(i).getQuestionitemId())) {
                tale.getAnswerInfo().get(i).setRightAnswer(true);
            }
        }
        // Runs after all flags are set, so it sees the final state. Any entry never flagged true,
        // including one beyond the option count, counts as wrong.
        for (AnswerInfoEntity entity : tale.getAnswerInfo()) {
            if (!entity.isRightAnswer()) {
                for (StudentEntity student : entity.getItemLists()) {
                    userIdList.add(student.getUserId());
                }
            }
        }
    }

    /**
     * Types 1 and 2 pair options with answer entries by index, as the no-argument version does,
     * and tag each entry with the sub type. Type 3 needs at least two answer entries. Other types
     * skip flagging, so their entries count as wrong unless they were flagged earlier.
     */
    private void setAnswerInfo(int position) {
        subTale = tale.getSubTaskAnswerList().get(position);
        if ("1".equals(subTale.getType()) || "2".equals(subTale.getType())) {
            for (int i = 0; i < subTale.getLibItemList().size(); i++) {
                subTale.getAnswerInfo().get(i).setQuestionOptionEntity(subTale.getLibItemList().get(i));
                if (StringUtils.containsId(subTale.getQuestionLib().getQuestlibAnswer(), subTale.getLibItemList().get(i).getQuestionitemId())) {
                    subTale.getAnswerInfo().get(i).setRightAnswer(true);
                }
                subTale.getAnswerInfo().get(i).setSubType(subTale.getType());

            }
        } else if ("3".equals(subTale.getType())) {
            // A stored answer of "1" marks entry 0, labelled right, as correct. Any other value
            // marks entry 1, labelled error. getQuestlibAnswer must be non-null here.
            if (subTale.getQuestlibAnswer().equals("1")) {
                subTale.getAnswerInfo().get(0).setRightAnswer(true);
                subTale.getAnswerInfo().get(1).setRightAnswer(false);
            } else {
                subTale.getAnswerInfo().get(0).setRightAnswer(false);
                subTale.getAnswerInfo().get(1).setRightAnswer(true);
            }
            QuestionOptionEntity qoe0 = new QuestionOptionEntity();
            QuestionOptionEntity qoe1 = new QuestionOptionEntity();
            qoe0.setLetter(getString(R.string.right));
            qoe1.setLetter(getString(R.string.error));
            subTale.getAnswerInfo().get(0).setQuestionOptionEntity(qoe0);
            subTale.getAnswerInfo().get(1).setQuestionOptionEntity(qoe1);
            subTale.getAnswerInfo().get(0).setSubType(subTale.getType());
            subTale.getAnswerInfo().get(1).setSubType(subTale.getType());
        }
        for (AnswerInfoEntity entity : subTale.getAnswerInfo()) {
            if (!entity.isRightAnswer()) {
                for (StudentEntity student : entity.getItemLists()) {
                    userIdList.add(student.getUserId());
                }
            }
        }
    }
}
