/*
 * Shows one sub-question of a cloze or reading exercise in read-only review form. newInstance
 * packs a DetailClozeReadPageEntity into fragment arguments, and onCreateView unpacks them.
 * initView then fills, in order, the title, the options, the answer comparison and the analysis
 * from the same sub-exercise. Options and the answer comparison are drawn only for sub-exercises
 * of type "1", and the title only when the parent type is "8". Analysis and knowledge points are
 * filled only when the student's answer differs from the correct one.
 */
package com.talletia.homework.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.entity.DetailClozeReadPageEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.List;

public class ClozeReadExerciseDetailQuestionFragment extends BaseFragment {
    private LinearLayout mItemContainer;
    private RadioGroup mRadioGroup;
    private LinearLayout ll_multiChoiceItem_container;
    private ImageView iv_right_or_rong;
    private TextView tv_answer_right;
    private TextView tv_answer_student;
    private LinearLayout ly_answer;
    private TextView tv_analyze;
    private LinearLayout ly_analyze_knowledge;
    private TextView tv_knowledge;

    private View view;
    private String stuAnswer;
    public int pagePosition;
    public int pageCount;
    public String testId;
    public String userId;
    public String questlibId;
    public String questionType;
    private ExerciseEntity subExerciseEntity;
    private ClozeReadExerciseDetailFragment mParentFragment;

    public ExerciseEntity getSubExerciseEntity() {
        return subExerciseEntity;
    }

    public void setSubExerciseEntity(ExerciseEntity subExerciseEntity) {
        this.subExerciseEntity = subExerciseEntity;
    }

