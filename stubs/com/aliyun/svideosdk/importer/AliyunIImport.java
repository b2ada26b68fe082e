// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): collects clips into a project file.
package com.aliyun.svideosdk.importer;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    int addMediaClip(AliyunClip clip);

    /** Writes the project and returns the path of its file, or null if it cannot be written. */
    String generateProjectConfigure();

    void release();
}
