/*
 * Plain holder for four values: a type selector, a document type, a document id and a reporter id,
 * each zero until its setter is called and none validated.
 */
package net.dravator.mainclient.mvp.model.entity;

public class ProofToPageInfo {
	
	private int type; //区分类型
	private int docType; //新闻类型
	private long docId; //文章Id
	private long reporterId; //记者Id
	public long getDocId() {
		return docId;
	}
	public int getDocType() {
		return docType;
	}
	public long getReporterId() {
		return reporterId;
	}
	public int getType() {
		return type;
	}
	public void setDocId(long docId) {
		this.docId = docId;
	}
	public void setDocType(int docType) {
		this.docType = docType;
	}
	public void setReporterId(long reporterId) {
		this.reporterId = reporterId;
	}
	public void setType(int type) {
		this.type = type;
	} 
	
	
}
