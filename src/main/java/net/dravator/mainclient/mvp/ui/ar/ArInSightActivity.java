/*
 * Runs an AR scanning screen in one of two modes. Cloud 2D recognition is used when the bundle
 * carries no label id, and a single normal event is loaded when it does. The mode flag read from
 * the bundle is passed to NEArView.create and steers startAR, which runs only after the camera,
 * storage and audio permissions are granted, possibly after a one-time explanatory dialog. The
 * loader callbacks drive the download overlay and hand unzipped resource paths to the view, and 3D
 * event messages from the view go through on3dEventMessage to ArEventHandler.
 * isActionScreenShotShare keeps the AR view running during the screenshot preview and back.
 */
package net.dravator.mainclient.mvp.ui.ar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.netease.insightar.NEArInsight;
import com.netease.insightar.NEArView;
import com.netease.insightar.callback.AbsArInsightDataCallback;
import com.netease.insightar.callback.AbsArInsightDownloadAndDecompress;
import com.netease.insightar.callback.OnArInsightNetworkDataObtainCallback;
import com.netease.insightar.callback.OnArInsightResultListener;
import com.netease.insightar.entity.ArInsightAlgResult;
import com.netease.insightar.entity.ArInsightDynamicModelResult;
import com.netease.insightar.entity.ArInsightEventResult;
import com.netease.insightar.entity.ArInsightRecoResult;
import com.netease.insightar.entity.ArInsightRenderResult;
import com.netease.insightar.entity.message.Common3dEventMessage;
import com.netease.insightar.entity.message.ExecuteScript3dEventMessage;
import com.netease.insightar.entity.message.IAr3dEventMessage;
import com.netease.insightar.entity.message.OpenUrl3dEventMessage;
import com.netease.insightar.entity.message.Reload3dEventMessage;
import com.netease.insightar.entity.message.Share3dEventMessage;
import com.netease.insightar.exception.ArResourceNotFoundException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.ArInsightInitializer;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.di.component.news.ArInSightComponentImpl;
import net.dravator.mainclient.di.module.news.ArInSightModule;
import net.dravator.mainclient.mvp.contract.news.ArInSightContract;
import net.dravator.mainclient.mvp.model.entity.news.DetailerEntity;
import net.dravator.mainclient.mvp.presenter.news.ArInSightPresenter;
import net.dravator.mainclient.mvp.tools.business.JsonScriptHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.ScreenCaptureRightBarActivity;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

/**
 * The same path string is used by launchSelf, so both the router annotation and launchSelf reach
 * this activity.
 */
@Route(path = "/ar/ArAchieve")
public class ArInSightActivity extends HBaseActivity<ArInSightPresenter> implements ArInSightContract.View, OnArInsightResultListener {

    /**
     * Bundle key for the event id. An empty or absent value makes initBundle select cloud 2D mode.
     */
    public static final String LABEL_ID = "label_id";
    /**
     * Bundle key for the news id. If the value is empty or "0", initData skips the read-status
     * request.
     */
    public static final String NEWS_ID = "news_d";
    public static final String PVS = "pvs";
    @BindView(R.id.neArView)
    NEArView mInsightArView;
    @BindView(R.id.ivBack)
    ImageView mReturnIV;
    @BindView(R.id.ivHelpOrFlash)
    ImageView ivHelpOrFlash;
    @BindView(R.id.btnShareCut)
    ImageView btnShareCut;
    @BindView(R.id.rlScanStartLayout)
    View rlScanStartLayout;
    @BindView(R.id.rlScanStrategyLayout)
    View rlScanStrategyLayout;
    /**
     * Download overlay. It is shown when a resource download starts and hidden on a download
     * error, a data error or the end of unzipping.
     */
    @BindView(R.id.download_material_progress_layout)
    LinearLayout mDownloadResourceLayout;
    @BindView(R.id.ivdownload)
    ImageView ivDownloadResourceProgress;
    @BindView(R.id.txt_progress)
    TextView tvDownloadResourceProgress;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Event id passed to every normal-mode load, to dynamic model loads and to the screenshot
     * handlers. It is replaced when a reload message reports a new id.
     */
    private String mEventID;
    private String mNewsId;
    /**
     * Handed to ArEventHandler when the handler is constructed. Later read-status responses update
     * the handler directly instead of this field.
     */
    private int mPvs;
    private ShareBoardDialog shareBoardDialog = null;

