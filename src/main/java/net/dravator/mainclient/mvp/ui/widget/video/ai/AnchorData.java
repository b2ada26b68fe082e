package net.dravator.mainclient.mvp.ui.widget.video.ai;

import java.io.Serializable;

/**
 * One clip of an AI-anchor news item (NewsEntity.aiAnchorModels); the clips play one after another.
 */
public class AnchorData implements Serializable {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
