// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): outcome of sending a message.
package com.baidu.duersdk.message;

import com.baidu.duersdk.datas.DuerMessage;

import org.json.JSONObject;

public interface ISendMessageFinishListener {
    enum MSG_SENDSTATUS { MSG_SENDSUCCESS, MSG_SENDFAILURE }

    void messageSendStatus(MSG_SENDSTATUS status, DuerMessage message, JSONObject error);
}