    /**
     * Dispatcher for 3D event messages and the page-view count. It is created in initWidget, and
     * on3dEventMessage and handleReadNewsStatus both call into it.
     */
    private ArEventHandler mInsightMessageManagerDispatch;

    /**
     * Flipped only in cloud mode, by the help/flash button, which swaps the icon to match.
     */
    private boolean isOpenCameraFlash;

    /**
     * True when no event id was supplied. startAR, the orientation setter and the event network
     * callback all check it, so event orientation data is ignored in cloud mode.
     */
    private boolean isCloud2D;

    /**
     * Set just before the screenshot preview opens, so the following onPause and onStop leave the
     * AR view running. onResume then skips its resume and clears the flag, which restores normal
     * lifecycle handling.
     */
    private boolean isActionScreenShotShare = false;

    /**
     * Created lazily on the first call to authorizeStartAR and reused after that.
     */
    private RxPermissions mRxPermissions;

    /**
     * Evaluated once per activity instance, when the fields are initialised. Both the permission
     * request and the check in initData use it.
     */
    String[] arPermission = PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application);

    /**
     * Requests all AR permissions as one combined result. If the permissions are granted, AR
     * starts. If they are denied and no rationale may be shown, a toast explains the denial. A
     * denial that still allows a rationale does nothing.
     */
    private void authorizeStartAR() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        mRxPermissions.requestEachCombined(arPermission)
                .subscribe(permission -> {
                    // Cleared whatever the user chose, so the explanatory dialog in initData is
                    // not shown on later visits.
                    SpUtils.putBoolean(this,"FIRST_AR_AUTHORITY",false);
                    if (permission.granted) {
                        startAR();
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        HToast.show(MainApplication.getInstance().getString(R.string.deny_ar_permission));
                    }
                });
    }

    /**
     * Callbacks for the cloud recognition resource. Only the errors and the end of unzipping act
     * here, and this path never shows the download overlay.
     */
    private AbsArInsightDataCallback<ArInsightRecoResult> mLoadCloudResourceCallback = new AbsArInsightDataCallback<ArInsightRecoResult>() {
        @Override
        public void onDownloadError(String srcUuid, int code, String message) {
            HToast.show("数据加载载失败,请稍后再试");
        }

        @Override
        public void onDownloadStart(String srcUuid) {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadProgress(String srcUuid, int progress) {

        }

        @Override
        public void unZipStart(String srcUuid) {
        }

        @Override
        public void unZipEnd(String srcUuid, String path) {
            try {
                // The cloud resource is shown with a null id and the third flag set to true. The
                // normal-event paths pass the source id and false instead.
                mInsightArView.doArShowView(null, path, true);
            } catch (ArResourceNotFoundException e) {
                e.printStackTrace();
                HToast.show("数据加载载失败,请稍后再试");
            }
        }

        @Override
        public void onNetworkDataSucc(@Nullable ArInsightRecoResult arInsightRecoResult) {

        }

        @Override
        public void onNetworkDataError(int code, String message) {
            HToast.show("数据加载载失败,请稍后再试");
        }

        @Override
        public void onDownloadSucc(String srcUuid) {

        }

        @Override
        public void onDownloadPause(String srcUuid) {

        }

        @Override
        public void onDownloadResume(String srcUuid) {

        }

    };

    /**
     * Sets the mode flag itself before asking NEArInsight for the cloud recognition resource,
     * whose results arrive in mLoadCloudResourceCallback.
     */
    private void startCloudMode() {
        isCloud2D = true;
        NEArInsight.loadCloudRecoResource(mLoadCloudResourceCallback);
    }

    /**
     * Callbacks for the normal event loaded online. The download start shows the overlay, progress
     * updates its text, errors hide it and show a toast, and the end of unzipping hides it and
     * displays the scene.
     */
    private AbsArInsightDataCallback<ArInsightEventResult> mArInsightEventResultCallback = new AbsArInsightDataCallback<ArInsightEventResult>() {


        @Override
        public void onDownloadStart(String srcUuid) {
            showArLoading();

        }

        @Override
        public void onDownloadSucc(String srcUuid) {

        }

        @Override
        public void onDownloadError(String srcUuid, int code, String message) {
            hideArLoading();
            HToast.show("数据加载载失败,请稍后再试");
        }

        @Override
        public void onDownloadProgress(String srcUUid, int progress) {
            // The progress is appended to the nice_coming string. For example, a progress of 42
            // gives that text followed by "42%".
            tvDownloadResourceProgress.setText(getResources().getString(R.string.nice_coming) + progress + "%");
        }

        @Override
        public void unZipStart(String srcUUid) {

        }

        @Override
        public void onDownloadPause(String srcUUid) {

        }

        @Override
        public void onDownloadResume(String srcUUid) {

        }

        @Override
        public void unZipEnd(String srcUuid, String path) {
            // The overlay is hidden before the scene is shown, so it does not stay up even if
            // doArShowView throws.
            hideArLoading();
            try {
                mInsightArView.doArShowView(srcUuid, path, false);
            } catch (ArResourceNotFoundException e) {
                e.printStackTrace();
                HToast.show("数据加载载失败,请稍后再试");
            }
            // Runs after the try/catch, so the tool layout switches whether or not the scene was
            // shown.
            showToolsViewWithNoPut();
        }

        @Override
        public void onNetworkDataSucc(@Nullable ArInsightEventResult arInsightEventResult) {
            // A null result leaves the screen orientation unchanged.
            if (arInsightEventResult == null) {
                return;
            }
            // In cloud mode the event's orientation is not applied. The overload it would call
            // also returns early in that mode.
            if (isCloud2D) {
                return;
            }

            setRequestedOrientation(arInsightEventResult);

        }

        @Override
        public void onNetworkDataError(int code, String message) {
            hideArLoading();
            HToast.show("数据加载载失败,请稍后再试");
        }
    };

    /**
     * INVISIBLE rather than GONE, so the overlay keeps its layout space.
     */
    private void hideArLoading() {
        mDownloadResourceLayout.setVisibility(View.INVISIBLE);
    }

    private void showArLoading() {
        mDownloadResourceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示云识别，普通2d识别的 工具布局页面
     */
    private void showToolsViewWithNoPut() {
        // Once a scene is displayed, the scan prompt is hidden and the screenshot button appears.
        rlScanStartLayout.setVisibility(View.GONE);
        btnShareCut.setVisibility(View.VISIBLE);
    }

    /**
     * 识别过程中动态加载模型
     */
    private AbsArInsightDataCallback<ArInsightDynamicModelResult> mArInsightDynamicModelCallback = new AbsArInsightDataCallback<ArInsightDynamicModelResult>() {


        // Callbacks for models fetched during recognition by loadModel. The overlay behaviour
        // matches the event callback.
        @Override
        public void onDownloadStart(String srcUuid) {
            showArLoading();
        }

        @Override
        public void onDownloadSucc(String srcUuid) {

        }

        @Override
        public void onDownloadError(String srcUuid, int code, String message) {
            hideArLoading();
            HToast.show("数据加载载失败,请稍后再试");
        }

        @Override
        public void onDownloadProgress(String srcUuid, int progress) {
            tvDownloadResourceProgress.setText(getResources().getString(R.string.nice_coming) + progress + "%");
        }

        @Override
        public void unZipStart(String srcUuid) {

        }

        @Override
        public void unZipEnd(String srcUuid, String path) {
            hideArLoading();
            // The unzipped model is added to the running scene with doArAddModel, not shown as a
            // new scene, so the tool layout is left as it is.
            mInsightArView.doArAddModel(srcUuid, path);
        }

        @Override
        public void onNetworkDataSucc(@Nullable ArInsightDynamicModelResult arInsightDynamicModelResult) {

        }

        @Override
        public void onNetworkDataError(int code, String message) {
            hideArLoading();
            HToast.show("数据加载载失败,请稍后再试");
        }

        @Override
        public void onDownloadPause(String srcUuid) {

        }

        @Override
        public void onDownloadResume(String srcUuid) {

        }
    };

    /**
     * Chooses the loader for the current mode. Cloud mode hides the help/flash button and shows
     * the scan prompt. Normal mode sets the help icon and hides the prompt.
     */
    private void startAR() {
        if (isCloud2D) {
            startCloudMode();
            ivHelpOrFlash.setVisibility(View.GONE);
            ivHelpOrFlash.setImageResource(R.mipmap.ic_shoudian);
            rlScanStartLayout.setVisibility(View.VISIBLE);
        } else {
            startNormalMode();
            ivHelpOrFlash.setImageResource(R.mipmap.ic_bangzhu);
            rlScanStartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Online, it loads the event through the shared event callback, which downloads and unzips it.
     * Offline, it fetches the event data, shows a cached copy directly or downloads it if no local
     * copy exists.
     */
    private void startNormalMode() {
        isCloud2D = false;

        if (DensityUtils.isNetworkConnected(this)) {
            NEArInsight.loadSingleNormalEventResource(mEventID, mArInsightEventResultCallback);
        } else {
            NEArInsight.getSingleNormalEventResource(mEventID, new OnArInsightNetworkDataObtainCallback<ArInsightEventResult>() {
                @Override
                public void onNetworkDataSucc(@Nullable ArInsightEventResult result) {
                    if (result == null) {
                        return;
                    }
                    setRequestedOrientation(result);
                    // A non-empty local path means the resource is already on disk, so it is shown
                    // without downloading.
                    if (!TextUtils.isEmpty(result.getLocalResourcePath())) {
                        try {
                            mInsightArView.doArShowView(result.getEventId(), result.getLocalResourcePath(), false);
                        } catch (ArResourceNotFoundException e) {
                            e.printStackTrace();
                            HToast.show("数据加载载失败,请稍后再试");
                        }
                        showToolsViewWithNoPut();
                    } else {
                        // No cached copy, so the download-and-unzip flow is used with its own
                        // overlay handling.
                        downloadNormalEventData(result);
                    }

                }

                // 获取失败
                @Override
                public void onNetworkDataError(int code, String message) {
                    HToast.show("数据加载载失败,请稍后再试");
                }
            });
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setRequestedOrientation(ArInsightEventResult result) {
        if (isCloud2D) {
            return;
        }
        if (result.getEventOrientation() == ArInsightEventResult.ScreenOrientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Grabs the current AR frame, writes it as a quality-100 JPEG to the external storage root,
     * opens ScreenCaptureRightBarActivity with the path and the IsAr flag, then broadcasts a media
     * scan for the file. An IOException skips every later step, including the preview.
     */
    private void cutPictureShare(){
        Bitmap bitmap = mInsightArView.getArBitmap();
        FileOutputStream fos = null;
        try {
            // currentThreadTimeMillis is the CPU time of the current thread. For example, a value
            // of 1530 gives the name sample_1530.jpg in the external storage directory.
            String fileName = Environment.getExternalStorageDirectory() + "/sample_" + SystemClock.currentThreadTimeMillis() + ".jpg";
            fos = new FileOutputStream(new File(fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Set only after the file is written and closed, so a failed write leaves the
            // lifecycle handling unchanged.
            isActionScreenShotShare = true;
            Intent intent = new Intent(ArInSightActivity.this,ScreenCaptureRightBarActivity.class);
            intent.putExtra("IMG_PATH",fileName);
            intent.putExtra("IsAr",true);
            startActivity(intent);
            Intent scannerIntent = new Intent(            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File newFile = new File(fileName);
            Uri contentUri = Uri.fromFile(newFile);
            scannerIntent.setData(contentUri);
            sendBroadcast(scannerIntent);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when compress or flush threw before the close in the try block.
            // Closing a stream that is already closed has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Used on the offline path when no local copy exists. Its overlay and display steps match the
     * online event callback.
     */
    private void downloadNormalEventData(ArInsightEventResult eventResult) {
        NEArInsight.downloadAndUnzipNormalEventResource(eventResult, new AbsArInsightDownloadAndDecompress() {
            @Override
            public void onDownloadStart(String srcUuid) {
                showArLoading();
            }

            @Override
            public void onDownloadSucc(String srcUuid) {
            }

            @Override
            public void onDownloadProgress(String srcUuid, int progress) {
                tvDownloadResourceProgress.setText(getResources().getString(R.string.nice_coming) + progress + "%");
            }

            @Override
            public void onDownloadError(String srcUuid, int code, String message) {
                hideArLoading();
                HToast.show("数据加载载失败,请稍后再试");
            }

            @Override
            public void unZipStart(String srcUuid) {
            }

            @Override
            public void onDownloadResume(String srcUuid) {

            }

            @Override
            public void onDownloadPause(String srcUuid) {

            }

            @Override
            public void unZipEnd(String srcUuid, String path) {
                hideArLoading();
                try {
                    mInsightArView.doArShowView(srcUuid, path, false);

                } catch (ArResourceNotFoundException e) {
                    e.printStackTrace();
                    HToast.show("数据加载载失败,请稍后再试");
                }
                showToolsViewWithNoPut();
            }
        });
    }

    /**
     * Skips messages with an empty payload. Otherwise it asks for the model named by the payload
     * within the current event, and the results arrive in mArInsightDynamicModelCallback.
     */
    private void loadModel(Common3dEventMessage arInsightEventMessage) {
        if (TextUtils.isEmpty(arInsightEventMessage.getCommonMessage())) {
            return;
        }
        //回调会回调到mArInsightDynamicModelCallback
        NEArInsight.loadDynamicModelData(mEventID, arInsightEventMessage.getCommonMessage(), mArInsightDynamicModelCallback);
    }

    /**
     * Engine and render results are received but not used.
     */
    @Override
    public void onArEngineResult(ArInsightAlgResult result) {
    }

    @Override
    public void onArRenderResult(ArInsightRenderResult result) {
    }

    /**
     * Configures a picture-only share board with saving enabled and no collection, font size,
     * report or copy-link options. It is built once in initWidget and shown by performShare.
     */
    private ShareBoardDialog initShareDialog() {
        ShareBoardDialog.Builder builder = new ShareBoardDialog.Builder(this)
                .withNeedCollection(false)
                .withNeedShowFontSizeBar(false)
                .withNeedShowReport(false)
                .withNeedSavePicture(true)
                .withOnlyPictureShare(true)
                .withNeedCopyLink(false);
        return builder.build();
    }

    /**
     * A null context is ignored. The ids are stored under the same keys that initBundle reads, so
     * a null or empty label id opens the screen in cloud mode.
     */
    public static void launchSelf(Context context, String label_id,String news_d) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(LABEL_ID, label_id);
        bundle.putString(NEWS_ID, news_d);
        RouteNavigator.navigateTo(context, "/ar/ArAchieve",bundle);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_ar_insight;
    }

    /**
     * Handles the presenter's read-status response. It extracts the JSON body and parses it with
     * Gson, which returns null for empty input. The page-view count is forwarded to the handler
     * unless storestate is 4.
     */
    @Override
    public void handleReadNewsStatus(String data) {
        String json = JsonScriptHelper.extractJsonBody(data);
        Gson gson = new Gson();
        DetailerEntity info = gson.fromJson(json, DetailerEntity.class);
        if (info != null) {
            if (info.getStorestate() != 4) {
                mInsightMessageManagerDispatch.setPvs(info.getPvs());
            }
        }

    }

    /**
     * A null bundle returns false without setting anything. Otherwise the ids and the mode are set
     * before the base class handles the bundle.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mEventID = bundle.getString(LABEL_ID);
            mNewsId = bundle.getString(NEWS_ID);
            // For example, launchSelf(ctx, null, "12") leaves mEventID null, so isCloud2D becomes
            // true.
            if (TextUtils.isEmpty(mEventID)){
                isCloud2D = true;
            }else{
                isCloud2D = false;
            }
            return super.initBundle(bundle);
        }
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to true, so the dialog can appear until authorizeStartAR's callback stores
        // false.
        boolean hasShowAlert = SpUtils.getBoolean(this,"FIRST_AR_AUTHORITY",true);
        boolean isPermission = PermissionUtils.isGranted(arPermission);
        // The dialog appears only on a first visit without the permissions. It cannot be
        // cancelled, so the only way on is its button, which starts the permission request.
        if (hasShowAlert && !isPermission) {
            final MessageDialog messageDialog = new MessageDialog(this, DensityUtils.dp2px(this, 10f));
            messageDialog.setContent(getString(R.string.cozy_tips), getString(R.string.ar_permissions), getString(R.string.sure));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(() -> {
                authorizeStartAR();
            });
            messageDialog.show();
        }else{
            authorizeStartAR();
        }

        // A news id of "0" is treated the same as no id.
        if (!TextUtils.isEmpty(mNewsId) && !mNewsId.equals("0")) {
            mPresenter.readNewsStatus(mNewsId);
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The top margin pushes the title bar below the status bar, using the bar height read at
        // runtime.
        if (rlTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(this);
        }
        // The SDK initialiser runs before the view below is created.
        ArInsightInitializer.getInstance().init(this);
        mInsightMessageManagerDispatch = new ArEventHandler(this,mPvs);
        // The view is created in the mode chosen from the bundle. startAR, run from initData's
        // permission flow, later loads content into it.
        mInsightArView.create(isCloud2D);
        ImageLoader.with(this).asGif().skipMemoryCache(false).load(R.drawable.loading_ar).into(ivDownloadResourceProgress);
        // The overlay starts hidden and appears only when a download starts.
        hideArLoading();
        // In cloud mode the scan prompt stays visible until a scene is displayed.
        if (!isCloud2D) {
            rlScanStartLayout.setVisibility(View.GONE);
        }

        //帮助or闪电
        ivHelpOrFlash.setOnClickListener(v -> {
            // In cloud mode the button toggles the flash state and its icon. In normal mode it
            // opens the help page.
            if (isCloud2D) {
                isOpenCameraFlash = !isOpenCameraFlash;
                if (isOpenCameraFlash) {
                    ivHelpOrFlash.setImageResource(R.mipmap.ic_shoudiantonh_kaiqi);
                } else {
                    ivHelpOrFlash.setImageResource(R.mipmap.ic_shoudian);
                }
            } else {
                RouteNavigator.navigateTo(ArInSightActivity.this, "/sys/ArHelp", null);
            }
        });

        // 扫描策略引导
        rlScanStrategyLayout.setOnClickListener(v -> {
            // The guide URL comes from the cached app config. A missing config or an empty URL
            // makes the click do nothing.
            String strategyUrl = null;
            if (AppCacheUtils.getAppConfig(this)!=null){
                strategyUrl = AppCacheUtils.getAppConfig(this).getArOpGuide();
            }


            if (TextUtils.isEmpty(strategyUrl)) {
                return;
            }
            NewsWebPageBuilder.with(ArInSightActivity.this)
                    .setShowTitleBar(false)
                    .setShowStatusBar(false)
                    .setFirstLevel(false)
                    .setShowBottomBar(false)
                    .setTitle(getString(R.string.ar_guid))
                    .setUrl(strategyUrl)
                    .build()
                    .start();
        });

        btnShareCut.setOnClickListener(v -> {
            cutPictureShare();
        });
        mReturnIV.setOnClickListener(v -> {
            finish();
        });
         // Built once here. performShare does nothing until this has run.
         shareBoardDialog = initShareDialog();

    }



    /**
     * Points the share board at a local image and shows it. It does nothing if the dialog has not
     * been built.
     */
    public void performShare(String localPath){
        if (shareBoardDialog != null){
            shareBoardDialog.setLocalPath(localPath);
            shareBoardDialog.show();
        }
    }

    /**
     * Routes each 3D event message by its type code, casting it to the message class the target
     * method takes. Codes not listed are ignored.
     */
    @Override
    public void on3dEventMessage(IAr3dEventMessage massage) {
        switch (massage.type()) {
            case 301:
                loadModel((Common3dEventMessage) massage);
                break;
            case 108:
                mInsightMessageManagerDispatch.handleOpenUrl((OpenUrl3dEventMessage) massage);
                break;
            case 111:
                mInsightMessageManagerDispatch.shareArScreenshot((Share3dEventMessage) massage, mInsightArView, mEventID);
                break;
            case 101:
                mInsightMessageManagerDispatch.finishActivity();
                break;
            case 100:
                mInsightMessageManagerDispatch.handleScriptEvent((ExecuteScript3dEventMessage) massage, mInsightArView);
                break;
            case 102:
                // The handler gets the view, the message, the mode and a callback. When the
                // handler reports a new event id, the id is stored and reloaded through the normal
                // event callback, so later model loads and screenshots use it.
                mInsightMessageManagerDispatch.handleReload(mInsightArView, (Reload3dEventMessage) massage, isCloud2D, eventId -> {
                    mEventID = eventId;
                    NEArInsight.loadSingleNormalEventResource(mEventID, mArInsightEventResultCallback);
                });
                break;
            case 110:
                mInsightMessageManagerDispatch.saveArScreenshot(mInsightArView, mEventID);
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module bound to this view, then
        // injects into the activity, which supplies mPresenter.
        ArInSightComponentImpl
                .builder()
                .appComponent(appComponent)
                .arInSightModule(new ArInSightModule(this))
                .build()
                .injectArInSight(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The null check runs before the toast is shown.
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first, then the AR view is notified.
        super.onBackPressed();
        mInsightArView.onBackPressed();
    }

    @Override
    protected void onStart() {
        // Starts the view and registers this activity for results. onStop unregisters it, so 3D
        // messages arrive only between onStart and onStop.
        super.onStart();
        mInsightArView.start();
        mInsightArView.registerArInsightResultListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the screenshot preview skips the resume because onPause skipped the
        // pause. The flag is then cleared for the next cycle.
        if (!isActionScreenShotShare) {
            mInsightArView.resume();
        }
        isActionScreenShotShare = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isActionScreenShotShare) {
            mInsightArView.stop();
        }
        // The listener is removed even when the view keeps running for the preview, and any open
        // share board is closed.
        mInsightArView.unregisterArInsightResultListener(this);
        if (shareBoardDialog != null){
            shareBoardDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isActionScreenShotShare) {
            mInsightArView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AR view after the base class tear-down.
        mInsightArView.destroy();
    }
}
