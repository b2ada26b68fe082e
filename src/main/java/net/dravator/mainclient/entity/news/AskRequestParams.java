package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the list of questions asked on a document (news/getAskList).
 */
public class AskRequestParams extends BaseRequestParamters {

    public AskRequestParams(String actionUrl) {
        super(actionUrl);
    }

    private String docId;
    private int docType;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}
