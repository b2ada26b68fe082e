/*
 * Opens app pages by ARouter path. Most methods fill a Bundle with the keys the target page reads
 * and call navigateTo, which forwards to navigateToForResult. That method is the one place that
 * builds the Postcard and chooses Activity-based navigation when the context is an Activity. The
 * Xiaoxin checks read the app config on each call and keep the journalist list from opening for
 * those accounts. Function navigation either opens the assistant directly or hands the function
 * type to the main page through bundle flags.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import net.dravator.mainclient.app.AppDataHelper;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.AdvInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.search.AccountEntity;
import net.dravator.mainclient.mvp.model.event.LiveReportOpenEvent;
import net.dravator.mainclient.mvp.ui.live.activity.MapReportDetailActivity;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailActivity;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.youth.activity.YouthHomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 核心路由导航器
 * <p>
 * 提供路由导航能力，封装ARouter调用
 */
public class RouteNavigator {

    /**
     * 获取小新ID
     *
     * @return 小新ID
     */
    public static String getXiaoxinId(Context context) {
        // Returns "" when the config or its SDK section is missing; it can still be null if the
        // SDK config holds no value.
        return AppDataHelper.getAppConfig(context) != null && AppDataHelper.getAppConfig(context).getAppSdkConfig() != null ? AppDataHelper.getAppConfig(context).getAppSdkConfig().getXiaoxin() : "";
    }

