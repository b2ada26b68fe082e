/*
 * Holds one saved report's text, voice recording, image paths, location and video-merge settings.
 * It serves both as an item for a multi-type list adapter and as a Parcelable passed between
 * Android components. Image paths live as a JSON array string in imgListString: setImgList and
 * setLocalList serialize lists into it, and getImgList and getImgEntityList parse it afresh on
 * each call. getItemType picks a view type from type and the image count. The Parcel constructor
 * and writeToParcel must read and write fields in the same order.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.tools.json.JsonUtils;

/**
 *@param _id               主键
 *@param docId             记者端的文章ID
 *@param voicePath         语音路径
 *@param content           内容
 *@param voiceTime         语音时间
 *@param createTime        创建时间
 *@param title             标题
 *@param type              类型
 *@param imgList           图片集合
 *@param nsAddress         定位地址
 *@param nsLat             纬度
 *@param nsLng             经度
 *@param checked           是否选中
 */
public class ReportSaveEntity implements MultiItemEntity, Parcelable {

    /**
     * Nullable until an id is assigned. getId unboxes it, while get_id returns it as is.
     */
    public Long _id;
    /**
     * Kept apart from createTime; both are carried through the full constructor and the parcel.
     */
    long createTimeStamp;
    private String docId;
    private String voicePath;
    private String content;
    private int voiceTime;
    private long createTime;
    private String title;
    private int type;
    private boolean liveVideo;
    /**
     * JSON array of image path strings, and the only source that getImgList and getImgEntityList
     * parse.
     */
    private String imgListString;
    private String nsAddress;
    private String nsLat;
    private String nsLng;
    private String videoMergePath;
    private String videoOriginPath;
    private String videoFirstImg;
    /**
     * Stays 0 for objects built with the no-argument constructor.
     */
    private int sendState = 0;
    /**
     * Read and written only by the parcel code. setImgList and getImgEntityList work through
     * imgListString instead of this field.
     */
    private List<ReportImgEntity> imgList;
    private boolean checked;

    public int upload2OssOnCroped = 0; // 裁剪完之后就会上传oss

    public int vc_width;//合并后视频输出宽度
    public int vc_height;//合并后视频输出高度

    public int vc_bitRate;//合并后视频输出码率
    public long vc_start_time;//视频合并剪切起始时间
    public long vc_end_time;//视频合并剪切结束时间
    /**
     * Starts at -1 unless a direction is set through setVc_degree or a constructor.
     */
    public int vc_degree = -1;//合并后视频输出方向
    public boolean vc_autoMerge = false;//视频自动合并

    public void setVc_degree(int vc_degree) {
        this.vc_degree = vc_degree;
    }

    public void setVc_start_time(long vc_start_time) {
        this.vc_start_time = vc_start_time;
    }

    public void setVc_end_time(long vc_end_time) {
        this.vc_end_time = vc_end_time;
    }

    public int getVc_width() {
        return vc_width;
    }

    public void setVc_width(int vc_width) {
        this.vc_width = vc_width;
    }

    public int getVc_height() {
        return vc_height;
    }

    public void setVc_height(int vc_height) {
        this.vc_height = vc_height;
    }

    public int getVc_bitRate() {
        return vc_bitRate;
    }

    public void setVc_bitRate(int vc_bitRate) {
        this.vc_bitRate = vc_bitRate;
    }

    public long getVc_start_time() {
        return vc_start_time;
    }

    public long getVc_end_time() {
        return vc_end_time;
    }

    public int getVc_degree() {
        return vc_degree;
    }

    public void setVc_autoMerge(boolean vc_autoMerge) {
        this.vc_autoMerge = vc_autoMerge;
    }

    public boolean getVc_autoMerge() {
        return vc_autoMerge;
    }

    public boolean isVc_autoMerge() {
        return vc_autoMerge;
    }

    public int getUpload2OssOnCroped() {
        return upload2OssOnCroped;
    }

    public void setUpload2OssOnCroped(int upload2OssOnCroped) {
        this.upload2OssOnCroped = upload2OssOnCroped;
    }

    public boolean getLiveVideo() {
        return liveVideo;
    }

    public boolean isLiveVideo() {
        return liveVideo;
    }

