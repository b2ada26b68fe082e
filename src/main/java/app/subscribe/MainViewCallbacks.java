package app.subscribe;

public class MainViewCallbacks {
    public static zzmark.M20 onPushItemReceived(net.dravator.mainclient.mvp.ui.user.activity.SettingActivity settingActivity) {
        return null;
    }
}
