/*
 * Carries one subscribable column between screens as a Parcelable or through Java serialization.
 * It holds category ids, image, name, support counts and subscription flags, all as raw ints or
 * strings. writeToParcel and the Parcel constructor walk the same ten fields in the same fixed
 * order.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubscribeColumnBean implements Parcelable ,Serializable{


    private int categorydetailid;
    private int categoryid;
    private int columnid;
    private int examine;
    private int hassupport;
    private String img;
    private String name;
    private int selfsupport;
    private int subscribed;
    private int supportcount;

    /**
     * Leaves every int at 0 and both strings null, for callers that fill fields through the
     * setters.
     */
    public SubscribeColumnBean() {

    }

    public int getCategorydetailid() {
        return categorydetailid;
    }

    public void setCategorydetailid(int categorydetailid) {
        this.categorydetailid = categorydetailid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public int getExamine() {
        return examine;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public int getHassupport() {
        return hassupport;
    }

    public void setHassupport(int hassupport) {
        this.hassupport = hassupport;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelfsupport() {
        return selfsupport;
    }

    public void setSelfsupport(int selfsupport) {
        this.selfsupport = selfsupport;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    /**
     * Reads in exactly the order writeToParcel writes: five ints, two strings, then three ints. A
     * change in one method must be mirrored in the other, or values land in the wrong fields.
     */
    protected SubscribeColumnBean(Parcel in) {
        categorydetailid = in.readInt();
        categoryid = in.readInt();
        columnid = in.readInt();
        examine = in.readInt();
        hassupport = in.readInt();
        img = in.readString();
        name = in.readString();
        selfsupport = in.readInt();
        subscribed = in.readInt();
        supportcount = in.readInt();
    }

    /**
     * Platform hook that rebuilds instances from a Parcel by delegating to the protected Parcel
     * constructor.
     */
    public static final Creator<SubscribeColumnBean> CREATOR = new Creator<SubscribeColumnBean>() {
        @Override
        public SubscribeColumnBean createFromParcel(Parcel in) {
            return new SubscribeColumnBean(in);
        }

        @Override
        public SubscribeColumnBean[] newArray(int size) {
            return new SubscribeColumnBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categorydetailid);
        dest.writeInt(categoryid);
        dest.writeInt(columnid);
        dest.writeInt(examine);
        dest.writeInt(hassupport);
        // writeString also carries null, so a missing img or name comes back as null after
        // reading.
        dest.writeString(img);
        dest.writeString(name);
        dest.writeInt(selfsupport);
        dest.writeInt(subscribed);
        dest.writeInt(supportcount);
    }
}
