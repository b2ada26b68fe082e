package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

public class PostCardDetailEntity {
    private zzmark.M237 address;
    private zzmark.M238 content;
    private zzmark.M239 imgUrl;
    private zzmark.M240 receiverName;
    private zzmark.M241 sendTime;
    private zzmark.M242 senderName;
    private zzmark.M243 style;

    public zzmark.M237 getAddress() {
        return address;
    }

    public zzmark.M238 getContent() {
        return content;
    }

    public zzmark.M239 getImgUrl() {
        return imgUrl;
    }

    public zzmark.M240 getReceiverName() {
        return receiverName;
    }

    public zzmark.M241 getSendTime() {
        return sendTime;
    }

    public zzmark.M242 getSenderName() {
        return senderName;
    }

    public zzmark.M243 getStyle() {
        return style;
    }
}
