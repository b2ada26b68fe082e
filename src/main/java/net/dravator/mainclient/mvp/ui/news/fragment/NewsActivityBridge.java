package net.dravator.mainclient.mvp.ui.news.fragment;

import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;

/**
 * What a web link fragment (WebLinkFragment, SysWebLinkFragment, ProvingWebLinkFragment) asks of the
 * screen hosting it: page title, scroll, share requests and the detail used for comments/sharing.
 */
public interface NewsActivityBridge {

    void onReceivedTitle(String title);

    /** 网页滚动；不跟随滚动变化的页面无需处理 */
    default void onWebViewScroll(int scrollY) {
    }

    void share(String title, String summary, String shareUrl, String shareImage);

    /** 网页请求分享专区海报；没有专区分享的页面无需处理 */
    default void onBroadcastShare(int shareType) {
    }

    NewsDetailEntity getDetailEntity();
}
