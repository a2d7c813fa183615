package com.talletia.homework.ui.view.buttomImages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The strip of pictures under a pen page: while a finger is on it, the pager around it does not
 * take the swipe.
 */
public class MutualRecyclerView extends RecyclerView {

    public MutualRecyclerView(Context context) {
        super(context);
    }

    public MutualRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
                && ev.getAction() != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}
