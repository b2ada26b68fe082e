/*
 * Parameters for sending a postcard: text, address, sender and receiver details, style, image path
 * and coordinates. It is filled through setters and can be passed between Android components as a
 * Parcelable. Only six of the eleven fields have getters. Image path, coordinates, receiver phone
 * and sender avatar are write-only here and leave the object only through the Parcel or through
 * field-level serialization. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard.param;

import android.os.Parcel;
import android.os.Parcelable;

public class PostcardSendParam implements Parcelable {
    private String address;
    private String content;
    private String receiverName;
    private String sendTime;
    private String senderName;
    /**
     * The only int field. Its position in the Parcel sequence, sixth after five strings, must
     * match in both directions.
     */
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

    /**
     * Used to create an empty instance that is then filled through the setters. Unset fields stay
     * null, and style stays 0.
     */
    public PostcardSendParam() {
    }

    /**
     * Reads ten strings and one int in the order writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later value, for example longitude would be read into
     * latitude.
     */
    public PostcardSendParam(Parcel in) {
        address = in.readString();
        content = in.readString();
        receiverName = in.readString();
        sendTime = in.readString();
        senderName = in.readString();
        // readInt here pairs with writeInt(style) in sixth position. Replacing it with readString
        // would misread all the following fields.
        style = in.readInt();
        imgPath = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        receiverPhone = in.readString();
        senderHeadImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(content);
        dest.writeString(receiverName);
        dest.writeString(sendTime);
        dest.writeString(senderName);
        dest.writeInt(style);
        dest.writeString(imgPath);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(receiverPhone);
        dest.writeString(senderHeadImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android requires for rebuilding instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<PostcardSendParam> CREATOR = new Creator<PostcardSendParam>() {
        @Override
        public PostcardSendParam createFromParcel(Parcel in) {
            return new PostcardSendParam(in);
        }

        @Override
        public PostcardSendParam[] newArray(int size) {
            return new PostcardSendParam[size];
        }
    };
}
