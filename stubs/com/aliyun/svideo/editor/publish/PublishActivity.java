// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): composes the edited video and hands it to the host app's upload listener.
// Plain stand-in: composing needs the video-editing SDK, which is not here, so the screen opens
// and closes at once and the listener is never called.
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.os.Bundle;

import com.aliyun.svideo.editor.OnVideoUploadListener;

public class PublishActivity extends Activity {

    private static OnVideoUploadListener uploadListener;

    public static void setUploadListener(OnVideoUploadListener listener) {
        uploadListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
