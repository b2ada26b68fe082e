package net.dravator.mainclient.mvp.ui.news.fragment;

import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;

/**
 * What a web link fragment (WebLinkFragment, SysWebLinkFragment, ProvingWebLinkFragment) asks of the
 * screen hosting it: page title, scroll, share requests and the detail used for comments/sharing.
 */
public interface NewsActivityBridge {

    void onReceivedTitle(String title);

    void onWebViewScroll(int scrollY);

    void share(String title, String summary, String shareUrl, String shareImage);

    void onBroadcastShare(int shareType);

    NewsDetailEntity getDetailEntity();
}
