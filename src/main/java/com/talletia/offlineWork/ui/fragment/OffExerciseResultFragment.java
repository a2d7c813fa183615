/*
 * Shows the outcome of one offline exercise question: its place in the set, the question text with
 * lettered options, the correct and student answers, the analysis, tappable knowledge-point tags
 * and answer statistics. onCreateView inflates the layout, and initView binds every view and HTML
 * parser. onActivityCreated, which the framework calls after onCreateView, then reads the exercise
 * and its index and count from the arguments and fills those views through initValues. Question
 * type codes held as strings decide both the title layout and which QuestionUtils helper
 * setQuestionAnswer calls. Knowledge tags open a detail screen through an implicit intent unless
 * the host activity is the offline result screen.
 */
package com.talletia.offlineWork.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.talletia.homework.base.BaseFragment;
import com.talletia.wqbook.ui.view.TagLayout;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.NumUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;

import java.util.List;

/**
 * @desc 离线练习结果每道题的答案展示Fragment
 */

public class OffExerciseResultFragment  extends BaseFragment {

    /**
     * Views bound in initView; initValues writes into them, so it must not run before
     * onCreateView.
     */
    LinearLayout lv_answer;
    TextView question_type;
    TextView page_index;
    TextView page_count;
    WebView question_title;
    LinearLayout layout_options;
    TextView objective_answer;
    LinearLayout ly_subjective_answer;
    TagLayout knowledge_container;
    WebView answer_right;
    WebView answer_student;
    WebView question_count_info;
    WebView analyze;

    /**
     * Each parser is tied to one WebView in initView and loads HTML into it.
     */
    WebViewImageHtmlParser question_title_parser;
    WebViewImageHtmlParser question_count_info_parser;
    WebViewImageHtmlParser analyzeParser;

    /**
     * Read from the arguments in onActivityCreated; when there are no arguments these keep their
     * defaults.
     */
    ExerciseEntity mExercise;
    int pageIndex;
    int pageCount;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments initValues is not called and the views stay as inflated.
        if(getArguments() != null){
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
            pageIndex = getArguments().getInt("INTENT_EXERCISES_INDEX");
            pageCount = getArguments().getInt("INTENT_EXERCISES_COUNT");
            initValues();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.off_practice_exercise_result, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        lv_answer = (LinearLayout) view.findViewById(R.id.lv_answer);
        question_type = (TextView) view.findViewById(R.id.question_type);
        page_index = (TextView) view.findViewById(R.id.page_index);
        page_count = (TextView) view.findViewById(R.id.page_count);
        question_title = (WebView) view.findViewById(R.id.question_title);
        layout_options = (LinearLayout) view.findViewById(R.id.layout_options);
        objective_answer = (TextView) view.findViewById(R.id.objective_answer);
        answer_right = (WebView) view.findViewById(R.id.answer_right);
        answer_student = (WebView) view.findViewById(R.id.answer_student);
        question_count_info = (WebView) view.findViewById(R.id.question_count_info);
        analyze = (WebView) view.findViewById(R.id.analyze);
        knowledge_container = (TagLayout) view.findViewById(R.id.layout_knowledge_container);
        ly_subjective_answer = (LinearLayout)view.findViewById(R.id.ly_subjective_answer);

        question_title_parser = new WebViewImageHtmlParser(question_title, getActivity());
        analyzeParser = new WebViewImageHtmlParser(analyze, getActivity());

        question_count_info_parser = new WebViewImageHtmlParser(question_count_info, getActivity());
        // A color value of 0 is fully transparent, so the layout background shows behind the page;
        // alpha 1 keeps the view itself fully opaque. The same pair is applied to each WebView
        // below.
        question_title.setBackgroundColor(0); // 通过代码设置
        question_title.setAlpha(1);
        answer_student.setBackgroundColor(0); // 通过代码设置
        answer_student.setAlpha(1);
        answer_right.setBackgroundColor(0); // 通过代码设置
        answer_right.setAlpha(1);
        question_count_info.setBackgroundColor(0); // 通过代码设置
        question_count_info.setAlpha(1);
        analyze.setBackgroundColor(0); // 通过代码设置
        analyze.setAlpha(1);
    }


