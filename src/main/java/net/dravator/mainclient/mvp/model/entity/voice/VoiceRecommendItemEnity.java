/*
 * Parcelable recommendation item with a title and a mutable playing flag. The Parcel constructor
 * reads the title and then one byte, in the same order writeToParcel writes them. The boolean
 * travels as byte 1 or 0.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceRecommendItemEnity implements Parcelable {
    private String title;
    private boolean playing;

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public VoiceRecommendItemEnity() {
    }

    public VoiceRecommendItemEnity(Parcel in) {
        title = in.readString();
        // Any non-zero byte reads as true, so the 1 written for a playing item restores true.
        playing = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (playing ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild items from a Parcel.
     */
    public static final Creator<VoiceRecommendItemEnity> CREATOR = new Creator<VoiceRecommendItemEnity>() {
        @Override
        public VoiceRecommendItemEnity createFromParcel(Parcel in) {
            return new VoiceRecommendItemEnity(in);
        }

        @Override
        public VoiceRecommendItemEnity[] newArray(int size) {
            return new VoiceRecommendItemEnity[size];
        }
    };
}
