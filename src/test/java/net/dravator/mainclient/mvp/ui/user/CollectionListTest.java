package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.UserInteractiveService;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionParam;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article collected through the app's collect request is listed in "my collections". */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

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
        AppRun.settle(() -> AppRun.shows(list.getWindow().getDecorView(), title), 5000);
        assertTrue(AppRun.shows(list.getWindow().getDecorView(), title));
    }
}
