/*
 * Callback whose dispatch receives a ChannelNode together with an int index value.
 */
package app.callback;

import app.event.ChannelNode;

public interface IndexedEventListener {
    void dispatch(ChannelNode channelNode, int backIndex);
}
