/*
 * Pager of zoomable photos for viewing a list of PicUrl images full screen. instantiateItem
 * inflates a page, loads the image with Glide into a PhotoView and adds the page to the container.
 * destroyItem removes it again. Both a photo tap and a page click call CallBackListener.clickItem
 * with the page position, so the listener given to the constructor must not be null.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.entity.PicUrl;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureCheckAdapter extends PagerAdapter {

    private Context mContext;

    private List<PicUrl> list;

    private LayoutInflater mInflater;

    private CallBackListener mCallBackListener;

    public PictureCheckAdapter(Context context, List<PicUrl> list,
                               CallBackListener mCallBackListener) {
        mContext = context;
        this.list = list;
        this.mCallBackListener = mCallBackListener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list throws here, so callers must pass a list.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page view itself is the key object returned by instantiateItem.
        return view == (View) obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View view = mInflater.inflate(R.layout.viewpager_picture_check,
                null);
        PhotoView pv_check = (PhotoView) view.findViewById(R.id.pv_check);
        // The position is taken modulo the size; with 5 images, position 7 reads image 2. An empty
        // list makes this divide by zero.
        String img_url = list.get(position % list.size()).getUrl();
        if (img_url.startsWith("file:///")) {

            Glide.with(mContext).load(img_url).into(pv_check);
        } else if (list.get(position % list.size()).getType() == 0) {
            String url = HomeWorkApi.getImageUrl(img_url);
            Glide.with(mContext).load(url).into(pv_check);
        } else {
            String url = HomeWorkApi.getImageUrl(img_url);
            Glide.with(mContext).load(url).into(pv_check);
        }
        // The attacher gives the PhotoView zoom and a tap callback. Taps on the photo go through
        // onPhotoTap, and clicks on the rest of the page go through the view listener.
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(pv_check);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                mCallBackListener.clickItem(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCallBackListener.clickItem(position);
            }
        });
        // The page must be added to the container before being returned, or the pager shows
        // nothing.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface CallBackListener {
        void clickItem(int position);
    }

}
