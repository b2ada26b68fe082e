// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): makes importers that write the project file
// (the clip list) into the app's cache directory.
package com.aliyun.svideosdk.importer.impl;

import android.content.Context;

import com.aliyun.svideosdk.common.ProjectFile;
import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.importer.AliyunIImport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunImportCreator {
    public static AliyunIImport getImportInstance(Context context) {
        final File dir = new File(context.getCacheDir(), "svideo_projects");
        return new AliyunIImport() {
            private final List<AliyunClip> clips = new ArrayList<>();
            private AliyunVideoParam param;

            @Override
            public void setVideoParam(AliyunVideoParam param) {
                // Only stored: generateProjectConfigure writes just the clip list, so these video
                // parameters never reach the project file in this stub.
                this.param = param;
            }

            @Override
            public int addMediaClip(AliyunClip clip) {
                clips.add(clip);
                return 0;
            }

            @Override
            public String generateProjectConfigure() {
                dir.mkdirs();
                File file = new File(dir, "project_" + System.nanoTime() + ".json");
                try {
                    ProjectFile.write(file, clips);
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public void release() {
                clips.clear();
            }
        };
    }
}
