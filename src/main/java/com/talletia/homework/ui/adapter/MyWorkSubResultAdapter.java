/*
 * Builds one row per subjective question: the stem as HTML with images, the student's text, counts
 * of answer images, attachments, teacher images and voice notes, a star rating and marking
 * prompts. Rows are recycled, and the layout is picked by isRightAns only when a row is first
 * inflated. Taps on the stem and on the check area go to the CallBackListener passed to the
 * constructor; the check tap is passed on only for teachers, or once a question's status is "1".
 * Whether the user is a teacher is read from the stored userType on every check.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

public class MyWorkSubResultAdapter extends BaseListAdapter<HomeworkReportInfo.StuTestListEntity> {

    private Context mContext;
    private CallBackListener mCallBackListener;

    public MyWorkSubResultAdapter(Context context, List<HomeworkReportInfo.StuTestListEntity> list, CallBackListener mCallBackListener) {
        super(context, list);
        mContext = context;
        this.mCallBackListener = mCallBackListener;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // Any exception is caught and printed, and the method then returns whatever convertView
        // holds at that point.
        try {
            final HomeworkReportInfo.StuTestListEntity mStuTestListEntity = getList().get(position);
            // A recycled row keeps the layout it was first inflated with, so a change to
            // isRightAns affects only rows built afterwards.
            if (convertView == null) {
                if (!isRightAns) {
                    convertView = mInflater.inflate(R.layout.list_student_sub_homework, null);
                } else {
                    convertView = mInflater.inflate(R.layout.list_student_sub_teacher_homework, null);
                }
            }
            LinearLayout ll_content = get(convertView, R.id.ll_content);

            TextView tv_num = get(convertView, R.id.tv_num);

            RatingBar ratingBar = get(convertView, R.id.ratingbar);
            TextView doitTv = get(convertView, R.id.list_teacher_exercises_doit_tv);

            TextView tv_title = get(convertView, R.id.tv_title);

            TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
            TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
            TextView tv_taAndswerImg = get(convertView, R.id.tv_taAndswerImg);
            LinearLayout ll_taAndswerImg = get(convertView, R.id.ll_taAndswerImg);
            LinearLayout ll_img = get(convertView, R.id.ll_img);
            TextView tv_teacherImg = get(convertView, R.id.tv_teacherImg);
            LinearLayout ll_mp3 = get(convertView, R.id.ll_mp3);
            TextView tv_taAndswerMp3 = get(convertView, R.id.tv_taAndswerMp3);
            LinearLayout ll_teaCheck = get(convertView, R.id.ll_teaCheck);
            TextView tv_taAndswer_linkurl = get(convertView, R.id.tv_taAndswer_linkurl);
            TextView list_teacher_exercises_doit_tv = get(convertView, R.id.list_teacher_exercises_doit_tv);
            TextView tv_show_prompt = get(convertView, R.id.tv_show_prompt);
            // Even positions get white and odd ones get bg_answer, so rows alternate.
            if (position % 2 == 0) {
                ll_content.setBackgroundResource(R.color.white);
            } else {
                ll_content.setBackgroundResource(R.color.bg_answer);
            }

            tv_num.setText("" + (position + 1));

            if (!TextUtils.isEmpty(mStuTestListEntity.getContent())) {
                //题干中的图片由 UrlImageParser 加载
                UrlImageParser imageGetter = new UrlImageParser(tv_title, mContext);

                String html = "";
                if (mStuTestListEntity.getContent() != null) {
                    // Renaming "<image" to "<img" makes Html.fromHtml treat these tags as images
                    // and pass their sources to the UrlImageParser, while tags it does not know go
                    // to the custom tag handler.
                    html = mStuTestListEntity.getContent().replace("<image", "<img");
                }
                Spanned span = Html.fromHtml(html, imageGetter, new ImgTagHandler(mContext));
                tv_title.setText(span);
            } else {
                tv_title.setText("");
            }
            tv_rightAndswer.setText(R.string.none);
            tv_rightAndswer.setVisibility(View.GONE);
            // The raw text is set first, then replaced by its formatted form when it is non-empty.
            tv_taAndswer.setText(mStuTestListEntity.getQuesStudentTxt());

            if (!TextUtils.isEmpty(mStuTestListEntity.getQuesStudentTxt())) {
                tv_taAndswer.setVisibility(View.VISIBLE);
                tv_taAndswer.setText(AnsResultUtils.formatFillAnswerString(mContext, mStuTestListEntity.getQuesStudentTxt()));
            } else {
                tv_taAndswer.setVisibility(View.GONE);
            }

            // A non-zero image count is shown as is; otherwise an empty text with no image string
            // shows not answered, and a non-empty image string shows 0 + 1 = 1.
            if (mStuTestListEntity.getQuesStudentImgNum() != 0) {
                ll_taAndswerImg.setVisibility(View.VISIBLE);
                tv_taAndswerImg.setText(String.valueOf(mStuTestListEntity.getQuesStudentImgNum()));
            } else {
                ll_taAndswerImg.setVisibility(View.GONE);
                if (NotEmpty.isEmpty(tv_taAndswer.getText().toString()) && TextUtils.isEmpty(mStuTestListEntity.getStudentAnswerImgs()))
                {
                    tv_taAndswer.setVisibility(View.VISIBLE);
                    tv_taAndswer.setText(R.string.do_not_answer);
                } else if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswerImgs())) {
                    ll_taAndswerImg.setVisibility(View.VISIBLE);
                    tv_taAndswerImg.setText(String.valueOf(mStuTestListEntity.getQuesStudentImgNum() +1));
                }
            }

            //答案附件
            if (mStuTestListEntity.quesStudentUrlLinkNum != 0) {
                tv_taAndswer_linkurl.setVisibility(View.VISIBLE);
                tv_taAndswer_linkurl.setText(String.format(mContext.getString(R.string.answer_attachment_num), String.valueOf(mStuTestListEntity.quesStudentUrlLinkNum)));
            } else {
                tv_taAndswer_linkurl.setVisibility(View.GONE);
            }
            // Teacher image and voice counts are shown only when non-zero, and each group is
            // hidden at 0.
            tv_teacherImg.setText(String.valueOf(mStuTestListEntity.getQuesTeacherImgNum()));
            if (mStuTestListEntity.getQuesTeacherImgNum() == 0) {
                ll_img.setVisibility(View.GONE);
            } else {
                ll_img.setVisibility(View.VISIBLE);
            }
            tv_taAndswerMp3.setText(String.valueOf(mStuTestListEntity.getQuesTeacherVoiceNum()));
            if (mStuTestListEntity.getQuesTeacherVoiceNum() == 0) {
                ll_mp3.setVisibility(View.GONE);
            } else {
                ll_mp3.setVisibility(View.VISIBLE);
            }

            // A score of -1 marks an unscored answer, so the stars are hidden and teachers see the
            // do-it prompt; 0 shows empty stars, as does any positive score.
            ratingBar.setRating(mStuTestListEntity.getStudentScore());
            if (mStuTestListEntity.getStudentScore() == -1f) {
                ratingBar.setVisibility(View.GONE);
                if (isTeacher()) {
                    doitTv.setVisibility(View.VISIBLE);
                }
            } else if (mStuTestListEntity.getStudentScore() == 0f) {
                ratingBar.setVisibility(View.VISIBLE);
                doitTv.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                doitTv.setVisibility(View.GONE);
            }
            // Students see the check background and prompt until the status becomes "1"; for
            // teachers this branch changes nothing.
            if (!TextUtils.isEmpty(mStuTestListEntity.getStatus()) && mStuTestListEntity.getStatus().equals("1")) {//已经评阅
                tv_num.setBackgroundResource(R.drawable.img_title_number);
                tv_show_prompt.setVisibility(View.GONE);
            } else {
                if (!isTeacher()) {
                    tv_num.setBackgroundResource(R.drawable.que_check);
                    tv_show_prompt.setVisibility(View.VISIBLE);
                }
            }

            // The tag holds the position so the click looks up the list item at tap time, and
            // String.valueOf turns a null id into "null".
            tv_title.setTag(position);
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBackListener != null) {
                        HomeworkReportInfo.StuTestListEntity mdata = getList().get((Integer) v.getTag());
                        String questionId = String.valueOf(mdata.getQuestlibId());
                        mCallBackListener.clickTitle(questionId);
                    }
                }
            });

            ll_teaCheck.setTag(position);
            ll_teaCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBackListener != null) {
                        HomeworkReportInfo.StuTestListEntity mdata = getList().get((Integer) v.getTag());
                        // Opening the check result needs either status "1" or a teacher; the
                        // position sent is the one captured when the row was bound.
                        if ((!TextUtils.isEmpty(mdata.getStatus()) && mdata.getStatus().equals("1")) || isTeacher()) {
                            mCallBackListener.clickCheckResult(position);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private boolean isTeacher() {
        // "00" marks a student, and any other value, including the empty default, counts as a
        // teacher.
        return !Remember.getString("userType", "").equals("00");
    }

    /**
     * Receives taps from the rows: the row position for viewing the check result, and the
     * question's id for the stem.
     */
    public interface CallBackListener {
        //查看评阅
        public void clickCheckResult(int position);

        public void clickTitle(String questionId);
    }
}
