// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): makes the recorder of a recording screen.
// Plain stand-in over the missing recorder SDK: the recorder it makes does nothing.
package com.aliyun.demo.recorder.mixrecorder;

import android.content.Context;

public class AlivcRecorderFactory {

    public enum RecorderType {
        GENERAL,
        MIX
    }

    public static AlivcIMixRecorderInterface createAlivcRecorderFactory(RecorderType type, Context context) {
        return new AlivcIMixRecorderInterface() {
        };
    }
}
