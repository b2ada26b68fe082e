/*
 * Pairs a list of LocalChannelBean entries with an int position, both set by the constructor and
 * each replaceable through its own setter.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

public class ChannelListEvent {
    List<LocalChannelBean> channels;
    /**
     * Not checked against the list's size, so the caller keeps it in range.
     */
    int position;

    public ChannelListEvent(List<LocalChannelBean> channels, int position) {
        this.channels = channels;
        this.position = position;
    }

    public List<LocalChannelBean> getChannels() {
        return channels;
    }

    public int getPosition() {
        return position;
    }

    public void setChannels(List<LocalChannelBean> channels) {
        this.channels = channels;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
