/*
 * Parcelable bundle of inputs for a report page: location as text, address, content, report and
 * doc ids, a live flag, and a video path and cover. The only constructor reads a Parcel, so
 * instances come from CREATOR or from a Parcel the caller builds. writeToParcel must write the
 * fields in exactly the order that constructor reads them.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下一个页面接收的参数（有属性可能爲空）
 */

public class PubReportIntentParmaBean implements Parcelable {

    String address;// 地址显示
    boolean isLive = false;// 类型，是直播还是图文
    /**
     * livemode has no accessor here and is not part of the Parcel, so an unparceled copy has
     * livemode 0.
     */
    int livemode = 0;// 0表示是图文混排，1 表示图片滚动直播 2表示视频播放 3表示语音播放   4表示音乐播放
    String reportid;
    /**
     * Latitude and longitude are kept as strings and never parsed here.
     */
    String nsLat;// 纬度
    String nsLng;// 经度
    String docid;
    String content;// 布局文字内容显示

    String video_path;// 视频服务器地址
    String video_bg;// 视频封面

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes: docid, nsLat, nsLng, address, content, the
     * live byte, reportid, video_path, video_bg; reordering either side shifts every later value
     * into the wrong field.
     */
    public PubReportIntentParmaBean( Parcel in ) {

        docid = in.readString();
        nsLat = in.readString();
        nsLng = in.readString();
        address = in.readString();
        content = in.readString();
        // Any nonzero byte means true; writeToParcel only ever writes 1 or 0.
        isLive = in.readByte() != 0;
        reportid = in.readString();
        video_path = in.readString();
        video_bg = in.readString();
    }

    public String getAddress() {

        return address;
    }

    public String getContent() {

        return content;
    }

    public String getDocid() {

        return docid;
    }

    public String getNsLat() {

        return nsLat;
    }

    public String getNsLng() {

        return nsLng;
    }

    public String getReportid() {

        return reportid;
    }

    public String getVideo_bg() {

        return video_bg;
    }

    public String getVideo_path() {

        return video_path;
    }

    public boolean isLive() {

        return isLive;
    }

    public void setAddress( String address ) {

        this.address = address;
    }

    public void setContent( String content ) {

        this.content = content;
    }

    public void setDocid( String docid ) {

        this.docid = docid;
    }

    public void setLive( boolean live ) {

        isLive = live;
    }

    public void setNsLat( String nsLat ) {

        this.nsLat = nsLat;
    }

    public void setNsLng( String nsLng ) {

        this.nsLng = nsLng;
    }

    public void setReportid( String reportid ) {

        this.reportid = reportid;
    }

    public void setVideo_bg( String video_bg ) {

        this.video_bg = video_bg;
    }

    public void setVideo_path( String video_path ) {

        this.video_path = video_path;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {

        dest.writeString(docid);
        dest.writeString(nsLat);
        dest.writeString(nsLng);
        dest.writeString(address);
        dest.writeString(content);
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeString(reportid);
        dest.writeString(video_path);
        dest.writeString(video_bg);
    }

    /**
     * Android rebuilds instances through this static field; newArray supplies typed arrays when a
     * Parcel reads an array of these.
     */
    public static final Creator<PubReportIntentParmaBean> CREATOR = new Creator<PubReportIntentParmaBean>() {

        @Override
        public PubReportIntentParmaBean createFromParcel( Parcel in ) {

            return new PubReportIntentParmaBean(in);
        }

        @Override
        public PubReportIntentParmaBean[] newArray( int size ) {

            return new PubReportIntentParmaBean[size];
        }
    };

}
