/*
 * Maps one saved report draft to a row of the ReportSaveEntity table through the com.ab ORM
 * annotations. Scalar fields map straight to columns. The picture list becomes a JSON string in
 * setImgList and is parsed back on each getImgList call, so the table holds it as one text column.
 * checked has no @Column and exists only in memory. getImgListString builds a comma-joined list of
 * picture sources from the parsed list.
 */
package net.dravator.mainclient.entity.live;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A report draft kept in the local database (DraftReportDao). type is the report kind
 * (6001 ... 6004); the pictures are stored as JSON in imgList.
 */
@Table(name = "ReportSaveEntity")
public class ReportSaveEntity implements Serializable {

    /**
     * The primary key; getId and setId expose it under a different name than the field.
     */
    @Id
    @Column(name = "_id")
    private int _id;

    @Column(name = "docId")
    private String docId;

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    @Column(name = "type")
    private int type;

    @Column(name = "createTime")
    private String createTime;

    @Column(name = "nsAddress")
    private String nsAddress;

    @Column(name = "nsLat")
    private String nsLat;

    @Column(name = "nsLng")
    private String nsLng;

    @Column(name = "voicePath")
    private String voicePath;

    @Column(name = "voiceTime")
    private int voiceTime;

    @Column(name = "vedioFilePath")
    private String vedioFilePath;

    @Column(name = "videoFirstImg")
    private String videoFirstImg;

    /**
     * Holds the picture list as a JSON array string, such as
     * [{"src":"a.jpg","width":100,"height":50}], which is the form stored in the table.
     */
    @Column(name = "imgList")
    private String imgList;

    @Column(name = "sendState")
    private int sendState;

    private boolean checked;

    public int getId() {
        return _id;
    }

    public void setId(int id) {
        this._id = id;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNsAddress() {
        return nsAddress;
    }

    public void setNsAddress(String nsAddress) {
        this.nsAddress = nsAddress;
    }

    public String getNsLng() {
        return nsLng;
    }

    public String getNsLat() {
        return nsLat;
    }

    public void setNsLat(String nsLat) {
        this.nsLat = nsLat;
    }

    public void setNsLng(String nsLng) {
        this.nsLng = nsLng;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getVedioFilePath() {
        return vedioFilePath;
    }

    public void setVedioFilePath(String vedioFilePath) {
        this.vedioFilePath = vedioFilePath;
    }

    public String getVideoFirstImg() {
        return videoFirstImg;
    }

    public void setVideoFirstImg(String videoFirstImg) {
        this.videoFirstImg = videoFirstImg;
    }

    public List<ReportImgBean> getImgList() {
        if (imgList == null) {
            return null;
        }
        // Parses a new list on every call, so changes to the returned list are lost unless they
        // are passed back through setImgList.
        return new Gson().fromJson(imgList, new TypeToken<List<ReportImgBean>>() {
        }.getType());
    }

    public void setImgList(List<ReportImgBean> list) {
        // A null list stores null, while an empty list stores "[]", which getImgList parses back
        // to an empty list.
        imgList = list == null ? null : new Gson().toJson(list);
    }

    /** The picture sources joined by ",", null without pictures. */
    public String getImgListString() {
        List<ReportImgBean> list = getImgList();
        // A stored null and a stored "[]" both give null here, so callers see a single no-pictures
        // case.
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (ReportImgBean bean : list) {
            builder.append(bean.getSrc()).append(",");
        }
        // Drops the trailing comma left by the loop. For example, sources a.jpg and b.jpg build
        // "a.jpg,b.jpg," and end as "a.jpg,b.jpg". The list is non-empty at this point, so the
        // length is at least 1.
        builder.setLength(builder.length() - 1);
        return builder.toString();
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
