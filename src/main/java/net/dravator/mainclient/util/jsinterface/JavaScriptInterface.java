/*
 * Bridges page script in a WebView to native features: video and audio playback, text-to-speech
 * reading, column subscription state and paged ask lists. Methods marked with JavascriptInterface
 * are called from script on the WebView's bridge thread, so work that must touch the WebView or
 * the screen is posted to Handlers created on the thread that constructed this object. The host
 * supplies the page data, the document id and callbacks through setters before the page uses them.
 * Results go back into the page as javascript: URLs such as initColumnInfo, myAsk.create and
 * listen.stop.
 */
package net.dravator.mainclient.util.jsinterface;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.VrplayerActivity;
import net.dravator.mainclient.entity.live.Photo;
import net.dravator.mainclient.entity.news.AskRequestParams;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavIndexEntity;
import net.dravator.mainclient.fragment.news.NewsDetailFragment;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.v4assistant.speech.BaiduTTS;
import net.dravator.mainclient.v4assistant.speech.TextTrans2Speech;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebRequest;
import net.dravator.mainclient.widget.video.VideoPlayEntity;

public class JavaScriptInterface implements TextTrans2Speech.Callback {

    /**
     * Static, so all instances share one engine: each constructor replaces it with a new BaiduTTS,
     * and stopTTs stops only the most recently created one.
     */
    private static TextTrans2Speech text2Speech;
    private Activity activity;
    private List<Photo> imgList;
    private ILiveLordMoreCall liveCall;
    /**
     * Holds at most one player: audioPlay replaces it, and audioStop releases it and sets the
     * field back to null.
     */
    protected MediaPlayer mPlayer;
    private IVideoClickCallBack videoPlayCall;

    /**
     * Sent as the document id in ask-list requests; it is null until setId is called.
     */
    private String newsId;

    private WebView webView;

    /**
     * Kept from the first nativeReadNews call only, so a later call with different text still
     * reads this first text.
     */
    private String webNewsContent;

    private final int STATUS_START = 0;
    private final int STATUS_PAUSE = 1;
    private final int STATUS_END = 2;

    /**
     * Id returned by the latest speak call; onSpeechFinish compares finish events against it.
     */
    private String lastUUID = "";
    /**
     * Handed to the page by initNewsDetail; it stays an empty string until setJsonStr is called.
     */
    private String jsonStr = "";
    private String jsonCommentsStr="";
    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setCommentsJson(String commetnsStr){
        this.jsonCommentsStr = commetnsStr;
    }

    private int readStatus = STATUS_END;
    /**
     * Built without a WebView, so the page callbacks that check webView for null skip their work.
     */
    public JavaScriptInterface(Activity activiy) {

        activity = activiy;
        text2Speech = new BaiduTTS();
        text2Speech.initialTts(activity, this);
    }

    private Fragment fragment;

    public JavaScriptInterface(Activity activiy, WebView webview) {

        activity = activiy;
        webView = webview;
        text2Speech = new BaiduTTS();
        text2Speech.initialTts(activity, this);
    }

    /**
     * The fragment is kept so nativeRecommend can reach a NewsDetailFragment.
     */
    public JavaScriptInterface(Activity activiy, Fragment fragment, WebView webview) {

        activity = activiy;
        this.fragment = fragment;
        webView = webview;
        text2Speech = new BaiduTTS();
        text2Speech.initialTts(activity, this);
    }


    /*新闻详情页显示己为推荐用*/
    public interface IDetailLoadCall {
        public void callLoadData();
    }

    public void setIVideoPlayCallBack(IVideoClickCallBack call) {
        this.videoPlayCall = call;
    }

    public void setLiveCall(ILiveLordMoreCall call) {
        this.liveCall = call;
    }

    public interface IVideoClickCallBack {
        public void videoPlay(VideoPlayEntity playEntity);

        /**
         * 隐藏视频窗口
         */
        public void removeVideo();
    }

    public interface ILiveLordMoreCall {
        public void loadMore();

        public void loadCommMore();

        public void clock();
    }

    public static void stopTTs() {
        if (text2Speech != null) {
            text2Speech.stop();
        }
    }

    /**
     * Page script pulls the detail JSON set through setJsonStr from here.
     */
    @JavascriptInterface
    public String initNewsDetail() {
        String resultString = "";
        try {
            resultString = jsonStr;
        } catch (Exception e) {

        }
        return resultString;
    }

    /**
     * Forwards the page's load-more request to liveCall; it does nothing until setLiveCall has
     * been called.
     */
    @JavascriptInterface
    public void postData() {
        if (liveCall != null) {
            liveCall.loadMore();
        }
    }

    @JavascriptInterface
    public void postCommData() {
        if (liveCall != null) {
            liveCall.loadCommMore();
        }
    }

    @JavascriptInterface
    public void hidePlayer() {
        if (videoPlayCall != null) {
            videoPlayCall.removeVideo();
        }
    }


