/*
 * Shows a read-only detail view of one question that arrives as a serialized EduQuestionLibs in
 * the fragment arguments. onCreateView inflates the layout, reads the entity and caches its type
 * string, then initView looks up the views and setViewData fills them. It shows the question text
 * (only for type "8"), one disabled radio button per item, the correct answer, the analysis and
 * the knowledge name. option_tag is loaded from a string array resource before the choice and
 * answer steps, which both index it by item position.
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.base.BaseFragment;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.List;

public class AssignWorkClozeDetailChoiceFragment extends BaseFragment {
    private LinearLayout mItemContainer;
    private RadioGroup mRadioGroup;
    private TextView tvReadChoiceContent;
    private TextView tvRightAnswer;
    private TextView tvDetailAny;
    private TextView tvKnowledgeName;
    private View view;
    private String[] option_tag;
    private EduQuestionLibs eduQuestionLibs;
    private String questionType;

    /**
     * Stores the entity under the same key onCreateView reads back; a fragment created any other
     * way has no arguments, so getArguments() returns null there.
     */
    public static AssignWorkClozeDetailChoiceFragment newInstance(EduQuestionLibs questionLibs){
        Bundle args = new Bundle();
        args.putSerializable("VALUE_CLOZE_CHOICE",questionLibs);
        AssignWorkClozeDetailChoiceFragment fragment = new AssignWorkClozeDetailChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assign_bank_work_question_detail_cloze, null);
        // The type is cached before initView because setQuestionTitle, addChoiceView and
        // setRightAnswer all branch on questionType.
        eduQuestionLibs = (EduQuestionLibs) getArguments().getSerializable("VALUE_CLOZE_CHOICE");
        questionType = eduQuestionLibs.getType();
        initView(view);
        return view;
    }

    /**
     * The lookups must come before setViewData, which writes into the fields assigned here.
     */
    private void initView(View view){
        mItemContainer = (LinearLayout) view.findViewById(R.id.ll_itemContainer);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
        tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
        tvDetailAny = (TextView) view.findViewById(R.id.tv_question_analyse);
        tvKnowledgeName = (TextView)view.findViewById(R.id.tv_knowledge_point_name);
        setViewData(eduQuestionLibs);
    }

    private void setViewData(EduQuestionLibs questionEntity){
        List<EduQuestionLibs.ItemListBean> itemListEntities = questionEntity.getItemList();
        // Must be loaded before addChoiceView and setRightAnswer, which index it with the item
        // position; the item list must not be longer than this array.
        option_tag = getActivity().getResources().getStringArray(R.array.option_tag);
        setQuestionTitle(view, questionEntity);
        addChoiceView(itemListEntities);
        setRightAnswer(questionEntity,itemListEntities);
        RichTextUtils.loadRichText(questionEntity.getDetailAnalysis(),tvDetailAny);
        RichTextUtils.loadRichText(questionEntity.getKnowledge_full_name(),tvKnowledgeName);

    }

    /**
     * The content view is made visible and filled only when the type is "8"; for other types it
     * keeps its layout visibility. Any exception is caught and printed, so a bad content string
     * does not stop the rest of the view from filling.
     */
    private void setQuestionTitle(View view, EduQuestionLibs subExerciseEntity) {

        try {

            String content = subExerciseEntity.getContent();

            TextView mQuestionContent = (TextView) view.findViewById(R.id.tv_question_choice_content);

            if ("8".equals(questionType)) {
                mQuestionContent.setVisibility(View.VISIBLE);
                RichTextUtils.loadRichTextFix(content, mQuestionContent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Compares the question's answer with each item's questionitemId turned into a string; if
     * several match, the last one wins, and if none match the label shows only its prefix.
     * Example: answer "502", items with ids 501 and 502, type "1" gives option_tag[1].
     */
    private void setRightAnswer(EduQuestionLibs questionEntity,List<EduQuestionLibs.ItemListBean> itemListEntities){
        String rightAnswer = "";
        for(int i=0; i<itemListEntities.size(); i++)
        {
            if(questionEntity.getQuestlibAnswer().equals(itemListEntities.get(i).getQuestionitemId()+""))
            {
                // 单选：显示选项字母
                if("1".equals(questionType))
                {
                    rightAnswer = option_tag[i];
                }
                // 判断T/F
                else
                {
                    // For any type other than "1", the matching item's itemIndex picks the mark: 1
                    // gives the "&radic" markup and any other value gives "X". Both use the same
                    // size and colour arguments.
                    int index = itemListEntities.get(i).getItemIndex();
                    if(index == 1)
                    {
                        rightAnswer = StringUtils.getHtmlText("&radic","4","#26b471");
                    }
                    else
                    {
                        rightAnswer = StringUtils.getHtmlText("X","4","#26b471");
                    }
                }
            }
        }

        // Two spaces are put before the answer, which is then formatted into the answer_right
        // string and rendered as rich text.
        RichTextUtils.loadRichText(
                getString(R.string.answer_right, "  " + rightAnswer), tvRightAnswer
        );
    }

    /**
     * Buttons are added in list order, so button i lines up with option_tag[i] and with the
     * position scan in setRightAnswer.
     */
    private void addChoiceView(List<EduQuestionLibs.ItemListBean> itemListEntities) {
        for (int i = 0; i < itemListEntities.size(); i++) {


            final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.work_judge_item, null);
            // The cast depends on the root of work_judge_item being a RadioButton.
            final RadioButton tag = (RadioButton) itemView;
            mRadioGroup.addView(itemView);

            String letter = "";
            // Only types "1" and "2" get a letter prefix; for i = 0 it is option_tag[0] followed
            // by ". ". Other types show the raw item content.
            if ("1".equals(questionType) || "2".equals(questionType)) {
                letter = option_tag[i] + ".";
                letter = letter + " ";
            }

            // "<image" is rewritten to "<img" before rendering, so the rich-text loader receives
            // img tags.
            String itemContent = letter + itemListEntities.get(i).getItemContent().replace("<image", "<img");
            RichTextUtils.adjustRichTextImg(itemContent, tag, 2, getActivity());
            // Disabled so the choices only display and cannot be selected.
            tag.setEnabled(false);

        }
    }
}
