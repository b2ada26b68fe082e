/*
 * Screen for recording short videos or taking photos. It hands the result to an editor, a picture
 * preview or a submit screen, then closes itself. Callers use startRecord, which may show a
 * one-time explanation dialog and requests camera, storage and audio permissions. On grant it
 * builds fixed recording parameters and starts the activity, and skipToShot writes those
 * parameters as intent extras that getData reads back. onCreate reads the extras, sets up the
 * views and asks for permissions again, and only on grant creates the recorder view. Paired
 * lifecycle callbacks control the camera in onResume and onPause, and the phone-state listener in
 * onStart and onStop.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.apsaravideo.music.utils.MusicListUtil;
import com.aliyun.common.utils.MySystemParams;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.demo.recorder.mixrecorder.AlivcRecorderFactory;
import com.aliyun.demo.recorder.util.FixedToastUtils;
import com.aliyun.demo.recorder.util.voice.PhoneStateManger;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.base.utils.ReportVideoSettingUtils;
import com.aliyun.svideo.base.utils.UserUtils;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.util.PublishHelper;
import com.aliyun.svideo.media.MediaInfo;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.blankj.utilcode.util.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.model.event.LoginEvent;
import net.dravator.mainclient.mvp.tools.audiofocus.AudioFocusHelper;
import net.dravator.mainclient.mvp.tools.file.FileSizeUtils;
import net.dravator.mainclient.mvp.tools.media.VideoFrameDecoder;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.handphoto.widget.HandPhotoVideoRecordView;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录制界面
 */
@Route(path = "/handphoto/HandPhotoRecordActivity")
public class HandPhotoRecordActivity extends HBaseActivity   {
    private static final String INTENT_PARAM_KEY_ENTRANCE = "entrance";
    private static final String INTENT_PARAM_KEY_HAS_MUSIC = "hasRecordMusic";
    /**
     * Size limit for a video picked from the gallery in report-comment mode: a FileSizeUtils
     * result at or above it rejects the pick with a toast. For example, 280 is rejected and 279.9
     * passes.
     */
    private static int MAX_SIZE = 280;
    public static final int REQUEST_CROP = 2004;
    /**
     * When a result for this request code comes back with RESULT_OK, onActivityResult finishes the
     * recording and closes the screen.
     */
    private static final int REQUEST_CODE_PLAY = 2002;
    /**
     * Stays null until permissions are granted and initRecorder runs. Each lifecycle callback that
     * uses it checks for null first, so they do nothing with it until then.
     */
    private HandPhotoVideoRecordView videoRecordView;
    private String mRecordEntrance;

    private ImageView ivStatus;
    private ImageView aliyunBack;
    private TextView tv_into_handphoto;
    /**
     * 是否音乐录制
     */
    private boolean isUseMusic;
    /**
     * Built by getData during onCreate, before any recorder or completion listener reads its gop,
     * frame rate, quality, codec or ratio.
     */
    private AlivcRecordInputParam mInputParam;
    /**
     * 电话状态管理
     */
    private PhoneStateManger phoneStateManger;
    /**
     * 是否在打电话
     */
    private boolean isCalling = false;
    /**
     * 电话状态Toast
     */
    private Toast phoningToast;

    /**
     * Set from the IS_FROM_REPORT_SUBMIT extra. When true, the guide dialogs are skipped, a
     * gallery pick goes to the editor instead of the submit screen, and the flag is passed on to
     * the recorder view and the editor.
     */
    private boolean isFromReportComment;
    /**
     * Created at most once and then reused, and shown only when not already showing, so repeated
     * permission denials do not stack several dialogs.
     */
    AlertDialog openAppDetDialog  = null;
    FunctionGuideDialog functionGuideDialog;

    @Override
    protected int getContentView() {
        return R.layout.handphoto_recorder_activity_record;
    }

    /**
     * Creates and registers the manager only when the field is null, so calls from both
     * initRecorder and onStart register once. onStop clears the field, so the next onStart builds
     * a fresh one. The listener mutes recording while the phone rings or is off-hook, unmutes when
     * idle, and records that state in isCalling.
     */
    private void initPhoneStateManger() {
        if (null == phoneStateManger) {
            phoneStateManger = new PhoneStateManger(this);
            phoneStateManger.registPhoneStateListener();
            phoneStateManger.setOnPhoneStateChangeListener(new PhoneStateManger.OnPhoneStateChangeListener() {
                @Override
                public void stateIdel() {
                    // videoRecordView is non-null here, because this manager is only created from
                    // initRecorder after the view is found, or from onStart when the view exists.
                    videoRecordView.setRecordMute(false);
                    isCalling = false;
                }

                @Override
                public void stateOff() {
                    videoRecordView.setRecordMute(true);
                    isCalling = true;
                }

                @Override
                public void stateRinging() {
                    videoRecordView.setRecordMute(true);
                    isCalling = true;
                }
            });
        }
    }

