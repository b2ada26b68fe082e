// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): sends messages to the assistant. No DuerOS service is
// reachable, so every send reports MSG_SENDFAILURE with an error object.
package com.baidu.duersdk.message;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duersdk.datas.DuerMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageEngine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IReceiveMessageListener receiveListener;

    public void setReceiveMessageListener(IReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    public DuerMessage createMessage(SendMessageData data) {
        return new DuerMessage(data);
    }

    public void sendMessage(DuerMessage message, ISendMessageFinishListener listener) {
        handler.post(() -> {
            JSONObject error = new JSONObject();
            try {
                error.put("status", -1);
                error.put("msg", "assistant service not available");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.messageSendStatus(ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDFAILURE, message, error);
        });
    }
}
