/*
 * Binds each recommended similar question to a list row and routes the row's buttons and taps to
 * dialogs, listeners and a detail screen. The row title is the one-based position plus a type
 * label from getTypeName. The question HTML, with lettered options added for types "1" and "2", is
 * loaded into a WebView. A short tap on that WebView builds a QuestionDetailEntity from the bean
 * and starts the detail activity. The delete button asks for confirmation, then doDelete removes
 * the item, reports the remaining count and refreshes. The change button hands the position to the
 * registered OnChangeQuestionListener.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.AssignMessageTipDialog;
import com.talletia.assignwork.ui.AssignWorkQuestionDetailActivity;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.SameExerciseEntity;
import com.talletia.homework.ui.teacher.SimilarTestRecommandActivity;
import com.talletia.homework.utils.WebViewImageHtmlParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SimiliarTestAdapter extends BaseListAdapter<SameExerciseEntity.QuestionListsBean> {

	/**
	 * Implemented by the host so it can replace the question at the given position; it is called
	 * only when a listener has been set.
	 */
	public interface OnChangeQuestionListener {
		public void changeQuestion(int pos);
	}

	/**
	 * The int passed to deleteSuccess is the list size after removal, not the removed position.
	 */
	public interface OnDeleteQuestionListenr {
		public void deleteSuccess(int position);
	}

	private OnChangeQuestionListener listener;

	private OnDeleteQuestionListenr deleteLister;

	/**
	 * Filled from the option_tag string array on each bind. Index i labels the i-th option of a
	 * choice question.
	 */
	private String[] option_tag;

	public void setOnChangeQuestionListener(OnChangeQuestionListener onChangeQuestionListener) {
		listener = onChangeQuestionListener;
	}

	public void setOnDeleteQuestionListener(OnDeleteQuestionListenr deleteLister) {
		this.deleteLister = deleteLister;
	}

	public SimiliarTestAdapter(Context context, List<SameExerciseEntity.QuestionListsBean> list) {
		super(context, list);
	}

	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView)
			convertView = mInflater.inflate(R.layout.layout_same_exercise, null);

		// 类型
		TextView index_type = get(convertView,R.id.txt_bank_work_index_type);
		// 问题类型
		String typeString = getList().get(position).getType();

		String titleString = "";

		// For position 0 and type "2" this gives "1. " followed by the multiple_choices string.
		titleString += ((position + 1) + ". " + getTypeName(typeString));

		index_type.setText(titleString);

		Button delete_btn = get(convertView,R.id.btn_bank_work_delete);

		Button change_btn = get(convertView,R.id.btn_change_question);

		String CurrentKnowledge_id = String.valueOf(getList().get(position).getQuestlibId());

		if (position != 0) {
			String lastKnowledge_id = String.valueOf(getList().get(position - 1).getQuestlibId());
		}

		if (position != getList().size() - 1) {
			String nextKnowledge_id = String.valueOf(getList().get(position + 1).getQuestlibId());
		}

		option_tag = mContext.getResources().getStringArray(R.array.option_tag);

		delete_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AssignMessageTipDialog msgDlg = new AssignMessageTipDialog(mContext, mContext.getResources().getString(
						R.string.be_question_delete), new AssignMessageTipDialog.DialogMsgCallBackLitener() {
					@Override
					public void sure() {
						// Uses the position captured at bind time. The item is removed only after
						// the user confirms; cancel does nothing.
						doDelete(position);
					}

					@Override
					public void cancel() {
					}
				});
				msgDlg.show();
				msgDlg.setButtonHint(mContext.getString(R.string.assign_sure), mContext.getString(R.string.assign_cancel));
			}
		});

		change_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// This reads the adapter field set by setOnChangeQuestionListener, because the
					// local named listener is declared further down.
					listener.changeQuestion(position);
				}
			}
		});
		final int ipositon = position;
		// Shadows the field of the same name from here to the end of bindView, so the touch
		// handler below calls this detail opener.
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent questionDetailIntent = new Intent();
				QuestionDetailEntity entity = new QuestionDetailEntity();
				SameExerciseEntity.QuestionListsBean itemsBean = getList().get(ipositon);
				entity.setAnswer(itemsBean.getEduQuestionLib().getAnswer2());
				// Integer.valueOf and Float.valueOf throw NumberFormatException if the
				// extended-map values are not numeric.
				entity.setAnswerTotal(Integer.valueOf(itemsBean.getEduQuestionLib().getExtendMap().getAnswerTotal()));
				String idString = itemsBean.getQuestlibId() + "";
				entity.setbSelect(true);
				entity.setChoice(itemsBean.getEduQuestionLib().getIsChoice());
				entity.setContent(itemsBean.getContent());
				entity.setDetailAnalysis(itemsBean.getEduQuestionLib().getDetailAnalysis());
				entity.setDifficuleLevel(itemsBean.getEduQuestionLib().getDifficuleLevel());
				entity.setId(idString);
				entity.setRightRate(Float.valueOf(itemsBean.getEduQuestionLib().getExtendMap().getRightRate()));
				entity.setType(itemsBean.getType());
				entity.isbCollect();
				entity.setCollectIdString(itemsBean.getEduQuestionLib().getIsCollect());
				ArrayList<String> childList = new ArrayList<String>();
				if (itemsBean.getEduQuestionLib().getItemList() != null) {
					List<SameExerciseEntity.QuestionListsBean.EduQuestionLibBean.ItemListBean> childItemListBeans = itemsBean
							.getEduQuestionLib().getItemList();
					for (SameExerciseEntity.QuestionListsBean.EduQuestionLibBean.ItemListBean itemListBean : childItemListBeans) {
						childList.add(itemListBean.getItemContent());
					}
				}
				entity.setItems(childList);
				entity.setKnowledge_full_name(itemsBean.getEduQuestionLib().getKnowledge_full_name());
				entity.setQuestionNum(itemsBean.getEduQuestionLib().getQuestionNum() + "");
				questionDetailIntent.putExtra("VALUE_QUESTION_DETAIL", entity);
				questionDetailIntent.setClass(mContext, AssignWorkQuestionDetailActivity.class);
				((SimilarTestRecommandActivity) mContext).startActivityForResult(questionDetailIntent, 110);
			}
		};

		// Treats a press as a tap when ACTION_UP comes less than 150 ms after ACTION_DOWN. For
		// example, down at 1000 ms and up at 1120 ms gives 120 and opens the detail, while up at
		// 1200 ms gives 200 and does nothing. Returning true consumes every event, so the
		// WebView's own touch handling never runs.
		View.OnTouchListener touchListener = new View.OnTouchListener() {
			long startTime = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startTime = Calendar.getInstance().getTimeInMillis();
					break;
				case MotionEvent.ACTION_UP:
					v.performClick();
					if (((Calendar.getInstance().getTimeInMillis() - startTime) < 150)) {// 点击事件
						if (null != listener) {
							listener.onClick(null);
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		};

		// 设置题目内容
		WebView txt_detail = get(convertView,R.id.txt_bank_work_detail);
		// Allows the WebView to fetch images referenced by the question HTML over the network.
		txt_detail.getSettings().setBlockNetworkImage(false);
		String html = getList().get(position).getContent();
		// 选项
		List<SameExerciseEntity.QuestionListsBean.ItemListBeanX> childItemListBeans = getList().get(position).getItemList();
		// Only single and multiple choice questions get options appended. Each option gets a line
		// break and its option_tag letter. An option whose content is empty or the literal text
		// "null" gets the tag-only format instead.
		if (typeString.equalsIgnoreCase("1") || typeString.equalsIgnoreCase("2")) {
			int i = 0;
			for (SameExerciseEntity.QuestionListsBean.ItemListBeanX item : childItemListBeans) {
				if (!TextUtils.isEmpty(item.getItemContent()) && !item.getItemContent().equalsIgnoreCase("null"))
					html += "<br/>" + String.format(mContext.getString(R.string.question_option_tag), option_tag[i]) + item.getItemContent();
				else {
					html += "<br/>" + String.format(mContext.getString(R.string.question_option_no_tag), option_tag[i]);
				}
				i++;
			}
		}
		new WebViewImageHtmlParser(txt_detail, mContext).loadHtml(html);
		txt_detail.setOnTouchListener(touchListener);
		return convertView;
	}

	private String getTypeName(String typeString) {
		// Maps "1"–"5", "7" and "8" to localized type names. Any other value, including "6",
		// yields an empty string, so the title shows only the number.
		return typeString.equalsIgnoreCase("1") ? mContext.getResources().getString(R.string.single_choices)
				: typeString.equalsIgnoreCase("2") ? mContext.getResources().getString(R.string.multiple_choices)
						: typeString.equalsIgnoreCase("3") ? mContext.getResources().getString(R.string.true_false)
								: typeString.equalsIgnoreCase("4") ? mContext.getResources().getString(R.string.completion)
										: typeString.equalsIgnoreCase("5") ? mContext.getResources().getString(R.string.question)
												: typeString.equalsIgnoreCase("7") ? mContext.getResources().getString(R.string.cloze)
														: typeString.equalsIgnoreCase("8") ? mContext.getResources().getString(
																R.string.reading_comprehension) : "";
	}

	/**
	 * 执行删除
	 * 
	 * @param position
	 */
	private void doDelete(int position) {
		// notifyDataSetChanged runs after removal and after the callback, so the list redraws with
		// the new positions.
		getList().remove(position);
		if (deleteLister != null) {
			deleteLister.deleteSuccess(getCount());
		}
		notifyDataSetChanged();
	}
}
