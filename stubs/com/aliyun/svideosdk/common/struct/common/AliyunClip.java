// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): one clip of a project (times in ms).
package com.aliyun.svideosdk.common.struct.common;

public abstract class AliyunClip {
    protected String source;

    public String getSource() {
        return source;
    }

    /** Length of the clip in ms. */
    public abstract long getDuration();
}
