/*
 * Fetches music stations, pages of items within a station, single-track details and keyword search
 * results from a signed HTTPS query API, and passes the parsed results to listener callbacks. Each
 * public request method wraps a private static URL builder in an RxJava Observable. That
 * Observable does the blocking HTTP call on a new thread and delivers the result on the Android
 * main thread. Every builder follows the same signing path: it assembles a query string with a
 * timestamp in seconds and signs it with HMAC-SHA1 under the fixed key. It then Base64- and
 * URL-encodes the signature, appends it as Signature, and fetches the URL through readJson. Item
 * responses are mapped into EffectBody<MusicFileBean> entries by toEffectBodies, and one lazily
 * created static Gson is shared by every callback.
 */
package com.aliyun.apsaravideo.music.utils;

import android.text.TextUtils;

import com.aliyun.apsaravideo.music.MusicEntityListener;
import com.aliyun.apsaravideo.music.MusicListener;
import com.aliyun.apsaravideo.music.SearchMusicListener;
import com.aliyun.apsaravideo.music.music.EffectBody;
import com.aliyun.apsaravideo.music.music.MusicEntity;
import com.aliyun.apsaravideo.music.music.MusicItemEntity;
import com.aliyun.apsaravideo.music.music.MusicTypeEntity;
import com.aliyun.svideo.base.http.MusicFileBean;
import com.aliyun.svideo.base.utils.UserUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static HttpUtils httpUtils;
    private static final String SECRET_ID = "YOUR_SECRET_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * The same name is used for the key spec and for Mac.getInstance, so the two always agree on
     * the algorithm.
     */
    private static final String MAC_NAME = "HmacSHA1";
    /**
     * Charset used for the key bytes, the signed text, and the URL-encoding of the signature and
     * the search keyword.
     */
    private static final String ENCODING = "UTF-8";
    /**
     * Created on first use inside an onNext callback and then reused by all request methods.
     */
    private static Gson gson;
    public MusicListener musicListener;

    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public void setMusicListener(MusicListener musicListener) {
        this.musicListener = musicListener;
    }

    /**
     * Returns null for a null or empty text, and also when signing or encoding throws. The callers
     * then concatenate that null, so the request carries "Signature=null".
     */
    private static String generateSignutre(String redirectUrl) {
        if (TextUtils.isEmpty(redirectUrl)) return null;
        String signutre = null;
        try {
            // URL-encoding is required because Base64 output can contain '+', '/' and '=', which
            // would otherwise be read as query syntax.
            signutre = URLEncoder.encode(hmacSHA1AndBase64Encrypt(redirectUrl), ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signutre;
    }

    /**
     * Computes HMAC-SHA1 over the UTF-8 bytes of the text, keyed with the UTF-8 bytes of
     * SECRET_KEY, and returns Base64Utils.encode of the 20-byte MAC.
     */
    private static String hmacSHA1AndBase64Encrypt(String redirectUrl) throws Exception {
        byte[] data = SECRET_KEY.getBytes(ENCODING);
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        // init must come before doFinal. Because Mac.getInstance creates a new Mac on every call,
        // signing on several threads at once shares no MAC state.
        mac.init(secretKey);
        byte[] text = redirectUrl.getBytes(ENCODING);
        byte[] signResult = mac.doFinal(text);
        return Base64Utils.encode(signResult);
    }

    // The signature is computed over method + host + "/?" + sorted query parameters
    private static String requestInfo() {
        String httpRequestMethodAbbreviation = "GET";
        String domain = "ame.tencentcloudapi.com";
        // Timestamp is in seconds, and integer division truncates it, so 5999 ms gives 5. Offset
        // is fixed at 0 with Limit=10, so this asks only for the first ten stations.
        String param = "Action=DescribeStations&Limit=10&Nonce=11909&Offset=0&SecretId=" + SECRET_ID + "&Timestamp=" + System.currentTimeMillis() / 1000 + "&Version=2019-09-16";
        // The signed text runs method and host together with no scheme or separator, as "GET" +
        // host + "/?Action=...". The request URL below reuses the same param, so the two always
        // carry the same timestamp and values.
        String redirectUrl = httpRequestMethodAbbreviation + domain + "/?" + param;

        String signuture = generateSignutre(redirectUrl);

        // The signature is appended only after signing, so it is not part of the text it covers.
        param += "&Signature=" + signuture;

        String signutreUrl = "https://" + domain + "/?" + param;
        try {
            return readJson(signutreUrl);
        } catch (java.lang.Exception e) {
            // Any network, HTTP or parse failure turns into a null return rather than an
            // exception.
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * Builds and sends the first page (Offset 0, Limit 10) of items for category id. id goes
     * unencoded into both the signed text and the URL.
     */
    private static String requestListInfo(String id) {
        String httpRequestMethodAbbreviation = "GET";
        String domain = "ame.tencentcloudapi.com";
        String param =
                "Action=DescribeItems" +
                        "&CategoryId=" + id +
                        "&Limit=10&Nonce=11908&Offset=0&SecretId=" + SECRET_ID + "&Timestamp=" + System.currentTimeMillis() / 1000 + "&Version=2019-09-16";
        String redirectUrl = httpRequestMethodAbbreviation + domain + "/?" + param;

        String signuture = generateSignutre(redirectUrl);

        param += "&Signature=" + signuture;

        String signutreUrl = "https://" + domain + "/?" + param;
        try {
            return readJson(signutreUrl);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * Same as the one-argument overload except that the caller's value becomes Offset.
     * requestMoreList passes its page argument here unchanged.
     */
    private static String requestListInfo(String id, int offset) {
        String httpRequestMethodAbbreviation = "GET";
        String domain = "ame.tencentcloudapi.com";
        String param =
                "Action=DescribeItems" +
                        "&CategoryId=" + id +
                        "&Limit=10&Nonce=11908&Offset=" + offset + "&SecretId=" + SECRET_ID + "&Timestamp=" + System.currentTimeMillis() / 1000 + "&Version=2019-09-16";
        String redirectUrl = httpRequestMethodAbbreviation + domain + "/?" + param;

        String signuture = generateSignutre(redirectUrl);

        param += "&Signature=" + signuture;

        String signutreUrl = "https://" + domain + "/?" + param;
        try {
            return readJson(signutreUrl);
        } catch (java.lang.Exception e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * Requests one track's details. The user id is URL-encoded before it enters param, so the
     * signed text and the URL carry the same encoded value. A null user id makes URLEncoder throw,
     * and the catch below returns null.
     */
    private static String requestMusicInto(String id) {
        String httpRequestMethodAbbreviation = "GET";
        String domain = "ame.tencentcloudapi.com";
        try {
            // param is built inside the try because URLEncoder.encode declares an exception; the
            // other builders have no call here that can throw.
            String param =
                    "Action=DescribeMusic" +
                            "&IdentityId=" + URLEncoder.encode(UserUtils.getUserId(), "UTF-8") +
                            "&ItemId=" + id +
                            "&Nonce=11907&SecretId=" + SECRET_ID + "&SubItemType=MP3-128K-FTD&Timestamp=" + System.currentTimeMillis() / 1000 + "&Version=2019-09-16";
            String redirectUrl = httpRequestMethodAbbreviation + domain + "/?" + param;

            String signuture = generateSignutre(redirectUrl);

            param += "&Signature=" + signuture;

            String signutreUrl = "https://" + domain + "/?" + param;

            return readJson(signutreUrl);
        } catch (java.lang.Exception e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * Keyword goes into the signed text exactly as given and is URL-encoded in the request URL.
     */
    private static String searchMusicList(String id) {
        String httpRequestMethodAbbreviation = "GET";
        String domain = "ame.tencentcloudapi.com";
        // The part after the keyword is built once, so the signed text and the URL share one
        // timestamp.
        String rest = "&Nonce=11907&SecretId=" + SECRET_ID + "&Timestamp=" + System.currentTimeMillis() / 1000 + "&Version=2019-09-16";
        String param =
                "Action=Search" +
                        "&Keyword=" + id + rest;
        String redirectUrl = httpRequestMethodAbbreviation + domain + "/?" + param;

        // Signing sits outside the try because generateSignutre catches its own exceptions and
        // returns null instead.
        String signuture = generateSignutre(redirectUrl);

        try {
            // Only the URL copy of the keyword is encoded. For example, the keyword "a b" is
            // signed as "a b" and sent as "a+b".
            String signutreUrl = "https://" + domain + "/?Action=Search&Keyword=" + URLEncoder.encode(id, ENCODING) + rest + "&Signature=" + signuture;
            return readJson(signutreUrl);
        } catch (java.lang.Exception e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * Fetches the station list in the background. getMusicTypeSuccess is called on the main thread
     * only when the JSON parses to an entity whose station list is non-empty; otherwise nothing is
     * reported.
     */
    public void requestType(String type, MusicListener listener) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs on the thread chosen by subscribeOn, so the blocking HTTP call never
                // happens on the main thread.
                String innerResult = requestInfo();
                // RxJava 2 does not allow null in onNext: the emitter turns a null result into
                // onError, which does nothing here, so the listener receives no call on failure.
                emitter.onNext(innerResult);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (listener != null) {
                            // The lazy Gson creation runs on the main thread, because observeOn
                            // moves onNext there.
                            if (gson == null) gson = new Gson();
                            MusicTypeEntity entities = gson.fromJson(result, MusicTypeEntity.class);
                            if (entities != null) {
                                List<MusicTypeEntity.ResponseBean.StationsBean> list = entities.getResponse().getStations();
                                if (list == null || list.isEmpty()) {
                                    return;
                                }
                                listener.getMusicTypeSuccess(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the first page of category id. Non-empty item lists are converted by toEffectBodies
     * and passed to getMusicListSuccess; an empty or missing list reports nothing.
     */
    public void requestList(String id, MusicListener listener) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String innerResult = requestListInfo(id);
                emitter.onNext(innerResult);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (listener != null) {
                            if (gson == null) gson = new Gson();
                            MusicItemEntity entities = gson.fromJson(result, MusicItemEntity.class);
                            if (entities != null) {
                                List<MusicItemEntity.ResponseBean.ItemsBean> list = entities.getResponse().getItems();
                                if (list == null || list.isEmpty()) {
                                    return;
                                }
                                List<EffectBody<MusicFileBean>> lists = toEffectBodies(list);
                                listener.getMusicListSuccess(lists);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as requestList, but page becomes the Offset query value. Results go through the
     * same getMusicListSuccess callback, so the callback alone does not tell the listener which
     * page arrived.
     */
    public void requestMoreList(String id, int page, MusicListener listener) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String innerResult = requestListInfo(id, page);
                emitter.onNext(innerResult);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (listener != null) {
                            if (gson == null) gson = new Gson();
                            MusicItemEntity entities = gson.fromJson(result, MusicItemEntity.class);
                            if (entities != null) {
                                List<MusicItemEntity.ResponseBean.ItemsBean> list = entities.getResponse().getItems();
                                if (list == null || list.isEmpty()) {
                                    return;
                                }
                                List<EffectBody<MusicFileBean>> lists = toEffectBodies(list);
                                listener.getMusicListSuccess(lists);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the whole parsed MusicEntity to getMusicEntitySuccess as long as Gson returns an
     * object; its content is not inspected here.
     */
    public void requestMusicInfo(String id, MusicEntityListener musicEntityListener) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String innerResult = requestMusicInto(id);
                emitter.onNext(innerResult);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (musicEntityListener != null) {
                            if (gson == null) gson = new Gson();
                            MusicEntity entities = gson.fromJson(result, MusicEntity.class);
                            if (entities != null) {
                                musicEntityListener.getMusicEntitySuccess(entities);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The call inside subscribe resolves to the private static searchMusicList(String), the
     * one-argument overload, not to this method.
     */
    public void searchMusicList(String id, SearchMusicListener listener) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String innerResult = searchMusicList(id);
                emitter.onNext(innerResult);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        if (listener != null) {
                            if (gson == null) gson = new Gson();
                            // Search results are parsed with the same MusicItemEntity shape as
                            // category lists, so they share toEffectBodies and its field mapping.
                            MusicItemEntity entities = gson.fromJson(result, MusicItemEntity.class);
                            if (entities != null) {
                                List<MusicItemEntity.ResponseBean.ItemsBean> list = entities.getResponse().getItems();
                                if (list == null || list.isEmpty()) {
                                    return;
                                }
                                List<EffectBody<MusicFileBean>> lists = toEffectBodies(list);
                                listener.searchSuccess(lists);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the signed GET and returns its body as JSON text. Lines are joined without separators,
     * which leaves the JSON unchanged. Parsing and re-serialising means a body that is not a JSON
     * object throws to the caller.
     */
    private static String readJson(String signutreUrl) throws Exception {
        URL url = new URL(signutreUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.connect();
            conn.getHeaderFields();
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            String result = "";
            while ((line = in.readLine()) != null) {
                // Line breaks are dropped: for example, the lines {"a": and 1} join to {"a":1}.
                result += line;
            }
            in.close();
            // A body that is not a JSON object, such as a top-level array or an empty response,
            // makes this constructor throw, and the builder's catch returns null.
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.toString();
        } finally {
            // disconnect runs even when reading or parsing throws, so the connection is released
            // on every path.
            conn.disconnect();
        }
    }

    /** The music items as list entries. */
    private static List<EffectBody<MusicFileBean>> toEffectBodies(List<MusicItemEntity.ResponseBean.ItemsBean> list) {
        // Produces one entry per item in input order, so an empty input list gives an empty
        // result. In practice the callers only pass non-empty lists.
        List<EffectBody<MusicFileBean>> lists = new ArrayList<>();
        for (MusicItemEntity.ResponseBean.ItemsBean ib : list) {
            MusicFileBean fileBean = new MusicFileBean();
            // An item without an artist or image path entry leaves that
            // field unset. Only the first artist and the first image are used.
            if (!ib.getArtists().isEmpty()) {
                fileBean.setArtist(ib.getArtists().get(0).getArtistName());
            }
            // Both the display name and the title come from the album name; no per-track name is
            // read from the item.
            fileBean.setDisplayName(ib.getAlbum().getAlbumName());
            // Every entry gets the constant duration 4, regardless of what the response says about
            // the track.
            fileBean.setDuration(4);
            // The item id stored here is what requestMusicInfo later takes as the ItemId query
            // value when the track's details are fetched.
            fileBean.setMusicId(ib.getItemID());
            if (!ib.getAlbum().getImagePathMap().isEmpty()) {
                fileBean.setImage(ib.getAlbum().getImagePathMap().get(0).getValue());
            }
            fileBean.setTitle(ib.getAlbum().getAlbumName());
            EffectBody<MusicFileBean> effectBody = new EffectBody<>(fileBean, false);
            lists.add(effectBody);
        }
        return lists;
    }
}
