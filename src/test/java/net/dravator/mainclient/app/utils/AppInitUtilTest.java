package net.dravator.mainclient.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppInitUtilTest {

    /**
     * A downloaded config that is missing or can't be decrypted with the app's key is not taken:
     * loadAppConfig then asks the server for the config directly.
     */
    @Test
    public void aConfigThatDoesNotDecryptIsNotTaken() {
        assertFalse(AppInitUtil.isAppConfigCached(null));
        assertFalse(AppInitUtil.isAppConfigCached(RsaUtils.getInstance().encrypt("{\"loginType\":1}")));
    }

    private static String tokenExpiringIn(long millis) {
        String payload = "{\"exp\":" + (System.currentTimeMillis() + millis) / 1000 + "}";
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    private static void login(String token) {
        UserEntity user = new UserEntity();
        user.setToken(token);
        AppCacheUtils.saveUserInfo(MainApplication.getInstance(), user);
    }

    /**
     * A login token with days left stays (and is reported as expiring within ten days); one with
     * less than a day left logs the user out.
     */
    @Test
    public void aTokenCloseToItsExpiryEndsTheLogin() {
        String token = tokenExpiringIn(3 * 24 * 3600 * 1000L);
        login(token);
        assertTrue(AppInitUtil.isTokenExpiringSoon());
        AppInitUtil.refreshTokenIfExpiring();
        assertEquals(token, AppCacheUtils.getToken(MainApplication.getInstance()));

        login(tokenExpiringIn(3600 * 1000L));
        AppInitUtil.refreshTokenIfExpiring();
        assertNull(AppCacheUtils.getUserEntity(MainApplication.getInstance()));
    }
}
