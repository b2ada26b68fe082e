/*
 * Loads a url into a BaseLocalWebView with HTML5 storage, geolocation and JavaScript turned on,
 * and covers it with a loading or retry overlay until the view reports that progress is done. The
 * title and url come from extras set by wapLauncher, and the url is passed through
 * RequestAction.requestUrl before it loads. loadUrl checks the network first: with a connection it
 * shows the spinner and posts the load, and without one it shows an alert and the retry overlay,
 * whose click calls loadUrl again. shouldOverrideUrlLoading routes link clicks, and the back key
 * steps through the web history before leaving.
 */
package net.dravator.mainclient.activity;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.RequestAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.widget.BaseLocalWebView;
import net.dravator.mainclient.widget.UIAlertView;

public class WapDetailActivity extends BaseActivity {
	private String title = "", link = "";

	private Button btnRight;
	private BaseLocalWebView localWebView;
	private UIAlertView uiAlertView;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private LinearLayout llLoadingLayout;

	private RequestAction requestAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_detail_activity);
		initWidget();
		initGestureEvent(localWebView, this);

	}

	public static void wapLauncher(Context context, String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		launcher(context, WapDetailActivity.class, bundle);
	}

	public void initWidget() {
		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		// Stays hidden until loadingWeb or cancelProgress shows it, so a failed load leaves only
		// the retry overlay visible.
		localWebView.setVisibility(View.GONE);
		uiAlertView = (UIAlertView) findViewById(R.id.alertView);
		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);

		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);

		// 初始化HTML5
		initHtml5LocalCache();

		localWebView
				.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

					@Override
					public void loadError() {
						// The view reports a failed load here, and the page is swapped for the
						// tap-to-retry overlay.
						webViewLoadError();
					}

					@Override
					public void cancelProgress() {

						// Called when the view finishes its progress; it removes the overlay and
						// reveals the page.
						frameLoadLayout.setVisibility(View.GONE);
						localWebView.setVisibility(View.VISIBLE);
					}
				});

		localWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (!TextUtils.isEmpty(url)) {

					// Returning true for every url means this method handles all navigation. apk
					// links and empty urls load nothing. Urls with a "set" path segment are
					// ignored, and that check comes before "user/login", so a login url that
					// also has a "set" path segment is ignored too. Any other url loads in this
					// same view.
					if (url.endsWith("apk")) {

					} else if (Uri.parse(url).getPathSegments().contains("set")) {
						return true;
					} else if (url.contains("user/login")) {
						if (MainApplication.application.getUserModel() == null) {
							LoginActivity.launcher(WapDetailActivity.this);
						} else {
							UserCenterActivity
									.launcher(WapDetailActivity.this);
						}
					} else {

						view.loadUrl(url);

					}
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL error aborts that load instead of going on, and the error is only
				// logged.
				handler.cancel();
				Log.v("DEG", error.toString());
			}

		});

		// getExtras returns null when no extras were supplied, so this screen must be started
		// through wapLauncher, which always adds title and url.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		link = bundle.getString("url");

		showLeftButton(title, R.drawable.white_back_click);

		requestAction = new RequestAction();

		link = requestAction.requestUrl(link);

		loadUrl();

	}

	/**
	 * 初始化HTML5本地缓存及定位设置
	 */
	private void initHtml5LocalCache() {
		WebSettings webSettings = localWebView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		// Enable Database
		webSettings.setDatabaseEnabled(true);
		// One private app directory holds both the web database and the geolocation database.
		String dir = this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		// Enable DomStorage
		webSettings.setDomStorageEnabled(true);
		// Enable GeoLocation
		webSettings.setGeolocationEnabled(true);
		// Set Geolocation db path
		webSettings.setGeolocationDatabasePath(dir);

		webSettings.setJavaScriptEnabled(true);
		// 关闭缩放
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);

		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onExceededDatabaseQuota(String url,
					String databaseIdentifier, long quota,
					long estimatedDatabaseSize, long totalQuota,
					WebStorage.QuotaUpdater quotaUpdater) {

				// Each quota request is granted twice the estimated size, so an estimate of 5 MB
				// raises the quota to 10 MB.
				quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Grants location access to every origin that asks without remembering the choice,
				// so each new prompt is granted again the same way.
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		};
		localWebView.setWebChromeClient(wvcc);
	}

	public void loadUrl() {
		if (MainApplication.getInstance_2().isHasNetWork()) {

			// show progressBar
			loadingWeb();

			// The load is queued on the view's message queue instead of running inline, after
			// loadingWeb has switched the views.
			localWebView.post(new Runnable() {
				@Override
				public void run() {
					localWebView.loadUrl(link);

				}
			});

		} else {

			uiAlertView.show(R.drawable.network_error, R.string.network_error);
			webViewLoadError();
		}

	}

	public void webViewLoadError() {

		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);

		// Each error sets a new listener, so a tap retries through loadUrl, which checks the
		// network again.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadUrl();
			}
		});
	}

	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {

		// When the web view has history, back goes to the previous page and the key is consumed;
		// otherwise BaseActivity decides.
		boolean flaf = localWebView.canGoBack();

		if (flaf) {
			localWebView.goBack();
			return true;
		} else {
			return super.onKeyBack(keyCode, event);
		}
	}

	public void disableView() {
		btnRight.setClickable(false);
	}

	public void enableView() {
		btnRight.setClickable(true);
	}

}
