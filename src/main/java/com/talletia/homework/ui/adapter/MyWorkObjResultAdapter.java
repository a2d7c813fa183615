/*
 * Builds the rows of a homework report, one per question, each showing the question text, the
 * praise icon, the correct answer, the student's answer and a result. Questions of type "1", "2"
 * or "3" are treated as objective and go through initObjItmeView, which compares the two answer
 * texts. Any other type goes through initSubjectItmeView, which counts answer pictures and shows a
 * score image. Whether the viewer is a teacher is read once in the constructor. setEntity supplies
 * similar-practice data, and setFinishTestBtnShow links rows to that data through positionMap,
 * which the finish button's click handler reads. Binding also writes studentAnswerIsRight into
 * each entity, and onClick later reads it.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.RemSimilarTestToStudentEntity;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.HomeWorkUtils;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.iwork.framework.utils.Remember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkObjResultAdapter extends BaseListAdapter<HomeworkReportInfo.StuTestListEntity>
        implements View.OnClickListener{
    private Context mContext;
    private String subjectId;
    private boolean isTeacherLogin;
    private RemSimilarTestToStudentEntity entity;
    /**
     * Maps a row position to an index into entity.getUserTestList(). The finish button uses that
     * same index for getQuestionLibList and passes it on as the "position" extra.
     */
    private Map<Integer, Integer> positionMap = new HashMap<>();
    public MyWorkObjResultAdapter(Context context, List<HomeworkReportInfo.StuTestListEntity> list) {
        super(context, list);
        mContext = context;
        // Only userType "00" counts as a student; any other value, including the "" default when
        // nothing is stored, is treated as a teacher.
        if (Remember.getString("userType","").equals("00")) {
            // 学生登陆
            isTeacherLogin = false;
        } else {
            isTeacherLogin = true;
        }
    }

    int count = 0;

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        final HomeworkReportInfo.StuTestListEntity mStuTestListEntity = getList().get(position);
        // A new view is inflated on every bind and convertView is ignored, so no visibility change
        // from an earlier row carries over; each row starts from the layout defaults.
        convertView = mInflater.inflate(R.layout.list_student_homework, null);
       LinearLayout ll_content = get(convertView, R.id.ll_content);
        TextView tv_num = get(convertView, R.id.tv_num);
        TextView tv_title = get(convertView, R.id.tv_title);
        ImageView ivPush = get(convertView, R.id.iv_push);
        View tv_result_layout = get(convertView, R.id.tv_result_layout);
        // The position tag lets the shared onClick find the entity of the tapped result area.
        tv_result_layout.setOnClickListener(this);
        tv_result_layout.setTag(position);
        final String praiseLevel = mStuTestListEntity.getPraiseLevel();
        ivPush.setVisibility(View.VISIBLE);
