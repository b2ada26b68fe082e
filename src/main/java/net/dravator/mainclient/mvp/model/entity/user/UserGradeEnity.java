/*
 * Parcelable grade record of three strings, range, rangeName and score, with getters only. The
 * Parcel constructor and writeToParcel must use the same order, range then rangeName then score.
 * If the orders differ, values land in the wrong fields when the object crosses a Parcel.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserGradeEnity implements Parcelable {
    private String range;
    private String rangeName;
    private String score;

    public String getRange() {
        return range;
    }

    public String getRangeName() {
        return rangeName;
    }

    public String getScore() {
        return score;
    }

    public UserGradeEnity() {
    }

    public UserGradeEnity(Parcel in) {
        range = in.readString();
        rangeName = in.readString();
        score = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(range);
        dest.writeString(rangeName);
        dest.writeString(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel through the
     * Parcel constructor.
     */
    public static final Creator<UserGradeEnity> CREATOR = new Creator<UserGradeEnity>() {
        @Override
        public UserGradeEnity createFromParcel(Parcel in) {
            return new UserGradeEnity(in);
        }

        @Override
        public UserGradeEnity[] newArray(int size) {
            return new UserGradeEnity[size];
        }
    };
}
