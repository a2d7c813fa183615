/*
 * Variant of the objective-question page that builds single-choice and true/false options as
 * RadioButtons and multiple-choice options as CheckBoxes through one builder. The host sets the
 * question entity and the public ids. onCreateView only inflates the layout, and each onResume
 * reloads the saved answer from the StudentAnswer table and rebuilds the options. Each click saves
 * the choice as option ids, either a single id or comma-joined ids, keyed by user, test and
 * question; clicks do not turn the page.
 */
package com.talletia.homework.ui.student.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.List;

/**
 * 客观单选和客观多选、判断合并在一起
 */

public class DoWorkPhotoTrueFalseQuestionFragment extends ViewPenFragment {
	private static final String TAG = DoWorkPhotoTrueFalseQuestionFragment.class
			.getSimpleName();
	public int pagePosition;
	public int pageCount;
	public String testId;
	public String questlibId;
	public String userId;
	private RadioGroup mRadioGroup;
    private ViewPager mViewPager;

	private QuestionContentEntity.EduQuestionLibs questionListsEntity;
	// 学生答案信息
	private String stuAnswer;
	private View view;

	public QuestionContentEntity.EduQuestionLibs getQuestionListsEntity() {
		return questionListsEntity;
	}

	public void setQuestionListsEntity(
			QuestionContentEntity.EduQuestionLibs questionListsEntity) {
		this.questionListsEntity = questionListsEntity;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			mViewPager = (ViewPager) getActivity().findViewById(
					R.id.base_viewpager);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated without a parent and left without options here; the options are built in
		// onResume, so nothing appears until the fragment resumes.
		view = inflater.inflate(R.layout.do_photo_oubject_work_question_layout, null);
		view.getBackground().setAlpha(40);
		initView();
		return view;
	}

	@Override
	protected void initView() {
		// Requires setQuestionListsEntity before the view is created, otherwise this dereferences
		// null.
		questlibId = String.valueOf(questionListsEntity.getQuestlibId());
		userId = Remember.getString("userId", "");
		mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
	}

