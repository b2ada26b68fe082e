/*
 * Static helpers that read the logged-in user from the application: a profile map, journalist
 * checks, type labels, and an identifier that falls back to device data when no user is logged in.
 */
package net.dravator.mainclient.util.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.device.PhoneUtil;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

public class UserUtil {

	private UserUtil() {
	}

	/**
	 * 获取当前登录用户的资料，未登录时返回空Map
	 *
	 * @param context
	 * @return
	 */
	public static Map<String, String> getUserForHanMing(Context context) {
		// The map stays empty when no user is logged in; when one is, each of the six keys is
		// present, though its value may be null.
		Map<String, String> map = new HashMap<>();
		UserModel mUserModel = MainApplication.application.getUserModel();
		if (mUserModel == null) {
			Log.i("getUserForHanMing", "用户未登录");
		} else {
			String usernick = mUserModel.getUsernick();
			// The nickname falls back to the account when usernick is empty, and the account also
			// fills the phone entry.
			String nickName = TextUtils.isEmpty(usernick) ? mUserModel.getAccount() : mUserModel.getUsernick();
			String sex = mUserModel.getUsersex() + "";
			String birthday = mUserModel.getUserbirthday();
			String headerImage = mUserModel.getHeadimage();
			String phone = mUserModel.getAccount();
			String email = mUserModel.getUseremail();
			map.put("nickname", nickName);
			map.put("sex", sex);
			map.put("birthday", birthday);
			map.put("headerImage", headerImage);
			map.put("phone", phone);
			map.put("email", email);
		}

		return map;
	}

	/**
	 * The user type is held as a String on the model, so "1" is compared as text; the int overload
	 * is for callers that already hold a number.
	 */
	public static boolean isJournalist(UserModel model) {
		return model != null && model.getUsertype() != null
				&& model.getUsertype().equals("1");
	}

	public static boolean isJournalist(int usertype) {
		return usertype == 1;
	}

	/**
	 * 用户类型名称
	 *
	 * @return
	 */
	public static  String getUserTypeName(int usertype) {

		// Types 1, 2 and 3 get their own labels, and any other value, including 0 or negatives,
		// gets the ordinary-user label.
		if (usertype == 1) {
			return "示例新闻记者";
		}
		if (usertype == 2) {
			return "媒体帐号";
		}
		if (usertype == 3) {
			return "企业";
		} else {
			return "普通用户";
		}

	}

	public static String getXinHusAppUuid(Context mContext) {

		UserModel userModel = MainApplication.application.getUserModel();
		String strUuid;
		// A positive user id wins; otherwise the stored click token is used, and the IMEI is used
		// only when that token is empty.
		if (userModel != null && userModel.getUserId() > 0) {
			strUuid = userModel.getUserId() + "";
		} else {
			strUuid = SharedPreferencesDao.getClickToken(mContext);
			if (TextUtils.isEmpty(strUuid)) {
				strUuid = PhoneUtil.getIMEI(mContext);
			}
		}

		return strUuid;
	}
}
