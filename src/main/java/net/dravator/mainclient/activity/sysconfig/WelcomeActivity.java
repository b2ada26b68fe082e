/*
 * Shows a splash screen that decides where the app goes next: the new-user guide, the main home
 * screen, or a start ad followed by the home screen. onCreate reads the CHANNEL meta-data to
 * detect preinstall builds; for those not yet configured, a dialog must be answered before
 * intoDoHandle runs, and otherwise intoDoHandle runs at once. intoDoHandle checks runtime
 * permissions, and doAfterRights then runs either directly or from the permission callback.
 * doAfterRights may fetch a start ad and schedules timed messages on the shared handler. The
 * handler messages, the skip button and onActivityResult each lead to the next screen, and
 * go2Index clears the countdown before finishing.
 */
package net.dravator.mainclient.activity.sysconfig;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.dravator.mainclient.util.device.ScreenSize;
import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.sysconfig.StartImgAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.MainHomeActivity;
import net.dravator.mainclient.activity.news.WapInActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.StartImgModel;
import net.dravator.mainclient.entity.sysconfig.StartImgRequestParamter;
import net.dravator.mainclient.push.GetuiPushService;
import net.dravator.mainclient.push.PushIntentService;
import net.dravator.mainclient.util.business.AliMobileStatHelper;
import net.dravator.mainclient.util.business.ChannelIdHelper;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.device.PhoneUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.widget.TagTextView;
import net.dravator.mainclient.widget.ToastView;

