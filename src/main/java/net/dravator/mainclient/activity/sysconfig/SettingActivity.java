/*
 * Settings screen that wires each option button to this activity's single click handler, shows
 * cache size, app version and push quiet hours, and toggles stored preferences for push status and
 * image mode. onCreate must run initWdiget before setPushTime, and before any onResume work,
 * because the views those methods use are looked up there. Cache size is loaded by one background
 * action when the screen opens and reset by a second action when the cache is cleared. Logging out
 * is handled by the exit view's callback, which clears the stored user and finishes with
 * RESULT_OK.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import net.dravator.mainclient.widget.UIAlertView;
import com.huawei.hwid.openapi.OpenHwID;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.sysconfig.CacheAction;
import net.dravator.mainclient.action.sysconfig.CacheSizeAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.user.PersonInfoActivity;
import net.dravator.mainclient.activity.user.SuggessActivity;
import net.dravator.mainclient.entity.sysconfig.Config;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.util.appupdate.UpdateApkVerUtil;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIExitUserView;
import net.dravator.mainclient.widget.text.FontTextView;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Shown when the cache is empty or has just been cleared; the clear-cache click compares the
	 * label against this text, ignoring case, to decide whether clearing is needed, so both must
	 * keep the same format.
	 */
	private static final String DEFAULT_CACHE = "0.00M";

	private UpdateApkVerUtil updateApkVerUtil;
	private CacheSizeAction cacheSizeAction;
	private CacheAction cacheAction;

	private ImageButton ibtnPushClient, itbnUpdateVer, itbnText,
			itbnClearCache, itbnShare, itbnSuggess, itbnAbout, itbnYinDao,
			ibtnFlowMode, itbnLogin, itbnUnicom;
	private TextView tvAppVer, tvUserName, tvCacheSize;
	private RoundButton btnExitUser;
	private ImageView ivNewFunction;
	private ImageView ivSilent;
	private UIExitUserView exitUserView;
	private ScrollView scrollView;

	private boolean update = false;
	private RelativeLayout llBindOs = null;
	/**
	 * Mirror of the stored push status: 0 shows the silent image as on and any other value as off;
	 * the push button flips it between 0 and 1 and writes it back.
	 */
	private int pushstatus = 0;
	private ImageView ivhasnopic = null;
	private FontTextView ftvPushTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		showLeftButton("设 置", R.drawable.white_back_click);
		initWdiget();
		initGestureEvent(scrollView, this);
		setPushTime();
	}

	/**
	 * Builds the label from the configured start and end hours, e.g. start 23 and end 7 give
	 * 静音推送(23:00~7:00); without a config or voice-control entry it falls back to 22:00~8:00.
	 */
	private void setPushTime() {
		Config cfg = MainApplication.application.getConfig();
		if (null != cfg && null != cfg.getPushVoiceControl()) {
			ftvPushTime.setText("静音推送(" + cfg.getPushVoiceControl().getShour()
					+ ":00~" + cfg.getPushVoiceControl().getEhour() + ":00)");
		} else {
			ftvPushTime.setText("静音推送(22:00~8:00)");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume so that returning from the login or profile screens shows or
		// hides the exit button to match the current user.
		settingLogState();
		// The new-function marker shows while the stored flag is true; opening the personal
		// settings page stores false, so the marker disappears on the next resume.
		boolean isNew = SharedPreferencesBase.getInstance(this)
				.getBooleanParams("haveNewFunction", false);
		if (isNew) {
			ivNewFunction.setVisibility(View.VISIBLE);
		} else {
			ivNewFunction.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	public void initWdiget() {
		tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);
		ivhasnopic = (ImageView) findViewById(R.id.ivhasnopic);
		ivSilent = (ImageView) findViewById(R.id.ivSilent);
		llBindOs = (RelativeLayout) findViewById(R.id.llBindOs);
		exitUserView = (UIExitUserView) findViewById(R.id.exitUserView);
		exitUserView.setExitUserListener(new UIExitUserView.IExitUserListener() {

			@Override
			public void exit() {
				llBindOs.setVisibility(View.GONE);
				update = true;
				MainApplication.application.setUserModel(null);
				SharedPreferencesBase.getInstance(SettingActivity.this)
						.saveParams("xinhuaUserInfo", "");
				MainApplication.getInstance().setHeadBitMap(null);
				settingLogState();
				exitUserView.hiden();
				EventStatistics.deleteUerIdentifier(SettingActivity.this);

				// 阿里统计注销登录
				addAliLogoutStatis();

				if (OpenHwID.hasLoginAccount(SettingActivity.this)) {
					LogXhs.i("SettingActivity", "华为账号退出登录");
					OpenHwID.logout();
				}

				setResult(RESULT_OK);
				finish();
			}
		});

		/* 获取缓存大小 */
		cacheSizeAction = new CacheSizeAction(this);
		cacheSizeAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// The action result is turned into text and suffixed with M, e.g. 12.5 becomes
				// 12.5M; an empty result shows DEFAULT_CACHE instead.
				String cacheSize = cacheSizeAction.getData().toString();
				if (TextUtils.isEmpty(cacheSize)) {
					tvCacheSize.setText(DEFAULT_CACHE);
				} else {
					tvCacheSize.setText(cacheSize + "M");
				}
			}
		});
		// Runs as soon as the screen opens, so the size label fills in asynchronously after
		// layout.
		cacheSizeAction.execute(true);

		ibtnPushClient = (ImageButton) findViewById(R.id.ibtnPushClient);
		ibtnPushClient.setOnClickListener(this);
		itbnLogin = (ImageButton) findViewById(R.id.itbnLogin);
		itbnLogin.setOnClickListener(this);
		itbnShare = (ImageButton) findViewById(R.id.itbnShare);
		itbnText = (ImageButton) findViewById(R.id.itbnText);
		ibtnFlowMode = (ImageButton) findViewById(R.id.ibtnFlowMode);
		ibtnFlowMode.setOnClickListener(this);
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
		itbnUnicom = (ImageButton) findViewById(R.id.itbnUnicom);
		itbnUnicom.setOnClickListener(this);
		btnExitUser = (RoundButton) findViewById(R.id.btnExitUser);
		btnExitUser.textColor(getResources().getColor(R.color.white))
				.solidColor(getResources().getColor(R.color.v4_main_blue))
				.update();
		btnExitUser.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		tvAppVer = (TextView) findViewById(R.id.tvAppVer);
		tvAppVer.setText("v" + PackageUtil.getVersionName(this));

		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvUserName.setText("个人设置");
		updateApkVerUtil = new UpdateApkVerUtil(this);

		alertView = (UIAlertView) findViewById(R.id.alertView);

		cacheAction = new CacheAction(this);
		cacheAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				// Makes the listed buttons unclickable while clearing runs; onPostExecute makes
				// them clickable again.
				viewClickState(false);
				alertView.showProgress(R.string.clear_cache_progress);
			}

			@Override
			public void onPostExecute() {
				alertView.show(R.drawable.ic_req_data_emotion_succ,
						R.string.clear_cache_success);
				// The label is reset rather than re-measured, so the next clear click takes the
				// no-need branch.
				tvCacheSize.setText(DEFAULT_CACHE);
				viewClickState(true);
			}
		});

		initPicModel();
		pushstatus = SharedPreferencesDao.getPushStatus(this);
		initSilentImageView(pushstatus == 0);
		// These two views are looked up last, but onResume and setPushTime only run after this
		// method has returned.
		ivNewFunction = (ImageView) findViewById(R.id.ivNewFunction);
		ftvPushTime = (FontTextView) findViewById(R.id.ftvPushTime);
	}

	public void viewClickState(boolean state) {
		ibtnPushClient.setClickable(state);
		itbnLogin.setClickable(state);
		itbnShare.setClickable(state);
		itbnClearCache.setClickable(state);
		itbnUpdateVer.setClickable(state);
		itbnSuggess.setClickable(state);
		itbnAbout.setClickable(state);
		itbnYinDao.setClickable(state);
		btnExitUser.setClickable(state);
	}

	private void addAliLogoutStatis() {
		MANService manService = MANServiceProvider.getService();
		manService.getMANAnalytics().updateUserAccount("", "");
	}

	/**
	 * With a user present, both the exit button and the bind row are shown; without one, only the
	 * exit button is hidden, which is why the logout callback hides the bind row itself.
	 */
	public void settingLogState() {
		UserModel userEntity = MainApplication.application.getUserModel();
		if (userEntity != null) {
			btnExitUser.setVisibility(View.VISIBLE);
			llBindOs.setVisibility(View.VISIBLE);
		} else {
			btnExitUser.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnExitUser:
			// Only opens the confirmation view; the actual logout runs in its exit callback.
			exitUserView.show();
			break;

		case R.id.itbnLogin:
			// The profile opens and the new-function flag is cleared only when LoginHelper.login
			// returns true.
			if (LoginHelper.login(this, true)) {
				launcher(this, PersonInfoActivity.class, null);
				SharedPreferencesBase
						.getInstance(this)
						.saveParams("haveNewFunction", false);
			}
			break;

		case R.id.itbnText:
			TextSettingActivity.wapLauncher(this);
			break;

		case R.id.itbnUnicom:
			ToastView.showLong("联通免流量");
			break;
		// Flips between 0 and 1, redraws the image, then saves the new value, e.g. 0 becomes 1 and
		// the silent image switches to the off drawable.
		case R.id.ibtnPushClient:
			if (pushstatus == 0) {
				pushstatus = 1;
				initSilentImageView(pushstatus == 0);
			} else {
				pushstatus = 0;
				initSilentImageView(pushstatus == 0);
			}
			SharedPreferencesDao.savePushStatus(this, pushstatus);
			break;

		case R.id.itbnClearCache:// 清除缓存
			String cacheSize = tvCacheSize.getText().toString();
			// Returns early so that no clear action runs while the label already shows the empty
			// value.
			if (DEFAULT_CACHE.equalsIgnoreCase(cacheSize)) {
				alertView.show(R.drawable.lack_item, R.string.no_need_clear_cache);
				return;
			} else {
				cacheAction.execute(true);
			}
			break;
		case R.id.itbnUpdateVer:// 更新
			updateApkVerUtil.clickUpdateVerCheck(this);
			break;

		case R.id.itbnShare:// 推荐
			UmengShareUtil.getStance(this).shareSoft();
			break;

		case R.id.ibtnFlowMode:// 修改图片模式
			// Toggles between 0 and 1; any other stored value is left unchanged, but the image and
			// the app's flow mode are still refreshed.
			if (SharedPreferencesDao.getPicModel(this) == 0) {
				SharedPreferencesDao.savePicModel(this, 1);
			} else if (SharedPreferencesDao.getPicModel(this) == 1) {
				SharedPreferencesDao.savePicModel(this, 0);
			}
			initPicModel();
			break;
		case R.id.itbnSuggess:// 意见反馈
			SuggessActivity.launcher(this);
			break;
		case R.id.itbnAbout:// 关于
			AboutActivity.wapLauncher(this);
			break;
		case R.id.itbnYinDao:// 引导
			Bundle exBundle = new Bundle();
			exBundle.putBoolean("isSetting", true);
			launcher(this, NewHandLeadActivity.class, exBundle);
			break;

		}
	}

	/**
	 * 属性设置入口
	 * 
	 * @param context
	 */
	public static void launcher(Context context) {
		// The context must be an Activity, because it is cast to one to apply the slide-in
		// transition.
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public boolean onClickLeft() {
		back();
		return true;
	}

	/**
	 * 处理返回按钮点击事件
	 */
	public void back() {
		finishactivity(this);
	}

	/**
	 * Picks the image for mode 0 or 1, leaving it unchanged for other values, and always has the
	 * application reapply flow mode, so callers only need to save the model first.
	 */
	private void initPicModel() {
		int picmodel = SharedPreferencesDao.getPicModel(this);
		if (picmodel == 0) {// 有图模式
			ivhasnopic.setImageResource(R.drawable.user_center_haspic_on);
		} else if (picmodel == 1) {// 无图模式
			ivhasnopic.setImageResource(R.drawable.user_center_haspic_no);
		}
		MainApplication.getInstance().setFlowMode();
	}

	private void initSilentImageView(boolean on) {
		// When on is true, the "on" drawable is shown.
		ivSilent.setImageResource(on ? R.drawable.user_center_haspic_on
				: R.drawable.user_center_haspic_no);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Lets the update helper release its resources before the activity is torn down.
		if (updateApkVerUtil != null) {
			updateApkVerUtil.onDestory();
		}
		super.onDestroy();
	}
}
