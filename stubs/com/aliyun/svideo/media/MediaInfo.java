// Stand-in for the Aliyun short-video demo module svideo-media (not served by any registry): one picked or shot clip (times in ms; type 0 video, 1 image).
package com.aliyun.svideo.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable, Cloneable {

    public String filePath;
    public String thumbnailPath;
    public String mimeType;
    public int type;
    public long startTime;
    public int duration;
    public int totalTime;
    public long scroll;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        filePath = in.readString();
        thumbnailPath = in.readString();
        mimeType = in.readString();
        type = in.readInt();
        startTime = in.readLong();
        duration = in.readInt();
        totalTime = in.readInt();
        scroll = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(thumbnailPath);
        dest.writeString(mimeType);
        dest.writeInt(type);
        dest.writeLong(startTime);
        dest.writeInt(duration);
        dest.writeInt(totalTime);
        dest.writeLong(scroll);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
