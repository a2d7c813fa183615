/*
 * Shows one objective question as a row of tappable options inside a RadioGroup, and stores the
 * student's choice per user, test and question in the local StudentAnswer table. The host sets the
 * question entity and the public ids, then onCreateView reads any saved answer and builds
 * single-choice, multiple-choice or true/false buttons according to the question type. Clicking a
 * single-choice or true/false option saves it and, after half a second, moves the host ViewPager
 * to the next page or calls the host activity's doLastPage on the final page. Multiple-choice
 * clicks only save the comma-joined ids.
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
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.DoPhotoWorkActivity;
import com.talletia.homework.ui.student.classtest.DoPhotoClassTestActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DoWorkPhotoObjectQuestionFragment extends ViewPenFragment {
	private static final String TAG = DoWorkPhotoObjectQuestionFragment.class
			.getSimpleName();
	/**
	 * Zero-based index of this page and the total page count in the host ViewPager; toNextPage
	 * uses them to choose between paging forward and finishing.
	 */
	public int pagePosition;
	public int pageCount;
	/**
	 * Together with userId and questlibId this forms the lookup key of the stored answer, so it
	 * must be set before onCreateView, which queries with it.
	 */
	public String testId;
	public String questlibId;
	/**
	 * Written onto the stored answer row on every save, whether the row is inserted or updated.
	 */
	public String parentQuestlibId;
	public String userId;
	private RadioGroup mRadioGroup;
	/**
	 * The host activity's pager, looked up in onActivityCreated; toNextPage relies on it, so
	 * paging works only after the activity has been created.
	 */
	private ViewPager mParentViewPager;
	private QuestionContentEntity.EduQuestionLibs questionListsEntity;
	// 学生答案信息
	private String stuAnswer;
	// 多项选择题答案list
	private List<String> anwserList = new ArrayList<String>();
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
		if (getActivity() != null)
			mParentViewPager = (ViewPager) getActivity().findViewById(
					R.id.base_viewpager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated without a parent; a background alpha of 40 on the 0–255 scale keeps it mostly
		// see-through. Data is bound right away, so questionListsEntity, testId and the other ids
		// must be set before the view is created.
		view = inflater.inflate(R.layout.do_photo_oubject_work_question_layout,
				null);
		view.getBackground().setAlpha(40);
		initView();
		setViewData(questionListsEntity);
		return view;
	}

	@Override
	protected void initView() {
		// Throws a NullPointerException if setQuestionListsEntity has not been called first;
		// userId falls back to "" when none is stored.
		questlibId = String.valueOf(questionListsEntity.getQuestlibId());
		userId = Remember.getString("userId", "");
		mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_options);
	}

	public void setViewData(QuestionContentEntity.EduQuestionLibs questionListsEntity) {
		StudentAnswerDao questionAnswerDao = WorkDBManager.newSession()
				.getStudentAnswerDao();
		StudentAnswer answerEntity = questionAnswerDao.queryQuestionAnswer(
				userId, testId, questlibId);

		// A missing row and a null answer both become "", so the judge methods always receive a
		// non-null string.
		if (answerEntity != null) {
			stuAnswer = answerEntity.getStudentAnswer();
			if (stuAnswer == null)
				stuAnswer = "";
		} else {
			stuAnswer = "";
		}
		try {
			List<QuestionContentEntity.EduQuestionLibs.ItemList> itemListEntities = questionListsEntity
					.getItemList();
			String type = questionListsEntity.getType();
			// Type "1" is single choice, "2" multiple choice and "3" true/false, and any other
			// type adds no buttons. Exceptions are printed and swallowed, so a malformed question
			// keeps whatever was built before the failure.
			if ("1".equals(type)) {
				// 单项选择题题（判断，需要判断题选项）
				addChioceView(itemListEntities);
			} else if ("2".equals(type)) {
				// 多项选择题
				addMulitChioceView(itemListEntities);
			}else if ("3".equals(type)) {
				// 判断题
				addTrueFalseQuestionView(itemListEntities);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addChioceView(
			List<QuestionContentEntity.EduQuestionLibs.ItemList> itemListEntities) {
		try {
			// Clearing first lets setViewData run again without duplicating buttons.
			mRadioGroup.removeAllViews();
			mRadioGroup.clearCheck();
			for (int i = 0; i < itemListEntities.size(); i++) {
				RadioButton btnRadio = (RadioButton) LayoutInflater.from(getActivity())
						.inflate(R.layout.work_judge_item2, null);
				RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				radioParams.setMargins(0, 0, 50, 0);
				mRadioGroup.addView(btnRadio, radioParams);
				// Single choice matches only when the saved answer equals this option's id
				// exactly; for example, a saved "57" checks only the option whose questionitemId
				// is 57.
				boolean hasAnswer = judgeRadioButton(String
						.valueOf(itemListEntities.get(i).getQuestionitemId()), stuAnswer);
				btnRadio.setChecked(hasAnswer);
				String itemContent = TextUtils.isEmpty(itemListEntities.get(i)
						.getLetter()) ? "" : itemListEntities.get(i).getLetter();

				// 处理不同长度和不同图片大小的问题
				Log.e("Mine", "itemContent==>" + itemContent);
				RichTextUtils.adjustRichTextImg(itemContent, btnRadio,
						2, getActivity());
				btnRadio.setEnabled(true);
				// The tag carries the option id, so the shared listener knows which answer to
				// save.
				btnRadio.setTag(itemListEntities.get(i).getQuestionitemId());
				btnRadio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The answer is saved before the check states change. When onClick runs,
						// the RadioButton has already checked itself; every button is then
						// unchecked, so the negation below turns the clicked one back on and
						// leaves exactly one selected.
						saveStudentAnswer(arg0.getTag().toString());
						for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
							View view = mRadioGroup.getChildAt(i);
							if (view instanceof RadioButton) {
								RadioButton radioBtn = (RadioButton) view;
								radioBtn.setChecked(false);
							}
						}
						mRadioGroup.clearCheck();
						if (arg0 instanceof RadioButton) {
							RadioButton rb = (RadioButton) arg0;
							rb.setChecked(!rb.isChecked());
						}
						toNextPage(pagePosition, pageCount);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载多项选择题
	 *
	 * @param itemListEntities
	 */
	public void addMulitChioceView(
			List<QuestionContentEntity.EduQuestionLibs.ItemList> itemListEntities) {
		try {
			mRadioGroup.removeAllViews();
			mRadioGroup.clearCheck();
			// Reset so that the list reflects only this question's saved answer.
			anwserList.clear();
			for (int i = 0; i < itemListEntities.size(); i++) {
				CheckBox btnRadio = (CheckBox) LayoutInflater.from(getActivity())
						.inflate(R.layout.work_judge_item3, null);
				RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				radioParams.setMargins(0, 0, 50, 0);
				mRadioGroup.addView(btnRadio, radioParams);
				// An option is pre-checked when its id equals one of the entries in the comma-joined
				// saved answer.
				boolean hasAnswer = judgeCheckBox(String
						.valueOf(itemListEntities.get(i).getQuestionitemId()),
						stuAnswer);
				btnRadio.setChecked(hasAnswer);
				// Pre-checked ids are added so that later clicks edit the saved set instead of
				// starting from empty.
				if (hasAnswer)
					anwserList.add(String.valueOf(itemListEntities.get(i).getQuestionitemId()));
				String itemContent = TextUtils.isEmpty(itemListEntities.get(i).getLetter()) ? "" : itemListEntities.get(i).getLetter();
				// 处理不同长度和不同图片大小的问题
				Log.e("Mine", "itemContent==>" + itemContent);
				RichTextUtils.adjustRichTextImg(itemContent, btnRadio, 2, getActivity());
				btnRadio.setEnabled(true);
				btnRadio.setTag(itemListEntities.get(i).getQuestionitemId());
				btnRadio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						CheckBox ckb = (CheckBox) arg0;
						// The CheckBox has already toggled when onClick runs, so isChecked gives
						// the new state: checked adds the tag id, and unchecked removes the
						// matching entries.
						boolean ck = ckb.isChecked();
						if (ck)
							anwserList.add(arg0.getTag().toString());
						else {
							for (int i = 0; i < anwserList.size(); i++) {
								if (arg0.getTag().toString().equals(anwserList.get(i)))
									anwserList.remove(i);
							}
						}
						// Joins the list with commas and no trailing comma; for example,
						// ["12","15"] becomes "12,15", and unticking every option saves "".
						String stuAnwser = "";
						for (int i = 0; i < anwserList.size(); i++) {
							if (i == anwserList.size() - 1) {
								stuAnwser += anwserList.get(i);
							} else {
								stuAnwser += anwserList.get(i) + ",";
							}
						}
						// No toNextPage call follows, so the page stays put while options are
						// ticked.
						saveStudentAnswer(stuAnwser);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断题
	 *
	 * @param itemListEntities
	 */
	public void addTrueFalseQuestionView(
			List<QuestionContentEntity.EduQuestionLibs.ItemList> itemListEntities) {
		try {
			mRadioGroup.removeAllViews();
			mRadioGroup.clearCheck();
			// Uses the first two items only: item 0 feeds the "true" layout and item 1 the "false"
			// layout. With a single item, get(1) throws after the first button is added, and the
			// catch leaves only that button.
			RadioButton btnRadio = (RadioButton) LayoutInflater.from(getActivity())
					.inflate(R.layout.work_judge_true, null);
			RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			radioParams.setMargins(0, 0, 50, 0);
			mRadioGroup.addView(btnRadio, radioParams);
			boolean hasAnswer = judgeRadioButton(String
					.valueOf(itemListEntities.get(0).getQuestionitemId()), stuAnswer);
			btnRadio.setChecked(hasAnswer);
			btnRadio.setEnabled(true);
			btnRadio.setTag(itemListEntities.get(0).getQuestionitemId());
			btnRadio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Same save, uncheck-all and re-check sequence as single choice, followed by
					// the automatic page turn.
					saveStudentAnswer(arg0.getTag().toString());
					for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
						View view = mRadioGroup.getChildAt(i);
						if (view instanceof RadioButton) {
							RadioButton radioBtn = (RadioButton) view;
							radioBtn.setChecked(false);
						}
					}
					mRadioGroup.clearCheck();
					if (arg0 instanceof RadioButton) {
						RadioButton rb = (RadioButton) arg0;
						rb.setChecked(!rb.isChecked());
					}
					toNextPage(pagePosition, pageCount);
				}
			});

			RadioButton btnRadio2 = (RadioButton) LayoutInflater.from(getActivity())
					.inflate(R.layout.work_judge_false, null);
			mRadioGroup.addView(btnRadio2, radioParams);
			boolean hasAnswer2 = judgeRadioButton(String
					.valueOf(itemListEntities.get(1).getQuestionitemId()), stuAnswer);
			btnRadio2.setChecked(hasAnswer2);
			btnRadio2.setEnabled(true);
			btnRadio2.setTag(itemListEntities.get(1).getQuestionitemId());
			btnRadio2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					saveStudentAnswer(arg0.getTag().toString());
					for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
						View view = mRadioGroup.getChildAt(i);
						if (view instanceof RadioButton) {
							RadioButton radioBtn = (RadioButton) view;
							radioBtn.setChecked(false);
						}
					}
					mRadioGroup.clearCheck();
					if (arg0 instanceof RadioButton) {
						RadioButton rb = (RadioButton) arg0;
						rb.setChecked(!rb.isChecked());
					}
					toNextPage(pagePosition, pageCount);
				}
			});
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
		// Exact string equality, so a comma-joined answer never matches a single option here.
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
	 * Delegates to StringUtils.containsId to look for this option's id in the saved answer; a null
	 * on either side counts as not chosen.
	 */
	private boolean judgeCheckBox(String itemTxt, String stuAnwser) {
		if (itemTxt != null && stuAnwser != null) {
			if (StringUtils.containsId(stuAnwser, itemTxt)) {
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
		// Update-or-insert keyed by userId, testId and questlibId. An existing row gets the new
		// answer and parent id; otherwise a new row is inserted that also records the question
		// type. Each call opens a new session from WorkDBManager.
		StudentAnswerDao questionAnswerDao = WorkDBManager.newSession()
				.getStudentAnswerDao();
		StudentAnswer answerEntity = questionAnswerDao.queryQuestionAnswer(
				userId, testId, questlibId);
		if (answerEntity != null) {
			answerEntity.setStudentAnswer(answerT);
			answerEntity.setParentQuestlibId(parentQuestlibId);
			questionAnswerDao.update(answerEntity);
		} else {
			StudentAnswer questionAnswerEntity = new StudentAnswer();
			questionAnswerEntity.setUserId(userId);
			questionAnswerEntity.setTestId(testId);
			questionAnswerEntity.setQuestlibId(questlibId);
			questionAnswerEntity.setParentQuestlibId(parentQuestlibId);
			questionAnswerEntity.setQuestType(questionListsEntity.getType());
			questionAnswerEntity.setStudentAnswer(answerT);
			questionAnswerDao.insert(questionAnswerEntity);
		}
	}

	private void toNextPage(final int curPosition, final int countPage) {
		// With pageCount 5, position 2 moves the pager to item 3; position 4 gives nextPosition 5,
		// which equals the count, so the host's doLastPage runs.
		final int nextPosition = curPosition + 1;
		// The Handler binds to the calling thread's looper, which is the UI thread for clicks; the
		// 500 ms delay lets the student see the checked option before the page changes.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The fragment may have been detached during the delay, and the pager and cast
				// calls below need a live activity.
				if (getActivity() == null)
					return;
				if (nextPosition <= countPage - 1) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mParentViewPager.setCurrentItem(nextPosition);
						}
					});
				} else if (nextPosition == countPage) {
					// Only these two host activities receive the last-page callback; any other
					// host simply stays on the final page.
					if (getActivity() instanceof DoPhotoClassTestActivity) {
						DoPhotoClassTestActivity act = (DoPhotoClassTestActivity) getActivity();
						if (act != null) {
							act.doLastPage();
						}
					} else if (getActivity() instanceof DoPhotoWorkActivity) {
						((DoPhotoWorkActivity) getActivity()).doLastPage();
					}
				}
			}
		}, 500);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this page to Umeng analytics; onPause ends it under the same page name so that
		// the start and end calls pair up.
		MobclickAgent.onPageStart("object_item_answer");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("object_item_answer");
	}
}
