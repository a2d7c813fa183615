/*
 * Screen where a student works through a batch of wrong questions page by page and removes the
 * ones answered correctly. Intent extras choose the source: the questions of one test, or
 * questions by subject or knowledge ids, optionally limited to the current month. Each page's
 * fragment reports right or wrong answers through the eliminate callbacks, which record page index
 * to question id in eQuestion, mirror its size into Remember and advance the pager after a delay.
 * Reaching the end of the batch, or confirming the leave dialog, sends the recorded ids to the
 * delete API and then reloads or finishes.
 */
package com.talletia.wqbook.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.DisablePullToRefreshViewPager;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.ExerciseListEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.ui.adapter.PagernAdapter;
import com.talletia.wqbook.ui.fragment.WrongQuestionFragment;
import com.talletia.wqbook.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 消灭错题
 */
public class EliminateWqActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ViewPager>,
        WrongQuestionFragment.QuestionEliminateListener {

    /**
     * Actions passed through removeWrongQuestion to handleRemove: finish the screen after the
     * dialog, or load a new batch after the last page.
     */
    private static final int ACTION_SHOWDIALOG = 100;
    private static final int ACTION_GO_TO_NEXT_PAGE = 101;
    LoadFrameLayout loadFrameLayout;
    TextView btn_ewq;
    TextView btn_next_wq;
    PagernAdapter<ExerciseEntity> mAdapter;
    DisablePullToRefreshViewPager mPullToRefreshViewPager;
    ViewPager mViewPager;
    boolean lastPageChange = false;
    /**
     * Maps page index to the question id of each question answered correctly. A wrong answer on a
     * page removes its entry, so the map holds only the pages currently counted as eliminated.
     */
    SparseArray<Long> eQuestion = new SparseArray<>();
    StyleDialog dialog = null;
    /**
     * Sent as a string argument to eliminateWrongQuestion.
     */
    int next = 10;
    String subjectId;
    private String testId;
    //如果是成绩单点击过来的，就只显示testId的错题
    private boolean isFromWorkStudent;
    private boolean isFormLearnReport;
    /**
     * Both stay empty unless the screen was opened from a learn report, in which case getCurMouth
     * fills them with this month's first and last day.
     */
    private String begiTimeStr = "";
    private String endTimeStr = "";
    String knowledgeIds;

    @Override
    public int getLayoutId() {
        // The persisted count is reset each time the layout is requested, so a new visit starts
        // from zero eliminated questions.
        Remember.putInt("ELIMINATE_QUE_NUM", 0);
        return R.layout.ctb_eliminate_wrong_question;
    }

    @Override
    public void initView() {
        subjectId = getIntent().getStringExtra("INTENT_SUNJECT_ID");
        testId = getIntent().getStringExtra("TESTID");
        isFromWorkStudent = getIntent().getBooleanExtra("ISFROMSTUDENTWORK", false);
        isFormLearnReport = getIntent().getBooleanExtra("IS_FORM_LEARN_REPORT", false);
        knowledgeIds = getIntent().getStringExtra("INTENT_KNOWLEDGE_ID");
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mPullToRefreshViewPager = (DisablePullToRefreshViewPager) findViewById(R.id.viewpager);
        btn_ewq = (TextView) findViewById(R.id.btn_ewq);
        btn_ewq.setText(R.string.take_break);
        title.setText(R.string.eliminate_wrong_question);
        btn_next_wq = (TextView)findViewById(R.id.btn_next_wq);
        // queryWrongQuestions reads the date range when it builds the request, so the range must
        // be set before the first load.
        if (isFormLearnReport){
            //从成绩单来的  传递月份问题
            getCurMouth();
        }
    }


    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_ewq.setOnClickListener(this);
        btn_next_wq.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        mAdapter = new PagernAdapter<>(getSupportFragmentManager(), this, WrongQuestionFragment.class);
        mPullToRefreshViewPager.setOnRefreshListener(this);
        // Pull-to-refresh is disabled; new batches come from gotoNextPage reaching the end of the
        // pages.
        mPullToRefreshViewPager.setMode(PullToRefreshBase.Mode.DISABLED);
        mViewPager = mPullToRefreshViewPager.getRefreshableView();
        mViewPager.setAdapter(mAdapter);
        loadData();
        // The result is set to OK up front, so the caller receives it however the screen is
        // closed.
        setResult(RESULT_OK);
    }

    private void loadData() {
        // Without a network no request is made and the network view is shown.
        if (NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showLoadingView();
            if (isFromWorkStudent) {
                queryMyWrongWork();
            } else {
                queryWrongQuestions();
            }
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }

    /**
     * 按 testId 查询我的错题
     */
    private void queryMyWrongWork() {
        CtbApi.build().showMyWrongByTestId("", testId, new CtbApiListener<CtbApiEntity<ExerciseListEntity>>(this) {
            @Override
            public void onSuccess(CtbApiEntity<ExerciseListEntity> result) {
                // When the data is null, super.onSuccess calls onError, which resolves to the
                // override below, so the empty view is already shown before this early return.
                super.onSuccess(result);
                // 数据为空时父类已回调 onError
                if (result.getData() == null) {
                    return;
                }

                mPullToRefreshViewPager.onRefreshComplete();
                loadFrameLayout.showContentView();
                List<ExerciseEntity> mQuestions = result.getData().getExerciseLists();
                if (mQuestions != null && mQuestions.size() > 0) {
                    // The count is read before adding, so the pager jumps to the first new page:
                    // with 3 pages and 10 new questions it moves to index 3.
                    int count = mAdapter.getCount();
                    mAdapter.addExercises(mQuestions);
                    mViewPager.setCurrentItem(count);
                    visibleNextBtn();
                } else {
                    // An empty batch shows a notice whose confirm button, like the leave dialog's,
                    // deletes the recorded questions and finishes the screen.
                    showDialog(getString(R.string.eliminate_questiion_word3), null);
                    loadFrameLayout.showEmptyView();
                }


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);

                mPullToRefreshViewPager.onRefreshComplete();
                loadFrameLayout.showEmptyView();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; leaving goes through the confirm dialog so the
        // recorded questions are deleted first.
        showDialog(null, "back");

    }

    private void queryWrongQuestions() {
        // With neither a subject nor knowledge ids there is nothing to query, so the empty view is
        // shown without a request.
        if ((TextUtils.isEmpty(subjectId)) && (TextUtils.isEmpty(knowledgeIds))) {
            loadFrameLayout.showEmptyView();
            return;
        }
        CtbApi.build().eliminateWrongQuestion(subjectId, knowledgeIds, "" + next,begiTimeStr,endTimeStr, new CtbApiListener<CtbApiEntity<ExerciseListEntity>>(this) {
            @Override
            public void onSuccess(CtbApiEntity<ExerciseListEntity> result) {
                super.onSuccess(result);
                // 数据为空时父类已回调 onError
                if (result.getData() == null) {
                    return;
                }

                mPullToRefreshViewPager.onRefreshComplete();
                loadFrameLayout.showContentView();
                List<ExerciseEntity> mQuestions = result.getData().getExerciseLists();
                if (mQuestions != null && mQuestions.size() > 0) {
                    int count = mAdapter.getCount();
                    mAdapter.addExercises(mQuestions);
                    mViewPager.setCurrentItem(count);
                    visibleNextBtn();
                } else {
                    showDialog(getString(R.string.eliminate_questiion_word3), null);
                    loadFrameLayout.showEmptyView();
                }


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);

                mPullToRefreshViewPager.onRefreshComplete();
                loadFrameLayout.showEmptyView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("err_redo");  //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("err_redo");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog that is still showing is dismissed so it is not left attached to the destroyed
        // activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_ewq) {
            showDialog(null, "rest");
        } else if (id == R.id.btn_next_wq) {
            mutipleNext();
        }
    }

    private void visibleNextBtn(){
        List<ExerciseEntity> exerciseList = mAdapter.getExercises();
        if (exerciseList!=null && exerciseList.size()>0){
            int currentIndex = mViewPager.getCurrentItem();
            ExerciseEntity exercise = exerciseList.get(currentIndex);
            // This runs after each load and page change, so the button tracks the type of the page
            // now shown, and type "2" makes it visible.
            if(exercise.getType().equals("2")){
                btn_next_wq.setVisibility(View.VISIBLE);
            }else{
                btn_next_wq.setVisibility(View.GONE);
            }
        }
    }


    private void mutipleNext(){
        List<ExerciseEntity> exercises = mAdapter.getExercises();
        final int currentIndex;
        ExerciseEntity exercise;
        if(mViewPager!=null && mAdapter!=null){
            currentIndex = mViewPager.getCurrentItem();
            exercise = exercises.get(currentIndex);
        }else{
            return;
        }
        // Only type "2" pages are submitted from here. The current page's fragment is fetched from
        // the adapter and told to eliminate its question.
        if(exercise.getType().equals("2")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WrongQuestionFragment wrongQuestionFragment = (WrongQuestionFragment)mAdapter.instantiateItem(mViewPager, currentIndex);
                    wrongQuestionFragment.eliminateMullipleQuestion();
                }
            });

        }
    }

    /**
     * 点击提交，歇会儿返回时的提示。
     *
     * @param flag 哪个按钮调用
     */
    private void showDialog(String msg, final String flag) {
        // Each call replaces the dialog field, so onDestroy dismisses only the most recent dialog.
        dialog = new StyleDialog(this, 1);
        dialog.setBtnSize(DisplayUtil.sp2px(this, 12));
        dialog.setTitle(R.string.notify);
        if (null != msg) {

            dialog.setMessage(msg);
        } else {
            // With no message given, the text reports how many questions have been eliminated so
            // far.
            dialog.setMessage(Html.fromHtml(getNotifyText(eQuestion.size())));
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leads to finish through handleRemove, either directly or after the
                // delete request answers. The analytics event depends on which button opened the
                // dialog, and other flags send none.
                removeWrongQuestion(ACTION_SHOWDIALOG);
                dialog.dismiss();
                if ("back".equals(flag)) {
                    MobclickAgent.onEvent(EliminateWqActivity.this, "ID_ERR_REDO_BACK");
                } else if ("rest".equals(flag)) {
                    MobclickAgent.onEvent(EliminateWqActivity.this, "ID_ERR_REDO_REST");
                }
            }
        });
        dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    private String getNotifyText(int num) {
        mAdapter.getCount();
        String notifyText = getString(R.string.eliminate_questiion_word1);
        // Zero uses the plain message. Otherwise the count, e.g. 3, is colored #26b471 and
        // formatted into the second message as HTML, which showDialog renders with Html.fromHtml.
        if (num == 0) {
            notifyText = getString(R.string.eliminate_questiion_word1);
        } else {
            String numText = StringUtils.getColoredSpanned("" + num, "#26b471");
            notifyText = String.format(getString(R.string.eliminate_questiion_word2), numText);
        }
        return notifyText;
    }


    /**
     * 消灭错题正确回调
     */
    @Override
    public void onEliminateRight(int currentIndex, long qId) {
        // Putting the same page index again overwrites its entry, so a page is never counted
        // twice. The map is updated before the delayed page change reads it.
        eQuestion.put(currentIndex, qId);
        gotoNextPage();
        Remember.putInt("ELIMINATE_QUE_NUM", eQuestion.size());
    }

    /**
     * 消灭错题错误回调
     */
    @Override
    public void onEliminateError(int currentIndex, long qId) {
        // The entry is removed after gotoNextPage is called but before its delayed runnable runs,
        // so the end-of-batch deletion leaves this question out.
        gotoNextPage();
        eQuestion.delete(currentIndex);
        Remember.putInt("ELIMINATE_QUE_NUM", eQuestion.size());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
        // This always runs the subject or knowledge query, even when the screen was opened with a
        // test id.
        queryWrongQuestions();
    }

    private void gotoNextPage() {
        try {
            // A Handler created on the UI thread posts to that thread's looper, so the page change
            // runs on the UI thread 1500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int curIndex = mViewPager.getCurrentItem() + 1;
                    int count = mAdapter.getCount();
                    // An index past the page count wraps to 0. With 3 pages on item 2,
                    // curIndex 3 equals the count, so the eliminated questions are deleted and a
                    // new batch is loaded.
                    mViewPager.setCurrentItem(curIndex > count ? 0 : curIndex);
                    if (curIndex == count) {
                        removeWrongQuestion(ACTION_GO_TO_NEXT_PAGE);
                    }
                    visibleNextBtn();
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量删除错题
     */
    private void removeWrongQuestion(final int action) {
        // With nothing recorded no request is sent, and the action runs at once.
        if (eQuestion.size() <= 0) {
            handleRemove(action);
        } else {
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < eQuestion.size(); i++) {
                // SparseArray keeps its keys ascending, so the ids come out in page order: {0:11,
                // 2:15} gives "11,15," and the next step cuts the trailing comma.
                sBuilder.append(eQuestion.get(eQuestion.keyAt(i))).append(",");
            }

            String s = sBuilder.substring(0, sBuilder.toString()
                    .length() - 1);
            CtbApi.build().deleteWrongQuestion(s, new CtbApiListener<CtbApiEntity<Object>>(this) {
                // Success and failure both continue with the action, so leaving or reloading does
                // not depend on the delete succeeding. Neither override calls super, so no toast
                // appears and no null-data check is made.
                @Override
                public void onSuccess(CtbApiEntity<Object> result) {

                    handleRemove(action);
                }

                @Override
                public void onError(VolleyError error) {

                    handleRemove(action);
                }
            });
        }

    }

    private void handleRemove(int action) {
        // Any other action code does nothing.
        switch (action) {
            case ACTION_SHOWDIALOG:
                finish();
                break;
            case ACTION_GO_TO_NEXT_PAGE:
                loadData();
                break;

        }

    }

    private void getCurMouth() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        //这个月1号
        Calendar cala = Calendar.getInstance();
        cala.add(Calendar.MONTH, 0);
        cala.set(Calendar.DAY_OF_MONTH, 1);
        begiTimeStr = formater.format(cala.getTime());
        //这个月最后一天
        cala = Calendar.getInstance();
        cala.add(Calendar.MONTH, 1);
        // Calendar is lenient, so day 0 of next month rolls back to the last day of this month,
        // whether it has 28, 30 or 31 days. The earlier add of 0 months leaves the date unchanged.
        cala.set(Calendar.DAY_OF_MONTH, 0);
        endTimeStr = formater.format(cala.getTime());

    }


}
