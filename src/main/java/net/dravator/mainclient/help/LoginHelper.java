/*
 * Reports whether the application holds a user model; when none exists and isGo is true, it opens
 * the login screen and still returns false.
 */
package net.dravator.mainclient.help;

import android.content.Context;

import net.dravator.mainclient.activity.LoginActivity;
import net.dravator.mainclient.application.MainApplication;

public class LoginHelper
{
	/*
	 * return boolean 返回登录和未登录的值 如果是登录状态返回的是true， 如果是未登录状态返回的是false。
	 */
	public static boolean login(Context context, boolean isGo)
	{
		boolean isLogin = true;
		if (MainApplication.application.getUserModel() == null)
		{
			isLogin = false;
			if (isGo)
				LoginActivity.launcher(context);
		}
		return isLogin;

	}
}