    /**
     * Data goes into the arguments bundle rather than fields so it survives when the system
     * recreates the fragment through its no-argument constructor. questlibId is stored as its
     * string form.
     */
    public static ClozeReadExerciseDetailQuestionFragment newInstance(DetailClozeReadPageEntity data) {
        Bundle bundle = new Bundle();
        bundle.putInt("pagePosition", data.getPagePosition());
        bundle.putInt("pageCount", data.getPageCount());
        bundle.putString("testId", data.getTestId());
        bundle.putString("userId", data.getUserId());
        bundle.putString("questlibId", data.getSubExerciseEntity().getQuestlibId() + "");
        bundle.putString("questionType", data.getQuestionType());
        bundle.putSerializable("subExerciseEntity", data.getSubExerciseEntity());

        ClozeReadExerciseDetailQuestionFragment fragment = new ClozeReadExerciseDetailQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_exercise_cloze_read_detail_small_question, null);
        // Arguments are required here: a fragment created without newInstance has none, and getInt
        // would fail on null.
        Bundle bundle = getArguments();
        pagePosition = bundle.getInt("pagePosition");
        pageCount = bundle.getInt("pageCount");
        testId = bundle.getString("testId");
        userId = bundle.getString("userId");
        questlibId = bundle.getString("questlibId");
        questionType = bundle.getString("questionType");
        subExerciseEntity = (ExerciseEntity) bundle.getSerializable("subExerciseEntity");
        // Assumes any parent fragment is a ClozeReadExerciseDetailFragment; another parent type
        // throws ClassCastException here.
        if (getParentFragment() != null) {
            mParentFragment = (ClozeReadExerciseDetailFragment) getParentFragment();
        }
        initView();
        return view;
    }

    private void initView() {
        mItemContainer = (LinearLayout) view.findViewById(R.id.ll_itemContainer);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
        tv_answer_right = (TextView) view.findViewById(R.id.tv_answer_right);
        tv_answer_student = (TextView) view.findViewById(R.id.tv_answer_student);
        ly_answer = (LinearLayout) view.findViewById(R.id.ly_answer);

        iv_right_or_rong = (ImageView) view.findViewById(R.id.iv_right_or_rong);
        tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_knowledge = (TextView) view.findViewById(R.id.tv_knowledge);
        ly_analyze_knowledge = (LinearLayout) view.findViewById(R.id.ly_analyze_knowledge);

        // The views are bound above before these run, since each filler writes into them.
        setQuestionTitle(view, subExerciseEntity);
        addOptionView(subExerciseEntity);
        setQuestionAnswer(subExerciseEntity);
        setAnalysis(subExerciseEntity);
    }


    /**
     * Only parent type "8" shows the sub-question text; otherwise the view keeps the visibility
     * set in the layout. Load errors are printed and ignored.
     */
    private void setQuestionTitle(View view, ExerciseEntity subExerciseEntity) {
        try {
            String content = subExerciseEntity.getContent();
            TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);
            if ("8".equals(questionType)) {
                mQuestionContent.setVisibility(View.VISIBLE);
                RichTextUtils.loadRichTextFix(content, mQuestionContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one disabled radio button per option, checked when its id appears in the correct
     * answer, so the view shows the key rather than the student's pick. Any exception stops the
     * remaining options and is printed.
     */
    private void addOptionView(ExerciseEntity exercise) {
        if (exercise != null) {
            try {
                String type = exercise.getType();
                List<QuestionOptionEntity> options = exercise.getItems();
                if (options != null && options.size() > 0) {
                    // Cleared only when there are options, so re-running does not stack
                    // duplicates; with no options the group is left untouched.
                    mRadioGroup.removeAllViews();
                    String answer = exercise.getAnswer();
                    for (QuestionOptionEntity qe : options) {
                        if ("1".equals(type)) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.work_judge_item, null);
                            mRadioGroup.setVisibility(View.VISIBLE);

                            RadioButton btnRadio = (RadioButton) view.findViewById(R.id.judge_btn);

                            // Example: letter "B" and content "x<image src=a>" give "B. x<img
                            // src=a>". An empty letter adds no prefix and no dot.
                            String letter = TextUtils.isEmpty(qe.getLetter()) ? "" : qe.getLetter() + ". ";
                            String itemContent = letter + qe.getItemContent().replace("<image", "<img");
                            Log.e("mine", "itemContent==>" + itemContent);
                            if (!TextUtils.isEmpty(itemContent)) {
                                RichTextUtils.adjustRichTextImg(itemContent, btnRadio, 2, getActivity());
                            }

                            mRadioGroup.addView(view);
                            // Disabled so the review page cannot change the displayed choice.
                            btnRadio.setEnabled(false);
                            String itemId = qe.getQuestionitemId();
                            // Matched by whole id in the comma-separated answer, so an answer of
                            // "12,15" checks the options with ids 12 and 15.
                            if (!TextUtils.isEmpty(answer) && StringUtils.containsId(answer, itemId)) {
                                btnRadio.setChecked(true);
                            } else {
                                btnRadio.setChecked(false);
                            }

                            Log.e("TAG", "addView ===btnRadio");
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * For type "1", QuestionUtils.showSingleChoiceAnswer fills the right/wrong icon and the two
     * answer texts from the options, the correct answer ids and the student answer. Other types
     * leave these views as laid out.
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {
        try {
            String type = mExercise.getType();
            String studentAnswerData = mExercise.getStudentAnswer();
            List<QuestionOptionEntity> list = mExercise.getItems();
            String answerId = mExercise.getAnswer();
            if ("1".equals(type)) {
                QuestionUtils.showSingleChoiceAnswer(getActivity(), iv_right_or_rong,
                        tv_answer_right, tv_answer_student, list, answerId, studentAnswerData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the raw strings, so "12,15" against "15,12" counts as different and shows the
     * analysis. getAnswer() must not be null, as nothing here catches the failure.
     */
    private void setAnalysis(ExerciseEntity mExercise) {
        String answer = mExercise.getAnswer();
        String studentAnswer = mExercise.getStudentAnswer();
        if (answer.equals(studentAnswer)) {
            ly_analyze_knowledge.setVisibility(View.GONE);
        } else {
            Log.e("Mine", "mExercise.getDetailAnalysis==>" + mExercise.getDetailAnalysis());
            // Analysis text is loaded only when present; otherwise tv_analyze keeps its layout
            // text.
            if (!TextUtils.isEmpty(mExercise.getDetailAnalysis())) {
                RichTextUtils.adjustRichTextImg(mExercise.getDetailAnalysis(), tv_analyze, 1, getActivity());
            }
            showKnowledgePoints(mExercise.getKnowledge(), mExercise.getKnowledgeIds());
        }
    }

    /**
     * Shows the knowledge point names joined by " 、"; for example, "Tense,Voice" becomes "Tense
     * 、Voice". The ids only decide whether anything is shown, and a leading comma is stripped
     * before they are split.
     */
    private void showKnowledgePoints(String knowledge, String knowledgeId) {
        if (!TextUtils.isEmpty(knowledgeId)) {
            String s = knowledgeId.startsWith(",") ? knowledgeId.substring(1, knowledgeId.length()) : knowledgeId;
            String[] knowledges = knowledge.split(",");
            String[] knowledgeIds = s.split(",");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < knowledges.length; i++) {
                sb.append(knowledges[i]);
                if (i != knowledges.length - 1) {
                    sb.append(" \u3001");
                }
                // Set on every pass, so the text after the last pass holds the full joined list.
                tv_knowledge.setText(sb.toString());
            }

        }
    }


    /**
     * Moves on from this page using the position and count taken from the arguments; errors are
     * printed.
     */
    private void doNextPage(List<QuestionOptionEntity> itemListEntities) {
        try {
            switchToNextPage(pagePosition, pageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Waits 500 ms on a Handler tied to the calling thread's Looper, so it must be called from a
     * thread that has one, such as the main thread. A nextPosition up to countPage - 1 is another
     * page. A nextPosition equal to countPage means this was the last page, for example position 2
     * of 3.
     */
    private void switchToNextPage(final int curPosition, final int countPage) {
        final int nextPosition = curPosition + 1;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (nextPosition <= countPage - 1) {

                } else if (nextPosition == countPage) {

                }

            }
        }, 500);
    }
}
