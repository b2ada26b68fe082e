package net.dravator.mainclient.mvp.model.entity.video;

public class VideoItemEntity {
    private zzmark.M316 clickcount;
    private zzmark.M317 imageurl;
    private int medialength;
    private Integer newsid;
    private zzmark.M318 newstype;
    private String topic;

    public zzmark.M316 getClickcount() {
        return clickcount;
    }

    public zzmark.M317 getImageurl() {
        return imageurl;
    }

    public int getMedialength() {
        return medialength;
    }

    public Integer getNewsid() {
        return newsid;
    }

    public zzmark.M318 getNewstype() {
        return newstype;
    }

    public String getTopic() {
        return topic;
    }

    public void setImageurl(zzmark.M317 imageurl) {
        this.imageurl = imageurl;
    }

    public void setMedialength(int medialength) {
        this.medialength = medialength;
    }

    public void setNewsid(Integer newsid) {
        this.newsid = newsid;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
