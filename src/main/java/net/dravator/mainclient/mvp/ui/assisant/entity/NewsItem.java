package net.dravator.mainclient.mvp.ui.assisant.entity;

import java.util.ArrayList;

/**
 * One news entry of an assistant answer, shown three to a page in the news banner and opened as
 * a NewsEntity. A newsType of 0 or less is treated as 1001 when opened.
 */
public class NewsItem {
    public String id;
    public String topic;
    public String imageUrl;
    public ArrayList<String> imgList;
    public long createTime;
    public int showType;
    public int openType;
    public int relId;
    public String linkUrl;
    public String arId;
    public int newsType;
}
