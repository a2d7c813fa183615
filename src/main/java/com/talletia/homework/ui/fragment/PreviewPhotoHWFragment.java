/*
 * Shows a read-only preview of one homework question with its correct answer marked, using the
 * EduQuestionLibs passed in the "EXERCISES" argument. onCreateView inflates the layout, binds the
 * views in initView, then calls initData, which picks the widgets by the question's type string:
 * "1" and "2" show a grid of option marks, "3" checks the right or wrong radio button, and "5"
 * hides both. setQuestionAnswer then writes the correct answer into tv_answer_right through one of
 * the three static helpers, which show a "no right answer" string when nothing matches.
 */
package com.talletia.homework.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.ui.adapter.DetailSingleMultPhotoAdapter;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewPhotoHWFragment extends BaseFragment {

    private View view;
    private RecyclerView sigleMultChooseRv;
    private DetailSingleMultPhotoAdapter detailSingleMultPhotoAdapter;
    /**
     * Number of grid columns: the option count, capped at 8.
     */
    private int mCount;
    private RadioGroup rgJudge;
    private RadioButton rbRight;
    private RadioButton rbWrong;
    private TextView tv_answer_right;
    private TextView tv_right_or_rong;
    private ImageView iv_right_or_rong;
    /**
     * Read from the fragment arguments in onCreateView; initData reads it at once, so the
     * "EXERCISES" argument must be present.
     */
    private EduQuestionLibs mEduQuestion;


    //卡片相关
    public String questlibId;//题的id
    public String testId;//试卷的id（homworkid）
    public String questionType;
    public String userId;//学生id
    public int pagePosition;
    public int pageCount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.preview_photo_hw_frg_layout, container, false);
        if (getArguments() != null) {
            mEduQuestion = (EduQuestionLibs) getArguments().getSerializable("EXERCISES");
        }
        // initView must run first, because initData uses the view fields it binds.
        initView();
        initData();
        return view;
    }





    private void initView() {
        sigleMultChooseRv = view.findViewById(R.id.rv_choose_sigle_mult);
        rgJudge = view.findViewById(R.id.rg_container);
        rbRight = view.findViewById(R.id.rb_right);
        rbWrong = view.findViewById(R.id.rb_wrong);
        tv_answer_right = view.findViewById(R.id.tv_answer_right);
        tv_right_or_rong = view.findViewById(R.id.tv_right_or_rong);
        iv_right_or_rong = view.findViewById(R.id.iv_right_or_rong);

    }

    public void initData() {
        String type = mEduQuestion.getType();
        // Any type other than "1", "2", "3" or "5" leaves the layout's default visibility and sets
        // no answer text.
        switch (type) {
            case "1":
            case "2":
                initSigleMultRecyclerView();
                break;
            case "3":
                initJudgeView();
                break;
            case "5":
                initQaView();
                break;
            default:
                break;
        }
        // Runs after the type-specific setup for every type, so the answer text is always filled
        // from the same question.
        setQuestionAnswer(mEduQuestion);
    }




    /**
     * 初始化单多选recycleView
     */
    private void initSigleMultRecyclerView() {
        List<EduQuestionLibs.ItemListBean> options = mEduQuestion.getItemList();
        mCount = options.size();
        // All options go on one row, up to 8 columns; for example, 10 options give 8 columns and
        // the last 2 options wrap to a second row.
        if (mCount > 8) mCount = 8;

        sigleMultChooseRv.setVisibility(View.VISIBLE);
        rgJudge.setVisibility(View.GONE);

        // The span count comes from the option count, and GridLayoutManager needs it to be at
        // least 1, so the item list must not be empty here.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mCount, LinearLayoutManager.VERTICAL, false);
        sigleMultChooseRv.setLayoutManager(mLayoutManager);
        detailSingleMultPhotoAdapter = new DetailSingleMultPhotoAdapter();
        sigleMultChooseRv.setAdapter(detailSingleMultPhotoAdapter);

        // One flag per option, in item-list order and not capped at 8, marking which options
        // belong to the correct answer.
        List<Boolean> isSelect = new ArrayList<>();
        String rightAnswer = mEduQuestion.getQuestlibAnswer();
        String itemId;

        for (int i = 0; i < options.size(); i++) {
            itemId = "" + options.get(i).getQuestionitemId();
            // An option is marked when StringUtils.containsId finds its id in the answer string;
            // an empty answer marks nothing.
            if (!TextUtils.isEmpty(rightAnswer) && StringUtils.containsId(rightAnswer, itemId)) {
                isSelect.add(i, true);
            } else {
                isSelect.add(i, false);
            }
        }

        detailSingleMultPhotoAdapter.setDataList(getActivity(), isSelect);
    }


    /**
     * 判断
     */
    private void initJudgeView() {
        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.VISIBLE);
        String answer = mEduQuestion.getQuestlibAnswer();
        // The answer code "1" means right and "2" means wrong; any other value leaves both buttons
        // unchecked.
        if ("1".equals(answer)) {
            rbRight.setChecked(true);
        } else if ("2".equals(answer)) {
            rbWrong.setChecked(true);
        }
    }

    /**
     * 问答
     */
    private void initQaView() {
        // Question-and-answer items have no option widgets, so both containers are hidden and only
        // the answer text is shown.
        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.GONE);
    }


    /**
     * 设置题的答案
     */
    private void setQuestionAnswer(EduQuestionLibs mEduQuestion) {
        String type = mEduQuestion.getType();
        List<EduQuestionLibs.ItemListBean> list = mEduQuestion.getItemList();
        String answerId = mEduQuestion.getQuestlibAnswer();

        switch (type) {
            case "1":
                showSingleChoiceAnswer2Photo(getActivity(), tv_answer_right, list, answerId);
                break;
            case "2":
                showMultipleChoiceAnswer2Photo(getActivity(), tv_answer_right, list, answerId);
                break;
            case "3":
                showjudgeAnswer2Photo(getActivity(), tv_answer_right, list, answerId);
                break;
            case "5":
                // Question-and-answer items always show a fixed resource string in place of an
                // answer.
                tv_answer_right.setText(getString(R.string.answer_right_empty));
                break;
            default:
                break;
        }
    }

    /**
     * 单选正确答案
     */
    public static void showSingleChoiceAnswer2Photo(Context mContext, TextView tv_answer_right, List<EduQuestionLibs.ItemListBean> answwes, String rightAnswerId) {
        String rightAnswer = null;
        // The answer is compared as a single id by exact string match, and the loop does not stop
        // early, so if ids repeat the last match wins.
        for (EduQuestionLibs.ItemListBean qe : answwes) {
            String itemId = "" + qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }

        // Covers a null answer id, no matching item, and a matching item with an empty letter.
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);


    }

    /**
     * 多选正确答案
     */
    public static void showMultipleChoiceAnswer2Photo(Context mContext, TextView tv_answer_right, List<EduQuestionLibs.ItemListBean> answwes, String rightAnswerId) {
        String rightAnswer = null;

        String itemId;
        StringBuilder multipleAnswer = new StringBuilder();

        // Letters are joined in item-list order, each followed by a comma; for example, matches A
        // and C give "A,C,".
        for (EduQuestionLibs.ItemListBean qe : answwes) {
            itemId = "" + qe.getQuestionitemId();
            if (!TextUtils.isEmpty(rightAnswerId) && StringUtils.containsId(rightAnswerId, itemId)) {
                multipleAnswer.append(qe.getLetter()).append(",");
            }
        }

        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            // Drops the trailing comma, so "A,C," becomes "A,C".
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);

    }

    /**
     * 判断答案
     */
    public static void showjudgeAnswer2Photo(Context mContext, TextView tv_answer_right, List<EduQuestionLibs.ItemListBean> answwes, String rightAnswerId) {
        String rightAnswer = null;

        // Matches a single id exactly, like the single-choice helper.
        for (EduQuestionLibs.ItemListBean qe : answwes) {
            String itemId = "" + qe.getQuestionitemId();
            if (itemId.equals(rightAnswerId)) {
                // A judgment item shows the option's content text, not its letter.
                rightAnswer = qe.getItemContent();
            }
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
    }

}
