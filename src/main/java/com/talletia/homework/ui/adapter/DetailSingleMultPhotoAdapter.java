/*
 * Shows a display-only list of option checkboxes, one per entry in the Boolean list, each labelled
 * from the option_tag string array and checked according to its entry. setDataList must run before
 * any items appear, because it supplies the Context used for inflation and resources; until then
 * getItemCount returns 0.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talletia.homework.R;

import java.util.List;

public class DetailSingleMultPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Entry N gives the checked state of option N, and the list size sets how many options are
     * shown.
     */
    private List<Boolean> isSelect;


    public void setDataList(Context context, List<Boolean> isSelect) {
        this.mContext = context;
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_work_detail_option_item_layout, parent, false);
        OptionViewHolder viewHolder = new OptionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null && isSelect != null) {
            if (viewHolder instanceof OptionViewHolder) {
                OptionViewHolder holder = (OptionViewHolder) viewHolder;
                // Labels are taken by position, so the list must not be longer than the option_tag
                // array, or the lookup throws.
                String[] str = mContext.getResources().getStringArray(R.array.option_tag);
                holder.rv_option.setText(str[position]);
                // Each entry is unboxed, so a null entry throws here.
                holder.rv_option.setChecked(isSelect.get(position));
                // Disabled so that the user cannot toggle an option; the checkboxes only reflect
                // the given selection.
                holder.rv_option.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return isSelect != null ? isSelect.size() : 0;
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        CheckBox rv_option;

        public OptionViewHolder(View itemView) {
            super(itemView);
            rv_option = (CheckBox) itemView.findViewById(R.id.rv_option);
        }
    }
}
