/*
 * A WebView whose onTouchEvent always returns false, so it consumes no touch and the events go
 * back to its parent views, such as a list row.
 */
package com.talletia.wqbook.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 不处理触摸事件的 WebView：触摸交给外层（如列表项）处理
 */
public class NoTouchWebView extends WebView {

    public NoTouchWebView(Context context) {
        super(context);
    }

    public NoTouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
