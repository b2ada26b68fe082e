/*
 * Request parameters for a question list. The base class gets the action URL, and this subclass
 * adds one int ctype that stays 0 until set.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
 * 我的提问列表
 * 
 */
public class MyProblemListRequestParamter extends BaseRequestParamters {
	private int ctype;

	public MyProblemListRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public int getCtype() {
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

}
