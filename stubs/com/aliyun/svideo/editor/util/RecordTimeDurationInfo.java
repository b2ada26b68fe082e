// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): length in seconds of the clip last chosen in a cut screen.
package com.aliyun.svideo.editor.util;

public class RecordTimeDurationInfo {

    public static int durationTime;
}
