package app.subscribe;

public class NavProvinceViewCallbacks {
    public static zzmark.M21 handleMySubscribe(net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity channelAllProvActivity) {
        return null;
    }

    public static zzmark.M22 handleMySubscribeError(net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity channelAllProvActivity) {
        return null;
    }

    public static zzmark.M23 handleProvinceSubNav(net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity channelAllProvActivity) {
        return null;
    }

    public static zzmark.M24 handleSubProv(net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity channelAllProvActivity) {
        return null;
    }

    public static zzmark.M25 handleSubtree(net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity channelAllProvActivity) {
        return null;
    }

    public static zzmark.M26 onAreasLoaded(net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity localChannelSubscribeActivity) {
        return null;
    }

    public static zzmark.M27 onCitiesLoaded(net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity localChannelSubscribeActivity) {
        return null;
    }

    public static zzmark.M28 onProvinceFailed(net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity localChannelSubscribeActivity) {
        return null;
    }
}
