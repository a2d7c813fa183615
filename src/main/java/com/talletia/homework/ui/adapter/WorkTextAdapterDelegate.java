/*
 * An adapter delegate for TextItem rows in a list of DisplayableItem. isForViewType claims
 * positions holding a TextItem. The create and bind calls inflate item_text and set the item's
 * text parsed as HTML.
 */
package com.talletia.homework.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.entity.TextItem;
import com.talletia.homework.recycler.AbsAdapterDelegate;

import java.util.List;

/**
 * Delegate for TextItem rows: shows the item's text (html).
 */
public class WorkTextAdapterDelegate extends AbsAdapterDelegate<List<DisplayableItem>> {
    /**
     * Taken from the activity once in the constructor and used for every holder.
     */
    private LayoutInflater inflater;

    public WorkTextAdapterDelegate(Activity activity, int viewType) {
        super(viewType);
        inflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        // Only TextItem entries belong to this delegate, so the cast in onBindViewHolder holds for
        // positions it claims.
        return items.get(position) instanceof TextItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // A null text is replaced with an empty string before parsing, so the row shows blank.
        String text = ((TextItem) items.get(position)).getTextString();
        ((ViewHolder) holder).tv_text.setText(Html.fromHtml(text == null ? "" : text));
    }

    /**
     * Keeps the text view found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_text;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_text = (TextView) itemView.findViewById(R.id.item_text_tv);
        }
    }
}
