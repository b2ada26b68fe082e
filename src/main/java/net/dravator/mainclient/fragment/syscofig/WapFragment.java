/*
 * Shows a pull-to-refresh WebView for the URL passed in the fragment arguments and sends some
 * in-page links to native screens. onCreateView builds the views and keeps the argument URL in
 * tempUrl. onActivityCreated copies that URL into link, records the login state and loads the
 * page. Every pull-to-refresh or retry tap reloads from tempUrl again. The frameLoadLayout overlay
 * switches between a loading layout and a tap-to-retry text, and the chrome client hides it once
 * progress reaches 90.
 */
package net.dravator.mainclient.fragment.syscofig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.activity.XianChangDetailActivity;
import com.cyraren.activity.XwxcOrZgwsActivity;
import net.dravator.mainclient.update.DownLoadApk;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.umeng.analytics.MobclickAgent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.NewsDetailActivity;
import net.dravator.mainclient.activity.news.SearchActivity;
import net.dravator.mainclient.activity.news.WapActivity;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.jsinterface.HostJsScope;
import net.dravator.mainclient.util.jsinterface.InjectedChromeClient;

@SuppressLint("SetJavaScriptEnabled")
public class WapFragment extends Fragment implements View.OnClickListener
{
	private WebView webView;
	private PullToRefreshWebView mPullToRefreshWebView;
	/**
	 * loadUrl loads this value. Every reload path first copies tempUrl into it, so reloads go back
	 * to the starting page rather than to the page currently shown.
	 */
	private String link;

	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private LinearLayout llLoadingLayout;

	/**
	 * Login state recorded at the last load. onResume compares the current state against it.
	 */
	private boolean loginStatus = false;
	private String tempUrl = "";

