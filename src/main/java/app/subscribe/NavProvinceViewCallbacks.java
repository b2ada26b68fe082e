/*
 * Empty static hooks for the province and local-channel screens, overloaded by screen type. None
 * of them has any effect.
 */
package app.subscribe;

import java.util.List;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity;
import net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity;

public class NavProvinceViewCallbacks {
    /**
     * The lists are raw, so nothing here checks their element types.
     */
    public static void handleMySubscribe(ChannelAllProvActivity channelAllProvActivity, List list) {
    }

    public static void handleMySubscribeError(ChannelAllProvActivity channelAllProvActivity) {
    }

    public static void handleProvinceSubNav(ChannelAllProvActivity channelAllProvActivity, ProvinceBean provinceBean) {
    }

    public static void handleSubProv(ChannelAllProvActivity channelAllProvActivity, List list) {
    }

    public static void handleSubtree(ChannelAllProvActivity channelAllProvActivity, List list) {
    }

    public static void onAreasLoaded(LocalChannelSubscribeActivity localChannelSubscribeActivity, List list) {
    }

    public static void onCitiesLoaded(LocalChannelSubscribeActivity localChannelSubscribeActivity, List list) {
    }

    public static void onProvinceFailed(LocalChannelSubscribeActivity localChannelSubscribeActivity, BaseResponse baseResponse) {
    }
}
