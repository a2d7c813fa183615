/*
 * Renders weekly test entries in a RecyclerView, picking one of four layouts per entry from its
 * participation flag and correction flag. getItemViewType maps each entity to a type constant, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then sets spacer
 * heights from the position's parity and fills the views of that holder type. All holders share
 * the adapter's context and click listener, and each concrete holder registers itself as its item
 * view's click listener. The list is held by reference and is replaced as a whole through
 * setWeekTestList, which redraws every row.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.student.WeekTestItemEntity;
import com.talletia.homework.ui.view.WeekNumView;
import com.talletia.homework.ui.view.WeekTestRewardView;
import com.talletia.homework.utils.ViewBinder;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.List;

/**
 * 单元测试列表统一适配adapter
 *
 */
public class WeekTestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Pixel heights passed to TextView.setHeight on the spacer views in onBindViewHolder;
     * SPACE_BOTTOM is used both as a left-column top gap and as a right-column bottom gap.
     */
    private static final int SPACE_TOP = 160;
    private static final int SPACE_BOTTOM = 220;
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder; TYPE_UNOPEN
     * is also the fallback for entries that match no other state.
     */
    public static final int TYPE_MARKED = 1;
    public static final int TYPE_TOBE_MARK = 2;
    public static final int TYPE_TOBE_COMMIT = 3;
    public static final int TYPE_UNOPEN = 4;
    
    private final Context context;
    /**
     * Each adapter keeps its own listener, which its holders call.
     */
    private final WeekTestItemClickListener itemClickListener;
    /**
     * Held by reference, not copied, so changes made through the caller's list or getWeekTestList
     * show up only after a notify call.
     */
    private List<WeekTestItemEntity> testList;
    
    public WeekTestListAdapter(Context context, List<WeekTestItemEntity> testList, WeekTestItemClickListener listener) {
        this.context = context;
        this.testList = testList;
        this.itemClickListener = listener;
    }
    
    /**
     * Type 3 gets the join layout, 1 the report layout and 2 the to-be-marked layout; type 4 and
     * any other value fall through to the locked layout, so every type has a holder. Inflating
     * with the parent and attachToRoot false applies the parent's layout params but leaves
     * attaching to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        if (type == TYPE_TOBE_COMMIT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_test_list_item_join, viewGroup, false);
            holder = new JoinItemHolder(view);
        }
        else if (type == TYPE_MARKED) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_test_list_item_report, viewGroup, false);
            holder = new ReportItemHolder(view);
        }
        else if (type == TYPE_TOBE_MARK) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_test_list_item_tobe_mark, viewGroup, false);
            holder = new TobeMarkItemHolder(view);
        }
        else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_test_list_item_locked, viewGroup, false);
            holder = new LockedItemHolder(view);
        }
        return holder;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Starting from TYPE_UNOPEN means a null entity, or a combination not matched below such
        // as participation "1" with is_correct 2, is shown as locked.
        int itemType = TYPE_UNOPEN;
        WeekTestItemEntity item = testList.get(position);
        if (item != null) {
            String isParticipation = item.getIsParticipation();
            int isCorrect = item.getIs_correct();
            // Calling equals on the literal keeps a null participation value from throwing. "1" is
            // split by is_correct (0 to be marked, 1 marked), and "2" sets the same value as the
            // default.
            if ("0".equals(isParticipation)) {
                itemType = TYPE_TOBE_COMMIT;
            }
            else if ("1".equals(isParticipation) && isCorrect == 0) {
                itemType = TYPE_TOBE_MARK;
            }
            else if ("1".equals(isParticipation) && 1 == isCorrect) {
                itemType = TYPE_MARKED;
            }
            else if ("2".equals(isParticipation)) {
                itemType = TYPE_UNOPEN;
            }
        }
        return itemType;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        // Any exception thrown while binding, for example from the holder casts or an out-of-range
        // index, is printed and swallowed, leaving the holder with only the fields set before it.
        try {
            // All four holders extend ItemHolder, so this cast holds for every holder created
            // here; its spacer fields refer to the same views as the subclass fields because both
            // look up the same ids.
            ItemHolder itemHolder = (ItemHolder) holder;
            // Odd positions form the right column and even ones the left. Position 1 gets a 160
            // top gap and later odd positions get 0; position 0 gets 0 and every later even
            // position gets 220. Position 3 therefore gets 0 on top, and position 4 gets 220.
            if (position % 2 == 1) {
                if (position == 1) {//右列第一个item上面距离
                    itemHolder.tv_space.setHeight(SPACE_TOP);
                }
                else {
                    itemHolder.tv_space.setHeight(0);
                }
            }
            else{//偶数的左边
                if (position >= 2) {//左边上面距离
                    itemHolder.tv_space.setHeight(SPACE_BOTTOM);
                }
                else {
                    itemHolder.tv_space.setHeight(0);
                }
            }
            
        // Each right-column item adds 220 below itself and each left item adds nothing, so
        // position 3 ends up 0 on top and 220 below.
        if (position % 2 == 1) {//右边为固定高度
            itemHolder.tv_space2.setHeight(SPACE_BOTTOM);
        }
        else{//偶数的左边
            itemHolder.tv_space2.setHeight(0);
        }
        // A null entity keeps the new spacer heights but leaves the content views as they were
        // from any earlier binding of this recycled holder.
        WeekTestItemEntity itemEntity = testList.get(position);
        if (itemEntity != null) {
            if (holder instanceof JoinItemHolder) {
                JoinItemHolder joinItemHolder = (JoinItemHolder) holder;
                
                //计算周数
                itemEntity.getWeek_num();
                // The shown week comes from the position, not the entity: position 0 shows 1 and
                // position 5 shows 6.
                joinItemHolder.week_num_view.setWeek(position+1);//从第几个开始
               
                joinItemHolder.week_num_view.setWeekNumBg(R.drawable.week_test_num_start_bg);
                // Concatenating with an empty string turns the numeric participation count into
                // text.
                ViewBinder.setTextView(joinItemHolder.tv_join_num, itemEntity.getParticipationNum() + "");
                //截止时间
                String timeStr = itemEntity.getEnd_time();
                // The string resource is used as a format pattern, and the end time formatted by
                // TimeUtils is its only argument.
                ViewBinder.setTextView(joinItemHolder.tv_end_time, String.format(context.getString(R.string.week_test_end_time), TimeUtils.getEndTime(timeStr)));
                // No star count is read for an unsubmitted test, so the reward view always shows
                // its bad state here.
                joinItemHolder.ll_reward.setRewardStarBad();
            }
            else if (holder instanceof TobeMarkItemHolder) {
                TobeMarkItemHolder tobeMarkItemHolder = (TobeMarkItemHolder) holder;
                
                //计算周数
                itemEntity.getWeek_num();
                tobeMarkItemHolder.week_num_view.setWeek(position+1);//从第几个开始
               
                tobeMarkItemHolder.week_num_view.setWeekNumBg(R.drawable.week_test_num_start_bg);
                ViewBinder.setTextView(tobeMarkItemHolder.tv_join_num, itemEntity.getParticipationNum() + "");
                //截止时间
                String timeStr = itemEntity.getEnd_time();
                ViewBinder.setTextView(tobeMarkItemHolder.tv_end_time, String.format(context.getString(R.string.week_test_end_time), TimeUtils.getEndTime(timeStr)));
                // As with the join item, the reward view always shows its bad state and no star
                // count is read.
                tobeMarkItemHolder.ll_reward.setRewardStarBad();
            } else if (holder instanceof ReportItemHolder) {
                ReportItemHolder reportItemHolder = (ReportItemHolder) holder;
                //计算周数
                itemEntity.getWeek_num();
                reportItemHolder.week_num_view.setWeek(position+1);//从第几个开始
                reportItemHolder.week_num_view.setWeekNumBg(R.drawable.week_test_num_start_bg);
                // The report layout puts the beat count in tv_join_num rather than the
                // participation count.
                ViewBinder.setTextView(reportItemHolder.tv_join_num, itemEntity.getBeatNum() + "");
                //截止时间
                String timeStr = itemEntity.getEnd_time();
                ViewBinder.setTextView(reportItemHolder.tv_finish_time, String.format(context.getString(R.string.week_test_end_time), TimeUtils.getEndTime(timeStr)));
                //星星数量
                String starNum = itemEntity.getStar_num();
                // A null or non-numeric star value falls back to the bad state, while surrounding
                // spaces are trimmed first, so " 3 " shows three stars and "abc" shows the bad
                // state.
                try {
                    if (starNum == null) {
                        reportItemHolder.ll_reward.setRewardStarBad();
                    } else {
                        reportItemHolder.ll_reward.setRewardStar(Integer.parseInt(starNum.trim()));
                    }
                } catch (NumberFormatException e) {
                    reportItemHolder.ll_reward.setRewardStarBad();
                }
                //正确率
                int myAccuracy = itemEntity.getUser_accuracy();
                // Visibility, progress and both colours are set on every bind, so a recycled
                // report holder never keeps another entry's colour.
                reportItemHolder.right_rate.setVisibility(View.VISIBLE);
                reportItemHolder.right_rate.setProgress(myAccuracy);//圈里面的进度百分比
                // Accuracy of 80 or more is green, below 60 is red and 60 to 79 is yellow: 85
                // gives green, 75 yellow and 59 red.
                if (myAccuracy >= 80) {
                    reportItemHolder.right_rate.setProgressColor(context.getResources().getColor(R.color.hw_you_rate_green));//圈里面的进度条颜色
                    reportItemHolder.right_rate.setTextProgressColor(context.getResources().getColor(R.color.hw_you_rate_green));//圈里面进度的颜色
                } else if (myAccuracy < 60) {
                    reportItemHolder.right_rate.setProgressColor(context.getResources().getColor(R.color.hw_you_rate_red));//圈里面的进度条颜色
                    reportItemHolder.right_rate.setTextProgressColor(context.getResources().getColor(R.color.hw_you_rate_red));//圈里面进度的颜色
                } else {
                    reportItemHolder.right_rate.setProgressColor(context.getResources().getColor(R.color.hw_you_rate_yellow));//圈里面的进度条颜色
                    reportItemHolder.right_rate.setTextProgressColor(context.getResources().getColor(R.color.hw_you_rate_yellow));//圈里面进度的颜色
                }
            } else {
                // Among the holders created here, only LockedItemHolder reaches this branch. It
                // sets the number with setWeekNum and uses the disabled background.
                LockedItemHolder lockedItemHolder = (LockedItemHolder) holder;
                //计算周数
                itemEntity.getWeek_num();
                lockedItemHolder.week_num_view.setWeekNum(position+1);//从第几个开始
                lockedItemHolder.week_num_view.setWeekNumBg(R.drawable.week_test_num_unenable_bg);
            }
        }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows until setWeekTestList
        // supplies one.
        return testList == null ? 0 : testList.size();
    }
    
    /**
     * 答题item点击事件
     *
     */
    public interface WeekTestItemClickListener {
        
        /**
         * Each concrete holder calls this with the clicked item view and its layout position.
         */
        void onItemClick(View view, int position);
        void clickJoin(View view, int position);
    }
    
    /**
     * 周测item基础holder
     *
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        /**
         * Spacer views whose heights onBindViewHolder sets by position; both may be null if a
         * layout lacks these ids, which the outer handler in binding would catch.
         */
        TextView tv_space;//填充测量的
        TextView tv_space2;//填充测量的
        
        public ItemHolder(View itemView) {
            super(itemView);
            tv_space = (TextView) itemView.findViewById(R.id.tv_space);
            tv_space2 = (TextView) itemView.findViewById(R.id.tv_space2);
        }
        
        /**
         * ItemHolder never registers itself as a listener; subclasses call
         * setOnClickListener(this) and override this with the same body. getLayoutPosition can
         * differ from the adapter position while a layout update is pending.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    
    /**
     * 未开放item holder
     *
     */
    public class LockedItemHolder extends ItemHolder implements View.OnClickListener {
        
        /**
         * These fields hide ItemHolder's fields of the same name, but both are found by the same
         * ids, so they point to the same views.
         */
        TextView tv_space;//填充测量的
        TextView tv_space2;//填充测量的
        WeekNumView week_num_view;
        
        public LockedItemHolder(View itemView) {
            super(itemView);
            tv_space = (TextView) itemView.findViewById(R.id.tv_space);
            tv_space2 = (TextView) itemView.findViewById(R.id.tv_space2);
            week_num_view = (WeekNumView) itemView.findViewById(R.id.week_num_view);
            // Registering the holder makes a tap anywhere on the row report the click, even though
            // the row is not open.
            itemView.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    
    /**
     * 待参加item holder
     *
     */
    public class JoinItemHolder extends ItemHolder implements View.OnClickListener {
        
        /**
         * tv_join is looked up but is not set or listened to in this adapter.
         */
        TextView tv_join;//参加
        TextView tv_join_num;
        TextView tv_end_time;
        TextView tv_space;//填充测量的
        TextView tv_space2;//填充测量的
        WeekNumView week_num_view;
        WeekTestRewardView ll_reward;

        public JoinItemHolder(View itemView) {
            super(itemView);
            tv_space = (TextView) itemView.findViewById(R.id.tv_space);
            tv_space2 = (TextView) itemView.findViewById(R.id.tv_space2);
            tv_join = (TextView) itemView.findViewById(R.id.tv_join);
            tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            week_num_view = (WeekNumView) itemView.findViewById(R.id.week_num_view);
            ll_reward = (WeekTestRewardView) itemView.findViewById(R.id.ll_reward);
            // Clicks on the whole row go to onItemClick; clickJoin from the listener is not called
            // anywhere in this adapter.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    
    /**
     * 待批改item holder
     *
     */
    public class TobeMarkItemHolder extends ItemHolder implements View.OnClickListener {
        
        TextView tv_join_num;
        TextView tv_end_time;
        TextView tv_space;//填充测量的
        TextView tv_space2;//填充测量的
        WeekNumView week_num_view;
        WeekTestRewardView ll_reward;

        public TobeMarkItemHolder(View itemView) {
            super(itemView);
            tv_space = (TextView) itemView.findViewById(R.id.tv_space);
            tv_space2 = (TextView) itemView.findViewById(R.id.tv_space2);
            tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            week_num_view = (WeekNumView) itemView.findViewById(R.id.week_num_view);
            ll_reward = (WeekTestRewardView) itemView.findViewById(R.id.ll_reward);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    
    /**
     * 测试报告item holder
     *
     */
    public class ReportItemHolder extends ItemHolder implements View.OnClickListener {

        TextView tv_join_num;
        TextView tv_finish_time;
        TextView tv_space;//填充测量的
        TextView tv_space2;//填充测量的
        WeekNumView week_num_view;
        WeekTestRewardView ll_reward;
        CircleProgressBar right_rate;

        public ReportItemHolder(View itemView) {
            super(itemView);
            tv_space = (TextView) itemView.findViewById(R.id.tv_space);
            tv_space2 = (TextView) itemView.findViewById(R.id.tv_space2);
            tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);
            tv_finish_time = (TextView) itemView.findViewById(R.id.tv_finish_time);
            week_num_view = (WeekNumView) itemView.findViewById(R.id.week_num_view);
            ll_reward = (WeekTestRewardView) itemView.findViewById(R.id.ll_reward);
            right_rate = (CircleProgressBar) itemView.findViewById(R.id.right_rate);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    
    /**
     * 获取周测的所有数据
     *
     * @return 获取周测的所有数据
     */
    public List<WeekTestItemEntity> getWeekTestList() {
        // Returns the adapter's own list, not a copy, so edits to it need a notify call to appear.
        return testList;
    }
    
    /**
     * 设置周测的所有数据并刷新列表
     *
     */
    public void setWeekTestList(List<WeekTestItemEntity> testList) {
        // A full refresh is used because the new list may differ in size, order and item states.
        this.testList = testList;
        notifyDataSetChanged();
    }

}
