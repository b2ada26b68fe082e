/*
 * Hosts a web page in an embedded web view and lets the page call into native code through a
 * JavaScript bridge object registered as xyJSBridge; native replies by running JavaScript against
 * the page's xyJSBridgeIn object through loadJsMothed. The page can start Alipay or WeChat
 * payments, read and write one persisted storage string, open links in a new activity and ask for
 * camera and storage permissions. payOrderNo is shared state: nativePay sets it, and both payment
 * result paths attach it to the result sent back to the page. Setup runs through the base-class
 * hooks initBundle, initWidget and initData, which read the URL, configure the web view and the
 * bridge, and then load the page.
 */
package net.dravator.mainclient.mvp.ui.news.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.dravator.xinhuasdk.base.fragment.HBaseX5WebViewFragment;
import com.dravator.xinhuasdk.rqcode.CodeAnalyzeDialog;
import com.dravator.xinhuasdk.rqcode.QrCodeDecoder;
import com.dravator.xinhuasdk.rqcode.WebLongPressAction;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.AppExecutors;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.user.UrlData;
import net.dravator.mainclient.mvp.model.entity.user.pay.H5OrderInfo;
import net.dravator.mainclient.mvp.model.entity.user.pay.PayResult;
import net.dravator.mainclient.mvp.model.entity.user.pay.WxPayOrderInfo;
import net.dravator.mainclient.mvp.tools.jsinterface.H5BridgeListener;
import net.dravator.mainclient.mvp.tools.jsinterface.JsBridge2;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;
import net.dravator.mainclient.mvp.ui.sysconfig.tools.X5WebViewClient;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NFTWebLinkFragment extends HBaseX5WebViewFragment implements H5BridgeListener, OnRefreshLoadMoreListener {

    /**
     * Preference key under which wxPay stores the WeChat app id before sending the payment
     * request.
     */
    public static final String KEY_WX_APP_ID = "key_wx_pay_appid";
    /**
     * Preference key for the single string the page saves through setH5Storage and reads back
     * through getH5Storage; each save overwrites the previous value.
     */
    public static final String KEY_H5_STORAGE = "key_H5_Storage";
    public static final String APP_VERSION_NAME = " appVersion:11.0.7";
    /**
     * Appended to the web view's default user agent in initWidget, giving "<default
     * UA>_DemoNewsBrower appVersion:11.0.7".
     */
    public static final String WAP_USER_AGENT = "_DemoNewsBrower" + APP_VERSION_NAME;
    /**
     * Created on the first image long press and then reused, with its settings applied again on
     * each press.
     */
    private CodeAnalyzeDialog codeAnalyzeDialog = null;
    private boolean isIgnoreQcCode = false;
    private WebLongPressAction webLongPressAction;
    boolean isShareing = false;
    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;
    protected GesturePageHandle gesturePageHandle;
    private TitleToggle activityBridge;
    /**
     * Last smallestScreenWidthDp seen by onConfigurationChanged; it starts at 0, so the first
     * change in portrait always counts as a width change.
     */
    private int mLastSmallestScreenWidthDp;
    protected String mWapLoadUrl;
    /**
     * Controls pull-to-refresh both in setEnableRefresh and in canRefresh.
     */
    private boolean mNeedRefresh;
    protected boolean isAutoAuthority;
    /**
     * One-shot flag: the next page finish clears the history and then resets the flag.
     */
    protected boolean isNeedClearHistory = false;
    private JsBridge2 jsBridge;
    /**
     * Order number from the most recent nativePay call; it is attached to every payment result
     * sent to the page, including a later WeChat result.
     */
    String payOrderNo = "";
    boolean isLoadFail;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it is handed to AppExecutors, and the
     * result is posted back with runOnUiThread because aliPayResult touches the web view.
     */
    private void aliPay(String orderInfo) {
        //回调，需要保证在UI线程执行
        AppExecutors.Companion.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(requireActivity());
                //调用支付接口
                Map<String, String> result = alipay.payV2(orderInfo, true);
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        aliPayResult(result);
                    }
                });
            }
        });
    }

    /**
     * Maps Alipay's resultStatus to a word the page understands: "9000" becomes success, "6001"
     * cancel, "4000" fail, and any other code becomes other. The word is then sent to
     * xyJSBridgeIn.payResult as JSON together with payOrderNo.
     */
    private void aliPayResult(Map<String, String> result) {
        String r = "aliPayResult：" + result.toString();
        String resultStatus = result.get("resultStatus");
        String resultValue;
        switch (resultStatus) {
            case "4000":
                resultValue = "fail";
                break;
            case "6001":
                resultValue = "cancel";
                break;
            case "9000":
                resultValue = "success";
                break;
            default:
                resultValue = "other";
                break;
        }
        PayResult payResult = new PayResult();
        payResult.setPayOrderNo(payOrderNo);
        payResult.setAction(resultValue);
        String payResultStr = JSON.toJSONString(payResult);
        String aa = "payResult" + payResultStr;
        loadJsMothed("xyJSBridgeIn.payResult(" + jsonToJs(payResultStr) + ")");
    }

    private static String jsonToJs(String json) {
        return json.replace("%", "\\u0025");
    }

    /**
     * Turns the stored string into a JS argument. null becomes the literal null, and blank text is
     * passed unchanged, so the call gets no real argument. Text that parses as JSON is serialized
     * again, so {"k":1} stays {"k":1}. If parsing throws, the raw text is serialized as a quoted
     * JSON string, so hello becomes "hello".
     */
    private static String storageToJs(String value) {
        if (value == null) {
            return "null";
        }
        if (value.trim().isEmpty()) {
            return value;
        }
        Object parsed;
        try {
            parsed = JSON.parse(value);
        } catch (RuntimeException e) {
            parsed = value;
        }
        return jsonToJs(JSON.toJSONString(parsed));
    }


    /**
     * Only pull-to-refresh is used: load-more is switched off both in setEnableLoadMore and in
     * canLoadMore.
     */
    private void initRefreshLayout() {
        ListRefreshHeader refreshHeader = new ListRefreshHeader(getContext());
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(mNeedRefresh);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View view) {
                return false;
            }

            @Override
            public boolean canRefresh(View view) {
                // Refresh starts only when the web view is scrolled to the top; otherwise a
                // downward drag scrolls the page instead.
                return mNeedRefresh && mWebView.getScrollY() <= 0;
            }
        });
    }

    /**
     * The argument key must match the one initBundle reads, or mWapLoadUrl stays null.
     */
    public static NFTWebLinkFragment newInstance(String loadUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_WAP_LOAD_URL", loadUrl);
        NFTWebLinkFragment fragment = new NFTWebLinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Callback that a host can register and read back through the setter and getter; this class
     * never calls onGesture itself.
     */
    public interface GesturePageHandle {
        void onGesture(boolean canScroll);
    }

    private void requestPermission(X5AdvancedWebView.PermissionCallback permissionCallback, String[] permissions) {
        // The first-request flag is cleared whatever the user chooses, so the explanatory dialog
        // appears at most until one request has completed.
        rxPermission.request(permissions).subscribe(granted -> {
            SpUtils.putBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", false);
            if (granted) {
                if (permissionCallback != null) {
                    permissionCallback.onResult(granted);
                }
            } else {
                HToast.show(getString(R.string.deny_upload_picture));
                // On denial the callback is not invoked; instead a RESULT_CANCELED result with
                // this fixed request code is fed to the web view.
                mWebView.onActivityResult(51426, Activity.RESULT_CANCELED, null);
            }
        });
    }


    private void wxPay(WxPayOrderInfo wxOrderInfo) {
        // The app id is persisted before the request is sent. This method returns nothing, so the
        // page receives a result only when a PayResult event reaches wxPayResult.
        SpUtils.putString(requireContext(), KEY_WX_APP_ID, wxOrderInfo.getAppId());
        IWXAPI api = WXAPIFactory.createWXAPI(requireContext(), null);
        // registerApp must come before sendReq so the API instance is tied to the app id in the
        // order.
        api.registerApp(wxOrderInfo.getAppId());
        PayReq request = new PayReq();   //调起微信App的承载项
        request.appId = wxOrderInfo.getAppId();
        request.partnerId = wxOrderInfo.getPartnerid();
        request.prepayId = wxOrderInfo.getPrepayid();
        request.packageValue = wxOrderInfo.getWxPackage();
        request.nonceStr = wxOrderInfo.getNonceStr();
        request.timeStamp = wxOrderInfo.getTimeStamp();
        request.sign = wxOrderInfo.getPaySign();
        api.sendReq(request);
    }

    /**
     * Acts only when the long-press config in webLongPressAction allows it and the touch hit an
     * image with a non-empty URL. That field is built in initWidget with QR analysis off, so
     * showAnalyze is false here.
     */
    @Override
    protected void actionWebViewLongPress(WebView webView, MotionEvent event) {
        if (webView != null) {
            if (webLongPressAction != null && webLongPressAction.getConfig() != null
                    && webLongPressAction.getConfig().isLongPressEnabled()) {
                if (QrCodeDecoder.isImageHitResult(webView)) {
                    String imageUrl = webView.getHitTestResult().getExtra();
                    boolean showSave = webLongPressAction.getConfig().isShowSaveImage();
                    boolean showAnalyze = webLongPressAction.getConfig().isShowQrCodeAnalyze();
                    boolean showCancel = webLongPressAction.getConfig().isShowCancel();
                    if (TextUtils.isEmpty(imageUrl)) {
                        return;
                    }
                    if (codeAnalyzeDialog == null) {
                        codeAnalyzeDialog = new CodeAnalyzeDialog(getActivity());
                    }
                    codeAnalyzeDialog.setWebView(webView);
                    codeAnalyzeDialog.setTouchX(event.getX());
                    codeAnalyzeDialog.setTouchY(event.getY());
                    codeAnalyzeDialog.setImageUrl(imageUrl);
                    codeAnalyzeDialog.setShowQrCodeAnalyze(showAnalyze);
                    codeAnalyzeDialog.setShowCancel(showCancel);
                    codeAnalyzeDialog.setShowSaveImage(showSave);
                    codeAnalyzeDialog.setActionCallback(webLongPressAction.getConfig().getActionCallback());
                    codeAnalyzeDialog.setActionCallback(webLongPressAction.getConfig().getActionCallback());
                    codeAnalyzeDialog.setOnItemClickListener((dialog, item) -> {
                        dialog.dismiss();
                        // Item 1 is the save-image entry; every item closes the dialog first.
                        if (item == 1) {
                            webImageSave(imageUrl);
                        }
                    });
                    codeAnalyzeDialog.showDialog();
                }
            }
        }
    }


    @Override
    protected void changeWapForwardOrBackButtonStatus() {
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoForward()) {
            mForward.setImageResource(R.drawable.default_wap_forward_press_enable);
        } else {
            mForward.setImageResource(R.drawable.default_wap_forward_press);
        }
        if (mWebView.canGoBack()) {
            mBack.setImageResource(R.drawable.default_wap_back_press_enable);
        } else {
            mBack.setImageResource(R.drawable.default_wap_back_press);
        }
    }

    /**
     * Called from onPageFinished, so the loaded page becomes the start of back navigation when the
     * flag was set.
     */
    protected void clearWebviewHistory() {
        if (mWebView != null) {
            //清理历史
            if (isNeedClearHistory) {
                mWebView.clearHistory();
                isNeedClearHistory = false;
            }
        }
    }

    public String currentUrl() {
        if (mWebView != null)
            return mWebView.getUrl();
        return null;
    }


    protected void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    public TitleToggle getActivityBridge() {
        return activityBridge;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_nft_web_link_x5webview;
    }


    public GesturePageHandle getGesturePageHandle() {
        return gesturePageHandle;
    }

    @Override
    public void getH5Storage() {
        loadJsMothed("xyJSBridgeIn.h5Storage(" + storageToJs(SpUtils.getString(requireContext(), KEY_H5_STORAGE)) + ")");
    }


    @Override
    public void goBack() {
        getActivity().finish();
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mWapLoadUrl = bundle.getString("BUNDLE_KEY_WAP_LOAD_URL");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mWapLoadUrl comes from the arguments read in initBundle.
        mWebView.loadUrl(mWapLoadUrl);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // super must run first because the steps below use mWebView and mRootView from the base
        // class.
        super.initWidget(savedInstanceState);
        initRefreshLayout();
        StatusBarUtils.setStatusBarLightMode(requireActivity(), true);
        StatusBarUtils.setTransparentStatusBar(requireActivity());
        StatusBarUtils.setStatusBarPadding(requireContext(), mRootView);
        StatusBarUtils.setStatusBarColor(requireActivity(), getResources().getColor(R.color.nft_status_bar_color));
        setShowBottom(false);
        String userAgent = mWebView.getSettings().getUserAgentString() + WAP_USER_AGENT;
        mWebView.getSettings().setUserAgentString(userAgent);
        // A fixed 100% text zoom keeps page text at its own size instead of following the system
        // font scale.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setGeolocationEnabled(true);
        jsBridge = new JsBridge2();
        jsBridge.bind(getActivity(), this);
        // Calls from the page go to this object under the name xyJSBridge; replies go the other
        // way through xyJSBridgeIn.
        mWebView.addJavascriptInterface(jsBridge, "xyJSBridge");
        webLongPressAction = WebLongPressAction.builder().setLongPressEnabled(true).enableQrCode(false).enableSaveImage(true).build();
        mWebView.setWebViewClient(new X5WebViewClient(mContext, null) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Once a page finishes, pending history clearing runs and any refresh animation is
                // ended.
                super.onPageFinished(mWebView, url);
                clearWebviewHistory();
                finishRefresh();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, final String url) {
                // Whatever FontManager returns becomes the response for the request; a null return
                // lets the web view load the URL normally.
                return FontManager.getInstance().interceptFontRequest(mContext, url);
            }
        });
    }

    @Override
    public void jumpToPage(UrlData urlData) {
        // A missing object or an empty URL is ignored; otherwise the link opens in a new
        // WebLinkActivity and this page stays as it is.
        if (urlData == null) return;
        String pageUrl = urlData.getPageUrl();
        if (StringUtils.isEmpty(pageUrl)) return;
        WebLinkActivity.launchSelf(requireContext(), pageUrl);
    }

    public void loadBlankPage() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
        }
    }

    public void loadJsMothed(String method) {
        if (mWebView != null) {
            // For example, "xyJSBridgeIn.h5Storage(null)" is loaded as
            // "javascript:xyJSBridgeIn.h5Storage(null);". Nothing happens when there is no web
            // view.
            mWebView.loadUrl("javascript:" + method + ";");
        }
    }

    @Override
    public void nativePay(String orderInfo) {
        String r = "nativePay:" + orderInfo;
        // Every missing level of the order shows the same toast and stops. payOrderNo is set
        // before the channel checks, so it holds even if a later check fails. An order that is
        // neither Alipay nor WeChat does nothing.
        H5OrderInfo orderInfo1 = JSON.parseObject(orderInfo, H5OrderInfo.class);
        if (orderInfo1 == null) {
            HToast.show("订单异常");
            return;
        }
        if (orderInfo1.getPayParams() == null) {
            HToast.show("订单异常");
            return;
        }
        payOrderNo = orderInfo1.getPayParams().getPayOrderNo();
        if (orderInfo1.isAliPay()) {
            if (orderInfo1.getPayParams().getAlipayAppPayParam() == null) {
                HToast.show("订单异常");
                return;
            }
            if (orderInfo1.getPayParams().getAlipayAppPayParam().getOrderInfo() == null) {
                HToast.show("订单异常");
                return;
            }
            aliPay(orderInfo1.getPayParams().getAlipayAppPayParam().getOrderInfo());
        } else if (orderInfo1.isWxPay()) {
            if (orderInfo1.getPayParams().getWxAppPayParam() == null) {
                HToast.show("订单异常");
                return;
            }
            wxPay(orderInfo1.getPayParams().getWxAppPayParam());
        }
    }

    @Override
    public boolean onBackPressed() {
        // A full-screen video takes the back press first; only after that does the base class
        // handle it.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int deltaDensity = newConfig.smallestScreenWidthDp;
        // The page is reloaded only when the smallest width changed and the new orientation is
        // portrait; the width is recorded in every case. For example, 0 to 360 in portrait
        // reloads, while 360 to 360 does not.
        if (deltaDensity != mLastSmallestScreenWidthDp && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
        mLastSmallestScreenWidthDp = deltaDensity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onIntercept(boolean isIntercept) {
        if (mWebView != null) {
            // Passing true stops parent views such as the refresh layout from taking over touch
            // events from the web view.
            mWebView.requestDisallowInterceptTouchEvent(isIntercept);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers here pairs with resumeTimers in onResume.
        mWebView.pauseTimers();
        isShareing = false;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refresh animation is ended either by onPageFinished or by this 700 ms fallback,
        // whichever runs first.
        if (mWebView != null) {
            mWebView.reload();
        }
        //延迟结束刷新动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 700);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void requestCameraAndStoragePermission(X5AdvancedWebView.PermissionCallback permissionCallback) {
        // rxPermission is a base-class field, created here on first use.
        if (rxPermission == null) {
            rxPermission = new RxPermissions(getActivity());
        }
        String[] permissions = PermissionTUtils.getCameraStoragePermission(MainApplication.application);
        boolean isGranted = PermissionUtils.isGranted(permissions);
        // The explanatory dialog appears only while the first-request flag is still true and the
        // permissions are missing. Because it cannot be cancelled, tapping confirm is the only way
        // on to the request.
        if (SpUtils.getBoolean(requireContext(), "FIRST_PROOF_UPLOAD_AUTHORITY", true) && !isGranted) {
            MessageDialog messageDialog = new MessageDialog(requireActivity(), DensityUtils.dp2px(requireContext(), 10.0F));
            messageDialog.setContent(getString(R.string.cozy_tips), getString(R.string.upload_picture_permissions), getString(R.string.sure));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(() -> {
                requestPermission(permissionCallback, permissions);
            });
            messageDialog.show();
        } else {
            requestPermission(permissionCallback, permissions);
        }
    }

    @Override
    protected WebLongPressAction requestWebLongPressFunction() {
        return WebLongPressAction.builder().setLongPressEnabled(true).enableSaveImage(true).build();
    }

    public void setActivityBridge(TitleToggle activityBridge) {
        this.activityBridge = activityBridge;
    }

    @Override
    public void setData(Object data) {

    }

    public void setGesturePageHandle(GesturePageHandle gesturePageHandle) {
        this.gesturePageHandle = gesturePageHandle;
    }

    @Override
    public void setH5Storage(String value) {
        SpUtils.putString(requireContext(), KEY_H5_STORAGE, value);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(PayResult payResult) {
        if (payResult != null) {
            payResult.setPayOrderNo(payOrderNo);
            loadJsMothed("xyJSBridgeIn.payResult(" + jsonToJs(JSON.toJSONString(payResult)) + ")");
        }
    }
}
