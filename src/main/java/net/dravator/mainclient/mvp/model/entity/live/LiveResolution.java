/*
 * Pairs a resolution label with its stream address and can be passed as a Parcelable or
 * Serializable. writeToParcel writes resolution, then liveStream. The Parcel constructor and
 * readFromParcel read them back in that same order.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LiveResolution implements Parcelable, Serializable {

    /**
     * Public fields, so they can be read and written directly as well as through the accessors.
     */
    public String resolution;
    public String liveStream;

    public LiveResolution() {
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resolution);
        dest.writeString(this.liveStream);
    }

    protected LiveResolution(Parcel in) {
        this.resolution = in.readString();
        this.liveStream = in.readString();
    }

    /**
     * The Android Parcelable contract needs this static CREATOR to rebuild objects and arrays from
     * a Parcel.
     */
    public static final Creator<LiveResolution> CREATOR = new Creator<LiveResolution>() {
        @Override
        public LiveResolution createFromParcel(Parcel source) {
            return new LiveResolution(source);
        }

        @Override
        public LiveResolution[] newArray(int size) {
            return new LiveResolution[size];
        }
    };

    /**
     * Fills an existing object in the same order writeToParcel used.
     */
    public void readFromParcel(Parcel parcel){
        resolution = parcel.readString();
        liveStream = parcel.readString();
    }
}
