package net.dravator.mainclient.app.utils.media;

public class MediaPlayerUtil {
    private String dataSource;

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void init() {
    }

    public void pause() {
    }

    public void release() {
    }

    public void reset() {
    }

    public void start() {
    }

    public void stop() {
    }
}
