/*
 * ViewPager with only the XML constructor and a listener interface that re-declares ViewPager's
 * page-change callback under this class.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 不预加载两侧页面的 ViewPager。
 */
public class NoCacheViewPager extends ViewPager {

    /** 页面切换的回调 */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
