/*
 * Plays one video URL on a black full-screen frame with the standard media controls. play builds
 * the intent that carries the URL, and onCreate reads it and starts playback immediately. Playback
 * is stopped in onDestroy.
 */
package com.talletia.iwork.framework.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 全屏播放一个视频地址 (微课、讲解视频)。
 */
public class PlayerActivity extends Activity {

    public static final String EXTRA_URL = "url";

    private VideoView videoView;

    public static void play(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added to avoid a start failure.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // Opaque black, so the frame around the video stays black.
        root.setBackgroundColor(0xff000000);
        videoView = new VideoView(this);
        // Full width with wrapped height, centered, so the video sits vertically in the middle of
        // the black frame.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL the screen stays black and nothing plays.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping here frees the player when the screen closes, including a video that is still
        // playing.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
