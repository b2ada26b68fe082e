package net.dravator.mainclient.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravator.xinhuasdk.base.HBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import timber.log.Timber;

/**
 * A failed request given to the app's error subscriber goes to the app-wide error handler, which
 * hands it to the application's listener (it logs the reason) instead of crashing the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorNoImplSubscriberTest {

    @Test
    public void aFailedRequestReachesTheApplicationsListener() {
        List<String> logged = new ArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        try {
            HttpException error = new HttpException(Response.error(500,
                    ResponseBody.create(MediaType.parse("text/plain"), "")));
            Observable.error(error).subscribe(new ErrorNoImplSubscriber<>(
                    HBaseApplication.getInstance().getAppComponent().rxErrorHandler()));
        } finally {
            Timber.uproot(tree);
        }
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).startsWith("http 500"));
    }
}
