/*
 * Shows VoiceItem entries as a tappable voice row whose label is either a playing message or the
 * clip length. Tap and long press on the row's container report the bound position to
 * CallBackListener, which WorkMainAdapter forwards to its voice listeners. The playing state is
 * read from the item only at bind time, so the label changes only when the row is bound again.
 */
package com.talletia.homework.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.recycler.AbsAdapterDelegate;

import java.util.List;

public class WorkVoiceAdapterDelegate extends AbsAdapterDelegate<List<DisplayableItem>> {
    private Activity activity;
    private LayoutInflater inflater;
    private CallBackListener mCallBackListener;

    /**
     * childPos here is the RecyclerView position of the voice row, not an index inside it.
     */
    public interface CallBackListener{
        void clickItem(int childPos);
        void longClick(int childPos);
    }

    public WorkVoiceAdapterDelegate(Activity activity, int viewType, CallBackListener mCallBackListener) {
        super(viewType);
        inflater = activity.getLayoutInflater();
        this.activity=activity;
        this.mCallBackListener=mCallBackListener;
    }

    @Override
    public boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        return items.get(position) instanceof VoiceItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_voice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items, final int position, @NonNull RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        VoiceItem mVoiceItem =(VoiceItem)items.get(position);
        // A playing item shows the string resource; otherwise a length of 12 is shown as 12
        // followed by a double quote.
        if(mVoiceItem.isPlayingVoice()){
            vh.tv_voiceTime.setText(activity.getString(R.string.playing_voice));
        }else {
            vh.tv_voiceTime.setText(mVoiceItem.getVoiceTime() + "\"");
        }
        // Both listeners are replaced on each bind so a recycled holder reports its current
        // position.
        vh.rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBackListener.clickItem(position);
            }
        });
        vh.rl_voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mCallBackListener.longClick(position);
                // Returning true consumes the long press, so the click listener above does not
                // also fire for the same gesture.
                return true;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_voice;
        public ImageView iv_voice;
        public TextView tv_voiceTime;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_voice=itemView.findViewById(R.id.rl_voice);
            iv_voice=itemView.findViewById(R.id.iv_voice);
            tv_voiceTime=itemView.findViewById(R.id.tv_voiceTime);
        }
    }
}
