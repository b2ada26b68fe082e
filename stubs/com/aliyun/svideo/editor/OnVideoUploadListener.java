// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): the host app uploads what the publishing screen produced.
package com.aliyun.svideo.editor;

import android.content.Context;

public interface OnVideoUploadListener {

    void uploadVideo(String videoCompressPath, String tempVideoWaterPath, String coverPath, Context context,
                     boolean isVertical);
}
