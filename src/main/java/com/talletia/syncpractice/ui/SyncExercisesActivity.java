/*
 * Runs a practice session that shows questions one per ViewPager page and opens an answer-sheet
 * screen on demand. initValues reads the mode flags and ids from the launching Intent, and
 * loadData then sends one of three requests: recommended similar questions, layered (fen ceng)
 * questions, or the normal sync exercise query. Each success path hands a list of ExerciseEntity
 * to a PagernAdapter and calls saveQustionIds, which fills questionIds and rightAnswers and writes
 * a blank answer row per question to the local database. Those two lists feed the answer-sheet
 * launch, the back confirmation and doCommitExercise. A shared TimerUtils singleton is cleared on
 * start and destroy, started on resume and stopped on pause.
 */
package com.talletia.syncpractice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.RemSimilarTestToStudentEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.syncpractice.Constants;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.ExerciseEntity;
import com.talletia.syncpractice.api.entity.ExerciseListEntity;
import com.talletia.syncpractice.api.entity.FenCengTestEntity;
import com.talletia.syncpractice.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.syncpractice.api.entity.SyncApiEntity;
import com.talletia.syncpractice.db.DBManager;
import com.talletia.syncpractice.db.dao.ExerciseAnswerDao;
import com.talletia.syncpractice.entity.ExerciseAnswer;
import com.talletia.syncpractice.listener.ApiListener;
import com.talletia.syncpractice.ui.adapter.PagernAdapter;
import com.talletia.syncpractice.ui.fragment.ExerciseDetailFragment;
import com.talletia.wqbook.utils.DisplayUtil;
import com.talletia.syncpractice.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 题目答题
 */
