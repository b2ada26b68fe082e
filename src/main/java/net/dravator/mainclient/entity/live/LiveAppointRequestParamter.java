/*
 * Request parameters for a live appointment. It adds nothing to the inherited URL, page and flags.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class LiveAppointRequestParamter extends BaseRequestParamters{

	public LiveAppointRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}
}
