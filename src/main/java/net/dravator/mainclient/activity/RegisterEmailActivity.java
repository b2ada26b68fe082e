/*
 * Account registration form with a phone-number field, a password and an email. A click validates
 * the three fields, hides the keyboard and, when a network is present, shows progress and calls
 * UserAction.register with the trimmed values. The task listener locks the form while the request
 * runs, shows a success or error alert based on the reply's status, and then unlocks it. A success
 * sets register_success, so the end of the alert's animation closes the screen.
 */
package net.dravator.mainclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.UserAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.UserModelList;
import net.dravator.mainclient.help.KeyboardManager;
import net.dravator.mainclient.util.txt.ValidateInputUtil;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAlertView;

/**
 * 邮箱注册
 */
public class RegisterEmailActivity extends BaseActivity implements
		View.OnClickListener {

	private UIAlertView alertView;
	private UserAction userAction;
	private Button btnRegister;
	private EditText userName;
	private EditText password;
	private EditText email;
	private KeyboardManager softKeyboardManager;
	/**
	 * Set only when the reply status is "success"; read by the alert's stopAnim to decide whether
	 * to close.
	 */
	private boolean register_success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_user_activity);
		String title = "注册";
		showLeftButton(title, R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {

		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		userName = (EditText) findViewById(R.id.userName);
		password = (EditText) findViewById(R.id.password);
		email = (EditText) findViewById(R.id.email);

		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				if (register_success) {
					finishactivity(RegisterEmailActivity.this);
				}
			}
		});

		userAction = new UserAction(this);
		userAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				UserModelList status = (UserModelList) userAction.getData();
				if (status != null) {
					// Only the exact string success counts; a null or any other status shows
					// register_error.
					if ("success".equals(status.getStatus())) {
						register_success = true;
						alertView.show(R.drawable.request_success,
								R.string.register_success);
					} else
						alertView.show(R.drawable.network_error,
								R.string.register_error);

				} else {
					alertView.show(R.drawable.network_error,
							R.string.register_error);
				}
				// Reached after success, failure and a null reply alike, pairing with disableView
				// in onPreExecute.
				enableView();
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						userName.getWindowToken());
				if (MainApplication.application.isHasNetWork()) {
					alertView.showProgress(R.string.status_sending);
					// checkInput validated this same trimmed text, so what is sent is exactly what
					// passed the checks.
					String name = userName.getText().toString().trim();
					String pwd = password.getText().toString().trim();
					String emails = email.getText().toString().trim();
					userAction.register(name,pwd,emails);
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void disableView() {
		userName.setEnabled(false);
		password.setEnabled(false);
		email.setEnabled(false);
		btnRegister.setClickable(false);
		// The inherited left title button is locked as well, for as long as the request runs.
		btnLeft.setClickable(false);
	}

	public void enableView() {
		userName.setEnabled(true);
		password.setEnabled(true);
		email.setEnabled(true);
		btnRegister.setClickable(true);
		btnLeft.setClickable(true);
	}

	/**
	 * 检查输入框内容
	 * 
	 * @return
	 */
	public boolean checkInput() {
		// Checks run in order (phone number, then email, then password), and only the first
		// failure shows a toast; the userName field is validated as a mobile number. The trimmed
		// password must be 6 to 20 characters inclusive, so "abc12" gives pwd_len_error and a
		// 20-character password passes.
		boolean isValid = false;
		if (TextUtils.isEmpty(userName.getText().toString().trim())) {
			ToastView.showToast("请输入手机号码");
		} else if (!ValidateInputUtil.isMobileNO(userName.getText().toString()
				.trim())) {
			ToastView.showToast("请输入正确的手机号码");
		} else {
			String emString = email.getText().toString().trim();
			if (TextUtils.isEmpty(emString)) {
				ToastView.showToast(R.string.input_email_null);
			} else if (!ValidateInputUtil.checkEmail(emString)) {
				ToastView.showToast(R.string.input_emial_error);
			} else {
				String pwd = password.getText().toString().trim();
				if (TextUtils.isEmpty(pwd)) {
					ToastView.showToast(R.string.input_pwd);
				} else if (pwd.length() < 6 || pwd.length() > 20) {
					ToastView.showToast(R.string.pwd_len_error);
				} else
					isValid = true;
			}
		}
		return isValid;
	}
}
