/*
 * Shows the graded result of one exercise: question text, read-only options, the correct answer
 * beside the student's, statistics from its QuestionStuff and, only when the answer is wrong, the
 * analysis and knowledge-point links. onActivityCreated reads the exercise and page numbers from
 * the arguments and calls initValues, which runs addOptionView, setQuestionAnswer and
 * showKnowledgePoints and then builds the statistics line. Both addOptionView and
 * setQuestionAnswer catch their own exceptions; any other failure inside initValues is logged and
 * stops the remaining steps. Knowledge points open a detail screen through an implicit intent,
 * except when the host activity is the offline result screen.
 */
package com.talletia.syncpractice.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NumUtils;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.ExerciseEntity;
import com.talletia.syncpractice.api.entity.QuestionOptionEntity;
import com.talletia.syncpractice.api.entity.QuestionStuff;
import com.talletia.syncpractice.ui.adapter.ExerciseOptionsAdapter;
import com.talletia.syncpractice.utils.QuestionUtils;

import java.util.List;

public class ExerciseResultFragment extends Fragment {

    private static final String TAG = LogUtils.makeLogTag(ExerciseResultFragment.class);

    private boolean init = false;

    TextView question_type;

    TextView page_index;

    TextView page_count;

    TextView question_title;

    TextView answer_right;

    TextView analyze;

    TextView question_count_info;

    TextView answer_student;
    TextView answer_student_txt;

    LinearLayout lv_answer;
    LinearLayout layout_options;
    int pageIndex, pageCount;
    ExerciseEntity mExercise;
    TextView objective_answer;

    private LinearLayout ly_answer;
    private ImageView img_answer;
    private TextView tv_answer_right;
    private TextView tv_answer_student;

    private RadioGroup rg_options;

    /**
     * Panel for answers of types other than 1, 2 and 3, which setQuestionAnswer shows and hides.
     */
    LinearLayout ly_subjective_answer;

    private TextView tv_analyze, tv_knowledge;

    ExerciseOptionsAdapter mAdapter;
    private LinearLayout ll_multiChoiceItem_container;

    /**
     * Holds both the analysis and the knowledge points; it is hidden when the answer is right.
     */
    private LinearLayout ly_analyze_knowledge;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");

            pageIndex = getArguments().getInt("INTENT_EXERCISES_INDEX");
            pageCount = getArguments().getInt("INTENT_EXERCISES_COUNT");

