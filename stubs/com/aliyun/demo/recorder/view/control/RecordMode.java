// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): tap to record or hold to record.
package com.aliyun.demo.recorder.view.control;

public enum RecordMode {
    SINGLE_CLICK,
    LONG_PRESS
}
