/*
 * Request parameters for a user's news list. The action URL goes to the base class, and
 * reportUserId adds one int id that stays 0 until set.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 个人新闻列表参数类
 */
public class UserNewsListRequestParamter extends BaseRequestParamters {
	/** 用户id */
	private int reportUserId;

	public UserNewsListRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public int getReportUserId() {
		return reportUserId;
	}

	public void setReportUserId(int reportUserId) {
		this.reportUserId = reportUserId;
	}
}
