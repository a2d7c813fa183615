/*
 * An ImageView that consumes every touch event and reports a click on each ACTION_UP it receives,
 * instead of using the platform's own click handling.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ListItemImageView extends ImageView {

    public ListItemImageView(Context context) {
        super(context);
    }

    public ListItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View.OnClickListener onClickListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because super.onTouchEvent is skipped, there is no press state or bounds check: lifting
        // the finger outside the view still fires the listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onClickListener != null)
                this.onClickListener.onClick(this);
        }

        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.onClickListener = l;
        super.setOnClickListener(l);
    }
}
