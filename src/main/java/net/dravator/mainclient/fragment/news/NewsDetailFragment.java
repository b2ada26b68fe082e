/*
 * Shows a news article in a JavaScript-enabled WebView and connects the page to native screens.
 * onViewCreated reads the arguments, sets up the WebView and loads the given page. When a page
 * finishes loading and no descriptor exists yet, loadData runs two background requests: first the
 * detail.js descriptor, then the article JSON at the descriptor's URL. The results are pushed into
 * the page through javascript: calls. Link taps from the page go to shouldOverrideUrlLoading,
 * which opens the matching native screen. The host passes in callbacks through setters and reads
 * the comment and scroll counts through getters.
 */
package net.dravator.mainclient.fragment.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyraren.utils.SysMediaPlayer;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.BaseAction.TaskListener;
import net.dravator.mainclient.action.News.ColumnOrderAction;
import net.dravator.mainclient.action.News.DetailRecommendAction;
import net.dravator.mainclient.action.News.NewsDetailAction;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.activity.news.WapInActivity;
import net.dravator.mainclient.activity.sysconfig.PdfReadActivity;
import net.dravator.mainclient.activity.sysconfig.PhotoListActivity;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.entity.news.DetailerModel;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity;
import net.dravator.mainclient.entity.news.NewsDetailEntity_v4;
import net.dravator.mainclient.entity.news.NewsDetailMainEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.ProtectedUtils;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.jsinterface.JavaScriptInterface;
import net.dravator.mainclient.util.txt.TextSizeUnits;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.OkHttpHelper;
import net.dravator.mainclient.widget.BaseLocalWebView;
import net.dravator.mainclient.widget.PageGestureEvent;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.video.IVideoAddCallBack;
import net.dravator.mainclient.widget.video.VideoPlayEntity;

/**
 * Also receives video clicks from the JavaScript bridge and forwards them to the IVideoAddCallBack
 * set by the host.
 */
public class NewsDetailFragment extends Fragment implements JavaScriptInterface.IVideoClickCallBack {

	private static final String TAG = "NewsDetailFragment";
	private BaseLocalWebView localWebView;
	/**
	 * Bridge object exposed to page scripts as "jsInterface"; it is created in initWebView with
	 * the current id.
	 */
	private JavaScriptInterface navigation;
	private WebChromeClient.CustomViewCallback myCallBack = null;
	private NewsEntity newsEntity = null;
	private boolean isPush;
	/**
	 * Article id taken from the entity argument, or "0" when no entity was passed.
	 */
	private String id;
	private NewsDetailAction newsDetailAction = null;
	private NewsDetailMainEntity newsDetailModel = null;

	/**
	 * Number of scroll events whose vertical move was larger than 10 px, counted by the scroll
	 * listener in initWebView.
	 */
	private int slideCount = 0;

	private boolean defualtLoad = false;

	private NewsDetailEntity detailEntity;

	private IAskReplyCallBack iAskCallBack;
	private IVideoAddCallBack iAddCallBack;

	private NavChildEntity navChildEntity;

	private IDetaiLoadCallBack iDetailCallBack;

	private ColumnOrderAction orderAction;

	private String channelId;

	private DetailRecommendAction recommendAction;

	/**
	 * Stays 0 until the detail.js descriptor arrives, then holds its getCvs value.
	 */
	private int commentCount = 0;

