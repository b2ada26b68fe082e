package net.dravator.mainclient.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravator.xinhuasdk.utils.SpUtils;
import com.google.gson.Gson;

import net.dravator.mainclient.mvp.model.entity.news.CommonConfig;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Settings AppCacheUtils stores are read back where the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCacheUtilsTest {

    private final Context app = MainApplication.getInstance();

    /**
     * The id from app init goes into the init request (SplashModel reads the preference) and into
     * every request's parameters; an init answer without an id keeps the one stored.
     */
    @Test
    public void theDeviceAccessIdReachesTheRequestsAndIsNotBlanked() {
        AppCacheUtils.setDeviceAccessId(app, "dev-1");
        AppCacheUtils.setDeviceAccessId(app, null);
        assertEquals("dev-1", SpUtils.getString(app, "DEVICE_ACCESS_ID", ""));
        assertTrue(AppCacheUtils.buildRequestParams("", false).contains("&DeviceAccessId=dev-1&"));
    }

    @Test
    public void theStoredUserIsTheLoginUntilCleared() {
        AppCacheUtils.saveUserInfo(app, new Gson().fromJson("{\"userId\":42,\"token\":\"t1\"}", UserEntity.class));
        assertTrue(AppCacheUtils.isLogin());
        assertEquals("t1", AppCacheUtils.getToken(app));

        AppCacheUtils.saveUserInfo(app, null);
        assertFalse(AppCacheUtils.isLogin());
        assertEquals("", AppCacheUtils.getToken(app));
    }

    /**
     * The common config from the server switches NFT, grayscale and skins; a skin only for the
     * versions it lists.
     */
    @Test
    public void theSavedCommonConfigSwitchesTheFeatures() {
        int version = PackageHelper.getVersionCode(app);
        CommonConfig config = new CommonConfig();
        config.setEnableNft(1);
        config.setEnableGrayscale(1);
        config.setAllowSkin(1);
        config.setSkinVersion(Collections.singletonList(version));
        AppCacheUtils.saveCommonConfig(config);
        assertTrue(AppCacheUtils.isNftEnabled() && AppCacheUtils.isGrayscaleEnabled() && AppCacheUtils.isSkinEnabled());

        config.setSkinVersion(Collections.singletonList(version + 1));
        AppCacheUtils.saveCommonConfig(config);
        assertFalse(AppCacheUtils.isSkinEnabled());
    }
}
