/*
 * Lists recorded audio files given as path strings. Each row is a button labeled with the file's
 * duration in whole seconds followed by "'s". The duration is read from the file's metadata on
 * every bind. Each row holder forwards clicks to an optional OnRecyclerViewListener: the delete
 * icon, the voice button and the rest of the row each map to their own callback, and a long press
 * goes to onItemLongClick.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.List;

public class VoiceRcordAdapter extends RecyclerView.Adapter<VoiceRcordAdapter.VoiceItemHolder> {
    private final static String TAG = VoiceRcordAdapter.class.getSimpleName();
    private List<String> mVoiceStringList;
    private Context mContext;
    private OnRecyclerViewListener onRecyclerViewListener;


    public VoiceRcordAdapter(Context context, List<String> mVoiceList) {
        mContext = context;
        mVoiceStringList = mVoiceList;
    }

    @Override
    public int getItemCount() {
        return mVoiceStringList != null ? mVoiceStringList.size() : 0;
    }


    /**
     * Read in the VoiceItemHolder constructor, so a change affects only holders created
     * afterwards; rows that already exist keep their state.
     */
    private boolean showDeleteIcon = true;

    public void showDeleteVoiceIcon(boolean deleteIcon) {
        showDeleteIcon = deleteIcon;
    }


    @Override
    public void onBindViewHolder(VoiceItemHolder viewHolder, int position) {

        // The holder stores the bound position so its click handlers can report it; each rebind
        // updates it.
        viewHolder.position = position;
        // getVoiceTime opens the audio file through MediaMetadataRetriever each time a row is
        // bound.
        viewHolder.btn_voice.setText(getVoiceTime(mVoiceStringList.get(position)) + "'s");

    }

    @Override
    public VoiceItemHolder onCreateViewHolder(ViewGroup viewGroup, int arg) {

        Context content = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(content);

        View convertView = inflater.inflate(R.layout.voice_item_layout, null);


        VoiceItemHolder itemHolder = new VoiceItemHolder(convertView);

        return itemHolder;
    }


    class VoiceItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView btn_voice;
        public ImageView img_del;
        public View rootView;
        public int position;

        public VoiceItemHolder(View itemView) {
            super(itemView);

            btn_voice = (TextView) itemView.findViewById(R.id.btn_voice);
            img_del = (ImageView) itemView.findViewById(R.id.img_del);
            rootView = itemView.findViewById(R.id.root);
            btn_voice.setOnClickListener(this);
            // Without the delete icon, the view is hidden and gets no click listener.
            if (showDeleteIcon) {
                img_del.setOnClickListener(this);
            } else {
                img_del.setVisibility(View.GONE);
            }

            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Clicks are dispatched by view id. Any click on a view that is neither the delete
            // icon nor the voice button, such as the root view, goes to onItemClick.
            if (v.getId() == R.id.img_del) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemDeleteClick(position);
                }
            } else if (v.getId() == R.id.btn_voice) {

                if (onRecyclerViewListener != null) {
                    // The background is changed only when a listener is set. The view found by id
                    // is the same btn_voice that was clicked, and it is passed so the listener can
                    // update it during playback.
                    v.setBackgroundResource(R.drawable.voice_all);
                    TextView txt_voice = (TextView) itemView.findViewById(R.id.btn_voice);
                    onRecyclerViewListener.onItemPlayClick(position, txt_voice);
                }

            } else if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }

        }

        @Override
        public boolean onLongClick(View v) {

            // The long press is consumed only when the listener returns true; with no listener it
            // returns false.
            return onRecyclerViewListener != null ? onRecyclerViewListener.onItemLongClick(position) : false;
        }
    }


    /**
     * METADATA_KEY_DURATION is a string of milliseconds, and integer division truncates it. For
     * example, "2999" gives 2 and "61500" gives 61. If the source cannot be set, time stays null
     * and the result is 0. The retriever is released either way.
     */
    protected int getVoiceTime(String voicePath) {
        //使用MediaMetadataRetriever 库获取音频长度
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String time = null;
        try {
            retriever.setDataSource(voicePath);
            time = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            // The catch exists because release() is declared to throw IOException on newer
            // platform versions.
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }

        long timeM = 0;
        if (!TextUtils.isEmpty(time)) {
            timeM = Long.parseLong(time);
        }

        return (int) (timeM / 1000l);
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        void onItemDeleteClick(int position);

        boolean onItemLongClick(int position);

        /**
         * Only the two-argument overload below is called by this adapter.
         */
        void onItemPlayClick(int position);

        void onItemPlayClick(int position, View voiceView);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
}
