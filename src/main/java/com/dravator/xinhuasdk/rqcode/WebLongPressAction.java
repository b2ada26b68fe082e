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

    public WebLongPressConfig getOptions() {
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

        public Builder longPressEnable(boolean enabled) {
            return setLongPressEnabled(enabled);
        }

        public Builder setEnable(boolean enabled) {
            return setLongPressEnabled(enabled);
        }

        public Builder setShowQrCodeAnalyze(boolean show) {
            config.qrCode = show;
            return this;
        }

        public Builder rqCodeEnable(boolean show) {
            return setShowQrCodeAnalyze(show);
        }

        public Builder setShowAnalyze(boolean show) {
            return setShowQrCodeAnalyze(show);
        }

        public Builder setCodeAnalyzeEnabled(boolean enable) {
            return setShowQrCodeAnalyze(enable);
        }

        public Builder setRqCodeEnabled(boolean enable) {
            return setShowQrCodeAnalyze(enable);
        }

        public Builder enableQrCode(boolean enable) {
            return setShowQrCodeAnalyze(enable);
        }

        public Builder enableQrCodeRecognition(boolean enable) {
            return setShowQrCodeAnalyze(enable);
        }

        public Builder setShowSaveImage(boolean show) {
            config.saveImage = show;
            return this;
        }

        public Builder setShowSave(boolean show) {
            return setShowSaveImage(show);
        }

        public Builder enableSaveImage(boolean enable) {
            return setShowSaveImage(enable);
        }

        public Builder enableShareImage(boolean enable) {
            config.shareImage = enable;
            return this;
        }

        public Builder enableCopyLink(boolean enable) {
            config.copyLink = enable;
            return this;
        }

        public Builder setAnalyzeResultListener(WebLongPressConfig.OnQrCodeListener listener) {
            config.qrCodeListener = listener;
            return this;
        }

        public Builder setAnalyzeResultCallback(WebLongPressConfig.OnQrCodeListener listener) {
            return setAnalyzeResultListener(listener);
        }

        public Builder setResultCallback(WebLongPressConfig.OnQrCodeListener listener) {
            return setAnalyzeResultListener(listener);
        }

        public Builder resultCallback(WebLongPressConfig.OnQrCodeListener listener) {
            return setAnalyzeResultListener(listener);
        }

        public Builder setOnQrCodeListener(WebLongPressConfig.OnQrCodeListener listener) {
            return setAnalyzeResultListener(listener);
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