    /**
     * Runs on the bridge thread, so the URL is handed to handle and parsed on the constructing
     * thread's looper.
     */
    @JavascriptInterface
    public void videoPlay(String url) {
        Message msg = handle.obtainMessage();
        msg.obj = url;
        handle.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructed this object. Only
     * videoPlay sends to it, so msg.obj is always a URL string here.
     */
    Handler handle = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            String url = (String) msg.obj;

            boolean hasPrefix = url.startsWith("xhpfm://video");

            try {

                if (hasPrefix) {
                    VideoPlayEntity playEntity = new VideoPlayEntity();
                    // Each layout value is a dip number read from the query and converted to
                    // pixels with DensityUtil. A missing or non-numeric parameter throws, the
                    // catch below prints it, and nothing plays.
                    float marginLeft = Float.parseFloat(Uri.parse(url)
                            .getQueryParameter("marginLeft"));
                    playEntity.setMarginLeft(DensityUtil.dip2px(activity, marginLeft));

                    float marginTop = Float.parseFloat(Uri.parse(url)
                            .getQueryParameter("marginTop"));
                    playEntity.setMarginTop(DensityUtil.dip2px(activity, marginTop));

                    float width1 = Float.parseFloat(Uri.parse(url)
                            .getQueryParameter("width"));
                    playEntity.setWidth(DensityUtil.dip2px(activity, width1));

                    float height1 = Float.parseFloat(Uri.parse(url)
                            .getQueryParameter("height"));
                    playEntity.setHeight(DensityUtil.dip2px(activity, height1));

                    String vdourl = Uri.parse(url).getQueryParameter("videoUrl");
                    int videoType = Integer.parseInt(Uri.parse(url)
                            .getQueryParameter("videoType"));

                    if (videoType == 1) {
                        int phoneVers = 0;
                        try {
                            // VERSION.SDK is a string; an unparseable value counts as 0 and so
                            // takes the inline player path.
                            phoneVers = Integer.valueOf(android.os.Build.VERSION.SDK);
                        } catch (NumberFormatException e) {
                            phoneVers = 0;
                        }
                        if (phoneVers > 15) {
                            Bundle data = new Bundle();
                            data.putString("url", vdourl);
                            BaseActivity.launcher(activity, VrplayerActivity.class, data);
                        } else {
                            playEntity.setVideoUrl(vdourl);
                            if (videoPlayCall != null) {
                                videoPlayCall.videoPlay(playEntity);
                            }
                        }

                    } else {
                        playEntity.setVideoUrl(vdourl);
                        if (videoPlayCall != null) {
                            videoPlayCall.videoPlay(playEntity);
                        }
                    }

                }
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }
        }
    };

    @JavascriptInterface
    public void startVideo(String videoAddress, String title) {


    }


    @JavascriptInterface
    public void closetouch() {
    }

    @JavascriptInterface
    public void opentouch() {
    }

    public void noticeClock() {
    }

    public void loadComm() {
    }

    // 采编跳转记者主页
    @JavascriptInterface
    public void reporterDetail(String reportId) {
        NewsSkipUtils.skip2UserHomePage(activity, reportId);
    }

    @JavascriptInterface
    public void imgBrows(String[] imgUrls, int position) {
        ArrayList<String> imgUrlArrays = new ArrayList<>();
        for (int i = 0; i < imgUrls.length; i++) {
            String imgUrl = imgUrls[i];
            imgUrlArrays.add(imgUrl);
        }
    }

    @JavascriptInterface
    public void sendParams(String json, final int isCollection) {
	}

    @JavascriptInterface
    public void nativeRecommend(int columnId) {
        if (fragment != null) {
            if (fragment instanceof NewsDetailFragment) {
                NewsDetailFragment fra = (NewsDetailFragment) fragment;
                fra.loadCommentData();
            }
        }


    }

    @JavascriptInterface
    public void audioPlay(final String url) {

        try {
            // Each call releases the previous player before creating a new one in the field.
            audioStop();
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Returning false makes MediaPlayer call the completion listener after an error, so a
            // failed stream is also released by audioStop.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioStop();
                }
            });
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Starts the player that finished preparing, the mp argument.
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            audioStop();
        }
    }


    @JavascriptInterface
    public void audioStop() {
        // Once the field is null, further calls do nothing; completion of the current player also
        // comes through here.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            System.gc();

        }
    }

    /***
     * 更新订阅状态
     *
     * @param columnName
     *            栏目名称
     * @param columnValue
     *            栏目ID
     */
    @JavascriptInterface
    public void loadColumnInfo(String columnName, int columnValue) {
        System.out.print(columnName);

        // code(栏目id 0 add; 1 delete) , name(栏目名称)

        boolean add = true;
        Message msg;

        String json = SharedPreferencesDao.getColumns(activity, false);
        if (!TextUtils.isEmpty(json)) {

            NavIndexEntity navMainEntity = GsonTools.getObject(json, NavIndexEntity.class);

            if (navMainEntity != null) {

                for (int i = 0; i < navMainEntity.getOrder_data().size(); i++) {

                    NavChildEntity childEntity = navMainEntity.getOrder_data().get(i);

                    // Ids are compared as text, so a saved id "08" does not match columnValue 8.
                    if (childEntity.getId().equals("" + columnValue)) {
                        add = false;
                        break;

                    }
                }

                // Obtained from handle but sent through orderHandler; sending sets the message
                // target, so orderHandler is the one that handles it.
                msg = handle.obtainMessage();
                msg.what = 0;
                if (add) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = 1;
                }
                msg.arg2 = columnValue;
                msg.obj = columnName;
                orderHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Runs on the constructing thread and calls the page function initColumnInfo with the action,
     * the column id and the name.
     */
    private Handler orderHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && webView != null) {
                // The name is escaped because it sits inside a single-quoted script literal.
                webView.loadUrl("javascript:initColumnInfo(" + msg.arg1 + "," + msg.arg2 + ",'"
                        + escapeJsString(String.valueOf(msg.obj)) + "');");
            }
        }
    };

    /**
     * Keeps ASCII letters, digits and spaces, and writes every other char as a backslash, the
     * letter u and four lowercase hex digits. Quotes, backslashes, line breaks and percent signs
     * therefore cannot end the literal or reach a format string. Example: O'Neil becomes O, then
     * the escape for hex 27, then Neil. A character outside the basic plane becomes two escapes,
     * one per surrogate, and null gives an empty string.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() * 2);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void callPhone(String phoneNum) {

    }

    @JavascriptInterface
    public void print(String message) {
        System.out.println(message);
    }

    /**
     * type 1 speaks the stored content and records its id, 2 pauses, 3 resumes, and any other
     * value does nothing.
     */
    @JavascriptInterface
    public void nativeReadNews(int type,String content) {
        if (webNewsContent == null) {
            webNewsContent = content;
        }
        try {
            switch (type) {
                case 1:
                    lastUUID = text2Speech.speak(webNewsContent);
                    break;
                case 2:
                    text2Speech.pause();
                    break;
                case 3:
                    text2Speech.resume();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }

    @Override
    public void onError(String s, int i, String s1) {

    }

    @Override
    public void onSpeechStart(String s) {

        readStatus = STATUS_START;
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    /**
     * Finish events for earlier utterances are ignored. The latest one sends message 3, which
     * calls listen.stop() in the page on the handler's thread.
     */
    @Override
    public void onSpeechFinish(String s) {
        if (TextUtils.isEmpty(lastUUID)) {
            return;
        }


        if (lastUUID.equals(s)) {

            readStatus = STATUS_END;
            myhandler.sendEmptyMessage(3);
        }
    }

    /**
     * Replaced only while it is still "0": the first call with a real id fixes it, and later ids,
     * including the "0" passed by refreshAsk, leave it unchanged.
     */
    String reportId = "0";
    /**
     * Next ask-list page to request: it starts at 1, grows by one after each request sent, and
     * refreshAsk resets it.
     */
    int pn = 1;

    /**
     * what 0 loads msg.obj as a URL, 2 stops the page's myAudio, 3 stops listen, and 1 does
     * nothing. Message 0 comes from nativeAllowAsk.
     */
    Handler myhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                webView.loadUrl("" + msg.obj);
                super.handleMessage(msg);
            } else if (msg.what == 1) {

            } else if (msg.what == 2) {
                if (webView != null) {
                    webView.loadUrl(String.format("javascript:myAudio.stop();"));
                }
            } else if (msg.what == 3) {

                if (webView != null) {
                    webView.loadUrl("javascript:listen.stop();");
                }
            }
        }
    };

    @JavascriptInterface
    public synchronized void nativeAllowAsk(final String _reportId) {
        if (reportId.equals("0")) {
            reportId = _reportId;
        }
        boolean isReport = false;
        if (reportId.equals(MainApplication.getInstance().getUserId_2())) {
            isReport = true;
        }
        AskRequestParams params = new AskRequestParams("news/getAskList");
        params.setPn(pn);
        params.setPage(true);
        params.setAddCommArgs(false);
        params.setDocId(newsId);
        params.setDocType(0);
        WebRequest webRequest = new WebRequest();
        if (NetWork.getNetworkStatus()) {
            String result = webRequest.doPost(params);
            Message msg = myhandler.obtainMessage();
            // The escapes turn back into the original characters inside the script string, so
            // JSON.parse sees the response unchanged. A null result becomes the text null.
            msg.obj = String.format("javascript:myAsk.create("
                    + isReport + ",JSON.parse('" + escapeJsString(String.valueOf(result)) + "')," + pn + ");");
            msg.what = 0;
            myhandler.sendMessage(msg);
            pn++;
        }
    }

    /**
     * Restarts from page 1 on a new thread so the network post stays off the calling thread.
     */
    public void refreshAsk() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (JavaScriptInterface.this) {
                    pn = 1;
                    nativeAllowAsk("0");
                }
            }
        }).start();

    }

    /**
     * Needed before nativeAllowAsk, or ask requests carry a null document id.
     */
    public void setId(String newsId) {

        this.newsId = newsId;
    }
}
