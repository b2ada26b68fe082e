/*
 * Runs the app's main screen: a bottom bar of four tabs, each backed by a fragment committed into
 * its own FrameLayout, with initViews showing one container, hiding the other three and recoloring
 * the tab labels and icons. onCreate builds the views and fragments, starts the app-version check
 * and loads the navigation channel list through MainPageAction, whose result goes to the home
 * fragment. The field index remembers the selected tab, and fullScreen reads it to decide whether
 * the home layout is changed. The back key, activity results and touch events are handled mostly
 * through the home fragment's open state and its current child fragment.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.MainPageAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.UpdateApkVerinfo;
import net.dravator.mainclient.entity.sysconfig.WeatherEntity;
import net.dravator.mainclient.fragment.local.LocalPageFragment;
import net.dravator.mainclient.fragment.news.ChannelManagerFragment_v400;
import net.dravator.mainclient.fragment.news.MainPageFragment;
import net.dravator.mainclient.fragment.news.NewsHomeFragment;
import net.dravator.mainclient.fragment.news.SearchModelFragment;
import net.dravator.mainclient.util.appupdate.UpdateApkVerUtil;
import net.dravator.mainclient.util.business.AdvShowUtils;
import net.dravator.mainclient.util.business.AliMobileStatHelper;
import net.dravator.mainclient.util.business.ChannelIdHelper;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.ExitAppEvent;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.PackageUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.v4assistant.ui.AssistantActivity;
import net.dravator.mainclient.v4picture.PicturesFragment;
import net.dravator.mainclient.v4user.fragment.UserCenterV4Fragment;
import net.dravator.mainclient.v4video.fgment.VideoFragment;
import net.dravator.mainclient.widget.UpdateProcessPanel;
import net.dravator.mainlib.view.ChannelView;

public class MainHomeActivity extends BaseActivity implements View.OnClickListener, ChannelView.IColumnStatusChangeListener, ChannelView.IUpdateListener {

	/**
	 * Request codes matched in onActivityResult, which acts on them only when the result code is
	 * RESULT_OK.
	 */
	public static final int REQULT_CODE_SELECT_IMG = 2001;
	public static final int REQUST_CODE_LOGIN = 2002;
	public static final int REQUEST_CODE_LOGOUT = 2003;
	public static final int REQUEST_CODE_BOOK_CITY_CHANNEL = 2004;

	private MainPageFragment homeFragment;// 主页
	private LocalPageFragment localPageFragment = null;
	private SearchModelFragment fragmentSearch = null;
	private UserCenterV4Fragment userCenterFragment = null;
	private PicturesFragment picturesFragment = null;
	private VideoFragment videoFragment = null;

	private View llMainBottom = null;
	/**
	 * Selected tab, set only by initViews: 0 home, 1 video, 2 gallery, 3 personal; fullScreen
	 * leaves the home title and margin alone while it is 1.
	 */
	private int index = 0;
	private LinearLayout rlindexhome, rlindexlocal, rlindexsearch, rlindexmine;
	private TextView tvHome, tvVideo, tvGallery, tvMine;

	private ImageView ivBottomHome;
	private ImageView ivHomeAISpeechBtn;
	private ImageView ivBottomVideo;
	private ImageView ivBottomGallery;
	private ImageView ivBottomMine;

	 
	/**
	 * By the replace calls in onCreate, jiaodianFragment holds the home page, localFragment the
	 * video page, searchFragment the pictures page and mineFragment the user center.
	 */
	private FrameLayout jiaodianFragment, localFragment, searchFragment,
			mineFragment;
	private FragmentManager manager;

	private MainPageAction mainPageAction = null;
	private UpdateProcessPanel updateProgress;
	private UpdateApkVerUtil updateApkVerUtil;
	private WeatherEntity weatherEntity;

	private ChannelManagerFragment_v400 channelManagerFragment = null;
	public ChannelView channelView;
	
	/**
	 * Holds the bottom bar's screen bounds for dispatchTouchEvent; it is created on the first
	 * touch and reused, so each event does not allocate a new Rect.
	 */
	private Rect mChangeImageBackgroundRect = null;

	/**
	 * 启动此activity
	 * 
	 * @param context
	 * @param tag
	 */
	public static void launcher(Context context, int tag) {
		// The cast of context to Activity below runs after startActivity, so a non-Activity
		// context starts this screen and then throws ClassCastException.
		Intent intent = new Intent(context, MainHomeActivity.class);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_home);
		updateProgress = (UpdateProcessPanel) findViewById(R.id.update_panel);
		// The valid_user analytics events are sent at most once: only while the flag is not yet
		// stored and the CHANNEL meta value passes isPrefixInstallApp, after which the flag is
		// saved as true and later launches skip the block.
		boolean valid_user = SharedPreferencesBase.getInstance(this).getBooleanParams("valid_user");
		  if(!valid_user&&ChannelIdHelper.isPrefixInstallApp(PackageUtil.getMataValue(MainHomeActivity.this, "CHANNEL"))){
			  MobclickAgent.onEvent(this, "valid_user");
			  AliMobileStatHelper.buildSelfDefineEvent("valid_user", 0L, "MainHomeActivity", null);
	   	      SharedPreferencesBase.getInstance(this).saveParams("valid_user", true);
	      }
		MainApplication.application.setHasOpenApp(true);
		// initView must run after setContentView because it looks up views from the inflated
		// layout.
		manager = getSupportFragmentManager();
		initView();

		if (homeFragment == null) {
			homeFragment = new MainPageFragment();
		}
		if (localPageFragment == null) {
			localPageFragment = new LocalPageFragment();
		}
		if (fragmentSearch == null) {
			fragmentSearch = new SearchModelFragment();
		}
		if (userCenterFragment == null) {
			userCenterFragment = new UserCenterV4Fragment();
		}
         
		if (picturesFragment == null) {
			picturesFragment = new PicturesFragment();
		}
		if (videoFragment == null) {
			videoFragment = new VideoFragment();
		}

		// Registers this activity as the column status listener, so the home fragment's open and
		// close requests reach channelView through open() and close().
		homeFragment.setIColumnStatusChange(this);
		// Each tab gets its own transaction; commit only schedules the change, so the fragments'
		// views are created later, while initViews(0) below only toggles container visibility.
		manager.beginTransaction()
				.replace(R.id.jiaodianFragment, homeFragment).commit();

		manager.beginTransaction()
				.replace(R.id.localFragment, videoFragment)
				.commit();

		manager.beginTransaction()
				.replace(R.id.searchFragment, picturesFragment)
				.commit();

		manager.beginTransaction()
				.replace(R.id.mineFragment, userCenterFragment)
				.commit();

		// The screen always starts on the home tab.
		initViews(0);

		updateApkVerUtil = new UpdateApkVerUtil(this);
		updateApkVerUtil.autoUpdateVerCheck(this);
		updateApkVerUtil
				.setCallBackUpdateEntityListener(new UpdateApkVerUtil.ICallBackUpdateEntityListener() {

					@Override
					public void returnEntity(UpdateApkVerinfo updateApkVerinfo) {
						if (updateApkVerinfo != null) {
							try {
								// A non-empty interval string is parsed with Long.valueOf; a
								// non-numeric value throws, the catch swallows it, and the
								// protocol URL below is then not saved either.
								String intervaltime = updateApkVerinfo
										.getIntervalTime();
								if (!TextUtils.isEmpty(intervaltime)) {
									SharedPreferencesDao.saveintervalTime(
											MainHomeActivity.this,
											Long.valueOf(intervaltime));
								}
								SharedPreferencesBase.getInstance(
										MainHomeActivity.this).saveParams(
										"protocolUrl",
										updateApkVerinfo.getProtocolUrl());
							} catch (Exception e) {

							}
						}

					}
				});
		updateApkVerUtil.setProcessPanel(updateProgress);

		mainPageAction = new MainPageAction(MainHomeActivity.this);
		mainPageAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// getData is cast to a list of NavChildEntity without a check; a null result
				// leaves the home fragment's data unchanged.
				Object object = mainPageAction.getData();
				if (object != null) {
					ArrayList<NavChildEntity> navChildren = (ArrayList<NavChildEntity>) object;
					homeFragment.setData(navChildren);
				}
			}
		});
 
		requestData();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		EventStatistics.onUserLeaveHint(this);
	}

	/**
	 * Reloads the navigation list; onPostExecute of the listener set in onCreate passes the result
	 * to homeFragment, and the login and logout results call the same load(true).
	 */
	public void requestData() {
		mainPageAction.load(true);
	}

	 

	/**
	 * Binds the four tab containers and the speech button to onClick; rlindexlocal is the video
	 * tab and rlindexsearch the gallery tab, and the labels and icons found here are recolored by
	 * the show methods.
	 */
	private void initV4BottomBar() {
		rlindexhome = (LinearLayout) findViewById(R.id.home_index_btn);
		rlindexlocal = (LinearLayout) findViewById(R.id.home_video_btn);
		rlindexsearch = (LinearLayout) findViewById(R.id.home_gallery_btn);
		rlindexmine = (LinearLayout) findViewById(R.id.home_personal_btn);

		rlindexhome.setOnClickListener(this);
		rlindexlocal.setOnClickListener(this);
		rlindexsearch.setOnClickListener(this);
		rlindexmine.setOnClickListener(this);

		tvHome = (TextView) findViewById(R.id.tvBottomHome);
		tvVideo = (TextView) findViewById(R.id.tvBottomVideo);
		tvGallery = (TextView) findViewById(R.id.tvBottomGallery);
		tvMine = (TextView) findViewById(R.id.tvBottomMine);

		ivBottomHome = (ImageView) findViewById(R.id.ivBottomHome);
		ivBottomVideo = (ImageView) findViewById(R.id.ivBottomVideo);
		ivBottomGallery = (ImageView) findViewById(R.id.ivBottomGallery);
		ivBottomMine = (ImageView) findViewById(R.id.ivBottomMine);
		ivHomeAISpeechBtn = (ImageView) findViewById(R.id.ivHomeAISpeechBtn);
		ivHomeAISpeechBtn.setOnClickListener(this);
	}

	/**
	 * Collects the channel view, bottom bar and the four tab containers; channelView reports
	 * updates back through updateUI.
	 */
	private void initView() {
		channelManagerFragment = new ChannelManagerFragment_v400();
		channelView = (ChannelView) findViewById(R.id.channelView);
		channelView.setUpdateListener(this);
		 
		llMainBottom =  findViewById(R.id.llMainBottom);
		jiaodianFragment = (FrameLayout) findViewById(R.id.jiaodianFragment);
		localFragment = (FrameLayout) findViewById(R.id.localFragment);
		searchFragment = (FrameLayout) findViewById(R.id.searchFragment);
		mineFragment = (FrameLayout) findViewById(R.id.mineFragment);

		initV4BottomBar();

		smallVideo = (SurfaceView) findViewById(R.id.smallVideo);
		smallVideo.setVisibility(View.INVISIBLE);

	}

	/***
	 * 从外部调用的栏目访问
	 **/
	public void callChannel(String channelId, String channelName) {
		// Only delegates to homeFragment, so it works once onCreate has created it.
		homeFragment.callChannel(channelId, channelName);
	}

	/***
	 * 从外部调用的栏目访问
	 **/
	public void callGroup(String groupId, String groupName, String columnType) {
		// Only delegates to homeFragment, like callChannel.
		homeFragment.callGroup(groupId, groupName, columnType);
	}

	@Override
	public void onClick(View v) {
		// Tab ids switch pages through initViews; the speech button starts AssistantActivity
		// without changing tabs, and tvHomeTitle only closes the home fragment's open state.
		int checkid = v.getId();
		switch (checkid) {
		case R.id.home_index_btn:
			initViews(0);
			// When the home fragment is visible, tapping home closes its open state and returns it
			// to its first child page.
			if (homeFragment.isVisible()) {
				if (homeFragment.isOpen()) {
					homeFragment.initViewOnKeyDown();
				}
				homeFragment.setCurrentFragment(0);
			}
			break;
		case R.id.home_video_btn:
			initViews(1);
			break;
		case R.id.ivHomeAISpeechBtn:
			Intent intent=new Intent(this,AssistantActivity.class);
			this.startActivity(intent);
			break;
		case R.id.home_gallery_btn:
			// notiShow runs before initViews so it still reaches the home fragment's news child
			// while that child is visible.
			notiShow(true);
			initViews(2);
			break;
		case R.id.home_personal_btn:
			notiShow(true);
			initViews(3);
			break;
		case R.id.tvHomeTitle:
			if (homeFragment.isVisible()) {
				if (homeFragment.isOpen()) {
					homeFragment.initViewOnKeyDown();
				}
			}
			break;

		}
	}

	/**
	 * Each show method makes one container visible, hides the others, highlights its own label
	 * with main_title_color and its press icon, and calls onStop on the current child of the pages
	 * being left.
	 */
	private void showIndex() {

		jiaodianFragment.setVisibility(View.VISIBLE);
		localFragment.setVisibility(View.GONE);
		searchFragment.setVisibility(View.GONE);
		mineFragment.setVisibility(View.GONE);

		tvHome.setTextColor(getResources().getColor(R.color.main_title_color));
		tvVideo.setTextColor(getResources().getColor(R.color.main_bottom_text));
		tvGallery.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		tvMine.setTextColor(getResources().getColor(R.color.main_bottom_text));
		ivBottomHome.setImageResource(R.drawable.home_index_press);
		ivBottomVideo.setImageResource(R.drawable.home_video_normal);
		ivBottomGallery.setImageResource(R.drawable.home_gallery_normal);
		ivBottomMine.setImageResource(R.drawable.home_personal_normal);
		// Leaving the video page hides localFragment, so the current child of localPageFragment is
		// stopped.
		if (localPageFragment.getCurrentFragment() != null) {
			localPageFragment.getCurrentFragment().onStop();
		}
	}

	private void showVideo() {

		jiaodianFragment.setVisibility(View.GONE);
		localFragment.setVisibility(View.VISIBLE);
		searchFragment.setVisibility(View.GONE);
		mineFragment.setVisibility(View.GONE);

		tvVideo.setTextColor(getResources().getColor(R.color.main_title_color));
		tvHome.setTextColor(getResources().getColor(R.color.main_bottom_text));
		tvGallery.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		tvMine.setTextColor(getResources().getColor(R.color.main_bottom_text));
		ivBottomHome.setImageResource(R.drawable.home_index_normal);
		ivBottomVideo.setImageResource(R.drawable.home_video_press);
		ivBottomGallery.setImageResource(R.drawable.home_gallery_normal);
		ivBottomMine.setImageResource(R.drawable.home_personal_normal);
		if (homeFragment.getCurrentFragment() != null) {
			homeFragment.getCurrentFragment().onStop();
		}
	}

	private void showGallery() {
		jiaodianFragment.setVisibility(View.GONE);
		localFragment.setVisibility(View.GONE);
		searchFragment.setVisibility(View.VISIBLE);
		mineFragment.setVisibility(View.GONE);

		tvVideo.setTextColor(getResources().getColor(R.color.main_bottom_text));
		tvHome.setTextColor(getResources().getColor(R.color.main_bottom_text));
		tvGallery
				.setTextColor(getResources().getColor(R.color.main_title_color));
		tvMine.setTextColor(getResources().getColor(R.color.main_bottom_text));
		ivBottomHome.setImageResource(R.drawable.home_index_normal);
		ivBottomVideo.setImageResource(R.drawable.home_video_normal);
		ivBottomGallery.setImageResource(R.drawable.home_gallery_press);
		ivBottomMine.setImageResource(R.drawable.home_personal_normal);
		// The gallery and personal tabs stop the current children of both homeFragment and
		// localPageFragment.
		if (homeFragment.getCurrentFragment() != null) {
			homeFragment.getCurrentFragment().onStop();
		}
		if (localPageFragment.getCurrentFragment() != null) {
			localPageFragment.getCurrentFragment().onStop();
		}
	}

	private void showPersonal() {

		jiaodianFragment.setVisibility(View.GONE);
		localFragment.setVisibility(View.GONE);
		searchFragment.setVisibility(View.GONE);
		mineFragment.setVisibility(View.VISIBLE);

		tvVideo.setTextColor(getResources().getColor(R.color.main_bottom_text));
		tvHome.setTextColor(getResources().getColor(R.color.main_bottom_text));
		tvGallery.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		tvMine.setTextColor(getResources().getColor(R.color.main_title_color));
		ivBottomHome.setImageResource(R.drawable.home_index_normal);
		ivBottomVideo.setImageResource(R.drawable.home_video_normal);
		ivBottomGallery.setImageResource(R.drawable.home_gallery_normal);
		ivBottomMine.setImageResource(R.drawable.home_personal_press);
		if (homeFragment.getCurrentFragment() != null) {
			homeFragment.getCurrentFragment().onStop();
		}
		if (localPageFragment.getCurrentFragment() != null) {
			localPageFragment.getCurrentFragment().onStop();
		}
	}

	/**
	 * Values outside 0 to 3 still overwrite index but change nothing on screen.
	 */
	public void initViews(int showtype) {
		index = showtype;
		switch (showtype) {
		case 0:
			showIndex();
			break;
		case 1:
			showVideo();
			break;
		case 2:
			showGallery();
			break;
		case 3:
			showPersonal();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled in order: landscape calls videoPlayBack and consumes the key; an open
		// home page closes channelView and resets; an open local page resets; while
		// ExitAppEvent.exit() returns false the key is consumed; only when it returns true does
		// the app terminate and finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				videoPlayBack();
				return true;
			}

			if (homeFragment.isOpen()) {
				channelView.close();
				homeFragment.initViewOnKeyDown();
				// Returning false here reports the key as not handled, but the page has already
				// been reset above.
				return false;
			}
			if (localPageFragment.isOpen()) {
				localPageFragment.initViewOnKeyDown();
				return false;
			}
			if (!ExitAppEvent.exit()) {
				return true;
			}
			MainApplication.application.onTerminate();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK and the result code 22 are handled; any other result is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQULT_CODE_SELECT_IMG:
				if (data != null && userCenterFragment != null) {
					userCenterFragment.onActivityResult(requestCode,
							resultCode, data);
				}
				break;
			case REQUST_CODE_LOGIN:
				// Login and logout both reload the navigation list through mainPageAction, whose
				// listener updates homeFragment.
				if (homeFragment != null) {
					mainPageAction.load(true);
				}
				break;
			case REQUEST_CODE_LOGOUT:
				if (homeFragment != null) {
					mainPageAction.load(true);
				}
				break;
			case REQUEST_CODE_BOOK_CITY_CHANNEL:
				if (data != null) {
					homeFragment.onActivityResult(requestCode, resultCode, data);
				}
				break;
			default:
				break;

			}
		} else if (resultCode == 22) {
			// Result code 22 forwards any request code with its data to homeFragment.
			if (data != null)
				homeFragment.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Builds the bottom bar's screen rectangle and reports whether a touch falls on it, so
		// notiShow(true) runs for touches on the bar and notiShow(false) for all others.
		boolean flag = false;
		try {
			if (mChangeImageBackgroundRect == null)
				mChangeImageBackgroundRect = new Rect();
			llMainBottom.getDrawingRect(mChangeImageBackgroundRect);
			int location[] = new int[2];
			llMainBottom.getLocationOnScreen(location);
			mChangeImageBackgroundRect.left = location[0];
			// getDrawingRect gives local bounds, so left and top are set to the screen location
			// and right and bottom shifted by it; a 1080 by 140 bar at screen position (0, 1800)
			// gives left 0, top 1800, right 1080, bottom 1940.
			mChangeImageBackgroundRect.top = location[1];
			mChangeImageBackgroundRect.right += location[0];
			mChangeImageBackgroundRect.bottom += location[1];
			if (mChangeImageBackgroundRect.contains((int) ev.getX(),
					(int) ev.getY())) {
				notiShow(true);
			} else {
				notiShow(false);
			}
			// If an IllegalStateException is thrown, including from super.dispatchTouchEvent, it
			// is swallowed and the event is reported as not handled.
			flag = super.dispatchTouchEvent(ev);
		} catch (IllegalStateException e) {
		}
		return flag;
	}

	/**
	 * 根据Touch时关闭和打开头条底菜下的切换导航背景
	 * 
	 * @param show
	 */
	private void notiShow(boolean show) {
		// Does nothing unless the home fragment is visible and its current child is a
		// NewsHomeFragment.
		if (homeFragment.isVisible()) {
			if (homeFragment.getCurrentFragment() instanceof NewsHomeFragment) {
				NewsHomeFragment fragment = (NewsHomeFragment) (homeFragment
						.getCurrentFragment());
				fragment.notiShow(show);
			}
		}
	}

	@Override
	public int fullScreen() {
		// Always hides the bottom bar; outside the video tab it also hides the home title column,
		// drops the home container's bottom margin and returns the title height, otherwise it
		// returns 0.
		int marginTop = 0;
		if (index != 1) {
			marginTop = homeFragment.getTitleColumnHeight();
			homeFragment.setTitleColummVisiable(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jiaodianFragment
					.getLayoutParams();
			params.bottomMargin = 0;
			jiaodianFragment.setLayoutParams(params);
		}
		llMainBottom.setVisibility(View.GONE);
		return marginTop;
	}

	@Override
	public void unFullScreen() {
		// Restores the title column, bottom bar and the 46.5 dp bottom margin whatever the tab,
		// converted by dip2px; at density 3 that is 139.5 before the utility's rounding.
		homeFragment.setTitleColummVisiable(View.VISIBLE);

		llMainBottom.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jiaodianFragment
				.getLayoutParams();
		params.bottomMargin = DensityUtil.dip2px(this, 46.5f);
		jiaodianFragment.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		// The updater is released before super.onDestroy; for channels where isHuaWeiChannel is
		// false the home screen is launched, and the process is then killed, so no code after this
		// line runs.
		if (updateApkVerUtil != null) {
			updateApkVerUtil.onDestory();
		}
		super.onDestroy();
		EventStatistics.onDestory(this);
		AdvShowUtils.clearAdvShowCache();
		if (!ChannelIdHelper.isHuaWeiChannel(this)) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void open() {
		// Called through ChannelView.IColumnStatusChangeListener and forwarded to channelView.
		channelView.open();

	}

	@Override
	public void close() {
		channelView.close();
	}

	@Override
	public void updateUI() {
		// Called through ChannelView.IUpdateListener and forwarded to the home fragment.
		homeFragment.updateUI();
	}
}
