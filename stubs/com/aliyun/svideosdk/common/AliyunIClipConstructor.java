// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): the clip list of an open project.
package com.aliyun.svideosdk.common;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;

import java.util.List;

public interface AliyunIClipConstructor {
    void addMediaClip(AliyunClip clip);

    void deleteMediaClip(int index);

    AliyunClip getMediaPart(int index);

    List<AliyunClip> getAllClips();

    void swap(int from, int to);
}
