package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.THWorkEntity;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.StringUtils;
import com.talletia.homework.utils.SubjectIconUtils;

import java.util.List;

/**
 * 作业批改全部类表
 */
public class TeacherCorrectAdapter extends BaseListAdapter<THWorkEntity> {

    public TeacherCorrectAdapter(Context context, List<THWorkEntity> list) {
        super(context, list);
    }

    /**
     * Binds one homework row. Every view is set on each bind; the subject icon is cleared and
     * then set only when a subject matches.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_progress, null);
        }

        ImageView img_objectname = get(convertView, R.id.img_objectname);
        TextView txt_hw_name = get(convertView, R.id.txt_hw_name);//作业名称

        TextView txt_hw_catalog_content = get(convertView, R.id.txt_hw_catalog_content);

        ImageView img_accessory_work = get(convertView, R.id.img_accessory_work);

        THWorkEntity itemsEntity = getList().get(position);
        // Only homework type "2" shows the accessory icon. Both branches set visibility because
        // rows are recycled.
        if (itemsEntity.getHomeworkType().equals("2")) {
            img_accessory_work.setVisibility(View.VISIBLE);
        } else {
            img_accessory_work.setVisibility(View.GONE);
        }
        img_objectname.setImageDrawable(null);
        if (itemsEntity.getTextName() != null) {
            // There is no break, so if the text name contains several subject names, the last
            // match in values() order sets the icon. With no match, the icon stays cleared.
            for (SubjectIconUtils subject : SubjectIconUtils.values()) {
                if (subject == null) {
                    continue;
                }
                if (StringUtils.isEmpty(itemsEntity.getTextName())) {
                    continue;
                }
                if (itemsEntity.getTextName().contains(subject.toString())) {
                    img_objectname.setImageResource(subject.getBitmap());
                }
            }
        }
        txt_hw_name.setText(itemsEntity.getHomeworkName());
        // An empty parent gives just the catalog name. Otherwise the text reads "parent>catalog".
        if (NotEmpty.isEmpty(itemsEntity.getParentCatalogName())) {
            txt_hw_catalog_content.setText(String.format("%1$s", itemsEntity.getCatalogName()));
        } else {
            txt_hw_catalog_content.setText(String.format("%1$s>%2$s", itemsEntity.getParentCatalogName(), itemsEntity.getCatalogName()));
        }

        return convertView;
    }
}
