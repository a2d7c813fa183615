/*
 * Shows one knowledge point's mastery for the signed-in student. initView reads the point id from
 * the Intent, binds the views and starts getDetailData. When that request succeeds, it stores
 * knowledgeDetailEntity and draws the score, mastery and progress views, and initViewWithData
 * starts the micro-lesson request. After the detail is drawn, the class ranking request fills the
 * Top 10 dialog and the percentile line. cList and studentList are filled in place for the adapter
 * and dialog built in initView, and the click handlers read knowledgeDetailEntity once the detail
 * has loaded.
 */
package com.talletia.knowledgemap.ui.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.mediaplayer.PlayerActivity;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.entity.ExerciseEntity;
import com.talletia.knowledgemap.api.entity.ExerciseWrongListEntity;
import com.talletia.knowledgemap.api.entity.GetClassAllRatesEntity;
import com.talletia.knowledgemap.api.entity.GetSynResourceListResultEntity;
import com.talletia.knowledgemap.api.entity.KMapApiEntity;
import com.talletia.knowledgemap.api.entity.KnowledgeDetailEntity;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.student.adapter.MicroCurriculumVideoAdapter;
import com.talletia.knowledgemap.ui.student.adapter.RecommendListAdapter;
import com.talletia.wqbook.ui.view.GridViewForScrollView;
import com.talletia.knowledgemap.ui.view.Top10Dialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks and its own grid item clicks, telling the sources apart by view id.
 */
