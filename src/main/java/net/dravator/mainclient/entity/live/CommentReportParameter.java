/*
 * Parameters for reporting a comment. The report type, comment id, document id and report text are
 * public fields that are set directly, with no accessors.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class CommentReportParameter extends BaseRequestParamters{

	public CommentReportParameter(String _actionUrl) {
		super(_actionUrl);
	}
	
	/**
	 * 举报类型:1举报,2投诉
	 */
	public int type;
	/**
	 * 评论ID
	 */
	public int commentId;
	/**
	 * 所举报的信息ID
	 */
	public int docId;
	/**
	 * 举报内容
	 */
	public String informContent;
	
}
