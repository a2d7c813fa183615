/*
 * Textbook picker that reuses the weekly-test subject spinner adapter unchanged; the constructor
 * just forwards its arguments.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;

import com.talletia.homework.ui.adapter.WeekTestChooseSubjectSpinnerAdapter;

import java.util.List;

/**
 * 教材下拉列表：与周测学科下拉同一个适配器，index 行高亮。
 */
public class ChooseTextbookSpinnerAdapter extends WeekTestChooseSubjectSpinnerAdapter {

    public ChooseTextbookSpinnerAdapter(Context context, int resource, List<String> items, int index) {
        super(context, resource, items, index);
    }
}
