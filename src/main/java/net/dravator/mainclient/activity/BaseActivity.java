/*
 * Gives the activities that extend it shared screen behaviour. Page analytics are reported on
 * resume and pause, and a title bar is wired to left and right buttons. An XListView routes both
 * pull-to-refresh and load-more into onLoadData, and empty or failed results are shown through
 * UINotDataView, UIAlertView or a toast. The view fields stay null until setTitle, a title helper,
 * initXListView or initNotDataView looks them up, so those must run after the layout is set and
 * before anything that uses the fields. Subclasses change the default finishing and refreshing
 * through hooks that return false or do nothing by default.
 */
package net.dravator.mainclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.cyraren.listviewrefresh.XListView;
import com.cyraren.listviewrefresh.XListView.IXListViewListener;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UINotDataView;
import net.dravator.mainclient.widget.UINotDataView.IClickLoadListener;
import com.umeng.analytics.MobclickAgent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.PageGestureEvent;
import net.dravator.mainclient.widget.PageGestureEvent.GestureOrientationListener;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.text.FontButton;
import net.dravator.mainclient.widget.video.IVideoOperation;

public abstract class BaseActivity extends AppCompatActivity {
	protected TextView tvTitle;
	protected Button btnLeft;
	public FontButton btnRight;
	protected LinearLayout llRight;
	protected RelativeLayout rlTitleLayout;
	protected XListView listView;
	/**
	 * Replaced in onCreate by the subclass's simple class name, so logs carry the concrete
	 * screen's name rather than this default.
	 */
	protected String TAG = "BaseActivity";
	/**
	 * Set through setKeyBack; videoPlayBack tells it about a back press before leaving landscape.
	 */
	private IVideoOperation videoOpeate;
	protected UINotDataView uiNotDataView;
	protected PageGestureEvent pageGestureEvent;
	protected UIAlertView alertView;
	public SurfaceView smallVideo;
	protected FrameLayout ffrefresh;
	/**
	 * The four SHOW_ values are passed to initTitle to choose which of the left button and right
	 * container are visible.
	 */
	protected final int SHOW_LEFT = 1;
	protected final int SHOW_RIGHT = 2;
	protected final int SHOW_ALL = 3;
	protected final int SHOW_NULL = 4;
	/**
	 * True when the list listener was fired by pull-to-refresh and false for load-more, so
	 * onLoadData can tell which gesture asked for data.
	 */
	protected boolean isRefresh = false;
	protected View headerDivdier;

	public XListView getListView() {
		return listView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		EventStatistics.onResume(this);
		MANService manService = MANServiceProvider.getService();
		manService.getMANPageHitHelper().pageAppear(this);

		MainApplication.getInstance().getStatis()
				.onPageStart(this, "PageStart"); // 统计页面
		MainApplication.getInstance().getStatis().onPageResume(this);
	}

