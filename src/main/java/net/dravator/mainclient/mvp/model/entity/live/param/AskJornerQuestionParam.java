/*
 * Serializable paging request for one document: id, type and page number, all set-only, with no
 * common base fields.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import java.io.Serializable;

public class AskJornerQuestionParam implements Serializable {
    private String docId;
    private int docType;
    /**
     * Stays 0 if setPageNum is never called.
     */
    private int pageNum;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
