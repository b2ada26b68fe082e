/*
 * Describes one column by its id, name, type, url and several int flags. It can pass between
 * Android components as a Parcelable, be stored through Java serialization and appear in a
 * multi-item list with item type 0. The parcel constructor, writeToParcel and readFromParcel must
 * handle the same fields in the same order. Equality and hashing use the id alone, so two entries
 * with one id count as the same column.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

public class ProvEntity implements Parcelable, MultiItemEntity, Serializable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * all three parcel methods together, or later values land in the wrong fields.
     */
    protected ProvEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        columntype = in.readString();
        url = in.readString();
        isRecommand = in.readInt();
        isFixed = in.readInt();
        examine = in.readInt();
        position = in.readInt();
        // The boolean travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true.
        isEdited = in.readByte() != 0;
        detailPosInListView = in.readInt();
        bannerStyle =in.readInt();
    }

    /**
     * Android rebuilds instances from a parcel through this static field, which must stay public
     * and named CREATOR for Parcelable to find it.
     */
    public static final Creator<ProvEntity> CREATOR = new Creator<ProvEntity>() {
        @Override
        public ProvEntity createFromParcel(Parcel in) {
            return new ProvEntity(in);
        }

        @Override
        public ProvEntity[] newArray(int size) {
            return new ProvEntity[size];
        }
    };

    /**
     * Only the value 1 means fixed; 0 or any other number reads as false.
     */
    public boolean isFixed() {
        return isFixed == 1;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    private int bannerStyle;
    private String id;
    private String name;
    private String columntype;
    private String url;
    private int isRecommand;
    private int isFixed;
    private int examine;
    private int position;
    private boolean isEdited;
    /**
     * Starts at -1 when built with the three-argument constructor; the parcel paths overwrite it
     * with the carried value.
     */
    private int detailPosInListView = -1;//原生详情记录位置索引值

    /**
     * Sets only id, type and recommend flag; name and url stay null and the other int fields stay
     * 0.
     */
    public ProvEntity(String id, String type, int isRecommend) {
        this.id = id;
        this.columntype = type;
        this.isRecommand = isRecommend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColumnType() {
        return columntype;
    }

    public void setColumnType(String columntype) {
        this.columntype = columntype;
    }


    /**
     * Uses the same field as getColumnType and setColumnType, so either pair may be used.
     */
    public String getColumntype() {
        return columntype;
    }

    public void setColumntype(String columntype) {
        this.columntype = columntype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsRecommand() {
        return isRecommand;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public int getExamine() {
        return examine;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    /**
     * Subscription maps onto examine: 1 means subscribed, and setSubscribe writes 1 or 0.
     */
    public boolean isSubscribe() {
        return examine == 1;
    }

    public void setSubscribe(boolean subscribe) {
        setExamine(subscribe ? 1 : 0);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public int getDetailPosInListView() {
        return detailPosInListView;
    }

    public void setDetailPosInListView(int index) {
        detailPosInListView = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(columntype);
        dest.writeString(url);
        dest.writeInt(isRecommand);
        dest.writeInt(isFixed);
        dest.writeInt(examine);
        dest.writeInt(position);
        dest.writeByte((byte) (isEdited ? 1 : 0));
        dest.writeInt(detailPosInListView);
        dest.writeInt(bannerStyle);
    }

    /**
     * Overwrites this object's fields in place from a parcel, in the same order as the parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        columntype = in.readString();
        url = in.readString();
        isRecommand = in.readInt();
        isFixed = in.readInt();
        examine = in.readInt();
        position = in.readInt();
        isEdited = in.readByte() != 0;
        detailPosInListView = in.readInt();
        bannerStyle =in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a ProvEntity, even with
        // the same id; two null ids count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        ProvEntity that = (ProvEntity) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