	private boolean hasNet = false;
	boolean ishasOk = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wap_detail_fragment, null);
		initWidget(view);
		// 获取外部传递过来的数据
		Bundle extra = getArguments();
		if (extra != null) {
			link = extra.getString("url");
			tempUrl = link;
		}
		
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(getActivity());

		// When the login state differs from the recorded one, a refresh is started and the new
		// state is stored. For example, if the user logged in on another screen, the page
		// refreshes on return.
		if (loginStatus != LoginHelper.login(getActivity(), false)) {
			mPullToRefreshWebView.setRefreshing();
			loginStatus = LoginHelper.login(getActivity(), false);
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so the views and tempUrl are already set when the first
		// load starts.
		link = tempUrl;
		loginStatus = LoginHelper.login(this.getActivity(), false);
		loadUrl();
	}

	public void initWidget(View view) {
		mPullToRefreshWebView = (PullToRefreshWebView)view.findViewById(R.id.localWebView);
		webView = mPullToRefreshWebView.getRefreshableView();
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the object that CustomChromeClient injects under the name
		// HostApp.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		
		
		// The page stays hidden until CustomChromeClient reports at least 90 percent progress.
		webView.setVisibility(View.GONE);

		mPullToRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				// Pull-to-refresh reloads the argument URL, not whatever page the user has
				// navigated to.
				link = tempUrl;
				loadUrl();
			}
		});

		frameLoadLayout = (FrameLayout)view.findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView)view.findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout)view.findViewById(R.id.llLoadingLayout);

		// This calls getActivity, so it needs the fragment to be attached.
		initHtml5LocalCache();
		webView.setWebChromeClient(new CustomChromeClient("HostApp", HostJsScope.class));

		webView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Any URL containing "showType" is handled natively, and its showType query value
				// picks the screen. If the value is empty or unknown, nothing happens and the
				// WebView stays on its current page, because the method returns true.
				if (url.contains("showType"))
				{
					Uri uri = Uri.parse(url);
					String showType = uri.getQueryParameter("showType");
					String title = uri.getQueryParameter("sTitle");
					String commentStatus = uri.getQueryParameter("commentStatus");
					String id = uri.getQueryParameter("id");
					if (!TextUtils.isEmpty(showType))
					{
						if (showType.equals("600015"))
						{
							 // The full URL is passed on, so the new screen loads it with its
							 // query intact.
							 WapActivity.wapLauncher(getActivity(),title,url);
						}
						else if (showType.equals("600013"))
						{
							// 搜捡
							SearchActivity.launcher(getActivity());
						}
						else if (showType.equals("600001"))
						{

							// 新闻
							Bundle extras = new Bundle();
							// The 600001 and 600008 branches build the same extras, with newsType
							// carrying the showType value into NewsDetailActivity.
							extras.putString("newsType", showType);
							extras.putString("id", id);
							extras.putString("title", title);
							extras.putString("url", url);
							extras.putString("commentStatus", commentStatus);
							BaseActivity.launcher(getActivity(), NewsDetailActivity.class, extras);
						}
						else if (showType.equals("600016"))
						{
							if (LoginHelper.login(getActivity(), true)) {}
						}
						else if(showType.equals("600003")){
							XwxcOrZgwsActivity.launcher(getActivity(),"0");
						}
						else if (showType.equals("600017"))
						{
							XianChangDetailActivity.xcDetailLauncher(getActivity(), id, "");
						}
						else if (showType.equals("600008"))
						{
							// 新闻
							Bundle extras = new Bundle();
							extras.putString("newsType", showType);
							extras.putString("id", id);
							extras.putString("title", title);
							extras.putString("url", url);
							extras.putString("commentStatus", commentStatus);
							BaseActivity.launcher(getActivity(), NewsDetailActivity.class, extras);
						}
						else if (showType.equals("600009"))
						{
							// 跳转到浏览器
							Intent intent = new Intent();
							// The URL is handed to another app through a VIEW intent instead of
							// being loaded in this WebView.
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							startActivity(intent);
							
							
							
							
						}
					}
				}else if( url.endsWith(".apk")){
					//下载apk
					DownLoadApk.downloadApk(url, getActivity());
				}
				 else
				{
					// All other URLs load in the same WebView. Returning true means the WebView
					// does not load them by itself, so this call is what keeps in-page navigation
					// working.
					view.loadUrl(url);
				}

				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Every load error switches to the tap-to-retry overlay.
				webViewLoadError();
			}
		});
	}

	/** 初始化加载本地缓存 */
	private void initHtml5LocalCache() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true); // 创建数据库
		// A private app directory serves as the path for both the web database and the geolocation
		// database.
		String dir = getActivity().getApplicationContext().getDir("database", 0).getPath();// 设置数据库缓存路径
		webSettings.setDatabasePath(dir); // 设置webView的Path
		webSettings.setDomStorageEnabled(true);// 设置可使用localStorage
		webSettings.setGeolocationEnabled(true); // 启用地理定位
		webSettings.setGeolocationDatabasePath(dir); // 设置定位的数据库路径

		new WebChromeClient()
		{
			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
			{
				quotaUpdater.updateQuota(estimatedSize * 2);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
			{
				callback.invoke(origin, true, false);// 这里设置为允许定位
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		};

	}

	/** 加载页面 */
	public void loadUrl() {
		// When there is no network, the retry overlay is shown right away without trying to load.
		if (NetWork.getNetworkStatus()) {
			webView.loadUrl(link);
		} else {
			webViewLoadError();
		}
	}

	/** 页面加载出错时设置点击重试状态 */
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		// Each error sets a new listener on the overlay. A tap shows the loading state and then
		// loads link again.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingWeb();
				loadUrl();

			}
		});
	}

	/** 加载页面时设置加载动画 */
	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		// The WebView is made visible under the overlay so the load can proceed while the loading
		// layout covers it.
		webView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	/** 下一页 **/
	public void nextPage() {
		if (webView.canGoForward())
			webView.goForward();
	}

	/** 返回上一页 */
	public boolean beforePage() {
		// Returns true only when a back step was taken, so the caller can tell whether the back
		// press was consumed.
		boolean result = false;
		if (webView.canGoBack()) {
			result = true;
			webView.goBack();
		}
		return result;
	}

	public void refresh() {
		webView.reload();
	}

	@Override
	public void onClick(View view) {

	}

	class CustomChromeClient extends InjectedChromeClient {

		/**
		 * @param injectedName
		 *            JS的对象名
		 * @param injectedCls
		 *            JS的对象类
		 */
		public CustomChromeClient(String injectedName, Class injectedCls) {
			super(injectedName, injectedCls);
		}

		// webview 进度动画
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress of 90 or more counts as loaded: the overlay is hidden, the pull-to-refresh
			// spinner stops and the page is shown. At 85 the overlay stays, and at 90 it clears.
			// Later calls at 95 or 100 repeat this with no further effect.
			if (newProgress >= 90) {
				frameLoadLayout.setVisibility(View.GONE);
				mPullToRefreshWebView.onRefreshComplete();
				webView.setVisibility(View.VISIBLE);
			}
			// Progress is still passed to InjectedChromeClient after the local handling.
			super.onProgressChanged(view, newProgress);
		}

	}

}
