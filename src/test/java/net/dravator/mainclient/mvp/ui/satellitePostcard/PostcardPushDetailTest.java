/*
 * Inserts a postcard addressed to the signed-in user through PostCardService, then opens a
 * push-style news item with NewsLinkRouter. The test checks that the router starts
 * SatellitePostcardDetailActivity, builds it from that intent and waits for the postcard's text
 * and sender name.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.PostCardService;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a postcard announced by a push opens from its news item and shows its sender and text. */
@RunWith(RobolectricTestRunner.class)
public class PostcardPushDetailTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void pushedPostcardShowsSenderAndText() throws Exception {
        // The receiver phone set below is the same number signed in here, so the postcard is
        // addressed to the current user.
        server.signIn("13800000001");
        PostcardSendParam card = new PostcardSendParam();
        card.setImgPath("postcard_39.9_116.4.png");
        card.setReceiverPhone("13800000001");
        card.setSenderName("老李");
        card.setContent("北京春天好");
        card.setAddress("北京");
        // Blocks until the insert returns, so the postcard exists before the detail screen asks
        // for it.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(PostCardService.class).insert(card).blockingFirst();

        // Only an id and a news type are set, and the router picks the postcard detail screen from
        // these alone.
        NewsEntity item = new NewsEntity();
        item.setId("1");
        item.setNewstype("9971");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, item);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SatellitePostcardDetailActivity.class.getName(), intent.getComponent().getClassName());
        SatellitePostcardDetailActivity detail = Robolectric.buildActivity(SatellitePostcardDetailActivity.class, intent).setup().get();
        AppRun.assertShows(detail, "北京春天好", 15000);
        // A short limit is enough for the sender, since the text awaited just before shows the
        // postcard has already loaded.
        AppRun.assertShows(detail, "老李", 1000);
    }
}
