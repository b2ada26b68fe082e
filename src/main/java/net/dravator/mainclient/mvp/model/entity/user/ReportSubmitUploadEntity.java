/*
 * Serializable holder of a single video path, settable and readable, null until setVideoPath is
 * called.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class ReportSubmitUploadEntity implements Serializable {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
