/*
 * Draws an answer-sheet grid of numbered cells, one per question, with a filled oval and white
 * text when the question is answered and a hollow oval with color999999 text when it is not. The
 * off-mode flag picks where that state comes from. In off mode it reads the Boolean list given to
 * setAnswers. Otherwise it looks up each question id in the local exercise-answer table under the
 * stored userId value.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.Remember;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.db.DBManager;

import java.util.ArrayList;

public class AnswerSheetAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> questionIds;
    private ArrayList<Boolean> answers;
    /**
     * Changing this flag does not redraw the grid, so set it before setAnswers, whose
     * notifyDataSetChanged then redraws with the new mode.
     */
    private boolean isOffMode = false;
    private String offTestId;

    public AnswerSheetAdapter(Context context) {
        mContext = context;
    }

    public AnswerSheetAdapter(Context context, ArrayList<String> questionIds) {
        mContext = context;
        this.questionIds = questionIds;
    }

    public ArrayList<Boolean> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<Boolean> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    public String getOffTestId() {
        return offTestId;
    }

    public void setOffTestId(String offTestId) {
        this.offTestId = offTestId;
    }

    public boolean isOffMode() {
        return isOffMode;
    }

    public void setOffMode(boolean isOffMode) {
        this.isOffMode = isOffMode;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Counts only the list the current mode reads, so the other list may stay null; off mode
        // with three flags gives three cells whatever questionIds holds.
        if (isOffMode) {
            count = answers == null ? 0 : answers.size();
        } else {
            count = questionIds == null ? 0 : questionIds.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns a Boolean flag in off mode and a question id String otherwise.
        return isOffMode ? answers.get(position) : questionIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.practice_answer_sheet_item, null);
            holder.question_num = (TextView) convertView.findViewById(R.id.question_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean answered = false;
        if (!isOffMode) {
            String questionId = questionIds.get(position);
            // An empty id leaves the cell unanswered without touching the database.
            if (!TextUtils.isEmpty(questionId)) {
                String userId = Remember.getString("userId", "deafult");
                answered = DBManager.newSession().getExerciseAnswerDao().hasAnswered(userId, String.valueOf(questionId));
            }
        } else {
            answered = answers.get(position);
        }

        if (answered) {
            holder.question_num.setBackgroundResource(R.drawable.shape_oval_41cfbb);
            holder.question_num.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.question_num.setBackgroundResource(R.drawable.shape_oval_hollow_d2d2d2);
            holder.question_num.setTextColor(mContext.getResources().getColor(R.color.color999999));
        }
        holder.question_num.setText((position + 1) + "");
        return convertView;
    }

    static class ViewHolder {
        TextView question_num;
    }
}
