/*
 * Loads practice exercises for a subject, knowledge or question filter and pages through them in a
 * ViewPager, creating one blank local answer row per exercise. initValues stores the filter in
 * Remember, sets the adapter and queries when the network is up. On success the pages are filled,
 * the timer starts and the question ids and right answers are collected in server order. The
 * answer sheet opens from the top button or by dragging past the last page, and it can return a
 * page to jump to. Back leaves at once when nothing is answered and asks for confirmation
 * otherwise. The shared timer is cleared on start and destroy, runs in onResume and stops in
 * onPause.
 */
package com.talletia.wqbook.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.Constants;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.ExerciseListEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.PagernAdapter;
import com.talletia.wqbook.ui.fragment.ExerciseDetailFragment;
import com.talletia.wqbook.utils.DisplayUtil;
import com.talletia.wqbook.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: SyncExercisesActivity.java
 * @function: 同步训练界面
 */
public class SyncExercisesActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    private Button btn_right_answer_sheet;
    PagernAdapter<ExerciseEntity> mAdapter;
    private String knowledgeCode;

    /**
     * Request code that onActivityResult matches before it jumps to a page returned from the
     * answer sheet.
     */
    private static final int SYNC_EXERCISE = 100;

    private static final String TAG = LogUtils.makeLogTag(SyncExercisesActivity.class);
    String subjectId ;
    String knowledgeIds;
    String questionId;
    /**
     * Set by onPageScrollStateChanged when a drag starts on the last page, and consumed by
     * onPageScrolled to open the sheet.
     */
    boolean lastPageChange = false;
    /**
     * True while a confirm dialog is up; each dismiss, OK and cancel path sets it back to false.
     */
    boolean dialogShowing = false;
    String knowledge;
    /**
     * Filled by saveQustionIds in the order the server returns the exercises; sent to the answer
     * sheet and checked by the back handling.
     */
    ArrayList<String> questionIds = new ArrayList<String>();
    /**
     * Created on the first load and appended in the same order as questionIds, so index i holds
     * the answer to question i; it is null before any load.
     */
    private ArrayList<String> rightAnswers;
    private RelativeLayout rl_guide008;
    /**
     * True while the guide overlay has not yet been shown to the current user; initView recomputes
     * it from Remember on each creation.
     */
    public static boolean WQBOOK_SYNCEXERCISES_ISFIRST = true;

    @Override
    public int getLayoutId() {
        return R.layout.ctb_sync_exercises;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("TAG", "--onNewIntent---");
        // A new intent only moves the pager, defaulting to page 0; the loaded exercises are kept.
        int curPageIndex = intent.getIntExtra("INTENT_EXERCISES_INDEX", 0);
        mViewPager.setCurrentItem(curPageIndex);
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout)findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        title.setText(R.string.sync_exercise);
        btn_right_answer_sheet = (Button) findViewById(R.id.btn_right_answer_sheet);
        btn_right_answer_sheet.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        Drawable dra = getResources().getDrawable(R.drawable.ctb_btn_answersheet_selector);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());

        btn_right_answer_sheet.setCompoundDrawables(dra, null, null, null);
        rl_guide008 = (RelativeLayout) findViewById(R.id.rl_guide008);

        // The key is the stored user id followed by the suffix, so user "u1" uses
        // "u1inSyncExercisesActivity"; a stored true means the guide was already seen, making the
        // flag false.
        WQBOOK_SYNCEXERCISES_ISFIRST = !Remember.getBoolean(
                Remember.getString("userId", "") + "inSyncExercisesActivity", false);
        initGuide();
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_right_answer_sheet.setOnClickListener(this);
        // Stays disabled until the query succeeds, so the sheet cannot open before ids and right
        // answers exist.
        btn_right_answer_sheet.setEnabled(false);

        rl_guide008.setOnClickListener(this);

    }

    @Override
    public void initValues() {
        // Clears any time left by an earlier session; onResume then starts the timer again.
        TimerUtils.getInstance().clearTime();
        subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
        questionId = getIntent().getStringExtra("INTENT_QUESTION_ID");
        knowledgeIds = getIntent().getStringExtra("INTENT_KNOWLEDGE_ID");
        knowledge = getIntent().getStringExtra("INTENT_KNOWLEDGE");
        knowledgeCode = getIntent().getStringExtra("INTENT_KNOWLEDGE_CODE");

        // Null or empty extras become "", so the query check and Remember get non-null strings;
        // questionId is kept exactly as received.
        subjectId = TextUtils.isEmpty(subjectId)?"":subjectId;
        knowledgeIds = TextUtils.isEmpty(knowledgeIds)?"":knowledgeIds;
        knowledge = TextUtils.isEmpty(knowledge)?"":knowledge;
        subjectId = TextUtils.isEmpty(subjectId)?"":subjectId;
        knowledgeCode = TextUtils.isEmpty(knowledgeCode)?"":knowledgeCode;
        Remember.putString("INTENT_SUNJECT_ID", subjectId);
        Remember.putString("INTENT_QUESTION_ID", questionId);
        Remember.putString("INTENT_KNOWLEDGE_ID", knowledgeIds);
        Remember.putString("INTENT_KNOWLEDGE", knowledge);
        Remember.putString("INTENT_KNOWLEDGE_CODE", knowledgeCode);

        // The adapter creates one ExerciseDetailFragment for each exercise passed to setExercises.
        mAdapter = new PagernAdapter<ExerciseEntity>(getSupportFragmentManager(), this, ExerciseDetailFragment.class);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        // Runs after the adapter is attached, so the query callback can fill it.
        loadData();
    }

    private void loadData() {
        if(NetUtils.isNetworkAvailable(this)){
            querySyncExercises();
        }else{
            // When offline only the network view is shown; no request is made and this method does
            // not retry.
            loadFrameLayout.showNetWorkView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimerUtils.getInstance().startTime();
        MobclickAgent.onPageStart("err_similar_exec");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimerUtils.getInstance().stopTime();
        MobclickAgent.onPageEnd("err_similar_exec");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TimerUtils.getInstance().clearTime();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // When the DAO reports any loaded question answered, a confirmation is shown;
            // otherwise the screen closes at once.
            ExerciseAnswerDao mDaoAnswer = CtbDBManager.newSession().getExerciseAnswerDao();
            boolean flag = mDaoAnswer.hasExerciseAnswered(questionIds);
            if(flag) {
                showBackDialog();
            } else {
                dialogShowing = false;
                finish();
            }
        } else if (id == R.id.btn_right_answer_sheet) {
            // Passes the subject id, question ids and right answers, and returns under
            // SYNC_EXERCISE so the chosen page can be shown.
            startActivityForResult(IntentUtils.buildIntent(this, ExerciseSheetActivity.class)
                    .putExtra("INTENT_SUNJECT_ID", subjectId)
                    .putStringArrayListExtra("INTENT_QUESTION", questionIds)
                    .putStringArrayListExtra("rightAnswers", rightAnswers), SYNC_EXERCISE);
        } else if (id == R.id.rl_guide008) {
            rl_guide008.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Same check as the toolbar back button, so both back paths behave alike.
        ExerciseAnswerDao mDaoAnswer = CtbDBManager.newSession().getExerciseAnswerDao();
        boolean flag = mDaoAnswer.hasExerciseAnswered(questionIds);
        if(flag) {
            showBackDialog();
        } else {
            dialogShowing = false;
            finish();
        }
    }

    private void showBackDialog() {
        dialogShowing = true;
        final StyleDialog dialog = new StyleDialog(this, 1);
        dialog.setTitle(R.string.notify);
        dialog.setBtnSize(DisplayUtil.sp2px(this, 12f));
        dialog.setMessageId(R.string.notify_sync_exercises_back_confirm);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult resultCode==" + resultCode);
        // Only an OK result for this request moves the pager. RESULT_FIRST_USER from any request
        // closes this screen as well.
        if (resultCode == RESULT_OK && requestCode == SYNC_EXERCISE) {
            if (data != null) {
                int pageIndex = data.getIntExtra("INTENT_EXERCISES_INDEX", 0);
                mViewPager.setCurrentItem(pageIndex);
            }
        } else if(resultCode  == RESULT_FIRST_USER) {
            finish();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With 10 exercises lastIdx is 9, and a drag that starts on page 9 sets the flag; any
        // other state clears it. With no pages lastIdx is -1, which never equals the current item.
        int lastIdx = mAdapter.getCount() -1;
        int curItem = mViewPager.getCurrentItem();
        if(curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        }else {
            lastPageChange = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int lastIdx = mAdapter.getCount() -1;
        // dragging past the last page opens the answer sheet
        if(lastPageChange && position ==lastIdx) {
            // This path does not send INTENT_SUNJECT_ID, which the button path does send.
            startActivityForResult(IntentUtils.buildIntent(this, ExerciseSheetActivity.class)
                            .putStringArrayListExtra("INTENT_QUESTION", questionIds)
                            .putStringArrayListExtra("rightAnswers", rightAnswers), SYNC_EXERCISE);
            lastPageChange = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
    /**
     * Confirmation for the last page: OK closes the screen and cancel only dismisses the dialog.
     */
    private void showDialog() {
        dialogShowing = true;
        final StyleDialog dialog = new StyleDialog(this, 1);
        dialog.setTitle(R.string.notify);
        dialog.setMessageId(R.string.notify_sync_exercises_last_page);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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



    private void querySyncExercises() {
        // The request is made only when at least one filter value is non-empty; otherwise the
        // layout is left as it is. TextUtils.isEmpty also treats a null questionId as empty.
        if(!TextUtils.isEmpty(subjectId) || !TextUtils.isEmpty(knowledgeIds)|| !TextUtils.isEmpty(questionId)) {
            loadFrameLayout.showLoadingView();
        // Ten is passed as the number of exercises to request.
        int requestCount = 10;
        CtbApi.build().querySyncExercises(subjectId, knowledgeIds, questionId, requestCount, new CtbApiListener<CtbApiEntity<ExerciseListEntity>>(this) {

            @Override
            public void onSuccess(CtbApiEntity<ExerciseListEntity> result) {
                super.onSuccess(result);
                // The button is enabled on any successful reply; an empty result then hides it in
                // the next branch.
                SyncExercisesActivity.this.btn_right_answer_sheet.setEnabled(true);
                List<ExerciseEntity> mExercises = null;
                if(result.getData() != null) {
                    mExercises = result.getData().getExerciseLists();
                    }
                // Missing data or an empty list both lead to the empty view with the sheet button
                // hidden.
                if(mExercises == null || mExercises.size()<=0) {
                    btn_right_answer_sheet.setVisibility(View.INVISIBLE);
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    mAdapter.setExercises(mExercises);
                    TimerUtils.getInstance().startTime();
                    saveQustionIds(mExercises);
                }

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                btn_right_answer_sheet.setEnabled(false);
                // On error the sheet button is disabled and the empty view is shown instead of a
                // retry.
                loadFrameLayout.showEmptyView();
            }
        });
        }
    }

    protected void retriveRightAnswer(ExerciseEntity mExercise) {
        if (rightAnswers == null) {
            rightAnswers = new ArrayList<String>();
        }
        // Called once per exercise in list order, which keeps rightAnswers aligned with
        // questionIds.
        rightAnswers.add(mExercise.getQuestionlibAnswer());
    }

    private void saveQustionIds(List<ExerciseEntity> mExercises) {
        // Page indexes start at 1, so three exercises are stored as pages 1, 2 and 3.
        int pageIndex = 0;
        for(ExerciseEntity mEntity :mExercises) {
            // The id and right answer are added before the try block, so both lists stay aligned
            // even when a database write fails.
            questionIds.add(String.valueOf(mEntity.getQuestlibId()));
            retriveRightAnswer(mEntity);
            try {
                // Each exercise starts with an empty answer, owned by the stored user id or by the
                // literal fallback "deafult".
                ExerciseAnswer dbAnswer = new ExerciseAnswer(
                        mEntity.getQuestlibId(), mEntity.getType(), "");
                dbAnswer.setUserId(
                        Remember.getString("userId", "deafult"));
                pageIndex ++;
                dbAnswer.setPageIndex(pageIndex);
                ExerciseAnswerDao mDaoAnswer1 = CtbDBManager.newSession().getExerciseAnswerDao();
                // An existing row for this question id is overwritten, so reloading resets its
                // saved answer to empty; a new DAO session is opened for each exercise.
                if (mDaoAnswer1.isSaved(mEntity.getQuestlibId())) {
                    mDaoAnswer1.update(dbAnswer);
                } else {
                    mDaoAnswer1.insert(dbAnswer);
                }
            } catch (Exception e) {
                // The error is logged and the loop goes on with the next exercise.
                LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
            }
        }
    }




    private void initGuide() {

        // The guide shows only when guides are enabled globally and the user is on a first visit;
        // that visit is marked as seen as soon as the guide appears, and tapping the overlay hides
        // it.
        if (Constants.iSGuideOpen()) {
            if (WQBOOK_SYNCEXERCISES_ISFIRST) {
                WQBOOK_SYNCEXERCISES_ISFIRST = false;
                Remember.putBoolean(
                        Remember.getString("userId", "") + "inSyncExercisesActivity", true);
                rl_guide008.setVisibility(View.VISIBLE);
            } else {
                rl_guide008.setVisibility(View.GONE);
            }
        } else {
            rl_guide008.setVisibility(View.GONE);
        }
    }
}
