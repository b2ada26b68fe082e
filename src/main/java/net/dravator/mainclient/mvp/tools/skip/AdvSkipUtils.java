/*
 * Turns a tapped advertisement into a navigation action. skipAdvWithOptions reads the ad's fields
 * once and branches on its skip type. Link ads open either an in-app page through NewsLinkRouter
 * or the system browser, and news ads build a NewsEntity for NewsLinkRouter. Show-only ads do
 * nothing, mini program ads show a confirmation dialog, and every other type is handed to
 * RouteNavigator as a function type. The dialog factories share one builder that wires the
 * dialog's onSkip callback to WeChatMiniProgramUtils, so the launch waits until that callback
 * fires. The boolean results tell the caller whether a jump was started.
 */
package net.dravator.mainclient.mvp.tools.skip;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import net.dravator.mainclient.app.utils.WeChatMiniProgramUtils;
import net.dravator.mainclient.mvp.model.entity.news.AdvInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.ArData;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.dialog.MiniProgramSkipDialog;

/**
 * 广告点击跳转工具类
 */
public class AdvSkipUtils {

    /**
     * 执行广告点击跳转
     *
     * @param context 上下文
     * @param advInfo 广告信息
     * @return true-跳转成功，false-不跳转（如外部浏览器打开失败）
     */
    public static boolean skipAdv(Context context, AdvInfoEntity advInfo) {
        // Delegates with delayedOpen false, so function-type ads take RouteNavigator's bundle path
        // and never its direct assistant launch.
        return skipAdvWithOptions(context, advInfo, false);
    }

    /**
     * 执行广告点击跳转（带选项）
     *
     * @param context     上下文
     * @param advInfo     广告信息
     * @param delayedOpen 是否延迟打开功能页
     * @return true-跳转成功，false-不跳转（如外部浏览器打开失败）
     */
    public static boolean skipAdvWithOptions(Context context, AdvInfoEntity advInfo, boolean delayedOpen) {
        // A null context or ad returns false before any field is read.
        if (context == null || advInfo == null) return false;

        // Fields are copied into locals once; each branch below uses only the ones its target
        // needs.
        int skipType = advInfo.getAESkipType();
        boolean isInsideOpen = advInfo.isAEInsideOpen();
        String linkUrl = advInfo.getAEAdvLinkUrl();
        String advTitle = advInfo.getAEAdvTitle();
        boolean needShare = advInfo.isAENeedShare();
        boolean navBarShow = advInfo.isAENeedWebActionBar();
        String shareTitle = advInfo.advAEShareTitle();
        String shareLink = advInfo.advAEShareUrl();
        String shareImage = advInfo.advAEShareImage();
        String advNewsId = advInfo.getAENewsId();
        String advNewsRelId = advInfo.getAENewsRelId();
        String advNewsArId = advInfo.getAENewsArId();
        ArData arData = advInfo.getArData();
        String advNewsType = advInfo.getAENewsType();
        String advNewsShowType = advInfo.getAEShowType();
        int advNewsOpenType = advInfo.getAEOpenType();
        String columnId = advInfo.getAEColumnId();
        int isEquity = advInfo.getIsEquity();
        int functionType = advInfo.getAEFunctionType();

        // Skip types are compared against AdvInfoEntity constants; any value that matches none of
        // them falls through to function navigation at the end.
        if (skipType == AdvInfoEntity.ADV_SKIP_TYPE_LIKN) {
            // 外链模式
            if (TextUtils.isEmpty(linkUrl)) return false;

            // In-app opening goes through NewsLinkRouter, so the link is wrapped in a NewsEntity
            // together with the ids, types and the action-bar and share flags.
            if (isInsideOpen) {
                // App内打开WebView
                NewsEntity newsEntity = new NewsEntity();
                newsEntity.setId(advNewsId);
                newsEntity.setArId(advNewsArId);
                // Relid is set only when present. A non-empty value must parse as an int, or
                // NumberFormatException propagates to the caller. An empty value leaves the
                // entity's default.
                if (!TextUtils.isEmpty(advNewsRelId)) {
                    newsEntity.setRelid(Integer.parseInt(advNewsRelId));
                }
                newsEntity.setNewstype(advNewsType);
                newsEntity.setShowtype(advNewsShowType);
                newsEntity.setIsEquity(isEquity);
                newsEntity.setLinkurl(linkUrl);
                newsEntity.setForceShowWebActionBar(advInfo.isAENeedWebActionBar());
                newsEntity.setNeedShare(needShare);
                // Column id is null for link ads, and openNews's return value is not passed back;
                // this branch reports true once the call returns.
                NewsLinkRouter.openNews(context, newsEntity, null, null, true);
                return true;
            } else {
                // 外部浏览器打开
                return openUrlInBrowser(context, linkUrl);
            }
        } else if (skipType == AdvInfoEntity.ADV_SKIP_TYPE_NEWS) {
            // 新闻模式
            NewsEntity newsEntity = new NewsEntity();
            newsEntity.setId(advNewsId);
            // Empty or "0" maps to 0 without parsing. For example "12" becomes 12, while "" and
            // "0" both become 0. Other non-numeric text throws NumberFormatException.
            newsEntity.setRelid(!TextUtils.isEmpty(advNewsRelId) && !advNewsRelId.equals("0")
                    ? Integer.parseInt(advNewsRelId) : 0);
            newsEntity.setArId(advNewsArId);
            newsEntity.setArData(arData);
            newsEntity.setNewstype(advNewsType);
            newsEntity.setShowtype(advNewsShowType);
            // Open type is an int on the ad but a string on NewsEntity, so 2 becomes "2".
            newsEntity.setOpentype(String.valueOf(advNewsOpenType));
            newsEntity.setIsEquity(isEquity);

            // advNewsType must be non-null here because equals is called on it. For the ad
            // inner-link article type the link URL is left unset, so the entity carries only ids
            // and types.
            if (!advNewsType.equals(ArticleEnums.ArticleType.ADV_INNER_LINK.getCode())) {
                newsEntity.setLinkurl(linkUrl);
            }

            // Unlike the link branch, the router's own boolean becomes the result, and the ad's
            // column id is forwarded.
            return NewsLinkRouter.openNews(context, newsEntity, columnId, null, true);
        } else if (skipType == AdvInfoEntity.ADV_SKIP_TYPE_ONLY_SHOW) {
            // 只展示，不跳转
            return false;
        } else if (skipType == AdvInfoEntity.ADV_SKIP_TYPE_WX_MINI_PROGRAM) {
            // 微信小程序跳转（带弹窗）
            MiniProgramSkipDialog dialog = createAdvMiniProgramDialog(context, advInfo);
            // True means only that the dialog was shown; whether the mini program launches depends
            // on the dialog's callback, not on this result.
            dialog.show();
            return true;
        } else {
            // 其他模式（功能跳转等）
            return RouteNavigator.navigateToFunctionWithDelay(context, functionType, delayedOpen);
        }
    }

