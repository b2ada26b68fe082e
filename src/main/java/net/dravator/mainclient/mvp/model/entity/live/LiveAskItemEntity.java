/*
 * Holds one question-and-answer pair for the live feature. The ask side has content, time, user
 * id, name, head image and user type; the answer side has the matching details for the replier. It
 * also holds docid, id and hasreply. Every value except askusertype is a String kept exactly as
 * received, and there is no logic beyond getters and setters.
 */
package net.dravator.mainclient.mvp.model.entity.live;

public class LiveAskItemEntity {

    private String answercontent;
    private String asktime;
    private String docid;
    /**
     * hasreply is a String, not a boolean, so callers must compare its text. Nothing here converts
     * it or ties it to whether the answer fields are filled.
     */
    private String hasreply;
    /**
     * id is a String here, so compare it with equals rather than ==.
     */
    private String id;
    /**
     * The answer fields stay null until set, so a question without a reply can leave them all
     * unset.
     */
    private String answertime;
    private String answeruid;
    private String answeruserhead;
    private String answerusername;
    private String askcontent;
    private String askusername;

    /**
     * askusertype is the only int field and reads 0 when never set.
     */
    private int askusertype;
    private String askuid;
    private String askuserhead;

    public String getAnswercontent() {
        return answercontent;
    }

    public String getAnswertime() {
        return answertime;
    }

    public String getAnsweruid() {
        return answeruid;
    }

    public String getAnsweruserhead() {
        return answeruserhead;
    }

    public String getAnswerusername() {
        return answerusername;
    }

    public String getAskcontent() {
        return askcontent;
    }

    public String getAsktime() {
        return asktime;
    }

    public String getAskuid() {
        return askuid;
    }

    public String getAskuserhead() {
        return askuserhead;
    }

    public String getAskusername() {
        return askusername;
    }

    public int getAskusertype() {
        return askusertype;
    }

    public String getDocid() {
        return docid;
    }

    public String getHasreply() {
        return hasreply;
    }

    public String getId() {
        return id;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public void setAnsweruid(String answeruid) {
        this.answeruid = answeruid;
    }

    public void setAnsweruserhead(String answeruserhead) {
        this.answeruserhead = answeruserhead;
    }

    public void setAnswerusername(String answerusername) {
        this.answerusername = answerusername;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public void setAskuid(String askuid) {
        this.askuid = askuid;
    }

    public void setAskuserhead(String askuserhead) {
        this.askuserhead = askuserhead;
    }

    public void setAskusername(String askusername) {
        this.askusername = askusername;
    }

    public void setAskusertype(int askusertype) {
        this.askusertype = askusertype;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setHasreply(String hasreply) {
        this.hasreply = hasreply;
    }

    public void setId(String id) {
        this.id = id;
    }
}
