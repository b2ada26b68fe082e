/*
 * Base Application that wires the app delegate and then sets up shared libraries in a fixed order.
 * attachBaseContext creates the AppDelegate, getAppComponent and onTerminate forward to it, and
 * onCreate publishes the static instance before running the delegate and init. init sets up
 * toasts, Stetho, the Tencent X5 web kernel, empty-page views and Bugly, then optional crash
 * hints, foreground tracking and a root warning. Subclasses switch features by overriding the
 * protected boolean hooks rather than editing init.
 */
package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.base.delegate.ApplicationLifecycle;
import com.dravator.xinhuasdk.base.delegate.AppDelegate;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.footer.XHClassicsFooter;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ErrorCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.NoDataCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.NoNetWorkCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ProgressCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HBaseApplication extends MultiDexApplication implements AppComponentProvider {

    private static HBaseApplication INSTANCE;
    private ApplicationLifecycle mAppDelegate;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator() {
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new XHClassicsFooter(context).setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate);
            }
        });
    }

    public static HBaseApplication getInstance() {
        return INSTANCE;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate exists only from this point on; getAppComponent and onCreate rely on it, so
        // neither works before the base context is attached.
        this.mAppDelegate = new AppDelegate(base);
        this.mAppDelegate.attachBaseContext(base);
    }

    @Override
    public AppComponent getAppComponent() {
        // The cast requires the AppDelegate to also implement AppComponentProvider, otherwise this
        // throws ClassCastException.
        return ((AppComponentProvider) mAppDelegate).getAppComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the delegate and init run, so code they call can already use getInstance().
        INSTANCE = this;
        this.mAppDelegate.onCreate(this);
        init();
    }

    /**
     * 如有其他初始化内容,重写此方法
     */
    public void init() {
        //初始化toast框架
        HToast.init(this);
        //初始化stetho
        Stetho.initializeWithDefaults(this);
        //配置腾讯X5服务
        initX5WebView();
        //配置空白页
        initEmptyView();
        //初始化Bugly
        initBugly();
        // Off by default; a subclass must return true from isOpenCrashHint to initialize
        // OssClientBuilder.
        if (isOpenCrashHint()) {
            OssClientBuilder.getInstance().init(this);
        }
        // On by default: going to the background shows a short toast naming the app, but only
        // while the app manager still lists at least one activity.
        if (isOpenActivityHijack()) {
            //注册生命周期监听
            ForegroundTracker.init(this);
            ForegroundTracker.getInstance().addListener(new ForegroundTracker.ForegroundListener() {
                @Override
                public void onBecameForeground(Activity activity) {
                }

                @Override
                public void onBecameBackground(Activity activity) {
                    // This callback comes from ForegroundTracker's delayed task, 500 ms after the
                    // last pause with no resume in between.
                    if (getAppComponent().appManager().getActivities().size() > 0) {
                        Toast.makeText(HBaseApplication.getInstance(), getString(R.string.background_status_hint, getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        //设备是否有root权限
        if (DensityUtils.isDeviceRooted()) {
            Toast.makeText(this, R.string.root_warn, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Skips Bugly entirely when a subclass turns it off or when the BUGLY_APPID meta-data is
     * empty. Otherwise it builds a strategy and hands it to CrashReport.
     */
    public void initBugly() {
        if (!isNeedInitBugly()) return;
        String app_id = DensityUtils.getMetaData(this, AppConstants.BUGLY_APPID);
        if (TextUtils.isEmpty(app_id)) return;
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = DensityUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            // Adds the X5 WebView crash details to each crash report under the key x5crashInfo.
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                String x5CrashInfo = WebView.getCrashExtraMessage(HBaseApplication.getInstance());
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // Attaches fixed extra bytes to each report; if UTF-8 encoding were ever
                // unavailable, no extra data is sent.
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // With sensitive APIs disabled, a random UUID made on each process start stands in for the
        // device ID, so no real device identifier is read.
        if (isDisableSensitiveApi()) {
            // 关闭了获取设备唯一识别码
            strategy.setDeviceID(UUID.randomUUID().toString());
        }
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(this, app_id, false, strategy);
    }

    protected boolean isNeedInitBugly() {
        return true;
    }


    /**
     * 设置空页面
     */
    protected void initEmptyView() {
        // Global defaults for loading, empty, error and no-network views; each activity's
        // getEmptyLoad builds on this configuration.
        EmptyLoad.beginBeforehandConfig()
                .setLoadingCallback(new ProgressCallback())
                .setDataEmptyCallback(new NoDataCallback())
                .setLoadErrorCallback(new ErrorCallback()).setNoNetWorkCallback(new NoNetWorkCallback())
                .setType(4)
                .apply();
    }


    /**
     * 是否开启X5内核
     */
    protected boolean isOpenX5WebKernel() {
        return true;
    }

    /**
     * 如需开启,复写此方法并返回true
     */
    protected boolean isOpenMobileNetwork() {
        return false;
    }

    protected boolean isOpenX5MultiProcessInit() {
        return false;
    }

    protected boolean isOpenX5MultiThreadInit() {
        return false;
    }

    /**
     * 初始化腾讯X5浏览服务
     */
    public void initX5WebView() {
        // Each setting below comes from an overridable hook. use_speedy_classloader follows
        // isOpenX5MultiProcessInit and use_dexloader_service follows isOpenX5MultiThreadInit, both
        // false by default.
        if (!isOpenX5WebKernel()) return;
        //设置一些配置选项
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", isOpenX5MultiProcessInit());
        map.put("use_dexloader_service", isOpenX5MultiThreadInit());
        QbSdk.initTbsSettings(map);
        //是否在移动网络环境下载内核,默认是关上的。
        QbSdk.setDownloadWithoutWifi(isOpenMobileNetwork());

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int code) {
                new StringBuilder().append("onDownloadFinished: ").append(code);
            }

            @Override
            public void onInstallFinish(int code) {
                new StringBuilder().append("onInstallFinished: ").append(code);
            }

            @Override
            public void onDownloadProgress(int progress) {
                new StringBuilder().append("Core Downloading: ").append(progress);
            }
        });

        //预初始化新版本的TBS文件
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                new StringBuilder().append("onViewInitFinished-isX5: ").append(b);
            }
        });
    }


    public boolean isOpenCrashHint() {
        return false;
    }

    public boolean isOpenActivityHijack() {
        return true;
    }

    protected boolean isDisableSensitiveApi() {
        return false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Guards against terminate being reached without attachBaseContext having created the
        // delegate.
        if (mAppDelegate != null) {
            mAppDelegate.onTerminate(this);
        }
    }

}
