/*
 * Callback whose one method receives four ChannelNode arguments in a single dispatch call.
 */
package app.callback;

import app.event.ChannelNode;

public interface MultiEventListener {
    void dispatch(ChannelNode channelNode, ChannelNode channelNode2, ChannelNode channelNode3,
                  ChannelNode channelNode4);
}
