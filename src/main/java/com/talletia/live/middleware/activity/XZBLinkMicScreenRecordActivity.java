package com.talletia.live.middleware.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talletia.live.api.LiveApi;
import com.talletia.live.entity.CommitResultLv;
import com.talletia.live.middleware.R;
import com.talletia.live.middleware.listener.LiveApiListener;
import com.tencent.rtmp.TXLivePusher;

/**
 * A teacher's live class: hands the push address (publish_url) to the live-video SDK's pusher and
 * tells the school server when the class goes live and when it ends (updateLiveStatus 1 and 2),
 * so that the students can join it and then find it among the recordings.
 */
public class XZBLinkMicScreenRecordActivity extends Activity {

    private static final int STATUS_LIVE = 1;
    private static final int STATUS_ENDED = 2;

    private final TXLivePusher mLivePusher = new TXLivePusher();
    private boolean mLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xzb_activity_screen_record);
        String publishUrl = getIntent().getStringExtra("publish_url");
        ((TextView) findViewById(R.id.tv_room_title)).setText(getIntent().getStringExtra("room_title"));
        ((TextView) findViewById(R.id.tv_push_url)).setText(getString(R.string.xzb_push_address, publishUrl));
        TextView status = (TextView) findViewById(R.id.tv_push_status);
        if (mLivePusher.startPusher(publishUrl) == 0) {
            mLive = true;
            status.setText(R.string.xzb_pushing);
            updateLiveStatus(STATUS_LIVE);
        } else {
            status.setText(R.string.xzb_push_failed);
        }
        findViewById(R.id.btn_end_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endLive();
            }
        });
    }

    @Override
    public void onBackPressed() {
        endLive();
    }

    @Override
    protected void onDestroy() {
        if (mLive) {
            mLive = false;
            mLivePusher.stopPusher();
            // A rotation restarts the class in the new instance, so it is not reported as ended.
            if (!isChangingConfigurations()) {
                updateLiveStatus(STATUS_ENDED);
            }
        }
        super.onDestroy();
    }

    private void endLive() {
        if (mLive) {
            mLive = false;
            mLivePusher.stopPusher();
            updateLiveStatus(STATUS_ENDED);
        }
        finish();
    }

    private void updateLiveStatus(int status) {
        LiveApi.build().updateLiveStatus(getIntent().getStringExtra("stuId"), getIntent().getStringExtra("stuLiveId"),
                status, getIntent().getStringExtra("group_id"), new LiveApiListener<CommitResultLv>(getApplicationContext()) {
                    @Override
                    public void onSuccess(CommitResultLv result) {
                    }
                });
    }
}
