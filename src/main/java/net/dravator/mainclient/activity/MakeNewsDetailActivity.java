/*
 * Shows one news article in a local web view, loads its detail through NewsDetailAction, and lets
 * the reader post comments that bump the count shown in the title bar. The article id and an
 * optional collection record come through static fields that newsLauncher sets before starting the
 * activity, so onCreate depends on that call order. Comment submission and detail loading each
 * report back through a TaskListener, which toggles the loading frame, the error frame and the
 * clickable state of the title buttons. A background thread checks whether a fixed package is
 * installed; if not, and a downloaded APK of the expected length exists and the reminder interval
 * has passed, it posts a message that opens the prewarmed install dialog.
 */
package net.dravator.mainclient.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.action.BaseAction;
import com.cyraren.action.CommentAction;
import com.cyraren.action.NewsDetailAction;
import net.dravator.mainclient.activity.sysconfig.PhotoListActivity;
import com.cyraren.activity.ZgWsBaseActivity;
import net.dravator.mainclient.widget.ToastView;
import com.cyraren.entity.CollectionNewsEntity;
import com.cyraren.entity.NewsDetailEntity;
import com.cyraren.entity.StatusEntity;
import com.cyraren.utils.App;
import com.cyraren.utils.SysMediaPlayer;
import com.cyraren.utils.Utils;
import net.dravator.mainclient.widget.BaseLocalWebView;
import net.dravator.mainclient.widget.PageGestureEvent;
import net.dravator.mainclient.widget.UIAlertView;
import net.dravator.mainclient.widget.UICommentInputView;

import java.io.File;

import net.dravator.mainclient.util.file.DownLoadUnits;
import net.dravator.mainclient.R;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.util.FilePathUtil;

/**
 * 自组新闻详情
 * 
 */
public class MakeNewsDetailActivity extends ZgWsBaseActivity implements View.OnClickListener {

	private ImageButton btnBack;

	private View llRight;
	private TextView tvRight;

	private ImageButton ibtnCollection;
	private ImageButton ibtnFont;
	private ImageButton ibtnShare;
	private ImageButton ibtnInput;

	private TextView tvTitle;

	/**
	 * Static, so every instance shares it; each newsLauncher call overwrites the value used by the
	 * next onCreate and by later comment submissions.
	 */
	private static String newsId = null;
	/**
	 * Left null when the caller has none; onPostExecute then builds it from the loaded detail.
	 */
	private static CollectionNewsEntity collectionEntity = null;

	private CommentAction commentAction;

	private BaseLocalWebView localWebView;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private LinearLayout llLoadingLayout;

	private NewsDetailAction newsDetailAction = null;
	private NewsDetailEntity newsDetailEntity = null;
	private UICommentInputView uiCommentView;
	private UIAlertView alertView;
	private PageGestureEvent pageGestureEvent;
	/**
	 * Becomes true only when the retry frame is tapped and is reset in onPostExecute, so repeated
	 * taps start one reload at a time.
	 */
	private boolean isLoading = false;

