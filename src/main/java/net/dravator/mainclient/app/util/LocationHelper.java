package net.dravator.mainclient.app.util;

public class LocationHelper {
    public static zzmark.M52 getCity(net.dravator.mainclient.mvp.ui.attention.activity.AttentionCenterOldActivity attentionCenterOldActivity) {
        return null;
    }
}
