/*
 * Routes news items and shared links to the matching screen, and records click statistics along
 * the way. openLink inspects a raw link. Collection links, vote links and links that carry a
 * newstype query become a NewsEntity and go to openNews; any other link opens in a web page. Every
 * openNews overload ends in its seven-argument form, which tracks the click and then picks a
 * destination, first by zone type and then by newstype. The AR entry points show a first-run
 * explanation dialog, request runtime permissions and then open the AR screen, keeping the
 * first-run flag in shared preferences; the other helpers build bundles for comment lists, user
 * pages, web pages and domain checks.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.baidu.ar.ARType;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import report.ChatNavigator;
import app.network.ApiUrls;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.NumberUtils;
import net.dravator.mainclient.mvp.model.entity.news.AdvInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.SendEvent;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.ui.ar.ArInSightActivity;
import net.dravator.mainclient.mvp.ui.baiduAr.BaiduArInSightActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.MagazineDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UserHomePageActivity;
import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;
import net.dravator.mainclient.mvp.ui.video.activity.VideoRecommendActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.voice.activity.AiAudioActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioSpecialDetailActivity;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.share.BroadcastZoneType;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 新闻链接路由类
 * 封装新闻打开、WebView 打开、AR 打开、评论列表、用户主页、NFT 页面等链接导航逻辑。
 */
public class NewsLinkRouter {