    /**
     * 判断是否是小新账号
     *
     * @param context   上下文
     * @param accountId 账号ID
     * @return true-是小新账号，false-不是
     */
    public static boolean isXiaoxinAccount(Context context, String accountId) {
        // A null or empty id is never a Xiaoxin account.
        if (accountId == null || accountId.length() == 0)
            return false;
        // Without a config or SDK section the answer is false.
        if (AppDataHelper.getAppConfig(context) != null && AppDataHelper.getAppConfig(context).getAppSdkConfig() != null) {
            // A single configured id is checked first, by exact match.
            String bwhlt = AppDataHelper.getAppConfig(context).getAppSdkConfig().getXiaoxin();
            if (bwhlt != null && bwhlt.length() > 0) {
                if (bwhlt.equals(accountId)) {
                    return true;//是"小新"
                }
            }
            // Then the comma-separated list is checked. For example, with list "a,b" and id "b"
            // the result is true. Entries are compared as they stand, so "a, b" yields " b" and
            // does not match "b". Empty entries from ",," are skipped.
            String xiaoxinlist = AppDataHelper.getAppConfig(context).getAppSdkConfig().getXiaoxinList();
            if (xiaoxinlist != null && xiaoxinlist.length() > 0) {
                String[] xiaoxinIdArr = xiaoxinlist.split(",");
                if (xiaoxinIdArr != null) {
                    for (String aXiaoxinIdArr : xiaoxinIdArr) {
                        String pCelNo = aXiaoxinIdArr;
                        if (pCelNo != null && pCelNo.length() > 0) {
                            if (accountId.equals(pCelNo)) {
                                return true;//是"小新"
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 打开直播报道详情页
     *
     * @param context    上下文
     * @param docId      直播ID（主直播ID）
     * @param liveItem   直播item数据
     * @param contentObj 直播item所属内容容器
     */
    public static void openLiveReport(Context context, String docId, LiveItemEntity liveItem, LiveMainEntity contentObj) {
        // A null item opens nothing and posts no event.
        if (null == liveItem) {
            return;
        }
        // 预约直播或预约已截止
        if (VipEnums.ArticleType.LIVE_APPOINTMENT.getCode().equals("" + liveItem.getLivetype())
                || VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode().equals("" + liveItem.getLivetype())) {
            // Appointment and deadline-passed types return before the event is posted, so nothing
            // opens for them.
            return;
        }
        // Posted before navigation in both remaining branches.
        EventBus.getDefault().post(new LiveReportOpenEvent());
        // livetype is compared in its string form, built by concatenating it with "", against the
        // map code.
        if (("" + liveItem.getLivetype()).equals(VipEnums.ArticleType.LIVE_MAP.getCode())) {
            Bundle bundle = new Bundle();
            // The map report page receives only the report id.
            bundle.putString("reportid", liveItem.getId());
            MapReportDetailActivity.launchSelf(context, bundle);
        } else {
            Bundle bundle = new Bundle();
            // Other reports carry the main docid, a fixed docType "1" and the livetype as
            // reportType.
            bundle.putString("docid", docId);
            bundle.putString("reportid", liveItem.getId());
            bundle.putString("docType", "1");
            bundle.putString("reportType", "" + liveItem.getLivetype());
            navigateTo(context, "/live/reportdetail", bundle);
        }
    }

    /**
     * 打开记者列表页
     *
     * @param context 上下文
     * @param id      用户ID
     */
    public static void openJourneyList(Context context, String id) {
        // Config is read through the application context; Xiaoxin accounts return without opening
        // the list.
        if (isXiaoxinAccount(context.getApplicationContext(), id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", id);
        navigateTo(context, "/home/jornerlist", bundle);
    }

    /**
     * 导航到功能页（根据功能类型枚举）
     * <p>
     * 等同于 {@link #navigateToFunctionWithDelay(Context, int, boolean)} 的 delayedOpen=false 版本
     *
     * @param context      上下文
     * @param functionType 功能类型枚举
     */
    public static void navigateToFunction(Context context, int functionType) {
        // Ignores the result, which is true only on the direct assistant launch.
        navigateToFunctionWithDelay(context, functionType, false);
    }

    /**
     * 导航到首页并传递功能类型
     * <p>
     * delayedOpen 为 true 且为小新助手时直接打开小新助手；
     * 其余支持的功能类型通过 Bundle 交给首页处理。
     *
     * @param context      上下文
     * @param functionType 功能类型枚举
     * @param delayedOpen  是否延迟打开目标页面
     * @return 仅在直接打开小新助手时返回 true，其余情况返回 false
     */
    public static boolean navigateToFunctionWithDelay(Context context, int functionType, boolean delayedOpen) {
        // A null context returns false before any routing.
        if (context == null) return false;
        // This is the only branch that returns true. It calls navigation() without the given
        // context.
        if (delayedOpen && functionType == AdvInfoEntity.FUNCTION_XIAO_XIN) {
            // 使用 Arouter 跳转到小新助手
            ARouter.getInstance().build("/main/Assistant")
                    .navigation();
            return true;
        }
        // 支持的功能统一通过 Bundle 传递给首页处理
        if (functionType != AdvInfoEntity.FUNCTION_NEWS_IMPORTANT &&
                functionType != AdvInfoEntity.FUNCTION_LIVE_CLOUD &&
                functionType != AdvInfoEntity.FUNCTION_XIAO_XIN &&
                functionType != AdvInfoEntity.FUNCTION_CUSTOMIZED_IMAGE)
            return false;
        // Reached only for the four listed function types. For example, FUNCTION_LIVE_CLOUD with
        // delayedOpen true sends SKIP_FOR_FUNCTION_BUNDLE_KEY true, its function type and delay
        // true to the main page.
        Bundle bundle = new Bundle();
        bundle.putBoolean("SKIP_FOR_FUNCTION_BUNDLE_KEY", true);
        bundle.putInt("FUNCTION_TYPE_BUNDLE_KEY", functionType);
        bundle.putBoolean("SKIP_FOR_FUNCTION_DELAY_BUNDLE_KEY", delayedOpen);
        navigateTo(context, "/ui/main", bundle);
        // Returns false even though the main page was opened, so AdvSkipUtils reports false for
        // these ads.
        return false;
    }

    /**
     * 打开带栏目ID的媒体订阅页
     *
     * @param context   上下文
     * @param childRoot 栏目根节点数据
     */
    public static void openMediaWithChild(Context context, LatticeChildListEntity childRoot) {
        // childRoot must be non-null; its id, name, thumb and order flag are copied into a new
        // OrderEntity passed under "entity".
        OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
        orderEntity.setId(childRoot.getId());
        orderEntity.setName(childRoot.getName());
        orderEntity.setUnselectThumb(childRoot.getUnselectThumb());
        // The order flag is copied as the raw int from the child root.
        orderEntity.isOrder = childRoot.getHasorder();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("entity", orderEntity);
        navigateTo(context, "/home/medias", mBundle);
    }

    /**
     * 打开带类型参数的媒体订阅页
     *
     * @param context   上下文
     * @param orderData 订阅数据
     * @param type      订阅类型（默认0）
     * @param makeOrder 是否订阅
     */
    public static void openMediaOrderWithType(Context context, OrderEntity orderData, int type, boolean makeOrder) {
        // A null orderData is still put under "entity". Otherwise its isOrder is overwritten with
        // 1 or 0, changing the caller's object.
        if (orderData != null) {
            orderData.isOrder = makeOrder ? 1 : 0;
        }
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("entity", orderData);
        navigateTo(context, "/home/medias", mBundle);
    }

    /**
     * 打开媒体订阅页（默认类型）
     *
     * @param context   上下文
     * @param orderData 订阅数据
     * @param makeOrder 是否订阅
     */
    public static void openMediaOrder(Context context, OrderEntity orderData, boolean makeOrder) {
        // Uses type 0.
        openMediaOrderWithType(context, orderData, 0, makeOrder);
    }

    /**
     * 打开媒体页并判断是否来自音频
     *
     * @param context   上下文
     * @param tools     订阅工具数据
     * @param hasOrder  是否有订阅权限
     * @param formAudio 是否来自音频
     */
    public static void openAudioMedia(Context context, OrderEntity tools, boolean hasOrder, boolean formAudio) {
        if (null != tools) {
            // Like openMediaOrderWithType, this overwrites the caller's isOrder when tools is
            // non-null.
            tools.isOrder = hasOrder ? 1 : 0;
        }
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("entity", tools);
        // Adds the audio-origin flag that the other media entry points leave out.
        mBundle.putBoolean(NewsDetailActivity.BUNDLE_KEY_FORM_AUDIO, formAudio);
        navigateTo(context, "/home/medias", mBundle);
    }

    /**
     * 从 AccountEntity 打开媒体订阅页
     *
     * @param context 上下文
     * @param result  账号实体
     */
    public static void openAccountMedia(Context context, AccountEntity result) {
        OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
        // The account id is converted to a string by concatenation with "".
        orderEntity.setId("" + result.getId());
        orderEntity.setName(result.getName());
        orderEntity.setUnselectThumb(result.getUnselectThumb());
        orderEntity.isOrder = result.getHasorder();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", orderEntity);
        navigateTo(context, "/home/medias", bundle);
    }

    /**
     * 打开搜索页（基础版本）
     *
     * @param context 上下文
     */
    public static void openSearch(Context context) {
        // No search word and no account search.
        openSearchWithWord(context, null, false);
    }

    /**
     * 打开搜索页（带热词）
     *
     * @param context       上下文
     * @param hotWord       热词
     * @param searchAccount 是否搜索账号
     */
    public static void openSearchWithWord(Context context, String hotWord, boolean searchAccount) {
        openSearchFull(context, hotWord, searchAccount, false);
    }

    /**
     * 打开搜索页（完整版本）
     *
     * @param context       上下文
     * @param searchWord    搜索词
     * @param searchAccount 是否搜索账号
     * @param timingSearch  是否自动搜索
     */
    public static void openSearchFull(Context context, String searchWord, boolean searchAccount, boolean timingSearch) {
        Bundle bundle = new Bundle();
        // A null search word is stored as null under the hot word key.
        bundle.putString(SearchActivity.BUNDLE_KEY_SEARCH_HOT_WORD, searchWord);
        bundle.putBoolean(SearchActivity.BUNDLE_KEY_SEARCH_ACCOUNT, searchAccount);
        bundle.putBoolean(SearchActivity.BUNDLE_KEY_NEED_AUTO_SEARCH, timingSearch);
        // The youth flag is added only when the caller is YouthHomeActivity; otherwise the key is
        // absent.
        if (context instanceof YouthHomeActivity) {
            bundle.putBoolean(SearchActivity.BUNDLE_KEY_IS_YOUTH, true);
        }
        navigateTo(context, "/search/search", bundle);
    }

    /**
     * 搜索账号的专用方法
     *
     * @param context 上下文
     * @param account 是否搜索账号
     */
    public static void openSearchForAccount(Context context, boolean account) {
        openSearchWithWord(context, null, account);
    }

    /**
     * 打开直播间搜索页
     *
     * @param context 上下文
     */
    public static void openLiveSearch(Context context) {
        Bundle bundle = new Bundle();
        // Live search sets every key explicitly, including youth false, and adds the live flag.
        bundle.putString(SearchActivity.BUNDLE_KEY_SEARCH_HOT_WORD, null);
        bundle.putBoolean(SearchActivity.BUNDLE_KEY_SEARCH_ACCOUNT, false);
        bundle.putBoolean(SearchActivity.BUNDLE_KEY_NEED_AUTO_SEARCH, false);
        bundle.putBoolean(SearchActivity.BUNDLE_KEY_IS_YOUTH, false);
        bundle.putBoolean(SearchActivity.BUNDLE_KEY_IS_LIVE, true);
        navigateTo(context, "/search/search", bundle);
    }

    /**
     * 关闭Activity
     *
     * @param activity 要关闭的Activity
     */
    public static void closeActivity(Activity activity) {
        // Null is ignored.
        if (activity == null) return;
        activity.finish();
    }

    public static void navigateTo(Context context, String path, Bundle bundle) {
        // Uses request code -1, a negative value that ARouter treats as a plain start with no
        // result.
        navigateToForResult(context, path, bundle, -1);
    }

    public static void navigateToForResult(final Context context, String path, Bundle bundle, int requestCode) {
        // A null context or path opens nothing.
        if (context == null || path == null) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(path).with(bundle);
        // Only an Activity context can receive a result; other contexts navigate without it and
        // drop the request code.
        if (context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode);
        } else {
            postcard.navigation();
        }
    }

}