    /**
     * Everything sits in one try. Any exception, such as a null type or a non-numeric right rate,
     * is logged and stops filling the remaining views.
     */
    public void initValues() {
        try{
            // A null exercise leaves every view untouched.
            if(mExercise != null){
                //页码
                page_index.setText(pageIndex + "");
                // Shown as the index followed by "/count", e.g. 3 and "/10".
                page_count.setText("/" + pageCount);
                String type = mExercise.getType();
                question_type.setText(QuestionUtils.getQuestionType(type));
                // 题目
                StringBuilder titlebBuild = new StringBuilder();
                titlebBuild.append(mExercise.getContent());
                List<QuestionOptionEntity> options = mExercise.getItems();
                //单选或多选则在试题后面加上选项
                if(options != null && (type.equals("1") || type.equals("2"))){
                    for(QuestionOptionEntity option : options){
                        // Converts the 1-based item index to a letter: 1 gives 'A', 3 gives 'C'.
                        char labelPos = (char) ('A' + option.getItemIndex() - 1);
                        // Each option goes on its own line, e.g. "<br/>B. " followed by the
                        // option's HTML.
                        String optionContent = "<br/>" + labelPos + ". " + option.getItemContent();
                        titlebBuild.append(optionContent);
                    }
                }
                question_title_parser.loadHtml(titlebBuild.toString());

                // 答案
                setQuestionAnswer(mExercise);

                // 解析
                analyzeParser.loadHtml(mExercise.getDetailAnalysis());
                //knowledge_container
                showKnowledgePoints(mExercise.getKnowledge(), mExercise.getKnowledgeIds());
                //这道题答题情况
                QuestionStuff questionStuff = mExercise.getQuestionStuff();
                // Statistics appear only when the exercise carries them.
                if (questionStuff != null) {
                    // The rate string is parsed as a number, e.g. "73.0" becomes 73.0, then passed
                    // to NumUtils.toPercentage with 2.
                    Double rate = Double.parseDouble(questionStuff.getRightRate());//如73.0
                    // Codes 1 and 2 use a format that can also show the choice text; every other
                    // type uses a two-value format with the total and the rate.
                    if ("1".equals(type) || "2".equals(type)){
                        //单选和多选
                        String choice = "";
                        // An empty choice calls the format with two values instead of three.
                        if(TextUtils.isEmpty(questionStuff.getChoice())){
                            choice = String.format(getString(R.string.question_count_info_no_choice), questionStuff.getAnswerTotal(), NumUtils.toPercentage(rate,2));
                        }else{
                            choice = String.format(getString(R.string.question_count_info_choice), questionStuff.getAnswerTotal(), NumUtils.toPercentage(rate,2), questionStuff.getChoice());
                        }
                        // The formatted text is wrapped as HTML with the given size and color
                        // before it is loaded into the WebView.
                        choice = StringUtils.getHtmlText(choice, "4", "#414141");
                        question_count_info_parser.loadHtml(choice);
                    }else{
                        //其他
                        String answerTotal = StringUtils.getHtmlText(String.format(getString(R.string.question_count_info), questionStuff.getAnswerTotal(), NumUtils.toPercentage(rate,2)), "4", "#414141");
                        question_count_info_parser.loadHtml(answerTotal);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has its own try, so a failure here is printed and initValues still goes on to the analysis,
     * knowledge points and statistics. Codes 1 to 3 use the objective answer layout, and every
     * other code switches to the subjective layout.
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {

        try{
            String type = mExercise.getType();
            if (type.equals("1") || type.equals("2") || type.equals("3")) {
                ly_subjective_answer.setVisibility(View.GONE);
                objective_answer.setVisibility(View.VISIBLE);
            }else {
                ly_subjective_answer.setVisibility(View.VISIBLE);
                objective_answer.setVisibility(View.GONE);
            }

            String answerId = mExercise.getAnswer();

            // A code with no case here, such as 6, only gets the layout switch above and no answer
            // content.
            switch (type) {
                case "1":
                    QuestionUtils.showSingleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),answerId,mExercise.getStudentAnswer());
                    break;
                case "2":
                    QuestionUtils.showMultipleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),answerId,mExercise.getStudentAnswer());
                    break;
                case "3":
                    QuestionUtils.showTfAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),answerId,mExercise.getStudentAnswer());
                    break;
                case "5":
                    // Code 5 shows the right answer from the items through showQaAnswer, while
                    // codes 4, 7 and 8 share showFillAnswer; both then show the student's answer
                    // in the second WebView.
                    QuestionUtils.showQaAnswer(answer_right,mExercise.getItems(),getActivity());
                    QuestionUtils.showStudentAnswer(getActivity(), answer_student, mExercise.getStudentAnswer());
                    break;
                case "4":
                case "7":
                case "8":
                    QuestionUtils.showFillAnswer(getActivity(), answer_right, mExercise.getItems());
                    QuestionUtils.showStudentAnswer(getActivity(), answer_student, mExercise.getStudentAnswer());
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示知识点
     * 知识点可点击，点击后启动学生端知识图谱的详情界面
     * @param knowledgeName 知识点名称（如果有多个，英文逗号,分隔）
     * @param knowledgeId 知识点id（如果有多个，英文逗号,分隔）
     */
    private void showKnowledgePoints(String knowledgeName, String knowledgeId) {
        // Nothing is shown when there are no ids, even if names exist. Names and ids pair by
        // position: the i-th name is bound to the i-th id.
        if(!TextUtils.isEmpty(knowledgeId)){
            //去掉开头多余的逗号
            knowledgeId = knowledgeId.startsWith(",") ? knowledgeId.substring(1, knowledgeId.length()) : knowledgeId;

            String[] knowledges = knowledgeName.split(",");
            String[] knowledgeIds = knowledgeId.split(",");

            // Loops over the names and reads the id at the same index, so every name needs an id
            // at its position.
            for (int i = 0; i < knowledges.length; i++) {
                View view = View.inflate(getActivity(), R.layout.off_practice_knowledge_point, null);
                TextView point = (TextView) view.findViewById(R.id.text);
                point.setText(knowledges[i]);
                // Copied into a final local so the click listener captures this tag's own id.
                final String id = knowledgeIds[i];
                point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToKMPStudentKnowledgeDetailActivity(id);
                    }
                });
                // Tags are appended to the container; existing tags are not removed first.
                knowledge_container.addView(view);
            }
        }
    }

    private void goToKMPStudentKnowledgeDetailActivity(String knowledgeId) {

        Log.e("test", "===离线作业名称===" + getActivity().getClass().getName());
        //离线练习结果页面，点击不跳转
        if (!getActivity().getClass().getName().contains("OfflineExercisesResultActivity")){
            //通过action启动知识图谱，pointId传值
            Intent intent = new Intent();
            // An implicit intent resolved by its action alone, with the point id passed as the
            // "pointId" extra.
            intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
            intent.putExtra("pointId", knowledgeId);
            startActivity(intent);
        }
    }
}
