/*
 * Renders each question in a list as a read-only page showing its numbered text, its options with
 * the correct ones checked, the correct answer and the analysis. getCount reports the list size.
 * getView picks a layout and a filler method from the question's type code. Choice, judgment,
 * completion and short-answer pages reuse the passed view when its id matches the layout root,
 * then rebuild every part of it. Cloze and reading pages always inflate a fresh layout with a
 * ViewPager of sub-questions, whose counter and previous/next buttons are refreshed on each page
 * change. setDataList must be given a non-null list before getView runs.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.assignwork.adapter.AssignWorkClozeReadAdapter;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.ui.teacher.PreviewHomeWorkActivity;
import com.talletia.homework.ui.view.ScrollViewExt;
import com.talletia.homework.ui.view.TestPageView;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview home work page view adapter.
 */
public class PreviewHomeworkPageViewAdapter implements TestPageView.TestPageViewAdapterIf {

    /**
     * Source of the inflater, the string resources and the image parsers built for each page.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list of questions; it stays null until setDataList, and getCount then reports zero
     * pages.
     */
    private List<QuLibListEntity> dataList;
    /**
     * Passed to every AssignWorkClozeReadAdapter created for cloze and reading pages.
     */
    private FragmentManager fm;

    /**
     * The inflater is created here, so getView works as soon as a list has been set.
     */
    public PreviewHomeworkPageViewAdapter(PreviewHomeWorkActivity context, FragmentManager supportFragmentManager) {
        mContext = context;
        fm = supportFragmentManager;
        initView();
    }

    /**
     * Rebuilds mInflater from mContext; the constructor calls it once, after mContext is assigned.
     */
    public void initView() {
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the stored reference itself, so changes made through it change the adapter's data.
     */
    public List<QuLibListEntity> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list by reference, so getCount follows that list's size at the time it is
     * called.
     */
    public void setDataList(List<QuLibListEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no getView call is made for it.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, TestPageView pageView) {
        // Assumes dataList is set, position is in range and every entry has a non-null type,
        // because equals is called on getType().
        QuLibListEntity qe = dataList.get(position);
        if (qe.getType().equals("1")) {
            // A passed view is reused only when its id matches the root id of the layout this type
            // needs; any other view is replaced.
            if (convertView == null || convertView.getId() != R.id.work_singlechoice_preview_layout) {
                // The layout root must be a ScrollViewExt for the cast below. Only freshly
                // inflated views get pageView as their scroll listener; a reused view keeps the
                // listener it was given when it was inflated.
                convertView = mInflater.inflate(R.layout.work_singlechoice_preview, null);
                ((ScrollViewExt) convertView).setScrollPageChangeListener(pageView);
            }
            setSigleData(position, convertView);
        } else if (qe.getType().equals("2")) {
            if (convertView == null || convertView.getId() != R.id.work_multichoice_preview_layout) {
                convertView = mInflater.inflate(R.layout.work_multichoice_preview, null);
                ((ScrollViewExt) convertView).setScrollPageChangeListener(pageView);
            }
            // Multiple-choice pages fill a LinearLayout of check boxes instead of a RadioGroup.
            setMulitData(position, convertView);
        } else if (qe.getType().equals("3")) {
            if (convertView == null || convertView.getId() != R.id.work_judge_preview_layout) {
                convertView = mInflater.inflate(R.layout.work_judge_preview, null);
                ((ScrollViewExt) convertView).setScrollPageChangeListener(pageView);
            }
            setJudgeData(position, convertView);
        } else if (qe.getType().equals("4")) {
            // Completion questions share the single-choice layout, so a single-choice view can be
            // recycled for them and the reverse.
            if (convertView == null || convertView.getId() != R.id.work_singlechoice_preview_layout) {
                convertView = mInflater.inflate(R.layout.work_singlechoice_preview, null);
                ((ScrollViewExt) convertView).setScrollPageChangeListener(pageView);
            }
            setFillData(position, convertView);
        } else if (qe.getType().equals("7") || qe.getType().equals("8")) {
            // Cloze and reading pages ignore convertView and get no scroll listener; each call
            // builds a new ViewPager and a new adapter.
            convertView = mInflater.inflate(R.layout.work_detail_cloze_read, null);
            setReadClozeData(position, convertView);
        } else if (qe.getType().equals("5")) {     //简答题
            // Short-answer questions also reuse the single-choice layout and leave its option
            // group empty.
            if (convertView == null || convertView.getId() != R.id.work_singlechoice_preview_layout) {
                convertView = mInflater.inflate(R.layout.work_singlechoice_preview, null);
                ((ScrollViewExt) convertView).setScrollPageChangeListener(pageView);
            }
            setSubjectData(position, convertView, qe.getType());
        }
        // For a type code none of the branches handles, the passed view comes back unchanged,
        // possibly null or still showing another question.
        return convertView;
    }

    /**
     * Only getView's type "5" branch calls this. For a type other than 5, 7 or 8 the label keeps
     * whatever text the view already had.
     */
    private void setSubjectData(int position, View view, String type) {
        final QuLibListEntity mQuLibListEntity = dataList.get(position);
        String content = mQuLibListEntity.getContent();

        TextView labelTxt = (TextView) view.findViewById(R.id.label);
        if (type.equals("5")) {
            labelTxt.setText(mContext.getString(R.string.question_type_qa));
        } else if (type.equals("7")) {
            labelTxt.setText(mContext.getString(R.string.question_type_cloze));
        } else if (type.equals("8")) {
            labelTxt.setText(mContext.getString(R.string.question_type_read));
        }

        TextView title = (TextView) view.findViewById(R.id.title);
        // The 1-based number is joined straight onto the content, so position 0 with content
        // "Name..." loads "1Name...".
        RichTextUtils.loadRichTextFix((position + 1) + content, title);

        RadioGroup singlechoice_group = (RadioGroup) view.findViewById(R.id.singlechoice_group);

        // The layout is shared with single choice, so options left on a recycled view are removed
        // and the group stays empty.
        singlechoice_group.removeAllViews();

        String answerString = mQuLibListEntity.getAnswer2();
        // An empty or missing answer, including the literal text "null", is shown as the none
        // string.
        if (answerString == null || "".equals(answerString)
                || "null".equals(answerString)) {
            answerString = mContext.getString(R.string.none);
        }

        //答案
        NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
        WebViewImageHtmlParser answerParser = new WebViewImageHtmlParser(tv_answer, mContext);
        // The answer web view gets the right-answer heading, a line break, then the answer HTML.
        answerParser.loadHtml(mContext.getString(R.string.right_answer)
                + "<br>"
                + answerString + "<br />");

        //解析
        NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
        tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
        tv_analysis.getBackground().setAlpha(0);

        tv_answer.getBackground().setAlpha(0);
        tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));

