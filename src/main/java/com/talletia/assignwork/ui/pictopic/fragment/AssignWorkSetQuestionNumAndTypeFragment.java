/*
 * Builds an editable list of questions for a homework, shown in a vertical RecyclerView with one
 * question present from the start. The homework type passed to newInstance decides which question
 * type every new entry gets and which mode the adapter runs in. Adding a question first checks
 * that each existing question not of type "5" has at least one option selected; deleting goes
 * through the adapter's delete callback and never removes the last question. The counter text and
 * the list are refreshed after each change, and getDataList hands the live list to the caller.
 */
package com.talletia.assignwork.ui.pictopic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.assignwork.entity.OpitionsSelectEntity;
import com.talletia.assignwork.entity.PicTopicAddQuestionEntity;
import com.talletia.assignwork.ui.pictopic.adapter.AssignWorkAddQuestionAdapter;
import com.talletia.assignwork.ui.view.RecyclerViewDivider;
import com.talletia.homework.R;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AssignWorkSetQuestionNumAndTypeFragment extends BaseFragment implements
        View.OnClickListener, AssignWorkAddQuestionAdapter.OnImgDelClickListener {
    private View view;
    private static Bundle mBundle;
    private RecyclerView rcyQuestion;
    private ImageView imgAddQuestion;
    private TextView tvQuestionNum;
    private List<PicTopicAddQuestionEntity> dataList;
    private AssignWorkAddQuestionAdapter addQuestionAdapter;
    private int homeWorkType;

    /**
     * Stores the homework type under the key "homeworkType", which initAddQuertionValue reads back
     * from the arguments.
     */
    public static AssignWorkSetQuestionNumAndTypeFragment newInstance(int homeWorkType) {
        AssignWorkSetQuestionNumAndTypeFragment fragment = new AssignWorkSetQuestionNumAndTypeFragment();
        mBundle = new Bundle();
        mBundle.putInt("homeworkType", homeWorkType);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assign_work_set_question_num_and_type, null);
        // The three steps run in this order because initValue uses the views that initView finds,
        // and bindEvents attaches to them.
        initView(view);
        initValue();
        bindEvents();
        return view;
    }

    private void initValue() {
        initAddQuertionValue();
    }

    private void initAddQuertionValue() {

        homeWorkType = getArguments().getInt("homeworkType");
        dataList = new ArrayList<>();
        PicTopicAddQuestionEntity entity = new PicTopicAddQuestionEntity();
        // Type 2 seeds the list with a question of type "5" and puts the adapter in its two-state
        // mode; any other value uses type "1" and the three-state mode.
        if (homeWorkType == 2) {
            entity.setQuestionTpye("5");
            dataList.add(entity);
            //奥数只有两种状态之间切换
            addQuestionAdapter = new AssignWorkAddQuestionAdapter(getActivity(), dataList, true);
        } else {
            entity.setQuestionTpye("1");
            dataList.add(entity);
            //普通作业需要三种
            addQuestionAdapter = new AssignWorkAddQuestionAdapter(getActivity(), dataList, false);
        }
        addQuestionAdapter.setClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyQuestion.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 15,
                ContextCompat.getColor(getActivity(), R.color.line_D2DEE4)));
        rcyQuestion.setLayoutManager(manager);
        rcyQuestion.setAdapter(addQuestionAdapter);

        // The counter is filled with list size plus one, so the single starting question shows 2.
        tvQuestionNum.setText(getString(R.string.test_number, "" + (dataList.size() + 1)));

    }

    private void bindEvents() {
        imgAddQuestion.setOnClickListener(this);
    }

    private void initView(View view) {
        rcyQuestion = (RecyclerView) view.findViewById(R.id.rcy_question);
        imgAddQuestion = (ImageView) view.findViewById(R.id.iv_add_question);
        tvQuestionNum = (TextView) view.findViewById(R.id.tv_question_num);
    }

    private void addQuestion() {
        //没设置答案不能增加试题
        for (int i = 0; i < dataList.size(); i++) {
            PicTopicAddQuestionEntity topic = dataList.get(i);
            // Questions of type "5" are skipped; for the rest, having no selected option stops the
            // add, and the toast names the question by its 1-based place, so the second question
            // in the list is reported as 2.
            if (!topic.getQuestionTpye().equals("5")) {
                //如果是奥数不需要判断
                int selectNum = 0;//统计正确答案个数
                List<OpitionsSelectEntity> optionList = topic.getOpitionsSelectEntities();
                for (OpitionsSelectEntity option : optionList) {
                    if (option.isSelect()) {
                        selectNum++;
                    }
                }
                if (selectNum == 0) {
                    ToastUtils.show(getActivity(), getString(R.string.txt_set_right_answer_tip, "" + (i + 1)));
                    return;
                }
            }
        }
        PicTopicAddQuestionEntity entity = new PicTopicAddQuestionEntity();
        if (homeWorkType == 2) {
            entity.setQuestionTpye("5");
        } else {
            entity.setQuestionTpye("1");
        }
        for (PicTopicAddQuestionEntity questionEntity : dataList) {
            //添加题目时，给前面题目的类型赋值一次
            questionEntity.setLastUiType(questionEntity.getQuestionTpye());
        }
        dataList.add(entity);
        addQuestionAdapter.setDataList(dataList);
        rcyQuestion.smoothScrollToPosition(dataList.size() - 1);//新添加的position到底部

        tvQuestionNum.setText(getString(R.string.test_number, "" + (dataList.size() + 1)));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_add_question) {
            //添加题目
            addQuestion();
        }
    }

    @Override
    public void onDelClick(int postion) {
        // With only one question left the delete is ignored, so the list is never empty; otherwise
        // the entry at the given position goes and the counter drops by one.
        if (dataList.size() != 1) {
            dataList.remove(postion);
            addQuestionAdapter.setDataList(dataList);
            tvQuestionNum.setText(getString(R.string.test_number, "" + (dataList.size() + 1)));
        }
    }


    /**
     * Returns the same list the adapter shows, not a copy, so changes made by the caller appear in
     * the fragment.
     */
    public List<PicTopicAddQuestionEntity> getDataList() {
        return dataList;
    }
}
