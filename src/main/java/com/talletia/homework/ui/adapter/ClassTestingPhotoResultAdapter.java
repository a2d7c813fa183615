/*
 * Adapter that fills a RecyclerView with per-question results of a class test. Each row shows the
 * question number, a type label, the correct answer, the overall accuracy, and one ring per
 * option; each ring fills with the number of students who picked that option, out of the class
 * size. setDataList must run before the list lays out, because it supplies the Context used for
 * inflating and for resources, and the TaskStudentEntity that sets every ring's maximum.
 * onBindViewHolder dispatches on the question type string to handleRightAnswer and
 * handleOptionsInfo. These send choice questions to showOptionsItem and true/false questions to
 * showTrueOrFalse.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.ui.view.CircleProgressTxtBar;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.List;

/**
 * Only one view type exists, so every row is a QuestionListHolder. Holders are recycled between
 * questions, which is why each bind path sets visibility, colors and progress again instead of
 * relying on the layout defaults.
 */
public class ClassTestingPhotoResultAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned only in setDataList. onCreateViewHolder inflates with it, so it must be set before
     * the RecyclerView first asks for a holder.
     */
    private Context mContext;
    private ItemClickListener itemClickListener;
    /**
     * One row per element. While it is null, getItemCount reports 0 and onBindViewHolder returns
     * early.
     */
    private List<TaskAnswerListEntity> mQuestionList;
    /**
     * Supplies getPepleCount, which is used as the maximum of every ring in both option paths.
     */
    private TaskStudentEntity mTaskStudentEntity;
    /**
     * Replaces all three references and then rebinds the whole list through notifyDataSetChanged.
     * taskAnswerListEntity must be non-null, because its sub-answer list is read at once.
     */
    public void setDataList(Context context, TaskAnswerListEntity taskAnswerListEntity, TaskStudentEntity taskStudentEntity) {
        mContext = context;
        mQuestionList = taskAnswerListEntity.getSubTaskAnswerList();
        mTaskStudentEntity = taskStudentEntity;
        notifyDataSetChanged();
    }

    /**
     * Leaves the adapter empty, with zero rows, until setDataList is called.
     */
    public ClassTestingPhotoResultAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_testing_tea_item_photo_result, parent, false);
        RecyclerView.ViewHolder holder = new QuestionListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Covers a bind that arrives before any data has been set.
        if (holder == null || mQuestionList == null) {
            return;
        }
        if (holder instanceof QuestionListHolder) {
            QuestionListHolder the_holder = (QuestionListHolder) holder;
            // The adapter position indexes the sub-answer list directly, so row order follows the
            // list order; a null element leaves the recycled row showing its previous content.
            TaskAnswerListEntity question = mQuestionList.get(position);
            if (question != null) {
                // Numbering is 1-based: position 0 formats R.string.question_num with the string
                // "1", and position 4 with "5".
                the_holder.question_index.setText(mContext.getString(R.string.question_num, "" + (position + 1)));
                String type = question.getType();
                the_holder.question_type.setText(QuestionUtils.getQuestionType(question.getType()));
                handleRightAnswer(question, the_holder);

                // The accuracy string is shown exactly as the entity returns it, with no
                // formatting here.
                the_holder.all_accuracy.setText(question.getAccuracy());
                handleOptionsInfo(question, the_holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionList != null ? mQuestionList.size() : 0;
    }



    /**
     * The view is made visible first because a recycled holder may still be INVISIBLE from an
     * earlier question of an unrecognised type.
     */
    private void handleRightAnswer(TaskAnswerListEntity question, QuestionListHolder holder) {
        String answerId = question.getQuestlibAnswer();
        String type = question.getType();
        holder.answer_right.setVisibility(View.VISIBLE);
        // Both choice types hand the option list and the answer id string to QuestionUtils, which
        // writes the answer text into answer_right using the "#909090" color argument.
        if ("1".equals(type)) {
            QuestionUtils.showSingleChoiceRightAnswer(mContext, holder.answer_right, question.getLibItemList(), answerId, "#909090");
        } else if("2".equals(type)) {
            QuestionUtils.showMultipleChoiceRightAnswer(mContext, holder.answer_right, question.getLibItemList(), answerId, "#909090");
        } else if("3".equals(type)) {
            String rightAnswer = question.getQuestlibAnswer();
            // For true/false, only the exact string "1" shows the check mark. Any other value,
            // including null or empty, shows the cross.
            if ("1".equals(rightAnswer)) {
                holder.answer_right.setText(Html.fromHtml("&radic;"));
            } else {
                holder.answer_right.setText(Html.fromHtml("&times;"));
            }
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so rows of unknown type keep the
            // same layout.
            holder.answer_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows the same reset-then-branch order as handleRightAnswer, so a hidden options area from
     * a previous row is shown again for known types.
     */
    private void handleOptionsInfo(TaskAnswerListEntity question, QuestionListHolder holder) {
        String type = question.getType();
        holder.layout_options_info.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            showSingleChoiceView(question, holder);
        } else if("2".equals(type)) {
            showMultipleChoiceView(question, holder);
        } else if("3".equals(type)) {
            //题类型，1:单选，2:多选，3:判断
            showTrueOrFalse(question, holder);
        } else {
            holder.layout_options_info.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Single and multiple choice share one ring layout; they differ only in how handleRightAnswer
     * renders the correct answer.
     */
    private void showSingleChoiceView(TaskAnswerListEntity question, QuestionListHolder holder) {
        showOptionsItem(question, holder);
    }

    private void showMultipleChoiceView(TaskAnswerListEntity question, QuestionListHolder holder) {
        showOptionsItem(question, holder);
    }

    /**
     * Shows two rings: A stands for the check mark and B for the cross. C to H are hidden, but
     * their text, color and progress are left as the previous bind set them.
     */
    private void showTrueOrFalse(TaskAnswerListEntity question, QuestionListHolder holder) {
        String rightAnswerId = question.getQuestlibAnswer();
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

        // The ring for the correct verdict gets iwork_color and the other gets rfc484f. With
        // answer "1", A is iwork_color and B is rfc484f; with "0", null or anything else, the
        // colors swap.
        if ("1".equals(rightAnswerId)) {
            holder.options_A.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            holder.options_B.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
        } else {
            holder.options_A.setArcColor(mContext.getResources().getColor(R.color.rfc484f));
            holder.options_B.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
        }
        // Both rings share the class size as maximum. With a class of 40, countRight 30 and
        // countError 10, ring A shows 30 of 40 and ring B shows 10 of 40.
        holder.options_A.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_B.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_A.setProgress(question.getCountRight());
        holder.options_B.setProgress(question.getCountError());
    }

    /**
     * Every ring is first set to its letter and to rfc484f, and only then are the correct ones
     * recolored. Without this reset, a recycled holder would keep the correct-option colors of
     * whichever question it showed before.
     */
    private void showOptionsItem(TaskAnswerListEntity question, QuestionListHolder holder) {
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
        // A correct option is one whose id occurs as a whole id inside the answer string. For multiple choice,
        // that string can name several ids at once, so several rings may be marked.
        for (QuestionOptionEntity qe : answwes) {
            // getLibItemList must be non-null for this loop. Every option that passes the check
            // must also have a non-null letter, since getLetter is compared against each ring
            // letter.
            String itemId = qe.getQuestionitemId();
            // 设置正确选项的圆环颜色
            if (TextUtils.isEmpty(rightAnswerId) || !StringUtils.containsId(rightAnswerId, itemId)) {
                // 选项Id不存在则不替换
                continue;
            }
            // These checks are independent ifs, not else-ifs; a letter matches at most one of
            // them, and a letter outside A to H colors nothing.
            if (qe.getLetter().equals("A")) {
                holder.options_A.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("B")) {
                holder.options_B.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("C")) {
                holder.options_C.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("D")) {
                holder.options_D.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("E")) {
                holder.options_E.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("F")) {
                holder.options_F.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("G")) {
                holder.options_G.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
            if (qe.getLetter().equals("H")) {
                holder.options_H.setArcColor(mContext.getResources().getColor(R.color.iwork_color));
            }
        }

        // All eight rings get the same maximum, including those hidden below, so progress reads as
        // a share of the whole class.
        holder.options_A.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_B.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_C.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_D.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_E.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_F.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_G.setMax(mTaskStudentEntity.getPepleCount());
        holder.options_H.setMax(mTaskStudentEntity.getPepleCount());

        // Each ring's progress comes from the count field of its own letter, not from the option
        // list. Ring C always shows getCountC, whatever order the options arrive in.
        holder.options_A.setProgress(question.getCountA());
        holder.options_B.setProgress(question.getCountB());
        holder.options_C.setProgress(question.getCountC());
        holder.options_D.setProgress(question.getCountD());
        holder.options_E.setProgress(question.getCountE());
        holder.options_F.setProgress(question.getCountF());
        holder.options_G.setProgress(question.getCountG());
        holder.options_H.setProgress(question.getCountH());

        // Visibility depends only on how many options there are and reveals rings from A onward.
        // With 4 options, A to D are visible and E to H are invisible.
        int optionsCount = question.getLibItemList().size();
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
            // With more than eight options, no visibility is changed, so each ring keeps whatever
            // visibility the holder's previous bind left.
            default:
                break;
        }
    }



    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up every row view once, when the row is inflated, so binding only sets values on
     * cached references.
     */
    public static class QuestionListHolder extends RecyclerView.ViewHolder {
        private TextView question_type;
        private TextView question_index;
        private TextView answer_right;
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


        /**
         * Each cast expects the view under that id in class_testing_tea_item_photo_result to have
         * the declared type; a mismatch throws ClassCastException when the holder is created.
         */
        public QuestionListHolder(View itemView) {
            super(itemView);
            question_type = (TextView) itemView.findViewById(R.id.question_type);
            question_index = (TextView) itemView.findViewById(R.id.question_index);
            answer_right = (TextView) itemView.findViewById(R.id.answer_right);
            all_accuracy = (TextView) itemView.findViewById(R.id.all_accuracy);
            layout_options_info = (LinearLayout)itemView.findViewById(R.id.layout_options_info);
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


    /**
     * Callback carrying a row position. In this adapter it is only stored through
     * setItemClickListener.
     */
    public interface ItemClickListener {
        void onClickItem(int position);
    }
}
