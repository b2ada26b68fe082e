package net.dravator.mainclient.mvp.model.entity.user;

public class ReportSubmitUploadEntity {
    private zzmark.M302 videoPath;

    public zzmark.M302 getVideoPath() {
        return videoPath;
    }
}
