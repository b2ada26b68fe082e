/*
 * Request parameters for a comment list. They switch on the inherited isPage flag and add a
 * last-comment id and a load type.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 发出我的评论列表请求的参数实体类
 * 
 */
public class MyCommentListRequestParamter extends BaseRequestParamters {
	/**
	 * This field is package-private and a String. It defaults to "0", so it is never null unless a
	 * caller sets it to null.
	 */
	String lastcommid = "0";
	private int loadtype = 0;

	public MyCommentListRequestParamter(String _actionUrl) {
		super(_actionUrl);
		isPage = true;
	}

	public String getLastcommid() {
		return lastcommid;
	}

	public void setLastcommid(String lastcommid) {
		this.lastcommid = lastcommid;
	}

	public int getLoadtype() {
		return loadtype;
	}

	public void setLoadtype(int loadtype) {
		this.loadtype = loadtype;
	}

}
