/*
 * Shows one fill-in-the-blank question as a read-only preview: a type label, the stem numbered
 * from its list position, the stored answer text and the detailed analysis. The question entity
 * and its zero-based position travel from newInstance through the fragment arguments into fields
 * in onCreate. onCreateView then builds every view from those fields in initValues, so the
 * arguments must be set before the fragment is created.
 */
package com.talletia.homework.ui.fragment.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.wqbook.ui.view.NoTouchWebView;

public class FillFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings for the
     * entity and its position to be read back.
     */
    public static final String ARG_ITEM = "arg_item";
    public static final String ARG_ITEM_POS = "arg_item_pos";
    // Fields
    QuLibListEntity mQuLibListEntity;
    /**
     * Zero-based index of the question in its list; it is only used to print a one-based number
     * before the stem.
     */
    int position;

    /**
     * Packs the entity as a Serializable and the position as an int into the arguments, which the
     * framework keeps when it re-creates the fragment.
     */
    public static FillFragment newInstance(QuLibListEntity mQuLibListEntity, int iPosition) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ITEM, mQuLibListEntity);
        arguments.putInt(ARG_ITEM_POS, iPosition);
        FillFragment contentFragment = new FillFragment();
        contentFragment.setArguments(arguments);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed to be non-null here, which holds when the fragment comes from
        // newInstance.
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
        View view = inflater.inflate(R.layout.work_singlechoice_preview, null);
        initValues(view);
        return view;
    }

    /**
     * Initialize fill-in-the-blank question.
     */
    private void initValues(View view) {
        if (mQuLibListEntity != null) {
            String content = mQuLibListEntity.getContent();

            // type
            TextView labelTxt = (TextView) view.findViewById(R.id.label);
            labelTxt.setText(getResources().getString(R.string.question_type_completion));

            // title
            TextView title = (TextView) view.findViewById(R.id.title);
            // Turns the zero-based index into the visible number; for example, position 2 becomes
            // "3", placed directly before the stem text.
            int labPos = position + 1;
            RichTextUtils.adjustRichTextImg(labPos + content, title, 1, getActivity());
            // Single choice options.
            RadioGroup singlechoice_group = (RadioGroup) view.findViewById(R.id.singlechoice_group);
            singlechoice_group.removeAllViews();
            String answerString = mQuLibListEntity.getAnswer2();
            // A missing, empty or literal "null" answer is replaced by the localized none string,
            // so the answer box never shows a blank or the word null.
            if (answerString == null || "".equals(answerString) || "null".equals(answerString)) {
                answerString = getResources().getString(R.string.none);
            }

            //显示解析
            NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
            NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
            tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
            tv_analysis.getBackground().setAlpha(0);
            tv_answer.getBackground().setAlpha(0);
            tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));
            WebViewImageHtmlParser answerParser= new WebViewImageHtmlParser(tv_answer, this.getContext());
            // The answer box shows the localized right-answer heading, a line break, then the
            // answer text rendered as HTML.
            answerParser.loadHtml(getResources().getString(R.string.right_answer) + "<br>"+answerString+"<br />");
            String detailAnalysis = "";
            if (mQuLibListEntity.getDetailAnalysis() != null) {
                // Rewrites image tags to img so the web view renders pictures embedded in the
                // analysis; a null analysis leaves an empty body under the heading.
                detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
            }
            WebViewImageHtmlParser analysisParser= new WebViewImageHtmlParser(tv_analysis, this.getContext());

            analysisParser.loadHtml(getResources().getString(R.string.analysis_answer) + "<br>"+detailAnalysis);
        }
    }

}
