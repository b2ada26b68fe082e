/*
 * A channel node that can nest: it carries its own id, name, level and position, its parent's id
 * and name, share and background display data, subscription flags, and an optional list of child
 * channels of the same type. Identity is by id alone, so equals and hashCode treat two beans with
 * the same id as one even if every other field differs. The bean is Parcelable: writeToParcel,
 * readFromParcel and the Parcel constructor share one field order, and children are written and
 * read recursively through CREATOR. level doubles as the multi-item view type.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LocalChannelBean implements Parcelable, MultiItemEntity {


    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isEdited;

    private int isFixed;
    String parentName;
    String name;
    String backgroundImg;

    String shareTitle;

    String shareUrl;


    //背景图的形式 1 半透明 2 透明 3 不透明
    private int bannerStyle;
    /**
     * Used directly as the adapter view type by getItemType, so each distinct level value is a
     * distinct view type.
     */
    int level;
    private int position;

    // 省份ID
    private int provinceId;

    //0（没有订阅权）、1（有订阅权）
    private int isSubs;

    //0（不可操作）、1（可更改状态）
    private int enableSubs;

    /**
     * Child channels, written with writeTypedList and rebuilt through CREATOR, so a tree of any
     * depth round-trips; a null list is written as null and reads back null.
     */
    private List<LocalChannelBean> subColumns;


    /**
     * The sole basis of equals and hashCode. Changing it while the bean is in a HashSet or is a
     * HashMap key makes it unreachable there.
     */
    long id;
    long parentId;

    public LocalChannelBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Any LocalChannelBean with the same id is equal, including a subclass instance, because
        // the check uses instanceof rather than getClass.
        if ((obj instanceof LocalChannelBean) && (((LocalChannelBean) obj).id == this.id)) return true;
        return false;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public int getEnableSubs() {
        return enableSubs;
    }

    public long getId() {
        return id;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public int getIsSubs() {
        return isSubs;
    }

    @Override
    public int getItemType() {
        // The view type is the level itself; for example, a level-2 channel reports type 2.
        return level;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getPosition() {
        return position;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<LocalChannelBean> getSubColumns() {
        return subColumns;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of id; for example, id 42 hashes as the string "42". Equal ids
        // give equal strings and so equal hashes, matching equals.
        return ("" + id).hashCode();
    }

    public boolean isEdited() {
        return isEdited;
    }

    public boolean isFixed() {
        return isFixed == 1;
    }

    public boolean isSubs() {
        return isSubs == 1;
    }

    public void readFromParcel(Parcel source) {
        // Refills this existing instance in the same order as the Parcel constructor and
        // overwrites every parcelled field. The parcel must be positioned at data written by
        // writeToParcel.
        this.id = source.readLong();
        this.level = source.readInt();
        this.backgroundImg = source.readString();
        this.name = source.readString();
        this.parentId = source.readLong();
        this.parentName = source.readString();
        this.shareTitle = source.readString();
        this.shareUrl = source.readString();
        this.isFixed = source.readInt();
        this.position = source.readInt();
        this.isEdited = source.readByte() != 0;
        this.bannerStyle = source.readInt();
        this.provinceId = source.readInt();
        this.isSubs = source.readInt();
        this.enableSubs = source.readInt();
        this.subColumns = source.createTypedArrayList(LocalChannelBean.CREATOR);
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }



    public void setEnableSubs(int enableSubs) {
        this.enableSubs = enableSubs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public void setIsSubs(int isSubs) {
        this.isSubs = isSubs;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubColumns(List<LocalChannelBean> subColumns) {
        this.subColumns = subColumns;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is id, level, backgroundImg, name, parentId, parentName, shareTitle,
        // shareUrl, isFixed, position, isEdited, bannerStyle, provinceId, isSubs, enableSubs,
        // subColumns. Both readers depend on it, so any change here must be mirrored in
        // readFromParcel and the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeInt(this.level);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.name);
        dest.writeLong(this.parentId);
        dest.writeString(this.parentName);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.isFixed);
        dest.writeInt(this.position);
        dest.writeByte(this.isEdited ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bannerStyle);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.isSubs);
        dest.writeInt(this.enableSubs);
        dest.writeTypedList(this.subColumns);
    }

    protected LocalChannelBean(Parcel in) {
        this.id = in.readLong();
        this.level = in.readInt();
        this.backgroundImg = in.readString();
        this.name = in.readString();
        this.parentId = in.readLong();
        this.parentName = in.readString();
        this.shareTitle = in.readString();
        this.shareUrl = in.readString();
        this.isFixed = in.readInt();
        this.position = in.readInt();
        this.isEdited = in.readByte() != 0;
        this.bannerStyle = in.readInt();
        this.provinceId = in.readInt();
        this.isSubs = in.readInt();
        this.enableSubs = in.readInt();
        this.subColumns = in.createTypedArrayList(LocalChannelBean.CREATOR);
    }

    /**
     * Used by createTypedArrayList for subColumns as well as by the framework, so it also rebuilds
     * nested children.
     */
    public static final Creator<LocalChannelBean> CREATOR = new Creator<LocalChannelBean>() {
        @Override
        public LocalChannelBean createFromParcel(Parcel source) {
            return new LocalChannelBean(source);
        }

        @Override
        public LocalChannelBean[] newArray(int size) {
            return new LocalChannelBean[size];
        }
    };
}
