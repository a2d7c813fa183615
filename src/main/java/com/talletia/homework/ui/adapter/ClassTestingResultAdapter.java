/*
 * RecyclerView adapter that lists the questions of a marked class test, one row per question,
 * showing the numbered question with its options as HTML, the correct answer, an analysis, the
 * overall accuracy and up to six circular bars with per-option answer counts. setDataList must run
 * before any row is created or bound, because inflation uses mContext and every bar's maximum
 * comes from the stored student entity. onBindViewHolder builds and loads the HTML, then hands off
 * to handleRightAnswer and handleOptionsInfo. Both branch on the same type codes: "1" and "2" get
 * lettered bars, "3" gets a √/× pair, and any other code hides the section.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressTxtBar;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.ui.view.NoTouchWebView;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.List;

public class ClassTestingResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Set only by setDataList; used for inflation, the HTML parsers and colour lookups.
	 */
	private Context mContext;
	private List<TaskAnswerListEntity> mQuestionList;
	/**
	 * Its people count is the maximum for every option bar, and handleOptionsInfo reads it for
	 * each bound question, so it must be non-null before any row is bound.
	 */
	private TaskStudentEntity mTaskStudentEntity;
	/**
	 * Takes the question list and the student entity from the same statistics object so counts and
	 * maximum stay consistent, then redraws every row; hms itself must not be null.
	 */
	public void setDataList(Context context, HomeworkMarkedStatistics hms) {
		mContext = context;
		mQuestionList = hms.getTaskAnswerList();
		mTaskStudentEntity = hms.getTaskStudent();
		notifyDataSetChanged();
	}

	/**
	 * Caches the views of one row; the six fixed bars A to F cap how many options a row can show.
	 */
	public static class QuestionListHolder extends RecyclerView.ViewHolder {
		private TextView question_type;
		private TextView question_index;
		private TextView answer_right;
		private NoTouchWebView answer_analysis;
		private NoTouchWebView question_title;
		private TextView all_accuracy;
		private LinearLayout layout_options_info;
		private CircleProgressTxtBar options_A;//A
		private CircleProgressTxtBar options_B;//B
		private CircleProgressTxtBar options_C;//C
		private CircleProgressTxtBar options_D;//D
		private CircleProgressTxtBar options_E;//E
		private CircleProgressTxtBar options_F;//F

		public QuestionListHolder(View itemView) {
			super(itemView);
			question_type = (TextView) itemView.findViewById(R.id.question_type);
			question_index= (TextView) itemView.findViewById(R.id.question_index);
			answer_right= (TextView) itemView.findViewById(R.id.answer_right);
			answer_analysis= (NoTouchWebView) itemView.findViewById(R.id.answer_analysis);
			question_title=(NoTouchWebView) itemView.findViewById(R.id.question_title);
			all_accuracy=(TextView) itemView.findViewById(R.id.all_accuracy);
			layout_options_info=(LinearLayout) itemView.findViewById(R.id.layout_options_info);
			options_A=(CircleProgressTxtBar) itemView.findViewById(R.id.options_A);
			options_B=(CircleProgressTxtBar) itemView.findViewById(R.id.options_B);
			options_C=(CircleProgressTxtBar) itemView.findViewById(R.id.options_C);
			options_D=(CircleProgressTxtBar) itemView.findViewById(R.id.options_D);
			options_E=(CircleProgressTxtBar) itemView.findViewById(R.id.options_E);
			options_F=(CircleProgressTxtBar) itemView.findViewById(R.id.options_F);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with mContext, not the parent's context, so setDataList must already have run;
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.class_testing_tea_item_test_result, parent, false);
		RecyclerView.ViewHolder holder = new QuestionListHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A null list binds nothing; getItemCount reports zero in that case, so this is only
		// reached if the list is cleared between count and bind.
		if (holder == null || mQuestionList == null) {
			return;
		}
		if (holder instanceof QuestionListHolder) {
			QuestionListHolder the_holder = (QuestionListHolder)holder;
			final TaskAnswerListEntity question= mQuestionList.get(position);
			if (question != null) {
				//display question index
				the_holder.question_index.setText((position + 1) + ".");
				//display question type
				String type = question.getType();
				the_holder.question_type.setText(QuestionUtils.getQuestionType(question.getType()));
				//display question title and options
				StringBuilder titlebBuild = new StringBuilder();
				titlebBuild.append(question.getContent());
				List<QuestionOptionEntity> options = question.getLibItemList();
				// Options are appended to the title only for types "1" and "2"; other types show
				// just the content.
				if (options != null && ("1".equals(type) || "2".equals(type))) {
					//选项只有单选和多选
					for (final QuestionOptionEntity option : options) {
						// Turns a 1-based item index into a letter: index 1 gives 'A', index 3
						// gives 'C'. For content "2+2=?" with options 1 "3" and 2 "4", the HTML
						// becomes "2+2=?<br/>A. 3<br/>B. 4".
						char labelPos = (char) ('A' + option.getItemIndex() - 1);
						String optionContent = "<br/>" + labelPos
								+ ". " + option.getItemContent();
						titlebBuild.append(optionContent);
					}
				}
				//显示题目标题和选项内容
				WebViewImageHtmlParser questionTitleParser = new WebViewImageHtmlParser(the_holder.question_title,
						mContext);
				// A new parser is created on every bind, so a recycled holder's web view is always
				// reloaded with this question's HTML.
				questionTitleParser.loadHtml(titlebBuild.toString());
				//正确答案
				handleRightAnswer(question, the_holder);
				//解析
				WebViewImageHtmlParser answerAnalysisParser = new WebViewImageHtmlParser(the_holder.answer_analysis,
						mContext);
				// The grey p rule matches the "#909090" colour passed for the right answer, so
				// analysis and answer share one tone.
				String CSS_STYLE = "<style>p {color:#909090;}</style>";
				// The analysis is prefixed with a p tag so the style rule above applies to its
				// text.
				String analysis = "<p>" + question.getDetailAnalysis();
				answerAnalysisParser.loadHtml(analysis,CSS_STYLE);
				//正确率
				the_holder.all_accuracy.setText(question.getAccuracy());
				//选项
				handleOptionsInfo(question, the_holder);
			}
		}
	}

	@Override
	public int getItemCount() {
		// Rows map one-to-one to list entries, including null entries, which bind nothing.
		return mQuestionList != null ? mQuestionList.size() : 0;
	}

	/**
	 * 处理正确答案信息
	 */
	private void handleRightAnswer(TaskAnswerListEntity question, QuestionListHolder holder) {
		// Chooses the answer renderer by type code, each drawing into answer_right in the same
		// grey.
		String answerId = question.getQuestlibAnswer();
		String type = question.getType();
		// Reset to VISIBLE on every bind because a recycled holder may still be INVISIBLE from an
		// earlier row of another type.
		holder.answer_right.setVisibility(View.VISIBLE);
		if ("1".equals(type)) {
			QuestionUtils.showSingleChoiceRightAnswer(mContext,
					holder.answer_right, question.getLibItemList(), answerId,"#909090");
		} else if ("2".equals(type)) {
			QuestionUtils.showMultipleChoiceRightAnswer(mContext,
					holder.answer_right, question.getLibItemList(), answerId,"#909090");
		} else if ("3".equals(type)) {
			QuestionUtils.showTfRightAnswer(mContext,
					holder.answer_right, question.getLibItemList(), answerId,"#909090");
		} else {
			// INVISIBLE rather than GONE keeps the row height stable across question types.
			holder.answer_right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same dispatch as handleRightAnswer but for the bar row; visibility is reset first for the
	 * same recycling reason.
	 */
	private void handleOptionsInfo(TaskAnswerListEntity question, QuestionListHolder holder) {
		String type = question.getType();
		mTaskStudentEntity.getPepleCount();
		holder.layout_options_info.setVisibility(View.VISIBLE);
		if ("1".equals(type)) {
			showSingleChoiceView(question, holder);
		} else if ("2".equals(type)) {
			showMultipleChoiceView(question, holder);
		} else if ("3".equals(type)) {
			showTrueOrFalse(question, holder);
		} else {
			holder.layout_options_info.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 单选进度条
	 */
	private void showSingleChoiceView(TaskAnswerListEntity question, QuestionListHolder holder) {
		// Single and multiple choice share one drawing path; only the answer string differs, and
		// showOptionsItem matches every id it contains.
		showOptionsItem(question, holder);
	}

	private void showMultipleChoiceView(TaskAnswerListEntity question, QuestionListHolder holder) {
		showOptionsItem(question, holder);
	}

	/**
	 * Bar A stands for √ and bar B for ×; a right answer id of "1" gives √ the theme colour and ×
	 * red, and any other id, null included, swaps them. With 30 students, 24 right and 6 wrong, √
	 * shows 24 of 30 and × shows 6 of 30.
	 */
	private void showTrueOrFalse(TaskAnswerListEntity question, QuestionListHolder holder) {
		String rightAnswerId = question.getQuestlibAnswer();
		//布局设置
		holder.options_A.setShowText("√");
		holder.options_B.setShowText("×");
		holder.options_A.setVisibility(View.VISIBLE);
		holder.options_B.setVisibility(View.VISIBLE);
		// C to F are hidden but keep their space, so the two bars stay in the same place as A and
		// B in choice rows.
		holder.options_C.setVisibility(View.INVISIBLE);
		holder.options_D.setVisibility(View.INVISIBLE);
		holder.options_E.setVisibility(View.INVISIBLE);
		holder.options_F.setVisibility(View.INVISIBLE);
		//颜色设置
		if("1".equals(rightAnswerId)){
			holder.options_A.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
			holder.options_B.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		}else {
			holder.options_A.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
			holder.options_B.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
		}
		//比例设置
		holder.options_A.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_B.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_A.setProgress(question.getCountRight());
		holder.options_B.setProgress(question.getCountError());
	}

	/**
	 * Every label and colour is reset first because a recycled holder may still show √/× labels or
	 * theme-coloured bars from a previous row.
	 */
	private void showOptionsItem(TaskAnswerListEntity question, QuestionListHolder holder){
		List<QuestionOptionEntity> answwes = question.getLibItemList();
		//正确答案ID
		String rightAnswerId = question.getQuestlibAnswer();
		//设置名字
		holder.options_A.setShowText("A");
		holder.options_B.setShowText("B");
		holder.options_C.setShowText("C");
		holder.options_D.setShowText("D");
		holder.options_E.setShowText("E");
		holder.options_F.setShowText("F");
		//默认都是红色
		holder.options_A.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		holder.options_B.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		holder.options_C.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		holder.options_D.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		holder.options_E.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		holder.options_F.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
		//正确答案使用主题色
		for(QuestionOptionEntity qe : answwes){
			String itemId=qe.getQuestionitemId();
			// The answer string may hold several option ids for multiple choice, so every option
			// whose id occurs in it as a whole id gets the theme colour; an empty or null answer
			// marks none.
			if (!TextUtils.isEmpty(rightAnswerId) && StringUtils.containsId(rightAnswerId, itemId)) {
				// Bars are picked by each option's letter, not its list position; a letter outside
				// A to F colours no bar.
				if(qe.getLetter().equals("A")){
					holder.options_A.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
				}
				if(qe.getLetter().equals("B")){
					holder.options_B.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
				}
				if(qe.getLetter().equals("C")){
					holder.options_C.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
				}
				if(qe.getLetter().equals("D")){
					holder.options_D.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
				}
				if(qe.getLetter().equals("E")){
					holder.options_E.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
				}
				if(qe.getLetter().equals("F")){
					holder.options_F.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
				}
			}
		}
		//比例设置
		holder.options_A.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_B.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_C.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_D.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_E.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_F.setMax(mTaskStudentEntity.getPepleCount());
		holder.options_A.setProgress(question.getCountA());
		holder.options_B.setProgress(question.getCountB());
		holder.options_C.setProgress(question.getCountC());
		holder.options_D.setProgress(question.getCountD());
		holder.options_E.setProgress(question.getCountE());
		holder.options_F.setProgress(question.getCountF());
		// The first N bars are shown for N options, whatever their letters: 4 options shows A to D
		// and hides E and F. A count above six matches no case and leaves each bar's visibility as
		// the holder last had it.
		int optionsCount=question.getLibItemList().size();
		switch (optionsCount){
			case 0://不显示选项
				holder.options_A.setVisibility(View.INVISIBLE);
				holder.options_B.setVisibility(View.INVISIBLE);
				holder.options_C.setVisibility(View.INVISIBLE);
				holder.options_D.setVisibility(View.INVISIBLE);
				holder.options_E.setVisibility(View.INVISIBLE);
				holder.options_F.setVisibility(View.INVISIBLE);
				break;
			case 1://显示A选项
				holder.options_A.setVisibility(View.VISIBLE);
				holder.options_B.setVisibility(View.INVISIBLE);
				holder.options_C.setVisibility(View.INVISIBLE);
				holder.options_D.setVisibility(View.INVISIBLE);
				holder.options_E.setVisibility(View.INVISIBLE);
				holder.options_F.setVisibility(View.INVISIBLE);
				break;
			case 2://显示AB选项
				holder.options_A.setVisibility(View.VISIBLE);
				holder.options_B.setVisibility(View.VISIBLE);
				holder.options_C.setVisibility(View.INVISIBLE);
				holder.options_D.setVisibility(View.INVISIBLE);
				holder.options_E.setVisibility(View.INVISIBLE);
				holder.options_F.setVisibility(View.INVISIBLE);
				break;
			case 3://显示ABC选项
				holder.options_A.setVisibility(View.VISIBLE);
				holder.options_B.setVisibility(View.VISIBLE);
				holder.options_C.setVisibility(View.VISIBLE);
				holder.options_D.setVisibility(View.INVISIBLE);
				holder.options_E.setVisibility(View.INVISIBLE);
				holder.options_F.setVisibility(View.INVISIBLE);
				break;
			case 4://显示ABCD选项
				holder.options_A.setVisibility(View.VISIBLE);
				holder.options_B.setVisibility(View.VISIBLE);
				holder.options_C.setVisibility(View.VISIBLE);
				holder.options_D.setVisibility(View.VISIBLE);
				holder.options_E.setVisibility(View.INVISIBLE);
				holder.options_F.setVisibility(View.INVISIBLE);
				break;
			case 5://显示ABCDE选项
				holder.options_A.setVisibility(View.VISIBLE);
				holder.options_B.setVisibility(View.VISIBLE);
				holder.options_C.setVisibility(View.VISIBLE);
				holder.options_D.setVisibility(View.VISIBLE);
				holder.options_E.setVisibility(View.VISIBLE);
				holder.options_F.setVisibility(View.INVISIBLE);
				break;
			case 6://显示ABCDEF选项
				holder.options_A.setVisibility(View.VISIBLE);
				holder.options_B.setVisibility(View.VISIBLE);
				holder.options_C.setVisibility(View.VISIBLE);
				holder.options_D.setVisibility(View.VISIBLE);
				holder.options_E.setVisibility(View.VISIBLE);
				holder.options_F.setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 * Replaces any previously set listener.
	 */
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private ItemClickListener itemClickListener;

	/**
	 * Callback that receives a row's adapter position.
	 */
	public interface ItemClickListener {
		void onClickItem(int position);
	}
}
