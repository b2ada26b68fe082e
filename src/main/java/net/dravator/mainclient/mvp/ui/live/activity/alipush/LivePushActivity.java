/*
 * Starts a live push and hosts LivePushFragment for it. startActivity keeps the push config in a
 * static field and passes the other options as intent extras. initBundle reads those extras and
 * returns false when no report parameter came along. initWidget then takes the config, creates the
 * pusher and hands it to the fragment. When the fragment asks to record, the presenter first adds
 * a live report, then fetches that report's info, and the returned live stream address goes to the
 * fragment's startPush. A failure anywhere in that chain shows a toast and finishes the page,
 * keep-screen-on follows the push state, and onDestroy stops the pusher.
 */
package net.dravator.mainclient.mvp.ui.live.activity.alipush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.contract.live.ReportInfoContract;
import net.dravator.mainclient.mvp.model.data.live.ReportInfoModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportLiveCreateEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.presenter.live.ReportInfoPresenter;
import net.dravator.mainclient.mvp.presenter.live.ReportInfoPresenterFactory;

/**
 * 直播推流页：持有推流器并承载 LivePushFragment。开始录制时先向服务端新增直播报道，拿到报道后
 * 取其现场视频流地址开始推流。
 */
public class LivePushActivity extends HBaseActivity<ReportInfoPresenter> implements ReportInfoContract.View,
        LivePushFragment.RecordControlListener {

    /**
     * Intent extra keys written by startActivity and read back by initBundle. Both sides must use
     * the same key, or initBundle falls back to its default; a lost report param makes initBundle
     * return false.
     */
    private static final String ASYNC_KEY = "async_key";
    private static final String ORIENTATION_KEY = "orientation_key";
    private static final String CAMERA_ID_KEY = "camera_id";
    private static final String AUTH_TIME_KEY = "auth_time";
    private static final String PRIVACY_KEY = "privacy_key";
    private static final String REPORT_PARAM_KEY = "report_param";
    private static final String GLASSES_MODE_KEY = "glasses_mode";

    /**
     * The push config handed over by startActivity; the pusher is built from it in onCreate.
     */
    private static AlivcLivePushConfig sPendingConfig;

    /**
     * Told whenever pushing starts or stops.
     */
    public interface PushStateListener {
        void onPushStateChanged(boolean pushing);
    }

    /**
     * Set once in initWidget from sPendingConfig, or a default AlivcLivePushConfig when none was
     * left there, and exposed through getPushConfig.
     */
    private AlivcLivePushConfig pushConfig;
    private AlivcLivePusher livePusher;
    private LivePushFragment pushFragment;
    private ReportAddRequestParamter reportParam;
    private boolean asyncMode;
    /**
     * Ordinal of AlivcPreviewOrientationEnum. It is portrait when the caller passed null or the
     * extra is absent.
     */
    private int orientation;
    private int cameraId;
    private String authTime;
    private String privacyKey;
    private boolean glassesMode;

    public static void startActivity(Activity activity, AlivcLivePushConfig config, boolean async,
                                     AlivcPreviewOrientationEnum orientation, int cameraId,
                                     String authTime, String privacyKey,
                                     ReportAddRequestParamter paramter, boolean glassesMode) {
        // With no activity nothing is stored, so sPendingConfig keeps whatever it held before.
        if (activity == null) {
            return;
        }
        // The config travels in a static field rather than in the intent. initWidget takes it and
        // sets the field back to null.
        sPendingConfig = config;
        Intent intent = new Intent(activity, LivePushActivity.class);
        intent.putExtra(ASYNC_KEY, async);
        // Only the enum ordinal is stored, and a null orientation becomes the portrait ordinal.
        // initBundle uses the same portrait ordinal as its default.
        intent.putExtra(ORIENTATION_KEY, orientation == null
                ? AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal() : orientation.ordinal());
        intent.putExtra(CAMERA_ID_KEY, cameraId);
        intent.putExtra(AUTH_TIME_KEY, authTime);
        intent.putExtra(PRIVACY_KEY, privacyKey);
        // Read back with getSerializable and a cast in initBundle, so the parameter object has to
        // survive serialization.
        intent.putExtra(REPORT_PARAM_KEY, paramter);
        intent.putExtra(GLASSES_MODE_KEY, glassesMode);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // No component is generated for this page; the presenter is assembled from the app
        // component the same way the Dagger factories do.
        mPresenter = ReportInfoPresenterFactory.newInstance(
                new ReportInfoModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()),
                this,
                appComponent.rxErrorHandler(),
                appComponent.application(),
                appComponent.appManager());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_push;
    }

    /**
     * Returns false for a null bundle or a missing report param. The && means the base class's
     * initBundle is only consulted once reportParam is present.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        asyncMode = bundle.getBoolean(ASYNC_KEY, false);
        orientation = bundle.getInt(ORIENTATION_KEY, AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal());
        // Defaults to 0 when the extra is absent.
        cameraId = bundle.getInt(CAMERA_ID_KEY);
        authTime = bundle.getString(AUTH_TIME_KEY);
        privacyKey = bundle.getString(PRIVACY_KEY);
        reportParam = (ReportAddRequestParamter) bundle.getSerializable(REPORT_PARAM_KEY);
        glassesMode = bundle.getBoolean(GLASSES_MODE_KEY, false);
        // Without the report there is nothing to go live with.
        return reportParam != null && super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The static config is cleared right after use, so a later launch that left no config gets
        // a fresh default instead of this one.
        pushConfig = sPendingConfig != null ? sPendingConfig : new AlivcLivePushConfig();
        sPendingConfig = null;
        livePusher = new AlivcLivePusher();

        pushFragment = LivePushFragment.newInstance(asyncMode, 0, cameraId, authTime, privacyKey, orientation, glassesMode);
        // Set before the fragment's onCreate, so it attaches its listeners to this pusher.
        pushFragment.setLivePusher(livePusher);
        pushFragment.setRecordControlListener(this);
        // Lets the fragment's own push state changes drive the keep-screen-on flag through
        // onPushStateChanged.
        pushFragment.setPushStateListener(this::onPushStateChanged);
        // commitAllowingStateLoss still commits when the activity state has already been saved; in
        // that case the transaction is not part of the saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_push_container, pushFragment, LivePushFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The same pusher instance that initWidget gave to the fragment.
     */
    public AlivcLivePusher getLivePusher() {
        return livePusher;
    }

    public AlivcLivePushConfig getPushConfig() {
        return pushConfig;
    }

    /**
     * The screen stays on while pushing.
     */
    private void onPushStateChanged(boolean pushing) {
        // Called from the fragment's listener, from onStopRecord, and after startPush succeeds in
        // handleGetReportInfo. Repeating an add or a clear leaves the flag unchanged.
        if (pushing) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStartRecord() {
        // Runs on the fragment's worker thread; the request itself is switched to io and answered
        // on the main thread.
        runOnUiThread(() -> mPresenter.addLiveReport(reportParam));
    }

    /**
     * Only drops the keep-screen-on flag; this method does not call stopPush.
     */
    @Override
    public void onStopRecord() {
        onPushStateChanged(false);
    }

    @Override
    public void handleAddLiveReport(BaseResponse<ReportLiveCreateEntity> data) {
        // A null response, null data or a report id of 0 are all treated as a failed add and
        // routed to the error handler.
        ReportLiveCreateEntity entity = data == null ? null : data.getData();
        if (entity == null || entity.getReportid() == 0) {
            handleAddLiveReportError(data);
            return;
        }
        // Second request of the chain; the numeric id is passed as text, e.g. 1024 becomes "1024".
        mPresenter.getReportInfo(this, String.valueOf(entity.getReportid()));
    }

    @Override
    public void handleGetReportInfo(BaseResponse<LiveItemEntity> data) {
        // Requires isSuccess as well as data. Failures call handleAddLiveReportError(null) because
        // this response has a different type, so the generic message is shown.
        LiveItemEntity item = data == null || !data.isSuccess() ? null : data.getData();
        if (item == null || TextUtils.isEmpty(item.getLivestream())) {
            handleAddLiveReportError(null);
            return;
        }
        // The keep-screen-on flag is set only after startPush returns; if startPush throws either
        // exception, the page shows the generic message and closes.
        try {
            pushFragment.startPush(item.getLivestream());
            onPushStateChanged(true);
        } catch (IllegalArgumentException | IllegalStateException e) {
            HToast.show("抱歉直播状态异常，请重试！");
            finish();
        }
    }

    /**
     * data is null when the request itself failed.
     */
    @Override
    public void handleAddLiveReportError(BaseResponse<ReportLiveCreateEntity> data) {
        // An empty or missing server message falls back to the generic one, and the page finishes
        // in both cases.
        String message = data == null ? null : data.getMessage();
        HToast.show(TextUtils.isEmpty(message) ? "抱歉直播状态异常，请重试！" : message);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both fields are only set in initWidget. stopPush throws IllegalStateException when
        // nothing is being pushed, which is caught here.
        if (livePusher != null && pushFragment != null) {
            try {
                livePusher.stopPush();
            } catch (IllegalStateException ignored) {
                // Not pushing.
            }
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are not shown.
        if (!TextUtils.isEmpty(message)) {
            HToast.show(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useFragment() {
        // Returning true tells the base class that this page hosts a fragment (LivePushFragment).
        return true;
    }
}
