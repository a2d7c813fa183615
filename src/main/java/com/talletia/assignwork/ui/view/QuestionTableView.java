/*
 * Builds a two-row grid inside a vertical LinearLayout. The constructor adds an empty header row
 * and an empty content row, and initView fills both with one centred TextView per column made by
 * newCell. Columns line up because the header cell and content cell at the same position get the
 * same minimum size of 100 by 50 dp, converted with DisplayUtil.dip2px. This holds only while no
 * text is wider than that minimum.
 */
package com.talletia.assignwork.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.assignwork.util.DisplayUtil;

import java.util.List;

/**
 * 两行表格：上行表头（题型），下行对应的内容（题数），按列对齐。
 */
public class QuestionTableView extends LinearLayout {
    /**
     * Minimum cell size in dp; each cell converts it to pixels, so the size scales with screen
     * density.
     */
    private static final int ITEM_WIDTH = 100;
    private static final int ITEM_HEIGHT = 50;
    private LinearLayout mHeaderLayout;
    private LinearLayout mContentLayout;

    public QuestionTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderLayout = new LinearLayout(context);
        mContentLayout = new LinearLayout(context);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 每次调用都重建两行；两个列表按位置一一对应
     */
    public void initView(List<String> headers, List<String> contents) {
        // Clearing first stops a repeated call from appending a second set of columns.
        mHeaderLayout.removeAllViews();
        mContentLayout.removeAllViews();
        // The column count comes from headers alone. Extra contents are ignored, and a missing
        // content becomes an empty cell; for example, 3 headers with 2 contents give a blank third
        // content cell.
        for (int i = 0; i < headers.size(); i++) {
            mHeaderLayout.addView(newCell(headers.get(i), "#909090"));
            mContentLayout.addView(newCell(i < contents.size() ? contents.get(i) : "", "#EDB818"));
        }
    }

    /**
     * Both rows use this method, so their cells share size, 18sp text and centring, and differ
     * only in colour. Color.parseColor throws IllegalArgumentException on a malformed colour
     * string.
     */
    private TextView newCell(String text, String color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setMinWidth(DisplayUtil.dip2px(getContext(), ITEM_WIDTH));
        textView.setMinHeight(DisplayUtil.dip2px(getContext(), ITEM_HEIGHT));
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
