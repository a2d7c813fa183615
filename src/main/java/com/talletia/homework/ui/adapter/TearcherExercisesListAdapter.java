/*
 * Fills the rows of a list of per-student answers to one question. Each row shows the question
 * number, the student name and the formatted answer text. It also shows counts of student images,
 * link attachments, teacher images and teacher voice clips, each hidden when zero. A rating bar or
 * a "do it" label is chosen from the question type and the student score. A click on a row is
 * passed to the CallBackListener given to the constructor, with that row's position. Views come
 * from recycled rows, so every branch below sets both states of each view it touches.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.NotEmpty;

import java.util.List;

public class TearcherExercisesListAdapter extends BaseListAdapter<HomeworkReportInfo.StuTestListEntity> {
	private CallBackListener mCallBackListener;
	private Context mContext;

	public TearcherExercisesListAdapter(Context context, List<HomeworkReportInfo.StuTestListEntity> orders, CallBackListener callbacListener) {
		super(context, orders);
		mContext = context;
		this.mCallBackListener = callbacListener;
	}


	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		// The entity is looked up fresh on each bind, so the row always reflects the current list
		// contents at this position.
		final HomeworkReportInfo.StuTestListEntity mStuQuesData = getList().get(position);

		// A row is inflated only when there is none to reuse. A reused row still holds the
		// previous entity's visibility and text, which is why every if below has a matching else.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_tearcher_exercises_homework, null);
		}
		LinearLayout ll_content = get(convertView, R.id.ll_content);
		TextView tv_num = get(convertView, R.id.tv_num);
		TextView tv_title = get(convertView, R.id.tv_title);
		TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
		TextView tv_taAndswerImg = get(convertView, R.id.tv_taAndswerImg);
		LinearLayout ll_taAndswerImg = get(convertView, R.id.ll_taAndswerImg);
		LinearLayout ll_img = get(convertView, R.id.ll_img);
		RatingBar ratingBar = get(convertView, R.id.ratingbar);

		TextView doitTv = get(convertView, R.id.list_teacher_exercises_doit_tv);

		TextView tv_teacherImg = get(convertView, R.id.tv_teacherImg);
		LinearLayout ll_mp3 = get(convertView, R.id.ll_mp3);
		TextView tv_taAndswerMp3 = get(convertView, R.id.tv_taAndswerMp3);
		//老师查看
		LinearLayout ll_teaCheck = get(convertView, R.id.ll_teaCheck);
		TextView tv_taAndswer_linkurl = get(convertView, R.id.tv_taAndswer_linkurl);
		// Rows alternate background: even positions are white and odd ones use bg_answer. For
		// example, position 3 gives 3 % 2 = 1, so bg_answer.
		if (position % 2 == 0) {
			ll_content.setBackgroundResource(R.color.white);
		} else {
			ll_content.setBackgroundResource(R.color.bg_answer);
		}
		tv_num.setText(mStuQuesData.getQuesNum());
		// Only status "1" gets the img_title_number badge. A null status, an empty status or any
		// other value falls back to que_check. The empty check comes first so equals is never
		// called on null.
		if(!NotEmpty.isEmpty(mStuQuesData.getStatus()) && mStuQuesData.getStatus().equals("1")){
			tv_num.setBackgroundResource(R.drawable.img_title_number);
		}else{
			tv_num.setBackgroundResource(R.drawable.que_check);
		}
		if (!NotEmpty.isEmpty(mStuQuesData.getStudentName())) {
			tv_title.setText(mStuQuesData.getStudentName());
		} else {
			tv_title.setText("");
		}

		//过滤特殊符号
		tv_taAndswer.setText(AnsResultUtils.formatFillAnswerString(mContext, mStuQuesData.getQuesStudentTxt()));
		// Visibility follows the raw student text, not the formatted string set just above.
		if (!NotEmpty.isEmpty(mStuQuesData.getQuesStudentTxt())) {
			tv_taAndswer.setVisibility(View.VISIBLE);
		} else {
			tv_taAndswer.setVisibility(View.GONE);
		}

		// With no student images and an empty text view, the placeholder do_not_answer is shown
		// instead. So a student with neither text nor images reads as not answered. A student with
		// images but no text keeps the text view hidden.
		if (mStuQuesData.getQuesStudentImgNum() != 0) {
			ll_taAndswerImg.setVisibility(View.VISIBLE);
			tv_taAndswerImg.setText(String.valueOf(mStuQuesData.getQuesStudentImgNum()));
		} else {
			ll_taAndswerImg.setVisibility(View.GONE);
			if(NotEmpty.isEmpty(tv_taAndswer.getText().toString())){
				tv_taAndswer.setVisibility(View.VISIBLE);
				tv_taAndswer.setText(R.string.do_not_answer);
			}
		}

		// The count is read from the public field and put into the answer_attachment_num format
		// string. For example, 2 links fill the string's placeholder with 2.
		if (mStuQuesData.quesStudentUrlLinkNum != 0) {
			tv_taAndswer_linkurl.setVisibility(View.VISIBLE);
			tv_taAndswer_linkurl.setText(String.format(mContext.getString(R.string.answer_attachment_num),mStuQuesData.quesStudentUrlLinkNum));
		} else {
			tv_taAndswer_linkurl.setVisibility(View.GONE);
		}

		// The count text is set even when zero, but the whole image container is hidden in that
		// case.
		tv_teacherImg.setText(String.valueOf(mStuQuesData.getQuesTeacherImgNum()));
		if (mStuQuesData.getQuesTeacherImgNum() == 0) {
			ll_img.setVisibility(View.GONE);
		} else {
			ll_img.setVisibility(View.VISIBLE);
		}


		tv_taAndswerMp3.setText(String.valueOf(mStuQuesData.getQuesTeacherVoiceNum()));
		if (mStuQuesData.getQuesTeacherVoiceNum() == 0) {
			ll_mp3.setVisibility(View.GONE);
		} else {
			ll_mp3.setVisibility(View.VISIBLE);
		}
		/**
		 * 给ratingbar赋值
		 */
		ratingBar.setRating(mStuQuesData.getStudentScore());
		/**
		 * mStuQuesData.getStudentScore() == -1: 未检查
		 * mStuQuesData.getStudentScore() == 0 : 0分
		 */
		String type = mStuQuesData.getType();

		// Types "7" and "8" always show the rating bar, whatever the score. For other types, only
		// a score of -1 swaps in doitTv. A score of 0 and a positive score take the same
		// visible-bar path.
		if ("8".equals(type) || "7".equals(type)) {
			doitTv.setVisibility(View.GONE);
			ratingBar.setVisibility(View.VISIBLE);
		} else if (mStuQuesData.getStudentScore() == -1) {
			ratingBar.setVisibility(View.GONE);
			doitTv.setVisibility(View.VISIBLE);
		} else if (mStuQuesData.getStudentScore() == 0) {
			ratingBar.setVisibility(View.VISIBLE);
			doitTv.setVisibility(View.GONE);
		} else {
			ratingBar.setVisibility(View.VISIBLE);
			doitTv.setVisibility(View.GONE);
		}
		/**
		 * 处理item点击监听事件
		 */
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is captured as final at bind time, so a recycled row reports the
				// position it was last bound to. The listener is called without a null check, so
				// the constructor must receive a non-null one.
				mCallBackListener.clickItem(position);

			}
		});
		return convertView;
	}

	/**
	 * Receives the position of the tapped row, counted in the adapter's list.
	 */
	public interface CallBackListener {

		public void clickItem(int position);
	}

}
