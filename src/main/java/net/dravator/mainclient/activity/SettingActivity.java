/*
 * Settings screen whose rows depend on the login state held in MainApplication.application's user
 * model. onResume redraws the account row and logout button through settingLogState, so returning
 * from the login or password screen shows the new state. Logging out goes through the
 * UIExitUserView confirmation, whose exit callback clears the stored user entries and the
 * in-memory user before redrawing. The push switch is kept in pushstatus and saved to
 * SharedPreferencesDao, and clearing the cache runs CacheAction with the rows locked until it
 * finishes.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.CacheAction;
import net.dravator.mainclient.action.CacheSizeAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.UserModel;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.help.UmengShareUtil;
import net.dravator.mainclient.update.UpdateApkVerUtil;
import net.dravator.mainclient.util.PackageUtil;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UIExitUserView;

/**
 * 
 * 设置首页
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private CacheAction cacheAction;
	private UIExitUserView exitUserView;
	private Button ibtnExitUser;
	private TextView tvUserName;
	private ImageButton ibtnPush;
	private ImageButton itbnLogin;
	private ImageButton itbnText;
	private ImageButton itbnShare;
	private ImageButton itbnClearCache;
	private ImageButton itbnUpdateVer;
	private ImageButton itbnSuggess;
	private ImageButton itbnAbout;
	private ImageButton itbnYinDao;
	private CacheSizeAction cacheSizeAction;
	private ScrollView scrollView;
	private TextView tvAppVer;
	private UpdateApkVerUtil updateApkVerUtil;
	private boolean update = false;
	private RelativeLayout llBindOs = null;
	/**
	 * 0 means push is on and 1 means off; loaded from preferences in initWdiget, then flipped and
	 * saved on each tap of ibtnPush.
	 */
	private int pushstatus = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		String title = "设 置";
		showLeftButton(title, R.drawable.white_back_click);
		initWdiget();
		// Must follow initWdiget, which is where scrollView is looked up.
		initGestureEvent(scrollView, this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		settingLogState();
	}

	public void initWdiget() {
		llBindOs = (RelativeLayout) findViewById(R.id.llBindOs);
		exitUserView = (UIExitUserView) findViewById(R.id.exitUserView);
		exitUserView.setExitUserListener(new UIExitUserView.IExitUserListener() {

			@Override
			public void exit() {
				// Removes the five stored user entries before dropping the in-memory user and head
				// bitmap.
				SharedPreferencesDao.removeUserName(SettingActivity.this);
				SharedPreferencesDao.removeUserId(SettingActivity.this);
				SharedPreferencesDao.removeUserEmail(SettingActivity.this);
				SharedPreferencesDao.removeUserPhone(SettingActivity.this);
				SharedPreferencesDao.removeUserLevel(SettingActivity.this);
				update = true;
				// 等于null 证明已经是退出状态
				MainApplication.application.setUserModel(null);
				MainApplication.getInstance_2().setHeadBitMap(null);
				// Has to follow setUserModel(null), since settingLogState reads the model to
				// choose the logged-out layout.
				settingLogState();
				exitUserView.hiden();
			}
		});

		cacheSizeAction = new CacheSizeAction(this);
		cacheSizeAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				String cacheSize = cacheSizeAction.getData().toString();
				if (TextUtils.isEmpty(cacheSize)) {
				}
			}
		});

		ibtnPush = (ImageButton) findViewById(R.id.ibtnPush);
		ibtnPush.setOnClickListener(this);
		itbnLogin = (ImageButton) findViewById(R.id.itbnLogin);
		itbnLogin.setOnClickListener(this);
		itbnShare = (ImageButton) findViewById(R.id.itbnShare);
		itbnText = (ImageButton) findViewById(R.id.itbnText);
		itbnText.setOnClickListener(this);
		itbnShare.setOnClickListener(this);
		itbnClearCache = (ImageButton) findViewById(R.id.itbnClearCache);
		itbnClearCache.setOnClickListener(this);
		itbnUpdateVer = (ImageButton) findViewById(R.id.itbnUpdateVer);
		itbnUpdateVer.setOnClickListener(this);
		itbnSuggess = (ImageButton) findViewById(R.id.itbnSuggess);
		itbnSuggess.setOnClickListener(this);
		itbnAbout = (ImageButton) findViewById(R.id.itbnAbout);
		itbnAbout.setOnClickListener(this);

		itbnYinDao = (ImageButton) findViewById(R.id.itbnYinDao);
		itbnYinDao.setOnClickListener(this);

		ibtnExitUser = (Button) findViewById(R.id.ibtnExitUser);
		ibtnExitUser.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		tvAppVer = (TextView) findViewById(R.id.tvAppVer);
		tvAppVer.setText("V" + PackageUtil.getPackageVersion());

		tvUserName = (TextView) findViewById(R.id.tvUserName);

		updateApkVerUtil = new UpdateApkVerUtil();

		pushstatus = SharedPreferencesDao.getPushStatus(this);

		// Matches the toggle: 0 shows push_on, and any other stored value shows push_off.
		if (pushstatus == 0)
			ibtnPush.setBackgroundResource(R.drawable.push_on);
		else
			ibtnPush.setBackgroundResource(R.drawable.push_off);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		cacheAction = new CacheAction(this);
		cacheAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// All ten rows are locked and the progress is shown before the clear runs;
				// onPostExecute shows success and unlocks them.
				viewClickState(false);
				alertView.showProgress(R.string.clear_cache_progress);
			}

			@Override
			public void onPostExecute() {
				alertView.show(R.drawable.request_success,
						R.string.clear_cache_success);
				viewClickState(true);
			}
		});
	}
	
	/**
	 * Toggles together the same ten buttons that initWdiget gives click listeners, so none can
	 * start another action during a cache clear.
	 */
	public void viewClickState(boolean state) {
		ibtnPush.setClickable(state);
		itbnLogin.setClickable(state);
		itbnText.setClickable(state);
		itbnShare.setClickable(state);
		itbnClearCache.setClickable(state);
		itbnUpdateVer.setClickable(state);
		itbnSuggess.setClickable(state);
		itbnAbout.setClickable(state);
		itbnYinDao.setClickable(state);
		ibtnExitUser.setClickable(state);
	}

	/**
	 * Logged in, the row reads 修改密码 (change password), the logout button shows, and llBindOs
	 * appears only for user type "3001". Logged out, the row shows login_label and the logout
	 * button is removed from the layout with GONE.
	 */
	public void settingLogState() {
		UserModel userEntity = MainApplication.application.getUserModel();
		if (userEntity != null) {
			tvUserName.setTextColor(getResources().getColor(R.color.red));
			tvUserName.setText("修改密码");
			ibtnExitUser.setVisibility(View.VISIBLE);
			//判断用户类型
			if(userEntity.getUsertype().equals("3001"))
				llBindOs.setVisibility(View.VISIBLE);
			else
				llBindOs.setVisibility(View.GONE);
		} else {
			tvUserName.setTextColor(getResources().getColor(R.color.red));
			ibtnExitUser.setVisibility(View.GONE);
			tvUserName.setText(R.string.login_label);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.itbnLogin:
			// The same row opens login when there is no user and the password screen otherwise,
			// matching the label settingLogState chose.
			if (MainApplication.application.getUserModel() == null) {
				LoginActivity.launcher(this);
			} else {
				launcher(SettingActivity.this, UpdatePasswordActivity.class,
						null);
			}
			break;
		case R.id.itbnText:
			TextSettingActivity.wapLauncher(this);
			break;
		case R.id.itbnShare:
			UmengShareUtil.getStance(this).shareSoft();
			break;
		case R.id.ibtnPush:
			// Flips the flag, the drawable and the push SDK's state together; for example, 0
			// becomes 1 with push_off and turnOffPush. The new value is then saved so the next
			// initWdiget reads it.
			if (pushstatus == 0) {
				pushstatus = 1;
				ibtnPush.setBackgroundResource(R.drawable.push_off);
				PushManager.getInstance().turnOffPush(SettingActivity.this);
			} else {
				pushstatus = 0;
				ibtnPush.setBackgroundResource(R.drawable.push_on);
				PushManager.getInstance().turnOnPush(SettingActivity.this);
			}
			SharedPreferencesDao.savePushStatus(SettingActivity.this,
					pushstatus);
			break;

		case R.id.itbnClearCache:
			// Progress, locking and the success alert are all driven by cacheAction's task
			// listener.
			cacheAction.execute(true);
			break;
		case R.id.itbnUpdateVer:
			updateApkVerUtil.clickUpdateVerCheck(this);
			break;
		case R.id.itbnSuggess:
			SuggessActivity.launcher(this);
			break;
		case R.id.itbnAbout:
			AboutActivity.wapLauncher(this);
			break;
		case R.id.itbnYinDao:
			Bundle exBundle = new Bundle();
			// The guide screen receives isSetting=true through the extras bundle of the inherited
			// three-argument launcher.
			exBundle.putBoolean("isSetting", true);
			this.launcher(this, NewHandLeadActivity.class, exBundle);
			break;
		case R.id.ibtnExitUser:
			// Only shows the confirmation; the logout itself happens in the exit callback set in
			// initWdiget.
			exitUserView.show();
			break;
		default:
			break;
		}

	}

	/**
	 * @Title: launcher
	 * @Description: 跳转界面
	 * @param context
	 * @return void
	 */
	public static void launcher(Context context) {
		// The context must be an Activity, since the slide transition is applied by casting it.
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	/**
	 * 事件拦截
	 */
	@Override
	public boolean onClickLeft() {
		back();
		return true;
	}

	/**
	 * Shared exit path for onClickLeft, closing through the inherited finishactivity rather than a
	 * plain finish().
	 */
	public void back() {
		finishactivity(SettingActivity.this);
	}
}
