/*
 * Turns clicks on the pending, committed and all buttons into ViewPager pages 0, 1 and 2. Clicks
 * from any other view leave the page as it is.
 */
package com.talletia.assignwork.listener;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.talletia.homework.R;

public class TabListener implements View.OnClickListener {
	private ViewPager viewPager = null;

	public TabListener(ViewPager v) {
		viewPager = v;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_work_pending) {
			viewPager.setCurrentItem(0);
		} else if (view.getId() == R.id.btn_work_commited) {
			viewPager.setCurrentItem(1);
		} else if (view.getId() == R.id.btn_work_all) {
			viewPager.setCurrentItem(2);
		}
	}

}
