package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of adding a comment: the document and its type (AppConstant.REQ_PARAMTER_DOC_TYPE), the live id, the parent comment id (0 for none) and the text.
 */
public class CommentAddRequestParamter extends BaseRequestParamters {

    public CommentAddRequestParamter(String actionUrl) {
        super(actionUrl);
    }

    private String docId;
    private int docType;
    private String liveId;
    private long pcomId;
    private String content;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getPcomId() {
        return pcomId;
    }

    public void setPcomId(long pcomId) {
        this.pcomId = pcomId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
