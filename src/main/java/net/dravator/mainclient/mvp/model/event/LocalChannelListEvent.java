/*
 * Wraps a list of local channel beans so it travels as one object; the constructor and setter
 * store the given list reference as is.
 */
package net.dravator.mainclient.mvp.model.event;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

public class LocalChannelListEvent {
    List<LocalChannelBean> localChannels;

    public LocalChannelListEvent(List<LocalChannelBean> localChannelBeans) {
        localChannels = localChannelBeans;
    }

    public List<LocalChannelBean> getLocalChannels() {
        return localChannels;
    }

    public void setLocalChannels(List<LocalChannelBean> localChannels) {
        this.localChannels = localChannels;
    }
}
