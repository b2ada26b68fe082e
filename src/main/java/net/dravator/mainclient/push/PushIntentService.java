/*
 * Receives push SDK callbacks as an intent service: it acknowledges and routes transmitted
 * messages, persists the device client id and logs command results. onReceiveMessageData uses the
 * same routing as IGexinPushReceiver. Payload text containing "pushtype" becomes a NoticeEntity
 * rebroadcast under a NoticeAction action, and any other payload becomes a PushBaseEntity whose
 * contents PushUtil shows as a system notification. onReceiveCommandResult dispatches by action
 * code to setTagResult or feedbackResult, which only build log text. The remaining callbacks only
 * log what they receive.
 */
package net.dravator.mainclient.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ab.parse.GsonTools;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import net.dravator.mainclient.entity.live.NoticeEntity;
import net.dravator.mainclient.entity.sysconfig.PushBaseEntity;
import net.dravator.mainclient.entity.sysconfig.PushChildEntity;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "PushIntentService";

    private static int cnt = 0;

    public PushIntentService() {
        cnt = 0;
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The boolean only reports whether the acknowledgement call succeeded; processing
        // continues the same way in either case.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        // A null payload is logged and nothing is dispatched, but the acknowledgement above has
        // already been sent.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decodes with the platform default charset, as the broadcast receiver does.
            String data = new String(payload);
            LogXhs.d(TAG, " data=" + data);
            try {
                // Substring test: any payload text containing "pushtype", even inside another
                // field's value, is parsed as a NoticeEntity.
                if (data.contains("pushtype")) {
                    NoticeEntity successPush = GsonTools.getObject(data, NoticeEntity.class);
                    // Pushtypes other than the two NoticeAction values are dropped after parsing;
                    // a null pushtype throws and is caught below.
                    if (successPush.getPushtype().equals(NoticeAction.PARAM_NOTICE)) {
                        Intent mIntent = new Intent(NoticeAction.NOTICE_GAILAN);
                        mIntent.putExtra("entity", successPush);
                        context.sendBroadcast(mIntent);
                    } else if (successPush.getPushtype().equals(NoticeAction.PARAM_NOTICE_REPROT)) {
                        Intent mIntent = new Intent(NoticeAction.NOTICE_LIVE_STATE);
                        mIntent.putExtra("entity", successPush);
                        context.sendBroadcast(mIntent);
                    }
                    System.out.println("dd" + successPush);
                } else {
                    final PushBaseEntity successPush = GsonTools.getObject(data, PushBaseEntity.class);
                    if (null != successPush) {
                        PushChildEntity success = successPush.getContents();
                        if (null != success) {
                            // Only a non-null PushBaseEntity with non-null contents reaches
                            // PushUtil, and its code becomes the "code" extra of the
                            // notification's launch intent.
                            new PushUtil(context).notification(success, successPush.getCode());
                        }
                    }
                }

            } catch (Exception e) {
                // All failures are only printed, so a malformed payload produces no notification
                // and is not retried.
                System.out.println(e.toString());
            }
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Passes each reported client id to the same store that IGexinPushReceiver uses for action
        // 10002.
        SharedPreferencesDao.saveClickToken(context, clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // The casts rely on the SDK delivering a SetTagCmdMessage for action 10009 and a
        // FeedbackCmdMessage for 10006; any other action is only logged above.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Maps the SDK's string result code to log text. The code must parse as an integer or
     * Integer.valueOf throws. Codes with no case, such as 20007, keep the initial default text.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u672a\u77e5\u5f02\u5e38";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u6210\u529f";
                break;

            case 20001:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, tag\u6570\u91cf\u8fc7\u5927, \u6700\u5927\u4e0d\u80fd\u8d85\u8fc7200\u4e2a";
                break;

            case 20002:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u9891\u7387\u8fc7\u5feb, \u4e24\u6b21\u95f4\u9694\u5e94\u5927\u4e8e1s\u4e14\u4e00\u5929\u53ea\u80fd\u6210\u529f\u8c03\u7528\u4e00\u6b21";
                break;

            case 20003:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u6807\u7b7e\u91cd\u590d";
                break;

            case 20004:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u670d\u52a1\u672a\u521d\u59cb\u5316\u6210\u529f";
                break;

            case 20005:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u672a\u77e5\u5f02\u5e38";
                break;

            case 20006:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, tag \u4e3a\u7a7a";
                break;

            case 20008:
                text = "\u8fd8\u672a\u767b\u9646\u6210\u529f";
                break;

            case 20009:
                text = "\u8be5\u5e94\u7528\u5df2\u7ecf\u5728\u9ed1\u540d\u5355\u4e2d,\u8bf7\u8054\u7cfb\u552e\u540e\u652f\u6301!";
                break;

            case 20010:
                text = "\u5df2\u5b58 tag \u8d85\u8fc7\u9650\u5236";
                break;

            default:
                break;
        }

        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only gathers the feedback fields into one debug log line; nothing is stored or returned.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
