package net.dravator.mainclient.mvp.model.entity.live;

public class ReportImgEntity {
    private zzmark.M177 height;
    private zzmark.M178 height2Width;
    private String src;
    private zzmark.M179 width;

    public zzmark.M177 getHeight() {
        return height;
    }

    public zzmark.M178 getHeight2Width() {
        return height2Width;
    }

    public String getSrc() {
        return src;
    }

    public zzmark.M179 getWidth() {
        return width;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
