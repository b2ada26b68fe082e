/*
 * Masks an 11-character name that ValidateInputUtil.isMobileNO accepts, keeping the first three
 * and last four characters, e.g. 13812345678 becomes 138****5678; other names come back unchanged.
 */
package net.dravator.mainclient.util.txt;

import android.text.TextUtils;

public class UserNickNameShowUnits {

	public static String doHandleUName(String userName) {

		try {
			// 对用户的登录帐号处理
			if (!TextUtils.isEmpty(userName) && userName.length() == 11) {

				if (ValidateInputUtil.isMobileNO(userName.trim())) {

					userName = userName.substring(0, 3)
							+ "****"
							+ userName.substring(7, userName.length());

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userName;

	}
}
