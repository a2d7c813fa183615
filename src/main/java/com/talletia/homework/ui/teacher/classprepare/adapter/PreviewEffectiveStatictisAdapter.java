/*
 * Fills one statistics row per question for a BRecyclerAdapter. Each row shows the type name, the
 * question HTML with lettered choices for choice types, the right answer, the analysis text, the
 * overall correct rate and a grid of per-answer progress items. All binding happens in the
 * adapter's onBindData; the holder only looks up and keeps its views, and its own onBindData is
 * empty. handleRightAnswer and getTypeName both branch on the same type code, which arrives as a
 * string.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.ui.adapter.BRecyclerAdapter;
import com.talletia.iwork.framework.ui.adapter.BRecyclerViewHolder;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.List;

public class PreviewEffectiveStatictisAdapter extends BRecyclerAdapter<TaskAnswerListEntity> {

    /**
     * Kept from the constructor's Activity and used for inflating, resources and the parser.
     */
    private Context mContext;

    public PreviewEffectiveStatictisAdapter(Activity activity) {
        super(activity);
        this.mContext = activity;
    }

    @Override
    public BRecyclerViewHolder<TaskAnswerListEntity> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preview_test_statictis, viewGroup, false);
        BRecyclerViewHolder<TaskAnswerListEntity> mVHolder = new QuestionStatictisListViewHolder(view);
        return mVHolder;
    }

    @Override
    public void onBindData(BRecyclerViewHolder<TaskAnswerListEntity> holder, int position, final TaskAnswerListEntity model) {
        if (model == null) {
            return;
        }
        if (!(holder instanceof QuestionStatictisListViewHolder)) {
            return;
        }
        final QuestionStatictisListViewHolder the_holder = (QuestionStatictisListViewHolder) holder;
        // Uses the same type string that handleRightAnswer later parses as an int.
        String typeName = getTypeName(model.getType());

        the_holder.tvQuestionType.setText(typeName);

        StringBuilder titlebBuild = new StringBuilder();
        titlebBuild.append(model.getContent());

        List<QuestionOptionEntity> options = model.getLibItemList();

        if (options != null) {
            // As in the question list, only types "1" and "2" get their lettered options appended;
            // itemIndex 1 becomes "A".
            if ("1".equals(model.getType()) || "2".equals(model.getType())) {
                for (QuestionOptionEntity option : options) {
                    // 1-based option index mapped to a letter label (A, B, ...)
                    char labelPos = (char) ((option.getItemIndex() + 65 - 1));
                    String optionContent = "<br/>" + labelPos + ". " + option.getItemContent();
                    titlebBuild.append(optionContent);
                }
            }
        }

        // A new parser is built for each bind and loads the question content and options into the
        // row's web view.
        WebViewImageHtmlParser questionTitleParser =
                new WebViewImageHtmlParser(the_holder.question_content, mContext);
        questionTitleParser.loadHtml(titlebBuild.toString());

        // Throws NumberFormatException here if the type is not numeric, because handleRightAnswer
        // parses it.
        handleRightAnswer(model, the_holder);
        String detailAnlysis = model.getDetailAnalysis();
        // The analysis text is inserted into a string resource format argument, so a null analysis
        // is formatted by String.format rather than skipped.
        the_holder.tvAnalysis.setText(mContext.getResources().getString(R.string.test_topic_analysis, detailAnlysis));
        // A blank accuracy, or the literal text "null" in any letter case, falls to the else
        // branch.
        if (!TextUtils.isEmpty(model.getAccuracy()) && !model.getAccuracy().toLowerCase().equals("null")) {
            String accuracy = mContext.getString(R.string.all_right_rate, model.getAccuracy());
            SpannableString spannableString = new SpannableString(accuracy);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fc484f"));
            // Colors from character 6 to the end of the formatted text, so the highlighted part
            // depends on the all_right_rate resource text.
            spannableString.setSpan(colorSpan, 6, accuracy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            the_holder.tvRate.setText(spannableString);
        } else {
            // Formats the same resource with an empty value, so the label still appears without a
            // number.
            the_holder.tvRate.setText(mContext.getString(R.string.all_right_rate, ""));
        }
        // A fresh grid adapter is built on every bind from this question's answer info.
        PreTestRateProgressAdapter adapter = new PreTestRateProgressAdapter(mContext, model.getAnswerInfo());
        the_holder.gvProgressBar.setAdapter(adapter);
    }

    /**
     * Looks up the six views once through find; the adapter reads these private fields directly
     * because it encloses this class.
     */
    public static class QuestionStatictisListViewHolder extends BRecyclerViewHolder<TaskAnswerListEntity> {

        private TextView tvQuestionType;
        private NoTouchWebView question_content;
        private TextView tvRightAnswer;
        private TextView tvAnalysis;
        private GridView gvProgressBar;
        private TextView tvRate;


        public QuestionStatictisListViewHolder(View itemView) {
            super(itemView);
            tvQuestionType = (TextView) find(R.id.txt_bank_work_index_type);
            question_content = (NoTouchWebView) find(R.id.question_title);
            tvRightAnswer = (TextView) find(R.id.tv_right_answer);
            tvAnalysis = (TextView) find(R.id.tv_analysis);
            gvProgressBar = (GridView) find(R.id.gv_rate);
            tvRate = (TextView) find(R.id.tv_stu_answer_rate);
        }


        @Override
        public void onBindData(int position, TaskAnswerListEntity model) {

        }
    }

    /**
     * The type must be a numeric string, or parseInt throws NumberFormatException. Only types 1, 2
     * and 3 write a right answer; for other types tvRightAnswer is cleared.
     */
    private void handleRightAnswer(TaskAnswerListEntity question, QuestionStatictisListViewHolder holder) {
        String answerId = question.getQuestlibAnswer();
        int type = Integer.parseInt(question.getType());
        switch (type) {
            case 1: {
                QuestionUtils.showSingleChoiceRightAnswer(mContext, holder.tvRightAnswer, question.getLibItemList(), answerId
                );
                break;
            }
            case 2: {
                QuestionUtils.showMultipleChoiceRightAnswer(mContext, holder.tvRightAnswer, question.getLibItemList(), answerId
                );
                break;
            }
            case 3: {
                QuestionUtils.showTfRightAnswer(mContext, holder.tvRightAnswer, question.getLibItemList(), answerId
                );
                break;
            }
            default: {
                holder.tvRightAnswer.setText("");
                break;
            }
        }
    }

    /**
     * Compares the type code as text and returns a localized name. The supported codes are "1" to
     * "5", "7" and "8", and any other value, such as "6" or "9", returns an empty string.
     */
    protected String getTypeName(String typeString) {
        return typeString.equalsIgnoreCase("1") ? mContext.getResources().getString(R.string.single_choices) :
                typeString.equalsIgnoreCase("2")
                        ? mContext.getResources().getString(R.string.multiple_choices) :
                        typeString.equalsIgnoreCase("3")
                                ? mContext.getResources().getString(R.string.true_false) :
                                typeString.equalsIgnoreCase("4") ?
                                        mContext.getResources().getString(R.string.completion) : typeString.equalsIgnoreCase("5") ?
                                        mContext.getResources().getString(R.string.question) :
                                        typeString.equalsIgnoreCase("7") ?
                                                mContext.getResources().getString(R.string.cloze) :
                                                typeString.equalsIgnoreCase("8") ?
                                                        mContext.getResources().getString(
                                                                R.string.reading_comprehension) : "";
    }

}
