/*
 * Shows list entries that are LinkUrlItem as an underlined text row inside a delegate-driven
 * RecyclerView, and reports a tap on that text through CallBackListener. The delegate claims a
 * position by a type check, inflates the row once per holder, and on every bind sets the title and
 * a new click listener for that position.
 */
package com.talletia.homework.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.entity.LinkUrlItem;
import com.talletia.homework.recycler.AbsAdapterDelegate;

import java.util.List;

public class WorkLinkAdapterDelegate extends AbsAdapterDelegate<List<DisplayableItem>> {
    private Activity activity;
    private LayoutInflater inflater;
    private CallBackListener mCallBackListener;

    /**
     * Receives the list position captured when the row was bound, not the position at the moment
     * of the click.
     */
    public interface CallBackListener{
        void clickItem(int position);
    }


    /**
     * The viewType handed to super is the key the delegate manager uses to pick this delegate;
     * WorkMainAdapter registers it as 3, beside 0, 1 and 2 for its other delegates.
     */
    public WorkLinkAdapterDelegate(Activity activity, int viewType, CallBackListener mCallBackListener) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity=activity;
        this.mCallBackListener=mCallBackListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        // The decision rests only on the runtime type, so a null entry is not claimed here.
        return items.get(position) instanceof LinkUrlItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed so the row's layout params resolve against the RecyclerView, and
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_urllink, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items, final int position, @NonNull RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        LinkUrlItem linkUrlItem=(LinkUrlItem)items.get(position);
        vh.tv_urllink.setText(linkUrlItem.linkTitle);
        // Each bind replaces the previous listener, so a recycled holder reports its newest
        // position; if items move without a rebind, the captured position can be stale.
        vh.tv_urllink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so the constructor must receive a non-null listener, as
                // WorkMainAdapter supplies.
                mCallBackListener.clickItem(position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_urllink;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_urllink=itemView.findViewById(R.id.item_link_tv);
            // setFlags replaces every paint flag with the underline flag alone, which also drops
            // anti-aliasing, so the next line has to switch it back on.
            tv_urllink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tv_urllink.getPaint().setAntiAlias(true);//抗锯齿
        }
    }
}
