package app.subscribe;

public class OrderViewCallbacks {
    public static zzmark.M29 onOrderMapLoaded(net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment politicsFragment) {
        return null;
    }

    public static zzmark.M30 onOrderResult(net.dravator.mainclient.mvp.ui.main.fragment.PoliticsFragment politicsFragment) {
        return null;
    }
}
