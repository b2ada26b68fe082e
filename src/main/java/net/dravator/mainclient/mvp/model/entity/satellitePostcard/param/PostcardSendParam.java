package net.dravator.mainclient.mvp.model.entity.satellitePostcard.param;

public class PostcardSendParam {
    private String address;
    private String content;
    private String receiverName;
    private String sendTime;
    private String senderName;
    private int style;
    private String imgPath;
    private String latitude;
    private String longitude;
    private String receiverPhone;
    private String senderHeadImg;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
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

    public int getStyle() {
        return style;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderHeadImg(String senderHeadImg) {
        this.senderHeadImg = senderHeadImg;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