    // ==================== 微信小程序跳转相关方法 ====================

    /**
     * 创建带弹窗的微信小程序跳转对话框
     * <p>
     * 通用方法，可供广告、新闻等模块复用
     *
     * @param context 上下文
     * @param name    小程序名称（用于弹窗显示）
     * @param appId   小程序跳转 AppId
     * @param type    小程序跳转类型
     * @return 小程序跳转对话框实例
     */
    @NonNull
    public static MiniProgramSkipDialog createWxMiniProgramDialog(Context context, String name, String appId, int type) {
        // The name is display text for the dialog only. appId and type are captured by the
        // listener and used later, when onSkip fires.
        MiniProgramSkipDialog dialog = new MiniProgramSkipDialog(context, name);
        dialog.setListener(new MiniProgramSkipDialog.MiniProgramSkipListener() {
            @Override
            public void onSkip() {
                // Runs inside the listener, so the captured context must still be usable whenever
                // the dialog reports onSkip.
                WeChatMiniProgramUtils.launchMiniProgramWithType(context, appId, "", type);
            }
        });
        return dialog;
    }

    /**
     * 创建带弹窗的微信小程序跳转对话框（广告版本）
     *
     * @param context 上下文
     * @param advInfo 广告信息
     * @return 小程序跳转对话框实例
     */
    @NonNull
    public static MiniProgramSkipDialog createAdvMiniProgramDialog(Context context, AdvInfoEntity advInfo) {
        // Maps the ad's mini program name, id and type onto the shared factory; advInfo must be
        // non-null.
        return createWxMiniProgramDialog(
                context,
                advInfo.getWxMiniProgramName(),
                advInfo.getWxMiniProgramId(),
                advInfo.getWxMiniProgramType()
        );
    }

    /**
     * 创建带弹窗的微信小程序跳转对话框（新闻版本）
     *
     * @param context    上下文
     * @param newsEntity 新闻实体
     * @return 小程序跳转对话框实例
     */
    @NonNull
    public static MiniProgramSkipDialog createNewsMiniProgramDialog(Context context, NewsEntity newsEntity) {
        // Same mapping from the news entity's applet name, id and type; newsEntity must be
        // non-null.
        return createWxMiniProgramDialog(
                context,
                newsEntity.getAppletName(),
                newsEntity.getAppletId(),
                newsEntity.getAppletType()
        );
    }

    /**
     * 在外部浏览器中打开链接
     *
     * @param context 上下文
     * @param url     URL
     * @return true-成功，false-失败
     */
    public static boolean openUrlInBrowser(Context context, String url) {
        // A null or empty URL returns false without touching the context.
        if (TextUtils.isEmpty(url)) return false;
        try {
            // Uri.parse does not validate, so a malformed string still yields a Uri. Failure
            // surfaces only when no app can handle the intent.
            Uri uri = Uri.parse(url);
            // Only ActivityNotFoundException is turned into false; any other runtime exception
            // from startActivity reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            // 没有可处理该链接的应用
            return false;
        }
    }

    /**
     * 启动指定的微信小程序（无弹窗，直接拉起）
     *
     * @param context 上下文
     * @param advInfo 广告信息
     * @return true-成功启动，false-失败
     */
    public static boolean launchWxMiniProgram(Context context, AdvInfoEntity advInfo) {
        // Unlike the dialog path, this sends the request at once and returns the utility's own
        // result, with no confirmation step.
        if (context == null || advInfo == null) return false;
        return WeChatMiniProgramUtils.sendMiniProgramRequest(
                context,
                advInfo.getWxMiniProgramId(),
                "",
                advInfo.getWxMiniProgramType()
        );
    }
}
