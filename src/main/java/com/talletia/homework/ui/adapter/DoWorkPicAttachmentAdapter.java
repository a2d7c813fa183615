/*
 * Manages the pictures attached to an answer. Each row loads a thumbnail with Glide and has a
 * delete button. Images can be added one at a time, removed by index or replaced as a whole list,
 * and every change refreshes all rows. A delete reports the remaining paths, joined with commas,
 * together with the removed index through PicAttachmentCallback. Tapping a thumbnail asks the
 * callback to show that picture large.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;

import java.util.ArrayList;
import java.util.List;

public class DoWorkPicAttachmentAdapter extends RecyclerView.Adapter<DoWorkPicAttachmentAdapter.PicAttachmentViewHolder>{
    
    //宽度
    public static final int PIC_WIDTH = 200;
    //高度
    public static final int PIC_HEIGHT = 200;
    //url中文件路径的起始位置
    public static final int FILEPATH_START_INDEX = 8;
    
    
    private Context mContext;
    /**
     * Starts as an empty list so addImage works before any list is set. setImgUrlList then holds
     * the exact list object it is given, so later adds and the removal rebuilds work from that
     * object.
     */
    private List<String> mImgUrlList = new ArrayList<String>();
    private PicAttachmentCallback mCallback;
    
    public List<String> getImgUrlList() {
        return mImgUrlList;
    }

    public void setImgUrlList(List<String> mImgUrlList) {
        this.mImgUrlList = mImgUrlList;
        this.notifyDataSetChanged();
    }
    
    
    public void addImage(String imageUrl){
        // A null or empty URL is ignored and no refresh is triggered.
        if(!TextUtils.isEmpty(imageUrl)){
            mImgUrlList.add(imageUrl);
        }else{
            return;
        }
        this.notifyDataSetChanged();
    }
    /**
     * 删除指定图片
     * @param postion   图片在列表中的索引位置
     */
    public void removeImage(int postion) {
        // An out-of-range index does nothing. Otherwise a new list is built that skips the index,
        // and setImgUrlList swaps it in and refreshes every row. For example, removing index 1
        // from [a, b, c] leaves [a, c].
        if (postion >= 0 && postion < mImgUrlList.size()) {
            List<String> tempData = new ArrayList<>();
            int index = 0;
            for (String url : mImgUrlList) {
                if (index++ != postion) {
                    tempData.add(url);
                }
            }
            setImgUrlList(tempData);
        }
    }

    @Override
    public int getItemCount() {
        // Zero when a null list has been set through setImgUrlList.
        return mImgUrlList == null ? 0 : mImgUrlList.size();
    }
    

    @Override
    public void onBindViewHolder(PicAttachmentViewHolder holder, final int pos) {

        // Captured at bind time. The full refresh after each change rebinds all rows, which keeps
        // these captured indexes in step with the list.
        final int postion = pos;
        String path = mImgUrlList.get(pos);

        Glide.with(mContext).load(path).into(holder.mIv_upload);

        holder.mIv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The image is removed before joining, so the string lists only the remaining
                // paths, each followed by a comma. For example, [a, b, c] without index 1 gives
                // "a,c,", and removing the only image gives "".
                removeImage(postion);
                StringBuilder sb = new StringBuilder();
                for (String url : mImgUrlList) {
                    sb.append(url).append(",");
                }
                // The callback receives the joined remaining paths and the index that was removed,
                // not the one now shown there.
                mCallback.dealWithPic(sb.toString(),postion);
                
            }
        });
        holder.mIv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index refers to this thumbnail's position in mImgUrlList at bind time.
                mCallback.showBigPic(postion);
            }
        });
    }

    @Override
    public PicAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        return new PicAttachmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.do_work_upload_pic_item,null));
    }

    public DoWorkPicAttachmentAdapter(Context context,PicAttachmentCallback callback){
        mContext = context;
        mCallback = callback;
    }
    
    private Bitmap adapteBitmap(String path){
        BitmapFactory.Options bfop = new BitmapFactory.Options();

        bfop.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,bfop);
        int wRatio = (int)Math.ceil(bfop.outWidth/PIC_WIDTH);  //设置宽度比例
        int hRatio = (int)Math.ceil(bfop.outHeight/PIC_HEIGHT); //设置高度比例
        if(wRatio>1 && hRatio>1){
            if(wRatio>hRatio){
                bfop.inSampleSize = wRatio;     //设置缩放比例
            }else{
                bfop.inSampleSize = hRatio;
            }
        }

        bfop.inJustDecodeBounds = false;    //解码完整图片
        return BitmapFactory.decodeFile(path,bfop);
    }
    
    class PicAttachmentViewHolder extends RecyclerView.ViewHolder{
        
       private ImageView mIv_upload;
       private ImageView mIv_del;
        
        /**
         * Both views are found once per inflated row. Binding sets the thumbnail image and both
         * click listeners.
         */
        public PicAttachmentViewHolder(View itemView) {
            super(itemView);
            mIv_upload = (ImageView) itemView.findViewById(R.id.item_grida_image);
            mIv_del = (ImageView) itemView.findViewById(R.id.item_delete_image);
        }
    }
    
    /**
     * Implemented by the screen that owns the attachments and passed to the constructor. Both
     * methods are called from row clicks.
     */
    public interface PicAttachmentCallback{
        /**
         * 用户删除图片的回调
         * @param dealdAttachment 处理后的附件
         * @param index   在mImgUrlList中的索引位置
         */
        void dealWithPic(String dealdAttachment, int index);
        /**
         * 显示大图
         * @param index   在mImgUrlList中的索引位置
         */
        void showBigPic(int index);
    }
}
