// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): the media import screen in front of the editor.
// Plain stand-in: importing leads into the video-editing SDK, which is not here, so the screen
// opens and closes at once without a result.
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

public class MediaActivity extends Activity {

    public static final String KEY_MEDIA_INFOS = "mediaInfos";

    public static void startImport(Context context, AlivcEditInputParam param) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putParcelableArrayListExtra(KEY_MEDIA_INFOS, param.getMediaInfos());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startImportForAdd(Activity activity, int requestCode, AlivcEditInputParam param) {
        Intent intent = new Intent(activity, MediaActivity.class);
        intent.putParcelableArrayListExtra(KEY_MEDIA_INFOS, param.getMediaInfos());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
