/*
 * Change-password form that validates the old and new passwords, then sends them with the
 * signed-in user's name through UserAction. The action's listener disables the fields, the update
 * button and the back button while the request runs, and re-enables them when it ends. The result
 * is shown as the server message in the UIAlertView. A success sets get_code_success, and the
 * alert's stopAnim then finishes the screen; errors leave it open.
 */
package net.dravator.mainclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.UserAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.help.KeyboardManager;
import net.dravator.mainclient.web.WebResponse;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAlertView;

/**
 * 修改密码
 * 
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText etOldPwd, etNewPwd;
	private TextView tvAlertError;
	private UIAlertView alertView;
	private KeyboardManager softKeyboardManager;
	private UserAction userAction;
	private Button btnUpdate;
	private boolean get_code_success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_password_activity);
		showLeftButton("修改密码", R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {
		// The update button and both password fields are looked up under the layout ids
		// btnRegister, etNickName and etUserPwd.
		btnUpdate = (Button) findViewById(R.id.btnRegister);
		btnUpdate.setOnClickListener(this);
		etOldPwd = (EditText) findViewById(R.id.etNickName);

		etNewPwd = (EditText) findViewById(R.id.etUserPwd);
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
		userAction = new UserAction(this);
		userAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();

			}

			@Override
			public void onPostExecute() {
				Object object = userAction.getData();
				if (object != null) {
					StatusModel statesEntity = (StatusModel) object;
					String states = statesEntity.getState();
					if (WebResponse.success(states)) {
						get_code_success = true;
						alertView.show(R.drawable.request_success, statesEntity.getData());
					} else {
						alertView.show(R.drawable.network_error, statesEntity.getData());
					}
				} else {
					// No data from the action is reported with a fixed failure message rather than
					// a server one.
					alertView.show(R.drawable.network_error, "修改失败");
				}
				// Re-enabling runs on every outcome, so the form is usable again after a failure.
				enableView();
			}
		});

	}

	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			if (checkInput()) {
				// The keyboard is hidden as soon as input passes, even when the network check
				// below then fails with a toast.
				softKeyboardManager.hidenSoftKeyboard(this, etOldPwd.getWindowToken());
				if (MainApplication.application.isHasNetWork()) {
					String oldPwd = etOldPwd.getText().toString().trim();
					String newPwd = etNewPwd.getText().toString().trim();
					// Clears any earlier validation message before the request is sent.
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					// The user name comes from the application's stored user model, so a user
					// model must be present here.
					userAction.updatePwd(MainApplication.getInstance_2().getUserModel().getUserName(), oldPwd, newPwd);
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
			break;

		default:
			break;
		}
	}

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
	 * 校验输入信息
	 * 
	 * @return boolean
	 */
	public boolean checkInput() {
		String oldPwd = etOldPwd.getText().toString().trim();
		// Checks run in order and stop at the first failure, so only one inline error is shown:
		// old password empty, then new password empty, then new password length.
		if (TextUtils.isEmpty(oldPwd)) {
			setErrorAlert(R.string.input_oldPwd);
		} else {
			String newPwd = etNewPwd.getText().toString().trim();
			if (TextUtils.isEmpty(newPwd)) {
				setErrorAlert(R.string.input_newPwd);
			} else {
				int pwdLength = newPwd.length();
				// Length is counted after trimming and must be 6 to 20 inclusive: "abc12" (5)
				// fails, "abc123" (6) passes, and 21 characters fail.
				if (pwdLength < 6 || pwdLength > 20) {
					setErrorAlert(R.string.pwd_len_error);
				} else {
					return true;
				}
			}
		}
		return false;
	}
}
