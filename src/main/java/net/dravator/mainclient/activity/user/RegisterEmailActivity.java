/*
 * Registers a new account from a phone number, password and e-mail, checking the input locally
 * before passing it to UserAction. onClick drives the flow: the register button runs checkInput,
 * hides the keyboard and, when the network is up, shows a progress alert and starts the request.
 * UserAction's task listener disables the form while the request runs, then shows the outcome in
 * alertView and enables the form again. register_success is state shared with alertView's
 * animation listener, which closes the screen only after a success message has finished animating.
 * A channel value read from the package metadata decides whether a privacy reminder dialog appears
 * and which agreement URL opens.
 */
package net.dravator.mainclient.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.UserAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.WapDetailActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.txt.TextDrawableLeftUnits;
import net.dravator.mainclient.util.txt.ValidateInputUtil;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.diglog.WarmDialog;

public class RegisterEmailActivity extends BaseActivity implements
		View.OnClickListener {

	private UIAlertView alertView;

	private EditText userName;
	private EditText password;
	private EditText email;
	private Button btnRegister;
	private UserAction userAction;
	private KeyboardManager softKeyboardManager;

	/**
	 * Set only on a successful register response, and read when the alert animation ends to decide
	 * whether to close the activity.
	 */
	private boolean register_success = false;
	private TextView tvcheckinfo;
	private TextView tvxieyi;
	/**
	 * Flipped on each tap of tvcheckinfo; checkInput refuses to submit while it is false.
	 */
	private boolean checkstatus = false;
	/**
	 * Package metadata channel, filled in onCreate and compared case-insensitively both for the
	 * reminder dialog and for the agreement link.
	 */
	private String channel = "";

	private static final String USER_REG_PROTOCOL = "http://www.newsportal.example/Wap/user_protocol.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_user_activity);
		showLeftButton("注册", R.drawable.white_back_click);
		initWidget();
		channel =  PackageUtil.getMataValue(RegisterEmailActivity.this, "CHANNEL");
		showRemindDig(channel);
	}
	
	private void showRemindDig(String _channel){
		// Only the matching channel gets the privacy reminder; the null check covers a missing
		// metadata entry.
		if(_channel != null && _channel.equalsIgnoreCase("huawei")){
			WarmDialog warmDialog = new WarmDialog(this);
			warmDialog.setDigShowStyle(WarmDialog.DialogType.REMIND, true, true);
			warmDialog.setDigViewTxt("隐私信息使用提醒", getResources().getString(R.string.mobileEmailUserRemind), "知道了", "不注册");
			warmDialog.setActionBtnClickListener(new WarmDialog.OnActionBtnClickListener() {
				
				@Override
				public void onSure() {
					
				}
				
				@Override
				public void onCancel() {
					// Choosing not to register closes the whole screen, while the confirm callback
					// does nothing here.
					finish();
					
				}
			});
			
			warmDialog.show();
		}
		
	}

	public void initWidget() {
		tvcheckinfo = (TextView) findViewById(R.id.tvcheckinfo);
		tvxieyi = (TextView) findViewById(R.id.tvxieyi);
		tvcheckinfo.setOnClickListener(this);
		tvxieyi.setOnClickListener(this);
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
				// stopAnim runs after every alert, failures included; only a success closes the
				// screen, so after an error the form stays open for another try.
				if (register_success) {
					finishactivity(RegisterEmailActivity.this);
				}
			}
		});
		userAction = new UserAction(RegisterEmailActivity.this);
		userAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();

			}

			@Override
			public void onPostExecute() {
				// A null result is treated as a network failure rather than a rejection by the
				// server, which instead carries its own message.
				ResultModel<UserModel> resultModel = (ResultModel<UserModel>) userAction
						.getData();
				if (resultModel != null) {
					if (resultModel.isSuccState()) {
						register_success = true;
						alertView.show(R.drawable.ic_req_data_emotion_succ,
								R.string.register_success);
						// Reports the registration to MAN analytics with the returned user name,
						// or an empty string when the response carries no user model.
						addAliStatic(resultModel.getData() == null?"":resultModel.getData().getUserName());
					} else {
						alertView.show(R.drawable.ic_req_data_emotion_failure,
								resultModel.getMessage());
					}
				} else {
					alertView.show(R.drawable.ic_req_data_emotion_failure,
							"您的网络不给力");
				}
				// Runs on every outcome so the form is usable again after a failure; on success
				// the screen closes once the alert animation ends.
				enableView();

			}
		});

	}

	// 阿里静态统计
	private void addAliStatic(String nickName) {
		MANService manService = MANServiceProvider.getService();
		manService.getMANAnalytics().userRegister(nickName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:// 点击注册按钮
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						userName.getWindowToken());
				// Input is validated before connectivity is checked, so an offline user still sees
				// validation toasts first.
				if (NetWork.getNetworkStatus()) {
					alertView.showProgress(R.string.status_sending);
					// Values are trimmed the same way checkInput trimmed them, so what was
					// validated is what gets sent.
					String name = userName.getText().toString().trim();
					String pwd = password.getText().toString().trim();
					String emails = email.getText().toString().trim();
					userAction.register(name, pwd, emails);
				} else {
					ToastView.showLong(R.string.network_error);
				}
			}
			break;

		case R.id.tvcheckinfo:// 是否勾选用户注册协议
			// Each tap flips the flag and swaps the left drawable to match, unchecked to checked
			// and back.
			if (checkstatus == true) {
				checkstatus = false;
				TextDrawableLeftUnits.setDrawableLeft(this, tvcheckinfo,
						R.drawable.yhxy_default);
			} else {
				checkstatus = true;
				TextDrawableLeftUnits.setDrawableLeft(this, tvcheckinfo,
						R.drawable.yhxy_check);
			}
			break;
		case R.id.tvxieyi:
			// Uses the stored protocolUrl, or an empty string when none has been saved; the
			// matching channel replaces it with the fixed protocol page.
			String url = SharedPreferencesBase.getInstance(RegisterEmailActivity.this).getStrParams(
					"protocolUrl", "");
			if(channel !=null && channel.equalsIgnoreCase("huawei")){
				url = USER_REG_PROTOCOL;
			}
			WapDetailActivity.wapLauncher(RegisterEmailActivity.this,
					"用户注册协议",url);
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
	 * Locks the inputs and both buttons, including BaseActivity's back button, so the user can
	 * neither edit nor leave while the request runs.
	 */
	public void disableView() {
		userName.setEnabled(false);
		password.setEnabled(false);
		email.setEnabled(false);
		btnRegister.setClickable(false);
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
	 * Checks the fields in a fixed order and stops at the first problem with a single toast: phone
	 * number present and valid, e-mail present and well-formed, password present and 6 to 15
	 * characters after trimming, then the agreement ticked. For example, a 16-character password
	 * fails the length check and the agreement is never looked at.
	 */
	public boolean checkInput() {
		if (TextUtils.isEmpty(userName.getText().toString().trim())) {
			ToastView.showLong("请输入手机号码");
			return false;
		} else {
			if (!ValidateInputUtil.isInternaltionMobile(userName.getText()
					.toString().trim())) {
				ToastView.showLong("请输入正确的手机号码");
				return false;
			}

		}
		String emString = email.getText().toString().trim();
		if (TextUtils.isEmpty(emString)) {
			ToastView.showLong(R.string.input_email_null);
			return false;
		} else {
			if (!ValidateInputUtil.checkEmail(emString)) {
				ToastView.showLong(R.string.input_emial_error);
				return false;
			} else {
				String pwd = password.getText().toString().trim();
				if (TextUtils.isEmpty(pwd)) {
					ToastView.showLong(R.string.input_pwd);
					return false;
				}  else {
					if(pwd.length() <6 || pwd.length()>15){
						ToastView.showLong(R.string.pwd_len_error);
						return false;
					}
					if (checkstatus == false) {
						ToastView.showLong(R.string.input_yhxy);
						return false;
					}
				}
			}
		}
		return true;
	}

}
