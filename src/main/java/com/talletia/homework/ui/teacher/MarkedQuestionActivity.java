/*
 * Shows a teacher the statistics for one question of a homework test. initData reads the ids from
 * the launching intent and starts loadStudentsByScore. Its success callback stores the statistics,
 * takes mDetailEntity from the entry at the intent's position, and passes the answer list to
 * setSubjectInfo. setSubjectInfo finds the entry whose question id equals questlibId, then
 * setViewData and setSelectTopic fill the WebViews, the accuracy text and the per-row list
 * adapter. The same mDetailEntity drives the collect toggle and the error-correction screen, and
 * userIdList collects wrong-answer students for the similar-question screen.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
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
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskBaseInfoEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.CorrectRateInfoAdapter2;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iteacherwork.api.entity.DeleteCollectedQuestEntity;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CollectCallBack so the classify dialog opened in doAddCollect can report the new
 * collect state back, and OnClickListener for the collect and correction buttons.
 */
public class MarkedQuestionActivity extends BaseActivity implements AssignWorkCollectClassifyDialog.CollectCallBack,View.OnClickListener {
    private String testId;
    private String knowledgeId;
    private String subjectId;
    private Button mCorrectionbButton;
    private ImageTextView mCollectButton;
    private Boolean mbNoChange = true;
    private Button btn_test_question_recommand;
    private WebView question_answer;
    private WebView question_analysis;
    private TextView tv_back_title;
    private WebView question_title;
    private ListView lv_choice_detail;
    private CorrectRateInfoAdapter2 avgRateadapter;
    /**
     * Set only inside a successful load callback; the collect and correction handlers read its
     * collect flag, collect id, question lib id and question number.
     */
    private QuestionContentEntity mDetailEntity; // 返回的详细信息
    private String questlibId;
    /**
     * Filled in setViewData with the ids of students whose answers fall on a non-correct option,
     * and sent whole to the recommendation screen; it is appended to and never cleared.
     */
    private List<String> userIdList = new ArrayList<>();
    private String mStageIdString;
    private String mSubjetIdString;
    private TextView tv_avaragge_rate;
    private TextView tv_que_marked_dtl_markdNum;
    private HomeworkStatistics homeworkStatistics;
    /**
     * One entry per question of the test, as returned by the statistics request.
     */
    protected List<TaskAnswerListEntity> taskAnswerListEntity;
    /**
     * Index into taskAnswerListEntity used to pick mDetailEntity; it defaults to -1 when the
     * intent has no position extra.
     */
    private int position;
    private LinearLayout ll_content_layout;
    protected String judge_answer;
    private RelativeLayout empty_layout;
    protected String homeworkType;
    private String homeworkId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_question);
        initView();
        initData();
        bindEvents();
    }
    /**
     * Looks up the views. WebView backgrounds are set to color 0, which is fully transparent, so
     * the layout background shows through the rendered HTML.
     */
    public void initView() {
        tv_back_title = (TextView) findViewById(R.id.tv_back_title);
        question_title = (WebView) findViewById(R.id.question_title);
        question_answer= (WebView) findViewById(R.id.question_answer);
        question_analysis= (WebView) findViewById(R.id.question_analysis);
        question_title.setBackgroundColor(0);
        mCollectButton = (ImageTextView)findViewById(R.id.tv_collection);
        mCollectButton.setVisibility(View.VISIBLE);
        mCorrectionbButton= (Button) findViewById(R.id.btn_error_correction);
        btn_test_question_recommand = (Button) findViewById(R.id.btn_test_question_recommand);
        question_answer.setBackgroundColor(0);
        question_analysis.setBackgroundColor(0);
        tv_que_marked_dtl_markdNum= (TextView) findViewById(R.id.tv_que_marked_dtl_markdNum);
        tv_avaragge_rate= (TextView) findViewById(R.id.tv_avaragge_rate);
        lv_choice_detail = (ListView) findViewById(R.id.lv_choice_detail);
        tv_back_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
        ll_content_layout= (LinearLayout) findViewById(R.id.ll_content_layout);
        empty_layout= (RelativeLayout) findViewById(R.id.ly_empty_layout_id);
    }
    /**
     * The collect and correction buttons share this activity's onClick, while the recommend button
     * gets its own listener.
     */
    public void bindEvents() {
        mCollectButton.setOnClickListener(this);
        mCorrectionbButton.setOnClickListener(this);
        btn_test_question_recommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a knowledge point only a toast is shown and no screen is opened.
                if(TextUtils.isEmpty(knowledgeId)==true){
                    ToastUtils.show(MarkedQuestionActivity.this, R.string.no_data_keguan);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(MarkedQuestionActivity.this, SimilarTestRecommandActivity.class);
                    // The cast holds because userIdList is created as an ArrayList.
                    intent.putStringArrayListExtra("userId", (ArrayList<String>) userIdList);
                    intent.putExtra("questlibId", questlibId);
                    intent.putExtra("testId", testId);
                    intent.putExtra("knowledgeId", knowledgeId);
                    // The subject id goes back out under the same "subjectName" key it was read
                    // from in initData.
                    intent.putExtra("subjectName", subjectId);
                    MarkedQuestionActivity.this.startActivity(intent);
                }
            }
        });
    }

    protected void initData() {

        testId= getIntent().getStringExtra("testId");
        // Read as an int and turned into a string so setSubjectInfo can compare it with "" +
        // getQuestionId(); a missing extra gives "0".
        questlibId=getIntent().getIntExtra("questlibId",0)+"";
        knowledgeId = getIntent().getStringExtra("knowledgeId");
        if(TextUtils.isEmpty(knowledgeId)){
        }
        subjectId=getIntent().getIntExtra("subjectName",0)+"";
        // Stage and course ids come from stored preferences and are only used to set up the
        // classify dialog in doAddCollect.
        mStageIdString = Remember.getString("VALUE_STAGE_ID", "");
        mSubjetIdString = Remember.getString("VALUE_COURSE_ID", "");

        position= getIntent().getIntExtra("position",-1);


        homeworkType=getIntent().getStringExtra("homeworkType");
        homeworkId=getIntent().getStringExtra("homeworkId");
       // Read a second time with default 0 for the title only; for example, position 2 makes the
       // title show index "3".
       int index= getIntent().getIntExtra("position", 0);
        tv_back_title.setText(String.format(getString(R.string.test_statics_index), (index+1) + ""));
        loadStudentsByScore();
    }
    /**
     * Every branch makes the content visible and hides the empty layout. Only a successful result
     * enables the collect and correction buttons; a failed result or a network error disables
     * them.
     */
    protected void loadStudentsByScore() {
        showDialogLoading();
        HomeWorkApi.build().queryHomeworkStudentsByScore(testId, new ApiListener<HttpHeadEntity<HomeworkStatistics>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<HomeworkStatistics> result) {
            hideProgressDialog();
                if(result.isSuccess()){
                    ll_content_layout.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    mCorrectionbButton.setEnabled(true);
                    mCollectButton.setEnabled(true);
                    HomeworkStatistics hs = result.getData();

                    // Kept in a field because setViewData later reads the correct count from
                    // homeworkStatistics.getTaskStudent().
                    homeworkStatistics= result.getData();
                    if (hs != null) {
                        // Any exception from here on, such as an index outside the answer list, is
                        // logged and the rest of the filling is skipped.
                        try {
                            taskAnswerListEntity = hs.getTaskAnswerList();
                            mDetailEntity = taskAnswerListEntity.get(position).getQuestionLib();

                            // Has to run after mDetailEntity is assigned, since
                            // updateCollectButton reads its collect flag.
                            updateCollectButton();
                            setSubjectInfo(hs.getTaskBaseInfo(), hs.getTaskStudent(), hs.getTaskAnswerList());
                        } catch (Exception e) {
                            LogUtils.LOGE("HomeWorkAnalysisActivity", "Exception" + e.getMessage());
                        }

                    }
                }else {
                    ll_content_layout.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    mCorrectionbButton.setEnabled(false);
                    mCollectButton.setEnabled(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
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
     * Takes the text before the first "%" as an integer, so "45%" gives 45, which is at most 60
     * and shows the recommend button, while "80%" hides it. Because it runs after setViewData, its
     * result overrides the visibility set there. Text such as "45.5%" throws
     * NumberFormatException, which the load callback catches and logs.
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
    /**
     * Stops at the first entry whose question id matches questlibId; an empty or null list leaves
     * every view unchanged.
     */
    protected void setSubjectInfo(TaskBaseInfoEntity result, TaskStudentEntity taskStudent, List<TaskAnswerListEntity> taskAnswerListEntity ) {
        if (taskAnswerListEntity==null||taskAnswerListEntity.size()==0){
            return;
        }

        for (int i = 0; i < taskAnswerListEntity.size(); i++) {
            TaskAnswerListEntity tale = taskAnswerListEntity.get(i);
          // Both sides are strings, so question id 12 matches questlibId "12".
          if (("" + tale.getQuestionId()).equals(questlibId)) {
                setViewData(tale);
                equalsAccuracy(tale);
                break;
            }
          }
    }

    /**
     * Types "1", "2" and "3" are treated as option-based questions, with per-option rows, option
     * text and the option accuracy. Every other type shows the main accuracy, hides the recommend
     * button and shows a toast.
     */
    private void setViewData(TaskAnswerListEntity tale) {
        if ("1".equals(tale.getType()) || "2".equals(tale.getType()) || ("3".equals(tale.getType()))) {
            btn_test_question_recommand.setVisibility(View.VISIBLE);
            tv_avaragge_rate.setText(tale.getAccuracy());
            // Pairs each option item with the answer-info row at the same index, so answerInfo
            // needs at least as many rows as libItemList has items.
            for (int i = 0; i < tale.getLibItemList().size(); i++) {
                tale.getAnswerInfo().get(i).setQuestionOptionEntity(tale.getLibItemList().get(i));
                // An option is marked right when the answer string names its item id as a whole id,
                // so a multi-answer string can mark several options.
                if (StringUtils.containsId(tale.getQuestionLib().getQuestlibAnswer(), tale.getLibItemList().get(i).getQuestionitemId())) {
                    tale.getAnswerInfo().get(i).setRightAnswer(true);
                }
            }
            // Only rows not marked right add their students, so a student who chose a correct
            // option is never added.
            for (AnswerInfoEntity entity : tale.getAnswerInfo()) {
                if (!entity.isRightAnswer()) {
                    for (StudentEntity student : entity.getItemLists()) {
                        userIdList.add(student.getUserId());
                    }
                }
            }
        } else {
            tv_avaragge_rate.setText(tale.getMainAccuracy());
            btn_test_question_recommand.setVisibility(View.GONE);
            ToastUtils.show(MarkedQuestionActivity.this, R.string.no_data_zhuguan);

        }
        // Must run before the last two lines of this method, because that is where avgRateadapter
        // is created.
        setSelectTopic(tale,0);
        try {
            if (question_title != null) {
                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_title,this);
                String  content=tale.getContent();
                // For option-based types, each option is appended as a new HTML line. For example,
                // content "Q" with letter "A" and text "x" becomes "Q<br/>A x"; an option without
                // a letter gets a space instead.
                if("1".equals(tale.getType())||"2".equals(tale.getType())||"3".equals(tale.getType())){
                    for (QuestionOptionEntity itemListEntity : tale.getQuestionLib().getItemList()) {
                        if(!TextUtils.isEmpty(itemListEntity.getLetter())){
                            content=content+"<br/>" + itemListEntity.getLetter() + " " + itemListEntity.getItemContent();
                        }else{
                            content=content+"<br/> " + itemListEntity.getItemContent();
                        }
                    }
                }
                mViewImageHtmlParser.loadHtml(content);
            }
            String str_answer="";
            // Types "1" and "2" show the stored answer words as they are.
            if ("1".equals(tale.getType())) {
                str_answer=tale.getQuestionLib().getAnswerWord();
            }else  if ("2".equals(tale.getType())) {
            str_answer=tale.getQuestionLib().getAnswerWord();
            }
            else if ("3".equals(tale.getType())) {
                String tmp = tale.getQuestionLib().getQuestlibAnswer();
                if (!TextUtils.isEmpty(tmp)) {
                    // The answer is compared after trimming: "1" shows the right string, "2" shows
                    // the error string, and any other value leaves the answer empty.
                    if ("1".equals(tmp.trim())) {
                        str_answer= getResources().getString(R.string.right);
                    }else if("2".equals(tmp.trim())){
                        str_answer= getResources().getString(R.string.error);
                    }
                }
            }
            else{
                // Keeps only the text after the first "】". If that mark is missing, indexOf gives
                // -1 and substring(0) keeps the whole string.
                str_answer=tale.getQuestionLib().getAnswer2();
                if(str_answer!=null) {

                    try {
                        str_answer=str_answer.substring(str_answer.indexOf("】") + 1);
                    } catch (Exception e) {

                    }
                }
            }
            if (question_answer != null) {
                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_answer,this);
                mViewImageHtmlParser.loadHtml(str_answer);
            }

            if (question_analysis != null) {
                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_analysis,this);
                mViewImageHtmlParser.loadHtml(tale.getDetailAnalysis());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The marked count shown is the correct count from the stored statistics.
        tv_que_marked_dtl_markdNum.setText(String.format(getString(R.string.num_marked),""+homeworkStatistics.getTaskStudent().getCorrectCount()));
        avgRateadapter.setCorrectCount( homeworkStatistics.getTaskStudent().getCorrectCount());
    }

    /**
     * Replaces the list adapter for the question type. Types "1" to "3" show one row per
     * answer-info entry. Types "4" and "5" get six blank rows plus the whole entry. Any other type
     * leaves the adapter null, which clears the list.
     */
    protected void setSelectTopic(TaskAnswerListEntity tale,int isPhotoWork) {
        avgRateadapter=null;
        if ("1".equals(tale.getType())){
             avgRateadapter = new CorrectRateInfoAdapter2(MarkedQuestionActivity.this, tale.getAnswerInfo(), "1",testId,homeworkId,homeworkType,isPhotoWork);
        }else if ("2".equals(tale.getType())){
             avgRateadapter = new CorrectRateInfoAdapter2(MarkedQuestionActivity.this, tale.getAnswerInfo(), "2",testId,homeworkId,homeworkType,isPhotoWork);
        }else if( "3".equals(tale.getType())){
             avgRateadapter = new CorrectRateInfoAdapter2(MarkedQuestionActivity.this, tale.getAnswerInfo(), "3",testId,homeworkId,homeworkType,isPhotoWork);
        }
        else if ("4".equals(tale.getType())){
             List<AnswerInfoEntity> ll=new ArrayList<AnswerInfoEntity>();
            for(int i=0;i<6;i++){
                AnswerInfoEntity n=new AnswerInfoEntity();
               ll.add(n);
            }
             avgRateadapter = new CorrectRateInfoAdapter2(MarkedQuestionActivity.this,ll, "4",tale,testId,homeworkId,homeworkType,isPhotoWork);
        }
        else if ("5".equals(tale.getType())){
            List<AnswerInfoEntity> ll=new ArrayList<AnswerInfoEntity>();
            for(int i=0;i<6;i++){
                AnswerInfoEntity n=new AnswerInfoEntity();
                ll.add(n);
            }
            avgRateadapter = new CorrectRateInfoAdapter2(MarkedQuestionActivity.this,ll, "5",tale,testId,homeworkId,homeworkType,isPhotoWork);
        }
        lv_choice_detail.setAdapter(avgRateadapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is started here and ended in onPause, so the two calls stay
        // paired.
        MobclickAgent.onPageStart("exec_satistic");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_satistic");
        MobclickAgent.onPause(this);
    }
    // 收藏的流程
    private void OnClickCollectBtn() {
        if (mDetailEntity.isCollect()) {
            doCancelCollect();
        } else {
            doAddCollect();
        }
    }

    /**
     * Deletes the saved question by its collect id and question id. Only a successful reply clears
     * the flag and updates the button; on error the state stays as it was.
     */
    private void doCancelCollect() {
        showDialogLoading();
        HomeWorkApi.build().deleteCollectedQuests(mDetailEntity.getCollectId(), ""+mDetailEntity.getQuestlibId(), new ApiListener<DeleteCollectedQuestEntity>(MarkedQuestionActivity.this) {
            @Override
            public void onSuccess(DeleteCollectedQuestEntity result) {
                mDetailEntity.setCollect(false);
                updateCollectButton();
                hideProgressDialog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgressDialog();
            }
        });

    }

    /**
     * Text and icon both follow the collect flag. The filled icon and the cancel text mean the
     * question is already collected.
     */
    private void updateCollectButton() {
        String textString;
        if (mDetailEntity.isCollect()) {
            textString = this.getString(R.string.assign_question_cancel_collect);
        } else {
            textString = this.getString(R.string.assign_question_collect);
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
     * Does not change the collect flag itself; the dialog reports the result through
     * OnCollectCallBack.
     */
    private void doAddCollect() {
        // 先进行分类
        AssignWorkCollectClassifyDialog assignWorkCollectClassifyDialog = new AssignWorkCollectClassifyDialog(this);
        assignWorkCollectClassifyDialog.init(mStageIdString, mSubjetIdString,""+mDetailEntity.getQuestlibId());
        assignWorkCollectClassifyDialog.setCollectCallBack(this);
        assignWorkCollectClassifyDialog.show();
    }

    @Override
    public void OnCollectCallBack(boolean bCollect, String collectId) {
        mDetailEntity.setCollect(bCollect);
        mDetailEntity.setCollectId(collectId);
        updateCollectButton();
    }

    @Override
    public void onClick(View v) {
        // Both ids are checked separately, so each click runs at most one of the two handlers.
        int i = v.getId();
        if (i == R.id.tv_collection) {
            OnClickCollectBtn();

        }
        if (i == R.id.btn_error_correction) {
            OnClickCorrectBtn();
        }
    }

    /**
     * Opens the correction screen with the question number from mDetailEntity, which comes from
     * the entry at position, not from the entry matched by questlibId.
     */
    private void OnClickCorrectBtn() {
        Intent correctIntent = new Intent();
        correctIntent.putExtra("VALUE_QUESTION_ID", mDetailEntity.getQuestionNum());
        correctIntent.setClass(this, AssignWorkCorrectErrorActivity.class);
        startActivity(correctIntent);
    }
}
