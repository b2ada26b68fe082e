// Stand-in for the Aliyun short-video demo module recorder (com.aliyun.demo; not served by any registry): actions of the recording controls.
package com.aliyun.demo.recorder.view.control;

import com.aliyun.svideosdk.common.struct.recorder.FlashType;

public interface ControlViewListener {

    void onNextClick();

    void onBeautyFaceClick();

    void onGifEffectClick();

    void onCameraSwitch();

    void onLightSwitch(FlashType flashType);

    void onRateSelect(float rate);

    void onStartRecordClick();

    void onStopRecordClick();

    void onDeleteClick();

    void onFilterEffectClick();

    void onSpeedClick();

    void onReadyRecordClick(boolean isCancel);

    void startPhoto(boolean isPhoto);
}
