/*
 * Shows a news detail page in a BaseLocalWebView, with a loading and retry overlay placed above
 * it. initWidget sets up the WebView settings and a WebViewClient that filters links. It also adds
 * a chrome client that injects HostJsScope under the name "HostApp", then reads the title and url
 * extras and calls loadUrl. loadUrl either shows the loading state and posts the load, or, with no
 * network, shows an alert and the retry state. The overlay is hidden once progress passes 99, and
 * Back walks WebView history before falling to the default handling.
 */
package net.dravator.mainclient.activity.news;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.user.UserCenterActivity;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.jsinterface.HostJsScope;
import net.dravator.mainclient.util.jsinterface.InjectedChromeClient;
import net.dravator.mainclient.widget.BaseLocalWebView;

/**
 * wap新闻详情 展示/包裹类型
 */
public class WapDetailActivity extends BaseActivity
{

	private BaseLocalWebView localWebView;
	private Button btnRight;
	private LinearLayout llLoadingLayout;
	private TextView tvClickLoad;
	private FrameLayout frameLoadLayout;
	private UIAlertView uiAlertView;

	private String title = "";
	private String link = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_detail_activity);
		initWidget();
		initGestureEvent(localWebView, this);
	}

	public static void wapLauncher(Context context, String title, String url) {
		Bundle extras = new Bundle();
		extras.putString("title", title);
		extras.putString("url", url);
		launcher(context, WapDetailActivity.class, extras);
	}

	public void initWidget() {
		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		// The WebView stays hidden until CustomChromeClient sees progress above 99; after that,
		// loadingWeb and webViewLoadError switch its visibility.
		localWebView.setVisibility(View.GONE);
		uiAlertView = (UIAlertView) findViewById(R.id.alertView);
		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);

		initHtml5LocalCache();

		localWebView
				.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

					@Override
					public void cancelProgress() {

					}

					@Override
					public void loadError() {
						webViewLoadError();
					}
				});

		localWebView.setWebViewClient(new WebViewClient() {

			// apk downloads and "set" links are swallowed, login links open the login flow
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every branch returns true, so the WebView never follows a link on its own.
				// Ordinary links load only through the explicit view.loadUrl below, and a null or
				// empty url is dropped.
				if (!TextUtils.isEmpty(url)) {
					if (url.endsWith("apk")) {
						return true;

					}
					if (Uri.parse(url).getPathSegments().contains("set")) {
						return true;
					}
					if (url.contains("user/login")) {
						// For login links the page is not navigated; the user centre opens only
						// when LoginHelper.login returns true.
						if (LoginHelper.login(WapDetailActivity.this, true)) {
							UserCenterActivity.launcher(WapDetailActivity.this);
						}
					} else {
						view.loadUrl(url);
					}
				}
				return true;

			}
		});
		localWebView.setWebChromeClient(new CustomChromeClient("HostApp",
				HostJsScope.class));

		// These are the keys wapLauncher writes. The first load starts only after both clients are
		// installed, so link filtering and progress handling apply to it.
		Bundle extras = getIntent().getExtras();
		title = extras.getString("title");
		link = extras.getString("url");
		showLeftButton(title, R.drawable.white_back_click);
		loadUrl();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The script pauses the first video and the first audio element, then fires a tap on the
		// page's .u-audio .btn_audio through $. The try/catch stops pages without those elements,
		// or without $, from raising a script error.
		localWebView
				.loadUrl("javascript:try{ if(document.getElementsByTagName('video').length > 0) document.getElementsByTagName('video')[0].pause(); if(document.getElementsByTagName('audio').length > 0) document.getElementsByTagName('audio')[0].pause(); $('.u-audio').find('.btn_audio').trigger('tap');}catch(err){}");
	}

	class CustomChromeClient extends InjectedChromeClient {

		public CustomChromeClient(String injectedName, Class injectedCls) {
			super(injectedName, injectedCls);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100, so this fires only at 100: the overlay is removed and
			// the WebView shown. The super call still runs for InjectedChromeClient's own
			// handling.
			if (newProgress > 99) {
				frameLoadLayout.setVisibility(View.GONE);
				localWebView.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	private void initHtml5LocalCache() {
		WebSettings webSettings = localWebView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setDatabaseEnabled(true);
		// One private app directory named "database" holds both the WebView database and the
		// geolocation database.
		String dir = getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dir);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);

		// 排版适应屏幕,很多网站的HTML都会适应手机屏幕做处理，对于没处理好的界面滚动支持
		webSettings.setUseWideViewPort(true);

		WebChromeClient wcc = new WebChromeClient() {

			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long currentQuota,
					long estimatedSize, long totalUsedQuota,
					WebStorage.QuotaUpdater quotaUpdater) {
				quotaUpdater.updateQuota(estimatedSize * 2);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		};
	}

	// 加载页面
	public void loadUrl() {
		// When offline the page is never requested; the alert and the tap-to-retry overlay appear
		// instead.
		if (NetWork.getNetworkStatus()) {
			loadingWeb();
			// The load is posted, so it runs on a later pass of the UI thread's queue, after the
			// visibility changes made by loadingWeb.
			localWebView.post(new Runnable() {
				public void run() {
					localWebView.loadUrl(link);

				}
			});
		} else {
			uiAlertView.show(R.drawable.ic_req_data_emotion_failure,
					R.string.network_error);
			webViewLoadError();
		}
	}

	// 加载失败,点击重新加载数据
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		// A tap anywhere on the overlay calls loadUrl again, which checks the network once more.
		// setOnClickListener replaces the earlier listener, so repeated failures do not stack
		// retries.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				loadUrl();
			}
		});
	}

	// 加载中
	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		// Unlike the error state, loading leaves the WebView visible under the overlay, with the
		// spinner layout shown and the retry text hidden.
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// canGoBack decides whether Back steps through page history or falls through to
		// BaseActivity's onKeyBack.
		boolean toast = localWebView.canGoBack();
		boolean super_Handled;
		if (toast) {
			localWebView.goBack();
			super_Handled = true;
		} else
			super_Handled = super.onKeyBack(keyCode, event);
		return super_Handled;
	}

	public void disableView() {
		btnRight.setClickable(false);
	}

	public void enableView() {
		btnRight.setClickable(true);
	}

}
