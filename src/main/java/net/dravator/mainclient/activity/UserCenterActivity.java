/*
 * Shows the user center screen: an app version line and a header button whose label and image
 * depend on whether MainApplication holds a user model. The login state is read again in every
 * onResume, so coming back from the login flow that the header button starts refreshes the screen.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.UserModel;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.util.PackageUtil;

public class UserCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout rlUserCenter;

	private TextView tvUserLogin, tvAppVer;

	private ImageButton btnHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);
		initWidget();
		initGestureEvent(rlUserCenter, this);
	}

	/**
	 * Must run before onResume, because setUserName uses tvUserLogin and btnHeader. The version
	 * text wraps versionName, so versionName "2.1" shows as "V 2.1 版本".
	 */
	private void initWidget() {

		rlUserCenter = (RelativeLayout) findViewById(R.id.rayUserCenter);
		tvAppVer = (TextView) findViewById(R.id.tvAppVer);
		tvUserLogin = (TextView) findViewById(R.id.tvUserLogin);
		btnHeader = (ImageButton) findViewById(R.id.ibtnUserHead);
		btnHeader.setOnClickListener(this);

		tvAppVer.setText("V "
				+ PackageUtil.getPackageInfo().versionName
				+ " 版本");

	}

	/**
	 * The context is cast to Activity to apply the slide animation, so callers must pass an
	 * Activity; any other Context throws ClassCastException after startActivity has run.
	 */
	public static void launcher(Context from) {
		Intent intent = new Intent(from, UserCenterActivity.class);
		from.startActivity(intent);

		((Activity) from).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);

	}

	@Override
	protected void onResume() {
		super.onResume();
		setUserName();
	}

	private void setUserName() {
		UserModel userEntity = MainApplication.application.getUserModel();
		// A null user model means nobody is logged in, so the default login prompt and head image
		// are shown.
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
		case R.id.ibtnUserHead:
			LoginHelper.login(this, true);
			break;
		default:
			break;
		}
	}
}
