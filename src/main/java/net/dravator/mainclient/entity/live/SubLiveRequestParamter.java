/*
 * Request parameters carrying a single int id on top of the base request built from an action URL;
 * id reads 0 until set.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class SubLiveRequestParamter extends BaseRequestParamters {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SubLiveRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

}
