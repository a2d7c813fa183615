/*
 * Shows a read-only, swipeable review of a student's saved answers for one offline test. On
 * creation it reads the test id and starting page from the intent. It then joins each stored
 * answer with its locally stored question detail to build ExerciseEntity objects, which the pager
 * adapter turns into result fragments. If nothing can be built, the empty view is shown instead. A
 * second ACTION_DOWN within 500 ms of the previous one drops that whole gesture before it reaches
 * any view.
 */
package com.talletia.offlineWork.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.QuestionStuff;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.offlineWork.OfflineWorkConstants;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffExerciseAnswerDao;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbEntity.OffQuestionItem;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.offlineWork.db.dbManager.QuestionDBManager;
import com.talletia.offlineWork.ui.adapter.PagernAdapter;
import com.talletia.offlineWork.ui.fragment.OffExerciseResultFragment;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineExercisesResultActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    protected LoadFrameLayout loadFrameLayout;

    protected ViewPager mViewPager;
    protected PagernAdapter<ExerciseEntity> mAdapter;
    protected String testId;

    /**
     * Set true only when a drag begins while the last page is showing, and reset to false by every
     * other scroll state change.
     */
    protected boolean lastPageChange = false;
    /**
     * Page to open first, taken from the intent in initValues; 0 when the extra is missing.
     */
    protected int curPageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.off_practice_sync_exercises_result;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        title.setText(R.string.look_exercise_result);
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
    }

    @Override
    public void initValues() {

        // Both extras must be read before loadData, which filters answers by testId and then jumps
        // to curPageIndex.
        curPageIndex = getIntent().getIntExtra("INTENT_EXERCISES_INDEX", 0);
        testId = getIntent().getStringExtra("offTestId");

        // The adapter is attached while empty; loadData fills it, so it must exist before that
        // call.
        mAdapter = new PagernAdapter<>(getSupportFragmentManager(), this, OffExerciseResultFragment.class);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        loadData();
    }

    protected void loadData() {
        // The loader returns an empty list, not null, when nothing matches or reading fails, so
        // the null check is a second guard.
        List<ExerciseEntity> mExercises = loadExerceHistoryFromDB();
        if (mExercises != null && mExercises.size() > 0) {
            loadFrameLayout.showContentView();
            mAdapter.setExercises(mExercises);
        } else {
            loadFrameLayout.showEmptyView();
        }
        // This runs in both branches. ViewPager clamps an index past the last page to the last
        // page, and with no pages the call does nothing.
        mViewPager.setCurrentItem(curPageIndex);
    }

    /**
     * Builds one ExerciseEntity per stored answer of the last logged-in user for testId, in the
     * order the query returns them. Answers whose question detail is not found locally are
     * skipped. Any exception, such as a non-numeric id string reaching parseLong, ends the loop,
     * and the exercises built so far are returned.
     */
    private List<ExerciseEntity> loadExerceHistoryFromDB() {
        List<ExerciseEntity> mExercises = new ArrayList<>();
        try {
            OffExerciseAnswerDao exerciseAnswerDao = STWorkDBManager.newSession().getOffExerciseAnswerDao();
            List<OffExerciseAnswer> answerList = OffAnswerDBManager.queryOffAnswer(
                    OfflineWorkConstants.getLastLoginId(), testId, exerciseAnswerDao);
            if (answerList != null) {
                for (OffExerciseAnswer answer : answerList) {
                    ExerciseEntity ee = new ExerciseEntity();
                    ee.setStudentAnswer(answer.getStudentAnswer());

                    // The detail is looked up by the question-library id as text, so the id is
                    // turned into a string by concatenation.
                    OffQuestionDetail qd = QuestionDBManager.getQuestionDetail(answer.getQuestlibId() + "");
                    if (qd != null) {
                        ee.setCreateTime(qd.getCreateTime());
                        // Numeric fields are stored as strings. Each is parsed only when
                        // non-empty, so an empty or null value leaves the entity's default in
                        // place.
                        if (!TextUtils.isEmpty(qd.getTestOrder())) {
                            ee.setTestOrder(Integer.parseInt(qd.getTestOrder()));
                        }
                        ee.setKnowledge(qd.getKnowledge());
                        ee.setStatus(qd.getStatus());
                        ee.setKnowledgeIds(qd.getKnowledgeIds());
                        ee.setUpdateTime(qd.getUpdateTime());
                        if (!TextUtils.isEmpty(qd.getUserTestId())) {
                            ee.setUserTestId(Long.parseLong(qd.getUserTestId()));
                        }

                        // The detail's own answer is preferred; when it is empty, the
                        // question-library answer is used instead.
                        if (!TextUtils.isEmpty(qd.getAnswer())) {
                            ee.setAnswer(qd.getAnswer());
                        } else {
                            ee.setAnswer(qd.getQuestlibAnswer());
                        }
                        if (!TextUtils.isEmpty(qd.getDifficulty())) {
                            ee.setDifficulty(Integer.parseInt(qd.getDifficulty()));
                        }
                        if (!TextUtils.isEmpty(qd.getPartId())) {
                            ee.setPartId(Long.parseLong(qd.getPartId()));
                        }
                        ee.setType(qd.getType());
                        if (!TextUtils.isEmpty(qd.getQuestlibId())) {
                            ee.setQuestlibId(Long.parseLong(qd.getQuestlibId()));
                        }
                        ee.setQuestionlibAnswer(qd.getQuestlibAnswer());
                        ee.setContent(qd.getContent());
                        if (!TextUtils.isEmpty(qd.getTestDetailId())) {
                            ee.setTestDetailId(Long.parseLong(qd.getTestDetailId()));
                        }
                        if (!TextUtils.isEmpty(qd.getCreateUser())) {
                            ee.setCreateUser(Long.parseLong(qd.getCreateUser()));
                        }
                        if (!TextUtils.isEmpty(qd.getUserId())) {
                            ee.setUserId(Long.parseLong(qd.getUserId()));
                        }
                        ee.setDetailAnalysis(qd.getDetailAnalysis());
                        ee.setStudentAnswer(answer.getStudentAnswer());
                        ee.setDeleteFlag(qd.getDeleteFlag());
                        if (!TextUtils.isEmpty(qd.getUpdateUser())) {
                            ee.setUpdateUser(Long.parseLong(qd.getUpdateUser()));
                        }
                        // The answer statistics are grouped into a QuestionStuff that is attached
                        // to the entity.
                        QuestionStuff extendMap = new QuestionStuff();
                        extendMap.setRightRate(qd.getRightRate());
                        extendMap.setChoice(qd.getChoice());
                        extendMap.setAnswerTotal(qd.getAnswerTotal());
                        ee.setQuestionStuff(extendMap);

                        // Each stored option becomes a new, unselected option entity, and the
                        // stored order is kept.
                        List<QuestionOptionEntity> optionEntityList = new ArrayList<>();
                        for (OffQuestionItem optionEntity : qd.getItemList()) {
                            QuestionOptionEntity questionOption = new QuestionOptionEntity();
                            questionOption.setQuestionitemId(optionEntity.getQuestionitemId());
                            questionOption.setItemContent(optionEntity.getItemContent());
                            questionOption.setItemIndex(Integer.valueOf(optionEntity.getItemIndex()));
                            questionOption.setSelected(false);
                            questionOption.setLetter(optionEntity.getLetter());
                            optionEntityList.add(questionOption);


                            // The displayed student answer is the letter ("" if the letter is
                            // null) of the first option whose id the student's answer text
                            // holds. Until such an option is found it holds the literal text
                            // "null", which a matching option replaces.
                            if (answer.getStudentAnswer() != null && StringUtils.containsId(answer.getStudentAnswer(), optionEntity.getQuestionitemId())) {

                                // Example: with options A, B and C and an answer holding only B's
                                // id, A leaves "null", B replaces it with "B", and C keeps "B".
                                ee.setShowStudentAnswer(ee.getShowStudentAnswer() != null && !"null".equals(ee.getShowStudentAnswer()) ? ee.getShowStudentAnswer() :
                                        optionEntity.getLetter() == null ? "" : optionEntity.getLetter());
                            } else {
                                ee.setShowStudentAnswer(ee.getShowStudentAnswer() != null ? ee.getShowStudentAnswer() : ("null"));
                            }
                            // Letters are appended in option order for each option whose id
                            // is a whole id in the library answer. For example, with options A to D and
                            // B and D correct, "B" then "D" are added.
                            if (StringUtils.containsId(qd.getQuestlibAnswer(), optionEntity.getQuestionitemId())) {
                                ee.setShowRightAnswer(ee.getShowRightAnswer() + optionEntity.getLetter());
                            }
                        }
                        ee.setItems(optionEntityList);
                        // Only entities whose detail was found reach this add, so there can be
                        // fewer pages than stored answers.
                        mExercises.add(ee);

                    }
                }
            }
        } catch (Exception e) {
        }
        return mExercises;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is registered in bindEvents, so other ids fall through.
        if (id == R.id.btn_back) {
            finish();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // With no pages lastIdx is -1, which never equals the current item, so the flag stays
        // false.
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();

        if (curItem == lastIdx && state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }

    }

    /**
     * Time of the last ACTION_DOWN in milliseconds; 0 means none yet, which lets the first touch
     * through.
     */
    long lastTouchDTime = 0;
    /**
     * Decided on each ACTION_DOWN and kept for the rest of that gesture, so the moves and the up
     * of a rejected touch are dropped too.
     */
    boolean isCanTouch = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // 两次按下间隔不超过500毫秒时忽略本次触摸
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long currenttime = System.currentTimeMillis();
            // Example: downs at 10000 and 10400 ms are 400 ms apart, so the second is dropped; a
            // third at 11000 ms is 600 ms after 10400 and passes. The time is stored even for
            // dropped downs, so taps kept under 500 ms apart go on being dropped.
            if ((currenttime - lastTouchDTime) <= 500
                    && lastTouchDTime != 0) {
                isCanTouch = false;
            } else {
                isCanTouch = true;
            }
            lastTouchDTime = currenttime;
        }
        // A dropped event returns false, reporting it as not handled.
        return isCanTouch ? super.dispatchTouchEvent(ev) : result;
    }
}
