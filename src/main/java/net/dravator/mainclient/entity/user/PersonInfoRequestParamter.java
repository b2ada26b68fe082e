/*
 * Request parameters that carry a user's name, email, sex, signature and birthday, each set one by
 * one. The action URL goes to the base class through the constructor placed after the accessors.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

public class PersonInfoRequestParamter extends BaseRequestParamters {
	/** 用户名称 */
	private String uiName;

	/** 邮箱 */
	private String uiEmail;

	/** 性别：1男2女 */
	private int uiSex;

	/** 个人签名 */
	private String uiSignature;

	/** 生日 */
	private String userBirthday;

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getUiEmail() {
		return uiEmail;
	}

	public void setUiEmail(String uiEmail) {
		this.uiEmail = uiEmail;
	}

	/**
	 * Returns 0 if never set. That is neither 1 nor 2, so a 0 means no value was given.
	 */
	public int getUiSex() {
		return uiSex;
	}

	public void setUiSex(int uiSex) {
		this.uiSex = uiSex;
	}

	public String getUiSignature() {
		return uiSignature;
	}

	public void setUiSignature(String uiSignature) {
		this.uiSignature = uiSignature;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public PersonInfoRequestParamter(String _actionUrl) {
		super(_actionUrl);
	}
}
