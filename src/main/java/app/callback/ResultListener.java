/*
 * Callback contract: implementations handle the ChannelNode handed to their dispatch method.
 */
package app.callback;

import app.event.ChannelNode;

public interface ResultListener {
    void dispatch(ChannelNode channelNode);
}
