/*
 * Shows, full screen, the photo paths passed in the intent as pages of a ViewPager, opening on the
 * requested index and showing a "current of total" label; tapping the container closes it.
 * onCreate must build the views first, then load the data and adapter, then attach listeners,
 * because the later steps read the fields set by the earlier ones.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.iwf.photopicker.adapter.PhotoPagerAdapter;

/**
 * 单张图片预览 activity
 * Activity to perview image
 *
 */

public class PhotoPerviewActivity extends Activity {

    private int currentItem;//当前item

    private ViewPager mPhotoVp;//photo ViewPager

    private RelativeLayout rlContainer;//photo perview container

    private PhotoPagerAdapter photoPagerAdapter;

    private TextView tvIndex; //vp index info

    private ArrayList<String> photoPaths;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picker_activity_photo_perview);
        // initView runs first because initVp and initListener use mPhotoVp, tvIndex and
        // rlContainer.
        initView();
        initData();
        initListener();
    }

    //初始化监听器
    private void initListener() {
        mPhotoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label is 1-based: on item 0 of 5 photos the format gets 1 and 5. It
                // refreshes on every scroll callback, not only when a page settles.
                tvIndex.setText(getString(R.string.__picker_image_index,mPhotoVp.getCurrentItem() + 1, photoPaths.size()));
            }


        });

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPerviewActivity.this.finish();
            }
        });
    }

    private void initData() {
        // Falls back to the first page when the caller sends no "current_item".
        currentItem = getIntent().getIntExtra("current_item",0);
        photoPaths = getIntent().getStringArrayListExtra("photos");
        initVp();
    }

    private void initView() {
        tvIndex = (TextView) findViewById(R.id.tv_index);
        mPhotoVp = (ViewPager) findViewById(R.id.vp);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
    }

    private void initVp() {
        photoPagerAdapter = new PhotoPagerAdapter(Glide.with(this),photoPaths);
        mPhotoVp.setAdapter(photoPagerAdapter);
        // The adapter is set first, since the pager can only jump to a page once it has one.
        mPhotoVp.setCurrentItem(currentItem);
    }
}
