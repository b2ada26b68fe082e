package app.subscribe;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.tools.skip.PushSkipper;

/**
 * View callbacks shared by the screens that check a pushed news item.
 */
public class MainViewCallbacks {

    private MainViewCallbacks() {
    }

    /**
     * Opens the page of the pushed item once its state was checked.
     */
    public static void onPushItemReceived(Context context, PushChildItem pushChildItem) {
        PushSkipper.handlePushItem(context, pushChildItem);
    }
}
