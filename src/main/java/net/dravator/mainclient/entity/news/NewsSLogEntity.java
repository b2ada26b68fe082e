/*
 * Holds seven String fields of a news item's recommendation log, each with a getter and no setter.
 * As a Serializable type it can be kept together with the news data it belongs to.
 */
package net.dravator.mainclient.entity.news;

import java.io.Serializable;

/**
 * The recommendation log data of a news item, sent back with the click statistics.
 */
public class NewsSLogEntity implements Serializable {

    private String gid;
    private String module;
    private String user_id;
    private String dev_id;
    private String pvid;
    private String rec_info;
    private String channel_id;

    public String getGid() {
        return gid;
    }

    public String getModule() {
        return module;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getPvid() {
        return pvid;
    }

    public String getRec_info() {
        return rec_info;
    }

    public String getChannel_id() {
        return channel_id;
    }
}
