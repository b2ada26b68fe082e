/*
 * Hosts a pull-to-refresh WebView that loads an address made by passing the constructor URL
 * through RequestAction.requestUrl, and decides what happens when a link in the page is clicked.
 * Links that carry a showType parameter open native screens, links ending in ".apk" are
 * downloaded, and any other link loads in the same WebView. A loading overlay hides the page until
 * progress reaches 90, and a load error or missing network turns the overlay into a tap-to-retry
 * view. The lifecycle order matters: onCreateView sets up the widgets, onActivityCreated creates
 * the RequestAction, builds link and makes the first load, and onResume reloads when the login
 * state has changed since the last check.
 */
package net.dravator.mainclient.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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
import net.dravator.mainclient.action.RequestAction;
import net.dravator.mainclient.activity.NewsDetailActivity;
import net.dravator.mainclient.activity.SearchActivity;
import net.dravator.mainclient.activity.WapActivity;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.help.LoginHelper;

@SuppressLint("SetJavaScriptEnabled")
public class WapFragment extends Fragment implements View.OnClickListener{

	private TextView tvClickLoad ;
	private LinearLayout llLoadingLayout;
	private FrameLayout frameLoadLayout;
	private RequestAction requestAction;
	private WebView webView;
	private PullToRefreshWebView mPullToRefreshWebView ;
	/**
	 * Login state seen at the last check, compared in onResume to detect a login or logout made
	 * elsewhere.
	 */
	private boolean loginStatus = false;
	/**
	 * Raw URL from the constructor; link is always rebuilt from it rather than reused.
	 */
	private String tempUrl = "";
	private boolean hasNet = false ;
	private String link ;
	boolean ishasOk = false ;
	
	
	public WapFragment() {
	}
	
