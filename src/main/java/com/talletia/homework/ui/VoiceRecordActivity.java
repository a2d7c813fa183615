/*
 * Records an MP3 voice note as soon as the screen resumes, shows a volume icon while recording,
 * and on confirmation posts the file path over EventBus. onResume creates an MP3Recorder on a new
 * timestamp-named file under SystemConfig.VIOCE_PATH and starts a timing thread. Every 150 ms the
 * thread sends message 1 to mRecordHandler, which refreshes the icon; message 0 stops the
 * recorder, posts getAmrPath() and finishes. Message 0 is sent from the OK button or automatically
 * at 60 seconds. The static isRecording flag gates both the timing loop and any new start.
 */
package com.talletia.homework.ui;

import android.app.Service;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.StatusBarUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class VoiceRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so its value is shared by every instance; clearing it ends the timing loop on its
     * next check.
     */
    private static boolean isRecording = false;
    private static final String VOICE_SAVE_PATH = "voiceFilePath";
    private static final int MIN_RECORD_TIME = 1;
    /**
     * Upper limit in seconds, compared against mRecodeTime in the timing loop.
     */
    private static final int MAX_RECORD_TIME = 60;
    private MP3Recorder mRecorder;
    /**
     * Elapsed seconds, written by the timing thread and read on the UI thread in onClick.
     */
    private float mRecodeTime = (float) 0.0;
    private double mVoiceVolume;
    /**
     * Volatile so the loop sees when a newer thread replaces it; run() exits when it is no longer
     * the current one.
     */
    private volatile Thread mRecordThread;
    private ImageView mIv_volume;
    private String mVoiceName;

    @Override
    public int getLayoutId() {
        return R.layout.voice_record_lyaout;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.transparent));
    }

    @Override
    public void initView() {
        mIv_volume = (ImageView) findViewById(R.id.img_volume);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    public void bindEvents() {
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new recording with a new file name.
        startRecordVoice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRecord();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            isRecording = false;
            // Cancel discards the current file, stops the recorder and closes the screen.
            FileUtils.deleteFile(new File(getAmrPath()));
            stopRecord();
            finish();
        } else if (id == R.id.btn_ok) {
            // Anything under one second is treated as too short: the file is deleted and a toast
            // shown. Otherwise message 0 is queued, and the handler stops the recording and posts
            // the path after onClick returns.
            if (mRecodeTime < 1f) {
                isRecording = false;
                FileUtils.deleteFile(new File(getAmrPath()));
                stopRecord();
                ToastUtils.showStringShort(this, R.string.voice_short);
            } else {
                mRecordHandler.sendEmptyMessage(0);
            }
            finish();
        }
    }

    /**
     * 开始录音
     */
    private void startRecordVoice() {
        // Millisecond timestamp name, so each start writes a distinct file; getAmrPath rebuilds
        // the path from this field.
        mVoiceName = System.currentTimeMillis() + ".mp3";
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        long[] pattern = {
                0, 100};
        // One short buzz: 0 ms delay, then 100 ms on; -1 means the pattern does not repeat.
        vibrator.vibrate(pattern, -1);
        if (!isRecording) {
            isRecording = true;
            try {
                // A recorder is only created when none exists; stopRecord nulls it, so the next
                // resume builds a fresh one.
                if (mRecorder == null) {
                    FileUtils.isExist(SystemConfig.VIOCE_PATH);
                    mRecorder = new MP3Recorder(new File(SystemConfig.VIOCE_PATH, mVoiceName));
                    mRecorder.getVolume();
                    mRecorder.start();
                }
                startRecordTime();
            } catch (Exception e) {
                e.printStackTrace();
                isRecording = false;
                mRecorder = null;
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * 计算录音时间
     */
    private void startRecordTime() {
        // Each tick sleeps 150 ms, adds 0.15 s and samples the volume. About 400 ticks reach the
        // 60-second limit, which queues message 0.
        mRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mRecodeTime = 0.0f;
                // Leaves the loop when recording stops or when another timing thread has replaced
                // this one.
                while (isRecording && mRecordThread == Thread.currentThread()) {
                    if (mRecodeTime >= MAX_RECORD_TIME) {
                        mRecordHandler.sendEmptyMessage(0);
                        break;
                    }
                    try {
                        Thread.sleep(150);
                        mRecodeTime += 0.15;
                        // Local copy because stopRecord on the UI thread can null mRecorder
                        // between the check and the getVolume call.
                        MP3Recorder recorder = mRecorder;
                        if (recorder != null) {
                            mVoiceVolume = recorder.getVolume();
                            mRecordHandler.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mRecordThread.start();
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Clearing the flag first lets the timing thread exit on its next loop check.
        isRecording = false;
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
        }
        mRecodeTime = 0.0f;
    }

    Button btn_cancel;
    Button btn_ok;
    ImageView img_volume;

    /**
     * 返回文件路径
     */
    protected String getAmrPath() {
        // Depends on mVoiceName, so it is only meaningful after startRecordVoice has set the name.
        File file = new File(SystemConfig.VIOCE_PATH, mVoiceName);
        return file.getAbsolutePath();
    }

    /**
     * Created during field initialisation on the main thread, so its messages run there: what 0
     * finishes the recording, what 1 updates the volume icon.
     */
    public Handler mRecordHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopRecord();
                    EventBus.getDefault().post(getAmrPath());
                    ToastUtils.showStringShort(VoiceRecordActivity.this, R.string.voice_success);
                    finish();
                    break;

                case 1:
                    setVoiceAnimation();
                    break;
            }
        }
    };

    /**
     * 音量
     */
    private void setVoiceAnimation() {
        // Volume below 60 shows level 1, 60–200 level 2, 200–500 level 3, above 500 level 4; e.g.
        // 350 picks level 3. A value of exactly 60, 200 or 500 matches no branch and leaves the
        // icon unchanged.
        if (mVoiceVolume < 60) {
            mIv_volume.setImageResource(R.drawable.trends_sound_recording01);
        } else if (mVoiceVolume > 60 && mVoiceVolume < 200) {
            mIv_volume.setImageResource(R.drawable.trends_sound_recording02);
        } else if (mVoiceVolume > 200 && mVoiceVolume < 500) {
            mIv_volume.setImageResource(R.drawable.trends_sound_recording03);
        } else if (mVoiceVolume > 500) {
            mIv_volume.setImageResource(R.drawable.trends_sound_recording04);
        }
    }

}
