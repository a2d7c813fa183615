/*
 * A TextView whose setContent call replaces its text and its left compound drawable in one step.
 */
package com.talletia.assignwork.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图标在左、文字在右的按钮（收藏、纠错）。
 */
public class ImageTextView extends TextView {

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * drawableId is a drawable resource id, and 0 leaves the left side empty; the top, right and
     * bottom drawables are always cleared.
     */
    public void setContent(String text, int drawableId) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }
}