	/**
	 * Only this constructor supplies an address; link is overwritten in onActivityCreated once a
	 * RequestAction exists.
	 */
	public WapFragment(String url) {
		link = url ;
		tempUrl = url;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wap_detail_fragment, null);
		initWidget(view);
		return view ;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		// When the login result now differs from the stored one, setRefreshing starts the
		// pull-to-refresh, whose listener rebuilds link and reloads, and the new state is stored
		// so the next resume does not reload again.
		if (loginStatus != LoginHelper.login(getActivity(), false)) {
			mPullToRefreshWebView.setRefreshing();//刷新
			loginStatus = LoginHelper.login(getActivity(), false);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestAction = new RequestAction();
		// link is built here and not in the constructor because requestAction only exists from
		// this point on.
		link = requestAction.requestUrl(tempUrl);
		loginStatus = LoginHelper.login(getActivity(), false);
		loadUrl();
	}

	
	public void initWidget(View view) {
		mPullToRefreshWebView = (PullToRefreshWebView)view.findViewById(R.id.localWebView);
		webView = mPullToRefreshWebView.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
	    // 设置可以支持缩放
		webView.getSettings().setSupportZoom(true);
		// 设置出现缩放工具
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// Stays hidden until onProgressChanged reports at least 90, so a half-drawn page is never
		// shown.
		webView.setVisibility(View.GONE);
		mPullToRefreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				// Every pull rebuilds the address from tempUrl through requestUrl instead of
				// reusing the result from the first load.
				link = "";
				link = requestAction.requestUrl(tempUrl);
				loadUrl();
			}
		});
		frameLoadLayout = (FrameLayout) view.findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout)view.findViewById(R.id.llLoadingLayout);
		  // Uses getActivity(), so it has to run while the fragment is attached, which holds
		  // during onCreateView.
		  initHtml5LocalCache();
		webView.setWebChromeClient(new WebChromeClient() { 
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 90 the overlay is removed and the pull spinner stopped, before the page has
				// fully finished loading.
				if (newProgress >= 90) {
					frameLoadLayout.setVisibility(View.GONE);
					mPullToRefreshWebView.onRefreshComplete();
					webView.setVisibility(View.VISIBLE);
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  

				// The test looks at the whole URL string, so "showType" anywhere in it enters this
				// branch; if the parameter turns out missing or empty, nothing is opened and the
				// page stays where it was.
				if (url.contains("showType")) {
					Uri uri = Uri.parse(url);
					String showType = uri.getQueryParameter("showType");
					String title = uri.getQueryParameter("sTitle");
					String commentStatus = uri.getQueryParameter("commentStatus");
					String id = uri.getQueryParameter("id");
					// A showType value matched by none of the branches below is ignored, and the
					// click is still consumed by the return at the end.
					if (!TextUtils.isEmpty(showType)) {
						if (showType.equals("600015")) {//网页 600015
							WapActivity.wapLauncher(getActivity(), title, url);
						} else if (showType.equals("600013")) {//搜索 600013
							SearchActivity.launcher(getActivity());
						} else if (showType.equals("600001")) {//新闻 600001
							Bundle data = new Bundle();
							data.putString("newsType", showType);
							data.putString("id", id);
							data.putString("title", title);
							data.putString("url", url);
							data.putString("commentStatus", commentStatus);
							// News and video links (600008 below) build the same bundle and open
							// the same detail screen; only the newsType value differs.
							NewsDetailActivity.launcher(getActivity(), NewsDetailActivity.class, data);
						} else if (showType.equals("600016")) {//登录 600016
							LoginHelper.login(getActivity(), true);
						} else if (showType.equals("600003")) {//频道列表 600003
							XwxcOrZgwsActivity.launcher(getActivity(), "0");
						}else if (showType.equals("600017")) {//直播 600017
							XianChangDetailActivity.xcDetailLauncher(getActivity(), id, "");
						}else if (showType.equals("600008")) {//视频 600008
							Bundle data = new Bundle();
							data.putString("newsType", showType);
							data.putString("id", id);
							data.putString("title", title);
							data.putString("url", url);
							data.putString("commentStatus", commentStatus);
							NewsDetailActivity.launcher(getActivity(), NewsDetailActivity.class, data);
						}else if (showType.equals("600009")) {//视频链接 600009
							// Hands the whole URL to any installed app that handles ACTION_VIEW,
							// outside this WebView.
							Intent intent= new Intent(); 
							intent.setAction("android.intent.action.VIEW"); 
							Uri content_url = Uri.parse(url); 
							intent.setData(content_url); 
							startActivity(intent);
						}
					}
				}else{
					// endsWith checks the whole URL, so an address like "x.apk?v=1" is not
					// downloaded and loads in the WebView instead.
					if (url.endsWith(".apk")) {
						DownLoadApk.downloadApk(url, getActivity());//下载
					}else{
						view.loadUrl(url);// 使用当前webview处理跳转  
					}
				}
				// Returning true tells the WebView the app has dealt with the URL, so it never
				// loads links on its own; the else branch above loads them explicitly.
				return true;
			}
			@Override
			 public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling stops the page on any certificate error, and the error is only
				// written to the log.
				handler.cancel();
				Log.v("DEG", error.toString());
			} 
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Swaps the page for the tap-to-retry view on any load error the WebView reports.
				webViewLoadError();
			}
		});
	}
	
	 private void initHtml5LocalCache() {
		     // Sets up web storage: HTML5 database and the geolocation database share one
		     // app-private "database" directory, and DOM storage and geolocation are switched on.
		     webView.getSettings().setJavaScriptEnabled(true);
		     //启用数据库
		     webView.getSettings().setDatabaseEnabled(true);
		     String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		     webView.getSettings().setDatabasePath(dir);
		     //开启DOM storage API功能
		     webView.getSettings().setDomStorageEnabled(true);
		     //开启定位功能
		     webView.getSettings().setGeolocationEnabled(true);
		     //设置定位的数据库路径
		     webView.getSettings().setGeolocationDatabasePath(dir);
	
		     new WebChromeClient(){     
		    	 
			            @Override
			            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,long estimatedSize, long totalUsedQuota,WebStorage.QuotaUpdater quotaUpdater) {
			                quotaUpdater.updateQuota(estimatedSize*2);
			            }
			            
			            @Override
			            public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback) {
			                callback.invoke(origin, true, false);
			                super.onGeolocationPermissionsShowPrompt(origin, callback);
			            }
		    };
		 
		 }
	 
	/**
	 * Uses link as it stands; with no network it goes straight to the error view without trying to
	 * load.
	 */
	public void loadUrl(){
		//判断网络状态操作
		 if(MainApplication.application.isHasNetWork()){//有网
				webView.loadUrl(link);
		 }else{//没网
			 webViewLoadError();
		 }
	}
	
	//加载失败
	public void webViewLoadError(){
		// Error state: overlay and retry label shown, spinner and page hidden.
		frameLoadLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);

		// Tapping retries with the current link; unlike a pull, it does not rebuild the address
		// through requestUrl.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loadingWeb();
				loadUrl();
			}
		});
	}
	//加载中
	public void loadingWeb(){
		// Loading state shows the page behind the overlay and swaps the retry label for the
		// spinner.
		frameLoadLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}
	public void nextPage() {
		// Does nothing when there is no forward history.
		if (webView.canGoForward()) {
			webView.goForward();
		}
	}

	/**
	 * Returns false when there is no back history, so the caller knows nothing was done and can
	 * handle the back action itself.
	 */
	public boolean beforePage() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
	public void refresh() {
		// Reloads the page now shown, which may be a followed link, not the address built from
		// tempUrl.
		webView.reload();
	}

	@Override
	public void onClick(View v) {
		
	}
	
	
}
