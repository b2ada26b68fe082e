package net.dravator.mainclient.mvp.model.entity.youth;

public class HotSearchData {
    private zzmark.M331 eventName;
    private zzmark.M332 hotValue;

    public zzmark.M331 getEventName() {
        return eventName;
    }

    public zzmark.M332 getHotValue() {
        return hotValue;
    }
}
