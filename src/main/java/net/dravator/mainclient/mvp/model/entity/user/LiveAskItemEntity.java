/*
 * Holds one question-and-answer record, pairing what the asker posted with the reply, as plain
 * fields behind getters and setters with no logic of their own. Every field except askusertype is
 * a String with no initializer, so each of those getters returns null until its setter runs;
 * askusertype is an int and reads 0 until set. The class has only the implicit no-argument
 * constructor, so an instance is built empty and filled field by field through the setters.
 */
package net.dravator.mainclient.mvp.model.entity.user;

/**
 * Description: 我的问答
 */

public class LiveAskItemEntity {
    /**
     * 回复内容
     */
    private String answercontent;
    /**
     * 回复时间
     */
    private String answertime;
    /**
     * 回复人员id
     */
    private String answeruid;
    /**
     * 回复人员头像
     */

    private String answeruserhead;
    /**
     * 回复人员姓名
     */

    private String answerusername;
    /**
     * 问答内容
     */
    private String askcontent;
    /**
     * 问答时间
     */
    private String asktime;
    /**
     * 提问人id
     */
    private String askuid;
    /**
     * 提问人头像
     */

    private String askuserhead;
    /**
     * 提问人姓名
     */

    private String askusername;
    /**
     * The only numeric field in the class; nothing here gives its values a meaning, so any code
     * that branches on it owns that meaning, and a never-set value reads as 0.
     */
    private int askusertype;
    /**
     * 直播id
     */
    private String docid;
    /**
     * 是否有回复
     */
    private String hasreply;
    /**
     * 评论id
     */
    private String id;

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


    /**
     * Returns the raw String, not a boolean; callers must interpret its text themselves, and it is
     * null if setHasreply was never called.
     */
    public String getHasreply() {
        return hasreply;
    }


    /**
     * The record id is held as a String, so no numeric range, parsing or overflow applies to it in
     * this class.
     */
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
