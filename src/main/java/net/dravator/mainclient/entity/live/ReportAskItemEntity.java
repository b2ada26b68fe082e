/*
 * Holds one question asked on a report together with its reply: the askuid, askusername,
 * askuserhead, askcontent and asktime fields describe the question side, and the matching answer
 * fields describe the reply. The item's own id, its docid and doctype tie it to a document. There
 * is no logic; each field has a plain getter and setter, any int field left unset reads 0 and any
 * string field reads null.
 */
package net.dravator.mainclient.entity.live;

public class ReportAskItemEntity {
	/**
	 * Int code with no fixed range checked here; an unset value reads as 0.
	 */
	private int doctype;
	private int id;
	private String askuid;
	private String docid;
	private String askusername;
	private String askuserhead;
	private String askcontent;
	/**
	 * Times are kept as strings and are never parsed or compared in this class.
	 */
	private String asktime;
	/**
	 * Stored as an int rather than a boolean, and set independently of the answer fields, so
	 * nothing here keeps it in step with whether an answer is present.
	 */
	private int hasreply;
	private String answeruid;
	private String answerusername;
	private String answeruserhead;
	private String answercontent;
	private String answertime;
	/**
	 * Another int code with no range checked; it is read and written as given.
	 */
	private int askusertype;

	public int getDoctype() {
		return doctype;
	}

	public void setDoctype(int doctype) {
		this.doctype = doctype;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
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

	public int getHasreply() {
		return hasreply;
	}

	public void setHasreply(int hasreply) {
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

	public int getAskusertype() {
		return askusertype;
	}

	public void setAskusertype(int askusertype) {
		this.askusertype = askusertype;
	}

}
