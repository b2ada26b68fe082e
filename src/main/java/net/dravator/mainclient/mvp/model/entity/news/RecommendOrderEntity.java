/*
 * Holds one recommended column that a user can subscribe to. Gson fills it from JSON, and it is
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step, because both handle the same five fields in the same order.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendOrderEntity implements Parcelable {
    /**
     * Gson fills this from either the JSON key "id" or the key "columnId".
     */
    @SerializedName(value = "id", alternate = {"columnId"})
    private int columnId;
    private String name = "";
    /**
     * Gson fills this from the key "img" or "unselectThumb". It keeps its "" default when neither
     * key is present, because the no-arg constructor runs the field initializers.
     */
    @SerializedName(value = "img",alternate = { "unselectThumb"})
    private String img = "";
    private int subscribedCount;
    private int subscribedBefore;//先前用户是否订阅了

    public RecommendOrderEntity() {
    }

    public int describeContents() {
        return 0;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getSubscribedBefore() {
        return subscribedBefore;
    }

    /**
     * Returns the subscribedCount field, although the getter and setter names differ from the
     * field name.
     */
    public int getSubscribersCount() {
        return subscribedCount;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribedBefore(int subscribedBefore) {
        this.subscribedBefore = subscribedBefore;
    }

    public void setSubscribersCount(int subscribedCount) {
        this.subscribedCount = subscribedCount;
    }

    /**
     * The write order is columnId, name, img, subscribedCount, subscribedBefore. The Parcel
     * constructor reads in exactly this order, so adding or reordering a field means changing both
     * methods.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.columnId);
        parcel.writeString(this.name);
        parcel.writeString(this.img);
        parcel.writeInt(this.subscribedCount);
        parcel.writeInt(this.subscribedBefore);
    }

    /**
     * subscribedCount stays 0 here, since this constructor takes no count.
     */
    public RecommendOrderEntity(int columnId, String name, String img, int subscribedBefore) {
        this.columnId = columnId;
        this.name = name;
        this.img = img;
        this.subscribedBefore = subscribedBefore;
    }

    /**
     * readString replaces the "" defaults straight away, and it gives null if null was written.
     */
    protected RecommendOrderEntity(Parcel parcel) {
        this.name = "";
        this.img = "";
        this.columnId = parcel.readInt();
        this.name = parcel.readString();
        this.img = parcel.readString();
        this.subscribedCount = parcel.readInt();
        this.subscribedBefore = parcel.readInt();
    }

    public static final Parcelable.Creator<RecommendOrderEntity> CREATOR = new Parcelable.Creator<RecommendOrderEntity>() {
        public RecommendOrderEntity createFromParcel(Parcel parcel) {
            return new RecommendOrderEntity(parcel);
        }

        // Returns an array of the requested length whose slots are all null.
        public RecommendOrderEntity[] newArray(int i) {
            return new RecommendOrderEntity[i];
        }
    };
}
