package com.dravator.xinhuasdk.rqcode;

/**
 * What a long press on a web image offers: recognizing a QR code in it (the result goes to the
 * OnQrCodeListener), saving it, sharing it. Long press is on when any of them is.
 */
public class WebLongPressConfig extends WebLongPressAction {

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
    boolean showCancel = true;
    boolean showOptionsDefault = true;
    String title;
    OnQrCodeListener qrCodeListener;
    ActionCallback actionCallback;

    public WebLongPressConfig() {
        super(null);
        this.config = this;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isQrCodeClickDismiss() {
        return qrCodeClickDismiss;
    }

    public boolean isShowQrCodeAnalyze() {
        return qrCode;
    }

    public boolean isShowSaveImage() {
        return saveImage;
    }

    public boolean isShareEnabled() {
        return shareImage;
    }

    /**
     * Whether save and share show while the picture is still being checked for a code.
     */
    public boolean isShowOptionsDefault() {
        return showOptionsDefault;
    }

    /**
     * Title of the long-press dialog, null for none.
     */
    public String getTitle() {
        return title;
    }

    public boolean isCopyLinkEnable() {
        return copyLink;
    }

    public OnQrCodeListener getAnalyzeResultListener() {
        return qrCodeListener;
    }

    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    /**
     * Same setters as WebLongPressAction.Builder; build() gives the config itself.
     */
    public static class Builder extends WebLongPressAction.Builder {

        @Override
        public Builder enableSaveImage(boolean enable) {
            super.enableSaveImage(enable);
            return this;
        }

        @Override
        public Builder enableShareImage(boolean enable) {
            super.enableShareImage(enable);
            return this;
        }

        @Override
        public Builder enableQrCode(boolean enable) {
            super.enableQrCode(enable);
            return this;
        }

        @Override
        public Builder enableCopyLink(boolean enable) {
            super.enableCopyLink(enable);
            return this;
        }

        @Override
        public Builder setOnQrCodeListener(OnQrCodeListener listener) {
            super.setOnQrCodeListener(listener);
            return this;
        }

        @Override
        public WebLongPressConfig build() {
            return finish();
        }
    }
}
