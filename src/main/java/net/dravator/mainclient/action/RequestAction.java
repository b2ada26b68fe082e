/*
 * Calls WebResponse.requestNavUrl directly on the caller's thread and returns its string.
 */
package net.dravator.mainclient.action;

import net.dravator.mainclient.web.WebResponse;

public class RequestAction {

	public String requestUrl(String url) {
		String backString = WebResponse.requestNavUrl(url);
		return backString;
	}

}
