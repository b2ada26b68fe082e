// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): engine and case lifecycle callbacks.
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean success, DuMixInput input, DuMixOutput output);

    void onError(DuMixErrorType type, String message, String caseId);

    void onRelease();

    void onCaseCreate(boolean success, String casePath, String caseId);

    void onCaseDestroy();
}
