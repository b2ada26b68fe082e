/*
 * Serializable record of one question-and-answer item on a live doc: who asked and when, who
 * answered and how (text, video link and cover, voice link and length), plus the like count and
 * the reward, like and reply flags. Every getter and setter copies one field with no validation,
 * so a flag can hold values beyond the documented 0 and 1.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it and makes earlier serialized forms unreadable.
 */
public class ReportAskItemEntity implements Serializable {

    private String answercontent;// 问题答复内容
    private String answertime;// 答复时间
    private String answeruid;// 答复用户id
    private String answeruserhead;// 答复用户头像
    private String answerusername;// 问题回复用户名称
    private String askcontent;// 提问内容
    private String asktime;// 向答复专家提问时间
    private String askuid;// 提问用户id
    private String askuserhead;// 提问用户头像
    private String askusername;// 提问用户名称
    /**
     * User type and the 0/1 flags below are plain ints, not booleans or enums, so callers compare
     * against the listed codes.
     */
    private int askusertype;// 提问用户类型(0:注册用户,1:微信用户)
    private String docid;// 直播docid
    private int doctype;// 文档类型(4:问答)
    /**
     * The like count is a String, so arithmetic needs parsing first; for example "12" must become
     * 12 before one more like is added.
     */
    private String good;// 支持赞数量

    private int id;// 问答主键id
    private int isReward;// 是否打赏过(0:未打赏,1:已打赏)
    private int isSupport;// 是否赞过答复内容(0:未赞,1:已赞)

    private String answerVideoImage; // 回复视频封面
    private String answerVideoUrl; // 回复视频链接

    /**
     * Voice length is also a string, and this class fixes no unit for it.
     */
    private String answerVoiceLength;//回复音频长度

    private String answerVoiceUrl;//回复音频链接

    /**
     * hasreply is kept apart from the answer fields; nothing here ties a value of 1 to a non-null
     * answercontent.
     */
    private int hasreply;//是否回复，0未回复，1已回复

    public String getAnswerVideoImage() {

        return answerVideoImage;
    }

    public String getAnswerVideoUrl() {

        return answerVideoUrl;
    }

    public String getAnswerVoiceLength() {

        return answerVoiceLength;
    }

    public String getAnswerVoiceUrl() {

        return answerVoiceUrl;
    }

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

    public int getDoctype() {

        return doctype;
    }

    public String getGood() {

        return good;
    }

    /**
     * Returns the raw code; a caller wanting a boolean tests getHasreply() == 1.
     */
    public int getHasreply() {

        return hasreply;
    }

    public int getId() {

        return id;
    }

    /**
     * Raw code as stored; values other than 0 or 1 pass through unchanged.
     */
    public int getIsReward() {

        return isReward;
    }

    public int getIsSupport() {

        return isSupport;
    }

    public void setAnswerVideoImage( String answerVideoImage ) {

        this.answerVideoImage = answerVideoImage;
    }

    public void setAnswerVideoUrl( String answerVideoUrl ) {

        this.answerVideoUrl = answerVideoUrl;
    }

    public void setAnswerVoiceLength( String answerVoiceLength ) {

        this.answerVoiceLength = answerVoiceLength;
    }

    public void setAnswerVoiceUrl( String answerVoiceUrl ) {

        this.answerVoiceUrl = answerVoiceUrl;
    }

    public void setAnswercontent( String answercontent ) {

        this.answercontent = answercontent;
    }

    public void setAnswertime( String answertime ) {

        this.answertime = answertime;
    }

    public void setAnsweruid( String answeruid ) {

        this.answeruid = answeruid;
    }

    public void setAnsweruserhead( String answeruserhead ) {

        this.answeruserhead = answeruserhead;
    }

    public void setAnswerusername( String answerusername ) {

        this.answerusername = answerusername;
    }

    public void setAskcontent( String askcontent ) {

        this.askcontent = askcontent;
    }

    public void setAsktime( String asktime ) {

        this.asktime = asktime;
    }

    public void setAskuid( String askuid ) {

        this.askuid = askuid;
    }

    public void setAskuserhead( String askuserhead ) {

        this.askuserhead = askuserhead;
    }

    public void setAskusername( String askusername ) {

        this.askusername = askusername;
    }

    /**
     * Stores any int without checking it against the documented codes.
     */
    public void setAskusertype( int askusertype ) {

        this.askusertype = askusertype;
    }

    public void setDocid( String docid ) {

        this.docid = docid;
    }

    public void setDoctype( int doctype ) {

        this.doctype = doctype;
    }

    public void setGood( String good ) {

        this.good = good;
    }

    public void setHasreply( int hasreply ) {

        this.hasreply = hasreply;
    }

    public void setId( int id ) {

        this.id = id;
    }

    public void setIsReward( int isReward ) {

        this.isReward = isReward;
    }

    /**
     * Changes only this flag; the count in good is a separate field and is not adjusted here.
     */
    public void setIsSupport( int isSupport ) {

        this.isSupport = isSupport;
    }

}
