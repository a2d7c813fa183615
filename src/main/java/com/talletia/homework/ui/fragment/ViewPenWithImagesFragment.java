/*
 * Adds a bottom ViewPager of images to the ViewPenFragment view. imageList is the adapter's
 * backing list and is refilled in place by setImageList. initView creates the adapter, so
 * setImageList, showImages and setCurrentItem need it to have run first.
 */
package com.talletia.homework.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.homework.R;
import com.talletia.homework.ui.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPenWithImagesFragment extends ViewPenFragment {

    protected ViewPager imagesViewPager;
    protected ImageAdapter imageAdapter;
    public List<String> imageList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the inherited view field is what initView later searches.
        view = inflater.inflate(R.layout.view_pen_with_bottom_images_layout, null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        imagesViewPager = (ViewPager) view.findViewById(R.id.base_viewpager);
        imageAdapter = new ImageAdapter(imageList);
        imagesViewPager.setAdapter(imageAdapter);
    }

    public void setImageList(List<String> imageList){
        // The list is refilled in place because the adapter holds this same instance; a null
        // argument just clears it.
        this.imageList.clear();
        if(imageList != null) {
            this.imageList.addAll(imageList);
        }
        imageAdapter.notifyDataSetChanged();
    }

    public void showImages(){
        imagesViewPager.setVisibility(View.VISIBLE);
        imageAdapter.notifyDataSetChanged();
    }

    public void hidenImages(){
        // Only hides the pager; the image data and current page are kept for showImages.
        imagesViewPager.setVisibility(View.GONE);
    }

    public void setCurrentItem(int position){
        imagesViewPager.setCurrentItem(position);
    }
}
