// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): the recorder a recording view drives.
// Plain stand-in: there is no camera/encoder SDK here, so a recorder does nothing.
package com.aliyun.demo.recorder.mixrecorder;

public interface AlivcIMixRecorderInterface {
}