	/**
	 * The three checks are independent rather than else-if, so one call can hit more than one
	 * branch. Both arguments null means no response, shown as a network message. A failed single
	 * result with null data or data "-1" sets the empty-view text and shows the alert, falling
	 * back to "暂无数据" when the message is null. A failed, empty list result only sets the
	 * empty-view text.
	 */
	public void onErrorTips(ResultModel resultModel,
							ResultModelList resultModelList) {
		if (resultModel == null && resultModelList == null) {
			if (alertView != null) {
				alertView.show(R.drawable.ic_req_data_emotion_failure,
						"您的网络不给力");
			} else {
				ToastView.showLong("您的网络不给力");
			}

		}
		if (resultModel != null && !resultModel.isSuccState()
				&& (resultModel.getData() == null || resultModel.getData().equals("-1"))) {
			if (uiNotDataView != null) {
				uiNotDataView
						.setNodataTxt(resultModel.getMessage() == null ? "暂无数据"
								: resultModel.getMessage());
			}
			if (alertView != null) {
				alertView
						.show(R.drawable.ic_req_data_emotion_failure,
								resultModel.getMessage() == null ? "暂无数据"
										: resultModel.getMessage());
			}

		}
		if (resultModelList != null && !resultModelList.isSuccState()
				&& (resultModelList.getData() == null || resultModelList.getData().size() == 0)) {
			if (uiNotDataView != null) {
				uiNotDataView
						.setNodataTxt(resultModelList.getMessage() == null ? "暂无数据"
								: resultModelList.getMessage());
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		EventStatistics.onPause(this);
		MANService manService = MANServiceProvider.getService();
		manService.getMANPageHitHelper().pageDisAppear(this);
		MainApplication.getInstance().getStatis().onPagePause(this);
		MainApplication.getInstance().getStatis()
				.onPageEnd(this, "PageEnd"); // //这里为pageName
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		pageGestureEvent = new PageGestureEvent(this);
		// For example, a subclass named OrderActivity logs under "OrderActivity".
		TAG = getClass().getSimpleName();
	}

	/**
	 * Does the same landscape-to-portrait reset as onKeyDown, but first tells any registered video
	 * operation that back was pressed.
	 */
	protected void videoPlayBack() {
		if (videoOpeate != null) {
			videoOpeate.keyBack(true);
		}
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public void setKeyBack(IVideoOperation operate) {
		videoOpeate = operate;
	}

	@SuppressLint("NewApi")
	public int fullScreen() {
		return 0;
	}

	public void unFullScreen() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			unFullScreen();
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fullScreen();
		}
	}

	/**
	 * Needs onCreate to have created pageGestureEvent. A rightward swipe (isLeft false) finishes
	 * the given activity, and leftward swipes are ignored.
	 */
	public void initGestureEvent(View touchView, final Activity activity) {
		pageGestureEvent.setGestureTouchView(touchView,
				new GestureOrientationListener() {

					@Override
					public void orientation(boolean isLeft) {
						// 如果向右移动，则返回上一个界面
						if (!isLeft) {
							finishactivity(activity);
						}

					}
				});
	}

	/**
	 * In initTitle the left background is always set, so passing 0 clears it, while a right id of
	 * 0 leaves the right button's background unchanged.
	 */
	public void showLeftButton(String title, int leftResId) {
		initTitle(title, leftResId, 0, SHOW_LEFT);
	}

	public void showRightButton(String title, int rightResId) {
		initTitle(title, 0, rightResId, SHOW_RIGHT);
	}

	public void hidenAllButton(String title) {
		initTitle(title, 0, 0, SHOW_NULL);
	}

	public void showAllButton(String title, int leftResId, int rightResId) {
		initTitle(title, leftResId, rightResId, SHOW_ALL);
	}

	/**
	 * Needs rlTitleLayout, which only initTitle assigns.
	 */
	public void setTitleBackgroundColor(int color) {
		rlTitleLayout.setBackgroundColor(color);
	}

	public void setTitleBackgroundRes(int resId) {
		rlTitleLayout.setBackgroundResource(resId);
	}

	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	/**
	 * Unlike initTitle, it tolerates missing views and changes no visibility. It also leaves
	 * rlTitleLayout, llRight and headerDivdier unassigned.
	 */
	public void setTitle(String title) {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		if (tvTitle != null && title != null)
			tvTitle.setText(title);
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnRight = (FontButton) findViewById(R.id.btnRight2);
		if (btnLeft != null)
			btnLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// onClickLeft returning true means the subclass handled the tap; otherwise the
					// screen closes with the slide-out animation.
					boolean back = onClickLeft();
					if (!back) {
						finishactivity(BaseActivity.this);
					}
				}
			});
		if (btnRight != null)
			btnRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickRight();
                }
            });
	}

	/**
	 * Assumes the layout contains every title view it looks up, since nothing is null-checked.
	 * Visibility is toggled on the llRight container rather than on btnRight itself. A showState
	 * outside the four constants leaves both visibilities unchanged.
	 */
	private void initTitle(String title, int leftResId, int rightResId,
			int showState) {

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);

		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnLeft.setBackgroundResource(leftResId);

		llRight = (LinearLayout) findViewById(R.id.llRight);

		btnRight = (FontButton) findViewById(R.id.btnRight2);
		if (rightResId != 0) {
			btnRight.setBackgroundResource(rightResId);
		}

		headerDivdier = (View) findViewById(R.id.headerDivdier);
		switch (showState) {
		case SHOW_LEFT:
			btnLeft.setVisibility(View.VISIBLE);
			llRight.setVisibility(View.GONE);
			break;
		case SHOW_RIGHT:
			llRight.setVisibility(View.VISIBLE);
			btnLeft.setVisibility(View.GONE);
			break;
		case SHOW_ALL:
			llRight.setVisibility(View.VISIBLE);
			btnLeft.setVisibility(View.VISIBLE);
			break;
		case SHOW_NULL:
			llRight.setVisibility(View.GONE);
			btnLeft.setVisibility(View.GONE);
			break;
		}
		btnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean back = onClickLeft();
				if (!back) {
					finishactivity(BaseActivity.this);
				}
			}
		});

		btnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
	}

	/**
	 * Does nothing until setTitle or initTitle has assigned btnRight. A zero resource keeps the
	 * current background, and empty or null text keeps the current label.
	 */
	public void setRightBtn(int rightResId, String txt) {
		if (btnRight != null) {
			if (rightResId != 0) {
				btnRight.setBackgroundResource(rightResId);
			}
			if (!TextUtils.isEmpty(txt))
				btnRight.setText(txt);

			btnRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickRight();
                }
            });
		}
	}

	/**
	 * Requires a view with id listView in the layout. isRefresh is set before onLoadData runs so
	 * the hook sees the right gesture.
	 */
	public void initXListView() {
		listView = (XListView) findViewById(R.id.listView);
		listView.setDivider(null);
		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				isRefresh = true;
				onLoadData();
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				onLoadData();
			}
		});
	}

	protected void onLoadData() {

	}

	/**
	 * Tapping the empty view first offers the tap to clickLoadData. If that returns false and the
	 * network is up, the empty view hides and a pull refresh starts, which needs initXListView to
	 * have run. If the network is down, the error is shown and the empty view stays visible.
	 */
	public void initNotDataView() {
		uiNotDataView = (UINotDataView) findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) findViewById(R.id.alertView);

		if (uiNotDataView != null) {
			uiNotDataView.setClickLoadListener(new IClickLoadListener() {

				@Override
				public void load() {
					if (!clickLoadData()) {
						if (NetWork.getNetworkStatus()) {
							uiNotDataView.gone();
							startRefresh();
						} else {
							if (alertView != null) {
								alertView.show(
										R.drawable.ic_req_data_emotion_failure,
										R.string.network_error);
							} else {
								ToastView.showLong(R.string.network_error);
							}
							uiNotDataView.show();
						}
					}
				}

			});

		}
	}

	public void loadData(BaseAdapter adapter) {
		// Refreshes only for an empty adapter: a count of 0 starts a refresh, a count of 3 does
		// not, and a null adapter does nothing.
		if (adapter != null && adapter.getCount() == 0) {
			startRefresh();
		}

	}

	public boolean clickLoadData() {

		return false;
	}

	public void startRefresh() {
		listView.startPullRefresh();
	}

	/**
	 * Ends both the header and footer loading states, so it can be called after either kind of
	 * load finishes.
	 */
	public void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void showLoadMore(boolean hasLoadMore) {
		if (hasLoadMore) {
			listView.showLoadMore();
		} else if (!hasLoadMore) {
			listView.hideLoadMore();
		}
	}

	public void setAdater(BaseAdapter baseAdapter) {
		listView.setAdapter(baseAdapter);
	}

	/**
	 * 判断适配器是否为空
	 * 
	 * @param baseAdapter
	 * @return true表示空数据,false表示有数据
	 */
	public boolean hasData(BaseAdapter baseAdapter) {
		// A null adapter counts as having data here, so this returns false for it.
		if (baseAdapter != null && baseAdapter.getCount() < 1) {
			return true;
		} else
			return false;
	}

	/**
	 * 返回true代表 拦截了返回事件false没拦截事件
	 * */
	public boolean onClickLeft() {

		return false;
	}

	public void onClickRight() {

	}

	/**
	 * launcherActivity must really be an Activity because of the cast used for the slide-in
	 * transition.
	 */
	public static void launcher(Context launcherActivity,
			Class<?> targetActivity, Bundle extras) {
		Intent intent = new Intent(launcherActivity, targetActivity);
		if (extras != null) {
			intent.putExtras(extras);
		}
		launcherActivity.startActivity(intent);
		((Activity) launcherActivity).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);

	}

	public static void launcherForResult(Context launcherActivity,
			Class<?> targetActivity, Bundle extras) {
		Intent intent = new Intent(launcherActivity, targetActivity);
		// The request code comes from the "requestCode" extra. It stays 0 when extras are null,
		// and Bundle.getInt also gives 0 when the key is absent.
		int reqesutCode = 0;
		if (extras != null) {
			intent.putExtras(extras);
			reqesutCode = extras.getInt("requestCode");
		}

		((Activity) launcherActivity).startActivityForResult(intent,
				reqesutCode);
		((Activity) launcherActivity).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * Finishing first and then overriding the transition gives no enter animation and a
	 * slide-right exit.
	 */
	public void finishactivity(Context context) {
		((Activity) context).finish();
		((Activity) context).overridePendingTransition(0,
				R.anim.push_right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * For back and home, a landscape screen only returns to portrait and leaves fullscreen.
	 * Otherwise onKeyBack may claim the key, and the activity finishes if it does not. These keys
	 * always return true, so the default back handling does not also run. Other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogXhs.printLog("keyCode" + keyCode);
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				boolean back = onKeyBack(keyCode, event);
				if (!back) {
					finishactivity(BaseActivity.this);
				}

			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

	/**
	 * 拦截返回键事件
	 * */
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		return false;
	}
	

	/**
	 * Can only hide the divider; passing true does not show it again. It also does nothing until
	 * initTitle has assigned headerDivdier.
	 */
	public void setHeaderDivdierVisiable(boolean show) {
		if (!show) {
			if (headerDivdier != null)
				headerDivdier.setVisibility(View.GONE);
		}
	}
}
