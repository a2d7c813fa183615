/*
 * Shows one question's type, stem, standard answer and analysis, using a text view and three
 * transparent web views. loadQuestionDetail needs a network connection and a non-empty questionId.
 * It fetches the detail and hands a successful result to setQuestionDetail, which caches the
 * entity, fills each view through WebViewImageHtmlParser and switches the loading frame to
 * content. The questionId field is separate from the load parameter: setQuestionId only stores it,
 * and loading never updates it. onCreateView must run before loading, because the callbacks write
 * into the views it finds.
 */
package com.talletia.homework.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.BodyEntity;
import com.talletia.homework.api.entity.QuestionDetailEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

public class TestAnalysisDrawerLeftFragment extends Fragment {

    private View view;
    private WebView question_title;
    private WebView question_answer;
    private WebView question_analysis;
    private QuestionDetailEntity questionDetail;
    private String questionId;
    private TextView question_type;
    private LoadFrameLayout contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.question_detail_layout, container, false);
        contentView = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        contentView.showEmptyView();
        initView();
        return view;
    }

    /**
     * Transparent backgrounds let the layout behind the three web views show through.
     */
    private void initView() {
        question_type = (TextView) view.findViewById(R.id.question_type);
        question_title = (WebView) view.findViewById(R.id.question_title);
        question_answer = (WebView) view.findViewById(R.id.question_answer);
        question_analysis = (WebView) view.findViewById(R.id.question_analysis);
        question_title.setBackgroundColor(Color.TRANSPARENT);
        question_title.setAlpha(1);

        question_answer.setBackgroundColor(Color.TRANSPARENT);
        question_answer.setAlpha(1);

        question_analysis.setBackgroundColor(Color.TRANSPARENT);
        question_analysis.setAlpha(1);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The questionId parameter shadows the field of the same name, so this call leaves the stored
     * field unchanged.
     */
    public void loadQuestionDetail(final String testId, final String questionId) {
        try {
            if (!NetUtils.isNetworkAvailable(getActivity())) {
                contentView.showNetWorkView();
            } else {
                // Only questionId is checked; testId goes to the request as it is, even if empty.
                if (!TextUtils.isEmpty(questionId)) {
                    HomeWorkApi.build().queryQuestionDetal(testId, questionId,
                            new ApiListener<BodyEntity<QuestionDetailEntity>>(getActivity()){
                        // No onError override is given, so failures use ApiListener's default
                        // handling and the loading frame stays in its empty state.
                        @Override
                        public void onSuccess(BodyEntity<QuestionDetailEntity> result) {
                            if (result.isSuccess()) {
                                setQuestionDetail(result.getData());
                                contentView.showContentView();
                            } else {
                                contentView.showEmptyView();
                            }
                        }
                    });

                } else {
                    contentView.showEmptyView();
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed; the visible state is not changed.
            e.printStackTrace();
        }
    }
    public QuestionDetailEntity getQuestionDetail() {
        return questionDetail;
    }

    /**
     * 设置试题详情
     * @param questionDetail
     */
    public void setQuestionDetail(QuestionDetailEntity questionDetail) {
        // A null detail is ignored, and the views and the cached detail keep their previous
        // values.
        if (questionDetail != null) {
            try {
                // The detail is cached first, so getQuestionDetail returns it even if filling the
                // views later throws.
                this.questionDetail = questionDetail;
                question_type.setText(QuestionUtils.getQuestionType(questionDetail.getType()));

                if (question_title != null) {
                    WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_title,getActivity());
                    mViewImageHtmlParser.loadHtml(questionDetail.getEduQuestionLib().getContent());
                }
                String str_answer = questionDetail.getEduQuestionLib().getAnswer2();// 标准答案
                if (str_answer != null) {
                    try {
                        // Drops everything up to and including the first "】", so "【答案】A" becomes
                        // "A". When there is no "】", indexOf gives -1, the start index becomes 0
                        // and the whole string is kept.
                        str_answer = str_answer.substring(str_answer.indexOf("】") + 1);
                    } catch (Exception e) {

                    }
                }else{
                    // A missing answer is logged with the raw question-library fields and replaced
                    // by "", which clears the answer view.
                    Log.e("Mine", "EduQuestionLib==>" + questionDetail.getEduQuestionLib() +"; Answer2==>" + questionDetail.getEduQuestionLib().getAnswer2());
                    Log.e("Mine","QuestlibAnswer==>"+questionDetail.getEduQuestionLib().getQuestlibAnswer());
                    str_answer = "";
                }
                if (question_answer != null) {
                    WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_answer,getActivity());
                    mViewImageHtmlParser.loadHtml(str_answer);
                }
                if (question_analysis != null) {
                    WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_analysis,getActivity());
                    mViewImageHtmlParser.loadHtml(questionDetail.getEduQuestionLib().getDetailAnalysis());
                }
                contentView.showContentView();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
