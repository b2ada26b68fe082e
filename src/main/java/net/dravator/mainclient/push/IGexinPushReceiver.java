/*
 * Handles push broadcasts that carry an integer "action" extra. For 10001 it acknowledges the
 * message to the push SDK, decodes the byte payload as text, and then either rebroadcasts it as a
 * NoticeEntity under a NoticeAction action or posts a system notification through PushUtil. For
 * 10002 it stores the reported client id through SharedPreferencesDao.
 */
package net.dravator.mainclient.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ab.parse.GsonTools;
import com.igexin.sdk.PushManager;

import net.dravator.mainclient.entity.live.NoticeEntity;
import net.dravator.mainclient.entity.sysconfig.PushBaseEntity;
import net.dravator.mainclient.entity.sysconfig.PushChildEntity;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.util.log.LogXhs;

public class IGexinPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogXhs.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // Any other action value is ignored; a missing "action" extra reads as 0 and also matches
        // no case.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                // The feedback goes out before the payload is checked, so it is sent even when the
                // payload is null or later fails to parse.
                if (payload != null) {
                    // Decodes with the platform default charset, so non-ASCII text depends on that
                    // charset matching the sender's encoding.
                    String data = new String(payload);
                    try {
                        // A plain substring test picks the format: any payload whose text contains
                        // "pushtype" anywhere, even inside another field's value, is parsed as a
                        // NoticeEntity.
                        if (data.contains("pushtype")) {
                            NoticeEntity successPush = GsonTools.getObject(data, NoticeEntity.class);
                            // Pushtypes other than the two NoticeAction values are parsed but not
                            // broadcast; a null pushtype throws here and ends in the catch below.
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
                                    new PushUtil(context).notification(success, successPush.getCode());
                                }
                            }
                        }


                    } catch (Exception e) {
                        // Every parse or dispatch failure is only printed, so a malformed payload
                        // is dropped without any notification or broadcast.
                        System.out.println( e.toString());
                    }

                }
                break;

            case 10002:
                // Stores the client id the SDK reports for this device in the same preference that
                // PushIntentService.onReceiveClientId writes.
                String ciimed = bundle.getString("clientid");
                SharedPreferencesDao.saveClickToken(context,ciimed);
                break;
        }
    }
}
