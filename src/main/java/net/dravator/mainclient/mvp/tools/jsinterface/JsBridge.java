/*
 * Receives calls from JavaScript in a web page through its @JavascriptInterface methods and
 * forwards each one to the NewsJsBridge listener given to attach. Nearly every entry point hands
 * its work to runOnUi so the work runs on the main thread. There a private helper checks the
 * payload, reads fields with org.json, Gson or fastjson, packs them into arguments or entity
 * objects, and calls one listener method. Most helpers drop empty payloads, and most catch parse
 * failures and only print the stack trace. showToast and copyToClipboard show a toast themselves
 * instead of calling the listener. The activity and listener fields are shared by every path, and
 * calls that arrive before attach find no listener and do nothing.
 */
package net.dravator.mainclient.mvp.tools.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.news.AdEntity;
import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;
import net.dravator.mainclient.mvp.model.entity.news.JsToastEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SurveyRestrictionUserInfo;
import net.dravator.mainclient.mvp.model.entity.picture.PictureBean;
import net.dravator.mainclient.mvp.model.entity.user.ShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastNewsType;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastShareInfo;
import net.dravator.mainclient.mvp.ui.widget.share.SpecialAreaDayShareInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.live.model.ContentStats;
import app.media.adapter.TagItem;

public class JsBridge {

    public static final String BRIDGE_NAME = "xyJSBridge";
    /**
     * Set by readNewsContent on the main thread to the latest non-empty payload that came through
     * readNews.
     */
    private String readingNews; // 正在朗读的新闻内容
    /**
     * Set by attach. runOnUi uses it to reach the UI thread, and copyToClipboard needs it for the
     * clipboard service and for the success string.
     */
    private Activity activity;
    /**
     * Package-private and set by attach. Each helper checks it for null before forwarding, so
     * calls made before attach are parsed and then dropped.
     */
    NewsJsBridge listener;
    PageReadyCallback extraListener;

