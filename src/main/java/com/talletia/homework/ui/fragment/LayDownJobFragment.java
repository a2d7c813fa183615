/*
 * Shows one difficulty tier of a layered homework assignment: a header with a highlighted
 * description and a grid of the tier's students, then a list of questions drawn by a web-view
 * adapter. The constructor supplies the knowledge id, the tier string and both lists, and
 * onCreateView runs initView, which adds the header to the list, before initData, which either
 * shows the empty view or wires the adapters and listeners. Tapping a question turns its bean into
 * a QuestionDetailEntity, with the answer rendered as option letters or text, and opens the detail
 * activity. The adapter's change-question callback asks HomeWorkApi for one replacement and swaps
 * it in at that position, and getQuestionLibIds lets the host read the ids currently shown.
 */
package com.talletia.homework.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.QuestionDetailH5Activity;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.LayDownJobStudentAdapter;
import com.talletia.homework.ui.adapter.LayDownJobTaskWebViewAdapter;
import com.talletia.iteacherwork.api.entity.LayDownJobTaskSameExerciseEntity;
import com.talletia.iteacherwork.api.entity.LayeringExercises;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.wqbook.ui.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分层作业
 */

public class LayDownJobFragment extends BaseFragment {
    /**
     * The three values that state is compared against; they choose the header wording and the
     * level sent when a question is swapped.
     */
    public final static String DIFFICULTY = "difficulty";
    public final static String SECONDARY = "secondary";
    public final static String SIMPLE = "simple";
    private LoadFrameLayout loadFrameLayout;
    private BProgressPullToRefreshListView lvLayDownJob;
    private GridViewForScrollView gvLayDownJob;
    private LayDownJobStudentAdapter mAdapter;
    private LayDownJobTaskWebViewAdapter mLayDownJobTaskAdapter;
    private TextView tvDescribe, tvTaskTitleDifficulty;
    /**
     * Defaults to an empty string so the equals calls on state cannot throw when the no-argument
     * constructor is used; then no branch matches, the header text stays unset and the swap level
     * stays 0.
     */
    private String state = "";
    private String knowledgeId;
    private List<LayeringExercises.StudentBean> student;
    private List<LayeringExercises.EduQuestionBean> eduQuestion;
    private LayeringExercises.DifficultyBean difficulty;
    private LayeringExercises.MediumBean medium;
    private LayeringExercises.SimpleBean simple;
    /**
     * Cached result of getQuestionLibIds; it is rebuilt only while the task adapter and its list
     * exist, otherwise the last value (initially empty) is returned.
     */
    private String questionLibIds = "";
    private ScrollView sv_lay;
    private LinearLayout ll_head_view;

    /**
     * Leaves student and eduQuestion null, so initData shows the empty view.
     */
    public LayDownJobFragment() {
    }

    /**
     * type is expected to be SIMPLE, SECONDARY or DIFFICULTY; the lists are kept as given and
     * handed to the adapters in initData.
     */
    public LayDownJobFragment(String knowledgeId, String type, List<LayeringExercises.StudentBean> student, List<LayeringExercises.EduQuestionBean> eduQuestion) {
        this.state = type;
        this.knowledgeId = knowledgeId;
        this.student = student;
        this.eduQuestion = eduQuestion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lay_down_job, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        loadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        lvLayDownJob = (BProgressPullToRefreshListView) view.findViewById(R.id.lv_lay_down_job);
        // Pull-to-refresh is switched off; the data comes only from the constructor, so the list
        // just scrolls.
        lvLayDownJob.setMode(PullToRefreshBase.Mode.DISABLED);
        // A ListView header needs AbsListView.LayoutParams; other layout params types would not
        // suit a list row.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        View head = View.inflate(getActivity(), R.layout.lay_down_job_head_view, null);
        tvDescribe = (TextView) head.findViewById(R.id.tv_describe);
        gvLayDownJob = (GridViewForScrollView) head.findViewById(R.id.gv_lay_down_job);
        tvTaskTitleDifficulty = (TextView) head.findViewById(R.id.tv_task_title_difficulty);
        head.setLayoutParams(layoutParams);
        ListView lv = lvLayDownJob.getRefreshableView();
        // The header becomes a row of the list, which is why the click handler below subtracts an
        // offset from the row position.
        lv.addHeaderView(head);
    }