    /**
     * Each extra has a default. With no extras, the maximum duration is 15 * 1000 = 15000 ms, the
     * minimum is 2000 ms, the gop is 250 and the frame rate is 30. User id, publish and report
     * flags go into shared helper state before the recording parameters are built.
     */
    private void getData() {
        Intent intent = getIntent();
        int mResolutionMode = intent.getIntExtra("mResolutionMode", 3);
        int mMaxDuration = intent.getIntExtra("mMaxDuration", 15 * 1000);
        int mMinDuration = intent.getIntExtra("mMinDuration", 2 * 1000);
        int mRatioMode = intent.getIntExtra("mRatioMode", 2);
        int mGop = intent.getIntExtra("mGop", 250);
        int mFrame = intent.getIntExtra("mFrame", 30);
        boolean publish = intent.getBooleanExtra("PUBLISH", false);
        String userId = intent.getStringExtra("USER_ID");
        UserUtils.setUserId(userId);
        isFromReportComment = intent.getBooleanExtra("IS_FROM_REPORT_SUBMIT", false);
        PublishHelper.setPublish(publish);

        // getSerializableExtra yields null when the extra is absent, so a caller that sends no
        // quality or codec gets HD and H264_HARDWARE.
        VideoQuality mVideoQuality = (VideoQuality) intent.getSerializableExtra("mVideoQuality");
        if (null == mVideoQuality) {
            mVideoQuality = VideoQuality.HD;
        }

        VideoCodecs mVideoCodec = (VideoCodecs) intent.getSerializableExtra("mVideoCodec");
        if (null == mVideoCodec) {
            mVideoCodec = VideoCodecs.H264_HARDWARE;
        }

        // A missing or empty output path falls back to the builder's default constant. skipToShot
        // always sends the app's Movies directory.
        String mOutputPath = intent.getStringExtra("videoOutputPath");
        if (TextUtils.isEmpty(mOutputPath)) {
            mOutputPath = AlivcRecordInputParam.DEFAULT_VALUE_VIDEO_OUTPUT_PATH;
        }

        boolean isWaterMark = intent.getBooleanExtra("waterMark", false);
        // The video tail and watermark flags are stored through ReportVideoSettingUtils rather
        // than in mInputParam.
        ReportVideoSettingUtils.setOpenVideoTail(intent.getBooleanExtra("videoTail", false));
        ReportVideoSettingUtils.setOpenWaterMark(isWaterMark);
        //配置录制信息
        mInputParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(mResolutionMode)
                .setRatioMode(mRatioMode)
                .setMaxDuration(mMaxDuration)
                .setMinDuration(mMinDuration)
                .setGop(mGop)
                .setFrame(mFrame)
                .setVideoQuality(mVideoQuality)
                .setVideoCodec(mVideoCodec)
                .setVideoOutputPath(mOutputPath)
                .build();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Runs during onCreate before the permission result, so audio focus, pausing other media and
     * the guide dialogs happen even when permissions are later denied.
     */
    private void initView() {

        ivStatus = (ImageView) findViewById(R.id.iv_status);
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) ivStatus.getLayoutParams();
        // Changes the layout params object in place, so the placeholder image takes the status bar
        // height reported by StatusBarUtils.
        lps.height = StatusBarUtils.getStatusBarHeight(this);

        tv_into_handphoto = (TextView) findViewById(R.id.tv_into_handphoto);
        tv_into_handphoto.setOnClickListener(v -> {
            // Looks at the activity just below this one in the app manager's stack. If it is
            // MainActivity or HandPhotoHomeNewsActivity, finishing alone returns there; otherwise,
            // or with fewer than two activities, it opens the home news screen first. Example: a
            // stack of MainActivity then this activity has size 2, index 0 is MainActivity, so
            // only finish runs.
            List<Activity> activities = MainApplication.getInstance().getAppComponent().appManager().getActivities();
            if (activities != null && activities.size() >= 2) {
                if (activities.get(activities.size() - 2) instanceof MainActivity || activities.get(activities.size() - 2) instanceof HandPhotoHomeNewsActivity) {
                    finish();
                } else {
                    RouteNavigator.navigateTo(this, "/handphoto/HandPhotoHomeNewsActivity", null);
                    finish();
                }
            } else {
                RouteNavigator.navigateTo(this, "/handphoto/HandPhotoHomeNewsActivity", null);
                finish();
            }
        });

        aliyunBack = (ImageView) findViewById(R.id.aliyun_back);
        aliyunBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that FastClickUtil reports as too close to the previous one, so
                // double taps do not act twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                finish();
            }
        });

        requestFocus();
        closeOtherMedia();
        setReportCommentMode();
    }


    /**
     * The context is cast to Activity, so callers must pass an Activity. On grant it launches with
     * fixed parameters: 60 * 1000 = 60000 ms maximum and 5000 ms minimum, publish true and the
     * cached user id. On denial it only shows a toast, and only if the permissions are still not
     * all held.
     */
    @SuppressLint("CheckResult")
    public static void requestVideoPermissions(Context context, boolean isFromReportComment, String... permission) {
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(permission)
                .subscribe(granted -> {
                    // Clears the first-shot flag whatever the outcome, so startRecord shows its
                    // explanation dialog at most once per stored preference.
                    SpUtils.putBoolean(context, "FIRST_SHOT_AUTHORITY", false);
                    if (granted) {
                        AlivcRecordInputParam inputParam = new AlivcRecordInputParam.Builder()
                                .setResolutionMode(3)
                                .setRatioMode(2)
                                .setMaxDuration(60 * 1000)
                                .setMinDuration(5 * 1000)
                                .setVideoQuality(VideoQuality.HD)
                                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                                .build();
                        // Appending an empty string turns the user id value returned by
                        // AppCacheUtils into a String.
                        skipToShot(context, inputParam, true, AppCacheUtils.getUserId2(context) + "", isFromReportComment);
                    } else {
                        if (!PermissionUtils.isGranted(PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application))) {
                            HToast.show(MainApplication.getInstance().getString(R.string.den_shooting_permission));
                        }
                    }
                });
    }

    /**
     * Both callbacks are empty, so a later loss or regain of audio focus triggers nothing on this
     * screen. Only the request itself has an effect.
     */
    public void requestFocus() {
        AudioFocusHelper audioFocusHelper = new AudioFocusHelper();
        audioFocusHelper.requestFocus(new AudioFocusHelper.AudioFocusCallback() {
            @Override
            public void pause() {

            }

            @Override
            public void start() {

            }
        });
    }

    /**
     * Report-comment sessions skip the guide dialogs entirely.
     */
    private void setReportCommentMode() {
        if (!isFromReportComment) {
            showFunctionGuideDialog();
        }
    }


    /**
     * Shows guide dialogs 9, 8 and 7 in sequence. Each next dialog is created in the previous
     * one's dismiss listener, and a dismissal the dialog reports as user-initiated stops the chain
     * at that point.
     */
    private void showFunctionGuideDialog() {

        final FunctionGuideDialog dialog9 = new FunctionGuideDialog(this, 9);
        dialog9.setOnDismissListener(dialog -> {
            if (dialog9.isUserDismissed()) return;
            final FunctionGuideDialog dialog8 = new FunctionGuideDialog(this, 8, R.style.function_guide_dialog, true);
            dialog8.setOnDismissListener(dialog11 -> {
                if (dialog8.isUserDismissed()) return;
                final FunctionGuideDialog dialog7 = new FunctionGuideDialog(this, 7, R.style.function_guide_dialog, true);
                dialog7.show();
            });
            dialog8.show();
        });

        dialog9.show();
    }
    /**
     * Clears the music list, then copies every recording parameter into extras whose keys match
     * those read in getData, so the new activity rebuilds the same parameters.
     */
    private static void skipToShot(Context context,
                                   AlivcRecordInputParam inputParam,
                                   boolean isPublish,
                                   String userId,
                                   boolean isFromReportComment) {
        MusicListUtil.clearAll();
        // The output path is the Movies directory under the app's external files dir, which
        // replaces the default output path in getData.
        File file = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        String cacheDir = file.getAbsolutePath();

        Intent intent = new Intent(context, HandPhotoRecordActivity.class);
        intent.putExtra("mResolutionMode", inputParam.getResolutionMode());
        intent.putExtra("mMaxDuration", inputParam.getMaxDuration());
        intent.putExtra("mMinDuration", inputParam.getMinDuration());
        intent.putExtra("mRatioMode", inputParam.getRatioMode());
        intent.putExtra("mGop", inputParam.getGop());
        intent.putExtra("mFrame", inputParam.getFrame());
        intent.putExtra("mVideoQuality", inputParam.getVideoQuality());
        intent.putExtra("mVideoCodec", inputParam.getVideoCodec());
        intent.putExtra("videoOutputPath", cacheDir);
        intent.putExtra("videoTail", inputParam.isOpenVideoTail());
        intent.putExtra("waterMark", inputParam.isOpenWaterMark());
        intent.putExtra("IS_FROM_REPORT_SUBMIT", isFromReportComment);
        intent.putExtra("PUBLISH", isPublish);
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);

    }

    /**
     * Dismisses the small floating window and pauses the music player so neither plays over the
     * recording.
     */
    private void closeOtherMedia() {
        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();
    }

    /**
     * Public entry point. The explanation dialog appears only while the first-shot flag is still
     * true (its default) and the permissions are not all granted. In every other case the
     * permission request starts at once.
     */
    public static void startRecord(final Context context,
                                   AlivcRecordInputParam inputParam,
                                   boolean isPublish,
                                   String userId,
                                   boolean isFromReportComment) {
        final String[] recordPermission = PermissionTUtils.getCameraStorageRecordAudioPermission(context);
        boolean firstShot = SpUtils.getBoolean(context, "FIRST_SHOT_AUTHORITY", true);
        boolean isGranted = PermissionUtils.isGranted(recordPermission);
        if (firstShot && !isGranted) {
            // The dialog cannot be cancelled by touch or back, so its confirm listener is the only
            // way forward, and it starts the permission request.
            MessageDialog messageDialog = new MessageDialog(context, DensityUtils.dpToPx(context.getApplicationContext(), 10.0F));
            messageDialog.setContent(context.getString(R.string.cozy_tips), context.getString(R.string.shot_permissions), context.getString(R.string.sure));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(() -> {
                requestVideoPermissions(context, isFromReportComment, recordPermission);
            });
            messageDialog.show();
        } else {
            requestVideoPermissions(context, isFromReportComment, recordPermission);
        }

    }

    /**
     * Shown when the permission request in onCreate is denied. Both buttons finish the screen, and
     * the positive one first opens the system settings page for this app.
     */
    private void showPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) +
                getResources().getString(R.string.alivc_recorder_record_dialog_permission_remind));
        builder.setPositiveButton(getResources().getString(R.string.alivc_record_request_permission_positive_btn_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mIntent = new Intent();
                // The APPLICATION_DETAILS_SETTINGS action with a "package:" URI for this package
                // opens this app's own details page. NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS
                // keep that page out of this task and out of recents.
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                mIntent.setData(Uri.parse("package:" + getPackageName()));
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(mIntent);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.alivc_recorder_record_dialog_not_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        if (null == openAppDetDialog) {
            openAppDetDialog = builder.create();
        }
        if (null != openAppDetDialog && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Runs only after permissions are granted. It binds the recorder view, passes mInputParam's
     * settings and a GENERAL recorder from the factory, sets the report flag, then starts
     * phone-state tracking, which needs the view.
     */
    private void initRecorder() {
        videoRecordView = (HandPhotoVideoRecordView) findViewById(R.id.alivc_recordView);
        videoRecordView.setActivity(this);
        videoRecordView.setLongClickInterface(new HandPhotoVideoRecordView.RecordStateListener() {
            @Override
            public void onRecordStart() {
                if (isFromReportComment) {

                } else {

                }
            }

            @Override
            public void onRecordStop() {
                if (isFromReportComment) {

                } else {

                }
            }


        });
        // getData always assigns mInputParam before this point, so in the shown flow the settings
        // and recorder are applied.
        if (mInputParam != null) {
            videoRecordView.setGop(mInputParam.getGop());
            videoRecordView.setMaxRecordTime(mInputParam.getMaxDuration());
            videoRecordView.setMinRecordTime(mInputParam.getMinDuration());
            videoRecordView.setRatioMode(mInputParam.getRatioMode());
            videoRecordView.setVideoQuality(mInputParam.getVideoQuality());
            videoRecordView.setResolutionMode(mInputParam.getResolutionMode());
            videoRecordView.setVideoCodec(mInputParam.getVideoCodec());
            videoRecordView.setRecorder(AlivcRecorderFactory.createAlivcRecorderFactory(AlivcRecorderFactory.RecorderType.GENERAL, this));
        }
        videoRecordView.setReportVideComment(isFromReportComment);

        initPhoneStateManger();
    }

    /**
     * Any non-null LoginEvent delivered to this subscriber on the main thread closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HandRecordMoveEvent(LoginEvent loginEvent) {
        if (loginEvent != null) {
            finish();
        }
    }

    /**
     * requestWindowFeature must run before the content view is added, so the orientation lock and
     * the no-title request come before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MySystemParams.getInstance().init(this);
        /* 去除标题栏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // getData must come before initView, because setReportCommentMode reads
        // isFromReportComment, which getData sets.
        StatusBarUtils.setTransparentStatusBar(this);
        //获取页面传递参数
        getData();

        //初始化View
        initView();
        //申请摄像头等权限，获得后初始化录制

        new RxPermissions(this).request(PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The request covers several permissions and emits one combined boolean,
                        // which is true only when all of them are granted.
                        if (granted) {
                            initRecorder();
                        } else {
                            showPermissionDialog();
                        }
        }});



    }

    /**
     * Every resume restarts recording and the camera and sets the back, video-complete and
     * picture-complete listeners again. If the recorder view does not exist yet, all of this is
     * skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoRecordView != null) {
            videoRecordView.resumeRecord();
            videoRecordView.startCamera();

            videoRecordView.setBackClickListener(new HandPhotoVideoRecordView.RecordBackClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });

            // Wraps the recorded file in one MediaInfo of type 0, using the recorder's duration
            // and a cover frame saved at time 0. The edit parameters copy gop, frame rate,
            // quality, codec and ratio from mInputParam, with watermark and tail turned off. The
            // editor is opened with true as its last argument, then this screen finishes.
            videoRecordView.setCompleteListener((outputPath, outputDuration, outputFps) -> {

                //跳转到编辑
                MediaInfo mediaInfo = new MediaInfo();
                String path = outputPath;
                mediaInfo.filePath = path;
                // 使用VideoDecoder类获取封面
                VideoFrameDecoder videoFrameDecoder = new VideoFrameDecoder(path);
                // VideoFrameDecoder saves the frame at 0 and returns its path, which becomes the
                // cover shown for the clip.
                mediaInfo.thumbnailPath = videoFrameDecoder.saveFrame(0L);

                mediaInfo.startTime = 0;
                mediaInfo.mimeType = "video";
                mediaInfo.duration = outputDuration;
                mediaInfo.type = 0;
                ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                mediaInfos.add(mediaInfo);
                AlivcEditInputParam mEditInputParam = new AlivcEditInputParam.Builder()
                        .setHasWaterMark(false)
                        .setHasTailAnimation(false)
                        .addMediaInfos(mediaInfos)
                        .setCanReplaceMusic(isUseMusic)
                        .setGop(mInputParam.getGop())
                        .setFrameRate(mInputParam.getFrame())
                        .setVideoQuality(mInputParam.getVideoQuality())
                        .setScaleMode(VideoDisplayMode.FILL)
                        .setVideoCodec(mInputParam.getVideoCodec())
                        .setRatio(mInputParam.getRatioMode())
                        .build();

                HandPhotoEditorActivity.startEdit(this, mEditInputParam, isFromReportComment, true);

                finish();

            });
            // A photo becomes one MediaInfo of type 1 that uses the image itself as its thumbnail.
            // It is sent to the picture preview, and then this screen finishes.
            videoRecordView.setPictureCompleteListener((outputPath) -> {
                //跳转到图片预览
                MediaInfo mediaInfo = new MediaInfo();
                String path = outputPath;
                mediaInfo.filePath = path;
                mediaInfo.thumbnailPath = path;
                mediaInfo.mimeType = "image";
                mediaInfo.duration = 3000;//图片默认停留3秒
                mediaInfo.type = 1;
                ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                mediaInfos.add(mediaInfo);
                HandPhotoPicturePreviewActivity.launchSelf(this, mediaInfos);

                finish();

            });
        }
    }

    /**
     * Rebuilds the phone-state manager that onStop released, but only once the recorder view
     * exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (videoRecordView != null) {
            initPhoneStateManger();
        }

    }

    /**
     * Pauses recording and stops the camera before super.onPause. It also cancels the calling
     * toast that onRestart may have shown, and clears the field.
     */
    @Override
    protected void onPause() {
        if (videoRecordView != null) {
            videoRecordView.pauseRecord();
            videoRecordView.stopCamera();
        }
        super.onPause();

        if (null != phoningToast) {
            phoningToast.cancel();
            phoningToast = null;
        }
    }

    /**
     * Detaches the listener before unregistering and clears the field so onStart creates a new
     * one. The recorder is released whenever the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != phoneStateManger) {
            phoneStateManger.setOnPhoneStateChangeListener(null);
            phoneStateManger.unRegistPhoneStateListener();
            phoneStateManger = null;
        }
        if (videoRecordView != null) {
            videoRecordView.releaseRecorder();
        }
    }

    /**
     * onRestart,当从别的页面再返回录制页面回调此方法。
     */
    @Override
    protected void onRestart() {
        // isCalling keeps the last state reported before onStop detached the listener. The toast
        // is stored so onPause can cancel it.
        super.onRestart();
        //如果正在打电话，提示通话中
        if (isCalling) {
            String info = getResources().getString(R.string.alivc_recorder_record_tip_phone_state_calling);
            phoningToast = FixedToastUtils.show(HandPhotoRecordActivity.this, info);

        }
    }

    /**
     * onDestroy方法不能保证一定会回调。
     */
    @Override
    protected void onDestroy() {
        // The recorder is destroyed before super.onDestroy while the view is still attached.
        if (videoRecordView != null) {
            videoRecordView.destroyRecorder();
        }
        super.onDestroy();
    }

    /**
     * The two request checks are separate ifs, not else-if, so each result is tested against both
     * codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PLAY && resultCode == RESULT_OK) {
            videoRecordView.finishRecording();
            finish();
        }
        // Handles a gallery pick. A null result list is replaced with an empty list before either
        // branch uses it.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selectList == null) {
                selectList = new ArrayList<>();
            }
            // Report-comment mode uses only the first picked item and sends it to the editor as a
            // single video.
            if (isFromReportComment) {
                LocalMedia ms = selectList.get(0);
                // A missing first item or an empty getPath() value ends handling without leaving
                // the screen.
                if (ms == null || TextUtils.isEmpty(ms.getPath())) {
                    return;
                }
                // The size is measured on the path resolved by MediaPathUtils, not on getPath().
                // Unit argument 3 is passed to FileSizeUtils as given.
                double videoSize = FileSizeUtils.getSizeInUnit(MediaPathUtils.getMediaPath(selectList.get(0)), 3);
                if (videoSize >= MAX_SIZE) {
                    HToast.show("文件超过大小限制");
                    return;
                }

                MediaInfo info = new MediaInfo();
                String path = MediaPathUtils.getMediaPath(selectList.get(0));
                info.filePath = path;
                // The thumbnail is a fixed file under the app cache directory rather than a frame
                // taken from the picked video.
                info.thumbnailPath = StorageUtils.getCacheDirectory(this) + "/AliyunEditorDemo/tail/watermark714.png";
                info.startTime = 0;
                // LocalMedia's duration is narrowed from long to int.
                info.duration = (int) selectList.get(0).getDuration();
                info.mimeType = "video";
                info.type = 0;

                List<MediaInfo> list = new ArrayList<>();
                list.add(info);

                AlivcEditInputParam mEditInputParam = new AlivcEditInputParam.Builder()
                        .addMediaInfos(list)
                        .setCanReplaceMusic(isUseMusic)
                        .setGop(mInputParam.getGop())
                        .setFrameRate(mInputParam.getFrame())
                        .setVideoQuality(mInputParam.getVideoQuality())
                        .setVideoCodec(mInputParam.getVideoCodec())
                        .setHasTailAnimation(false)
                        .setHasWaterMark(false)
                        .setRatio(3)
                        .build();

                //跳转视频剪辑页面
                HandPhotoEditorActivity.startEdit(this, mEditInputParam, isFromReportComment, false);
                finish();
            } else {
                // Outside report-comment mode, the whole picked list goes to the submit screen as
                // a serializable ArrayList under BUNDLE_SOURCE_PATH, and this screen then
                // finishes.
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_SOURCE_PATH", (ArrayList<LocalMedia>) selectList);
                RouteNavigator.navigateTo(this, "/handphoto/HandPhotoSubmitActivity", bundle);
                finish();
            }
        }
    }
}
