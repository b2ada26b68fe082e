// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): a message to the assistant.
package com.baidu.duersdk.datas;

import com.baidu.duersdk.message.SendMessageData;

public class DuerMessage {
    private final SendMessageData data;

    public DuerMessage(SendMessageData data) {
        this.data = data;
    }

    public SendMessageData getData() {
        return data;
    }
}
