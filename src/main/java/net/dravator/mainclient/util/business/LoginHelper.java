/*
 * Reports whether the application holds a user model. When it does not and startActivity is true,
 * it opens the login screen for result with request code 2002 and a slide animation. It returns
 * true only when a user is present.
 */
package net.dravator.mainclient.util.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.user.LoginActivity;

public class LoginHelper {
	public static boolean login(Context context,boolean startActivity){
		if (MainApplication.application.getUserModel() == null){
			// The context is cast to Activity here, so callers that ask for the screen must pass
			// one.
			if (startActivity){
				Intent intent = new Intent(context,LoginActivity.class);
				((Activity) context).startActivityForResult(intent, 2002);
				((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
			}
			return false;
		}else {
			return true;
		}
	}
}