public class StudentKnowledgeDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected  CircleProgressBar cpKnowledgeDetailMy;
    protected  ImageView ivYouMastery;
    protected  TextView tvClassMastery, knwoledgedetailSuggest, knwoledgedetailYouRateToAllStu;
    protected GridViewForScrollView gvMicroCurriculum;
    protected MicroCurriculumVideoAdapter curriculumVideoAdapter;
    private TextView advanceScaleTv;
    private LinearLayout messageLayout;
    private String knowledgeId;
    private TextView tv_pullDownBtnSubject , tv_pullDownBtnStudent;
    private ImageButton ibtn_switchView;
    private TextView top10Btn;
    private Top10Dialog top10Dialog;
    private GridView recommendGridView;

    /**
     * Null until the detail request succeeds; the recommend-grid handlers check it and show a
     * toast while it is null.
     */
    private KnowledgeDetailEntity knowledgeDetailEntity;
    /**
     * Starts as the "codes" extra and is replaced by the server's knowledgeCode once the detail
     * arrives, so later uses get the server value.
     */
    private String knowledgeCode;
    /**
     * Same list object handed to Top10Dialog in initView; initTop10Data clears and refills it
     * rather than reassigning it.
     */
    ArrayList<GetClassAllRatesEntity.Top10Entity> studentList = new ArrayList<GetClassAllRatesEntity.Top10Entity>();
    protected TextView tvMicroCurriculumHint;
    /**
     * Same list object passed to curriculumVideoAdapter; getMicroCurriculum refills it in place,
     * and onItemClick reads from it by grid position.
     */
    protected List<GetSynResourceListResultEntity.GetSynResourceListResultData> cList = new ArrayList<GetSynResourceListResultEntity.GetSynResourceListResultData>();

    @SuppressLint("NewApi") @Override
    public void initView() {
        getIntent();
        // Any exception during setup is only printed, and getDetailData at the end of the block is
        // then never reached, so the screen stays without data.
        try {
            knowledgeId = getIntent().getStringExtra("pointId");
            // With extras present but no "codes" key, the code falls back to an empty string; with
            // no extras at all, it copies knowledgeId instead.
            if (getIntent().getExtras() != null) {
                knowledgeCode = getIntent().getExtras().getString("codes", "");
            } else {
                knowledgeCode = knowledgeId;
            }
            advanceScaleTv = (TextView) findViewById(R.id.knwoledgedetail_title_advance_scale);

            messageLayout = (LinearLayout) this.findViewById(R.id.knowledge_detail_message_layout);
            tv_pullDownBtnSubject = (TextView) findViewById(R.id.toolbar_pulldown_tv_1);
            tv_pullDownBtnStudent = (TextView) findViewById(R.id.toolbar_pulldown_tv_2);
            ibtn_switchView = (ImageButton) findViewById(R.id.btn_right);

            // 隐藏筛选和切换展示模式的按钮
            tv_pullDownBtnSubject.setVisibility(View.INVISIBLE);
            tv_pullDownBtnStudent.setVisibility(View.INVISIBLE);
            ibtn_switchView.setVisibility(View.INVISIBLE);

            top10Btn=(TextView)findViewById(R.id.knowledge_detail_notice_rightbtn);
            top10Btn.setOnClickListener(this);
            recommendGridView = (GridView) this.findViewById(R.id.knwoledgedetail_recommend_gv);
            recommendGridView.setOnItemClickListener(this);
            // The order here fixes the item positions that onItemClick switches on: 0 is the
            // wrong-question entry and 1 is the exercise entry.
            ArrayList<String> recommendList = new ArrayList<>();
            recommendList.add(getString(R.string.knwoledgedetail_recommend_2));
            recommendList.add(getString(R.string.knwoledgedetail_recommend_3));
            RecommendListAdapter adapter = new RecommendListAdapter(this, recommendList);
            recommendGridView.setAdapter(adapter);

            gvMicroCurriculum = (GridViewForScrollView) findViewById(R.id.gv_micro_curriculum);
            gvMicroCurriculum.setOnItemClickListener(this);
            curriculumVideoAdapter = new MicroCurriculumVideoAdapter(this, cList);
            gvMicroCurriculum.setAdapter(curriculumVideoAdapter);

            cpKnowledgeDetailMy = (CircleProgressBar) findViewById(R.id.cp_knowledge_detail_my);
            ivYouMastery = (ImageView) findViewById(R.id.iv_you_mastery);
            tvClassMastery = (TextView) findViewById(R.id.tv_class_mastery);
            // Filled with an empty level until initViewWithData sets the class mastery word.
            tvClassMastery.setText(String.format(getString(R.string.knwoledgedetail_all_stu_rate), ""));
            knwoledgedetailSuggest = (TextView) findViewById(R.id.knwoledgedetail_suggest);
            knwoledgedetailYouRateToAllStu = (TextView) findViewById(R.id.knwoledgedetail_you_rate_to_all_stu);
            // Placeholder shown until initTop10Data computes the real share; it also stays if the
            // ranking comes back empty.
            knwoledgedetailYouRateToAllStu.setText(String.format(getString(R.string.you_rate_to_all_stu), "0.00%"));// 设置百分比
            top10Dialog = new Top10Dialog(StudentKnowledgeDetailActivity.this, studentList);
            tvMicroCurriculumHint = (TextView) findViewById(R.id.tv_micro_curriculum_hint);
            // Stays hidden until the micro-lesson request returns at least one item, which also
            // means knowledgeDetailEntity is already set when onClick reads it.
            tvMicroCurriculumHint.setVisibility(View.GONE);
            tvMicroCurriculumHint.setOnClickListener(this);
            getDetailData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes empty strings for the first two parameters and takes the class and grade from
     * Constants. The loading dialog is dismissed on error, or on success only after the views are
     * drawn.
     */
    private void getDetailData() {
        showLoadingDialog(getString(R.string.loding));
        String gradeId = Constants.getGradeId();
        String classId = Constants.getClassId();
        Log.e("TGA", "classId+=" + classId);
        KMapApi.build().queryClassKnowledgeDetailListDetail("", "", classId, gradeId, knowledgeId, new ApiListener<KnowledgeDetailEntity>(this) {
            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                super.onError(error);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(KnowledgeDetailEntity entity) {
                // Stored before drawing so the click handlers can use it; initTop10Data runs even
                // when the entity is null.
                knowledgeDetailEntity = entity;
                initViewWithData(knowledgeDetailEntity);
                dismissLoadingDailog();
                initTop10Data();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initViewWithData(KnowledgeDetailEntity knowledgeDetailEntity) {
        if (knowledgeDetailEntity != null) {
            // Keeps the server's code for the micro-lesson request below and for the "all videos"
            // screen opened in onClick.
            knowledgeCode = knowledgeDetailEntity.knowledgeCode;
            // 获取微课资源
            getMicroCurriculum(knowledgeCode);
            String advanceNum = "";
            // The progress ring colour comes from four score bands: 0–24 d, 25–49 c, 50–74 b,
            // anything else a. For example, a score of 30 picks colour c, and a negative score
            // falls through to a.
            if (knowledgeDetailEntity.stuDetail != null) {
                if (knowledgeDetailEntity.stuDetail.score >= 0 && knowledgeDetailEntity.stuDetail.score < 25) {
                    cpKnowledgeDetailMy.setTextProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_d));
                    cpKnowledgeDetailMy.setProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_d));
                } else if (knowledgeDetailEntity.stuDetail.score >= 25 && knowledgeDetailEntity.stuDetail.score < 50) {
                    cpKnowledgeDetailMy.setTextProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_c));
                    cpKnowledgeDetailMy.setProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_c));
                } else if (knowledgeDetailEntity.stuDetail.score >= 50 && knowledgeDetailEntity.stuDetail.score < 75) {
                    cpKnowledgeDetailMy.setTextProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_b));
                    cpKnowledgeDetailMy.setProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_b));
                } else {
                    cpKnowledgeDetailMy.setTextProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_a));
                    cpKnowledgeDetailMy.setProgressColor(getResources().getColor(R.color.knowledge_detail_you_rate_a));
                }
                cpKnowledgeDetailMy.setProgress(knowledgeDetailEntity.stuDetail.score);
                // imp is shown with a percent sign appended; for example, an imp of -3 gives
                // "-3%".
                advanceNum = knowledgeDetailEntity.stuDetail.imp + "%";
            }

            // The mastery icon uses different cut points from the ring colour: below 60 weak,
            // 60–89 ordinary, 90 and up skilled. Both weak and ordinary use the weak suggestion
            // text, so a score of 80 shows the ordinary icon with the weak suggestion.
            if (knowledgeDetailEntity.stuDetail != null) {
                if (knowledgeDetailEntity.stuDetail.score >= 60 && knowledgeDetailEntity.stuDetail.score < 90 ){
                    Drawable bmp = getResources().getDrawable(R.drawable.icon_master_degree_ordinary);
                    ivYouMastery.setBackground(bmp);
                    knwoledgedetailSuggest.setText(R.string.knwoledgedetail_suggest_weak);

                }else if (knowledgeDetailEntity.stuDetail.score < 60){
                    Drawable bmp = getResources().getDrawable(R.drawable.icon_master_degree_weak);
                    ivYouMastery.setBackground(bmp);
                    knwoledgedetailSuggest.setText(R.string.knwoledgedetail_suggest_weak);
                }else  {
                    Drawable bmp = getResources().getDrawable(R.drawable.icon_master_degree_skilled);
                    ivYouMastery.setBackground(bmp);
                    knwoledgedetailSuggest.setText(R.string.knwoledgedetail_suggest_good);
                }

                // The class label uses the same 60 and 90 cut points, but on classDetail's score,
                // and fills the level word into the all-students string.
                if(knowledgeDetailEntity.classDetail.score >= 60 && knowledgeDetailEntity.classDetail.score < 90){
                    //一般
                    tvClassMastery.setText(  String.format(getString(R.string.knwoledgedetail_all_stu_rate), getString(R.string.ordinary)));
                }else if(knowledgeDetailEntity.classDetail.score < 60){
                    //薄弱
                    tvClassMastery.setText(  String.format(getString(R.string.knwoledgedetail_all_stu_rate), getString(R.string.weakness)));
                }else{
                    //熟练
                    tvClassMastery.setText(  String.format(getString(R.string.knwoledgedetail_all_stu_rate), getString(R.string.proficiency)));
                }
                // The sign of imp picks the badge: positive gets the up background, negative the
                // down background, both with white text. Zero shows a dash on a white background
                // in the item title colour.
                if (knowledgeDetailEntity.stuDetail.imp>0){
                    advanceScaleTv.setTextColor(getResources().getColor(R.color.white));
                    advanceScaleTv.setText(   ""+  advanceNum);
                    Drawable drawable = getResources().getDrawable(R.drawable.bg_performance_increase_up);
                    advanceScaleTv.setBackground(drawable);
                }else if (knowledgeDetailEntity.stuDetail.imp<0){
                    String advanceStr = "  " + advanceNum;
                    advanceScaleTv.setTextColor(getResources().getColor(R.color.white));
                    advanceScaleTv.setText(   ""+  advanceNum);
                    Drawable drawable = getResources().getDrawable( R.drawable.bg_performance_increase_down);
                    advanceScaleTv.setBackground(drawable);
                }else {
                    String advanceStr = " ——" ;
                    advanceScaleTv.setTextColor(getResources().getColor(R.color.microvideo_item_title_textcolor));
                    advanceScaleTv.setBackgroundColor(getResources().getColor(R.color.white));
                    advanceScaleTv.setText( advanceStr );
                }
                // The screen title is taken from the student detail's knowledge name, so it only
                // changes when stuDetail is present.
                title.setText(knowledgeDetailEntity.stuDetail.knowledgeName);
            }
        }
    }

    /**
     * An empty or null code sends no request and leaves the hint hidden.
     */
    private void getMicroCurriculum(String knowledgeCode) {
        Log.e("TAG", "getMicroCurriculum ==" + knowledgeCode);
        if (!TextUtils.isEmpty(knowledgeCode)) {
            KMapApi.build().getSynResourceList(knowledgeCode, new ApiListener<GetSynResourceListResultEntity>(this) {
                @Override
                public void onSuccess(GetSynResourceListResultEntity result) {
                    super.onSuccess(result);

                    // Items replace cList in place before the adapter is notified, and the "all"
                    // hint is only shown when at least one item exists. An empty reply hides the
                    // hint and leaves any earlier items in the grid.
                    if (result.getData().size() != 0) {
                        cList.clear();
                        cList.addAll(result.getData());
                        curriculumVideoAdapter.notifyDataSetChanged();
                        tvMicroCurriculumHint.setVisibility(View.VISIBLE);
                    } else {
                        tvMicroCurriculumHint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);

                }
            });
        }
    }

    /**
     * Asks for the class ranking of this point for the current day, with the date formatted as an
     * eight-digit year-month-day string. It shows its own loading dialog, separate from the one
     * getDetailData closed.
     */
    private void initTop10Data() {
        showLoadingDialog(getString(R.string.loding));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        KMapApi.build().stugetClassAllRates("", "" + knowledgeId, "", sdf.format(new Date()), new ApiListener<GetClassAllRatesEntity>(this) {
            @Override
            public void onSuccess(GetClassAllRatesEntity result) {
                // Cleared first, so an empty reply leaves the Top 10 dialog with no rows.
                studentList.clear();

                // Without any ranking rows, the Top 10 button is hidden and the percentile text
                // keeps its placeholder.
                if (result == null || result.data == null || result.data.list == null || result.data.list.size() <= 0) {
                    top10Btn.setVisibility(View.GONE);
                    dismissLoadingDailog();
                    return;
                }
                String allStuCount = "" + result.data.overNum;
                top10Btn.setVisibility(View.VISIBLE);
                int student_position = -1;
                String userId = Constants.getUserId();
                for (int i = 0; i < result.data.list.size(); i++) {
                    // Each key is a comma-joined record read as score, head image path, user name,
                    // user id. A key with fewer than four parts, or a non-numeric first part,
                    // throws here.
                    String[] stuList = result.data.list.get(i).key.split(",");
                    GetClassAllRatesEntity.Top10Entity te = new GetClassAllRatesEntity().new Top10Entity();
                    te.score = Float.parseFloat(stuList[0]);
                    te.headImagePath = stuList[1];
                    te.userName = stuList[2];
                    te.userId = stuList[3];
                    // Remembers the index of the signed-in user in the server's order; if the id
                    // appears twice, the last match wins.
                    if (userId.equals(te.userId)) {
                        student_position = i;
                    }
                    studentList.add(te);
                }
                // The share shown is the part of the list ranked below the student. For example,
                // index 4 in 20 rows gives p = 5/20 = 0.25 and (1 − 0.25) × 100 = "75.00%". Index
                // 0 is shown as "100.00%", and -1 (not found) as "0.00%".
                if (student_position > 0) {
                    double p = (student_position + 1) / 1.0 / studentList.size();
                    float prect = (float) ((1 - p) * 100);
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    knwoledgedetailYouRateToAllStu.setText(String.format(getString(R.string.you_rate_to_all_stu), fnum.format(prect) + "%"));// 设置百分比
                } else if (student_position == 0) {
                    knwoledgedetailYouRateToAllStu.setText(String.format(getString(R.string.you_rate_to_all_stu), "100.00%"));// 设置百分比
                } else {
                    knwoledgedetailYouRateToAllStu.setText(String.format(getString(R.string.you_rate_to_all_stu), "0.00%"));// 设置百分比
                }
                // Indexes 0 through 10 are passed to the dialog; any other index, including not
                // found, passes -1.
                if (-1 < student_position && student_position < 11){
                    top10Dialog.setStudentPosition(student_position);
                }else{
                    top10Dialog.setStudentPosition(-1);
                }

                dismissLoadingDailog();

            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.student_knowledge_detail_activity;
    }

    @Override
    public void bindEvents() {
        // Only the back button is wired here; the other listeners are set in initView.
        btn_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (R.id.btn_back == v.getId()) {
            finish();
        }else if (R.id.knowledge_detail_notice_rightbtn == v.getId()){
            // Shows the dialog built in initView over studentList, which holds whatever
            // initTop10Data last loaded.
            top10Dialog.show();
        }else if (R.id.tv_micro_curriculum_hint == v.getId()){
            // 全部微课: the point's videos, listed by its code as the grid above is
            startActivity(new Intent(this, MicroVideoListActivity.class)
                    .putExtra("subjectId", knowledgeDetailEntity.subjectId)
                    .putExtra("stageId", knowledgeDetailEntity.stageId)
                    .putExtra("knowledgeId", knowledgeCode));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks come from two grids: the fixed two-entry recommend list and the micro-lesson
        // video grid.
        if (parent.getId()==R.id.knwoledgedetail_recommend_gv){
            switch (position) {
                case 0:
                    if (knowledgeDetailEntity == null) {
                        Toast.makeText(this, getString(R.string.knwoledgedetail_eliminate_word), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    queryWrongQuestions(knowledgeDetailEntity.knowledgeId, knowledgeDetailEntity.subjectId);
                    break;

                case 1:
                    if (knowledgeDetailEntity == null) {
                        Toast.makeText(this, getString(R.string.knwoledgedetail_eliminate_word), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Opens the exercise screen by an action string, passing subject, stage,
                    // knowledge id and code from the loaded detail.
                    Intent intentExercise = new Intent("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity");
                    intentExercise.putExtra("INTENT_SUNJECT_ID", knowledgeDetailEntity.subjectId);
                    intentExercise.putExtra("INTENT_KNOWLEDGE_STAGE_ID", knowledgeDetailEntity.stageId);
                    intentExercise.putExtra("INTENT_KNOWLEDGE_ID", knowledgeDetailEntity.knowledgeId);
                    intentExercise.putExtra("INTENT_KNOWLEDGE_CODE", knowledgeDetailEntity.knowledgeCode);
                    startActivity(intentExercise);

                    break;
            }
        }else if (parent.getId()==R.id.gv_micro_curriculum){
            // Position indexes cList directly, which matches the adapter because both use the same
            // list. The video is played from the URL that KMapConfig builds from the item's source
            // file id.
            GetSynResourceListResultEntity.GetSynResourceListResultData item = cList.get(position);
            if (item != null) {
                PlayerActivity.play(this, KMapConfig.getVideoFileDownUrl(item.getSrcFileId()));
            }
        }
    }

    /**
     * Opens the wrong-question screen only if the server returns at least one question for this
     * subject and point. The third argument is sent as given.
     */
    private void queryWrongQuestions(String knowledgyIds, String subject_Id) {
        showLoadingDialog(getString(R.string.loding));
        KMapApi.build().eliminateWrongQuestion(subject_Id, knowledgyIds,  "10", new ApiListener<KMapApiEntity<ExerciseWrongListEntity>>(this) {
            @Override
            public void onSuccess(KMapApiEntity<ExerciseWrongListEntity> result) {
                super.onSuccess(result);
                dismissLoadingDailog();
                // The list is read from result.getData() with no null check on the data itself.
                List<ExerciseEntity> mQuestions = result.getData().getQuestionLists();
                if (mQuestions != null && mQuestions.size() > 0) {
                    // Opens the target by action string with subject and knowledge id; a response
                    // with no questions instead falls through to the same toast used on error.
                    Intent intentError = new Intent("com.talletia.wqbook.ui.EliminateWqActivity");
                    intentError.putExtra("INTENT_SUNJECT_ID", knowledgeDetailEntity.subjectId);
                    intentError.putExtra("INTENT_KNOWLEDGE_ID", knowledgeDetailEntity.knowledgeId);
                    startActivity(intentError);
                } else {
                    Toast.makeText(StudentKnowledgeDetailActivity.this, getString(R.string.knwoledgedetail_eliminate_word), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                Toast.makeText(StudentKnowledgeDetailActivity.this, getString(R.string.knwoledgedetail_eliminate_word), Toast.LENGTH_LONG).show();
            }
        });
    }
}
