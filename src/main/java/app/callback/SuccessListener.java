/*
 * One-method callback interface; dispatch is given a single ChannelNode to process.
 */
package app.callback;

import app.event.ChannelNode;

public interface SuccessListener {
    void dispatch(ChannelNode channelNode);
}
