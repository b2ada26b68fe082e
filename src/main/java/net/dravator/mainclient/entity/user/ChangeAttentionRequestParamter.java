/*
 * Request parameters that hand the action URL to the base class and add only the target user's id.
 * That id is an int that reads 0 until it is set.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class ChangeAttentionRequestParamter extends BaseRequestParamters {

	/** 用户id */
	private int attentionUserId;
	
	public ChangeAttentionRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public int getAttentionUserId() {
		return attentionUserId;
	}

	public void setAttentionUserId(int attentionUserId) {
		this.attentionUserId = attentionUserId;
	}	
}
