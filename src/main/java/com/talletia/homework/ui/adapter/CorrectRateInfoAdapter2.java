/*
 * Binds one row per answer group in a teacher's marking summary, each with a progress bar, a
 * student count with its percentage of correctCount, and a nested eight-column grid of student
 * avatars. For testType "4" or "5", rows 0 to 5 take students from the matching zero-to-five star
 * bucket of taskAnswerListEntity and show that star rating. For any other testType, each row's
 * AnswerInfoEntity supplies the option letter or text, the right/wrong marker and the student
 * list. setCorrectCount should be called before binding, because it is the denominator for every
 * row's percentage and progress maximum. Tapping a student in the nested StudentListAdapter2 opens
 * that student's report, unless homeworkType is "2".
 */
package com.talletia.homework.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.ui.teacher.ViewReportActivity;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 教师端批阅情况的adapter
 */
public class CorrectRateInfoAdapter2 extends BaseListAdapter<AnswerInfoEntity> {

    /**
     * Only "4" or "5" selects the star-grouped display; any other value uses the per-option
     * display. A null value makes bindView throw inside its try block, so the row is returned only
     * partly bound.
     */
    private String testType;
    /**
     * Read only in StudentListAdapter2.onClick, where "2" shows a toast instead of opening the
     * report. A null value there throws, because that call is outside any try block.
     */
    private String homeworkType;
    private String testId;
    private String homeworkId;
    /**
     * When it is 1, the report intent gets an extra photo-work flag; other values add nothing.
     */
    private int isPhotoWork;

    /**
     * Holds the same list given to the base adapter, so in per-option mode row position N reads
     * entry N directly.
     */
    private List<AnswerInfoEntity> list;

    /**
     * Set only by the second constructor; while it is null, star-grouped rows keep an empty
     * student list and a count of 0.
     */
    private TaskAnswerListEntity taskAnswerListEntity;

    private String judge_answer;

    public void setJudge_answer(String judge_answer) {
        this.judge_answer = judge_answer;
    }

    /**
     * Leaves taskAnswerListEntity null, so with testType "4" or "5" every star row shows zero
     * students.
     */
    public CorrectRateInfoAdapter2(Context context, List<AnswerInfoEntity> list, String testType, String testId, String homeworkId, String homeworkType, int isPhotoWork) {
        super(context, list);
        this.list = list;
        this.testType = testType;
        this.testId = testId;
        this.homeworkId = homeworkId;
        this.homeworkType = homeworkType;
        this.isPhotoWork = isPhotoWork;
    }

    /**
     * Supplies the star buckets that bindView reads for rows 0 to 5 in star-grouped mode.
     */
    public CorrectRateInfoAdapter2(Context context, List<AnswerInfoEntity> list, String testType, TaskAnswerListEntity taskAnswerListEntity, String testId, String homeworkId, String homeworkType, int isPhotoWork) {
        super(context, list);
        this.list = list;
        this.testType = testType;
        this.testId = testId;
        this.homeworkId = homeworkId;
        this.homeworkType = homeworkType;
        this.taskAnswerListEntity = taskAnswerListEntity;
        this.isPhotoWork = isPhotoWork;
    }

    /**
     * Column count for the nested grid, also used by StudentListAdapter2 to work out how many rows
     * of avatars the grid needs.
     */
    int stuColumNum = 8;

