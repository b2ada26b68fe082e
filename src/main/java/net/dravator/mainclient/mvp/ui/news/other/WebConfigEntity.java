/*
 * Plain serializable holder of one web page's settings: the address and optional POST body, the
 * title rules, the share card fields and the toolbar options. It has no logic; each field is read
 * and written through a getter and setter pair, and all start at Java defaults except
 * titleFromWebWhenEmpty, which starts true. NewsWebPageBuilder fills it and passes it inside a
 * Bundle, so every field type here has to stay serializable.
 */
package net.dravator.mainclient.mvp.ui.news.other;

import java.io.Serializable;

/**
 * Page configuration handed to the web link screens (BUNDLE_KEY_WEB_CONFIG_MODE): what to load, what
 * the title and share card show, and which bars/options the page offers. Filled by NewsWebPageBuilder.
 */
public class WebConfigEntity implements Serializable {
    private String url;
    private String title;
    /**
     * Filled by the builder's setParam.
     */
    private String postData;
    private int bookId;
    /**
     * Filled by the builder's setShowBottomBar; false unless requested.
     */
    private boolean showActionBar;
    /**
     * False by default, so a page shows no share entry unless asked.
     */
    private boolean showShare;
    private String shareUrl;
    private String shareTitle;
    private String shareImage;
    /**
     * Filled by the builder's setShareContent.
     */
    private String shareSummary;
    private boolean shareCurrentPage;
    /** 网页工具栏带刷新 */
    private boolean fragmentOptionEnabled;
    /** 网页长按不识别二维码 */
    private boolean fragmentExtraOptionEnabled;
    /** 未配置标题时使用网页标题 */
    private boolean titleFromWebWhenEmpty = true;
    /** 总是使用网页标题 */
    private boolean titleFromWeb;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public boolean isShowActionBar() {
        return showActionBar;
    }

    public void setShowActionBar(boolean showActionBar) {
        this.showActionBar = showActionBar;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public boolean isShareCurrentPage() {
        return shareCurrentPage;
    }

    public void setShareCurrentPage(boolean shareCurrentPage) {
        this.shareCurrentPage = shareCurrentPage;
    }

    public boolean isFragmentOptionEnabled() {
        return fragmentOptionEnabled;
    }

    public void setFragmentOptionEnabled(boolean fragmentOptionEnabled) {
        this.fragmentOptionEnabled = fragmentOptionEnabled;
    }

    public boolean isFragmentExtraOptionEnabled() {
        return fragmentExtraOptionEnabled;
    }

    public void setFragmentExtraOptionEnabled(boolean fragmentExtraOptionEnabled) {
        this.fragmentExtraOptionEnabled = fragmentExtraOptionEnabled;
    }

    public boolean isTitleFromWebWhenEmpty() {
        return titleFromWebWhenEmpty;
    }

    public void setTitleFromWebWhenEmpty(boolean titleFromWebWhenEmpty) {
        this.titleFromWebWhenEmpty = titleFromWebWhenEmpty;
    }

    public boolean isTitleFromWeb() {
        return titleFromWeb;
    }

    public void setTitleFromWeb(boolean titleFromWeb) {
        this.titleFromWeb = titleFromWeb;
    }
}
