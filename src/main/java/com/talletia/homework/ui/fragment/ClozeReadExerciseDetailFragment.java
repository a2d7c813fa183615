/*
 * Shows one cloze or reading exercise for review: its type name and passage at the top, and its
 * sub-questions in a nested pager, one page each, with previous/next buttons and an index label.
 * onCreateView inflates the layout and binds the views. onActivityCreated then reads the exercise
 * from the "EXERCISES" argument and builds everything through initValues. Once after the first
 * layout, and after each page change, initCurrenPage refreshes the label and buttons and reports
 * both the outer and the inner page index to the host ViewExerciseDetailActivity.
 */
package com.talletia.homework.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.entity.DetailClozeReadPageEntity;
import com.talletia.homework.ui.ViewExerciseDetailActivity;
import com.talletia.homework.ui.adapter.ExerciseDetailClozeReadPageAdapter;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.ArrayList;
import java.util.List;

public class ClozeReadExerciseDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = ClozeReadExerciseDetailFragment.class.getSimpleName();
    private ExerciseEntity mExercise;
    private View view;
    public ViewPager mSmallQuestionVP;
    private boolean mIsScrolled;
    private ImageButton btn_previous_question;
    private ImageButton btn_next_question;

    private ExerciseDetailClozeReadPageAdapter mSmallQuestionAdapter;
    private TextView tv_small_question_index;
    private List<DetailClozeReadPageEntity> dataList = new ArrayList<>();
    private ViewPager mViewPager;
    public int pagePosition;
    public int pageCount;
    public String testId;
    public String userId;
    public String questlibId;

    private String stuAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_exercise_cloze_read_detail, null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments mExercise stays null and initValues only reads userId, leaving the
        // views empty.
        if (getArguments() != null) {
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
            testId = String.valueOf(mExercise.getTestId());
        }
        initValues();
    }


    private void initView() {
        tv_small_question_index = (TextView) view.findViewById(R.id.tv_small_question_index);
        btn_previous_question = (ImageButton) view.findViewById(R.id.btn_previous_question);
        btn_next_question = (ImageButton) view.findViewById(R.id.btn_next_question);
        mSmallQuestionVP = (ViewPager) view.findViewById(R.id.vp_small_question);
    }

    private void initValues() {
        // Read from the Remember store; an empty string when none was saved.
        userId = Remember.getString("userId", "");
        if (mExercise != null) {
            questlibId = "" + mExercise.getQuestlibId();
            String questlibType = mExercise.getType();
            TextView tv_typeName = (TextView) view.findViewById(R.id.tv_typeName_cloze_read);
            tv_typeName.setText(QuestionUtils.getQuestionType(questlibType));

            setViewData(view, mExercise);
            setViewSmallQuestion();
        }
    }

    /**
     * Any failure loading the rich text is printed, and the passage stays blank instead of
     * crashing the page.
     */
    private void setViewData(View view, ExerciseEntity mExercise) {
        try {
            String content = mExercise.getContent();
            TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);
            RichTextUtils.loadRichTextFix(content, mQuestionContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setViewSmallQuestion() {
        mSmallQuestionAdapter = new ExerciseDetailClozeReadPageAdapter(getChildFragmentManager(), dataList);
        mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
        // Keeps two sub-question pages on each side of the current one alive.
        mSmallQuestionVP.setOffscreenPageLimit(2);
        mSmallQuestionVP.setCurrentItem(0);
        mSmallQuestionVP.addOnPageChangeListener(this);
        // Runs before initPageData fills dataList; the posted initCurrenPage recomputes the
        // buttons with the final count.
        setPreNextButton(0);
        initPageData();

        // Posted so it runs after the pager has processed the new adapter, when getCurrentItem and
        // the page count are settled.
        mSmallQuestionVP.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage();
            }
        });

    }

    /**
     * Example with 3 pages: position 0 disables previous, 2 disables next, 1 enables both, and a
     * single page disables both. With 0 pages none of the first three branches match, so both
     * buttons stay enabled.
     */
    private void setPreNextButton(int position) {
        if (mSmallQuestionAdapter.getCount() == 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(false);
        } else if (position == 0 && mSmallQuestionAdapter.getCount() > 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(true);
        } else if (position == mSmallQuestionAdapter.getCount() - 1 && mSmallQuestionAdapter.getCount() > 1) {
            btn_previous_question.setEnabled(true);
            btn_next_question.setEnabled(false);
        } else {
            btn_previous_question.setEnabled(true);
            btn_next_question.setEnabled(true);
        }
    }

    /**
     * Example: on the second of 4 sub-questions the label is formatted with 2 and 4. Any
     * exception, such as a host that is not a ViewExerciseDetailActivity, is printed and skips the
     * rest of the update.
     */
    private void initCurrenPage() {
        try {
            int curPageIndex = mSmallQuestionVP.getCurrentItem();
            tv_small_question_index.setText(String.format(getString(R.string.small_question_index),
                    curPageIndex + 1, dataList.size()));
            setPreNextButton(curPageIndex);

            ViewExerciseDetailActivity act = (ViewExerciseDetailActivity) getActivity();
            if (act != null) {
                // The outer pager belongs to the activity, so it is looked up there. Its current
                // item is passed as the outer index, with this pager's item as the inner one.
                ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
                act.showPageIndex(mViewPager.getCurrentItem(), curPageIndex);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every sub-exercise into a page entity; with 3 sub-exercises the entries get positions
     * 0, 1, 2 and a count of 3. Each entry carries the parent exercise's type, not the
     * sub-exercise's. dataList is not cleared first, so each call appends.
     */
    private void initPageData() {

        List<ExerciseEntity> subExerciseList = mExercise.getSubExerciseList();

        for (int i = 0; i < subExerciseList.size(); i++) {
            DetailClozeReadPageEntity detailClozeReadPageEntity = new DetailClozeReadPageEntity();
            detailClozeReadPageEntity.setSubExerciseEntity(subExerciseList.get(i));
            detailClozeReadPageEntity.setPagePosition(i);
            detailClozeReadPageEntity.setPageCount(subExerciseList.size());
            detailClozeReadPageEntity.setTestId(testId);
            detailClozeReadPageEntity.setUserId(userId);
            detailClozeReadPageEntity.setQuestionType(mExercise.getType());
            dataList.add(detailClozeReadPageEntity);
        }

        // Hands the filled list back to the adapter after all entries are added.
        mSmallQuestionAdapter.setDataList(dataList);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Keeps the label, buttons and activity index in step with a swipe or a programmatic page
        // change.
        initCurrenPage();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
