/*
 * Shows one news article in an embedded web view. The article id and type come from intent extras
 * or a deep-link path; NewsDetailAction fetches the article record, and its show URL, passed
 * through RequestAction, is what the page loads. When the record arrives, its type and comment
 * status decide which toolbar buttons and comment bar are visible, and CollectionNewsAction is
 * queried so the favourite icons match the saved state. Links tapped inside the page go to a photo
 * viewer, the media player, login, an external browser, or load in place. Comment posting,
 * favourite toggling and the font-size cycle all update shared fields (commentNum, hasCollection,
 * fontsizeType, isBig) that later clicks read.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import net.dravator.mainclient.activity.sysconfig.PhotoListActivity;
import net.dravator.mainclient.entity.live.Photo;
import com.cyraren.utils.SysMediaPlayer;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.CollectionNewsAction;
import net.dravator.mainclient.action.NewsCommentAction;
import net.dravator.mainclient.action.NewsDetailAction;
import net.dravator.mainclient.action.RequestAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.CollectionNewsModel;
import net.dravator.mainclient.entity.NewsContentChildEntity;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.help.LoginHelper;
import net.dravator.mainclient.help.SimpleDate;
import net.dravator.mainclient.help.UmengShareUtil;
import net.dravator.mainclient.util.TextSizeUnits;
import net.dravator.mainclient.web.WebResponse;
import net.dravator.mainclient.widget.BaseLocalWebView;
import net.dravator.mainclient.widget.PageGestureEvent;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UICommentInputView;

/**
 * Registered as the click listener for each toolbar button wired in initWidget; onClick dispatches
 * on the view id.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
	private BaseLocalWebView localWebView;
	private ImageButton btnBack, ibtnCollection, ibtnInput, ibtnShare,ibtnfontSize,ibtnCollectionTop;
	private Button btnRight;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad, tvTitle;
	private LinearLayout llLoadingLayout;
	private NewsDetailAction newsDetailAction = null;
	/**
	 * Set only from CollectionNewsAction results, not on click, so the favourite icons change only
	 * after the action reports success.
	 */
	private boolean hasCollection = false;
	private NewsContentChildEntity newsDetailModel = null;
	/**
	 * Guards the retry tap in webViewLoadError so repeated taps start one detail request at a
	 * time; the detail callback clears it.
	 */
	private boolean isLoading = false;
	/**
	 * Compared against "1" and "0" in initCommentView and the swipe handler; any other value
	 * leaves visibility as initWidget set it.
	 */
	private String commentStatus = "";

	private CollectionNewsAction collectionNewsAction;
	private NewsCommentAction commentAction;
	private UIAlertView alertView;
	private String title;
	/**
	 * commentNum is kept as a string and parsed with Integer.parseInt when a comment succeeds; the
	 * detail callback sets it to "0" when the server sends none.
	 */
	private String id, commentNum;
	private String newsType;// 新闻类型
	private String url;
	
	/**
	 * Holds the size the font button will apply next (0, 1 or 2), not the size currently shown.
	 */
	private int fontsizeType = 0;
	/**
	 * Read only when the next size is 1: true means the cycle is walking down, so after applying 1
	 * the following step is 0.
	 */
	private boolean isBig = false;
	
	private UICommentInputView uiCommentView;
	private RelativeLayout rlCommentBarLayout;

	private RequestAction requestAction = null;

	/**
	 * Raw show URL from the detail record, kept so onResume can rebuild the request URL after
	 * login changes; while it is empty, onResume does not reload.
	 */
	private String tempUrl = "";
	
	/**
	 * Login snapshot taken in onCreate and refreshed only after onResume reloads the page.
	 */
	private boolean loginStatus = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_activity);
		// Created before initWidget because the detail callback and onResume call requestUrl on
		// it.
		requestAction = new RequestAction();
		
		loginStatus = LoginHelper.login(NewsDetailActivity.this, false);//登录状态
		initWidget();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when the login state has flipped and a show URL exists. Example: logged out
		// at creation (false), the user logs in through the page's login link and returns; login
		// is now true, so the URL is rebuilt from tempUrl, reloaded, and the snapshot updated so
		// the next resume does not reload again.
		if(loginStatus != LoginHelper.login(NewsDetailActivity.this, false ) && !TextUtils.isEmpty(tempUrl)){
			url = "";
			url = requestAction.requestUrl(tempUrl);
			localWebView.loadUrl(url);
			loginStatus =LoginHelper.login(NewsDetailActivity.this, false ) ;
		}
	}

	/**
	 * Passes only the "id" extra, so initWidget reads null for title, newsType, url and
	 * commentStatus. mContext is cast to Activity for the transition, so callers must pass an
	 * Activity.
	 */
	public static void pushInLauncher(Context mContext, String id) {
		Intent intent = new Intent(mContext, NewsDetailActivity.class);
		intent.putExtra("id", id);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_out);
	}

	@SuppressWarnings("deprecation")
	public void initWidget() {
		// Each field falls back to "" only when there is no bundle at all; a bundle missing a key
		// yields null.
		Bundle bundle = getIntent().getExtras();
		title = (bundle == null) ? "" : bundle.getString("title");
		id = (bundle == null) ? "" : bundle.getString("id");
		newsType = (bundle == null) ? "" : bundle.getString("newsType");
		url = (bundle == null) ? "" : bundle.getString("url");
		commentStatus = (bundle == null) ? "" : bundle
				.getString("commentStatus");
		// A deep link overrides the extras: the first path segment is the id and the second the
		// type, so path /123/600001 gives id "123" and type "600001". With a single segment, id is
		// still replaced, then get(1) throws and the catch leaves newsType unchanged.
		if (null!=getIntent().getData()) {
			List<String> strList = getIntent().getData().getPathSegments();
			try {
				if (strList.size() > 0) {
					id = strList.get(0);
					newsType = strList.get(1);
				}
			} catch (Exception e) {

			}
		}
		rlCommentBarLayout = (RelativeLayout) findViewById(R.id.rlCommentBarLayout);
		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		localWebView.loadCache(false);
		// Kept hidden until cancelProgress reveals it.
		localWebView.setVisibility(View.GONE);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnRight = (Button) findViewById(R.id.btnRight);
		btnRight.setOnClickListener(this);
		
		ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
		ibtnCollectionTop = (ImageButton) findViewById(R.id.ibtnCollectionTop);
		ibtnCollection.setOnClickListener(this);
		ibtnCollectionTop.setOnClickListener(this);
		
		ibtnfontSize = (ImageButton) findViewById(R.id.ibtnfontSize);
		ibtnfontSize.setOnClickListener(this);
		ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
		ibtnShare.setOnClickListener(this);

		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// ARGB value: a fully opaque dark red.
		tvTitle.setTextColor(0xffbf0c0c);
		// This default is stored in the field only; tvTitle receives the record's title once the
		// detail loads.
		if (TextUtils.isEmpty(title)) {
			title = "详情";
		}

		ibtnInput = (ImageButton) findViewById(R.id.ibtnInput);
		ibtnInput.setOnClickListener(this);

		alertView = (UIAlertView) findViewById(R.id.alertView);
		// Share, comment count, top favourite and comment bar start hidden; initCommentView
		// reveals them according to the record's type.
		ibtnShare.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		ibtnCollectionTop.setVisibility(View.GONE);
		rlCommentBarLayout.setVisibility(View.GONE);

		loadDetailWebData();

		localWebView
				.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {
					// Applies the saved font size and primes the font button to match onClick's
					// cycle. A stored 2 makes the next step 1 going down (isBig true, minus icon);
					// a stored 0 makes the next step 1 going up; a stored 1 makes the next step 2
					// going up. It then swaps the loading frame for the page.
					@Override
					public void cancelProgress() {
						int fontsize = SharedPreferencesDao
								.getFontSize(NewsDetailActivity.this);
						fontsizeType = fontsize;
						if (fontsizeType == 2) {
							fontsizeType = fontsizeType - 1;
							isBig = true;
							ibtnfontSize.setBackgroundResource(R.drawable.font_jian_click);
						}else {
							fontsizeType = fontsizeType + 1;
							isBig = false;
							ibtnfontSize.setBackgroundResource(R.drawable.font_add_click);
						}
						TextSizeUnits.getInstance(NewsDetailActivity.this).settingFontSize(fontsize, localWebView);
						frameLoadLayout.setVisibility(View.GONE);
						localWebView.setVisibility(View.VISIBLE);
					}

					@Override
					public void loadError() {
						webViewLoadError();
					}
				});

		localWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(!TextUtils.isEmpty(url)){
					try {
						// These are substring tests, so any URL containing ".png", ".jpg", ".gif"
						// or "large" anywhere, including its query string, opens the photo viewer.
						if (url.contains(".png") || url.contains(".jpg") || url.contains(".gif") || url.contains("large")) {
							if (MainApplication.application.isHasNetWork()) {
								// The viewer takes its pictures as a "list" extra; this link is the only one.
								java.util.ArrayList<Photo> photos = new java.util.ArrayList<Photo>();
								Photo photo = new Photo();
								photo.setSmallImageLink(url);
								photos.add(photo);
								Bundle extras = new Bundle();
								extras.putSerializable("list", photos);
								PhotoListActivity.launcher(NewsDetailActivity.this, extras);
							} else {
								ToastView.showToast(R.string.network_error);
							}
						} else {
							if (url.endsWith(".mp4")) {// 视频播放
								SysMediaPlayer.player(url, NewsDetailActivity.this);
							}else if(url.contains("showType")){
								// A type other than the two handled below does nothing, since the
								// link has already been consumed by returning true.
								String type = Uri.parse(url).getQueryParameter("showType");
								if(type.equals("600016")){//登录
									LoginHelper.login(NewsDetailActivity.this, true);
								}else if(type.equals("600009")){// 用外部浏览器打开
									Intent intent = new Intent();   
									intent.setAction("android.intent.action.VIEW");    
									Uri content_url = Uri.parse(url);   
									intent.setData(content_url);  
									startActivity(intent);   
								}
							}else {
								// loadingWeb shows the spinner over the page; cancelProgress hides
								// it again when the new page completes.
								loadingWeb();
								localWebView.loadUrl(url);// 在当前页面打开链接
							}
						}
					} catch (Exception e) {
					}
				}
	
				return true;
			}
		});

		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		uiCommentView
				.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

					@Override
					public void submit(String commentContent) {
						alertView.showProgress(R.string.status_sending);
						commentAction.submitComment(id, commentContent);
					}

					@Override
					public void showState(boolean state) {
						if (state) {
							disableView();
						} else {
							enableView();
						}
					}
				});

		// A swipe with isLeft false closes the screen. With isLeft true, the comment list opens
		// only for type 600001 with commentStatus "1"; performClick sends it through the same
		// btnRight branch of onClick.
		pageGestureEvent.setGestureTouchView(localWebView, new PageGestureEvent.GestureOrientationListener() {
			@Override
			public void orientation(boolean isLeft) {
				if(!isLeft){
					finishactivity(NewsDetailActivity.this);
				}else {
					if ("600001".equals(newsType) && "1".equals(commentStatus)) {
						btnRight.performClick();// 打开评论列表
					}
				}
			}
		});

		collectionNewsAction = new CollectionNewsAction(NewsDetailActivity.this);
		collectionNewsAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				final Object object = collectionNewsAction.getData();
				if (object != null) {
					// Do-types as labelled: 4 query, 2 remove, 3 add. Null data skips this switch,
					// so the icons keep their previous state; a false result from remove or add
					// leaves hasCollection as it was and repaints it unchanged.
					switch (collectionNewsAction.getDoType()) {
					case 4:// 查询收藏
						hasCollection = (Boolean) object;
						setCollection();
						break;
					case 2:// 取消收藏
						final boolean delValue = (Boolean) object;
						if (delValue) {
							hasCollection = false;
							alertView.show(R.drawable.cancel_collection,
									R.string.status_cancel_collection_suceess);
						}
						setCollection(); // 更新收藏按钮
						break;
					case 3:// 添加收藏
						final boolean saveValue = (Boolean) object;
						if (saveValue) {
							hasCollection = true;
							alertView.show(R.drawable.collection_success,
									R.string.status_collection_suceess);
						}
						setCollection();
						break;
					}
				}
			}
		});
		commentAction = new NewsCommentAction(this);
		commentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object object = commentAction.getData();
				if (object != null) {
					final StatusModel statusModel = (StatusModel) object;
					if (WebResponse.success(statusModel.getState())) {
						uiCommentView.submitFinish();
						// The count is incremented locally instead of being refetched, e.g. "5"
						// becomes "6"; this relies on commentNum having been set by the detail
						// load.
						commentNum = (Integer.parseInt(commentNum) + 1) + "";
						btnRight.setText(commentNum);
						alertView.show(R.drawable.request_success, statusModel
								.getData());
					} else {
						alertView.show(R.drawable.network_error, statusModel
								.getData());
					}
				} else {
					alertView.show(R.drawable.network_error, "评论提交失败!");
				}
				// Runs on every outcome, pairing with disableView in onPreExecute.
				enableView();
			}
		});
	}
	
	private void loadDetailWebData() {
		// A fresh action is built for each call; webViewLoadError reuses this same instance for
		// retries.
		newsDetailAction = new NewsDetailAction(this);
		newsDetailAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				loadingWeb();
			}

			@Override
			public void onPostExecute() {
				// Cleared on both success and failure so a later retry tap can proceed.
				isLoading = false;
				Object object = newsDetailAction.getData();
				if (null != object) {
					newsDetailModel = (NewsContentChildEntity) object;
					// Server values overwrite the type and comment status taken from the intent or
					// deep link, so initCommentView and the swipe handler use the record's values.
					newsType = newsDetailModel.getShowType();
					tempUrl = newsDetailModel.getShowUrl();
					commentStatus = newsDetailModel.getCommentStatus();
					url = requestAction.requestUrl(tempUrl);
					localWebView.loadUrl(url);
					commentNum = newsDetailModel.getCommentCount();
					if (TextUtils.isEmpty(commentNum)) {
						commentNum = "0";
					}
					btnRight.setText(commentNum);
					tvTitle.setText(newsDetailModel.getsTitle());// 头部显示标题
					// 查询收藏
					collectionNewsAction.findById(id, newsDetailModel.getShowType());									
					initCommentView();
				} else {
					webViewLoadError();
				}
			}
		});
		newsDetailAction.loadNewsDetail(id, newsType);
	}
	/**
	 * Switches the frame to its tap-to-load state. The click listener is set again on each
	 * failure, and retries reuse newsDetailAction, whose callback clears isLoading.
	 */
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLoading) {
					isLoading = true;
					newsDetailAction.loadNewsDetail(id, newsType);
				}
			}
		});
	}
	

	/**
	 * The web view stays visible beneath the frame; the spinner is shown and the retry text
	 * hidden.
	 */
	private void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	/**
	 * Both favourite buttons are painted with the same state because initCommentView shows one or
	 * the other depending on type.
	 */
	private void setCollection() {
		if (hasCollection) {
			ibtnCollection.setBackgroundResource(R.drawable.collection);
			ibtnCollectionTop.setBackgroundResource(R.drawable.collection);
		} else {
			ibtnCollection.setBackgroundResource(R.drawable.collection_null);
			ibtnCollectionTop.setBackgroundResource(R.drawable.collection_null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(resultCode, requestCode, data);
		// Only request code 4 with RESULT_OK and data is handled. key_comment (default 0) is added
		// for display only and commentNum itself is left as is: commentNum "5" plus 2 shows "7".
		// Parse failures are swallowed.
		if (resultCode == RESULT_OK && requestCode == 4
				&& data != null) {
			try {
				int addcomment = data.getIntExtra("key_comment", 0);
				btnRight.setText((Integer.parseInt(commentNum) + addcomment) + "");
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnInput:
			uiCommentView.show();
			disableView();
			break;
		case R.id.btnBack:// 返回
			skipToPush();
			break;
		case R.id.ibtnShare://分享按钮
			if (newsDetailModel != null) {
				// The record is stored on the application for sharing; onDestroy clears it.
				MainApplication.getInstance_2().setNewsContentChildEntity(newsDetailModel);
				UmengShareUtil.getStance(this).shareNews(newsDetailModel);
			}
			break;
		// Removes the saved entry if one exists, otherwise saves a new entry stamped with the
		// current month and day; the result comes back in the collection listener as do-type 2 or
		// 3.
		case R.id.ibtnCollectionTop:// 收藏按钮
			if (newsDetailModel != null) {
				if (hasCollection) {
					collectionNewsAction.del(id, newsDetailModel
							.getShowType());
				} else {
					final CollectionNewsModel newCollectionContent = new CollectionNewsModel();
					newCollectionContent.setNewsId(newsDetailModel.getId() + "");
					newCollectionContent.setTitle(newsDetailModel.getTopic());
					newCollectionContent.setNewsType(newsDetailModel
							.getShowType());
					newCollectionContent.setImageUrlOne(newsDetailModel
							.getSmallImageHref());
					newCollectionContent.setDate(SimpleDate.getMonthDayDate());// 当前日期
					collectionNewsAction.save(newCollectionContent);
				}
			}
			break;
		case R.id.btnRight:// 查看评论列表
			CommentActivity.commentLauncherForResult(NewsDetailActivity.this,
					id);
			break;
		// Same logic as the top favourite button, for the bottom bar variant.
		case R.id.ibtnCollection:// 收藏按钮
			if (newsDetailModel != null) {
				if (hasCollection) {
					collectionNewsAction.del(id, newsDetailModel
							.getShowType());
				} else {
					final CollectionNewsModel newCollectionContent = new CollectionNewsModel();
					newCollectionContent.setNewsId(newsDetailModel.getId() + "");
					newCollectionContent.setTitle(newsDetailModel.getTopic());
					newCollectionContent.setNewsType(newsDetailModel
							.getShowType());
					newCollectionContent.setImageUrlOne(newsDetailModel
							.getSmallImageHref());
					newCollectionContent.setDate(SimpleDate.getMonthDayDate());// 当前日期
					collectionNewsAction.save(newCollectionContent);
				}
			}
			break;
		case R.id.ibtnfontSize:// 控制webview的字体变换大小
			// Sizes cycle 0, 1, 2, 1, 0, 1, ... Trace: next 0 applies 0, then next is 1 going up;
			// 1 going up applies 1, then next is 2; 2 applies 2, then next is 1 going down; 1
			// going down applies 1, then next is 0. The plus icon shows when the next step grows
			// and the minus icon when it shrinks.
			if (fontsizeType == 0) {// 切换为小字号
				isBig = false;
				ibtnfontSize.setBackgroundResource(R.drawable.font_add_click);
				fontsizeType = 1;
				TextSizeUnits.getInstance(NewsDetailActivity.this).settingFontSize(0,localWebView);
			}else if (fontsizeType == 1) {// 切换为中字号
				if (isBig) {// 判断下一次变大一级还是小一级
					fontsizeType = 0;
					ibtnfontSize.setBackgroundResource(R.drawable.font_jian_click);
				}else {
					fontsizeType = 2;
					ibtnfontSize.setBackgroundResource(R.drawable.font_add_click);
				}
				TextSizeUnits.getInstance(NewsDetailActivity.this).settingFontSize(1, localWebView);
			}else if (fontsizeType == 2) {// 切换为大字号
				fontsizeType = 1;
				isBig = true;
				ibtnfontSize.setBackgroundResource(R.drawable.font_jian_click);
				TextSizeUnits.getInstance(NewsDetailActivity.this).settingFontSize(2, localWebView);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Share, favourite and font buttons stay clickable while these are locked.
	 */
	public void disableView() {
		ibtnInput.setClickable(false);
		btnBack.setClickable(false);
		btnRight.setClickable(false);
	}

	public void enableView() {
		ibtnInput.setClickable(true);
		btnBack.setClickable(true);
		btnRight.setClickable(true);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		boolean isEvent = true;
		if (localWebView.canGoBack()) {
			localWebView.goBack();
		} else if (uiCommentView.isShow()) {
			uiCommentView.hiden();
		} else {
			isEvent = false;
			skipToPush();
		}
		return isEvent;
	}

	/**
	 * When MainApplication reports the app has not been opened, StartPageActivity is launched
	 * before this screen finishes.
	 */
	private void skipToPush() {
		if (!MainApplication.application.isHasOpenApp()) {
			launcher(this, StartPageActivity.class, null);
		}
		finishactivity(this);
	}
	
	public void initCommentView(){
		// 600001 shows share, and commentStatus "1" shows font, count and comment bar while "0"
		// shows the top favourite instead. 600011 shows share and the top favourite with no
		// comment controls. 600002 hides count, share and bar. Any other type changes nothing, so
		// initWidget's hidden defaults hold.
		if ("600001".equals(newsType)||"600011".equals(newsType)) {
			ibtnShare.setVisibility(View.VISIBLE);
			if (!"600011".equals(newsType)) {
				if ("1".equals(commentStatus)) {
					ibtnfontSize.setVisibility(View.VISIBLE);
					btnRight.setVisibility(View.VISIBLE);
					ibtnCollectionTop.setVisibility(View.GONE);
					rlCommentBarLayout.setVisibility(View.VISIBLE);
				} else if ("0".equals(commentStatus)) {
					ibtnfontSize.setVisibility(View.GONE);
					btnRight.setVisibility(View.GONE);
					ibtnCollectionTop.setVisibility(View.VISIBLE);
					rlCommentBarLayout.setVisibility(View.GONE);
				}
			}else {
				ibtnfontSize.setVisibility(View.GONE);
				btnRight.setVisibility(View.GONE);
				ibtnCollectionTop.setVisibility(View.VISIBLE);
				rlCommentBarLayout.setVisibility(View.GONE);
			}
			
		} else if ("600002".equals(newsType)) {// 无评论,无分享按钮
			btnRight.setVisibility(View.GONE);// 评论数
			ibtnShare.setVisibility(View.GONE);
			rlCommentBarLayout.setVisibility(View.GONE);
		} else if ("600008".equals(newsType)) {
			ibtnShare.setVisibility(View.VISIBLE);
			ibtnfontSize.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.VISIBLE);
			ibtnCollectionTop.setVisibility(View.GONE);
			rlCommentBarLayout.setVisibility(View.VISIBLE);
			
			// These override the visible settings just above, so for 600008 the bottom favourite
			// and font buttons end up hidden; with a commentStatus other than "1" or "0", count
			// and bar stay visible.
			ibtnCollection.setVisibility(View.GONE);// 不要收藏
			ibtnfontSize.setVisibility(View.GONE); // 不要字号调整
			if ("1".equals(commentStatus)) {// 允许评论
				btnRight.setVisibility(View.VISIBLE);
				rlCommentBarLayout.setVisibility(View.VISIBLE);
			} else if ("0".equals(commentStatus)) {// 不允许评论
				btnRight.setVisibility(View.GONE);
				rlCommentBarLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the record that the share branch put on the application.
		MainApplication.getInstance_2().setNewsContentChildEntity(null);
	}

}
