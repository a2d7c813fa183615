/*
 * Vertical picker made of a column of TextViews padded with offset empty rows at each end and
 * sized to show 2 * offset + 1 rows, so the middle row is the selection. When a finger lifts,
 * scrollChecker polls the scroll position every 50 ms until it stops moving, snaps to the nearest
 * row and selects it. setOffset has to come before setItems, which uses offset to pad and size the
 * view.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：上下各留 offset 个空行，停下时对齐到最近的一项并回调。
 * 回调的下标含上方的 offset 个空行，即数据的第 i 项为 i + offset。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;

    private final List<String> items = new ArrayList<>();

    private int offset = 1;

    private int itemHeight;

    private int selectedIndex = 1;

    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollChecker = new Runnable() {
        // Kept across polls to tell whether scrolling has settled, and reset to -1 after each
        // settle so the next fling starts fresh.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (itemHeight == 0) {
                return;
            }
            // The row at the top of the window is the scroll index, so the middle row is index +
            // offset: with rows 48 px high, scrollY 130 rounds to 3, snaps to 144 and selects 3 +
            // offset.
            int index = Math.round(y / (float) itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index + offset);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (String item : items) {
            container.addView(createItem(item));
        }
        TextView first = (TextView) container.getChildAt(0);
        // Measuring with unspecified specs gives the row height before any layout pass; every row
        // is built the same way, so the first one stands for all.
        first.measure(0, 0);
        itemHeight = first.getMeasuredHeight();
        ViewGroup.LayoutParams lp = getLayoutParams();
        int height = itemHeight * (offset * 2 + 1);
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            setLayoutParams(lp);
        }
        // Selecting here also fires the listener, so a listener set before setItems hears about
        // the first real item.
        select(offset);
    }

    /** 选中数据的第 position 项 (不含空行) */
    public void setSeletion(final int position) {
        select(position + offset);
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after layout; scrolling by position rows puts that
                // item in the middle.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Removing first keeps only one checker pending however many times the finger lifts.
            removeCallbacks(scrollChecker);
            postDelayed(scrollChecker, 50);
        }
        return super.onTouchEvent(ev);
    }

    private TextView createItem(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void select(int index) {
        // Indices inside the blank padding are ignored, leaving the old selection in place.
        if (index < offset || index >= items.size() - offset) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#26B471") : Color.GRAY);
        }
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
