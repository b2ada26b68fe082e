/*
 * Holds one question and its reply as plain values: the asking user's details and text, the
 * answering user's details and text, and the linked document with its title and image. Each getter
 * and setter stores or returns the value unchanged, with no checks or conversions, so readers get
 * back exactly what a parser or caller put in. MyQuestionChildEntity has the same set of fields,
 * but here ids, types, read states and the reply flag are ints rather than strings.
 */
package net.dravator.mainclient.entity.user;

public class AskReplyDetailEntity {
	public String getAnswercontent() {
		return answercontent;
	}
	public void setAnswercontent(String answercontent) {
		this.answercontent = answercontent;
	}
	public int getAnswerReadState() {
		return answerReadState;
	}
	public void setAnswerReadState(int answerReadState) {
		this.answerReadState = answerReadState;
	}
	public String getAnswertime() {
		return answertime;
	}
	public void setAnswertime(String answertime) {
		this.answertime = answertime;
	}
	public int getAnsweruid() {
		return answeruid;
	}
	public void setAnsweruid(int answeruid) {
		this.answeruid = answeruid;
	}
	public String getAnsweruserhead() {
		return answeruserhead;
	}
	public void setAnsweruserhead(String answeruserhead) {
		this.answeruserhead = answeruserhead;
	}
	public String getAnswerusername() {
		return answerusername;
	}
	public void setAnswerusername(String answerusername) {
		this.answerusername = answerusername;
	}
	public int getAnswerusertype() {
		return answerusertype;
	}
	public void setAnswerusertype(int answerusertype) {
		this.answerusertype = answerusertype;
	}
	public String getAskcontent() {
		return askcontent;
	}
	public void setAskcontent(String askcontent) {
		this.askcontent = askcontent;
	}
	public int getAskReadState() {
		return askReadState;
	}
	public void setAskReadState(int askReadState) {
		this.askReadState = askReadState;
	}
	public String getAsktime() {
		return asktime;
	}
	public void setAsktime(String asktime) {
		this.asktime = asktime;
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
	public String getAskusername() {
		return askusername;
	}
	public void setAskusername(String askusername) {
		this.askusername = askusername;
	}
	public int getAskusertype() {
		return askusertype;
	}
	public void setAskusertype(int askusertype) {
		this.askusertype = askusertype;
	}
	public int getDocid() {
		return docid;
	}
	public void setDocid(int docid) {
		this.docid = docid;
	}
	public int getDoctype() {
		return doctype;
	}
	public void setDoctype(int doctype) {
		this.doctype = doctype;
	}
	/**
	 * Returns the raw flag. Callers compare it to 0 or 1 themselves, because nothing here limits
	 * it to those two values.
	 */
	public int getHasreply() {
		return hasreply;
	}
	public void setHasreply(int hasreply) {
		this.hasreply = hasreply;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSmallImageHref() {
		return smallImageHref;
	}
	public void setSmallImageHref(String smallImageHref) {
		this.smallImageHref = smallImageHref;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The fields sit after the accessors. The String fields start as null and the int fields as 0
	 * until set, so an object whose answer side was never filled returns null text and 0 ids.
	 */
	private String answercontent;// 回复内容
	private int answerReadState;// 回复阅读状态
	private String answertime;// 回复时间
	private int answeruid;// 回复用户ID
	private String answeruserhead;// 回复用户头像
	private String answerusername;// 回复用户昵称
	private int answerusertype;// 回复用户类型
	private String askcontent;// 提问内容
	private int askReadState;// 提问阅读状态
	/**
	 * Times are kept as strings and this class never interprets them, so any ordering or date
	 * arithmetic needs parsing by the caller.
	 */
	private String asktime;// 提问时间
	private int askuid;// 提问用户ID
	private String askuserhead;// 提问用户头像
	private String askusername;// 提问用户昵称
	private int askusertype;// 提问用户类型
	private int docid;// 提问关联ID
	private int doctype;// 提问类型
	private int hasreply;// 是否已回复 0-未回复 1-已回复
	private int id;// 提问ID
	private String smallImageHref;// 图片url
	private String title;// 提问标题
}
