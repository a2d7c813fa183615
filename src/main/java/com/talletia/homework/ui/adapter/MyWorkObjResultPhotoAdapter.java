/*
 * Builds one report row per question, with alternating backgrounds and a 1-based question number.
 * Rows of type "1", "2" or "3" show the right answer and the student's answer, then show a right
 * or wrong icon and write that outcome into the entity's studentAnswerIsRight field. Every other
 * type shows how many answer pictures the student gave, plus either a score image or a
 * to-be-marked label. A new row is inflated on every bind, so nothing set by one question type
 * carries over into a row of another type.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import com.talletia.homework.api.entity.RemSimilarTestToStudentEntity;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.HomeWorkUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkObjResultPhotoAdapter extends BaseListAdapter<HomeworkReportInfo.StuTestListEntity> implements View.OnClickListener {

    private Map<Integer, Integer> positionMap = new HashMap<>();
    int count = 0;
    private Context mContext;
    private RemSimilarTestToStudentEntity entity;
    private String subjectId;
    private boolean isTeacherLogin;

    public MyWorkObjResultPhotoAdapter(Context context, List<HomeworkReportInfo.StuTestListEntity> list) {
        super(context, list);
        mContext = context;
        // Decided once at construction: a stored userType of "00" means a student, and any other
        // value, including the empty default when nothing is stored, counts as a teacher.
        if (Remember.getString("userType", "").equals("00")) {
            isTeacherLogin = false;
        } else {
            isTeacherLogin = true;
        }
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        final HomeworkReportInfo.StuTestListEntity mStuTestListEntity = getList().get(position);
        // convertView is always replaced by a freshly inflated row, so each branch below starts
        // from the layout's default visibility and text.
        convertView = mInflater.inflate(R.layout.list_student_photo_homework, null);
        LinearLayout ll_content = get(convertView, R.id.ll_content);
        TextView tv_num = get(convertView, R.id.tv_num);

        View tv_result_layout = get(convertView, R.id.tv_result_layout);
        tv_result_layout.setOnClickListener(this);
        // The row's position is kept as the tag so a click on the result area can tell which row
        // was hit.
        tv_result_layout.setTag(position);

        // Even positions get white and odd ones grey, so position 0 is white and position 1 is
        // grey.
        if (position % 2 == 0) {
            ll_content.setBackgroundResource(R.color.white);
        } else {
            ll_content.setBackgroundResource(R.color.color_F1F1F1);
        }
        tv_num.setText("" + (position + 1));

        String qType = mStuTestListEntity.getType();
        // getType() must not return null here, because this comparison is outside any try block;
        // types "1" to "3" take the objective path and every other value takes the picture path.
        if (qType.equals("1") || qType.equals("2") || qType.equals("3")) {
            initObjItmeView(convertView, mStuTestListEntity, position);
        } else {
            initSubjectItmeView(convertView, mStuTestListEntity);
        }
        return convertView;
    }

    /**
     * Fills the answer columns for an objective question and judges it, first from plain equality
     * of the two answer texts and then, for type "2", by comparing letters.
     */
    public void initObjItmeView(View convertView, HomeworkReportInfo.StuTestListEntity mStuTestListEntity, int position) {
        TextView view = get(convertView, R.id.tv_finish_recommand);
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        TextView tv_result = get(convertView, R.id.tv_result);
        View st_answer_picture_layout = get(convertView, R.id.st_answer_picture_layout);
        LinearLayout layout1 = get(convertView, R.id.ll_gonggulianxi);
        ImageView ratingBar = get(convertView, R.id.ratingbar);
        // Objective rows never use the score image or the picture count, so both stay hidden but
        // keep their space.
        ratingBar.setVisibility(View.INVISIBLE);
        st_answer_picture_layout.setVisibility(View.INVISIBLE);

        // Any exception, for example a non-numeric type rejected by parseInt, is caught and
        // printed, which leaves the row only partly filled.
        try {
            if (mStuTestListEntity != null) {
                String qType = mStuTestListEntity.getType();
                int type = Integer.parseInt(qType);

                // When called from bindView this test always passes, because only types "1" to "3"
                // are sent here; the fill-in branch runs only for other callers.
                if (qType.equals("1") || qType.equals("2") || qType.equals("3")) {
                    if (!TextUtils.isEmpty(mStuTestListEntity.getShowRightAnswer())) {
                        tv_rightAndswer.setText(HomeWorkUtils.getShowAnswer(type, mStuTestListEntity.getShowRightAnswer(), mContext));
                    } else {
                        tv_rightAndswer.setText(R.string.none);
                    }

                } else {
                    StringBuilder fillanswer = new StringBuilder();
                    // Joins each item's answer in list order and renders the result as HTML.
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
                // s holds the student's answer formatted for display, and it is the value later
                // compared with the right answer.
                String s = HomeWorkUtils.getShowAnswer(type, mStuTestListEntity.getShowStudentAnswer(), mContext);
                // Three outcomes: no raw answer shows the not-answered text; a non-empty formatted
                // answer is shown as is; otherwise the raw answer is formatted as a fill-in, and s
                // becomes the raw answer with that character removed.
                if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswer())) {
                    if (s != null && s.length() > 0) {
                        tv_taAndswer.setText(s);
                    } else {
                        tv_taAndswer.setText(AnsResultUtils.formatFillAnswerString(mContext, mStuTestListEntity.getStudentAnswer()));
                        s = mStuTestListEntity.getStudentAnswer().replaceAll("ё", "");
                    }
                } else {
                    tv_taAndswer.setText(R.string.do_not_answer);
                }

                // The right answer is read back from the TextView, so the comparison uses the
                // displayed text, including the "none" string when no right answer exists.
                String rightA = tv_rightAndswer.getText().toString();
                // The match ignores case, so "ab" against "AB" is right; a null s never matches.
                if (!TextUtils.isEmpty(rightA) && rightA.equalsIgnoreCase(s)) {
                    int imageResource = R.drawable.work_is_right;
                    Drawable image = mContext.getResources().getDrawable(imageResource);
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first or the icon takes no space.
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());

                    tv_result.setVisibility(View.VISIBLE);
                    tv_result.setCompoundDrawables(image, null, null, null);
                    tv_result.setText("");
                    // The verdict is stored on the entity so that other code reading the list sees
                    // it.
                    mStuTestListEntity.studentAnswerIsRight = true;
                } else {
                    boolean isTrue = true;

                    // 多选题：选项相同但顺序不同也算正确
                    if ("2".equals(qType)) {
                        rightA = rightA.toUpperCase();
                        s = s.toUpperCase();
                        // Example: right "ABC" and student "cab" become "ABC" and "CAB"; both have
                        // length 3 and every student letter is found, so isTrue stays true.
                        char[] rightar = rightA.toCharArray();
                        char[] stu = s.toCharArray();
                        if (rightar.length == stu.length) {
                            for (int i = 0; i < stu.length; i++) {
                                for (int j = 0; j < rightar.length; j++) {
                                    if (stu[i] == rightar[j]) {
                                        break;
                                    } else if (j == rightar.length - 1) {
                                        isTrue = false;
                                        break;
                                    }
                                }
                                if (isTrue == false) {
                                    break;
                                }
                            }
                        } else {
                            // A different number of letters is wrong without any letter check, so
                            // "AB" against "ABC" fails.
                            isTrue = false;
                        }
                    } else {
                        // Any mismatch that is not multiple choice is wrong.
                        isTrue = false;
                    }

                    int imageResource;
                    if (isTrue) {
                        imageResource = R.drawable.work_is_right;
                    } else {
                        imageResource = R.drawable.work_rong;
                    }
                    Drawable image = mContext.getResources().getDrawable(imageResource);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    tv_result.setVisibility(View.VISIBLE);
                    tv_result.setCompoundDrawables(image, null, null, null);
                    tv_result.setText("");
                    mStuTestListEntity.studentAnswerIsRight = isTrue;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFinishTestBtnShow(HomeworkReportInfo.StuTestListEntity mStuTestListEntity, View convertView, int position) {
        if (entity == null || mStuTestListEntity == null) {
            return;
        }
        String questlibId = mStuTestListEntity.getQuestlibId();
        String testId = mStuTestListEntity.getTestId();
        int size = entity.getUserTestList().size();
        for (int i = 0; i < size; i++) {
            RemSimilarTestToStudentEntity.UserTestListBean userTestListBean = entity.getUserTestList().get(i);
            //判断是否做完了
            if (testId.equals(userTestListBean.getTestObjId() + "") && questlibId.equals(userTestListBean.getOriQuestlibId())
                    && userTestListBean.getIsCorrect() != 1) {
                positionMap.put(position, i);
                convertView.findViewById(R.id.tv_finish_recommand).setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /****
     * 主观题 图片 处理
     */
    private void initSubjectItmeView(View convertView, final HomeworkReportInfo.StuTestListEntity mStuTestListEntity) {
        // Shows a subjective answer as a count of pictures, and shows either the awarded score as
        // an image or a to-be-marked label.
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        TextView tv_result = get(convertView, R.id.tv_result);
        ImageView ratingBar = get(convertView, R.id.ratingbar);
        View st_answer_picture_layout = get(convertView, R.id.st_answer_picture_layout);
        TextView tv_taAndswer_right_num = get(convertView, R.id.tv_taAndswer_right_num);

        tv_rightAndswer.setText("--");
        tv_taAndswer.setText("");
        // Counts the answer's pictures locally; the field of the same name is left untouched.
        int count = 0;
        // 统计学生答案中的图片数量
        if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswer())) {
            // The answer text is parsed into display items, and only PicsItem entries add to the
            // count, each adding its number of URLs.
            List<DisplayableItem> disList = AnsResultUtils.getAnsItems(mStuTestListEntity.getStudentAnswer());
            if (disList != null && disList.size() > 0) {
                for (int i = 0; i < disList.size(); i++) {
                    if (disList.get(i) instanceof PicsItem) {
                        PicsItem picsItem = (PicsItem) disList.get(i);
                        count += picsItem.getPicUrls().size();
                    }
                }
            }
        }
        // A non-empty image string adds exactly one, whatever it holds; for example, picture items
        // with 3 and 1 URLs plus such a string give 5.
        if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswerImgs())) {
            count++;
        }
        // A count of 0 means no text pictures and no image string, so the row shows not answered
        // and hides the count.
        if (count == 0) {
            tv_taAndswer.setText(R.string.do_not_answer);
            st_answer_picture_layout.setVisibility(View.INVISIBLE);
            tv_taAndswer_right_num.setVisibility(View.INVISIBLE);
            Log.e("Mine", " no answer ==>both");
        } else {
            tv_taAndswer_right_num.setText("" + count);
            Log.e("Mine", "have answer, pic num==>" + count);
            tv_taAndswer.setVisibility(View.INVISIBLE);
            st_answer_picture_layout.setVisibility(View.VISIBLE);
        }

        tv_result.setCompoundDrawables(null, null, null, null);
        // Status "1" shows the score image, while any other status, or none, shows the grey
        // to-be-marked text instead.
        if (!TextUtils.isEmpty(mStuTestListEntity.getStatus()) && mStuTestListEntity.getStatus().equals("1")) {
            tv_result.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility(View.VISIBLE);

            // Only 0 or below and the exact values 1 to 5 pick an image; a score such as 2.5 or 6
            // leaves the layout's default image.
            float score = mStuTestListEntity.getStudentScore();
            if (score <= 0) {
                ratingBar.setImageResource(R.drawable.rat0);
            } else if (score == 1) {
                ratingBar.setImageResource(R.drawable.rat1);
            } else if (score == 2) {
                ratingBar.setImageResource(R.drawable.rat2);
            } else if (score == 3) {
                ratingBar.setImageResource(R.drawable.rat3);
            } else if (score == 4) {
                ratingBar.setImageResource(R.drawable.rat4);
            } else if (score == 5) {
                ratingBar.setImageResource(R.drawable.rat5);
            }
        } else {
            tv_result.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.INVISIBLE);
            tv_result.setText(R.string.to_be_marked2);
            tv_result.setTextColor(Color.parseColor("#c1c1c1"));
        }
    }

    private void gotoKnowledgeMapDetailActivity(String knowledgeId) {
        Intent intent = new Intent("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        intent.putExtra("pointId", knowledgeId);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public RemSimilarTestToStudentEntity getEntity() {
        return entity;
    }

    /**
     * Setting the entity rebinds every visible row through notifyDataSetChanged.
     */
    public void setEntity(RemSimilarTestToStudentEntity entity) {
        this.entity = entity;
        notifyDataSetChanged();
    }
}
