/*
 * Shows one offline exercise as a ViewPager page, renders its question and options as HTML in a
 * WebView, and stores each choice the student makes. onCreateView binds the views and builds the
 * WebViewImageHtmlParser. onActivityCreated, which the fragment lifecycle runs afterwards, reads
 * the exercise, page numbers and test id from the arguments and calls initValues, which needs
 * those views. initValues converts the exercise with changeDataModel, loads multiple- or
 * single-choice HTML and registers a matching listener. Each listener calls saveUserAnswer, which
 * upserts an OffExerciseAnswer and syncs the options' selected flags. Single-choice answers also
 * call goToNexPage, which moves the pager on half a second later.
 */
package com.talletia.offlineWork.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.entity.TestEntity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TestStringUtil;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DoOffExerciseFrg extends Fragment {
    /**
     * Simple class name used as a prefix in saveUserAnswer's log lines.
     */
    private final String TAG = this.getClass().getSimpleName();
    private WebView question_title;
    private ListView layout_options;
    private TextView page_index, page_count, question_type;
    /**
     * Read in initValues and used as the first key when looking up and storing answers.
     */
    private String userId;
    /**
     * Built from a long argument, so a missing "offTestId" becomes "0".
     */
    private String offTestId;
    private int pageCount;
    /**
     * Shown as the page number, stored with each answer and compared with pageCount in
     * goToNexPage.
     */
    private int pageIndex;
    /**
     * Tied to question_title in initView. initValues loads HTML through it and registers the
     * choice listeners on it.
     */
    WebViewImageHtmlParser webViewImageHtmlParser;
    /**
     * Read by initValues for rendering and by saveUserAnswer, which also updates its options'
     * selected flags.
     */
    private ExerciseEntity mExercise;

    /**
     * Fragments must keep a public no-argument constructor so the framework can re-create them,
     * which is why the data arrives through arguments.
     */
    public DoOffExerciseFrg() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the fields keep their defaults and initValues is never called, so the
        // page stays blank.
        if (getArguments() != null) {
            // These keys must match the ones the caller puts into the arguments Bundle.
            mExercise = (ExerciseEntity) getArguments().getSerializable(
                    "EXERCISES");
            pageIndex = getArguments().getInt(
                    "INTENT_EXERCISES_INDEX");
            pageCount = getArguments()
                    .getInt("INTENT_EXERCISES_COUNT");
            offTestId = String.valueOf(getArguments().getLong("offTestId"));
            initValues();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // the container.
        View view = inflater.inflate(R.layout.off_practice_exercise_detail, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        question_type = (TextView) view.findViewById(R.id.question_type);
        page_index = (TextView) view.findViewById(R.id.page_index);
        page_count = (TextView) view.findViewById(R.id.page_count);
        question_title = (WebView) view.findViewById(R.id.question_title);
        layout_options = (ListView) view.findViewById(R.id.layout_options);
        // Created only after question_title is found, because the parser wraps that WebView.
        webViewImageHtmlParser = new WebViewImageHtmlParser(question_title, getActivity());
    }


    public void initValues() {
        // Any exception here ends binding silently, leaving the page partly filled with nothing
        // logged.
        try {
            if (mExercise != null) {
                userId = Remember.getString("userId", "");
                // E.g. pageIndex 3 and pageCount 10 show "3" and "/10".
                page_index.setText(pageIndex + "");
                page_count.setText("/" + pageCount);
                String type = mExercise.getType();
                question_type.setText(QuestionUtils.getQuestionType(type));

                // Color 0 is fully transparent ARGB, so the page background shows through the
                // WebView.
                question_title.setBackgroundColor(0);
                question_title.setAlpha(1f);

                String TestContent = "";
                // With a null option list no HTML is loaded and the question area stays empty.
                List<QuestionOptionEntity> options = mExercise.getItemList();
                if (options != null) {
                    TestEntity staticTestEntity = changeDataModel(mExercise, options);
                    // Type "2" is rendered with checkboxes, and the CSS swaps the selected and
                    // unselected images from the app assets.
                    if ("2".equals(type)) {
                        TestContent = TestStringUtil
                                .getMutableChoiceHtmlString(staticTestEntity);
                        webViewImageHtmlParser.loadHtml(TestContent,
                                TestStringUtil.MUTABLECHOICE_JS,
                                "<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='checkbox'].checkbox:checked + .checkbox {background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} </style>");
                        webViewImageHtmlParser
                                .setOnMutableChoiceItemClickListener(new WebViewImageHtmlParser.OnMutableChoiceItemClickListener() {
                                    @Override
                                    public void OnMutableChoiceMustSelectPrompt(
                                            String TestId) {

                                    }

                                    @Override
                                    public void OnMutableChoiceItemClickListener(
                                            String TestId, String selectedTestIds) {
                                        // Removes one leading comma from the joined ids, e.g.
                                        // ",12,15" becomes "12,15".
                                        if (selectedTestIds.startsWith(",")) {
                                            selectedTestIds = selectedTestIds
                                                    .substring(
                                                            1,
                                                            selectedTestIds
                                                                    .length());
                                        }
                                        // Each multiple-choice toggle is saved right away, and no
                                        // page change follows.
                                        saveUserAnswer(offTestId, TestId, selectedTestIds);
                                    }
                                });
                    } else if ("1".equals(type)
                            || "3".equals(type)) {
                        // 单选
                        TestContent = TestContent
                                + TestStringUtil
                                .getSingleChoiceHtmlString(staticTestEntity);
                        // Types "1" and "3" use radio inputs styled the same way with
                        // single-choice images.
                        webViewImageHtmlParser
                                .loadHtml(
                                        TestContent,
                                        "<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} </style>");
                        webViewImageHtmlParser
                                .setOnSingleChoiceItemClickListener(new WebViewImageHtmlParser.OnSingleChoiceItemClickListener() {
                                    @Override
                                    public void OnSingleChoiceItemClickListener(
                                            String TestId, String selectedTestId) {
                                        // The answer is saved first, so it is stored before any
                                        // page change.
                                        saveUserAnswer(offTestId, TestId, selectedTestId);
                                        //答题后跳转到下一题
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // goToNexPage creates its Handler on the thread that
                                                // runs this, which runOnUiThread makes the main
                                                // thread.
                                                goToNexPage();
                                            }
                                        });
                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the question text and id plus each option's content, id, index and selected flag, in
     * list order, into the shape TestStringUtil renders.
     */
    private TestEntity changeDataModel(ExerciseEntity staticTest, List<QuestionOptionEntity> options) {
        TestEntity staticTestEntity = new TestEntity();
        staticTestEntity.Content = staticTest.getContent();
        staticTestEntity.Id = "" + staticTest.getQuestlibId();
        ArrayList<TestEntity.TestOptionEntity> toeList = new ArrayList<TestEntity.TestOptionEntity>();
        for (int i = 0; i < options.size(); i++) {
            // TestOptionEntity is an inner class, so it needs the enclosing TestEntity instance to
            // be created.
            TestEntity.TestOptionEntity toe = staticTestEntity.new TestOptionEntity();
            toe.Content = options.get(i).getItemContent();
            toe.Id = options.get(i).getQuestionitemId();
            toe.itemIndex = options.get(i).getItemIndex();
            // Carrying isSelected over means the page shows earlier choices, which saveUserAnswer
            // keeps up to date.
            toe.isChecked = options.get(i).isSelected();
            toeList.add(toe);
        }
        staticTestEntity.testOptionEntityList = toeList;
        return staticTestEntity;
    }

    private void goToNexPage() {
        // A Handler with no arguments binds to the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the 500 ms delay, in which case
                // nothing happens.
                if (getActivity() != null) {
                    // If pageIndex is the 1-based number shown in page_index, passing it as the
                    // 0-based pager position selects the next page, e.g. 3 of 10 selects position
                    // 3, the fourth page.
                    if (pageIndex < pageCount) {
                        View viewPager = getActivity().findViewById(R.id.viewpager);
                        if (viewPager != null) {
                            ViewPager mViewPager = ((ViewPager) viewPager);
                            mViewPager.setCurrentItem(pageIndex > pageCount ? 0 : pageIndex);
                        }
                    } else {
                        // On the last page the answer sheet button is clicked programmatically,
                        // and nothing happens if the activity lacks it.
                        View btnAnswerCard = getActivity().findViewById(R.id.btn_right_answer_sheet);
                        if (btnAnswerCard != null) {
                            btnAnswerCard.performClick();
                        }
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This updates the stored answer if one exists for this user, test and question, and inserts a
     * new one otherwise. Either way it records the chosen ids and the page index.
     */
    private void saveUserAnswer(String offTestId, String questlibId,
                                String questionitemIds) {
        try {
            // Looks up any earlier answer by user, test and question.
            OffExerciseAnswer answer = OffAnswerDBManager.queryOffAnswer(userId,
                    offTestId, questlibId, null);
            if (answer != null) {
                Log.e("homework", TAG + "==answer==>" + answer);
                answer.setStudentAnswer(questionitemIds);
                // The page index is refreshed on an existing answer as well as set on a new one.
                answer.setPageIndex(pageIndex);
            } else {
                answer = new OffExerciseAnswer();
                answer.setUserId(userId);
                answer.setOffTestId(offTestId);
                answer.setQuestlibId(questlibId);
                // The question type is taken from the current exercise, and only new records get
                // it.
                answer.setType(mExercise.getType());
                answer.setStudentAnswer(questionitemIds);
                answer.setPageIndex(pageIndex);
            }
            // Saved in both the update and the insert case.
            OffAnswerDBManager.saveOffAnswer(answer);
            List<QuestionOptionEntity> options = mExercise.getItemList();
            // Each flag is set from a whole-id match in the joined id string, so options no longer
            // chosen are cleared.
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelected(StringUtils.containsId(questionitemIds, options.get(i).getQuestionitemId()));
            }
        } catch (Exception e) {
            Log.e("homework", TAG + "==saveUserAnswer failed==>", e);
        }
    }
}
