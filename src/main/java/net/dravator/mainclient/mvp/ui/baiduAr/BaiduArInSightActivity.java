/*
 * Runs an AR camera screen: it reads an AR key and type from the launch bundle, sets the DuMix SDK
 * credentials from cached app config, and connects a GL surface, a camera thread and a
 * DuMixController. The renderer reports its textures through onSurfaceTextureCreated, which builds
 * DuMixInput and DuMixOutput, and then onSurfaceChanged, which runs the one-time setup. The setup
 * callback either loads a recognition case directly or downloads it first. Lua messages from the
 * running case toggle capture controls, open web pages or trigger a photo, and the record button
 * takes photos or videos that feed a share card with an embedded QR code. onResume and onPause
 * reopen and release the camera around the controller's resume and pause, and releaseAllResource
 * tears everything down.
 */
package net.dravator.mainclient.mvp.ui.baiduAr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.base.widget.IOSLoadingView;
import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DefinedLuaListener;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.bean.DuMixARConfig;
import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.FileUtils2;
import com.dravator.xinhuasdk.utils.HToast;
import net.dravator.videocrop.util.TimeFormatter;

import net.dravator.mainclient.mvp.ui.baiduAr.render.ArRenderer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import app.network.ApiUrls;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaFileUtils;
import net.dravator.mainclient.di.component.news.ArInSightComponentImpl;
import net.dravator.mainclient.di.module.news.ArInSightModule;
import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.AppSdkConfig;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.presenter.news.ArInSightPresenter;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.music.util.MusicUtil;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.baiduAr.camera.CameraHandlerThread;
import net.dravator.mainclient.mvp.ui.baiduAr.download.CaseDownloader;
import net.dravator.mainclient.mvp.ui.baiduAr.module.ModuleFactory;
import net.dravator.mainclient.mvp.ui.baiduAr.module.ModuleListener;
import net.dravator.mainclient.mvp.ui.baiduAr.widget.BaiduArRecordButton;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.BaiDuArSlideTab;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

/**
 * The route path must match the string passed to RouteNavigator in launchSelf. The class receives
 * render callbacks, frame-available events that drive on-demand GL drawing, module callbacks and
 * tab-drag callbacks.
 */
