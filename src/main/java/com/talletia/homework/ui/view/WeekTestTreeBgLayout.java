/*
 * Makes one touch gesture drive two scrolling views at once. Every event is intercepted before
 * children see it, and onTouchEvent passes the same event to the background ListView and to the
 * content RecyclerView. Both must be set through their setters before the first touch arrives,
 * because onTouchEvent calls them without a null check.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

public class WeekTestTreeBgLayout extends FrameLayout{
    private ListView treeBgListView;
    private RecyclerView contentReccyclerView;
    public WeekTestTreeBgLayout(@NonNull Context context) {
        super(context);
    }

    public WeekTestTreeBgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekTestTreeBgLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeekTestTreeBgLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Take every touch so it can be forwarded to both lists
        return true;
    }


    /**
     * Returning true claims the whole gesture, so the following move and up events keep arriving
     * here and reach both lists in the same order.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            treeBgListView.dispatchTouchEvent(event);
            contentReccyclerView.dispatchTouchEvent(event);

        return true;
    }

    public void setTreeBgListView(ListView treeBgListView) {
        this.treeBgListView = treeBgListView;
    }

    public void setContentReccyclerView(RecyclerView contentReccyclerView) {
        this.contentReccyclerView = contentReccyclerView;
    }
}
