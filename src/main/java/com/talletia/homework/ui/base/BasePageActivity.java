/*
 * Base screen that pages through fragments in a ViewPager, with a drawer, a paint view and back,
 * commit and next buttons taken from do_work_layout. initView binds these views and registers the
 * activity as the pager's page listener. Every touch-down on the pager first calls
 * onSaveCurrentPageFragment, which is an empty hook for subclasses. mAdapter is never assigned
 * here, so a subclass must set it before paging starts, because the scroll callbacks call
 * mAdapter.getCount().
 */
package com.talletia.homework.ui.base;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talletia.homework.R;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BasePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected LoadFrameLayout loadFrameLayout;

    protected ViewPager mViewPager;

    protected PageFragmentAdapter mAdapter;

    protected PaintView mPaintView;

    protected DrawerLayout mDrawerLayout;

    protected ImageButton btn_back;//返回

    protected Button btn_commit;//提交

    protected Button btn_next_continue;//下一页

    protected ImageView btn_slide_inside;//展开侧栏

    protected List<PageFragmentInterface> dataList = new ArrayList<>();

    /**
     * Set when a drag starts while the last page is current. It is cleared by any other scroll
     * state, or when onPageScrolled reports the last page itself.
     */
    protected boolean lastPageChange = false;

    protected boolean dialogShowing = false;

    @Override
    public int getLayoutId() {
        return R.layout.do_work_layout;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (ViewPager) findViewById(R.id.base_viewpager);
        mViewPager.addOnPageChangeListener(this);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_next_continue = (Button) findViewById(R.id.btn_next_continue);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        // do_work_layout is shared with the student's DoWorkActivity: its title bar views and
        // bottom buttons are not shown here (subclasses with a layout of their own have none).
        for (int studentView : new int[]{R.id.btn_back_stu_head, R.id.tv_testName_stu_head, R.id.tv_timeCount_stu_head,
                R.id.tv_page, R.id.btn_continue_stu_head, R.id.btn_commit_stu_head, R.id.btn_previous,
                R.id.btn_answer_sheet, R.id.btn_next}) {
            View v = findViewById(studentView);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        btn_slide_inside = (ImageView) findViewById(R.id.btn_slide_inside);
        mPaintView = (PaintView) findViewById(R.id.pentview);

        // Reacts only to ACTION_DOWN so the hook runs once per gesture, and returns false so the
        // pager still receives the event and can swipe.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onSaveCurrentPageFragment();
                }
                return false;
            }
        });
    }

    @Override
    public void initValues() {
        super.initValues();
    }

    @Override
    public void bindEvents() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opening the activity again jumps to the requested page; without the extra it goes to the
        // first page.
        int curPageIndex = intent.getIntExtra("pageIndex", 0);
        mViewPager.setCurrentItem(curPageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With an empty adapter lastIdx is -1, which no position matches, so the flag is left as
        // it is.
        int lastIdx = mAdapter.getCount() - 1;
        if (lastPageChange && position == lastIdx) {
            lastPageChange = false;
        }
    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();
        // State 1 is SCROLL_STATE_DRAGGING. For example, with 5 pages, starting a drag on page 4
        // sets the flag, while settling or idle on any page clears it.
        if (curItem == lastIdx && state == 1) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }


    /**
     * Empty hook run on each touch-down on the pager, before the swipe, for subclasses to store
     * the current page.
     */
    public void onSaveCurrentPageFragment() {

    }


}
