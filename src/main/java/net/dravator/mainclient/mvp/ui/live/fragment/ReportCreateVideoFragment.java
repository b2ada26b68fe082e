/*
 * Drives the start of a video report: the user records a clip or opens the editor import, and a
 * recorded or picked clip is checked and sent to the crop screen. The crop result becomes a
 * ReportSaveEntity draft, which is routed to the write-and-submit page. Control moves through
 * activity results: onActivityResult dispatches by request code to the pick, record and crop
 * handlers, which call go2CorpVideo and then createDraftEntity and writeReport. The path sent to
 * cropping is kept in mVideoSrcPath because the crop result handlers need it later. The watermark
 * and tail switches set flags that are read only when the recorder or editor is launched.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.SwitchButton;

import java.io.File;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.di.component.user.MyDraftComponent;
import net.dravator.mainclient.di.module.user.MyDraftModule;
import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.presenter.user.MyDraftPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.device.DisplayHelper;
import net.dravator.mainclient.mvp.tools.file.StoragePaths;
import net.dravator.mainclient.mvp.tools.media.VideoUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.videocrop.bean.VideoProcessBean;
import net.dravator.videocrop.ui.VideoCutActivity;

public class ReportCreateVideoFragment extends HBaseFragment<MyDraftPresenter> implements View.OnClickListener, MyDraftContract.View {
    /**
     * Request codes for the crop page, the report page and the recorder; they must stay distinct
     * because onActivityResult dispatches on the request code alone.
     */
    private static final int REQ_CODE_CROP_VIDEO = 2001;
    private static final int REQ_CODE_WRITE_AND_SUBMIT_REPORT = 2004;
    /**
     * Compared against the value from VideoUtils.getDurationFromMediaStore in isOutOfTimeLimit, so
     * it is in that method's units; longer picked videos are rejected before cropping.
     */
    private static final long MAX_SDCARD_VIDEO_TIME = 0x1B7740;
    private static final int REQ_CODE_RECORD = 2005;
    /**
     * Multiplied by 1000L in go2CorpVideo, so 600 becomes 600000, computed as a long and passed as
     * the last crop argument.
     */
    private static final int MAX_RECORD_TIME = 600;
    private static final int MIN_RECORD_TIME = 5;
    private RelativeLayout rlVideoWrapper;
    private View rlVideoRecordWrapper;
    private ImageView ivVideoImg;
    ImageView iv_play;
    private View ibtnBack;
    private Button btnChooseVedio = null;
    /**
     * docid and liveTitle are filled from the arguments bundle in initBundle and are copied into
     * each draft and into the analytics params.
     */
    private String docid;
    private String liveTitle;
    /**
     * Path last sent to the crop screen; both crop result handlers read it back as the draft's
     * original video path.
     */
    private String mVideoSrcPath;
    ReportSaveEntity mReportSaveEntity = null;
    private RelativeLayout rlTaskProgress;
    private boolean isOpenWaterMark;
    private boolean isOpenVideoTail;
    /**
     * Only ever 0 or 1: 0 draws the off toggle state and 1 the on state, see updateScreenStatus.
     */
    private int mLiveMode = 0;
    @BindView(R.id.rl_live_mode)
    RelativeLayout rl_live_mode;
    @BindView(R.id.iv_mode_off)
    ImageView iv_mode_off;
    @BindView(R.id.iv_mode_on)
    ImageView iv_mode_on;
    @BindView(R.id.sb_video_watermark_switcher)
    SwitchButton sbVideoWatermarkSwitcher;
    @BindView(R.id.sb_video_tail_switcher)
    SwitchButton sbVideoTailSwitcher;

    /**
     * Does nothing for a null path. The path is stored before the crop screen launches so
     * onCropResultOk and onCropResultCanceled can use it, then the clipping click is logged with
     * the doc and user ids. Callers pass -1 as the degree for picked files and the recorder's
     * rotation for recordings.
     */
    private void go2CorpVideo(String videoSrcPath, int degree) {
        if (videoSrcPath == null) {
            return;
        }
        mVideoSrcPath = videoSrcPath;
        VideoProcessBean videoProcessBean = new VideoProcessBean();

        videoProcessBean.setPath(videoSrcPath);
        videoProcessBean.setDegree(degree);
        VideoCutActivity.startCropForResult(getActivity(), videoProcessBean, StoragePaths.MUSIC_DIR, REQ_CODE_CROP_VIDEO, 8, 5 * 1000L, MAX_RECORD_TIME * 1000L);
        ParamsBuilder.getInstance().addParam("news_id", docid).addParam("user_id", AppCacheUtils.getUserIdString(mContext)).addFlag("click_scene_videoclipping");
    }


    /**
     * Launches the editor's import flow with fixed ratio, quality, frame rate, GOP and codec
     * settings; the watermark and tail flags are read at this moment, so toggling the switches
     * later does not affect an import already started.
     */
    private void go2PicVideo() {
        AlivcEditInputParam editInputParam =
                new AlivcEditInputParam.Builder()
                        .setRatio(3)//视频画面比例
                        .setScaleMode(VideoDisplayMode.FILL)//编辑界面预览视图的适应模式：填充
                        .setVideoQuality(VideoQuality.SD)//视频质量：标清
                        .setResolutionMode(2)
                        .setHasTailAnimation(isOpenVideoTail)//设置片尾动效
                        .setHasWaterMark(isOpenWaterMark)//设置水印
                        .setFrameRate(24)//帧率24
                        .setGop(250)//设置gop值
                        .setVideoCodec(VideoCodecs.H264_SOFT_OPENH264).build();
        MediaActivity.startImport(mContext, editInputParam);
    }

    /**
     * Empty or null paths count as within the limit, so they are not rejected here. Otherwise the
     * duration must be strictly greater than MAX_SDCARD_VIDEO_TIME to count as too long; a
     * duration equal to the limit passes.
     */
    private boolean isOutOfTimeLimit(String videoSrcPath) {
        if (TextUtils.isEmpty(videoSrcPath)) {
            return false;
        }
        long videoDuration = VideoUtils.getDurationFromMediaStore(getActivity(), videoSrcPath);
        if (videoDuration > MAX_SDCARD_VIDEO_TIME) {
            return true;
        }
        return false;
    }


    /**
     * Cancel has two meanings here. If the intent carries skip2Next set to true, a draft is built
     * from the uncropped source with the degree from the intent; otherwise a toast reports that
     * cropping stopped and nothing else happens.
     */
    private void onCropResultCanceled(Intent data) {
        boolean skip2Next = false;
        if (data != null && data.getBooleanExtra("skip2Next", false)) {
            skip2Next = true;
        }
        if (!skip2Next) {
            HToast.show("裁剪步骤终止");
            return;
        }
        // data is non-null here because skip2Next can only be true when data was non-null; a
        // missing degree extra gives -1.
        int degree = data.getIntExtra("degree",-1);
        // A null VideoProcessBean makes createDraftEntity use the original path as the merge path
        // and the full duration as the end time.
        ReportSaveEntity mReportSaveEntity = createDraftEntity(mVideoSrcPath, docid, liveTitle, 3, null,degree);
        writeReport(mReportSaveEntity);
    }

    /**
     * Needs the VideoProcessBean under the videoProcessBean extra; a null intent or a missing
     * extra drops the result with no message. Degree -1 is stored because the bean carries its own
     * crop data.
     */
    private void onCropResultOk(Intent data) {
        VideoProcessBean videoInfo = data != null ? (VideoProcessBean) data.getSerializableExtra("videoProcessBean") : null;
        if (videoInfo == null) {
            return;
        }
        ReportSaveEntity mReportSaveEntity = createDraftEntity(mVideoSrcPath, docid, liveTitle, 3, videoInfo,-1);
        writeReport(mReportSaveEntity);
    }

    /**
     * Only the first selected item is used; an empty or null selection ends here. A video over the
     * limit gets a toast and never reaches cropping.
     */
    private void onPickImageResult(Intent data) {
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        if (images == null || images.size() <= 0) {
            return;
        }
        LocalMedia image = images.get(0);
        String videoSrcPath = MediaPathUtils.getMediaPath(image);
        if (isOutOfTimeLimit(videoSrcPath)) {
            HToast.show("视频过长，请换一个试试");
            return;
        }
        go2CorpVideo(videoSrcPath, -1);
    }

    /**
     * The recorder returns the output path in fileName and a rotation that defaults to 0. The file
     * is scanned first so it appears in the media store, then sent to cropping with that rotation.
     */
    private void onRecordSucc(Intent data) {
        if (data == null) {
            return;
        }
        String fileName = data.getStringExtra("fileName");
        int videoRotation = data.getIntExtra("rotation", 0);
        scanMediaPath(fileName);
        go2CorpVideo(fileName, videoRotation);
    }

    /**
     * Sends the media-scanner broadcast for one file; skipped when the fragment has no activity,
     * since the broadcast is sent through it.
     */
    private void scanMediaPath(String filePath) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
    }

    /**
     * FastClickUtil swallows rapid repeat taps so the recorder is not launched twice. The recorder
     * gets limits of 5 * 1000 and 60 * 1000, hardware H.264 and the current watermark and tail
     * flags, and the user id is passed as a string by concatenating it with an empty string.
     */
    private void startRecord() {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        AlivcRecordInputParam recordInputParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(5 * 1000)
                .setVideoQuality(VideoQuality.HD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setIsOpenVideoTail(isOpenVideoTail)
                .setIsOpenWaterMark(isOpenWaterMark)
                .build();
        AlivcSvideoRecordActivity.startRecord(getActivity(), recordInputParam, true, "" + AppCacheUtils.getUserId2(getActivity()));
    }

    /**
     * Flips mLiveMode between 0 and 1, redraws the toggle and logs the click with the doc and user
     * ids.
     */
    @OnClick(R.id.rl_live_mode)
    public void onLiveModeClick() {
        mLiveMode = mLiveMode == 0 ? 1 : 0;
        updateScreenStatus();
        ParamsBuilder.getInstance().addParam("news_id", docid).addParam("user_id", AppCacheUtils.getUserIdString(mContext)).addFlag("click_scene_videotypebtn");
    }

    /**
     * Relies on rl_live_mode, iv_mode_on and iv_mode_off being bound already; exactly one of the
     * two icons is visible at a time.
     */
    private void updateScreenStatus() {
        if (mLiveMode == 0) {
            rl_live_mode.setBackgroundResource(R.drawable.draw_toggle_portrait_off);
            iv_mode_on.setVisibility(View.GONE);
            iv_mode_off.setVisibility(View.VISIBLE);
        } else {
            rl_live_mode.setBackgroundResource(R.drawable.draw_toggle_portrait_on);
            iv_mode_on.setVisibility(View.VISIBLE);
            iv_mode_off.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_video;
    }

    /**
     * A null bundle leaves docid and liveTitle null, and those nulls then flow into drafts and
     * analytics params.
     */
    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (args != null) {
            docid = args.getString("id");
            liveTitle = args.getString("liveTitle");
        }
    }

    /**
     * Finds the plain views, registers this fragment as their click listener, sizes the video
     * areas, draws the initial mode toggle and wires the two switches.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        rlVideoRecordWrapper = findViewById(R.id.rlVideoRecordWrapper);
        rlVideoRecordWrapper.setOnClickListener(this);


        rlVideoWrapper = (RelativeLayout) findViewById(R.id.rlVideoWrapper);
        ivVideoImg = (ImageView) findViewById(R.id.ivVideoImg);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        // Height is the display width times 0.5625, a 16:9 box; a width of 1080 gives 607.5, which
        // the int cast truncates to 607.
        ivVideoImg.getLayoutParams().height = (int) (DisplayHelper.getDefaultDisplay2(getActivity()).getWidth() * 0.5625);
        ivVideoImg.requestLayout();
        iv_play.setOnClickListener(this);

        // Same 16:9 height for the wrapper, so it matches the thumbnail.
        rlVideoWrapper.getLayoutParams().height = (int) (DisplayHelper.getDefaultDisplay2(getActivity()).getWidth() * 0.5625);
        rlVideoWrapper.requestLayout();

        ibtnBack = findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(this);
        btnChooseVedio = (Button) findViewById(R.id.btnChooseVedio);
        btnChooseVedio.setOnClickListener(this);


        rlTaskProgress = (RelativeLayout) findViewById(R.id.rl_progress);

        // Draws the toggle for the starting mLiveMode of 0 before any click.
        updateScreenStatus();

        // Each switch copies its checked state into a flag; the flags are read only when
        // startRecord or go2PicVideo runs.
        sbVideoWatermarkSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isOpenWaterMark = true;
            } else {
                isOpenWaterMark = false;
            }
        });

        sbVideoTailSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isOpenVideoTail = true;
            } else {
                isOpenVideoTail = false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the Dagger component with the app-wide component as its dependency and a module given
     * this fragment, then injects this fragment's fields, including the MyDraftPresenter named as
     * the base class's type argument.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        MyDraftComponent.builder()
                .dependencies(appComponent)
                .module(new MyDraftModule(this))
                .build()
                .injectReportCreateVideoFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code CHOOSE_REQUEST and for recording, resultCode is not checked. Those handlers rely
        // on an empty selection or a null intent to stop.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            onPickImageResult(data);
        } else if (requestCode == REQ_CODE_RECORD) {
            onRecordSucc(data);
        } else if (requestCode == REQ_CODE_CROP_VIDEO) {
            // For the crop screen, only RESULT_OK and RESULT_CANCELED are handled; any other
            // result code is ignored.
            if (resultCode == Activity.RESULT_OK) {
                onCropResultOk(data);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                onCropResultCanceled(data);
            }
        }
    }

    /**
     * Routes clicks for the views registered in initWidget; the mode toggle is handled separately
     * by onLiveModeClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtnBack:
                // Closes the host activity, which leaves this screen.
                getActivity().finish();
                break;
            // Opens the editor import flow directly. This does not go through the CHOOSE_REQUEST pick result
            // path.
            case R.id.btnChooseVedio:
                go2PicVideo();
                break;
            case R.id.rlVideoRecordWrapper:
                startRecord();
                break;
            default:
                break;
        }
    }

    /**
     * The contract callbacks with empty bodies have no effect on this screen; only noMoreData and
     * handleSave act.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    @Override
    public void showMyDraftList(List<ReportSaveEntity> listDrafts) {

    }

    @Override
    public void noMoreData(boolean noMore) {
        // Hands this fragment and the flag to LoadMoreHelper.
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void operateDelDraftSuccess() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * A null draft is ignored. The draft goes as a Parcelable under mDraftBean, with fromDraftBox
     * false, to the /live/cutSucc route, using REQ_CODE_WRITE_AND_SUBMIT_REPORT as the request
     * code.
     */
    private void writeReport(ReportSaveEntity reportSaveEntity) {
        if (reportSaveEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("mDraftBean", reportSaveEntity);
        bundle.putBoolean("fromDraftBox", false);
        RouteNavigator.navigateToForResult(mContext, "/live/cutSucc", bundle, REQ_CODE_WRITE_AND_SUBMIT_REPORT);
    }

    /**
     * Builds an unsaved draft stamped with the current time and an upload flag of 0. With a crop
     * result it records the merged path, bit rate, width, height, start and end times and sets
     * autoMerge. Without one, the original file doubles as the merge path, the range runs from 0
     * to the full player duration, and sendState is forced to 3 whatever was passed.
     */
    ReportSaveEntity createDraftEntity(String videoOriginPath, String docid, String liveTitle, int sendState, VideoProcessBean videoProcessBean, int degree) {
        ReportSaveEntity mDraft = new ReportSaveEntity();
        mDraft.setVideoOriginPath(videoOriginPath);
        mDraft.setSendState(sendState);
        mDraft.setTitle(liveTitle);
        mDraft.setDocId(docid);
        mDraft.setVc_degree(degree);
        mDraft.setUpload2OssOnCroped(0);//原视频未上传
        mDraft.setCreateTimeStamp(System.currentTimeMillis());
        if (videoProcessBean != null) {
            mDraft.setVideoMergePath(videoProcessBean.getMergePath());
            mDraft.setVc_autoMerge(true);
            mDraft.setVc_bitRate(videoProcessBean.getBitRate());
            mDraft.setVc_width(videoProcessBean.getWidth());
            mDraft.setVc_height(videoProcessBean.getHeight());
            mDraft.setVc_end_time(videoProcessBean.getEndTime());
            mDraft.setVc_start_time(videoProcessBean.getStartTime());
        } else {
            mDraft.setVideoMergePath(videoOriginPath);
            mDraft.setSendState(3);
            mDraft.setVc_start_time(0L);
            mDraft.setVc_end_time(VideoUtils.getDurationByPlayer(videoOriginPath));
        }
        return mDraft;
    }

    @Override
    public void handleAddReport(BaseResponse reportResponse) {

    }

    /**
     * Ids of zero or less are ignored; a positive id is set on the field mReportSaveEntity, which
     * is then sent on through writeReport.
     */
    @Override
    public void handleSave(long newID) {
        if (newID > 0) {
            mReportSaveEntity.set_id(newID);
            writeReport(mReportSaveEntity);
        }
    }

    @Override
    public void handleUpdateStateByPath(Integer integer) {

    }


    @Override
    public void handleQueryDraftByMergePath(ReportSaveEntity ReportSaveEntity) {

    }

    @Override
    public void handleAddReportError() {

    }
}
