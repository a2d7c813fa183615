/*
 * Displays one exercise as the student answered it, read-only, with the correct answer and a
 * right/wrong marker. onActivityCreated takes the ExerciseEntity from the "EXERCISES" argument,
 * finds the views, and then initData picks a layout by the type string. Types "1" and "2" show a
 * grid marking the chosen options, type "3" shows checked right/wrong buttons, and type "5" hides
 * both. The answer summary is then filled through QuestionUtils. Other types leave the inflated
 * layout as is and set no answer.
 */
package com.talletia.homework.ui.student.fragment;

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
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.ui.adapter.DetailSingleMultPhotoAdapter;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 看习题详情Fragment
 */
public class StudentPhotoObjectExerciseDetailFragment extends BaseFragment {

    private View view;
    private DetailSingleMultPhotoAdapter detailSingleMultPhotoAdapter;

    private RecyclerView sigleMultChooseRv;

    private RadioGroup rgJudge;
    private RadioButton rbRight;
    private RadioButton rbWrong;
    private ImageView iv_right_or_rong;
    private TextView tv_answer_right;
    private TextView tv_right_or_rong;


    /**
     * Comes only from the arguments; initData and the helpers dereference it, so it must be
     * non-null by then.
     */
    private ExerciseEntity mExercise;

    /**
     * Column count of the option grid: the number of options, capped at 8.
     */
    private int mCount;


    public String userId;
    public String questlibId;
    public String testId;
    public int pagePosition;
    public int pageCount;
    public String questionType;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_exercise_photo_detail_object, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initData because initData writes into the views it looks up.
        if (getArguments() != null) {
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
        }
        initView();
        initData();

    }

    private void initView() {
        sigleMultChooseRv = (RecyclerView) view.findViewById(R.id.rv_choose_sigle_mult);
        rgJudge = (RadioGroup) view.findViewById(R.id.rg_container);
        rbRight = (RadioButton) view.findViewById(R.id.rb_right);
        rbWrong = (RadioButton) view.findViewById(R.id.rb_wrong);
        tv_answer_right = (TextView) view.findViewById(R.id.tv_answer_right);
        tv_right_or_rong = (TextView) view.findViewById(R.id.tv_right_or_rong);
        iv_right_or_rong = (ImageView) view.findViewById(R.id.iv_right_or_rong);//对错图标
    }

    /**
     * The type string decides both the answer layout and, in setQuestionAnswer, how the correct
     * answer is shown.
     */
    public void initData() {
        String type = mExercise.getType();
        switch (type) {
            case "1":
            case "2":
                initSigleMultRecyclerView();
                break;
            case "3":
                initJudgeView();
                break;
            case "5":
                initQuestionview();
                break;
            default:
                break;
        }
        // Called for every type, including ones with no layout branch; for those it also does
        // nothing.
        setQuestionAnswer(mExercise);
    }

    private void initQuestionview() {
        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.GONE);

    }

    private void initSigleMultRecyclerView() {
        List<QuestionOptionEntity> options = mExercise.getItems();
        // Example: 5 options give 5 columns in one row, 11 options give 8 columns with rows of 8
        // and 3. A list with no options gives a span count of 0, which GridLayoutManager rejects.
        mCount = options.size();
        if (mCount > 8)   // 每行最多显示8个选项
            mCount = 8;
        sigleMultChooseRv.setVisibility(View.VISIBLE);
        rgJudge.setVisibility(View.GONE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mCount, GridLayoutManager.VERTICAL, false);
        sigleMultChooseRv.setLayoutManager(mLayoutManager);
        detailSingleMultPhotoAdapter = new DetailSingleMultPhotoAdapter();
        sigleMultChooseRv.setAdapter(detailSingleMultPhotoAdapter);
        List<Boolean> isSelect = new ArrayList<>();
        String answer = mExercise.getStudentAnswer();
        for (int i = 0; i < options.size(); i++) {
            String itemId = options.get(i).getQuestionitemId();
            // An option counts as selected when its id is one of the comma-separated ids of the
            // student's answer. isSelect stays index-aligned with options.
            if (!TextUtils.isEmpty(answer) && StringUtils.containsId(answer, itemId)) {
                isSelect.add(i, true);
            } else {
                isSelect.add(i, false);
            }
        }
        // The adapter gets one flag per option in option order, and mCount sets how many appear on
        // each row.
        detailSingleMultPhotoAdapter.setDataList(getActivity(), isSelect);
    }

    private void initJudgeView() {
        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.VISIBLE);
        String answer = mExercise.getStudentAnswer();
        // "1" checks the right button and "2" the wrong one; any other answer, including null,
        // leaves both unchecked.
        if ("1".equals(answer)) {
            rbRight.setChecked(true);
        } else if ("2".equals(answer)) {
            rbWrong.setChecked(true);
        }

    }

    /**
     * The parameter shadows the field. Choice and judge types pass the same three views, the
     * option list, the correct answer id and the student's answer to a QuestionUtils helper; type
     * "5" shows the nothing text and hides the icon.
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {
        String type = mExercise.getType();
        String studentAnswerData = mExercise.getStudentAnswer();
        List<QuestionOptionEntity> list = mExercise.getItems();
        String answerId = mExercise.getAnswer();
        switch (type) {
            case "1":
                QuestionUtils.showSingleChoiceAnswer2Photo(getActivity(), iv_right_or_rong, tv_answer_right, tv_right_or_rong, list, answerId, studentAnswerData);
                break;
            case "2":
                QuestionUtils.showMultipleChoiceAnswer2Photo(getActivity(), iv_right_or_rong, tv_answer_right, tv_right_or_rong, list, answerId, studentAnswerData);
                break;
            case "3":
                QuestionUtils.showjudgeAnswer2Photo(getActivity(), iv_right_or_rong, tv_answer_right, tv_right_or_rong, list, answerId, studentAnswerData);
                break;
            case "5":
                tv_answer_right.setText(getString(R.string.nothing));
                iv_right_or_rong.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
