/*
 * Shows one news article in a WebView and connects that page to the native app in both directions.
 * The page calls in through the bridge object registered as "xyJSBridge", which reaches the
 * JsBridgeView methods here. The activity calls back into the page by loading "javascript:" URLs
 * through loadJsMothed, posting to the main-thread handler when a call may come from another
 * thread. Two flags gate submitData, which sends both detail JSON responses to the page: isReady
 * (page finished, or the page called ready) and isComplete (detail JSON received). Script and
 * style requests are served from an html cache directory and downloaded there when missing. The
 * class also drives read-aloud speech, an embedded video player, sharing and analytics.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.tts.client.SpeechError;
import com.google.gson.Gson;
import com.galnetra.xhchatrobot.sdk.tts.ITtsListener;
import com.galnetra.xhchatrobot.sdk.tts.TtsAdapterListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.UrlUtils;
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppHelper;
import net.dravator.mainclient.app.config.ActivityLifecycleCallbacksImpl;
import net.dravator.mainclient.di.component.news.ActivityComponentBuilder;
import net.dravator.mainclient.di.module.news.NewsDetailModule;
import net.dravator.mainclient.mvp.contract.news.NewsDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResult;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.news.DetailerEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.sysconfig.InitUrlEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.presenter.news.NewsDetailPresenter;
import net.dravator.mainclient.mvp.common.constant.UrlConstants;
import net.dravator.mainclient.mvp.model.event.LoginSuccessEvent;
import net.dravator.mainclient.mvp.model.event.OrderChangeEvent;
import net.dravator.mainclient.mvp.helper.router.LoginRouter;
import net.dravator.mainclient.mvp.helper.router.NewsDetailNavigator;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.helper.comment.CommentParser;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.helper.dialog.ListDialog;
import net.dravator.mainclient.mvp.helper.bridge.JsBridge;
import net.dravator.mainclient.mvp.helper.bridge.JsBridgeView;
import net.dravator.mainclient.mvp.helper.qrcode.QrCodeDecoder;
import net.dravator.mainclient.mvp.service.speech.tts.SpeechManager;
import net.dravator.mainclient.mvp.service.tracker.NewsReadTracker;
import net.dravator.mainclient.mvp.service.web.client.BridgeWebViewClient;
import net.dravator.mainclient.mvp.service.pay.bean.ReporterPayInfo;
import net.dravator.mainclient.mvp.service.video.VideoEventCallback;
import net.dravator.mainclient.mvp.service.types.ModuleTypes;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.tools.business.AnalyticsTracker;
import net.dravator.mainclient.mvp.tools.business.AppInstallChecker;
import net.dravator.mainclient.mvp.tools.business.ResponseDecoder;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.NightModeBar;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWindowManager;
import net.dravator.mainclient.mvp.helper.share.ShareHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/newsDetail")
public class NewsDetailWapActivity extends HBaseTitleActivity<NewsDetailPresenter> implements JsBridgeView, NewsDetailContract.View {

    /**
     * Message code that the QR-decoding thread posts to handler, so the dialog is built on the
     * main thread. It sits beside the plain codes 0, 1 and 2 that handler also handles.
     */
    private static final int MSG_DECODE_QR_INFO = 1008;
    /**
     * Hosts the article page. playVideo also adds the video player into it as a child view, using
     * AbsoluteLayout params.
     */
    @BindView(R.id.webviewDetail)
    HAdvancedWebView mWebView;

    /**
     * Bottom bar for comments and sharing. Its dialog is given the night-mode listener in
     * registerNightEnvent and is dismissed in onStop.
     */
    @BindView(R.id.bottomCommentBar)
    CommentBottomBar commentBottomBar;

    /**
     * Loading overlay. Message 2 shows it and getNewsDetail hides it.
     */
    @BindView(R.id.flLoading)
    View flLoading;

    @BindView(R.id.iv_web_loading)
    ImageView iv_web_loading;

    /**
     * initWidget sets this to the no-data text; a host-lookup failure replaces it with the
     * network-error text before loadError shows it.
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * A single player instance, created in initWidget and reused by every playVideo call.
     */
    StandardGSYVideoPlayer videoPlayer;
    /**
     * True only while videoPlayer is attached to mWebView, so stopVideo removes it at most once
     * per playVideo.
     */
    private boolean hasAdd = false;

    /**
     * Comes from the bundle or from route arguments. After initBundle it is never null, because
     * makeNewsBeanByARoute returns a new entity in both branches, so later code reads getId and
     * getNewstype without checks.
     */
    private NewsEntity mNewsEntity;
    private String content;
    /**
     * Parsed detail, set by handleGetNewsDetail and again by getNewsDetail. The title bar's right
     * button does nothing while this is still null.
     */
    private NewsDetail_h5_static_entity detailEntity;
    /**
     * Defaults to "0" unless the bundle carries "channelid". It is sent as the channelid query
     * parameter of the detail URL.
     */
    private String channelid = "0";
    private String json;
    /**
     * onPageStarted sets startTime; onPageFinished subtracts it to get loadHtmlTime in
     * milliseconds.
     */
    private long startTime;
    private long loadHtmlTime;
    /**
     * Maps a file name in the html cache directory to a stream already opened on it.
     * initFileStream fills it on a background thread, shouldInterceptRequest takes entries out on
     * a WebView thread, and onPageFinished closes what is left. Every access locks on the map
     * itself because these threads overlap.
     */
    private HashMap<String, FileInputStream> streamMap = new HashMap<>();
    /**
     * Raw JSON of the read-status response (detail1) and of the detail response (detail2).
     * submitData sends both to the page's sucDetailData, trimming detail2 first.
     */
    private String detail1, detail2;
    /**
     * initWidget attaches it to this activity and exposes it to page scripts under the name
     * "xyJSBridge".
     */
    JsBridge bridge = new JsBridge();
    /**
     * Set true by readNews. It goes false when the last speech segment finishes or readNewsStop
     * runs, and readNewsResume reads it to choose between resuming and restarting.
     */
    private boolean readingNews = false;
    /**
     * Scroll fraction the page reports in onStop. A reported 0 becomes 0.5, and an unparsable
     * value keeps the previous one.
     */
    float percent = 0.5f;
    /**
     * pangeIn is stamped in onStart. duration is the time from that stamp to onStop and is handed
     * to the read-duration tracker; for example, onStart at 10,000 ms and onStop at 70,000 ms
     * gives 60,000.
     */
    long pangeIn, duration = 0;

    /**
     * Path of htmlFile, assigned in initWidget. isInFileDir, saveFile and the request interceptor
     * all build file paths from it.
     */
    String fileDir = "";
    File htmlFile;
    /**
     * Last QR dialog opened, kept so onStop can dismiss it if it is showing.
     */
    ListDialog dialog;

    final String LOCAL_ERR_PAGE = "file:///android_asset/detail/detail/error/index.html";

    /**
     * Main-thread dispatcher. Code 0 runs a JS string, 1 stops the video (posted after playback
     * completes), 2 shows the loading gif, and MSG_DECODE_QR_INFO opens the QR dialog. The
     * no-argument Handler binds to the looper of the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String jsCode = (String) msg.obj;
                    // isMain is true here, so the script is loaded directly and not posted again.
                    loadJsMothed(jsCode, true);
                    break;
                case 1:
                    stopVideo();
                    break;
                case 2:
                    flLoading.setVisibility(View.VISIBLE);
                    // Loads the animated loading drawable into the overlay's image view.
                    ImageLoaderHelper.with(NewsDetailWapActivity.this).asGif().load(Integer.valueOf(R.drawable.xhs_news_loading)).into(iv_web_loading);
                    break;
                case MSG_DECODE_QR_INFO://识别二维码信息
                    // A null payload is passed on as null, and decodeQr ignores it.
                    decodeQr(msg.obj == null ? null : msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On a long press over an image or image link, hands the image URL from getExtra to
     * QrCodeDecoder on a new thread. Returning false leaves the WebView's own long-press handling
     * in place.
     */
    private void addLongClickListener() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                    // Decoding runs off the main thread. Only a non-null result is posted back; if
                    // nothing is decoded, nothing happens.
                    new Thread() {
                        @Override
                        public void run() {
                            String img = QrCodeDecoder.decode(hitTestResult.getExtra());
                            if (img != null) {
                                Message msg = new Message();
                                msg.what = MSG_DECODE_QR_INFO;
                                msg.obj = img;
                                handler.sendMessage(msg);
                            }
                        }
                    }.start();
                }
                return false;
            }
        });
    }

    /**
     * Null or empty text is ignored. Choosing item 0 opens the decoded text as an inner-link
     * article in a new detail screen with an empty id; any other position does nothing here.
     */
    private void decodeQr(final String qr) {
        if (TextUtils.isEmpty(qr)) {
            return;
        }
        dialog = new ListDialog(this);
        dialog.setItems(new String[]{"识别图中二维码", "返回"}, 2);
        dialog.setOnItemClickListener(new ListDialog.ListDialogItemListener() {
            @Override
            public void onItemClick(View item, int position) {
                if (position == 0) {
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setNewstype(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode());
                    newsEntity.setLinkurl(qr);
                    newsEntity.setId("");
                    NewsDetailNavigator.openDetail(NewsDetailWapActivity.this, newsEntity);
                }
            }
        });
        dialog.show();
    }

    /**
     * On a new thread, opens one stream for each entry of the html cache directory and stores it
     * by file name, so the interceptor can serve files without opening them itself. It does
     * nothing if the directory is missing or is not a directory. Entries that cannot be opened,
     * such as subdirectories, are skipped.
     */
    private void initFileStream() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (htmlFile == null || !htmlFile.isDirectory()) {
                    return;
                }

                File[] children = htmlFile.listFiles();
                if (children != null) {
                    for (File file : children) {
                        try {
                            synchronized (streamMap) {
                                streamMap.put(file.getName(), new FileInputStream(file));
                            }
                        } catch (FileNotFoundException fe) {
                            // 忽略掉
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Makes the no-data text visible and swaps the loading image for the empty-page icon. It does
     * not hide flLoading.
     */
    private void loadError() {
        tvNoData.setVisibility(View.VISIBLE);
        iv_web_loading.setImageResource(R.mipmap.ic_page_empty);
    }

    /**
     * Runs a JS expression in the page by loading "javascript:" + expression + ";". With isMain
     * false the call is posted as message 0 and executed on the main looper, which is how callers
     * on bridge or other threads must use it; with isMain true the caller must already be on the
     * main thread. For example, "xyJSBridgeIn.closeToast()" with false becomes message 0 and then
     * the URL "javascript:xyJSBridgeIn.closeToast();".
     */
    private void loadJsMothed(String methodName, boolean isMain) {
        if (!isMain) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = methodName;
            handler.sendMessage(msg);
        } else {
            mWebView.loadUrl("javascript:" + methodName + ";");
        }
    }

    /**
     * The left button closes the screen. The right button shares only once detailEntity is known.
     * Question, selection, collection and vote articles get a plain share plus a "click_news_more"
     * event; other types get the share panel with the font bar bound to mWebView. The night-mode
     * listener is attached after the share call, when the bar's dialog is read.
     */
    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setRightBtnOnlyImage(R.mipmap.ic_more_black);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.closeActivity(NewsDetailWapActivity.this);
            }
        });
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != detailEntity) {
                    if (detailEntity.getNewstype().equals(ArticleEnums.ArticleType.QUESTION.getCode()) || detailEntity.getNewstype().equals(
                            ArticleEnums.ArticleType.SELECTION.getCode()) || detailEntity.getNewstype().equals(ArticleEnums.ArticleType.COLLECTION.getCode()) || detailEntity
                            .getNewstype().equals(ArticleEnums.ArticleType.VOTE.getCode())) {
                        commentBottomBar.performShare(true);
                        AnalyticsTracker.getInstance().put("news_id", detailEntity.getId()).track("click_news_more");
                    } else {
                        commentBottomBar.performShareWithFontBar(mWebView);
                    }
                    registerNightEnvent();
                }
            }
        });
    }

    /**
     * Posts message 2 after 500 ms when a network is connected, and at once otherwise.
     * getNewsDetail removes a pending message 2, so a detail that arrives within 500 ms never
     * shows the overlay.
     */
    private void loadWebLoading() {
        if (NetworkUtils2.isNetworkConnected(this)) {
            handler.sendEmptyMessageDelayed(2, 500);
        } else {
            handler.sendEmptyMessageDelayed(2, 0);
        }
    }

    /**
     * Builds the entity from route arguments "id" and "newsType", which default to "0" and "1001".
     * A null bundle gives an empty entity.
     */
    private NewsEntity makeNewsBeanByARoute(Bundle bundle) {
        if (null == bundle) {
            return new NewsEntity();
        }
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(bundle.getString("id", "0"));
        newsEntity.setNewstype(bundle.getString("newsType", "1001"));
        return newsEntity;
    }

    /**
     * When the night bar is tapped, dismisses the dialog and, 500 ms later, applies the chosen
     * mode through ActivityLifecycleCallbacksImpl.configShowMode. It does nothing if the bar has
     * no dialog.
     */
    private void registerNightEnvent() {
        if (commentBottomBar.getDialog() != null) {
            if (commentBottomBar.getDialog() != null) {
                commentBottomBar.getDialog().setOnNightBarClickListener(new NightModeBar.NightBarClickListener() {
                    @Override
                    public void onNightBarClick(final boolean night) {
                        commentBottomBar.getDialog().dismiss();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ActivityLifecycleCallbacksImpl.configShowMode(NewsDetailWapActivity.this, night);
                            }
                        }, 500);
                    }
                });
            }
        }
    }

    /**
     * Accepts a file name only if both name and name + "_loading" resolve, as canonical paths,
     * strictly inside fileDir. For example, with fileDir ".../cache/html", "app.js" gives
     * ".../cache/html/app.js" and passes, while "../x.js" gives ".../cache/x.js" and fails. Empty
     * names, "." (which resolves to the base itself, without the trailing separator) and
     * IOException all return false.
     */
    private boolean isInFileDir(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            String base = new File(fileDir).getCanonicalPath();
            String target = new File(fileDir, name).getCanonicalPath();
            String loading = new File(fileDir, name + "_loading").getCanonicalPath();
            return target.startsWith(base + File.separator) && loading.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads url with OkGo (up to 3 retries, tagged with this activity) into fileDir/fileName,
     * then renames it to saveFileName on success. Callers pass key + "_loading" as fileName, so
     * the interceptor, which opens fileDir/key, cannot serve a half-written file; the file appears
     * under its real name only after the rename.
     */
    private void saveFile(String url, final String fileName, final String saveFileName) {
        com.lzy.okgo.OkGo.<File>get(url).tag(this).retryCount(3).execute(new com.lzy.okgo.callback.FileCallback(fileDir, fileName) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> fileResponse) {
                File file = new File(fileDir + "/" + fileName);
                boolean renameTo = file.renameTo(new File(fileDir + "/" + saveFileName));
                System.out.println(renameTo);
            }
        });
    }

    /**
     * Runs only once both isReady and isComplete are set, so whichever of the page-ready and
     * detail-arrival paths finishes second triggers it. It first updates the bottom bar through
     * getNewsDetail, then keeps only the text after the first "=" found from index 1. For example,
     * "cb={...}" has "=" at index 2, so substring(3) leaves "{...}". Text with no "=" gets indexOf
     * -1 and substring(0), so it is unchanged; a null detail2 throws inside the try and stays
     * null.
     */
    private void submitData() {
        if (isReady && isComplete) {
            getNewsDetail(detailEntity);
            try {
                int start = detail2.indexOf("=", 1);
                detail2 = detail2.substring(start + 1, detail2.length());
            } catch (Exception e) {

            }
            loadJsMothed(" xyJSBridgeIn.sucDetailData(" + detail1 + "," + detail2 + ")", true);
        }
    }

    /**
     * Returns silently when not logged in, and shows a toast when the answerer is the current
     * user. Otherwise it builds a news-type ask parameter and installs a bar callback that calls
     * the page's askSuccess on a successful result. docId must be numeric, because Long.parseLong
     * throws otherwise.
     */
    @Override
    public void askReporter(String docId, String answerUid, String name) {
        if (!AppHelper.isLogin(this)) {
            return;
        }
        if (answerUid != null && AppHelper.getUserId(this) != null && answerUid.equals(AppHelper.getUserId(this))) {
            HToast.show(R.string.you_cant_ask_yourself_questions);
            return;
        }
        AskJornerListRequestParm parm = new AskJornerListRequestParm(this);
        parm.setDocId(docId);
        parm.setDocType(ModuleTypes.DocType.NEWS.value() + "");
        parm.setAnsweruid(answerUid);
        commentBottomBar.setOnCommentActionStateCallback(new CommentBottomBar.CommentActionCallback() {
            @Override
            public void onCommentSuccess(BaseResult result) {
                if (result != null && result.isSuccState()) {
                    loadJsMothed("xyJSBridgeIn.askSuccess()", true);
                }
            }

            @Override
            public void onCommentFail(BaseResult result) {
            }
        });
        // The ask input is pre-filled with "@" followed by the reporter's name.
        commentBottomBar.show_comment_ui_4_askQ(parm, ("@" + name));
        // 记录互动
        NewsReadTracker.getInstance().trackAsk(this, mNewsEntity, Long.parseLong(docId));
    }

    /**
     * The page is starting its own audio. Only the URL is used, for tracking; the floating window,
     * the embedded video and read-aloud are all stopped or paused so that only one media source
     * plays.
     */
    @Override
    public void audioPlay(String url) {
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("media_url", url)
                .put("media_type", "audio")
                .track("click_news_media");
        SmallWindowManager.getInstance().close();
        stopVideo();
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", true);
        readNewsPause();
    }

    /**
     * Keeps only the platform names that AppInstallChecker reports as installed and hands them
     * back as hand-built JSON. For example, ["wechat","qq"] with only the first installed gives
     * {"arrPlat":["wechat"]}, and none installed gives {"arrPlat":[]}. The reply goes through the
     * handler because bridge calls may arrive off the main thread.
     */
    @Override
    public void checkShareApp(List<String> platformArray) {
        List<String> newData = new ArrayList<>();
        for (int i = 0; i < platformArray.size(); i++) {
            if (AppInstallChecker.isInstalled(this, platformArray.get(i))) {
                newData.add(platformArray.get(i));
            }
        }
        String data = "{\"arrPlat\":[";
        for (int i = 0; i < newData.size(); i++) {
            if (i == newData.size() - 1) {
                data += "\"" + newData.get(i) + "\"";
            } else {
                data += "\"" + newData.get(i) + "\",";
            }
        }
        data += "]}";
        loadJsMothed("xyJSBridgeIn.checkResult(" + data + ")", false);

    }

    /**
     * Waits delay milliseconds on a new Handler, then asks the page to close its toast through the
     * main-thread path of loadJsMothed.
     */
    @Override
    public void closeToast(int delay) {
        new Handler().postDelayed(() -> loadJsMothed("xyJSBridgeIn.closeToast()", false), delay);
    }

    /**
     * Always cancels the pending overlay and hides it. For a non-null detail it stores the entity,
     * parses comments from getCvs and picks the bar mode. Question, selection, collection and vote
     * articles use the collections mode only when this screen was opened as a collection detail;
     * otherwise the bar is shown in normal mode and then hidden. All other types use normal mode.
     */
    @Override
    public void getNewsDetail(NewsDetail_h5_static_entity newsDetail) {
        handler.removeMessages(2);
        flLoading.setVisibility(View.GONE);
        if (newsDetail != null) {
            detailEntity = newsDetail;
            newsDetail.setComment(CommentParser.parse(newsDetail.getCvs()));
            if (newsDetail.getNewstype().equals(ArticleEnums.ArticleType.QUESTION.getCode()) || newsDetail.getNewstype().equals(
                    ArticleEnums.ArticleType.SELECTION.getCode()) || newsDetail.getNewstype().equals(ArticleEnums.ArticleType.COLLECTION.getCode())
                    || newsDetail.getNewstype().equals(ArticleEnums.ArticleType.VOTE.getCode())) {
                if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())) {
                    commentBottomBar.show(newsDetail, CommentBottomBar.DetailType.COLLECTIONS_DETAIL_TYPE);
                } else {
                    commentBottomBar.show(newsDetail, CommentBottomBar.DetailType.NORMAL_NEW_DETAIL_TYPE);
                    commentBottomBar.hide();
                }
            } else {
                commentBottomBar.show(newsDetail, CommentBottomBar.DetailType.NORMAL_NEW_DETAIL_TYPE);
            }
        }
    }

    /**
     * Decodes the response with ResponseDecoder, parses it into detailEntity and keeps the
     * undecoded text as detail2 for the page, then marks isComplete and tries submitData. On null
     * it calls sucDetailData with this.json, the field rather than the null parameter.
     */
    @Override
    public void handleGetNewsDetail(String json) {
        if (json != null) {
            detailEntity = new Gson().fromJson(ResponseDecoder.decode(json), NewsDetail_h5_static_entity.class);
            isComplete = true;
            this.detail2 = json;
            submitData();
        } else {
            loadJsMothed("xyJSBridgeIn.sucDetailData(" + this.json + ")", true);
        }

    }

    /**
     * Keeps the raw text as detail1, then decodes and parses it. If it parsed and storestate is
     * not 4, it requests the detail from the presenter using the returned URL; otherwise it loads
     * the bundled error page.
     */
    @Override
    public void handleReadNewsStatus(String json) {
        detail1 = json;
        DetailerEntity entity = new Gson().fromJson(ResponseDecoder.decode(json), DetailerEntity.class);
        if (entity != null && !(entity.getStorestate() == 4)) {
            mPresenter.getNewsDetail(entity.getUrl());
        } else {
            mWebView.loadUrl("file:///android_asset/detail/detail/error/index.html");
        }
    }

    /**
     * Reads "newsEntity" and "channelid" from the bundle and falls back to route arguments when no
     * entity was passed, which guarantees mNewsEntity is non-null for initWidget.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            mNewsEntity = (NewsEntity) bundle.getSerializable("newsEntity");
            channelid = bundle.getString("channelid", channelid);
        }
        if (mNewsEntity == null) {
            mNewsEntity = makeNewsBeanByARoute(bundle);
        }
        return super.initBundle(bundle);
    }

    /**
     * Sets up the screen in this order: title bar, loading timer, cache directory, bridge, WebView
     * settings, URL load, clients, bottom bar and permissions. It ends by requesting the read
     * status, the first of the two responses submitData waits for.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        loadTitle();
        loadWebLoading();
        // Releases whatever the shared SpeechManager is holding for this context before the page
        // starts.
        SpeechManager.getInstance().release(this);
        // Script and style files for the page are cached in an "html" folder under the app cache
        // directory.
        htmlFile = new File(getCacheDir(), "html");
        fileDir = htmlFile.getPath();
        bridge.attach(this, this);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Turns off the HTTP cache, AppCache and DOM storage, so page loads go to the network.
        // Scripts and styles are served from fileDir by shouldInterceptRequest.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(false);
        //在UA后追加客户端标识
        String uString = mWebView.getSettings().getUserAgentString();
        uString = uString + "_XinhuasheBrower";
        mWebView.getSettings().setUserAgentString(uString);
        // Page scripts reach the bridge's methods through the global name "xyJSBridge".
        mWebView.addJavascriptInterface(bridge, "xyJSBridge");
        videoPlayer = new StandardGSYVideoPlayer(this);
        // Stored font size, default 3, sent as the fontsize query parameter.
        int fontSize = SpUtils.getInt(this, "font_size", 3);
        // Collection details load their own detailurl and append "&" plus the public parameters,
        // so detailurl is expected to carry a query already; a detailurl ending in "?id=5" becomes
        // "...?id=5&" followed by the parameters.
        if (mNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())) {
            String url = mNewsEntity.getDetailurl() + "&" + new BaseCommonParam(this).getPublicParams();
            mWebView.loadUrl(url);
        } else {
            //是否无图模式
            boolean hasImg = false;
            // Images are requested when the image mode is 1 or Wi-Fi is connected. For example,
            // mode 0 on mobile data sends hasimg=0.
            int imageMode = ImageLoaderHelper.getImageMode(this);
            if (imageMode == 1) {
                hasImg = true;
            }
            if (NetworkUtils.isWifiConnected(this)) {
                hasImg = true;
            }
            // The configured newsDetailPath overrides the built-in base path whenever it is
            // non-empty.
            String url = UrlConstants.NEWS_DETAIL_PATH;
            InitUrlEntity initUrlEntity = AppHelper.getInitConfig(this);
            if (initUrlEntity != null && !TextUtils.isEmpty(initUrlEntity.getNewsDetailPath())) {
                url = initUrlEntity.getNewsDetailPath();
            }
            // The id is appended directly to the base, so the base must end with its own
            // separator. Id 123 with images on, channel "0" and font 3 yields base +
            // "123?hasimg=1&channelid=0&fontsize=3&" followed by the public parameters.
            url += mNewsEntity.getId() + "?hasimg=" + (hasImg ? 1 : 0) + "&channelid=" + channelid + "&fontsize=" +
                    fontSize + "&" + new BaseCommonParam(NewsDetailWapActivity.this).getPublicParams();
            mWebView.loadUrl(url);
        }
        // A received title containing "404" is treated as a failed load.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title.contains("404")) {
                    loadError();
                }
            }
        });
        // Page and request handling for the article, built on BridgeWebViewClient.
        mWebView.setWebViewClient(new BridgeWebViewClient(this, null) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first finished page sets isReady; ready() may have set it already. The
                // flag decides whether submitData runs here.
                super.onPageFinished(view, url);
                if (!isReady) {
                    isReady = true;
                    submitData();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long endTime = System.currentTimeMillis();
                        loadHtmlTime = (endTime - startTime);
                        String finish = "finish:" + endTime;
                    }
                });

                // On a background thread, closes every stream the interceptor did not take,
                // deletes those files and empties the map. Streams already handed to the WebView
                // were removed from the map, so their files are kept.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (streamMap) {
                            if (streamMap != null && streamMap.size() > 0) {
                                for (String key : streamMap.keySet()) {
                                    try {
                                        streamMap.get(key).close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    File file = new File(fileDir + "/" + key);
                                    if (file.isFile()) {
                                        file.delete();
                                    }

                                }
                                streamMap.clear();
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startTime = System.currentTimeMillis();
                String start = "startTime:" + startTime;
            }

            // On newer API levels this fires for subresources as well as the main page, and every
            // such error shows the error view.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadError();
            }

            // Runs on a WebView worker thread, which is why the map is read under its lock. Only
            // URLs ending exactly in ".js" or ".css" are candidates, so "app.js?v=2" goes to the
            // network. A name outside fileDir also goes to the network.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.endsWith(".js")) {
                    String key = UrlUtils.getFileName(url);
                    if (!isInFileDir(key)) {
                        return super.shouldInterceptRequest(view, url);
                    }
                    try {
                        String path = fileDir + "/" + key;
                        FileInputStream stream = null;
                        synchronized (streamMap) {
                            // A pre-opened stream is removed as it is taken, so it is served to
                            // one request only.
                            if (streamMap.containsKey(key) && streamMap.get(key) != null) {
                                stream = streamMap.get(key);
                                streamMap.remove(key);
                            }
                        }
                        // With no pre-opened stream the file is opened directly. If it is missing,
                        // FileNotFoundException sends control to the download branch.
                        if (stream == null) {
                            File file = new File(path);
                            stream = new FileInputStream(file);
                        }
                        if (stream != null) {
                            return new WebResourceResponse("text/javascript", "UTF-8", stream);
                        } else {
                            saveFile(url, key + "", key);
                        }
                    } catch (FileNotFoundException e) {
                        // First request for "app.js": the file is missing, so it is downloaded as
                        // "app.js_loading" and renamed to "app.js" when complete. This request
                        // falls through to the network, and later loads are served from disk.
                        saveFile(url, key + "_loading", key);
                        e.printStackTrace();
                    }
                } else if (url.endsWith(".css")) {
                    String key = UrlUtils.getFileName(url);
                    if (!isInFileDir(key)) {
                        return super.shouldInterceptRequest(view, url);
                    }
                    try {
                        String path = fileDir + "/" + key;
                        FileInputStream stream = null;
                        synchronized (streamMap) {
                            if (streamMap.containsKey(key) && streamMap.get(key) != null) {
                                stream = streamMap.get(key);
                                streamMap.remove(key);
                            }
                        }
                        if (stream == null) {
                            File file = new File(path);
                            stream = new FileInputStream(file);
                        }
                        if (stream != null) {
                            return new WebResourceResponse("text/css", "UTF-8", stream);
                        } else {
                            saveFile(url, key + "", key);
                        }
                    } catch (FileNotFoundException e) {
                        saveFile(url, key + "_loading", key);
                        e.printStackTrace();
                    }

                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed DNS lookup shows the tap-to-refresh network message; any other error
                // keeps the current text. Both then call loadError.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    tvNoData.setText(R.string.error_view_network_error_click_to_refresh);
                }
                loadError();
            }
        });

        addLongClickListener();
        commentBottomBar.setNewsEntity(mNewsEntity);
        // Default comment callback: a posted comment triggers the page's commentSuccess().
        // askReporter installs its own callback on the same bar.
        commentBottomBar.setOnCommentActionStateCallback(new CommentBottomBar.CommentActionCallback() {
            @Override
            public void onCommentSuccess(BaseResult result) {
                loadJsMothed("commentSuccess()", true);
            }

            @Override
            public void onCommentFail(BaseResult result) {

            }
        });

        // Requests location, phone-state, microphone and storage permissions each time the screen
        // opens. RxPermissions emits true only when all are granted; otherwise a toast is shown
        // and nothing else changes.
        String[] storePermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                .READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new RxPermissions(this).request(storePermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            HToast.show(MainApplication.getInstance().getString(R.string.deny_voice_permission));
                            return;
                        }
                    }
                });
        tvNoData.setText(R.string.list_news_nodata);
        // Requests the read status of the current article id; handleReadNewsStatus receives it.
        mPresenter.readNewsStatus(mNewsEntity.getId());
    }

    /**
     * With a stored session, it replays a login event to the page directly. Without one, it opens
     * the quick phone login screen only when the page did not ask for an automatic login, so an
     * auto-login with no session does nothing.
     */
    @Override
    public void login(boolean isAutoLogin) {
        if (AppHelper.checkLogin(this, false)) {
            onEvent(new LoginSuccessEvent());
        } else if (!isAutoLogin) {
            LoginRouter.navigate(this, "/user/LoginPhoneQuick", null);
        }
    }

    /**
     * Request code 1001 is the one theCollectEdit uses, and its return tells the page the edit
     * finished. Every other result goes to the share SDK and to the bottom bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            loadJsMothed("window.xyJSBridgeIn.editFinish()", false);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (null != commentBottomBar) {
                commentBottomBar.onRegisterActivityResult(requestCode, resultCode, data);
            }

        }

    }

    /**
     * Speech is released on every back press. A fullscreen video leaves fullscreen instead of
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        SpeechManager.getInstance().release(this);
        if (videoPlayer != null && videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Loads a blank page and clears the WebView's cache, form data, history and child views. The
     * shared video manager is released only when the floating window is showing and its play tag
     * is this class's name, so playback started elsewhere keeps running.
     */
    @Override
    protected void onDestroy() {
        mWebView.loadUrl("about:blank");
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearMatches();
        mWebView.clearSslPreferences();
        mWebView.clearDisappearingChildren();
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.freeMemory();
        if (SmallWindowManager.getInstance().isShowing() && NewsDetailWapActivity.class.getName().equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", true);
        super.onDestroy();
    }

    /**
     * Called by EventBus on the posting thread and directly from login(). It copies the numeric
     * user id into the userID string field, so the serialized JSON carries it, and sends the user
     * to the page through the handler. A null event is ignored.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (event != null) {
            UserEntity entity = AppHelper.getUserEntity(this);
            entity.userID = entity.getUserId() + "";
            loadJsMothed("xyJSBridgeIn.loginSuccess(" + new Gson().toJson(entity) + ")", false);
        }
    }

    /**
     * In landscape, back presses the fullscreen player's own back button and consumes the key;
     * other keys and orientations fall through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.isIfCurrentIsFullscreen();
            videoPlayer.getFullWindowPlayer().getBackButton().performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_detail_wap;
    }

    /**
     * Blocks repeated share calls. It is reset in onPause, so after one share every further share
     * is ignored until the activity has paused once.
     */
    boolean isShareing = false;

    @Override
    protected void onPause() {
        super.onPause();
        isShareing = false;
    }

    /**
     * Restarts the read timer and resumes the video. Cache streams are pre-opened only before the
     * page is ready and while none are held, so finished pages do not reopen them.
     */
    @Override
    public void onStart() {
        super.onStart();
        pangeIn = System.currentTimeMillis();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
        if (!isReady && streamMap.size() == 0) {
            initFileStream();
        }
    }

    /**
     * Asks the page for its scroll fraction; the callback, which runs later, records the read
     * duration with it. The method also closes open dialogs, computes duration from pangeIn,
     * pauses the video unless the floating window is pinned, and tells the page its audio paused.
     */
    @Override
    public void onStop() {
        super.onStop();
        mWebView.evaluateJavascript("javascript: xyJSBridgeIn.scrollPercent()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript returns the result as text, such as "0.42". A value like
                // "null" fails to parse and keeps the previous percent.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        percent = Float.parseFloat(value);
                        if (percent == 0) {
                            percent = 0.5f;
                        }
                    } catch (Exception e) {

                    }
                }
                NewsReadTracker.getInstance().trackReadDuration(NewsDetailWapActivity.this, mNewsEntity, duration, percent, 0);
            }
        });

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != commentBottomBar.getDialog()) {
            if (commentBottomBar.getDialog().isShowing()) {
                commentBottomBar.getDialog().dismiss();
            }
        }
        // 记录时长

        duration = System.currentTimeMillis() - pangeIn;
        if (videoPlayer != null) {
            if (!SmallWindowManager.getInstance().isPinned()) {
                videoPlayer.onVideoPause();
            }
        }
        loadJsMothed("xyJSBridgeIn.audioPaused()", true);
    }

    /**
     * Opens the ask list for a news document with docType 0. docId must parse as a long, or this
     * throws before navigating.
     */
    @Override
    public void openAskList(String docId) {
        Bundle bundle = new Bundle();
        bundle.putLong("docId", Long.parseLong(docId));
        bundle.putInt("docType", 0);
        RouteNavigator.navigateTo(this, "/live/AskReporterMore", bundle);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("user_id", AppHelper.getUserId(this))
                .track("click_news_ask");
    }

    /**
     * Pauses read-aloud, then opens the column from a bare OrderEntity carrying only the id, built
     * from a freshly obtained Parcel.
     */
    @Override
    public void openColumn(String columnId) {
        readNewsPause();
        Parcel p = Parcel.obtain();
        OrderEntity entity = new OrderEntity(p);
        entity.setId(columnId + "");
        entity.setName("");
        entity.setTopic("");
        RouteNavigator.openMediaOrder(this, entity, true);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("category_id", columnId)
                .put("page_name", "新闻详情")
                .track("click_category");
    }

    /**
     * Opens the comment list for dataId as news-detail content, passing the loaded detailEntity
     * along.
     */
    @Override
    public void openComment(String dataId) {
        NewsDetailNavigator.openComments(this, dataId, ModuleTypes.ContentType.NEWS_DETAIL.value(), detailEntity);
        AnalyticsTracker.getInstance().put("news_id", dataId).track("click_news_comment");
    }

    /**
     * Stops read-aloud rather than pausing it, then opens the related article. relId must be an
     * integer string, because Integer.parseInt throws otherwise.
     */
    @Override
    public void openNews(String newsId, String arId, String relId, String newsType, String showType) {
        readNewsStop();
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(newsId);
        newsEntity.setArId(arId);
        newsEntity.setRelid(Integer.parseInt(relId));
        newsEntity.setNewstype(newsType);
        newsEntity.setShowtype(showType);
        NewsDetailNavigator.openDetail(this, newsEntity);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("relnews_id", newsId)
                .put("relnews_type", newsType)
                .track("click_news_relation");
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", true);
    }


    /**
     * Opens the link as an inner-link article in a new detail screen. Only title and url are used.
     */
    @Override
    public void openUrl(String title, String url, String banup_id, String banner_adcode, int hasadv) {
        NewsEntity entity = new NewsEntity();
        entity.setLinkurl(url);
        entity.setTopic(title);
        entity.setNewstype(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode());
        NewsDetailNavigator.openDetail(this, entity);
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);
    }

    /**
     * Closes the floating window, pauses speech and tracks the tap before checking the URL, so an
     * empty URL is still tracked and then only shows a toast. The page's double coordinates are
     * truncated to int for the AbsoluteLayout params.
     */
    @Override
    public void playVideo(String videoUrl, String title, double top, double left, int width, int height) {
        SmallWindowManager.getInstance().close();
        readNewsPause();
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("media_url", videoUrl)
                .put("media_type", "video")
                .track("click_news_media");
        if (TextUtils.isEmpty(videoUrl)) {
            HToast.show("视频地址不存在");
            return;
        }
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, (int) top, (int) left);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new VideoEventCallback() {
                    @Override
                    public void onRatioChanged(float ratio) {
                        // A ratio above 1 means a wide video, which locks fullscreen to landscape;
                        // 16:9 gives about 1.78, so it locks.
                        videoPlayer.setLockLand(ratio > 1);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback completes, leaving fullscreen first gets a 1000 ms wait
                        // before message 1 stops the player; inline playback waits 200 ms.
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            videoPlayer.onBackFullscreen();
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            handler.sendEmptyMessageDelayed(1, 200);
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);

                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }
                }).build(videoPlayer);
        // The fullscreen button always opens the fullscreen window instead of the player's default
        // handling.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                videoPlayer.startWindowFullscreen(NewsDetailWapActivity.this, true, true);
            }
        });

        // The same player is reused, so it is detached from the WebView before being added again
        // at the new position; adding a view that already has a parent throws.
        if (videoPlayer != null && videoPlayer.getParent() != null) {
            mWebView.removeView(videoPlayer);
        }
        mWebView.addView(videoPlayer, params);
        videoPlayer.startPlayLogic();
        hasAdd = true;
        // 播放视频暂停音频
        loadJsMothed("xyJSBridgeIn.audioPaused()", true);
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", true);

    }

    /**
     * Pauses speech, closes the floating window and opens the VR player route with the URL.
     */
    @Override
    public void playVr(String videoUrl) {
        readNewsPause();
        SmallWindowManager.getInstance().close();
        Bundle b = new Bundle();
        b.putString("url", videoUrl);
        RouteNavigator.navigateTo(this, "/sysconfig/vrPlayer", b);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("media_url", videoUrl)
                .put("media_type", "video")
                .track("click_news_media");
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", true);
    }

    /**
     * Opens the picture viewer at index over the page's images and tracks it with an empty media
     * URL.
     */
    @Override
    public void previewImg(int index, ArrayList<PictureBean> attachments) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imageUrls", attachments);
        bundle.putInt("index", index);
        RouteNavigator.navigateTo(this, "/picture/detail", bundle);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("media_url", "")
                .put("media_type", "image")
                .track("click_news_media");
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);

    }

    /**
     * speak's return value minus one. Only a finish callback whose id equals this number as text
     * ends the reading. For example, speak returns 3, so numCount is 2: ids "0" and "1" are
     * ignored and "2" ends it.
     */
    private int numCount = 0;

    /**
     * The listener is set before speak so that this text's callbacks reach it. The text is kept in
     * content for readNewsResume, and other media are stopped so that only the speech plays.
     */
    @Override
    public void readNews(String text) {
        SpeechManager.getInstance().setListener(NewsDetailWapActivity.this, new TtsAdapterListener(new ITtsListener() {
            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onSpeechFinish(String s) {
                if (s.equals(numCount + "")) {
                    readingNews = false;
                    loadJsMothed("xyJSBridgeIn.readNewsEnd()", false);
                }
            }

            @Override
            public void onError(String s, SpeechError speechError) {

            }
        }));
        readingNews = true;
        this.content = text;
        numCount = SpeechManager.getInstance().speak(this, text) - 1;
        SmallWindowManager.getInstance().close();
        stopVideo();
        loadJsMothed("xyJSBridgeIn.audioPaused()", true);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .track("click_news_voice");
    }

    /**
     * Releases speech and tells the page reading ended.
     */
    @Override
    public void readNewsEnd() {
        SpeechManager.getInstance().release(this);
        loadJsMothed("xyJSBridgeIn.readNewsEnd()", false);
    }

    /**
     * Tells the page reading paused and pauses speech; readingNews stays true, so a resume can
     * continue.
     */
    @Override
    public void readNewsPause() {
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);
        SpeechManager.getInstance().pause(this);
    }

    /**
     * Resumes only when a reading is in progress and not already playing. In every other case,
     * including speech that is still playing, it restarts readNews with the saved content.
     */
    @Override
    public void readNewsResume() {
        stopVideo();
        if (readingNews && !SpeechManager.getInstance().isPlaying()) {
            SpeechManager.getInstance().resume(this, content);
        } else {
            readNews(content);
        }
        loadJsMothed("xyJSBridgeIn.audioPaused()", true);
    }

    /**
     * Clears readingNews and releases speech, so a later resume starts over.
     */
    @Override
    public void readNewsStop() {
        readingNews = false;
        SpeechManager.getInstance().release(this);
    }


    /**
     * One-way gates for submitData: isReady is set by onPageFinished or ready(), and isComplete by
     * handleGetNewsDetail. No shown code clears them.
     */
    private boolean isReady = false, isComplete = false;

    /**
     * The page's ready signal. The guard shares isReady with onPageFinished, so only the first of
     * the two triggers submitData.
     */
    @Override
    public void ready() {
        if (!isReady) {
            isReady = true;
            submitData();
        }
    }


    /**
     * Builds the news-detail component with this activity as its view and injects the presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentBuilder.builder().module(new NewsDetailModule(this)).appComponent(appComponent).build().inject(this);
    }

    /**
     * "wechat" shares to Moments and "wechatfriend" to a WeChat chat, each with its own tracking
     * event. "facebook" and "twitter" only fill props, and any other type shares nothing. The page
     * is sent checkSuccess in every case after the guard.
     */
    @Override
    public void share(String title, String content, String shareUrl, String logo, String type) {
        if (isShareing) {
            return;
        }
        isShareing = true;
        SimpleArrayMap<String, String> props = new ArrayMap<>();
        props.put("news_id", mNewsEntity.getId());
        props.put("type", ArticleEnums.ArticleType.PICTURE_TXT.getCode());
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setTopic(title);
        entity.setSummary(content);
        entity.setShareurl(shareUrl);
        entity.setShareImage(logo);
        if (type.equals("wechat")) {
            ShareHelper.get(this).share(entity, SHARE_MEDIA.WEIXIN_CIRCLE, null);
            props.put("share_to", "moments");
            AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                    .track("click_news_quickshare_friend");
        } else if (type.equals("wechatfriend")) {
            ShareHelper.get(this).share(entity, SHARE_MEDIA.WEIXIN, null);
            props.put("share_to", "wechat");
            AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                    .track("click_news_quickshare_wechat");
        } else if (type.equals("facebook")) {
            props.put("share_to", "facebook");
        } else if (type.equals("twitter")) {
            props.put("share_to", "twitter");
        }
        loadJsMothed("xyJSBridgeIn.checkSuccess()", true);
    }

    /**
     * Releases the player every time, but removes it from the WebView only when playVideo added
     * it.
     */
    @Override
    public void stopVideo() {
        videoPlayer.release();
        if (hasAdd) {
            if (mWebView != null) {
                mWebView.removeView(videoPlayer);
            }
            hasAdd = false;
        }
    }


    /**
     * Opens a new detail screen as a collection detail; that screen's initWidget loads this url
     * with the public parameters appended.
     */
    @Override
    public void theCollectDetail(String url) {
        NewsEntity entity = new NewsEntity();
        entity.setDetailurl(url);
        entity.setNewstype(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode());
        NewsDetailNavigator.openDetail(this, entity);
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);
    }

    /**
     * Hops to the UI thread and opens the collection editor for result with request code 1001,
     * which onActivityResult turns into the page's editFinish. Each number is passed under its own
     * bundle key.
     */
    @Override
    public void theCollectEdit(String id, int type, int collect, int unit, int person, int phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", id);
                    bundle.putInt("collectType", type);
                    bundle.putInt("userInfoRestriction", collect);
                    bundle.putInt("userNameRestriction", unit);
                    bundle.putInt("addressRestriction", person);
                    bundle.putInt("mobileRestriction", phone);
                    RouteNavigator.navigateToForResult(NewsDetailWapActivity.this, "/news/zhengji", bundle, 1001);
                    loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void theCollectComment(String id, String url, String restriction) {

    }

    /**
     * Shows a toast, tracks a follow with a fixed news_id of "0" and records the follow against
     * the current article with value 1.
     */
    @Override
    public void theRSS() {
        HToast.show("关注成功");
        AnalyticsTracker.getInstance()
                .put("news_id", "0")
                .put("category_id", "")
                .put("is_like", "1")
                .put("page_name", "新闻详情")
                .track("click_category_order");
        NewsReadTracker.getInstance().trackFollow(this, mNewsEntity, 1);
    }

    /**
     * Pauses speech before opening the reporter's home page, then tells the page reading paused.
     */
    @Override
    public void theReporterHome(String personId) {
        readNewsPause();
        NewsDetailNavigator.openReporterHome(this, personId);
        loadJsMothed("xyJSBridgeIn.readNewsPaused()", false);
        AnalyticsTracker.getInstance().put("news_id", mNewsEntity.getId())
                .put("person_id", personId)
                .track("click_news_personal");
    }

    /**
     * Only records the vote tap; the page handles the vote itself.
     */
    @Override
    public void theVote(String newsId, String investigationId) {
        AnalyticsTracker.getInstance().put("news_id", newsId)
                .put("vote_id", investigationId)
                .track("click_news_vote");
    }


    /**
     * Delivered on the main thread. The page is asked to refresh its subscription state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangeEvent event) {
        loadJsMothed("xyJSBridgeIn.resetRSS()", false);
    }

    /**
     * This override and the ones below forward to the default method of the named interface, so
     * their behaviour lives in that interface.
     */
    @Override
    public void executeGesturePage(int i) {
        JsBridgeView.super.executeGesturePage(i);
    }

    @Override
    public void fetchSeekProofHistorySearchList() {
        JsBridgeView.super.fetchSeekProofHistorySearchList();
    }

    @Override
    public void getPosition(double latitude, double longitude) {
        JsBridgeView.super.getPosition(latitude, longitude);
    }

    @Override
    public void gobackSeekProof() {
        JsBridgeView.super.gobackSeekProof();
    }

    @Override
    public void noMoreData(boolean pNoMoreData) {
        NewsDetailContract.View.super.noMoreData(pNoMoreData);
    }

    @Override
    public void onIntercept(boolean pNeedIntercept) {
        JsBridgeView.super.onIntercept(pNeedIntercept);
    }

    @Override
    public void openAdv(SubQuickAdverEntity pAd) {
    }

    @Override
    public void payReporter(ReporterPayInfo payInfo) {
        JsBridgeView.super.payReporter(payInfo);
    }

    @Override
    public void playRepoterAnswerVideo(String videoId, String coverImg) {
        JsBridgeView.super.playRepoterAnswerVideo(videoId, coverImg);
    }

    @Override
    public void previewFiles(int index, ArrayList<PictureBean> files) {
        JsBridgeView.super.previewFiles(index, files);
    }

    @Override
    public void saveSeekProofHistorySearchList(String keyword) {
        JsBridgeView.super.saveSeekProofHistorySearchList(keyword);
    }

    @Override
    public void showHandShootPublishView(String topicId) {
        JsBridgeView.super.showHandShootPublishView(topicId);
    }

    @Override
    public void showHandShootTopicList(String tagsStr, long topicId, String topicName, String topicImg) {
        JsBridgeView.super.showHandShootTopicList(tagsStr, topicId, topicName, topicImg);
    }

    @Override
    public void getUserInfo(String callback) {
        // no-op
    }

    @Override
    public void getUserInfoAutoAuthoriz(String callback) {
        // no-op
    }


    //===================NewsDetailContract.View===================
    @Override
    public void handleH5newsDetail(BaseResult<NewsDetail_h5_static_entity> p) {
    }

    @Override
    public void handleHandPhotoNewsDetail(BaseResponse<HandShootNewsDetailEntity> result) {
        // no-op
    }

    @Override
    public void handleFocus(BaseResult<Boolean> p) {
        NewsDetailContract.View.super.handleFocus(p);
    }

    @Override
    public void showNewsList(String pP) {
    }

    @Override
    public void showCommentList(ReportCommentComplexEntity result) {
        NewsDetailContract.View.super.showCommentList(result);
    }

    @Override
    public void postComment(String content, String newsId, int handphotoCommentSum) {
    }

    @Override
    public void showSurveyUserInfoView(int competitionId, int investigationId, int phone) {
        // no-op
    }

    @Override
    public void pauseVideo() {
        // no-op
    }

    @Override
    public void removeVideoPlayer() {
        // no-op
    }

    @Override
    public void sendComment() {
        // no-op
    }

    @Override
    public void showLoading() {
        // no-op
    }

    @Override
    public void hideLoading() {
        // no-op
    }

    @Override
    public void showMessage(String pS) {
        // no-op
    }

    @Override
    public void launchActivity(Intent pIntent) {
        // no-op
    }

    @Override
    public void killMyself() {
        // no-op
    }

    //===================NewsDetailContract.View===================


}
