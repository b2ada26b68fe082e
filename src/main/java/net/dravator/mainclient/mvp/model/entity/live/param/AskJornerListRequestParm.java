/*
 * Request parameters built on BaseCommonParam that add ask content, a document id, an answering
 * user id and a document type. Only the content and document id can be read back; the other two
 * can only be set.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class AskJornerListRequestParm extends BaseCommonParam {
    private String askcontent;
    private String docId;
    private String answeruid;
    /**
     * A String here, while AskJornerQuestionParam stores its docType as an int.
     */
    private String docType;

    /**
     * The Context goes to the BaseCommonParam constructor.
     */
    public AskJornerListRequestParm(Context context) {
        super(context);
    }

    public String getAskcontent() {
        return askcontent;
    }

    public String getDocId() {
        return docId;
    }

    public void setAnsweruid(String answeruid) {
        this.answeruid = answeruid;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }
}
