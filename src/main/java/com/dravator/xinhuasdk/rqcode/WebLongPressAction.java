package com.dravator.xinhuasdk.rqcode;

/**
 * The long-press behaviour of a web page screen: what a long press on an image offers, held in
 * its {@link WebLongPressConfig} (a config is itself an action whose config is itself).
 */
public class WebLongPressAction {
    protected WebLongPressConfig config;

    public WebLongPressAction(WebLongPressConfig config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public WebLongPressConfig getConfig() {
        return config;
    }

    /**
     * Sets the offers; long press is on when set directly or when any offer is enabled with an
     * enable... call.
     */
    public static class Builder {
        protected final WebLongPressConfig config = new WebLongPressConfig();
        private boolean longPressSet;

        public Builder setLongPressEnabled(boolean enabled) {
            config.longPressEnabled = enabled;
            longPressSet = true;
            return this;
        }

        public Builder enableQrCode(boolean enable) {
            config.qrCode = enable;
            return this;
        }

        public Builder enableSaveImage(boolean enable) {
            config.saveImage = enable;
            return this;
        }

        public Builder enableShareImage(boolean enable) {
            config.shareImage = enable;
            return this;
        }

        public Builder enableCopyLink(boolean enable) {
            config.copyLink = enable;
            return this;
        }

        public Builder setOnQrCodeListener(WebLongPressConfig.OnQrCodeListener listener) {
            config.qrCodeListener = listener;
            return this;
        }

        protected WebLongPressConfig finish() {
            if (!longPressSet) {
                config.longPressEnabled = config.qrCode || config.saveImage || config.shareImage || config.copyLink;
            }
            return config;
        }

        public WebLongPressAction build() {
            return new WebLongPressAction(finish());
        }
    }
}
