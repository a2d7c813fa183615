/*
 * Shows per-question answer statistics for a class test as rows in a RecyclerView, with an
 * optional single header and footer view around them. setDataList takes the sub-question list of
 * the first task answer and the student record. onBindViewHolder then maps each adapter index back
 * to a question, fills its number and type text, and shows the correct answer through
 * QuestionUtils. It also draws up to eight circular progress bars whose maximum is the student
 * count from that record. Header and footer are plain views added once each; their presence shifts
 * question indices and, under a GridLayoutManager, makes them span a whole row.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressTxtBar;
import com.talletia.wqbook.ui.view.NoTouchWebView;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassTestingResultPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by setDataList, not by a constructor; onCreateViewHolder inflates with it and every
     * color lookup goes through it. Rows are only created after setDataList has run, because
     * before that getItemCount is 0.
     */
    private Context mContext;
    /**
     * Question rows in order; index 0 is the first question after any header. It is never null
     * once setDataList has run, because missing data falls back to an empty list.
     */
    private List<TaskAnswerListEntity> mPhotoQuestionList;
    /**
     * Captured in onAttachedToRecyclerView so ifGridLayoutManager can reach the layout manager
     * later, when a header or footer is added.
     */
    private RecyclerView mRecyclerView;
    /**
     * Its people count is the maximum of every progress bar, so each bar shows how many of that
     * count chose the option.
     */
    private TaskStudentEntity mTaskStudentEntity;

    /**
     * Three view-type codes returned by getItemViewType and checked in onCreateViewHolder; their
     * values only need to differ from one another.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    private ClassTestingResultPhotoAdapter.ItemClickListener itemClickListener;

    /**
     * Replaces all data at once and redraws the whole list with notifyDataSetChanged. An empty or
     * null task list, or a first task with no sub-list, leaves zero question rows, so only header
     * and footer slots remain. Tasks after the first are not read.
     */
    public void setDataList(Context mContext, HomeworkMarkedStatistics hms) {
        this.mContext = mContext;
        List<TaskAnswerListEntity> taskList = hms.getTaskAnswerList();
        //统计数据取第一个AnswerList的子题列表
        if (taskList != null && taskList.size() > 0) {
            List<TaskAnswerListEntity> subTaskList = taskList.get(0).getSubTaskAnswerList();
            if (subTaskList != null) {
                mPhotoQuestionList = subTaskList;
            } else {
                mPhotoQuestionList = new ArrayList<>();
            }
        } else {
            mPhotoQuestionList = new ArrayList<>();
        }

        mTaskStudentEntity = hms.getTaskStudent();

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassTestingResultPhotoAdapter.QuestionListHolder holder;
        if (viewType == TYPE_FOOTER) {
            holder = new ClassTestingResultPhotoAdapter.QuestionListHolder(VIEW_FOOTER);
        } else if (viewType == TYPE_HEADER) {
            holder = new ClassTestingResultPhotoAdapter.QuestionListHolder(VIEW_HEADER);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.class_testing_tea_item_test_result_photo, parent, false);
            holder = new ClassTestingResultPhotoAdapter.QuestionListHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        boolean headerView = isHeaderView(index);
        boolean footerView = isFooterView(index);
        if (headerView || footerView) {
            return;
        } else {
            // Removes the header offset: with a header, adapter index 1 is question 0, shown as
            // "1."; without one, index 0 is question 0. The footer needs no offset because it sits
            // after every question.
            int position = haveHeaderView() ? index - 1 : index;
            if (holder == null || mPhotoQuestionList == null) {
                return;
            }
            if (holder instanceof QuestionListHolder) {
                QuestionListHolder the_holder = (QuestionListHolder) holder;
                TaskAnswerListEntity question = mPhotoQuestionList.get(position);

                if (question != null) {
                    // The shown number is 1-based, so position 4 shows "5." both here and in the
                    // position text below, which passes the same number as a string into the
                    // txt_question_position format.
                    the_holder.question_index.setText((position + 1) + ".");

                    question.getType();
                    the_holder.question_position.setText(String.format(mContext.getString(R.string.txt_question_position), "" + (position + 1)));
                    the_holder.question_type.setText(QuestionUtils.getQuestionType(question.getType()));

                    handleRightPhotoAnswer(question, the_holder);

                    the_holder.all_accuracy.setText(question.getAccuracy());

                    handlePhotoOptionsInfo(question, the_holder);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot is counted for the header and one for the footer, each only when present. With
        // 3 questions and only a footer the count is 4: rows 0 to 2 are questions and row 3 is the
        // footer slot. A null list gives 0 rows, so nothing binds before setDataList.
        return mPhotoQuestionList != null ? mPhotoQuestionList.size() + (haveHeaderView() ? 1 : 0) + (haveFooterView() ? 1 : 0) : 0;
    }


    private void handleRightPhotoAnswer(TaskAnswerListEntity question, QuestionListHolder holder) {
        String answerId = question.getQuestlibAnswer();
        String type = question.getType();
        // Visibility is reset to VISIBLE first because a recycled holder may still be INVISIBLE
        // from an earlier row of another type.
        holder.answer_right.setVisibility(View.VISIBLE);
        // Only type codes "1", "2" and "3" fill the text, each through its own QuestionUtils
        // helper with the option list, the correct-answer id and the same color string. Any other
        // type, null included, hides the text with INVISIBLE, so its space is kept.
        if ("1".equals(type)) {
            QuestionUtils.showSingleChoiceRightAnswer(mContext, holder.answer_right, question.getLibItemList(), answerId, "#909090");
        } else if ("2".equals(type)) {
            QuestionUtils.showMultipleChoiceRightAnswer(mContext, holder.answer_right, question.getLibItemList(), answerId, "#909090");
        } else if ("3".equals(type)) {
            QuestionUtils.showTfRightAnswer(mContext, holder.answer_right, question.getLibItemList(), answerId, "#909090");
        } else {
            holder.answer_right.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Picks the bar layout by the same type codes as handleRightPhotoAnswer: "1" and "2" both go
     * to the lettered-option layout and "3" to the two-bar layout. Anything else hides the whole
     * bar row with INVISIBLE, so the row keeps its height. The row is made VISIBLE first for the
     * same recycling reason as the answer text.
     */
    private void handlePhotoOptionsInfo(TaskAnswerListEntity question, QuestionListHolder holder) {
        String type = question.getType();
        mTaskStudentEntity.getPepleCount();
        holder.layout_options_info.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            showSingleChoiceView(question, holder);
        } else if ("2".equals(type)) {
            showMultipleChoiceView(question, holder);
        } else if ("3".equals(type)) {
            showTrueOrFalse(question, holder);
        } else {
            holder.layout_options_info.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 显示单选题状态
     *
     * @param question
     * @param holder
     */
    private void showSingleChoiceView(TaskAnswerListEntity question, QuestionListHolder holder) {
        // Delegates unchanged; single- and multiple-choice rows are drawn the same way, and
        // several correct ids are handled inside showOptionsItem.
        showOptionsItem(question, holder);
    }

    /**
     * 显示多选题状态
     *
     * @param question
     * @param holder
     */
    private void showMultipleChoiceView(TaskAnswerListEntity question, QuestionListHolder holder) {
        showOptionsItem(question, holder);
    }

    /**
     * 显示判断题状态
     *
     * @param question
     * @param holder
     */
    private void showTrueOrFalse(TaskAnswerListEntity question, QuestionListHolder holder) {
        String rightAnswerId = question.getQuestlibAnswer();

        // The two bars get symbol labels instead of letters, and C to H are hidden while keeping
        // their space, because a recycled holder may still show them from a choice row.
        holder.options_A.setShowText("√");
        holder.options_B.setShowText("×");

        holder.options_A.setVisibility(View.VISIBLE);
        holder.options_B.setVisibility(View.VISIBLE);
        holder.options_C.setVisibility(View.INVISIBLE);
        holder.options_D.setVisibility(View.INVISIBLE);
        holder.options_E.setVisibility(View.INVISIBLE);
        holder.options_F.setVisibility(View.INVISIBLE);
        holder.options_G.setVisibility(View.INVISIBLE);
        holder.options_H.setVisibility(View.INVISIBLE);

        // Only the answer id "1" gives bar A iwork_color and B rfc484f; any other id, null
        // included, swaps the two colors.
        if ("1".equals(rightAnswerId)) {
            holder.options_A.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            holder.options_B.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        } else {
            // 显示该按钮为红色
            holder.options_A.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
            holder.options_B.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
        }

        // Both bars share the student count as maximum; A takes the right count and B the error
        // count. With 30 students, 24 right and 6 wrong, A fills 24 of 30 and B 6 of 30.
        holder.options_A.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_B.setMax(mTaskStudentEntity.getPepleCount());

        holder.options_A.setProgress(question.getCountRight());
        holder.options_B.setProgress(question.getCountError());

    }


    /**
     * 显示选项状态
     *
     * @param question
     * @param holder
     */
    private void showOptionsItem(TaskAnswerListEntity question, QuestionListHolder holder) {
        // Draws up to eight lettered bars A to H in this order: labels, a reset of every arc to
        // rfc484f, iwork_color on options found in the answer, maxima and per-letter counts, then
        // visibility by option count.
        List<QuestionOptionEntity> answwes = question.getLibItemList();
        String rightAnswerId = question.getQuestlibAnswer();

        holder.options_A.setShowText("A");
        holder.options_B.setShowText("B");
        holder.options_C.setShowText("C");
        holder.options_D.setShowText("D");
        holder.options_E.setShowText("E");
        holder.options_F.setShowText("F");
        holder.options_G.setShowText("G");
        holder.options_H.setShowText("H");
        holder.options_A.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_B.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_C.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_D.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_E.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_F.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_G.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        holder.options_H.setArcColor(mContext.getResources().getColor(R.color.rfc484f));

        // Every bar was reset to rfc484f above because holders are recycled. Only options whose id
        // occurs as a whole id in the answer string turn iwork_color. One answer string can hold
        // several ids, so each correct option of a multiple-choice question is marked. Letters
        // outside A to H mark nothing.
        for (QuestionOptionEntity qe : answwes) {
            String itemId = qe.getQuestionitemId();
            // 显示该按钮为绿色
            if (!TextUtils.isEmpty(rightAnswerId) && StringUtils.containsId(rightAnswerId, itemId)) {

                // Each option is matched by its letter field, not by its place in the list, so an
                // out-of-order list still colors the matching bar.
                if (qe.getLetter().equals("A"))
                    holder.options_A.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("B"))
                    holder.options_B.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("C"))
                    holder.options_C.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("D"))
                    holder.options_D.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("E"))
                    holder.options_E.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("F"))
                    holder.options_F.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("G"))
                    holder.options_G.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
                if (qe.getLetter().equals("H"))
                    holder.options_H.setArcColor(mContext.getResources().getColor(R.color.iwork_color));

            }
        }

        // Every bar, hidden or not, gets the student count as maximum and its letter's count as
        // progress. For example, with 40 students of whom 12 picked C, bar C fills 12 of 40.
        holder.options_A.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_B.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_C.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_D.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_E.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_F.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_G.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_H.setMax(mTaskStudentEntity.getPepleCount());

        holder.options_A.setProgress(question.getCountA());
        holder.options_B.setProgress(question.getCountB());
        holder.options_C.setProgress(question.getCountC());
        holder.options_D.setProgress(question.getCountD());
        holder.options_E.setProgress(question.getCountE());
        holder.options_F.setProgress(question.getCountF());
        holder.options_G.setProgress(question.getCountG());
        holder.options_H.setProgress(question.getCountH());

        // Visibility depends only on how many options there are: the first N letters are shown and
        // the rest hidden with INVISIBLE, so 4 options show A to D. A count above 8 matches no
        // case and leaves every bar's visibility as it already was.
        int optionsCount = question.getLibItemList().size(); //选项数所对应的个数。

        switch (optionsCount) {
            case 0:
                holder.options_A.setVisibility(View.INVISIBLE);
                holder.options_B.setVisibility(View.INVISIBLE);
                holder.options_C.setVisibility(View.INVISIBLE);
                holder.options_D.setVisibility(View.INVISIBLE);
                holder.options_E.setVisibility(View.INVISIBLE);
                holder.options_F.setVisibility(View.INVISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.INVISIBLE);
                holder.options_C.setVisibility(View.INVISIBLE);
                holder.options_D.setVisibility(View.INVISIBLE);
                holder.options_E.setVisibility(View.INVISIBLE);
                holder.options_F.setVisibility(View.INVISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.INVISIBLE);
                holder.options_D.setVisibility(View.INVISIBLE);
                holder.options_E.setVisibility(View.INVISIBLE);
                holder.options_F.setVisibility(View.INVISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.VISIBLE);
                holder.options_D.setVisibility(View.INVISIBLE);
                holder.options_E.setVisibility(View.INVISIBLE);
                holder.options_F.setVisibility(View.INVISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.VISIBLE);
                holder.options_D.setVisibility(View.VISIBLE);
                holder.options_E.setVisibility(View.INVISIBLE);
                holder.options_F.setVisibility(View.INVISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 5:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.VISIBLE);
                holder.options_D.setVisibility(View.VISIBLE);
                holder.options_E.setVisibility(View.VISIBLE);
                holder.options_F.setVisibility(View.INVISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 6:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.VISIBLE);
                holder.options_D.setVisibility(View.VISIBLE);
                holder.options_E.setVisibility(View.VISIBLE);
                holder.options_F.setVisibility(View.VISIBLE);
                holder.options_G.setVisibility(View.INVISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 7:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.VISIBLE);
                holder.options_D.setVisibility(View.VISIBLE);
                holder.options_E.setVisibility(View.VISIBLE);
                holder.options_F.setVisibility(View.VISIBLE);
                holder.options_G.setVisibility(View.VISIBLE);
                holder.options_H.setVisibility(View.INVISIBLE);
                break;
            case 8:
                holder.options_A.setVisibility(View.VISIBLE);
                holder.options_B.setVisibility(View.VISIBLE);
                holder.options_C.setVisibility(View.VISIBLE);
                holder.options_D.setVisibility(View.VISIBLE);
                holder.options_E.setVisibility(View.VISIBLE);
                holder.options_F.setVisibility(View.VISIBLE);
                holder.options_G.setVisibility(View.VISIBLE);
                holder.options_H.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClickItem(int position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            if (null == mRecyclerView && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 区别 ITEM 类型
     **/
    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 2 questions there are 4 positions: 0 is TYPE_HEADER, 3 is
        // TYPE_FOOTER, and 1 and 2 are TYPE_NORMAL. Header is tested first, so with no questions
        // and both views, 0 is the header and 1 the footer.
        return isHeaderView(position) ? TYPE_HEADER :
                isFooterView(position) ? TYPE_FOOTER : TYPE_NORMAL;
    }

    /**
     * Null until addHeaderView; being non-null is what marks that a header exists, and it can be
     * set only once.
     */
    private View VIEW_HEADER;

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    /**
     * 是否有底部控件
     */
    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 是否是头部控件
     */
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }


    /**
     * Null until addFooterView; being non-null marks that a footer exists and adds one slot at the
     * end of getItemCount.
     */
    private View VIEW_FOOTER;

    /**
     * The footer is always the last position, computed from the current count, so it moves as the
     * question list grows or shrinks.
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * Accepts one header for the adapter's lifetime; a second call throws IllegalStateException,
     * and nothing here removes it. Layout params are set to match-parent width and wrap-content
     * height before storing. The span rule is then refreshed and position 0 reported as inserted,
     * which shifts every question down by one.
     */
    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //设置布局参数
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);

            VIEW_HEADER = headerView;
            ifGridLayoutManager();
            notifyItemInserted(0);
        }
    }

    /**
     * Same rules as addHeaderView. The footer field is set before notifyItemInserted, so
     * getItemCount already includes it and the reported index is the last one: 3 questions and no
     * header give index 3.
     */
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //设置布局参数
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);

            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            notifyItemInserted(getItemCount() - 1);
        }
    }

    //如果是GridLayoutManager就需要处理
    private void ifGridLayoutManager() {
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderView(position) || isFooterView(position)) ?
                            ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Caches the item layout's views by id at construction, so binding does no lookups. Header and
     * footer holders are built with the same constructor, but their fields are never read.
     */
    public static class QuestionListHolder extends RecyclerView.ViewHolder {
        private TextView question_position;
        private TextView question_type;
        private TextView question_index;
        private TextView answer_right;
        private NoTouchWebView question_title;
        private TextView all_accuracy;
        private LinearLayout layout_options_info;
        private CircleProgressTxtBar options_A;
        private CircleProgressTxtBar options_B;
        private CircleProgressTxtBar options_C;
        private CircleProgressTxtBar options_D;
        private CircleProgressTxtBar options_E;
        private CircleProgressTxtBar options_F;
        private CircleProgressTxtBar options_G;
        private CircleProgressTxtBar options_H;


        public QuestionListHolder(View itemView) {
            super(itemView);
            question_position = (TextView) itemView.findViewById(R.id.question_position);
            question_type = (TextView) itemView.findViewById(R.id.question_type);
            question_index = (TextView) itemView.findViewById(R.id.question_index);
            answer_right = (TextView) itemView.findViewById(R.id.answer_right);
            question_title = (NoTouchWebView) itemView.findViewById(R.id.question_title);
            all_accuracy = (TextView) itemView.findViewById(R.id.all_accuracy);
            layout_options_info = (LinearLayout) itemView.findViewById(R.id.layout_options_info);
            options_A = (CircleProgressTxtBar) itemView.findViewById(R.id.options_A);
            options_B = (CircleProgressTxtBar) itemView.findViewById(R.id.options_B);
            options_C = (CircleProgressTxtBar) itemView.findViewById(R.id.options_C);
            options_D = (CircleProgressTxtBar) itemView.findViewById(R.id.options_D);
            options_E = (CircleProgressTxtBar) itemView.findViewById(R.id.options_E);
            options_F = (CircleProgressTxtBar) itemView.findViewById(R.id.options_F);
            options_G = (CircleProgressTxtBar) itemView.findViewById(R.id.options_G);
            options_H = (CircleProgressTxtBar) itemView.findViewById(R.id.options_H);
        }
    }
}
