/*
 * String codes for login types; LoginActivity stores the QQ, Weibo, WeChat and Huawei codes as a
 * third-party entity's userstatus, and two further constants hold profile key names.
 */
package net.dravator.mainclient.activity.user;

public interface LoginType {
	/**
	 * 默认登录
	 */
	public static final String LOGINDEFAULT = "3001";
	/**
	 * QQ登录
	 */
	public static final String QQLOGINDEFAULT = "3002";
	/**
	 * 微博登录
	 */
	public static final String WEIBOLOGINDEFAULT = "3003";
	/**
	 * 微信登录
	 */
	public static final String WEIXINLOGINDEFAULT = "3004";
	
	public static final String SCREEN_NAME = "screen_name";// 用户昵称
	public static final String IMAGE_URL = "profile_image_url";// 用户头像

	/**
	 * 华为登录
	 */
	public static final String LOGINTYPE_HUAWEI = "3005";
}
