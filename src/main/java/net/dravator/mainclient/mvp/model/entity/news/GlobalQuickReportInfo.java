/*
 * Carries the parameters of one quick-report page: column id and type, a needMore flag, a date
 * string with its timestamp, and page number and size. It implements Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must visit the seven
 * fields in the same order and with matching types, and CREATOR ties them together for the
 * framework.
 */
package net.dravator.mainclient.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalQuickReportInfo implements Parcelable {
    private String columnId;
    private String columnType;
    private int needMore;
    private String newsDate;
    private long newsTimestamp;
    private int pageNum;
    private int pageSize;

    public GlobalQuickReportInfo() {
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnType() {
        return columnType;
    }

    public int getNeedMore() {
        return needMore;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public long getNewsTimestamp() {
        return newsTimestamp;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setNeedMore(int needMore) {
        this.needMore = needMore;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public void setNewsTimestamp(long newsTimestamp) {
        this.newsTimestamp = newsTimestamp;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.columnId);
        dest.writeString(this.columnType);
        dest.writeInt(this.needMore);
        dest.writeString(this.newsDate);
        dest.writeLong(this.newsTimestamp);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; string fields that were
     * written as null come back null.
     */
    protected GlobalQuickReportInfo(Parcel in) {
        this.columnId = in.readString();
        this.columnType = in.readString();
        this.needMore = in.readInt();
        this.newsDate = in.readString();
        this.newsTimestamp = in.readLong();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * single instances and arrays.
     */
    public static final Creator<GlobalQuickReportInfo> CREATOR = new Creator<GlobalQuickReportInfo>() {
        @Override
        public GlobalQuickReportInfo createFromParcel(Parcel source) {
            return new GlobalQuickReportInfo(source);
        }

        @Override
        public GlobalQuickReportInfo[] newArray(int size) {
            return new GlobalQuickReportInfo[size];
        }
    };
}
