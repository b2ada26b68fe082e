/*
 * Immutable-by-convention holder for a reward request: a document id and type, a question id, a
 * score code and the receiving user. All five are set together by the constructor, and setters can
 * change any of them later.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

public class ReportRewardParam {
    long docId;
    int docType;//0	稿件	9	直播间	10	相关直播	11	精彩互动	12	外媒直播	13	外媒互动
    /**
     * Kept as a long. A request without a question presumably uses a value such as 0, but nothing
     * here enforces that.
     */
    long questionId;// 加精外媒 均无分
    int scoreCode;
    long toUserId;

    /**
     * No value is checked. The ids and scoreCode are stored exactly as given.
     */
    public ReportRewardParam(long docId, int docType, long questionId, int scoreCode, long toUserId) {
        this.docId = docId;
        this.docType = docType;
        this.questionId = questionId;
        this.scoreCode = scoreCode;
        this.toUserId = toUserId;
    }

    public long getDocId() {
        return docId;
    }

    public int getDocType() {
        return docType;
    }

    public long getQuestionId() {
        return questionId;
    }

    public int getScoreCode() {
        return scoreCode;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setScoreCode(int scoreCode) {
        this.scoreCode = scoreCode;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
