/*
 * Describes one downloadable audio file, with its remote url, local save path, download time and
 * the selection flags an edit list toggles. It can be passed as a Parcelable or stored through
 * Java serialization. The parcel path writes fields in a fixed order in writeToParcel and reads
 * them back in that same order in the Parcel constructor.
 */
package net.dravator.mainclient.mvp.model.entity.voice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudioResource implements Parcelable,Serializable {

    /**
     * Fixed so Java-serialized instances stay readable across builds; changing it makes previously
     * serialized data fail to load.
     */
    private static final long serialVersionUID = 536871008L;

    private long id;
    private long albumId;
    /**
     * Boxed Long, so it can be null before a value is assigned, unlike id and albumId, which
     * default to 0.
     */
    public Long _id;

    private String title;
    private String url;
    private String cover;
    private String shareImage;
    private String locSaveUrl;
    private long downloadTimeMillis;//下载的时间 毫秒
    private boolean download;//是否已经下载到本地
    private boolean checked;//编辑音频时是否被选中
    private boolean showBox;//编辑音频时是否显示选择框

    private int pos;//播放的位置。

    public AudioResource() {
    }

    public AudioResource(long id, long albumId, Long _id, String title, String url, String cover,
            String shareImage, String locSaveUrl, long downloadTimeMillis, boolean download,
            boolean checked, boolean showBox, int pos) {
        this.id = id;
        this.albumId = albumId;
        this._id = _id;
        this.title = title;
        this.url = url;
        this.cover = cover;
        this.shareImage = shareImage;
        this.locSaveUrl = locSaveUrl;
        this.downloadTimeMillis = downloadTimeMillis;
        this.download = download;
        this.checked = checked;
        this.showBox = showBox;
        this.pos = pos;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getLocSaveUrl() {
        return locSaveUrl;
    }

    public void setLocSaveUrl(String locSaveUrl) {
        this.locSaveUrl = locSaveUrl;
    }

    public long getDownloadTimeMillis() {
        return downloadTimeMillis;
    }

    public void setDownloadTimeMillis(long downloadTimeMillis) {
        this.downloadTimeMillis = downloadTimeMillis;
    }

    public boolean isDownload() {
        return download;
    }

    /**
     * Reads the same flag as isDownload; getChecked and getShowBox mirror their is-methods the
     * same way.
     */
    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowBox() {
        return showBox;
    }

    public boolean getShowBox() {
        return showBox;
    }

    public void setShowBox(boolean showBox) {
        this.showBox = showBox;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        return "AudioResource{" +
                "id=" + id +
                ", albumId=" + albumId +
                ", _id=" + _id +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", cover='" + cover + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", locSaveUrl='" + locSaveUrl + '\'' +
                ", downloadTimeMillis=" + downloadTimeMillis +
                ", download=" + download +
                ", checked=" + checked +
                ", showBox=" + showBox +
                ", pos=" + pos +
                '}';
    }

    /**
     * Required by the Parcelable contract; the platform uses it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<AudioResource> CREATOR = new Creator<AudioResource>() {
        @Override
        public AudioResource createFromParcel(Parcel in) {
            return new AudioResource(in);
        }

        @Override
        public AudioResource[] newArray(int size) {
            return new AudioResource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout: two longs, four strings, three flag bytes,
        // then one int. A field added here must be read at the same position in the Parcel
        // constructor, or later values shift.
        dest.writeLong(id);
        dest.writeLong(albumId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeString(locSaveUrl);
        // Each boolean is packed as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (download ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (showBox ? 1 : 0));
        dest.writeInt(pos);
    }

    protected AudioResource(Parcel in) {
        id = in.readLong();
        albumId = in.readLong();
        title = in.readString();
        url = in.readString();
        cover = in.readString();
        locSaveUrl = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        download = in.readByte() != 0;
        checked = in.readByte() != 0;
        showBox = in.readByte() != 0;
        pos = in.readInt();
    }
}
