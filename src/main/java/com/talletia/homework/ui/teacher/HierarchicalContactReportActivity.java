/*
 * Shows a report in three swipeable pages (simple, secondary, difficulty), each a
 * HierarchicalContactReportFragment built with the knowledgeId and testId from the launching
 * intent. onCreate's order matters: initView must find the tab buttons before initViewPager puts
 * them into tabArray, initValues must read the extras before the fragments are built, and
 * bindEvents must run after initViewPager so TabListener receives an assigned pager. Tab clicks
 * and page swipes stay in sync through initTabButton, which disables the button of the current
 * page so it reads as selected.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.R;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.teacher.fragment.HierarchicalContactReportFragment;
import com.talletia.homework.ui.view.ScrollViewPager;

import java.util.ArrayList;

public class  HierarchicalContactReportActivity extends BaseActivity {

    private Toolbar toolbar;
    public ScrollViewPager viewPager = null;
    Button tab1 = null, tab2 = null, tab3 = null;
    private ArrayList<Button> tabArray = null;
    private FragmentAdapter mFragmentAdapter;
    private ArrayList<Fragment> fragmentArray;
    private int pageIndex = 0;

    private String knowledgeId = "";
    private String userTestId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hierarchical_contact_report);
        initView();
        initValues();
        initViewPager(0);
        initTabButton(0);
        bindEvents();
    }

    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.tb_lay_down_job);
        // In library mode the logo becomes a back icon and a touch in the left third of the
        // toolbar goes back. Example: on a 900px toolbar any touch with x below 300 finishes the
        // activity.
        if (!HomeWorkApplcation.isAsLibary()) {
            toolbar.setLogo(R.drawable.ico_homework);
        } else {
            toolbar.setLogo(R.drawable.back_new_style);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tab1 = (Button) findViewById(R.id.btn_simple);
        tab2 = (Button) findViewById(R.id.btn_secondary);
        tab3 = (Button) findViewById(R.id.btn_difficulty);
        if(HomeWorkApplcation.isAsLibary()){
            toolbar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getX() < v.getWidth()/3){
                        onBackPressed();
                    }
                    // Returning false leaves the touch to the toolbar's normal handling.
                    return false;
                }
            });
        }
    }

    public void bindEvents() {
        TabListener tl=new TabListener(viewPager);
        tab1.setOnClickListener(tl);
        tab2.setOnClickListener(tl);
        tab3.setOnClickListener(tl);
    }

    public void initValues() {
        Intent it = getIntent();
        if (it != null) {
            // An absent extra yields null here, replacing the "" default.
            knowledgeId = it.getStringExtra("knowledgeId");
            userTestId = it.getStringExtra("testId");
        }
    }


    private void initViewPager(int pageIndex) {
        viewPager = (ScrollViewPager) findViewById(R.id.fragment_container);
        viewPager.setCanScroll(true);
        fragmentArray = new ArrayList<>();

        fragmentArray.add(new HierarchicalContactReportFragment("simple", knowledgeId, userTestId));
        fragmentArray.add(new HierarchicalContactReportFragment("secondary", knowledgeId, userTestId));
        fragmentArray.add(new HierarchicalContactReportFragment("difficulty", knowledgeId, userTestId));
        // With only three pages, a limit of 3 keeps every fragment alive, so switching pages does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
        viewPager.setAdapter(mFragmentAdapter);
        // This parameter shadows the pageIndex field; the field is not updated here.
        viewPager.setCurrentItem(pageIndex);

        tabArray = new ArrayList<>();
        tabArray.add(tab1);
        tabArray.add(tab2);
        tabArray.add(tab3);

        // Swipes update the tab buttons; tab clicks move the pager through TabListener, so both
        // paths reach initTabButton.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initTabButton(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Enables every button and then disables the current one; position must be 0 to 2 to match
     * tabArray.
     */
    public void initTabButton(int position) {
        for(int i=0;i<tabArray.size();i++){
            tabArray.get(i).setEnabled(true);
        }
        tabArray.get(position).setEnabled(false);
    }



    @Override
    public void onBackPressed() {
        // Back always closes the activity directly.
        finish();
    }

    /**
     * 处理点击界面控件的事件
     */
    public class TabListener implements View.OnClickListener {
        /**
         * Holds the pager passed in at construction, so a listener made before initViewPager would
         * hold null.
         */
        private ViewPager viewPager = null;

        public TabListener(ViewPager v) {
            viewPager = v;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Each tab id maps to a fixed page index: simple 0, secondary 1, difficulty 2,
            // matching the order fragments were added.
            if (id == R.id.btn_simple) {
                initTabButton(0);
                viewPager.setCurrentItem(0);
                pageIndex = 0;
            } else if (id == R.id.btn_secondary) {
                initTabButton(1);
                viewPager.setCurrentItem(1);
                pageIndex = 1;
            } else if (id == R.id.btn_difficulty) {
                initTabButton(2);
                viewPager.setCurrentItem(2);
                pageIndex = 2;
            } else if (v.getId() == R.id.btn_assign_attachment) {
                //附件
            } else if (v.getId() == R.id.btn_assign_questionbank) {
                //题库

            } else if (v.getId() == R.id.rl_guide005) {
                //开启换一组
           } else if (v.getId() == R.id.ll_assign_area) {
                //发布班级
            }
        }
    }
}
