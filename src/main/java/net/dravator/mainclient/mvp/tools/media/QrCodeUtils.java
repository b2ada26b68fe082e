/*
 * Downloads an image over HTTP and reads a QR code from it, and also checks whether a WebView
 * touch landed on an image. decodeUrl chains loadBitmap into decodeBitmap. Each stage turns
 * failure into null, so a caller sees only the decoded text or null.
 */
package net.dravator.mainclient.mvp.tools.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import net.dravator.mainclient.mvp.tools.file.BitmapLuminanceSource;

public class QrCodeUtils {

    /**
     * Returns null for a null or empty URL, a failed download or an image without a readable QR
     * code; otherwise it returns the text of the zxing Result.
     */
    public static String decodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = loadBitmap(url);
        Result result = decodeBitmap(bitmap);
        return result != null ? result.toString() : null;
    }

    public static Bitmap loadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            URL iconUrl = new URL(url);
            conn = (HttpURLConnection) iconUrl.openConnection();
            // Connect and read each time out after 5 seconds; a timeout lands in the catch below
            // and yields null.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // Only a 200 response is decoded, and any other status falls through to return null.
            // The stream is closed by try-with-resources before finally disconnects.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    public static Result decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The UTF-8 hint tells the reader how to decode byte-mode content.
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        // HybridBinarizer turns the luminance values into black and white before QRCodeReader
        // scans the result. QRCodeReader reads only QR codes.
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isImageHit(WebView view) {
        boolean isImage = false;
        if (view == null) {
            return isImage;
        }
        WebView.HitTestResult result = view.getHitTestResult();
        // True for plain images and for images inside links; a null view gives false.
        return result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }
}
