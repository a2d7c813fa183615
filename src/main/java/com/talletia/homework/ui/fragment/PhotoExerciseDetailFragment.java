/*
 * Shows how a student answered an exercise that was submitted by photo. It reads an ExerciseEntity
 * from the "EXERCISES" argument, initView binds the widgets, and initData then chooses the answer
 * widget by type before setQuestionAnswer fills in the correct answer and the right-or-wrong
 * result. Types "1" and "2" get a grid of option marks, and type "3" gets a right/wrong radio
 * pair. Type "5" hides both widgets and shows a fixed empty-answer text.
 */
package com.talletia.homework.ui.fragment;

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
 * 作业练习  照片上传
 *
 */
public class PhotoExerciseDetailFragment extends BaseFragment {
    private View view;
    private RadioGroup rgJudge;
    private RadioButton rbRight;
    private RadioButton rbWrong;

    private RecyclerView sigleMultChooseRv;
    private ExerciseEntity mExercise;
    private DetailSingleMultPhotoAdapter detailSingleMultPhotoAdapter;
    //学生对应的学生的id或者是备课组的id
    public String userId;
    public String questlibId;
    public String testId;
    public String questionType;
    public int pageCount;
    public int pagePosition;
    private TextView tv_answer_right;
    /**
     * mCount is the number of grid columns: the number of options, capped at 8.
     */
    private int mCount;
    private ImageView iv_right_or_rong;
    private TextView tv_right_or_rong;

    public PhotoExerciseDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated against the container without being attached; the fragment manager
        // attaches the returned view. initView later looks up its widgets inside this view.
        view = inflater.inflate(R.layout.view_exercise_photo_detail_object, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // The argument must hold an ExerciseEntity, because initData reads its type with no
            // null check.
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
        }
        // initView must run first, because every init method called by initData uses the bound
        // widgets.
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
        iv_right_or_rong = (ImageView) view.findViewById(R.id.iv_right_or_rong);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        String type = mExercise.getType();

        //显示题型选择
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
        setQuestionAnswer(mExercise);

    }

    private void initSigleMultRecyclerView() {
        List<QuestionOptionEntity> options = mExercise.getItems();
        // The options list must be non-null. For example, 10 options give 8 columns and 3 options
        // give 3 columns.
        mCount = options.size();
        if(mCount > 8){
            mCount = 8;
        }
        sigleMultChooseRv.setVisibility(View.VISIBLE);
        rgJudge.setVisibility(View.GONE);
        // Because the grid is vertical with mCount columns, 10 options fill one row of 8 and a
        // second row of 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mCount, GridLayoutManager.VERTICAL, false);
        sigleMultChooseRv.setLayoutManager(mLayoutManager);
        detailSingleMultPhotoAdapter = new DetailSingleMultPhotoAdapter();
        sigleMultChooseRv.setAdapter(detailSingleMultPhotoAdapter);
        // The flags are added in option order, one per option, so the adapter can match each flag
        // to an option by position.
        List<Boolean> isSelect = new ArrayList<>();
        String answer = mExercise.getStudentAnswer(); //得到学生已选择的答案
        for (int i = 0; i < options.size(); i++) {
            //设置选中状态
            String itemId = options.get(i).getQuestionitemId();
            // An item is marked selected when its id is one of the answer's comma-separated ids.
            // isSelect stays index-aligned with options, and an empty answer selects nothing.
            if(!TextUtils.isEmpty(answer)&&StringUtils.containsId(answer, itemId)){
                isSelect.add(i,true);
            }else{
                isSelect.add(i,false);
            }

        }
        // The adapter receives only the selection flags, not the option contents.
        detailSingleMultPhotoAdapter.setDataList(getActivity(), isSelect);


    }


    private void initQaView() {
        // 简答题
        sigleMultChooseRv.setVisibility(View.GONE);
        // Both answer widgets and the right-or-wrong icon and text are hidden for this type.
        rgJudge.setVisibility(View.GONE);
        tv_right_or_rong.setVisibility(View.GONE);
        iv_right_or_rong.setVisibility(View.GONE);
    }

    private void initJudgeView() {
        // 判断题
        sigleMultChooseRv.setVisibility(View.GONE);
        rgJudge.setVisibility(View.VISIBLE);
        String answer = mExercise.getStudentAnswer(); //得到学生已选择的答案
        // Only "1" checks the right button and only "2" checks the wrong one. Any other value,
        // including null, leaves both unchecked; calling equals on the literal means null never
        // throws.
        if ("1".equals(answer)) {
            rbRight.setChecked(true);
        } else if ("2".equals(answer)) {
            rbWrong.setChecked(true);
        }
    }

    /**
     * 设置题型答案
     */
    private void setQuestionAnswer(ExerciseEntity mExercise) {
        // Types "1" to "3" each pass the result icon, the answer text view, the result text view,
        // the options, the correct answer and the student's answer to their own QuestionUtils
        // helper. Type "5" only sets the fixed text, and every other type sets nothing.
        String type = mExercise.getType();
        String studentAnswerData = mExercise.getStudentAnswer();
        List<QuestionOptionEntity> list = mExercise.getItems();
        String answerId = mExercise.getAnswer();
        switch (type) {
            case "1":
                //单选题
                QuestionUtils.showSingleChoiceAnswer2Photo(getActivity(), iv_right_or_rong, tv_answer_right, tv_right_or_rong, list, answerId, studentAnswerData);
                break;
            case "2":
                //多选题
                QuestionUtils.showMultipleChoiceAnswer2Photo(getActivity(), iv_right_or_rong, tv_answer_right, tv_right_or_rong, list, answerId, studentAnswerData);
                break;
            case "3":
                //判断题
                QuestionUtils.showjudgeAnswer2Photo(getActivity(), iv_right_or_rong, tv_answer_right, tv_right_or_rong, list, answerId, studentAnswerData);
                break;
            case "5":
                //简答题题
                tv_answer_right.setText(getString(R.string.answer_right_empty));
                break;
            default:
                break;
        }

    }

}
