/*
 * Subscribes column 102 by calling the app's own Retrofit channel service and blocking on its
 * first response. It then opens the subscriptions screen and expects that column's name. Tapping
 * the row's subscribe control must remove the name within 15 s.
 */
package net.dravator.mainclient.mvp.ui.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.ChannelService;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.ui.user.activity.MySubscribeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A column subscribed through the app's subscribe request is listed in "my subscriptions" and unsubscribed from its row. */
@RunWith(RobolectricTestRunner.class)
public class MySubscribeTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void subscribedColumnIsListedAndUnsubscribed() throws Exception {
        ColumnOrderReqParamter order = new ColumnOrderReqParamter(RuntimeEnvironment.getApplication());
        order.setColumnId("102");
        order.setOrderType(1);
        order.setOpType(1);
        // blockingFirst makes the subscription finish before the screen is built, so the list's
        // first load already includes it.
        MainApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).orderColumn(order).blockingFirst();

        Activity list = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        AppRun.assertShows(list, "科技观察", 15000);
        // The subscribe control found in the shown row is what unsubscribes.
        AppRun.find(root, v -> v.getId() == R.id.tvSubscribe).performClick();
        // settle returns whether the name went away within 15 s, and that result is what is
        // asserted.
        assertTrue(AppRun.settle(() -> !AppRun.shows(root, "科技观察"), 15000));
    }
}
