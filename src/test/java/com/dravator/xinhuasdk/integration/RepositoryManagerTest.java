/*
 * Checks how RepositoryManager builds Retrofit services. It makes one cached instance per
 * interface, and its URLs start at the manifest's API_BASE_URL meta-data. A manager whose
 * meta-data lacks that key fails on the service request with an IllegalStateException that names
 * the key.
 */
package com.dravator.xinhuasdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dravator.xinhuasdk.base.HBaseApplication;
import com.google.gson.Gson;

import net.dravator.mainclient.mvp.model.api.service.UserService;
import net.dravator.mainclient.mvp.model.entity.user.param.STSParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositoryManagerTest {

    @Test
    public void oneServicePerInterfaceOnTheManifestBaseUrl() {
        RepositoryManager manager = HBaseApplication.getInstance().getAppComponent().repositoryManager();
        UserService service = manager.obtainRetrofitService(UserService.class);
        assertSame(service, manager.obtainRetrofitService(UserService.class));
        // request() builds the HTTP request without sending it, so the full URL can be checked
        // with no server running.
        assertEquals("http://127.0.0.1:8080/1107/c/handshootapi/upload/sts/authorize",
                service.stsCall(new STSParam()).request().url().toString());
    }

    @Test
    public void withoutTheBaseUrlMetaDataTheFirstServiceFailsNamingIt() {
        Application app = RuntimeEnvironment.getApplication();
        // This edits the package info that Robolectric's package manager returns, so a manager
        // built later finds no base URL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(RepositoryManager.API_BASE_URL);
        try {
            // A new manager is built here rather than reusing the component's one, so it reads the
            // edited meta-data.
            new RepositoryManager(app, new Gson()).obtainRetrofitService(UserService.class);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains(RepositoryManager.API_BASE_URL));
        }
    }
}
