/*
 * Request parameters naming whose home page to fetch. The two-argument constructor chains to the
 * one-argument one and then stores the reporter user id.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 获得用户主页数据
 */
public class UserHomeRequestParamter extends BaseRequestParamters {

	/** 需要查看的记者userId */
	private String reporterUserId;

	public UserHomeRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public UserHomeRequestParamter(String _actionUrl, String reporterUserId) {
		this(_actionUrl);
		this.reporterUserId = reporterUserId;
	}

}
