/*
 * Signs in, opens live 5001 through NewsLinkRouter.openNews as a list item would, and builds the
 * detail activity from the started intent. It then asks a question through the live's comment bar.
 * The ask icon, the input and the send button are found by id across the whole decor view, and
 * each is awaited, because they show up only after loading. The question is then expected on the
 * my-questions screen, reached through the /user/askme route.
 */
package net.dravator.mainclient.mvp.ui.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import net.dravator.mainclient.AppRun;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;
import net.dravator.mainclient.mvp.ui.user.activity.AskMeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a reader asks the reporter of a live's report a question; it is listed in "my questions". */
@RunWith(RobolectricTestRunner.class)
public class AskReporterTest {

    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void askedQuestionIsListed() throws Exception {
        server.signIn("13800000002");
        NewsEntity item = new NewsEntity();
        item.setId("5001");
        // These type values send openNews to the image-text live detail, which is the activity the
        // next lines build from its intent.
        item.setNewstype("1008");
        item.setShowtype("3003");
        // A bare activity is enough as the starting point; only the intent it starts is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsLinkRouter.openNews(from, item);
        Activity live = Robolectric.buildActivity(LiveImageTxtDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = live.getWindow().getDecorView();
        // The ask icon is awaited in the whole decor view, since it appears only once the live has
        // loaded.
        AppRun.settle(() -> AppRun.find(root, v -> v.getId() == R.id.iconAsk) != null, 15000);
        AppRun.find(root, v -> v.getId() == R.id.iconAsk).performClick();
        AppRun.settle(() -> AppRun.find(root, v -> v.getId() == R.id.etComment) != null, 15000);
        EditText question = (EditText) AppRun.find(root, v -> v.getId() == R.id.etComment);
        question.setText("终点设在哪里？");
        AppRun.find(root, v -> v.getId() == R.id.ll_send_comment).performClick();
        AppRun.settle(() -> question.length() == 0, 15000); // the bar clears its input once the question is taken

        Bundle extras = new Bundle(); // as a reporter-answer item opens "my questions"
        extras.putInt("TYPE_ACTIVITY", 0);
        RouteNavigator.navigateTo(live, "/user/askme", extras);
        // The route only queues a start on the live activity; AskMeActivity is built from that
        // queued intent.
        Activity mine = Robolectric.buildActivity(AskMeActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        // The question has to come back in the list from the server within 15000 ms.
        AppRun.assertShows(mine, "终点设在哪里？", 15000);
    }
}
