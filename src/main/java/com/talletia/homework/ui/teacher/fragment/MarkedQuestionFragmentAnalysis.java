/*
 * Shows the answer and analysis for one sub-question of a marked paper. The parent entity supplies
 * the question type, correct answer and detailed analysis, and the sub-question entity supplies
 * the stem and the option list. onCreateView first finds the views, then reads both entities back
 * from the arguments, then calls loadData, which needs both of those steps to have run. loadData
 * picks the answer text by type and renders it and the analysis into two WebViews.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师查看试卷中题解析界面
 */
public class MarkedQuestionFragmentAnalysis extends BaseFragment {
    private WebView question_answer;
    private WebView question_analysis;
    private RadioButton rb_A;
    private RadioButton rb_B;
    private RadioButton rb_C;
    private RadioButton rb_D;
    private TextView tv_choose_A;
    private TextView tv_choose_B;
    private TextView tv_choose_C;
    private TextView tv_choose_D;
    private TextView tv_question_content;
    /**
     * Parent question; its type decides how the answer is built, and its detailed analysis is
     * shown under the answer.
     */
    private TaskAnswerListEntity tale;
    /**
     * Sub-question shown on this page; its content fills the stem, and for types 7 and 8 its
     * option list fills the lettered rows.
     */
    private TaskAnswerListEntity data;

    public static MarkedQuestionFragmentAnalysis newInstance(TaskAnswerListEntity tale, TaskAnswerListEntity data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tale", tale);
        bundle.putSerializable("data", data);
        MarkedQuestionFragmentAnalysis fg = new MarkedQuestionFragmentAnalysis();
        fg.setArguments(bundle);
        return fg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marked_question_analysis, null);
        initView(view);
        initData();
        bindEvents();
        return view;
    }

    private void bindEvents() {
        loadData();
    }

    private void loadData() {
        try {
            // Radio buttons and option text views are paired by index, so option i of the list
            // lands on row i; only four rows exist.
            List<RadioButton> radioButtons = new ArrayList<>();
            List<TextView> textViews = new ArrayList<>();
            radioButtons.add(rb_A);
            radioButtons.add(rb_B);
            radioButtons.add(rb_C);
            radioButtons.add(rb_D);
            textViews.add(tv_choose_A);
            textViews.add(tv_choose_B);
            textViews.add(tv_choose_C);
            textViews.add(tv_choose_D);

            List<QuestionOptionEntity> list = data.getLibItemList();
            // 显示题题目
            RichTextUtils.loadRichText(data.getContent(), tv_question_content);
            // Stays empty when no branch sets it, for example a true/false code other than "1" or
            // "2", or a cloze or reading option list with no item flagged "1". An empty string is
            // then loaded into the answer view.
            String str_answer = "";
            if ("1".equals(tale.getType())) {//单选题
                str_answer = tale.getQuestionLib().getAnswerWord();
            } else if ("2".equals(tale.getType())) {//多选题
                str_answer = tale.getQuestionLib().getAnswerWord();
            } else if ("3".equals(tale.getType())) {//判断题
                // True/false answers are stored as codes: after trimming, "1" maps to the right
                // string and "2" to the error string.
                String tmp = tale.getQuestionLib().getQuestlibAnswer();
                if (!TextUtils.isEmpty(tmp)) {
                    if ("1".equals(tmp.trim())) {
                        str_answer = getResources().getString(R.string.right);
                    } else if ("2".equals(tmp.trim())) {
                        str_answer = getResources().getString(R.string.error);
                    }
                }

            } else if ("7".equals(tale.getType()) || "8".equals(tale.getType())) {//完形填空或者阅读理解
                // Each option gets its letter plus a dot on its radio button and its rich content
                // in the matching text view. Every option flagged "1" is checked, and the answer
                // text ends as the letter of the last such option.
                for (int i = 0; i < list.size(); i++) {
                    radioButtons.get(i).setText(list.get(i).getLetter() + ".");
                    RichTextUtils.adjustRichTextImg(list.get(i).getItemContent(), textViews.get(i), 0, getActivity());
                    if (list.get(i).getAnswer() != null && list.get(i).getAnswer().equals("1")) {
                        radioButtons.get(i).setChecked(true);
                        str_answer = list.get(i).getLetter();
                    }
                }
            } else {
                // Other types take the stored answer and drop everything up to and including the
                // first "】", so "【答案】B" becomes "B". Without that mark, indexOf gives -1 and the
                // whole string is kept.
                str_answer = tale.getQuestionLib().getAnswer2();
                if (str_answer != null) {
                    try {
                        str_answer = str_answer.substring(str_answer.indexOf("】") + 1);
                    } catch (Exception e) {

                    }
                }
            }

            // Each WebView gets its own parser bound to it; the answer view shows the chosen text
            // and the analysis view shows the parent's detailed analysis.
            if (question_answer != null) {
                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_answer, getActivity());
                mViewImageHtmlParser.loadHtml(str_answer);
            }
            if (question_analysis != null) {
                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_analysis, getActivity());
                mViewImageHtmlParser.loadHtml(tale.getDetailAnalysis());
            }
        } catch (Exception e) {
            // A failure above is only printed, so views not yet filled at that point stay empty
            // instead of crashing the page.
            e.printStackTrace();
        }


    }

    private void initData() {
        tale = (TaskAnswerListEntity) getArguments().getSerializable("tale");
        data = (TaskAnswerListEntity) getArguments().getSerializable("data");
    }

    private void initView(View view) {
        question_answer = (WebView) view.findViewById(R.id.question_answer);
        question_analysis = (WebView) view.findViewById(R.id.question_analysis);
        rb_A = (RadioButton) view.findViewById(R.id.rb_A);
        rb_B = (RadioButton) view.findViewById(R.id.rb_B);
        rb_C = (RadioButton) view.findViewById(R.id.rb_C);
        rb_D = (RadioButton) view.findViewById(R.id.rb_D);
        tv_choose_A = (TextView) view.findViewById(R.id.tv_choose_A);
        tv_choose_B = (TextView) view.findViewById(R.id.tv_choose_B);
        tv_choose_C = (TextView) view.findViewById(R.id.tv_choose_C);
        tv_choose_D = (TextView) view.findViewById(R.id.tv_choose_D);

        tv_question_content = (TextView) view.findViewById(R.id.tv_question_content);

        // Zero is a fully transparent colour, so the layout's background shows through both
        // WebViews.
        question_answer.setBackgroundColor(0);
        question_analysis.setBackgroundColor(0);
    }
}
