// Stand-in for the Umeng DingTalk callback activity (not served by any registry). No DingTalk app calls back
// here, so the activity only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
