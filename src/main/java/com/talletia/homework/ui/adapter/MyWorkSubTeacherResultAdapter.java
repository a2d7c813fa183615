/*
 * Binds one row of a list that shows a student's answers to test questions, with the teacher's
 * grading. For each row, bindView inflates or reuses the row view and fills it from the entry at
 * that position: question number, question HTML, the student's text answer and image count, the
 * teacher's image and voice counts, and a star score. Two taps are passed out through
 * CallBackListener: a tap on the question title sends the question id, and a tap on the check area
 * sends the row position. Any failure while filling the row clears it.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.UrlImageParser;

import java.util.ArrayList;

/**
 * Adapter over StuTestListEntity items; the owner receives row taps through the CallBackListener
 * passed to the constructor.
 */
public class MyWorkSubTeacherResultAdapter extends BaseListAdapter<HomeworkReportInfo.StuTestListEntity>
{
    private Context mContext;
    
    private CallBackListener mCallBackListener;
    
    public MyWorkSubTeacherResultAdapter(Context context,
            ArrayList<HomeworkReportInfo.StuTestListEntity> list, CallBackListener mCallBackListener)
    {
        super(context, list);
        mContext = context;
        this.mCallBackListener = mCallBackListener;
    }
    
    @Override
    public View bindView(final int position, View convertView, ViewGroup parent)
    {
        // The entry is read before the view is prepared so the click listeners below can capture
        // it as a final local.
        final HomeworkReportInfo.StuTestListEntity mStuTestListEntity = getList().get(position);
        
        // Rows are recycled, so every field below is set on each bind, including the hidden or
        // empty case, to overwrite the previous item's values.
        if (convertView == null)
        {
            convertView = mInflater.inflate(
                    R.layout.list_student_sub_teacher_homework, null);
        }
        
        LinearLayout ll_content = get(convertView, R.id.ll_content);
        TextView tv_num = get(convertView, R.id.tv_num);
        RatingBar ratingBar = get(convertView, R.id.ratingbar);
        TextView tv_title = get(convertView, R.id.tv_title);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        TextView tv_taAndswerImg = get(convertView, R.id.tv_taAndswerImg);
        LinearLayout ll_taAndswerImg = get(convertView, R.id.ll_taAndswerImg);
        LinearLayout ll_img = get(convertView, R.id.ll_img);
        TextView tv_teacherImg = get(convertView, R.id.tv_teacherImg);
        LinearLayout ll_mp3 = get(convertView, R.id.ll_mp3);
        TextView tv_taAndswerMp3 = get(convertView, R.id.tv_taAndswerMp3);
        LinearLayout ll_teaCheck = get(convertView, R.id.ll_teaCheck);
        
        // Even rows get a white background and odd rows get bg_answer, which gives alternating
        // stripes.
        if (position % 2 == 0)
        {
            ll_content.setBackgroundResource(R.color.white);
        } else
        {
            ll_content.setBackgroundResource(R.color.bg_answer);
        }
        
        // Any exception in this block is swallowed. The row's texts, score and tap listeners are
        // then cleared so a recycled row does not keep the previous item.
        try
        {
            // The stored question number is zero-based, so "0" is shown as 1. A null or
            // non-numeric value throws here, and the catch block then blanks the whole row.
            int queNum = Integer.parseInt(mStuTestListEntity.getQuesNum()) + 1;
            tv_num.setText(String.valueOf(queNum));
            
            if (!NotEmpty.isEmpty(mStuTestListEntity.getContent()))
            {
                UrlImageParser imageGetter = new UrlImageParser(tv_title,
                        mContext);
                String itemContent = "";
                if (mStuTestListEntity.getContent() != null)
                {
                    // Tags written as <image are renamed to <img so Html.fromHtml passes them to
                    // the UrlImageParser image getter and the ImgTagHandler.
                    itemContent = mStuTestListEntity.getContent().replace(
                            "<image", "<img");
                }
                Spanned spanned = Html.fromHtml(itemContent,
                        imageGetter,
                        new ImgTagHandler(mContext));
                tv_title.setText(spanned);
            } else
            {
                tv_title.setText("");
            }
            
            tv_taAndswer.setText(mStuTestListEntity.getQuesStudentTxt());
            if (!NotEmpty.isEmpty(mStuTestListEntity.getQuesStudentTxt()))
            {
                tv_taAndswer.setVisibility(View.VISIBLE);
            } else
            {
                tv_taAndswer.setVisibility(View.GONE);
            }
            
            // A non-zero image count shows the image badge with that count.
            if (0 != mStuTestListEntity.getQuesStudentImgNum())
            {
                ll_taAndswerImg.setVisibility(View.VISIBLE);
                tv_taAndswerImg.setText(String.valueOf(mStuTestListEntity.getQuesStudentImgNum()));
            } else
            {
                ll_taAndswerImg.setVisibility(View.GONE);
                // This reads back the text set a few lines above. When the student left no text
                // and attached no images, the answer line is forced visible with the do_not_answer
                // string.
                if (NotEmpty.isEmpty(tv_taAndswer.getText().toString()))
                {
                    tv_taAndswer.setVisibility(View.VISIBLE);
                    tv_taAndswer.setText(R.string.do_not_answer);
                }
            }
            tv_teacherImg.setText(String.valueOf(mStuTestListEntity.getQuesTeacherImgNum()));
            if (0 == mStuTestListEntity.getQuesTeacherImgNum())
            {
                ll_img.setVisibility(View.GONE);
            } else
            {
                ll_img.setVisibility(View.VISIBLE);
            }
            tv_taAndswerMp3.setText(String.valueOf(mStuTestListEntity.getQuesTeacherVoiceNum()));
            if (0 == mStuTestListEntity.getQuesTeacherVoiceNum())
            {
                ll_mp3.setVisibility(View.GONE);
            } else
            {
                ll_mp3.setVisibility(View.VISIBLE);
            }
            ratingBar.setRating(mStuTestListEntity.getStudentScore());
            // The rating bar is hidden only when the score is 0 and both teacher rows are hidden.
            // It relies on the visibilities set just above, so this check must stay after them.
            if ((0 == mStuTestListEntity.getStudentScore())
                    && (View.GONE == ll_img.getVisibility())
                    && (View.GONE == ll_mp3.getVisibility()))
            {
                ratingBar.setVisibility(View.GONE);
            } else
            {
                ratingBar.setVisibility(View.VISIBLE);
            }
            tv_title.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    if (!NotEmpty.isEmpty(mCallBackListener))
                    {
                        // The title tap passes the question-library id as a string, not the row
                        // position.
                        String questionId = String.valueOf(mStuTestListEntity.getQuestlibId());
                        mCallBackListener.clickTitle(questionId);
                    }
                }
            });
            ll_teaCheck.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    if (!NotEmpty.isEmpty(mCallBackListener))
                    {
                        // The captured position is the index into getList() at bind time.
                        mCallBackListener.clickCheckResult(position);
                    }
                }
            });
        } catch (Exception e)
        {
            tv_num.setText("");
            tv_title.setText("");
            tv_taAndswer.setText("");
            tv_taAndswerImg.setText("");
            tv_teacherImg.setText("");
            tv_taAndswerMp3.setText("");
            ratingBar.setRating(0);
            tv_title.setOnClickListener(null);
            ll_teaCheck.setOnClickListener(null);
        }
        return convertView;
    }
    
    /**
     * Implemented by the owner to react to a title tap with a question id, or to a check-result
     * tap with a row index.
     */
    public interface CallBackListener
    {
        void clickTitle(String questionId);
        
        void clickCheckResult(int index);
    }
    
}
