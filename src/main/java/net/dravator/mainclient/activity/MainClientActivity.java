/*
 * Hosts the home screen with a left sliding menu holding LeftMenuFragment; on creation it shows a
 * weather icon, checks for an app update and may open a startup ad link. Weather data comes from
 * an application-wide parameter when present; otherwise WearthAction fetches it and its listener
 * draws the icon. Update details are saved to shared preferences, and the listed APKs are passed
 * to DownLoadAsyTask. The back key first closes an open menu and then lets ExitAppEvent decide
 * whether to end the app.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ab.view.slidingmenu.SlidingFragmentActivity;
import com.ab.view.slidingmenu.SlidingMenu;
import com.cyraren.action.BaseAction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.dravator.download.DownLoadAsyTask;
import net.dravator.mainclient.R;
import net.dravator.mainclient.action.WearthAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.StartImgModel;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.fragment.LeftMenuFragment;
import net.dravator.mainclient.fragment.UIMainFragmentView;
import net.dravator.mainclient.help.ExitAppEvent;
import net.dravator.mainclient.update.DownLoadEntity;
import net.dravator.mainclient.update.UpdateApkVerUtil;
import net.dravator.mainclient.update.UpdateApkVerinfo;

public class MainClientActivity extends SlidingFragmentActivity {

	public String columnTitle = "";

	private LeftMenuFragment leftMenuFragment;
	public SlidingMenu menu;
	UIMainFragmentView mainFragmentView;
	private WearthAction wearthAction = null;
	private UpdateApkVerUtil updateApkVerUtil;
	/**
	 * Read from the "tag" extra set by launcher; a value of 1 makes initAdvOnclick follow the
	 * start image's link.
	 */
	private int tag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.application.setHasOpenApp(true);
		tag = getIntent().getIntExtra("tag", 0);
		initSldingMenu();
		getWindow().setBackgroundDrawable(null);
		initAdvOnclick();
	}

	private void initSldingMenu() {
		setContentView(R.layout.home_activity);
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		leftMenuFragment = new LeftMenuFragment();
		this.setBehindContentView(R.layout.left_menu);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_menu_frame, leftMenuFragment).commit();
		menu.setBackgroundResource(R.drawable.menu_bg);
		wearthAction = new WearthAction(this);
		mainFragmentView = (UIMainFragmentView) findViewById(R.id.mainFragmentView);
		// Cached weather avoids a request; the icon name is the list's eleventh entry with "gif"
		// replaced by "png", so "x.gif" becomes "x.png". Any exception, such as a shorter list or
		// a wrong type, is swallowed.
		if (MainApplication.getInstance_2().getParam("wearth") != null) {
			try {
				@SuppressWarnings("unchecked")
				ArrayList<String> weatherList = (ArrayList<String>) MainApplication
						.getInstance_2().getParam("wearth");
				MainApplication
						.getInstance_2()
						.getImageLoaderUtils()
						.display(
								"http://weather-icons.example:8091/weather/b_"
										+ weatherList.get(10).replace("gif",
												"png"),
								mainFragmentView.getIvwearthicon(),
								R.drawable.weather_qing);
			} catch (Exception e) {
			}
		} else {
			// Without cached data, weather is requested for the application's city; the listener
			// below builds the icon URL from the result in the same way.
			wearthAction.load(MainApplication.getInstance_2().getCity());
		}
		wearthAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				try {
					@SuppressWarnings("unchecked")
					ArrayList<String> weatherList = (ArrayList<String>) wearthAction.getData();
					MainApplication
							.getInstance_2()
							.getImageLoaderUtils()
							.display(
									"http://weather-icons.example:8091/weather/b_"
											+ weatherList.get(10).replace(
													"gif", "png"),
									mainFragmentView.getIvwearthicon(),
									R.drawable.weather_qing);
				} catch (Exception e) {

				}
			}

		});
		updateApkVerUtil = new UpdateApkVerUtil();
		updateApkVerUtil.autoUpdateVerCheck(this);
		updateApkVerUtil
				.setCallBackUpdateEntityListener(new UpdateApkVerUtil.ICallBackUpdateEntityListener() {

					@Override
					public void returnEntity(UpdateApkVerinfo update) {
						// Saves the check interval if present, then the name and size of the first
						// download, and of a second one under its own filename key, before
						// starting one DownLoadAsyTask over the whole list. A non-numeric interval
						// or size throws and is swallowed, which skips the rest of the block.
						if (update != null)
							try {
								String intervaltime = update.getIntervalTime();
								if (!TextUtils.isEmpty(intervaltime)) {
									SharedPreferencesDao.saveintervalTime(
											MainClientActivity.this,
											Long.valueOf(intervaltime));
								}
								ArrayList<DownLoadEntity> downloads = update
										.getDownloads();
								if (downloads != null && downloads.size() > 0) {
									DownLoadEntity dlentity = downloads.get(0);
									SharedPreferencesDao
											.saveXC_FILENAME(
													MainClientActivity.this,
													dlentity.getApkName());
									SharedPreferencesDao.saveAPKFILELENGTH(
											MainClientActivity.this,
											Integer.valueOf(dlentity
													.getApkSize()), dlentity
													.getApkName());
									if (downloads.size() > 1) {
										DownLoadEntity dlentity2 = downloads
												.get(1);
										SharedPreferencesDao.saveZGWS_FILENAME(
												MainClientActivity.this,
												dlentity2.getApkName());
										SharedPreferencesDao.saveAPKFILELENGTH(
												MainClientActivity.this,
												Integer.valueOf(dlentity2
														.getApkSize()), dlentity2
														.getApkName());
									}
									DownLoadAsyTask asyTask = new DownLoadAsyTask(
											MainClientActivity.this, downloads);
									asyTask.execute();
								}
							} catch (Exception e) {
							}
					}
				});

	}

	/**
	 * Starts normally rather than for a result; the context must still be an Activity for the
	 * transition call.
	 */
	public static void launcher(Context context, int tag) {
		Intent intent = new Intent(context, MainClientActivity.class);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// LoginActivity attaches its login extra only on success, so this check refreshes the
		// menu's user name only after a login result that carries extras.
		if (requestCode == LoginActivity.LOGIN_REQUESTCODE && data != null
				&& data.getExtras() != null) {
			leftMenuFragment.setUserName();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open menu first; otherwise a true from ExitAppEvent.exit() terminates the
		// application object and finishes, and the key then also goes to the superclass, while
		// false consumes the key and nothing else happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (menu.isMenuShowing()) {
				menu.showContent();
				return true;
			} else {
				if (ExitAppEvent.exit()) {
					MainApplication.application.onTerminate();
					this.finish();
				} else
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public String getColumnTitle() {
		return columnTitle;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * With tag 1 and a stored start image that has a link, open type "0" shows it in WapActivity;
	 * any other value, null included, sends the URL to an external ACTION_VIEW handler.
	 */
	public void initAdvOnclick() {
		if (tag == 1) {
			StartImgModel mAdvInfo = MainApplication.getInstance_2()
					.getImgModel();
			if (mAdvInfo != null) {
				String href = mAdvInfo.getHrefUrl();
				String opentype = mAdvInfo.getOpenType();
				if (!TextUtils.isEmpty(href)) {
					if ("0".equals(opentype)) {
						WapActivity.wapLauncher(MainClientActivity.this,
								mAdvInfo.getsTitle(), href);
					} else {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(href);
						intent.setData(content_url);
						startActivity(intent);
					}
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
