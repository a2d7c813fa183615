/*
 * Plain GridView with only the XML constructor, serving as the refreshable view of
 * BProgressPullToRefreshGridView.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * BProgressPullToRefreshGridView 里的表格。
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
