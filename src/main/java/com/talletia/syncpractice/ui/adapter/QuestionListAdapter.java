/*
 * Adapts a list of QuestionEntity objects to rows holding a type label, a WebView title and an
 * options container, reusing rows through a ViewHolder kept in each view's tag.
 */
package com.talletia.syncpractice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The null checks in getCount and getItem treat a null list the same as an empty one.
     */
    private List<QuestionEntity> questionList = new ArrayList<QuestionEntity>();

    public QuestionListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return questionList == null ? 0 : questionList.size();
    }

    @Override
    public QuestionEntity getItem(int position) {
        // Any position outside 0 to count minus one, or an empty list, yields null instead of an
        // IndexOutOfBoundsException; with three questions, position 3 or -1 returns null.
        if (questionList != null && questionList.size() > 0 && position >= 0 && position < getCount()) {
            return questionList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The three child views are looked up once when the row is inflated and cached in the
        // holder, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.practice_question_option_list_item, null);
            holder.test_type = (TextView) convertView.findViewById(R.id.test_type);
            holder.test_title = (WebView) convertView.findViewById(R.id.test_title);
            holder.layout_options = (LinearLayout) convertView.findViewById(R.id.layout_options);
            convertView.setTag(holder);
        } else {
            // Only rows inflated above carry a ViewHolder tag, so a recycled row must come from
            // this adapter.
            holder = (ViewHolder) convertView.getTag();
        }
        QuestionEntity question = getItem(position);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView test_type;
        WebView test_title;
        LinearLayout layout_options;
    }

    private int findQuestionLevelImage() {
        int difficulty = 2;
        int resId = R.drawable.img_difficulty1;
        switch (difficulty) {
            case 1:
                resId = R.drawable.img_difficulty1;
                break;
            case 2:
                resId = R.drawable.img_difficulty2;
                break;
            case 3:
                resId = R.drawable.img_difficulty3;
                break;
            case 4:
                resId = R.drawable.img_difficulty4;
                break;
            case 5:
                resId = R.drawable.img_difficulty5;
                break;
            default:
                break;
        }
        return resId;
    }
}
