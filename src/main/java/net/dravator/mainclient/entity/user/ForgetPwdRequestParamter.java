/*
 * Request parameters for a password reset. The base class takes the action URL, and this subclass
 * carries one email string that stays null until set.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class ForgetPwdRequestParamter extends BaseRequestParamters {

	/** 邮箱 */
	private String email;

	public ForgetPwdRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
