package net.dravator.mainclient.mvp.model.entity.search;

public class SearchHotPageEntity {
    private zzmark.M264 event_name;
    private zzmark.M265 event_query;
    private zzmark.M266 flag;
    private zzmark.M267 hot_value;

    public zzmark.M264 getEvent_name() {
        return event_name;
    }

    public zzmark.M265 getEvent_query() {
        return event_query;
    }

    public zzmark.M266 getFlag() {
        return flag;
    }

    public zzmark.M267 getHot_value() {
        return hot_value;
    }
}
