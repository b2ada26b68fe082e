// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): recording callbacks.
package com.baidu.ar.record;

public interface RecordCallback {
    void onRecorderStart(boolean success);

    void onRecorderProcess(int progress);

    void onRecorderComplete(boolean success, String filePath);
}
