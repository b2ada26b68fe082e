/*
 * Holds one picture story of the list through getters only; the type codes newstype, showtype and
 * opentype stay Strings, so callers compare them as text.
 */
package net.dravator.mainclient.entity.picture;

import java.util.List;

/**
 * One picture story of the picture list: its news data and the size of its first picture.
 */
public class PictureListItemBean {

    private String id;
    private String topic;
    private String newstype;
    private String showtype;
    private String opentype;
    private String shareurl;
    /**
     * getImglist returns this same list, not a copy, so changes made through it change the bean;
     * it is null when never assigned.
     */
    private List<String> imglist;
    /**
     * high and wide default to 0, so an aspect ratio taken from them needs a zero check first.
     */
    private int high;
    private int wide;

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getNewstype() {
        return newstype;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getShareurl() {
        return shareurl;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public int getHigh() {
        return high;
    }

    public int getWide() {
        return wide;
    }
}
