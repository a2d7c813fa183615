/*
 * Shows one multiple-choice question in preview: a type label, the numbered stem, and a disabled
 * check box for each option, prefixed with a letter, with the correct options checked. Two web
 * views below show the correct letters and the detailed analysis. The entity and position pass
 * from newInstance through the fragment arguments into fields in onCreate. onCreateView then calls
 * initValues, which walks the options once both to build the check boxes and to collect the answer
 * letters shown afterwards.
 */
package com.talletia.homework.ui.fragment.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.ArrayList;
import java.util.List;

public class MulitChoiceFragment extends BaseFragment {

    public static final String ARG_ITEM = "arg_item";
    public static final String ARG_ITEM_POS = "arg_item_pos";
    // Fields
    QuLibListEntity mQuLibListEntity;
    /**
     * Zero-based index in the question list, shown one-based before the stem.
     */
    int position;

    /**
     * The arguments carry the entity as a Serializable and the index as an int, so onCreate can
     * restore them, including after the framework re-creates the fragment.
     */
    public static MulitChoiceFragment newInstance(QuLibListEntity eduQuestionLibs, int iPosition) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ITEM, eduQuestionLibs);
        arguments.putInt(ARG_ITEM_POS, iPosition);
        MulitChoiceFragment contentFragment = new MulitChoiceFragment();
        contentFragment.setArguments(arguments);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, as it is for instances made by newInstance.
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
        View view = inflater.inflate(R.layout.work_multichoice_preview, null);
        initValues(view);
        return view;
    }

    /**
     * Initialize multiple choice question.
     */
    private void initValues(View view) {
        if (mQuLibListEntity != null) {
            // Accumulates the letters of the correct options in item order, for example "AC".
            String mSelects = "";

            List<QuLibListEntity.ItemListEntity> itemListEntities= mQuLibListEntity.getItemList();
            String content = mQuLibListEntity.getContent();

            // type
            TextView labelTxt = (TextView) view.findViewById(R.id.label);
            labelTxt.setText(getResources().getString(R.string.question_type_multiple_choice));

            // title
            TextView title = (TextView) view.findViewById(R.id.title);
            // Example: position 4 prints "5" right before the stem.
            int labPos = position + 1;
            RichTextUtils.adjustRichTextImg(labPos + content, title, 1, getActivity());
            // Multi choice options.
            LinearLayout ll_multichoice = (LinearLayout) view.findViewById(R.id.ll_multichoice);

            ll_multichoice.removeAllViews();
            ArrayList<CheckBox> checkBoxs = new ArrayList<>();
            for (QuLibListEntity.ItemListEntity itemListEntity: itemListEntities) {
                // The item layout's root is cast straight to CheckBox, so that layout must have a
                // CheckBox as its root.
                CheckBox multiechoice_btn = (CheckBox) View.inflate(getContext(), R.layout.work_multichoice_item, null);
                //ImageGetter
                UrlImageParser imageGetter = new UrlImageParser(multiechoice_btn, getContext());

                // Renames image tags so Html.fromHtml passes them to the URL image getter and the
                // tag handler.
                String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
                Spanned html = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(getContext()));

                multiechoice_btn.setId(itemListEntity.getQuestionitemId());

                // The stored answer is a comma-separated list of option ids, split again for every
                // option; for example, "5,7" checks the options whose ids are 5 and 7.
                String[] asnsers = mQuLibListEntity.getQuestlibAnswer().split(",");

                multiechoice_btn.setChecked(false);
                // Derives the letter from the option index by character code: an index of 1 gives
                // 65, which is 'A', and an index of 3 gives 'C'.
                char labelPos = (char) (itemListEntity.getItemIndex() + 64 + 1 - 1);
                for (String answer : asnsers) {
                    // Ids are compared as strings, so each answer piece must match the id text
                    // exactly, with no spaces around the commas.
                    if (("" + itemListEntity.getQuestionitemId()).equals(answer)) {
                        multiechoice_btn.setChecked(true);
                        mSelects += labelPos;
                    }
                }
                multiechoice_btn.setEnabled(false);
                // Builds a prefix such as "A." followed by a non-breaking space, then joins it
                // with the option HTML so the spans of both parts are kept.
                Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
                multiechoice_btn.setText(TextUtils.concat(itemLabel, html));

                multiechoice_btn.setMovementMethod(LinkMovementMethod.getInstance());

                checkBoxs.add(multiechoice_btn);
                ll_multichoice.addView(multiechoice_btn);
            }
            // set answer
            if (mSelects == null
                    || "".equals(mSelects)
                    || "null".equals(mSelects)) {
                mSelects = getResources().getString(R.string.none);
            }
            //显示解析
            NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
            NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
            tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
            tv_analysis.getBackground().setAlpha(0);
            tv_answer.getBackground().setAlpha(0);
            tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));
            WebViewImageHtmlParser answerParser= new WebViewImageHtmlParser(tv_answer, this.getContext());
            answerParser.loadHtml(getResources().getString(R.string.right_answer)+ "<br>"+mSelects);
            String detailAnalysis = "";
            if (mQuLibListEntity.getDetailAnalysis() != null) {
                // Renames image tags for the web view; a null analysis leaves just the heading.
                detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
            }
            WebViewImageHtmlParser analysisParser= new WebViewImageHtmlParser(tv_analysis, this.getContext());
            analysisParser.loadHtml(getContext().getString(R.string.analysis_answer) + "<br>" +detailAnalysis);
        }
    }
}