/**
 * 开始界面 可展示广告 可按网络状态展示广告
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

	private SimpleDraweeView sdvStartAdv;

	/**
	 * Countdown that rewrites the skip label once per second and sends MSG_WHAT_ADV_TIME_OUT once
	 * advTime reaches zero.
	 */
	private AdvTimeRunable advTimeRunable;
	private Dialog dialog;

	private ImageView ivFbSubmit;

	private TextView tvUpdateContent;
	private TextView allowAll;
	private TextView allNet;
	private TextView ignore;

	/**
	 * 延时跳转广告消息
	 */
	public static final int MSG_WHAT_ADV_TIME_OUT = 2001;

	/** 欢迎页停留超时消息 */
	public static final int MSG_WHAT_WELCOME_STAY_TIME_OUT = 2004;

	/** 功能引导 */
	public static final int MSG_WHAT_FUCNTION_GUIDE = 2005;

	private boolean ischeck = true;

	/**
	 * Set in onCreate from the CHANNEL meta-data; it decides whether the preinstall dialog can
	 * appear and whether location starts without the allow-all choice.
	 */
	private boolean isPreInstall = false;

	private TagTextView ttvSkip;

	/**
	 * First ad of a successful, non-empty start-ad response; stays null until then, and onClick
	 * checks it before opening the ad.
	 */
	private StartImgModel startAdvBean = null;

	/**
	 * 跳过的时间
	 */
	private int advTime = 3;

	/**
	 * Request code used for both ways of opening an ad; onActivityResult goes home for any result
	 * carrying it.
	 */
	public static final int REQ_CODE_SEE_ADV = 2003;

	/**
	 * 有没有广告
	 */
	private boolean existAdvs = false;

	/** 是否展示过引导页 */
	private boolean showedUserGuide = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		sdvStartAdv = (SimpleDraweeView) findViewById(R.id.ivStartImg);

		setSkipBtn();

		isPreInstall = ChannelIdHelper.isPrefixInstallApp(PackageUtil
				.getMataValue(this, "CHANNEL"));

		show360FB();

		EventStatistics.initShincAgent(WelcomeActivity.this,
				PhoneUtil.getIMEI(WelcomeActivity.this), null);

		EventStatistics.showLog(AppConstant.SHOW_STAT_LOG);
		MainApplication.application.setHasOpenApp(true);
		advTimeRunable = new AdvTimeRunable();
		showedUserGuide = SharedPreferencesDao
				.getNewHandLead(WelcomeActivity.this);
		// The dialog appears only while the stored preinstall config is 0. The dialog buttons save
		// 1 (network only) or 2 (allow all), so later launches go straight to intoDoHandle.
		if (isPreInstall
				&& SharedPreferencesDao.getYUZHUANG_KEYCONFIG(this) == 0) {

			// 预装的激活一个
			boolean activation = SharedPreferencesBase.getInstance(this)
					.getBooleanParams("activation");
			// The activation event is sent at most once per install, because the flag is saved
			// right after sending it.
			if (activation != true) {
				if (isPreInstall) {
					MobclickAgent.onEvent(this, "activation");
					AliMobileStatHelper.buildSelfDefineEvent("activation", 0L,
							"WelcomeActivity", null);

					SharedPreferencesBase.getInstance(this).saveParams(
							"activation", true);
				}
			}
			initPreinstallDialog();
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			// The dialog must already exist here, so initPreinstallDialog has to run first. Its
			// width becomes 95% of the display, e.g. a 1080 px display gives (int)(1080 * 0.95) =
			// 1026 px.
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (int) (display.getWidth() * 0.95);
			dialog.getWindow().setAttributes(lp);
			dialog.show();
		} else {
			intoDoHandle();
		}
		// 个推的消息
		PushManager.getInstance().initialize(this.getApplicationContext(),
				GetuiPushService.class);
		// Push registration sits after both branches, so it runs on every launch, even while the
		// preinstall dialog is still waiting for an answer.
		PushManager.getInstance().registerPushIntentService(
				this.getApplicationContext(), PushIntentService.class);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return true;
	}

	public static void launcher(Context ctx) {
		Intent intent = new Intent(ctx, WelcomeActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * Builds the non-cancelable preinstall dialog. Ignore finishes the activity without saving a
	 * choice, so the dialog returns on the next launch. Allow-net saves 1 and allow-all saves 2,
	 * then both continue to intoDoHandle. Only 2 later starts location in doAfterRights.
	 */
	public void initPreinstallDialog() {
		dialog = new Dialog(WelcomeActivity.this, R.style.update_dialog_style);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.yuzhuang_dialog, null);

		tvUpdateContent = (TextView) layout.findViewById(R.id.tvUpdateContent);
		allowAll = (Button) layout.findViewById(R.id.allowAll);
		allNet = (Button) layout.findViewById(R.id.allowNet);
		ignore = (Button) layout.findViewById(R.id.ignore);

		dialog.setContentView(layout);
		dialog.setCancelable(false);

		ignore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				MainApplication.application.onTerminate();
				finish();
			}
		});
		allNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				SharedPreferencesDao.saveYUZHUANG_KEYCONFIG(WelcomeActivity.this,
						1);
				intoDoHandle();
			}
		});
		allowAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				SharedPreferencesDao.saveYUZHUANG_KEYCONFIG(WelcomeActivity.this,
						2);
				intoDoHandle();

			}
		});
	}

	/**
	 * Continues only when every checked permission is already granted. Otherwise checkRights
	 * starts a request, and the flow resumes in onRequestPermissionsResult.
	 */
	private void intoDoHandle() {
		if (checkRights()) {
			doAfterRights();
		}
	}

	/**
	 * Without network only a toast is shown; the timers below still run, so the splash still moves
	 * on. Only returning users (showedUserGuide true) request an ad. First-run users go to the
	 * guide after 1 s.
	 */
	private void doAfterRights() {

		if (!NetWork.getNetworkStatus()) {
			ToastView.showLong("亲，您的网络不给力哦");
		} else {
			// 请求广告
			if (showedUserGuide) {
				getBannerInfo();
			}

		}

		// Location starts for non-preinstall builds, or for preinstall builds where the user chose
		// allow all (config 2).
		if (SharedPreferencesDao.getYUZHUANG_KEYCONFIG(this) == 2
				|| !isPreInstall) {
			MainApplication.application.startLocation();
		}
		if (!showedUserGuide) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					handler.sendEmptyMessage(MSG_WHAT_FUCNTION_GUIDE);

				}
			}, 1000L);
		} else {
			// For returning users a 2.5 s stay timeout goes home unless the ad callback has
			// already set existAdvs. An ad that arrives later is handled by the isFinishing check
			// in the callback.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!existAdvs)
						handler.sendEmptyMessage(MSG_WHAT_WELCOME_STAY_TIME_OUT);

				}
			}, 2500L);
		}

	}

	/**
	 * 360渠道是否展示首发营销
	 */
	private void show360FB() {
		ivFbSubmit = (ImageView) findViewById(R.id.ivFbSubmit);
		ivFbSubmit
				.setVisibility(ChannelIdHelper.isFirstBlood(PackageUtil
						.getMataValue(WelcomeActivity.this, "CHANNEL")) ? View.VISIBLE
						: View.GONE);

	}

	/**
	 * Requests start ads for the screen width and height from DensityUtil, with common args turned
	 * off. The listener uses only the first item of the returned list.
	 */
	private void getBannerInfo() {
		final StartImgAction startImgAction = new StartImgAction(this);
		StartImgRequestParamter parameter = new StartImgRequestParamter(
				"config/startad", DensityUtil.getScreenWidth(WelcomeActivity.this),
				DensityUtil.getScreenHeight(WelcomeActivity.this));
		parameter.setAddCommArgs(false);
		startImgAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				ResultModelList<StartImgModel> resultModelList = (ResultModelList<StartImgModel>) startImgAction
						.getData();
				// An ad that arrives after the stay timeout has left for the main screen starts no
				// countdown, so the main screen is not opened a second time.
				if (resultModelList != null && resultModelList.isSuccState() && !isFinishing()) {

					List<StartImgModel> bannerList = resultModelList.getData();
					if (bannerList != null && bannerList.size() > 0) {
						existAdvs = true;
						startAdvBean = bannerList.get(0);

						EventStatistics.advShow(startAdvBean.getId(), "1",
								"application_start");

						// The sizing is posted to a new main-thread Handler, so the display and
						// action bar sizes are read on a later message pass.
						if (startAdvBean.getImgUrl() != null) {
							new Handler().post(new Runnable() {

								@Override
								public void run() {
									try {
										int statusBarHeight = ScreenSize
												.getStatusBarHeight(WelcomeActivity.this);
										int actionBarHeight = 0;
										if (getActionBar() != null) {
											actionBarHeight = getActionBar()
													.getHeight();
										}
										int screenWidth = ScreenSize
												.getDisplay(WelcomeActivity.this)
												.getWidth();
										int screenHeight = ScreenSize
												.getDisplay(WelcomeActivity.this)
												.getHeight()
												- statusBarHeight
												- actionBarHeight;

										// The ad image keeps a 6.4:9.2 shape based on screen
										// width, e.g. 1080 px wide gives (int)(1080 / 6.4 * 9.2) =
										// 1552 px. rlBottom gets the rest of the height after
										// subtracting the status and action bars.
										int advImgHeight = (int) (screenWidth / 6.4 * 9.2);

										sdvStartAdv.getLayoutParams().height = advImgHeight;
										sdvStartAdv.requestLayout();

										View rlBottom = findViewById(R.id.rlBottom);

										rlBottom.getLayoutParams().height = screenHeight
												- advImgHeight;

										rlBottom.requestLayout();

										FrescoImageLoader.setFresco4StartAd(
												sdvStartAdv,
												startAdvBean.getImgUrl());
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});
						}

						// A staysecond of 0 falls back to 3 seconds. The countdown starts right
						// away through handler.post, whether or not the image has finished
						// loading.
						advTime = startAdvBean.getStaysecond();
						if (advTime == 0) {
							advTime = 3;
						}

						handler.post(advTimeRunable);

						ttvSkip.setVisibility(View.VISIBLE);
						sdvStartAdv.setOnClickListener(WelcomeActivity.this);

					} else {
						existAdvs = false;
					}
				} else {
					existAdvs = false;
				}

			}
		});
		startImgAction.getBannerList(parameter);

	}

	private void setSkipBtn() {
		ttvSkip = (TagTextView) findViewById(R.id.ttvSkipAdv);
		ttvSkip.setOnClickListener(this);
		ttvSkip.changeWholeColorByResId(R.color.xinhua_toast_black_alpah_65,
				R.dimen.tag_stroke_width, R.color.xinhua_toast_black_alpah_65,
				R.dimen.tag_corner_radius, R.color.white);
		ttvSkip.update();
	}

	/**
	 * The skip button always goes home. An ad tap acts only when an ad with a non-empty href
	 * exists, and it first removes the countdown. openType "0" opens WapInActivity in the app with
	 * the title and the href wrapped in a FragmentParamEntity of type 0. openType "1" hands the
	 * href to ACTION_VIEW. Both use REQ_CODE_SEE_ADV, so coming back leads home. The click event
	 * is recorded after either branch.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ttvSkipAdv) {

			go2Index();

		} else if (v.getId() == R.id.ivStartImg) {
			if (existAdvs && startAdvBean != null
					&& !TextUtils.isEmpty(startAdvBean.getHrefUrl())) {

				handler.removeCallbacks(advTimeRunable);
				// 点击图片调用webActivity
				Bundle extras = new Bundle();
				if (startAdvBean != null && "0".equals(startAdvBean.getOpenType())) {
					FragmentParamEntity tempv = new FragmentParamEntity();
					tempv.setType(0);
					extras.putString("title", startAdvBean.getsTitle());
					tempv.setEntity(startAdvBean.getHrefUrl());
					extras.putSerializable("entity",
							tempv);
					extras.putInt("requestCode",
							REQ_CODE_SEE_ADV);
					WapInActivity.launcherForResult(WelcomeActivity.this,
							WapInActivity.class, extras);
				} else if (startAdvBean != null
						&& "1".equals(startAdvBean.getOpenType())) {
					Uri uri = Uri.parse(startAdvBean.getHrefUrl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivityForResult(it, REQ_CODE_SEE_ADV);
				}

				if(startAdvBean!=null){
					EventStatistics.advClick(startAdvBean.getId(), "1",
							"application_start");
				}else{
					EventStatistics.advClick("001", "1",
							"application_start");
				}
			} else {
				LogXhs.i(TAG, "无法点击广告");
			}

		}
	}

	/**
	 * Removes any pending countdown step first, so the countdown cannot send another timeout
	 * message after the home screen has been launched. Finishing then plays only the alpha_out
	 * exit animation, with no enter animation.
	 */
	private void go2Index() {
		handler.removeCallbacks(advTimeRunable);
		MainHomeActivity.launcher(this, 0);
		finish();
		overridePendingTransition(0, R.anim.alpha_out);
	}

	/**
	 * 跳过计时器
	 */
	class AdvTimeRunable implements Runnable {

		/**
		 * The label shows advTime before it is decremented. Starting at 3, the labels read 3, 2, 1
		 * and 0 at one-second steps. The fourth run sends the timeout instead of rescheduling,
		 * about 3 s after the first.
		 */
		@Override
		public void run() {
			ttvSkip.setText(advTime + " 跳过");
			if (advTime == 0) {
				handler.sendEmptyMessage(MSG_WHAT_ADV_TIME_OUT);
			} else {
				handler.postDelayed(advTimeRunable, 1000);
			}
			advTime--;
		}
	}

	/**
	 * 上一个界面返回到此界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code alone decides; a result for REQ_CODE_SEE_ADV goes home whatever
		// resultCode or data came back.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_CODE_SEE_ADV)
			go2Index();
	}

	/**
	 * Shared by the countdown and the delayed runnables. Both timeout messages go home. The guide
	 * message saves the guide-shown flag before launching NewHandLeadActivity, so later launches
	 * take the ad path in doAfterRights.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == MSG_WHAT_ADV_TIME_OUT) {
				go2Index();
				
			} else if (msg.what == MSG_WHAT_WELCOME_STAY_TIME_OUT) {
				go2Index();
			}else if(msg.what == MSG_WHAT_FUCNTION_GUIDE){
				SharedPreferencesDao.saveNewHandLead(
						WelcomeActivity.this,
						true);
				NewHandLeadActivity
				.launcher(WelcomeActivity.this);
				finish();
			}
		};
	};

	/**
	 * Checks storage write, fine location and phone state. The request that follows also asks for
	 * audio recording, under code 100. Returns false whenever any of the three checked permissions
	 * is missing.
	 */
	private boolean checkRights() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED

				) {
			// 缺少权限时向用户申请
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO}, 100);
			return false;
		} else
			return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Continues only when at least two results exist and the first two are granted, which in
		// request order are storage and fine location. Otherwise, after 1 s, the stay timeout is
		// sent and the app goes home without an ad or the guide.
		if (requestCode == 100 && grantResults != null && grantResults.length > 0) {
			if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				doAfterRights();
			} else {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						handler.sendEmptyMessage(MSG_WHAT_WELCOME_STAY_TIME_OUT);

					}
				}, 1000L);
			}
		}
	}
}