	/**
	 * Base URL for detail requests; request paths are appended directly, so the base is expected
	 * to end with a slash.
	 */
	private String detailUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_detail, null);
		// A non-empty "detailurl" preference overrides the built-in fallback base below.
		detailUrl = SharedPreferencesBase.getInstance(getContext()).getStrParams("detailurl", "");
		if (TextUtils.isEmpty(detailUrl)) {
			detailUrl = "https://newsapi.example/";
		}
		return view;
	}

	@Override
	public void onDestroy() {
		// Pairs with the onNewsDetailIn call made in onViewCreated.
		MainApplication.getInstance().getStatis().onNewsDetailOut(getContext(), newsEntity);
		JavaScriptInterface.stopTTs();
		// localWebView is only assigned in initWebView, so it can still be null here.
		if (localWebView != null) {
			localWebView.destroy();
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The current field value, false at first, is the default when the argument is absent.
		isPush = getArguments().getBoolean("isPush", isPush);
		newsEntity = (NewsEntity) getArguments().getSerializable("entity");
		// id must be set before initWebView, because the bridge copies it there.
		if (newsEntity == null) {
			id = "0";
		} else {
			id = newsEntity.getId();
		}
		defualtLoad = getArguments().getBoolean("defaultLoad");
		String url = getArguments().getString("url");
		// The WebView is set up first because loadUrl does nothing while localWebView is null.
		initWebView(view);
		loadUrl(url);
		if (defualtLoad) {
			// requestNews only stores the id and push flag; it starts no request.
			requestNews(id, isPush);
		}
		orderAction = new ColumnOrderAction(getActivity(), 0);
		orderAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
				Log.e("detail", "orderSTart");
			}

			@Override
			public void onPostExecute() {

				Object object = orderAction.getData();
				Log.e("detail", "oneResult");
				if (object != null) {
					ResultModel<NavChildEntity> bee = (ResultModel<NavChildEntity>) object;
					// On success the subscription result is stored in the fragment and globally,
					// then handed as JSON to the page's orderChannel function; otherwise the
					// server message or a fixed text is shown as a toast.
					if (bee != null && bee.isSuccState()) {
						navChildEntity = bee.getData();
						MainApplication.columnEntity = navChildEntity;
						Gson gson = new Gson();
						String json = gson.toJson(navChildEntity);
						localWebView.loadUrl("javascript:orderChannel(" + json + ")");
					} else {
						ToastView.showLong(bee == null ? "网络不给力" : bee.getMessage());
					}
				} else {
					ToastView.showLong("网络不给力");
				}
			}
		});

		MainApplication.getInstance().getStatis().onNewsDetailIn(getContext(), newsEntity);

	}

	/**
	 * 获取数据
	 */
	private void loadData() {
		// Second request: fetches the article from the URL carried by the descriptor of the first
		// request.
		detailTwoAction = new BaseAction(getActivity()) {

			@Override
			protected void doInbackground() {
				if (detailerModel != null) {
					String url = detailerModel.getUrl();
					try {
						String json = OkHttpHelper.getInstance().get(url, null);
						// Keeps the text from the first "{" to the last "}", so a wrapper around
						// the JSON is dropped; for "cb({"a":1})" start is 3 and end is 11, giving
						// {"a":1}.
						int start = json.indexOf("{");
						int end = json.lastIndexOf("}") + 1;
						if (start <= end && start > 0 && end > 0) {
							String result = json.toString().substring(start, end);
							detail = GsonTools.getObject(result, NewsDetailEntity_v4.class);
							if (detail != null) {
								NavChildEntity childEntity = new NavChildEntity();
								childEntity.setId("" + detail.getRecommentcolumnid());
								// An empty column type on the shared newsEntity is filled in with
								// a fixed default before it is copied to the recommendation
								// request.
								if (TextUtils.isEmpty(newsEntity.getColumntype())) {
									newsEntity.setColumntype("4003");
								}
								childEntity.setColumntype(newsEntity.getColumntype());
								// Only configures the recommendation request; it runs later
								// through loadCommentData. recommendAction is already assigned by
								// now, because this action only starts from the first action's
								// post-execute.
								recommendAction.setRecommendHasTop(1);
								recommendAction.setCount(5);
								recommendAction.setParams(childEntity);
								update(detail);
							}
						}
					} catch (Exception e) {
						Log.e("detail", e.toString());
					}
				}
			}
		};
		detailTwoAction.setTaskListener(new TaskListener() {

			@Override
			public void onPostExecute() {
				Object object = detailTwoAction.getData();
				if (object == null) {
				} else {
					// iDetailCallBack is used without a null check, so setIDetailLoadCallBack must
					// be called before the article arrives.
					iDetailCallBack.detailLoadComplete((NewsDetailEntity_v4) object);
					try {
						Gson gson = new Gson();
						Log.e("detail", "tworesult");
						// The page's getAndroidData function receives two JSON arguments: the
						// descriptor and the article.
						localWebView.loadUrl("javascript:getAndroidData(" + gson.toJson(detailerModel) + "," + gson.toJson(object) + ");");
						Log.e("detail", "twoComplete");
					} catch (Exception e) {
						System.out.println(e.toString());
					}
				}
			}

			@Override
			public void onPreExecute() {
				Log.e("detail", "twoStart");
			}
		});
		// First request: the detail.js descriptor for the current article.
		detailOneAction = new BaseAction(getActivity()) {

			@Override
			protected void doInbackground() {
				if (newsEntity == null) {
					return;
				}
				String requestUrl = detailUrl + "news/detail.js?type=1&docid=" + newsEntity.getId();
				String json = OkHttpHelper.getInstance().get(requestUrl, null);
				update(GsonTools.getObject(json, DetailerModel.class));
			}
		};
		detailOneAction.setTaskListener(new TaskListener() {

			@Override
			public void onPostExecute() {
				Log.e("detail", "oneresult");
				Object object = detailOneAction.getData();
				if (object == null) {

				} else {

					// Storing the descriptor also stops onPageFinished from calling loadData again
					// on later page loads.
					detailerModel = (DetailerModel) object;
					commentCount = detailerModel.getCvs();
					// A store state of 4 loads the local page instead of starting the second
					// request; canGoBack also checks this state.
					if(detailerModel.getStorestate() == 4){
						//加载下架/不存在模板
						localWebView.loadUrl("file:///android_asset/detail/detail/error/index.html");
					}else{
						detailTwoAction.execute(true);
					}
				}
				System.out.print(object);

			}

			@Override
			public void onPreExecute() {
				Log.e("detail", "oneStart");
			}
		});
		detailOneAction.execute(true);

		// Recommendations are created last but are only configured inside the second request,
		// which cannot start before the first one finishes.
		recommendAction = new DetailRecommendAction(getActivity());
		recommendAction.setTaskListener(new TaskListener() {

			@Override
			public void onPostExecute() {
				Object object = recommendAction.getData();
				if (object != null) {
					Gson gson = new Gson();
					String json = gson.toJson(object);
					// Passes the recommendation data to the page's recommend.create function.
					localWebView.loadUrl("javascript:recommend.create(" + json + ");");
				}
			}

			@Override
			public void onPreExecute() {

			}
		});

	}

	/**
	 * Requires loadData to have run, since recommendAction is null until then.
	 */
	public void loadCommentData() {
		recommendAction.execute(true);

	}

	public int getCommentCount() {
		return commentCount;
	}

	private BaseAction detailTwoAction;
	/**
	 * Null until the first request succeeds; onPageFinished uses it to decide whether to start
	 * loadData.
	 */
	DetailerModel detailerModel;
	/**
	 * Parsed article; the gallery links read its image and photo lists.
	 */
	NewsDetailEntity_v4 detail;
	private BaseAction detailOneAction;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initWebView(View view) {
		localWebView = (BaseLocalWebView) view.findViewById(R.id.localWebView);
		// Receives this fragment both as its owner and as the video click callback.
		navigation = new JavaScriptInterface(getActivity(), this, localWebView);
		navigation.setId(id);
		navigation.setIVideoPlayCallBack(this);
		localWebView.addJavascriptInterface(navigation, "jsInterface");
		// The WebView cache is turned off both here and through LOAD_NO_CACHE below.
		localWebView.loadCache(false);
		localWebView.getSettings().setJavaScriptEnabled(true);
		localWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		localWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// A suffix is added to the default user agent so pages and servers can tell requests from
		// this client apart.
		String USER_AGENT_STRING = localWebView.getSettings().getUserAgentString() + " Rong/2.0";
		localWebView.getSettings().setUserAgentString(USER_AGENT_STRING);
		localWebView.getSettings().setSupportZoom(false); // 不支持缩放
		localWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		localWebView.getSettings().setLoadWithOverviewMode(true);
		localWebView.getSettings().setUseWideViewPort(true);
		localWebView.setVerticalScrollBarEnabled(false);
		localWebView.setVerticalScrollbarOverlay(false);
		localWebView.setHorizontalScrollBarEnabled(false);
		localWebView.setHorizontalScrollbarOverlay(false);
		// Load errors hide the WebView; loadingWeb makes it visible again before loading a link in
		// place.
		localWebView.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

			@Override
			public void loadError() {
				webViewLoadError();
			}

			@Override
			public void cancelProgress() {

			}
		});
		localWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Each finished page load starts loadData while the descriptor is still missing.
				if (detailerModel == null) {
					loadData();
				}
				super.onPageFinished(view, url);
			}

			@SuppressLint("NewApi")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				WebResourceResponse response = super.shouldInterceptRequest(view, url);
				return response;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("detail", url);
				if (!TextUtils.isEmpty(url)) {
					try {

						// Image URLs and any URL containing "large" skip the routing and only go
						// to ProtectedUtils.skip.
						if (!url.contains(".png") && !url.contains(".jpg")
								&& !url.contains(".gif")
								&& !url.contains("large")) {
							// Office and PDF documents open in the document reader by their file
							// extension.
							if (url.endsWith(".pdf") || url.endsWith(".docx")
									|| url.endsWith(".doc") || url.endsWith(".xlsx")
									|| url.endsWith(".xls") || url.endsWith(".ppt")
									|| url.endsWith(".pptx")) {
								Bundle args = new Bundle();
								args.putString("url", url);
								PdfReadActivity.launcher(getActivity(),
										PdfReadActivity.class, args);
							} else if (url.endsWith(".mp4")) {
								SysMediaPlayer.player(url, getActivity());
							} else if (url.startsWith("xhpfm://image/")) {
								if (NetWork.getNetworkStatus()) {
									String index = url.substring(url.lastIndexOf(
											"/") + 1, url.length());
									Bundle extras = new Bundle();
									// The image list is only attached once the article has loaded.
									if (detail != null) {
										ArrayList<Photo> imgList = detail
												.getContentimglist();
										extras.putSerializable("list", imgList);
										System.out.println();
									}
									extras.putInt("index",
											Integer.valueOf(index));
									extras.putString("topic", newsEntity.getTopic());
									PhotoListActivity.launcher(
											getActivity(), extras);
								} else {
									ToastView
											.showLong(R.string.network_check);
								}
							} else if (ProtectedUtils.getInstance().skip(url,
									getActivity())) {

							} else if (url.startsWith("xhpfm://photo/")) {
								if (NetWork.getNetworkStatus()) {
									String index = url.substring(url.lastIndexOf(
											"/") + 1, url.length());
									Bundle extras = new Bundle();
									// Reads the photo list from detail directly, so an exception
									// here ends in the outer catch while the article is still
									// missing.
									extras.putSerializable("list", detail.getPhotolist());
									extras.putInt("index",
											Integer.valueOf(index));
									extras.putString("topic", detail.getTopic());
									PhotoListActivity.launcher(
											getActivity(), extras);
								} else {
									ToastView
											.showLong(R.string.network_check);
								}
							} else if (url.startsWith("xhpfm://userask/") || url.startsWith("xhpfm://userreply/")) {

								// The ask/reply callback only runs after LoginHelper.login returns
								// true.
								if (LoginHelper.login(getContext(), true)) {
									if (iAskCallBack != null) {
										iAskCallBack.askReply(url);
									}
								}

							} else if (url.contains("showType")) {
								// The two showType values either call login or open the whole URL
								// with ACTION_VIEW in another app; any other value does nothing.
								Uri uri = Uri.parse(url);
								String showType = uri.getQueryParameter("showType");
								if (showType.equals("600016")) {
									if (LoginHelper.login(getActivity(), true)) {
									}
								} else if (showType.equals("600009")) {
									Intent intent = new Intent();
									intent.setAction("android.intent.action.VIEW");
									Uri content_url = Uri.parse(url);
									intent.setData(content_url);
									startActivity(intent);
								}
							} else if (url.startsWith("xhpfm://newsorder")) {
								channelId = url.substring(url.indexOf("=") + 1, url.length()); // 这里是模板中所传回ColumnId的截取
								orderAction.orderColumn(channelId); // 进行订阅此频道
							} else if (url.startsWith("xhpfm://newslist")) {
								// Expects cid, ctype and cname in that order:
								// ...?cid=5&ctype=2&cname=Sports gives "5", "2" and the
								// URL-decoded "Sports". A missing "&ctype" or "&cname" makes
								// substring throw, and the outer catch logs it.
								String cid = url.substring(url.indexOf("cid=") + 4, url.indexOf("&ctype"));
								String ctype = url.substring(url.indexOf("ctype=") + 6, url.indexOf("&cname"));
								String cname = URLDecoder.decode(url.substring(url.indexOf("cname=") + 6, url.length()),"UTF-8");
								Bundle extras = new Bundle();
								extras.putString("title", cname);
								FragmentParamEntity value = new FragmentParamEntity();
								value.setType(12);
								NavChildEntity nav = new NavChildEntity();
								nav.setColumntype(ctype);
								nav.setId(cid);
								value.setEntity(nav);
								extras.putSerializable("entity", value);
								FrameActivity.launcher(getActivity(),extras);
							} else if (url.startsWith("https://") || url.startsWith("http://")) {
								// Other web links open in WapInActivity with the URL as the
								// entity.
								Bundle extras = new Bundle();
								FragmentParamEntity value = new FragmentParamEntity();
								value.setType(0);
								value.setEntity(url);
								extras.putSerializable("entity", value);
								WapInActivity.launcher(getActivity(), extras);

							} else {
								// Any remaining URL, such as a custom scheme not handled above, is
								// loaded in this WebView.
								loadingWeb();
								localWebView.loadUrl(url);
							}
						} else {
							if (ProtectedUtils.getInstance().skip(url,
									getActivity())) {

							}
						}
					} catch (Exception e) {
						// A failing branch is only logged, and the link still counts as handled.
						Log.e(TAG, e.toString());
					}
				}
				return true;
			}
		});
		localWebView.setOnScrollChangeListener(new BaseLocalWebView.OnScrollChangeListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Uses the size of the vertical change: t=150 after oldt=130 gives 20, which adds
				// one to slideCount.
				int dis = t - oldt;
				if (dis < 0) {
					dis = -dis;
				}
				if (dis > 10) {
					slideCount++;
				}
			}

			@Override
			public void onPageEnd(int l, int t, int oldl, int oldt) {

			}

			@Override
			public void onPageTop(int l, int t, int oldl, int oldt) {

			}
		});

		PageGestureEvent mPageGestureEvent = new PageGestureEvent(getActivity());

	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen removes the native video players and stops the bridge's audio.
		if (iAddCallBack != null) {
			iAddCallBack.removeAllVideo();
		}
		if (navigation != null) {
			navigation.audioStop();
		}
	}

	@Override
	public void onPause() {
		// Pauses the first video and audio element and triggers the audio button. The try/catch
		// keeps pages without these elements or without $ from raising script errors.
		localWebView
				.loadUrl("javascript:try{ if(document.getElementsByTagName('video').length > 0) document.getElementsByTagName('video')[0].pause(); if(document.getElementsByTagName('audio').length > 0) document.getElementsByTagName('audio')[0].pause(); $('.u-audio').find('.btn_audio').trigger('tap');}catch(err){}");
		super.onPause();
	}

	public void webViewLoadError() {
		localWebView.setVisibility(View.GONE);
	}

	/**
	 * Height measured on entering landscape and applied again on return to portrait.
	 */
	int webHeight = 0;

	private void loadingWeb() {
		localWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 检查屏幕方向
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Restores the saved height first, then after 500 ms the handler switches the height
			// to WRAP_CONTENT.
			localWebView.getLayoutParams().height = webHeight;
			localWebView.requestLayout();
			handle.sendEmptyMessageDelayed(0, 500);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			webHeight = localWebView.getHeight();
		}
	}

	/**
	 * Ignores what the message holds: every dispatched message resets the WebView height to
	 * WRAP_CONTENT.
	 */
	Handler handle = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			localWebView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			localWebView.requestLayout();
		}
	};

	/**
	 * Safe to call before the view exists; the call is then ignored.
	 */
	public void loadUrl(String url) {
		if (localWebView != null) {
			localWebView.loadUrl(url);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setFontSize(int index) {
		TextSizeUnits.getInstance(getActivity()).settingFontSize(index,
				localWebView);
	}

	public void goBack() {
		localWebView.goBack();
	}

	public boolean canGoBack() {
		// When the descriptor's store state is 4 (the local page case), no back history is
		// reported.
		if(detailerModel != null && detailerModel.getStorestate() == 4){
			return false;
		}
		return localWebView.canGoBack();
	}

	public BaseLocalWebView getWebView() {
		return localWebView;
	}

	/**
	 * Only updates the stored values; the bridge keeps the id it was given in initWebView.
	 */
	public void requestNews(String _id, boolean _isPush) {
		id = _id;
		isPush = _isPush;
	}

	public JavaScriptInterface getNavgation() {
		return navigation;
	}

	public void setLoadJson(String json) {
		// Needs initWebView to have run, since navigation is null before that.
		navigation.setJsonStr(json);
	}

	public void setNavgation(JavaScriptInterface navigation) {
		// Only replaces the field; the object registered with the WebView as "jsInterface" stays
		// the same.
		this.navigation = navigation;
	}

	public void setIDetailLoadCallBack(IDetaiLoadCallBack callBack) {
		iDetailCallBack = callBack;
	}

	/**
	 * Host callback that receives the parsed article after the second request.
	 */
	public interface IDetaiLoadCallBack {
		void detailLoadComplete(NewsDetailEntity_v4 detail);

		void loadPreExecute();
	}

	public void setIAskReplayCallBack(IAskReplyCallBack askCall) {
		iAskCallBack = askCall;
	}

	public interface IAskReplyCallBack {
		void askReply(String url);
	}

	public void setIVideoAddCallBack(IVideoAddCallBack addCallBack) {
		iAddCallBack = addCallBack;
	}

	@Override
	public void videoPlay(VideoPlayEntity playEntity) {
		// An empty video URL shows an error toast. Otherwise the entity is marked as a detail
		// video and passed to iAddCallBack, which must be set first.
		if (TextUtils.isEmpty(playEntity.getVideoUrl())) {
			ToastView.showLong(getResources().getString(R.string.err_video_url_addr));
		} else {
			playEntity.setIsDetail(true);
			iAddCallBack.addVideo(playEntity);

		}
	}

	@Override
	public void removeVideo() {
		// Needs setIVideoAddCallBack to have been called.
		iAddCallBack.removeAllVideo();
	}

	public int getSlideCount() {
		// Lets the host read how many scroll moves were larger than 10 px.
		return slideCount;
	}
}
