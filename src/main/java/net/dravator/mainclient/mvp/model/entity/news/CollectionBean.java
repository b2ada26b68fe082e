/*
 * Holds a collection id and category and moves them across Android Parcels. writeToParcel writes
 * the int id first and the category string second. The Parcel constructor and readFromParcel read
 * them back in that same order, so changing one order without the others swaps or corrupts the
 * values.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CollectionBean implements Parcelable {

    private int id;

    private String category;

    public CollectionBean() {
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    /**
     * Refills an existing instance from a Parcel, reading id then category in the same way as the
     * protected constructor.
     */
    public void readFromParcel(Parcel src) {
        id = src.readInt();
        category = src.readString();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns only the category text; the id is left out.
     */
    @NonNull
    @Override
    public String toString() {
        return category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(category);
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances from a Parcel, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CollectionBean> CREATOR = new Parcelable.Creator<CollectionBean>() {
        @Override
        public CollectionBean createFromParcel(Parcel source) {
            return new CollectionBean(source);
        }

        @Override
        public CollectionBean[] newArray(int size) {
            return new CollectionBean[size];
        }
    };

    protected CollectionBean(Parcel in) {
        this.id = in.readInt();
        this.category = in.readString();
    }
}
