package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** An article collected through the app's collect request is listed in "my collections". */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppOnStubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void collectedArticleIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CollectionParam collect = new CollectionParam(app);
        collect.setNewsid("1001");
        collect.setNewsType("1001");
        collect.setOperateType(1);
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(UserInteractiveService.class).storeNews(collect).blockingFirst();

        Activity list = Robolectric.buildActivity(CollectionNewsActivity.class).setup().get();
        String title = "城市新建三座公园今日开放";
        AppOnStubServer.settle(() -> AppOnStubServer.shows(list.getWindow().getDecorView(), title));
        assertTrue(AppOnStubServer.shows(list.getWindow().getDecorView(), title));
    }
}
