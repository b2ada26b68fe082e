/*
 * Request parameters for fetching one report's detail, built from an action URL plus the document
 * id and report id, which the constructor stores directly.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 直播报道详情请求参数
 */
public class ReportDetailRequestParamter extends BaseRequestParamters {

	/**
	 * Starts at 0 and is only changed through setIsview.
	 */
	private int isview = 0;
	private String docid;// 稿件ID
	private String reportid;// 直报ID

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getReportid() {
		return reportid;
	}

	public void setReportid(String reportid) {
		this.reportid = reportid;
	}

	public int getIsview() {
		return isview;
	}

	public void setIsview(int isview) {
		this.isview = isview;
	}

	/**
	 * Both ids are taken here, so a caller need not call the setters unless it wants to change
	 * them later.
	 */
	public ReportDetailRequestParamter(String _actionUrl, String docid, String reportid) {
		super(_actionUrl);
		this.docid = docid;
		this.reportid = reportid;
	}

}
