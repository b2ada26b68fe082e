// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): where the record button is.
package com.aliyun.demo.recorder.view.control;

public enum RecordState {
    STOP,
    READY,
    COUNT_DOWN_RECORDING,
    RECORDING
}
