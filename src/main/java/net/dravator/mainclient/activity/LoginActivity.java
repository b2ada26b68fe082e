/*
 * Logs a user in either with a phone number and password, checked locally first, or through QQ or
 * Sina Weibo authorization, whose uid, nickname and avatar fill a ThirdloggingEntity. Both paths
 * end in the same UserAction login call. The action's task listener locks the form and shows the
 * overlay while the request runs, then shows a success or error alert. When the alert animation
 * ends after a success, the activity sets a result carrying login=success under LOGIN_REQUESTCODE
 * and closes, so the caller's onActivityResult receives it.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.UserAction;
import net.dravator.mainclient.activity.user.ForgetPwdActivity;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.ThirdloggingEntity;
import net.dravator.mainclient.entity.UserModelList;
import net.dravator.mainclient.help.KeyboardManager;
import net.dravator.mainclient.util.txt.ValidateInputUtil;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAlertView;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Used as the request code when launching and as the result code when finishing;
	 * MainClientActivity compares against it in onActivityResult.
	 */
	public final static int LOGIN_REQUESTCODE = 1;

	private ImageButton ibtnForgetPwd;

	private EditText etAccount;

	private EditText etUserPwd;

	private TextView tvAlertError;

	private KeyboardManager softKeyboardManager;

	private Button btnRegister;

	private Button btnUserLogin;

	private UIAlertView alertView;

	private UserAction userAction;

	/**
	 * Shared by the OAuth call, the platform-info call and onActivityResult, which asks its config
	 * for an SSO handler.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Set only when the server reports success; the alert's animation listener reads it to decide
	 * whether to finish with a result, so a failed attempt leaves the screen open for another try.
	 */
	private boolean get_code_success = false;

	private TextView tvregister = null;

	private RelativeLayout rlloging = null;

	private ImageView ivQQLogin;
	private ImageView ivWeiBoLogin;

	/**
	 * Created anew with its user type on each QQ or Weibo click, then filled by the OAuth and
	 * platform-info callbacks; null until one of those buttons is clicked.
	 */
	private ThirdloggingEntity thirdloggingEntity=null;

	/**
	 * The context must be an Activity: it is cast so this screen starts for a result, which the
	 * caller's onActivityResult then receives.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(intent, LOGIN_REQUESTCODE);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		UMServiceFactory.getUMSocialService("", null);
		showLeftButton("登 录", R.drawable.white_back_click);
		initWidget();
	}

	public void initWidget() {
		rlloging = (RelativeLayout) findViewById(R.id.rlloging);
		rlloging.setOnClickListener(this);

		ivQQLogin = (ImageView) findViewById(R.id.ivQQLogin);
		ivWeiBoLogin = (ImageView) findViewById(R.id.ivWeiBoLogin);

		ivQQLogin.setOnClickListener(this);
		ivWeiBoLogin.setOnClickListener(this);

		tvregister = (TextView) findViewById(R.id.tvregister);
		tvregister.setOnClickListener(this);

		ibtnForgetPwd = (ImageButton) findViewById(R.id.ibtnForgetPwd);
		ibtnForgetPwd.setOnClickListener(this);
		btnUserLogin = (Button) findViewById(R.id.btnUserLogin);
		btnUserLogin.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);

		etAccount = (EditText) findViewById(R.id.etPhoneNum);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		// Runs after each alert animation ends; only the success path sets get_code_success, so an
		// error alert just disappears and the form stays usable.
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if (get_code_success) {
					Intent intent = new Intent();
					intent.putExtra("login", "success");
					setResult(LOGIN_REQUESTCODE, intent);
					LoginActivity.this.finishactivity(LoginActivity.this);
				}
			}
		});
		userAction = new UserAction(this);
		userAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				disableView();
				rlloging.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPostExecute() {
				rlloging.setVisibility(View.GONE);
				// A null result and any status other than "success" (compared ignoring case) both
				// show the same login error alert.
				Object object = userAction.getData();
				if (object != null) {
					UserModelList userModelList = (UserModelList) object;
					String strStatus = userModelList.getStatus();
					if ("success".equalsIgnoreCase(strStatus)) {
						get_code_success = true;
						alertView.show(R.drawable.request_success,
								R.string.login_success);
					} else {
						alertView.show(R.drawable.network_error,
								R.string.login_error);
					}
				} else {
					alertView.show(R.drawable.network_error, R.string.login_error);
				}
				// Re-enabled on every outcome so the user can retry after an error.
				enableView();
			}
		});
	}

	public void setErrorAlert(String txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			RegisterEmailActivity.launcher(LoginActivity.this,
					RegisterEmailActivity.class, null);
			break;
		case R.id.btnUserLogin:
			// A validation failure has already shown its own toast, so nothing else happens; the
			// network check runs only once input passes.
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						etAccount.getWindowToken());
				if (MainApplication.application.isHasNetWork()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					// Both fields are trimmed as in checkInput; the null third argument means a
					// phone and password login rather than a third-party one.
					userAction.login(etAccount.getText().toString().trim(), etUserPwd
									.getText().toString().trim(), null);
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
			break;
		case R.id.ibtnForgetPwd:
			ForgetPwdActivity.launcher(this, ForgetPwdActivity.class, null);
			break;
		case R.id.ivQQLogin:
			// The entity must exist before login() starts, because the OAuth callback writes the
			// uid into it.
			thirdloggingEntity=new ThirdloggingEntity();
			thirdloggingEntity.setUsertype("3002");
			login(SHARE_MEDIA.QQ);
			break;
		case R.id.ivWeiBoLogin:
			thirdloggingEntity=new ThirdloggingEntity();
			thirdloggingEntity.setUsertype("3003");
			login(SHARE_MEDIA.SINA);
			break;
		// Unlike btnRegister, this also closes the login screen after opening registration.
		case R.id.tvregister:
			RegisterEmailActivity.launcher(LoginActivity.this,
					RegisterEmailActivity.class, null);
			finishactivity(LoginActivity.this);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Locks the inputs and buttons while a request runs so a second login cannot start; enableView
	 * restores exactly the same set.
	 */
	public void disableView() {
		etAccount.setEnabled(false);
		etUserPwd.setEnabled(false);
		btnRegister.setClickable(false);
		btnUserLogin.setClickable(false);
		ibtnForgetPwd.setClickable(false);
		btnLeft.setClickable(false);
	}

	public void enableView() {
		etAccount.setEnabled(true);
		etUserPwd.setEnabled(true);
		btnRegister.setClickable(true);
		btnUserLogin.setClickable(true);
		ibtnForgetPwd.setClickable(true);
		btnLeft.setClickable(true);
	}

	/**
	 * Checks run in order: empty account, phone format via isMobileNO, empty password, then
	 * password length; the first failure shows a toast and returns false. Length is measured after
	 * trimming, so "  abc12  " counts as 5 and is rejected, while 6 to 20 characters pass.
	 */
	public boolean checkInput() {
		boolean result = false;
		if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
			ToastView.showToast("请输入手机号码");
		} else if (!ValidateInputUtil.isMobileNO(etAccount.getText().toString
				().trim())) {
			ToastView.showToast("请输入正确的手机号码");
		} else {
			String pwd = etUserPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				ToastView.showToast(getString(R.string.input_pwd));
			} else if (pwd.length() < 6 || pwd.length() > 20) {
				ToastView.showToast(getString(R.string.pwd_len_error));
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Starts platform authorization; on completion a non-empty uid becomes the entity's public key
	 * and the profile is fetched next, while an empty uid shows an authorization-failed toast. The
	 * start, error and cancel callbacks do nothing.
	 */
	private void login( SHARE_MEDIA platform) {
		mController.doOauthVerify(this, platform,
				new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						String uid = value.getString("uid");
						if (!TextUtils.isEmpty(uid)) {
							thirdloggingEntity.setPublickey(uid);
							getUserInfo(platform);
						} else {
							Toast.makeText(LoginActivity.this, "授权失败...",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {}
				});
	}

	/**
	 * Only status 200 goes on: screen_name and profile_image_url become the nickname and head
	 * image, then login is sent with empty account and password plus the entity, and its result
	 * comes back through the same task listener as a password login.
	 */
	private void getUserInfo(SHARE_MEDIA platform) {
		mController.getPlatformInfo(this, platform,
				new SocializeListeners.UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status == 200) {
							String screen_name=info.get("screen_name").toString();
							String image_url=info.get("profile_image_url").toString();

							thirdloggingEntity.setHeadimage(image_url);
							thirdloggingEntity.setNickname(screen_name);
							userAction.login("", "", thirdloggingEntity);
						} else {
							rlloging.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * Hands the result to the SSO handler registered for this request code so authorizations
	 * started by doOauthVerify can complete; codes with no handler are ignored here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
