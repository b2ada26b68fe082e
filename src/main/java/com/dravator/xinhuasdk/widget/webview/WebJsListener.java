/*
 * Contract between page calls and app actions: JsBridge maps each page call to exactly one of
 * these methods, posted from the bridge thread. Entity parameters carry whatever Gson built from
 * the page's JSON and can be null or have unset fields. String parameters carry the page's
 * argument as given. Slow work here stalls the UI thread.
 */
package com.dravator.xinhuasdk.widget.webview;

import com.dravator.xinhuasdk.widget.webview.entity.AlertInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ChooseImageInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ConfirmInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsPlayVideoInfo;
import com.dravator.xinhuasdk.widget.webview.entity.JsonPicInfo;
import com.dravator.xinhuasdk.widget.webview.entity.ShareInfo2;

import java.util.List;

/**
 * What a page can ask the app through {@link JsBridge}; called on the main thread.
 */
public interface WebJsListener {

    void openNews(String info);

    void openComment(String info);

    void openUrl(String url);

    void openBrowser(String url);

    void openScreen(String info);

    void playVideo(JsPlayVideoInfo playVideoInfo);

    void playVideoFull(String url);

    void playVrFull(String url);

    void share(ShareInfo2 shareInfo);

    void refreshComment();

    void readNews(String info);

    void readNewsStop();

    void readNewsPaused();

    void readNewsPlay();

    void login();

    void getData(String type);

    /**
     * index is the picture to show first, 0 when the page gave none; list can be null when the
     * page sent no list.
     */
    void previewImage(int index, List<JsonPicInfo> list);

    void alert(AlertInfo alertInfo);

    void confirm(ConfirmInfo confirmInfo);

    void explore(String info);

    void chooseImage(ChooseImageInfo chooseImageInfo);

    void hiddenAppbar();
}
