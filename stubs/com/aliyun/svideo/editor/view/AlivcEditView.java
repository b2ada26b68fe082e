// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): the editing view (preview, music, effects) of the editor screen.
// Plain stand-in: editing needs the video-editing SDK, which is not here. The view keeps what it is
// given and shows nothing; with no export, the finish listener is never called.
package com.aliyun.svideo.editor.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.svideo.editor.bean.AlivcEditOutputParam;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

import java.util.ArrayList;

public class AlivcEditView extends FrameLayout {

    public interface OnFinishListener {
        void onComplete(AlivcEditOutputParam outputParam);
    }

    private AliyunVideoParam videoParam;
    private Uri projectUri;
    private boolean hasTailAnimation;
    private boolean hasWaterMark;
    private ArrayList<MediaInfo> mediaInfos;
    private boolean customTakeMode;
    private boolean handPhotoModeOrReportReply;
    private boolean replaceMusic;
    private boolean hasRecordMusic;
    private boolean mixRecord;
    private boolean needTranscation;
    private OnFinishListener onFinishListener;

    public AlivcEditView(Context context) {
        super(context);
    }

    public AlivcEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlivcEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParam(AliyunVideoParam videoParam, Uri projectUri, boolean hasTailAnimation, boolean hasWaterMark,
                         ArrayList<MediaInfo> mediaInfos) {
        this.videoParam = videoParam;
        this.projectUri = projectUri;
        this.hasTailAnimation = hasTailAnimation;
        this.hasWaterMark = hasWaterMark;
        this.mediaInfos = mediaInfos;
    }

    public void setCustomTakeMode(boolean customTakeMode) {
        this.customTakeMode = customTakeMode;
    }

    public void setHandPhotoModeOrReportReply(boolean handPhotoModeOrReportReply) {
        this.handPhotoModeOrReportReply = handPhotoModeOrReportReply;
    }

    public void setReplaceMusic(boolean replaceMusic) {
        this.replaceMusic = replaceMusic;
    }

    public void setHasRecordMusic(boolean hasRecordMusic) {
        this.hasRecordMusic = hasRecordMusic;
    }

    public void setIsMixRecord(boolean mixRecord) {
        this.mixRecord = mixRecord;
    }

    public void setNeedTranscation(boolean needTranscation) {
        this.needTranscation = needTranscation;
    }

    public void setmOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void showHandPhotoMode() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        onFinishListener = null;
    }
}
