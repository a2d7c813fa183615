/*
 * Shows one sub-question of a cloze or reading-comprehension item as a list of radio options and
 * records the student's pick. newInstance packs the page entity into arguments. onCreateView reads
 * them back, finds the enclosing DoWorkClozeReadFragment, and then builds the view: first the
 * optional title, then the options, pre-checked from the stored answer. A click clears every
 * option and checks the clicked one. It then writes that option's item ID to the StudentAnswer
 * table and, half a second later, asks the parent fragment to open the next sub-question or finish
 * the last one.
 */
package com.talletia.homework.ui.student.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.SubQuestionEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.entity.DoWorkClozeReadPageEntity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.List;

/**
 * 学生做完型填空/阅读理解作业
 */
public class DoWorkClozeReadQuestionFragment extends BaseFragment {

    /**
     * Zero-based index of this sub-question among pageCount pages; switchToNextPage adds one to it
     * to pick the next page or to detect the end.
     */
    public int pagePosition;
    public int pageCount;
    public String testId;
    public String userId;
    /**
     * Filled in setViewData and never null after that: a missing record or a null answer becomes
     * an empty string, which matches no option.
     */
    private String stuAnswer;//学生作答的答案
    private View view;
    private LinearLayout mItemContainer;
    public String questlibId;
    public String parentQuestlibId;
    public String questionType;
    private SubQuestionEntity subQuestionEntity;
    private RadioGroup mRadioGroup;

    /**
     * Set only when a parent fragment exists; switchToNextPage relies on it to move on.
     */
    private DoWorkClozeReadFragment mParentFragment;
    private List<DoWorkClozeReadPageEntity> dataList;

    public SubQuestionEntity getSubQuestionEntity() {
        return subQuestionEntity;
    }

    public void setSubQuestionEntity(SubQuestionEntity subQuestionEntity) {
        this.subQuestionEntity = subQuestionEntity;
    }


    /**
     * Copies the page entity into a Bundle so the fragment can be rebuilt from its arguments. Both
     * question IDs are turned into text by concatenating an empty string, which is the form used
     * later for database lookups and inserts.
     */
    public static DoWorkClozeReadQuestionFragment newInstance(DoWorkClozeReadPageEntity data) {
        Bundle bundle = new Bundle();

        //设置每个DoWorkClozeReadQuestionFragment中的数据
        bundle.putInt("pagePosition", data.getPagePosition());
        bundle.putInt("pageCount", data.getPageCount());
        bundle.putString("testId", data.getTestId());
        bundle.putString("userId", data.getUserId());
        bundle.putString("questlibId", data.getSubQuestionEntity().getQuestlibId() + "");
        bundle.putString("parentQuestlibId", data.getSubQuestionEntity().getParentQuestlibId() + "");
        bundle.putString("questionType", data.getQuestionType());
        bundle.putSerializable("subQuestionEntity", data.getSubQuestionEntity());

        //装入fragment中
        DoWorkClozeReadQuestionFragment fragment = new DoWorkClozeReadQuestionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.do_cloze_read_work_small_question_layout, null);

        // Arguments must be read before initView, because the title, the stored-answer lookup and
        // the option list all depend on the fields filled here.
        Bundle bundle = getArguments();
        pagePosition = bundle.getInt("pagePosition");
        pageCount = bundle.getInt("pageCount");
        testId = bundle.getString("testId");
        userId = bundle.getString("userId");
        questlibId = bundle.getString("questlibId");
        parentQuestlibId = bundle.getString("parentQuestlibId");
        questionType = bundle.getString("questionType");
        subQuestionEntity = (SubQuestionEntity) bundle.getSerializable("subQuestionEntity");

        // The cast assumes the host is a DoWorkClozeReadFragment; without a parent,
        // mParentFragment stays null.
        if (getParentFragment() != null) {
            mParentFragment = (DoWorkClozeReadFragment) getParentFragment();
        }
        initView();

