/*
 * Subscription list item that reports an item type to the adapter through MultiItemEntity and can
 * cross Android component boundaries as a Parcelable. The Parcel constructor, writeToParcel and
 * CREATOR work as a set: CREATOR calls the constructor, which reads the fields in the same order
 * writeToParcel wrote them.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.os.Parcel;
import android.os.Parcelable;

public class OrderEntity implements MultiItemEntity, Parcelable {
    /**
     * Not written to the Parcel and has no setter, so getItemType always returns 0.
     */
    private int itemType;
    private String categorydetailname;
    private String categoryname;
    private String id;
    /**
     * Public as well as behind its getter and setter.
     */
    public int isOrder;
    private String name;
    private String timespan;
    private String topic;
    private String unselectThumb;
    /**
     * Public with a getter and no setter.
     */
    public boolean openPush;

    /**
     * Kept so the object can be built without a Parcel; declaring the Parcel constructor removes
     * the implicit default one.
     */
    public OrderEntity() {
    }

    public String getCategorydetailname() {
        return categorydetailname;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getId() {
        return id;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public String getName() {
        return name;
    }

    public String getTimespan() {
        return timespan;
    }

    public String getTopic() {
        return topic;
    }

    public String getUnselectThumb() {
        return unselectThumb;
    }

    public boolean isOpenPush() {
        return openPush;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUnselectThumb(String unselectThumb) {
        this.unselectThumb = unselectThumb;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side only would shift every later value.
     */
    public OrderEntity(Parcel in) {
        categorydetailname = in.readString();
        categoryname = in.readString();
        id = in.readString();
        isOrder = in.readInt();
        name = in.readString();
        timespan = in.readString();
        topic = in.readString();
        unselectThumb = in.readString();
        // Decodes the byte written below: any non-zero byte is true.
        openPush = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categorydetailname);
        dest.writeString(categoryname);
        dest.writeString(id);
        dest.writeInt(isOrder);
        dest.writeString(name);
        dest.writeString(timespan);
        dest.writeString(topic);
        dest.writeString(unselectThumb);
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0.
        dest.writeByte((byte) (openPush ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and typed
     * arrays.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };

    @Override
    public int getItemType() {
        return itemType;
    }
}