    public void setLiveVideo(boolean liveVideo) {
        this.liveVideo = liveVideo;
    }

    public ReportSaveEntity() {

    }

    @Override
    public int getItemType() {
        // Maps type to an adapter view type. 24577 gives 2 and 24579 gives 4. For 24578 the result
        // depends on the image count: no images give 1, one image gives 5 and three images give 3.
        // Any other type gives 3.
        switch (getType()) {
            case 24577:
                return 2;
            case 24578:
                // Each getImgList call parses imgListString again, so this branch may parse it up
                // to three times.
                if (getImgList() == null || getImgList().size() == 0) {
                    return 1;
                } else if (getImgList().size() == 1) {
                    return 5;
                } else {
                    return 3;
                }
            case 24579:
                return 4;
            default:
                return 3;
        }
    }

    /**
     * Sets every persisted field from its arguments. imgList is not among them and stays null.
     */
    public ReportSaveEntity(Long _id, String docId, String voicePath,
            String content, int voiceTime, long createTime, String title,
            int type, boolean liveVideo, String imgListString, String nsAddress,
            String nsLat, String nsLng, String videoMergePath,
            String videoOriginPath, String videoFirstImg, int sendState,
            boolean checked, int upload2OssOnCroped, int vc_width, int vc_height,
            int vc_bitRate, long vc_start_time, long vc_end_time, int vc_degree,
            boolean vc_autoMerge, long createTimeStamp) {
        this._id = _id;
        this.docId = docId;
        this.voicePath = voicePath;
        this.content = content;
        this.voiceTime = voiceTime;
        this.createTime = createTime;
        this.title = title;
        this.type = type;
        this.liveVideo = liveVideo;
        this.imgListString = imgListString;
        this.nsAddress = nsAddress;
        this.nsLat = nsLat;
        this.nsLng = nsLng;
        this.videoMergePath = videoMergePath;
        this.videoOriginPath = videoOriginPath;
        this.videoFirstImg = videoFirstImg;
        this.sendState = sendState;
        this.checked = checked;
        this.upload2OssOnCroped = upload2OssOnCroped;
        this.vc_width = vc_width;
        this.vc_height = vc_height;
        this.vc_bitRate = vc_bitRate;
        this.vc_start_time = vc_start_time;
        this.vc_end_time = vc_end_time;
        this.vc_degree = vc_degree;
        this.vc_autoMerge = vc_autoMerge;
        this.createTimeStamp = createTimeStamp;
    }

    public String getVideoFirstImg() {
        return videoFirstImg;
    }

