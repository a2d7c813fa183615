package com.talletia.homework.entity;

import com.talletia.homework.api.entity.CommonItem;

/**
 * A voice note: loadUrl and loadTitle as written in the answer text, voiceUrl the file to play,
 * voiceTime its length in seconds.
 */
public class VoiceItem extends CommonItem {
    private String loadUrl;
    private String loadTitle;
    private String voiceUrl;
    private int voiceTime;
    private boolean playingVoice;

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getLoadTitle() {
        return loadTitle;
    }

    public void setLoadTitle(String loadTitle) {
        this.loadTitle = loadTitle;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public boolean isPlayingVoice() {
        return playingVoice;
    }

    public void setPlayingVoice(boolean playingVoice) {
        this.playingVoice = playingVoice;
    }
}