        String detailAnalysis = "";
        // Without an analysis only the heading is shown. "<image" tags are rewritten to "<img" so
        // they load as ordinary image tags.
        if (mQuLibListEntity.getDetailAnalysis() != null) {
            detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
        }
        WebViewImageHtmlParser analysisParser = new WebViewImageHtmlParser(tv_analysis, mContext);
        analysisParser.loadHtml(mContext.getString(R.string.analysis_answer)
                + "<br>" + detailAnalysis);
    }

    /**
     * Builds a completion page the same way as a short-answer page, with a fixed completion label
     * and the answer taken from getAnswer2.
     */
    private void setFillData(int position, View view) {
        final QuLibListEntity mQuLibListEntity = dataList.get(position);
        String content = mQuLibListEntity
                .getContent();

        TextView labelTxt = (TextView) view.findViewById(R.id.label);
        labelTxt.setText(mContext.getString(R.string.question_type_completion));

        TextView title = (TextView) view.findViewById(R.id.title);
        RichTextUtils.loadRichTextFix((position + 1) + content, title);

        RadioGroup singlechoice_group = (RadioGroup) view.findViewById(R.id.singlechoice_group);

        // Clears options a recycled single-choice view may still hold, since completion questions
        // have none.
        singlechoice_group.removeAllViews();

        String answerString = mQuLibListEntity.getAnswer2();
        if (answerString == null
                || "".equals(answerString)
                || "null".equals(answerString)) {
            answerString = mContext.getString(R.string.none);
        }

        NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
        NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
        tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
        tv_analysis.getBackground().setAlpha(0);


        tv_answer.getBackground().setAlpha(0);
        tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));

        WebViewImageHtmlParser answerParser = new WebViewImageHtmlParser(tv_answer, mContext);
        answerParser.loadHtml(mContext.getString(R.string.right_answer)
                + "<br>"
                + answerString + "<br />");

        String detailAnalysis = "";
        if (mQuLibListEntity.getDetailAnalysis() != null) {
            detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
        }
        WebViewImageHtmlParser analysisParser = new WebViewImageHtmlParser(tv_analysis, mContext);
        analysisParser.loadHtml(mContext.getString(R.string.analysis_answer)
                + "<br>"
                + detailAnalysis);

    }

    /**
     * mSelects collects the letter of each option whose id matches the question's answer; it is
     * shown in place of the answer HTML.
     */
    private void setSigleData(int position, View view) {
        String mSelects = "";
        final QuLibListEntity mQuLibListEntity = dataList.get(position);
        List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity.getItemList();
        String content = mQuLibListEntity.getContent();

        TextView labelTxt = (TextView) view.findViewById(R.id.label);
        labelTxt.setText(mContext.getString(R.string.question_type_single_choice));

        TextView title = (TextView) view.findViewById(R.id.title);
        RichTextUtils.loadRichTextFix((position + 1) + content,
                title);

        RadioGroup singlechoice_group = (RadioGroup) view.findViewById(R.id.singlechoice_group);

        // Removing old children first keeps options from a previous question off a recycled page.
        singlechoice_group.removeAllViews();


        for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
            // A fresh item layout is inflated for each option; only its RadioButton is added to
            // the group.
            View viewChild = mInflater.inflate(R.layout.work_singlechoice_item, null);
            RadioButton singlechoice_btn = (RadioButton) viewChild.findViewById(R.id.singlechoice_btn);
            // The image getter is bound to this button, so images fetched for the option's HTML
            // are drawn into it.
            UrlImageParser imageGetter = new UrlImageParser(singlechoice_btn, mContext);
            String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
            // Rewriting "<image" to "<img" lets Html.fromHtml pass these tags to the image getter
            // and tag handler.
            Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(mContext));
            // The group tracks its checked child by view id, so each button takes its option's
            // numeric id.
            singlechoice_btn.setId(itemListEntity.getQuestionitemId());
            // The id is compared as text, so id 42 matches an answer of "42" but not "42,43". Only
            // an answer naming exactly one option checks anything.
            boolean hasAnswer =
                    ("" + itemListEntity.getQuestionitemId()).equals(mQuLibListEntity
                            .getQuestlibAnswer());
            singlechoice_btn.setChecked(hasAnswer);

            // option letter: item index 1 -> 'A'
            char labelPos = (char) (itemListEntity.getItemIndex() + 65 - 1);
            // An option with item index 3 gets 'C', and a matching option adds 'C' to mSelects.
            if (hasAnswer) {
                mSelects = mSelects + labelPos;
            }
            // Html.fromHtml turns the "&nbsp" into a space that cannot break after the letter, for
            // example "A." followed by the option text.
            Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
            // Disabled buttons show the checked answer but cannot be changed on this read-only
            // page.
            singlechoice_btn.setEnabled(false);
            singlechoice_btn.setText(TextUtils.concat(itemLabel, spanned));
            // LinkMovementMethod lets links inside the option HTML respond to taps.
            singlechoice_btn.setMovementMethod(LinkMovementMethod.getInstance());

            singlechoice_group.addView(singlechoice_btn);
        }
        // When no option matched, the answer area shows the none string.
        if (mSelects == null || "".equals(mSelects) || "null".equals(mSelects)) {
            mSelects = mContext.getString(R.string.none);
        }

        NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
        NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
        tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
        tv_analysis.getBackground().setAlpha(0);


        tv_answer.getBackground().setAlpha(0);
        tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));

        WebViewImageHtmlParser answerParser = new WebViewImageHtmlParser(tv_answer, mContext);
        // Unlike the completion and short-answer pages, no closing "<br />" follows the letters
        // here.
        answerParser.loadHtml(mContext.getString(R.string.right_answer)
                + "<br>"
                + mSelects);

        String detailAnalysis = "";
        if (mQuLibListEntity.getDetailAnalysis() != null) {
            detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
        }
        WebViewImageHtmlParser analysisParser = new WebViewImageHtmlParser(tv_analysis, mContext);
        analysisParser.loadHtml(mContext.getString(R.string.analysis_answer)
                + "<br>"
                + detailAnalysis);
    }

    /**
     * Multiple choice compares each option with every comma-separated entry of the answer and
     * appends one letter per match.
     */
    private void setMulitData(int position, View view) {
        String mSelects = "";
        final QuLibListEntity mQuLibListEntity = dataList.get(position);
        List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity.getItemList();
        String content = mQuLibListEntity.getContent();

        TextView labelTxt = (TextView) view.findViewById(R.id.label);
        labelTxt.setText(mContext.getString(R.string.question_type_multiple_choice));

        TextView title = (TextView) view.findViewById(R.id.title);
        RichTextUtils.loadRichTextFix((position + 1) + content,
                title);

        LinearLayout ll_multichoice = (LinearLayout) view.findViewById(R.id.ll_multichoice);

        // Clears check boxes left by a previous question on a recycled view.
        ll_multichoice.removeAllViews();

        ArrayList<CheckBox> checkBoxes = new ArrayList<>();

        for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
            // The multi-choice item layout's root is the CheckBox itself, so it is added to the
            // container directly.
            CheckBox multiechoice_btn = (CheckBox) mInflater.inflate(R.layout.work_multichoice_item, null);
            UrlImageParser imageGetter = new UrlImageParser(multiechoice_btn, mContext);
            String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
            Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(mContext));
            multiechoice_btn.setId(itemListEntity.getQuestionitemId());

            // The answer is split again for each option. With answer "12,15" and options 12, 14
            // and 15 at indexes 1 to 3, mSelects becomes "AC".
            String[] asnsers = mQuLibListEntity.getQuestlibAnswer().split(",");
            // Each box starts unchecked and is checked only when one of the answer entries equals
            // its id.
            multiechoice_btn.setChecked(false);
            char labelPos = (char) (itemListEntity.getItemIndex() + 65 - 1);

            for (String answer : asnsers) {
                if (("" + itemListEntity.getQuestionitemId()).equals(answer)) {
                    multiechoice_btn.setChecked(true);
                    // An id listed twice in the answer appends its letter twice.
                    mSelects = mSelects + labelPos;
                }
            }
            multiechoice_btn.setEnabled(false);
            Spanned itemLabel = Html.fromHtml(labelPos + ".&nbsp");
            // The label is the option letter followed by the option's HTML, as in single choice.
            multiechoice_btn.setText(TextUtils.concat(itemLabel, spanned));

            multiechoice_btn.setMovementMethod(LinkMovementMethod.getInstance());

            checkBoxes.add(multiechoice_btn);
            ll_multichoice.addView(multiechoice_btn);

        }
        if (mSelects == null || "".equals(mSelects) || "null".equals(mSelects)) {
            mSelects = mContext.getString(R.string.none);
        }
        NoTouchWebView tv_analysis = (NoTouchWebView) view.findViewById(R.id.tv_analysis);
        NoTouchWebView tv_answer = (NoTouchWebView) view.findViewById(R.id.tv_answer);
        tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
        tv_analysis.getBackground().setAlpha(0);


        tv_answer.getBackground().setAlpha(0);
        tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));

        WebViewImageHtmlParser answerParser = new WebViewImageHtmlParser(tv_answer, mContext);
        answerParser.loadHtml(mContext.getString(R.string.right_answer)
                + "<br>"
                + mSelects);

        String detailAnalysis = "";
        if (mQuLibListEntity.getDetailAnalysis() != null) {
            detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
        }
        WebViewImageHtmlParser analysisParser = new WebViewImageHtmlParser(tv_analysis, mContext);
        analysisParser.loadHtml(mContext.getString(R.string.analysis_answer)
                + "<br>"
                + detailAnalysis);
    }

    /**
     * Judgment pages use each option's own text as the shown answer instead of a letter.
     */
    private void setJudgeData(int position, View rootView) {
        String mSelects = "";
        final QuLibListEntity mQuLibListEntity = dataList.get(position);
        List<QuLibListEntity.ItemListEntity> itemListEntities = mQuLibListEntity.getItemList();
        String content = mQuLibListEntity.getContent();

        TextView labelTxt = (TextView) rootView.findViewById(R.id.label);
        labelTxt.setText(mContext.getString(R.string.question_type_judgment));

        TextView title = (TextView) rootView.findViewById(R.id.title);
        RichTextUtils.loadRichTextFix((position + 1) + content,
                title);

        RadioGroup judge_group = (RadioGroup) rootView.findViewById(R.id.judge_group);

        // Empties the judge group so a recycled page holds only this question's options.
        judge_group.removeAllViews();

        for (QuLibListEntity.ItemListEntity itemListEntity : itemListEntities) {
            // Unlike single choice, the whole inflated item view is added to the group, not just
            // its button.
            View view = mInflater.inflate(R.layout.work_judge_item, null);

            RadioButton judge_btn = (RadioButton) view.findViewById(R.id.judge_btn);

            UrlImageParser imageGetter = new UrlImageParser(judge_btn, mContext);
            String itemContent = itemListEntity.getItemContent().replace("<image", "<img");
            Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(mContext));
            judge_btn.setId(itemListEntity.getQuestionitemId());
            boolean hasAnswer =
                    ("" + itemListEntity.getQuestionitemId()).equals(mQuLibListEntity.getQuestlibAnswer());
            judge_btn.setChecked(hasAnswer);
            // No letter prefix is added; the button shows only the option HTML.
            judge_btn.setText(spanned);
            judge_btn.setMovementMethod(LinkMovementMethod.getInstance());

            if (hasAnswer) {
                // The answer becomes the plain text of the matching button, with spans and images
                // dropped.
                mSelects = judge_btn.getText().toString();
            }
            // This runs inside the loop. A non-matching option before any match sets mSelects to
            // the none string, and a later match overwrites it, so the result is the last matching
            // option's text or none.
            if (mSelects == null || "".equals(mSelects) || "null".equals(mSelects)) {
                mSelects = mContext.getString(R.string.none);
            }
            // The option stays visible but cannot be changed.
            judge_btn.setEnabled(false);

            judge_group.addView(view);
        }

        // Answer and analysis views are looked up on rootView, because the loop variable named
        // view holds an item layout.
        NoTouchWebView tv_analysis = (NoTouchWebView) rootView.findViewById(R.id.tv_analysis);
        NoTouchWebView tv_answer = (NoTouchWebView) rootView.findViewById(R.id.tv_answer);
        tv_analysis.setBackgroundColor(Color.parseColor("#e5fcc4"));
        tv_analysis.getBackground().setAlpha(0);


        tv_answer.getBackground().setAlpha(0);
        tv_answer.setBackgroundColor(Color.parseColor("#e5fcc4"));

        WebViewImageHtmlParser answerParser = new WebViewImageHtmlParser(tv_answer, mContext);
        answerParser.loadHtml(mContext.getString(R.string.right_answer)
                + "<br>"
                + mSelects);

        String detailAnalysis = "";
        if (mQuLibListEntity.getDetailAnalysis() != null) {
            detailAnalysis = mQuLibListEntity.getDetailAnalysis().replace("<image", "<img");
        }
        WebViewImageHtmlParser analysisParser = new WebViewImageHtmlParser(tv_analysis, mContext);
        analysisParser.loadHtml(mContext.getString(R.string.analysis_answer)
                + "<br>"
                + detailAnalysis);
    }

    /**
     * Fills a freshly inflated cloze or reading page: type name, passage, a ViewPager of
     * sub-questions, a counter and previous/next button states.
     */
    private void setReadClozeData(int position, View view) {
        QuLibListEntity quLibListEntity = dataList.get(position);
        // A null entry leaves the inflated layout unfilled.
        if (quLibListEntity != null) {
            TextView tvQuestionType = (TextView) view.findViewById(R.id.tv_typeName_cloze_read);
            ImageButton btn_previous_question = (ImageButton) view.findViewById(R.id.btn_previous_question);
            ImageButton btn_next_question = (ImageButton) view.findViewById(R.id.btn_next_question);
            // Uses getTypeName, so this page's heading comes from different string resources than
            // the labels on the other pages.
            tvQuestionType.setText(getTypeName(quLibListEntity.getType()));

            // Errors while loading the passage are printed, and the sub-question pager is still
            // set up.
            try {
                TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);
                RichTextUtils.loadRichTextFix(quLibListEntity.getContent(), mQuestionContent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // These sub-questions feed both the pager adapter and the total in the counter text.
            final List<EduQuestionLibs> eduQuestionLibsList = quLibListEntity.getEduQuestionLibs();

            // A new adapter is built for each call and gets its pages through the fragment manager
            // fm.
            final AssignWorkClozeReadAdapter mSmallQuestionAdapter = new AssignWorkClozeReadAdapter(fm, eduQuestionLibsList);
            final ViewPager mSmallQuestionVP = (ViewPager) view.findViewById(R.id.vp_small_question);
            final TextView tv_small_question_index =
                    (TextView) view.findViewById(R.id.tv_small_question_index);
            Log.e("GifHeaderParser", "setReadClozeData: position" + position);

            mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
            // Keeps up to two sub-question pages on each side of the current one.
            mSmallQuestionVP.setOffscreenPageLimit(2);
            int initPos = 0;
            // The pager starts on the first sub-question, so the counter and the buttons below are
            // set for index 0.
            mSmallQuestionVP.setCurrentItem(0);
            initCurrenPage(mSmallQuestionVP, tv_small_question_index, eduQuestionLibsList);
            setPreNextButton(initPos, mSmallQuestionAdapter, btn_previous_question, btn_next_question);

            // The listener goes on this call's new ViewPager, so each page has exactly one.
            mSmallQuestionVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // On each selection the counter is re-read from the pager and the buttons are set
                // from the selected index.
                @Override
                public void onPageSelected(int position) {
                    initCurrenPage(mSmallQuestionVP, tv_small_question_index, eduQuestionLibsList);
                    setPreNextButton(position, mSmallQuestionAdapter, btn_previous_question, btn_next_question);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Maps a type code to its display name, for example "8" to the reading-comprehension string.
     * Any unlisted code, such as "6", gives an empty string.
     */
    private String getTypeName(final String typeString) {
        return typeString.equalsIgnoreCase("1") ? mContext.getResources().getString(R.string.single_choices)
                : typeString.equalsIgnoreCase("2") ? mContext.getResources().getString(R.string.multiple_choices)
                : typeString.equalsIgnoreCase("3") ? mContext.getResources().getString(R.string.true_false)
                : typeString.equalsIgnoreCase("4") ? mContext.getResources().getString(R.string.completion)
                : typeString.equalsIgnoreCase("5") ? mContext.getResources().getString(R.string.question)
                : typeString.equalsIgnoreCase("7") ? mContext.getResources().getString(R.string.cloze)
                : typeString.equalsIgnoreCase("8") ? mContext.getResources().getString(R.string.reading_comprehension) : "";
    }

    /**
     * Writes the 1-based current sub-question and the total through the small_question_index
     * format; current item 2 of 5 passes 3 and 5.
     */
    private void initCurrenPage(ViewPager mSmallQuestionVP,
                                TextView tv_small_question_index,
                                List<EduQuestionLibs> eduQuestionLibsList) {
        // An error such as a null sub-question list is caught and printed, leaving the counter
        // text unchanged.
        try {
            int curPageIndex = mSmallQuestionVP.getCurrentItem();
            tv_small_question_index.setText(String.format(mContext.getResources().getString
                    (R.string.small_question_index), (curPageIndex + 1), eduQuestionLibsList.size()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables previous on the first sub-question and next on the last. With 4 sub-questions,
     * index 0 gives previous off and next on, index 3 the reverse, and 1 or 2 both on.
     */
    private void setPreNextButton(int position,
                                  AssignWorkClozeReadAdapter mSmallQuestionAdapter,
                                  ImageButton btn_previous_question,
                                  ImageButton btn_next_question) {
        // A single sub-question disables both buttons, since there is nowhere to move.
        if (mSmallQuestionAdapter.getCount() == 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(false);
        } else {
            if (position == 0 && mSmallQuestionAdapter.getCount() > 1) {
                btn_previous_question.setEnabled(false);
                btn_next_question.setEnabled(true);
            } else if (position == mSmallQuestionAdapter.getCount() - 1 && mSmallQuestionAdapter.getCount() > 1) {
                btn_previous_question.setEnabled(true);
                btn_next_question.setEnabled(false);
            } else {
                btn_previous_question.setEnabled(true);
                btn_next_question.setEnabled(true);
            }
        }
    }

}
