package net.dravator.mainclient.v4video.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyraren.utils.SysMediaPlayer;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.sysconfig.PdfReadActivity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.entity.video.VideoDetailBean;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.ProtectedUtils;
import net.dravator.mainclient.widget.BaseLocalWebView;
import net.dravator.mainclient.widget.ToastView;

public class VideoMoreActivity extends BaseActivity {
	/**
	 * Marker line in the template. It matches only when the whole trimmed line equals it.
	 */
	private static final String LOCAL_TEMP_REPLCAE_KEY = "@content";

	private StringBuilder videoDetailBody = new StringBuilder();

	private String contentUrl = null;
	private VideoDetailBean videoDetail;

	BaseLocalWebView localWebView = null;
	private View btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_more);

		btnBack = findViewById(R.id.btnBack);
		// Walks back through the WebView history first and closes the activity only when none is
		// left.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (canGoBack()) {
					goBack();
				} else {
					finish();
				}
			}
		});

		contentUrl = getIntent().getStringExtra("contentUrl");
		videoDetail = (VideoDetailBean) getIntent().getSerializableExtra("detailEntity");
		localWebView = (BaseLocalWebView) this.findViewById(R.id.localWebView);
		// The page is filled in later, in onPageFinished, from videoDetail.
		localWebView.loadUrl("file:///android_asset/detail/detail/index.html");

		WebSettings ws = localWebView.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		// The same app-private "database" directory serves both web storage and geolocation data.
		String dir = this.getApplicationContext().getDir("database", this.MODE_PRIVATE).getPath();
		ws.setDatabasePath(dir);
		ws.setDomStorageEnabled(true);
		ws.setGeolocationEnabled(true);
		ws.setGeolocationDatabasePath(dir);
		WebSettings webSettings = localWebView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setAllowFileAccess(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		localWebView.setInitialScale(100);

		// Only picks which toast to show; nothing is loaded here.
		if (!TextUtils.isEmpty(contentUrl)) {
			ToastView.showLong("视频介绍加载中...");
		} else {
			ToastView.showShort("介绍内容为空");
		}
		localWebView.setWebViewClient(new WebViewClient() {

			// Runs after every page load, including links later loaded in place, so the JSON is
			// injected each time.
			@Override
			public void onPageFinished(WebView view, String url) {
				if (videoDetail != null) {
					view.loadUrl("javascript:createVideoDetail(" + new Gson().toJson(videoDetail)
							+ ");");
				}
				super.onPageFinished(view, url);
			}

			@Override
			@SuppressLint("NewApi")
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("detail", url);
				if (!TextUtils.isEmpty(url)) {
					try {

						// Checked first and by substring, so a URL containing "large" anywhere
						// takes this branch even if it ends in ".pdf".
						if (url.contains(".png") || url.contains(".jpg") || url.contains(".gif")
								|| url.contains("large")) {
							// The result is ignored; the URL is consumed either way.
							if (ProtectedUtils.getInstance().skip(url, VideoMoreActivity.this)) {
							}
							return true;
						}

						else if (url.endsWith(".pdf") || url.endsWith(".docx") || url.endsWith(".doc")
								|| url.endsWith(".xlsx") || url.endsWith(".xls")
								|| url.endsWith(".ppt") || url.endsWith(".pptx")) {
							Bundle localBundle = new Bundle();
							localBundle.putString("url", url);
							PdfReadActivity.launcher(VideoMoreActivity.this, PdfReadActivity.class,
									localBundle);
						} else {
							if (url.endsWith(".mp4")) {
								SysMediaPlayer.player(url, VideoMoreActivity.this);
							} else {
								// A true result means the URL was handled; only a false one
								// continues to the later checks.
								if (ProtectedUtils.getInstance().skip(url, VideoMoreActivity.this)) {}
								else {
									if (url.contains("showType")) {

										Uri associateUri = Uri.parse(url);
										String showType = associateUri.getQueryParameter("showType");
										// One showType value asks for login and another hands the
										// URL to an external ACTION_VIEW handler. Any other value
										// is consumed with no action.
										if (showType.equals("600016")) {
											if(LoginHelper.login(VideoMoreActivity.this, true)){
	
											}
										}
										else if (showType.equals("600009")) {
											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_VIEW);
											Uri content_url = Uri.parse(url);
											intent.setData(content_url);
											startActivity(intent);
										}
										return true;
									} else if (url.startsWith("xhpfm://newslist")) {

										String cid = url.substring(url.indexOf("cid=") + 4, url.indexOf("&ctype"));
										String ctype = url.substring(url.indexOf("ctype=") + 6, url.indexOf("&cname"));
										String cname = URLDecoder.decode(url.substring(url.indexOf("cname=") + 6, url.length()), "UTF-8");
										Bundle bundle = new Bundle();
										bundle.putString(
												"title",
												cname);
										FragmentParamEntity value = new FragmentParamEntity();
										value.setType(12);

										NavChildEntity navChildEntity = new NavChildEntity();
										navChildEntity.setColumntype(ctype);
										navChildEntity.setId(cid);
										value.setEntity(navChildEntity);
										bundle.putSerializable("entity",
												value);
										FrameActivity.launcher(VideoMoreActivity.this, bundle);
									} else {
										localWebView.loadUrl(url);
									}
								}
							}
						}
					} catch (Exception e) {
						// Any failure while routing is logged, and the URL is still reported as
						// handled.
						Log.e("detail", "Failed to handle url: " + url, e);
					}
				}
				return true;
			}
		});

	}

	/**
	 * For message 1000, loads msg.obj as HTML from the asset video folder, or a fallback text when
	 * obj is null, then refreshes the view.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1000) {
				localWebView.loadDataWithBaseURL("file://android_asset/video/", msg.obj == null ? "内容为空哦" : msg.obj.toString(), "text/html", "utf-8", "");
				localWebView.refresh();
			}
		}
	};
	Thread t = new Thread(new Runnable() {

		@Override
		public void run() {
			String detailModel = getFromAssets("video/videointro.html",
					contentUrl, VideoMoreActivity.LOCAL_TEMP_REPLCAE_KEY);
			if (detailModel != null) {
				Message msg = new Message();
				msg.what = 1000;
				msg.obj = detailModel;
				mHandler.sendMessageDelayed(msg, 500);
			}
		}
	});

	private String getFromAssets(String fileName, String showContent,
			String tagString) {
		String result = null;
		StringBuilder sb = new StringBuilder("");
		if (!TextUtils.isEmpty(showContent)) {

			try {
				tagString = tagString == null ? "" : tagString;
				InputStreamReader inputReader = new InputStreamReader(
						getResources().getAssets().open(fileName));
				BufferedReader bufReader = new BufferedReader(inputReader);
				String line = "";
				while ((line = bufReader.readLine()) != null) {
					if (line.trim().equals(tagString)) {
						line = showContent;
					}
					sb.append(line);
				}
				result = sb.toString();

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return result;
	}

	public void goBack() {
		localWebView.goBack();
	}

	public boolean canGoBack() {
		return localWebView.canGoBack();
	}

	/**
	 * Back in landscape returns to portrait and clears the full-screen flag; otherwise back steps
	 * through the WebView history. Either way the key is consumed. Other keys, and back with no
	 * history left, go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsume = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				// 取消全屏方法
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 活动型设置非全屏
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 窗口取消全屏
				return isConsume;
			}
			if (canGoBack()) {
				goBack();
				return isConsume;
			}
		}

		isConsume = super.onKeyDown(keyCode, event);
		return isConsume;
	}
}
