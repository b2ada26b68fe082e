/*
 * Parcelable holder for one grade rule: an int range, its name and a score range string.
 * writeToParcel and the Parcel constructor must keep the same order, the int then two strings,
 * because a Parcel is read back by position. CREATOR is what Android uses to rebuild instances
 * from a Parcel.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 等级规则配置
 */

public class GradeRuleEnity implements Parcelable {

    private int range;
    private String rangeName;
    private String scoreRange;

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public String getScoreRange() {
        return scoreRange;
    }

    public void setScoreRange(String scoreRange) {
        this.scoreRange = scoreRange;
    }

    /**
     * Leaves range at 0 and both strings null.
     */
    public GradeRuleEnity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(range);
        parcel.writeString(rangeName);
        parcel.writeString(scoreRange);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding a field means changing both
     * methods the same way.
     */
    protected GradeRuleEnity(Parcel parcel) {
        range = parcel.readInt();
        rangeName = parcel.readString();
        scoreRange = parcel.readString();
    }

    public static final Creator<GradeRuleEnity> CREATOR = new Creator<GradeRuleEnity>() {
        @Override
        public GradeRuleEnity createFromParcel(Parcel in) {
            return new GradeRuleEnity(in);
        }

        @Override
        public GradeRuleEnity[] newArray(int size) {
            return new GradeRuleEnity[size];
        }
    };
}
