/*
 * A RecyclerView adapter that lists voice recordings given as path or URL strings, with one button
 * per row labelled with its length in seconds. The length is read synchronously through
 * MediaMetadataRetriever each time a row binds. Each holder records its bound position and
 * forwards three kinds of input to the listener set through setOnRecyclerViewListener: play-button
 * clicks, row clicks and long presses. With no listener set, clicks do nothing and long presses
 * return false.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;

import java.util.List;

public class StudentVoiceRcordAdapter extends RecyclerView.Adapter<StudentVoiceRcordAdapter.VoiceItemHolder> {
    private static final String TAG = VoiceRcordAdapter.class.getSimpleName();
    /**
     * The list is held as passed in, so changes to it appear once the owner notifies the adapter.
     */
    private List<String> mVoiceStringList;
    private Context mContext;
    private boolean showDeleteIcon = true;
    private StudentVoiceRcordAdapter.OnRecyclerViewListener2 onRecyclerViewListener;

    public StudentVoiceRcordAdapter(Context context, List<String> voiceStringList) {
        mContext = context;
        this.mVoiceStringList = voiceStringList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mVoiceStringList != null ? mVoiceStringList.size() : 0;
    }

    public void showDeleteVoiceIcon(boolean show) {
        showDeleteIcon = show;
    }

    @Override
    public void onBindViewHolder(VoiceItemHolder viewHolder, int position) {
        // The position is stored on the holder so click handlers report the index this row was
        // last bound to.
        viewHolder.position = position;
        viewHolder.btn_voice.setText(getVoiceTime(mVoiceStringList.get(position)) + "'s");
    }

    @Override
    public VoiceItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voice_item_layout_student, null);
        VoiceItemHolder viewHolder = new VoiceItemHolder(view);
        return viewHolder;
    }

    /**
     * 获取录音文件的播放时间
     *
     * @return 秒
     */
    protected int getVoiceTime(String voiceUrl) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String time = null;
        try {
            retr.setDataSource(voiceUrl);
            time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            retr.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        Long ms = 0l;
        if (!TextUtils.isEmpty(time))
            ms = Long.parseLong(time);
        return (int) (ms / 1000);
    }

    class VoiceItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView btn_voice;
        public int position;
        public View rootView;

        public VoiceItemHolder(View itemView) {
            super(itemView);
            btn_voice = (TextView) itemView.findViewById(R.id.btn_voice);
            rootView = itemView.findViewById(R.id.root);
            btn_voice.setOnClickListener(this);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // A play click first switches the button background to voice_all, then passes the row
            // position and button to onItemPlayClick, but only when a listener is set.
            if (v.getId() == R.id.btn_voice) {
                if (onRecyclerViewListener != null) {


                    v.setBackgroundResource(R.drawable.voice_all);
                    TextView tv_voice = (TextView) itemView.findViewById(R.id.btn_voice);

                    onRecyclerViewListener.onItemPlayClick(position, tv_voice);

                }
            } else if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning the listener's result lets it consume the long press; with no listener the
            // event is not consumed.
            if (onRecyclerViewListener != null)
                return onRecyclerViewListener.onItemLongClick(position);
            return false;
        }

    }

    public void setOnRecyclerViewListener(StudentVoiceRcordAdapter.OnRecyclerViewListener2 onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener2 {
        void onItemPlayClick(int position, View view);

        // 删除语音文件
        void onItemDeleteClick(int position);

        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

}
