/*
 * Callback contract with one method that takes a single ChannelNode argument.
 */
package app.callback;

import app.event.ChannelNode;

public interface CompleteListener {
    void dispatch(ChannelNode channelNode);
}
