/*
 * Feeds a RecyclerView with the teacher's pre-class homework list, mixing date header rows and
 * homework rows in one flat list. getItemViewType picks the row kind from each entry's paperId,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either a
 * relative-date header or the homework's time, class, name, submission count and average accuracy.
 * Clicks on homework rows are forwarded by position to the listener given to setItemClickListener,
 * and updateData swaps the list reference and redraws everything.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.TeacherPreClassInfoListBean;
import com.talletia.iwork.framework.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * fileName    : PreClassInstructionAdapter.java
 * description : PreClassInstructionAdapter
 */

public class PreClassInstructionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; DATA_IS_NULL is only used as the count for a null
     * list.
     */
    private static final int TIME_GROUP_TYPE = 2;
    private static final int INSTRUCTION_INFO_TYPE = 1;
    private static final int DATA_IS_NULL = 0;
    private List<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> dataList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; homework-row clicks are dropped while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public PreClassInstructionAdapter(List<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> list, Context context){
        this.dataList = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    /**
     * Keeps the given list itself, so later changes to that list appear on the next bind.
     */
    public void updateData(List<TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean> homeworkList){
        dataList = homeworkList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mViewHolder = null;
        if(viewType == TIME_GROUP_TYPE){
            View contentView  = inflater.inflate(R.layout.view_time_title,parent, false);
            mViewHolder = new TimeViewHolder(contentView);
        }else if (viewType == INSTRUCTION_INFO_TYPE){
            View contentView  = inflater.inflate(R.layout.item_pre_instruction,parent, false);
            mViewHolder = new InstructionViewHolder(contentView);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)){
            case INSTRUCTION_INFO_TYPE:
                final InstructionViewHolder instructionViewHolder = (InstructionViewHolder)holder;
                // Header and homework entries share one list, so position indexes dataList
                // directly with no offset.
                TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean data = dataList.get(position);
                instructionViewHolder.tvMakeTime.setText(data.getCreateTime());
                instructionViewHolder.tvClassName.setText(data.getClassStr());
                instructionViewHolder.tvChapterName.setText(data.getHomeworkName());
                SpannableString spannableString = getFinishNumSpannableString(data);
                instructionViewHolder.tvStuNumber.setText(spannableString);
                // The click reports the position captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemClickListener != null) {
                            mItemClickListener.OnItemClick(position);
                        }
                    }
                });
                // The color span runs from index 4 to the end of the formatted text, covering
                // everything after the first four characters; an average of 85 is passed in as
                // "85%".
                int avarage = data.getAvgAccuracy();
                SpannableString avgSpannableString = new SpannableString(context.getString(R.string.answer_rignt_rate,avarage+"%"));
                ForegroundColorSpan avgColorSpan = new ForegroundColorSpan(Color.parseColor("#41CFBB"));
                avgSpannableString.setSpan(avgColorSpan, 4, context.getString(R.string.answer_rignt_rate, avarage + "%").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                instructionViewHolder.tvRate.setText(avgSpannableString);
                break;
            case TIME_GROUP_TYPE:
                TimeViewHolder timeViewHolder = (TimeViewHolder)holder;
                // Compares today's date, formatted with DEFAULT_DATE_FORMAT, against the entry's
                // createTime: 0 shows the today label, 1 the yesterday label, and any other result
                // shows createTime as is.
                int daysBetween = TimeUtils.daysBetweenDATE2(TimeUtils.DEFAULT_DATE_FORMAT.format(new Date()),dataList.get(position).getCreateTime());
                if(daysBetween == 0){
                    timeViewHolder.tvTime.setText(context.getString(R.string.today));
                }else if(daysBetween == 1){
                    timeViewHolder.tvTime.setText(context.getString(R.string.yesterday));
                }else {
                    timeViewHolder.tvTime.setText(dataList.get(position).getCreateTime());
                }
                break;
        }
    }

    /**
     * Formats submitNumber and classTotal into the finish-count text and colors the submit count
     * from index 9: 7 submits gives span 9..10 and 23 gives 9..11. A count whose text has three or
     * more characters gets no color.
     */
    @NonNull
    private SpannableString getFinishNumSpannableString(TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean data) {
        SpannableString spannableString=new SpannableString(context.getString(R.string.finish_test_student_num,""+data.getSubmitNumber(),""+data.getClassTotal()));
        ForegroundColorSpan colorSpan= new ForegroundColorSpan(Color.parseColor("#41CFBB"));
        String finishNum = "" + data.getSubmitNumber();
        if(!TextUtils.isEmpty(finishNum)){
            if(finishNum.length() == 1){
                spannableString.setSpan(colorSpan,9,10,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else if(finishNum.length() == 2){
                spannableString.setSpan(colorSpan,9,11,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? DATA_IS_NULL : dataList.size();
    }

    /**
     * An entry whose paperId is -1 is a date header, any other non-null entry is a homework row,
     * and a null entry yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        TeacherPreClassInfoListBean.DataBean.PreClassHomeworkListBean bean = dataList.get(position);
        if (bean != null){
            if (bean.getPaperId()==-1){
                type = TIME_GROUP_TYPE;
            }else {
                type = INSTRUCTION_INFO_TYPE;
            }
        }
        return type;
    }

    /**
     * Holds the single date label of a header row.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTime;
        public TimeViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
        }
    }

    class InstructionViewHolder extends RecyclerView.ViewHolder{

        private TextView tvChapterName;
        private TextView tvClassName;
        private TextView tvMakeTime;
        private TextView tvStuNumber;
        private TextView tvRate;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            tvChapterName = (TextView)itemView.findViewById(R.id.tv_chapter_name);
            tvClassName = (TextView)itemView.findViewById(R.id.tv_tea_class);
            tvMakeTime = (TextView)itemView.findViewById(R.id.tv_time_info);
            tvStuNumber = (TextView)itemView.findViewById(R.id.tv_finish_stu_num);
            tvRate = (TextView)itemView.findViewById(R.id.tv_avarage_rate);
        }
    }

    /**
     * Receives the adapter position of a tapped homework row.
     */
    public interface OnItemClickListener{
        public void OnItemClick(int position);
    }
}
