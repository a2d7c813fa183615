package com.talletia.live.middleware.activity;

import com.tencent.qcloud.xiaozhibo.linkmic.TCLinkMicLivePlayActivity;

/**
 * A recording of a live class: the live-video SDK's player, with the extras the playback list
 * hands in (play_url of the recording, play_type 1).
 */
public class XZBLivePlayerActivity extends TCLinkMicLivePlayActivity {
}
