package net.dravator.mainclient.app.util;

import net.dravator.mainclient.mvp.ui.attention.activity.AttentionCenterOldActivity;

public class LocationHelper {
    public static String getCity(AttentionCenterOldActivity attentionCenterOldActivity) {
        return null;
    }
}
