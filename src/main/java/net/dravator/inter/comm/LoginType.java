/*
 * Login type code strings plus two profile field key names.
 */
package net.dravator.inter.comm;

public interface LoginType {
	public static final String LOGINDEFAULT = "3001";
	public static final String QQLOGINDEFAULT = "3002";
	public static final String WEIBOLOGINDEFAULT = "3003";
	public static final String IMAGE_URL = "profile_image_url";
	public static final String SCREEN_NAME = "screen_name";
}
