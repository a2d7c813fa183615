/*
 * Binds a teacher's list of weekly tests into RecyclerView rows, choosing one of three sub-layouts
 * for each row from the entity's flag string: "1" and "2" use the tested layout, which
 * initMarkingLayout fills, "3" uses the assign layout, and "4" uses the no-test layout. Each
 * show*Layout call makes one sub-layout visible, stores the row position as its tag, and repoints
 * the holder's view fields at that sub-layout's children, so onBindViewHolder must call it before
 * filling those fields. Clicks go through ItemHolder.onClick, which reads the tag back. For flag
 * "2" rows it first checks the shared TeaCheckInfo dao for submissions still in progress, then
 * forwards to the WeekTestItemClickListener. Row spacing is set for each position from the two
 * pixel constants.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.WeekTestListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.ui.view.WeekNumView;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

/**
 * 周考教师端
 */
public class WeekTestTeacherTestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These heights are in pixels, because TextView.setHeight takes pixels. SPACE_TOP pads above
     * position 1, and onBindViewHolder uses SPACE_BOTTOM for both spacer views at the positions it
     * chooses.
     */
    private static final int SPACE_TOP = 340;
    private static final int SPACE_BOTTOM = 220;
    private Context mContext;
    /**
     * The list and listener belong to this adapter instance. The dao and userId are static, so
     * every adapter instance shares them. ItemHolder.onClick reads the list and listener of its
     * own adapter directly.
     */
    private List<WeekTestListEntity.WeekTestEntity> testList;
    /**
     * This may be null, and ItemHolder.onClick then ignores every click.
     */
    private WeekTestItemClickListener itemClickListener;
    static TeaCheckInfoDao dao;
    private static String userId;

    public WeekTestTeacherTestListAdapter(Context mContext, List<WeekTestListEntity.WeekTestEntity> testList, WeekTestItemClickListener clickListener) {
        this.testList = testList;
        this.mContext = mContext;
        this.itemClickListener = clickListener;
        // Each new adapter opens a fresh session and overwrites the shared static dao and userId,
        // so every live instance queries with the values of the most recently constructed one.
        // userId falls back to "" when Remember has nothing stored.
        dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        userId = Remember.getString("userId", "");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_test_teacher_test_list_item, viewGroup,
                false);
        WeekTestTeacherTestListAdapter.ItemHolder itemHolder = new WeekTestTeacherTestListAdapter.ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is always an ItemHolder, since onCreateViewHolder creates only that type
        // whatever the viewType.
        ItemHolder itemHolder = (ItemHolder)holder;

        //第一行
        if(position%2 == 1){
            if(position==1){ //第1行，特殊处理
                ((ItemHolder) holder).tv_space.setHeight(SPACE_TOP);
            }else { //第3行,等后续行
                ((ItemHolder) holder).tv_space.setHeight(0);
            }
        }else{//第2，4行
            if(position >= 2){ //第4行(后续行),特殊处理
                ((ItemHolder) holder).tv_space.setHeight(SPACE_BOTTOM);
            }else{ //第2行，等前面行
                ((ItemHolder) holder).tv_space.setHeight(0);
            }

        }

        //间隔后（第2，4行）需要一行空行
        int posMod = position%2;
        // The second spacer is SPACE_BOTTOM on odd positions only. Traced: position 1 gets 340
        // above and 220 below, position 2 gets 220 above and 0 below, and position 3 gets 0 above
        // and 220 below.
        if(posMod == 1){
            ((ItemHolder) holder).tv_space2.setHeight(SPACE_BOTTOM);
        }else{
            ((ItemHolder) holder).tv_space2.setHeight(0);
        }

        // getItemCount returns 0 for a null list, so a bind only happens when testList is set.
        WeekTestListEntity.WeekTestEntity we = testList.get(position);
        // For flag "1", the bottom title shows the rank highlighted in yellow, and
        // initMarkingLayout then shows the accuracy circle in place of the unmarked count.
        if (we.getFlag().equals("1")) {
            showToBeMarkingLayout(itemHolder, position);
            itemHolder.tv_tip_no_cmt_now.setVisibility(View.GONE);

            itemHolder.weekNumView.setWeek(we.getWeek_num());
            String qCount = String.format(mContext.getString(R.string.total_title), we.getQuestion_count() + "");
            itemHolder.questionCountTv.setText(qCount);
            String useedCountStr = String.format(mContext.getString(R.string.week_test_dabai_classes), we.getRank() + "");
            // getStrColorSpan styles the characters starting at index 2, for as many characters as
            // the rank's text has, so the formatted resource string must put the rank at index 2.
            itemHolder.bottomTitleTv.setText(
                    getStrColorSpan(useedCountStr,"" + we.getRank(),Color.parseColor("#fdc00f")));

            initMarkingLayout(itemHolder.testedLayout, we);
        }else if (we.getFlag().equals("2")) {//待批改
            showToBeMarkingLayout(itemHolder, position);
            itemHolder.weekNumView.setWeek(we.getWeek_num());
            String qCount = String.format(mContext.getString(R.string.total_title), we.getQuestion_count() + "");
            itemHolder.questionCountTv.setText(qCount);
            String useedCountStr = String.format(mContext.getString(R.string.week_test_usedcount), we.getUsedCount() + "");
            itemHolder.bottomTitleTv.setText(
                    getStrColorSpan(useedCountStr,"" + we.getUsedCount(),Color.parseColor("#41CFBB")));
            initMarkingLayout(itemHolder.testedLayout, we);

        } else if (we.getFlag().equals("3")) {//已下发
            // Flag "3" shows the assign layout with the same question-count and used-count texts
            // but no marking details.
            showAssignLayout(itemHolder, position);
            itemHolder.weekNumView.setWeek(we.getWeek_num());
            String qCount = String.format(mContext.getString(R.string.total_title), we.getQuestion_count() + "");
            itemHolder.questionCountTv.setText(qCount);
            String useedCountStr = String.format(mContext.getString(R.string.week_test_usedcount), we.getUsedCount() + "");
            itemHolder.bottomTitleTv.setText(
                    getStrColorSpan(useedCountStr,"" + we.getUsedCount(),Color.parseColor("#41CFBB")));
        } else if (we.getFlag().equals("4")) {//未下发到班级
            // Flag "4" sets only the week number on the no-test layout, and fills no counts or
            // titles.
            showNoTestLayout(itemHolder, position);
            itemHolder.weekNumView.setWeekNum(we.getWeek_num());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return testList == null ? 0 : testList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Each show*Layout call reassigns these fields to the children of whichever sub-layout is
         * visible, so they point into the layout most recently bound to this holder. tv_space,
         * tv_space2 and the three sub-layouts are fixed at construction.
         */
        WeekNumView weekNumView;
        View testedLayout;
        View assignLayout;
        View noTestLayout;
        TextView questionCountTv;
        TextView bottomTitleTv;
        TextView tv_space;
        TextView tv_space2;
        TextView tv_tip_no_cmt_now;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_space = (TextView)itemView.findViewById(R.id.tv_space);
            tv_space2 = (TextView)itemView.findViewById(R.id.tv_space2);
            testedLayout = itemView.findViewById(R.id.week_test_item_layout_tested);
            assignLayout = itemView.findViewById(R.id.week_test_item_layout_assign);
            noTestLayout = itemView.findViewById(R.id.week_test_item_layout_notest);

            // All three sub-layouts share this holder as their listener, and the tag set by
            // show*Layout tells onClick which position was tapped.
            testedLayout.setOnClickListener(this);
            assignLayout.setOnClickListener(this);
            noTestLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag is the position that the show*Layout call stored at bind time on the
                // visible sub-layout.
                int pos = (int)v.getTag();
                // A flag "2" click is forwarded only when the test has uncorrected answers
                // (un_correct above 0) and the dao holds no records still submitting for this user
                // and test id. For example, un_correct of 0, or one submitting record, swallows
                // the click. Every other flag forwards without any check.
                if(testList.get(pos) != null && "2".equals((testList.get(pos)).getFlag())) {
                    if((testList.get(pos)).getUn_correct()>0) {
                        List<TeaCheckInfo> submitList = dao.queryTeaCheckInfoListInSubmiting(userId, null, "" + (testList.get(pos)).getTest_id(), null);
                        if(submitList==null || submitList.size()<=0) {
                            itemClickListener.onItemClick(v, pos);
                        }
                    }
                }else{
                    itemClickListener.onItemClick(v, pos);
                }
            }
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView button;

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BottomHolder extends RecyclerView.ViewHolder {

        ImageView button;

        public BottomHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the list field the adapter binds from, so changes made to it appear only after a
     * notify call.
     */
    public List<WeekTestListEntity.WeekTestEntity> getTestList() {
        return testList;
    }

    /**
     * This replaces this adapter's list and then rebinds all
     * rows.
     */
    public void setTestList(List<WeekTestListEntity.WeekTestEntity> testList) {
        this.testList = testList;
        notifyDataSetChanged();
    }

    public interface WeekTestItemClickListener {
        /**
         * test_position is the adapter position read from the tag of the clicked sub-layout.
         */
        void onItemClick(View view, int test_position);
    }


    /**
     * Used for flags "1" and "2". Besides the shared fields, it also repoints tv_tip_no_cmt_now,
     * which the other two show methods leave alone.
     */
    private void showToBeMarkingLayout(ItemHolder itemHolder, int position) {
        itemHolder.testedLayout.setVisibility(View.VISIBLE);
        itemHolder.assignLayout.setVisibility(View.GONE);
        itemHolder.noTestLayout.setVisibility(View.GONE);

        itemHolder.testedLayout.setTag(position);
        // Lookups are scoped to testedLayout because each sub-layout holds its own views with the
        // same ids, and a lookup on itemView could return another layout's copy.
        itemHolder.weekNumView = (WeekNumView) itemHolder.testedLayout.findViewById(R.id.week_num_view);
        itemHolder.weekNumView.setWeekNumBg(R.drawable.week_test_num_start_bg);
        itemHolder.questionCountTv = (TextView) itemHolder.testedLayout.findViewById(R.id.tv_week_test_count);
        itemHolder.bottomTitleTv = (TextView) itemHolder.testedLayout.findViewById(R.id.tv_title2);

        itemHolder.tv_tip_no_cmt_now = (TextView) itemHolder.testedLayout.findViewById(R.id.tv_tip_no_cmt_now);
    }

    /**
     * Repoints the same fields as showToBeMarkingLayout, but inside assignLayout and with a
     * different badge background.
     */
    private void showAssignLayout(ItemHolder itemHolder, int position) {
        itemHolder.testedLayout.setVisibility(View.GONE);
        itemHolder.assignLayout.setVisibility(View.VISIBLE);
        itemHolder.noTestLayout.setVisibility(View.GONE);

        itemHolder.assignLayout.setTag(position);
        itemHolder.weekNumView = (WeekNumView) itemHolder.assignLayout.findViewById(R.id.week_num_view);
        itemHolder.weekNumView.setWeekNumBg(R.drawable.week_test_num_publish_bg);
        itemHolder.questionCountTv = (TextView) itemHolder.assignLayout.findViewById(R.id.tv_week_test_count);
        itemHolder.bottomTitleTv = (TextView) itemHolder.assignLayout.findViewById(R.id.tv_title2);
    }

    /**
     * Repoints only weekNumView. questionCountTv and bottomTitleTv keep whatever an earlier
     * binding set, and flag "4" rows do not touch them.
     */
    private void showNoTestLayout(ItemHolder itemHolder, int position) {
        itemHolder.testedLayout.setVisibility(View.GONE);
        itemHolder.assignLayout.setVisibility(View.GONE);
        itemHolder.noTestLayout.setVisibility(View.VISIBLE);

        itemHolder.noTestLayout.setTag(position);
        itemHolder.weekNumView = (WeekNumView) itemHolder.noTestLayout.findViewById(R.id.week_num_view);
        itemHolder.weekNumView.setWeekNumBg(R.drawable.week_test_num_unenable_bg);
    }


    /**
     * Styles a fixed window of the string, from index 2 to 2 plus matchStr's length, without
     * searching for where matchStr appears. For example, str "xx15 yy" with matchStr "15" styles
     * characters 2 and 3. The size is 55 pixels, because the one-argument AbsoluteSizeSpan
     * constructor uses pixels. A str shorter than the window makes setSpan throw.
     */
    private SpannableStringBuilder getStrColorSpan(String str,String matchStr,int color){
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spanBuilder.setSpan(colorSpan,2, matchStr.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(55);
        spanBuilder.setSpan(textSpan,2, matchStr.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    private void initMarkingLayout(View convertView, WeekTestListEntity.WeekTestEntity we) {
        CircleProgressBar item_cpb_status = (CircleProgressBar) convertView.findViewById(R.id.right_rate);
        LinearLayout ll_unMarkedCount = (LinearLayout)convertView.findViewById(R.id.ll_unMarkedCount);
        // Flag "2" shows the unmarked-count block and hides the accuracy circle; flag "1" does the
        // reverse.
        if(we.getFlag().equals("2")){
            item_cpb_status.setVisibility(View.GONE);
            ll_unMarkedCount.setVisibility(View.VISIBLE);
        }else if(we.getFlag().equals("1")){
            item_cpb_status.setVisibility(View.VISIBLE);
            ll_unMarkedCount.setVisibility(View.GONE);
        }
        TextView tv_toBeMarkedCount = (TextView) convertView.findViewById(R.id.tv_toBeMarkedCount);
        ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.cmt_progress);
        TextView tv_taskAllNum_1half = (TextView) convertView.findViewById(R.id.tv_taskAllNum_1half);
        TextView tv_taskAllNum_2half = (TextView) convertView.findViewById(R.id.tv_taskAllNum_2half);
        TextView tv_endTime_day = (TextView) convertView.findViewById(R.id.tv_endTime_day);
        TextView tv_item_endTime_weekday = (TextView) convertView.findViewById(R.id.tv_item_endTime_weekday);
        TextView tv_item_endTime_hour = (TextView) convertView.findViewById(R.id.tv_item_endTime_hour);
        ImageView iv_timeout = (ImageView) convertView.findViewById(R.id.iv_time_out);
        TextView view = (TextView) convertView.findViewById(R.id.tv_urge);
        TextView tv_submitStatus = (TextView) convertView.findViewById(R.id.tv_item_homeworkSubmitStatus);
        TextView tv_tip_no_cmt_now = (TextView) convertView.findViewById(R.id.tv_tip_no_cmt_now);
        if (we != null) {
            // Any exception inside this block is caught and dropped, so for that row every step
            // after the failing one is skipped.
            try {
                tv_taskAllNum_1half.setText(we.getSubmit_number() + "");
                tv_taskAllNum_2half.setText("/" + we.getClass_total());
                // Computes the submission percentage with integer division; for example, 7 of 30
                // gives 700 / 30 = 23. A class total of 0 gives 0 instead of dividing by zero.
                pb.setProgress(we.getClass_total() > 0 ? we.getSubmit_number() * 100 / we.getClass_total() : 0);
                // The weekday text from TimeUtils goes through convertStyle, which returns "" for
                // anything that does not match one of the seven weekday strings.
                tv_item_endTime_weekday.setText(convertStyle(TimeUtils.getTimeAboutWeekDay(we.getEnd_time())));
                // If TimeUtils gives no month-day text, an empty date is shown instead.
                tv_endTime_day.setText(String.format(
                        mContext.getResources().getString(R.string.work_deadline),
                        (!TextUtils.isEmpty(TimeUtils.getTimeAboutMMdd(we.getEnd_time())) ? TimeUtils.getTimeAboutMMdd(we.getEnd_time()) : "")));
                tv_item_endTime_hour.setText(TimeUtils.getTimeAboutHHmm(we.getEnd_time()));

                    // The timeout icon is hidden on every bind.
                    iv_timeout.setVisibility(View.GONE);
                    tv_toBeMarkedCount.setText(we.getUn_correct() + "");
                    tv_tip_no_cmt_now.setVisibility(View.GONE);
                    // The no-submission tip shows only when nothing is uncorrected, nobody has
                    // submitted and the class has students. For example, 0 uncorrected with 0 of
                    // 30 submitted shows it, but 0 of 0 does not.
                    if(we.getUn_correct()==0 && we.getSubmit_number()==0 && we.getClass_total()>0){
                        tv_tip_no_cmt_now.setVisibility(View.VISIBLE);
                    }

                // Flag "1" rows never show a submit status. Other rows check local TeaCheckInfo
                // records. If any record is still submitting, the loading text shows and the
                // unmarked count becomes INVISIBLE, keeping its space. Otherwise, if any
                // submission failed, the failure text shows; if neither, the status is hidden.
                if(!"1".equals(we.getFlag())) {
                    List<TeaCheckInfo> submitList = dao.queryTeaCheckInfoListInSubmiting(userId, null, "" + we.getTest_id(), null);
                    if (submitList != null && submitList.size() > 0) {
                        tv_submitStatus.setVisibility(View.VISIBLE);
                        tv_submitStatus.setText(R.string.loading_submit);
                        if (ll_unMarkedCount != null) {
                            ll_unMarkedCount.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        List<TeaCheckInfo> submitFailureList = dao.queryTeaCheckInfoListSubmFailure(userId, null, "" + we.getTest_id(), null);
                        if (submitFailureList != null && submitFailureList.size() > 0) {
                            tv_submitStatus.setVisibility(View.VISIBLE);
                            tv_submitStatus.setText(R.string.commiting_work_failed);
                        } else {
                            tv_submitStatus.setVisibility(View.GONE);
                        }
                    }
                }else{
                    tv_submitStatus.setVisibility(View.GONE);
                }
                    // avg_accuracy is a string parsed as a float. A null or non-numeric value
                    // throws, and the catch below then skips the colour and progress steps,
                    // leaving the circle as the previous binding set it.
                    float progressValue = Float.parseFloat(we.getAvg_accuracy());
                    //设置色值
                    if (progressValue < 60) {
                        // The colour bands are: below 60 uses min_rate, 60 up to 80 uses ave_rate,
                        // and 80 and above uses max_rate. For example, "75.5" gets ave_rate.
                        item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.min_rate));
                        item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.min_rate));
                    } else if (progressValue >= 60 && progressValue < 80) {
                        item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.ave_rate));
                        item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.ave_rate));
                    } else if (progressValue >= 80) {
                        item_cpb_status.setArcColor(mContext.getResources().getColor(R.color.max_rate));
                        item_cpb_status.setTextProgressColor(mContext.getResources().getColor(R.color.max_rate));
                    }
                    item_cpb_status.setProgressNoAnimation(progressValue);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Asks the server through HomeWorkApi to send a reminder for the given test id. A result whose
     * isSuccess() is true shows the success toast and logs the analytics event "ID_COR_CALL". A
     * false result or a network error shows the failure toast.
     */
    private void doUrge(String testId) {
        HomeWorkApi.build().reminderHomeWork(testId, new ApiListener<CommitResult>(mContext) {
            @Override
            public void onSuccess(CommitResult result) {
                if (result.isSuccess()) {
                    Toast.makeText(mContext, R.string.urge_homework_success, Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(mContext, "ID_COR_CALL");
                } else {
                    Toast.makeText(mContext, R.string.urge_homework_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The base ApiListener's onError runs before the failure toast is shown.
                super.onError(error);
                Toast.makeText(mContext, R.string.urge_homework_failed, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Compares the weekday string with R.string.Monday through Sunday and returns the paired ...2
     * resource string for the match. Any other input, including null, returns "".
     */
    private String convertStyle(String weekday) {
        String convert_result = "";
        if (mContext.getResources().getString(R.string.Monday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Monday2);
        } else if (mContext.getResources().getString(R.string.Tuesday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Tuesday2);
        } else if (mContext.getResources().getString(R.string.Wednesday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Wednesday2);
        } else if (mContext.getResources().getString(R.string.Thursday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Thursday2);
        } else if (mContext.getResources().getString(R.string.Friday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Friday2);
        } else if (mContext.getResources().getString(R.string.Saturday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Saturday2);
        } else if (mContext.getResources().getString(R.string.Sunday).equals(weekday)) {
            convert_result = mContext.getResources().getString(R.string.Sunday2);
        }
        return convert_result;
    }

}
