/*
 * Lists collection items as "name (count)" rows and highlights the row at the selected index. The
 * list type given at construction picks the row layout for the adapter's lifetime, so recycled
 * views always share one layout.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.assignwork.entity.CollectItemEntity;
import com.talletia.homework.R;

import java.util.List;

public class CollectMyBagAdapter extends BaseListAdapter<CollectItemEntity> {
    /**
     * -1 means no row is highlighted.
     */
    private int mSelectIndex = -1;

    /**
     * Picks the row layout: SERACH_ITEM uses the plain collection row, CLASSIFY_ITEM the classify
     * row.
     */
    public enum COLLECT_ITEM {SERACH_ITEM, CLASSIFY_ITEM}

    private COLLECT_ITEM mItemType;

    public CollectMyBagAdapter(Context context, List<CollectItemEntity> list,
            CollectMyBagAdapter.COLLECT_ITEM listType) {
        super(context, list);
        mItemType = listType;
    }

    /**
     * Only stores the index; the caller must refresh the list for the highlight to move.
     */
    public void setSelectItem(int index) {
        mSelectIndex = index;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when none is given to recycle; since the type never changes,
            // a recycled view already has the right layout.
            if (mItemType == COLLECT_ITEM.SERACH_ITEM) {
                convertView = mInflater.inflate(R.layout.collect_list_item, null);
            } else if (mItemType == COLLECT_ITEM.CLASSIFY_ITEM) {
                convertView = mInflater.inflate(R.layout.collect_classify_list_item, null);
            }
        }
        TextView textView = (TextView) get(convertView, R.id.collect_text);
        String textString =
                getList().get(position).getNameString() + " (" +
                        getList().get(position).getNums() + ") ";

        textView.setText(textString);
        // Text colour, selected state and background are all set in both branches, so no highlight
        // carries over from a recycled row.
        if (position == mSelectIndex) {
            textView.setTextColor(mContext.getResources().getColor(R.color.iwork_color));
            textView.setSelected(true);
            if (convertView != null) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorE5F1EF));
            }
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color333333));
            textView.setSelected(false);
            if (convertView != null) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
        }

        return convertView;
    }
}
