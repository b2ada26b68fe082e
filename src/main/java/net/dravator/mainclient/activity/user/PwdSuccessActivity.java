/*
 * Confirms that a password-recovery request was submitted and shows the email it went to in
 * shortened form. The button closes the screen. It expects to be started through the static
 * launcher, which puts the email in the "email" extra.
 */
package net.dravator.mainclient.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.util.device.KeyboardManager;

/**
 * 忘记密码提交成功界面
 *
 */
public class PwdSuccessActivity extends BaseActivity implements View.OnClickListener {
	private Button btnFinsh;
	private String email;
	private TextView etEmail;
	private KeyboardManager softKeyboardManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_success_activity);
		showLeftButton("找回密码", R.drawable.white_back_click);
		initWidget();
	}

	/**
	 * The context is cast to Activity to apply the slide-in transition, so callers must pass an
	 * Activity.
	 */
	public static void launcher(Context context, String email) {
		Intent intent = new Intent(context, PwdSuccessActivity.class);
		intent.putExtra("email", email);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * init the widget;
	 */
	public void initWidget() {
		// Reads the extras without a null check, so the screen must be started with extras, as
		// launcher does.
		email = getIntent().getExtras().getString("email");
		btnFinsh = (Button) findViewById(R.id.btnUpdate);
		btnFinsh.setOnClickListener(this);
		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		etEmail = (TextView) findViewById(R.id.tvEmail);

		if (null != email && !"".equals(email)) {
			int index = email.indexOf("@");
			if (email.length() > 2 && index > 3) {
				email = email.replace(email.substring(2, index - 1), "...");
			}
			etEmail.setText(email);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUpdate:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
