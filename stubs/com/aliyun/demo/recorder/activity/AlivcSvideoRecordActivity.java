// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): the short-video recording screen.
// Plain stand-in: recording needs the camera/encoder SDK, which is not here, so the screen opens
// and closes at once without a result (the caller sees a cancelled recording).
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;

public class AlivcSvideoRecordActivity extends Activity {

    public static final String KEY_PARAM = "recordInputParam";
    public static final String KEY_FROM_REPORT = "isFromReport";
    public static final String KEY_USER_ID = "userId";

    public static void startRecord(Context context, AlivcRecordInputParam param, boolean fromReport, String userId) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra(KEY_PARAM, param);
        intent.putExtra(KEY_FROM_REPORT, fromReport);
        intent.putExtra(KEY_USER_ID, userId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