    /**
     * Camera, storage and record-audio permissions, resolved once when the class is initialised
     * from the application instance. That instance must therefore exist before any member of this
     * class is first used. The AR flow uses this same array for both the grant check and the
     * runtime request.
     */
    public static final String[] mediaPermissions = PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application);
    // ---- Public API ----

    /**
     * 通过 Context 打开 Link
     *
     * @param context 上下文
     * @param link    链接地址
     */
    public static void openLink(Context context, String link) {
        // Any exception during routing is caught and printed. A null link throws on the first
        // contains call, so it simply opens nothing.
        try {

            // Both markers must be present, in any order, and openCollectLink then decides whether
            // an id can be extracted or the link falls back to the web page. These checks run
            // before the newstype test, so collection and vote links never reach the generic share
            // parsing below.
            if (link.contains("/collect/") && link.contains("/share/")) {
                NewsLinkRouter.openCollectLink(context, link);
                return;
            }


            if (link.contains("/active/vote/") && link.contains("/share/")) {
                NewsLinkRouter.openVoteLink(context, link);
                return;
            }

            // Links without a newstype query cannot be mapped to a native article type, so they go
            // to the in-app web page.
            if (!link.contains("newstype")) {
//                跳转到web
                boolean isTheme = false;
                // The theme flag is set for theme or share pages under the vh512 path and is
                // passed to the web page as its first argument.
                if (link.contains("vh512/theme/") || link.contains("vh512/share/")) {
                    isTheme = true;
                }
                WebLinkActivity.launchSelfByLink(isTheme, context, link);
            } else {

                // newstype is read from the full link before the query is cut off, because the id
                // parsing below uses only the part before "?".
                String newstype = SkipRouter.getInstance().getQueryParam(link, "newstype");
                String[] split = link.split("\\?");
                if (split != null) {
                    if (split.length > 0) {
                        String s = split[0];
                        // For a path such as ".../share/123?newstype=5", the prefix
                        // ".../share/123" splits into two parts and "123" becomes the id. If
                        // "/share/" is missing or appears twice, the length is not 2 and nothing
                        // opens; there is no web fallback on this path.
                        String[] split1 = s.split("/share/");
                        if (split1.length == 2) {
                            String id = split1[1];

                            NewsEntity newsEntity = new NewsEntity();
                            newsEntity.setId(id);
                            newsEntity.setNewstype(newstype);
                            NewsLinkRouter.openNews(context, newsEntity);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //合集链接
    public static void  openCollectLink(Context context, String link){

        // Extracts a collection id from a link shaped like ".../share/<id>/collect/...": the text
        // after the single "/share/" is split on "/collect/", and the part before it is taken. For
        // "/share/42/collect/7" the id is "42". No id is found, and the raw link opens in the web
        // page instead, when "/share/" appears twice, when nothing follows it, or when nothing
        // follows "/collect/" (split drops trailing empty parts, leaving one element).
        String id  = null ;
        String[] split1 = link.split("/share/");
        if (split1 != null && split1.length == 2  && !TextUtils.isEmpty(split1[1])){

            String s1 = split1[1];
            String[] split2 = s1.split("/collect/");
            if (split2 != null&& split2.length == 2){
                id = split2[0];
            }

        }

        // A found id opens natively as a COLLECTION article through openNews, which also records a
        // click for it.
        if(!TextUtils.isEmpty(id)){
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setNewstype(ArticleEnums.ArticleType.COLLECTION.getCode());
            newsEntity.setId(id);
            NewsLinkRouter.openNews(context, newsEntity);
        }else{
//                跳转到web
            WebLinkActivity.launchSelf(context, link);
        }



    }

    //投票链接
    public static void  openVoteLink(Context context, String link){

        // Uses the same extraction as the collection link, but with "/active/vote/" as the marker.
        // For "/share/9/active/vote/1" the id is "9"; any other shape falls back to the web page.
        String id  = null ;
        String[] split1 = link.split("/share/");
        if (split1 != null && split1.length == 2 && !TextUtils.isEmpty(split1[1])){

            String s1 = split1[1];
            String[] split2 = s1.split("/active/vote/");
            if (split2 != null && split2.length == 2){
                id = split2[0];
            }

        }

        if(!TextUtils.isEmpty(id)){
            NewsEntity newsEntity = new NewsEntity();
            // With the vote type code, openNews sends the entity to the news detail screen through
            // the branch it shares with collection, selection and question types.
            newsEntity.setNewstype(ArticleEnums.ArticleType.VOTE.getCode());
            newsEntity.setId(id);
            NewsLinkRouter.openNews(context, newsEntity);
        }else{
//                跳转到web
            WebLinkActivity.launchSelf(context, link);
        }



    }














    /**
     * 跳转精彩视频新闻列表
     *
     * @param context
     * @param date
     * @param newsEntity
     * @param showTitle
     */
    public static void openFeaturedVideoList(Context context, String date, NewsEntity newsEntity, boolean showTitle) {
        // The list's zone id is the entity's own id. date is an already formatted day string, such
        // as the yyyy-MM-dd value built in openNews.
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("EXTRA_ZONE_ID", newsEntity.getId());
        bundle.putBoolean("EXTRA_SHOW_TITLE", showTitle);

        RouteNavigator.navigateTo(context, "/news/FeaturedVideoNewsListActivity", bundle);

    }

    /**
     * AR
     */
    public static void openArWithPermission(Activity activity, String objectProductId, int arType) {
        // The application context is used for the preference read and the string lookups; the
        // dialog itself needs the activity.
        Context context = activity.getApplicationContext();

        // The flag defaults to true and is cleared by onArPermissionResult after the first
        // permission result. The explanation dialog can therefore appear only until the user has
        // answered one request.
        boolean firstOpen = SpUtils.getBoolean(context, "FIRST_BAIDU_AR_AUTHORITY", true);
        boolean isGranted = PermissionUtils.isGranted(mediaPermissions);

        // When the permissions are already granted, or the dialog has been shown before, the
        // request goes out directly. RxPermissions reports permissions that are already granted as
        // granted without prompting, so in that case the AR screen opens at once.
        if (firstOpen && !isGranted) {

            MessageDialog dialog = new MessageDialog(activity, 10.0F);
            String title = context.getString(R.string.cozy_tips);
            String content = context.getString(R.string.ar_permissions);
            String positiveText = context.getString(R.string.sure);
            dialog.setContent(title, content, positiveText);
            // The dialog cannot be dismissed by tapping outside it or by pressing back, so its
            // confirm button is the only way out, and that button starts the request.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(() -> {

                confirmArPermissionRequest(activity, objectProductId, arType);
            });
            dialog.show();
        } else {
            requestArPermissions(activity, objectProductId, arType);
        }
    }

    /**
     * requestEachCombined emits a single Permission, which is granted only when every permission
     * in the array is granted. The AR screen therefore needs camera, storage and audio together.
     */
    public static void requestArPermissions(Activity activity, String objectProductId, int arType) {
        // 请求权限
        new RxPermissions(activity)
                .requestEachCombined(mediaPermissions)
                .subscribe(permission -> {
                    onArPermissionResult(activity, objectProductId, arType, permission);
                });
    }

    /**
     * Used by the dialog's listener; it only forwards to requestArPermissions.
     */
    private static void confirmArPermissionRequest(Activity activity, String objectProductId, int arType) {
        requestArPermissions(activity, objectProductId, arType);
    }

    /**
     * Runs once per combined result. The product id argument is passed on as the AR key, so the
     * screen opens with whatever key the caller supplied, including null.
     */
    private static void onArPermissionResult(Activity activity, String objectProductId, int arType, Permission permission) throws Exception {
        // Written before the result is inspected, so any answer, grant or refusal, ends the
        // first-run dialog phase.
        SpUtils.putBoolean(activity, "FIRST_BAIDU_AR_AUTHORITY", false);
        // A refusal that still allows a rationale does nothing here. Only a permanent refusal
        // shows a toast, because the system will no longer show its own prompt.
        if (permission.granted) {
            // 用户已经同意该权限
            openBaiduArInSight(activity, objectProductId, arType);
        } else if (permission.shouldShowRequestPermissionRationale) {
            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
        } else {
            // 用户拒绝了该权限，并且选中『不再询问』
            HToast.show(MainApplication.getInstance().getString(R.string.deny_ar_permission));
        }

    }


    /**
     * 打开 AR 页面
     */
    public static void openArInSight(Context context, String objectProductId, String keyid) {
        // Opens the AR screen with a product id and a key; this path runs no permission check.
        ArInSightActivity.launchSelf(context, objectProductId, keyid);
    }


    /**
     * 百度AR
     */
    public static void openBaiduArInSight(Context context, String keyid, int arType) {

        // Starts the AR screen directly. openArWithPermission calls this only after the combined
        // permissions are granted.
        BaiduArInSightActivity.launchSelf(context, keyid, arType);
    }

    /**
     * 评论列表
     */
    public static void openCommentList(Context context, String docid, String liveid, int useCase, NewsDetailEntity newsEntity) {
        // newsEntity must be non-null, because its comment status is read below; the whole entity
        // also goes into the bundle as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putString("docid", docid);
        bundle.putInt("useCase", useCase);
        bundle.putSerializable("newsDetailEntity", newsEntity);
        // safeParseInt converts the entity's string status into the int the comment screen
        // receives.
        bundle.putInt("commentStatus", NumberUtils.safeParseInt(newsEntity.getCommentStatus()));
        // A live id is added only for use case 1, and a null id becomes "0", so the comment screen
        // always gets a live id string in that case.
        if (useCase == 1) {
            String liveId = liveid;
            if (liveid == null) {
                liveId = "0";
            }
            bundle.putString("liveid", liveId);
        }

        // Both comment-list methods open the same route for a result with request code 5088.
        RouteNavigator.navigateToForResult(context, "/comment/commentList", bundle, 5088);

    }

    /**
     * 评论列表
     *
     * @param context
     * @param docId
     * @param useCase
     * @param newsDetailEntity
     */
    public static void openCommentListForDoc(Context context, String docId, int useCase, NewsDetailEntity newsDetailEntity) {
        // Without a detail entity, the doc id argument is used and the comment status is fixed at
        // 1. With an entity, docid comes from the entity's id instead, and the status is parsed
        // from the entity.
        Bundle bundle = new Bundle();
        if (newsDetailEntity == null) {
            bundle.putString("docid", docId);
            bundle.putInt("useCase", useCase);
            bundle.putInt("commentStatus", 1);
            if (useCase == 1) {
                // In use case 1 the live id is the doc id argument, or "0" when that is null. This
                // holds in both branches, even when an entity supplies a different docid.
                String liveId = docId;
                if (docId == null) {
                    liveId = "0";
                }
                bundle.putString("liveid", liveId);
            }
        } else {
            bundle.putString("docid", newsDetailEntity.getId());
            bundle.putInt("useCase", useCase);
            bundle.putSerializable("newsDetailEntity", newsDetailEntity);
            bundle.putInt("commentStatus", NumberUtils.safeParseInt(newsDetailEntity.getCommentStatus()));
            if (useCase == 1) {
                String liveId = docId;
                if (docId == null) {
                    liveId = "0";
                }
                bundle.putString("liveid", liveId);
            }
        }


        RouteNavigator.navigateToForResult(context, "/comment/commentList", bundle, 5088);
    }

    /**
     * 打开用户主页
     */
    public static void openUserJournalList(Context context, String id) {

        //非法
        if (RouteNavigator.isXiaoxinAccount(context.getApplicationContext(), id)) {
            // When isXiaoxinAccount returns true, the call ends with no navigation; otherwise the
            // user id is passed to the journal list route.
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("userId", id);
        RouteNavigator.navigateTo(context, "/home/jornerlist", bundle);
    }





    /**
     * 打开NFT页面
     *
     * @param context
     * @param url
     */
    public static void openNftPage(Context context, String url) {

        // Empty urls, urls outside the "/vh512/nft" path and local file urls are ignored without
        // any feedback.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("/vh512/nft")) {


            //            非本地地址
            if (!url.startsWith("file:")) {

                // Back navigation inside the page is enabled only for the NFT root and its set and
                // detail pages. For example, a url ending in "/vh512/nft/detail/5" contains the
                // detail marker and gets true, while any other NFT sub-page gets false.
                boolean allowBack = false;
                if (url.endsWith("/vh512/nft")
                        || url.contains("/vh512/nft/set/")
                        || url.contains("/vh512/nft/detail/")) {
                    allowBack = true;
                }
                // The full url also serves as the page title; sharing is off and the bottom bar is
                // shown.
                NewsWebPageBuilder.with(context)
                        .setUrl(url)
                        .setShowBottomBar(true)
                        .setShowShare(false)
                        .allowBack(allowBack)
                        .setTitle(url)
                        .build()
                        .start();
            }
        }


    }

    /**
     * 打开本地 proof 页面，本地目录不存在时使用 assets 内的页面
     *
     * @param context
     * @param path
     */
    public static void openProofPage(Context context, String path) {
        String url;
        // A valid downloaded template directory takes precedence over the page bundled in assets.
        // In both cases path is appended after "#", so it acts as a fragment route inside the
        // page, not as a file path.
        if (AppCacheUtils.isFileValid(AppCacheUtils.getLocalProofTemplateAddress())) {
            url = "file://" + AppCacheUtils.getLocalProofTemplateAddress() + File.separator + "index.html#" + path;
        } else {
            url = "file:///android_asset/proof/index.html#" + path;
        }
        // The share url is the server base url plus "vh512" plus path, so path supplies its own
        // leading slash. For example, "/proof/search?q=a" becomes the base url followed by
        // "vh512/proof/search?q=a" before stripping.
        String shareUrl = ApiUrls.BASE_URL + "vh512" + path;
        // Back navigation is disabled when the local url contains "/proof/my" or "/proof/add". The
        // title passes through stripSearchQuery, so only search pages lose their query in the
        // title.
        NewsWebPageBuilder.with(context)
                .setUrl(url)
                .setShowBottomBar(false)
                .setShowShare(false)
                .allowBack(!url.contains("/proof/my") && !url.contains("/proof/add"))
                .setTitle(stripSearchQuery(shareUrl))
                .build()
                .start();
    }

    /**
     * 搜索页地址去掉查询参数
     */
    private static String stripSearchQuery(String url) {
        // Null or empty input returns an empty string, not null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only search-page urls are changed; every other url, and any search url without "?", is
        // returned as is.
        if (!url.contains("/proof/search")) {
            return url;
        }
        if (!url.contains("?")) {
            return url;
        }
        // Cuts at the first "?", so "base/vh512/proof/search?q=a" becomes
        // "base/vh512/proof/search". The index > 0 test keeps a url that starts with "?" whole
        // instead of returning an empty string.
        int index = url.indexOf("?");
        return index > 0 ? url.substring(0, index) : url;
    }

    /**
     * 是否靠谱域名内的地址
     * @param url
     */
    public static boolean isTrustedDomain(String url) {
        // Returns true only when the url parses, its host ends in a recognised suffix, and the
        // part extracted by extractDomain appears exactly in the active domain list.
        if(StringUtils.isEmpty(url)) {
            return false;
        }
        String host = extractDomain(url);
        if(StringUtils.isEmpty(host)) {
            return false;
        }
        // The domain list comes from the app cache. When it is null or empty, a built-in list of
        // two domains is used, so the check never runs against an empty list.
        List<String> activateDomains = AppCacheUtils.getActivateDomains();
        if(activateDomains == null || activateDomains.size() == 0) {
            activateDomains = Arrays.asList("newsclient.example", "newsportal.example");
        }
        if(!StringUtils.isEmpty(url)) {
            try {
                // contains compares whole strings, so a list entry must match the extracted form
                // exactly. A subdomain entry in the list can never match, because extractDomain
                // strips the leading labels, and since the host is lowercased, entries must be
                // lowercase too.
                if (activateDomains.contains(host)) {
                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Records the click both with the statistics tracker and with the parameter builder. An item
     * with a positive ad id counts as an ad click, labelled "shuffling" for carousel taps and
     * "list" otherwise; any other item counts as a news click.
     */
    private static void trackNewsClick(Context context, NewsEntity newsEntity, String newsType, String channelId, boolean shuffling) {
        if (newsEntity == null) {
            return;
        }
        if (NewsStatUtils.isPositiveId(newsEntity.getAdvId())) {
            if (shuffling) {
                StatisticTracker.getInstance().onAdvClick(newsEntity.getAdvId(), "shuffling");
            } else {
                StatisticTracker.getInstance().onAdvClick(newsEntity.getAdvId(), "list");
            }
        } else {
            StatisticTracker.getInstance().onNewsClick(newsEntity.getId(), newsEntity.getNewstype());
        }

        // Here newsType carries a page label, not an article type. It selects the chat navigator
        // tab tag, and a null or unmatched label falls through to "tab-home".
        String pageName = newsType;
        if (TextUtils.equals(pageName, "现场") || TextUtils.equals(pageName, "预告")) {
            ChatNavigator.getInstance().handleNewsClick(context, newsEntity, "tab-scene");
        } else if (TextUtils.equals(pageName, "关注号")) {
            ChatNavigator.getInstance().handleNewsClick(context, newsEntity, "tab-sub");
            // For the "关注号" and "收藏" labels, the label is blanked after the tag is chosen, so the
            // page_name or module_name sent below is empty for those pages.
            pageName = "";
        } else if (TextUtils.equals(pageName, "收藏")) {
            ChatNavigator.getInstance().handleNewsClick(context, newsEntity, "tab-my");
            pageName = "";
        } else if (TextUtils.equals(pageName, "小新")) {
            ChatNavigator.getInstance().handleNewsClick(context, newsEntity, "tab-robot");
        } else {
            ChatNavigator.getInstance().handleNewsClick(context, newsEntity, "tab-home");
        }

        // Inner-link ads are reported under the click_adver flag together with their link url;
        // every other type is reported under click_news with its channel id.
        if (TextUtils.equals(newsEntity.getNewstype(), ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())) {
            ParamsBuilder.getInstance()
                    .addParam("adv_id", newsEntity.getId())
                    .addParam("adv_url", newsEntity.getLinkurl())
                    .addParam("page_name", pageName)
                    .addFlag("click_adver");
        } else {
            // Video, multi-view and image-text lives are always reported under the "现场" module,
            // whichever page they were tapped on.
            String moduleName = pageName;
            if (TextUtils.equals(newsEntity.getNewstype(), ArticleEnums.ArticleType.LIVE_VIDEO.getCode())
                    || TextUtils.equals(newsEntity.getNewstype(), ArticleEnums.ArticleType.LIVE_MULTI.getCode())
                    || TextUtils.equals(newsEntity.getNewstype(), ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())) {
                moduleName = "现场";
            }
            ParamsBuilder.getInstance()
                    .addParam("news_id", newsEntity.getId())
                    .addParam("news_type", newsEntity.getNewstype())
                    .addParam("category_id", channelId)
                    .addParam("module_name", moduleName)
                    .addFlag("click_news");
        }
    }

    /**
     * Kept separate from trackNewsClick, so it still runs when openNews is called with
     * disableTrack. It reports only items with a positive ad id.
     */
    private static void trackAdvClick(NewsEntity newsEntity) {
        if (newsEntity == null) {
            return;
        }
        if (NewsStatUtils.isPositiveId(newsEntity.getAdvId())) {
            net.dravator.mainclient.app.track.AppTracker.getInstance().reportAd("click", newsEntity.getAdvId());
        }
    }

    /**
     * Returns the host's last label before a known suffix together with that suffix, or null. A
     * host "a.b.net" gives "b.net". A host whose suffix is not listed, such as an IP address, has
     * no match and gives null, as does any url the URL constructor rejects.
     */
    public static String extractDomain(String url) {
        try {
            URL urlObj = new URL(url);

            // Lowercasing first lets the lowercase suffix alternatives match hosts written in
            // mixed case.
            String host = urlObj.getHost().toLowerCase();
            // Compound suffixes are listed before single ones, so "a.b.com.cn" gives "b.com.cn"
            // rather than "b.com". The pattern is anchored at the end, so only the host's suffix is used.
            String regex = "[^\\.]+(\\.com\\.cn|\\.net\\.cn|\\.org\\.cn|\\.gov\\.cn|\\.com|\\.net|\\.cn|\\.org|\\.cc|\\.me|\\.tel|\\.mobi|\\.asia|\\.biz|\\.info|\\.name|\\.tv|\\.hk|\\.公司|\\.中国|\\.网络)$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(host);
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when nothing matches and after any parse exception, so callers must handle null,
        // as isTrustedDomain does.
        return null;
    }

    /**
     * True only when the item is flagged as a video column, its article type is picture-text,
     * video or mini video, and its show type is picture-text-video, big video or short-video big
     * video. A null entity or a null show type gives false.
     */
    public static  boolean isVideoColumnNews(NewsEntity newsEntity){

        if(newsEntity == null || newsEntity.getShowtype()==null){
            return false ;
        }

        if (newsEntity.isVideoColumn()
                && (ArticleEnums.ArticleType.PICTURE_TXT.getCode().equals(newsEntity.getNewstype())
                || ArticleEnums.ArticleType.VIDEO.getCode().equals(newsEntity.getNewstype())
                || ArticleEnums.ArticleType.VIDEO_MINI.getCode().equals(newsEntity.getNewstype()))

                && (VipEnums.ArticleType.PICTURE_TXT_VIDEO.getCode().equals(newsEntity.getShowtype())
                || VipEnums.ArticleType.VIDEO_BIG.getCode().equals(newsEntity.getShowtype())
                || VipEnums.ArticleType.SHORT_VIDEO_BIG_VIDEO.getCode().equals(newsEntity.getShowtype()))

        ) {

            return true ;

        }
        return  false ;

    }

    /**
     * True when the entity's zone type equals the featured-videos zone code; an empty or null zone
     * type gives false. The entity itself must be non-null.
     */
    public static boolean isFeaturedVideoZone(NewsEntity newsEntity){
        return !TextUtils.isEmpty(newsEntity.getZoneType())
                &&newsEntity.getZoneType().equals(BroadcastZoneType.SPECIAL_AREA_FEATURED_VIDEOS.getCode());
    }


    /**
     * The shortest form: no channel, no page label, recommendation allowed, not a carousel tap,
     * and tracking enabled.
     */
    public static boolean openNews(Context context, NewsEntity newsEntity) {
        return openNews(context, newsEntity, null, null);
    }

    /**
     * The page label comes before the channel id here, while openNewsAllParams takes the channel
     * id first, so the two are reordered on the way through.
     */
    public static boolean openNews(Context context, NewsEntity newsEntity, String newsTypeForTrack, String channelIdForTrack) {
        return openNewsAllParams(context, newsEntity, channelIdForTrack, newsTypeForTrack, false, false);
    }

    /**
     * Lets the caller suppress the video recommendation screen; here the channel id comes before
     * the page label, as in openNewsAllParams.
     */
    public static boolean openNews(Context context, NewsEntity newsEntity, String channelId, String newsType, boolean noRecommend) {
        return openNewsAllParams(context, newsEntity, channelId, newsType, noRecommend, false);
    }

    /**
     * Adds the carousel flag, which only click tracking reads; tracking stays enabled.
     */
    public static boolean openNewsAllParams(Context context, NewsEntity newsEntity, String channelId, String newsType, boolean noRecommend, boolean shuffling) {
        return openNews(context, newsEntity, channelId, newsType, noRecommend, shuffling, false);
    }

    /**
     * 打开新闻
     *
     * @param context
     * @param newsEntity
     * @param channelId
     * @param newsType
     * @param noRecommend
     * @param shuffling
     * @param disableTrack
     * @return
     */
    public static boolean openNews(Context context, NewsEntity newsEntity, String channelId, String newsType, boolean noRecommend, boolean shuffling, boolean disableTrack) {
        // The full dispatcher. It returns false for a null entity, a missing or "0" article type,
        // and the few branches below that reject their input. Every other path returns true,
        // including types that match no branch, so true does not guarantee that a screen opened.
        // Tracking runs before the null check, and both tracking helpers ignore a null entity.
        if (disableTrack == false) {
            trackNewsClick(context, newsEntity, newsType, channelId, shuffling);
        }

        trackAdvClick(newsEntity);

        if (newsEntity == null) {
            return false;
        }

        // 广告
        if (newsEntity.getIsAdv() == 1) {
            // Ads never go to the video recommendation screen; this local override affects only
            // the mini-video check below.
            noRecommend = true;
        }
        String newstype = newsEntity.getNewstype();

        // "0" is treated like a missing type: nothing opens and false is returned.
        if (!TextUtils.isEmpty(newstype) && !newstype.equals("0")) {
            Bundle bundle = new Bundle();
            // Several routed branches below pass on this shared bundle, some after adding more
            // keys. It starts with the entity itself and the channel id. The channel id is also
            // written onto the entity, which changes the caller's object.
            bundle.putSerializable("newsEntity", newsEntity);
            bundle.putString("channelid", channelId);

            // 设置频道ID到NewsEntity
            newsEntity.setChannelId(channelId);

            // The mini-program redirect takes priority over every zone and type rule: a dialog is
            // shown and the method returns true immediately.
            if (newsEntity.getRedirectType() == AdvInfoEntity.ADV_SKIP_TYPE_WX_MINI_PROGRAM) {
                //微信小程序
                AdvSkipUtils.createNewsMiniProgramDialog(context, newsEntity).show();
                return true;

            } else {

                //专区新闻点击判断
                String newsZoneType = newsEntity.getZoneType();
                // Day, local and finance zones open their share url as a special-area web page;
                // without a share url the call returns false.
                if (BroadcastZoneType.SPECIAL_AREA_DAY.getCode().equals(newsZoneType)
                        || BroadcastZoneType.SPECIAL_AREA_LOCAL.getCode().equals(newsZoneType)
                        || BroadcastZoneType.SPECIAL_AREA_FINANCE.getCode().equals(newsZoneType)
                ) {

                    if (newsEntity.getZoneShareUrl() != null) {

                        WebLinkActivity.launchSpecialArea(context, newsEntity.getZoneShareUrl(), newsZoneType);
                    } else {
                        return false;
                    }


                } else if (BroadcastZoneType.SPECIAL_AREA_SHORT_PLAY.getCode().equals(newsZoneType)) {
                    //短剧列表页
                    ARouter.getInstance().build("/video/ShortPlayActivity")
                            .withSerializable("KEY_NEWS_ENTITY", newsEntity)
                            .navigation();
                } else if (BroadcastZoneType.SPECIAL_AREA_FEATURED_VIDEOS.getCode().equals(newsZoneType)) {


                    //精彩视频
                    boolean showTitle = false;
                    // The title is shown only when the entity asks for it and also has a non-empty
                    // topic.
                    if (newsEntity.getShowTitle() == 1) {
                        if (!TextUtils.isEmpty(newsEntity.getTopic())) {
                            showTitle = true;
                        }
                    }
                    // The list date comes from the first child video's release timestamp. When
                    // there are no children, or that timestamp is 0, the current time is used, so
                    // a zone with an empty list opens on today's date.
                    List<NewsEntity> horizontalChild = newsEntity.getZoneVideoList();
                    long curIndex = 0;
                    if (horizontalChild != null && horizontalChild.size() > 0) {
                        NewsEntity ch = horizontalChild.get(0);

                        long index = ch.getRelaseDateTimeStamp();

                        curIndex = index;
                    }
                    if (curIndex == 0) {
                        curIndex = new Date().getTime();
                    }

                    // Only the day is kept, so any two timestamps on the same day lead to the same
                    // list.
                    String date = TimeUtils.millis2String(curIndex, "yyyy-MM-dd");

                    openFeaturedVideoList(context, date, newsEntity, showTitle);
                } else if (BroadcastZoneType.SPECIAL_AREA_AI_AUDIO.getCode().equals(newsZoneType)) {
                    //AI有声
                    try {
                        // The entity id must parse as a long and is passed as both id arguments. A
                        // non-numeric id is caught, and the method returns false.
                        AiAudioActivity.launchSelf(context, Long.parseLong(newsEntity.getId()), Long.parseLong(newsEntity.getId()), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }

                } else if (BroadcastZoneType.SPECIAL_ZONE_FILM.getCode().equals(newsZoneType)) {
                    //影视
                    FilmDetailActivity.launchSelf(context, newsEntity);
                } else if (BroadcastZoneType.SPECIAL_AREA_COLLECTION.getCode().equals(newsZoneType)) {
                    //合集
                    RouteNavigator.navigateTo(context, "/news/SpecialAreaCollectionActivity", bundle);
                } else if (BroadcastZoneType.SPECIAL_AREA_TODAY_HOT.getCode().equals(newsZoneType)) {
                    //今日热点
                    RouteNavigator.navigateTo(context, "/news/SpecialAreaHotActivity", bundle);
                } else if (BroadcastZoneType.SPECIAL_AREA_TODAY_HOT_TIMELINE.getCode().equals(newsZoneType)
                        || ArticleEnums.ArticleType.SPECIAL_AREA_TIMELINE.getCode().equals(newstype)
                        || VipEnums.ArticleType.SPECIAL_AREA_TIMELINE.getCode().equals(newsEntity.getShowtype())) {

                    // The timeline screen is chosen when the zone type, the article type or the
                    // show type carries the timeline code.
                    RouteNavigator.navigateTo(context, "/news/SpecialAreaTimelineActivity", bundle);
                } else {

                    // 非专区的小视频：关闭小窗后进入视频推荐页
                    if (!newsEntity.isZoneVideo() &&
                            ArticleEnums.ArticleType.VIDEO_MINI.getCode().equals(newstype)&&
                         !VipEnums.ArticleType.SHORT_VIDEO_BIG_VIDEO.getCode().equals(newsEntity.getShowtype()) && !newsEntity.isVerticalVideo()) {

                        // Mini videos outside a zone, other than short-video big cards and
                        // vertical videos, first close the small window and try the recommendation
                        // screen. If that screen does not show, control falls through to the type
                        // checks below, where VIDEO_MINI opens the detail screen.
                        if(noRecommend == false){
                            SmallWinManager.getInstance().dismiss();
                            boolean show = VideoRecommendActivity.show(context, newsEntity);
                            if (show) {
                                return true ;
                            }
                        }
                    }


                    // All these types share the news detail screen, which receives the entity and
                    // the channel id directly rather than the bundle.
                    if (newstype.equals(ArticleEnums.ArticleType.PICTURE_TXT.getCode()) // 图文
                            || newstype.equals(ArticleEnums.ArticleType.TXT_OLNY.getCode())
                            || newstype.equals(ArticleEnums.ArticleType.LIVE_BEST_REVIEW.getCode())
                            || newstype.equals(ArticleEnums.ArticleType.COMM_TLAK.getCode())

                            ||newstype.equals(ArticleEnums.ArticleType.VIDEO.getCode())
                            ||newstype.equals(ArticleEnums.ArticleType.VR.getCode())
                            ||newstype.equals(ArticleEnums.ArticleType.VIDEO_PORTRAIT.getCode())
                            // 合集
                            ||newstype.equals(ArticleEnums.ArticleType.COLLECTION_DETAIL.getCode())
                            // 上传
                            ||newstype.equals(ArticleEnums.ArticleType.PUBLISH.getCode())
                            || newstype.equals(ArticleEnums.ArticleType.VIDEO_MINI.getCode())
//                            堂谈帖子
                            ||newstype.equals(ArticleEnums.ArticleType.BLOG_TALK_CARD.getCode())
                            ||newstype.equals(ArticleEnums.ArticleType.FAST_NEWS.getCode())
//                            音频新闻
                            ||newstype.equals(ArticleEnums.ArticleType.AUDIO_NEWS.getCode())
                            ||newstype.equals(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode())
                            ||newstype.equals(ArticleEnums.ArticleType.PANORAMA.getCode())
//                            Ai主播
                            ||newstype.equals(ArticleEnums.ArticleType.AI_ANCHOR.getCode())
                            ) {
                        bundle.putString("id", newsEntity.getId());
                        bundle.putString("newsType", newstype);


                        NewsDetailActivity.launchSelf(context, newsEntity, channelId);
                    }
                    else if (newstype.equals(ArticleEnums.ArticleType.HAND_MY_HANDPHOTO.getCode())) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("BUNDLE_KEY_POSITION", 1);
                        RouteNavigator.navigateTo(context, "/handphoto/HandPhotoCenterActivity", mBundle);


                    }
                    else if (newstype.equals(ArticleEnums.ArticleType.HAND_MY_HANDPHOTO_DETAIL.getCode())) {
                        // My-handphoto detail is reopened as a fresh hand-shoot-scroll entity,
                        // marked as from my publish and in edit mode, which the recursive call
                        // sends to the detail screen. The recursive call records another click
                        // with no page label or channel, and its return value is ignored.
                        NewsEntity mEntity = new NewsEntity();
                        mEntity.setId("" + newsEntity.getId());
                        mEntity.setNewstype(ArticleEnums.ArticleType.HAND_SHOOT_SCROLL.getCode());
                        mEntity.setFromMyPublish(true);
                        mEntity.setIsEditMode(true);


                        openNews(context, mEntity);


                    }
                    else if (newstype.equals(ArticleEnums.ArticleType.USER_RECEIVE_QUESTION.getCode())) {
                        //提问详情


                        //非法
                        if (RouteNavigator.isXiaoxinAccount(context.getApplicationContext(), newsEntity.getOpentype())) {
                            // Here the account id comes from opentype. When isXiaoxinAccount is
                            // true, nothing opens and false is returned; otherwise the journal
                            // list route opens at position 1.
                            return false;
                        }


                        Bundle mBundle = new Bundle();
                        mBundle.putString("userid", newsEntity.getOpentype());
                        mBundle.putInt(UserHomePageActivity.BUNDLE_KEY_POSITION, 1);
                        RouteNavigator.navigateTo(context, "/home/jornerlist", mBundle);

                    } else if (newstype.equals(ArticleEnums.ArticleType.REPORT_ANSWER.getCode())) {
                        // 记者交流
                        if (AppCacheUtils.checkLogin(context)) {
                            // Navigation happens only when checkLogin returns true. Otherwise
                            // nothing opens here, yet the method still returns true.
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("TYPE_ACTIVITY", 0);
                            RouteNavigator.navigateTo(context, "/user/askme", mBundle);
                        }
                    } else if (newstype.equals(ArticleEnums.ArticleType.VOTE.getCode())

                            ||newstype.equals(ArticleEnums.ArticleType.COLLECTION.getCode())

                            ||newstype.equals(ArticleEnums.ArticleType.SELECTION.getCode())

                            ||newstype.equals(ArticleEnums.ArticleType.QUESTION.getCode()) // 问政
                    ) {
                        bundle.putString("id", newsEntity.getId());
                        bundle.putString("newsType", newstype);
                        NewsDetailActivity.launchSelf(context, newsEntity, channelId);
                    } else if (newstype.equals(ArticleEnums.ArticleType.ATLAS.getCode())) {
                        // The entity id must parse as a long to fill the docId extra of the
                        // picture detail route.
                        bundle.putLong("docId", Long.parseLong(newsEntity.getId()));
                        RouteNavigator.navigateTo(context, "/picture/detail", bundle);
                    } else if (newstype.equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())
                            || newstype.equals(ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())) {
//                        广告内链/H5链接

                        if (newstype.equals(ArticleEnums.ArticleType.H5_LIGHT_LINK.getCode())
                                && TextUtils.isEmpty(newsEntity.getLinkurl())) {
                            // An H5 link without a url returns false, while an inner-link ad
                            // without a url still goes to the web page.
                            return false;
                        }
                        WebLinkActivity.launchSelf(context, newsEntity, newsEntity.isForceShowWebActionBar(), newsEntity.isNeedShare());
                    } else if (newstype.equals(ArticleEnums.ArticleType.ADV_OUTER_LINK.getCode())) {
//                        广告外链

                        String url = newsEntity.getLinkurl();
                        // External ad links are handed to the system with ACTION_VIEW. An empty
                        // url, or no activity able to handle it, gives false.
                        if (TextUtils.isEmpty(url)) {
                            return false;
                        }

                        try {

                            Uri uri = Uri.parse(url);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                        } catch (ActivityNotFoundException e) {
                            return false;
                        }


                    } else if (newstype.equals(ArticleEnums.ArticleType.POST_CARD.getCode())) {
                        //卫星明信片
                        if (AppCacheUtils.checkLoginForPostcard(context)) {
                            // Login is checked by the postcard-specific helper; type 0 is sent
                            // without an id.
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 0);
                            RouteNavigator.navigateTo(context, "/postcard/detail", mBundle);
                        }

                    } else if (newstype.equals(ArticleEnums.ArticleType.POST_CARD_PUSH.getCode())) {
                        //卫星明信片推送
                        Bundle mBundle = new Bundle();
                        // Push postcards use type 2 and the entity id as an int, or 0 when the id
                        // is empty.
                        mBundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 2);
                        mBundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_ID, (!TextUtils.isEmpty(newsEntity.getId())) ? Integer.parseInt(newsEntity.getId()) : 0);
                        RouteNavigator.navigateTo(context, "/postcard/detail", mBundle);

                    } else if (newstype.equals(ArticleEnums.ArticleType.TOPIC_INTERACT.getCode())) {
                        //话题-贴ID跳转
                        NewsDetailActivity.launchSelf(context, newsEntity, channelId);
                    } else if (ThemeChecker.getInstance().isThemeSupported(newstype)) {

                        //专题
                        if (newstype.equals(ArticleEnums.ArticleType.THEME_TWO.getCode())) {
                            // For THEME_TWO, an empty show type is handled as picture-text, which
                            // goes to "/news/subject", the same route as any unrecognised show
                            // type.
                            String showtype = "";
                            //showtype为空时默认按图文处理
                            if (TextUtils.isEmpty(newsEntity.getShowtype())) {
                                showtype = VipEnums.ArticleType.PICTURE_TXT.getCode();
                            } else {
                                showtype = newsEntity.getShowtype();
                            }

                            if (showtype.equals(VipEnums.ArticleType.QUICK_TOPIC_CHILD_NEWS_PIC_TXT.getCode())
                                    || showtype.equals(VipEnums.ArticleType.TOPIC_ROLLING.getCode())
                                    || showtype.equals(VipEnums.ArticleType.TOPIC_BIGPIC.getCode())
                                    || showtype.equals(VipEnums.ArticleType.TOPIC_VIDEO.getCode())
                                    || showtype.equals(VipEnums.ArticleType.TOPIC_TALK.getCode())
                                    || showtype.equals(VipEnums.ArticleType.TOPIC_COVER.getCode())) {
                                RouteNavigator.navigateTo(context, "/news/subjectFast", bundle);
                            } else if (showtype.equals(VipEnums.ArticleType.PICTURE_TXT.getCode())) {
                                RouteNavigator.navigateTo(context, "/news/subject", bundle);
                            } else if (showtype.equals(VipEnums.ArticleType.TOPIC_PERIODICAL_SCAN.getCode())) {
                                MagazineDetailActivity.launchSelf(context, newsEntity);
                            } else if (showtype.equals(VipEnums.ArticleType.AUDIO_TOPIC.getCode())) {
                                //有声专题
                                try {
                                    // A non-numeric id is only caught and printed, so this branch
                                    // still returns true with nothing opened.
                                    AudioSpecialDetailActivity.launchSelf(context, Long.valueOf(newsEntity.getId()), newsEntity.getRelid());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                RouteNavigator.navigateTo(context, "/news/subject", bundle);
                            }
                        } else if (newstype.equals(ArticleEnums.ArticleType.THEME_FAST.getCode())) {
                            RouteNavigator.navigateTo(context, "/news/subjectFast", bundle);
                        } else if (newstype.equals(ArticleEnums.ArticleType.THEME_AUDIO.getCode())) {
//                        有声专题
                            try {
                                AudioSpecialDetailActivity.launchSelf(context, Long.valueOf(newsEntity.getId()), newsEntity.getRelid());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (newstype.equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode())) {// 视频直播
                        // Each live type posts a SendEvent and closes the small window before
                        // navigating. isNegitiveReport is true only when the scene emotion is
                        // exactly "1".
                        EventBus.getDefault().post(new SendEvent());
                        SmallWinManager.getInstance().dismiss();
                        bundle.putString("id", newsEntity.getId());
                        bundle.putString("newsType", newstype);
                        bundle.putBoolean("isShowComment", newsEntity.isShowComment());
                        bundle.putBoolean("isNegitiveReport", newsEntity.getSceneEmotion() != null && newsEntity.getSceneEmotion().equals("1"));
                        bundle.putSerializable("newsSLogEntity", newsEntity.getS_log());
                        if (newsEntity.isYouthPush()) {
                            bundle.putBoolean(LiveVideoDetailActivity.BUNDLE_KEY_IS_YOUTH, true);
                        }


                        RouteNavigator.navigateTo(context, "/live/video", bundle);
                        // The show-comment flag is copied into the bundle first and then cleared
                        // on the entity, so opening the same entity again passes false.
                        newsEntity.setShowComment(false);
                    } else if (newstype.equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode()))// 多视角直播
                    {
                        EventBus.getDefault().post(new SendEvent());
                        SmallWinManager.getInstance().dismiss();
                        bundle.putString("id", newsEntity.getId());
                        bundle.putString("newsType", newstype);
                        bundle.putBoolean("isShowComment", newsEntity.isShowComment());
                        bundle.putBoolean("isNegitiveReport", newsEntity.getSceneEmotion() != null && newsEntity.getSceneEmotion().equals("1"));
                        bundle.putSerializable("newsSLogEntity", newsEntity.getS_log());
                        if (newsEntity.isYouthPush()) {
                            bundle.putBoolean(LiveVideoDetailActivity.BUNDLE_KEY_IS_YOUTH, true);
                        }
                        RouteNavigator.navigateTo(context, "/live/multiDetail", bundle);
                        newsEntity.setShowComment(false);
                    } else if (newstype.equals(ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode())) {// 图文直播
                        EventBus.getDefault().post(new SendEvent());
                        SmallWinManager.getInstance().dismiss();
                        bundle.putString("id", newsEntity.getId());
                        bundle.putString("newsType", newstype);
                        bundle.putString("liveTitle", newsEntity.getTopic());
                        bundle.putBoolean("isShowComment", newsEntity.isShowComment());
                        bundle.putBoolean("isNegitiveReport", newsEntity.getSceneEmotion() != null && newsEntity.getSceneEmotion().equals("1"));
                        bundle.putSerializable("newsSLogEntity", newsEntity.getS_log());
                        if (newsEntity.isYouthPush()) {
                            bundle.putBoolean(LiveVideoDetailActivity.BUNDLE_KEY_IS_YOUTH, true);
                        }

                        RouteNavigator.navigateTo(context, "/live/image", bundle);
                        newsEntity.setShowComment(false);

                    } else if (newstype.equals(ArticleEnums.ArticleType.LIVE_XIANCHANGYUN.getCode())) {//现场云直播
                        // The live-cloud type opens as a web page after the small window is
                        // closed.
                        SmallWinManager.getInstance().dismiss();
                        WebLinkActivity.launchSelf(context, newsEntity);
                    } else if (newstype.equals(ArticleEnums.ArticleType.AR.getCode())//AR
                    ) {
                    } else if (newstype.equals(ArticleEnums.ArticleType.BAIDU_AR.getCode())) {//百度AR
                        // The AR flow needs an Activity for the dialog and the permission request.
                        // With any other context nothing happens, and true is still returned.
                        if (context instanceof Activity) {
                            net.dravator.mainclient.app.track.AppTracker.getInstance().reportNews("expose", newsEntity.getId());
                            // Without AR data, the key is null and the cloud image-recognition
                            // type value from ARType is used.
                            if (newsEntity.getArData() != null) {
                                openArWithPermission((Activity) context, newsEntity.getArData().getArKey(), newsEntity.getArData().getArType());
                            } else {
                                openArWithPermission((Activity) context, null, ARType.CLOUD_IR.getTypeValue());
                            }
                        }
                    } else if (newstype.equals(ArticleEnums.ArticleType.ADV_FUNCTION.getCode())) {//功能类
                        // Function-type ads are handed to RouteNavigator with the entity's
                        // relation type.
                        RouteNavigator.navigateToFunction(context, newsEntity.getRelationType());
                    } else if (newstype.equals(ArticleEnums.ArticleType.INTER_ACTIVITY.getCode())) {
                        Timber.i("客户端不支持的稿件");
                        // This type is only logged, and false is returned.
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 打开新闻
     *
     * @param context
     * @param newsEntity
     * @param noRecommend
     * @param channelId
     * @return
     */
    public static boolean openNewsFromChannel(Context context, NewsEntity newsEntity, boolean noRecommend, String channelId) {

        // Same as the five-argument openNews with no page label: the click is tracked with a
        // channel but a null label, which trackNewsClick maps to the home tab.
        return NewsLinkRouter.openNews(context, newsEntity, channelId, null, noRecommend);

    }

}
