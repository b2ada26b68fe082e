/*
 * Event wrapping one LocalChannelBean given at construction; getChannel returns that same bean by
 * reference.
 */
package net.dravator.mainclient.mvp.model.event;

import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;

public class LocalChannelEvent {
    private LocalChannelBean channel;

    public LocalChannelEvent(LocalChannelBean localChannelBean) {
        this.channel = localChannelBean;
    }

    public LocalChannelBean getChannel() {
        return channel;
    }
}
