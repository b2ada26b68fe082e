/*
 * Routes links for a Tencent X5 WebView much as the platform client does: phone links, document
 * links, showType links, the app scheme and WeChat pay pages are handled the same way, with its
 * own Referer value. Alipay schemes and an Alipay mini-app page are also handed to the Alipay app.
 * Links that match no rule go to the superclass with the normalized URL rather than being reloaded
 * into the view, and the Alipay branch reports whether the app was launched.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.skip.SkipRouter;
import net.dravator.mainclient.mvp.tools.string.NumberFormatter;

/**
 * 加载Url逻辑处理
 */

public class X5WebViewClient extends WebViewClient {
    private Context context;
    /**
     * Raw intercepted URLs in order, empty ones excluded; only ever grows.
     */
    private List<String> urlHistory = new ArrayList<>();
    private String previousUrl = null;
    private SkipRouter.SkipCallback skipListener;
    private SkipRouter skipManager;

    private static final String WECHAT_PAY_SCHEME = "weixin://wap/pay?";

    private static final String JS_WEBVIEW_SCHEME = "js://webview";

    private static final String JS_WEBVIEW_MOBILE_SCHEME = "js://webview?mobile=";

    private static final String ALIPAY_SCHEME = "alipays://platformapi/startapp";


    public X5WebViewClient(Context context, SkipRouter.SkipCallback skipListener) {
        this.context = context;
        this.skipListener = skipListener;
        skipManager = SkipRouter.getInstance();
        if (null != skipListener) {
            // Set only when non-null, so a null listener leaves the router's callback untouched.
            skipManager.setCallback(skipListener);
        }
    }

    /**
     * 判断是否是文档url
     *
     * @param url
     * @return
     */
    private boolean isDocumentUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Case-sensitive suffix match on the whole string, so "a.pdf?x=1" and "a.PDF" are not
        // documents.
        if (url.endsWith(".pdf")
                || url.endsWith(".docx")
                || url.endsWith(".doc")
                || url.endsWith(".xlsx")
                || url.endsWith(".xls")
                || url.endsWith(".ppt")
                || url.endsWith(".pptx")) {
            return true;
        }
        return false;
    }

    /**
     * 跳转支付宝支付
     */
    private boolean openAlipay(String url) {
        // True only if Alipay is installed and the launch did not throw; a false result is what
        // shouldOverrideUrlLoading passes back to the view.
        boolean isAlipay = false;
        if (PackageHelper.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ToastUtils2.startActivity(intent);
                isAlipay = true;
            } catch (Exception e) {
            }
        }
        return isAlipay;
    }

    /**
     * 跳转微信支付
     */
    private boolean openWeChatPay(String url) {
        // Returns true in every case, so the link always counts as handled even when WeChat is
        // missing.
        if (PackageHelper.isAppInstalled(context, "com.tencent.mm")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ToastUtils2.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            HToast.show("您还没有安装微信 App 哦~");
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty link is consumed with a toast.
        if (TextUtils.isEmpty(url)) {
            HToast.show("链接地址为空");
            return true;
        }

        urlHistory.add(url);

        // Checked on the raw URL before normalizing; a failed launch is swallowed and the link is
        // still consumed.
        if (url.startsWith("tel:")) {
            try {
                Uri call = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, call);
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }


        // Used for every later check and passed to the superclass at the end.
        String dealUrl = NumberFormatter.normalizeUrl(url);
        try {
            //判断都否是文档
            if (isDocumentUrl(dealUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", dealUrl);
                RouteNavigator.navigateTo(context, "/sysconfig/pdfRead", bundle);
                return true;
            }

            if (dealUrl.contains("showType")) {
                String showTypeStr = Uri.parse(dealUrl).getQueryParameter("showType");
                if ("600016".equals(showTypeStr)) {
                    // The login check's result is returned directly, so false leaves loading to
                    // the view.
                    return AppCacheUtils.checkLoginWithSkip(context, true);
                } else if ("600009".equals(showTypeStr)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(dealUrl));
                    ToastUtils2.startActivity(intent);
                    return true;
                }
            }
            if (dealUrl.startsWith("xhpfm://index")) {
                RouteNavigator.navigateTo(context, "/ui/main", null);
                return true;
            }

            //处理微信支付 (一)加载微信地址
            if (dealUrl.startsWith("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://service.points.example");
                // A plain loadUrl would not add this Referer header, so the page is reloaded with
                // it in the same view.
                view.loadUrl(dealUrl, extraHeaders);
                return true;
            }

            //否则跳转到微信支付(二)加载url链接	weixin://wap/pay?。
            if (dealUrl.startsWith(WECHAT_PAY_SCHEME)) {
                openWeChatPay(dealUrl);
                return true;
            }
            //处理支付宝支付
            if (dealUrl.startsWith("alipays:") || dealUrl.startsWith("alipay") ||
                    (dealUrl.startsWith("https://render.antfin.com/p/s/miniapp-web"))) {
                return openAlipay(dealUrl);
            }

        } catch (Exception e) {
            // After a failure the URL falls through to the superclass default.
            e.printStackTrace();
        }

        // Unmatched links reach the superclass with the normalized URL, not the original.
        return super.shouldOverrideUrlLoading(view, dealUrl);
    }

}
