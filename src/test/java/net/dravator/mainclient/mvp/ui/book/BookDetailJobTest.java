package net.dravator.mainclient.mvp.ui.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiUrls;
import server.StubServer;

/** Job: a book opened by id shows its title from the server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailJobTest {
    private StubServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", "http://127.0.0.1:" + server.port() + "/");
        ApiUrls.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bookDetailShowsSeedTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("id", "8001");
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_book_detail_title);
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("城市发展简史", title.getText().toString());
    }
}
