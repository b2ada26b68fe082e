/*
 * Single-method callback interface taking one ChannelNode per dispatch call to implementations.
 */
package app.callback;

import app.event.ChannelNode;

public interface ProgressListener {
    void dispatch(ChannelNode channelNode);
}
