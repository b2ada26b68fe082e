/*
 * Puts a base URL without a trailing slash into the app's meta-data, re-runs ApiUrls.init, checks
 * each derived host, and then restores the value so the static fields do not leak into other
 * tests.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web hosts come from the API_BASE_URL meta-data, always ending with "/" so paths can be
 * appended.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void hostsComeFromTheMetaDataWithATrailingSlash() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the live meta-data bundle of the test package, so changing it changes what init
        // reads.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The configured value is saved so the finally block can put it back.
        String configured = metaData.getString(ApiUrls.META_API_BASE_URL);
        // The value has no trailing slash, so the test shows that init appends one.
        metaData.putString(ApiUrls.META_API_BASE_URL, "http://127.0.0.1:8080/api");
        try {
            ApiUrls.init(app);
            assertEquals("http://127.0.0.1:8080/api/", ApiUrls.BASE_URL);
            assertEquals(ApiUrls.BASE_URL, ApiUrls.H5_HOST);
            assertEquals(ApiUrls.BASE_URL + "1107/n/newsapi/", ApiUrls.NEWS_API_URL);
            assertEquals(ApiUrls.BASE_URL, ApiUrls.H5_APP_BASE_URL);
        } finally {
            // The value is restored and init is run again, because the URL fields are static and
            // would otherwise keep the test host.
            metaData.putString(ApiUrls.META_API_BASE_URL, configured);
            ApiUrls.init(app);
        }
    }
}
