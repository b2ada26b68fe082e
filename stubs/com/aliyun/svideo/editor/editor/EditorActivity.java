// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): the full editing screen.
// Plain stand-in: editing needs the video-editing SDK, which is not here, so the screen opens and
// closes at once.
package com.aliyun.svideo.editor.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

public class EditorActivity extends Activity {

    public static final String KEY_MEDIA_INFOS = "mediaInfos";
    public static final String KEY_IS_MIX_RECORD = "isMixRecord";

    public static void startEdit(Activity activity, AlivcEditInputParam param, boolean isMixRecord) {
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putParcelableArrayListExtra(KEY_MEDIA_INFOS, param.getMediaInfos());
        intent.putExtra(KEY_IS_MIX_RECORD, isMixRecord);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
