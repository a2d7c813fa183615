/*
 * Shows a cloze or reading question whose passage is drawn as rich text above a nested ViewPager
 * of sub-questions, one page each, supplied by DoWorkClozeReadAdapter. initView runs from
 * onCreateView and only builds content when setQuestionListsEntity, and testId for the answer row,
 * were set before the view was created. It also makes sure a blank StudentAnswer row exists for
 * the question. Each sub-page change refreshes the index label, the previous and next buttons, and
 * the host DoWorkActivity's page indicator. doNextPageQuestion advances the activity's outer
 * base_viewpager, or tells the activity the last page is done.
 */
package com.talletia.homework.ui.student.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.SubQuestionEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.entity.DoWorkClozeReadPageEntity;
import com.talletia.homework.ui.adapter.DoWorkClozeReadAdapter;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.DoWorkActivity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.ArrayList;
import java.util.List;

public class DoWorkClozeReadFragment extends ViewPenFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = DoWorkClozeReadFragment.class.getSimpleName();
    public String userId;
    public String testId;
    public String questlibId;
    /**
     * pagePosition and pageCount describe this question's place in the outer pager and feed
     * completeLastSmallQuestion.
     */
    public int pagePosition;
    public int pageCount;
    private TextView tv_small_question_index;
    private ImageButton btn_previous_question;
    private ImageButton btn_next_question;
    public ViewPager mSmallQuestionVP;
    private DoWorkClozeReadAdapter mSmallQuestionAdapter;
    /**
     * The adapter is built on this same list, and initPageData clears and refills it.
     */
    private List<DoWorkClozeReadPageEntity> dataList = new ArrayList<>();
    private QuestionEntity questionListsEntity;
    /**
     * This is the activity's outer pager, found in onActivityCreated and moved by
     * doNextPageQuestion.
     */
    private ViewPager mViewPager;
    /**
     * This is false only between a drag starting and the pager either settling or going idle. It
     * lets an idle state that follows a drag with no page change be told apart.
     */
    private boolean mIsScrolled;
    private String stuAnswer;

    public QuestionEntity getQuestionListsEntity() {
        return questionListsEntity;
    }

    public void setQuestionListsEntity(QuestionEntity questionListsEntity) {
        this.questionListsEntity = questionListsEntity;
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.do_cloze_read_work_layout, null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The outer pager lives in the activity's layout, so it is looked up here, once the
            // activity exists, and not in onCreateView.
            mViewPager = (ViewPager) getActivity().findViewById(R.id.base_viewpager);
        }
    }


    @Override
    protected void initView() {
        tv_small_question_index = (TextView) view.findViewById(R.id.tv_small_question_index);
        btn_previous_question = (ImageButton) view.findViewById(R.id.btn_previous_question);
        btn_next_question = (ImageButton) view.findViewById(R.id.btn_next_question);
        mSmallQuestionVP = (ViewPager) view.findViewById(R.id.vp_small_question);
        // An empty string is the fallback when no user id is stored.
        userId = Remember.getString("userId", "");
        if (questionListsEntity != null) {
            questlibId = questionListsEntity.getQuestlibId();
            String type = questionListsEntity.getType();
            TextView tv_typeName = (TextView) view.findViewById(R.id.tv_typeName_cloze_read);
            tv_typeName.setText(QuestionUtils.getQuestionType(type));
            setViewData(view, questionListsEntity);
            setViewSmallQuestion();
            saveStudentAnswer();
        }
    }

    /**
     * An existing row is left untouched, so earlier answers survive reopening the question; only a
     * missing row gets an empty answer.
     */
    private void saveStudentAnswer() {
        String userId = Remember.getString("userId", "");
        StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer studentAnswer = studentAnswerDao.queryQuestionAnswer(userId, testId, questlibId);
        if (studentAnswer == null) {
            StudentAnswer StudentAnswer = new StudentAnswer();
            StudentAnswer.setUserId(userId);
            StudentAnswer.setTestId(testId);
            StudentAnswer.setQuestlibId(questlibId);
            StudentAnswer.setQuestType(questionListsEntity.getType());
            StudentAnswer.setStudentAnswer("");
            studentAnswerDao.insert(StudentAnswer);
        }
    }

    private void setViewData(View view, QuestionEntity questionListsEntity) {
        try {
            String htmlstr = questionListsEntity.getContent();
            TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);
            RichTextUtils.loadRichTextFix(htmlstr, mQuestionContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewSmallQuestion() {
        mSmallQuestionAdapter = new DoWorkClozeReadAdapter(getChildFragmentManager(), dataList);
        mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
        mSmallQuestionVP.setOffscreenPageLimit(2);
        mSmallQuestionVP.setCurrentItem(0);
        mSmallQuestionVP.addOnPageChangeListener(this);
        // At this point the list may still be empty. The posted initCurrenPage runs after
        // initPageData, so it recalculates the buttons and label with the real count.
        setPreNextButton(0);
        initPageData();
        mSmallQuestionVP.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage();
            }
        });
    }

    private void setPreNextButton(int index) {
        // Example with 3 pages: index 0 disables previous only, index 2 disables next only, and
        // index 1 enables both. A single page disables both.
        if (mSmallQuestionAdapter.getCount() == 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(false);
        } else if (index == 0 && mSmallQuestionAdapter.getCount() > 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(true);
        } else if (index == mSmallQuestionAdapter.getCount() - 1 && mSmallQuestionAdapter.getCount() > 1) {
            btn_previous_question.setEnabled(true);
            btn_next_question.setEnabled(false);
        } else {
            btn_previous_question.setEnabled(true);
            btn_next_question.setEnabled(true);
        }
    }

    private void initCurrenPage() {
        try {
            int curPageIndex = mSmallQuestionVP.getCurrentItem();
            // The label is 1-based: item 1 of 5 sub-questions shows 2 and 5 in the
            // small_question_index format.
            tv_small_question_index.setText(String.format(getString(R.string.small_question_index), curPageIndex + 1, dataList.size()));
            setPreNextButton(curPageIndex);
            // A host other than DoWorkActivity throws a ClassCastException here, which the catch
            // swallows along with any other error.
            DoWorkActivity act = ((DoWorkActivity) getActivity());
            if (act != null) {
                ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.base_viewpager);
                act.showPageIndex(mViewPager.getCurrentItem(), curPageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPageData() {
        // The list is cleared first, so calling this again rebuilds the pages instead of appending
        // duplicates.
        dataList.clear();
        List<SubQuestionEntity> subQuestions = questionListsEntity.getSubQuestions();
        DoWorkClozeReadPageEntity doWorkClozeReadPageEntity;
        for (int i = 0; i < subQuestions.size(); i++) {
            doWorkClozeReadPageEntity = new DoWorkClozeReadPageEntity();
            doWorkClozeReadPageEntity.setSubQuestionEntity(subQuestions.get(i));
            // Each page gets its own 0-based index and the total count, plus the shared test, user
            // and parent question type.
            doWorkClozeReadPageEntity.setPagePosition(i);
            doWorkClozeReadPageEntity.setPageCount(subQuestions.size());
            doWorkClozeReadPageEntity.setTestId(testId);
            doWorkClozeReadPageEntity.setUserId(userId);
            doWorkClozeReadPageEntity.setQuestionType(questionListsEntity.getType());
            dataList.add(doWorkClozeReadPageEntity);
        }
        mSmallQuestionAdapter.setDataList(dataList);
    }

    public void doNextSmallQuestion(final int position) {
        // The page switch is posted to the UI thread, so callers on other threads can use this
        // too.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSmallQuestionVP.setCurrentItem(position);
            }
        });
    }

    public void completeLastSmallQuestion() {
        // pagePosition and pageCount must already describe this question's place in the outer
        // pager.
        doNextPageQuestion(pagePosition, pageCount);
    }

    public void doNextPageQuestion(int curPosition, final int countPage) {
        final int nextPosition = curPosition + 1;
        // The Handler is bound to the calling thread's looper and waits 500 ms before moving on.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Example: with countPage 5, curPosition 3 gives nextPosition 4, so the outer
                // pager moves to page 4. curPosition 4 gives 5, which equals countPage, so the
                // activity's doLastPage runs. Anything larger does nothing.
                if (nextPosition <= countPage - 1 && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(nextPosition);
                        }
                    });
                } else if (nextPosition == countPage) {
                    DoWorkActivity act = ((DoWorkActivity) getActivity());
                    if (act != null) {
                        act.doLastPage();
                    }
                }
            }
        }, 500);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any change of sub-page, by swipe, button or doNextSmallQuestion, refreshes the label,
        // the buttons and the activity's indicator.
        initCurrenPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (mSmallQuestionAdapter != null) {
                        // Reaching idle right after a drag with no settle means the user swiped at
                        // an edge without changing page. On the last page this calls doLastPage,
                        // and on the first page doFirstPage; with one page, both run.
                        if (mSmallQuestionVP.getCurrentItem() == mSmallQuestionAdapter.getCount() - 1 && !mIsScrolled) {
                            doLastPage();
                        }
                        if (mSmallQuestionVP.getCurrentItem() == 0 && !mIsScrolled) {
                            doFirstPage();
                        }
                    }
                    // Resetting to true means a later idle with no new drag, such as after a
                    // programmatic page change, does not count as an edge swipe.
                    mIsScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:

                    mIsScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:

                    mIsScrolled = true;
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
        }
    }

    private void doFirstPage() {

    }

    private void doLastPage() {

    }
}
