/*
 * Lets a user request a password reset by email. onClick validates the address with checkInput,
 * hides the keyboard, checks the network and calls userAction.forgetpwd, while the task listener
 * disables the field and button for the duration of the request. A successful result sets
 * get_code_success and shows a success alert; when the alert's animation ends, stopAnim opens
 * PwdSuccessActivity with the trimmed email and closes this screen. Failures show the server
 * message or a network message and leave the user here.
 */
package net.dravator.mainclient.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.UserAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.txt.ValidateInputUtil;
import net.dravator.mainclient.widget.ToastView;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvAlertError;
	private Button btnRegister; // 提交
	private EditText etEmail;// 邮箱
	/** 控制键盘的类 */
	private KeyboardManager softKeyboardManager;
	// 消息提示框
	private UIAlertView alertView;
	// 用户action
	private UserAction userAction;
	// 控制变量莅true的时候才跳转
	private boolean get_code_success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpwd_activity);
		showLeftButton("找回密码", R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);

		// The email input is bound to the view with id etPhoneNum.
		etEmail = (EditText) findViewById(R.id.etPhoneNum);
		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		// 跳转
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				// stopAnim belongs to the alert view rather than to one message, so this flag
				// limits navigation to after a successful send.
				if (get_code_success) {
					PwdSuccessActivity.launcher(ForgetPwdActivity.this, etEmail.getText().toString().trim());
					ForgetPwdActivity.this.finish();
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
				// A null result is reported as a network problem rather than a server refusal.
				ResultModel<String> resultModel = (ResultModel<String>) userAction.getData();
				if (resultModel != null) {
					if (resultModel.isSuccState()) {
						get_code_success = true;
						alertView.show(R.drawable.ic_req_data_emotion_succ, "发送成功");
					} else
						alertView.show(R.drawable.ic_req_data_emotion_failure, resultModel.getMessage());
				} else {
					alertView.show(R.drawable.ic_req_data_emotion_failure, "您的网络不给力");
				}
				// Controls are re-enabled on every outcome, including success, before the alert
				// animation finishes.
				enableView();
			}
		});

	}

	/**
	 * 设置错误提示
	 */
	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister: // 找回密码
			if (checkInput()) {
				// The keyboard is hidden before the network check, so it closes even when offline.
				softKeyboardManager.hidenSoftKeyboard(this, etEmail.getWindowToken());
				if (NetWork.getNetworkStatus()) {
					String email = etEmail.getText().toString().trim(); // 邮箱
					// Any earlier validation error is cleared once the input passes and a request
					// is sent.
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					userAction.forgetpwd(email);
				} else {
					ToastView.showLong(R.string.network_error);
				}
			}

			break;
		default:
			break;
		}
	}

	public void disableView() {
		etEmail.setEnabled(false);
		// The button is made unclickable while the request runs, so repeated taps cannot start a
		// second request.
		btnRegister.setClickable(false);
	}

	public void enableView() {
		etEmail.setEnabled(true);
		btnRegister.setClickable(true);
	}

	public boolean checkInput() {

		// The empty check uses the raw text but the format check uses the trimmed text, so input
		// of only spaces passes here and is then checked as "" by checkEmail.
		if (!TextUtils.isEmpty(etEmail.getText().toString())) {
			// 判断邮箱的合法性
			if (!ValidateInputUtil.checkEmail(etEmail.getText().toString().trim())) {
				setErrorAlert(R.string.input_emial_error);
				return false;
			}
		} else {
			setErrorAlert(R.string.input_email_null);
			return false;
		}
		return true;
	}
}
