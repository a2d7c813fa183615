/*
 * Moves a ViewPager to page 0, 1 or 2 when one of three tab buttons, matched by view id, is
 * clicked; a click on any other view does nothing.
 */
package com.talletia.homework.listener;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.talletia.homework.R;

public class TabListener implements View.OnClickListener {
    private ViewPager viewPager = null;

    public TabListener(ViewPager v) {
        viewPager = v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_work_pending) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.btn_work_commited) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.btn_work_all) {
            viewPager.setCurrentItem(2);
        }
    }
}
