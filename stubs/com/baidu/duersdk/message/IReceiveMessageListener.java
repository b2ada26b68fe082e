// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): incoming assistant messages.
package com.baidu.duersdk.message;

public interface IReceiveMessageListener {
    void messageReceive(String message);
}
