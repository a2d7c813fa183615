/*
 * Shows the shared stem of a composite question and pages through its sub-questions, with one
 * MarkedQuestionFragmentAnalysis per sub-question in a ViewPager. onCreateView finds the views and
 * then runs initData, which reads the entity, sets the label and buttons for page 0, and installs
 * the adapter. Only after that does bindEvents attach the listeners and call load, which renders
 * the stem and fills the page list. Each page change updates the label and buttons and passes the
 * new position to the IshowView set through setShowView.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.AnalysisAdapter;
import com.talletia.homework.ui.view.ViewPagerForScrollView;
import com.talletia.homework.utils.WebViewImageHtmlParser;

import java.util.ArrayList;

/**
 * 老师查看试卷中左边公共部分题干的fragment
 */
public class MarkedQuestionFragmentLeft extends BaseFragment {
    /**
     * Receives the index of each newly selected sub-question page; stays null until setShowView is
     * called.
     */
    protected IshowView ishowRight;
    private ViewPagerForScrollView vp_analysis;
    /**
     * Handed to the adapter in initData; load clears and refills it with one entry per
     * sub-question.
     */
    private ArrayList<Fragment> fg_list = new ArrayList<>();
    private WebView question_title;
    private TaskAnswerListEntity tale;
    private ImageButton btn_previous_question;
    private ImageButton btn_next_question;
    private TextView tv_small_question_index;
    private AnalysisAdapter adapter;

    public static MarkedQuestionFragmentLeft newInstance(TaskAnswerListEntity tale) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tale", tale);
        MarkedQuestionFragmentLeft fragment = new MarkedQuestionFragmentLeft();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marked_question_left, null);
        initView(view);
        initData();
        bindEvents();
        return view;
    }

    private void bindEvents() {

        vp_analysis.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setQuestionData(position);

                // Requires setShowView to have been called before the user changes pages, because
                // there is no null check here.
                ishowRight.show(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The buttons step the pager by one page. setPreNextButton disables them at the first and
        // last page, so a tap never asks for a page past either end.
        btn_previous_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_analysis.setCurrentItem(vp_analysis.getCurrentItem() - 1);
            }
        });
        btn_next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_analysis.setCurrentItem(vp_analysis.getCurrentItem() + 1);
            }
        });
        load();
    }

    private void load() {
        try {
            if (question_title != null) {
                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_title, getActivity());
                String content = tale.getContent();
                // For types "1", "2" and "3", each option is appended to the stem HTML on a new
                // line as letter, space and content, for example stem + "<br/>A 5". An option
                // without a letter gets only a space before its content.
                if ("1".equals(tale.getType()) || "2".equals(tale.getType()) || "3".equals(tale.getType())) {
                    for (QuestionOptionEntity itemListEntity : tale.getQuestionLib().getItemList()) {
                        if (!TextUtils.isEmpty(itemListEntity.getLetter())) {
                            content += "<br/>" + itemListEntity.getLetter() + " " + itemListEntity.getItemContent();
                        } else {
                            content += "<br/> " + itemListEntity.getItemContent();
                        }

                    }
                }
                mViewImageHtmlParser.loadHtml(content);
                // Clearing first keeps a repeated call from duplicating pages; the adapter is
                // notified after each added page.
                fg_list.clear();
                for (TaskAnswerListEntity fg : tale.getSubTaskAnswerList()) {
                    MarkedQuestionFragmentAnalysis fragment = MarkedQuestionFragmentAnalysis.newInstance(tale, fg);
                    fg_list.add(fragment);

                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created here, before bindEvents calls load, because load notifies it. The
     * label and buttons are set for page 0 before any page exists.
     */
    private void initData() {
        tale = (TaskAnswerListEntity) getArguments().getSerializable("tale");

        setPreNextButton(0);
        setQuestionData(0);
        adapter = new AnalysisAdapter(getChildFragmentManager(), fg_list);
        vp_analysis.setAdapter(adapter);
    }

    private void initView(View view) {
        vp_analysis = (ViewPagerForScrollView) view.findViewById(R.id.vp_analysis);
        question_title = (WebView) view.findViewById(R.id.question_title);
        btn_previous_question = (ImageButton) view.findViewById(R.id.btn_previous_question);
        btn_next_question = (ImageButton) view.findViewById(R.id.btn_next_question);
        tv_small_question_index = (TextView) view.findViewById(R.id.tv_small_question_index);
        question_title.setBackgroundColor(0);

    }

    /**
     * With 3 sub-questions, position 0 enables only next, position 2 enables only previous, and
     * position 1 enables both. With 0 or 1 sub-question, both buttons stay disabled.
     */
    private void setPreNextButton(int position) {
        int size = tale.getSubTaskAnswerList().size();
        if (size <= 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(false);

        } else {
            if (position == 0) {
                btn_previous_question.setEnabled(false);
                btn_next_question.setEnabled(true);
            } else if (position == size - 1) {
                btn_previous_question.setEnabled(true);
                btn_next_question.setEnabled(false);
            } else {
                btn_previous_question.setEnabled(true);
                btn_next_question.setEnabled(true);
            }
        }
    }


    private void setQuestionData(int position) {

        // The label uses the pager's current item rather than the position argument. It formats
        // the current item plus one with the sub-question count, so item 0 of 3 gives 1 and 3.
        tv_small_question_index.setText(String.format(getString(R.string.small_question_index),
                (vp_analysis.getCurrentItem() + 1), tale.getSubTaskAnswerList().size()));
        setPreNextButton(position);
    }

    public void setShowView(IshowView ishowRight) {
        this.ishowRight = ishowRight;
    }

    public interface IshowView {
        public void show(int position);
    }
}
