/*
 * Renders one exercise in a WebView as a single- or multiple-choice HTML form and saves each
 * answer the student picks. onCreateView binds the views and creates the HTML parser around the
 * WebView. onActivityCreated then reads the exercise, page index and page count from the arguments
 * and runs initValues, which converts the exercise to a TestEntity, loads the matching HTML and
 * registers a click listener. Each click goes to saveUserAnswer, which writes an ExerciseAnswer
 * row and marks the chosen options on mExercise. A single-choice click also moves the pager on, or
 * opens the answer sheet after the last page, half a second later.
 */
package com.talletia.wqbook.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.iwork.framework.entity.TestEntity;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TestStringUtil;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.db.CtbDBManager;
import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;
import com.talletia.wqbook.ui.adapter.ExerciseOptionsAdapter;
import com.talletia.wqbook.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailFragment extends Fragment {

    /**
     * Log tag for the exceptions caught in initValues and saveUserAnswer.
     */
    private final static String TAG = LogUtils
            .makeLogTag(ExerciseDetailFragment.class);
    /**
     * Bound in initView, so they stay null until onCreateView has run.
     */
    TextView question_type;
    TextView page_index;
    TextView page_count;
    WebView question_title;
    ListView layout_options;

    /**
     * Both come from the arguments; Bundle.getInt gives 0 for a missing key. pageIndex is shown as
     * the page number and also chosen as the next pager item.
     */
    int pageIndex;
    int pageCount;
    /**
     * The option list of this object is changed in place by saveUserAnswer, so the student's picks
     * live on the exercise held here.
     */
    ExerciseEntity mExercise;
    ExerciseOptionsAdapter mAdapter;
    /**
     * Wraps question_title and is created in initView, so it exists before initValues loads HTML
     * into it.
     */
    WebViewImageHtmlParser webViewImageHtmlParser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mExercise = (ExerciseEntity) getArguments().getSerializable(
                    "EXERCISES");
            pageIndex = getArguments().getInt("INTENT_EXERCISES_INDEX");
            pageCount = getArguments().getInt("INTENT_EXERCISES_COUNT");
            initValues();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ctb_exercise_detail, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        question_type = (TextView) view.findViewById(R.id.question_type);
        page_index = (TextView) view.findViewById(R.id.page_index);
        page_count = (TextView) view.findViewById(R.id.page_count);
        question_title = (WebView) view.findViewById(R.id.question_title);

        webViewImageHtmlParser = new WebViewImageHtmlParser(question_title,getActivity());

        layout_options = (ListView) view.findViewById(R.id.layout_options);


    }

    /**
     * A non-numeric type or any other exception is logged, and the page keeps whatever was filled
     * in before the failure.
     */
    public void initValues() {
        try {
            if (mExercise != null) {
                page_index.setText("" + pageIndex);
                page_count.setText("/" + pageCount);
                int type = Integer.parseInt(mExercise.getType());
                question_type.setText(QuestionUtils.getQuestionType(type));
                // A colour value of 0 is fully transparent, so the layout behind the WebView shows
                // through.
                question_title.setBackgroundColor(0); // 设置背景色
                question_title.setAlpha(1.0f);
                String TestContent = "";
                List<QuestionOptionEntity> options = mExercise.getItemList();
                // With no option list nothing is loaded. Types other than 1, 2 and 3 get no HTML
                // either.
                if (options != null) {
                    TestEntity testEntity = changeDataModel(mExercise, options);
                    if (type == 2) {
                        TestContent = TestStringUtil.getMutableChoiceHtmlString(testEntity);
                        // The style hides the native checkbox and draws a label image from the app
                        // assets, which switches to the selected image when the box is checked.
                        webViewImageHtmlParser.loadHtml(TestContent,TestStringUtil.MUTABLECHOICE_JS,"<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='checkbox'].checkbox:checked + .checkbox {background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} </style>");

                        //多选功能
                        webViewImageHtmlParser.setOnMutableChoiceItemClickListener(new WebViewImageHtmlParser.OnMutableChoiceItemClickListener() {
                            @Override
                            public void OnMutableChoiceMustSelectPrompt(String TestId) {

                            }

                            // itemId may carry one leading comma. For example, ",12,15" is saved
                            // as "12,15"; only the first character is dropped.
                            @Override
                            public void OnMutableChoiceItemClickListener(String TestId, String itemId) {
                                //过滤第一个逗号,
                                String temp = itemId;
                                if (itemId.startsWith(","))
                                    temp = itemId.substring(1, itemId.length());
                                saveUserAnswer(TestId, temp);
                            }
                        });
                    } else if (type == 1 || type == 3) {

                        // TestContent is still empty here, so the result is just the single-choice
                        // HTML.
                        TestContent = TestContent + TestStringUtil.getSingleChoiceHtmlString(testEntity);

                        webViewImageHtmlParser.loadHtml(TestContent,"<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} </style>");
                        //用户选择完毕后，保存答案去下一页
                        webViewImageHtmlParser.setOnSingleChoiceItemClickListener(new WebViewImageHtmlParser.OnSingleChoiceItemClickListener() {
                            @Override
                            public void OnSingleChoiceItemClickListener(String TestId, String itemId) {
                                // The answer is stored before navigating. The move is posted to
                                // the UI thread so that the Handler created in goToNexPage uses
                                // the main looper and the pager is touched there.
                                saveUserAnswer(TestId, itemId);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToNexPage();
                                    }
                                });

                            }
                        });

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }
    }

    /**
     * Copies the exercise into the parser's model. The question id becomes text; for example,
     * questlibId 42 gives "42". Each option keeps its id, index, content and selected flag, so
     * options picked earlier render as checked. TestOptionEntity is an inner class, so it is
     * created through testEntity.
     */
    private TestEntity changeDataModel(ExerciseEntity mExercise, List<QuestionOptionEntity> options
    ) {
        TestEntity testEntity = new TestEntity();
        testEntity.Content = mExercise.getContent();
        testEntity.Id = mExercise.getQuestlibId() + "";
        ArrayList<TestEntity.TestOptionEntity> toeList = new ArrayList<TestEntity.TestOptionEntity>();
        for (int i = 0; i < options.size(); i++) {
            TestEntity.TestOptionEntity toe = testEntity.new TestOptionEntity();
            toe.Content = options.get(i).getItemContent();
            toe.Id = options.get(i).getQuestionitemId();
            toe.itemIndex = options.get(i).getItemIndex();
            toe.isChecked = options.get(i).isSelected();
            toeList.add(toe);
        }
        testEntity.testOptionEntityList = toeList;
        return testEntity;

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
     * questlibId must parse as a long, otherwise the exception is logged and nothing is saved. A
     * question that is already saved is updated rather than inserted again. The user id comes from
     * Remember, with a fallback string when none is stored.
     */
    private void saveUserAnswer(String questlibId, String questionitemIds) {
        try {
            ExerciseAnswer exeAnswer = new ExerciseAnswer();
            exeAnswer.setQuestlibId(Long.parseLong(questlibId));
            exeAnswer.setStudentAnswer(questionitemIds);
            exeAnswer.setType(mExercise.getType());
            exeAnswer.setUserId(Remember.getString("userId", "deafult"));
            exeAnswer.setPageIndex(pageIndex);
            ExerciseAnswerDao userDao = CtbDBManager.newSession()
                    .getExerciseAnswerDao();
            if (userDao.isSaved(exeAnswer.getQuestlibId()))
                userDao.update(exeAnswer);
            else
                userDao.insert(exeAnswer);



            // Only the options whose id is a whole id in the saved string are marked selected, so a
            // later render of mExercise shows them checked.
            List<QuestionOptionEntity> options = mExercise.getItemList();
            // This runs after the database write. If the option list is null, the exception is
            // logged, the stored answer stays, and the in-memory flags are left as they were.
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelected(StringUtils.containsId(questionitemIds, options.get(i).getQuestionitemId()));
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }
    }

    private void saveUserAnswer() {

    }

    /**
     * Runs after 500 ms and only while the fragment still has an activity, since the pager and
     * answer-sheet button are looked up through it.
     */
    private void goToNexPage() {
        // 跳到下一个
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    // 如果是最后一个，跳到交卷
                    if (pageIndex < pageCount) {
                        View view = getActivity().findViewById(R.id.viewpager);
                        if (view != null) {
                            ViewPager mViewPager = (ViewPager) view;
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(pageIndex > pageCount ? 0
                                        : pageIndex);
                            }
                        }

                    } else {
                        // performClick runs the button's click listener as if it had been tapped.
                        View view2 = getActivity().findViewById(
                                R.id.btn_right_answer_sheet);
                        if (view2 != null) {
                            view2.performClick();
                        }
                    }

                }
            }
        }, 500);
    }
}
