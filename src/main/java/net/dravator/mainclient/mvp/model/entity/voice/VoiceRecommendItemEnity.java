package net.dravator.mainclient.mvp.model.entity.voice;

import java.io.Serializable;

public class VoiceRecommendItemEnity implements Serializable {
    private String title;
    private boolean playing;

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