            initValues();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.practice_exercise_result, null);
        initView(view);
        return view;
    }


    /**
     * Binds the views that initValues and the helper methods fill later.
     */
    public void initView(View view) {
        lv_answer = (LinearLayout) view.findViewById(R.id.lv_answer);
        question_type = (TextView) view.findViewById(R.id.question_type);
        page_index = (TextView) view.findViewById(R.id.page_index);
        page_count = (TextView) view.findViewById(R.id.page_count);
        question_title = (TextView) view.findViewById(R.id.question_title);
        rg_options = (RadioGroup) view.findViewById(R.id.rg_options);
        objective_answer = (TextView) view.findViewById(R.id.objective_answer);
        tv_answer_right = (TextView) view.findViewById(R.id.tv_answer_right);
        tv_answer_student = (TextView) view.findViewById(R.id.tv_answer_student);
        question_count_info = (TextView) view.findViewById(R.id.question_count_info);
        tv_analyze = (TextView) view.findViewById(R.id.tv_analyze);
        tv_knowledge = (TextView) view.findViewById(R.id.tv_knowledge);
        ll_multiChoiceItem_container = (LinearLayout) view.findViewById(R.id.ll_multiChoiceItem_container);
        ly_analyze_knowledge = (LinearLayout) view.findViewById(R.id.ly_analyze_knowledge);

        ly_subjective_answer = (LinearLayout) view.findViewById(R.id.ly_subjective_answer);
        answer_right = (TextView) view.findViewById(R.id.answer_right);
        answer_student = (TextView) view.findViewById(R.id.answer_student);
        // On first creation mExercise is still null here, since onActivityCreated sets it after
        // onCreateView returns, so this block is skipped and initValues sets the page texts again.
        if (mExercise != null) {
            page_index.setText("" + (pageIndex));
            page_count.setText("/" + pageCount);

            int type = Integer.parseInt(mExercise.getType());

            // answer_student_txt is bound only for types other than 4 and 5.
            if (type == 4 || type == 5) {

            } else {
                answer_student = (TextView) view.findViewById(R.id.answer_student);
                answer_student_txt = (TextView) view.findViewById(R.id.answer_student_txt);
            }
        }
    }

    public void initValues() {
        try {
            if (mExercise != null) {
                page_index.setText("" + (pageIndex));
                page_count.setText("/" + pageCount);

                int type = Integer.parseInt(mExercise.getType());
                question_type.setText(QuestionUtils.getQuestionType(type));

                // Question HTML is rendered into the TextView by RichTextUtils, and only when the
                // content is non-empty.
                if (!TextUtils.isEmpty(mExercise.getContent())) {
                    RichTextUtils.adjustRichTextImg(mExercise.getContent(), question_title,
                            1, getActivity());
                }

                // Options are laid out first, then the answer display, both of which swallow their
                // own exceptions so the steps below still run.
                addOptionView(mExercise);
                setQuestionAnswer(mExercise);

                String answer = mExercise.getAnswer();
                String stuAns = mExercise.getStudentAnswer();

                // Plain string equality decides correctness: "A,B" and "B,A" count as different. A
                // null correct answer throws here and skips the analysis and the statistics.
                if (answer.equals(stuAns)) {

                    ly_analyze_knowledge.setVisibility(View.GONE);

                } else {
                    Log.e("Mine", "mExercise.getDetailAnalysis==>" + mExercise.getDetailAnalysis());
                    if (!TextUtils.isEmpty(mExercise.getDetailAnalysis())) {
                        RichTextUtils.adjustRichTextImg(mExercise.getDetailAnalysis(), tv_analyze,
                                1, getActivity());
                    }

                    // Knowledge points go into the same panel as the analysis; a mismatch between
                    // names and ids throws and ends initValues before the statistics.
                    showKnowledgePoints(mExercise.getKnowledge(), mExercise.getKnowledgeIds());
                }

                QuestionStuff questionStuff = mExercise.getQuestionStuff();
                if (questionStuff != null) {

                    // The right rate arrives as text; a value that does not parse throws and
                    // leaves the statistics line unset.
                    Double rate = Double.parseDouble(questionStuff.getRightRate());

                    // Types other than 1 and 2 show only the answer count and rate; types 1 and 2
                    // also show the most chosen option when the server sends one.
                    if (type!=1 && type!=2) {

                        // Each value is wrapped in the same HTML highlight before being put into
                        // the string resource.
                        String countString = StringUtils.getHtmlText(questionStuff.getAnswerTotal(), "4", "#EDB818");

                        String rateString = StringUtils.getHtmlText(NumUtils.toPercentage(rate, 2), "4", "#EDB818");
                        // The third format argument is filled with an empty string.
                        String information = String.format(getString(R.string.question_count_info), countString, rateString, "");

                        RichTextUtils.adjustRichTextImg(information, question_count_info,
                                1, getActivity());

                    } else {

                        String countString = StringUtils.getHtmlText(questionStuff.getAnswerTotal(), "4", "#EDB818");

                        String rateString = StringUtils.getHtmlText(NumUtils.toPercentage(rate, 2), "4", "#EDB818");

                        String choiceString = StringUtils.getHtmlText(questionStuff.getChoice(), "4", "#EDB818");

                        String information;

                        // An empty choice value picks the two-argument format so no blank
                        // highlighted slot appears.
                        if (TextUtils.isEmpty(questionStuff.getChoice())) {
                            information = String.format(getString(R.string.question_count_info_no_choice), countString, rateString);
                        } else {
                            information = String.format(getString(R.string.question_count_info_choice), countString, rateString, choiceString);
                        }

                        RichTextUtils.adjustRichTextImg(information, question_count_info,
                                1, getActivity());
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }


    }

    /**
     * Rebuilds the read-only option list from getItems: type "2" uses checkbox rows in
     * ll_multiChoiceItem_container, every other type uses radio rows in rg_options, and the unused
     * container is hidden. No click listeners are attached.
     */
    private void addOptionView(ExerciseEntity exercise) {
        if (exercise != null) {
            try {
                String type = exercise.getType();
                List<QuestionOptionEntity> options = exercise.getItems();
                if (options != null && options.size() > 0) {
                    // Both containers are cleared first so a repeated call does not duplicate the
                    // rows.
                    rg_options.removeAllViews();
                    ll_multiChoiceItem_container.removeAllViews();
                    String answer_right = exercise.getAnswer();
                    for (QuestionOptionEntity qe : options) {
                        View view;
                        if ("2".equals(type)) {
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.work_multi_checkbox_item, null);
                            rg_options.setVisibility(View.GONE);
                            ll_multiChoiceItem_container.setVisibility(View.VISIBLE);
                        } else {
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.work_judge_item, null);
                            rg_options.setVisibility(View.VISIBLE);
                            ll_multiChoiceItem_container.setVisibility(View.GONE);
                        }
                        if ("2".equals(type)) {
                            CheckBox checkBox = (CheckBox) view;
                            // Label is the letter plus ". " when a letter exists, so option "B"
                            // with content "x" reads "B. x".
                            String itemChar = TextUtils.isEmpty(qe.getLetter()) ? "" : qe.getLetter() + ". ";
                            // "<image" tags are rewritten to "<img" before rendering; a null item
                            // content throws and stops adding the remaining options.
                            String itemContent = itemChar + qe.getItemContent().replace("<image", "<img");
                            Log.e("mine", "itemContent==>" + itemContent);
                            if (!TextUtils.isEmpty(itemContent)) {
                                RichTextUtils.adjustRichTextImg(itemContent, checkBox,
                                        2, getActivity());
                            }
                            ll_multiChoiceItem_container.addView(view);
                            // A transparent button drawable hides the checkbox mark, leaving only
                            // the rendered text.
                            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                            String itemId = qe.getQuestionitemId();
                            Log.e("TAG", "addView ===checkBox");
                        } else {
                            RadioButton btnRadio = (RadioButton) view;
                            String itemChar = TextUtils.isEmpty(qe.getLetter()) ? "" : qe.getLetter() + ". ";
                            String itemContent = itemChar + qe.getItemContent().replace("<image", "<img");
                            Log.e("mine", "itemContent==>" + itemContent);
                            if (!TextUtils.isEmpty(itemContent)) {
                                RichTextUtils.adjustRichTextImg(itemContent, btnRadio,
                                        2, getActivity());
                            }
                            rg_options.addView(view);
                            // Clears the radio row's compound drawables, so the row shows only the
                            // rendered option text.
                            btnRadio.setCompoundDrawables(null, null, null, null);
                            String itemId = qe.getQuestionitemId();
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
     * Switches visibility between the objective and subjective answer views by type, then hands
     * the items, correct answer and student answer to the matching QuestionUtils display method.
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {

        try {
            int type = Integer.parseInt(mExercise.getType());
            String studentAnswerData = mExercise.getStudentAnswer();
            List<QuestionOptionEntity> list = mExercise.getItems();
            String answerId = mExercise.getAnswer();

            // Choice and true/false questions show the objective answer, others the subjective one
            if (type == 1 || type == 2 || type == 3) {
                ly_subjective_answer.setVisibility(View.GONE);
                objective_answer.setVisibility(View.VISIBLE);
            } else {
                ly_subjective_answer.setVisibility(View.VISIBLE);
                objective_answer.setVisibility(View.GONE);
            }

            switch (type) {
                case QuestionUtils.SINGLE_CHOICE:
                    QuestionUtils.showSingleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;

                case QuestionUtils.MULTIPLE_CHOICE:
                    QuestionUtils.showMultipleChoiceAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;

                case QuestionUtils.TRUE_OR_FALSE:
                    QuestionUtils.showTfAnswer(getActivity(), lv_answer, objective_answer, mExercise.getItems(),
                            answerId, mExercise.getStudentAnswer());
                    break;

                // Fill, cloze and read questions share one display built from the raw student
                // answer and the items.
                case QuestionUtils.FILL:
                case QuestionUtils.CLOZE:
                case QuestionUtils.READ:
                    QuestionUtils.showFillStudentAnswer(getActivity(), ly_answer, img_answer, tv_answer_right,
                            tv_answer_student, studentAnswerData, list);
                    break;
                // QA shows the reference answer from the items and the student's answer in two
                // separate views.
                case QuestionUtils.QA:
                    QuestionUtils.showQaAnswer(getActivity(), answer_right, mExercise.getItems());
                    QuestionUtils.showStudentAnswer(getActivity(), answer_student, mExercise.getStudentAnswer());
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one clickable row per name in the comma list knowledges, pairing it with the id at the
     * same position in knowledgeIds. An empty knowledgeIds adds no rows even when names exist.
     */
    private void showKnowledgePoints(String knowledges, String knowledgeIds) {
        String knowledgeId;
        if (!TextUtils.isEmpty(knowledgeIds)) {
            // One leading comma is dropped so positions line up: names "Fractions,Decimals" with
            // ids ",7,9" pair Fractions with 7 and Decimals with 9.
            if (knowledgeIds.startsWith(",")) {
                knowledgeId = knowledgeIds.substring(1, knowledgeIds.length());
            } else {
                knowledgeId = knowledgeIds;
            }

            // A null knowledges throws here, and fewer ids than names throws at the index below;
            // either is caught by initValues.
            String[] knowledgeArr = knowledges.split(",");
            String[] knowledgeIdArr = knowledgeId.split(",");
            for (int i = 0; i < knowledgeArr.length; i++) {
                View view = View.inflate(getActivity(), R.layout.practice_knowledge_point, null);
                TextView point = (TextView) view.findViewById(R.id.text);
                String knowledgeStr = knowledgeArr[i];
                point.setText(knowledgeStr);
                // Copied into a final local so the click listener keeps the id for this row.
                final String pointId = knowledgeIdArr[i];
                point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToKMPStudentKnowledgeDetailActivity(pointId);
                    }

                });
                ly_analyze_knowledge.addView(view);
            }
        }
    }

    /**
     * Opens the knowledge detail screen by action name with pointId as an extra, unless the host
     * activity's class name contains "OfflineExercisesResultActivity". If no activity answers the
     * action, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    private void goToKMPStudentKnowledgeDetailActivity(String pointId) {
        Log.e("test", "===离线作业名称===" + getActivity().getClass().getName());
        if (getActivity().getClass().getName().contains("OfflineExercisesResultActivity")) {

        } else {
            //离线作业时不跳转
            Intent intent = new Intent();
            intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
            intent.putExtra("pointId", pointId);
            startActivity(intent);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
