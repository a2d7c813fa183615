package com.talletia.live.middleware.activity;

import com.tencent.qcloud.xiaozhibo.linkmic.TCLinkMicLivePlayActivity;

/**
 * A student's live room: the live-video SDK's audience screen, with the extras the live list
 * hands in (room_title, play_url, pusher_name ...).
 */
public class XZBLinkMicLivePlayActivity extends TCLinkMicLivePlayActivity {
}
