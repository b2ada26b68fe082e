// Stand-in for the QK WebRTC meeting SDK's QKDataChannel (part of the vendor SDK not in the tree; written from the in-tree SDK files' calls).
package com.cydarex.qkwebrtcsdk.bean;

import org.webrtc.DataChannel;

/**
 * The data channel to one member's stream of one type, and the view state ("open" shows the
 * remote view, "close" ignores it) to send over it. A new channel starts with the view shown.
 */
public class QKDataChannel {

    private final String id;
    private final String type;
    private DataChannel dataChannel;
    private String data = "open";

    public QKDataChannel(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public DataChannel getDataChannel() {
        return dataChannel;
    }

    public void setDataChannel(DataChannel dataChannel) {
        this.dataChannel = dataChannel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
