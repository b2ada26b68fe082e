/*
 * Request parameters for a video detail call: the action URL goes to the base constructor, and the
 * long video id is set afterwards with setId.
 */
package net.dravator.mainclient.entity.video;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class VideoDetailRequestParameters extends BaseRequestParamters {
	private long id; //视频ID

	public VideoDetailRequestParameters(String _actionUrl) {
		super(_actionUrl);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