	public void setViewData(View convertView,
			QuestionContentEntity.EduQuestionLibs questionListsEntity, int position) {
		// Looks up the saved answer for userId, testId and questlibId, turning a missing row or a
		// null answer into "" before the options are built.
		StudentAnswerDao questionAnswerDao = WorkDBManager.newSession()
				.getStudentAnswerDao();
		StudentAnswer answerEntity = questionAnswerDao.queryQuestionAnswer(
				userId, testId, questlibId);

		if (answerEntity != null) {
			stuAnswer = answerEntity.getStudentAnswer();
			if (stuAnswer == null) {
				stuAnswer = "";
			}
		} else {
			stuAnswer = "";
		}
		try {
			List<QuestionContentEntity.EduQuestionLibs.ItemList> itemListEntities = questionListsEntity
					.getItemList();
			String type = questionListsEntity.getType();
			// Types "1" and "3" both build RadioButtons from the item list, "2" builds CheckBoxes,
			// and any other type adds nothing. Exceptions are printed and swallowed.
			if ("1".equals(type) || "3".equals(type)) {
				// 单选、判断题
				addChioceView(itemListEntities, true);
			} else if ("2".equals(type)) {
				// 多选
				addChioceView(itemListEntities, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addChioceView(List<QuestionContentEntity.EduQuestionLibs.ItemList> itemListEntities,
			final boolean isSingle) {
		try {
			// Rebuilding from scratch on every resume keeps the buttons from piling up.
			mRadioGroup.removeAllViews();
			mRadioGroup.clearCheck();
			for (int i = 0; i < itemListEntities.size(); i++) {
				// 多选用复选框，单选按钮在RadioGroup中互斥
				CompoundButton btnRadio = (CompoundButton) LayoutInflater.from(getActivity())
						.inflate(isSingle ? R.layout.work_judge_item2 : R.layout.work_judge_item3, null);
				RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				radioParams.setMargins(0, 0, 55, 0);
				mRadioGroup.addView(btnRadio, radioParams);
				// 多选的答案是逗号连接的选项id
				boolean hasAnswer = isSingle ? judgeRadioButton(String
						.valueOf(itemListEntities.get(i).getQuestionitemId()), stuAnswer)
						: StringUtils.containsId(stuAnswer, String.valueOf(itemListEntities.get(i).getQuestionitemId()));
				btnRadio.setChecked(hasAnswer);
				String itemContent = TextUtils.isEmpty(itemListEntities.get(i)
						.getLetter()) ? "" : itemListEntities.get(i).getLetter();
				// 处理不同长度和不同图片大小的问题
				Log.e("Mine", "itemContent==>" + itemContent);
				RichTextUtils.adjustRichTextImg(itemContent, btnRadio,
						2, getActivity());
				btnRadio.setEnabled(true);
				// The tag holds the 1-based option position rather than its id; onClick subtracts
				// one to find the item again.
				btnRadio.setTag(i + 1);//修改答案为1、2、3、4等
				btnRadio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The choice is stored as the option's questionitemId, which setViewData
						// compares with the saved answer. The tag's 1-based position picks the option.
						// In multiple mode the ticked options' ids are stored, joined with commas.
						String answer = String.valueOf(itemListEntities
								.get((Integer) arg0.getTag() - 1).getQuestionitemId());
						if (!isSingle) {
							answer = "";
							// Child index i lines up with item index i because the group was
							// cleared and then filled in item order. For example, ids 31, 32 and
							// 33 with the first and third ticked give "31,33"; ticking none saves
							// "".
							for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
								if (((CompoundButton) mRadioGroup.getChildAt(i)).isChecked()) {
									answer += (answer.length() > 0 ? "," : "") + itemListEntities.get(i).getQuestionitemId();
								}
							}
						}
						saveStudentAnswer(answer);
                        // Only RadioButtons are reset, so CheckBoxes in multiple mode skip both
                        // this loop and the toggle below and keep the state the student gave them.
                        // In single mode the clicked button, already checked by the click, is
                        // unchecked along with the rest and then turned back on.
                        if(isSingle){//单选互斥,对判断题目
                            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                                View view = mRadioGroup.getChildAt(i);
                                if (view instanceof RadioButton) {
                                    RadioButton radioBtn = (RadioButton) view;
                                    radioBtn.setChecked(false);
                                }
                            }
                        }
						mRadioGroup.clearCheck();
						if (arg0 instanceof RadioButton) {
							RadioButton rb = (RadioButton) arg0;
							rb.setChecked(!rb.isChecked());
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断学生是否，选择当前id
	 *
	 * @param itemTxt 当前选项id
	 * @param stuAnwser 学生答案
	 * @return
	 */
	private boolean judgeRadioButton(String itemTxt, String stuAnwser) {
		if (itemTxt != null && stuAnwser != null) {
			if (itemTxt.equals(stuAnwser)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 将学生答案存储在数据库中
	 *
	 * @param answerT 学生的答案
	 */
	private void saveStudentAnswer(String answerT) {
		// Reads the user id again from Remember instead of using the field set in initView; both
		// default to "".
		String userId = Remember.getString("userId", "");
		StudentAnswerDao questionAnswerDao = WorkDBManager.newSession()
				.getStudentAnswerDao();
		StudentAnswer answerEntity = questionAnswerDao.queryQuestionAnswer(
				userId, testId, questlibId);
		// An existing row only has its answer replaced; a new row also stores the user, test and
		// question ids and the question type.
		if (answerEntity != null) {
			answerEntity.setStudentAnswer(answerT);
			questionAnswerDao.update(answerEntity);
		} else {
			StudentAnswer questionAnswerEntity = new StudentAnswer();
			questionAnswerEntity.setUserId(userId);
			questionAnswerEntity.setTestId(testId);
			questionAnswerEntity.setQuestlibId(questlibId);
			questionAnswerEntity.setQuestType(questionListsEntity.getType());
			questionAnswerEntity.setStudentAnswer(answerT);
			questionAnswerDao.insert(questionAnswerEntity);
		}
	}

    private void toNextPage(final int curPosition,final int countPage){
        final int nextPosition=curPosition+1;
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(nextPosition<=countPage-1){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(nextPosition);
                        }
                    });
                }
                else if(nextPosition==countPage){
                }
            }
        },500);
    }

    @Override
	protected void onVisible() {
		super.onVisible();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here means that returning to the page shows the latest saved answer, because
		// the option views are rebuilt on each resume.
		setViewData(view, questionListsEntity, pagePosition);
		// Reports this page to Umeng analytics; onPause ends it under the same name so that the
		// start and end calls pair up.
		MobclickAgent.onPageStart("object_item_answer");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("object_item_answer");
	}

}
