/*
 * Holds counts for one document and formats the comment count for display through reMakeViews; the
 * other counts are returned as stored.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import net.dravator.mainclient.app.utils.NumberUtils;

public class NewsStaticInfoEntity {

    private String docId;
    private long browseCount;
    private String commentCount;
    private long supportCount;
    private long videoPlayQty;
    private String collectNum;

    /**
     * Parses the text as a number. Unparsable or null input gives "0", a negative value gives an
     * empty string, and a value under 1000 keeps its original text, so "12.50" stays "12.50". A
     * larger value becomes the NumberUtils.divide2 result of dividing by 1000 with 1 as the last
     * argument, followed by k.
     */
    public static String reMakeViews(String views) {
        double viewD;
        try {
            viewD = Double.parseDouble(views);
        } catch (Exception e) {
            views = "0";
            return views;
        }
        if (viewD < 0) {
            views = "";
        } else if (!(viewD < 1000)) {
            views = NumberUtils.divide2(viewD, 1000, 1) + "k";
        }
        // Drops every ".0" when the text contains ".0k", so a result such as "2.0k" becomes "2k".
        if (views.contains(".0k")) {
            views = views.replace(".0", "");
        }
        return views;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public long getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(long browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Returns the formatted text, not the raw value the setter stored.
     */
    public String getCommentCount() {
        return reMakeViews(commentCount);
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public long getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(long supportCount) {
        this.supportCount = supportCount;
    }

    public long getVideoPlayQty() {
        return videoPlayQty;
    }

    public void setVideoPlayQty(long videoPlayQty) {
        this.videoPlayQty = videoPlayQty;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }
}
