/*
 * Phone-number screen used for either registration or password recovery. The mode comes from the
 * captchaType extra, which launcher puts in the intent and onCreate reads back. onCreate sets the
 * title from that mode, and initWidget wires the views, the alert and a UserAction task listener.
 * The listener disables input before a request, maps the reply's state code to an alert for the
 * current mode, then re-enables input. A 2002 reply sets get_code_success, and when the alert's
 * animation then stops, the screen finishes itself.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import net.dravator.mainclient.util.txt.ValidateInputUtil;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAlertView;

/**
 * 手机号注册 / 找回密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private UIAlertView alertView;
	private UserAction userAction;
	private Button btnRegister;
	private EditText etPhoneNum;
	private TextView tvAlertError;
	private KeyboardManager softKeyboardManager;
	/**
	 * Only the value 2 is tested anywhere; every other value, including 0 when the extra is
	 * absent, gets the registration title and code table.
	 */
	private int captchaType = 1;// 1：注册 2：找回密码
	/**
	 * Set on a 2002 reply and never cleared, so once true, every later end of an alert animation
	 * closes the screen.
	 */
	private boolean get_code_success = false;
	/**
	 * Overwritten with the reply's data field on every non-null reply, whether it succeeded or
	 * not.
	 */
	private String registerCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		// Replaces the field default of 1 with the value launcher stored.
		captchaType = getIntent().getExtras().getInt("captchaType");
		String title = "注 册";
		if (captchaType == 2) {
			title = "找回密码";
		}
		showLeftButton(title, R.drawable.white_back_click);
		initWidget();
	}

	/**
	 * @Title: launcher
	 * @Description: 跳转界面
	 * @param context
	 * @return void
	 */
	public static void launcher(Context context, int captchaType) {
		// The context must be an Activity, because the slide transition is applied by casting it.
		Intent intent = new Intent(context, RegisterActivity.class);
		intent.putExtra("captchaType", captchaType);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	public void initWidget() {
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {

			@Override
			public void stopAnim() {
				// The screen closes only after the animation ends, so the success message is seen;
				// failure alerts leave the screen open for another try.
				if (get_code_success) {
					RegisterActivity.this.finish();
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
					StatusModel statusEntity = (StatusModel) object;
					String status = statusEntity.getState();
					// An empty state becomes 0, which matches no case and so shows the generic
					// failure alert in either mode.
					if(TextUtils.isEmpty(status)) {
						status = "0";
					}
					int result = Integer.parseInt(status);
					//验证码
					registerCode = statusEntity.getData();
					//找回密码
					if (captchaType == 2) {
						// Recovery mode: state 2002 gives success, 4004 the not-exists message,
						// and anything else, such as 3002, the generic failure.
						switch (result) {
						case 2002:
							get_code_success = true;
							alertView.show(R.drawable.request_success, R.string.status_get_code_success);
							break;
						//用户不存在
						case 4004:
							alertView.show(R.drawable.network_error, R.string.status_get_code_not_exists);
							break;
						default:
							alertView.show(R.drawable.network_error, R.string.status_get_code_fail);
							break;
						}
					//注册
					} else {
						// Registration mode: 2002 is success and 3002 the already-exists message.
						// 4008 shows the reply's own data text instead of a resource string, and
						// other codes show the generic failure.
						switch (result) {
						case 2002:
							get_code_success = true;
							alertView.show(R.drawable.request_success, R.string.status_get_code_success);
							break;
						//已经存在	
						case 3002:
							alertView.show(R.drawable.network_error, R.string.status_get_code_exists);
							break;
						case 4008:
							alertView.show(R.drawable.network_error, statusEntity.getData());
							break;
						default:
							alertView.show(R.drawable.network_error, R.string.status_get_code_fail);
							break;
						}	
					}
				} else {
					// A null result from the task also gets the generic failure alert.
					alertView.show(R.drawable.network_error, R.string.status_get_code_fail);
				}
				// Runs on every path, undoing the disableView from onPreExecute.
				enableView();
			}
		});
	}
	
	/**
	 * Takes a string resource id; the label stays visible until onClick hides it after a later
	 * valid input.
	 */
	public void setErrorAlert(int txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			// 验证输入
			if (checkInput()) {
				// The keyboard is hidden before the network check, so it closes even when the
				// offline toast is shown.
				softKeyboardManager.hidenSoftKeyboard(this,
						etPhoneNum.getWindowToken());
				if (MainApplication.application.isHasNetWork()) {
					etPhoneNum.getText().toString().trim();
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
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
	/**
	 * The field is disabled but the button is only made unclickable; enableView reverses exactly
	 * these two calls.
	 */
	public void disableView() {
		etPhoneNum.setEnabled(false);
		btnRegister.setClickable(false);
	}

	public void enableView() {
		etPhoneNum.setEnabled(true);
		btnRegister.setClickable(true);
	}

	/**
	 * 检查输入框内容
	 * 
	 * @return
	 */
	public boolean checkInput() {
		// Valid only for non-empty text of exactly 11 characters that isMobileNO accepts. The
		// length is taken untrimmed, so a 10-digit entry, or 11 characters with a trailing space,
		// fails with input_phone_error.
		boolean isValid = false;
		String phoneNum = etPhoneNum.getText().toString();
		if (!TextUtils.isEmpty(phoneNum)) {
			if (etPhoneNum.length() == 11  
					&& ValidateInputUtil.isMobileNO(phoneNum)) {
				isValid = true;
			} else {//输入手机号不正确
				setErrorAlert(R.string.input_phone_error);
			}
		} else {//手机号为空
			setErrorAlert(R.string.input_phone_null);
		}
		return isValid;
	}
}
