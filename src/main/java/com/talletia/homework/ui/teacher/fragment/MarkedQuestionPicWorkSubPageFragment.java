/*
 * Shows the reference answer for one question on a marking page. onCreateView inflates the layout
 * and reads a TaskAnswerListEntity from the "EXERCISES" argument. It then binds the views in
 * initView and calls initData. initData picks a widget by the entity's type code ("1"/"2" an
 * option grid, "3" a right/wrong radio group, "5" neither) and then writes the answer text into
 * tv_answer_right. The static show* helpers build that text by matching option ids against the
 * answer string.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.ui.adapter.DetailSingleMultPhotoAdapter;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选题、多选题、判断题、问答题
 */

public class MarkedQuestionPicWorkSubPageFragment extends BaseFragment{

    private View view;
    private RecyclerView sigleMultChooseRv;
    private RadioGroup rgJudge;
    private RadioButton rbRight, rbWrong;

    private DetailSingleMultPhotoAdapter detailSingleMultPhotoAdapter;
    public String testId, userId, questlibId, questionType;
    private TextView tv_answer_right;
    private TextView tv_right_or_rong;
    private int mCount;
    private TaskAnswerListEntity mSubTaskAnswerList;
    private ImageView iv_right_or_rong;
    public int pagePosition;
    public int pageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.marked_ques_pic_work_sub_page, container, false);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // initData reads this entity without a null check, so the "EXERCISES" argument is
            // expected to be present.
            mSubTaskAnswerList = (TaskAnswerListEntity) bundle.getSerializable("EXERCISES");
        }
        // initView must run first, because every init* method and setQuestionAnswer use the view
        // fields it assigns.
        initView();
        initData();
        return view;
    }


    private void initView() {
        sigleMultChooseRv =  (RecyclerView) view.findViewById(R.id.rv_choose_sigle_mult);
        rgJudge = (RadioGroup)view.findViewById(R.id.rg_container);
        rbRight = (RadioButton)view.findViewById(R.id.rb_right);
        rbWrong = (RadioButton)view.findViewById(R.id.rb_wrong);
        tv_answer_right =  (TextView) view.findViewById(R.id.tv_answer_right);
        tv_right_or_rong =  (TextView) view.findViewById(R.id.tv_right_or_rong);
        iv_right_or_rong = (ImageView)view.findViewById(R.id.iv_right_or_rong);
    }

    public void initData() {
        String type = mSubTaskAnswerList.getType();
        // Any other type code leaves both widgets as the layout defines them, and
        // setQuestionAnswer likewise leaves the answer text unset.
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
        }
        setQuestionAnswer(mSubTaskAnswerList);
    }

    private void initSigleMultRecyclerView() {

        final List<QuestionOptionEntity> options = mSubTaskAnswerList.getLibItemList();
        // The grid has one column per option, capped at four: 3 options give 3 columns in one row,
        // and 6 options give 4 columns over two rows.
        mCount = options.size();
        if (mCount > 4) {
            mCount = 4;
        }
        sigleMultChooseRv.setVisibility(View.VISIBLE);
        rgJudge.setVisibility(View.GONE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mCount, GridLayoutManager.VERTICAL, false);
        sigleMultChooseRv.setLayoutManager(mLayoutManager);

        detailSingleMultPhotoAdapter = new DetailSingleMultPhotoAdapter();
        sigleMultChooseRv.setAdapter(detailSingleMultPhotoAdapter);


        // There is one flag per option, in option order. An option is flagged when its id is a
        // whole id in the answer string, so answer "12,15" flags options 12 and 15.
        List<Boolean> isSelect = new ArrayList<>();
        String rightAnswer = mSubTaskAnswerList.getQuestlibAnswer();
        // Here add(i, ...) appends, since i always equals the list's current size, so flag i lines
        // up with option i.
        for (int i = 0; i < options.size(); i++) {
            String itemId = options.get(i).getQuestionitemId() + "";
            if (!TextUtils.isEmpty(rightAnswer) && StringUtils.containsId(rightAnswer, itemId)) {
                isSelect.add(i, true);
            } else {
                isSelect.add(i, false);
            }
        }
        // The adapter receives only the selection flags, not the option entities.
        detailSingleMultPhotoAdapter.setDataList(getActivity(), isSelect);

    }

    private void initJudgeView() {

        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.VISIBLE);
        String answer = mSubTaskAnswerList.getQuestlibAnswer();
        // Answer "1" checks the right button and "2" checks the wrong button; any other value
        // leaves both unchecked.
        if ("1".equals(answer)) {
            rbRight.setChecked(true);
        } else if ("2".equals(answer)) {
            rbWrong.setChecked(true);
        }
    }

    private void initQaView() {
        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.GONE);
    }


    /**
     * The parameter shadows the field of the same name; initData passes that field, so both refer
     * to the same entity.
     */
    private void setQuestionAnswer(TaskAnswerListEntity mSubTaskAnswerList) {
        String type = mSubTaskAnswerList.getType();
        List<QuestionOptionEntity> list = mSubTaskAnswerList.getLibItemList();
        String answerId = mSubTaskAnswerList.getQuestlibAnswer();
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
                // 问答题没有参考答案，显示为空
                tv_answer_right.setText(getString(R.string.answer_right_empty));
                break;
        }
    }


    /**
     * 根据单选题得到题目的答案
     */
    public static void showSingleChoiceAnswer2Photo(Context mContext, TextView tv_answer_right, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // The answer id must equal an option id exactly. The loop does not stop at the first hit,
        // so the last matching option wins. For options with ids 7 and 8 and letters A and B,
        // answer "8" shows "B". With no match, the no_right_answer string is shown.
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId() + "";
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getLetter();
            }
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
    }

    /**
     * 根据多选题得到题目的答案
     */
    public static void showMultipleChoiceAnswer2Photo(Context mContext, TextView tv_answer_right, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // Letters are collected in option order, each followed by a comma. With options 12=A,
        // 13=B, 15=C and answer "12,15", the builder holds "A,C,".
        String rightAnswer = null;
        StringBuilder multipleAnswer = new StringBuilder();
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId() + "";
            if (!TextUtils.isEmpty(rightAnswerId) && StringUtils.containsId(rightAnswerId, itemId)) {
                multipleAnswer.append(qe.getLetter()).append(",");
            }
        }
        if (!TextUtils.isEmpty(multipleAnswer) && multipleAnswer.length() >= 1) {
            // This drops the trailing comma, so "A,C," becomes "A,C".
            rightAnswer = multipleAnswer.substring(0, multipleAnswer.length() - 1);
        }

        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);

    }

    /**
     * 根据判断题得到题目的答案
     */
    public static void showjudgeAnswer2Photo(Context mContext, TextView tv_answer_right, List<QuestionOptionEntity> answwes, String rightAnswerId) {
        // This works like the single-choice lookup, but it shows the matched option's item content
        // instead of its letter.
        String rightAnswer = null;
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId() + "";
            if (itemId.equals(rightAnswerId)) {
                rightAnswer = qe.getItemContent();
            }
        }
        if (TextUtils.isEmpty(rightAnswer)) {
            rightAnswer = mContext.getString(R.string.no_right_answer);
        }
        tv_answer_right.setText(rightAnswer);
    }
}
