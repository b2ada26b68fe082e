/*
 * Plain data holder for one question-and-answer record. It has an asking side and an answering
 * side, each with a user id, name, head, type, content and time. It also holds a record id,
 * doctype, docid, title, image reference, a reply flag and two read states. Every field is
 * private, with a matching getter and setter that neither check nor default anything, so unset
 * strings read as null and unset ints as 0.
 */
package net.dravator.mainclient.mvp.model.entity.user;

public class AskReplyDetailEntity {

    /**
     * doctype and docid are plain ints; a value of 0 cannot be told apart from a field that was
     * never filled.
     */
    private int doctype;
    private int docid;
    private String askusername;
    private int askuid;
    private String askuserhead;
    private int askusertype;
    private String askcontent;
    /**
     * Kept as the string given, with no parsing or format check, so any comparison or ordering by
     * time needs the caller to parse it; answertime works the same way.
     */
    private String asktime;
    private int answeruid;
    private String answerusername;
    private String answeruserhead;
    private int answerusertype;
    private String answercontent;
    private String answertime;
    /**
     * A separate id from askuid, answeruid and docid; each setter changes only its own field.
     */
    private int id;
    /**
     * An int flag kept as given; nothing ties it to whether the answer fields are filled, and
     * there is no boolean helper for it.
     */
    private int hasreply;
    /**
     * Each side has its own read state, and changing one leaves the other unchanged.
     */
    private int askReadState;
    private int answerReadState;
    private String title;
    private String smallImageHref;

    public int getDoctype() {
        return doctype;
    }

    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public String getAskusername() {
        return askusername;
    }

    public void setAskusername(String askusername) {
        this.askusername = askusername;
    }

    public int getAskuid() {
        return askuid;
    }

    public void setAskuid(int askuid) {
        this.askuid = askuid;
    }

    public String getAskuserhead() {
        return askuserhead;
    }

    public void setAskuserhead(String askuserhead) {
        this.askuserhead = askuserhead;
    }

    public int getAskusertype() {
        return askusertype;
    }

    public void setAskusertype(int askusertype) {
        this.askusertype = askusertype;
    }

    public String getAskcontent() {
        return askcontent;
    }

    public void setAskcontent(String askcontent) {
        this.askcontent = askcontent;
    }

    public String getAsktime() {
        return asktime;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public int getAnsweruid() {
        return answeruid;
    }

    public void setAnsweruid(int answeruid) {
        this.answeruid = answeruid;
    }

    public String getAnswerusername() {
        return answerusername;
    }

    public void setAnswerusername(String answerusername) {
        this.answerusername = answerusername;
    }

    public String getAnsweruserhead() {
        return answeruserhead;
    }

    public void setAnsweruserhead(String answeruserhead) {
        this.answeruserhead = answeruserhead;
    }

    public int getAnswerusertype() {
        return answerusertype;
    }

    public void setAnswerusertype(int answerusertype) {
        this.answerusertype = answerusertype;
    }

    public String getAnswercontent() {
        return answercontent;
    }

    public void setAnswercontent(String answercontent) {
        this.answercontent = answercontent;
    }

    public String getAnswertime() {
        return answertime;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHasreply() {
        return hasreply;
    }

    public void setHasreply(int hasreply) {
        this.hasreply = hasreply;
    }

    public int getAskReadState() {
        return askReadState;
    }

    public void setAskReadState(int askReadState) {
        this.askReadState = askReadState;
    }

    public int getAnswerReadState() {
        return answerReadState;
    }

    public void setAnswerReadState(int answerReadState) {
        this.answerReadState = answerReadState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallImageHref() {
        return smallImageHref;
    }

    public void setSmallImageHref(String smallImageHref) {
        this.smallImageHref = smallImageHref;
    }
}
