/*
 * A received postcard that can travel between Android components as a Parcelable. It also holds
 * client-side state that the server data does not have: the decoded image, its width and height,
 * the read flag and whether the user selected it. writeToParcel and the Parcel constructor must
 * write and read the fifteen fields in the same order, because a Parcel has no field names and
 * each read takes the next value in sequence.
 */
package net.dravator.mainclient.mvp.model.entity.satellitePostcard;

import android.os.Parcel;
import android.os.Parcelable;
import android.graphics.Bitmap;

public class PostCardReceiveEntity implements Parcelable {
    private String address;
    private String content;
    private int height;
    private String id;
    private String imgUrl;
    /**
     * transient only affects Java serialization and tools that honour it, such as Gson, which
     * skips transient fields by default. The Parcel path below still writes the bitmap with
     * writeValue.
     */
    private transient Bitmap postCardImg;
    private int readable;
    private String receiverName;
    private String sendTime;
    private String senderHeadImg;
    private String senderName;
    private int style;
    private String thumbnailUrl;
    private int width;
    /**
     * Sent through the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean selectByUser;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Bitmap getPostCardImg() {
        return postCardImg;
    }

    public int getReadable() {
        return readable;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSenderHeadImg() {
        return senderHeadImg;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getStyle() {
        return style;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSelectByUser() {
        return selectByUser;
    }

    /**
     * Height, width, image, read flag and selection are the only fields with setters, so they are
     * the ones the client changes after the object is built.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setPostCardImg(Bitmap postCardImg) {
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

    public PostCardReceiveEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes. Adding a field means inserting it at the same
     * position in both methods, or every later field shifts and gets the wrong value.
     */
    public PostCardReceiveEntity(Parcel in) {
        address = in.readString();
        content = in.readString();
        height = in.readInt();
        id = in.readString();
        imgUrl = in.readString();
        // readValue matches writeValue, which writes a type tag before the value, so a null bitmap
        // comes back as null.
        postCardImg = (Bitmap) in.readValue(getClass().getClassLoader());
        readable = in.readInt();
        receiverName = in.readString();
        sendTime = in.readString();
        senderHeadImg = in.readString();
        senderName = in.readString();
        style = in.readInt();
        thumbnailUrl = in.readString();
        width = in.readInt();
        // Any nonzero byte gives true, matching the 1 or 0 written below.
        selectByUser = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(content);
        dest.writeInt(height);
        dest.writeString(id);
        dest.writeString(imgUrl);
        // writeValue is used instead of a typed write so that a null image can be written.
        dest.writeValue(postCardImg);
        dest.writeInt(readable);
        dest.writeString(receiverName);
        dest.writeString(sendTime);
        dest.writeString(senderHeadImg);
        dest.writeString(senderName);
        dest.writeInt(style);
        dest.writeString(thumbnailUrl);
        dest.writeInt(width);
        dest.writeByte((byte) (selectByUser ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel. newArray
     * lets it build typed arrays of these entities.
     */
    public static final Creator<PostCardReceiveEntity> CREATOR = new Creator<PostCardReceiveEntity>() {
        @Override
        public PostCardReceiveEntity createFromParcel(Parcel in) {
            return new PostCardReceiveEntity(in);
        }

        @Override
        public PostCardReceiveEntity[] newArray(int size) {
            return new PostCardReceiveEntity[size];
        }
    };
}
