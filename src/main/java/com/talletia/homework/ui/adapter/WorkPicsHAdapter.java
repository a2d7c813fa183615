/*
 * Supplies one cell per PicUrl for the horizontal picture strip and loads each cell's image with
 * Glide. The loading path depends on the entry's type and URL: a local file URL or type 0 loads as
 * given, type 1 goes through HomeWorkApi.getImageUrl, and any other type or an empty URL clears
 * the image.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.utils.StringUtils;

import java.util.List;

public class WorkPicsHAdapter extends BaseListAdapter<PicUrl> {
    private DisplayImageOptions options;

    public WorkPicsHAdapter(Context context,List<PicUrl> list) {
        super(context,list);
        initImg();
    }

    private void initImg(){
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_test_picture)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_test_picture)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_test_picture)       //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory() //设置下载的图片是否缓存在内存中
                .cacheOnDisc() //设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(0))  // 设置成圆角图片
                .build();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // convertView is reused when the list hands one back, so inflation happens only for
            // cells that have never been created.
            convertView = mInflater.inflate(R.layout.item_pics_item, null);
        }
        // Looked up on every bind, because no holder caches the view.
        ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        String url = list.get(position).getUrl();
        // An empty URL clears the picture.
        if (!StringUtils.isEmpty(url)) {
            int type = list.get(position).getType();
            if(type!=0&&!url.startsWith("file:///")){
                if(type==1){
                    Glide.with(mContext).load(HomeWorkApi.getImageUrl(url)).into(iv_pic);
                }else{
                    // Loading null makes Glide drop whatever a reused cell held, so it does not
                    // keep showing another entry's picture.
                    Glide.with(mContext).load((String) null).into(iv_pic);
                }
            }else{
                Glide.with(mContext).load(url).into(iv_pic);
            }
        }else{
            Glide.with(mContext).load((String) null).into(iv_pic);
        }
        return convertView;
    }
}
