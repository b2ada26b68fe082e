/*
 * Maps app-scheme links to in-app route paths and reads their parameters, and keeps one shared
 * instance holding a callback and a photo list that other code sets and reads. resolveUri decodes
 * a URI once and checks it against a fixed sequence of scheme substrings, calling getUriParam for
 * newstype or showtype where the route depends on the content type. getUriParam reads a query
 * parameter through getQueryParam when the link has a query, and otherwise takes the value from
 * the path in a way that depends on the scheme prefix. The static appendQueryParam builds links by
 * adding one encoded parameter.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.live.PhotoEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums.ArticleType;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

public class SkipRouter {

    private static final String APP_STORE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=net.dravator.mainclient";
    /**
     * Created on the first getInstance call and then returned to every caller, so the callback and
     * photos fields are shared across the process.
     */
    private static SkipRouter instance = null;

   /**
    * Only declared here; the router itself stores and returns an implementation but never calls
    * these methods.
    */
   public interface SkipCallback {
        void onWebLinkOpen(String url, String shareurl);
        void onBookedStatusChange(String id, int status);
        void onNewsJump(String id, String newsType);
    }

    private SkipRouter() {
    }

    public static SkipRouter getInstance(){
        if(instance == null){
           instance = new SkipRouter();
        }
        return instance;
    }

    protected SkipCallback callback;
    private List<PhotoEntity> photos;

    /**
     * The entity carries only the id; the status travels beside it in the bundle under
     * "booked_status", and both go to the /home/medias route.
     */
    private void openMedias(Context context, String id, int status) {
        Parcel p = Parcel.obtain();
        OrderEntity entity = new OrderEntity(p);
        entity.setId(id);
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        bundle.putInt("booked_status", status);
        RouteNavigator.navigateTo(context, "/home/medias", bundle);
    }

    /**
     * Returns uri unchanged when any argument is null or empty. The value is URL-encoded in UTF-8,
     * so "a" with key id and value "x y" gives "a?id=x+y"; if encoding throws, the uri comes back
     * without the new pair.
     */
    public static String appendQueryParam(String uri, String key, String value) {
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return uri;
        // Every existing parameter named key is renamed to key_old, so the added pair is
        // the only one under that name. For example, "a?id=1" with id=2 gives "a?id_old=1&id=2".
        if (uri.contains(key) && value != null)
            uri = uri.replace("?" + key + "=", "?" + key + "_old=").replace("&" + key + "=", "&" + key + "_old=");
        // A "?" anywhere in the uri means a query already exists, so the pair is joined with "&";
        // otherwise it starts the query.
        if (uri.contains("?")) {
            try {
                uri += "&" + key + "=" + URLEncoder.encode(value,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                uri += "?" + key + "=" + URLEncoder.encode(value,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    public Uri resolveUri(Uri uri) {
        if (uri == null) {
            return uri;
        }
        String rawUrl = uri.toString();
        try {
            rawUrl = URLDecoder.decode(rawUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty decoded link and the index link both go to the main route.
        if (TextUtils.isEmpty(rawUrl)) {
            return Uri.parse("/ui/main");
        } else if (rawUrl.contains("xhpfm://index")) {
            return Uri.parse("/ui/main");
        } else if (rawUrl.contains("xhpfm://themes") || rawUrl.contains("xhpfm://newthemes")) {

            // A missing showtype counts as the standard topic code.
            String showtype = getUriParam( uri,"showtype");

            if (showtype == null)
                showtype = VipEnums.ArticleType.TOPIC_standard.getCode();

            // These five showtypes take the fast subject route; every other showtype takes the
            // standard one.
            if(showtype.equals(VipEnums.ArticleType.TOPIC_VIDEO.getCode())
                    || showtype.equals(VipEnums.ArticleType.TOPIC_BIGPIC.getCode())
                    || showtype.equals(VipEnums.ArticleType.QUICK_TOPIC_CHILD_NEWS_PIC_TXT.getCode())
                    || showtype.equals(VipEnums.ArticleType.TOPIC_ROLLING.getCode())
                    || showtype.equals(VipEnums.ArticleType.TOPIC_COVER.getCode())){
                return Uri.parse("/news/subjectFast");
            }else{
                //默认是标准样式
                return Uri.parse("/news/subject");
            }
        } else if (rawUrl.contains("xhpfm://news") && !rawUrl.contains("xhpfm://news_gallery")) {
            String newsType = getUriParam(uri,"newstype");
            // Null becomes empty text so the equals checks below cannot throw, and such a link
            // falls through to /news/newsDetailX5.
            if (newsType == null)
                newsType = "";
            if(newsType.equals(ArticleType.ADV_INNER_LINK.getCode()) || newsType.equals(ArticleType.H5_LIGHT_LINK.getCode())) {
                return Uri.parse("/news/newsWepLink");
            }else if (newsType.equals(ArticleType.LIVE_MULTI.getCode())) {
                return Uri.parse("/live/multiDetail");
            } else if (newsType.equals(ArticleType.LIVE_VIDEO.getCode())) {
                return Uri.parse("/live/video");
            } else if (newsType.equals(ArticleType.LIVE_IMG_TXT.getCode())) {
                return Uri.parse("/live/image");
            } else if (newsType.equals(ArticleType.ATLAS.getCode())) {
                return Uri.parse("/picture/detail");
            } else if (newsType.equals(ArticleType.XCYUN.getCode())) {
                return Uri.parse("/live/xianchangyun");
            }else{
                return Uri.parse("/news/newsDetailX5");
            }
        } else if (rawUrl.contains("xhpfm://scene")) {
            String newsType = getUriParam(uri,"newstype");
            // A missing or unlisted newstype opens the image live route.
            if (newsType != null && newsType.equals(ArticleType.LIVE_VIDEO.getCode())) {
                return Uri.parse("/live/video");
            } else if (newsType != null && newsType.equals(ArticleType.LIVE_MULTI.getCode())) {
                return Uri.parse("/live/multiDetail");
            } else {
                return Uri.parse("/live/image");
            }
        } else if (rawUrl.contains("xhpfm://detailSence")) {
            return Uri.parse("/live/reportdetail");
        } else if (rawUrl.contains("xhpfm://mapReport")) {
            return Uri.parse("/live/MapReportDetailActivity");
        } else if (rawUrl.contains("xhpfm://light")) {
            return Uri.parse("/news/newsWepLink");
        } else if (rawUrl.contains("xhpfm://mediaaccount_gohome")) {
            return Uri.parse("/home/medias");
        } else if (rawUrl.contains("xhpfm://news_gallery")) {
            return Uri.parse("/picture/detail");
        } else if (rawUrl.contains("xhpfm://popularityreporterranklist")) {
            return Uri.parse("/home/jornerRank");
        } else if (rawUrl.contains("xhpfm://reporter")) {
            return Uri.parse("/home/jornerlist");
        } else if (rawUrl.contains("xhpfm://comment")) {
            return Uri.parse("/comment/commentList");
        } else if (rawUrl.contains("xhpfm://vote")) {
            return Uri.parse("/news/newsDetailX5");
        } else if (rawUrl.contains("xhpfm://fastNews")) {
            return Uri.parse("/main/flash");
        } else if (rawUrl.contains("xhpfm://magazine")) {
            return Uri.parse("/news/magazineDetail");
        } else if (rawUrl.contains("xhpfm://themeSub")) {
            return Uri.parse("/news/subjectNews");
        } else if (rawUrl.contains("xhpfm://audioDetailPlay")) {
            return Uri.parse("/voice/AudioPlayDetailActivity");
        } else if (rawUrl.contains("xhpfm://audioprogram")) {
            return Uri.parse("/voice/AudioSpecialDetailActivity");
        } else if (rawUrl.contains("xhpfm://knowledge")) {
            return Uri.parse("/book/bookDetail");
        } else if (rawUrl.contains("xhpfm://handshoot")) {
            return Uri.parse("/handphoto/HandPhotoHomeNewsActivity");
        } else if (rawUrl.contains("xhpfm://youth")) {
            return Uri.parse("/youth/home");
        } else if (rawUrl.contains("xhpfm://postcard")) {
            return Uri.parse("/postcard/detail");
        } else{
            // Any link that matches none of the substrings above, including a non-scheme URL,
            // lands on /user/draftBox.
            return Uri.parse("/user/draftBox");
        }
    }

    public List<PhotoEntity> getPhotos() {
        return photos;
    }

    public SkipCallback getCallback() {
        return callback;
    }

    /**
     * Prefix match, so the store link with extra parameters appended still counts; null gives
     * false.
     */
    public boolean isAppStoreLink(String url) {
        return url != null && url.startsWith(APP_STORE_URL);
    }

    public String getQueryParam(String uri, String key) {
        // Yields an empty string rather than null when the parameter is absent or the inputs are
        // empty.
        return getQueryParamOrDefault(uri, key, "");
    }

    public String getQueryParamOrDefault(String uri, String key,String defaultValue) {
        // Empty uri or key, an absent parameter, or any exception from parsing all yield
        // defaultValue; Uri.parse runs twice when the parameter exists.
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(key))
            return defaultValue;
        try{
            return Uri.parse(uri).getQueryParameter(key) != null ? Uri.parse(uri).getQueryParameter(key) : defaultValue;
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Returns null for a null uri, an empty key, an empty decoded link, or a link without "?"
     * whose prefix is not listed below. If decoding throws, the raw string is used as is.
     */
    public String getUriParam(Uri uri, String key) {
        if (uri == null || TextUtils.isEmpty(key))
            return null;
        String rawUrl = uri.toString();
        try {
            rawUrl = URLDecoder.decode(rawUrl, "utf-8");
            if (TextUtils.isEmpty(rawUrl))
                return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String value = null;
        if (rawUrl.contains("?"))
            value = getQueryParam(uri.toString().contains("?") ? uri.toString() : rawUrl, key);
        else if (rawUrl.startsWith("xhpfm://themes/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "relid";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://newthemes")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "relid";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://news/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "id";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://news_gallery/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "id";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://reporter/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "userid";
                value = getQueryParam(rawUrl, key);
            } else {
                String[] splits = rawUrl.split("/");
                if (splits.length < 2)
                    return "";
                String userId = splits[splits.length - 2];
                String name = splits[splits.length - 1];
                value = userId;
            }
        } else if (rawUrl.startsWith("xhpfm://light/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "url";
                value = getQueryParam(rawUrl, key);
            } else {
                // Everything after the prefix is kept, further slashes included.
                value = rawUrl.replace("xhpfm://light/", "");
            }
        } else if (rawUrl.startsWith("xhpfm://livescene/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "docid";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://scene/")) {

            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "docid";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://comment/")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "id";
                value = getQueryParam(rawUrl, key);
            } else {
                value = rawUrl.substring(rawUrl.lastIndexOf("/") + 1,rawUrl.length());
            }
        } else if (rawUrl.startsWith("xhpfm://mediaaccount_gohome")) {
            if (rawUrl.contains("?")) {
                if (key == null)
                    key = "accountid";
                value = getQueryParam(rawUrl, key);
            } else {
                // Without a query this prefix yields empty text instead of null.
                value = "";
            }
        }
        return value;
    }

    public void setPhotos(List<PhotoEntity> photos) {
        this.photos = photos;
    }

    /**
     * Because the router is a single shared instance, setting the callback replaces it for every
     * caller.
     */
    public void setCallback(SkipCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns false for every input: empty text returns early and otherwise the decoded string is
     * not kept.
     */
    public boolean tryDecodeUrl(String url, Context context) {
        if (TextUtils.isEmpty(url))
            return false;
        try {
            URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }
}
