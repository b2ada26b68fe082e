/*
 * Shows one news article in a web fragment. It adds a rendered header image, a comment bar,
 * favouriting, sharing, font size and journalist ask/reply, and it sends reading statistics when
 * closed. onCreate reads the intent, builds a local asset URL for the fragment and prepares the
 * request parameter objects. The fragment calls back into detailLoadComplete, askReply and
 * fullScreen/unFullScreen, and those callbacks drive which bars are shown. Three network actions
 * (collection, comment, ask/reply) each report back through a TaskListener that updates the shared
 * fields and alertView. Scroll callbacks track the furthest read fraction in complete, which
 * onDestroy reports together with the time elapsed since in_time.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;
import com.google.gson.Gson;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.AskReplyAction;
import net.dravator.mainclient.action.User.CollectionNewsAction;
import net.dravator.mainclient.action.User.ReportCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.NetWorkChangeReceiver;
import net.dravator.mainclient.activity.sysconfig.WelcomeActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.live.CommentAddRequestParamter;
import net.dravator.mainclient.entity.news.NewsDetailEntity_v4;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.user.AskJornerListRequestParm;
import net.dravator.mainclient.entity.user.AskReplyDetailEntity;
import net.dravator.mainclient.fragment.news.NewsDetailFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.business.UmengShareUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.file.CollectionStatusUtil;
import net.dravator.mainclient.util.file.SharedPreferencesBase;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.txt.TextViewUtils;
import net.dravator.mainclient.widget.HorizontalFontBar;
import net.dravator.mainclient.widget.UIAskReplyView;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.ZoomTopRelativeLayout;
import net.dravator.mainclient.widget.ZoomTopScrollView;

import org.jsoup.helper.StringUtil;

/**
 * 新闻详情页面
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener,
				NewsDetailFragment.IDetaiLoadCallBack, NewsDetailFragment.IAskReplyCallBack,
				HorizontalFontBar.IFontSizeCallBack, ZoomTopScrollView.IZoomTopTitleAlphaCallBack
{

	/**
	 * Article id from the "id" extra, overridden by the first path segment of a data URI; it is
	 * used as the docid in every request.
	 */
	private String id;
	/**
	 * Optional search keyword; when not blank it makes the statistics page type "search" and
	 * becomes the page_from_id in onDestroy.
	 */
	private String searchKey;
	private boolean isPush = false;// 是否是推送
	/**
	 * Entity passed in through the "newsEntity" extra; may be null, in which case collecting,
	 * commenting and page-stay statistics are skipped.
	 */
	private NewsEntity newsEntity;

	private NewsDetailFragment detailFragment;

	private ZoomTopRelativeLayout zrLayout;

	/**
	 * Screen width in pixels; convertViewToBitmap uses it and height as the render size of
	 * zoomView.
	 */
	private int width = 0;
	private int height = 0;

	private TextView tvTitle;
	private TextView tvTopic;
	private TextView tvTime;

	private View zoomView;

	private HorizontalFontBar fontBar;
	private ImageButton ibtnFont;
	private ImageButton ibtnBottomBack;

	private NetWorkChangeReceiver netReceiver;
	// 在上方显示的状态栏
	private View rlTitleLayout;
	private View vTitleBg; // title alpha 处理
	private RelativeLayout rlCommentBarLayout;// 底部编辑layout
	private LinearLayout llCommentInputLayout;// 评论输入区域layout

	private ImageButton ibtnSkipToComment;

	private ImageButton btnActionBarBack;// title back 按钮

	private ImageButton ibtnShare;
	private ImageButton ibtnCollection;
	private LinearLayout llCommentLayout;
	private LinearLayout llShare;
	private LinearLayout llCollection;
	private LinearLayout llLoadingLayout;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private TextView tvCommentNum;

	private UIAlertView alertView;// 提示框
	private CollectionNewsAction collectionNewsAction;
	/**
	 * Local favourite state, first read from CollectionStatusUtil and then updated only by
	 * collection action results.
	 */
	private boolean hasCollection = false;
	private ReportCommentAction commentAction;// 评论网络action

	/**
	 * Guards the retry tap on frameLoadLayout so only one request runs; detailLoadComplete resets
	 * it.
	 */
	private boolean isLoading = false;

	/**
	 * Server detail model, null until detailLoadComplete; sharing and unFullScreen's comment
	 * status depend on it.
	 */
	private NewsDetailEntity_v4 detailEntity;

	private UICommentInputView uiCommentView;

	private UIAskReplyView uiAskView;

	/**
	 * Comment count kept as a decimal string and parsed with Integer.parseInt whenever it changes.
	 */
	private String commentNum;

	private int hasRead = 0;
	/**
	 * Largest read fraction seen so far (viewport bottom divided by web content height); onDestroy
	 * clamps it to 1.
	 */
	private float complete = 0;
	/**
	 * Statistics page type, one of "news", "search" or "index", chosen by initNorsaVelPageType.
	 */
	private String norsavel_stat_page_type = "news";

	private boolean allowComment = true;

	/**
	 * Entry time in whole seconds, used as the start for the stay duration in onDestroy.
	 */
	private long in_time;

	/**
	 * Reusable request for a user question; answeruid starts as "0" and askReply replaces it with
	 * the journalist id.
	 */
	private AskJornerListRequestParm ask;

	private AskJornerListRequestParm replay;

	private AskReplyAction askReplyAction;

	/**
	 * Tells the ask view's submit handler whether to send ask or replay; askReply sets it just
	 * before showing the view.
	 */
	private AskReplyAction.ASK_TYPE ask_type = AskReplyAction.ASK_TYPE.USER_ASK;

	private CommentAddRequestParamter commentAddRequestParamter = null;

	int count = 0;
	int fontSize = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_yuqing_detail_activity);
		// initWidget must run before getExtraInfo, because getExtraInfo calls setCollectIconStyle,
		// which uses ibtnCollection.
		initWidget();

		getExtraInfo();

		in_time = System.currentTimeMillis() / 1000;

		detailFragment = new NewsDetailFragment();
		Bundle args = new Bundle();
		args.putBoolean("isPush", isPush);

		args.putSerializable("entity", newsEntity);

		args.putBoolean("defaultLoad", true);

		// Type "1104" loads the scenebest page and every other type loads the detail page, both
		// with the same query. For example, id "123", font size 2 and flow mode off give
		// "...index.html?docid=123&fontsize=2&hasimg=1"; flow mode turns hasimg to 0.
		int hasimg = 1;
		int fontsize = SharedPreferencesDao.getFontSize(this);
		if (newsEntity != null && newsEntity.getNewstype() != null && newsEntity.getNewstype().equals("1104"))
		{
			if (MainApplication.getInstance().isFlowMode())
			{
				hasimg = 0;
			}
			args.putString("url", "file:///android_asset/scenebest/index.html?docid=" + id + "&fontsize=" + fontsize + "&hasimg="
							+ hasimg);
		}
		else
		{
			if (MainApplication.getInstance().isFlowMode())
			{
				hasimg = 0;
			}
			args.putString("url", "file:///android_asset/detail/detail/index.html?docid=" + id + "&fontsize=" + fontsize
							+ "&hasimg=" + hasimg);
		}

		detailFragment.setArguments(args);

		detailFragment.setIAskReplayCallBack(this);
		detailFragment.setIDetailLoadCallBack(this);

		zrLayout = (ZoomTopRelativeLayout) findViewById(R.id.zrLayout);
		// The zoom header starts hidden; setModelByData enables it only for type "1101".
		zrLayout.setShowZoomTop(false);
		zrLayout.setFragment(detailFragment);
		zrLayout.setITitleAlphaCallBack(this);

		zoomView = getLayoutInflater().inflate(R.layout.zoom_view, null);

		width = getWindowManager().getDefaultDisplay().getWidth();
		// Initial header height is 40.22% of the width, e.g. 1080 px gives (int) 434.376 = 434;
		// onWindowFocusChanged replaces it once the title is measured.
		height = (int) (width * 0.4022);

		tvTopic = (TextView) zoomView.findViewById(R.id.tvTopic);

		tvTime = (TextView) zoomView.findViewById(R.id.tvTime);

		llShare = (LinearLayout) findViewById(R.id.llShare);
		llCollection = (LinearLayout) findViewById(R.id.llCollection);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			if (bundle.containsKey("title"))
			{
				tvTopic.setText(bundle.getString("title", ""));
			}
		}

		width = getWindowManager().getDefaultDisplay().getWidth();

		// First render of the header uses the provisional width and height; the real bitmap is
		// installed on the layout only in onWindowFocusChanged.
		Bitmap bitmap = convertViewToBitmap(zoomView);
		if (bitmap != null)
		{
			zoomView.draw(new Canvas(bitmap));
		}

		zrLayout.setOnScrollChangedCallback(new ZoomTopScrollView.onScrollChangedCallBack()
		{

			@Override
			public void onScrollDistance(int y)
			{
				// The viewport bottom is the container height plus the scroll offset. For example,
				// a 1600 px container scrolled 400 px over 4000 px of web content gives 2000 /
				// 4000 = 0.5. complete only ever grows, so scrolling back up does not lower it.
				hasRead = zrLayout.getHeight() + y;
				int webHeight = detailFragment.getWebView().getHeight();
				float per = hasRead * 1.0f / webHeight;
				if (complete < per)
					complete = per;
			}
		});

		// The ask and reply request objects are created once here and then reused and changed by
		// askReply and the ask view's submit.
		ask = new AskJornerListRequestParm("user/addAsk");
		ask.setDocId(id);
		ask.setDocType("" + AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue());
		ask.setAnsweruid("0");

		replay = new AskJornerListRequestParm("user/updateAsk");
		// Builds the comment request with this id; if the parameter already exists the call has no
		// effect.
		initCommAddParameter(id);
	}

	/**
	 * Creates the comment request only on the first call, so the docid fixed then stays for the
	 * activity's life.
	 */
	private void initCommAddParameter(String docid)
	{
		if (commentAddRequestParamter == null)
		{
			commentAddRequestParamter = new CommentAddRequestParamter("comment/addComment");
			commentAddRequestParamter.setDocId(docid);
			commentAddRequestParamter.setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue());
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * The context is cast to Activity for the slide transition, so callers must pass an Activity.
	 */
	public static void pushInLauncher(Context context, String id)
	{
		Intent intent = new Intent(context, NewsDetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);

		// The topic TextView reports a height only after layout, so the header is sized on focus
		// change and skipped while it is 0.
		int h = zoomView.findViewById(R.id.tvTopic).getHeight();
		if (h > 0)
		{
			View whiteLine = zoomView.findViewById(R.id.vLeft2);
			// Shortens the white line against the title height: 25 px off normally, 15 px on
			// screens up to 480 px wide. For example, a 100 px title on a 1080 px screen gives 75
			// px.
			int margin = 25;
			if (width <= 480)
			{
				margin = 15;
			}
			whiteLine.getLayoutParams().height = h - margin;
			whiteLine.requestLayout();

			// Final header height is the title height plus the title background dimension plus 50
			// dp; this value also becomes the render height for convertViewToBitmap.
			h = (int) (h + getResources().getDimension(R.dimen.main_title_bg_hegiht));
			h = h + DensityUtil.dip2px(this, 50);
			height = h;

			Bitmap bitmap = convertViewToBitmap(zoomView);
			if (bitmap != null)
			{
				zoomView.draw(new Canvas(bitmap));
				zrLayout.setZoomTopImgHeight(height);
				zrLayout.setZoomTopImg(bitmap);
			}
		}

	}

	/**
	 * Forces a measure and layout of the view at the current width and height, then returns its
	 * drawing cache. Any exception leads to a null return, which callers check before drawing.
	 */
	public Bitmap convertViewToBitmap(View view)
	{
		// 参数表示 新图片的宽高
		Bitmap bitmap = null;
		try
		{
			view.measure(width, height);
			// 强制刷新UI
			view.layout(0, 0, width, height);
			view.buildDrawingCache();
			// 获取bitmap
			bitmap = view.getDrawingCache();

		}
		catch (Exception e)
		{
		}

		return bitmap;
	}

	private void getExtraInfo()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			id = bundle.getString("id");
			isPush = bundle.getBoolean("isPush");
			searchKey = bundle.getString("searchKey");
			newsEntity = (NewsEntity) bundle.getSerializable("newsEntity");

			// Theme detail takes precedence over a search key when choosing the page type.
			norsavel_stat_page_type = initNorsaVelPageType(bundle.getBoolean("isThemeNewsDetail"), searchKey);
		}
		// A data URI overrides the "id" extra with its first path segment. With an empty path
		// the extra id stays. This is checked whether or not extras exist.
		if (getIntent().getData() != null)
		{
			List<String> strList = getIntent().getData().getPathSegments();
			try
			{
				if (strList.size() > 0)
				{
					id = strList.get(0);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// The cached favourite flag is keyed by the final id, so this lookup must come after the
		// data-URI override above.
		hasCollection = CollectionStatusUtil.get(this, id);
		LogXhs.i(TAG, "hasCollection=" + hasCollection);
		setCollectIconStyle(hasCollection);
	}

	private void initWidget()
	{
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);

		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		frameLoadLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Retry tap on the loading layout; it does nothing while a request is already
				// running.
				if (!isLoading)
				{
					isLoading = true;

					detailFragment.requestNews(id, isPush);

				}
			}
		});

		fontBar = (HorizontalFontBar) findViewById(R.id.fontBar);
		fontBar.setIFontSizeCallBack(this);

		rlCommentBarLayout = (RelativeLayout) findViewById(R.id.rlCommentBarLayout);

		tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);

		ibtnFont = (ImageButton) findViewById(R.id.ibtnFont);
		ibtnFont.setOnClickListener(this);

		ibtnBottomBack = (ImageButton) findViewById(R.id.ibtnBottomBack);
		ibtnBottomBack.setOnClickListener(this);

		btnActionBarBack = (ImageButton) findViewById(R.id.btnActionBarBack);
		btnActionBarBack.setOnClickListener(this);

		rlTitleLayout = findViewById(R.id.rlTitleLayout);
		rlTitleLayout.setOnClickListener(this);

		vTitleBg = findViewById(R.id.vTitleBg);

		rlTitleLayout.setVisibility(View.GONE);
		vTitleBg.setVisibility(View.GONE);

		llCommentInputLayout = (LinearLayout) findViewById(R.id.llCommentInputLayout);
		llCommentInputLayout.setOnClickListener(this);

		ibtnSkipToComment = (ImageButton) findViewById(R.id.ibtnSkipToComment);
		ibtnSkipToComment.setOnClickListener(this);

		ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
		ibtnCollection.setOnClickListener(this);

		ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
		ibtnShare.setOnClickListener(this);

		alertView = (UIAlertView) findViewById(R.id.alertView);

		rlCommentBarLayout.setVisibility(View.GONE);

		llCommentLayout = (LinearLayout) findViewById(R.id.llCommentLayout);

		uiAskView = (UIAskReplyView) findViewById(R.id.uiAskView);
		uiAskView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener()
		{

			@Override
			public void showState(boolean isShow)
			{

			}

			@Override
			public void submit(String content)
			{
				// ask_type decides whether the text becomes a question to a journalist (ask) or an
				// answer to an existing question (replay); both objects were filled by askReply.
				if (ask_type == AskReplyAction.ASK_TYPE.USER_ASK)
				{
					ask.setAskcontent(content);
					askReplyAction.submitAsk(ask);
				}
				else
				{
					replay.setAnswercontent(content);
					askReplyAction.answer(replay);
				}

			}

			@Override
			public void cancel()
			{

			}
		});

		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener()
		{
			@Override
			public void showState(boolean isShow)
			{
				if (isShow)
				{
					disableView();
				}
				else
				{
					enableView();
				}
			}

			@Override
			public void submit(String content)
			{
				// 在此处评论
				// Both the request and the statistics need newsEntity.
				if (newsEntity != null)
				{
					alertView.showProgress(R.string.status_sending);
					commentAddRequestParamter.setContent(content);
					commentAction.sendComment(commentAddRequestParamter);
				}

				if (newsEntity != null)
				{
					// 统计
					EventStatistics.comment("NewsDetailActivity", "" + newsEntity.getNewschannel(), newsEntity.getId(), 0);
					MainApplication.application.getStatis().onCommentNews(NewsDetailActivity.this, newsEntity, 0L, 0L,
									Long.valueOf(MainApplication.application.getUserId_2()),
									AppConstant.COMMENT_STATICS_ACTION.ADD.getValue(), content);
				}

			}

			@Override
			public void cancel()
			{
				// Clears the stored text so a cancelled draft is not sent with a later comment.
				commentAddRequestParamter.setContent("");
			}

		});

		collectionNewsAction = new CollectionNewsAction(this);

		collectionNewsAction.setTaskListener(new BaseAction.TaskListener()
		{
			@Override
			public void onPreExecute()
			{

			}

			@Override
			public void onPostExecute()
			{

				Object object = collectionNewsAction.getData();
				if (object != null)
				{
					ResultModel<Object> resultModel = null;
					// Only do types 2 and 3 are handled: 2 clears the favourite on success and 3
					// sets it. Either way the icon and the cached flag are rewritten from
					// hasCollection, so a failed call leaves the previous state in place.
					switch (collectionNewsAction.getDoType())
					{

					case 2:
						resultModel = (ResultModel<Object>) object;
						if (resultModel.isSuccState())
						{
							// 更新界面显示收藏的状态
							hasCollection = false;
							alertView.show(R.drawable.cancel_collection, R.string.status_cancel_collection_suceess);
							MainApplication.getInstance().getStatis().onFavoriteNews(NewsDetailActivity.this, newsEntity, 0);
						}
						setCollectIconStyle(hasCollection);
						CollectionStatusUtil.save(NewsDetailActivity.this, id, hasCollection ? 1 : 0);
						break;

					case 3:
						resultModel = (ResultModel<Object>) object;

						if (resultModel.isSuccState())
						{
							// 更新界面显示收藏的状态
							hasCollection = true;
							alertView.show(R.drawable.collection_success, R.string.status_collection_suceess);
							MainApplication.getInstance().getStatis().onFavoriteNews(NewsDetailActivity.this, newsEntity, 1);
						}

						setCollectIconStyle(hasCollection);
						CollectionStatusUtil.save(NewsDetailActivity.this, id, hasCollection ? 1 : 0);
						break;

					default:
						break;
					}

				}
			}
		});// end collection result

		commentAction = new ReportCommentAction(this);
		commentAction.setTaskListener(new BaseAction.TaskListener()
		{
			@Override
			public void onPreExecute()
			{
				// Comment bar controls stay unclickable while the request runs; onPostExecute
				// turns them back on in every outcome.
				disableView();

			}

			@Override
			public void onPostExecute()
			{

				ResultModel<String> resultModel = (ResultModel<String>) commentAction.getData();

				onErrorTips(resultModel, null);

				if (resultModel != null && resultModel.isSuccState())
				{

					uiCommentView.submitFinish();

					// A successful comment adds one to the shown count, e.g. "5" becomes "6".
					commentNum = (Integer.parseInt(commentNum) + 1) + "";
					TextViewUtils.setCommentUIwithZero(allowComment, commentNum, tvCommentNum);
					alertView.show(R.drawable.ic_req_data_emotion_succ, resultModel.getMessage());

				}
				else if (resultModel != null)
				{
					alertView.show(R.drawable.ic_req_data_emotion_failure, resultModel.getMessage());
				}

				enableView();
			}
		});// end result comment

		askReplyAction = new AskReplyAction(this);
		askReplyAction.setTaskListener(new BaseAction.TaskListener()
		{

			@Override
			public void onPreExecute()
			{

			}

			@Override
			public void onPostExecute()
			{
				try
				{
					Object object = askReplyAction.getData();
					if (object != null)
					{
						uiAskView.submitFinish();
						Gson gson = new Gson();
						ResultModelList<AskReplyDetailEntity> resultModelList = (ResultModelList<AskReplyDetailEntity>) object;

						// The returned list is passed to the page's JavaScript as JSON:
						// myAsk.addask for a user question, or myAsk.addreply for a journalist
						// answer.
						if (askReplyAction.getAsk_type() == AskReplyAction.ASK_TYPE.USER_ASK)
						{
							String dddd = gson.toJson(resultModelList);
							detailFragment.loadUrl("javascript:try{  myAsk.addask(" + dddd + ") ;}catch(err){alert(err);}");
						}
						else if (askReplyAction.getAsk_type() == AskReplyAction.ASK_TYPE.JORNER_ANSWER)
						{
							detailFragment.loadUrl("javascript:myAsk.addreply(" + gson.toJson(object) + ");");
						}

						onErrorTips(null, resultModelList);

						if (resultModelList != null && resultModelList.isSuccState())
						{
							alertView.show(R.drawable.ic_req_data_emotion_succ, resultModelList.getMessage());

						}
						else
						{
							alertView.show(R.drawable.ic_req_data_emotion_failure, resultModelList == null ? "提交失败"
											: resultModelList.getMessage());
						}

					}
					else
					{
						alertView.show(R.drawable.ic_req_data_emotion_failure, "提交失败!");
					}
				}
				catch (Exception e)
				{
					alertView.show(R.drawable.ic_req_data_emotion_failure, "提交失败!");
					System.out.println(e.toString());
				}

			}

		});
	}

	/**
	 * Examples: theme detail gives "index" whatever the key; otherwise a key "abc" gives "search",
	 * and a null or blank key gives "news".
	 */
	private String initNorsaVelPageType(boolean isThemeNewsDetail, String searchKey)
	{

		return isThemeNewsDetail ? "index" : !StringUtil.isBlank(searchKey) ? "search" : "news";
	}

	public void setCollectIconStyle(boolean hasCollection)
	{
		if (hasCollection)
		{
			ibtnCollection.setImageResource(R.drawable.gailan_collection_success_icon);
		}
		else
		{
			ibtnCollection.setImageResource(R.drawable.gailan_collection_click);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result from the comment list screen adds its reported new comments; a null count counts
		// as 0, so "3" plus 2 gives "5".
		if (resultCode == RESULT_OK && requestCode == 5088 && data != null)
		{
			int addcomment = data.getIntExtra("addCommentCount", 0);
			commentNum = (Integer.parseInt(commentNum == null ? "0" : commentNum) + addcomment) + "";
			TextViewUtils.setCommentUIwithZero(allowComment, commentNum, tvCommentNum);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rlTitleLayout:
			zrLayout.scrollToTop();
			break;
		case R.id.ibtnShare:// 分享
			// Sharing needs the loaded detail model. The stored share tag is "id,shareurl", with
			// an empty url part when it is null, and onDestroy clears it.
			if (detailEntity != null)
			{
				MainApplication.application.setLastShareNewsTag(detailEntity.getId() + ","
								+ (detailEntity.getShareurl() == null ? "" : detailEntity.getShareurl()));

				NewsEntity entity = new NewsEntity();
				entity.setId(detailEntity.getId() + "");
				entity.setTopic(detailEntity.getTopic());
				entity.setShareurl(detailEntity.getShareurl());
				UmengShareUtil.getStance(this).shareNews(entity, norsavel_stat_page_type);
			}
			break;
		case R.id.ibtnCollection:// 收藏
			// Toggling the favourite needs newsEntity; the request runs in the background and the
			// icon changes only in the collection listener.
			if (newsEntity != null)
			{
				if (hasCollection)
				{
					collectionNewsAction.del(id, newsEntity.getNewstype());
				}
				else
				{
					collectionNewsAction.save(id);
					EventStatistics.collection("NewsDetailActivity", "" + newsEntity.getNewschannel(), newsEntity.getId(), 0);
				}
			}
			break;
		case R.id.ibtnBottomBack:// 确认返回首页
			skipToPush();
			break;
		case R.id.ibtnSkipToComment:// 跳转评论列表
			NewsSkipUtils.skip2CommentList(this, id, AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue(), 4, newsEntity);
			break;
		case R.id.llCommentInputLayout:// 显示输入评论的layout
			uiCommentView.show();
			disableView();
			break;
		case R.id.btnActionBarBack:// 确认返回首页
			skipToPush();
			break;
		case R.id.ibtnFont:
			fontBar.show();
			break;

		}
	}

	/**
	 * Blocks the comment input, back and comment-list buttons while the comment input is open or a
	 * comment is being sent.
	 */
	public void disableView()
	{
		llCommentInputLayout.setClickable(false);
		ibtnBottomBack.setClickable(false);
		ibtnSkipToComment.setClickable(false);
	}

	public void enableView()
	{
		llCommentInputLayout.setClickable(true);
		ibtnBottomBack.setClickable(true);
		ibtnSkipToComment.setClickable(true);
	}

	@Override
	public int fullScreen()
	{
		// Hides the title bar, its background and the comment bar; the fragment asks for this for
		// full-screen content.
		rlTitleLayout.setVisibility(View.GONE);
		rlCommentBarLayout.setVisibility(View.GONE);
		vTitleBg.setVisibility(View.GONE);
		return 0;
	}

	@Override
	public void unFullScreen()
	{
		vTitleBg.setVisibility(View.VISIBLE);
		rlTitleLayout.setVisibility(View.VISIBLE);
		rlCommentBarLayout.setVisibility(View.VISIBLE);
		// Re-applies the layout with the server comment status, or "1" before details are loaded.
		String newsType = newsEntity == null ? "" : newsEntity.getNewstype();
		String commentStatus = (detailEntity == null || detailEntity.getCommentStatus() == 1) ? "1" : "0";
		setModelByData(newsType, newsEntity == null ? null : newsEntity.getOpentype(), commentStatus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handled in order: leave landscape, go back in the web history, close the comment
		// input, close the ask view, and finally leave the page.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				return true;
			}
			else if (detailFragment.canGoBack())
			{
				detailFragment.goBack();
				return true;
			}
			else if (uiCommentView.isShow())
			{
				uiCommentView.hiden();
				return true;
			}
			else if (uiAskView.isShow())
			{
				uiAskView.hiden();
				return true;
			}
			else
			{
				skipToPush();
				// The page is already being finished by skipToPush; returning false leaves the key
				// event unconsumed.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 跳入首页
	 */
	private void skipToPush()
	{
		// When the app has not been opened yet, the welcome screen is started before this page
		// finishes.
		if (!MainApplication.application.isHasOpenApp())
		{
			launcher(this, WelcomeActivity.class, null);
		}
		finishactivity(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		MainApplication.getInstance().setLastShareNewsTag(null);
		if (netReceiver != null)
		{
			unregisterReceiver(netReceiver);
		}

		// Without any scroll event, the fraction falls back to the container height over the web
		// content height, and is then capped at 1.
		if (complete == 0)
		{
			complete = zrLayout.getHeight() * 1.0f / detailFragment.getWebView().getHeight();
		}

		if (complete > 1)
		{
			complete = 1;
		}

		if (newsEntity != null)
		{
			// The source id comes from the search key, then the entity's grouped category id, then
			// the fixed text "news exception".
			String page_from_id = searchKey;
			if (StringUtil.isBlank(page_from_id))
			{
				page_from_id = newsEntity.getGroupedCategoryId();
				if (StringUtil.isBlank(page_from_id))
				{
					page_from_id = "news exception";
				}
			}
			EventStatistics.pageStay(newsEntity.getDetailurl(), norsavel_stat_page_type, page_from_id, norsavel_stat_page_type, id,
							in_time,
							complete, 0);
		}

		// Duration in whole seconds, e.g. entry at 1000 and exit at 1090 gives 90; this report is
		// sent even when newsEntity is null.
		long duration = (System.currentTimeMillis() / 1000) - in_time;
		MainApplication.getInstance().getStatis().onNewsDetail(this, newsEntity, duration, complete, detailFragment.getSlideCount());
	}

	@Override
	public void loadPreExecute()
	{

	}

	@Override
	public void detailLoadComplete(NewsDetailEntity_v4 newsDetailModel)
	{
		isLoading = false;
		// The comment bar is shown as soon as loading ends, even when the model is null; only a
		// non-null model changes comment visibility.
		rlCommentBarLayout.setVisibility(View.VISIBLE);
		// 后台控制
		if (newsDetailModel != null)
		{
			detailEntity = newsDetailModel;
			// 是否开启评论
			if (newsDetailModel.getCommentStatus() == 1)
			{
				llCommentInputLayout.setVisibility(View.VISIBLE);
				llCommentLayout.setVisibility(View.VISIBLE);

				// Comments are enabled only when commentStatus is 1; the starting count comes from
				// the fragment, not from the model.
				commentNum = "" + detailFragment.getCommentCount();
				if (TextUtils.isEmpty(commentNum))
					commentNum = "0";
				TextViewUtils.setCommentUIwithZero(allowComment, commentNum, tvCommentNum);
			}
			else
			{
				llCommentInputLayout.setVisibility(View.GONE);
				llCommentLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 是否显示某些view
	 * 
	 * @param opentype
	 * @param commentstatus
	 */
	private void setModelByData(String newsType, String opentype, String commentstatus)
	{
		// Type "1101" uses the zoom header with a transparent title. Other types place the content
		// below the title layout and hide the title.
		if (newsType.equals("1101"))
		{// 图片新闻

			zrLayout.setShowZoomTop(true);

			// Passing 0 as the duration makes the transparent title state apply at once.
			titleAlphaCallBack(false, 0);
			rlTitleLayout.setVisibility(View.VISIBLE);

			vTitleBg.setVisibility(View.VISIBLE);
		}
		else
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zrLayout.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, R.id.rlTitleLayout);

			zrLayout.setLayoutParams(params);

			zrLayout.setShowZoomTop(false);
			rlTitleLayout.setVisibility(View.GONE);
			vTitleBg.setVisibility(View.GONE);
		}

		// 评论
		if ("0".equals(commentstatus))
		{
			// 关闭评论
			llCommentLayout.setVisibility(View.GONE);
			llCommentInputLayout.setVisibility(View.GONE);

		}
		else
		{
			llCommentLayout.setVisibility(View.VISIBLE);
			llCommentInputLayout.setVisibility(View.VISIBLE);
		}
	}

	public void removeVideo()
	{
		// Calls the fragment's onStop directly to stop its content without closing the page.
		detailFragment.onStop();
	}

	@Override
	public void askReply(String url)
	{
		if (url.startsWith("xhpfm://userask/"))
		{
			// 记者专栏 用户提问
			if (LoginHelper.login(this, true))
			{
				String[] params = url.split("/");
				if (params.length >= 2)
				{
					String reportId = params[params.length - 2];// 记者id
					String name = params[params.length - 1];// 记者名称
					// 书写内容
					uiAskView.setName("@ " + name);
					uiAskView.show();
					ask.setAnsweruid(reportId);
					ask_type = AskReplyAction.ASK_TYPE.USER_ASK;
				}
			}
		}
		else if (url.startsWith("xhpfm://userreply/"))
		{

			if (LoginHelper.login(this, true))
			{
				// 记者专栏 回复用户提问
				String[] params = url.split("/");
				if (params.length >= 2)
				{
					// Same layout for replies: the segment before last is the question id and the
					// last one is the asker's name; the reply type is set to "0".
					String askId = params[params.length - 2];// 提问id
					String userName = params[params.length - 1];// 用户名称
					// 书写内容
					uiAskView.setName("@ " + userName);
					replay.setId(askId);
					replay.setType("0");
					uiAskView.show();
					ask_type = AskReplyAction.ASK_TYPE.JORNER_ANSWER;
				}
			}
		}

	}

	@Override
	public void titleAlphaCallBack(boolean isShow, long TIME)
	{
		if (isShow)
		{ // 显示标题背景
			// The stored "isAlpha" flag is the inverse of isShow: false while the opaque title
			// background is shown, true while it is transparent.
			SharedPreferencesBase.getInstance(this).saveParams("isAlpha", false);
			// 设置返回按钮
			btnActionBarBack.setImageResource(R.drawable.detail_back_blue_click);

			// 评论按钮图标
			Drawable drawable = getResources().getDrawable(R.drawable.detail_comment_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

			// 背景渐变 停留
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_title_show);
			// fillAfter keeps the final alpha after the animation ends, and TIME sets its length
			// in milliseconds.
			anim.setFillAfter(true);
			anim.setDuration(TIME);
			vTitleBg.startAnimation(anim);
		}
		else
		{
			SharedPreferencesBase.getInstance(this).saveParams("isAlpha", true);
			// 设置返回按钮
			btnActionBarBack.setImageResource(R.drawable.white_back_click);

			// 评论按钮图标
			Drawable drawable = getResources().getDrawable(R.drawable.comment_white_click);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

			// 背景渐变 停留
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_title_tran);
			anim.setFillAfter(true);
			anim.setDuration(TIME);
			vTitleBg.startAnimation(anim);

		}
	}

	@Override
	public void upFontSize(int fontIndex)
	{
		// The font bar index is 0-based while the fragment expects it shifted by one, e.g. index 0
		// becomes size 1.
		detailFragment.setFontSize(fontIndex + 1);
	}
}
