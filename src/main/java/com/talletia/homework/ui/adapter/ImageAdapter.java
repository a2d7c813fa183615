/*
 * Shows a list of picture addresses as zoomable pages in a ViewPager. Each page is a PhotoView
 * made fresh in instantiateItem, filled by Glide from the address HomeWorkApi.getImageUrl returns,
 * and removed again in destroyItem. setSize only affects pages made after it is called, while the
 * tap listener is looked up anew at each tap.
 */
package com.talletia.homework.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talletia.homework.api.HomeWorkApi;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of pictures (local file:// paths or server file ids), zoomable; a tap on one is told to the
 * ImageAdapterIf (the screens close the big-picture view then).
 */
public class ImageAdapter extends PagerAdapter {
    private final List<String> urls;
    /**
     * These defaults make each picture fill the container, until setSize replaces them with pixel
     * sizes.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private ImageAdapterIf mImageAdapterIf;

    public interface ImageAdapterIf {
        void onImageClick();
    }

    public ImageAdapter(List<String> urls) {
        this.urls = urls;
    }

    /** The size of each picture in pixels. */
    public void setSize(int width, int height) {
        // Existing pages keep their old size. Only pages built later by instantiateItem use the
        // new values.
        this.width = width;
        this.height = height;
    }

    public void setmImageAdapterIf(ImageAdapterIf imageAdapterIf) {
        this.mImageAdapterIf = imageAdapterIf;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, because instantiateItem returns the PhotoView it
        // added.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed url list is
        // loaded again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        container.addView(photoView, new ViewGroup.LayoutParams(width, height));
        // Each entry is passed through HomeWorkApi.getImageUrl before loading, rather than being
        // loaded as it stands.
        Glide.with(container.getContext()).load(HomeWorkApi.getImageUrl(urls.get(position))).into(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener may be unset, in which case a tap does nothing.
                if (mImageAdapterIf != null) {
                    mImageAdapterIf.onImageClick();
                }
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem, so that pages do not pile up in the
        // container.
        container.removeView((View) object);
    }
}
