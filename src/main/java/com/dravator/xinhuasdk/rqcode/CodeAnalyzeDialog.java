/*
 * A bottom-sheet dialog whose buttons are configured through setters before showDialog is called.
 * showDialog sets which buttons are visible and shows the dialog. If the QR item is wanted, it
 * also starts a thread that loads the image with Glide and decodes it, posting the outcome back to
 * the main thread. Save and share clicks pass through onItem to the action callback, the action
 * listener and the item click listener, in that order; the QR click hands the last decoded text to
 * the result listener.
 */
package com.dravator.xinhuasdk.rqcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.binding.QrCodeAnalyzeBinding;

/**
 * Bottom dialog of a long press on a web image (layout dialog_qrcode_analyz): "recognize QR code"
 * (shown once a QR code was found in the image, which is decoded in the background), "save
 * image" (item 1) and "share image" (item 2) go to the OnItemClickListener and the action
 * callback, cancel closes. A recognized text goes to the result listener.
 */
public class CodeAnalyzeDialog extends Dialog {
    /**
     * These are the positions passed to onItemClick and ActionCallback. No click here passes
     * ITEM_QR_CODE, since the QR item reports to the result listener instead.
     */
    public static final int ITEM_QR_CODE = 0;
    public static final int ITEM_SAVE_IMAGE = 1;
    public static final int ITEM_SHARE_IMAGE = 2;

    public interface OnItemClickListener {
        void onItemClick(CodeAnalyzeDialog dialog, int position);
    }

    /**
     * Save (0) or share (1) chosen.
     */
    public interface OnActionListener {
        void onAction(CodeAnalyzeDialog dialog, int action);
    }

    private final QrCodeAnalyzeBinding binding;
    /**
     * Carries the decode result from the background thread back to the UI thread, where views may
     * be changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object webView;
    private String imageUrl;
    private boolean showQrCodeAnalyze;
    private boolean showSaveImage = true;
    private boolean showShareImage;
    /**
     * When false, the QR item reports its text and the dialog stays open.
     */
    private boolean qrCodeClickDismiss = true;
    private float touchX;
    private float touchY;
    /**
     * Holds the text of the QR code found in the current image; every showDialog resets it to
     * null, and only a successful decode sets it.
     */
    private String qrCodeResult;
    private WebLongPressConfig.OnQrCodeListener analyzeResultListener;
    private WebLongPressConfig.ActionCallback actionCallback;
    private OnItemClickListener onItemClickListener;
    private OnActionListener onActionListener;
    /**
     * When false and the QR item is enabled, save and share stay hidden until decoding ends.
     */
    private boolean showOptionsDefault = true;

    public CodeAnalyzeDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before setContentView; requesting them afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = QrCodeAnalyzeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet at
            // the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.llWebCodeAnalyze.setOnClickListener(v -> {
            if (analyzeResultListener != null) analyzeResultListener.onResult(qrCodeResult);
            if (qrCodeClickDismiss) dismiss();
        });
        binding.llWebImageSave.setOnClickListener(v -> onItem(ITEM_SAVE_IMAGE));
        binding.llWebImageShare.setOnClickListener(v -> onItem(ITEM_SHARE_IMAGE));
        binding.tvAnalyzCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Example: share (2) calls the action callback with 2 and the URL, then the action listener
     * with 1, since save maps to 0 and anything else to 1. With an action listener but no item
     * listener, the method returns and the dialog stays open. With an item listener, that listener
     * decides whether to close. With neither listener, the dialog is dismissed.
     */
    private void onItem(int position) {
        if (actionCallback != null) actionCallback.onAction(position, imageUrl);
        if (onActionListener != null) {
            onActionListener.onAction(this, position == ITEM_SAVE_IMAGE ? 0 : 1);
            if (onItemClickListener == null) return;
        }
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, position);
        else dismiss();
    }

    /**
     * The web view the long press happened on (system or X5).
     */
    public void setWebView(Object webView) {
        this.webView = webView;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowQrCodeAnalyze(boolean show) {
        this.showQrCodeAnalyze = show;
    }

    public void setShowSaveImage(boolean show) {
        this.showSaveImage = show;
    }

    public void setShowCancel(boolean show) {
        binding.tvAnalyzCancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowOptionsDefault(boolean show) {
        this.showOptionsDefault = show;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    public void setShowShareImage(boolean show) {
        this.showShareImage = show;
    }

    public void setQrCodeClickDismiss(boolean dismiss) {
        this.qrCodeClickDismiss = dismiss;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public void setAnalyzeResultListener(WebLongPressConfig.OnQrCodeListener listener) {
        this.analyzeResultListener = listener;
    }

    public void setActionCallback(WebLongPressConfig.ActionCallback callback) {
        this.actionCallback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shows the offers for the current image; the QR item appears when its code is decoded.
     */
    public void showDialog() {
        qrCodeResult = null;
        binding.llWebCodeAnalyze.setVisibility(View.GONE);
        // Save and share show right away unless the QR item is wanted and showOptionsDefault is
        // false. For example, showQrCodeAnalyze true with showOptionsDefault false gives options
        // false, so both items wait for the decode.
        boolean options = showOptionsDefault || !showQrCodeAnalyze;
        binding.llWebImageSave.setVisibility(showSaveImage && options ? View.VISIBLE : View.GONE);
        binding.llWebImageShare.setVisibility(showShareImage && options ? View.VISIBLE : View.GONE);
        show();
        if (showQrCodeAnalyze && !TextUtils.isEmpty(imageUrl)) {
            // The URL is captured so the result can later be matched against imageUrl; if the
            // dialog was given another image in the meantime, the stale result is dropped.
            final String url = imageUrl;
            // Uses the application context so the Glide request is not tied to the lifecycle of
            // the dialog's activity.
            final Context context = getContext().getApplicationContext();
            new Thread(() -> {
                String text = null;
                try {
                    // submit().get() blocks until Glide has the bitmap, which is why this runs on
                    // its own thread and not on the main one.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                    text = QrCodeDecoder.decode(null, bitmap);
                } catch (Exception ignored) {
                    // an image that cannot be loaded has no code to offer
                }
                final String result = text;
                mainHandler.post(() -> {
                    // Checked on the main thread: the dialog must still be open and on the same
                    // image, and a null or empty text leaves the QR item hidden.
                    if (isShowing() && url.equals(imageUrl) && !TextUtils.isEmpty(result)) {
                        qrCodeResult = result;
                        binding.llWebCodeAnalyze.setVisibility(View.VISIBLE);
                    }
                    // Runs whether decoding found a code or not, so deferred save and share items
                    // still appear for an image without a code, as long as the dialog is open on
                    // the same image.
                    if (isShowing() && url.equals(imageUrl) && !showOptionsDefault) {
                        binding.llWebImageSave.setVisibility(showSaveImage ? View.VISIBLE : View.GONE);
                        binding.llWebImageShare.setVisibility(showShareImage ? View.VISIBLE : View.GONE);
                    }
                });
            }, "qrcode-decode").start();
        }
    }
}
