// Stand-in for the Aliyun short-video SDK (svideosdk; not served by any registry): a still image shown for a duration (ms).
package com.aliyun.svideosdk.common.struct.common;

public class AliyunImageClip extends AliyunClip {
    private long duration;

    @Override
    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final AliyunImageClip clip = new AliyunImageClip();

        public Builder source(String source) {
            clip.source = source;
            return this;
        }

        public Builder duration(long duration) {
            clip.duration = duration;
            return this;
        }

        public AliyunImageClip build() {
            return clip;
        }
    }
}
