/*
 * Builds the teacher's per-answer breakdown: each row is one answer choice and holds a horizontal
 * strip of the students who gave it, and tapping a student opens that student's report. The state
 * value picks how rows are filled. States 4 and 5 copy students from the six buckets of
 * taskAnswerListEntity (getZero to getFive) and show a rating bar. State 3 treats the first two
 * rows as right and wrong, matched against judge_answer. Any other state uses each
 * AnswerInfoEntity's own item list. The inner CorrectRateInfoItemAdapter1 draws the student tiles,
 * and setJudge_answer has to be called before rows bind in state 3.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.ui.teacher.ViewAdjunctReportActivity;
import com.talletia.homework.ui.teacher.ViewReportActivity;
import com.talletia.homework.ui.view.HorizontalListView;
import com.talletia.homework.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class CorrectRateInfoAdapter1 extends BaseListAdapter<AnswerInfoEntity> {

    /**
     * Compared against 3, 4 and 5 to choose how rows are filled and labelled; any other value
     * falls to the per-item branch.
     */
    private int state;

    private List<AnswerInfoEntity> list;

    //ABCDEF题目的学生列表
    private TaskAnswerListEntity taskAnswerListEntity;

    /**
     * Put into the report intent only when it is not null.
     */
    private String testId;

    private String homeworkId;

    /**
     * The value "2" sends taps to the adjunct report screen, and every other value goes to the
     * plain report screen.
     */
    private String homeworkType;

    /**
     * Trimmed, then compared with the localized right and error strings and with Right, right,
     * Wrong and wrong.
     */
    private String judge_answer;

    public void setJudge_answer(String judge_answer) {
        this.judge_answer = judge_answer;
    }

    /**
     * This constructor leaves taskAnswerListEntity null, so in states 4 and 5 every row gets an
     * empty student list and a count of 0.
     */
    public CorrectRateInfoAdapter1(Context context, List<AnswerInfoEntity> list, int state, String testId, String homework, String homeworkType) {
        super(context, list);
        this.list = list;
        this.state = state;
        this.testId = testId;
        this.homeworkId = homework;
        this.homeworkType = homeworkType;
    }

    public CorrectRateInfoAdapter1(Context context, List<AnswerInfoEntity> list, int state, TaskAnswerListEntity taskAnswerListEntity, String testId, String homework, String homeworkType) {
        super(context, list);
        this.list = list;
        this.state = state;
        this.testId = testId;
        this.homeworkId = homework;
        this.homeworkType = homeworkType;
        this.taskAnswerListEntity = taskAnswerListEntity;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_correctrate_info, null);
        }
        LinearLayout ll_is_show = get(convertView, R.id.ll_is_show);
        TextView tv_choice_box = get(convertView, R.id.tv_choice_box);
        RatingBar rb_ratingbar = get(convertView, R.id.rb_ratingbar);
        HorizontalListView gv_person_info = get(convertView, R.id.gv_person_info);
        //全部学生人数

        TextView tv_person_no = get(convertView, R.id.tv_person_no);


        // These defaults remain for positions past 5, leaving an empty letter, a rating of 0 and
        // no students.
        String sbcdef = "";
        int staring = 0;
        int person = 0;
        String right = "";

        // Any exception thrown while binding is printed, and the row is returned as far as it had
        // been bound.
        try {
            List<StudentEntity> as = new ArrayList<>();

            as.clear();
            // Position picks the bucket: 0 to 5 map to letters A to F, to staring values 0 to 5,
            // and to getZero through getFive. For example, position 2 gives "C", 2 and the
            // students in getTwo. The right label is set only for positions 0 and 1.
            switch (position) {
                case 0:
                    sbcdef = "A";
                    staring = 0;
                    right = mContext.getString(R.string.right);
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getZero().size();
                        for (int i = 0; i < person; i++) {
                            // Only user id, image path and name are copied into new StudentEntity
                            // objects, which is all the tile and the click handler read.
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getZero().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getZero().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getZero().get(i).getUserName());
                            as.add(stu);
                        }
                    }
                    break;
                case 1:
                    sbcdef = "B";
                    staring = 1;
                    right = mContext.getString(R.string.error);
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getOne().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getOne().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getOne().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getOne().get(i).getUserName());
                            as.add(stu);
                        }
                    }
                    break;
                case 2:
                    sbcdef = "C";
                    staring = 2;
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getTwo().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getTwo().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getTwo().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getTwo().get(i).getUserName());
                            as.add(stu);
                        }
                    }
                    break;
                case 3:
                    sbcdef = "D";
                    staring = 3;
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getThree().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getThree().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getThree().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getThree().get(i).getUserName());
                            as.add(stu);
                        }
                    }
                    break;
                case 4:
                    sbcdef = "E";
                    staring = 4;
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getFour().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getFour().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getFour().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getFour().get(i).getUserName());
                            as.add(stu);
                        }
                    }
                    break;
                case 5:
                    sbcdef = "F";
                    staring = 5;
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getFive().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getFive().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getFive().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getFive().get(i).getUserName());
                            as.add(stu);
                        }
                    }
                    break;

            }

            final CorrectRateInfoItemAdapter1 adapter;

            // States 4 and 5 show the copied bucket list, which stays empty when no
            // taskAnswerListEntity was given.
            if(state==5||state==4){
                adapter = new CorrectRateInfoItemAdapter1(mContext, state, as);
                gv_person_info.setAdapter(adapter);
            }else if(state==3){
                // List entry 0 goes to the row whose label matches judge_answer. With "Right", row
                // 0 gets entry 0 and row 1 gets entry 1; with "Wrong" the two swap. This branch
                // reads entries 0 and 1, so the list needs at least two of them.
                if(position==0){
                    if(mContext.getString(R.string.right).equals(judge_answer.trim()) || "Right".equals(judge_answer.trim()) || "right".equals(judge_answer.trim())){
                        final List<StudentEntity> students = list.get(0).getItemLists();
                        adapter = new CorrectRateInfoItemAdapter1(mContext, state, students);
                    }else{
                        final List<StudentEntity> students = list.get(1).getItemLists();
                        adapter = new CorrectRateInfoItemAdapter1(mContext, state, students);
                    }
                }else{
                    if(mContext.getString(R.string.error).equals(judge_answer.trim()) || "Wrong".equals(judge_answer.trim()) || "wrong".equals(judge_answer.trim())){
                        final List<StudentEntity> students = list.get(0).getItemLists();
                        adapter = new CorrectRateInfoItemAdapter1(mContext, state, students);
                    }else{
                        final List<StudentEntity> students = list.get(1).getItemLists();
                        adapter = new CorrectRateInfoItemAdapter1(mContext, state, students);
                    }
                }
                gv_person_info.setAdapter(adapter);
            }else{
                // Other states show the row's own item list directly.
                adapter = new CorrectRateInfoItemAdapter1(mContext, state, list.get(position).getItemLists());
                gv_person_info.setAdapter(adapter);
            }
            // The listener's position is the tile index inside this row's strip, not the row
            // index, and it is looked up in the adapter built above for this row.
            gv_person_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //跳转到答题卡查看
                    if(homeworkType.equals("2")){
                        // The adjunct report also receives homeworkId, which the plain report
                        // intent does not carry.
                        Intent intent = new Intent(mContext, ViewAdjunctReportActivity.class);
                        intent.putExtra("userId", adapter.getItem(position).getUserId());
                        intent.putExtra("homeworkId", homeworkId);
                        if(testId != null )
                            intent.putExtra("testId", testId);
                        mContext.startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(mContext, ViewReportActivity.class);
                        intent.putExtra("userId", adapter.getItem(position).getUserId());
                        if(testId != null )
                            intent.putExtra("testId", testId);
                        mContext.startActivity(intent);
                    }

                }
            });

            // The rating bar shows staring stars and the count is the bucket size; for example,
            // position 3 with 7 students in getThree shows 3 stars and "7" followed by the
            // students string.
            if (state == 5||state==4) {
                rb_ratingbar.setVisibility(View.VISIBLE);
                ll_is_show.setVisibility(View.VISIBLE);
                tv_choice_box.setText("");
                tv_person_no.setText(person + mContext.getString(R.string.students));
                rb_ratingbar.setRating(staring);
            } else if (state == 3) {
                rb_ratingbar.setVisibility(View.GONE);
                ll_is_show.setVisibility(View.VISIBLE);
                // The count of the students shown above for this row.
                tv_person_no.setText(adapter.getCount() + mContext.getString(R.string.students));
                // The label is the select string plus the quoted right or error text. Rows past 1
                // never set that text, so they show empty quotes.
                tv_choice_box.setText(mContext.getString(R.string.select) + " \"" + right + "\" ");
            } else {
                rb_ratingbar.setVisibility(View.GONE);
                ll_is_show.setVisibility(View.VISIBLE);
                tv_choice_box.setText(mContext.getString(R.string.select) + sbcdef);
                tv_person_no.setText(list.get(position).getItemLists().size() + mContext.getString(R.string.students));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Draws one student tile in a row's horizontal strip, with the avatar and name only.
     */
    public class CorrectRateInfoItemAdapter1 extends BaseListAdapter<StudentEntity> {
        private int state;

        List<StudentEntity> list;


        public CorrectRateInfoItemAdapter1(Context context, int state, List<StudentEntity> list) {
            super(context, list);
            this.list = list;
            this.state = state;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {

            // Layout params are set only when a tile is inflated, and recycled tiles keep them.
            // The height is SCREEN_HEIGHT divided as an int, so 1920 gives 192 pixels.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_correctrate_info_item, null);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ActivityUtil.SCREEN_HEIGHT / 10); //高度为屏幕高度的十分之一

                convertView.setLayoutParams(lp);
            }
            ImageView iv_avatar = get(convertView, R.id.user_avatar);
            TextView tv_name = get(convertView, R.id.tv_name);
            TextView tv_percent = get(convertView, R.id.tv_percent);

            tv_name.setText(list.get(position).getUserName());
            StudentEntity stu = list.get(position);
            // The shared row layout includes a percent view, and tiles hide it because they show
            // no accuracy.
            tv_percent.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(HomeWorkApi.getHeadImageUrl(stu.getUserImgPath()), iv_avatar);
            return convertView;
        }
    }

}
