/*
 * Lists offline textbooks for selection in an edit mode. Each row shows the name, a formatted file
 * size, a cover loaded with Glide, and a checkbox whose state lives in a static map keyed by
 * textbook. Checking a row shows a second cover overlay and calls onSelectAll once every listed
 * item is checked; unchecking any row calls onUnselectAll. getSelectList and getAllSelected read
 * that same map, and notifyDataSetChanged adds false entries for new items before redrawing.
 * Because the map is static, all instances share it and each constructor resets it.
 */
package com.talletia.offlineWork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextbookDownloadEditAdapter extends BaseListAdapter<OffLineTextBookInfo> {

    private Context mContext;

    private TextView tv_textbook_name;


    private ImageView iv_cover_pic;
    private ImageView iv_cover_pic2;

    /**
     * A single map for every instance; lookups use OffLineTextBookInfo's equals and hashCode, as
     * HashMap does.
     */
    private static HashMap<OffLineTextBookInfo,Boolean> isSelected;


    private OnSelectListener onSelectListener;


    /**
     * Gives each new list item a false entry before redrawing, so the Boolean lookups in bindView
     * and getSelectList find a value; existing choices are kept.
     */
    @Override
    public void notifyDataSetChanged() {
        for(int i=0; i<list.size(); i++) {
            if (isSelected.get(list.get(i))==null) {
                isSelected.put(list.get(i),false);
            }
        }
        super.notifyDataSetChanged();
    }

    public TextbookDownloadEditAdapter(Context context, List<OffLineTextBookInfo> list) {
        super(context, list);
        this.mContext = context;
        // Each new adapter replaces the shared map, dropping selections held for any earlier
        // instance.
        isSelected=new HashMap<OffLineTextBookInfo, Boolean>();
        for (int i=0;i<list.size();i++){
            isSelected.put(list.get(i),false);
        }
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.fragment_textbook_edit_item, null);
        }
        iv_cover_pic = (ImageView) (convertView.findViewById(R.id.iv_cover_pic));
        iv_cover_pic2 = (ImageView) (convertView.findViewById(R.id.iv_cover_pic2));
        tv_textbook_name = (TextView) convertView.findViewById(R.id.tv_textbook_name);
        final TextView tv_file_size = (TextView) convertView.findViewById(R.id.tv_download_progress);
        final CheckBox cb_select_item = (CheckBox) convertView.findViewById(R.id.cb_select_item);

        final OffLineTextBookInfo mTextbookDownloadItem = list.get(position);
        if (mTextbookDownloadItem != null) {
            try {
                tv_textbook_name.setText(mTextbookDownloadItem.getTEXT_NAME());
                long fileSize = 0;
                // A null or unparseable size throws NumberFormatException here, which is
                // swallowed, and the row shows size 0.
                try {
                    fileSize = Long.parseLong(mTextbookDownloadItem.getFILESIZE());
                } catch (Exception e){
                }
                tv_file_size.setText(covertCurrentSize(fileSize));
                // The cover URL is the configured base plus COVER_PIC; an empty name loads the
                // placeholder drawable directly.
                if (!TextUtils.isEmpty(mTextbookDownloadItem.getCOVER_PIC())) {

                    Glide.with(mContext).load(HomeWorkConfig.getTextBookImgUrl() + mTextbookDownloadItem.getCOVER_PIC())
                            .placeholder(R.drawable.textbook_cover).into(iv_cover_pic);
                } else {
                    Glide.with(mContext).load(R.drawable.textbook_cover).into(iv_cover_pic);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The listener captures this local copy because the iv_cover_pic2 field is overwritten by
        // the next bindView call.
        final ImageView coverPic2 = iv_cover_pic2;
        // The listener is attached before the setChecked call below. If a recycled checkbox's
        // state differs, restoring it fires this listener for the new position, which can also
        // call the select callbacks.
        cb_select_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OffLineTextBookInfo mTextbookDownloadItem=list.get(position);
                isSelected.put(mTextbookDownloadItem, cb_select_item.isChecked());
                if (isChecked) {
                    coverPic2.setVisibility(View.VISIBLE);
                    // only report "select all" when every item is now checked
                    boolean isAllSelected = true;
                    // Returns at the first unchecked item, so onSelectAll is skipped; with 3 items
                    // and 2 checked, nothing is reported.
                    for (OffLineTextBookInfo data : list) {
                        isAllSelected = isSelected.get(data);
                        if (!isAllSelected) {
                            return;
                        }
                    }
                    if(onSelectListener != null){
                        onSelectListener.onSelectAll();
                    }
                } else {
                    // Any uncheck reports onUnselectAll, even when other items stay checked.
                    if(onSelectListener != null){
                        onSelectListener.onUnselectAll();
                    }
                    coverPic2.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Restores the row from the map; when the map is empty, the row shows unchecked with the
        // overlay hidden.
        if (isSelected!=null) {
            if(isSelected.size()>0)
            {
                boolean issel = isSelected.get(mTextbookDownloadItem);
                cb_select_item.setChecked(issel);
                if (issel) {
                    iv_cover_pic2.setVisibility(View.VISIBLE);
                } else {

                    iv_cover_pic2.setVisibility(View.INVISIBLE);
                }
            }else
            {
                cb_select_item.setChecked(false);
                iv_cover_pic2.setVisibility(View.INVISIBLE);
            }


        }

        // A tap anywhere on the row toggles the checkbox, which runs the listener above, then
        // refreshes so the map gains entries for any new items.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_select_item.toggle();
                Log.e("","####2 Current buttonview is ");
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public static HashMap<OffLineTextBookInfo, Boolean> getAllSelected() {
        return isSelected;
    }

    /**
     * Collects, in list order, the items whose map entry is true.
     */
    public List<OffLineTextBookInfo> getSelectList(){
        List<OffLineTextBookInfo> selectList = new ArrayList<OffLineTextBookInfo>();
        for (OffLineTextBookInfo data : list){
            boolean isCheck = isSelected.get(data);
            if(isCheck){
                selectList.add(data);
            }
        }
        return selectList;
    }

    /**
     * A negative size shows as plain "0"; anything else goes to formatFileSize.
     */
    private String covertCurrentSize(long currentSize) {
        return currentSize < 0 ? "0" : formatFileSize(currentSize);
    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onSelectAll();
        void onUnselectAll();
    }
    /**
     * 转换文件大小,用四舍五入
     */
    public static String formatFileSize(double fileByteSize) {
        // Divides by 1024 per unit until the value is below 1024 of the next unit, then rounds
        // half-up to two decimals, e.g. 1536 gives 1.5 KB and "1.50kb". Below 1024 the raw double
        // is printed, so 500 gives "500.0b".
        String fileSizeString = "";
        if (fileByteSize < 0) {
            fileSizeString = "0kb";
        } else {

            double kiloByte = fileByteSize / 1024.0;
            if (kiloByte < 1.0) {
                fileSizeString = fileByteSize + "b";
            } else {
                double megaByte = kiloByte / 1024.0;
                if (megaByte < 1) {
                    BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                    fileSizeString = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "kb";
                } else {
                    double gigaByte = megaByte / 1024.0;
                    if (gigaByte < 1) {
                        BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                        fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "mb";
                    } else {

                        double teraBytes = gigaByte / 1024.0;
                        if (teraBytes < 1) {
                            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                            fileSizeString = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "gb";
                        } else {
                            // This branch builds the BigDecimal from the double itself rather than
                            // its string form, so the exact binary value is what gets rounded.
                            BigDecimal result4 = new BigDecimal(teraBytes);
                            fileSizeString = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "tb";
                        }
                    }

                }

            }
        }

        return fileSizeString;
    }
}
