/*
 * Downloads images over HTTP and decodes QR codes from them. decodeUrl does the download and the
 * ZXing decode on the calling thread and blocks on the network. decodeAsync runs the download and
 * QrCodeDecoder on RxJava's io scheduler and reports through QrCodeCallback on the main thread.
 * isImageHitTest tells whether the last touch in a WebView landed on an image, which callers can
 * use before asking for the image URL.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.annotation.SuppressLint;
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

import com.dravator.xinhuasdk.rqcode.QrCodeDecoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 *二维码工具类
 */
public class QrCodeUtils {


    public interface  QrCodeCallback{
        void onFailure();
        void onSuccess(String qrContent);
    }
    /**
     *
     * 解码二维码，url为图片的url
     *
     * @param url 图片路径
     *
     * @return 结果
     */
    public static String decodeUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        Bitmap bitmap = QrCodeUtils.downloadBitmap(url);
        Result result = QrCodeUtils.decodeBitmap(bitmap);
        if(result!=null){
            // Result.toString returns the decoded text.
            return result.toString();
        }
        return  null;
    }
    /**
     *
     * 函数功能：根据网络图片的URL下载方法
     *
     * @param url 图片文件url
     *
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL
                    .openConnection();
            // The 5000 ms limit applies to the connect phase and to each read.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            // Any status other than 200 skips the body and returns null.
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                InputStream is = conn.getInputStream();
                try {
                    // decodeStream itself returns null when the bytes are not an image.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    return bitmap;
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return inside the try.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
    /**
     * 解析二维码
     *
     * @param bitmap bitmap
     * @return  解析结果
     *
     */
    public static Result decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Result result=null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        // Tells ZXing to read byte-mode content as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容 的编码

        BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        // QRCodeReader looks only for QR codes, not other barcode formats.
        QRCodeReader reader = new QRCodeReader();
        try {
            // Each decode failure is only printed and leaves result null.
            result = reader.decode(binaryBitmap, hints);

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * The returned Disposable is not kept, so the lint warning is suppressed and the work cannot
     * be cancelled.
     */
    @SuppressLint("CheckResult")
    public static  void decodeAsync(String url,QrCodeCallback callback){

        // An empty URL returns without calling the callback at all.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // In RxJava 2, a null from the map step becomes an error, so an undecodable image reaches
        // notifyError and onFailure.
        Observable.just(url)
                .map(s -> decodeRemote(url, s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    notifySuccess( callback, result);
                }, throwable -> {
                    notifyError(callback, throwable);
                });
    }

    public static boolean isImageHitTest(WebView webView) {
        if(webView==null){
            return  false;
        }
        WebView.HitTestResult  hit = webView.getHitTestResult() ;
        // Only the three image hit types count; a plain link or text returns false.
        if (hit.getType() ==WebView.HitTestResult.IMAGE_TYPE
                || hit.getType() ==WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                || hit.getType() ==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return  true;
        }
        return  false;
    }
    private static String decodeRemote(String imageUrl, String uri) throws Exception {
        // The uri argument is not used; only imageUrl is downloaded.
        Bitmap bitmap=downloadBitmap(imageUrl);
        return QrCodeDecoder.decode(null,bitmap);
    }
    private static void notifySuccess(QrCodeCallback callback, String s) throws Exception {
        if (callback != null) {
            if(s!=null) {
                callback.onSuccess(s);
            }else {
                callback.onFailure();
            }
        }
    }
    private static void notifyError(QrCodeCallback callback, Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
