/*
 * Shows the user hub: an app version label and a header button whose label and image reflect
 * whether a user is logged in. The login state is read again from MainApplication on every
 * onResume, so returning from the login screen updates the header with no extra callback. Tapping
 * the header hands off to LoginHelper.login.
 */
package net.dravator.mainclient.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.device.PackageUtil;

public class UserCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout rlUserCenter;
	private TextView tvAppVer;
	private TextView tvUserLogin;
	private ImageButton btnHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);
		initWidget();
		// Gesture handling attaches to the root layout, so initWidget must run first to look it
		// up.
		initGestureEvent(rlUserCenter, this);
	}

	private void initWidget() {
		rlUserCenter = (RelativeLayout) findViewById(R.id.rayUserCenter);
		tvAppVer = (TextView) findViewById(R.id.tvAppVer);
		tvUserLogin = (TextView) findViewById(R.id.tvUserLogin);
		btnHeader = (ImageButton) findViewById(R.id.ibtnUserHead);

		btnHeader.setOnClickListener(this);
		// Adds a "v" prefix and the version suffix around the package's version name.
		tvAppVer.setText("v" + PackageUtil.getVersionName(this) + " 版本");
	}

	public static void launcher(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setUserName();
	}

	private void setUserName() {

		// A null user model means nobody is logged in, so the login prompt and the placeholder
		// head image are shown.
		UserModel userEntity = MainApplication.application.getUserModel();
		if (userEntity != null) {
			tvUserLogin.setText(userEntity.getUserName());
			btnHeader.setBackgroundResource(R.drawable.login_success);
		} else {
			tvUserLogin.setText(R.string.user_login);
			btnHeader.setBackgroundResource(R.drawable.user_head_bg);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnUserHead:// 头像事件
			// The header is refreshed in onResume rather than from this call's return value.
			if (!LoginHelper.login(UserCenterActivity.this, true)) {

			}
			break;

		default:
			break;
		}
	}
}