	// 安装相关
	private CheckWarnUserInstallApkAsyTask apkAsyTask = null;
	/**
	 * Written by the worker thread and read by the install button, so it stays null until the
	 * thread finds the package missing.
	 */
	private File file = null;
	private TextView tvUpdateTitle, tvUpdateContent, btnCancel;
	private TextView btnUpdate;

	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zgws_news_detail_activity);
		// The dialog must exist before the thread starts, because the handler may show it as soon
		// as the thread posts its message.
		initUpdateDialogView();
		apkAsyTask = new CheckWarnUserInstallApkAsyTask();
		apkAsyTask.start();
		initWidget();

	}

	/**
	 * 加载界面
	 * 
	 * @param context
	 * @param collectionEntity
	 * @param newsId
	 */
	public static void newsLauncher(Context context, CollectionNewsEntity collectionEntity, String newsId) {
		Intent intent = new Intent(context, MakeNewsDetailActivity.class);
		// The id goes through a static field rather than an intent extra, so it must be assigned
		// before startActivity for onCreate to read it.
		MakeNewsDetailActivity.newsId = newsId;
		MakeNewsDetailActivity.collectionEntity = collectionEntity;
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget() {
		localWebView = (BaseLocalWebView) findViewById(R.id.localWebView);
		localWebView.loadCache(false);
		// Stays hidden until the progress listener's cancelProgress reveals it and hides the
		// loading frame.
		localWebView.setVisibility(View.GONE);

		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.zgws_title_back_icon_click);
		btnBack.setOnClickListener(this);

		llRight = findViewById(R.id.llRight);
		tvRight = (TextView) findViewById(R.id.tvRight);
		llRight.setOnClickListener(this);

		// 底部菜单
		ibtnCollection = (ImageButton) findViewById(R.id.ibtnCollection);
		ibtnCollection.setOnClickListener(this);

		ibtnFont = (ImageButton) findViewById(R.id.ibtnFont);
		ibtnFont.setOnClickListener(this);

		ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
		ibtnShare.setOnClickListener(this);

		frameLoadLayout = (FrameLayout) findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) findViewById(R.id.llLoadingLayout);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		ibtnInput = (ImageButton) findViewById(R.id.ibtnInput);
		ibtnInput.setOnClickListener(this);
		alertView = (UIAlertView) findViewById(R.id.alertView);
		localWebView.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter() {

			@Override
			public void cancelProgress() {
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
				// An empty URL is swallowed without any navigation.
				if (TextUtils.isEmpty(url)) {
					return true;
				}
				if (url.startsWith("adv") || url.startsWith("about:")) {
					// For a link such as "adv,123" the split gives arr[1] = "123", which is passed
					// on with the article's short title; a link with no comma is ignored.
					String[] arr = url.split(",");
					if (arr.length > 1) {
						Utils.AdvSkipt(arr[1],newsDetailEntity.getShortTitle(),MakeNewsDetailActivity.this);
					}
				} else if (url.endsWith("png") || url.endsWith("jpg") || url.endsWith("gif")) {
					if (App.application.isHasNetWork()) {
						PhotoListActivity.launcher(MakeNewsDetailActivity.this, newsDetailEntity.getImgList(), url, false);
					} else {
						ToastView.showToast(R.string.network_error);
					}
				} else if (url.endsWith("mp4")) {
					SysMediaPlayer.player(url, MakeNewsDetailActivity.this);
				}
				// Every URL is consumed here, so the web view never navigates away from the loaded
				// article.
				return true;
			}

		});
		uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
		uiCommentView.setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

			@Override
			public void submit(String content) {
				alertView.showProgress(R.string.status_sending);
				// Reads newsDetailEntity, which is only set after the detail load has succeeded.
				commentAction.submitComment(content, newsId, newsDetailEntity.getAttributeOfNew());
			}

			@Override
			public void showState(boolean isShow) {
				if (isShow) {
					disableView();
				} else {
					enableView();
				}
			}
		});
		newsDetailAction = new NewsDetailAction(this);
		newsDetailAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				loadingWeb();
			}

			@Override
			public void onPostExecute() {
				isLoading = false;
				Object object = newsDetailAction.getData();
				if (object != null) {
					// The page is rendered from this entity, so link handlers that read it run
					// after it is set.
					newsDetailEntity = (NewsDetailEntity) object;
					localWebView.loadHtml(newsDetailEntity.getNewsContent());
					tvRight.setText(newsDetailEntity.getComment());

					// A collection record built here from the detail is stored in the static
					// field, so it is reused by later launches that pass null.
					if (collectionEntity == null) {
						collectionEntity = new CollectionNewsEntity();
						collectionEntity.setNewsType(newsDetailEntity.getNewsType() + "");
						collectionEntity.setAttributeOfNew(newsDetailEntity.getAttributeOfNew());
						collectionEntity.setNewsId(newsDetailEntity.getId());
						collectionEntity.setImgUrlList(newsDetailEntity.getImgUrl());// 放缩略图地址
						collectionEntity.setReleaseDate(newsDetailEntity.getReleaseDate());
						collectionEntity.setShortTitle(newsDetailEntity.getShortTitle());
					}
				} else {
					webViewLoadError();
				}
			}
		});
		// The first load runs with isLoading still false; the retry listener is attached only
		// after an error.
		newsDetailAction.loadNewsDetail(newsId, localWebView);

		pageGestureEvent = new PageGestureEvent(this);
		pageGestureEvent.setGestureTouchView(localWebView, new PageGestureEvent.GestureOrientationListener() {

			@Override
			public void orientation(boolean isLeftOrRight) {
				if (isLeftOrRight) {
					// A swipe reported as true simulates a tap on the comment-count area; any
					// other swipe closes the page.
					llRight.performClick();
				} else {
					finish();
				}
			}
		});
		commentAction = new CommentAction(this);
		commentAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object object = commentAction.getData();
				if (object != null) {
					StatusEntity entity = (StatusEntity) object;
					// Only the exact string "Success" counts as a successful post; any other
					// status shows the server's data text as the error.
					if (entity.getStatus().equals("Success")) {
						uiCommentView.submitFinish();
						// Raises the displayed count by one without reloading the article.
						addComment(1);
						alertView.show(R.drawable.request_success, R.string.status_comment_success);
					} else {
						alertView.show(R.drawable.network_error, entity.getData());
					}
				} else {
					alertView.show(R.drawable.network_error, R.string.status_comment_fail);
				}
				// Runs on every outcome, undoing the disableView from onPreExecute.
				enableView();
			}
		});

	}

	/**
	 * 网页加载失败
	 */
	public void webViewLoadError() {
		// Shows the tap-to-reload prompt in place of the spinner and hides the page.
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);

		tvClickLoad.setVisibility(View.VISIBLE);

		// Reattached on each error; the isLoading check prevents overlapping reloads.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isLoading) {
					isLoading = true;
					newsDetailAction.loadNewsDetail(newsId, localWebView);
				}
			}
		});
	}

	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		// The web view is made visible under the loading frame, which covers it until
		// cancelProgress hides the frame.
		localWebView.setVisibility(View.VISIBLE);

		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			// Of all the views that share this listener, only the back button has a branch here.
			finishactivity(this);
		}

	}

	/**
	 * 开始评论，禁止其它操作
	 */
	public void disableView() {
		ibtnInput.setClickable(false);
		btnBack.setClickable(false);
		llRight.setClickable(false);
	}

	public void enableView() {
		ibtnInput.setClickable(true);
		btnBack.setClickable(true);
		llRight.setClickable(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The event is still passed to the superclass after finishactivity, so default back
			// handling also runs.
			finishactivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissing first keeps the dialog window from outliving the activity.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
		try {
			// Interrupting makes the worker's sleep throw, so it skips posting; removeMessages
			// drops a message that was already queued.
			apkAsyTask.interrupt();
		} catch (Exception e) {
		}
		handler.removeMessages(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {

			// Missing extras count as 0, so the displayed number is unchanged.
			int comment = intent.getIntExtra("comment", 0);
			addComment(comment);
		}
	}

	/**
	 * 添加评论
	 * 
	 * @param commentNum
	 */
	public void addComment(int commentNum) {
		try {
			String txtComment = tvRight.getText().toString();
			// An empty label is treated as zero: "" plus 1 gives "1", and "12" plus 3 gives "15".
			if (TextUtils.isEmpty(txtComment)) {
				txtComment = "0";
			}

			// Non-numeric text makes parseInt throw; the catch leaves the label unchanged.
			txtComment = String.valueOf((Integer.parseInt(txtComment) + commentNum));
			tvRight.setText(txtComment);
		} catch (NumberFormatException e) {
		}
	}

	// 升级提示
	public void initUpdateDialogView() {

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.warn_install_dialog, null);
		tvUpdateTitle = (TextView) layout.findViewById(R.id.tvUpdateTitle);
		tvUpdateContent = (TextView) layout.findViewById(R.id.tvUpdateContent);
		btnUpdate = (Button) layout.findViewById(R.id.btnUpdate);
		btnUpdate.setText("安装");
		tvUpdateTitle.setText("中国网事");
		tvUpdateContent.setText("告诉你互联网背后的中国，更多精彩请见中国网事客户端");
		btnCancel = (Button) layout.findViewById(R.id.btnCancel);
		dialog = new Dialog(this, R.style.update_dialog_style);
		dialog.setContentView(layout);
		// Not cancelable, so it closes only through its two buttons.
		dialog.setCancelable(false);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Uses the file path chosen by the worker thread before it posted the message.
				DownLoadUnits.openInstaillFile(file, MakeNewsDetailActivity.this);

			}
		});
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			int what = msg.what;
			// The warning time is saved for any message handled here, and it is the value the
			// worker subtracts from the current time when deciding whether to warn again.
			SharedPreferencesDao.saveWRAN_INSTALL_APK_ByName(MakeNewsDetailActivity.this, System.currentTimeMillis(),
					"zgws_warntime");
			
			
			if (what == 1) {
				dialog.show();
				WindowManager m = getWindowManager();
				Display d = m.getDefaultDisplay();
				android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
				// The dialog is sized to 87% of the display width, for example 1080 px gives 939
				// px.
				p.width = (int) (d.getWidth() * 0.87);
				dialog.getWindow().setAttributes(p);
			}

			return false;
		}
	});

	/**
	 * 检查安装线程
	 * 
	 */
	public class CheckWarnUserInstallApkAsyTask extends Thread {
		@Override
		public void run() {
			super.run();
			// Runs off the main thread; the remaining checks happen only when the package is not
			// installed.
			boolean installstatus = DownLoadUnits.checkApkExist(MakeNewsDetailActivity.this,
					"com.cyraren.activity");
			// 判断App是否安装
			if (!installstatus) {
				// 没安装---------------
				file = new File(FilePathUtil.DOWNLOADDIRAPK + SharedPreferencesDao.getZGWS_FILENAME(MakeNewsDetailActivity.this));
				// Milliseconds since the stored warning time, compared below with the configured
				// interval.
				long calctime = System.currentTimeMillis()
						- SharedPreferencesDao.getWRAN_INSTALL_APK_ByName(MakeNewsDetailActivity.this, "zgws_warntime");
				// 超过提示间隔才再次提示
				boolean warn = false;
				if (calctime > SharedPreferencesDao.getintervalTime(MakeNewsDetailActivity.this)) {
					warn = true;
				} else {
					warn = false;
				}
				// Requires all three: the file exists, its size matches the stored length for that
				// file name, and the interval has passed.
				if (file.exists() && file.length() == SharedPreferencesDao.getAPKFILELENGTH(MakeNewsDetailActivity.this,
						SharedPreferencesDao.getZGWS_FILENAME(MakeNewsDetailActivity.this)) && warn) {
					try {
						// Waits five seconds, then hands off to the main-thread handler, which
						// shows the dialog.
						Thread.sleep(5000);
						handler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
