/*
 * Holder for a support (like) request made of three ints: a cancel flag, a document id and a
 * question id. All three default to 0 until their setters run.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

public class ReportSupportParam {
    private int cancel;
    private int docId;
    private int questionId;

    public int getCancel() {
        return cancel;
    }

    public int getDocId() {
        return docId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
