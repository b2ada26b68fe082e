package net.dravator.mainclient.mvp.model.event;

public class LocalChannelEvent {
    private zzmark.M345 channel;

    public LocalChannelEvent(net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean localChannelBean) {
    }

    public zzmark.M345 getChannel() {
        return channel;
    }
}