public class SyncExercisesActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Tag used when saveQustionIds logs a database exception.
     */
    protected static final String TAG = LogUtils.makeLogTag(SyncExercisesActivity.class);

    private static final int SYNC_EXERCISE = 100;
    /**
     * Request code given to startActivityForResult for ExerciseSheetActivity; onActivityResult
     * matches it before jumping to the page the sheet returns.
     */
    public static final int REQ_SHEET_ACTIVITY = 291;

    /**
     * In normal mode subjectId, textId and catalogId come from the Intent and default to "". In
     * recommend mode testId and userId come from the Intent, and testId is later replaced from the
     * server. In layered mode subjectId and fenCengId are set when the data loads. All of them are
     * forwarded to the answer sheet.
     */
    protected String subjectId, textId, catalogId,testId,userId, fenCengId;
    protected boolean isRecommand;
    /**
     * Index into both the server's question-lib list and its user-test list. It is -1 when the
     * Intent has no "position" extra, and queryRecommandTest then shows the empty view.
     */
    protected int similiarPosition;

    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    PagernAdapter<ExerciseEntity> mAdapter;
    /**
     * Built only by the recommend and layered paths; the normal path passes the server's list
     * straight to the adapter.
     */
    protected List<ExerciseEntity> exerciseEntityList;

    protected Button btn_right_answer_sheet;

    @Override
    public int getLayoutId() {
        return R.layout.practice_sync_exercises;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        title.setText(R.string.syncpractice_exercise);
        btn_right_answer_sheet = (Button) findViewById(R.id.btn_right_answer_sheet);
        btn_right_answer_sheet.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.ctb_btn_answersheet_selector);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws the drawable at its current bounds, which is why the bounds
        // are set on the line above.
        btn_right_answer_sheet.setCompoundDrawables(drawable, null, null, null);

        // The guide overlay; initGuide decides whether it is shown, and tapping it hides it.
        rl_guide008 = (RelativeLayout) findViewById(R.id.rl_guide008);
        initGuide();
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_right_answer_sheet.setOnClickListener(this);
        // Also re-enabled after a successful sync query.
        btn_right_answer_sheet.setEnabled(true);
        rl_guide008.setOnClickListener(this);
    }

    protected RelativeLayout rl_guide008;

    @Override
    public void initValues() {
        // Resets the shared timer so a new session starts from zero; onResume starts it running.
        TimerUtils.getInstance().clearTime();
        // loadData checks isRecommand before isFenCeng, so when both extras are true the recommend
        // request runs and the layered flag only changes the title.
        isRecommand = getIntent().getBooleanExtra("isFromRecommand", false);
        isFenCeng = getIntent().getBooleanExtra("isFromFENCENG",false);
        if (isFenCeng){
            title.setText(R.string.fencenglianxi);
        }
        if (isRecommand) {
            // 如果是推荐的相似题目练习
            testId = getIntent().getStringExtra("testId");
            userId = getIntent().getStringExtra("userId");
            similiarPosition = getIntent().getIntExtra("position",-1);
            // Only the view changes here. loadData below still runs, so the request is sent with
            // the empty values.
            if (TextUtils.isEmpty(testId) || TextUtils.isEmpty(userId)) {
                loadFrameLayout.showEmptyView();//测试试卷和id为空的话，显示空界面数据
            }
        } else {
            subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
            textId = getIntent().getStringExtra("INTENT_TEXT_ID");
            catalogId = getIntent().getStringExtra("INTENT_CATALOG_ID");
            // Null extras become "" so the TextUtils.isEmpty guard in querySyncExercises and the
            // extras sent to the answer sheet always get strings.
            if (subjectId == null) {
                subjectId = "";
            }
            if (textId == null) {
                textId = "";
            }
            if (catalogId == null) {
                catalogId = "";
            }
            // In normal mode the adapter is created empty up front and filled when
            // querySyncExercises succeeds. The other modes create their adapter only after data
            // arrives.
            mAdapter = new PagernAdapter<ExerciseEntity>(getSupportFragmentManager(), this, ExerciseDetailFragment.class);
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(this);
            // Hidden until a non-empty question list arrives.
            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
        }
        loadData();
    }

    private void queryRecommandTest(){
        //根据userId和testId获取到答题情况
        HomeWorkApi.build().getUserListByTestObjId(userId, testId, new ApiListener<RemSimilarTestToStudentEntity>(this) {
            @Override
            public void onSuccess(RemSimilarTestToStudentEntity remSimilarTestToStudentEntity) {

                // Shows the empty view when the response is null, its question-lib list is empty,
                // or no position was passed.
                if (remSimilarTestToStudentEntity == null || remSimilarTestToStudentEntity.getQuestionLibList().isEmpty() || (similiarPosition == -1))
                {
                    //如果数据为空，获取的试卷为空时，显示空界面
                    loadFrameLayout.showEmptyView();
                    btn_right_answer_sheet.setVisibility(View.INVISIBLE);
                    return;
                }
                // The same position selects the question lib and the user test. The numeric test
                // id becomes a string, for example 42 becomes "42", and that string is sent to the
                // answer sheet.
                RemSimilarTestToStudentEntity.QuestionLibListBean questionLibListBean = remSimilarTestToStudentEntity.getQuestionLibList().get(similiarPosition);
                SyncExercisesActivity.this.testId = remSimilarTestToStudentEntity.getUserTestList().get(similiarPosition).getTestId()+"";
                if (questionLibListBean != null) {
                    dealWithSimilarTestData(questionLibListBean);
                }
            }
        });

    }

    /***
     * 处理相似的试卷数据
     * @param bean
     */
    private void dealWithSimilarTestData(RemSimilarTestToStudentEntity.QuestionLibListBean bean){
        // Maps every item of the chosen question lib into an ExerciseEntity, using getAnswer1 as
        // the answer and copying each option with its numeric questionitemId turned into a string.
        exerciseEntityList = new ArrayList<>();
        List<RemSimilarTestToStudentEntity.QuestionLibListBean.ItemListsBean> itemList = bean.getItemLists();
        if (!itemList.isEmpty()) {
            for (RemSimilarTestToStudentEntity.QuestionLibListBean.ItemListsBean itemBean : itemList) {
                ExerciseEntity entity = new ExerciseEntity();
                entity.setAnswer(itemBean.getAnswer1());
                entity.setType(itemBean.getType());
                entity.setContent(itemBean.getContent());
                entity.setQuestlibId(itemBean.getQuestlibId());
                List<QuestionOptionEntity> optionEntityList = new ArrayList<>();
                for (RemSimilarTestToStudentEntity.QuestionLibListBean.ItemListsBean.ItemListBean optionEntity : itemBean.getItemList()) {
                    QuestionOptionEntity questionOption = new QuestionOptionEntity();
                    questionOption.setQuestionitemId(optionEntity.getQuestionitemId() + "");
                    questionOption.setItemContent(optionEntity.getItemContent());
                    questionOption.setItemIndex(optionEntity.getItemIndex());
                    // Every option starts unselected, so each page opens unanswered.
                    questionOption.setSelected(false);
                    optionEntityList.add(questionOption);
                }
                entity.setItemList(optionEntityList);
                exerciseEntityList.add(entity);
            }
            loadFrameLayout.showContentView();
            // A fresh adapter replaces any earlier one before the list is set, and this pager is
            // registered as its page listener.
            mAdapter = new PagernAdapter<>(getSupportFragmentManager(), this, ExerciseDetailFragment.class);
            mViewPager.setAdapter(mAdapter);
            mAdapter.setExercises(exerciseEntityList);
            mViewPager.addOnPageChangeListener(this);
            // SYNCTODO 存储数据
            saveQustionIds(exerciseEntityList);
            btn_right_answer_sheet.setVisibility(View.VISIBLE);//有题目集合的时候，显示答题卡
        } else {
            loadFrameLayout.showEmptyView();
            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
        }
    }

    protected void loadData() {
        // The network check comes first. When offline only the no-network view is shown and no
        // request is sent.
        if (NetUtils.isNetworkAvailable(this)) {
            if (isRecommand) {
                queryRecommandTest();
            } else {
                if (isFenCeng){
                    queryLayDownJobData();
                } else
                querySyncExercises();//正常的题目练习
            }
        } else {
            loadFrameLayout.showNetWorkView();//无网络的时候，显示无网络的界面
            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
        }
    }
    //获取分层练习题目
    private void queryLayDownJobData(){
        // The layered id is read here rather than in initValues; a missing extra is passed on to
        // queryFenCengTest as null.
        fenCengId = getIntent().getStringExtra("FENCENG_ID");
        SyncApi.build().queryFenCengTest(fenCengId, new DataListener<FenCengTestEntity>() {
            @Override
            public void onSuccess(FenCengTestEntity fenCengTestEntity) {
                // Success is a string comparison against "true"; any other value shows the failure
                // toast. An empty data list returns without changing the view.
                if (fenCengTestEntity.getIsSuccess().equals("true")){
                    List<FenCengTestEntity.DataBean> data = fenCengTestEntity.getData();
                    if (data == null || data.isEmpty()){
                        return;
                    }
                    setFenCengTestData(data);
                } else {
                    ToastUtils.show(SyncExercisesActivity.this,"获取题目失败！");
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                ToastUtils.show(SyncExercisesActivity.this,"获取题目失败！");
            }
        });
    }

    /**
     * subjectId is taken from the first item and later sent with the answer sheet and with
     * submissions. The mapping below mirrors dealWithSimilarTestData but walks a flat DataBean
     * list.
     */
    private void setFenCengTestData(List<FenCengTestEntity.DataBean> data){
        FenCengTestEntity.DataBean dataBean = data.get(0);
        subjectId = dataBean.getSubjectId() +"";
        exerciseEntityList = new ArrayList<>();
        if (!data.isEmpty()) {
            for (FenCengTestEntity.DataBean itemBean : data) {
                ExerciseEntity entity = new ExerciseEntity();
                entity.setAnswer(itemBean.getAnswer1());
                entity.setType(itemBean.getType());
                entity.setContent(itemBean.getContent());
                entity.setQuestlibId(itemBean.getQuestlibId());
                List<QuestionOptionEntity> optionEntityList = new ArrayList<>();
                for (FenCengTestEntity.DataBean.ItemListBean optionEntity : itemBean.getItemList()) {
                    QuestionOptionEntity questionOption = new QuestionOptionEntity();
                    questionOption.setQuestionitemId(optionEntity.getQuestionitemId() + "");
                    questionOption.setItemContent(optionEntity.getItemContent());
                    questionOption.setItemIndex(optionEntity.getItemIndex());
                    questionOption.setSelected(false);
                    optionEntityList.add(questionOption);
                }
                entity.setItemList(optionEntityList);
                exerciseEntityList.add(entity);
            }
            loadFrameLayout.showContentView();
            mAdapter = new PagernAdapter<>(getSupportFragmentManager(), this, ExerciseDetailFragment.class);
            mViewPager.setAdapter(mAdapter);
            mAdapter.setExercises(exerciseEntityList);
            mViewPager.addOnPageChangeListener(this);
            // SYNCTODO 存储数据
            saveQustionIds(exerciseEntityList);
            btn_right_answer_sheet.setVisibility(View.VISIBLE);//有题目集合的时候，显示答题卡
        } else {
            loadFrameLayout.showEmptyView();
            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int curPageIndex = intent.getIntExtra("INTENT_EXERCISES_INDEX", 0);
        mViewPager.setCurrentItem(curPageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer runs only while the screen is in the foreground, because onPause stops it.
        TimerUtils.getInstance().startTime();
        // 计时器在这里启动
        MobclickAgent.onPageStart("sync_exec_answer"); // 统计页面
        // The analytics page and session calls here are paired with the matching end and pause
        // calls in onPause.
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimerUtils.getInstance().stopTime();
        MobclickAgent.onPageEnd("sync_exec_answer"); // 统计页面
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared timer so the next session starts from zero.
        TimerUtils.getInstance().clearTime();
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same answered-question check as the title-bar back button.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            confirmExit();
        } else if (id == R.id.btn_right_answer_sheet) {
            // Question ids and right answers are sent in page order, with the same index meaning
            // the same question, together with the ids and mode flags the sheet needs to submit.
            // onPageScrolled builds an identical Intent, so changes must be made in both places.
            Intent intent = new Intent(this, ExerciseSheetActivity.class);
            intent.putExtra("INTENT_TEXT_ID", textId);
            intent.putExtra("INTENT_TEST_ID", testId);
            intent.putExtra("INTENT_CATALOG_ID", catalogId);
            intent.putStringArrayListExtra("INTENT_QUESTION", questionIds);
            intent.putStringArrayListExtra("rightAnswers",rightAnswers);//SYNCTODO 保存正确的答案，用于判断各是否正确
            intent.putExtra("INTENT_SUNJECT_ID", subjectId);
            intent.putExtra("isFromRecommand",isRecommand);
            intent.putExtra("isFromFENCENG",isFenCeng);
            intent.putExtra("FENCENG_ID",fenCengId);
            startActivityForResult(intent, REQ_SHEET_ACTIVITY);
            // 点击答题题卡
            MobclickAgent.onEvent(this, "ID_EXCE_DO_SUBMIT");
        } else if (id == R.id.rl_guide008) {
            // Dismisses the guide overlay for the rest of this screen's life.
            rl_guide008.setVisibility(View.GONE);
        }
    }

    private void confirmExit() {
        // A new DAO session checks whether any id in questionIds already has a stored answer. If
        // so, the user must confirm leaving; otherwise the activity finishes at once.
        ExerciseAnswerDao dao = DBManager.newSession().getExerciseAnswerDao();
        if (dao.hasExerciseAnswered(questionIds)) {
            showBackDialog();
        } else {
            dialogShowing = false;
            finish();
        }
        // 返回
        MobclickAgent.onEvent(this, "ID_EXCE_DO_BACK");
    }

    // 在最后一页继续拖动时打开答题卡
    boolean lastPageChange = false;

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than dragging on the last page clears the flag. For example, with 10
        // questions lastIdx is 9, and dragging on page 9 sets it.
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();
        if (curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 点击底部划滑动翻页
        MobclickAgent.onEvent(this, "ID_EXCE_DO_PANAL");
        int lastIdx = mAdapter.getCount() - 1;
        if (lastPageChange && position == lastIdx) {
            Intent intent = new Intent(this, ExerciseSheetActivity.class);
            intent.putExtra("INTENT_TEXT_ID", textId);
            intent.putExtra("INTENT_TEST_ID", testId);
            intent.putExtra("INTENT_CATALOG_ID", catalogId);
            intent.putStringArrayListExtra("INTENT_QUESTION", questionIds);
            intent.putStringArrayListExtra("rightAnswers",rightAnswers);//SYNCTODO 保存正确的答案，用于判断各是否正确
            intent.putExtra("INTENT_SUNJECT_ID", subjectId);
            intent.putExtra("isFromRecommand",isRecommand);
            intent.putExtra("isFromFENCENG",isFenCeng);
            intent.putExtra("FENCENG_ID",fenCengId);
            startActivityForResult(intent, REQ_SHEET_ACTIVITY);
            // 点击答题题卡
            MobclickAgent.onEvent(this, "ID_EXCE_DO_SUBMIT");
            lastPageChange = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * True while the back-confirmation dialog is open; every dismiss, confirm, cancel or
     * direct-exit path sets it back to false.
     */
    boolean dialogShowing = false;

    private void showBackDialog() {
        dialogShowing = true;
        final StyleDialog dialog = new StyleDialog(this, 1);
        // Button text size of 12sp, converted to pixels for this screen's density.
        dialog.setBtnSize(DisplayUtil.sp2px(this, 12));
        dialog.setMessageId(R.string.notify_sync_exercises_back_confirm);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        // Confirming closes the dialog and then finishes the activity. Locally saved answers are
        // not submitted on this path.
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出
                dialog.dismiss();
                dialogShowing = false;
                finish();
            }
        });
        dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
            }
        });
        dialog.show();
    }

    /**
     * rightAnswers is created lazily by retriveRightAnswer and stays null until the first load.
     * questionIds starts empty. Both only ever grow by appending, in page order.
     */
    protected ArrayList<String> rightAnswers;
    ArrayList<String> questionIds = new ArrayList<String>();
    protected boolean isFenCeng = false;
    protected void querySyncExercises() {
        // When all three ids are empty the method returns before showing the loading view, so no
        // request is sent and the view is left unchanged.
        if (TextUtils.isEmpty(subjectId) && TextUtils.isEmpty(catalogId) && TextUtils.isEmpty(textId)) {
            return;
        }
        loadFrameLayout.showLoadingView();
        String ZYLX = "1,2,3";
        // Paired with the "after" logs in both callbacks, these timestamps measure how long the
        // request takes.
        Log.e("mine_tag", "before===>" + System.currentTimeMillis());
        // The ids are sent together with the fixed count 10 and the ZYLX string "1,2,3".
        SyncApi.build().querySyncExercises(subjectId, textId, catalogId, 10, ZYLX,
                new ApiListener<SyncApiEntity<ExerciseListEntity>>(this) {
                    @Override
                    public void onSuccess(SyncApiEntity<ExerciseListEntity> result) {
                        super.onSuccess(result);
                        btn_right_answer_sheet.setEnabled(true);
                        List<ExerciseEntity> mExercises = null;
                        if (result.getData() != null) {
                            mExercises = result.getData().getExerciseLists();
                        }
                        if (result.getData() != null && mExercises != null && mExercises.size() > 0) {
                            loadFrameLayout.showContentView();
                            mAdapter.setExercises(mExercises);
                            // Starts the shared timer again once the questions are shown.
                            TimerUtils.getInstance().startTime();
                            saveQustionIds(mExercises);
                            btn_right_answer_sheet.setVisibility(View.VISIBLE);//有题目集合的时候，显示答题卡
                        } else {
                            loadFrameLayout.showEmptyView();
                            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
                        }
                        Log.e("mine_tag", "after===>" + System.currentTimeMillis());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        loadFrameLayout.showEmptyView();//错误的时候，显示空界面
                        btn_right_answer_sheet.setVisibility(View.INVISIBLE);//强制隐藏答题卡的图标
                        Log.e("mine_tag", "after===>" + System.currentTimeMillis());
                    }
                });
    }

    /**
     * Appends this question's library answer, so rightAnswers stays index-aligned with
     * questionIds.
     */
    protected void retriveRightAnswer(ExerciseEntity mExercise) {
        if(rightAnswers == null){
            rightAnswers = new ArrayList<String>();
        }
        rightAnswers.add(mExercise.getQuestionlibAnswer());
    }

    protected void saveQustionIds(List<ExerciseEntity> mExercises) {
        // Page numbers start at 1, so the first question is stored with page index 1.
        int pageIndex = 1;
        for (ExerciseEntity entitiy : mExercises) {
            // The id and the right answer are appended before the database work. Both lists
            // therefore stay complete even when saving a row throws.
            questionIds.add(String.valueOf(entitiy.getQuestlibId()));
            // 保存答案，判定对错使用
            retriveRightAnswer(entitiy);
            try {
                // 初始化一个对象
                ExerciseAnswer answer = new ExerciseAnswer(entitiy.getQuestlibId(), entitiy.getType(), "");
                answer.setUserId(Remember.getString("userId", "deafult")); // 用户ID
                answer.setPageIndex(pageIndex);

                ExerciseAnswerDao dao = DBManager.newSession().getExerciseAnswerDao();

                // 执行保存操作，如果已保存，执行更新，否则执行保存
                if (dao.isSaved(entitiy.getQuestlibId())) {
                    dao.update(answer);
                } else {
                    dao.insert(answer);
                }
            } catch (Exception e) {
                // A failure is logged and the loop moves on to the next question; pageIndex still
                // increments, so later questions keep their positions.
                LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
            }
            pageIndex++;
        }
    }

    protected void doCommitExercise(final String time) {
        // Collects every stored answer row for SyncApi's user id and each question id, in page
        // order, into one JSON array of answer.toJson() objects.
        ExerciseAnswerDao dao = DBManager.newSession().getExerciseAnswerDao();
        JSONArray answers = new JSONArray();
        for (String questionId : questionIds) {
            List<ExerciseAnswer> list = dao.queryExerciseAnswer(SyncApi.build().getUserID(), questionId);
            if (list != null) {
                for (ExerciseAnswer answer : list) {
                    answers.put(answer.toJson());
                }
            }
        }
        // Colons in the time become commas for the request, for example "01:05" becomes "01,05".
        // The report screen receives the time unchanged.
        SyncApi.build().submitExerciseAnswer(subjectId, time.replaceAll(":", ","), "", textId, catalogId, "3",
                answers.toString(), "2", new ApiListener<SubmitExerciseEntity>(this) {

                    @Override
                    public void onSuccess(SubmitExerciseEntity result) {
                        super.onSuccess(result);
                        // On success the report opens with the test id returned by the server; an
                        // unsuccessful result or a network error shows the submit-failed toast.
                        if (result.isSuccess()) {
                            Intent intent = new Intent(SyncExercisesActivity.this, ExerciseReportActivity.class);
                            intent.putExtra("INTENT_EXERCISES_TIME", time);
                            intent.putExtra("INTENT_TEST_ID", result.getTestId());
                            intent.putExtra("INTENT_TEXT_ID", textId);
                            intent.putExtra("INTENT_CATALOG_ID", catalogId);
                            intent.putStringArrayListExtra("INTENT_QUESTION", questionIds);
                            intent.putExtra("INTENT_SUNJECT_ID", subjectId);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SyncExercisesActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(SyncExercisesActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG","onActivityResult=="+resultCode);
        if(resultCode==RESULT_OK&&requestCode==REQ_SHEET_ACTIVITY){
            if (data != null) {
                int pageIndex = data.getIntExtra("INTENT_EXERCISES_INDEX", 0);
                mViewPager.setCurrentItem(pageIndex);
            }
        }else if(resultCode==RESULT_FIRST_USER){
            finish();
        }
    }

    /**
     * Static, so it lasts as long as the process: the guide shows only on the first opening of
     * this screen per process, and only while Constants.iSGuideOpen() is true.
     */
    public static boolean SYNCPRACTICE_SYNCEXERCISES_ISFIRST = true;

    private void initGuide() {
        // When the guide feature is off the overlay is always hidden, and the first-time flag is
        // left unchanged.
        if (Constants.iSGuideOpen()) {
            if (SYNCPRACTICE_SYNCEXERCISES_ISFIRST) {
                SYNCPRACTICE_SYNCEXERCISES_ISFIRST = false;
                rl_guide008.setVisibility(View.VISIBLE);
            }
        } else {
            rl_guide008.setVisibility(View.GONE);
        }
    }
}
