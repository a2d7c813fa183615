/*
 * Shows assigned questions read-only: number, type label, content with lettered options, correct
 * answer and analysis. setDataList stores the context and list and refreshes. The context is used
 * for inflation, HTML loading and the answer helpers. Binding builds the same content HTML as the
 * question-selection list, lets handleRightAnswer pick a QuestionUtils display routine by question
 * type, and loads the analysis in a gray paragraph style. The adapter keeps no per-row state
 * beyond the list it was given.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ClassTestAssignedQuestionEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.List;

public class ClassTestingContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ClassTestAssignedQuestionEntity.QuestionInfoEntity> dataList;
    private ItemClickListener itemClickListener;

    /**
     * The list is kept by reference. Later changes made to it by the caller show only after
     * another setDataList or notify call.
     */
    public void setDataList(Context context, List<ClassTestAssignedQuestionEntity.QuestionInfoEntity> data) {
        this.mContext = context;
        this.dataList = data;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_testing_tea_item_test_content, parent, false);
        RecyclerView.ViewHolder holder = new QuestionListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound before a list is set or for a foreign holder type.
        if (null == holder || null == dataList || !(holder instanceof QuestionListHolder)) {
            return;
        }
        final QuestionListHolder the_holder = (QuestionListHolder) holder;
        final ClassTestAssignedQuestionEntity.QuestionInfoEntity question = dataList.get(position);
        if (null == question) {
            return;
        }

        // Numbering is 1-based, so position 0 shows "1.".
        the_holder.question_index.setText((position + 1) + ".");
        String type = question.getType();
        the_holder.question_type.setText(QuestionUtils.getQuestionType(question.getType()));
        StringBuilder titlebBuild = new StringBuilder();
        titlebBuild.append(question.getContent());

        List<QuestionOptionEntity> options = question.getItemList();
        // Only types "1" and "2" list their options in the content. Type "3" options are not shown
        // here; they reach only the answer helper.
        if (null != options && ("1".equals(type) || "2".equals(type))) {
            for (QuestionOptionEntity option : options) {
                // 65 is 'A', so itemIndex 1 gives 'A' and itemIndex 2 gives 'B', assuming 1-based
                // option indexes.
                char chartemp = (char) (65 + (option.getItemIndex() - 1));
                String optionString = "<br/>" + chartemp + ". "
                        + option.getItemContent();
                titlebBuild.append(optionString);
            }
        }
        // A new parser is made per bind so a recycled row's web view gets the current question.
        WebViewImageHtmlParser questionTitleParser = new WebViewImageHtmlParser(the_holder.question_title, mContext);
        questionTitleParser.loadHtml(titlebBuild.toString());

        // 答案
        handleRightAnswer(question, the_holder);

        // 解析
        WebViewImageHtmlParser answerAnalysisParser = new WebViewImageHtmlParser(the_holder.answer_analysis, mContext);
        // Passed to the parser alongside the HTML, this style makes paragraph text gray (#909090)
        // so the analysis reads as secondary.
        String CSS_STYLE = "<style>p {color:#909090;}</style>";
        // The opening <p> puts the analysis text under that style. A null analysis concatenates as
        // the text "null".
        String analysis = "<p>" + question.getAnalysis();
        answerAnalysisParser.loadHtml(analysis, CSS_STYLE);
    }



    @Override
    public int getItemCount() {
        return null != dataList ? dataList.size() : 0;
    }

    /**
     * 更新答案状态
     */
    private void handleRightAnswer(ClassTestAssignedQuestionEntity.QuestionInfoEntity question, QuestionListHolder holder) {

        // The raw answer string goes to the helper together with the option list, and the helper
        // turns it into what answer_right displays.
        String answerId = question.getAnswer();
        String type = question.getType();
        // Type codes select the routine: "1" single choice, "2" multiple choice, "3" true/false,
        // each given the same arguments.
        if ("1".equals(type)) {
            QuestionUtils.showSingleChoiceRightAnswer(mContext, holder.answer_right, question.getItemList(), answerId);
        } else if ("2".equals(type)) {
            QuestionUtils.showMultipleChoiceRightAnswer(mContext, holder.answer_right, question.getItemList(), answerId);
        } else if ("3".equals(type)) {
            QuestionUtils.showTfRightAnswer(mContext, holder.answer_right, question.getItemList(), answerId);
        } else {
            // Any other type hides the answer with INVISIBLE, which still reserves its space in
            // the row, unlike GONE.
            holder.answer_right.setVisibility(View.INVISIBLE);
        }

    }

    public static class QuestionListHolder extends RecyclerView.ViewHolder {
        private TextView question_index;
        private TextView question_type;
        private TextView answer_right;
        private NoTouchWebView answer_analysis;
        private NoTouchWebView question_title;

        public QuestionListHolder(View itemView) {
            super(itemView);
            question_type = itemView.findViewById(R.id.question_type);
            question_index = itemView.findViewById(R.id.question_index);
            answer_right = itemView.findViewById(R.id.answer_right);
            answer_analysis = itemView.findViewById(R.id.answer_analysis);
            question_title = itemView.findViewById(R.id.question_title);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClickItem(int position);
    }
}
