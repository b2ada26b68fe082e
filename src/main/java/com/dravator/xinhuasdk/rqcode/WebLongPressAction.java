package com.dravator.xinhuasdk.rqcode;

/**
 * The long-press behaviour of a web page screen, holding its {@link WebLongPressConfig}.
 */
public class WebLongPressAction {
    private final WebLongPressConfig config;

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
     * Long press on or off is set directly; the offers follow their own setters.
     */
    public static class Builder {
        private final WebLongPressConfig config = new WebLongPressConfig();

        public Builder setLongPressEnabled(boolean enabled) {
            config.longPressEnabled = enabled;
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

        public Builder setShowSaveImage(boolean show) {
            config.saveImage = show;
            return this;
        }

        public Builder setShowSave(boolean show) {
            return setShowSaveImage(show);
        }

        public Builder setAnalyzeResultListener(WebLongPressConfig.OnQrCodeListener listener) {
            config.qrCodeListener = listener;
            return this;
        }

        public Builder resultCallback(WebLongPressConfig.OnQrCodeListener listener) {
            return setAnalyzeResultListener(listener);
        }

        public WebLongPressAction build() {
            return new WebLongPressAction(config);
        }
    }
}
