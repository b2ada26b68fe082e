/*
 * Comment-list request parameters that add a document id and a document type to those inherited
 * from MyCommentListRequestParamter.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.user.MyCommentListRequestParamter;

public class CommentListRequestParamter extends MyCommentListRequestParamter {

	private String docid;
	/**
	 * Stays 0 until setDoctype is called. docid stays null until it is set.
	 */
	private int doctype = 0;

	public CommentListRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public int getDoctype() {
		return doctype;
	}

	public void setDoctype(int doctype) {
		this.doctype = doctype;
	}

}
