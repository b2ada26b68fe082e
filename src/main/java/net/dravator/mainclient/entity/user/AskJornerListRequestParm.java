/*
 * Seven String fields, each given only through a setter after construction; any field whose setter
 * is not called stays null. One instance can therefore carry just the subset a given request
 * needs.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * Parameters of asking a journalist (user/addAsk) and of answering a question (user/updateAsk).
 */
public class AskJornerListRequestParm extends BaseRequestParamters {

    public AskJornerListRequestParm(String actionUrl) {
        super(actionUrl);
    }

    /**
     * Every id and type here is a String, unlike AskJornerlistQueryListReqParmater, which takes
     * docType as an int, so the same value must be passed as text here.
     */
    private String docId;
    private String docType;
    private String answeruid;
    private String askcontent;
    private String id;
    private String type;
    private String answercontent;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setAnsweruid(String answeruid) {
        this.answeruid = answeruid;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }
}
