/*
 * Builds a table of question types and how many questions each type holds, with a header row and a
 * content row. initView stores the entries and clears both rows. initHeader then adds one label
 * per named type code and keeps that code's summed count as the label's tag. initContent adds one
 * cell per label at the same index, sized to match the label and showing its tag. The content row
 * is built from the header row, so initHeader must finish before initContent runs, which the call
 * order ensures.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.assignwork.util.DisplayUtil;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.QueryQuestsByTypeNumsEntity;

import java.util.List;

public class WeekTestQuestionTableView extends LinearLayout {
    /**
     * Minimum header cell width and height in dp, converted to pixels by DisplayUtil.dip2px before
     * use.
     */
    public static final int TATLE_ITEM_WIDTH = 100;
    public static final int TATLE_ITEM_HEIGHT = 50;
    /**
     * Entries last passed to initView; getTypeCount reads it while the header is built, so it must
     * be non-null by then.
     */
    private List<QueryQuestsByTypeNumsEntity.EduQuestListBean> listEntity;
    private LayoutInflater mInflater;
    private LinearLayout mHeaderLayout;
    private LinearLayout mContentLayout;

    public WeekTestQuestionTableView(Context context) {
        this(context, null);
    }

    public WeekTestQuestionTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderLayout = new LinearLayout(context);
        mContentLayout = new LinearLayout(context);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentLayout.setBackgroundResource(R.color.week_test_question_table_bg);
    }

    /**
     * Can be called again with new data, because both rows are emptied first so cells from an
     * earlier call never pile up.
     */
    public void initView(List<QueryQuestsByTypeNumsEntity.EduQuestListBean> listEntity) {
        this.listEntity = listEntity;
        mHeaderLayout.removeAllViews();
        mContentLayout.removeAllViews();
        initHeader();
    }

    private void initHeader() {
        // Type codes 0..9; codes without a name are skipped
        for (int i = 0; i < 10; ++i) {
            String titleStr = getTypeName("" + i);
            if (!TextUtils.isEmpty(titleStr)) {
                TextView textView = new TextView(getContext());
                textView.setText(titleStr);
                textView.setMinimumWidth(DisplayUtil.dip2px(getContext(), TATLE_ITEM_WIDTH));
                textView.setMinimumHeight(DisplayUtil.dip2px(getContext(), TATLE_ITEM_HEIGHT));
                textView.setTextColor(Color.parseColor("#909090"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setGravity(Gravity.CENTER);
                // The count is stored as an Integer tag so initContent can read it back by header
                // index; for example, entries of type 1 with 3 and 2 questions give the
                // single-choice header a tag of 5.
                textView.setTag(getTypeCount(i));
                mHeaderLayout.addView(textView);
            }

        }
        initContent();
    }

    private void initContent() {

        for (int i = 0; i < mHeaderLayout.getChildCount(); ++i) {
            TextView titleTv = (TextView) mHeaderLayout.getChildAt(i);
            // The header has not been laid out yet, so measuring with an unspecified spec (0)
            // gives the label's natural size, at least the dp minimums, for the content cell to
            // copy.
            titleTv.measure(0, 0);
            TextView textView = new TextView(getContext());
            textView.setWidth(titleTv.getMeasuredWidth());
            textView.setHeight(titleTv.getMeasuredHeight());
            // The first header, for code 0 when its name is present, gets a fixed label instead of
            // a count; every later cell shows the count tagged on its header.
            if (i == 0) {
                textView.setText(R.string.hw_iteacher_question_nums);
            } else {
                textView.setText("" + (Integer) (titleTv.getTag()));
            }


            if (i == 0) {
                textView.setTextColor(Color.parseColor("#EDB818"));
            } else {
                textView.setTextColor(Color.parseColor("#EDB818"));
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setGravity(Gravity.CENTER);
            mContentLayout.addView(textView);

        }


    }


    /**
     * Maps a type code string to its display name; codes 6 and 9, and anything outside 0..8, give
     * an empty string, which initHeader treats as no column.
     */
    private String getTypeName(String typeString) {
        String typeExplian = typeString.equalsIgnoreCase("0") ? getResources().getString(R.string.question_type) :
                typeString.equalsIgnoreCase("1") ? getResources().getString(R.string.single_choices) :
                        typeString.equalsIgnoreCase("2") ? getResources().getString(R.string.multiple_choices) :
                                typeString.equalsIgnoreCase("3") ? getResources().getString(R.string.true_false) :
                                        typeString.equalsIgnoreCase("4") ? getResources().getString(R.string.completion) :
                                                typeString.equalsIgnoreCase("5") ? getResources().getString(R.string.question) :
                                                        typeString.equalsIgnoreCase("7") ? getResources().getString(R.string.cloze) :
                                                                typeString.equalsIgnoreCase("8") ? getResources().getString(R.string.reading_comprehension) : "";
        return typeExplian;
    }

    /**
     * Sums getQuestNum over every entry whose getType equals the code, so repeated types add up
     * and a code with no entries gives 0.
     */
    private int getTypeCount(int i) {

        int count = 0;
        for (int j = 0; j < listEntity.size(); j++) {
            if (listEntity.get(j).getType() == i) {
                count = count + listEntity.get(j).getQuestNum();
            }
        }
        return count;
    }
}
