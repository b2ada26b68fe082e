/*
 * Describes one tab by id and name, with an int isFixed flag, and can be parcelled. isFixed stays
 * 0 unless set, so tabs from the two-argument constructor count as not fixed.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

public class HotTabInfo implements Parcelable {
    private long tabId;
    private String tabName;
    private int isFixed;

    public HotTabInfo(long tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public long getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isFixed() {
        // True only for the value 1; 0 or any other int counts as not fixed.
        return isFixed == 1;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes tabId, tabName, isFixed in that order; the Parcel constructor reads them back in
        // the same order, so the two must change together.
        dest.writeLong(this.tabId);
        dest.writeString(this.tabName);
        dest.writeInt(this.isFixed);
    }

    public HotTabInfo() {
    }

    protected HotTabInfo(Parcel in) {
        this.tabId = in.readLong();
        this.tabName = in.readString();
        this.isFixed = in.readInt();
    }

    public static final Creator<HotTabInfo> CREATOR = new Creator<HotTabInfo>() {
        @Override
        public HotTabInfo createFromParcel(Parcel source) {
            return new HotTabInfo(source);
        }

        @Override
        public HotTabInfo[] newArray(int size) {
            return new HotTabInfo[size];
        }
    };
}
