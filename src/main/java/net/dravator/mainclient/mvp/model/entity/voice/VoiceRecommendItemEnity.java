package net.dravator.mainclient.mvp.model.entity.voice;

public class VoiceRecommendItemEnity {
    private zzmark.M326 title;
    private boolean playing;

    public zzmark.M326 getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