    private void initData() {
        // A first student whose userId is 0 is treated the same as having no students.
        if (student == null || student.size() == 0 || student.get(0).getUserId() == 0 || eduQuestion == null || eduQuestion.size() == 0) {
            loadFrameLayout.showEmptyView();
            return;
        }
        loadFrameLayout.showContentView();
        mAdapter = new LayDownJobStudentAdapter(getActivity(), student);
        gvLayDownJob.setAdapter(mAdapter);
        setTextColor();
        // Always true here, because the guard above has already returned for a null question list.
        if (eduQuestion != null) {
            mLayDownJobTaskAdapter = new LayDownJobTaskWebViewAdapter(getActivity(),
                    eduQuestion, DIFFICULTY);
            lvLayDownJob.setAdapter(mLayDownJobTaskAdapter);

            lvLayDownJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The offset of 2 assumes two rows come before the first question in the
                    // refreshable list, one of them the head view from initView; position 2 maps
                    // to question 0, and taps on header rows or past the end are ignored.
                    if (mLayDownJobTaskAdapter.getList() == null || mLayDownJobTaskAdapter.getList().size() <= position - 2 || position - 2 < 0) {
                        return;
                    }
                    QuestionDetailEntity questionDetailEntity = paraseDataQuestionDetailEntity(getActivity(), mLayDownJobTaskAdapter.getList().get(position - 2));
                    Intent it = new Intent(getActivity(), QuestionDetailH5Activity.class);
                    it.putExtra("VALUE_QUESTION_DETAIL", questionDetailEntity);
                    it.setClass(getActivity(), QuestionDetailH5Activity.class);
                    startActivity(it);
                }
            });
            mLayDownJobTaskAdapter.setOnChangeQuestionListener(new LayDownJobTaskWebViewAdapter.OnChangeQuestionListener() {
                @Override
                public void changeQuestion(
                        final int position,
                        String difficult,
                        int subjectId) {
                    // Maps the tier to the level sent to the server: SIMPLE gives 2, SECONDARY 3,
                    // DIFFICULTY 4, and any other state 0.
                    int level = 0;
                    if (state.equals(SIMPLE)) {
                        level = 2;
                    } else if (state.equals(SECONDARY)) {
                        level = 3;
                    } else if (state.equals(DIFFICULTY)) {
                        level = 4;
                    }
                    // Only one replacement question is requested, and onSuccess uses only the
                    // first returned item.
                    int num = 1;
                    // Parsed only when a swap is requested; a null or non-numeric knowledgeId
                    // throws NumberFormatException here.
                    int knowledges = Integer.parseInt(knowledgeId);
                    loadDataSameExercise(
                            num,
                            position,
                            difficult,
                            level,
                            knowledges,
                            subjectId);
                }
            });
        }
    }

    /**
     * Joins the question ids of the adapter's current list with commas, counting items so that the
     * last gets no trailing comma; ids 11, 12 and 13 give "11,12,13", and an empty list gives an
     * empty string.
     */
    public String getQuestionLibIds() {
        int i = 0;
        if (mLayDownJobTaskAdapter != null && mLayDownJobTaskAdapter.getList() != null) {
            questionLibIds = "";
            for (LayeringExercises.EduQuestionBean mEduQuestionBean : mLayDownJobTaskAdapter.getList()) {
                i++;
                if (mLayDownJobTaskAdapter.getList().size() == i) {
                    questionLibIds = questionLibIds + mEduQuestionBean.getQuestlibId();
                } else {
                    questionLibIds = questionLibIds + mEduQuestionBean.getQuestlibId() + ",";
                }
            }
        }
        return questionLibIds;
    }


    /**
     * 给文本加颜色
     */
    private void setTextColor() {
        // All three branches differ only in the format arguments; the colored ranges are fixed
        // character offsets (2–4, 5–6 and 12–14) that do not follow the actual lengths of the
        // inserted words or the student count, so any change to the describe resource needs
        // matching offsets.
        if (student == null) {
            return;
        }
        if (state.equals(SIMPLE)) {
            String describe = String.format(getString(R.string.describe), getString(R.string.weak), student.size() + "", getString(R.string.simple));
            SpannableStringBuilder ss = new SpannableStringBuilder(describe);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ss.setSpan(span1, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // INCLUSIVE_EXCLUSIVE would also color text inserted at the span start; the text is
            // not edited after setText, so it colors the same as the other two spans.
            ss.setSpan(span2, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(span3, 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescribe.setText(ss);
            String difficulty = String.format(getString(R.string.task_title_difficulty), getString(R.string.simple));
            tvTaskTitleDifficulty.setText(difficulty);
        } else if (state.equals(SECONDARY)) {
            String describe = String.format(getString(R.string.describe), getString(R.string.commonly), student.size() + "", getString(R.string.secondary));
            SpannableStringBuilder ss = new SpannableStringBuilder(describe);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ss.setSpan(span1, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(span2, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(span3, 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescribe.setText(ss);
            String difficulty = String.format(getString(R.string.task_title_difficulty), getString(R.string.secondary));
            tvTaskTitleDifficulty.setText(difficulty);
        } else if (state.equals(DIFFICULTY)) {
            String describe = String.format(getString(R.string.describe), getString(R.string.skilled), student.size() + "", getString(R.string.difficulty));
            SpannableStringBuilder ss = new SpannableStringBuilder(describe);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#EBB518"));
            ss.setSpan(span1, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(span2, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(span3, 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescribe.setText(ss);
            String difficulty = String.format(getString(R.string.task_title_difficulty), getString(R.string.difficulty));
            tvTaskTitleDifficulty.setText(difficulty);
        }
    }

    /**
     * tag carries the level computed in the change-question listener, and position is passed
     * through unchanged from the adapter's callback.
     */
    private void loadDataSameExercise(
            int num,
            final int position,
            String taskType,
            int tag,
            int knowledges,
            int subjectId
    ) {
        // The dialog is dismissed in both onSuccess and onError, so every completed request closes
        // it.
        showLoadingDialog(getString(R.string.loading_info));
        HomeWorkApi.build().layDownJobTaskExtractSameExercise(
                subjectId,
                knowledges,
                taskType,
                tag,
                num,
                new ApiListener<LayDownJobTaskSameExerciseEntity>(getActivity()) {
                    @Override
                    public void onSuccess(LayDownJobTaskSameExerciseEntity sameExercise) {
                        dismissLoadingDailog();
                        // A null response, an isSuccess value other than "true", or no data all
                        // end in the same toast and leave the current question in place.
                        if (null == sameExercise || !sameExercise.getIsSuccess().equals("true") || sameExercise.getData() == null || sameExercise.getData().size() == 0) {
                            Toast.makeText(getActivity(), getString(R.string.no_task_change), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (sameExercise != null && sameExercise.getData() != null) {
                            // Replaces the question at the adapter's index with the first returned
                            // item; after the redraw, getQuestionLibIds reports the new id in that
                            // slot.
                            mLayDownJobTaskAdapter.set(position, sameExercise.getData().get(0));
                            mLayDownJobTaskAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.no_task_change), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The base listener's error handling runs first, then the loading dialog
                        // is closed so it does not stay on screen.
                        super.onError(error);
                        dismissLoadingDailog();
                    }
                }
        );
    }

    /**
     * Builds the detail entity from one list bean. The answer text depends on type: "1" single
     * choice as a letter, "2" multiple choice as sorted letters, "3" a right or error string, and
     * anything else free text that prefers answer2 over questlibAnswer; the noData string is the
     * fallback. The entity is created before any resource lookup, so if a resource is missing the
     * partly filled entity is still returned.
     */
    private QuestionDetailEntity paraseDataQuestionDetailEntity(
            Context ctx,
            LayeringExercises.EduQuestionBean itemsBean
    ) {
        QuestionDetailEntity bean = null;
        try {
            bean = new QuestionDetailEntity();
            //答案处理
            String ans_tmp = ctx.getResources().getString(R.string.noData);
            String questlibAnswer = itemsBean.getQuestlibAnswer();
            if ("1".equals(itemsBean.getType())) {
                //单项
                ans_tmp = getSingleChoiceAns(ctx, questlibAnswer, itemsBean.getItemList());
            } else if ("2".equals(itemsBean.getType())) {
                //多项
                if (questlibAnswer != null) {
                    // A stored answer such as "501,503" becomes one option id per entry.
                    String[] questlibanss = questlibAnswer.split(",");
                    ans_tmp = getMultiChoiceAns(ctx, questlibanss, itemsBean.getItemList());
                }

            } else if ("3".equals(itemsBean.getType())) {
                //判断
                if (!TextUtils.isEmpty(questlibAnswer)) {
                    // Only "1" and "2" are recognized; any other value keeps the noData text.
                    if ("1".equals(questlibAnswer)) {
                        ans_tmp = ctx.getResources().getString(R.string.right);
                    } else if ("2".equals(questlibAnswer)) {
                        ans_tmp = ctx.getResources().getString(R.string.error);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(itemsBean.getAnswer2())) {
                    ans_tmp = itemsBean.getAnswer2();
                } else if (!TextUtils.isEmpty(questlibAnswer)) {
                    ans_tmp = questlibAnswer;
                }
            }
            bean.setAnswer(ans_tmp);
            String idString = String.valueOf(itemsBean.getQuestlibId());
            bean.setbSelect(false);
            bean.setContent(itemsBean.getContent());
            bean.setDetailAnalysis(itemsBean.getDetailAnalysis());
            bean.setDifficuleLevel(itemsBean.getDifficuleLevel());
            bean.setId(idString);
            bean.setType(itemsBean.getType());
            // Option texts are kept in list order, which is the same order that gives the letters
            // A, B and so on to the answer.
            ArrayList<String> childList = new ArrayList<>();
            if (itemsBean.getItemList() != null) {
                List<LayeringExercises.EduQuestionBean.ItemListBean> childItemListBeans = itemsBean.getItemList();
                for (LayeringExercises.EduQuestionBean.ItemListBean itemListBean : childItemListBeans) {
                    childList.add(itemListBean.getItemContent());
                }
            }
            bean.setItems(childList);
            bean.setKnowledge_full_name(itemsBean.getKnowledge_full_name());
            bean.setQuestionNum(itemsBean.getQuestionNum());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 单选答案
     */
    private String getSingleChoiceAns(
            Context ctx,
            String ans,
            List<LayeringExercises.EduQuestionBean.ItemListBean> choices
    ) {
        // Compares the answer with each option's questionitemId as a string and turns the matching
        // index into a letter; with option ids 501, 502 and 503 and answer "502", the match at
        // index 1 gives " B ". Only the first four options map to letters, so a match on a fifth
        // option keeps the noData text.
        String ans_tmp = null;
        try {
            ans_tmp = ctx.getResources().getString(R.string.noData);
            boolean ans_flag = (null == ans);
            // True when the option list is null or empty; together with a null answer, either flag
            // skips matching and the noData text is returned.
            boolean choices_flag = (null == choices) || (choices.size() > 0 ? false : true);
            if (!(ans_flag | choices_flag)) {
                int i = 0;
                for (i = 0; i < choices.size(); i++) {
                    if (ans.equals("" + choices.get(i).getQuestionitemId())) {
                        switch (i + 1) {
                            case 1:
                                ans_tmp = " A ";
                                break;
                            case 2:
                                ans_tmp = " B ";
                                break;
                            case 3:
                                ans_tmp = " C ";
                                break;
                            case 4:
                                ans_tmp = " D ";
                                break;
                        }
                        break;
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return ans_tmp;
    }

    /**
     * 多选答案
     */
    private String getMultiChoiceAns(
            Context ctx,
            String[] answers,
            List<LayeringExercises.EduQuestionBean.ItemListBean> choices
    ) {
        // For each answer id, finds the option with that id and appends its letter, A to F for the
        // first six options, then sorts the letters; with option ids 501 to 503 and answers "503"
        // and "501", the builder holds "CA" and the result is "AC".
        String ans_tmp = null;
        StringBuilder ans_sb = null;
        try {
            ans_tmp = ctx.getResources().getString(R.string.noData);
            // answers comes from String.split in the caller and so is never null; an empty option
            // list leaves the noData text.
            if (!(answers.length == 0) && null != choices && choices.size() > 0) {
                ans_sb = new StringBuilder();
                for (int j = 0; j < answers.length; j++) {
                    for (int i = 0; i < choices.size(); i++) {
                        // Empty entries, such as the middle one in "501,,503", end the inner loop
                        // for that entry and add no letter.
                        if (TextUtils.isEmpty(answers[j])) {
                            break;
                        } else if (answers[j].equals("" + choices.get(i).getQuestionitemId())) {
                            switch (i + 1) {
                                case 1:
                                    ans_sb.append("A");
                                    break;
                                case 2:
                                    ans_sb.append("B");
                                    break;
                                case 3:
                                    ans_sb.append("C");
                                    break;
                                case 4:
                                    ans_sb.append("D");
                                    break;
                                case 5:
                                    ans_sb.append("E");
                                    break;
                                case 6:
                                    ans_sb.append("F");
                                    break;
                            }
                            break;
                        }
                    }
                }
                // When no answer matched any option, the builder stays empty and the noData text
                // is returned.
                if (ans_sb.length() > 0) {
                    char[] ans_char_tmp = ans_sb.toString().toCharArray();
                    // A simple exchange sort puts the letters into ascending order; with at most
                    // one letter per matched answer the array stays small.
                    for (int i = 0; i < ans_char_tmp.length - 1; i++) {
                        for (int j = i + 1; j < ans_char_tmp.length; j++) {
                            if (ans_char_tmp[i] > ans_char_tmp[j]) {
                                char cTmp = ans_char_tmp[i];
                                ans_char_tmp[i] = ans_char_tmp[j];
                                ans_char_tmp[j] = cTmp;
                            }
                        }
                    }
                    ans_tmp = new String(ans_char_tmp);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return ans_tmp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests queued under this tag, so a swap response cannot arrive after
        // the fragment is gone.
        RequestManager.cancelAll("layDownJobTaskExtractSameExercise");
    }
}
