package app.subscribe;

import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.ui.user.activity.SettingActivity;

public class MainViewCallbacks {
    public static void onPushItemReceived(SettingActivity settingActivity, PushChildItem pushChildItem) {
    }
}