    @Override
    @SuppressLint("NewApi")
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The grid layout manager is attached only when a row is first inflated; recycled rows
        // keep it, and only their adapter is replaced below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_correctrate_info, null);
            RecyclerView recyclerView_st_list = (RecyclerView) convertView.findViewById(R.id.recyclerView_st_list);
            recyclerView_st_list.setLayoutManager(new GridLayoutManager(mContext, stuColumNum));
        }

        LinearLayout ll_is_show = (LinearLayout) convertView.findViewById(R.id.ll_is_show);
        TextView tv_choice_box = (TextView) convertView.findViewById(R.id.tv_choice_box);
        TextView tv_choice_abcdef = (TextView) convertView.findViewById(R.id.tv_choice_abcdef);
        RatingBar rb_ratingbar = (RatingBar) convertView.findViewById(R.id.rb_ratingbar);
        ProgressBar rate_progress = (ProgressBar) convertView.findViewById(R.id.rate_progress);
        TextView tv_person_no = (TextView) convertView.findViewById(R.id.tv_person_no);
        ImageView iv_right_icon = (ImageView) convertView.findViewById(R.id.iv_right_icon);

        RecyclerView recyclerView_st_list = (RecyclerView) convertView.findViewById(R.id.recyclerView_st_list);
        TextView tv_no_person_prompt = (TextView) convertView.findViewById(R.id.tv_no_person_prompt);
        View recyclerView_st_layout = convertView.findViewById(R.id.recyclerView_st_layout);


        // Any exception, such as a position past the end of list, is printed and the view is
        // returned in whatever state binding reached.
        try {
            int person = 0;

            // A new list is built on every bind, so a recycled row never shows students from its
            // previous position.
            List<StudentEntity> students = new ArrayList<>();
            students.clear();

            // Row positions 0 to 5 map to a 0 to 5 star rating and to the getZero to getFive
            // buckets. Each student's id, avatar path, name and praise level are copied into a new
            // StudentEntity. Positions above 5 set nothing and leave the list empty.
            switch (position) {
                case 0:
                    rb_ratingbar.setRating(0);
                    mContext.getString(R.string.right);

                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getZero().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getZero().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getZero().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getZero().get(i).getUserName());
                            stu.setPraiseLevel(taskAnswerListEntity.getZero().get(i).getPraiseLevel());
                            students.add(stu);
                        }
                    }
                    break;
                case 1:
                    rb_ratingbar.setRating(1);
                    mContext.getString(R.string.error);

                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getOne().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getOne().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getOne().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getOne().get(i).getUserName());
                            stu.setPraiseLevel(taskAnswerListEntity.getOne().get(i).getPraiseLevel());
                            students.add(stu);
                        }
                    }
                    break;
                case 2:
                    rb_ratingbar.setRating(2);
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getTwo().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getTwo().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getTwo().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getTwo().get(i).getUserName());
                            stu.setPraiseLevel(taskAnswerListEntity.getTwo().get(i).getPraiseLevel());
                            students.add(stu);
                        }
                    }
                    break;
                case 3:
                    rb_ratingbar.setRating(3);
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getThree().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getThree().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getThree().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getThree().get(i).getUserName());
                            stu.setPraiseLevel(taskAnswerListEntity.getThree().get(i).getPraiseLevel());
                            students.add(stu);
                        }
                    }
                    break;
                case 4:
                    rb_ratingbar.setRating(4);
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getFour().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getFour().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getFour().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getFour().get(i).getUserName());
                            stu.setPraiseLevel(taskAnswerListEntity.getFour().get(i).getPraiseLevel());
                            students.add(stu);
                        }
                    }
                    break;
                case 5:
                    rb_ratingbar.setRating(5);
                    if (taskAnswerListEntity != null) {
                        person = taskAnswerListEntity.getFive().size();
                        for (int i = 0; i < person; i++) {
                            StudentEntity stu = new StudentEntity();
                            stu.setUserId(taskAnswerListEntity.getFive().get(i).getUserId());
                            stu.setUserImgPath(taskAnswerListEntity.getFive().get(i).getUserImgPath());
                            stu.setUserName(taskAnswerListEntity.getFive().get(i).getUserName());
                            stu.setPraiseLevel(taskAnswerListEntity.getFive().get(i).getPraiseLevel());
                            students.add(stu);
                        }
                    }
                    break;
            }

            // In star mode the option-letter text is cleared and the rating bar is shown; the grid
            // gets the students collected by the switch.
            if (testType.equals("4") || testType.equals("5")) {// 按得星分组显示学生
                recyclerView_st_list.setAdapter(new StudentListAdapter2(recyclerView_st_list, students));
                rb_ratingbar.setVisibility(View.VISIBLE);
                ll_is_show.setVisibility(View.VISIBLE);
                tv_choice_box.setText(R.string.get_sth);
                tv_choice_abcdef.setText("");
            } else {
                // The correct option shows the check icon; INVISIBLE rather than GONE keeps the
                // row layout the same width for wrong options.
                if (list.get(position).isRightAnswer()) {
                    iv_right_icon.setVisibility(View.VISIBLE);
                    tv_choice_abcdef.setTextColor(mContext.getResources().getColor(R.color.ques_marked_detail_b));// 正确答案颜色的字体
                } else {
                    iv_right_icon.setVisibility(View.INVISIBLE);
                    tv_choice_abcdef.setTextColor(mContext.getResources().getColor(R.color.ques_marked_detail_a)); // 错误答案颜色的字体
                }
                // In per-option mode the grid lists the students who chose this option, and person
                // is recomputed from that list below, replacing any value the switch set.
                recyclerView_st_list.setAdapter(new StudentListAdapter2(recyclerView_st_list, list.get(position).getItemLists()));
                rb_ratingbar.setVisibility(View.GONE);
                ll_is_show.setVisibility(View.VISIBLE);
                tv_choice_box.setText(R.string.select);
                // Shows the option letter when it is present and falls back to the option's text
                // otherwise.
                if (!TextUtils.isEmpty(list.get(position).getQuestionOptionEntity().getLetter())) {
                    tv_choice_abcdef.setText(list.get(position).getQuestionOptionEntity().getLetter());
                } else {
                    tv_choice_abcdef.setText(list.get(position).getQuestionOptionEntity().getItemContent());
                }
                person = list.get(position).getItemLists().size();
            }
            // The bar fills in proportion to person out of correctCount; for example, 3 of 8 fills
            // three eighths.
            rate_progress.setMax(correctCount);
            rate_progress.setProgress(person);
            // Zero fraction digits round the percentage; for example, 3 / 8 × 100 = 37.5 formats
            // as "38". Float division means a correctCount of 0 yields a non-finite value instead
            // of an exception.
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            String result = numberFormat.format((float) person / (float) correctCount * 100);
            tv_person_no.setText(person + mContext.getString(R.string.students) + " ( " + result + "% )");

            // An empty group shows the no-student prompt and drops the framed background, so no
            // empty box is drawn.
            if (person <= 0) {
                tv_no_person_prompt.setVisibility(View.VISIBLE);
                recyclerView_st_list.setVisibility(View.GONE);
                recyclerView_st_layout.setBackground(new ColorDrawable());
            } else {
                tv_no_person_prompt.setVisibility(View.GONE);
                recyclerView_st_list.setVisibility(View.VISIBLE);
                recyclerView_st_layout.setBackgroundResource(R.drawable.rect_abcd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Total used as the denominator for every row's percentage and progress maximum. It defaults
     * to 0 until setCorrectCount is called.
     */
    private int correctCount;


    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }


    /**
     * Lists one group's students and keeps the grid's RecyclerView so that it can size the grid to
     * fit every row of avatars.
     */
    class StudentListAdapter2 extends RecyclerView.Adapter<StudentListAdapter2.MyViewHolder> implements View.OnClickListener {
        RecyclerView recyclerView_st_list;
        List<StudentEntity> list;

        public StudentListAdapter2(RecyclerView recyclerView_st_list, List<StudentEntity> list) {
            this.recyclerView_st_list = recyclerView_st_list;
            this.list = list;
        }

        @Override
        public CorrectRateInfoAdapter2.StudentListAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent and measured with unspecified specs (0, 0) to
            // get its natural height for sizing the grid.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.marked_ques_right_layout_subitem, null));
            holder.itemView.measure(0, 0);
            // The row count rounds up; for example, 9 students give (9 + 8 − 1) / 8 = 2 rows, and
            // 8 or fewer give 1 row.
            if (list.size() > stuColumNum) {
                // 按行数（向上取整）计算列表高度
                recyclerView_st_list.getLayoutParams().height = holder.itemView.getMeasuredHeight() * ((list.size() + stuColumNum - 1) / stuColumNum);

            } else {
                recyclerView_st_list.getLayoutParams().height = holder.itemView.getMeasuredHeight() * 1;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The position is stored as the tag so that the single shared click listener can find
            // which student was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            holder.tv_name.setText(list.get(position).getUserName());
            StudentEntity stu = list.get(position);
            Glide.with(mContext).load(HomeWorkApi.getHeadImageUrl(stu.getUserImgPath())).into(holder.iv_avatar);

            // Praise level "1" and "2" pick different badges; any other value, including null,
            // hides the badge so a recycled holder never keeps an old one.
            String praiseLevel = stu.getPraiseLevel();
            if ("1".equals(praiseLevel)) { // 一般表扬
                holder.iv_praise_level.setVisibility(View.VISIBLE);
                holder.iv_praise_level.setImageResource(R.drawable.ic_general_praise);
            } else if ("2".equals(praiseLevel)) { // 特别表扬
                holder.iv_praise_level.setVisibility(View.VISIBLE);
                holder.iv_praise_level.setImageResource(R.drawable.ic_special_praise);
            } else {
                holder.iv_praise_level.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onClick(View view) {
            // For any homeworkType except "2", the report opens with the tapped student's id taken
            // from the position tag.
            if (homeworkType.equals("2")) {
                ToastUtils.show(mContext, mContext.getString(R.string.txt_work_type_not_look));
            } else {
                Intent intent = new Intent(mContext, ViewReportActivity.class);
                intent.putExtra("userId", list.get((int) view.getTag()).getUserId());
                // testId is added only when it is present, while homeworkId is always put, even if
                // it is null.
                if (testId != null) {
                    intent.putExtra("testId", testId);
                }
                if (isPhotoWork == 1) {
                    intent.putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", 1);
                }
                intent.putExtra("homeworkId", homeworkId);
                mContext.startActivity(intent);
                // An analytics event is logged after the report activity is started.
                MobclickAgent.onEvent(mContext, "ID_CORED_STU");
            }
        }


        /**
         * Holds the avatar, praise badge and name views, which are looked up once per inflated
         * item.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_avatar, iv_praise_level;
            TextView tv_name;

            public MyViewHolder(View view) {
                super(view);
                iv_avatar = (ImageView) view.findViewById(R.id.tv_avater);
                iv_praise_level = (ImageView) view.findViewById(R.id.iv_praise_level);
                tv_name = (TextView) view.findViewById(R.id.stu_name);
            }


        }
    }


}
