package net.dravator.mainclient.mvp.model.event;

public class NameCountEvent {
    private int count;
    private zzmark.M348 name;

    public NameCountEvent(String string) {
    }

    public int getCount() {
        return count;
    }

    public zzmark.M348 getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