    public void setVideoFirstImg(String videoFirstImg) {
        this.videoFirstImg = videoFirstImg;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getVideoMergePath() {
        return videoMergePath;
    }

    public void setVideoMergePath(String videoMergePath) {
        this.videoMergePath = videoMergePath;
    }

    public String getVideoOriginPath() {
        return videoOriginPath;
    }

    public void setVideoOriginPath(String videoOriginPath) {
        this.videoOriginPath = videoOriginPath;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getNsAddress() {
        return nsAddress;
    }

    public void setNsAddress(String nsAddress) {
        this.nsAddress = nsAddress;
    }

    public String getNsLat() {
        return nsLat;
    }

    public void setNsLat(String nsLat) {
        this.nsLat = nsLat;
    }

    public String getNsLng() {
        return nsLng;
    }

    public void setNsLng(String nsLng) {
        this.nsLng = nsLng;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Unboxes _id, so calling this while _id is null throws NullPointerException.
     */
    public long getId() {
        return this._id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public Long get_id() {
        return this._id;
    }

    /**
     * The two overloads let callers pass either a primitive id or a nullable boxed one.
     */
    public void set_id(long _id) {
        this._id = _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDocId() {
        return this.docId;
    }

    public String getImgListString() {
        return imgListString;
    }

    public void setImgListString(String imgListString) {
        this.imgListString = imgListString;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getVoicePath() {
        return this.voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getVoiceTime() {
        return this.voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImgList() {
        // A null or empty string yields a new empty list without parsing.
        if (TextUtils.isEmpty(imgListString)) {
            return new ArrayList<>();
        }
        return JsonUtils.parseList(imgListString, String.class);
    }

    public void setLocalList(List<LocalMedia> imgList) {
        // A null argument leaves imgListString unchanged.
        if (imgList == null) {
            return;
        }
        List<String> tmp = new ArrayList<>();
        // Each LocalMedia is turned into a path by MediaPathUtils. The list then replaces
        // imgListString as a JSON array, so an empty list stores [].
        for (int i = 0; i < imgList.size(); i++) {
            tmp.add(MediaPathUtils.getMediaPath(imgList.get(i)));
        }
        setImgListString(new Gson().toJson(tmp));
    }

    public void setImgList(List<ReportImgEntity> imgList) {
        // A null argument leaves imgListString unchanged. Otherwise only each entity's src is
        // kept, so any other ReportImgEntity data is not stored.
        if (imgList == null) {
            return;
        }
        List<String> tmp = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            tmp.add(imgList.get(i).getSrc());
        }
        setImgListString(new Gson().toJson(tmp));
    }

    public List<ReportImgEntity> getImgEntityList() {
        // Wraps each parsed path in a new ReportImgEntity with only src set. If parsing yields
        // null, an empty list is returned instead.
        List<String> urlList = JsonUtils.parseList(imgListString, String.class);
        if (urlList != null) {
            List<ReportImgEntity> dataList = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                ReportImgEntity item = new ReportImgEntity();
                item.setSrc(urlList.get(i));
                dataList.add(item);
            }
            return dataList;
        }
        return new ArrayList<>();
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one must be
     * added at the same position in the other, or every later read shifts.
     */
    protected ReportSaveEntity(Parcel in) {
        // readValue restores a null _id as null, matching writeValue on the writing side.
        _id = (Long) in.readValue(Long.class.getClassLoader());
        docId = in.readString();
        voicePath = in.readString();
        content = in.readString();
        voiceTime = in.readInt();
        createTime = in.readLong();
        title = in.readString();
        type = in.readInt();
        imgListString = in.readString();
        nsAddress = in.readString();
        nsLat = in.readString();
        nsLng = in.readString();
        videoMergePath = in.readString();
        videoOriginPath = in.readString();
        videoFirstImg = in.readString();
        sendState = in.readInt();
        // A fresh list is created because readList fills an existing list rather than returning
        // one.
        imgList = new ArrayList<>();
        in.readList(imgList, ReportImgEntity.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false.
        checked = in.readByte() != 0;
        upload2OssOnCroped = in.readInt();
        vc_width = in.readInt();
        vc_height = in.readInt();
        vc_bitRate = in.readInt();
        vc_start_time = in.readLong();
        vc_end_time = in.readLong();
        vc_degree = in.readInt();
        vc_autoMerge = in.readByte() != 0;
        liveVideo = in.readByte() != 0;
        createTimeStamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for _id so that a null id survives the round trip.
        dest.writeValue(_id);
        dest.writeString(docId);
        dest.writeString(voicePath);
        dest.writeString(content);
        dest.writeInt(voiceTime);
        dest.writeLong(createTime);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(imgListString);
        dest.writeString(nsAddress);
        dest.writeString(nsLat);
        dest.writeString(nsLng);
        dest.writeString(videoMergePath);
        dest.writeString(videoOriginPath);
        dest.writeString(videoFirstImg);
        dest.writeInt(sendState);
        dest.writeList(imgList);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(upload2OssOnCroped);
        dest.writeInt(vc_width);
        dest.writeInt(vc_height);
        dest.writeInt(vc_bitRate);
        dest.writeLong(vc_start_time);
        dest.writeLong(vc_end_time);
        dest.writeInt(vc_degree);
        dest.writeByte((byte) (vc_autoMerge ? 1 : 0));
        dest.writeByte((byte) (liveVideo ? 1 : 0));
        dest.writeLong(createTimeStamp);
    }

    @SuppressWarnings("unused")
    public static final Creator<ReportSaveEntity> CREATOR = new Creator<ReportSaveEntity>() {
        @Override
        public ReportSaveEntity createFromParcel(Parcel in) {
            // Android calls this when unparcelling; it delegates to the Parcel constructor.
            return new ReportSaveEntity(in);
        }

        @Override
        public ReportSaveEntity[] newArray(int size) {
            return new ReportSaveEntity[size];
        }
    };
}
