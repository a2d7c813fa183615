/*
 * Binds one row per exercise in an answer-analysis list, showing the question number and type
 * name, then either the student's and correct answers as plain text or, for other types, both
 * answers in web views. setDataList stores the context and the list and refreshes the rows.
 * onCreateViewHolder inflates with that stored context. Because getItemCount is zero while the
 * list is null, no row is created before setDataList has run. On each bind, the exercise type
 * string decides which views are shown and which QuestionUtils display calls fill them.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.utils.QuestionUtils;

import java.util.List;

public class DoPhotoWorkAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 解析Fragment View
     * Context
     */
    private Context mContext;

    /**
     * 题目集合
     */
    private List<ExerciseEntity> dataList;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * 点击条目
         */
        void onClickItem(int position);
    }

    public DoPhotoWorkAnalysisAdapter() {
    }

    /**
     * 设置数据
     */
    public void setDataList(Context mContext, List<ExerciseEntity> dataList) {
        // The context is kept for inflation in onCreateViewHolder and for the string resource
        // lookups made while binding.
        this.mContext = mContext;
        this.dataList = dataList;
        // A full refresh rebinds every row, so a replacement list of any length is shown without
        // per-item notifications.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row's layout parameters resolve
        // against the RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_do_work_photo_analysis, parent, false);
        RecyclerView.ViewHolder holder = new AnalysisHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are bound only once a list is present and the holder is the analysis type this
        // adapter creates.
        if (holder != null && dataList != null) {
            if (holder instanceof AnalysisHolder) {
                final ExerciseEntity exerciseEntity = dataList.get(position);
                AnalysisHolder the_holder = (AnalysisHolder) holder;
                // Question numbers are one-based: position 0 shows "1", placed between the prefix
                // and suffix string resources.
                String quesPos = String.valueOf(position + 1);

                the_holder.tv_position.setText(mContext.getResources().getString(R.string.item_questions_index_num) + quesPos +
                        mContext.getResources().getString(R.string.item_questions_index_num_surfix));                //设置题号
                the_holder.tv_typeName.setText(QuestionUtils.getQuestionType(exerciseEntity.getType()));            //设置题目类型
                setQuestionAnswer(exerciseEntity, the_holder);                                              //设置答案
            }
        }
    }

    private void setQuestionAnswer(ExerciseEntity mExercise, AnalysisHolder holder) {
        try {
            // The starting value is always replaced by the type switch below.
            int questionType = 0;
            String exerciseType = mExercise.getType();

            // Types "1", "2" and "3" show the answers as plain text and hide the subjective
            // layout. Every other type, unknown ones included, does the reverse. Both branches set
            // all three views because a recycled row may still hold the visibility left by a
            // different type.
            if (exerciseType.equals("1") || exerciseType.equals("2") || exerciseType.equals("3")) {
                holder.ly_subjective_answer.setVisibility(View.GONE);
                holder.tv_stu_answer.setVisibility(View.VISIBLE);
                holder.tv_right_answer.setVisibility(View.VISIBLE);
            } else {
                holder.ly_subjective_answer.setVisibility(View.VISIBLE);
                holder.tv_stu_answer.setVisibility(View.GONE);
                holder.tv_right_answer.setVisibility(View.GONE);
            }

            // The two ids are matched against optionItemList by the choice and true/false display
            // calls. The other cases read the items and the student answer directly from the
            // entity.
            String answerId = mExercise.getAnswer();                                           //获取答案ID
            String studentAnswerId = mExercise.getStudentAnswer();                        //获取学生答案ID
            List<QuestionOptionEntity> optionItemList = mExercise.getItems();

            // Maps the type code to a display case, and the numbers do not match the codes: "4"
            // becomes 4 but "5" becomes 3. Code "6" and any unlisted code become -1. These render
            // no answer: the subjective layout stays visible with both answers cleared.
            switch (exerciseType) {
                // For example, type "2" gives 1, which selects the multiple-choice pair of
                // text-view calls below.
                case "1":
                    questionType = 0;
                    break;
                case "2":
                    questionType = 1;
                    break;
                case "3":
                    questionType = 2;
                    break;
                case "4":
                    questionType = 4;
                    break;
                case "5":
                    questionType = 3;
                    break;
                case "7":
                    questionType = 5;
                    break;
                case "8":
                    questionType = 6;
                    break;
                default:
                    questionType = -1;
                    break;
            }

            // Each case fills only the views its branch above made visible. Cases 0 to 2 write the
            // two text views, and cases 3 to 6 write the two web views.
            switch (questionType) {
                case 0:
                    QuestionUtils.showSingleChoiceStudentAnswer(mContext, holder.tv_stu_answer, optionItemList, studentAnswerId);
                    QuestionUtils.showSingleChoiceRightAnswer2(mContext, holder.tv_right_answer, optionItemList, answerId);
                    break;    //单选题
                case 1:
                    QuestionUtils.showMultipleChoiceStudentAnswer(mContext, holder.tv_stu_answer, optionItemList, studentAnswerId);
                    QuestionUtils.showMultipleChoiceRightAnswer2(mContext, holder.tv_right_answer, optionItemList, answerId);
                    break;   //多选题
                case 2:
                    QuestionUtils.showTfStudentAnswer(mContext, holder.tv_stu_answer, optionItemList, studentAnswerId);
                    QuestionUtils.showTfRightAnswer(mContext, holder.tv_right_answer, optionItemList, answerId);
                    break;   //判断题
                case 3:
                    QuestionUtils.showQaAnswer(holder.answer_right, mExercise.getItems(), mContext);                  //解答题 显示答案
                    QuestionUtils.showStudentAnswer(mContext, holder.answer_student, mExercise.getStudentAnswer());
                    break;
                // Cases 4, 5 and 6 come from the type codes "4", "7" and "8". All three share the
                // fill-in display of the correct items alongside the student's answer.
                case 4:
                case 5:
                case 6:
                    QuestionUtils.showFillAnswer(mContext, holder.answer_right, mExercise.getItems());                      //填空题 显示答案
                    QuestionUtils.showStudentAnswer(mContext, holder.answer_student, mExercise.getStudentAnswer());
                    break;
                default:
                    // Loading empty HTML clears any content a recycled row still shows from an
                    // earlier exercise.
                    holder.answer_right.loadData("", "text/html", "utf-8");
                    holder.answer_student.loadData("", "text/html", "utf-8");
                    break;
            }

        } catch (Exception e) {
            // Any exception during answer setup, such as a null type string reaching equals, is
            // printed and the rest of the answer setup is skipped. The number and type name set
            // before the call stay as they are.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, so RecyclerView neither creates nor binds any row.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up every view once per inflated row, so binding only changes their contents.
     */
    public static class AnalysisHolder extends RecyclerView.ViewHolder {
        //习题解析
        private TextView tv_position;
        private TextView tv_typeName;
        private TextView tv_stu_answer;
        private TextView tv_right_answer;
        private WebView answer_right;
        private WebView answer_student;
        private LinearLayout ly_subjective_answer;
        private LinearLayout lv_answer;

        public AnalysisHolder(View itemView) {
            super(itemView);

            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            tv_typeName = (TextView) itemView.findViewById(R.id.tv_typeName);
            tv_stu_answer = (TextView) itemView.findViewById(R.id.tv_stu_answer);
            tv_right_answer = (TextView) itemView.findViewById(R.id.tv_right_answer);
            answer_right = (WebView) itemView.findViewById(R.id.answer_right);
            answer_student = (WebView) itemView.findViewById(R.id.answer_student);
            ly_subjective_answer = (LinearLayout) itemView.findViewById(R.id.ly_subjective_answer);
            lv_answer = (LinearLayout) itemView.findViewById(R.id.lv_answer);
        }
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
