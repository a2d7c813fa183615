/*
 * Feeds a ListView of wrong-answer questions, one row per QuestionInfoEntity. getView renders the
 * question text as HTML in a web view, adding lettered options for types 1 and 2. It fills the
 * correct-answer line through handleRightAnswer and rewires the row's buttons through
 * setOnclickListener. The remove button asks the server to delete the question; on success it
 * drops the row locally and tells the RemoveQuestionListener. The practice button opens
 * SyncExercisesActivity with the question's subject, id and knowledge data. The adapter keeps its
 * own row list, which setQuestionList replaces, addQuestionList extends and a successful removal
 * shrinks, each followed by notifyDataSetChanged.
 */
package com.talletia.wqbook.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.QuestionInfoEntity;
import com.talletia.wqbook.api.entity.QuestionOptionEntity;
import com.talletia.wqbook.listener.CtbApiListener;
import com.talletia.wqbook.listener.WebViewClickListener;
import com.talletia.wqbook.ui.QuestionDetailActivity;
import com.talletia.wqbook.ui.SyncExercisesActivity;
import com.talletia.wqbook.ui.view.NoTouchWebView;
import com.talletia.wqbook.utils.QuestionUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
    private static final String TAG = LogUtils.makeLogTag(QuestionListAdapter.class);

	private Context mContext;
	/**
	 * Owned by the adapter: setQuestionList and addQuestionList copy elements in rather than
	 * keeping the caller's list.
	 */
	private List<QuestionInfoEntity> questionList = new ArrayList<>();
	/**
	 * Optional callback, null until setRemoveQuestionListener is called; a successful removal
	 * notifies it only when it is set.
	 */
	RemoveQuestionListener removeQuestionListener;
	public QuestionListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return questionList == null ? 0 : questionList.size();
	}

	@Override
	public QuestionInfoEntity getItem(int position) {
		// Returns null for any position outside 0..size-1, so getView and the click handlers can
		// test for null instead of risking an index error.
		if (questionList == null || questionList.size() <= 0 || position < 0
				|| position >= getCount()) {
			return null;
		}
		return questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live internal list, not a copy; changes made through it reach the rows only
	 * after notifyDataSetChanged.
	 */
	public List<QuestionInfoEntity> getQuestionList() {
		return questionList;
	}

	/**
	 * Replaces the rows with copies of the given list's elements; a null argument is ignored and
	 * leaves the current rows in place.
	 */
	public void setQuestionList(List<QuestionInfoEntity> questionList) {
		if (questionList != null) {
			this.questionList.clear();
			this.questionList.addAll(questionList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends the given questions after the current rows; null is ignored.
	 */
	public void addQuestionList(List<QuestionInfoEntity> questionList) {
		if (questionList != null) {
			this.questionList.addAll(questionList);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// A new view is inflated with its child views cached in a ViewHolder stored as the tag,
		// while a recycled view gets its holder back from the tag.
		ViewHolder holder = null;
		final QuestionInfoEntity question = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.ctb_question_content_layout_forlist, null);
			holder.question_type = (TextView) convertView
					.findViewById(R.id.question_type);
			holder.question_title = (NoTouchWebView) convertView
					.findViewById(R.id.question_title);
			holder.question_level = (ImageView) convertView
					.findViewById(R.id.question_level);
			holder.layout_options = (LinearLayout) convertView
					.findViewById(R.id.layout_options);
			holder.remove_wq = (Button) convertView.findViewById(R.id.remove_wq);
			holder.practice_swq= (Button) convertView.findViewById(R.id.practice_swq);
			holder.objective_answer = (TextView) convertView
					.findViewById(R.id.objective_answer);
			// The HTML parser is bound to this row's title web view once and reused for every
			// question later shown in that row.
			holder.viewImageHtmlParser = new WebViewImageHtmlParser(
					holder.question_title, mContext);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		if (question != null) {
			try {
				// A non-numeric type throws here before anything is set; the exception is logged
				// and the view is returned as it was.
				int type = Integer.parseInt(question.getType());
				holder.question_type.setText(QuestionUtils.getQuestionType(type));
				
				StringBuilder titlebBuild = new StringBuilder();
				titlebBuild.append(question.getContent());
				List<QuestionOptionEntity> options = question.getItems();
				// single (1) and multiple (2) choice questions show their options under the title
				if(options != null 
						&& (type == 1
						|| type == 2)){
					for(QuestionOptionEntity option : options){
						// Option indexes start at 1 and map to capital letters by ASCII: itemIndex
						// 1 gives 1 + 65 - 1 = 65, which is 'A', and itemIndex 3 gives 'C'. Each
						// option is appended as a new HTML line such as "<br/>A. text".
						char labelPos = (char) (option.getItemIndex() + 65 - 1);
						String optionContent = "<br/>" + labelPos + ". " + option.getItemContent();
						titlebBuild.append(optionContent);
					}
				}
				holder.viewImageHtmlParser.loadHtml(titlebBuild.toString());

				// Runs only after the parse above succeeded, so the second parse of the same type
				// inside handleRightAnswer gets the same value.
				handleRightAnswer(question, holder);

				// Listeners are set on every bind, not only at inflation, because a recycled view
				// must act on the question and position it now shows.
				setOnclickListener(question, holder, position);
				holder.layout_options.setOnTouchListener(new WebViewClickListener(
						holder.question_title, parent, position));
				holder.question_title.setOnTouchListener(new WebViewClickListener(
						holder.question_title, parent, position));
				// Returning true consumes each long press so the web view's own long-press
				// handling does not run.
				holder.question_title
						.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								return true;
							}
						});

			} catch (NumberFormatException e) {
				LogUtils.LOGE(TAG, e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.LOGE(TAG, e.getMessage());
			}
		}

		return convertView;
	}

	private void setOnclickListener(final QuestionInfoEntity question,
									ViewHolder holder, final int position) {
		holder.remove_wq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The server id is the question's questlibId; position is the row index at the
				// time this view was last bound.
				removeWrongQuestion(""+question.getQuestlibId(),position);
				MobclickAgent.onEvent(mContext, "ID_ERR_DELE");
			}
		});

		holder.practice_swq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(question !=null) {
					String subjectId = String.valueOf(question.getQuestionLib().getSubjectId());
					String questionId = String.valueOf(question.getQuestlibId());
					String knowledgeIds = String.valueOf(question.getQuestionLib().getKnowledgeIds());
					String knowledgeCode = String.valueOf(question.getQuestionLib().getKnowledgecode());

					// Passes the four values as extras and also stores the same values through
					// Remember under the same keys, then logs the analytics event.
					mContext.startActivity(IntentUtils.buildIntent(mContext, SyncExercisesActivity.class)
							.putExtra("INTENT_SUNJECT_ID", subjectId)
							.putExtra("INTENT_QUESTION_ID", questionId)
							.putExtra("INTENT_KNOWLEDGE_ID", knowledgeIds)
							.putExtra("INTENT_KNOWLEDGE_CODE", knowledgeCode));
					Remember.putString("INTENT_SUNJECT_ID", subjectId);
					Remember.putString("INTENT_QUESTION_ID", questionId);
					Remember.putString("INTENT_KNOWLEDGE_ID", knowledgeIds);
					Remember.putString("INTENT_KNOWLEDGE_CODE", knowledgeCode);
					MobclickAgent.onEvent(mContext, "ID_ERR_REFOCE");
				}
			}
		});
	}

	private void removeWrongQuestion(final String questionId, final int position) {
		// Looked up when the click happens and held for the callback; getItem gives null here if
		// the position is out of range.
		final QuestionInfoEntity target = getItem(position);
		CtbApi.build().deleteWrongQuestion(String.valueOf(questionId),
				new CtbApiListener<CtbApiEntity<Object>>(mContext) {
					@Override
					public void onSuccess(CtbApiEntity<Object> result) {
						// A response can arrive but report failure; then, as on a network error,
						// only a failure toast is shown and the list is left unchanged.
						if (result.isSuccess()) {
							Toast.makeText(mContext,
									R.string.delete_question_success2,
									Toast.LENGTH_SHORT).show();
							// The row captured at click time is removed wherever it now sits, so
							// an earlier removal shifting the list does not change which row goes.
							if (questionList != null
									&& questionList.remove(target)) {
								notifyDataSetChanged();
							}
							// Called after every successful delete, even when the target was no
							// longer found in the list.
							if(removeQuestionListener!=null){
								removeQuestionListener.onQuestionDeleted();
							}
						} else {
							Toast.makeText(mContext,
									R.string.delete_question_failed,
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(mContext,
								R.string.delete_question_failed,
								Toast.LENGTH_SHORT).show();

					}
				});
	}

	private void handleRightAnswer(final QuestionInfoEntity question,
			ViewHolder holder) {
		// Types 1, 2 and 3 each have their own QuestionUtils helper that fills objective_answer
		// from the options and answer id. Any other type hides the view with INVISIBLE, which
		// keeps its space in the layout.
		String answerId = question.getAnswer();
		int type = Integer.parseInt(question.getType());
		switch (type){
			case 1:
				QuestionUtils.showSingleChoiceRightAnswer(mContext,
						holder.objective_answer,
						question.getItems(),
						answerId);
				break;
			case 2:
				QuestionUtils.showMultipleChoiceRightAnswer(mContext,
						holder.objective_answer,
						question.getItems(),
						answerId);
				break;
			case 3:
				QuestionUtils.showTfRightAnswer(mContext,
						holder.objective_answer,
						question.getItems(),
						answerId);
				break;
			default:
				holder.objective_answer.setVisibility(View.INVISIBLE);
				break;
		}
	}
	
	public RemoveQuestionListener getRemoveQuestionListener() {
		return removeQuestionListener;
	}

	public void setRemoveQuestionListener(
			RemoveQuestionListener deleteQuestionListener) {
		this.removeQuestionListener = deleteQuestionListener;
	}

	/**
	 * Opens QuestionDetailActivity for the row at position. The item is read at click time, so an
	 * out-of-range position does nothing. The id comes from the nested question entity's
	 * questlibId.
	 */
	class ItemClickListener implements View.OnClickListener {
		int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			QuestionInfoEntity question = getItem(position);
			if (question != null) {
				mContext.startActivity(IntentUtils.buildIntent(mContext,
						QuestionDetailActivity.class).putExtra(
						"INTENT_QUESTION_ID", question.getQuestion()
								.getQuestlibId()));
			}
		}
	}

	/**
	 * Caches one row's child views and its HTML parser so getView avoids repeated findViewById
	 * calls on recycled rows.
	 */
	static class ViewHolder {
		TextView question_type;
		NoTouchWebView question_title;
		ImageView question_level;
		LinearLayout layout_options;
		Button remove_wq;
		Button practice_swq;
		TextView objective_answer;
		WebViewImageHtmlParser viewImageHtmlParser;
	}
	
	/**
	 * Fired once per successful server delete, after the local list has been updated.
	 */
	public static interface RemoveQuestionListener {
		void onQuestionDeleted();
	}
	
}
