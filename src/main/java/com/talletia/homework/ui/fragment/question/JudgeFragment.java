/*
 * Shows one true/false question in preview: a type label, the numbered stem, and a disabled radio
 * button for each option with the stored correct option checked. Below them, two web views show
 * the correct answer text and the detailed analysis. The entity and position flow from newInstance
 * through the fragment arguments into fields in onCreate, and onCreateView then calls initValues.
 * That method builds the options first, because the answer text shown below is taken from the
 * checked option's rendered label.
 */
package com.talletia.homework.ui.fragment.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.List;

public class JudgeFragment extends BaseFragment {

    public static final String ARG_ITEM = "arg_item";
    public static final String ARG_ITEM_POS = "arg_item_pos";
    // Fields
    QuLibListEntity mQuLibListEntity;
    /**
     * Zero-based list index, shown one-based before the stem.
     */
    int position;

    /**
     * Stores the entity as a Serializable and the index as an int in the arguments, so onCreate
     * can read them, including after the framework re-creates the fragment.
     */
    public static JudgeFragment newInstance(QuLibListEntity eduQuestionLibs, int iPosition) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ITEM, eduQuestionLibs);
        arguments.putInt(ARG_ITEM_POS, iPosition);
        JudgeFragment contentFragment = new JudgeFragment();
        contentFragment.setArguments(arguments);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments to be present, which holds for instances built by newInstance.
        if (getArguments().containsKey(ARG_ITEM)) {
            mQuLibListEntity = (QuLibListEntity) getArguments().getSerializable(ARG_ITEM);
        }
        if (getArguments().containsKey(ARG_ITEM_POS)) {
            mQuLibListEntity = (QuLibListEntity) getArguments().getSerializable(ARG_ITEM);
            position = getArguments().getInt(ARG_ITEM_POS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work_judge_preview, null);
        initValues(view);
        return view;
    }

    /**
     * Initialize judgment question.
     */
    private void initValues(View rootView) {
        if (mQuLibListEntity != null) {
            // Collects the text of the correct option; it starts empty and is later shown under
            // the right-answer heading.
            String mSelects = "";
            List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity.getItemList();
            String content = mQuLibListEntity.getContent();

            // type
            TextView labelTxt = (TextView) rootView.findViewById(R.id.label);
            labelTxt.setText(getResources().getString(R.string.question_type_judgment));

            // title
            TextView title = (TextView) rootView.findViewById(R.id.title);
            // Example: position 0 is printed as "1", immediately followed by the stem.
            int labPos = position + 1;
            RichTextUtils.adjustRichTextImg(labPos + content, title, 1, getActivity());
            // Judge choice options.
            RadioGroup judge_group = (RadioGroup) rootView.findViewById(R.id.judge_group);

            // Clears any existing option views, so the options come only from the entity's item
            // list.
            judge_group.removeAllViews();

            for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
                View view = View.inflate(getContext(), R.layout.work_judge_item, null);
                RadioButton judge_btn = (RadioButton) view.findViewById(R.id.judge_btn);
                //ImageGetter
                UrlImageParser imageGetter = new UrlImageParser(judge_btn, getContext());

                // Option HTML has its image tags renamed to img, so Html.fromHtml hands them to
                // the URL image getter and the custom tag handler.
                String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
                Spanned html = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(getContext()));

                // The option's question item id becomes the button's view id, and the same id, as
                // a string, is compared with the stored answer; for example, id 12 matches an
                // answer of "12".
                judge_btn.setId(itemListEntity.getQuestionitemId());
                boolean hasAnswer = (itemListEntity.getQuestionitemId() + "").equals(mQuLibListEntity
                        .getQuestlibAnswer());
                judge_btn.setChecked(hasAnswer);
                judge_btn.setText(html);

                judge_btn.setMovementMethod(LinkMovementMethod.getInstance());

                if (hasAnswer) {
                    // Takes the label as plain text after setText, so any images collapse to their
                    // placeholder characters.
                    mSelects = judge_btn.getText().toString();
                }

                // set answer
                if (mSelects == null
                        || "".equals(mSelects)
                        || "null".equals(mSelects)) {
                    mSelects = getContext().getString(R.string.none);
                }
                // Buttons are disabled so the preview cannot change the checked state.
                judge_btn.setEnabled(false);
                judge_group.addView(view);
            }
            //显示解析
            NoTouchWebView tv_analysis = (NoTouchWebView) rootView.findViewById(R.id.tv_analysis);
            NoTouchWebView tv_answer = (NoTouchWebView) rootView.findViewById(R.id.tv_answer);
            tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
            tv_analysis.getBackground().setAlpha(0);
            tv_answer.getBackground().setAlpha(0);
            tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));
            WebViewImageHtmlParser answerParser= new WebViewImageHtmlParser(tv_answer, this.getContext());
            answerParser.loadHtml(getResources().getString(R.string.right_answer) + "<br>"+mSelects);
            String detailAnalysis = "";
            if (mQuLibListEntity.getDetailAnalysis() != null) {
                // Renames image tags for the web view; a null analysis leaves only the heading.
                detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
            }
            WebViewImageHtmlParser analysisParser= new WebViewImageHtmlParser(tv_analysis, this.getContext());
            analysisParser.loadHtml(getResources().getString(R.string.analysis_answer) + "<br>"+detailAnalysis);
        }
    }
}
