/*
 * Request built from an action URL and an object key; the key is stored once at construction and
 * has no accessor.
 */
package net.dravator.mainclient.entity.live;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 视频上传转码通知Bean
 */
public class UploadVideoUpdateJobBean extends BaseRequestParamters {

	public UploadVideoUpdateJobBean(String _actionUrl, String objKey) {
		super(_actionUrl);
		objkey = objKey;
	}

	private String objkey;

}
