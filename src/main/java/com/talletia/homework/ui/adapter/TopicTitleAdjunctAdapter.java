/*
 * Lists an attachment homework's files by name. The row whose index equals selectItem is drawn in
 * the selected state.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.AttachmentFileEntity;

import java.util.List;

/**
 * The files of an attachment homework by name; the one chosen (setSelectItem) is marked.
 */
public class TopicTitleAdjunctAdapter extends BaseListAdapter<AttachmentFileEntity> {
    /**
     * Starts at -1, so no row is selected until setSelectItem is called.
     */
    private int selectItem = -1;

    public TopicTitleAdjunctAdapter(Context context, List<AttachmentFileEntity> list) {
        super(context, list);
    }

    /**
     * Only stores the index and does not notify the list. The caller must refresh it for the
     * change to show.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_topic_title_adjunct, parent, false);
        }
        TextView name = get(convertView, R.id.tv_adjunct_name);
        name.setText(getItem(position).getFileName());
        // Set on every bind so a reused row doesn't keep another position's selection.
        convertView.setSelected(position == selectItem);
        return convertView;
    }
}
