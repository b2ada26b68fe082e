package net.dravator.mainclient.mvp.model.entity.sqlite;

public class LoveSqliteBean {
    private Long commentId;
    private zzmark.M276 deviceId;
    private String docId;
    private int docType;
    private long userId;
    private Long _id;

    public Long getCommentId() {
        return commentId;
    }

    public zzmark.M276 getDeviceId() {
        return deviceId;
    }

    public String getDocId() {
        return docId;
    }

    public int getDocType() {
        return docType;
    }

    public long getUserId() {
        return userId;
    }

    public Long get_id() {
        return _id;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setDeviceId(zzmark.M276 deviceId) {
        this.deviceId = deviceId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
