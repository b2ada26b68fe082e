/*
 * Shows an editing screen for a freshly captured clip or photo and then decides what happens to
 * that file. A caller hands over encoding settings and a media list through startEdit, which packs
 * them into Intent extras. onCreate reads them back in initData, builds the edit parameters,
 * imports the media into a project configuration file, and gives its URI to the edit view. The
 * next, cancel and back buttons then either save the first file to the gallery and pass it on, or
 * delete it. Lifecycle callbacks are forwarded to the edit view so its work pauses, resumes and is
 * released along with the screen.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.bean.AlivcEditOutputParam;
import com.aliyun.svideo.editor.view.AlivcEditView;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.importer.AliyunIImport;
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaFileUtils;
import net.dravator.mainclient.mvp.model.entity.user.ReportSubmitUploadEntity;
import net.dravator.mainclient.mvp.model.event.CollapseEvent;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class HandPhotoEditorActivity extends FragmentActivity {

    /**
     * Derived in initData from the edit input and used both by the importer in getProjectJsonPath
     * and by the edit view, so initData has to run before either of them.
     */
    private AliyunVideoParam editVideoParam;
    private AlivcEditView alivcEditView;
    /**
     * The publish screen is started by class name when the edit view reports completion, so this
     * class is only resolved at runtime.
     */
    private static final String PUBLISH_ACTIVITY_CLASS_NAME = "com.aliyun.svideo.editor.publish.PublishActivity";
    private AlivcEditInputParam editInputParam;
    TextView nextButton;
    TextView cancelButton;
    ImageView backButton;
    /**
     * Read from the Intent in initData and may be null if the extra is absent; the button handlers
     * only act on its first entry.
     */
    ArrayList<MediaInfo> mediaInfos;
    private static final String EDITOR_ACTIVITY_TAG = "EditorActivity";
    /**
     * 是否为自定义拍摄模式
     */
    private boolean takeMode = false;
    /**
     * Extra key shared by startEdit and initData for the custom take-mode flag.
     */
    public static String TAKE_MODE_KEY = "BUNDLE_KEY_TAKE_MODE";
    /**
     * Filled in initData; it changes the next button's label and destination, and whether cancel
     * deletes the captured file.
     */
    private  boolean fromReportSubmit;


    /**
     * Nothing is started when inputParam is null or its media list is null or empty, so the editor
     * never opens without a clip. Each setting travels under a key that initData reads back, and
     * initData supplies defaults for any key that is missing.
     */
    public static void startEdit(final Context mContext, AlivcEditInputParam inputParam, boolean fromReportSubmit, boolean takeMode) {

        if (inputParam == null) {
            return;
        }
        if (inputParam.getMediaInfos() == null || inputParam.getMediaInfos().size() == 0) {
            return;
        }
        Intent intent = new Intent(mContext, HandPhotoEditorActivity.class);
        //传递参数，请使用inputParam中的get函数获取
        intent.putExtra("mFrame", inputParam.getFrameRate());
        intent.putExtra("mGop", inputParam.getGop());
        intent.putExtra("mRatioMode", inputParam.getRatio());
        intent.putExtra("mVideoQuality", inputParam.getVideoQuality());
        intent.putExtra("mResolutionMode", inputParam.getResolutionMode());
        intent.putExtra("mVideoCodec", inputParam.getVideoCodec());
        intent.putExtra("mCrf", inputParam.getCrf());
        intent.putExtra("mScaleRate", inputParam.getScaleRate());
        intent.putExtra("mScaleMode", inputParam.getScaleMode());
        intent.putExtra("mHasTailAnimation", inputParam.isHasTailAnimation());
        intent.putExtra("canReplaceMusic", inputParam.isCanReplaceMusic());
        intent.putExtra("hasWaterMark", inputParam.isHasWaterMark());
        intent.putExtra("mRatioMode", inputParam.getRatio());
        intent.putExtra("IS_FROM_REPORT_SUBMIT", fromReportSubmit);
        intent.putParcelableArrayListExtra("mediaInfos", inputParam.getMediaInfos());
        // 是否为自定义拍摄模式
        intent.putExtra(TAKE_MODE_KEY, takeMode);

        mContext.startActivity(intent);
    }

    /**
     * Imports the media list into a project configuration and returns its path. Entries with an
     * empty mime type are skipped. Types starting with "video" become clips trimmed from startTime
     * to startTime plus duration, so start 2000 with duration 5000 ends at 7000. Types starting
     * with "image" become still clips shown for duration, and any other type is ignored. The
     * importer is released after the path is generated.
     */
    private String getProjectJsonPath(List<MediaInfo> list) {
        AliyunIImport importor = AliyunImportCreator.getImportInstance(this);
        importor.setVideoParam(editVideoParam);
        for (int i = 0, count = list.size(); i < count; i++) {
            MediaInfo mediaInfo = list.get(i);
            if (TextUtils.isEmpty(mediaInfo.mimeType)) {
                continue;
            }

            if (mediaInfo.mimeType.startsWith("video")) {
                importor.addMediaClip(new AliyunVideoClip.Builder()
                        .source(mediaInfo.filePath)
                        .startTime(mediaInfo.startTime)
                        .endTime(mediaInfo.startTime + mediaInfo.duration)
                        .build());
            } else if (mediaInfo.mimeType.startsWith("image")) {
                importor.addMediaClip(new AliyunImageClip.Builder()
                        .source(mediaInfo.filePath)
                        .duration(mediaInfo.duration)
                        .build());
            }
        }
        String projectJsonPath = importor.generateProjectConfigure();
        importor.release();
        return projectJsonPath;
    }

    /**
     * Restores each setting with a fallback for keys the caller left out: frame rate 24, GOP 250,
     * ratio and resolution mode 2, CRF 23, scale rate 1, SD quality, a software H.264 codec and
     * fill display mode.
     */
    private void initData() {
        Intent intent = getIntent();
        //取出参数，可根据参数控制编辑的实现
        int mFrame = intent.getIntExtra("mFrame", 24);
        int mGop = intent.getIntExtra("mGop", 250);
        int mRatioMode = intent.getIntExtra("mRatioMode", 2);

        // getSerializableExtra returns null for a missing key, which is why the enum extras are
        // null-checked before their defaults are applied.
        VideoQuality serializableExtra = (VideoQuality) intent.getSerializableExtra("mVideoQuality");
        VideoQuality videoQuality = serializableExtra == null ? VideoQuality.SD : serializableExtra;

        int resolutionMode = intent.getIntExtra("mResolutionMode", 2);
        VideoCodecs codecs = (VideoCodecs) intent.getSerializableExtra("mVideoCodec");
        codecs = codecs == null ? VideoCodecs.H264_SOFT_OPENH264 : codecs;
        int crf = intent.getIntExtra("mCrf", 23);
        float mScaleRate = intent.getFloatExtra("mScaleRate", 1);
        VideoDisplayMode serializableExtra1 = (VideoDisplayMode) intent.getSerializableExtra("mScaleMode");
        VideoDisplayMode videoDisplayMode = serializableExtra1 == null ? VideoDisplayMode.FILL : serializableExtra1;
        boolean hasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false);
        boolean canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true);
        mediaInfos = intent.getParcelableArrayListExtra("mediaInfos");
        fromReportSubmit = intent.getBooleanExtra("IS_FROM_REPORT_SUBMIT", false);
        boolean hasWaterMark = intent.getBooleanExtra("hasWaterMark", false);
        boolean isMixRecord = intent.getBooleanExtra("isMixRecord", false);
        takeMode = intent.getBooleanExtra(TAKE_MODE_KEY, false);

        editInputParam = new AlivcEditInputParam.Builder()
                .setFrameRate(mFrame)
                .setGop(mGop)
                .setRatio(mRatioMode)
                .setVideoQuality(videoQuality)
                .setResolutionMode(resolutionMode)
                .setVideoCodec(codecs)
                .setCrf(crf)
                .setScaleRate(mScaleRate)
                .setScaleMode(videoDisplayMode)
                .setHasTailAnimation(hasTailAnimation)
                .setCanReplaceMusic(canReplaceMusic)
                .addMediaInfos(mediaInfos)
                .setHasWaterMark(hasWaterMark)
                .setIsMixRecorder(isMixRecord)
                .build();
        // The isMixRecord extra selects between the mixed video parameter and the plain one; it
        // defaults to false.
        if (isMixRecord) {
            editVideoParam = editInputParam.generateMixVideoParam();
        } else {
            editVideoParam = editInputParam.generateVideoParam();
        }


    }

    /**
     * Wires the three buttons. backButton is not looked up here, so it must already have been
     * found in onCreate before this method runs.
     */
    private void initHandPhotoEvent() {
        nextButton = findViewById(R.id.tv_sure);
        if(fromReportSubmit) {
            nextButton.setText(getString(R.string.report_comment_publish));
        }else {
            nextButton.setText("下一步");
        }

        cancelButton = findViewById(R.id.tv_cancel);

        // Taps in quick succession are dropped. Only the first media entry is saved to the
        // gallery, and the rest of the flow waits for the save listener. If the listener reports
        // an empty URL, nothing further happens and the screen stays open.
        nextButton.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mediaInfos != null && mediaInfos.size() > 0) {
                MediaFileUtils.saveToGalleryWithListener(HandPhotoEditorActivity.this, new File(mediaInfos.get(0).filePath), new MediaFileUtils.SaveResultListener() {
                    @Override
                    public void onResult(@Nullable String url) {
                        if (TextUtils.isEmpty(url))
                            return;
                        // The payload for the submit screen is a one-item list wrapping the saved
                        // gallery path and its mime type.
                        Bundle bundle = new Bundle();
                        ArrayList<LocalMedia> resultList = new ArrayList<>();
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(url);
                        localMedia.setMimeType(MediaFileUtils.getMimeTypeByPath(url));
                        resultList.add(localMedia);
                        bundle.putSerializable("BUNDLE_SOURCE_PATH", resultList);
                        //来自评论回复，直接跳转回去
                        if(fromReportSubmit) {
                            ReportSubmitUploadEntity reportReplayUploadMediaEntity = new ReportSubmitUploadEntity();
                            reportReplayUploadMediaEntity.setVideoPath(mediaInfos.get(0).filePath);
                            CollapseEvent event = new CollapseEvent();
                            event.setCollapsed(true);
                            EventBus.getDefault().post(event);
                            EventBus.getDefault().post(reportReplayUploadMediaEntity);

                        }else{
                            RouteNavigator.navigateTo(HandPhotoEditorActivity.this, "/handphoto/HandPhotoSubmitActivity", bundle);
                        }
                        // Runs on both paths, but only after a non-empty URL has come back.
                        finish();
                    }
                });

            }
        });
        // Deletes the captured file unless the flow came from a report submission, then reopens
        // the recorder with fixed settings: resolution mode 3, ratio mode 2, duration between
        // 5_000 and 60_000, HD quality and hardware H.264. The user id is passed as a string along
        // with the fromReportSubmit flag.
        cancelButton.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            if (mediaInfos != null && mediaInfos.size() > 0&&!fromReportSubmit) {
                FileUtils.deleteFD(mediaInfos.get(0).filePath);
            }
            // 返回录制页面
            HandPhotoRecordActivity.startRecord(HandPhotoEditorActivity.this, (new AlivcRecordInputParam.Builder()).setResolutionMode(3)
                    .setRatioMode(2)
                    .setMaxDuration(60_000)
                    .setMinDuration(5_000)
                    .setVideoQuality(VideoQuality.HD)
                    .setVideoCodec(VideoCodecs.H264_HARDWARE).build(), true, AppCacheUtils.getUserId2(HandPhotoEditorActivity.this)+"",fromReportSubmit);
            finish();
        });
       // Unlike cancel, back deletes the first file whatever fromReportSubmit is, and then closes
       // without reopening the recorder.
       backButton.setOnClickListener(view -> {
               if(mediaInfos!=null&&mediaInfos.size()>0){
                   FileUtils.deleteFD(mediaInfos.get(0).filePath);
               }
              finish();
       });
    }


    /**
     * Passes results on to the edit view, which may have started activities of its own and expects
     * their data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (alivcEditView != null) {
            alivcEditView.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        setContentView(R.layout.handphoto_editor_acitvity_edit);
        // takeMode, editInputParam and editVideoParam are filled in initData, so it has to run
        // before the edit view is configured.
        initData();
        alivcEditView = findViewById(R.id.alivc_edit_view);
        alivcEditView.setCustomTakeMode(takeMode);

        backButton = findViewById(R.id.aliyun_back);


        if (editInputParam != null) {
            boolean hasTailAnimation = editInputParam.isHasTailAnimation();
            boolean canReplaceMusic = editInputParam.isCanReplaceMusic();
            boolean isMixRecord = editInputParam.isMixRecorder();
            ArrayList<MediaInfo> mediaInfos = editInputParam.getMediaInfos();
            // This local mediaInfos shadows the field, but both come from the same Intent extra.
            // The project file is generated here, before the edit view receives its parameters.
            Uri uri = Uri.fromFile(new File(getProjectJsonPath(mediaInfos)));
            alivcEditView.setHandPhotoModeOrReportReply(true);
            alivcEditView.setParam(editVideoParam, uri, hasTailAnimation,
                    editInputParam.isHasWaterMark(), editInputParam.getMediaInfos());
            //是否可以更换音乐
            alivcEditView.setReplaceMusic(canReplaceMusic);
            // The single canReplaceMusic flag drives both the replace-music and the record-music
            // settings.
            alivcEditView.setHasRecordMusic(canReplaceMusic);
            //是一个混合模式，代表可以边编辑边录
            alivcEditView.setIsMixRecord(isMixRecord);
            alivcEditView.setNeedTranscation(false);
        }

        // On completion the publish screen is started with the thumbnail, config path, output
        // size, ratio and video parameter. This screen is not finished here.
        alivcEditView.setmOnFinishListener(new AlivcEditView.OnFinishListener() {
            @Override
            public void onComplete(AlivcEditOutputParam outputParam) {
                Intent intent = new Intent();
                intent.setClassName(HandPhotoEditorActivity.this, PUBLISH_ACTIVITY_CLASS_NAME);

                intent.putExtra("svideo_thumbnail", outputParam.getThumbnailPath());
                intent.putExtra("project_json_path", outputParam.getConfigPath());
                intent.putExtra("key_param_video_width", outputParam.getOutputVideoWidth());
                intent.putExtra("key_param_video_height", outputParam.getOutputVideoHeight());
                intent.putExtra("key_param_video_ratio", outputParam.getVideoRatio());
                intent.putExtra("videoParam", outputParam.getVideoParam());
                HandPhotoEditorActivity.this.startActivity(intent);
            }
        });
        // The hand-photo layout is shown before the buttons are wired, and the buttons are looked
        // up from the content view set above.
        alivcEditView.showHandPhotoMode();

        initHandPhotoEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The edit view is told to release its resources after the activity's own teardown.
        if (alivcEditView != null) {
            alivcEditView.onDestroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks here and in the other lifecycle callbacks skip forwarding if the edit
        // view was never assigned.
        if (alivcEditView != null) {
            alivcEditView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (alivcEditView != null) {
            alivcEditView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (alivcEditView != null) {
            alivcEditView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alivcEditView != null) {
            alivcEditView.onStop();
        }
    }

}
