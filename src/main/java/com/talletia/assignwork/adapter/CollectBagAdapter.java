/*
 * Lists collection bags as "name (count)" rows, highlighting one selected row and, in edit mode,
 * showing edit and delete icons on every row but one. Icon clicks report the row and an action
 * code to the listener set by setEditClickListner.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.assignwork.entity.CollectItemEntity;
import com.talletia.homework.R;

import java.util.List;

public class CollectBagAdapter extends BaseListAdapter<CollectItemEntity> {
    boolean bEditState = false;
    /**
     * -1 means no row is highlighted; any index outside the list has the same effect.
     */
    private int mSelectIndex = -1;
    /**
     * The row at this index never shows edit icons, even in edit mode; -1 excludes none.
     */
    private int mNotEditIndex = -1;

    EditClickListner mClickListner;

    public CollectBagAdapter(Context context, List<CollectItemEntity> list) {
        super(context, list);
    }

    /**
     * Only stores the index; the list shows it after the next refresh.
     */
    public void setSelectItem(int index) {
        mSelectIndex = index;
    }

    public void setNotEditIndex(int notEditIndex) {
        mNotEditIndex = notEditIndex;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.collect_list_item, null);
        }
        TextView textView = (TextView) get(convertView, R.id.collect_text);
        String textString =
                getList().get(position).getNameString() + " (" +
                        getList().get(position).getNums() + ") ";

        textView.setText(textString);

        final ImageView editView = (ImageView) get(convertView, R.id.item_edit);
        final ImageView delView = (ImageView) get(convertView, R.id.item_del);

        // In edit mode every row except mNotEditIndex shows both icons; INVISIBLE keeps their
        // space so row layout does not shift.
        if (bEditState && mNotEditIndex != position) {
            editView.setVisibility(View.VISIBLE);
            delView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.INVISIBLE);
            delView.setVisibility(View.INVISIBLE);
        }

        // The icon listeners read the listener field when clicked, so setEditClickListner must run
        // before any icon can be tapped.
        final int iPosition = position;
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 means edit and 2 means delete, both with the row position.
                mClickListner.onEditClickListner(iPosition, 1);
            }
        });

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListner.onEditClickListner(iPosition, 2);
            }
        });
        // The text and the row background are set in both branches, so a recycled view never keeps
        // the highlight of another row.
        if (position == mSelectIndex) {
            textView.setTextColor(mContext.getResources().getColor(R.color.iwork_color));
            textView.setSelected(true);
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorE5F1EF));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color333333));
            textView.setSelected(false);
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }

        return convertView;
    }

    public void setEditState(boolean b) {
        bEditState = b;
        // Invalidation redraws all rows so icons appear or disappear everywhere at once.
        notifyDataSetInvalidated();
    }

    public void setEditClickListner(EditClickListner editClickListner) {
        mClickListner = editClickListner;
    }

    public interface EditClickListner {
        void onEditClickListner(int position, int type);
    }
}
