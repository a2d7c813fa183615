/*
 * Stand-in for the xiaozhibo live demo's TCLinkMicLivePlayActivity (the audience's live room, not
 * served). It shows the room it was handed (title, host, stream address).
 */
package com.tencent.qcloud.xiaozhibo.linkmic;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds three text lines from the intent extras and plays no stream; play_type 1 labels the
 * address as playback, and any other value or none labels it as live.
 */
public class TCLinkMicLivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        String playUrl = getIntent().getStringExtra("play_url");
        boolean playback = getIntent().getIntExtra("play_type", 0) == 1;
        addLine(root, extra("room_title"), 20);
        addLine(root, "主播：" + extra("pusher_name"), 16);
        addLine(root, (playback ? "回放地址：" : "直播地址：") + (playUrl == null ? "" : playUrl), 14);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String extra(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private void addLine(LinearLayout root, String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        root.addView(view);
    }
}
