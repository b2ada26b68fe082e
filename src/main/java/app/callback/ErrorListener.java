/*
 * Single-method callback interface; implementations receive the ChannelNode passed to dispatch.
 */
package app.callback;

import app.event.ChannelNode;

public interface ErrorListener {
    void dispatch(ChannelNode channelNode);
}
