package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

public class PostCardReceiveEntity {
    private zzmark.M247 address;
    private zzmark.M248 content;
    private int height;
    private zzmark.M249 id;
    private zzmark.M250 imgUrl;
    private android.graphics.Bitmap postCardImg;
    private int readable;
    private zzmark.M251 receiverName;
    private zzmark.M252 sendTime;
    private zzmark.M253 senderHeadImg;
    private zzmark.M254 senderName;
    private zzmark.M255 style;
    private zzmark.M256 thumbnailUrl;
    private int width;
    private boolean selectByUser;

    public zzmark.M247 getAddress() {
        return address;
    }

    public zzmark.M248 getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public zzmark.M249 getId() {
        return id;
    }

    public zzmark.M250 getImgUrl() {
        return imgUrl;
    }

    public android.graphics.Bitmap getPostCardImg() {
        return postCardImg;
    }

    public int getReadable() {
        return readable;
    }

    public zzmark.M251 getReceiverName() {
        return receiverName;
    }

    public zzmark.M252 getSendTime() {
        return sendTime;
    }

    public zzmark.M253 getSenderHeadImg() {
        return senderHeadImg;
    }

    public zzmark.M254 getSenderName() {
        return senderName;
    }

    public zzmark.M255 getStyle() {
        return style;
    }

    public zzmark.M256 getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSelectByUser() {
        return selectByUser;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPostCardImg(android.graphics.Bitmap postCardImg) {
        this.postCardImg = postCardImg;
    }

    public void setReadable(int readable) {
        this.readable = readable;
    }

    public void setSelectByUser(boolean selectByUser) {
        this.selectByUser = selectByUser;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
