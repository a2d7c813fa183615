/*
 * Shows the read-only result of one homework exercise. It reads an ExerciseEntity from the
 * "EXERCISES" argument, inflates the detail layout into the LoadFrameLayout that onCreateView
 * created, and then fills that layout. initView must run before initValues, because initValues and
 * setQuestionAnswer write into the views that initView looks up. For types "4" and "5", initView
 * also hosts an ExerciseRightFragment as a child fragment. initValues renders the stem, the
 * answers by type through QuestionUtils, the analysis, knowledge-point tags that open a knowledge
 * detail screen, and a line of answer statistics.
 */
package com.talletia.homework.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.QuestionStuff;
import com.talletia.homework.ui.adapter.ExerciseOptionsAdapter;
import com.talletia.homework.ui.adapter.StudentVoiceRcordAdapter;
import com.talletia.wqbook.ui.view.TagLayout;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NumUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;

import java.util.List;

public class ObjectExerciseDetailFragment extends BaseFragment implements StudentVoiceRcordAdapter.OnRecyclerViewListener2 {
    LoadFrameLayout parentView;
    ExerciseEntity mExercise;
    ExerciseOptionsAdapter mAdapter;
    TextView question_type;
    WebView question_title;
    /**
     * Each of the title, statistics and analysis web views gets its own parser, created in
     * initView, and all HTML for those views goes through these parsers.
     */
    WebViewImageHtmlParser question_title_parser;
    WebViewImageHtmlParser question_count_info_parser;
    TextView answer_student_txt;
    WebView answer_student;
    WebView answer_right;
    WebView question_count_info;//答题统计
    WebView analyze;
    WebViewImageHtmlParser analyzeParser;
    LinearLayout layout_options;
    TagLayout knowledge_container;
    LinearLayout lv_answer;
    LinearLayout ly_subjective_answer;
    TextView objective_answer;
    private static final String TAG = LogUtils.makeLogTag(ObjectExerciseDetailFragment.class);
    private List<String> mVoicePathList;
    private StudentVoiceRcordAdapter mVoiceAdapter;
    private View contentView;
    public ObjectExerciseDetailFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // The argument must hold a Serializable ExerciseEntity, because initView below reads
            // its type straight away.
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
        }
        // The content is inflated with no parent and then added to parentView. parentView is set
        // in onCreateView, which the fragment lifecycle runs before onActivityCreated.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.exercise_object_detail, null);
        // initView has to come before initValues, which writes into the views it binds.
        initView(contentView, mExercise.getType());
        parentView.addView(contentView);

        initValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_exercise_object_detail, null);
        // parentView is kept so that onActivityCreated can add the inflated exercise content into
        // it later.
        parentView = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        return view;
    }

    /**
     * 初始化视图控件
     */
    public void initView(View view, String exexciseType) {
        lv_answer = (LinearLayout) view.findViewById(R.id.lv_answer);
        question_type = (TextView) view.findViewById(R.id.question_type);
        question_title = (WebView) view.findViewById(R.id.question_title);
        answer_right = (WebView) view.findViewById(R.id.answer_right);
        question_count_info = (WebView) view.findViewById(R.id.question_count_info);//答题统计
        analyze = (WebView) view.findViewById(R.id.analyze);
        knowledge_container = (TagLayout) view.findViewById(R.id.layout_knowledge_container);
        ly_subjective_answer = (LinearLayout) view.findViewById(R.id.ly_subjective_answer);
        question_title_parser = new WebViewImageHtmlParser(question_title, getActivity());
        analyzeParser = new WebViewImageHtmlParser(analyze, getActivity());
        question_count_info_parser = new WebViewImageHtmlParser(question_count_info, getActivity());
        objective_answer = (TextView) view.findViewById(R.id.objective_answer);
        // Types "4" and "5" hand the correct-answer area to a child ExerciseRightFragment. All
        // other types bind the student-answer views and the option layout instead.
        if (exexciseType.equals("4") || exexciseType.equals("5")) {
            // The code first looks for a child already held under the container id, for example
            // one restored after recreation. A new fragment is added only when none is found, so
            // two never stack.
            exerciseRightFragment = (ExerciseRightFragment) getChildFragmentManager().findFragmentById(R.id.fillRightfragment);
            if (exerciseRightFragment == null) {
            exerciseRightFragment = new ExerciseRightFragment();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Bundle b = new Bundle();
            // The test, type, user and questlib ids are passed as strings only when questlibId is
            // not "0". When it is "0", the child receives an empty bundle.
            if (!(mExercise.getQuestlibId() + "").equalsIgnoreCase("0")) {
                b.putString("testId", mExercise.getTestId()+"");
                b.putString("EXERCISE_TYPE", mExercise.getType()+"");
                b.putString("userId",mExercise.getUserId()+ "");
                b.putString("questlibId", mExercise.getQuestlibId()+"");
            }
            exerciseRightFragment.setArguments(b);
            ft.add(R.id.fillRightfragment, exerciseRightFragment);
            ft.commit();
            }
        } else {
            answer_student = (WebView) view.findViewById(R.id.answer_student);
            answer_student_txt = (TextView) view.findViewById(R.id.answer_student_txt);
            layout_options = (LinearLayout) view.findViewById(R.id.layout_options);
            // Colour 0 is fully transparent, so the layout background shows behind the HTML. Alpha
            // 1 keeps the view itself fully visible.
            answer_student.setBackgroundColor(0);
            answer_student.setAlpha(1);
        }
        // The same transparent background and full alpha are applied to the web views that every
        // type has.
        question_title.setBackgroundColor(0);
        question_title.setAlpha(1);
        answer_right.setBackgroundColor(0);
        answer_right.setAlpha(1);
        question_count_info.setBackgroundColor(0);
        question_count_info.setAlpha(1);
        analyze.setBackgroundColor(0);
        analyze.setAlpha(1);
    }

    /**
     * This field is set only for types "4" and "5" and stays null for every other type.
     */
    private ExerciseRightFragment exerciseRightFragment;


    private void initVoiceRecyclerView() {

    }


    /**
     * 初始化数据
     */
    public void initValues() {
        // Any exception below, such as an unparsable right rate, is logged, and the remaining
        // steps are skipped. Views filled before the failure keep their content.
        try {
            if (mExercise != null) {
                String type = mExercise.getType();
                question_type.setText(QuestionUtils.getQuestionType(type));

                // The stem is loaded once with plain content. It is loaded again below, with the
                // options appended for types "1" and "2".
                question_title_parser.loadHtml(mExercise.getContent());
                // 题干选项赋值
                StringBuilder titlebBuild = new StringBuilder();
                titlebBuild.append(mExercise.getContent());
                List<QuestionOptionEntity> options = mExercise.getItems();
                // Only types "1" and "2" append their options. For every other type the second
                // load repeats the bare content.
                if (options != null && (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2"))) {
                    for (QuestionOptionEntity option : options) {
                        // itemIndex counts from 1, so index 1 gives 'A' and index 3 gives 'C'.
                        // Each option then becomes a new HTML line such as "C. " followed by its
                        // content.
                        char labelPos = (char) ('A' + option.getItemIndex() - 1);
                        String optionContent = "<br/>" + labelPos + ". " + option.getItemContent();
                        titlebBuild.append(optionContent);
                    }
                }
                question_title_parser.loadHtml(titlebBuild.toString());
                // The answers are filled right after the stem. setQuestionAnswer catches its own
                // exceptions, so a failure there does not stop the analysis or statistics.
                setQuestionAnswer(mExercise);

                // 详情解答
                analyzeParser.loadHtml(mExercise.getDetailAnalysis());
                // The knowledge names and ids arrive as comma-separated strings and are split into
                // matching pairs by showKnowledgePoints.
                showKnowledgePoints(mExercise.getKnowledge(), mExercise.getKnowledgeIds());
                //答题统计
                QuestionStuff questionStuff = mExercise.getQuestionStuff();
                if (questionStuff != null) {
                    // The right rate arrives as a string. A null or non-numeric value throws here
                    // and ends initValues through the catch below.
                    Double rate = Double.parseDouble(questionStuff.getRightRate()); //客观题返回的是正确率，计算百分比使用
                    if (type.equals("1") || type.equals("2")) {//单选、多选
                        String answer;
                        // With no choice string, the two-argument template shows the total and the
                        // percentage. Otherwise the choice is passed as a third format argument.
                        if (TextUtils.isEmpty(questionStuff.getChoice())) {
                            answer = String.format(getString(R.string.question_count_info_no_choice), questionStuff.getAnswerTotal(),
                                    NumUtils.toPercentage(rate, 2));
                        } else {
                            answer = String.format(getString(R.string.question_count_info_choice), questionStuff.getAnswerTotal(),
                                    NumUtils.toPercentage(rate, 2), questionStuff.getChoice());
                        }
                        // The formatted text is wrapped by StringUtils.getHtmlText with "4" and
                        // colour #414141 before it is loaded. The other-type branch below does the
                        // same.
                        answer = StringUtils.getHtmlText(answer, "4", "#414141");
                        question_count_info_parser.loadHtml(answer);
                    } else { //其他类型
                        String answer;
                        answer = String.format(getString(R.string.question_count_info), questionStuff.getAnswerTotal(),
                                NumUtils.toPercentage(rate, 2));
                        answer = StringUtils.getHtmlText(answer, "4", "#414141");
                        question_count_info_parser.loadHtml(answer);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }
    }


    /**
     * 设置题型答案
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {
        // Exceptions here are only printed, so initValues carries on with the analysis and the
        // statistics.
        try {
            String type = mExercise.getType();
            // Types "1" to "3" show the single objective_answer text. Every other type shows the
            // subjective block instead.
            if (type.equals("1") || type.equals("2")||type.equals("3")) {
                ly_subjective_answer.setVisibility(View.GONE);
                objective_answer.setVisibility(View.VISIBLE);
            } else {
                ly_subjective_answer.setVisibility(View.VISIBLE);
                objective_answer.setVisibility(View.GONE);
            }
            String answerId = mExercise.getAnswer();
            // The type string is mapped to an index. Type "5" becomes 3 and goes to showQaAnswer,
            // while "4", "7" and "8" become 4 to 6 and share showFillAnswer. Any other type stays
            // -1 and shows no answer.
            int switchIndex = -1;
            switch (type) {
                case "1":
                    switchIndex = 0;
                    break;
                case "2":
                    switchIndex = 1;
                    break;
                case "3":
                    switchIndex = 2;
                    break;
                case "5":
                    switchIndex = 3;
                    break;
                case "4":
                    switchIndex = 4;
                    break;
                case "7":
                    switchIndex = 5;
                    break;
                case "8":
                    switchIndex = 6;
                    break;
                default:
                    break;
            }
            switch (switchIndex) {
                // The choice and true/false helpers all receive the answer list container, the
                // objective text view, the options, the correct answer and the student's answer.
                case 0://单选题
                    QuestionUtils.showSingleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;
                case 1://多选题
                    QuestionUtils.showMultipleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;
                case 2://判断题
                    QuestionUtils.showTfAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;
                case 3://答案、答题情况
                    QuestionUtils.showQaAnswer(answer_right, mExercise.getItems(), getActivity());
                    //学生答案
                    QuestionUtils.showStudentAnswer(getActivity(), answer_student, mExercise.getStudentAnswer());
                    break;
                case 4://填空题
                case 5://阅读理解
                case 6://完形填空
                    //正确答案
                    QuestionUtils.showFillAnswer(getActivity(), answer_right, mExercise.getItems());
                    //学生答案
                    QuestionUtils.showStudentAnswer(getActivity(), answer_student, mExercise.getStudentAnswer());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 知识点
     */
    private void showKnowledgePoints(String knowledgeName, String knowledgeId) {
        // A null or empty id string adds no tags at all.
        if (!TextUtils.isEmpty(knowledgeId)) {
            // A leading comma is dropped before splitting. For example, ",12,34" becomes "12,34"
            // and splits into "12" and "34".
            if (knowledgeId.startsWith(",")) {
                knowledgeId = knowledgeId.substring(1, knowledgeId.length());
            }
            // Names and ids are paired by position, and the loop stops at the shorter array. Three
            // names with two ids therefore give two tags.
            String[] knowledges = knowledgeName.split(",");
            String[] knowledgeIds = knowledgeId.split(",");
            for (int i = 0; i < knowledges.length && i < knowledgeIds.length; i++) {
                View view = View.inflate(getActivity(), R.layout.knowledge_point, null);
                TextView point = (TextView) view.findViewById(R.id.text);
                point.setText(knowledges[i]);
                // The id is copied into a final local so that each tag's click listener opens its
                // own point.
                final String id1 = knowledgeIds[i];
                point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToKMPStudentKnowledgeDetailActivity(id1);
                    }
                });
                // Tags are appended to the container, and nothing here clears it first.
                knowledge_container.addView(view);
            }
        }
    }


    /**
     * 跳转到知识图谱知识点详情
     */
    private void goToKMPStudentKnowledgeDetailActivity(String knowledgeId) {
        Intent intent = new Intent();
        // The intent action is chosen by the running application's class name, and the point id
        // travels as the "pointId" extra.
        if (getActivity().getApplicationInfo().className.equals("com.talletia.iwork.IWorkApplication")) {
            intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        } else if (getActivity().getApplicationInfo().className.equals("com.talletia.iwork.student.ISWorkApplication")) {
            intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        }
        intent.putExtra("pointId", knowledgeId);
        startActivity(intent);
    }


    @Override
    public void onItemPlayClick(int position, View v) {

    }

    @Override
    public void onItemDeleteClick(int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(int position) {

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
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
