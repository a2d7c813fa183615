/*
 * Stand-in for donglua's PhotoPagerAdapter (me.iwf.photopicker, not served): one zoomable page per
 * photo path or address, loaded through Glide.
 */
package me.iwf.photopicker.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    private final RequestManager glide;
    private final List<String> paths;

    public PhotoPagerAdapter(RequestManager glide, List<String> paths) {
        this.glide = glide;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages here react to no tap, while the library's pages close the preview when tapped.
        PhotoView view = new PhotoView(container.getContext());
        glide.load(paths.get(position)).into(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
