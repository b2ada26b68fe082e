/*
 * Callback contract whose single method receives one ChannelNode to handle.
 */
package app.callback;

import app.event.ChannelNode;

public interface CancelListener {
    void dispatch(ChannelNode channelNode);
}
