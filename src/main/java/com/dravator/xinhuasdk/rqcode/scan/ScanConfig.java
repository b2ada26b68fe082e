/*
 * Parcelable settings for the QR scanner screen, built with chained setters that each return this.
 * startForResult packs the config into an Intent under CONFIG_KEY and opens QRCodeScanActivity
 * through the ScanHost. The host fragment is used when present, otherwise its activity. The
 * scanned text comes back in the result Intent under RESULT_KEY. On the scanner side, zero ints
 * and empty strings mean "keep the default". The host is not written to the parcel.
 */
package com.dravator.xinhuasdk.rqcode.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;

public class ScanConfig implements Parcelable {
    /**
     * Bundle key the scanner fragment reads the config from.
     */
    public static final String CONFIG_KEY = "KEY_CONFIG";
    /**
     * Intent extra key holding the scanned text on RESULT_OK.
     */
    public static final String RESULT_KEY = "KEY_RESULT";

    /**
     * Used only by startForResult; it is not parcelled, so a copy rebuilt from a Parcel has a null
     * host.
     */
    private ScanHost host;
    /**
     * Colour ints below take 0 as "unset"; scanLineRes and leftImageRes are resource ids with the
     * same rule.
     */
    private int statusBarColor;

    private int titleBarColor;
    private String title;
    private int leftImageRes;
    private boolean showRightButton;

    private int scanLineColor;
    private int scanLineRes;
    private int rectWidth;
    private String tipText;
    private int borderColor;
    private int maskColor;
    private int cornerColor;
    private int cornerSize;
    private int cornerLength;

    public ScanConfig() {
    }

    public ScanConfig(ScanHost host) {
        this.host = host;
    }

    /**
     * Does nothing when the host has no activity. Starting from the fragment when there is one
     * sends onActivityResult to that fragment rather than to its activity. requestCode is the
     * caller's own code for matching the result.
     */
    public void startForResult(int requestCode) {
        Activity activity = host.getActivity();
        if (activity == null)
            return;

        Intent intent = new Intent(activity, QRCodeScanActivity.class);
        Bundle bundle = new Bundle();
        // The config itself travels in the Intent, so set every option before calling this.
        bundle.putParcelable(CONFIG_KEY, this);
        intent.putExtras(bundle);

        Fragment fragment = host.getFragment();
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    public ScanConfig setShowRightButton(boolean showRightButton) {
        this.showRightButton = showRightButton;
        return this;
    }

    public int getCornerSize() {
        return cornerSize;
    }

    public ScanConfig setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
        return this;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public ScanConfig setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public ScanConfig setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
        return this;
    }

    public ScanConfig setLeftImageRes(int leftImageRes) {
        this.leftImageRes = leftImageRes;
        return this;
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public ScanConfig setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        return this;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public ScanConfig setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public ScanConfig setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
        return this;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public ScanConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getLeftImageRes() {
        return leftImageRes;
    }

    public ScanConfig setScanLineRes(int scanLineRes) {
        this.scanLineRes = scanLineRes;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowRightButton() {
        return showRightButton;
    }

    public String getTipText() {
        return tipText;
    }

    public ScanConfig setTipText(String tipText) {
        this.tipText = tipText;
        return this;
    }

    public int getScanLineRes() {
        return scanLineRes;
    }

    public ScanConfig setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the ScanConfig(Parcel) constructor exactly, field by field.
     * showRightButton is written as a byte, 1 or 0. Adding a field means adding it at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusBarColor);
        dest.writeInt(titleBarColor);
        dest.writeString(title);
        dest.writeInt(leftImageRes);
        dest.writeByte((byte) (showRightButton ? 1 : 0));

        dest.writeInt(scanLineColor);
        dest.writeInt(scanLineRes);
        dest.writeInt(rectWidth);
        dest.writeString(tipText);
        dest.writeInt(borderColor);
        dest.writeInt(maskColor);
        dest.writeInt(cornerColor);
        dest.writeInt(cornerSize);
        dest.writeInt(cornerLength);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getCornerLength() {
        return cornerLength;
    }

    public ScanConfig setCornerLength(int cornerLength) {
        this.cornerLength = cornerLength;
        return this;
    }

    public ScanConfig setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
        return this;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any non-zero byte means showRightButton
     * is true.
     */
    protected ScanConfig(Parcel in) {
        statusBarColor = in.readInt();
        titleBarColor = in.readInt();
        title = in.readString();
        leftImageRes = in.readInt();
        showRightButton = in.readByte() != 0;

        scanLineColor = in.readInt();
        scanLineRes = in.readInt();
        rectWidth = in.readInt();
        tipText = in.readString();
        borderColor = in.readInt();
        maskColor = in.readInt();
        cornerColor = in.readInt();
        cornerSize = in.readInt();
        cornerLength = in.readInt();
    }

    /**
     * Required by Parcelable; used when the scanner fragment calls getParcelable(CONFIG_KEY).
     */
    public static final Creator<ScanConfig> CREATOR = new Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel in) {
            return new ScanConfig(in);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            return new ScanConfig[size];
        }
    };
}
