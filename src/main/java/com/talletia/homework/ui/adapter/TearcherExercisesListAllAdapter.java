/*
 * Fills the same row layout used for per-question answers, with one row per StudentAnswerEntity.
 * Rows are numbered from 1 by position and alternate their background. Each row shows the student
 * name and renders the student's answer as HTML. Images in the answer are loaded through
 * UrlImageParser, and image tags are handled by ImgTagHandler.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.StudentAnswerEntity;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.UrlImageParser;

import java.util.ArrayList;

public class TearcherExercisesListAllAdapter extends BaseListAdapter<StudentAnswerEntity> {
    private Context mContext;
    public TearcherExercisesListAllAdapter(Context context, ArrayList<StudentAnswerEntity> orders) {
        super(context, orders);
        mContext = context;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        final StudentAnswerEntity mStuTestListEntity = getList().get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_tearcher_exercises_homework, null);
        }
        LinearLayout ll_content = get(convertView, R.id.ll_content);
        TextView tv_num = get(convertView, R.id.tv_num);
        TextView tv_title = get(convertView, R.id.tv_title);
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        if (position % 2 == 0) {
            ll_content.setBackgroundResource(R.color.white);
        } else {
            ll_content.setBackgroundResource(R.color.bg_answer);
        }
        // The displayed number is derived from the position, not from the entity. Position 0 shows
        // "1", position 4 shows "5".
        tv_num.setText("" + (position + 1));
        if (!NotEmpty.isEmpty(mStuTestListEntity.getStudentName())) {
            tv_title.setText(mStuTestListEntity.getStudentName());
        } else {
            tv_title.setText("");
        }

        // Both this block and the next read getStudentAnswer(). They differ only in the target
        // view and the empty-answer fallback: none here, do_not_answer below.
        if (!NotEmpty.isEmpty(mStuTestListEntity.getStudentAnswer())) {
            String htmlString = "";
            // A new UrlImageParser bound to this TextView is made on every bind, so images that
            // load later land in the view of the current row.
            UrlImageParser imageGetter = new UrlImageParser(tv_rightAndswer, mContext);
            if (mStuTestListEntity.getStudentAnswer() != null) {
                // Rewriting "<image" to "<img" lets Html.fromHtml treat those tags as images and
                // pass their sources to imageGetter.
                htmlString = mStuTestListEntity.getStudentAnswer().replace("<image", "<img");
            }

            Spanned htmlSpan = Html.fromHtml(htmlString, imageGetter, new ImgTagHandler(mContext));

            tv_rightAndswer.setText(htmlSpan);
        } else {
            tv_rightAndswer.setText(R.string.none);
        }

        if (!NotEmpty.isEmpty(mStuTestListEntity.getStudentAnswer())) {
            String htmlString = "";
            UrlImageParser imageGetter = new UrlImageParser(tv_taAndswer, mContext);
            if (mStuTestListEntity.getStudentAnswer() != null) {
                htmlString = mStuTestListEntity.getStudentAnswer().replace("<image", "<img");
            }

            Spanned htmlSpan = Html.fromHtml(htmlString, imageGetter, new ImgTagHandler(mContext));

            tv_taAndswer.setText(htmlSpan);
        } else {
            tv_taAndswer.setText(R.string.do_not_answer);
        }


        return  convertView;
    }
}
