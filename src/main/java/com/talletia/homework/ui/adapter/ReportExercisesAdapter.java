/*
 * Renders one report row per StuTestListEntity: a row number, a striped background, the question
 * text parsed from HTML with inline images, and an answer area whose layout depends on the
 * question type. Types 1, 2, 3, 7 and 8 go through initObjectItemView, which shows the right
 * answer and the student's answer with a right or wrong icon, and records the outcome in the
 * entity's studentAnswerIsRight. Every other type goes through initSubjectItemView, which counts
 * the student's pictures and shows a star image for a graded score or a to-be-marked text.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.HomeWorkUtils;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;

import java.util.List;

public class ReportExercisesAdapter extends BaseListAdapter<HomeworkReportInfo.StuTestListEntity> {

    private Context mContext;

    public ReportExercisesAdapter(Context context, List<HomeworkReportInfo.StuTestListEntity> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.report_exercise_list_item_layout, null);
        }

        LinearLayout ll_content = get(convertView, R.id.ll_content);
        TextView tv_num = get(convertView, R.id.tv_num);
        TextView tv_title = get(convertView, R.id.tv_title);
        // Even rows are white and odd rows are bg_answer, so row 0 is white and row 1 is tinted;
        // the shown number is position + 1.
        if (position % 2 == 0) {
            ll_content.setBackgroundResource(R.color.white);
        } else {
            ll_content.setBackgroundResource(R.color.bg_answer);
        }
        tv_num.setText(position + 1 + "");

        HomeworkReportInfo.StuTestListEntity mStuTestListEntity = getList().get(position);
        if (mStuTestListEntity != null) {
            try {
                if (!TextUtils.isEmpty(mStuTestListEntity.getContent())) {
                    UrlImageParser imageGetter = new UrlImageParser(tv_title, mContext);
                    //解析图片
                    //将试题中的image标签转换为img标签
                    String itemContent = "";
                    if (mStuTestListEntity.getContent() != null) {
                        itemContent = mStuTestListEntity.getContent().replace("<image", "<img");
                    }
                    // Html.fromHtml fetches img sources through UrlImageParser, which was given
                    // tv_title, and passes tags that fromHtml does not handle itself to the
                    // ImgTagHandler.
                    Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(mContext));
                    tv_title.setText(spanned);
                    Log.e("test", "==标题==" + spanned);
                } else {
                    tv_title.setText("");
                }

                // A null type throws at equals and lands in the catch below, so neither answer
                // view is filled for that row.
                String qType = mStuTestListEntity.getType();

                if (qType.equals("1") || qType.equals("2") || qType.equals("3") || qType.equals("7") || qType.equals("8")) {
                    initObjectItemView(convertView, mStuTestListEntity);
                } else {
                    initSubjectItemView(convertView, mStuTestListEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    //客观题显示
    private void initObjectItemView(View convertView, HomeworkReportInfo.StuTestListEntity mStuTestListEntity) {
        // The star image and the student picture area are hidden before this row is filled,
        // because only the subjective path shows them.
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        //学生结果
        TextView tv_result = get(convertView, R.id.tv_result);
        View st_answer_picture_layout = get(convertView, R.id.st_answer_picture_layout);//学生图片答案
        ImageView ratingBar = (ImageView) get(convertView, R.id.ratingbar);
        ratingBar.setVisibility(View.INVISIBLE);
        st_answer_picture_layout.setVisibility(View.INVISIBLE);
        try {
            if (mStuTestListEntity != null) {
                String qType = mStuTestListEntity.getType();


                // Parsed once for HomeWorkUtils.getShowAnswer; a non-numeric type throws
                // NumberFormatException, which the catch at the end of this method swallows.
                int type = Integer.parseInt(qType);
                // Types 1 to 3 take the prepared right answer; the rest (7 and 8 here) join each
                // item's answer in order and render the result as HTML, so items A and B give AB.
                if (qType.equals("1") || qType.equals("2") || qType.equals("3")) {
                    if (!TextUtils.isEmpty(mStuTestListEntity.getShowRightAnswer())) {
                        tv_rightAndswer.setText(HomeWorkUtils.getShowAnswer(type, mStuTestListEntity.getShowRightAnswer(), mContext));
                    } else {
                        tv_rightAndswer.setText(R.string.none);
                    }
                } else {
                    StringBuilder fillanswer = new StringBuilder();
                    for (HomeworkReportInfo.StuTestListEntity.ItemsEntity item : mStuTestListEntity.getItems()) {
                        fillanswer.append(item.getAnswer());
                    }
                    String answer = fillanswer.toString();
                    if (!TextUtils.isEmpty(answer)) {
                        tv_rightAndswer.setText(Html.fromHtml(answer));
                    } else {
                        tv_rightAndswer.setText(R.string.none);
                    }
                }

                // Stays null when the student gave no answer, so the comparison below counts an
                // unanswered question as wrong.
                String studentAnswer = null;
                if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswer())) {
                    studentAnswer = HomeWorkUtils.getShowAnswer(type, mStuTestListEntity.getShowStudentAnswer(), mContext);
                    // If the shown form is empty, the raw answer is formatted with AnsResultUtils
                    // instead, and studentAnswer keeps its empty or null value for the comparison.
                    if (null != studentAnswer && studentAnswer.length() > 0) {
                        tv_taAndswer.setText(studentAnswer);
                        Log.e("test", "==学生答案==" + studentAnswer + "   " + tv_taAndswer.getText());
                    } else {
                        tv_taAndswer.setText(AnsResultUtils.formatFillAnswerString(mContext,
                                mStuTestListEntity.getStudentAnswer()));
                        Log.e("test", "==学生答案==" + studentAnswer + "   " + tv_taAndswer.getText());
                    }
                } else {
                    tv_taAndswer.setText(R.string.do_not_answer);
                }
                tv_result.setVisibility(View.VISIBLE);
                // Correctness is judged by comparing the displayed right-answer text with the
                // shown student answer, ignoring case, so "a" and "A" match; the verdict is
                // written into the entity's studentAnswerIsRight.
                if (tv_rightAndswer.getText().toString().equalsIgnoreCase(studentAnswer)) {//答案正确
                    Drawable drawable = mContext.getResources().getDrawable(
                            R.drawable.icon_sdureport_icon_report_right);

                    // setCompoundDrawables needs explicit bounds, so the icon is sized to its
                    // minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_result.setCompoundDrawables(drawable, null, null, null);
                    tv_result.setText("");
                    mStuTestListEntity.studentAnswerIsRight = true;
                } else {//答案不正确
                    Drawable drawable = mContext.getResources().getDrawable(
                            R.drawable.icon_sdureport_icon_report_fault);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_result.setCompoundDrawables(drawable, null, null, null);
                    tv_result.setText("");
                    mStuTestListEntity.studentAnswerIsRight = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //主观题显示
    private void initSubjectItemView(View convertView, HomeworkReportInfo.StuTestListEntity mStuTestListEntity) {
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        TextView tv_result = get(convertView, R.id.tv_result);
        ImageView ratingBar = (ImageView) get(convertView, R.id.ratingbar);
        View st_answer_picture_layout = get(convertView, R.id.st_answer_picture_layout);//学生图片答案
        TextView tv_taAndswer_right_num = get(convertView, R.id.tv_taAndswer_right_num);

        // Subjective rows show a fixed placeholder for the right answer and never the student's
        // text; only a picture count is shown.
        tv_rightAndswer.setText("......");//添加查看正确答案文字
        tv_taAndswer.setText("");//清空文字输入
        //统计学生答案中的图片数量
        int countPic = 0;
        // Each PicsItem parsed from the student answer adds its URL count, and a non-empty
        // getStudentAnswerImgs adds one more; items with 2 and 1 URLs plus an image string give 4.
        if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswer())) {
            List<DisplayableItem> disList = AnsResultUtils.getAnsItems(mStuTestListEntity.getStudentAnswer());
            if (disList != null && disList.size() > 0) {
                for (int i = 0; i < disList.size(); i++) {
                    if (disList.get(i) instanceof PicsItem) {
                        countPic += ((PicsItem) disList.get(i)).getPicUrls().size();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswerImgs())) ++countPic;

        // Zero pictures means the answer is shown as not answered, and both the count and the
        // picture area are hidden.
        if (countPic == 0) {
            tv_taAndswer.setText(R.string.do_not_answer);//tv_taAndswer_right_num,设置不可见
            st_answer_picture_layout.setVisibility(View.INVISIBLE);
            tv_taAndswer_right_num.setVisibility(View.INVISIBLE);
            Log.e("Mine", "teacher--no answer ==>both");
        } else {
            tv_taAndswer_right_num.setText(countPic + "");
            tv_taAndswer_right_num.setVisibility(View.VISIBLE);
            Log.e("Mine", "teacher--have answer, pic num==>" + countPic);
            st_answer_picture_layout.setVisibility(View.VISIBLE);
        }

        // Clears any right or wrong icon that an objective row left on this recycled view.
        tv_result.setCompoundDrawables(null, null, null, null);
        // Status "1" means graded, and the star image then replaces the result text.
        if (!TextUtils.isEmpty(mStuTestListEntity.getStatus()) && mStuTestListEntity.getStatus().equals("1")) {//已评分
            tv_result.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility(View.VISIBLE);

            float StudentScore = mStuTestListEntity.getStudentScore();
            // Only the whole scores 0 to 5 have their own image; any other value, such as 2.5 or
            // 6, shows img_star_none.
            if (0.0f == StudentScore) {
                ratingBar.setImageResource(R.drawable.img_star_zero);
            } else if (1.0f == StudentScore) {
                ratingBar.setImageResource(R.drawable.img_star_01);
            } else if (2.0f == StudentScore) {
                ratingBar.setImageResource(R.drawable.img_star_02);
            } else if (3.0f == StudentScore) {
                ratingBar.setImageResource(R.drawable.img_star_03);
            } else if (4.0f == StudentScore) {
                ratingBar.setImageResource(R.drawable.img_star_04);
            } else if (5.0f == StudentScore) {
                ratingBar.setImageResource(R.drawable.img_star_05);
            } else ratingBar.setImageResource(R.drawable.img_star_none);

        } else {//未评分
            tv_result.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.INVISIBLE);
            tv_result.setText(R.string.to_be_marked2);//待批改
        }
    }
}
