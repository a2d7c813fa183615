/*
 * Binds each StuTestListEntity to a result row showing its number, the question rendered from
 * HTML, the student's text answer, and counts of answer images, links, teacher image and voice
 * comments. The row also shows score stars and a correction badge. Rows alternate background
 * colours. Whether the viewer is a teacher comes from the remembered "userType" value and changes
 * which prompts appear and which taps are forwarded. Taps on the title or the check area go to
 * CallBackListener, with the row position stored in the view tag.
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
import com.talletia.homework.api.entity.HomeworkReportInfo.StuTestListEntity;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

/**
 * @description: 课后练成绩
 */
public class AdjunctWorkResultAdapter extends BaseListAdapter<StuTestListEntity> {

    private Context mContext;
    private CallBackListener mCallBackListener;

    public AdjunctWorkResultAdapter(Context context, List<StuTestListEntity> list, CallBackListener
            mCallBackListener) {
        super(context, list);
        mContext = context;
        this.mCallBackListener = mCallBackListener;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        StuTestListEntity mStuTestListEntity = getList().get(position);
        if (convertView == null) {
            // The layout is chosen by isRightAns only when a new row is inflated; a recycled row
            // keeps the layout it was created with.
            if (!isRightAns) {
                convertView = mInflater.inflate(R.layout.list_student_sub_homework, null);
            } else {
                convertView = mInflater.inflate(R.layout.list_student_sub_teacher_homework, null);
            }
        }
        LinearLayout ll_content = (LinearLayout) get(convertView, R.id.ll_content);
        TextView tv_num = (TextView) get(convertView, R.id.tv_num);
        RatingBar ratingBar = (RatingBar) get(convertView, R.id.ratingbar);
        TextView doitTv = (TextView) get(convertView, R.id.list_teacher_exercises_doit_tv);
        TextView tv_title = (TextView) get(convertView, R.id.tv_title);
        TextView tv_rightAndswer = (TextView) get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = (TextView) get(convertView, R.id.tv_taAndswer);
        TextView tv_taAndswerImg = (TextView) get(convertView, R.id.tv_taAndswerImg);
        LinearLayout ll_taAndswerImg = (LinearLayout) get(convertView, R.id.ll_taAndswerImg);
        LinearLayout ll_img = (LinearLayout) get(convertView, R.id.ll_img);
        TextView tv_teacherImg = (TextView) get(convertView, R.id.tv_teacherImg);
        LinearLayout ll_mp3 = (LinearLayout) get(convertView, R.id.ll_mp3);
        TextView tv_taAndswerMp3 = (TextView) get(convertView, R.id.tv_taAndswerMp3);
        LinearLayout ll_teaCheck = (LinearLayout) get(convertView, R.id.ll_teaCheck);
        TextView tv_taAndswer_linkurl = (TextView) get(convertView, R.id.tv_taAndswer_linkurl);
        TextView view = (TextView) get(convertView, R.id.list_teacher_exercises_doit_tv);
        TextView tv_show_prompt = (TextView) get(convertView, R.id.tv_show_prompt);
        // Even positions get white and odd positions bg_answer, so row 0 is white and row 1 is
        // shaded.
        if ((position % 2) == 0) {
            ll_content.setBackgroundResource(R.color.white);
        } else {
            ll_content.setBackgroundResource(R.color.bg_answer);
        }
        // The displayed question number is 1-based.
        tv_num.setText("" + (position + 1));
        //题目
        if (!NotEmpty.isEmpty(mStuTestListEntity.getContent())) {
            UrlImageParser imageGetter = new UrlImageParser(tv_title, mContext);
            String itemContent = "";
            if (mStuTestListEntity.getContent() != null) {
                // Rewrites <image tags as <img so Html.fromHtml hands them to UrlImageParser for
                // loading.
                itemContent = mStuTestListEntity.getContent().replace("<image", "<img");
            }
            Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(mContext));
            tv_title.setText(spanned);
        } else {
            tv_title.setText("");
        }
        //正确答案
        tv_rightAndswer.setText(R.string.none);
        // The correct-answer field is hidden in every row of this adapter.
        tv_rightAndswer.setVisibility(View.GONE);
        // The raw text is set first, so even when the view ends up hidden its text reflects this
        // entity; the no-image branch below reads it back.
        tv_taAndswer.setText(mStuTestListEntity.getQuesStudentTxt());
        //学生作答
        if (!NotEmpty.isEmpty(mStuTestListEntity.getQuesStudentTxt())) {
            tv_taAndswer.setVisibility(View.VISIBLE);
            tv_taAndswer.setText(AnsResultUtils.formatFillAnswerString(mContext, mStuTestListEntity
                    .getQuesStudentTxt()));
        } else {
            tv_taAndswer.setVisibility(View.GONE);
        }
        //学生作答图片张数
        if (mStuTestListEntity.getQuesStudentImgNum() != 0) {
            ll_taAndswerImg.setVisibility(View.VISIBLE);
            tv_taAndswerImg.setText(String.valueOf(mStuTestListEntity.getQuesStudentImgNum()));
        } else {
            ll_taAndswerImg.setVisibility(View.GONE);
            if (NotEmpty.isEmpty(tv_taAndswer.getText().toString()) && TextUtils.isEmpty
                    (mStuTestListEntity.getStudentAnswerImgs())) {
                tv_taAndswer.setVisibility(View.VISIBLE);
                tv_taAndswer.setText(R.string.do_not_answer);
            } else if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswerImgs())) {
                ll_taAndswerImg.setVisibility(View.VISIBLE);
                tv_taAndswerImg.setText(String.valueOf(mStuTestListEntity.getQuesStudentImgNum() + 1));
            }
        }

        //链接
        if (mStuTestListEntity.quesStudentUrlLinkNum != 0) {
            tv_taAndswer_linkurl.setVisibility(View.VISIBLE);
            tv_taAndswer_linkurl.setText(String.format(mContext.getString(R.string.answer_attachment_num),
                    mStuTestListEntity.quesStudentUrlLinkNum));
        } else {
            tv_taAndswer_linkurl.setVisibility(View.GONE);
        }
        //老师批语图片
        tv_teacherImg.setText(String.valueOf(mStuTestListEntity.getQuesTeacherImgNum()));
        if (mStuTestListEntity.getQuesTeacherImgNum() == 0) {
            ll_img.setVisibility(View.GONE);
        } else {
            ll_img.setVisibility(View.VISIBLE);
        }
        //老师批语音频
        tv_taAndswerMp3.setText(String.valueOf
                (mStuTestListEntity.getQuesTeacherVoiceNum()));
        if (mStuTestListEntity.getQuesTeacherVoiceNum() == 0) {
            ll_mp3.setVisibility(View.GONE);
        } else {
            ll_mp3.setVisibility(View.VISIBLE);
        }
        // A score of -1 hides the stars and, for teachers, shows doitTv instead; 0 and positive
        // scores show the stars and hide doitTv.
        ratingBar.setRating(mStuTestListEntity.getStudentScore());
        //主观题得分
        if (mStuTestListEntity.getStudentScore() == -1) {
            ratingBar.setVisibility(View.GONE);
            if (isTeacher()) {
                doitTv.setVisibility(View.VISIBLE);
            }
        } else if (mStuTestListEntity.getStudentScore() == 0) {
            ratingBar.setVisibility(View.VISIBLE);
            doitTv.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            doitTv.setVisibility(View.GONE);
        }
        //展示批改结果状态
        if (!NotEmpty.isEmpty(mStuTestListEntity.getStatus()) && mStuTestListEntity.getStatus().equals("1")) {
            tv_num.setBackgroundResource(R.drawable.img_title_number);
            tv_show_prompt.setVisibility(View.GONE);
        } else if (!isTeacher()) {
            tv_num.setBackgroundResource(R.drawable.que_check);
            tv_show_prompt.setVisibility(View.VISIBLE);
        }
        // The position is stored in the tag so the click handler looks up the entity for this row
        // at tap time, even after the view is recycled.
        tv_title.setTag(position);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NotEmpty.isEmpty(mCallBackListener)) {
                    StuTestListEntity mStuTestListEntity = getList().get((Integer) v.getTag());
                    // The question library id is passed on as a string.
                    String questionId = String.valueOf(mStuTestListEntity.getQuestlibId());
                    mCallBackListener.clickTitle(questionId);
                }
            }
        });
        ll_teaCheck.setTag(position);
        ll_teaCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批改
                if (!NotEmpty.isEmpty(mCallBackListener)) {
                    StuTestListEntity mStuTestListEntity = getList().get((Integer) v.getTag());
                    if ((!NotEmpty.isEmpty(mStuTestListEntity
                            .getStatus()) && mStuTestListEntity
                            .getStatus().equals("1")) || isTeacher()) {
                        // Forwards only when the item's status is "1" or the viewer is a teacher,
                        // so students cannot open items without that status.
                        mCallBackListener.clickCheckResult(position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Only the value "00" counts as a student; any other value, including the "" default when
     * nothing is stored, counts as a teacher.
     */
    private boolean isTeacher() {
        return !Remember.getString("userType", "").equals("00");
    }

    public interface CallBackListener {
        void clickCheckResult(int position);

        void clickTitle(String questionId);
    }
}
