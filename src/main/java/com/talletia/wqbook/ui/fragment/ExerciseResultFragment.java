/*
 * Shows an answered exercise as read-only: the question, its options, the correct and student
 * answers, and statistics on how others answered. onCreateView binds the views through initView,
 * and onActivityCreated then reads the exercise, page index and count from the arguments and runs
 * initValues. initValues fills the header, builds disabled option views in addOptionView, shows
 * the answers in setQuestionAnswer and shows the analysis and knowledge points only on a wrong
 * answer. It then formats the QuestionStuff numbers into question_count_info. addOptionView and
 * setQuestionAnswer catch their own exceptions, so a failure in either does not stop the later
 * steps.
 */
package com.talletia.wqbook.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NumUtils;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.entity.ExerciseEntity;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.api.entity.QuestionStuff;
import com.talletia.wqbook.ui.adapter.ExerciseOptionsAdapter;
import com.talletia.wqbook.ui.view.TagLayout;
import com.talletia.wqbook.utils.QuestionUtils;

import java.util.List;

public class ExerciseResultFragment extends Fragment {

    private final static String TAG = LogUtils
            .makeLogTag(ExerciseResultFragment.class);
    /**
     * Bound in initView; question_title is a TextView here, filled with rich text that may contain
     * images.
     */
    TextView question_type;
    TextView page_index;
    TextView page_count;
    TextView question_title;
    TextView analyze;
    TextView question_count_info;

    TextView objective_answer;
    private LinearLayout ly_analyze_knowledge;

    LinearLayout layout_options;


    LinearLayout lv_answer;
    LinearLayout ly_subjective_answer;

    TagLayout knowledge_container;

    int pageIndex;
    int pageCount;
    private boolean init = false;
    ExerciseEntity mExercise;
    ExerciseOptionsAdapter mAdapter;

    private ImageView img_answer;
    private LinearLayout ly_answer;
    private TextView tv_answer_right;
    private TextView tv_answer_student;
    /**
     * answer_right and answer_student are filled for QA questions in setQuestionAnswer.
     */
    TextView answer_right;
    TextView answer_student;
    TextView answer_student_txt;
    private TextView tv_analyze;
    private TextView tv_knowledge;
    /**
     * rg_options holds radio buttons for every type except "2"; ll_multiChoiceItem_container holds
     * checkboxes for type "2". Only one of them is visible at a time.
     */
    private RadioGroup rg_options; //单选
    private LinearLayout ll_multiChoiceItem_container; //多选


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the views bound by initView exist before initValues uses
        // them. Without arguments the page stays empty.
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
        View view = inflater.inflate(R.layout.ctb_exercise_result, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        lv_answer = (LinearLayout) view.findViewById(R.id.lv_answer);
        question_type = (TextView) view.findViewById(R.id.question_type);
        page_index = (TextView) view.findViewById(R.id.page_index);
        page_count = (TextView) view.findViewById(R.id.page_count);
        question_title = (TextView) view.findViewById(R.id.question_title);
        rg_options = (RadioGroup) view.findViewById(R.id.rg_options);
        objective_answer = (TextView) view.findViewById(R.id.objective_answer);
        tv_answer_right = (TextView) view.findViewById(R.id.tv_answer_right);
        tv_answer_student = (TextView) view.findViewById(R.id.tv_answer_student);
        question_count_info = (TextView) view.findViewById(R.id.question_count_info);
        tv_analyze = (TextView)view.findViewById(R.id.tv_analyze);
        tv_knowledge = (TextView)view.findViewById(R.id.tv_knowledge);
        ll_multiChoiceItem_container = (LinearLayout) view.findViewById(R.id.ll_multiChoiceItem_container);

        knowledge_container = (TagLayout) view.findViewById(R.id.layout_knowledge_container);
        ly_subjective_answer = (LinearLayout) view.findViewById(R.id.ly_subjective_answer);
        answer_right = (TextView) view.findViewById(R.id.answer_right);
        answer_student = (TextView) view.findViewById(R.id.answer_student);

        ly_analyze_knowledge = (LinearLayout) view.findViewById(R.id.ly_analyze_knowledge);
        // On first creation mExercise is not yet set here, so this block only runs when the view
        // is rebuilt for an instance that already holds an exercise. initValues sets the same page
        // texts anyway.
        if (mExercise != null) {
            page_index.setText("" + pageIndex);
            page_count.setText("/" + pageCount);
            int type = Integer.parseInt(mExercise.getType());

            // answer_student_txt is bound only for types other than 4 and 5 and stays null for
            // those.
            if (type != 4 && type != 5) {
                answer_student = (TextView) view.findViewById(R.id.answer_student);
                answer_student_txt = (TextView) view.findViewById(R.id.answer_student_txt);
            }

        }

    }

