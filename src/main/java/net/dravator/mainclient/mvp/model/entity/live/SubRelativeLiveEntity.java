package net.dravator.mainclient.mvp.model.entity.live;

/**
 * 相关直播 精彩互动item entity
 */
public class SubRelativeLiveEntity {
    /**
     * Integer codes default to 0 when not set, and 0 is not among the listed codes for opentype or
     * newstype, so 0 means no value was received.
     */
    private String topic;//主题
    /**
     * Only 1 and 2 are named; any other value matches neither way of opening.
     */
    private int opentype;// 打开方式 1newsid 2外链
    private String imgurl;
    /**
     * The comment count is kept as a string, so parse it before comparing or adding.
     */
    private String commentcountstr;

    private String releasedate;  //稿件发布时间
    private int sceneid;
    private int showtype;
    private int newstype;
    /**
     * 主题	                          topic	   打开方式 1newsid 2外链	opentype
     * 缩略图	                      imgurl     评论次数	                commentcountstr
     * 稿件发布时间	                 releasedate	现场id	                sceneid	 8直播
     * 1引用 2看图 3观点 5文章 7视频 8直播 列表显示 1缩略图+文字   2仅文字 3仅大图 4文字+大图  newstype
     */

    public String getTopic() {
        return topic;
    }

    public int getOpentype() {
        return opentype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getCommentcountstr() {
        return commentcountstr;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public int getSceneid() {
        return sceneid;
    }

    public int getShowtype() {
        return showtype;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setCommentcountstr(String commentcountstr) {
        this.commentcountstr = commentcountstr;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setSceneid(int sceneid) {
        this.sceneid = sceneid;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }
}
