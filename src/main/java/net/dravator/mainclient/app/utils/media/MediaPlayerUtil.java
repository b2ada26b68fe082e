package net.dravator.mainclient.app.utils.media;

public class MediaPlayerUtil {
    private String dataSource;

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public zzmark.M69 init() {
        return null;
    }

    public zzmark.M70 pause() {
        return null;
    }

    public zzmark.M71 release() {
        return null;
    }

    public zzmark.M72 reset() {
        return null;
    }

    public zzmark.M73 start() {
        return null;
    }

    public zzmark.M74 stop() {
        return null;
    }
}
