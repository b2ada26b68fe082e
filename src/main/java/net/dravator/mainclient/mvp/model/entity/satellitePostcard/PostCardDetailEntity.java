/*
 * Read-only details of one postcard: address, text, image URL, receiver, send time, sender name
 * and avatar, and style. There are no setters and no argument constructor, so plain Java code
 * cannot fill it, and each field stays null or 0 unless it is populated at field level.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

import java.io.Serializable;

public class PostCardDetailEntity implements Serializable {
    private String address;
    private String content;
    private String imgUrl;
    private String receiverName;
    private String sendTime;
    private String senderName;
    private String senderHeadImg;
    /**
     * Style is a plain int, so an absent value reads as 0.
     */
    private int style;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderHeadImg() {
        return senderHeadImg;
    }

    public int getStyle() {
        return style;
    }
}
