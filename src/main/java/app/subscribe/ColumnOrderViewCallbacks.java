package app.subscribe;

public class ColumnOrderViewCallbacks {
    public static zzmark.M7 onColumnsFailed(net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity subscribeSubDetailActivity) {
        return null;
    }

    public static zzmark.M8 onColumnsFailed(net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment channelManagerFragment) {
        return null;
    }

    public static zzmark.M9 onColumnsLoaded(net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity accountDetailActivity) {
        return null;
    }

    public static zzmark.M10 onColumnsLoaded(net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity subscribeSubDetailActivity) {
        return null;
    }

    public static zzmark.M11 onColumnsLoaded(net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment channelManagerFragment) {
        return null;
    }

    public static zzmark.M12 onOrderFailed(net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity accountDetailActivity) {
        return null;
    }

    public static zzmark.M13 onOrderFailed(net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity subscribeSubDetailActivity) {
        return null;
    }

    public static zzmark.M14 onOrderFailed(net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment channelManagerFragment) {
        return null;
    }

    public static zzmark.M15 onOrderSaved(net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity subscribeSubDetailActivity) {
        return null;
    }

    public static zzmark.M16 onOrderSaved(net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment channelManagerFragment) {
        return null;
    }

    public static zzmark.M17 onOrderSuccess(net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity accountDetailActivity) {
        return null;
    }

    public static zzmark.M18 onOrderSuccess(net.dravator.mainclient.mvp.ui.attention.activity.SubscribeSubDetailActivity subscribeSubDetailActivity) {
        return null;
    }

    public static zzmark.M19 onOrderSuccess(net.dravator.mainclient.mvp.ui.main.fragment.ChannelManagerFragment channelManagerFragment) {
        return null;
    }
}
