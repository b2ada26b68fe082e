/*
 * Changes the logged-in user's password: it checks the old, new and repeated new password, then
 * sends the current user name with the old and new passwords through UserAction. Validation errors
 * appear in an inline text view, while request outcomes appear in alertView. The task listener
 * disables the inputs while the request runs and enables them afterwards. get_code_success, set on
 * a successful response, lets the alert's animation-end callback close the screen.
 */
package net.dravator.mainclient.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.UserAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.widget.ToastView;

public class UpdatePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText etOldPwd;
	private EditText etNewPwd, etNewPwd2;
	private UIAlertView alertView;
	private RoundButton btnUpdate;
	private TextView tvAlertError;
	private UserAction userAction;
	private KeyboardManager softKeyboardManager;

	/**
	 * Set only when the password update succeeds; read when the alert animation ends to decide
	 * whether to close the screen.
	 */
	private boolean get_code_success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_password_activity);
		showLeftButton("修改密码", R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {
		btnUpdate = (RoundButton) findViewById(R.id.btnUpdatePwd);
		btnUpdate.textColor(getResources().getColor(R.color.white))
				.solidColor(getResources().getColor(R.color.v4_main_blue))
				.update();
		btnUpdate.setOnClickListener(this);
		etOldPwd = (EditText) findViewById(R.id.etNickName);
		etNewPwd = (EditText) findViewById(R.id.etUserPwd);
		etNewPwd2 = (EditText) findViewById(R.id.etUserPwd2);
		softKeyboardManager = KeyboardManager.getStance();
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				if (get_code_success) {
					finishactivity(UpdatePasswordActivity.this);
				}
			}
		});
		userAction = new UserAction(UpdatePasswordActivity.this);
		userAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();

			}

			@Override
			public void onPostExecute() {
				ResultModel<String> resultModel = (ResultModel<String>) userAction
						.getData();
				if (resultModel != null) {
					if (resultModel.isSuccState()) {
						get_code_success = true;
						alertView.show(R.drawable.ic_req_data_emotion_succ,
								resultModel.getMessage());
					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure,
								resultModel.getMessage());
					}
				} else {
					alertView.show(R.drawable.ic_req_data_emotion_failure,
							"您的网络不给力");
				}
				enableView();

			}
		});

	}

	/**
	 * Takes a string resource id rather than literal text, and makes the error line visible.
	 */
	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUpdatePwd:
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						etOldPwd.getWindowToken());
				if (NetWork.getNetworkStatus()) {
					String oldPwd = etOldPwd.getText().toString().trim();
					String newPwd = etNewPwd.getText().toString().trim();
					// Hides any earlier validation error before the request, so only the alert
					// reports the outcome.
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					// The account name comes from the application's current user model, not from
					// any field on this screen.
					userAction.updatePwd(MainApplication.getInstance().getUserModel().getUserName(),
							oldPwd, newPwd);
				} else {
					ToastView.showLong(R.string.network_error);
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * Locks the password fields and both buttons, the back button included, while the request
	 * runs.
	 */
	public void disableView() {
		etOldPwd.setEnabled(false);
		etNewPwd.setEnabled(false);
		btnUpdate.setClickable(false);
		btnLeft.setClickable(false);
	}

	public void enableView() {
		etOldPwd.setEnabled(true);
		etNewPwd.setEnabled(true);
		btnUpdate.setClickable(true);
		btnLeft.setClickable(true);
	}

	/**
	 * Stops at the first failure in this order: old password empty, new password empty, repeat
	 * differs, new password outside 6 to 16 characters after trimming. For example, "abc12" typed
	 * twice passes the match check but fails on length with 5 characters, while a mismatched
	 * repeat is reported before any length problem.
	 */
	public boolean checkInput() {
		if (TextUtils.isEmpty(etOldPwd.getText().toString().trim())) {
			setErrorAlert(R.string.input_oldPwd);
			return false;
		} else {
			final String pwd = etNewPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				setErrorAlert(R.string.input_newPwd);
				return false;
			} else {
				if (!pwd.equals(etNewPwd2.getText().toString().trim())) {
					tvAlertError.setText("两次输入的密码不一致");
					tvAlertError.setVisibility(View.VISIBLE);
					return false;
				}
				if (pwd.length() < 6 || pwd.length() > 16) {
					setErrorAlert(R.string.pwd_len_error);
					return false;	
				}				
			}
		}
		return true;
	}

}
