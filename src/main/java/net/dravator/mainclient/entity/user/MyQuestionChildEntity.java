/*
 * Holds one question and its reply for display. It has the same fields as AskReplyDetailEntity,
 * but ids and the reply flag are stored as strings. Most string fields start as empty strings, so
 * they read as "" rather than null until set, while asktime, title and smallImageHref start as
 * null. The accessors store and return values unchanged.
 */
package net.dravator.mainclient.entity.user;

/**
 * 我的提问内容
 * 
 * {id:提问ID
 * docid:提问关联新闻ID
 * askuid:提问用户ID
 * askusername:提问用户昵称
 * askuserhead:提问用户头像
 * askcontent:提问内容
 * answeruid:回复用户ID
 * answerusername:回复用户昵称
 * answeruserhead:回复用户头像
 * answercontent:回复内容
 * answertime:回复时间}
 */
public class MyQuestionChildEntity {
	/**
	 * Read-state codes 0 and 1. The two read-state fields below are plain ints, so nothing in this
	 * class limits them to these values.
	 */
	public static final int TYPE_NO_READ = 0;
	public static final int TYPE_ALREADY_READ = 1;
	/**
	 * The empty-string defaults let callers compare or join these fields without a null check, as
	 * long as no setter is given null.
	 */
	private String id = "";
	private String docid = "";
	private String askuid = "";
	private String askusername = "";
	private String askuserhead = "";
	private String askcontent = "";
	private String answeruid = "";
	private String answerusername = "";
	private String answeruserhead = "";
	private String answercontent = "";
	private String answertime = "";
	private int askReadState;// 提问阅读状态
	private int answerReadState;// 回复阅读状态
	private int doctype;// 提问类型 1新闻讨论 2开放日提问
	/**
	 * Unlike in AskReplyDetailEntity, the reply flag here is a String that defaults to "", so a
	 * check written for the int form cannot be reused directly.
	 */
	private String hasreply = "";
	/**
	 * These three fields have no initializer, so they are null until set, unlike the string fields
	 * above.
	 */
	private String asktime;
	private String title;// 新闻标题
	private String smallImageHref;// 新闻图片url
	
	
	/**
	 * doctype is an int that defaults to 0, which is neither of the two documented types, so an
	 * unset value matches neither.
	 */
	public int getDoctype() {
		return doctype;
	}

	public void setDoctype(int doctype) {
		this.doctype = doctype;
	}

	public String getHasreply() {
		return hasreply;
	}

	public void setHasreply(String hasreply) {
		this.hasreply = hasreply;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getAskuid() {
		return askuid;
	}

	public void setAskuid(String askuid) {
		this.askuid = askuid;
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

	public String getAsktime() {
		return asktime;
	}

	public void setAsktime(String asktime) {
		this.asktime = asktime;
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

}
