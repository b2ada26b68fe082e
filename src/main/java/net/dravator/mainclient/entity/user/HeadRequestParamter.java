/*
 * Request parameters that carry one headimage string alongside the action URL handed to the base
 * class. The string stays null until it is set.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class HeadRequestParamter extends BaseRequestParamters {
	private String headimage;

	public HeadRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
}
