/*
 * Hosts two swipeable tabs, textbook downloads and exercise records, in a ViewPager. It keeps a
 * tab button, an underline bar and the edit button in step with the current page. Tab clicks and
 * page swipes both go through initTabButton, which marks the chosen tab by disabling its button
 * and showing only its bar. The button, bar and fragment lists share indexes, so positions 0 and 1
 * must mean the same tab in each. The edit button opens TextbookDownloadEditActivity and is hidden
 * on the tab whose bar carries tag 1001.
 */
package com.talletia.offlineWork.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.offlineWork.ui.fragment.OffExerciseRecordFragment;
import com.talletia.offlineWork.ui.fragment.TextbookDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class OfflineResourceActivity extends BaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    private Button mBtn_download_offline_resource;
    private Button mBtn_exercise_record;
    /* 编辑按钮 */
    public View mBtn_edit;
    /* 返回按钮 */
    private ImageView mIv_back;

    // ViewPager滑动页面
    private ScrollViewPager mViewPager;
    /* 标签底部横条列表 */
    private List<View> mTabBarList;
    /* 标签文字列表 */
    private List<Button> mTabButtonList;
    /**
     * Underline bars under each tab; their order in mTabBarList must match the tab buttons.
     */
    private View mTabBar1;
    private View mTabBar2;

    private ArrayList<Fragment> mFragArray;
    private FragmentAdapter mFragAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_resource);
        initView();
    }

    private void initView() {

        // 教材下载按钮
        mBtn_download_offline_resource = (Button) findViewById(R.id.btn_download_offline_resource);
        mBtn_download_offline_resource.setOnClickListener(this);
        // 课后练习记录按钮
        mBtn_exercise_record = (Button) findViewById(R.id.btn_exercise_record);
        mBtn_exercise_record.setOnClickListener(this);

        mTabButtonList = new ArrayList<Button>();
        mTabButtonList.add(mBtn_download_offline_resource);
        mTabButtonList.add(mBtn_exercise_record);

        // 编辑按钮
        mBtn_edit = (TextView) findViewById(R.id.btn_edit);
        mBtn_edit.setOnClickListener(this);
        // 返回按钮
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);

        // 左右滑动页面控件
        mViewPager = (ScrollViewPager) findViewById(R.id.fragment_container);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCanScroll(true);
        mViewPager.addOnPageChangeListener(this);

        mTabBar1 = findViewById(R.id.v_tab_download_offline_resource);
        mTabBar2 = findViewById(R.id.v_tab_exercise_record);
        // 练习记录标签不显示编辑按钮
        mTabBar2.setTag(1001);

        mTabBarList = new ArrayList<View>();
        mTabBarList.add(mTabBar1);
        mTabBarList.add(mTabBar2);

        TextbookDownloadFragment textbookDownloadFragment = new TextbookDownloadFragment();
        OffExerciseRecordFragment offExerciseRecordFragment = new OffExerciseRecordFragment();

        mFragArray = new ArrayList<Fragment>();
        mFragArray.add(textbookDownloadFragment);
        mFragArray.add(offExerciseRecordFragment);
        // The fragment order here decides which page index each tab click selects.
        mFragAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragArray);

        mViewPager.setAdapter(mFragAdapter);
        mViewPager.setCurrentItem(0);// 默认首页

        initTabButton(0);

    }

    // 标签按钮切换颜色、显示横条
    private void initTabButton(int position) {
        // The button is made visible first, so every valid position starts from visible and only
        // the 1001-tagged bar hides it again. An out-of-range position returns with the button
        // visible and the tabs unchanged.
        mBtn_edit.setVisibility(View.VISIBLE);
        if (mTabBarList == null || mTabButtonList == null || position < 0
                || position >= mTabBarList.size()
                || position >= mTabButtonList.size()) {// 如果数据不符合要求，直接返回
            return;
        }

        for (int i = 0; i < mTabBarList.size(); i++) {
            mTabBarList.get(i).setVisibility(View.INVISIBLE);// 隐藏所有Tab底部横条
        }
        mTabBarList.get(position).setVisibility(View.VISIBLE);// 显示指定Tab底部横条

        for (int i = 0; i < mTabButtonList.size(); i++) {
            mTabButtonList.get(i).setEnabled(true);// 设置其他tab可以被点击
        }
        // The disabled button marks the current tab and keeps it from being clicked again.
        mTabButtonList.get(position).setEnabled(false);// 设置该tab不能被点击

        // The tag is checked for null before unboxing, since only the second bar has one.
        if (mTabBarList.get(position).getTag() != null
                && (Integer) (mTabBarList.get(position).getTag()) == 1001) {
            mBtn_edit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_download_offline_resource) {
            initTabButton(0);
            // When the page changes, setCurrentItem also fires onPageSelected, which calls
            // initTabButton again with the same position.
            mViewPager.setCurrentItem(0);

        } else if (id == R.id.btn_exercise_record) {
            initTabButton(1);
            mBtn_edit.setVisibility(View.INVISIBLE);
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.btn_edit) {
            startActivity(IntentUtils.buildIntent(this, TextbookDownloadEditActivity.class));
        } else if (id == R.id.iv_back) {
            finish();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab state right for swipes, which do not go through onClick.
        initTabButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
