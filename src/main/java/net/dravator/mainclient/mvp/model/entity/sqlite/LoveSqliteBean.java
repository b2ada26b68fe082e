/*
 * One locally stored like of a comment. Each row records the user id, the device id, the comment
 * id and the document id and type. It is a mutable bean with an empty constructor and a full one
 * in field order.
 */
package net.dravator.mainclient.mvp.model.entity.sqlite;

/**
 * Row of the local table of comments the user has liked (a greenDAO entity).
 */
public class LoveSqliteBean {
    /**
     * A boxed Long, so it can be null, unlike userId and commentId, which default to 0.
     */
    private Long _id;
    private long userId;
    private String deviceId;
    private long commentId;
    private String docId;
    private int docType;

    public LoveSqliteBean() {
    }

    /**
     * Parameters follow field order. userId and commentId are both long and docId and deviceId are
     * both String, so swapping either pair compiles silently.
     */
    public LoveSqliteBean(Long _id, long userId, String deviceId, long commentId, String docId, int docType) {
        this._id = _id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.commentId = commentId;
        this.docId = docId;
        this.docType = docType;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}
