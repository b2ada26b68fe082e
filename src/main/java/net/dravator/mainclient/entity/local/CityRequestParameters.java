/*
 * Request parameters for a city query, carrying a parent id alongside the base action URL.
 */
package net.dravator.mainclient.entity.local;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 城市选择
 */
public class CityRequestParameters extends BaseRequestParamters {

	private String parentId;

	public CityRequestParameters(String _actionUrl) {
		super(_actionUrl);
	}

	@Override
	public String getParamStr() {
		// Puts parentId in front of the base parameter string; an unset parentId is concatenated
		// as the text null.
		return parentId + super.getParamStr();
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