//        点赞 1：普通点赞；2：特殊点赞
        if ("1".equals(praiseLevel)) {
            ivPush.setImageResource(R.drawable.normal_push);
        } else if ("2".equals(praiseLevel)) {
            ivPush.setImageResource(R.drawable.speical_push);
        } else {
            ivPush.setVisibility(View.INVISIBLE);
        }
        // Rows alternate backgrounds: even positions white, odd positions F1F1F1.
        if (position % 2 == 0) {
            ll_content.setBackgroundResource(R.color.white);
        } else {
            ll_content.setBackgroundResource(R.color.color_F1F1F1);
        }
        // The question number shown is 1-based: position 0 shows "1".
        tv_num.setText((position + 1) + "");
        String content = mStuTestListEntity.getContent();
        if (!TextUtils.isEmpty(content)) {
            // The HTML content is parsed with UrlImageParser supplying images for the text view
            // and ImgTagHandler handling img tags.
            UrlImageParser imageGetter = new UrlImageParser(tv_title, mContext);
            Spanned spanned = Html.fromHtml(TextUtils.isEmpty(mStuTestListEntity.getContent()) ? ""
                    : mStuTestListEntity.getContent(), imageGetter, new ImgTagHandler(mContext));
            tv_title.setText(spanned);
        } else {
            tv_title.setText("");
        }
        final String qType = mStuTestListEntity.getType();
        // 题型 : 01单选题，02多选题，03判断题，04填空题，05解答题
        if (!qType.equals("1") && !qType.equals("2") && !qType.equals("3")) {
            initSubjectItmeView(convertView, mStuTestListEntity);
        } else {
            initObjItmeView(convertView, mStuTestListEntity, position);
        }
        return convertView;
    }

    /**些处理的是客观题类型答案
     * @param convertView
     * @param mStuTestListEntity
     */
    public void initObjItmeView(View convertView, final HomeworkReportInfo.StuTestListEntity mStuTestListEntity,
                                 final int position) {
       TextView tvFinishHomework = get(convertView, R.id.tv_finish_recommand);
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        TextView tv_result = get(convertView, R.id.tv_result);
        View st_answer_picture_layout = get(convertView, R.id.st_answer_picture_layout);
        LinearLayout llGonggulianxi = get(convertView, R.id.ll_gonggulianxi);
        ImageView ratingBar = get(convertView, R.id.ratingbar);
        ratingBar.setVisibility(View.INVISIBLE);
        st_answer_picture_layout.setVisibility(View.INVISIBLE);
        // Any exception in this method, such as parseInt on a non-numeric type, is printed and
        // swallowed, leaving the row only partly filled.
        try {
            if (mStuTestListEntity != null) {
                String qType = mStuTestListEntity.getType();
                int type = Integer.parseInt(qType);
                // 加载答案显示文本处理 ( 01: 单选; 02: 多选; 03:判断 )
                if (qType.equals("1") || qType.equals("2") || qType.equals("3")) {
                    if (!TextUtils.isEmpty(mStuTestListEntity.getShowRightAnswer())) {
                        tv_rightAndswer.setText(HomeWorkUtils
                                .getShowAnswer(type, mStuTestListEntity.getShowRightAnswer(), mContext));
                    } else {
                        tv_rightAndswer.setText(R.string.none);
                    }
                } else {
                    // For non-objective types the correct answer is built by joining every item's
                    // answer in order and is rendered as HTML.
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
                // 根据题型加载：我的答案显示文本处理  ( 01: 单选; 02: 多选; 03:判断 )
                String studentAnswer;
                // The display form of the student answer is tried first. If it is empty but a raw
                // answer exists, the raw answer is formatted as a fill-in answer for display. Then
                // "ё" characters are removed from the raw text before it is used in the
                // comparison.
                studentAnswer = HomeWorkUtils
                        .getShowAnswer(type, mStuTestListEntity.getShowStudentAnswer(), mContext);
                if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswer())) {
                    if (studentAnswer != null && studentAnswer.length() > 0) {
                        tv_taAndswer.setText(studentAnswer);
                    } else {
                        // 填空形式
                        tv_taAndswer.setText(AnsResultUtils.formatFillAnswerString(mContext,
                                mStuTestListEntity.getStudentAnswer()));
                        studentAnswer = mStuTestListEntity.getStudentAnswer().replaceAll("ё", "");
                    }
                } else {
                    tv_taAndswer.setText(R.string.do_not_answer);
                }
                // 根据答案比较正对错
                String rightAnswer = tv_rightAndswer.getText().toString();
                if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.equalsIgnoreCase(studentAnswer)) {
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.work_is_right);
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to its minimum size first.
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    tv_result.setVisibility(View.VISIBLE);
                    tv_result.setCompoundDrawables(leftDrawable, null, null, null);
                    tv_result.setText("");
                    // The flag is stored on the entity so that onClick can skip the practice jump
                    // for answers already right.
                    mStuTestListEntity.studentAnswerIsRight = true;
                } else {
                    Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.work_rong);
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    // Teachers see the wrong icon. Students instead see the practice area, and the
                    // result icon is hidden.
                    if (isTeacherLogin) {
                        tv_result.setVisibility(View.VISIBLE);
                        tv_result.setCompoundDrawables(leftDrawable, null, null, null);
                        tv_result.setText("");
                    } else {
                        llGonggulianxi.setVisibility(View.VISIBLE); //老师看不到
                        // The finish-recommended button is considered only after setEntity has
                        // supplied practice data.
                        if (entity != null) {
                            setFinishTestBtnShow(mStuTestListEntity, convertView, position);
                            tvFinishHomework.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // The index comes from positionMap, which
                                                                        // setFinishTestBtnShow fills for this row only when
                                                                        // it finds an unfinished matching test. Only in that
                                                                        // case is the button made visible.
                                                                        RemSimilarTestToStudentEntity.QuestionLibListBean
                                                                            bean = entity.getQuestionLibList().get(positionMap.get(position));
                                                                        try {
                                                                            if (!bean.getItemLists().isEmpty()) {
                                                                                // The practice activity is resolved by class name at
                                                                                // runtime; if the class is absent, the exception is
                                                                                // printed and nothing opens.
                                                                                Intent intent = new Intent(mContext,
                                                                                    Class.forName("com.talletia.syncpractice.ui.SyncExercisesActivity"));
                                                                                intent.putExtra("userId", "" + mStuTestListEntity.getUserId());
                                                                                intent.putExtra("testId", mStuTestListEntity.getTestId());
                                                                                intent.putExtra("position", positionMap.get(position));
                                                                                intent.putExtra("isFromRecommand", true);
                                                                                mContext.startActivity(intent);
                                                                            }
                                                                        } catch (ClassNotFoundException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                        }
                        tv_result.setVisibility(View.INVISIBLE);
                    }
                    mStuTestListEntity.studentAnswerIsRight = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Scans the user test list for an entry whose test object id, compared as text, equals this
     * row's test id and whose original question id equals this row's question id. At the first
     * such entry with isCorrect other than 1, it records the list index for the row, shows the
     * button and stops. If no entry qualifies, the button keeps its layout default.
     */
    private void setFinishTestBtnShow(HomeworkReportInfo.StuTestListEntity mStuTestListEntity, View view,int postion) {
        if (entity != null && mStuTestListEntity != null) {
           String questlibId = mStuTestListEntity.getQuestlibId();
           String testId = mStuTestListEntity.getTestId();
           for (int i = 0; i < entity.getUserTestList().size(); i++) {
               RemSimilarTestToStudentEntity.UserTestListBean bean = entity.getUserTestList().get(i);
                if (testId.equals("" + bean.getTestObjId()) && questlibId.equals(bean.getOriQuestlibId())) {
                  if ( bean.getIsCorrect() != 1) { //未完成
                        positionMap.put(postion, i);
                       view.findViewById(R.id.tv_finish_recommand).setVisibility(View.VISIBLE);
                       return;
                   }
                }
            }
        }
    }
    /**处理主观题类型答案
     * @param convertView
     * @param mStuTestListEntity
     */
    private void initSubjectItmeView(View convertView, final HomeworkReportInfo.StuTestListEntity mStuTestListEntity) {
        TextView tv_rightAndswer = get(convertView, R.id.tv_rightAndswer);
        TextView tv_taAndswer = get(convertView, R.id.tv_taAndswer);
        TextView tv_result = get(convertView, R.id.tv_result);
        ImageView ratingBar = get(convertView, R.id.ratingbar);
        View st_answer_picture_layout = get(convertView, R.id.st_answer_picture_layout);
        TextView tv_taAndswer_right_num = get(convertView, R.id.tv_taAndswer_right_num);
        tv_rightAndswer.setText("--");
        tv_taAndswer.setText(""); // 答案图
        int countPic = 0;
        // Picture count: every URL of every PicsItem in the parsed answer, plus one if an
        // annotation image string is present. Two PicsItems with 3 and 1 URLs plus an annotation
        // give 5.
        if(!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswer())){
            List<DisplayableItem> disList = AnsResultUtils.getAnsItems(mStuTestListEntity.getStudentAnswer());
            if(disList!=null && disList.size()>0){
                for (int i = 0; i < disList.size(); i++) {
                    if(disList.get(i) instanceof PicsItem){
                        countPic += ((PicsItem)disList.get(i)).getPicUrls().size();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mStuTestListEntity.getStudentAnswerImgs())) { // 批注图
            ++countPic;
        }
        // With no pictures at all, the row reads as not answered and the picture area and count
        // are hidden.
        if (countPic == 0) {
            tv_taAndswer.setText(R.string.do_not_answer);
            st_answer_picture_layout.setVisibility(View.INVISIBLE);
            tv_taAndswer_right_num.setVisibility(View.INVISIBLE);
            Log.e("Mine"," no answer ==>both");
        } else {
            tv_taAndswer_right_num.setText(countPic+"");
            Log.e("Mine","have answer, pic num==>"+countPic);
            tv_taAndswer.setVisibility(View.INVISIBLE);
            st_answer_picture_layout.setVisibility(View.VISIBLE);
        }
        tv_result.setCompoundDrawables(null, null, null, null);
        // Status "1" shows the score image. A score of 0 or less shows rat0, and the exact values
        // 1 to 5 show rat1 to rat5. Any other score, such as 2.5 or 6, leaves the layout's default
        // image.
        if (!TextUtils.isEmpty(mStuTestListEntity.getStatus()) && mStuTestListEntity.getStatus().equals("1")) {
            tv_result.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility( View.VISIBLE);
            float studentScore = mStuTestListEntity.getStudentScore();
            if (studentScore <= 0) {
                ratingBar.setImageResource(R.drawable.rat0);
            } else if (studentScore == 1) {
                ratingBar.setImageResource(R.drawable.rat1);
            } else if (studentScore == 2) {
                ratingBar.setImageResource(R.drawable.rat2);
            } else if (studentScore == 3) {
                ratingBar.setImageResource(R.drawable.rat3);
            } else if (studentScore == 4) {
                ratingBar.setImageResource(R.drawable.rat4);
            } else if (studentScore == 5) {
                ratingBar.setImageResource(R.drawable.rat5);
            }
        } else {
            // Any other status, including empty, shows the grey "to be marked" text instead of a
            // score.
            tv_result.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.INVISIBLE);
            tv_result.setText(R.string.to_be_marked2);
            tv_result.setTextColor(Color.parseColor("#c1c1c1"));
        }
    }

    /**
     * Opens a knowledge-point detail screen by intent action string, passing the knowledge id as
     * "pointId".
     */
    private void gotoKnowledgeMapDetailActivity(String knowledgeId){
        Intent intent = new Intent("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        intent.putExtra("pointId", knowledgeId);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_result_layout) {
            int position = (int) v.getTag();
            HomeworkReportInfo.StuTestListEntity mStuTestListEntity = getList().get(position);
            final String qType = mStuTestListEntity.getType();
            // The jump to reinforcement practice happens only for a student, on an objective
            // question answered wrongly. It depends on studentAnswerIsRight having been set when
            // the row was bound.
            if (isTeacherLogin || mStuTestListEntity.studentAnswerIsRight || (!qType.equals("1") && !qType
                    .equals("2") && !qType.equals("3"))) {
                // 老师登陆、学生答对、不是客观题不再跳转
            } else {
                try {
                    Intent intent = new Intent(mContext, Class.forName("com.talletia.wqbook.ui.SyncExercisesActivity"));
                    // subjectId + "" turns a subject id that was never set into the string "null".
                    intent.putExtra("INTENT_SUNJECT_ID", subjectId + "");
                    intent.putExtra("INTENT_KNOWLEDGE_ID", mStuTestListEntity.knowledgeIds);
                    intent.putExtra("INTENT_KNOWLEDGE", mStuTestListEntity.knowledge);
                    intent.putExtra("INTENT_QUESTION_ID", mStuTestListEntity.getQuestlibId());
                    mContext.startActivity(intent);
                    // The analytics event is recorded only after the activity has been started, so
                    // a missing class logs nothing.
                    MobclickAgent.onEvent(mContext,"ID_WORKED_REP_REFORCE");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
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

    public void setEntity(RemSimilarTestToStudentEntity entity) {
        // Rebinding every row reruns setFinishTestBtnShow against the new practice data, so finish
        // buttons appear for newly matched unfinished tests.
        this.entity = entity;
        notifyDataSetChanged();
    }
}
