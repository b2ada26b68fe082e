/*
 * Navigation column entry that can be shown in a multi-item list, passed in a Parcel or
 * serialized. Entries are identified by their string id only: equals and hashCode ignore name,
 * subscription and every other field, so collections treat an edited copy as the same entry.
 * examine holds subscription as 0 or 1, and isSubscribe and setSubscribe give a boolean view of
 * it. writeToParcel and the Parcel constructor share an eleven-field order.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

public class NavChildEntity implements Parcelable, MultiItemEntity, Serializable {

    private String id;
    private String name;
    private String columnType;
    private String url;
    private int isRecommand;
    private int isFixed;
    private int examine;           //  0未订阅 //1已订阅
    private int position;
    // 是否需要进入编辑模式
    private boolean isEdited;

    // 在列表中的位置，默认 -1
    private int detailPosInListView = -1;

    public int getDetailPosInListView() {
        return detailPosInListView;
    }

    public void setDetailPosInListView(int detailPosInListView) {
        this.detailPosInListView = detailPosInListView;
    }

    /**
     * Read as a flag through isHandShoot, which treats only 1 as true.
     */
    private int isHandshoot;

    public int getIsHandshoot() {
        return isHandshoot;
    }

    public void setIsHandshoot(int isHandshoot) {
        this.isHandshoot = isHandshoot;
    }

    public boolean isHandShoot() {
        return isHandshoot == 1;
    }


    public NavChildEntity() {
    }

    public int getExamine() {
        return examine;
    }

    public String getId() {
        return id;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public int getIsRecommand() {
        return isRecommand;
    }


    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFixed() {
        return isFixed == 1;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        // Always 0, so every entry uses one view type whatever its fields hold.
        return 0;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public boolean isSubscribe() {
        // Only examine == 1 counts as subscribed and any other value reads false, while
        // setSubscribe writes back only 0 or 1.
        return examine == 1;
    }

    public void setSubscribe(boolean subscribe) {
        setExamine(subscribe ? 1 : 0);
    }

    // 以 id 判断是否相等
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NavChildEntity that = (NavChildEntity) o;
        // Two entries with null ids are equal, because Objects.equals treats two nulls as a match.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone so it agrees with equals; a null id hashes to a fixed value.
        return Objects.hash(id);
    }


    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field. isEdited goes
        // out as one byte, and detailPosInListView round-trips its -1 default.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.columnType);
        dest.writeString(this.url);
        dest.writeInt(this.isRecommand);
        dest.writeInt(this.isFixed);
        dest.writeInt(this.examine);
        dest.writeInt(this.position);
        dest.writeByte((byte) (this.isEdited ? 1 : 0));
        dest.writeInt(this.detailPosInListView);
        dest.writeInt(this.isHandshoot);
    }

    public NavChildEntity(String id, int examine) {
        // Sets only id and examine; other fields keep their defaults, so detailPosInListView stays
        // -1 and name stays null.
        this.id = id;
        this.examine = examine;
    }

    public NavChildEntity(String id, String columnType, int isRecommand) {
        this.id = id;
        this.columnType = columnType;
        this.isRecommand = isRecommand;
    }

    protected NavChildEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.columnType = in.readString();
        this.url = in.readString();
        this.isRecommand = in.readInt();
        this.isFixed = in.readInt();
        this.examine = in.readInt();
        this.position = in.readInt();
        this.isEdited = in.readByte() != 0;
        this.detailPosInListView = in.readInt();
        this.isHandshoot = in.readInt();
    }

    public static final Creator<NavChildEntity> CREATOR = new Creator<NavChildEntity>() {
        @Override
        public NavChildEntity createFromParcel(Parcel source) {
            return new NavChildEntity(source);
        }

        @Override
        public NavChildEntity[] newArray(int size) {
            return new NavChildEntity[size];
        }
    };
}
