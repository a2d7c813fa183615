/*
 * Builds a read-only question page from a serialized QuLibListEntity, using the same layout as the
 * single-choice page: a numbered title, disabled radio buttons for each option with the recorded
 * answer checked, a web view with the checked option letters, and a web view with the detailed
 * analysis. The entity and zero-based page index travel through the fragment arguments set by
 * newInstance and are read back in onCreate. initValues then fills the view inflated in
 * onCreateView. All filling runs inside one try block, so any exception is logged and the page
 * keeps whatever had been filled before it.
 */
package com.talletia.homework.ui.fragment.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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

/**
 * 试卷预览解析--主观题
 */
public class SubjectFragment extends BaseFragment {


    /**
     * Question to display; null when the arguments carry no ARG_ITEM, which makes initValues skip
     * every step.
     */
    QuLibListEntity mQuLibListEntity;

    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM = "arg_item";
    public static final String ARG_ITEM_POS = "arg_item_pos";
    /**
     * Zero-based index of this page among the questions, used to number the title.
     */
    int position;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen rotation).
     */
    public SubjectFragment() {
    }

    /**
     * Stores the entity and page index in the arguments bundle rather than in fields, so the
     * framework can rebuild the fragment with them through the empty constructor.
     */
    public static SubjectFragment newInstance(QuLibListEntity mQuLibListEntity, int pageId) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ITEM, mQuLibListEntity);
        bundle.putInt(ARG_ITEM_POS, pageId);
        final SubjectFragment contentFragment = new SubjectFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments having been set by newInstance; without them getArguments() returns
        // null.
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

    private void initValues(View view) {

        // A failure anywhere below, such as a null option list from getItemList, is caught at the
        // end, and the remaining views are left as inflated.
        try {
            if (mQuLibListEntity != null) {

                String mSelects = "";
                List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity
                        .getItemList();
                String content = mQuLibListEntity.getContent();
                TextView labelTxt = (TextView) view.findViewById(R.id.label);
                labelTxt.setText(getString(R.string.question_type_single_choice));
                TextView title = (TextView) view.findViewById(R.id.title);

                // Number and content are joined directly: position 4 with content "Describe..."
                // yields "5Describe...".
                RichTextUtils.adjustRichTextImg((position + 1) + content, title, 1,
                        getActivity());

                RadioGroup singlechoice_group = (RadioGroup) view
                        .findViewById(R.id.singlechoice_group);
                // Empties the group before the options are added so only this question's options
                // show.
                singlechoice_group.removeAllViews();
                for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
                    View viewChild = View.inflate(getContext(),
                            R.layout.work_singlechoice_item, null);
                    RadioButton singlechoice_btn = (RadioButton) viewChild
                            .findViewById(R.id.singlechoice_btn);
                    UrlImageParser imageGetter = new UrlImageParser(singlechoice_btn,
                            getContext());
                    String itemContent = "";
                    // A null or empty option text becomes an empty span, so replace is never
                    // called on null.
                    if (!TextUtils.isEmpty(itemListEntity.getItemContent())) {
                        itemContent = itemListEntity.getItemContent();
                        // Html.fromHtml passes only <img> tags to the image getter, so "<image"
                        // tags are renamed for UrlImageParser to load them.
                        itemContent = itemContent.replace("<image", "<img");
                    }
                    Spanned spanned = Html.fromHtml(itemContent,
                            imageGetter,
                            new ImgTagHandler(getContext()));
                    singlechoice_btn.setId(itemListEntity.getQuestionitemId());
                    // The numeric option id is turned into a string and compared with the stored
                    // answer text, so option id 7 is checked only if the answer is exactly "7".
                    boolean hasAnswer = (itemListEntity.getQuestionitemId() + "")
                            .equals(mQuLibListEntity.getQuestlibAnswer());
                    singlechoice_btn.setChecked(hasAnswer);
                    // One-based item index to letter: index 1 gives 'A', index 2 gives 'B'.
                    char labelPos = (char) (itemListEntity.getItemIndex() + 'A' - 1);
                    if (hasAnswer) {
                        // Appends the letter of a checked option; with no match the string stays
                        // empty.
                        mSelects = mSelects + labelPos;
                    }
                    // Prefix such as "A." followed by a non-breaking space entity, joined in front
                    // of the option content.
                    Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
                    // Disabled so the displayed answer can't be changed here.
                    singlechoice_btn.setEnabled(false);
                    singlechoice_btn.setText(TextUtils.concat(itemLabel, spanned));
                    singlechoice_btn.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    singlechoice_group.addView(singlechoice_btn);
                }
                // An empty letter list falls back to the localized "none" string for the answer
                // panel.
                if (mSelects == null || "".equals(mSelects) || "null".equals(mSelects)) {
                    mSelects = getResources().getString(R.string.none);
                }

                //解析
                NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
                NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
                tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
                tv_analysis.getBackground().setAlpha(0);
                tv_answer.getBackground().setAlpha(0);
                tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));
                WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(
                        tv_answer, getContext());
                // Answer panel shows a localized heading, a line break, then the letters or the
                // "none" text.
                webViewImageHtmlParser.loadHtml(getResources().getString(
                        R.string.right_answer)
                        + "<br>"
                        + mSelects);

                String detailAnalysis = "";
                // A missing analysis leaves only the heading in the analysis panel; otherwise
                // image tags are rewritten as for the options.
                if (mQuLibListEntity.getDetailAnalysis() != null) {
                    detailAnalysis = mQuLibListEntity
                            .getDetailAnalysis().replace("<image", "<img");
                }
                WebViewImageHtmlParser webViewImageHtmlParser2 = new WebViewImageHtmlParser(
                        tv_analysis, getContext());
                webViewImageHtmlParser2.loadHtml(getContext().getString(
                        R.string.analysis_answer)
                        + "<br>"
                        + detailAnalysis);

            }
        } catch (Exception e) {
            // Only the class name and exception message are logged; the stack trace goes to
            // standard error on the next line.
            Log.e("homework","Class==>"+this.getClass().getSimpleName()+"==exception==>"+e.getMessage());
            e.printStackTrace();
        }

    }
}
