/*
 * Hosts two swipeable pages, a live course list and a playback list, with two tab buttons and two
 * matching underline views kept in step with the pager. onCreate must run initView, then
 * bindEvents, then initValues: views are looked up first, listeners are attached to them next, and
 * only then are the fragments and adapter installed and page 0 selected. Tab taps call
 * initTabButton and move the pager, while swipes reach initTabButton through the page-change
 * listener, so both paths leave one underline visible and one tab button disabled. A separate
 * button opens the create-live screen, and the back icon finishes the activity.
 */
package com.talletia.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talletia.live.R;
import com.talletia.live.base.BaseActivity;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.live.ui.fragment.LiveListFragment;
import com.talletia.live.ui.fragment.PlaybackFragment;
import com.talletia.live.utils.Constants;
import com.talletia.homework.ui.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表:直播课程,直播回放
 */
public class LiveListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIv_back;
    /**
     * Underline views under the two tabs; index 0 belongs to the course tab and index 1 to the
     * playback tab.
     */
    private View mV_live_courese;
    private View mV_live_playback;
    private Button mBtn_live_course;
    private Button mBtn_live_playback;
    private Button mBtn_create_live;
    private ScrollViewPager mViewPager;
    private FragmentAdapter mFAdapter;

    /**
     * These three are parallel lists: the same index names a tab button, its page fragment and its
     * underline, so initTabButton(i) and setCurrentItem(i) must use the same order.
     */
    private List<Button> mTabArray;
    private ArrayList<Fragment> mFrgArray;
    private List<View> mList_vs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);

        initView();
        bindEvents();
        initValues();
    }

    private void initView() {

        mIv_back = (ImageView) findViewById(R.id.iv_back);

        mV_live_courese = findViewById(R.id.v_tab_live_course);
        mV_live_playback = findViewById(R.id.v_tab_live_playback);

        mList_vs = new ArrayList<>();
        mList_vs.add(mV_live_courese);
        mList_vs.add(mV_live_playback);

        mBtn_live_course = (Button) findViewById(R.id.btn_live_course);
        mBtn_live_playback = (Button) findViewById(R.id.btn_live_playback);
        mBtn_create_live = (Button) findViewById(R.id.btn_create_live);

        mTabArray = new ArrayList<>();
        mTabArray.add(mBtn_live_course);
        mTabArray.add(mBtn_live_playback);

        mViewPager = (ScrollViewPager) findViewById(R.id.svp_fragment_container);
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is shown, so
        // swiping back and forth does not rebuild a page.
        mViewPager.setOffscreenPageLimit(2);//设置预加载数目
        mViewPager.setCanScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs when the page changes, whether by swipe or by setCurrentItem, so the tab
                // styling follows the page that ends up current.
                initTabButton(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void bindEvents() {
        mIv_back.setOnClickListener(this);
        mBtn_live_course.setOnClickListener(this);
        mBtn_live_playback.setOnClickListener(this);
        mBtn_create_live.setOnClickListener(this);
    }

    private void initValues() {
        String user_type = Constants.getUserType();//是否是老师

        if ("01".equals(user_type) || "11".equals(user_type)) {//老师才能创建直播
            mBtn_create_live.setVisibility(View.VISIBLE);
        } else {
            // Any other value, including null, hides the button with INVISIBLE rather than GONE,
            // so it still takes up its space in the layout.
            mBtn_create_live.setVisibility(View.INVISIBLE);
        }

        LiveListFragment liveListFragment = new LiveListFragment();
        PlaybackFragment playbackFragment = new PlaybackFragment();
        mFrgArray = new ArrayList<>();
        mFrgArray.add(liveListFragment);
        mFrgArray.add(playbackFragment);

        // The fragments are handed to the adapter in tab order, course list first and playback
        // second.
        mFAdapter = new FragmentAdapter(getSupportFragmentManager(), mFrgArray);
        mViewPager.setAdapter(mFAdapter);

        mViewPager.setCurrentItem(0);//定位到第一项---直播课程列表
        // Called directly because onPageSelected only fires when the page changes, and a freshly
        // set-up pager is normally already on page 0.
        initTabButton(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_live_course) {
            // Tab taps restyle first and then move the pager; onPageSelected then calls
            // initTabButton again with the same index, which only repeats the same visibility and
            // enabled settings.
            initTabButton(0);
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.btn_live_playback) {
            initTabButton(1);
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.btn_create_live) {
            goToCreateLive();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }


    /*** 创建直播 ***/
    private void goToCreateLive() {
        // Starts CreateLiveActivity on top of this one without finishing it, so pressing back
        // there returns to this list.
        Intent intent = new Intent(LiveListActivity.this, CreateLiveActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化 tab button
     *
     * @param position
     */
    public void initTabButton(int position) {
        // Covers a call made before initView has built the lists. The method is public, so any
        // index can arrive; a negative or out-of-range position leaves every tab unchanged.
        if (mList_vs == null || mTabArray == null) {
            return;
        }
        if (position >= mList_vs.size() || position < 0) {
            return;
        }
        if (position >= mTabArray.size()) {
            return;
        }

        // Every underline is hidden before the chosen one is shown, so no earlier selection stays
        // visible.
        for (int i = 0; i < mList_vs.size(); i++) {
            mList_vs.get(i).setVisibility(View.INVISIBLE);
        }
        mList_vs.get(position).setVisibility(View.VISIBLE);//底部游标

        for (int i = 0; i < mTabArray.size(); i++) {
            mTabArray.get(i).setEnabled(true);
        }
        // The other buttons are re-enabled first, then the current one is disabled, so a tap on
        // the tab already shown is ignored.
        mTabArray.get(position).setEnabled(false);//设置当前选中style标识
    }

}
