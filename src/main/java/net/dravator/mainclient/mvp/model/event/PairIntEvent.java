package net.dravator.mainclient.mvp.model.event;

public class PairIntEvent {
    private zzmark.M354 first;
    private zzmark.M355 second;

    public zzmark.M354 getFirst() {
        return first;
    }

    public zzmark.M355 getSecond() {
        return second;
    }
}