    /**
     * A non-numeric type, a null or non-numeric right rate, or an exception from
     * showKnowledgePoints ends the method early; the error is logged and the views keep what was
     * already set.
     */
    public void initValues() {
        try {
            if (mExercise != null) {
                page_index.setText("" + pageIndex);
                page_count.setText("/" + pageCount);
                int type = Integer.parseInt(mExercise.getType());
                question_type.setText(QuestionUtils.getQuestionType(type));

                if (!TextUtils.isEmpty(mExercise.getContent())) {
                    // An empty content string leaves the title as the layout defines it.
                    RichTextUtils.adjustRichTextImg(mExercise.getContent(), question_title, 1,getActivity());
                }


                // Options are rebuilt before the answers are shown. setQuestionAnswer writes to
                // other views, so the order only matters if one of them fails.
                addOptionView(mExercise);

                //标准答案、学生答案
                setQuestionAnswer(mExercise);

                //知识点
                String answer = mExercise.getAnswer();
                String studentAnswer = mExercise.getStudentAnswer();
                // The correct and student answers are compared as exact strings, and a match hides
                // the analysis and knowledge points. A null correct answer counts as a mismatch.
                if (answer != null && answer.equals(studentAnswer)) {
                    //隐藏
                    ly_analyze_knowledge.setVisibility(View.GONE);
                } else {
                    Log.e("Mine","mExercise.getDetailAnalysis==>"+mExercise.getDetailAnalysis());
                    // The analysis is set only when it is non-empty; the knowledge names are
                    // filled either way.
                    if (!TextUtils.isEmpty(mExercise.getDetailAnalysis())){
                        RichTextUtils.adjustRichTextImg(mExercise.getDetailAnalysis(),tv_analyze,1,getActivity());
                    }
                    //显示知识点
                    showKnowledgePoints(mExercise.getKnowledge(), mExercise.getKnowledgeIds());

                }


                // With no statistics object, question_count_info is left untouched.
                QuestionStuff questionStuff = mExercise.getQuestionStuff();

                if (questionStuff != null) {
                    // Double.parseDouble throws on null or non-numeric text. That skips all the
                    // statistics, because the catch is around the whole method.
                    Double rate = Double.parseDouble(questionStuff.getRightRate());
                    // Types 1 and 2 use a three-value template: answer total, right rate and
                    // choice. Every other type uses a two-value template without the choice.
                    if (type == 1 || type == 2) {

                        String answer1 = questionStuff.getAnswerTotal();
                        // Each value is wrapped by StringUtils.getHtmlText before being put into
                        // the template, so the result is rendered as rich text.
                        String answerTotal = StringUtils.getHtmlText(answer1, "4", "#EDB818");
                        String percentage = NumUtils.toPercentage(rate, 2);
                        String toPercentage = StringUtils.getHtmlText(percentage, "4", "#EDB818");
                        String choice = questionStuff.getChoice();
                        String choice1 = StringUtils.getHtmlText(choice, "4", "#EDB818");

                        String strTxt = String.format(getString(R.string.question_count_info_choice), answerTotal, toPercentage, choice1);
                        // The trimming below assumes the formatted text has three parts split by
                        // commas, in the order answer total, rate, choice. It tests the raw
                        // values, not the wrapped ones. For the text "A,B,C": only choice set
                        // gives "C"; only total gives "A"; only rate gives "B"; total and rate
                        // give "A,B"; choice and rate give "B,C"; choice and total give "A,C".
                        // With all three set or all empty, the full text is kept.
                        String staticResult = strTxt;

                        //以,截取
                        if (!TextUtils.isEmpty(choice)&&TextUtils.isEmpty(answer1)&& TextUtils.isEmpty(percentage))
                        {
                            staticResult = strTxt.substring(strTxt.lastIndexOf(",") + 1, strTxt.length());
                        }else if (TextUtils.isEmpty(choice) && !TextUtils.isEmpty(answer1)&& TextUtils.isEmpty(percentage)) {
                            staticResult = strTxt.substring(0, strTxt.indexOf(","));
                        } else if (TextUtils.isEmpty(choice) && TextUtils.isEmpty(answer1) && !TextUtils.isEmpty(percentage)) {
                            staticResult = strTxt.substring(strTxt.indexOf(",") + 1, strTxt.lastIndexOf(","));
                        } else if (TextUtils.isEmpty(choice) && !TextUtils.isEmpty(answer1) && !TextUtils.isEmpty(percentage)) {
                            staticResult = strTxt.substring(0, strTxt.lastIndexOf(","));
                        } else if (!TextUtils.isEmpty(choice) && TextUtils.isEmpty(answer1)&& !TextUtils.isEmpty(percentage)) {
                            staticResult = strTxt.substring(strTxt.indexOf(",") + 1, strTxt.length());
                        }else if (!TextUtils.isEmpty(choice)&&!TextUtils.isEmpty(answer1)&& TextUtils.isEmpty(percentage)) {
                            //去掉第二个元素
                            String strOne = strTxt.substring(0,strTxt.indexOf(","));
                            // strTwo starts at the last comma, so the comma between the first and
                            // third parts is kept.
                            String strTwo = strTxt.substring(strTxt.lastIndexOf(","), strTxt.length());
                             staticResult =strOne+strTwo;
                        }
                          RichTextUtils.adjustRichTextImg(staticResult,question_count_info,1,getActivity());
                    } else {
                        // Other types show the answer total and the rate only, with no trimming.
                        String answerTotal = questionStuff.getAnswerTotal();
                        String answer2 = StringUtils.getHtmlText(answerTotal, "4", "#EDB818");
                        String percentage = NumUtils.toPercentage(rate, 2);
                        String toPercentage = StringUtils.getHtmlText(percentage, "4", "#EDB818");

                        String strTxt = String.format(getString(R.string.question_count_info), answer2, toPercentage);
                        RichTextUtils.adjustRichTextImg(strTxt, question_count_info, 1, getActivity());
                    }

                }


            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }
    }

    /**
     * Both containers are cleared first, so a repeat call does not duplicate options. Each option
     * view is disabled, so the page only displays. A null or empty item list leaves both
     * containers as they were.
     */
    private void addOptionView(ExerciseEntity exercise) {
        if (exercise != null) {
            try {
                String type = exercise.getType();

                List<QuestionOptionEntity> options = exercise.getItems();
                if (options != null && options.size() > 0) {
                    rg_options.removeAllViews();
                    ll_multiChoiceItem_container.removeAllViews();
                    String answer = exercise.getAnswer();
                    for (QuestionOptionEntity qe : options) {

                        View view;
                        if ("2".equals(type)) {
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.work_multi_checkbox_item,
                                    null);
                            rg_options.setVisibility(View.GONE);
                            ll_multiChoiceItem_container.setVisibility(View.VISIBLE);
                        } else {
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.work_judge_item,
                                    null);
                            rg_options.setVisibility(View.VISIBLE);
                            ll_multiChoiceItem_container.setVisibility(View.GONE);
                        }


                        if ("2".equals(type)) {
                            final CheckBox checkBox = (CheckBox) view;

                            // A letter such as "B" becomes the prefix "B. ", and an empty letter
                            // gives no prefix. "<image" tags are rewritten to "<img" before
                            // rendering. A null item content throws; the catch below then stops
                            // building the remaining options.
                            String letter = TextUtils.isEmpty(qe.getLetter()) ? "" : qe.getLetter() + ". ";
                            String itemContent = letter+ qe.getItemContent().replace("<image", "<img");

                            Log.e("mine","itemContent==>"+itemContent);
                            if (!TextUtils.isEmpty(itemContent)){
                                RichTextUtils.adjustRichTextImg(itemContent, checkBox, 2,getActivity());
                            }
                            ll_multiChoiceItem_container.addView(view);


                            checkBox.setEnabled(false);

                            // A transparent button drawable hides the checkbox mark, so only the
                            // rich-text label shows.
                            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

                            final String curQuestionId = qe.getQuestionitemId();

                            Log.e("TAG","addView ===checkBox");

                        }else {
                            //单选显示逻辑
                            final RadioButton btnRadio = (RadioButton) view;
                            String letter = TextUtils.isEmpty(qe.getLetter()) ? "" : qe.getLetter() + ". ";
                            String itemContent = letter+qe.getItemContent().replace("<image", "<img");

                            Log.e("mine","itemContent==>"+itemContent);
                            if (!TextUtils.isEmpty(itemContent)){
                                RichTextUtils.adjustRichTextImg(itemContent, btnRadio, 2,getActivity());
                            }
                            rg_options.addView(view);
                            // Clears the compound drawables that adjustRichTextImg may have left
                            // on the radio button.
                            btnRadio.setCompoundDrawables(null,null,null,null);

                            btnRadio.setEnabled(false);

                            final String curQuestionId = qe.getQuestionitemId();
                            Log.e("TAG","addView ===btnRadio");

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Types 1, 2 and 3 show objective_answer and hide the subjective block; any other type does
     * the reverse. The switch then hands the views to the QuestionUtils helper for the type
     * constant. A type that matches no case gets only the visibility change. Exceptions are
     * printed and do not reach initValues.
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {
        try {
            int     type = Integer.parseInt(mExercise.getType());
            String studentAnswerData = mExercise.getStudentAnswer();
            List<QuestionOptionEntity> list = mExercise.getItems();
            String answerId = mExercise.getAnswer();
            if (type == 1 || type == 2
                    || type == 3) {

                ly_subjective_answer.setVisibility(View.GONE);
                objective_answer.setVisibility(View.VISIBLE);
            } else {
                ly_subjective_answer.setVisibility(View.VISIBLE);
                objective_answer.setVisibility(View.GONE);
            }
            switch (type) {
                case QuestionUtils.SINGLE_CHOICE:
                    QuestionUtils.showSingleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;
                case QuestionUtils.MULTIPLE_CHOICE:
                    QuestionUtils.showMultipleChoiceAnswer(getActivity(), lv_answer, objective_answer,
                            mExercise.getItems(), answerId, mExercise.getStudentAnswer());
                    break;
                case QuestionUtils.TRUE_OR_FALSE:
                    QuestionUtils.showTfAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;
                case QuestionUtils.FILL:
                case QuestionUtils.CLOZE:
                case QuestionUtils.READ:
                    QuestionUtils.showFillStudentAnswer(getActivity(), ly_answer, img_answer, tv_answer_right,
                            tv_answer_student, studentAnswerData,list);

                    break;
                case QuestionUtils.QA:
                    // For QA questions the correct answer comes from the item list and the
                    // student's answer is shown as stored on the exercise.
                    QuestionUtils.showQaAnswer(getActivity(), answer_right, mExercise.getItems());

                     QuestionUtils.showStudentAnswer(getActivity(), answer_student, mExercise.getStudentAnswer());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     *过滤掉第一个逗号
     * @param knowledgeName
     * @param knowledgeId
     */
    private void showKnowledgePoints(String knowledgeName, final String knowledgeId) {
         // Nothing is shown when the id string is empty. The ids are split, but only the names are
         // displayed, joined with " 、". For example, "Fractions,Decimals" shows "Fractions
         // 、Decimals". A null name string throws, which initValues catches.
         if (!TextUtils.isEmpty(knowledgeId)) {

                //过滤第一个逗号
                String temp1 = knowledgeId;
                if (knowledgeId.startsWith(","))
                    temp1 = knowledgeId.substring(1, knowledgeId.length());

                final String[] ids = temp1.split(",");
                 String[] name = knowledgeName.split(",");
            StringBuilder showKnow = new StringBuilder();
            for (int i = 0; i <name.length; i++) {

                showKnow.append(name[i]);

                if (i!=name.length-1)
                    showKnow.append(" 、");

                // The text is reset on each pass, so the view ends up holding the full joined list
                // after the last name.
                tv_knowledge.setText(showKnow.toString());

            }
        }

    }


    /**
     * Starts the knowledge-point screen through an implicit intent action with the id under
     * "pointId". startActivity throws ActivityNotFoundException if nothing on the device handles
     * that action.
     */
    private void goToKMPStudentKnowledgeDetailActivity(String knowledgeId) {

        Intent intent = new Intent();
        intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        intent.putExtra("pointId", knowledgeId);
        startActivity(intent);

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
}
