/*
 * Drives a login screen that signs the user in by phone number and password or through a
 * third-party account: WeChat, QQ and Weibo go through Umeng OAuth, and Huawei ID goes through
 * OpenHwID. Every path ends in a call on the single UserAction, whose TaskListener locks the
 * inputs, shows progress and, on reply, records the user for analytics and shows success or
 * failure. thirdloggingEntity is shared: the click handler sets its platform type, then the OAuth
 * or Huawei callback fills in the profile and sends it.
 */
package net.dravator.mainclient.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import net.dravator.mainclient.widget.UIAlertView;
import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.out.IHwIDCallBack;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.UserAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.user.LoginRequestParamter;
import net.dravator.mainclient.entity.user.ThirdloggingEntity;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.business.ChannelIdHelper;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.device.KeyboardManager;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.encrypt.Encrypts;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.share_v4.UmengOauthUtil;
import net.dravator.mainclient.util.txt.ValidateInputUtil;
import net.dravator.mainclient.widget.TagTextView;
import net.dravator.mainclient.widget.ToastView;

/**
 * Handles clicks for every button and login icon itself; initWidget registers this activity as
 * each view's listener.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * App identifier handed to OpenHwID.setLoginProxy together with the callback.
	 */
	private static final String Huawei_APP_ID = "YOUR_HUAWEI_APP_ID";
	private TagTextView btnUserLogin;
	private Button btnRegister;
	private ImageButton ibtnForgetPwd;
	private EditText etAccount;
	private EditText etUserPwd;
	private TextView tvAlertError;
	private UserAction userAction;
	private UIAlertView alertView;
	private KeyboardManager softKeyboardManager;
	/**
	 * Set to true on a successful login reply and read when the alert animation stops, to decide
	 * whether to return a result and finish; nothing in this class resets it.
	 */
	private boolean get_code_success = false;
	/**
	 * Account and email of the logged-in user, filled from the reply and returned to the caller as
	 * the "phone" and "email" extras.
	 */
	private String phone2HanMing = "";
	private String email2HanMing = "";
	private TextView tvregister = null;
	private RelativeLayout rlloging = null;
	// 第三方登录参数
	private ThirdloggingEntity thirdloggingEntity = null;
	private TextView tvforgetpwd = null;
	String forgetpwdstr = "<u><font color='#00A0E9'>忘记密码 ?</font></u>";
	String registerStr = "<u><font color='#00A0E9'>快速注册</font></u>";
	private ImageView btnWeiXin;// 微信
	private ImageView ivQQLogin, ivWeiBoLogin, ivHuaweiLogin;
	private UMShareAPI mShareAPI;

	/**
	 * Platform label for EventStatistics.bindUserIdentifier; while it is empty, the overload
	 * without a platform is used.
	 */
	private String platFrom = "";

	/**
	 * Holds the last request built for password login; it is cast back to LoginRequestParamter
	 * where used.
	 */
	private BaseRequestParamters baseRequestParamters = null;

	/**
	 * Created in openHwID_init, and it must exist before setProxyBundle registers it with
	 * OpenHwID.
	 */
	IHwIDCallBack hwIDCallback = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		showLeftButton("登 录", R.drawable.white_back_click);
		initWidget();

		// The channel is the "CHANNEL" value from PackageUtil.getMataValue. For channels that pass
		// ChannelIdHelper's prefix check, the QQ icon is hidden. Only inside those channels is the
		// Huawei icon shown, and only when the value equals "huawei" ignoring case.
		if (ChannelIdHelper.isPrefixInstallApp(PackageUtil.getMataValue(
				this, "CHANNEL"))) {
			ivQQLogin.setVisibility(View.GONE);
			
			if (PackageUtil.getMataValue(this, "CHANNEL") != null && PackageUtil.getMataValue(this, "CHANNEL").equalsIgnoreCase("huawei")) {
				ivHuaweiLogin.setVisibility(View.VISIBLE);
			}
		}
	}

	public void initWidget() {
		btnWeiXin = (ImageView) findViewById(R.id.btnWeiXin);
		btnWeiXin.setOnClickListener(this);
		tvforgetpwd = (TextView) findViewById(R.id.tvforgetpwd);
		tvforgetpwd.setOnClickListener(this);
		tvforgetpwd.setText(Html.fromHtml(forgetpwdstr));
		rlloging = (RelativeLayout) findViewById(R.id.rlloging);
		rlloging.setOnClickListener(this);
		ivQQLogin = (ImageView) findViewById(R.id.ivQQLogin);
		ivWeiBoLogin = (ImageView) findViewById(R.id.ivWeiBoLogin);
		ivQQLogin.setOnClickListener(this);
		ivWeiBoLogin.setOnClickListener(this);
		ivHuaweiLogin = (ImageView)findViewById(R.id.ivHuaweiLogin);
		ivHuaweiLogin.setOnClickListener(this);
		tvregister = (TextView) findViewById(R.id.tvregister);
		tvregister.setText(Html.fromHtml(registerStr));
		tvregister.setOnClickListener(this);
		ibtnForgetPwd = (ImageButton) findViewById(R.id.ibtnForgetPwd);
		ibtnForgetPwd.setOnClickListener(this);
		btnUserLogin = (TagTextView) findViewById(R.id.btnUserLogin);
		setLoginBtnStyle(btnUserLogin);
		btnUserLogin.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		etAccount = (EditText) findViewById(R.id.etPhoneNum);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);
		softKeyboardManager = KeyboardManager.getStance();
		alertView = (UIAlertView) findViewById(R.id.alertView);
		// When the alert finishes animating after a successful login, the screen returns RESULT_OK
		// with "login"="success" plus the phone and email extras, then closes. After a failure it
		// stays open for another attempt, so the result is delivered only after the success
		// animation.
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if (get_code_success) {
					Intent intent = new Intent();
					intent.putExtra("login", "success");
					intent.putExtra("phone", phone2HanMing);
					intent.putExtra("email", email2HanMing);
					setResult(RESULT_OK, intent);

					finishactivity(LoginActivity.this);
				}
			}
		});
		userAction = new UserAction(this);
		// One listener serves both password login and every login3Th call, since both run on this
		// same UserAction.
		userAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// Inputs are locked while the request runs so it cannot be submitted twice;
				// onPostExecute unlocks them whatever the outcome.
				disableView();
				alertView.showProgress(R.string.status_sending);
			}

			@Override
			public void onPostExecute() {
				// getData is cast to ResultModel<UserModel>; a null value means no usable reply
				// and shows the generic login_error message.
				Object object = userAction.getData();
				if (object != null) {
					ResultModel<UserModel> resultModel = (ResultModel<UserModel>) object;
					// A reply with a success state counts as logged in even without a user object;
					// user fields and analytics are recorded only when the user is present.
					if (resultModel != null && resultModel.isSuccState()) {
						get_code_success = true;
						UserModel user = resultModel.getData();
						if (user != null) {

							if (TextUtils.isEmpty(platFrom)) {
								EventStatistics.bindUserIdentifier(
										LoginActivity.this, user.getUserId()
												+ "");
							} else {
								EventStatistics.bindUserIdentifier(
										LoginActivity.this, user.getUserId()
												+ "", platFrom);
							}
							phone2HanMing = user.getAccount();
							email2HanMing = user.getUseremail();
							// Also registers the account with Alibaba mobile analytics under the
							// user name and id.
							addAliLoginStatis(user.getUserId() + "",
									user.getUserName());
						}
						alertView.show(
								R.drawable.ic_req_data_emotion_succ,
								R.string.login_success);
					} else {
						alertView.show(
								R.drawable.ic_req_data_emotion_failure,
								resultModel == null ? "账号或密码错误"
										: resultModel.getMessage());
					}
				} else {
					alertView.show(
							R.drawable.ic_req_data_emotion_failure,
							R.string.login_error);
				}
				enableView();
			}
		});
	}

	/**
	 * Applies the blue fill, border width and small corner radius from resources to the login
	 * button; update makes them take effect.
	 */
	private void setLoginBtnStyle(TagTextView rb) {
		rb.setText("登  录");
		rb.changeWholeColorByResId(R.color.v4_main_blue,
				R.dimen.v4_btn_border_width_normal,
				R.color.v4_main_blue, R.dimen.v4_btn_corner_radius_small,
				R.color.white);
		rb.update();
	}

	/**
	 * Ties later analytics events to this account by passing the nickname and id to
	 * MANAnalytics.updateUserAccount.
	 */
	private void addAliLoginStatis(String userId, String usernick) {
		MANService manService = MANServiceProvider.getService();
		manService.getMANAnalytics().updateUserAccount(usernick, userId);
	}

	/**
	 * Shows text in the inline error field; a login click hides it again once input passes the
	 * checks and the network is up.
	 */
	public void setErrorAlert(String txt) {
		tvAlertError.setText(txt);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRegister:
			RegisterEmailActivity.launcher(this,
					RegisterEmailActivity.class, null);
			break;
		case R.id.btnUserLogin:
			// Runs validation, then hides the keyboard, then checks the network; the request is
			// built only when all three pass.
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(this,
						etAccount.getWindowToken());
				if (NetWork.getNetworkStatus()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					// The account is trimmed, and the password is sent to "user/login" as the MD5
					// of its trimmed text rather than as the text itself.
					baseRequestParamters = new LoginRequestParamter(
							"user/login");
					((LoginRequestParamter) baseRequestParamters)
							.setAccount(etAccount.getText().toString().trim());
					((LoginRequestParamter) baseRequestParamters)
							.setPwd(Encrypts.encryptMD5(etUserPwd.getText()
									.toString().trim()));
					userAction
							.login((LoginRequestParamter) baseRequestParamters);
				} else {
					 ToastView.showLong(R.string.network_check);
				}
			}
			break;
		case R.id.tvforgetpwd:
			ForgetPwdActivity.launcher(this, ForgetPwdActivity.class,
					null);
			break;
		case R.id.btnWeiXin:
			// WeChat login requires the package com.tencent.mm to be installed; QQ and Weibo start
			// OAuth without such a check.
			if (PackageUtil.installedApp(this, "com.tencent.mm")) {
					// The entity is created before OAuth starts so that the completion callback in
					// doOauthVerify finds it with a platform type; without the type, that callback
					// sends nothing.
					thirdloggingEntity = new ThirdloggingEntity("user/regThird");
					// 记录第三方登录类型
					thirdloggingEntity.setUserstatus(LoginType.WEIXINLOGINDEFAULT);
					doOauthVerify(SHARE_MEDIA.WEIXIN);
			} else {
				ToastView.showShort("未安装微信客户端");
			}
			break;
		case R.id.ivQQLogin:
			thirdloggingEntity = new ThirdloggingEntity("user/regThird");
			thirdloggingEntity.setUserstatus(LoginType.QQLOGINDEFAULT);
			doOauthVerify(SHARE_MEDIA.QQ);
			break;
		case R.id.ivWeiBoLogin:
			thirdloggingEntity = new ThirdloggingEntity("user/regThird");
			thirdloggingEntity
					.setUserstatus(LoginType.WEIBOLOGINDEFAULT);
			doOauthVerify(SHARE_MEDIA.SINA);
			break;
		// Huawei login bypasses Umeng and starts the OpenHwID flow, whose callback builds its own
		// entity.
		case R.id.ivHuaweiLogin:
			openHwID_init();
			break;
		case R.id.tvregister:
			RegisterEmailActivity.launcher(this,
					RegisterEmailActivity.class, null);
			// Unlike btnRegister, this link also closes the login screen after opening
			// registration.
			finishactivity(this);
			break;
		}
	}

	/**
	 * Builds the callback, registers it through setProxyBundle, then initialises OpenHwID. The
	 * order matters because setProxyBundle hands over hwIDCallback, which must already be
	 * assigned.
	 */
	private void openHwID_init() {

		hwIDCallback = new IHwIDCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void onUserInfo(HashMap hashmap) {
				LogXhs.d("LoginTestActivity", "onUserInfo:" + (hashmap != null ? hashmap.keySet() : null));
				if (hashmap != null) {
					// Both values pass through String.valueOf, so a missing key becomes the text
					// "null" rather than a null reference.
					String loginStatus = String.valueOf(hashmap
							.get("loginStatus"));
					String result = String.valueOf(hashmap.get("loginResult"));
					if (loginStatus != null && result != null) {
						String loginLog = "错误号：" + loginStatus + "," + "错误原因："
								+ result;
						LogXhs.i("Login-Huawei", "登录日志：" + loginLog);
						// Status "1" sends a login, "4", "9" and "10" only show a toast, and "11"
						// starts an explicit OpenHwID.login. Every other value is ignored.
						switch (loginStatus) {
						case "0":
							break;
						case "1":
							LogXhs.i("LoginActivity", "华为账号登录成功");
							// The Huawei userID becomes the publickey, and the picture URL and
							// user name become the head image and nickname. The entity then goes
							// through the same login3Th call as the OAuth logins.
							thirdloggingEntity = new ThirdloggingEntity("user/regThird");
							thirdloggingEntity
									.setUserstatus(LoginType.LOGINTYPE_HUAWEI);
							thirdloggingEntity
							.setHeadimage(String.valueOf(hashmap
									.get("headPictureURL")));
							thirdloggingEntity.setNickname((String.valueOf(hashmap
									.get("userName"))));
							thirdloggingEntity.setPublickey((String.valueOf(hashmap
									.get("userID"))));
							userAction.login3Th(thirdloggingEntity);
							
							break;
						case "4":
							ToastView.showShort("请先在华为账号平台登录");
							break;
						case "5":
							break;
						case "6":
							break;
						case "8":
							break;
						case "9":
							ToastView.showShort("华为账号平台不存在");
							break;
						case "10":
							ToastView.showShort("华为账号平台版本过低");
							break;
						case "11":
							huaweiLogin();
							break;
						default:
							break;
						}
					}
				}
			}

		};
		setProxyBundle(false);

		Bundle bundle = new Bundle();

		OpenHwID.initial(LoginActivity.this, bundle);
	}

	/**
	 * Called from the callback on status "11". It re-registers the proxy in normal mode and asks
	 * OpenHwID to log in; the outcome arrives again in hwIDCallback.
	 */
	private void huaweiLogin() {
		// 普通登录 false
		setProxyBundle(false);

		Bundle bundle = new Bundle();

		OpenHwID.login(bundle);
	}

	/**
	 * Registers hwIDCallback with OpenHwID for Huawei_APP_ID; isAIDL sets both the "isErrCallback"
	 * and the "AIDL" flags, and both callers here pass false.
	 */
	private void setProxyBundle(boolean isAIDL) {
		Bundle bundle = new Bundle();

		bundle.putInt("loginChannel", 90000100);

		bundle.putBoolean("showLogin", false);

		bundle.putInt("forceLogin", 2);

		bundle.putBoolean("isErrCallback", isAIDL);

		bundle.putBoolean("AIDL", isAIDL);

		OpenHwID.setLoginProxy(LoginActivity.this, Huawei_APP_ID, hwIDCallback,
				bundle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the inputs on return, for example from an OAuth screen after doOauthVerify
		// locked them.
		enableView();
	}

	private void disableView() {
		etAccount.setEnabled(false);
		etUserPwd.setEnabled(false);
		btnRegister.setClickable(false);
		btnUserLogin.setClickable(false);
		ibtnForgetPwd.setClickable(false);
		btnLeft.setClickable(false);
	}

	private void enableView() {
		etAccount.setEnabled(true);
		etUserPwd.setEnabled(true);
		btnRegister.setClickable(true);
		btnUserLogin.setClickable(true);
		ibtnForgetPwd.setClickable(true);
		btnLeft.setClickable(true);
	}

	/**
	 * Returns true only when the trimmed account is non-empty, the account passes
	 * ValidateInputUtil.isInternaltionMobile, and the trimmed password has 6 to 16 characters. The
	 * first failing check shows its toast: a 5-character password shows pwd_len_error, while a
	 * 16-character one passes.
	 */
	public boolean checkInput() {
		boolean checkRet = false;
		if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
			ToastView.showLong("请输入手机号码");
		} else if (!ValidateInputUtil.isInternaltionMobile(etAccount.getText()
				.toString().trim())) {
			ToastView.showLong("请输入正确的手机号码");
		} else {
			String pwd = etUserPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd)) {
				ToastView.showLong(getString(R.string.input_pwd));
			} else if (pwd.length() < 6 || pwd.length() > 16) {
				ToastView.showLong(getString(R.string.pwd_len_error));
			} else {
				checkRet = true;
			}
		}
		return checkRet;
	}
	
	/**
	 * Locks the inputs and starts Umeng OAuth for the platform. On completion, the key, nickname
	 * and head image are copied into thirdloggingEntity before login3Th, and the platform type set
	 * in onClick stays on the entity.
	 */
	public void doOauthVerify(final SHARE_MEDIA platform) {
		mShareAPI = UMShareAPI.get(this);
		disableView();
		UmengOauthUtil umengOauthUtil = new UmengOauthUtil(this);
		umengOauthUtil.doOauth(mShareAPI, platform);
		umengOauthUtil.setOnCompleteListener(new UmengOauthUtil.OnOauthCompleteListener() {
			@Override
			public void onComplete(final String publickey,final String nickname,final String headimage,final int userstatus){
				if(thirdloggingEntity!=null && thirdloggingEntity.getUserstatus()!=null){
					LogXhs.i(TAG, "sina headerUrl="+headimage);
					thirdloggingEntity.setHeadimage(headimage);
					thirdloggingEntity.setNickname(nickname);
					thirdloggingEntity.setPublickey(publickey);
					userAction.login3Th(thirdloggingEntity);
				}
			}
			
		});
    }
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so the OAuth flow can complete; mShareAPI is set
		// only once doOauthVerify has run.
		if(mShareAPI != null){
			mShareAPI.onActivityResult(requestCode, resultCode, data);
		}
	    
	}

	@Override
	public void finish() {
		super.finish();
		OpenHwID.releaseResouce();
	}

}
