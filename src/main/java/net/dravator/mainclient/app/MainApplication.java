package net.dravator.mainclient.app;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import android.text.TextUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.cydarex.qkwebrtcsdk.QKMeetingCloud;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.io.IOException;
import java.lang.reflect.Method;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.bootstrap.AppHolder;
import app.network.ApiUrls;
import net.dravator.mainclient.app.config.MMKVMultiHelper;
import net.dravator.mainclient.app.config.ResponseErrorListenerImpl;
import net.dravator.mainclient.app.update.UpdateAppHttpUtil;
import net.dravator.mainclient.app.utils.OaidHelper;
import net.dravator.mainclient.mvp.model.data.main.NameHolder;

/**
 * The application of the main version. Besides what HBaseApplication sets up it opens the
 * preferences file and the key-value store, points the web hosts at the configured backend and
 * registers the ARouter tables. X5, Bugly and OAID wait until the user has accepted the privacy
 * protocol (SplashActivity then calls initOAID, initBugly and firstInitX5WebView).
 */
public class MainApplication extends HBaseApplication implements ResponseErrorListener, Interceptor {

    private static final String TAG = "MainApplication";

    /**
     * Route tables ARouter would find by scanning the APK's dex files: the app's own root table
     * and the tables that ship in arouter-api.
     */
    static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    public static MainApplication application;

    /**
     * Whether the downloaded skin is in use; its colours are in appSkinConfig.
     */
    public static boolean imageCheckerResult;
    public static NameHolder appSkinConfig;

    public static UpdateAppHttpUtil updateAppHttpUtil = new UpdateAppHttpUtil();

    /**
     * Number shown on the launcher badge for pushes received.
     */
    public static int badgeNum;

    private boolean x5Initialised;

    /**
     * The app's handling of request errors; AppModule hands the application to RxErrorHandler as
     * its ResponseErrorListener.
     */
    private final ResponseErrorListener responseErrorListener = new ResponseErrorListenerImpl();

    @Override
    public void handleResponseError(Context context, Throwable t) {
        responseErrorListener.handleResponseError(context, t);
    }
    private OaidHelper oaidHelper;

    public static MainApplication getInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }

    @Override
    public void onCreate() {
        application = this;
        SpUtils.init(this, "yz_config", Context.MODE_PRIVATE);
        ApiUrls.init(this);
        super.onCreate();
    }

    @Override
    public void init() {
        AppHolder.init(this, MMKVMultiHelper.getInstance());
        Fresco.initialize(this);
        // the meeting cloud's signalling server is a setting (manifest RTC_SERVER and RTC_PORT)
        String rtcServer = DensityUtils.getMetaData(this, "RTC_SERVER");
        if (!TextUtils.isEmpty(rtcServer)) {
            QKMeetingCloud.lineRtc(rtcServer, DensityUtils.getMetaData(this, "RTC_PORT"));
        }
        initRouter();
        super.init();
    }

    private void initRouter() {
        registerRouteTables();
        ARouter.init(this);
    }

    /**
     * Hands each table to ARouter the way its build plugin would; ARouter then skips the dex scan.
     */
    static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            Log.e(TAG, "registerRouteTables", e);
        }
    }

    /**
     * True once the user has accepted the privacy protocol.
     */
    public boolean isPrivacyAccepted() {
        return !SpUtils.getBoolean(this, "needShowPrivateProtocol", true);
    }

    @Override
    protected boolean isNeedInitBugly() {
        return isPrivacyAccepted();
    }

    @Override
    public void initX5WebView() {
        if (!isPrivacyAccepted() || x5Initialised) {
            return;
        }
        x5Initialised = true;
        super.initX5WebView();
    }

    /**
     * Asks the device's identifier service for the OAID; the answer is cached by AppCacheUtils.
     */
    public void initOAID() {
        if (!isPrivacyAccepted()) {
            return;
        }
        if (oaidHelper == null) {
            oaidHelper = new OaidHelper(oaid -> AppCacheUtils.setOaid(oaid));
        }
        oaidHelper.init(this);
    }

    /**
     * Requests of the app's services carry the device access id and the sign-in token, under the
     * names of the app's request parameters (AppCacheUtils); the framework adds this to its client.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        String deviceAccessId = AppCacheUtils.getDeviceAccessId(this);
        String token = AppCacheUtils.getToken(this);
        if (!TextUtils.isEmpty(deviceAccessId)) {
            request.header(AppCacheUtils.PARAM_DEVICE_ACCESS_ID, deviceAccessId);
        }
        if (!TextUtils.isEmpty(token)) {
            request.header(AppCacheUtils.PARAM_TOKEN, token);
        }
        return chain.proceed(request.build());
    }
}
