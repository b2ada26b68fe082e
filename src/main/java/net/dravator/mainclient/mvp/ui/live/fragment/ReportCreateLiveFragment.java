/*
 * Lets the user write a live report, optionally attach a picked place, choose landscape or
 * portrait and glasses mode, then opens the push screen. initWidget wires the two switches, the
 * character counter and the click handlers. A tvNext click checks permissions and input, then
 * fills a ReportAddRequestParamter from docid, the place fields and mLiveMode and hands it to
 * go2Push. go2Push asks for the Bluetooth permission on Android 12 and up before skipToPush, which
 * builds the pusher config from the same orientation and glasses state. onSelectedAddr fills the
 * place fields and the delete row clears them.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alivc.live.pusher.AlivcAudioChannelEnum;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSoundFormat;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.widget.SwitchButton;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.live.ReportCreateComponentImpl;
import net.dravator.mainclient.di.module.live.ReportCreateModule;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.event.BackEvent;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.presenter.live.ReportCreatePresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.alipush.LivePushActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportCreateLiveFragment extends HBaseFragment<ReportCreatePresenter> implements ReportCreateContract.View, View.OnClickListener {

    @BindView(R.id.ivLiveImg)
    ImageView ivLiveImg;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivLocalRight)
    ImageView ivLocalRight;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.sb_live_push_orientation)
    SwitchButton livePushOrientation;
    @BindView(R.id.rl_live_push_glasses)
    RelativeLayout rlLivePushGlasses;
    @BindView(R.id.sb_live_push_glasses)
    SwitchButton glassesModeSwitch;
    @BindView(R.id.rlLocationWrapper)
    RelativeLayout rlLocationWrapper;
    /**
     * Id of the news item, read from the activity intent's "id" extra; it is sent as docid in the
     * report and in the tracking params.
     */
    private String docid;
    /**
     * Rebuilt on every submit tap from a fixed prefix, the stored client token, the user id and
     * the current time, then passed as the report's sn.
     */
    private String sn;
    /**
     * In initWidget an empty value selects the hint look of the place row, and a non-empty one
     * selects the picked look.
     */
    private String address = "";
    /**
     * True while the glasses switch is on; getPushConfig then sets up an external main stream, and
     * the flag is also passed to LivePushActivity.
     */
    private boolean mLivePushModeGlasses;

    /**
     * Picked place name and coordinates: onSelectedAddr writes them, the delete row resets them,
     * and submit copies them into the report; null and 0 mean no place.
     */
    String nsAddress;
    private float nsLat;
    private float nsLng;
    /**
     * Landscape until the orientation switch is checked; both the push config and LivePushActivity
     * read it.
     */
    private AlivcPreviewOrientationEnum mOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;

    /**
     * 0 for landscape and 1 for portrait; the orientation switch keeps it in step with
     * mOrientationEnum, and it is sent as the report's livemode.
     */
    int mLiveMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_live;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        ReportCreateComponentImpl
                .builder()
                .module(new ReportCreateModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        tvNext.setOnClickListener(this);
        docid = getActivity().getIntent().getStringExtra("id");
        // Keeps the cover image at 16:9 of the screen width, e.g. 1080 px wide gives (int) 607.5 =
        // 607 px tall; requestLayout applies the changed params.
        ivLiveImg.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(mContext) * 0.5625);
        ivLiveImg.requestLayout();

        // The watcher updates this counter on every edit, starting from 0/500.
        etContent.addTextChangedListener(new TextLimitWatcher());
        tvTips.setText("0/500");
        findViewById(R.id.rlLocationWrapper).setOnClickListener(this);
        findViewById(R.id.ibtnClose).setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // An empty address shows the hint arrow and hides delete; otherwise the row shows the
        // address in white with the selected icon.
        if (TextUtils.isEmpty(address)) {
            ivLocalRight.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);

        } else {
            tvAddress.setText(address);
            Drawable drawable = this.getResources().getDrawable(R.mipmap.xianchang_location_selected_icon);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            ivLocalRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Portrait and glasses exclude each other: turning portrait on switches glasses off with a
        // toast. Each toggle also logs a click flag with the news id and user id.
        livePushOrientation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
                mLiveMode = 1;
                if (glassesModeSwitch.isChecked()) {
                    glassesModeSwitch.setChecked(false);
                    HToast.show("外接眼镜设备仅支持横屏直播");
                }
            } else {
                mOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
                mLiveMode = 0;
            }
            ParamsBuilder.getInstance()
                    .addParam("news_id", docid)
                    .addParam("user_id", AppCacheUtils.getUserIdString(mContext))
                    .addFlag("click_scene_livetypebtn");
        });

        // Mirrors the orientation rule: turning glasses on while portrait is on switches portrait
        // off, because the glasses stream only in landscape.
        glassesModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLivePushModeGlasses = true;
                if (livePushOrientation.isChecked()) {
                    livePushOrientation.setChecked(false);
                    HToast.show("外接眼镜设备仅支持横屏直播");
                }
            } else {
                mLivePushModeGlasses = false;
            }
        });
    }

    /**
     * Checks the audio, camera and storage groups without stopping at the first miss, so one toast
     * appears for each missing group; returns true only if all three are granted. It checks only
     * and never requests.
     */
    private boolean checkRecordPermission() {
        boolean result = true;
        if (!PermissionTUtils.
                checkPermissionsGroup(mContext, PermissionTUtils.getRecordAudioPermission(requireContext()))) {
            HToast.show("未获取录音权限");
            result = false;
        }
        if (!PermissionTUtils.
                checkPermissionsGroup(mContext, PermissionTUtils.getCameraPermission(requireContext()))) {
            HToast.show("未获取相机权限");
            result = false;
        }

        if (!PermissionTUtils.
                checkPermissionsGroup(mContext, PermissionTUtils.getStoragePermission(requireContext()))) {
            HToast.show("未获取写本地文件权限");
            result = false;
        }
        return result;
    }

    /**
     * Runs on the main thread for each BackEvent; the null check covers events that arrive after
     * unbind has nulled the bound views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClearMessageSubscribe(BackEvent event) {
        if (etContent != null){
            etContent.setText("");
        }
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null message falls back to the network error string; re-enabling tvNext lets the user try
     * again.
     */
    @Override
    public void showMessage(String message) {
        HToast.show(message == null ? mContext.getResources().getString(R.string.network_not_geili) : message);
        tvNext.setEnabled(true);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handleSubmitReport(BaseResponse response) {
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Enforces the 500-character limit: onTextChanged refreshes the n/500 counter, and
     * afterTextChanged removes an over-limit edit at the cursor.
     */
    private class TextLimitWatcher implements TextWatcher {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        public TextLimitWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text as it was before the edit; afterTextChanged reads its length.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // e.g. 12 characters shows 12/500.
            tvTips.setText(((CharSequence) s).length() + "/" + 500);
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = etContent.getSelectionStart();
            selectionEnd = etContent.getSelectionEnd();
            // Typing a 501st character with the cursor at 501 deletes the range 500..501, which
            // removes that character and leaves 500.
            if (lastText.length() > 500) {
                HToast.show("您输入的文字超过500个");
                s.delete(selectionStart - 1, selectionEnd);
            }
        }
    }

    /**
     * Resets the form: performClick runs the tvDelete branch of onClick to clear the place, then
     * the text and the counter go back to empty and 0/500.
     */
    private void clearUiDatas() {
        tvNext.setEnabled(true);
        tvDelete.performClick();
        etContent.setText("");
        tvTips.setText("0/" + 500);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ibtnClose:
                getActivity().finish();
                break;
            case R.id.rlLocationWrapper:
                // The keyboard is hidden before opening the location picker at route
                // /live/location, with tabId 1 in the bundle.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0); //强制隐藏键盘
                bundle = new Bundle();
                bundle.putInt("tabId", 1);
                RouteNavigator.navigateTo(mContext, "/live/location", bundle);
                break;
            case R.id.tvDelete:
                // The row and the picked place are reset, so the removed place is not sent.
                address = "";
                nsAddress = null;
                nsLat = 0;
                nsLng = 0;
                tvAddress.setText("");
                // Back to the hint look: normal icon, grey text, the tips string, and the arrow
                // shown in place of delete.
                Drawable drawable1 = this.getResources().getDrawable(R.mipmap.xianchang_location_normal_icon);
                /// 这一步必须要做,否则不会显示.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvAddress.setCompoundDrawables(drawable1, null, null, null);
                tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
                tvAddress.setText(getResources().getString(R.string.locatin_tips));
                tvDelete.setVisibility(View.GONE);
                ivLocalRight.setVisibility(View.VISIBLE);
                break;

            case R.id.tvNext:
                // The checks run in order: permissions, non-empty trimmed text, then the
                // fast-click guard. Any failure returns before a report is built.
                if (!checkRecordPermission()) {
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    // 不能为空
                    HToast.show(getString(R.string.tips_empty_report_content));
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Each tap builds a new seed from a fixed prefix, the client token, the user id
                // and the current milliseconds, so two taps give different sn values.
                String snSeed = "_XHS_2_" + SpUtils.getString(mContext, "clientToken") + "_" + AppCacheUtils.getUserIdString(mContext) + "_" + System.currentTimeMillis();
                FileNameUtils.encode(snSeed);
                sn = "_XHS_" + snSeed;

                //addreport
                ReportAddRequestParamter report = new ReportAddRequestParamter(mContext);
                // The place fields stay null and 0 when no place was picked or the place was
                // deleted.
                report.setNsaddress(nsAddress);
                report.setNslng(nsLng);
                report.setNslat(nsLat);
                report.setSn(sn);

                report.setContent(etContent.getText().toString().trim());
                report.setLivetype(Integer.parseInt(VipEnums.ArticleType.LIVE_LIVING.getCode()));
                // No images or media are attached: imglistnew is null, imglist is empty and
                // medialength is 0.
                report.setImglistnew(null);
                report.setImglist("");
                report.setTimestamp("" + System.currentTimeMillis());
                report.setDocid(docid);
                report.setMedialength(0L);
                // livemode carries the orientation choice, 0 for landscape or 1 for portrait.
                report.setLivemode(mLiveMode);
                go2Push(report);

                // Tracking is recorded as soon as go2Push returns, whatever the result of the
                // permission request.
                ParamsBuilder.getInstance()
                        .addParam("news_id", docid)
                        .addParam("user_id", AppCacheUtils.getUserIdString(mContext))
                        .addParam("query", etContent.getText().toString().trim())
                        .addFlag("scene_live_query");
                StatisticTracker.getInstance().report("2", docid);

                break;
            default:
                break;
        }
    }

    /**
     * On Android 12 (API 31) and up, the push screen opens only after BLUETOOTH_CONNECT is
     * granted. Both denial cases show the same settings toast, and an exception during the request
     * is printed and nothing opens. Older versions go straight to skipToPush.
     */
    private void go2Push(ReportAddRequestParamter paramter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                RxPermissions rxPermissions = new RxPermissions(requireActivity());
                rxPermissions.requestEachCombined("android.permission.BLUETOOTH_CONNECT").subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        skipToPush(paramter);

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        HToast.show("您已拒绝直播需要的权限！请到系统设置中开启");

                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        HToast.show("您已拒绝直播需要的权限！请到系统设置中开启");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            skipToPush(paramter);
        }
    }

    /**
     * The config and LivePushActivity receive the same mOrientationEnum and glasses flag, so the
     * preview orientation and the activity agree.
     */
    private void skipToPush(ReportAddRequestParamter paramter) {
        AlivcLivePushConfig alivcLivePushConfig = getPushConfig();
        LivePushActivity.startActivity(getActivity(), alivcLivePushConfig, true, mOrientationEnum, 1, "", "", paramter, mLivePushModeGlasses);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new config on each call from mLivePushModeGlasses and mOrientationEnum; both
     * branches use 720p.
     */
    private AlivcLivePushConfig getPushConfig() {
        AlivcLivePushConfig mAlivcLivepushConfig = new AlivcLivePushConfig();
        // Glasses mode feeds an external main stream of NV21 frames with 16-bit audio at 44.1 kHz
        // mono; otherwise the external stream is off and the audio bitrate is 64000.
        if (mLivePushModeGlasses) {
            mAlivcLivepushConfig.setExternMainStream(true, AlivcImageFormat.IMAGE_FORMAT_YUVNV21, AlivcSoundFormat.SOUND_FORMAT_S16);
            mAlivcLivepushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
            mAlivcLivepushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100);
            mAlivcLivepushConfig.setAudioChannels(AlivcAudioChannelEnum.AUDIO_CHANNEL_ONE);
        } else {
            mAlivcLivepushConfig.setExternMainStream(false);
            mAlivcLivepushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
            mAlivcLivepushConfig.setAudioBitRate(64000);
        }

        // 预览显示模式
        mAlivcLivepushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        // 初始视频码率
        mAlivcLivepushConfig.setInitialVideoBitrate(1200);
        // 视频帧率
        mAlivcLivepushConfig.setFps(AlivcFpsEnum.FPS_30);
        // 最小视频码率
        mAlivcLivepushConfig.setMinVideoBitrate(600);
        // 目标视频码率
        mAlivcLivepushConfig.setTargetVideoBitrate(1200);
        // Five reconnect attempts.
        mAlivcLivepushConfig.setConnectRetryCount(5);
        // 重试间隔
        mAlivcLivepushConfig.setConnectRetryInterval(3000);
        //初始化摄像头
        mAlivcLivepushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        //初始化推流方向
        if (mOrientationEnum == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT) {
            mAlivcLivepushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        } else {
            mAlivcLivepushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        }

        mAlivcLivepushConfig.setConnectRetryInterval(3000);

        return mAlivcLivepushConfig;
    }

    /**
     * Copies a place from a ScrollEvent: its text becomes the name, and scaleX and scaleY become
     * latitude and longitude, cast to float. An empty name restores the hint look of the row.
     */
    public void onSelectedAddr(ScrollEvent event) {
        nsAddress = event.getText();
        nsLat = (float) event.getScaleX();
        nsLng = (float) event.getScaleY();
        tvAddress.setText(nsAddress);
        if (TextUtils.isEmpty(nsAddress)) {
            Drawable drawable = this.getResources().getDrawable(R.mipmap.xianchang_location_normal_icon);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(getResources().getString(R.string.locatin_tips));
            ivLocalRight.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);

        } else {
            Drawable drawable = this.getResources().getDrawable(R.mipmap.xianchang_location_selected_icon);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(nsAddress);
            ivLocalRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }
    }
}
