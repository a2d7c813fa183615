/*
 * Shows the pictures passed in the intent as a swipeable pager with a row of dot indicators,
 * opening on the picture whose URL matches IMG_URL. initView reads the list, finds the start
 * index, attaches the adapter and page listener, and then builds the dots. When a page is
 * selected, the listener updates currentPosition and recolours the dots through
 * changePageIndexIcon. Tapping a picture, the back icon or the background closes the screen.
 */
package com.talletia.homework.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.homework.R;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.ui.adapter.PictureCheckAdapter;
import com.talletia.homework.ui.view.CustomViewPager;
import com.talletia.iwork.framework.base.BaseActivity;

import java.util.List;

public class ViewImageActivity extends BaseActivity {
    /**
     * IMG_URL carries the URL of the picture to open first, and IMG_URLS carries the serializable
     * list of PicUrl entries shown in the pager.
     */
    public static final String IMG_URL = "com.talletia.homework.activity.CheckImgActivity.img_url";
    public static final String IMG_URLS = "com.talletia.homework.activity.CheckImgActivity.img_urls";
    public static final String IMG_NUMBER =
            "com.talletia.homework.activity.CheckImgActivity.img_number";
    private List<PicUrl> list;
    private PictureCheckAdapter mPictureCheckAdapter;
    private CustomViewPager vPager;
    /**
     * Index of the page on screen; it stays 0 when no entry matches the requested URL.
     */
    private int currentPosition = 0;
    private ImageView[] imageViews;
    private LinearLayout indexLayout;
    /**
     * Margins go straight to setMargins, which takes pixels; the left value is used for both sides
     * and the top value for top and bottom.
     */
    private int indexImagePadingleft = 5;
    private int indexImagePadingtop = 0;
    private View ll_bg;
    private String img_url;
    private String img_url_local;
    private String img_url_net;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_img;
    }

    @Override
    public void initView() {
        list = (List<PicUrl>) getIntent().getSerializableExtra(IMG_URLS);
        img_url = getIntent().getStringExtra(IMG_URL);
        // Linear search where the first matching URL wins. For URLs a, b, c and img_url b, the
        // pager opens at index 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUrl().equals(img_url)) {
                currentPosition = i;
                break;
            }
        }
        ll_bg = findViewById(R.id.ll_bg);
        vPager = (CustomViewPager) findViewById(R.id.vPager);
        mPictureCheckAdapter = new PictureCheckAdapter(this, list, new PictureCheckAdapter.CallBackListener() {
            @Override
            public void clickItem(int position) {
                finish();
            }
        });
        vPager.setAdapter(mPictureCheckAdapter);
        // The start page is set before the page listener is attached, so this jump does not call
        // changePageIndexIcon before imageViews exists.
        vPager.setCurrentItem(currentPosition);
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The modulo keeps the index inside 0..size-1 for any position the pager
                    // reports, e.g. position 7 with 5 pictures gives 2. An ArithmeticException
                    // from an empty list is caught and the previous index is kept.
                    currentPosition = position % list.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                changePageIndexIcon(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Built last so the dot for the final currentPosition starts out blue.
        createIndexIcon();
    }

    @Override
    public void bindEvents() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates one dot ImageView per picture, blue for currentPosition and white for the rest, and
     * appends each to the index layout; each call appends another full set.
     */
    private void createIndexIcon() {
        indexLayout = (LinearLayout) findViewById(R.id.checkiamge_index_layout);
        imageViews = new ImageView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageViews[i] = imageView;
            if (i == currentPosition) {
                imageView.setBackgroundResource(R.drawable.img_roll_point_blue);
            } else {
                imageView.setBackgroundResource(R.drawable.img_roll_point_white);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(indexImagePadingleft, indexImagePadingtop, indexImagePadingleft, indexImagePadingtop);
            indexLayout.addView(imageView, layoutParams);
        }
    }

    /**
     * Recolours every dot so that only the one at selectItems is blue; an index outside the array
     * leaves all of them white.
     */
    private void changePageIndexIcon(int selectItems) {
        for (int i = 0; i < imageViews.length; i++) {
            if (i == selectItems) {
                imageViews[i].setBackgroundResource(R.drawable.img_roll_point_blue);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.img_roll_point_white);
            }
        }
    }
}