        return view;
    }

    private void initView() {

        mItemContainer = (LinearLayout) view.findViewById(R.id.ll_itemContainer);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
        setQuestionTitle(view, subQuestionEntity);
        setViewData(subQuestionEntity);
    }

    private void setQuestionTitle(View view, SubQuestionEntity subQuestionEntity) {
        //设置题目内容
        try {
            String content = subQuestionEntity.getContent();

            TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);

            // Question content is shown only for question type "8"; for other types the text view
            // keeps whatever visibility the layout gives it.
            if("8".equals(questionType)){
                mQuestionContent.setVisibility(View.VISIBLE);
                //显示题目内容
                RichTextUtils.loadRichTextFix(content,mQuestionContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewData(SubQuestionEntity subQuestionEntity) {
        //先判断从学生答案中是不是有当前问题的答案
        StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
        // Looks up any earlier answer for this user, test and sub-question so the matching option
        // can be pre-checked.
        StudentAnswer studentAnswer = studentAnswerDao.queryQuestionAnswer(userId, testId,questlibId);
        if (studentAnswer != null) {
            stuAnswer = studentAnswer.getStudentAnswer();
            if (stuAnswer == null)
                stuAnswer = "";
        } else {
            stuAnswer = "";
        }

        List<QuestionOptionEntity> itemListEntities = subQuestionEntity.getItemList();

        addSigleChioceView(itemListEntities);
    }

    /**
     * Rebuilds the option list from scratch. Existing buttons are removed and the check is cleared
     * first, so calling it again does not duplicate options. Each option text is the optional
     * letter plus ". " followed by the item content, for example "B. " and then the content, with
     * "<image" tags renamed to "<img" before rich-text rendering.
     */
    public void addSigleChioceView(final List<QuestionOptionEntity> itemListEntities) {
        try{

            mRadioGroup.removeAllViews();
            mRadioGroup.clearCheck();
            for (int i = 0; i < itemListEntities.size(); i++) {
                final RadioButton btnRadio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.work_judge_item,null);
                mRadioGroup.addView(btnRadio);

                // Pre-checks the button only when this option's item ID equals the stored answer
                // exactly.
                boolean hasAnswer = judgeRadioButton(itemListEntities.get(i).getQuestionitemId(), stuAnswer);
                btnRadio.setChecked(hasAnswer);

                String itemContent = "";
                if (!TextUtils.isEmpty(itemListEntities.get(i).getLetter())) {
                    itemContent = itemListEntities.get(i).getLetter() + ". ";
                }
                itemContent += itemListEntities.get(i).getItemContent().replace("<image", "<img");
                Log.e("Mine","itemContent==>" + itemContent);
                RichTextUtils.adjustRichTextImg(itemContent, btnRadio,2,getActivity());
                btnRadio.setEnabled(true);
                btnRadio.setTag(i + 1);

                btnRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先清除所有的Radio按钮的状态
                        for (int index = 0; index < mRadioGroup.getChildCount(); index++) {
                            View mRadio = mRadioGroup.getChildAt(index);
                            if (mRadio instanceof RadioButton) {
                                RadioButton mRadioBtn = (RadioButton) mRadio;
                                mRadioBtn.setChecked(false);
                            }
                        }
                        mRadioGroup.clearCheck();

                        //再选中点击的那项状态

                        if (v instanceof RadioButton) {
                            RadioButton btn = (RadioButton) v;
                            btn.setChecked(btn.isChecked() ? false : true);
                        }

                        // Saving reads the checked state of the buttons, so it must run after the
                        // check above.
                        doNextPage(itemListEntities);

                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 判断当前item是否是学生选中的答案
     *
     * @param itemId
     * @param answer
     * @return boolean
     */
    private boolean judgeRadioButton(String itemId, String answer) {
        boolean hasAnswer = false;

        // A null item ID or answer counts as not selected.
        if (itemId != null && answer != null && itemId.equals(answer)) {
            hasAnswer = true;
        }

        return hasAnswer;
    }

    private void doNextPage(List<QuestionOptionEntity> itemListEntities) {
        // Saves first, then schedules the page change; an exception while saving is printed and
        // skips the page change.
        try {
            //主要目的是将当前学生选中的答案保存
            fetchAndSaveAnswe(itemListEntities);

            //跳往下一个问题
            switchToNextPage(pagePosition, pageCount);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取当前选中的答案并保存
     *
     * @param itemListEntities
     */
    private void fetchAndSaveAnswe(List<QuestionOptionEntity> itemListEntities) {

        // Button index and option index line up because addSigleChioceView adds one button per
        // option in list order. With one button checked the result is a single item ID, and
        // nothing is saved when no button is checked.
        if (itemListEntities != null && itemListEntities.size() > 0) {

            //获取学生选择的答案的ID
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < mRadioGroup.getChildCount(); index++) {
                View mRadio = mRadioGroup.getChildAt(index);
                if (mRadio instanceof RadioButton) {
                    RadioButton mRadioBtn = (RadioButton) mRadio;
                    if (mRadioBtn.isChecked()) {
                        sb.append(itemListEntities.get(index).getQuestionitemId());
                    }
                }
            }

            String answer = sb.toString();

            if (!TextUtils.isEmpty(answer)) {
                //将学生答案保存起来
                saveStudentAnswer(answer);
            }
        }

    }


    /**
     * 保存学生作答结果
     *
     * @param answerTxt
     */
    private void saveStudentAnswer(String answerTxt) {
        // The user ID comes from stored preferences rather than the userId argument, and the
        // lookup key is rebuilt from subQuestionEntity. An existing record only has its answer
        // replaced; otherwise a new one is inserted with the parent question ID and the question
        // type.
        String userId = Remember.getString("userId", "");
        StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer studentAnswer = studentAnswerDao.queryQuestionAnswer(userId, testId, subQuestionEntity.getQuestlibId() + "");
        if (studentAnswer != null) {
            studentAnswer.setStudentAnswer(answerTxt);
            studentAnswerDao.update(studentAnswer);
        } else {
            studentAnswer = new StudentAnswer();
            studentAnswer.setUserId(userId);
            studentAnswer.setTestId(testId);
            studentAnswer.setQuestlibId(questlibId);
            studentAnswer.setParentQuestlibId(parentQuestlibId);
            studentAnswer.setQuestType(subQuestionEntity.getType());
            studentAnswer.setStudentAnswer(answerTxt);
            studentAnswerDao.insert(studentAnswer);
        }
    }

    /**
     * 跳往下一页
     *
     * @param curPosition
     * @param countPage
     */
    private void switchToNextPage(int curPosition, final int countPage) {

        // The move happens after a 500 ms delay. With pageCount 5, position 2 gives next 3, so
        // doNextSmallQuestion(3) runs; position 4 gives next 5, equal to the count, so
        // completeLastSmallQuestion runs. A larger next index does nothing.
        final int nextPosition = curPosition + 1;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (nextPosition <= countPage - 1) {
                    mParentFragment.doNextSmallQuestion(nextPosition);
                } else if (nextPosition == countPage) {
                    mParentFragment.completeLastSmallQuestion();
                }
            }
        }, 500);

    }

}