    /**
     * Call this before the page starts invoking the bridge. A later call replaces both references,
     * and later calls are then forwarded to the new listener.
     */
    public void attach(Activity activity, NewsJsBridge listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setExtraListener(PageReadyCallback listener) {
        this.extraListener = listener;
    }

    private void runOnUi(Runnable task) {
        if (activity != null) {
            activity.runOnUiThread(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    @JavascriptInterface
    public void openNews(String params) {
        // The lambda captures the raw string, so parsing also happens on the main thread rather
        // than on the bridge thread.
        runOnUi(() -> openNewsPage(params));
    }

    /**
     * JSON keys reach the listener by argument position, not by local variable name. newsId goes
     * first, arId second, relid third, newsType fourth, showType fifth and isEquity last. Missing
     * string keys arrive as empty strings and a missing isEquity arrives as 0. Text that is not a
     * JSON object throws JSONException, and then nothing is forwarded.
     */
    private void openNewsPage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String adid = json.optString("newsId");
            String contentid = json.optString("arId");
            String newstype = json.optString("relid");
            String mediaindex = json.optString("newsType");
            String docid = json.optString("showType");
            int isEquity = json.optInt("isEquity");
            if (Objects.nonNull(listener)) {
                listener.openNews(adid, contentid, newstype, mediaindex, docid, isEquity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openMiniProgram(String params) {
        runOnUi(() -> openMiniProgramPage(params));
    }

    /**
     * Forwards appId, path, name and type in that order. A missing type becomes 0 and missing
     * strings become empty.
     */
    private void openMiniProgramPage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String appId = json.optString("appId");
            String path = json.optString("path");
            String name = json.optString("name");
            int type = json.optInt("type");
            if (Objects.nonNull(listener)) {
                listener.openMiniProgram(appId, path, name, type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openUrl(String params) {
        runOnUi(() -> openUrlPage(params));
    }

    /**
     * summary fills the description slot and shareImage fills the image slot. openType and
     * pageType fill the two int slots and are 0 when absent.
     */
    private void openUrlPage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String title = json.optString("title");
            String url = json.optString("url");
            String desc = json.optString("summary");
            String imageurl = json.optString("shareImage");
            int isAdvert = json.optInt("openType");
            int isAudio = json.optInt("pageType");
            // optBoolean falls back to true both when canShare is missing and when its value
            // cannot be read as a boolean, so only an explicit false disables sharing.
            boolean canShare = json.optBoolean("canShare", true); // 是否可以分享
            if (Objects.nonNull(listener)) {
                listener.openUrl(title, url, desc, imageurl, isAdvert, isAudio, canShare);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openUrlFromEquityPlatform(String openobj) {
        // The empty check runs on the bridge thread before posting, so an empty or null payload
        // never queues a main-thread task.
        if (openobj == null || openobj.length() == 0) {
            return;
        }
        runOnUi(() -> openEquityUrl(openobj));
    }

    /**
     * Only url is read, and any other keys are ignored. A missing url is forwarded as an empty
     * string.
     */
    private void openEquityUrl(String openobj) {
        try {
            JSONObject json = new JSONObject(openobj);
            String url = json.optString("url");
            if (Objects.nonNull(listener)) {
                listener.openUrlFromEquityPlatform(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void previewImage(String params) {
        runOnUi(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(params);
                    // current names the image the viewer should open on. It is matched against the
                    // urls array below.
                    String picUrl = json.optString("current");
                    JSONArray urls = json.optJSONArray("urls");
                    // The starting position stays 0 when current is empty or matches no entry.
                    int index = 0;
                    ArrayList<PictureBean> picList = new ArrayList<>();
                    for (int i = 0; i < urls.length(); i++) {
                        String attachRealPathBase = urls.optString(i);
                        PictureBean pb = new PictureBean();
                        pb.setSmallImageLink(attachRealPathBase);
                        // A URL matches when it contains current as a substring, which covers
                        // equality too. The loop never breaks, so the last match wins. Example:
                        // urls ["a/1.jpg", "a/11.jpg"] with current "1.jpg" match at both 0 and 1,
                        // giving index 1.
                        if (!TextUtils.isEmpty(picUrl) && (pb.getSmallImageLink().contains(picUrl) || pb.getSmallImageLink().equals(picUrl))) {
                            index = i;
                        }
                        picList.add(pb);
                    }
                    if (Objects.nonNull(listener)) {
                        listener.previewImg(index, picList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void previewFiles(String params) {
        runOnUi(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(params);
                    // selectIndex is passed on as given, with no check against the size of data.
                    // It is 0 when absent.
                    int index = json.optInt("selectIndex");
                    JSONArray urls = json.optJSONArray("data");
                    ArrayList<PictureBean> picList = new ArrayList<>();
                    for (int i = 0; i < urls.length(); i++) {
                        // getJSONObject throws JSONException for an element that is not an object,
                        // which aborts the whole preview rather than skipping that entry.
                        JSONObject obj = urls.getJSONObject(i);
                        // TagItem only carries values here: fileType goes to count, coverImage to
                        // title and url to label. Only label (as the small image link) and title
                        // (as the first image) reach the PictureBean.
                        TagItem tagItem = new TagItem();
                        tagItem.setCount(obj.optInt("fileType"));
                        tagItem.setTitle(obj.optString("coverImage"));
                        tagItem.setLabel(obj.optString("url"));
                        PictureBean pb = new PictureBean();
                        pb.setSmallImageLink(tagItem.getLabel());
                        pb.setFirstImage(tagItem.getTitle());
                        picList.add(pb);
                    }
                    if (Objects.nonNull(listener)) {
                        listener.previewFiles(index, picList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void share(String params) {
        runOnUi(() -> shareContent(params));
    }

    /**
     * link fills the url slot, imgUrl the image slot and platName the platform slot. type is read
     * as an int and is 0 when missing.
     */
    private void shareContent(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String title = json.optString("title");
            String desc = json.optString("desc");
            String url = json.optString("link");
            String imageurl = json.optString("imgUrl");
            String shareplatform = json.optString("platName");
            int shareType = json.optInt("type");
            if (Objects.nonNull(listener)) {
                listener.share(title, desc, url, imageurl, shareplatform, shareType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void postComment(String params) {
        runOnUi(() -> postCommentAction(params));
    }

    /**
     * Forwards docId first, newsType as a string second and docType as an int third.
     * postVoteAction reads the same three keys and differs only in the listener method it calls.
     */
    private void postCommentAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String contentid = json.optString("docId");
            String userid = json.optString("newsType");
            int newstype = json.optInt("docType");
            if (Objects.nonNull(listener)) {
                listener.postComment(contentid, userid, newstype);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void postVote(String params) {
        runOnUi(() -> postVoteAction(params));
    }

    /**
     * Same key mapping as postCommentAction: docId, then newsType as text, then docType as an int
     * defaulting to 0.
     */
    private void postVoteAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String contentid = json.optString("docId");
            String userid = json.optString("newsType");
            int newstype = json.optInt("docType");
            if (Objects.nonNull(listener)) {
                listener.postVote(contentid, userid, newstype);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getUserInfo(String params) {
        runOnUi(() -> getUserInfoAction(params));
    }

    /**
     * Only appKey is read and forwarded, as an empty string when absent.
     */
    private void getUserInfoAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String key = json.optString("appKey");
            if (Objects.nonNull(listener)) {
                listener.getUserInfo(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户基本信息（无授权提示）
     */
    @JavascriptInterface
    public void getUserInfoAutoAuthoriz(String params) {
        runOnUi(() -> getUserInfoAutoAuthAction(params));
    }

    /**
     * Reads the same appKey field as getUserInfoAction but calls getUserInfoAutoAuthoriz instead
     * of getUserInfo.
     */
    private void getUserInfoAutoAuthAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String key = json.optString("appKey");
            if (Objects.nonNull(listener)) {
                listener.getUserInfoAutoAuthoriz(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showClientToast(String data) {
        runOnUi(() -> showToast(data));
    }

    /**
     * Static, and it does not use the listener. Gson maps the payload onto JsToastEntity and
     * HToast shows its content on the main thread, since showClientToast posts this call. A null
     * result or empty content shows nothing.
     */
    private static void showToast(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JsToastEntity jsToast = new Gson().fromJson(params, JsToastEntity.class);
        if (jsToast == null || TextUtils.isEmpty(jsToast.getContent())) {
            return;
        }
        HToast.show(jsToast.getContent());
    }

    @JavascriptInterface
    public void showNewsList(String params) {
        runOnUi(() -> showNewsListPage(params));
    }

    /**
     * Forwards the cid field alone, empty when absent.
     */
    private void showNewsListPage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String cid = json.optString("cid");
            if (Objects.nonNull(listener)) {
                listener.showNewsList(cid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showSurveyUserInfoView(String params) {
        runOnUi(() -> showSurveyUserInfo(params));
    }

    private void showSurveyUserInfo(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // Gson maps the whole payload onto SurveyRestrictionUserInfo. Its user name, mobile and
        // address restrictions are then forwarded in that order.
        SurveyRestrictionUserInfo info = new Gson().fromJson(params, SurveyRestrictionUserInfo.class);
        if (info == null) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.showSurveyUserInfoView(info.getUserNameRestriction(), info.getMobileRestriction(),
                    info.getAddressRestriction());
        }
    }

    @JavascriptInterface
    public void getDeviceID() {
        runOnUi(this::getDeviceIdAction);
    }

    /**
     * Takes no payload. This class only signals the listener, and any reply to the page is up to
     * the listener.
     */
    private void getDeviceIdAction() {
        if (Objects.nonNull(listener)) {
            listener.getDeviceID();
        }
    }

    @JavascriptInterface
    public void getPosition(String params) {
        runOnUi(() -> getPositionAction(params));
    }

    /**
     * offsetLeft and offsetTop are read as doubles, cast to float and passed through
     * ToastUtils2.dp2px with the application context. A missing key reads as NaN from optDouble
     * before the conversion.
     */
    private void getPositionAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            double x = json.optDouble("offsetLeft");
            double y = json.optDouble("offsetTop");
            double left = ToastUtils2.dp2px(MainApplication.application, (float) x);
            double top = ToastUtils2.dp2px(MainApplication.application, (float) y);
            if (Objects.nonNull(listener)) {
                listener.getPosition(left, top);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showHandShootPublishView(String data) {
        runOnUi(() -> showHandShootPublish(data));
    }

    /**
     * The payload is forwarded unparsed, once it is known to be non-empty.
     */
    private void showHandShootPublish(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.showHandShootPublishView(data);
        }
    }

    /**
     * 设置视频方式投票
     */
    @JavascriptInterface
    public void setVoteVideoType(boolean isVideo) {
        runOnUi(() -> setVoteVideo(isVideo));
    }

    /**
     * Passes the flag from the page to the listener unchanged.
     */
    private void setVoteVideo(boolean isVideo) {
        if (Objects.nonNull(listener)) {
            listener.setVoteVideoType(isVideo);
        }
    }

    @JavascriptInterface
    public void closeToast(int data) {
        runOnUi(() -> closeToastAction(data));
    }

    /**
     * Passes the integer from the page to the listener unchanged.
     */
    private void closeToastAction(int data) {
        if (Objects.nonNull(listener)) {
            listener.closeToast(data);
        }
    }

    /**
     * 上传选项信息
     */
    @JavascriptInterface
    public void setVoteOption(String params) {
        new StringBuilder().append("setVoteOption:").append(params);
        // Empty payloads return on the bridge thread without posting anything.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        runOnUi(() -> setVoteOptionInfo(params));
    }

    /**
     * optionId, description and shareTitle fill the listener's three string slots in that order,
     * each empty when absent.
     */
    private void setVoteOptionInfo(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String title = jsonObject.optString("optionId");
            String imgLink = jsonObject.optString("description");
            String voteUid = jsonObject.optString("shareTitle");
            if (Objects.nonNull(listener)) {
                listener.setVoteOption(title, imgLink, voteUid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void payReporter(String params) {
        // The payload is parsed and mapped in payForReporter, on the main thread.
        runOnUi(() -> payForReporter(params));
    }

    @JavascriptInterface
    public void integralLogin(boolean isLogin) {
        runOnUi(() -> loginWithFlag(isLogin));
    }

    /**
     * integralLogin hands the page's flag to the same listener method that login uses.
     */
    private void loginWithFlag(boolean isLogin) {
        if (Objects.nonNull(listener)) {
            listener.login(isLogin);
        }
    }

    @JavascriptInterface
    public void login() {
        runOnUi(this::login2);
    }

    /**
     * Same listener call as loginWithFlag, with the flag fixed to false.
     */
    private void login2() {
        if (Objects.nonNull(listener)) {
            listener.login(false);
        }
    }

    @JavascriptInterface
    public void ready() {
        runOnUi(() -> notifyReady());
    }

    @JavascriptInterface
    public void audioNotify() {
        runOnUi(() -> audioNotifyAction());
    }

    @JavascriptInterface
    public void audioPlay(String params) {
        runOnUi(() -> audioPlayAction(params));
    }

    /**
     * The non-empty payload is forwarded as raw text, with no parsing.
     */
    private void audioPlayAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.audioPlay(params);
        }
    }

    private void audioNotifyAction() {
        if (Objects.nonNull(listener)) {
            listener.audioNotify();
        }
    }

    @JavascriptInterface
    public void getShareData(String params) {
        runOnUi(() -> getNewsDetailAction(params));
    }

    /**
     * The page's share data is parsed by Gson into NewsDetail_h5_static_entity and forwarded to
     * getNewsDetail, so the JavaScript name and the listener name differ.
     */
    private void getNewsDetailAction(String params) {
        if (!TextUtils.isEmpty(params)) {
            NewsDetail_h5_static_entity newsDetailEntity = new Gson().fromJson(params, NewsDetail_h5_static_entity.class);
            if (Objects.nonNull(listener)) {
                listener.getNewsDetail(newsDetailEntity);
            }
        }
    }

    /**
     * Carries the page's ready() call to listener.ready() on the main thread.
     */
    private void notifyReady() {
        if (Objects.nonNull(listener)) {
            listener.ready();
        }
    }

    @JavascriptInterface
    public void openReport(String params) {
        // The payload is not passed on, because openReportPage takes no arguments.
        runOnUi(() -> openReportPage());
    }

    private void openReportPage() {
        if (Objects.nonNull(listener)) {
            listener.openReport();
        }
    }

    /**
     * Maps reporter fields onto ContentStats slots. id goes to viewCount, docId to createdAt,
     * docType to commentCount and questionId to updatedAt, reporterImg goes to name and
     * reporterName to category.
     */
    private void payForReporter(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String id = json.optString("id");
            String reporterName = json.optString("reporterName");
            String reporterImg = json.optString("reporterImg");
            String docid = json.optString("docId");
            String docType = json.optString("docType");
            String answerId = json.optString("questionId");
            ContentStats cs = new ContentStats();
            // Empty numeric fields become 0, and non-numeric or out-of-range text throws
            // NumberFormatException, which is caught so no payReporter call happens. Example: id
            // "12", docId "", docType "3" and questionId "99" give viewCount 12, createdAt 0,
            // commentCount 3 and updatedAt 99. An id of "3000000000" overflows int and stops the
            // call.
            cs.setViewCount(TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id));
            cs.setName(reporterImg);
            cs.setCreatedAt(TextUtils.isEmpty(docid) ? 0 : Long.parseLong(docid));
            cs.setCommentCount(TextUtils.isEmpty(docType) ? 0 : Integer.parseInt(docType));
            cs.setUpdatedAt(TextUtils.isEmpty(answerId) ? 0 : Long.parseLong(answerId));
            cs.setCategory(reporterName);
            if (Objects.nonNull(listener)) {
                listener.payReporter(cs);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void check(String params) {
        runOnUi(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(params);
                    // arrPlat holds the platform names to check. getString turns non-string
                    // elements such as numbers into text, and the list keeps the array's order.
                    JSONArray arrPlat = json.optJSONArray("arrPlat");
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < arrPlat.length(); i++) {
                        String path = arrPlat.getString(i);
                        list.add(path);
                    }
                    if (Objects.nonNull(listener)) {
                        listener.checkShareApp(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 视频跳转
     */
    @JavascriptInterface
    public void playVideo(String params) {
        runOnUi(() -> playLocalVideo(params));
    }

    /**
     * 视频播放
     */
    private void playLocalVideo(String params) {
        // Reads url, poster, the position x and y as doubles, and the size w and h as ints.
        // Missing w or h gives 0 before conversion, and missing x or y gives NaN.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String url = json.optString("url");
            String previewImg = json.optString("poster");
            double x = json.optDouble("x");
            double y = json.optDouble("y");
            int w = json.optInt("w");
            int h = json.optInt("h");
            double left = ToastUtils2.dp2px(MainApplication.application, (float) x);
            double top = ToastUtils2.dp2px(MainApplication.application, (float) y);
            // One pixel is added after the dp2px conversion, so a converted width of 300 reaches
            // the listener as 301. The same applies to the height.
            int width = ToastUtils2.dp2px(MainApplication.application, w) + 1;
            int heigth = ToastUtils2.dp2px(MainApplication.application, h) + 1;
            if (Objects.nonNull(listener)) {
                listener.playVideo(url, previewImg, left, top, width, heigth);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void readNews(String params) {
        runOnUi(() -> readNewsContent(params));
    }

    /**
     * Keeps the text in readingNews before forwarding it, so the field always matches the last
     * payload the listener received.
     */
    private void readNewsContent(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        readingNews = params;
        if (Objects.nonNull(listener)) {
            listener.readNews(params);
        }
    }

    @JavascriptInterface
    public void readNewsEnd() {
        // 结束朗读
        runOnUi(() -> stopVideoPlayback());
    }

    /**
     * readNewsEnd and readNewsStop both end in listener.stopVideo(). Pause and resume go to
     * readNewsPause and readNewsResume instead.
     */
    private void stopVideoPlayback() {
        if (Objects.nonNull(listener)) {
            listener.stopVideo();
        }
    }

    @JavascriptInterface
    public void readNewsPaused() {
        runOnUi(() -> pauseReadNews());
    }

    private void pauseReadNews() {
        if (Objects.nonNull(listener)) {
            listener.readNewsPause();
        }
    }

    @JavascriptInterface
    public void readNewsPlay() {
        runOnUi(() -> resumeReadNews());
    }

    private void resumeReadNews() {
        if (Objects.nonNull(listener)) {
            listener.readNewsResume();
        }
    }

    @JavascriptInterface
    public void readNewsStop() {
        runOnUi(() -> stopReadNews());
    }

    /**
     * Same listener call as stopVideoPlayback.
     */
    private void stopReadNews() {
        if (Objects.nonNull(listener)) {
            listener.stopVideo();
        }
    }

    @JavascriptInterface
    public void playRepoterAnswerVideo(String params) {
        runOnUi(() -> playReporterVideo(params));
    }

    /**
     * videoUrl and videoImg are forwarded as the URL and the preview image, each empty when
     * absent.
     */
    private void playReporterVideo(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String url = json.optString("videoUrl");
            String previewImg = json.optString("videoImg");
            if (Objects.nonNull(listener)) {
                listener.playRepoterAnswerVideo(url, previewImg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveShareInfo(String params) {
        // The null and empty check happens before posting, so saveShare is only handed non-empty
        // text.
        if (params == null || params.length() == 0) {
            return;
        }
        runOnUi(() -> saveShare(params));
    }

    /**
     * Any exception from GsonUtils.fromJson is caught here. shareInfo then stays null and the
     * listener is not called.
     */
    private void saveShare(String params) {
        ShareInfo shareInfo = null;
        try {
            shareInfo = GsonUtils.fromJson(params, ShareInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Objects.nonNull(listener) && shareInfo != null) {
            listener.saveShareInfo(shareInfo);
        }
    }

    /**
     * 活动点赞
     */
    @JavascriptInterface
    public void refreshLike(String params) {
        // Empty or null payloads are dropped before reaching the main thread.
        if (params == null || params.length() == 0) {
            return;
        }
        runOnUi(() -> refreshLikeCount(params));
    }

    /**
     * docid is read as text and supportCount as a long, which is 0 when missing, and both are
     * forwarded together.
     */
    private void refreshLikeCount(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String docid = json.optString("docid");
            long count = json.optLong("supportCount");
            if (Objects.nonNull(listener)) {
                listener.refreshLike(docid, count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareMagazine(String params) {
        new StringBuilder().append("shareMagazine:").append(params);
        // As with setVoteOption, an empty payload returns before anything is posted.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        runOnUi(() -> shareMagazineInfo(params));
    }

    /**
     * The newstype field chooses the target type. SPECIAL_AREA_DAY parses the whole payload into
     * SpecialAreaDayShareInfo for shareMagazine. SPECIAL_AREA_LOCAL and SPECIAL_AREA_FINANCE parse
     * it into BroadcastShareInfo for shareMagazine2. Any other newstype forwards nothing.
     */
    private void shareMagazineInfo(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String type = jsonObject.optString("newstype");
            // StringUtils.equals compares the enum code with newstype, so a missing key (read as
            // an empty string) simply matches no branch.
            if (StringUtils.equals(BroadcastNewsType.SPECIAL_AREA_DAY.getCode(), type)) {
                SpecialAreaDayShareInfo info = JSON.parseObject(params, SpecialAreaDayShareInfo.class);
                if (Objects.nonNull(listener) && info != null) {
                    listener.shareMagazine(info);
                }
            } else if (StringUtils.equals(BroadcastNewsType.SPECIAL_AREA_LOCAL.getCode(), type) || StringUtils.equals(BroadcastNewsType.SPECIAL_AREA_FINANCE.getCode(), type)) {
                BroadcastShareInfo info = JSON.parseObject(params, BroadcastShareInfo.class);
                if (Objects.nonNull(listener) && info != null) {
                    listener.shareMagazine2(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void proofToPage(String params) {
        runOnUi(() -> navigateToProof(params));
    }

    /**
     * The payload goes through as is, with no empty check, so null or empty strings also reach
     * proofToPage.
     */
    private void navigateToProof(String params) {
        if (Objects.nonNull(listener)) {
            listener.proofToPage(params);
        }
    }

    @JavascriptInterface
    public void copyText(String params) {
        runOnUi(() -> copyToClipboard(params));
    }

    private void copyToClipboard(String params) {
        // Uses the activity from attach for both the clipboard service and the string resource.
        // The text is set as given, and the copy_link_success toast is shown without the listener
        // being involved.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(params);
        HToast.show(activity.getString(R.string.copy_link_success));
    }

    @JavascriptInterface
    public void theReporterHome(String params) {
        runOnUi(() -> reporterHomePage(params));
    }

    /**
     * Non-empty payloads are forwarded unparsed.
     */
    private void reporterHomePage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.theReporterHome(params);
        }
    }

    @JavascriptInterface
    public void saveSeekProofHistorySearchList(String params) {
        runOnUi(() -> saveSeekProofHistory(params));
    }

    /**
     * The history text is forwarded unchecked, so an empty string reaches the listener too.
     */
    private void saveSeekProofHistory(String params) {
        if (Objects.nonNull(listener)) {
            listener.saveSeekProofHistorySearchList(params);
        }
    }

    @JavascriptInterface
    public void fetchSeekProofHistorySearchList() {
        runOnUi(() -> fetchSeekProofHistory());
    }

    /**
     * Takes no payload. Returning the stored list to the page is up to the listener.
     */
    private void fetchSeekProofHistory() {
        if (Objects.nonNull(listener)) {
            listener.fetchSeekProofHistorySearchList();
        }
    }

    @JavascriptInterface
    public void executeGesturePage(int direction) {
        runOnUi(() -> executeGesture(direction));
    }

    /**
     * The direction integer from the page reaches the listener unchanged.
     */
    private void executeGesture(int direction) {
        if (Objects.nonNull(listener)) {
            listener.executeGesturePage(direction);
        }
    }

    @JavascriptInterface
    public void gobackSeekProof() {
        runOnUi(() -> gobackSeekProofAction());
    }

    /**
     * Takes no payload and only signals the listener.
     */
    private void gobackSeekProofAction() {
        // 回退
        if (Objects.nonNull(listener)) {
            listener.gobackSeekProof();
        }
    }

    @JavascriptInterface
    public void theCollectDetail(String params) {
        runOnUi(() -> collectDetail(params));
    }

    /**
     * Non-empty payloads are forwarded unparsed.
     */
    private void collectDetail(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.theCollectDetail(params);
        }
    }

    @JavascriptInterface
    public void theCollectEdit(String params) {
        runOnUi(() -> collectEdit(params));
    }

    /**
     * Reads the activity id, collectType and four restriction integers (each 0 when missing), plus
     * categoryList. categoryList is a JSON array held as text, which fastjson turns into
     * CollectionBean items before everything is forwarded in the listener's argument order.
     */
    private void collectEdit(String params) {
        try {
            if (TextUtils.isEmpty(params)) {
                return;
            }
            JSONObject json = new JSONObject(params);
            String activeId = json.optString("id");
            int type = json.optInt("collectType");
            int userInfoRestriction = json.optInt("userInfoRestriction");
            int userNameRestriction = json.optInt("userNameRestriction");
            int addressRestriction = json.optInt("addressRestriction");
            int mobileRestriction = json.optInt("mobileRestriction");
            String categoryList = json.optString("categoryList");
            List<CollectionBean> objectList = new ArrayList<>();
            if (categoryList != null) {
                objectList = JSON.parseArray(categoryList, CollectionBean.class);
            }
            if (Objects.nonNull(listener)) {
                listener.theCollectEdit(activeId, type, userInfoRestriction, userNameRestriction, addressRestriction,
                        mobileRestriction, objectList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void theCollectComment(String params) {
        runOnUi(() -> collectComment(params));
    }

    /**
     * activeId goes first, detailId second and docId third, all as strings.
     */
    private void collectComment(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String activeId = json.optString("activeId");
            String type = json.optString("detailId");
            String categoryId = json.optString("docId");
            if (Objects.nonNull(listener)) {
                listener.theCollectComment(activeId, type, categoryId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void theRSS(String params) {
        runOnUi(() -> rssAction(params));
    }

    /**
     * Unlike most helpers, this one checks the listener before parsing. is_like goes through
     * Integer.parseInt, so "1" sets isOrder to 1. A missing value (read as an empty string) or
     * "true" throws NumberFormatException, which the broad catch swallows, so nothing is
     * forwarded.
     */
    private void rssAction(String params) {
        if (null == listener) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String news_id = json.optString("news_id");
            String is_like = json.optString("is_like");
            OrderEntity entity = new OrderEntity();
            entity.setId(news_id);
            entity.setIsOrder(Integer.parseInt(is_like));
            listener.theRSS(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票
     */
    @JavascriptInterface
    public void theVote(String params) {
        runOnUi(() -> voteAction(params));
    }

    /**
     * news_id and vote_id are forwarded as strings, each empty when absent.
     */
    private void voteAction(String params) {
        try {
            if (TextUtils.isEmpty(params)) {
                return;
            }
            JSONObject json = new JSONObject(params);
            String news_id = json.optString("news_id");
            String vote_id = json.optString("vote_id");
            if (Objects.nonNull(listener)) {
                listener.theVote(news_id, vote_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅
     */
    @JavascriptInterface
    public void theSubscribe(String params) {
        runOnUi(() -> openColumnPage(params));
    }

    /**
     * The subscribe payload is forwarded raw to openColumn, with no empty check.
     */
    private void openColumnPage(String params) {
        if (Objects.nonNull(listener)) {
            listener.openColumn(params);
        }
    }

    /**
     * 评论
     */
    @JavascriptInterface
    public void openComment(String params) {
        runOnUi(() -> openCommentPage(params));
    }

    /**
     * Non-empty payloads are forwarded unparsed.
     */
    private void openCommentPage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.openComment(params);
        }
    }

    /**
     * 广告
     */
    @JavascriptInterface
    public void openAdv(String params) {
        runOnUi(() -> openAdvert(params));
    }

    /**
     * Gson maps the payload onto AdEntity, and only the first entry of subAdverModelList is used,
     * cast to SubQuickAdverEntity. A null entity, a null or empty list, or a null first entry ends
     * without a callback.
     */
    private void openAdvert(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        AdEntity ad = new Gson().fromJson(params, AdEntity.class);
        if (ad == null || ad.getSubAdverModelList() == null || ad.getSubAdverModelList().size() == 0) {
            return;
        }
        SubQuickAdverEntity s = (SubQuickAdverEntity) ad.getSubAdverModelList().get(0);
        if (s == null) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.openAdv(s);
        }
    }

    @JavascriptInterface
    public void checkGood(String params) {
        // The empty check runs on the bridge thread, so only non-empty text is posted.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        runOnUi(() -> commentSupportAction(params));
    }

    /**
     * Only commentid is read and forwarded to commentSupport.
     */
    private void commentSupportAction(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String commentid = json.optString("commentid");
            if (Objects.nonNull(listener)) {
                listener.commentSupport(commentid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 问记者列表
     */
    @JavascriptInterface
    public void openAskList(String params) {
        runOnUi(() -> openAskListPage(params));
    }

    /**
     * Non-empty payloads are forwarded unparsed.
     */
    private void openAskListPage(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (Objects.nonNull(listener)) {
            listener.openAskList(params);
        }
    }

    @JavascriptInterface
    public void updateCollectList() {
        runOnUi(() -> updateCollectionList());
    }

    /**
     * Any exception thrown by the listener is caught and printed, so it does not escape the posted
     * task.
     */
    private void updateCollectionList() {
        try {
            if (Objects.nonNull(listener)) {
                listener.updateCollectList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转问记者
     */
    @JavascriptInterface
    public void askReporter(String params) {
        runOnUi(() -> askReporterAction(params));
    }

    /**
     * docid goes first, answeruid second and reportername third to askReporter.
     */
    private void askReporterAction(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String id = json.optString("docid");
            String contentId = json.optString("answeruid");
            String contentType = json.optString("reportername");
            if (Objects.nonNull(listener)) {
                listener.askReporter(id, contentId, contentType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sendComment() {
        runOnUi(() -> sendCommentNow());
    }

    private void sendCommentNow() {
        if (Objects.nonNull(listener)) {
            listener.sendComment();
        }
    }

    /**
     * 设置评论框焦点
     */
    @JavascriptInterface
    public void setInputBlur(boolean isblur) {
        runOnUi(() -> setInputBlurState(isblur));
    }

    /**
     * The focus flag from the page is forwarded unchanged.
     */
    private void setInputBlurState(boolean isblur) {
        if (Objects.nonNull(listener)) {
            listener.setInputBlur(isblur);
        }
    }

    @JavascriptInterface
    public void showHandShootTopicList(String params) {
        runOnUi(() -> showHandShootTopic(params));
    }

    /**
     * id is read as a long (0 when missing) and passed second, after title. shareUrl and shareImg
     * follow in that order.
     */
    private void showHandShootTopic(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            long contentid = json.optLong("id");
            String title = json.optString("title");
            String url = json.optString("shareUrl");
            String img = json.optString("shareImg");
            if (Objects.nonNull(listener)) {
                listener.showHandShootTopicList(title, contentid, url, img);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转播放视频
     */
    @JavascriptInterface
    public void playVr(String params) {
        runOnUi(() -> playVrVideo(params));
    }

    /**
     * Only url is read and forwarded to playVr.
     */
    private void playVrVideo(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String url = json.optString("url");
            if (Objects.nonNull(listener)) {
                listener.playVr(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拦截html点击
     */
    @JavascriptInterface
    public void interceptBanner(boolean state) {
        // Unlike the other entry points, this one calls the listener directly on the thread that
        // invoked the bridge method, without going through runOnUi.
        if (Objects.nonNull(listener)) {
            listener.onIntercept(state);
        }
    }

    @JavascriptInterface
    public void removeVideoPlayer() {
        runOnUi(() -> removeVideo());
    }

    /**
     * Takes no payload and only signals the listener.
     */
    private void removeVideo() {
        if (Objects.nonNull(listener) && Objects.nonNull(listener)) {
            listener.removeVideoPlayer();
        }
    }

    /**
     * 设置外链页滚动到的位置
     */
    @JavascriptInterface
    public void setSwiperIndex(String params) {
        runOnUi(() -> setSwiperIndexValue(params));
    }

    /**
     * The whole payload must be decimal integer text: "3" gives 3. " 3", "3.0" or null throw
     * NumberFormatException, which is caught, so the listener is not called.
     */
    private void setSwiperIndexValue(String params) {
        try {
            int index = Integer.parseInt(params);
            if (listener != null) {
                listener.setSwiperIndex(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void trace(String params) {
        runOnUi(() -> traceAction(params));
    }

    /**
     * The payload is only parsed when a listener exists. A parse failure leaves json null and
     * returns. type, event, id and time are forwarded as strings, each empty when missing.
     */
    private void traceAction(String params) {
        if (Objects.nonNull(listener)) {
            JSONObject json;
            try {
                json = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
            if (json == null) {
                return;
            }
            String type = json.optString("type");
            String event = json.optString("event");
            String id = json.optString("id");
            String time = json.optString("time");
            listener.trace(type, event, id, time);
        }
    }
}
