/*
 * One question in a live Q&A: the asker's id, name, avatar, text, time and type, a reply flag, and
 * the answerer's id, name, avatar, text and time. The class is Serializable, which LiveItemEntity
 * needs because it holds one in its askitem field and is serialized as a whole.
 */
package net.dravator.mainclient.entity.live;

import java.io.Serializable;

public class LiveAskItemEntity implements Serializable {
    /**
     * Every id and time here is kept as a String exactly as received, not parsed.
     */
    private String id;//id
    private String askuid;//提问人
    private String docid;//问政人
    private String askusername;//提问人名称
    private String askuserhead;//提问人头像信息
    private String askcontent;//提问内容
    private String asktime;//提问时间
    /**
     * Kept as a String, not a boolean; any value other than the documented one is stored
     * unchanged.
     */
    private String hasreply;//是否回复 1 回复
    private String answeruid;//回复人用户ID
    private String answerusername;//回复人用户名
    private String answeruserhead;//回复人头像
    private String answercontent;//回复内容
    private String answertime;//回复时间
    /**
     * The only int field, so it reads 0 when unset, while the String fields read null.
     */
    private int askusertype;//提问人类型
    
    
    
    /**
     * Each getter returns the stored reference unchanged, or null if its setter was never called.
     */
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAskuid() {
		return askuid;
	}
	public void setAskuid(String askuid) {
		this.askuid = askuid;
	}
	public String getDocid() {
		return docid;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public String getAskusername() {
		return askusername;
	}
	public void setAskusername(String askusername) {
		this.askusername = askusername;
	}
	public String getAskuserhead() {
		return askuserhead;
	}
	public void setAskuserhead(String askuserhead) {
		this.askuserhead = askuserhead;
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
	/**
	 * Returns the raw flag text, so a caller checking for a reply compares strings, for example
	 * "1".equals(getHasreply()).
	 */
	public String getHasreply() {
		return hasreply;
	}
	public void setHasreply(String hasreply) {
		this.hasreply = hasreply;
	}
	public String getAnsweruid() {
		return answeruid;
	}
	public void setAnsweruid(String answeruid) {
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
	/**
	 * Returns the answer text, which may be null when hasreply does not mark a reply.
	 */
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
	/**
	 * Returns 0 for an item whose asker type was never set.
	 */
	public int getAskusertype() {
		return askusertype;
	}
	public void setAskusertype(int askusertype) {
		this.askusertype = askusertype;
	}
}
