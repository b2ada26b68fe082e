/*
 * Static helpers. Decoding turns a bitmap into ARGB pixels, binarizes them and asks zxing for a QR
 * code only. The hit-test helpers tell, for both the system web view and the X5 web view, whether
 * the touched element is an image.
 */
package com.dravator.xinhuasdk.rqcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes in images (zxing), and whether a web view's long press is on an image.
 */
public final class QrCodeDecoder {

    private QrCodeDecoder() {
    }

    /**
     * Text of the QR code in the image file, or null.
     */
    public static String decode(String path) {
        // An empty path returns null before the file system is touched. A file that BitmapFactory
        // cannot decode gives a null bitmap, which the next method also turns into null.
        if (TextUtils.isEmpty(path)) return null;
        return decode(null, BitmapFactory.decodeFile(path));
    }

    /**
     * Text of the QR code in the bitmap, or null; the first argument is not used.
     */
    public static String decode(Object unused, Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Needs one int per pixel: a 1000 by 1000 image takes a million ints, about 4 MB, held for
        // the whole decode.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR lets the reader skip other barcode types. TRY_HARDER spends
        // more time to find smaller or skewed codes, and the character set decides how byte-mode
        // content becomes text.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // HybridBinarizer sets its threshold per local block, which copes with uneven lighting in
        // photographed codes.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            // Finding no QR code is a normal outcome and maps to null rather than an exception.
            return null;
        }
    }

    public static boolean isImageHitResult(android.webkit.WebView webView) {
        if (webView == null || webView.getHitTestResult() == null) return false;
        int type = webView.getHitTestResult().getType();
        // SRC_IMAGE_ANCHOR_TYPE is an image inside a link, so linked images count as images too.
        return type == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                || type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    public static boolean isImageHitResult(com.tencent.smtt.sdk.WebView webView) {
        if (webView == null || webView.getHitTestResult() == null) return false;
        int type = webView.getHitTestResult().getType();
        // Same rule for the X5 web view, using its own HitTestResult constants.
        return type == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE
                || type == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }
}
