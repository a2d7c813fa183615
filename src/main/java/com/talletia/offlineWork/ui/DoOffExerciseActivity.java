/*
 * Runs one offline practice session. A background query picks up to `size` random stored questions
 * (default 10) for the textbook and catalog, converts them to ExerciseEntity pages, and shows one
 * fragment per question in a ViewPager. The time the content is shown, in milliseconds, is the
 * test id shared by the adapter, the saved record, the blank answer rows and the overview screen.
 * Swiping past the last page or tapping the answer-sheet button opens the overview, whose result
 * can jump to a page or close this screen. Once questions are shown, back asks for confirmation,
 * and confirming deletes this session's record and answers.
 */
package com.talletia.offlineWork.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.util.DisplayUtil;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbEntity.OffQuestionItem;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;
import com.talletia.offlineWork.db.dbManager.QuestionDBManager;
import com.talletia.offlineWork.ui.adapter.PagernAdapter;
import com.talletia.offlineWork.ui.fragment.DoOffExerciseFrg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoOffExerciseActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "homework";
    private static final String CLS_NAME = OffExerciseOverviewActivity.class.getSimpleName();
    protected String userId;
    protected String subjectId;
    protected String textId;
    protected String catalogId;
    private String offTestName;

    LoadFrameLayout loadFrameLayout;
    ViewPager mViewPager;
    PagernAdapter<ExerciseEntity> mAdapter;
    /**
     * Set when a drag starts on the last page and used up by onPageScrolled to open the overview.
     */
    boolean lastPageChange = false;

    /**
     * Stays null until questions are shown; it then serves as both the start time and the test id.
     */
    private Long startTime_long;
    private List<ExerciseEntity> exerciseEntityList;
    /**
     * Created in saveTODB; it is the record deleted when the user confirms leaving.
     */
    private OffExerciseRecord record;
    /**
     * Holds each question's answer in page order and is passed to the overview screen.
     */
    private ArrayList<String> rightAnswers;
    private List<OffQuestionDetail> data;
    private Button btn_right_answer_sheet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_off_exercise;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        title.setText(R.string.off_exercise);

        btn_right_answer_sheet = (Button) findViewById(R.id.btn_right_answer_sheet);
        btn_right_answer_sheet.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.ctb_btn_answersheet_selector);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn_right_answer_sheet.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_right_answer_sheet.setOnClickListener(this);
        btn_right_answer_sheet.setEnabled(true);
    }

    @Override
    public void initValues() {
        userId = Remember.getString("userId", "");
        if (getIntent() != null) {
            subjectId = getIntent().getStringExtra("subjectId");
            textId = getIntent().getStringExtra("textId");
            catalogId = getIntent().getStringExtra("catalogId");
            offTestName = getIntent().getStringExtra("offTestName");
            // The number of questions to draw, 10 when the extra is absent.
            final int size = getIntent().getIntExtra("size", 10);

            showLoadingDialog("努力加载中...");
            // The database query runs off the main thread, and onPostExecute runs on the UI thread
            // to fill the views and close the loading dialog.
            new AsyncTask<Void, Void, List<OffQuestionDetail>>() {
                @Override
                protected List<OffQuestionDetail> doInBackground(Void... params) {
                    return QuestionDBManager.getRandomQuestionListByRecursionCatlog(textId, catalogId, size);
                }

                @Override
                protected void onPostExecute(List<OffQuestionDetail> offQuestionDetails) {
                    super.onPostExecute(offQuestionDetails);
                    data = offQuestionDetails;
                    Log.e("test", "====查询到题====" + data + "   " + (data == null ? 0 : data.size()));
                    setOffExerciseData(data);
                    dismissLoadingDailog();
                }
            }.execute();
        }

    }

    private void setOffExerciseData(List<OffQuestionDetail> data) {
        // A null result shows the error view and an empty one shows the empty view; both hide the
        // answer-sheet button, since there is nothing to review.
        if (data == null) {  //异常
            loadFrameLayout.showErrorView();
            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
        } else if (data.size() == 0) {
            loadFrameLayout.showEmptyView();
            btn_right_answer_sheet.setVisibility(View.INVISIBLE);
        } else {
            exerciseEntityList = new ArrayList<>();
            rightAnswers = new ArrayList<>();
            // An exception, e.g. a non-numeric id in Long.valueOf or Integer.valueOf, stops the
            // conversion, but the questions converted so far are still shown. The entity and its
            // answer are both added only at the end of each pass, so exerciseEntityList and
            // rightAnswers stay the same length.
            try {
                for (OffQuestionDetail itemBean : data) {
                    ExerciseEntity entity = new ExerciseEntity();
                    entity.setType(itemBean.getType());
                    entity.setContent(itemBean.getContent());
                    entity.setQuestlibId(Long.valueOf(itemBean.getQuestlibId()));

                    List<QuestionOptionEntity> optionEntityList = new ArrayList<>();
                    // tmp_itemIds removes duplicate options by questionitemId within one question,
                    // keeping the first; e.g. ids 5, 5, 6 give two options.
                    tmp_itemIds.clear();
                    Log.e(TAG, "class==>" + CLS_NAME + "; itemBean.getItemList().size==>" + itemBean.getItemList().size());
                    QuestionOptionEntity questionOption;
                    for (OffQuestionItem optionEntity : itemBean.getItemList()) {
                        if (!tmp_itemIds.contains(optionEntity.getQuestionitemId())) {
                            tmp_itemIds.add(optionEntity.getQuestionitemId());
                            questionOption = new QuestionOptionEntity();
                            questionOption.setQuestionitemId(optionEntity.getQuestionitemId());
                            questionOption.setItemContent(optionEntity.getItemContent());
                            questionOption.setItemIndex(Integer.valueOf(optionEntity.getItemIndex()));
                            questionOption.setSelected(false);
                            optionEntityList.add(questionOption);
                        }

                    }
                    tmp_itemIds.clear();

                    entity.setItemList(optionEntityList);

                    exerciseEntityList.add(entity);

                    rightAnswers.add(itemBean.getQuestlibAnswer());
                }
            } catch (Exception e) {
                Log.e(TAG, this + "==exception==>" + e.getMessage());
            }

            loadFrameLayout.showContentView();

            // From here on, back asks for confirmation instead of closing at once.
            haveShow = true;
            mAdapter = new PagernAdapter<>(getSupportFragmentManager(), this, DoOffExerciseFrg.class);
            mViewPager.setAdapter(mAdapter);
            // The timestamp is taken before the adapter and saveTODB use it, so the fragments, the
            // record and the answer rows all share one test id.
            startTime_long = new Date().getTime();

            mAdapter.setOffTestId(startTime_long);

            mAdapter.setExercises(exerciseEntityList);
            mViewPager.addOnPageChangeListener(this);

            btn_right_answer_sheet.setVisibility(View.VISIBLE);

            // Storage happens after the views are set up, and a failure there is only logged.
            saveTODB(exerciseEntityList);
        }
    }

    private boolean haveShow = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Jumps to the page given by a new intent, page 0 by default.
        int curPageIndex = intent.getIntExtra("INTENT_EXERCISES_INDEX", 0);
        mViewPager.setCurrentItem(curPageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {

        if (haveShow) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            onBackPressed();
        } else if (viewId == R.id.btn_right_answer_sheet) {
            gotoOverviewPage();
        }
    }

    /**
     * A scratch list reused for each question during conversion and cleared before and after each
     * one.
     */
    private List<String> tmp_itemIds = new ArrayList<>();



    /**
     * The request code the overview result is matched against in onActivityResult.
     */
    public static final int REQ_SHEET_ACTIVITY = 291;

    /**
     * 是否正在展示退出弹窗
     */
    boolean dialogShowing = false;

    private void confirmExit() {
        showBackDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int lastIdx = mAdapter.getCount() - 1;
        // Example with 5 pages: a drag starting on page 4 sets the flag. Pulling further right
        // reports position 4 and opens the overview once, while pulling back left reports position
        // 3 and does not.
        if (lastPageChange && position == lastIdx) {
            gotoOverviewPage();
            lastPageChange = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();
        // Any other state, or a drag on a different page, clears the flag, so only a fresh drag on
        // the last page can trigger the overview.
        if (curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }

    @Override
    public void onPageSelected(int position) {


    }

    private void gotoOverviewPage() {
        Intent intent = new Intent(this, OffExerciseOverviewActivity.class);
        intent.putExtra("INTENT_TEXT_ID", textId);
        intent.putExtra("INTENT_CATALOG_ID", catalogId);
        intent.putExtra("INTENT_SUNJECT_ID", subjectId);
        // The test id goes as a string, the same form used for the answer rows' offTestId.
        intent.putExtra("offTestId", String.valueOf(startTime_long));
        intent.putExtra("offTestName", offTestName);
        intent.putStringArrayListExtra("right_answers_list", rightAnswers);
        startActivityForResult(intent, REQ_SHEET_ACTIVITY);
    }

    private void showBackDialog() {
        dialogShowing = true;
        final StyleDialog dialog = new StyleDialog(this, 1);
        dialog.setMessageId(R.string.offExercise_quit_tip);
        dialog.setBtnSize(DisplayUtil.sp2px(this, 12));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        // Confirming removes this session's record and its answer rows for this user and test id,
        // then closes the screen.
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除该次练习数据
                OffExerciseRecordDBManager.dealOffRecord(record,null,2);
                OffAnswerDBManager.delOffExerciseAnswer(userId, String.valueOf(startTime_long));
                dialog.dismiss();
                dialogShowing = false;
                finish();
            }
        });
        // Cancel only closes the dialog, and the session continues.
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
     * Saves the session record, then one blank answer row for each question that has none yet for
     * this user, test id and question. pageIndex is 1-based and advances even for skipped
     * questions, so it always matches the page order; e.g. with 3 questions where the second
     * already has a row, rows are saved with pageIndex 1 and 3.
     */
    protected void saveTODB(List<ExerciseEntity> mExercises) {
        try {
            int pageIndex = 1;
            record = new OffExerciseRecord();
            record.setUserId(userId);
            record.setOffTestId(startTime_long);
            record.setStartTime_long(startTime_long);
            record.setStartTime(TimeUtils.getTime(startTime_long));
            record.setSubjectId(subjectId);
            record.setCatalogId(catalogId);
            record.setTextId(textId);
            record.setQuestionCount(mExercises.size());
            // The record is stored before the answers, and any exception in this method is logged
            // and swallowed.
            OffExerciseRecordDBManager.saveOffRecord(record);

            OffExerciseAnswer answer;
            List<OffExerciseAnswer> offExerciseAnswerList = new ArrayList<>();
            for (ExerciseEntity entity : mExercises) {
                answer = OffAnswerDBManager.queryOffAnswer(userId, String.valueOf(startTime_long), String.valueOf(entity.getQuestlibId()), null);
                if (answer == null) {
                    OffExerciseAnswer offAnswer = new OffExerciseAnswer();
                    offAnswer.setQuestlibId(String.valueOf(entity.getQuestlibId()));
                    offAnswer.setType(entity.getType());
                    offAnswer.setOffTestId(String.valueOf(startTime_long));
                    offAnswer.setUserId(userId);
                    offAnswer.setStudentAnswer("");
                    offAnswer.setPageIndex(pageIndex);
                    offExerciseAnswerList.add(offAnswer);
                }
                pageIndex++;
            }
            Log.e(TAG, "class==>" + CLS_NAME + "; offExerciseAnswerList==>" + offExerciseAnswerList.size());
            OffAnswerDBManager.saveOffAnswer(offExerciseAnswerList);
        } catch (Exception e) {
            Log.e(TAG, "class==>" + CLS_NAME + "; Exception==>" + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult==" + resultCode);
        // RESULT_OK from the overview moves to the chosen page, page 0 by default.
        // RESULT_FIRST_USER closes this screen for any request code.
        if (resultCode == RESULT_OK && requestCode == REQ_SHEET_ACTIVITY) {
            if (data != null) {
                int pageIndex = data.getIntExtra("INTENT_EXERCISES_INDEX", 0);
                mViewPager.setCurrentItem(pageIndex);
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            finish();
        }

    }
}
