/*
 * Packs the options for a web page screen into a serializable WebConfigEntity and opens it through
 * the route "/news/newsWepLink". Callers get a Builder from with(context), chain setters, then
 * call build() and start(). Most setters write straight into the builder's WebConfigEntity, while
 * the two equity platform flags travel beside it in the Bundle. The built instance holds the very
 * WebConfigEntity the builder filled, not a copy, so a setter called on the builder after build()
 * still changes what start() sends.
 */
package net.dravator.mainclient.mvp.ui.news.other;

import android.content.Context;
import android.os.Bundle;

import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;

/**
 * Opens a configured web page in WebLinkActivity (/news/newsWepLink): the builder collects url, title,
 * share card and bar options into a WebConfigEntity, build() freezes it, start() navigates.
 * <pre>
 * NewsWebPageBuilder.with(context).setUrl(url).setTitle(title).setShowShare(false).build().start();
 * </pre>
 */
public class NewsWebPageBuilder {

    /**
     * Null is allowed here; start() then does nothing.
     */
    private final Context context;
    /**
     * The same object the Builder created and filled; start() puts it into the Bundle under
     * BUNDLE_KEY_WEB_CONFIG_MODE.
     */
    private final WebConfigEntity config;
    /**
     * These two flags go into the Bundle as separate booleans rather than into config, and both
     * default to false.
     */
    private final boolean fromEquityPlatform;
    private final boolean equityPlatformInner;

    private NewsWebPageBuilder(Builder builder) {
        this.context = builder.context;
        this.config = builder.config;
        this.fromEquityPlatform = builder.fromEquityPlatform;
        this.equityPlatformInner = builder.equityPlatformInner;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void start() {
        // Without a context there is nothing to navigate from, so the call returns and no screen
        // opens.
        if (context == null) {
            return;
        }
        // The Bundle carries three entries: the config and the two equity flags, each under its
        // WebLinkActivity key constant.
        Bundle bundle = new Bundle();
        bundle.putSerializable(WebLinkActivity.BUNDLE_KEY_WEB_CONFIG_MODE, config);
        bundle.putBoolean(WebLinkActivity.BUNDLE_KEY_IS_FROM_EQUITY_PLATFORM, fromEquityPlatform);
        bundle.putBoolean(WebLinkActivity.BUNDLE_KEY_EQUITY_PLATFORM_INNER, equityPlatformInner);
        RouteNavigator.navigateTo(context, "/news/newsWepLink", bundle);
    }

    public static class Builder {
        private final Context context;
        /**
         * One WebConfigEntity per Builder; every config-backed setter writes into it, and build()
         * hands this same instance on.
         */
        private final WebConfigEntity config = new WebConfigEntity();
        private boolean fromEquityPlatform;
        private boolean equityPlatformInner;

        /** 页面外观选项：无对应配置项的页面仍照常打开 */
        private boolean showTitleBar = true;
        private boolean showStatusBar = true;
        private boolean showBackButton = true;
        private boolean allowBack = true;
        private boolean showMenu;
        private boolean showClose;
        private boolean fullScreen;
        private boolean showComment;
        private boolean showCollect;
        private boolean showFontSize;
        private boolean registerPage;
        private boolean serviceType;
        private boolean firstLevel;
        private boolean hudun;
        private String newsId;

        /**
         * Package-private, so outside this package a Builder comes only from with(context).
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            config.setUrl(url);
            return this;
        }

        public Builder setTitle(String title) {
            config.setTitle(title);
            return this;
        }

        /** 请求数据（POST 内容） */
        public Builder setParam(String postData) {
            // Stored as the config's postData; the setter's name differs from the field it fills.
            config.setPostData(postData);
            return this;
        }

        public Builder setShowShare(boolean showShare) {
            config.setShowShare(showShare);
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            config.setShareUrl(shareUrl);
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            config.setShareTitle(shareTitle);
            return this;
        }

        public Builder setShareImage(String shareImage) {
            config.setShareImage(shareImage);
            return this;
        }

        public Builder setShareContent(String summary) {
            // Stored as the config's shareSummary.
            config.setShareSummary(summary);
            return this;
        }

        /** 网页底部工具栏（后退/前进/刷新） */
        public Builder setShowBottomBar(boolean show) {
            // Fills showActionBar, the field the bottom bar flag lives under in WebConfigEntity.
            config.setShowActionBar(show);
            return this;
        }

        /** 工具栏带刷新 */
        public Builder setShowRefresh(boolean showRefresh) {
            // Fills fragmentOptionEnabled.
            config.setFragmentOptionEnabled(showRefresh);
            return this;
        }

        /** 长按不识别二维码 */
        public Builder extraEnabled(boolean enabled) {
            // Fills fragmentExtraOptionEnabled.
            config.setFragmentExtraOptionEnabled(enabled);
            return this;
        }

        public Builder setFromEquityPlatform(boolean fromEquityPlatform) {
            // Kept on the builder and sent beside config, not inside it.
            this.fromEquityPlatform = fromEquityPlatform;
            return this;
        }

        public Builder setEquityPlatformInner(boolean equityPlatformInner) {
            this.equityPlatformInner = equityPlatformInner;
            return this;
        }

        public Builder setShowTitleBar(boolean show) {
            this.showTitleBar = show;
            return this;
        }

        public Builder setShowStatusBar(boolean show) {
            this.showStatusBar = show;
            return this;
        }

        public Builder setShowBackButton(boolean show) {
            this.showBackButton = show;
            return this;
        }

        public Builder allowBack(boolean allowBack) {
            this.allowBack = allowBack;
            return this;
        }

        public Builder setShowMenu(boolean show) {
            this.showMenu = show;
            return this;
        }

        public Builder setShowClose(boolean show) {
            this.showClose = show;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setShowComment(boolean show) {
            this.showComment = show;
            return this;
        }

        public Builder setShowCollect(boolean show) {
            this.showCollect = show;
            return this;
        }

        public Builder setShowFontSize(boolean show) {
            this.showFontSize = show;
            return this;
        }

        public Builder setRegisterPage(boolean registerPage) {
            this.registerPage = registerPage;
            return this;
        }

        public Builder setServiceType(boolean serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public Builder setFirstLevel(boolean firstLevel) {
            this.firstLevel = firstLevel;
            return this;
        }

        public Builder setHudun(boolean hudun) {
            this.hudun = hudun;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        /**
         * Converts with String.valueOf, so 1024L becomes "1024"; both overloads end in the same
         * field.
         */
        public Builder setNewsId(long newsId) {
            return setNewsId(String.valueOf(newsId));
        }

        /**
         * Each call makes a new NewsWebPageBuilder, but all of them share this builder's config
         * object.
         */
        public NewsWebPageBuilder build() {
            return new NewsWebPageBuilder(this);
        }
    }
}
