/*
 * Request parameters for a report list, adding a document id and a sort rule to the base request
 * built from an action URL.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 直播报道列表请求参数
 */
public class ReportListRequestParamter extends BaseRequestParamters {

	/**
	 * Holds -1 until setSorttype is called.
	 */
	private int sorttype = -1; // 排序规则
	private String docid;// 稿件ID

	public ReportListRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public int getSorttype() {
		return sorttype;
	}

	public void setSorttype(int sorttype) {
		this.sorttype = sorttype;
	}
}
