// Stand-in for the Getui push SDK (not served by any registry): the app's receiving service. PushManager starts it with
// a client id or a command result, and a pass-through message arrives as a start with its task id, message id and
// payload (what the push channel would deliver); each start is handed to the matching callback.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public abstract class GTIntentService extends Service {
    static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    static final String ACTION_SET_TAG = "com.igexin.sdk.action.SET_TAG";
    static final String EXTRA_CLIENT_ID = "cid";
    static final String EXTRA_SN = "sn";
    static final String EXTRA_CODE = "code";
    static final String ACTION_MESSAGE_DATA = "com.igexin.sdk.action.MESSAGE_DATA";
    static final String EXTRA_TASK_ID = "taskid";
    static final String EXTRA_MESSAGE_ID = "messageid";
    static final String EXTRA_PAYLOAD = "payload";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Context context = getApplicationContext();
            onReceiveServicePid(context, Process.myPid());
            if (ACTION_CLIENT_ID.equals(intent.getAction())) {
                onReceiveOnlineState(context, false);
                onReceiveClientId(context, intent.getStringExtra(EXTRA_CLIENT_ID));
            } else if (ACTION_SET_TAG.equals(intent.getAction())) {
                onReceiveCommandResult(context, new SetTagCmdMessage(
                        intent.getStringExtra(EXTRA_SN), intent.getStringExtra(EXTRA_CODE)));
            } else if (ACTION_MESSAGE_DATA.equals(intent.getAction())) {
                onReceiveMessageData(context, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                        intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
