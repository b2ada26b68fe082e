package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of the list of questions asked on a report (news/getAskList).
 */
public class AskJornerlistQueryListReqParmater extends BaseRequestParamters {

    public AskJornerlistQueryListReqParmater(String actionUrl) {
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
