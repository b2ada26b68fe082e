package com.dravator.xinhuasdk.rqcode;

/**
 * What a long press on a web image offers: recognizing a QR code in it (the result goes to the
 * OnQrCodeListener), saving it, sharing it. Long press is on when any of them is.
 */
public class WebLongPressConfig {

    /**
     * Gets the text of a recognized QR code.
     */
    public interface OnQrCodeListener {
        void onResult(String result);
    }

    /**
     * Gets an item chosen in the long-press dialog (1 save, 2 share) with the image address.
     */
    public interface ActionCallback {
        void onAction(int position, String imageUrl);
    }

    boolean longPressEnabled;
    boolean qrCode;
    boolean saveImage;
    boolean shareImage;
    boolean copyLink;
    boolean qrCodeClickDismiss = true;
    OnQrCodeListener qrCodeListener;
    ActionCallback actionCallback;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    public boolean isLongPressEnable() {
        return longPressEnabled;
    }

    public boolean isQrCodeClickDismiss() {
        return qrCodeClickDismiss;
    }

    public boolean isShowQrCodeAnalyze() {
        return qrCode;
    }

    public boolean isRqCodeEnable() {
        return qrCode;
    }

    public boolean isRecognizeImageEnable() {
        return qrCode;
    }

    public boolean isShowSaveImage() {
        return saveImage;
    }

    public boolean isSaveImageEnable() {
        return saveImage;
    }

    public boolean isShareImageEnable() {
        return shareImage;
    }

    public boolean isCopyLinkEnable() {
        return copyLink;
    }

    public OnQrCodeListener getAnalyzeResultListener() {
        return qrCodeListener;
    }

    public OnQrCodeListener getResultCallback() {
        return qrCodeListener;
    }

    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    public ActionCallback getCustomAction() {
        return actionCallback;
    }

    public static class Builder {
        private final WebLongPressConfig config = new WebLongPressConfig();

        public Builder enableSaveImage(boolean enable) {
            config.saveImage = enable;
            return this;
        }

        public Builder enableShareImage(boolean enable) {
            config.shareImage = enable;
            return this;
        }

        public Builder enableQrCode(boolean enable) {
            config.qrCode = enable;
            return this;
        }

        public Builder enableQrCodeRecognition(boolean enable) {
            return enableQrCode(enable);
        }

        public Builder enableCopyLink(boolean enable) {
            config.copyLink = enable;
            return this;
        }

        public Builder setOnQrCodeListener(OnQrCodeListener listener) {
            config.qrCodeListener = listener;
            return this;
        }

        public WebLongPressConfig build() {
            config.longPressEnabled = config.qrCode || config.saveImage || config.shareImage || config.copyLink;
            return config;
        }
    }
}