@Route(path = "/ar/BaiduArAchieve")
public class BaiduArInSightActivity extends HBaseActivity<ArInSightPresenter> implements ArInSightContract.View, ArRenderer.RenderCallback,
        SurfaceTexture.OnFrameAvailableListener, ModuleListener.ModuleCallback, BaiDuArSlideTab.MoveCallback {
    /**
     * Mode strip for the capture button: moveTab index 0 enables tap-to-photo and index 1 enables
     * long-press recording.
     */
    @BindView(R.id.view_ar_tab)
    BaiDuArSlideTab view_ar_tab;
    /**
     * Bundle keys shared by launchSelf and initBundle; both sides must use the same strings.
     */
    private static String AR_KEY = "AR_KEY";
    private static String AR_TYPE = "AR_TYPE";
    /**
     * Capture button whose tap and long-press handling is switched on and off by moveTab and
     * initRecordButtonState.
     */
    @BindView(R.id.gif_record_bg)
    BaiduArRecordButton gif_record_bg;
    /**
     * Every photo request passes this same fixed path under the app's files directory.
     */
    private static final String TACK_PICTURE_PATH = MainApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "xhs_ardata/picture_.jpg";
    /**
     * Temporary recording target; onRecorderComplete copies a successful result elsewhere and
     * deletes the file path it is given.
     */
    private static final String RECORD_PATH = MainApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "xhs_ardata/record_.mp4";
    /**
     * Upper limit passed to startRecord, so 50000 ms caps a clip at 50 seconds, against the
     * 5-second minimum set on the button.
     */
    private static final long RECORD_MAX_TIME = 50000; // 视频录制长度限制，单位毫秒
    @BindView(R.id.download_material_progress_layout)
    LinearLayout mDownloadResourceLayout;
    @BindView(R.id.ivdownload)
    ImageView ivDownloadResourceProgress;

    @BindView(R.id.ivBack)
    ImageView mReturnIV;
    @BindView(R.id.txt_progress)
    TextView tvDownloadResourceProgress;
    @BindView(R.id.rlScanStartLayout)
    View rlScanStartLayout;
    @BindView(R.id.rlScanStrategyLayout)
    View rlScanStrategyLayout;
    @BindView(R.id.rlScanLayout)
    RelativeLayout rlScanLayout;
    @BindView(R.id.ivHelpOrFlash)
    ImageView ivHelpOrFlash;
    @BindView(R.id.loading_ios)
    IOSLoadingView loading_ios;

    /**
     * Camera preview size; DuMixOutput is created with these two values swapped, giving a 720 x
     * 1280 portrait output.
     */
    private int mPreviewWidth = 1280; /* 图像分辨率宽*/
    private int mPreviewHeight = 720; /* 图像分辨率高*/
    /**
     * Selects camera id 1 when true and 0 when false in openCamera, and is also passed to
     * DuMixInput.
     */
    private boolean isCameraFront = false; /* 是否前置摄像头*/
    /**
     * Makes onSurfaceChanged call setup only once; releaseAllResource resets it, so a later
     * surface change would run setup again.
     */
    private boolean mARSetup = false;
    // UI
    private GLSurfaceView mGlSurfaceView;
    /**
     * Both are built in onSurfaceTextureCreated and must exist before the first onSurfaceChanged,
     * which writes the output size into mDuMixOutput.
     */
    private DuMixInput mDuMixInput;
    private DuMixOutput mDuMixOutput;
    private ArRenderer mDuMixRenderer;
    /**
     * Written by the SDK state listener and by the render callback, and read by onResume to reopen
     * the camera on the last known texture.
     */
    private SurfaceTexture mCameraTexture;
    /**
     * Created lazily by openCamera and set back to null by releaseCamera, so each reopen after a
     * pause starts a fresh thread.
     */
    private CameraHandlerThread cameraHandlerThread;
    /**
     * Replaced from the bundle in initBundle and again by loadImageRecognition; takePhoto later
     * puts it into the QR link.
     */
    private String mARKey = "";
    private String mARPath = "";
    private ARType mARType = ARType.CLOUD_IR;
    protected DuMixController mDuMixController;
    private CaseDownloader caseDownloader;

    /**
     * Content source passed to CaseDownloader.download for non-recognition case types.
     */
    private ContentCloud resContent;
    /**
     * Holds the QR image that getQrCode creates, for showShare to composite into the share card.
     */
    private Bitmap qRcodeBitmap;
    /**
     * Set by onRecordEnd when the recording ended too early (result 1); onRecorderComplete then
     * shows the minimum-length toast instead of saving.
     */
    private boolean isLessTime = false;
    /**
     * Set once the case sends the xhs_share event; after that, takePhoto shares the raw photo and
     * skips the QR composite.
     */
    private boolean isFinalShare = false;

    /**
     * The body is empty, so every arLog message in this class is discarded unless a subclass
     * overrides this hook.
     */
    protected void arLog(String msg) {
    }

    /**
     * Callback handed to mDuMixController.setup; onSetup decides how the case gets loaded for the
     * current mARType.
     */
    private DuMixCallback mDuMixCallback = new DuMixCallback() {
        @Override
        public void onSetup(boolean success, DuMixInput duMixInput, DuMixOutput duMixOutput) {
            // 端上识别或者云端识别直接加载case，ARKey传空；其余类型先下载case
            if (mARType == ARType.CLOUD_IR || mARType == ARType.ON_DEVICE_IR) {
                // The controller can already be null here if releaseAllResource ran before setup
                // finished.
                if (mDuMixController != null) {
                    mDuMixController.loadCase(mARType, "", "");
                }
            } else {
                // Every other type needs its case package first; downLoadCase calls loadCase with
                // the downloaded path once it succeeds.
                downLoadCase(mARType, mARKey);
            }
            // Attaches the module listener right after setup, for the same type that was just
            // loaded or downloaded.
            setModuleListener(mARType);
        }

        @Override
        public void onError(DuMixErrorType duMixErrorType, String errorMsg, String classType) {
            arLog("onError : duMixErrorType = " + duMixErrorType + "" + errorMsg);
        }

        @Override
        public void onRelease() {
            arLog("onRelease");
        }

        @Override
        public void onCaseCreate(boolean success, String casePath, String caseId) {
            arLog(success ? "" : "");
        }

        @Override
        public void onCaseDestroy() {
            arLog("onCaseDestroy");
        }

    };

    /**
     * Set to this activity in initObject, so module events reach this class's ModuleCallback
     * methods.
     */
    private ModuleListener.ModuleCallback mModuleListener;

    /**
     * Entry point for other screens; a null context is ignored, and the int type is turned back
     * into an ARType by initBundle.
     */
    public static void launchSelf(Context context, String key, int type) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AR_KEY, key);
        bundle.putInt(AR_TYPE, type);

        // Goes through the router instead of an explicit Intent, so the path has to match the
        // @Route value on the class.
        RouteNavigator.navigateTo(context, "/ar/BaiduArAchieve", bundle);
    }


    /**
     * A null bundle keeps the defaults: an empty key and CLOUD_IR.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mARKey = bundle.getString(AR_KEY);
            mARType = ARType.valueOf(bundle.getInt(AR_TYPE));
        }

        return super.initBundle(bundle);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_baidu_ar_insight;
    }

    /**
     * initObject runs first so the callback, downloader and module listener exist; initAR creates
     * the controller that setLuaBrigdeListener dereferences, so those two calls must keep their
     * relative order.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initObject();

        initAR();

        initGlSurfaceView();

        setLuaBrigdeListener();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Each of the three SDK credentials comes from the cached app config's SDK section when it
        // is non-empty, and is set to an empty value otherwise.
        super.initWidget(savedInstanceState);
        setBackEnable(false);
        closeOtherMedia();
        AppConfigEntity mAppConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance());
        if (mAppConfig != null && mAppConfig.getAppSdkConfig() != null && !TextUtils.isEmpty(mAppConfig.getAppSdkConfig().getBaiDuArAppId())) {
            DuMixARConfig.setAppId(mAppConfig.getAppSdkConfig().getBaiDuArAppId());
        } else {
            DuMixARConfig.setAppId("");
        }
        if (mAppConfig != null && mAppConfig.getAppSdkConfig() != null && !TextUtils.isEmpty(mAppConfig.getAppSdkConfig().getBaiDuArApiKey())) {
            DuMixARConfig.setAPIKey(mAppConfig.getAppSdkConfig().getBaiDuArApiKey());
        } else {
            DuMixARConfig.setAPIKey("");
        }
        if (mAppConfig != null && mAppConfig.getAppSdkConfig() != null && !TextUtils.isEmpty(mAppConfig.getAppSdkConfig().getBaiDuArSecretKey())) {
            DuMixARConfig.setSecretKey(mAppConfig.getAppSdkConfig().getBaiDuArSecretKey());
        } else {
            DuMixARConfig.setSecretKey("");
        }
        changeLightMode();

        // Minimum clip length of 5000 ms given to the button; the matching user message appears in
        // onRecorderComplete.
        gif_record_bg.setMinRecordTime(5 * 1000L);

        initListener();
        initBackground();
        initRecordButtonState();
    }

    /**
     * The initial state is the video mode (taps ignored, long press allowed), the same flags that
     * moveTab(1) sets.
     */
    private void initRecordButtonState() {
        gif_record_bg.setArMode(true);
        gif_record_bg.setIgnoreClick(true);
        gif_record_bg.setIgnoreLongTouch(false);
    }

    /**
     * A single handler serves the back button, the flash toggle and the scan-guide panel.
     */
    @OnClick({R.id.ivBack, R.id.ivHelpOrFlash, R.id.rlScanStrategyLayout})
    public void OnViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Frees the camera, renderer, controller and downloader before finishing, instead
                // of waiting for onDestroy; the null checks there make the second release do
                // nothing.
                releaseAllResource();
                finish();
                break;
            case R.id.rlScanStrategyLayout: //扫描攻略
                // The guide URL comes from cached app config; when it is missing or empty, tapping
                // the panel does nothing.
                String guide = null;
                if (AppCacheUtils.getAppConfig(this) != null) {
                    guide = AppCacheUtils.getAppConfig(this).getArOpGuide();
                }
                if (!TextUtils.isEmpty(guide)) {
                    NewsWebPageBuilder.with(this)
                            .setShowShare(false)
                            .setShowBackButton(false)
                            .setShowBottomBar(false)
                            .setShowMenu(false)
                            .setTitle(this.getString(R.string.ar_guid))
                            .setUrl(guide)
                            .build().start();
                }
                break;
            case R.id.ivHelpOrFlash:
                // The flag and icon flip even when no camera thread exists; "torch" and "off" are
                // the standard Android camera flash-mode strings.
                isOpenCameraFlash = !isOpenCameraFlash;
                if (isOpenCameraFlash) {
                    ivHelpOrFlash.setImageResource(R.mipmap.ic_shoudiantonh_kaiqi);
                    if (cameraHandlerThread != null) {
                        cameraHandlerThread.setFlashMode("torch");
                    }
                } else {
                    ivHelpOrFlash.setImageResource(R.mipmap.ic_shoudian);
                    if (cameraHandlerThread != null) {
                        cameraHandlerThread.setFlashMode("off");
                    }
                }
                break;
        }
    }

    /**
     * Resets the flash icon to the off image, matching isOpenCameraFlash's default of false.
     */
    private void changeLightMode() {
        ivHelpOrFlash.setImageResource(R.mipmap.ic_shoudian);
    }

    /**
     * Stops the floating video window and the music player so they don't compete with camera
     * capture and recording.
     */
    private void closeOtherMedia() {
        // 关闭音视频
        SmallWinManager.getInstance().dismiss();
        MusicPlayerController.pause();
    }

    /**
     * Installs the download callback and then starts the download. Callbacks may arrive off the
     * main thread, so all view changes are posted with runOnUiThread.
     */
    private void downLoadCase(final ARType type, String arKey) {
        /*
         * 监听下载过程回调
         */
        caseDownloader.setDownloadCallback(new CaseDownloader.DownloadCallback() {
            private void onDownloadStart() {
                showArLoading();
            }

            private void onDownloadDone() {
                hideArLoading();
                setRecordVisible(true);
                setScanBackgroundVisible(false);
            }

            @Override
            public void onProgress(String key, int progress) {
                arLog("arKey = " + key + "progress = " + progress);
                // A progress of 0 marks the start and shows the loading panel; every report,
                // including 0, updates the text, for example 42 shows the nice_coming string
                // followed by "42%".
                if (progress == 0) {
                    runOnUiThread(() -> onDownloadStart());
                }
                BaiduArInSightActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDownloadResourceProgress.setText(getResources().getString(R.string.nice_coming) + progress + "%");
                    }
                });
            }

            @Override
            public void onDownloaded(IARCaseInfo iarCaseInfo, boolean isSuccess) {
                // The loading panel is hidden and the capture controls shown whether the download
                // succeeded or not.
                runOnUiThread(() -> onDownloadDone());
                // A refused case, or a device that doesn't meet the hardware needs, shows the
                // unsupported toast and finishes the screen.
                if (iarCaseInfo != null && (iarCaseInfo.isRefused() || !iarCaseInfo.isHardwareSatisfied())) {
                    showNonsupport();
                    finish();
                }
                // The case is loaded only when the download succeeded, case info was returned and
                // the controller still exists; otherwise the screen closes with the unsupported
                // toast.
                if (isSuccess && iarCaseInfo != null && mDuMixController != null) {
                    mDuMixController.loadCase(type, iarCaseInfo.getArCasePath(), "");
                } else {
                    showNonsupport();
                    finish();
                }
            }
        });
        caseDownloader.download(resContent, arKey);
    }


    /**
     * Stops any running preview, opens the back (0) or front (1) camera at the preview size, binds
     * the texture and starts preview; every call in this class passes false, so the window
     * rotation is always supplied.
     */
    private void openCamera(SurfaceTexture texture, boolean isSkip) {
        if (cameraHandlerThread == null) {
            cameraHandlerThread = new CameraHandlerThread();
        }
        cameraHandlerThread.stopPreview();
        int winRotation = getWindowManager().getDefaultDisplay().getRotation();
        if (isSkip) {
            cameraHandlerThread.openCamera(isCameraFront ? 1 : 0,
                    mPreviewWidth, mPreviewHeight);
        } else {
            cameraHandlerThread.openCamera(isCameraFront ? 1 : 0,
                    mPreviewWidth, mPreviewHeight, winRotation);
        }
        cameraHandlerThread.setPreviewTexture(texture);
        cameraHandlerThread.startPreview();
    }

    /**
     * Releases in this order: camera, renderer, controller, downloader. Each one is nulled after
     * release, so the back button, onBackPressed and onDestroy can all call this without releasing
     * anything twice.
     */
    private void releaseAllResource() {
        releaseCamera();

        if (mDuMixRenderer != null) {
            mDuMixRenderer.release();
            mDuMixRenderer = null;
        }

        if (mDuMixController != null) {
            mDuMixController.release();
            mDuMixController = null;
        }

        if (caseDownloader != null) {
            caseDownloader.release();
            caseDownloader = null;
        }
        // Clearing the flag lets a later onSurfaceChanged run setup again.
        this.mARSetup = false;
    }

    /**
     * Stops preview before closing the camera, then ends the handler thread; nulling it makes
     * openCamera build a new thread next time.
     */
    private void releaseCamera() {
        if (cameraHandlerThread != null) {
            cameraHandlerThread.stopPreview();
            cameraHandlerThread.closeCamera();
            cameraHandlerThread.quitThread();
            cameraHandlerThread = null;
        }
    }

    @Override
    public void showModuleTips(String tips) {

    }

    /**
     * The controller is obtained with default parameters; the camera is opened only when the SDK
     * attaches its input texture, through the state listener.
     */
    private void initAR() {
        DefaultParams defaultParams = new DefaultParams();
        mDuMixController = DuMixController.getInstance(getApplicationContext(), defaultParams);
        mDuMixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                mCameraTexture = surfaceTexture;
                openCamera(surfaceTexture, false);
            }
        });
    }

    /**
     * Recognition types (CLOUD_IR, ON_DEVICE_IR) show the scan overlay; every other type hides it,
     * because those types show download progress and then the capture controls.
     */
    private void initBackground() {
        if (mARType == ARType.CLOUD_IR || mARType == ARType.ON_DEVICE_IR) {
            setScanBackgroundVisible(true);
        } else {
            setScanBackgroundVisible(false);
        }
    }

    /**
     * Uses an OpenGL ES 2.0 context with RENDERMODE_WHEN_DIRTY, so a frame is drawn only when
     * onFrameAvailable calls requestRender. Touches go to the controller, and are reported as
     * unhandled once it is released.
     */
    private void initGlSurfaceView() {
        mGlSurfaceView = findViewById(R.id.glSurfaceView);
        mGlSurfaceView.setEGLContextClientVersion(2);
        ArRenderer renderer = new ArRenderer(this);
        mGlSurfaceView.setRenderer(renderer);
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGlSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDuMixController != null && mDuMixController.onTouch(mGlSurfaceView, event);
            }
        });
    }

    /**
     * Shows or hides the mode strip and the capture button together; downloads reveal them when
     * finished.
     */
    private void setRecordVisible(boolean visible) {
        if (visible) {
            view_ar_tab.setVisibility(View.VISIBLE);

            gif_record_bg.setVisibility(View.VISIBLE);
        } else {
            view_ar_tab.setVisibility(View.GONE);

            gif_record_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the scan overlay and its start prompt as a pair.
     */
    private void setScanBackgroundVisible(boolean visible) {
        if (visible) {
            rlScanLayout.setVisibility(View.VISIBLE);
            rlScanStartLayout.setVisibility(View.VISIBLE);
        } else {
            rlScanLayout.setVisibility(View.GONE);
            rlScanStartLayout.setVisibility(View.GONE);
        }
    }

    private void initObject() {
        this.setDumixCallback(mDuMixCallback);
        // The content source and downloader must exist before onSetup can call downLoadCase.
        resContent = new ContentCloud(getApplicationContext());
        caseDownloader = new CaseDownloader();
        mModuleListener = this;
    }

    /**
     * Registers the URL-opening bridge and the message listener on the controller, which initAR
     * must already have created.
     */
    private void setLuaBrigdeListener() {
        mDuMixController.setDefinedLuaListener(definedLuaListener);
        mDuMixController.addLuaMsgListener(luaListener);
    }

    private void hideArLoading() {
        mDownloadResourceLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the animated loading drawable into the progress image before making the panel visible.
     */
    private void showArLoading() {
        ImageLoader.with(this).asGif().placeholder(R.drawable.loading_ar).into(ivDownloadResourceProgress);
        mDownloadResourceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the toast to the main thread because it is called from download callbacks that may run
     * elsewhere.
     */
    public void showNonsupport() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HToast.show("不支持该机型");
            }
        });
    }

    /**
     * 打开相机，并调用DuMixController的resume接口
     */
    @Override
    public void onResume() {
        // Reopens the camera on the last texture, then resumes the scene and the controller, the
        // reverse of the order used in onPause.
        super.onResume();


        openCamera(mCameraTexture, false);

        if (mDuMixController != null) {
            mDuMixController.resumeScene();
            mDuMixController.resume();
        }
    }

    /**
     * 调用DuMixController的pause接口，并释放相机
     */
    @Override
    public void onPause() {
        // Pauses the scene and the controller before releasing the camera, so the SDK stops using
        // frames before the camera goes away.
        super.onPause();

        if (mDuMixController != null) {
            mDuMixController.pauseScene();
            mDuMixController.pause();
        }

        releaseCamera();
    }

    /**
     * 释放所有AR资源
     */
    @Override
    public void onDestroy() {

        // Releases AR resources before the base class finishes destruction.
        releaseAllResource();

        super.onDestroy();
    }

    /**
     * On the first call it writes the surface size into the output and runs setup. Later calls
     * resize only when the size differs from the stored one: with 1080 x 1920 stored, a second
     * 1080 x 1920 call does nothing, while 1920 x 1080 calls changeOutputSize. Exceptions are
     * caught and printed.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        try {
            if (!mARSetup) {
                this.mDuMixOutput.setOutputWidth(width);
                this.mDuMixOutput.setOutputHeight(height);
                if (mDuMixInput != null && mDuMixOutput != null) {
                    mDuMixController.setup(mDuMixInput, mDuMixOutput, mDuMixCallback);
                }
                mARSetup = true;
            } else {
                if (this.mDuMixOutput.getOutputWidth() != width
                        || this.mDuMixOutput.getOutputHeight() != height) {
                    mDuMixController.changeOutputSize(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture, SurfaceTexture surfaceTextureCallBack) {
        mCameraTexture = surfaceTexture;
        // The camera feeds this input texture at 1280 x 720, and the front-camera flag lets the
        // SDK handle mirroring.
        mDuMixInput = new DuMixInput(mCameraTexture, mPreviewWidth, mPreviewHeight);
        mDuMixInput.setFrontCamera(isCameraFront);
        // swap width and height
        mDuMixOutput = new DuMixOutput(surfaceTextureCallBack, mPreviewHeight, mPreviewWidth);
        // Each frame the SDK writes to the output texture triggers onFrameAvailable, which drives
        // the GL surface's on-demand rendering.
        surfaceTextureCallBack.setOnFrameAvailableListener(this);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Asks for exactly one redraw per new output frame; without it the WHEN_DIRTY surface
        // would never update.
        mGlSurfaceView.requestRender();
    }

    protected void setDumixCallback(DuMixCallback mDumixCallback) {
        mDuMixCallback = mDumixCallback;
    }

    /**
     * Bridge for case scripts: a URL request opens an ACTION_VIEW intent and ignores jumpType and
     * extra, and camera-switch requests are not handled.
     */
    DefinedLuaListener definedLuaListener = new DefinedLuaListener() {
        @Override
        public void onOpenUrl(String url, int jumpType, HashMap<String, Object> extra) {
            // 用业务方安卓侧方式打开网页
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        @Override
        public void onRequireSwitchCamera(int cameraType) {

        }
    };

    LuaMsgListener luaListener = new LuaMsgListener() {
        @Override
        public void onLuaMessage(HashMap<String, Object> arg) {
            // An xhs_share event only sets a flag; the photo taken next then goes to the share
            // dialog without the QR composite.
            if (arg.get("event_name") != null && arg.get("event_name").toString().equals("xhs_share")) {
                isFinalShare = true;
            } else if (arg.get("") != null && arg.get("").toString().equals("xhs_open_web")) {
                String web_url = null;
                String share_url = null;
                String share_image = null;
                String share_description = null;
                String share_title = null;
                AppConfigEntity mAppConfig = AppCacheUtils.getAppConfig(MainApplication.getInstance());
                AppSdkConfig sdkConfig = null;
                if (mAppConfig != null)
                    sdkConfig = mAppConfig.getAppSdkConfig();
                // The page URL is the message's "url" value, or the configured share URL when the
                // message has none.
                if (arg.get("url") != null) {
                    web_url = (String) arg.get("url");
                    share_url = (String) arg.get("url");
                } else {
                    if (sdkConfig != null) {
                        web_url = sdkConfig.getBaiDuArShareUrl();
                        share_url = sdkConfig.getBaiDuArShareUrl();
                    }
                }
                // When SDK config exists, the share URL is always the configured one, replacing
                // any URL from the message, and the title, image and description also come from
                // config.
                if (sdkConfig != null) {
                    share_url = sdkConfig.getBaiDuArShareUrl();
                    share_image = sdkConfig.getBaiDuArShareImg();
                    share_title = sdkConfig.getBaiDuArShareTitle();
                    share_description = sdkConfig.getBaiDuArShareDesc();
                }
                NewsWebPageBuilder.with(BaiduArInSightActivity.this)
                        .setUrl(web_url)
                        .setTitle(share_title)
                        .setShowShare(true)
                        .setShowBottomBar(false)
                        .setShowMenu(false)
                        .setShareUrl(share_url)
                        .setShareImage(share_image)
                        .setShareTitle(share_title)
                        .setShareContent(share_description)
                        .setShowBottomBar(true)
                        .build()
                        .start();
            } else if (arg.get("") != null && arg.get("").toString().equals("xhs_photo_btn_state")) {
                // Only the values "hide" and "show" change the capture controls, and the change is
                // posted to the UI thread; any other value leaves them as they are.
                if (arg.get("value") != null && arg.get("value").equals("hide")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view_ar_tab.setVisibility(View.GONE);
                            gif_record_bg.setVisibility(View.GONE);
                        }
                    });
                } else if (arg.get("value") != null && arg.get("value").equals("show")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view_ar_tab.setVisibility(View.VISIBLE);
                            gif_record_bg.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else if (arg.get("") != null && arg.get("").toString().equals("xhs_photo_share")) {
                // The case asked for a photo share, so it goes through the same takePhoto path as
                // a button tap.
                takePhoto();
            }
        }

        // Keys this listener subscribes to; onLuaMessage only receives messages that carry one of
        // them.
        @Override
        public List<String> getMsgKeyListened() {
            List<String> keys = new ArrayList<String>();
            keys.add("event_name");
            keys.add("");
            return keys;
        }
    };

    /**
     * 为当前AR类型的案例能力模块设置监听
     *
     * @param arType AR类型
     */
    private void setModuleListener(ARType arType) {
        // The factory may return null for a type that has no module, and then nothing is attached;
        // the controller must not be null here.
        ModuleListener moduleListener = ModuleFactory.create(arType,
                mDuMixController.getARProxyManager());
        if (moduleListener != null) {
            moduleListener.setListener(mModuleListener);
        }
    }

    public boolean isLessTime() {
        return isLessTime;
    }

    public void setLessTime(boolean lessTime) {
        isLessTime = lessTime;
    }

    /**
     * Contract entry that switches to a new case: it starts the download using the arKey argument,
     * then stores the key and type used later by takePhoto's QR link.
     */
    @Override
    public void loadImageRecognition(ARType arType, String arKey) {
        downLoadCase(arType, arKey);
        this.mARKey = arKey;
        this.mARType = arType;
        setModuleListener(arType);
    }

    @Override
    public void moveCall(int index) {
        // Dragging the tab strip lands in the same mode switch as a fling.
        moveTab(index);
    }

    private void initListener() {
        gif_record_bg.setRecordButtonListener(new BaiduArRecordButton.RecordButtonListener() {
            @Override
            public void onRecordEnd(int result) {
                // Result 1 marks a recording that stopped before the minimum time, so
                // onRecorderComplete skips saving. In both cases the mode strip comes back and
                // recording stops.
                if (mDuMixController != null) {
                    view_ar_tab.setVisibility(View.VISIBLE);
                    if (result == 1) {
                        isLessTime = true;
                        mDuMixController.stopRecord();
                    } else {
                        isLessTime = false;
                        mDuMixController.stopRecord();
                    }
                }
            }

            @Override
            public void onClick() {
                // Simple debounce: a tap counts only if more than 1000 ms passed since the
                // previous tap, and every tap resets the timer. Taps at 0, 500 and 1000 ms fire
                // only the first, because each gap measured is 500 ms.
                if (System.currentTimeMillis() - lastClickTime > DEFAULT_TIME) {
                    lastClickTime = System.currentTimeMillis();
                    //拍照
                    takePhoto();
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onRecordStart() {
                // The strip turns INVISIBLE rather than GONE, so the layout doesn't shift during
                // recording, which is capped at RECORD_MAX_TIME.
                if (mDuMixController != null) {
                    view_ar_tab.setVisibility(View.INVISIBLE);
                    mDuMixController.startRecord(RECORD_PATH, RECORD_MAX_TIME, new RecordCallback() {
                        @Override
                        public void onRecorderStart(boolean success) {

                        }

                        @Override
                        @SuppressLint("StringFormatInvalid")
                        public void onRecorderProcess(int i) {

                        }

                        @Override
                        public void onRecorderComplete(boolean success, String tmpFilePath) {
                            // A full-length recording is copied into the music cache directory
                            // under a timestamp name and added to the gallery; a short one only
                            // shows the 5-second message. The temporary file is deleted in every
                            // case.
                            if (success && !isLessTime) {
                                String mMusicDir = MusicUtil.getCacheDir();
                                File mFinalFile = new File(mMusicDir, getFileName());
                                FileUtils2.copyFile(new File(tmpFilePath), mFinalFile);
                                HToast.show("录制保存成功");
                                MediaFileUtils.saveToGalleryWithListener(BaiduArInSightActivity.this, mFinalFile, new MediaFileUtils.SaveResultListener() {
                                    @Override
                                    public void onResult(@Nullable String localMediaPath) {

                                    }
                                });
                            } else if (isLessTime) {
                                HToast.show("录制时间最少5秒");
                            }
                            FileUtils2.deleteFile(tmpFilePath);

                        }
                    });
                }
            }
        });

        // A fling that covers more than 120 px horizontally switches modes. Start x 500 and end x
        // 300 give xMove 200, which selects tab 0; the reverse swipe gives -200 and selects tab 1.
        // The velocity limit of 0 accepts any non-zero horizontal speed.
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
                final float xMove = startEvent.getX() - endEvent.getX();
                final float xVMove = Math.abs(velocityX);
                final float exLimitValueX = 120;
                final float exLimitVMoveX = 0;
                // 水平滑动切换拍照/录像
                if ((xMove > exLimitValueX) && (xVMove > exLimitVMoveX)) {
                    moveTab(0);
                } else if ((-xMove > exLimitValueX) && (xVMove > exLimitVMoveX)) {
                    moveTab(1);
                }

                return false;
            }
        });

        view_ar_tab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only single-pointer events reach the detector; returning true consumes every
                // touch on the strip.
                if (event.getPointerCount() < 2) {
                    if (event.getPointerCount() == 1) {
                        detector.onTouchEvent(event);
                    }
                }
                return true;
            }
        });
        view_ar_tab.setMoveCallBack(this);
    }

    /**
     * Index 0 is photo mode (tap allowed, long press ignored) and 1 is video mode (the reverse);
     * any other index only moves the tab selection.
     */
    private void moveTab(int type) {
        view_ar_tab.selectTab(type);
        if (type == 0) {
            gif_record_bg.setIgnoreClick(false);
            gif_record_bg.setIgnoreLongTouch(true);
        } else if (type == 1) {
            gif_record_bg.setIgnoreClick(true);
            gif_record_bg.setIgnoreLongTouch(false);
        }
    }

    /**
     * Static, so the debounce time is shared across every instance of this activity.
     */
    private static long lastClickTime;
    private static final long DEFAULT_TIME = 1000L;

    private boolean isOpenCameraFlash;

    /**
     * Nothing happens on failure. On success, the UI thread either shares the raw photo, after an
     * xhs_share event, or first builds a QR code linking to this case's H5 page and then shares
     * the composite.
     */
    private void takePhoto() {
        if (mDuMixController != null) {
            mDuMixController.takePicture(TACK_PICTURE_PATH, new PhotoCallback() {
                @Override
                public void onPictureTake(boolean success, String filePath) {
                    if (!success) {
                        return;
                    }
                    BaiduArInSightActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinalShare) {
                                showShare(filePath);
                            } else {
                                getQrCode(ApiUrls.H5_HOST + "" + mARKey + "&arType=" + mARType.getTypeValue() + "&newstype=" + (ArticleEnums.ArticleType.BAIDU_AR.getCode()), filePath);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The card's width and height always come from the decoded photo. In QR mode, if any of the
     * four images is null, toConformBitmap returns null and that null becomes the card image.
     */
    private void showShare(String filepath) {
        Bitmap mConformBitmap;
        Bitmap bitmap = BitmapFactory.decodeFile(filepath);

        NewsDetailEntity mShareEntity = new NewsDetailEntity();
        PostCardReceiveEntity postCardReceiveEntity = new PostCardReceiveEntity();
        if (isFinalShare) {
            postCardReceiveEntity.setPostCardImg(bitmap);
        } else {
            Bitmap shareTextBitmap = BitmapFactory.decodeResource(BaiduArInSightActivity.this.getResources(), R.mipmap.ic_ar_share_text);//分享文字图片
            Bitmap qrCodeBitmap = qRcodeBitmap;//二维码图片
            Bitmap qrBorderBitmap = BitmapFactory.decodeResource(BaiduArInSightActivity.this.getResources(), R.mipmap.ic_ar_code_outer);//二维码外层描边
            mConformBitmap = toConformBitmap(bitmap, shareTextBitmap, qrCodeBitmap, qrBorderBitmap);
            postCardReceiveEntity.setPostCardImg(mConformBitmap);
        }
        postCardReceiveEntity.setWidth(bitmap.getWidth());
        postCardReceiveEntity.setHeight(bitmap.getHeight());
        new ShareBoardDialog.Builder(BaiduArInSightActivity.this)
                .withDetailEntity(mShareEntity).withPostCardDetailEntity(postCardReceiveEntity)
                .withNeedCopyLink(false).withNeedSavePicture(false).setShowSystemShare(true).build().performPostCardShare(false);
    }

    /**
     * Draws the layers bottom-up: the photo, the text image 25 dp from the left, the QR code, then
     * the border. The QR is scaled to the border size minus 10 dp and placed 30 dp from the right
     * and 20 dp from the bottom. The border sits 25 dp from the right and 15 dp from the bottom,
     * so it frames the QR with a 5 dp inset on every side.
     */
    private Bitmap toConformBitmap(Bitmap background, Bitmap shareTextBitmap, Bitmap qrCodeBitmap, Bitmap qrBorderBitmap) {
        int textMarrginHeight = 20;
        int logoMarrginHeight = 15;
        if (background != null && shareTextBitmap != null && qrCodeBitmap != null && qrBorderBitmap != null) {
            Bitmap scaledQrCodeBitmap = getNewBitmap(qrCodeBitmap,
                    qrBorderBitmap.getWidth() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(10.0F),
                    qrBorderBitmap.getHeight() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(10.0F));
            int widthBg = background.getWidth();
            int heightBg = background.getHeight();

            Bitmap newBitmap = Bitmap.createBitmap(widthBg, heightBg, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(shareTextBitmap, com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(25.0F),
                    heightBg - shareTextBitmap.getHeight() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(textMarrginHeight), null);
            canvas.drawBitmap(scaledQrCodeBitmap, widthBg - scaledQrCodeBitmap.getWidth() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(30.0F),
                    heightBg - scaledQrCodeBitmap.getHeight() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(textMarrginHeight), null);
            canvas.drawBitmap(qrBorderBitmap, widthBg - qrBorderBitmap.getWidth() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(25.0F),
                    heightBg - qrBorderBitmap.getHeight() - com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(logoMarrginHeight), null);
            canvas.save();
            canvas.restore();
            return newBitmap;
        } else {
            return null;
        }
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 200 x 200 scaled to 180 x 160
     * uses factors 0.9 and 0.8; the resulting bitmap is filtered.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 计算缩放比例
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    /**
     * Encoding runs on the io scheduler, the nearest subscribeOn to the source. The later
     * main-thread subscribeOn makes doOnSubscribe show the spinner on the UI thread, and doFinally
     * hides it. A null bitmap skips sharing, and errors are dropped silently.
     */
    private void getQrCode(String content, String filepath) {
        QrCodeEncoder encoder = new QrCodeEncoder.Builder().build();
        Observable.just(content)
                .map(input -> encoder.encode(content))
                .subscribeOn(Schedulers.io())
                //显示进度条
                .doOnSubscribe(disposable -> loading_ios.setVisibility(View.VISIBLE))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading_ios.setVisibility(View.GONE))
                .subscribe(bitmap -> {
                    if (bitmap != null) {
                        qRcodeBitmap = bitmap;
                        showShare(filepath);
                    }
                }, throwable -> {
                });
    }

    /**
     * The name is a formatted timestamp plus a random number from 0 to 99; no file extension is
     * added.
     */
    private String getFileName() {
        return (TimeFormatter.formatTimestamp(System.currentTimeMillis(), "")) + "_" + ((int) (Math.random() * 100)) + "";
    }

    /**
     * These contract methods delegate to LoadMoreHelper, which does the actual UI work.
     */
    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void handleReadNewsStatus(String resultStr) {

    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void showMessage(String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the dependency graph with a module bound to this view and injects the presenter
        // into this activity.
        ArInSightComponentImpl.builder().appComponent(appComponent)
                .arInSightModule(new ArInSightModule(this))
                .build().injectBaiduArInSight(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    /**
     * The base back handling runs first, then resources are released; the later onDestroy call
     * finds everything already nulled.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAllResource();
    }
}
