/*
 * Records a voice report of 5 to 120 seconds, plays it back, and lets the user add text, a
 * location or a transcription before uploading the audio to OSS and submitting the report through
 * the presenter, or saving it as a draft. A click on the record area toggles recording. A Timer
 * then ticks once a second on its own thread and posts messages to recVoiceHandler, which updates
 * the clock and narrows the timeline on the main thread. resetUi switches the layout between the
 * init, recording and waiting-to-submit states. The flags isVoiceRecord, isComplete and isPlaying
 * are shared by the click handlers, callbacks and timer, and they decide which branch each click
 * takes. Upload progress, success and failure come back through a broadcast receiver as handler
 * messages; success builds the request and calls submitReport, whose reply reaches
 * handleSubmitReport.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.di.component.live.ReportCreateComponentImpl;
import net.dravator.mainclient.di.module.live.ReportCreateModule;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.model.event.ReadStateEvent;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.presenter.live.ReportCreatePresenter;
import net.dravator.mainclient.mvp.tools.alispeech.FileTranscriberHelper;
import net.dravator.mainclient.mvp.tools.alispeech.TranscriberListenerUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.NetworkUtils2;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.file.StoragePaths;
import net.dravator.mainclient.mvp.tools.media.AudioRecorder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.ReportCreateActivity;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.dialog.AccurateProgressDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.BaseAlertDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.UnsureProgressDialog;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Also the view side of the report-create contract: the presenter reaches it through
 * handleSubmitReport and showMessage, while most other view callbacks here are empty.
 */
public class ReportCreateVoiceFragment extends HBaseFragment<ReportCreatePresenter> implements
        View.OnClickListener, MediaPlayer.OnCompletionListener, ReportCreateContract.View {
    static final String TAG = "ReportCreateVoiceFragment";

    /**
     * Message codes for recVoiceHandler. Timer ticks post the time and timeline codes; the upload
     * receiver posts the success, progress and failure codes.
     */
    private static final int MSG_VOICE_TIME_ADD = 0;/*录音时长计时*/
    private static final int MSG_TIME_LINE_COMPRESS = 1;/*录音动画速度控制*/
    private static final int MSG_UPLOAD_VOICE_FILE_SUCC = 2;/*上传语音文件成功*/
    private static final int MSG_REQ_TRANSLATE_RESULT = 4;/*请求转译文字结果*/

    private static final int MSG_UPLOAD_VOICE_FILE_TASK = 3;//上传进度
    private static final int MSG_UPLOAD_VOICE_FILE_FAIL = 6;//上传失败

    /**
     * Used for the timeline scale and to clamp mTime in recordComplete. The auto-stop checks in
     * the handler and in RecordTimerTask compare against the literal 120 instead, so changing this
     * constant alone does not change when recording stops.
     */
    private static final int VOICE_MAX_TIME_SECS = 120; // 音频报道录制的最大时长,限制在2分钟
    /**
     * mTime counts whole timer ticks, so a stop click at 4.9 seconds sees mTime 4 and the
     * recording is discarded.
     */
    private static final int VOICE_MIN_TIME_SECS = 5; // 音频报道录制的最小时长,限制在5秒
    /**
     * States passed to resetUi. UI_STATUS_SUBMIT_ING changes nothing in the layout, and some
     * callers pass the literal 2, which equals UI_STATUS_WAITING_SUBMIT.
     */
    static final int UI_STATUS_INIT = 0; // 录制初始状态
    static final int UI_STATUS_RECORDING = 1; // 录制中状态
    static final int UI_STATUS_WAITING_SUBMIT = 2; // 待提交状态
    static final int UI_STATUS_SUBMIT_ING = 3; // 提交中状态
    /**
     * Start of every voice upload task id. The receiver reacts only to results whose object key,
     * or progress whose task id, starts with this prefix.
     */
    public static final String VOICE_PREFIX = "voice_report_";
    /**
     * Created and registered anew on each submit in sendVoiceFile; unregistered and nulled when
     * all tasks complete or in onDestroy.
     */
    UploadBroadcastVoiceReceiver uploadBroadcastVoiceReceiver;
    @BindView(R.id.rlLocationWrapper)
    RelativeLayout rlLocationWrapper;
    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;
    @BindView(R.id.ibtnVoiceDelete)
    ImageButton ibtnVoiceDelete;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.vVoiceBg)
    TextView vVoiceBg;
    @BindView(R.id.tvVoiceTime)
    TextView tvVoiceTime;
    @BindView(R.id.ivPlayState)
    ImageView ivPlayState;
    @BindView(R.id.tvTime)
    TextView tv_record_timer;
    @BindView(R.id.rlVoiceRecordWrapper)
    RelativeLayout rlVoiceRecordWrapper;
    @BindView(R.id.rlBefore)
    RelativeLayout rlBefore;
    @BindView(R.id.rlAnimLine)
    RelativeLayout rlAnimLine;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tv_trans_txt)
    TextView tv_trans_txt;

    private String docId;//咨询id
    private String liveTitle;//稿件标题
    /**
     * Toggled by the record click and read by the Timer thread, the handler and onDestroy to tell
     * whether a recording is running.
     */
    private boolean isVoiceRecord = false;//是否录音中
    /**
     * True once a recording of valid length is finished or a draft is restored; it gates
     * transcription and decides whether closing asks to save a draft.
     */
    private boolean isComplete = false;
    private boolean isPlaying = false;//是否正在播放
    private int screenWidth;
    private String mOssBackPath = "";
    /**
     * Recorded seconds. The Timer thread increments it and the main thread reads it, hence
     * volatile. It also holds the restored draft duration and is sent as the media length.
     */
    private volatile int mTime = 0;

    @BindView(R.id.tv_timer_line)
    TextView tv_timer_line;
    @BindView(R.id.pbVoice)
    ProgressBar pbVoice;
    @BindView(R.id.ivLocalRight)
    ImageView ivLocalRight;
    @BindView(R.id.ivPlayVoice)
    TextView ivPlayVoice;
    @BindView(R.id.llAfter)
    LinearLayout llAfter;
    private AudioRecorder mAudioRecorder;

    private MediaPlayer mPlayer;

    /**
     * Finished recording path, taken from the recorder in recordComplete or from a draft; used for
     * playback, upload, transcription and file deletion. Empty until one of those sets it.
     */
    private String voiceFilePath = "";
    /**
     * Location from onSelectedAddr or a draft; sent with the report and stored in drafts as
     * strings.
     */
    private float nsLat = 0;
    private float nsLng = 0;
    String nsAddress = "";
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.iv_addr_info)
    ImageView iv_addr_info;

    /**
     * True when opened with a saved draft; then a successful submit, or a discard through
     * delete(false), also removes that draft record.
     */
    private boolean isFromDraft = false;
    private ReportSaveEntity reportSaveEntity;
    BaseAlertDialog saveDialog = null;
    BaseAlertDialog warmDialog = null;
    private boolean mShowLive;
    /**
     * Recreated on every submit click by initShowDialog; shown by the first progress message and
     * dismissed on upload success or failure.
     */
    private AccurateProgressDialog mAccuateProDialog;//音频录制结束后的上传进度
    UnsureProgressDialog mTransDialog;//转换时的加载对话框
    private boolean mExistTransTask = false;

    @OnClick(R.id.tv_trans_txt)
    public void onTrans2TxtClick() {
        // Only one transcription may run at a time. The flag is cleared when a result or an error
        // arrives.
        if (mExistTransTask) {
            HToast.show("已存在一个转译任务");
            return;
        }
        // There is nothing to transcribe until a recording is finished or a draft restored.
        if (!isComplete)
            return;
        tv_trans_txt.setClickable(false);
        //控制1.5s内只能被点击一次，防抖
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_trans_txt.setClickable(true);
            }
        }, 1500);

        // Set before the asynchronous job starts, so any further click is refused until the
        // listener's result or error callback clears it. The listener's onStart shows the progress
        // dialog.
        mExistTransTask = true;
        FileTranscriberHelper.getInstance().startTranscriber(voiceFilePath);
    }

    /**
     * 上传语音文件到OSS，成功后提交报道
     */
    private void sendVoiceFile() {
        //初始化广播
        uploadBroadcastVoiceReceiver = new UploadBroadcastVoiceReceiver();
        // The receiver must be registered before the upload starts so that no progress or result
        // broadcast is missed.
        uploadBroadcastVoiceReceiver.register(mContext);

        // The task id is the prefix followed by two random integers from 0 to 999 written one
        // after the other; for example, 42 and 7 give voice_report_427.
        String rnd1 = (int) (Math.random() * 1000) + "";
        String rnd2 = (int) (Math.random() * 1000) + "";
        String name = VOICE_PREFIX + rnd1 + rnd2;
        List<String> aliFileDirNames = new ArrayList<>();
        aliFileDirNames.add(name);
        // The upload runs in UploadTaskService with no notification. MediaFileHelper derives the
        // endpoint, bucket and object key from the task id, and StsCredentialsProvider supplies
        // credentials. Results arrive only through the registered receiver, not as a return value.
        OssUploadManager.with(getActivity())
                .taskIds(aliFileDirNames)
                .setCredentialProvider(new StsCredentialsProvider())
                .setEndpointProvider(key -> {
                    return MediaFileHelper.getOssEndpoint(getActivity(), key);
                })
                .setBucketProvider(key -> {
                    return MediaFileHelper.getBucketForFile(getActivity(), key);
                })
                .setObjectKeyProvider(key -> {
                    return MediaFileHelper.buildLiveFilePath(getActivity(), key);
                })
                .setShowNotification(false)
                .setServiceClass(UploadTaskService.class)
                .build()
                .upload(voiceFilePath);
    }

    @SuppressLint("HandlerLeak")
    Handler recVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_VOICE_TIME_ADD:/*录音时长计时*/
                    if (isVoiceRecord) {
                        // mTime is in seconds, and SimpleDate.getTime is given milliseconds.
                        tv_record_timer.setText(SimpleDate.getTime(mTime * 1000));
                        // Auto-stop: a tick at mTime 120 raises it to 121, which lands here.
                        // Queued ticks are removed first so none repeats the stop, and
                        // recordComplete clamps mTime back to 120.
                        if (mTime > 120) {
                            recVoiceHandler.removeMessages(MSG_VOICE_TIME_ADD);
                            recordComplete();
                            // 2 is UI_STATUS_WAITING_SUBMIT.
                            resetUi(2);
                        }
                    }
                    break;
                case MSG_UPLOAD_VOICE_FILE_SUCC:/*上传语音文件success*/
                    if (mAccuateProDialog != null)
                        mAccuateProDialog.dismiss();
                    // Builds the submit request from the current text, location and duration.
                    // msg.obj is the uploaded file URL set in onTaskEachSuccess, and the presenter
                    // answers through handleSubmitReport.
                    ReportAddRequestParamter paramter = new ReportAddRequestParamter(mContext);
                    paramter.setContent(etContent.getText().toString().trim());
                    paramter.setDocid(docId);
                    // The enum code is a string parsed to int; a non-numeric code would throw
                    // NumberFormatException here.
                    paramter.setLivetype(Integer.parseInt(VipEnums.ArticleType.LIVE_VOICE.getCode()));
                    paramter.setNsaddress(nsAddress);
                    paramter.setNslat(nsLat);
                    paramter.setNslng(nsLng);
                    paramter.setMedialength(mTime);
                    paramter.setTimestamp(System.currentTimeMillis() + "");
                    paramter.setMediaurl(msg.obj.toString());
                    Timber.i("音频文件地址：voice path==" + msg.obj);
                    mPresenter.submitReport(paramter);
                    break;
                case MSG_TIME_LINE_COMPRESS:/*录音动画速度控制*/
                    // Half the screen width is spread over 120 seconds; screenWidth / 2 is integer
                    // division. For a 1080 px screen that gives 540 / 120 = 4.5 px per second, so
                    // at 60 seconds both margins are 270 px and the line is 540 px narrower.
                    float widthUnit = screenWidth / 2 * 1.0f / VOICE_MAX_TIME_SECS;
                    float times = (widthUnit * mTime);
                    // Reposts itself every second while recording, and each timer tick also posts
                    // this code; both stop producing updates once isVoiceRecord is false.
                    if (isVoiceRecord) {
                        compressTimerLine((int) times);
                        recVoiceHandler.sendEmptyMessageDelayed(MSG_TIME_LINE_COMPRESS, 1000);
                    }
                    break;
                case MSG_UPLOAD_VOICE_FILE_TASK:/*上传语音进度*/
                    // Progress that arrives before the dialog exists is ignored. The first
                    // progress message after a submit click shows the dialog.
                    if (mAccuateProDialog == null)
                        return;
                    if (!mAccuateProDialog.isShowing())
                        mAccuateProDialog.show();
                    mAccuateProDialog.setProgress(msg.arg1);
                    break;
                case MSG_REQ_TRANSLATE_RESULT:
                    break;
                case MSG_UPLOAD_VOICE_FILE_FAIL:/*上传语音文件失败*/
                    if (mAccuateProDialog != null)
                        mAccuateProDialog.dismiss();
                    HToast.show("上传出错，请稍后再试");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Equal left and right margins narrow the line symmetrically toward its centre; a margin of 0
     * restores its full width.
     */
    private void compressTimerLine(int margin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_timer_line.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        tv_timer_line.setLayoutParams(lp);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        ReportCreateComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new ReportCreateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_voice;
    }

    @Override
    public void handleSubmitReport(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            HToast.show("提交成功");
            if (isFromDraft) {
                mPresenter.delMail(reportSaveEntity);
            }
            tvSubmit.setEnabled(true);
            getActivity().finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        screenWidth = (int) DensityUtils.getScreenWidth(mContext);
        mAudioRecorder = AudioRecorder.getInstance(StoragePaths.MUSIC_DIR);
        // When recording actually starts, any old timer is cancelled and a new one first fires one
        // second later and then every second. mTime therefore counts whole seconds since the
        // start.
        mAudioRecorder.setListener(new AudioRecorder.RecordListener() {
            @Override
            public void onRecordStarted() {

                if (mTimer != null)
                    mTimer.cancel();
                mTimer = new Timer();
                mTimer.schedule(new RecordTimerTask(mTimer), 1000, 1000);
            }
        });
        registerTranslateListener();

        if (isFromDraft) {
            initDraftData();
        }
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        docId = getActivity().getIntent().getStringExtra("id");
        liveTitle = getActivity().getIntent().getStringExtra("liveTitle");
        mShowLive = args.getBoolean("showLive", false);
        //编辑复用
        reportSaveEntity = (ReportSaveEntity) args.get("reportSaveEntity");
        if (reportSaveEntity != null) {
            isFromDraft = true;
            docId = reportSaveEntity.getDocId();
            liveTitle = reportSaveEntity.getTitle();
            nsAddress = reportSaveEntity.getNsAddress();
        }
    }

    private void initShowDialog() {
        // A new non-cancellable dialog is built on every submit click, replacing the previous one.
        mAccuateProDialog = new AccurateProgressDialog(mContext);
        mAccuateProDialog.setTitles("上传进度", "隐藏到后台");
        mAccuateProDialog.setCanceledOnTouchOutside(false);
        mAccuateProDialog.setCancelable(false);

    }

    /**
     * Reuses one dialog and reapplies its settings. Its hide and cancel callbacks are empty, so
     * only the transcription listener closes it.
     */
    private void initTransProgressDiag() {
        if (mTransDialog == null) {
            mTransDialog = new UnsureProgressDialog(mContext);
        }
        mTransDialog.setCanceledOnTouchOutside(false);
        mTransDialog.setCancelable(false);
        mTransDialog.setListener(new UnsureProgressDialog.HideTaskListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 通过上一页传递过来的数据，恢复UI
     */
    public void initDraftData() {
        // Only drafts of type 24577, the type written by createSaveParam, are restored; any other
        // type leaves the init layout. A null stored coordinate becomes 0.
        if (reportSaveEntity != null && reportSaveEntity.getType() == 24577) {
            isComplete = true;
            mTime = reportSaveEntity.getVoiceTime();
            nsAddress = reportSaveEntity.getNsAddress();
            nsLng = Float.valueOf(reportSaveEntity.getNsLng() == null ? "0" : reportSaveEntity.getNsLng());
            nsLat = Float.valueOf(reportSaveEntity.getNsLat() == null ? "0" : reportSaveEntity.getNsLat());
            String voicePath = reportSaveEntity.getVoicePath();
            this.voiceFilePath = voicePath;
            tvVoiceTime.setText(TimeUtil.formatShortTimeByMills(mTime * 1000L));
            tv_record_timer.setText("00:00");
            tvAddress.setText(nsAddress == null ? "" : nsAddress);
            etContent.setText(reportSaveEntity.getContent() == null ? "" : reportSaveEntity.getContent());
            etContent.setSelection(reportSaveEntity.getContent() == null ? 0 : reportSaveEntity.getContent().length());
            // Shows the waiting-submit layout so the restored recording can be played, edited or
            // submitted at once.
            resetUi(2);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        tvDelete.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        ibtnVoiceDelete.setOnClickListener(this);
        vVoiceBg.setOnClickListener(this);
        rlLocationWrapper.setOnClickListener(this);
        rlVoiceRecordWrapper.setOnClickListener(this);
        etContent.addTextChangedListener(new TextLimitWatcher());
        resetUi(UI_STATUS_INIT);

        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/source_digital.ttf");
        tv_record_timer.setTypeface(mTypeface);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        HToast.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }


    /**
     * Takes the place name from the event's text and its coordinates from scaleX and scaleY.
     * tvDelete passes an empty event to clear the location. It then redraws the waiting-submit
     * layout, which shows either the address or the hint.
     */
    public void onSelectedAddr(ScrollEvent event) {
        nsAddress = event.getText();
        nsLat = (float) event.getScaleX();
        nsLng = (float) event.getScaleY();
        resetUi(2);
    }

    private boolean isInput_data_ok() {
        return !TextUtils.isEmpty(etContent.getText().toString().trim());
    }

    /**
     * Receives upload broadcasts and relays voice-task events to recVoiceHandler as messages. Of
     * the aggregate callbacks, only completion does anything.
     */
    public class UploadBroadcastVoiceReceiver extends UploadTaskReceiver {
        public boolean isUploadVoice(OssResult action) {
            if (action != null && action.getObjectKey() != null && action.getObjectKey().startsWith(VOICE_PREFIX))
                return true;
            return false;
        }

        /**
         * True if any result in the list has a voice object key.
         */
        public boolean isUploadVoice(List<OssResult> resultList) {
            for (OssResult action : resultList) {
                if (action.getObjectKey() != null && action.getObjectKey().startsWith(VOICE_PREFIX))
                    return true;
            }
            return false;
        }

        @Override
        public void onTaskAllPause(List<OssResult> uploadFileList) {

        }

        @Override
        public void onTaskAllProgress(int progress) {

        }

        @Override
        public void onTaskAllSuccess(List<OssResult> uploadFileList) {

        }

        @Override
        public void onTaskAllError(List<OssResult> uploadFileList) {

        }

        /**
         * Drops the fragment's receiver once all tasks finish, so the next submit registers a
         * fresh one.
         */
        @Override
        public void onTaskAllComplete(List<OssResult> uploadFileList) {
            if (uploadBroadcastVoiceReceiver != null) {
                uploadBroadcastVoiceReceiver.unregister(getActivity());
                uploadBroadcastVoiceReceiver = null;
            }

        }

        @Override
        public void onTaskEachSuccess(String id, OssResult action) {
            if (isUploadVoice(action)) {
                Message msg = Message.obtain();
                msg.what = MSG_UPLOAD_VOICE_FILE_SUCC;
                msg.obj = action.getUrl();
                recVoiceHandler.sendMessageDelayed(msg, 1000);
            }
        }

        @Override
        public void onTaskEachError(String id, OssResult action) {
            if (isUploadVoice(action))
                recVoiceHandler.sendEmptyMessage(MSG_UPLOAD_VOICE_FILE_FAIL);
        }

        @Override
        public void onTaskEachPause(String id, OssResult action) {

        }

        @Override
        public void onTaskEachProgress(String id, int progress) {
            if (id != null && id.startsWith(VOICE_PREFIX)) {
                Message msg = recVoiceHandler.obtainMessage();
                msg.what = MSG_UPLOAD_VOICE_FILE_TASK;
                msg.arg1 = progress;
                recVoiceHandler.sendMessage(msg);
            }
        }

        @Override
        public void onTaskStateChange(String id, int oldState, int newState) {

        }

        @Override
        protected void otherReceive(Context context, Intent intent) {
            super.otherReceive(context, intent);
        }
    }


    /**
     * 录音计时实现
     */
    class RecordTimerTask extends TimerTask {
        /**
         * The Timer that runs this task, kept so the task can cancel it after recording stops or
         * passes the limit.
         */
        private Timer timer;

        public RecordTimerTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            // Runs on the Timer thread. It increments while mTime is at most 120, so the last tick
            // takes it to 121, which the handler treats as the auto-stop. Once isVoiceRecord is
            // false, the next tick cancels the timer.
            if (mTime <= 120 && isVoiceRecord) {
                mTime++;
                Message msg = new Message();
                msg.what = MSG_VOICE_TIME_ADD;
                recVoiceHandler.sendMessage(msg);
                recVoiceHandler.sendEmptyMessage(MSG_TIME_LINE_COMPRESS);
            } else {
                timer.cancel();
                timer = null;
            }
        }

    }

    /**
     * The current recording timer; replaced on each recording start and cancelled in onDestroy.
     */
    Timer mTimer = null;

    /**
     * 结束录音
     */
    private void recordComplete() {
        isVoiceRecord = false;
        isComplete = true;
        // Tells EventBus subscribers that recording has stopped; a recording start posts true.
        EventBus.getDefault().post(new ReadStateEvent(false));
        mAudioRecorder.stop();
        voiceFilePath = mAudioRecorder.getOutputPath();
        Timber.i("音频报道的存储路径 voiceFilePath==" + voiceFilePath);
        compressTimerLine(0);
        // The timer can push mTime to 121. The clamp keeps the displayed, saved and submitted
        // duration at most 120.
        if (mTime > VOICE_MAX_TIME_SECS)
            mTime = VOICE_MAX_TIME_SECS;
        tvVoiceTime.setText(TimeUtil.formatShortTimeByMills(mTime * 1000L));
    }


    /**
     * 更新界面
     */
    void resetUi(int uiStateType) {
        // Each state sets only the views it lists, and every other view keeps its last value, so
        // the result also depends on the previous state.
        switch (uiStateType) {
            case UI_STATUS_INIT:
                compressTimerLine(0);
                rlBefore.setVisibility(View.VISIBLE);
                rlVoiceRecordWrapper.setBackgroundResource(R.mipmap.report_voice_normal_bg);
                pbVoice.setVisibility(View.GONE);
                ivPlayState.setImageResource(R.mipmap.report_voice_play);
                rlAnimLine.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.GONE);
                llAfter.setVisibility(View.GONE);
                tvVoiceTime.setText("00:00");
                tv_record_timer.setText("00:00");
                // Clearing the text here means delete, discard and save-as-new-draft all empty the
                // content field too.
                etContent.setText("");
                ((ReportCreateActivity) getActivity()).setViewpagerCanScroll(true);
                break;
            case UI_STATUS_RECORDING:
                rlAnimLine.setVisibility(View.VISIBLE);
                pbVoice.setVisibility(View.VISIBLE);
                ivPlayState.setImageResource(R.mipmap.report_voice_pause);
                rlVoiceRecordWrapper.setBackgroundResource(R.mipmap.report_voice_press_bg);
                ((ReportCreateActivity) getActivity()).setViewpagerCanScroll(false);
                break;
            case UI_STATUS_WAITING_SUBMIT:
                tvSubmit.setVisibility(View.VISIBLE);
                rlAnimLine.setVisibility(View.VISIBLE);
                llAfter.setVisibility(View.VISIBLE);
                rlBefore.setVisibility(View.GONE);
                tv_record_timer.setText("00:00");
                ivPlayState.setImageResource(R.mipmap.report_voice_play);
                rlVoiceRecordWrapper.setBackgroundResource(R.mipmap.report_voice_normal_bg);
                pbVoice.setVisibility(View.GONE);
                // Without an address, the hint and arrow are shown and the delete-location action
                // is hidden; with an address, the reverse.
                if (TextUtils.isEmpty(nsAddress)) {
                    tvAddress.setText(getResources().getString(R.string.locatin_tips));
                    iv_addr_info.setImageResource(R.mipmap.xianchang_location_normal_icon);
                    ivLocalRight.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.INVISIBLE);
                } else {
                    iv_addr_info.setImageResource(R.mipmap.xianchang_location_selected_icon);
                    tvAddress.setText(nsAddress);
                    ivLocalRight.setVisibility(View.INVISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                }
                break;
            case UI_STATUS_SUBMIT_ING:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlVoiceRecordWrapper:
                // The flag is toggled first, so below, true means a start click and false means a
                // stop click.
                isVoiceRecord = !isVoiceRecord;
                if (isVoiceRecord) {
                    HToast.show("开始录制");
                    mTime = 0;
                    mAudioRecorder.start();
                    mAudioRecorder.getVolumeLevel(7);
                    resetUi(UI_STATUS_RECORDING);
                    EventBus.getDefault().post(new ReadStateEvent(true));//正在录制

                } else {
                    // A stop before VOICE_MIN_TIME_SECS cancels the recording and returns to init.
                    // With isVoiceRecord false, the next timer tick cancels the timer.
                    if (mTime < VOICE_MIN_TIME_SECS) {
                        isVoiceRecord = false;
                        HToast.show("录制时间少于5秒，请重新录制");
                        mAudioRecorder.cancel();
                        resetUi(UI_STATUS_INIT);
                        EventBus.getDefault().post(new ReadStateEvent(false));
                    } else {
                        recordComplete();
                        resetUi(UI_STATUS_WAITING_SUBMIT);
                    }
                }
                break;
            case R.id.ibtnClose:
                // Closing during a recording aborts it without saving and stays on the page.
                // Queued tick messages are removed so the clock stops updating.
                if (isVoiceRecord) {
                    isVoiceRecord = false;
                    HToast.show("录制已终止");
                    mAudioRecorder.cancel();
                    recVoiceHandler.removeMessages(MSG_VOICE_TIME_ADD);
                    recVoiceHandler.removeMessages(MSG_TIME_LINE_COMPRESS);
                    resetUi(UI_STATUS_INIT);
                    EventBus.getDefault().post(new ReadStateEvent(false));
                    return;
                }
                // With a finished recording, the user is asked whether to save a draft; otherwise
                // the activity closes at once.
                if (isComplete)
                    showSaveDialog();
                else
                    getActivity().finish();
                break;
            case R.id.tvDelete://删除定位信息
                onSelectedAddr(new ScrollEvent());
                break;
            case R.id.tvSubmit:
                // Rapid repeat taps are dropped.
                if (ClickUtils.isFastDoubleClick())
                    return;
                // A fresh progress dialog is created and playback stopped before the network
                // check, so both happen even when there is no connection.
                initShowDialog();
                stopPlayVoice();
                if (!NetworkUtils2.isNetworkConnected(mContext)) {
                    HToast.show(getString(R.string.network_not_geili));
                } else {
                    resetUi(UI_STATUS_SUBMIT_ING);
                    sendVoiceFile();
                    // Analytics parameters for the audio scene and the submit event are recorded
                    // right after the upload starts, before its outcome is known.
                    ParamsBuilder.getInstance().addParam("news_id", docId).addParam("user_id", AppCacheUtils.getUserIdString(mContext)).addParam("query", etContent.getText().toString().trim())
                            .addFlag("scene_audio_query");
                    StatisticTracker.getInstance().reportSubmit("1", docId);
                }
                break;
            case R.id.ibtnVoiceDelete:
                // An active recording is stopped first and its path taken before the user
                // confirms deletion.
                if (isVoiceRecord) recordComplete();
                // Shows the confirmation; the file is removed only if the user confirms.
                showDelDialog();
                break;
            case R.id.rlLocationWrapper:
                // The keyboard is hidden before the location picker route opens with tabId 0.
                InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                Bundle arguments = new Bundle();
                arguments.putInt("tabId", 0);
                RouteNavigator.navigateTo(mContext, "/live/location", arguments);
                break;
            case R.id.vVoiceBg:
                // Each play builds a new MediaPlayer after releasing any old one and starts once
                // asynchronous preparation finishes. Any setup exception abandons playback, and
                // isPlaying stays false.
                if (!isPlaying) {
                    if (mPlayer != null) mPlayer.release();
                    mPlayer = new MediaPlayer();
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setOnCompletionListener(this);
                    try {
                        mPlayer.setDataSource(voiceFilePath);
                        mPlayer.prepareAsync();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        break;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        break;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Set before preparation completes, so a second tap during preparation goes to
                    // stopPlayVoice.
                    isPlaying = true;
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mPlayer.start();
                        }
                    });
                    // The frame animation starts immediately. stopPlayVoice and onCompletion end
                    // it by replacing the background.
                    ivPlayVoice.setBackgroundResource(R.drawable.frame_anim_voice_play);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayVoice.getBackground();
                    animationDrawable.start();
                } else {
                    stopPlayVoice();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Resets the play icon and releases the player, swallowing any exception from the stop, reset
     * and release sequence. The field keeps the released instance until the next play click
     * replaces it.
     */
    private void stopPlayVoice() {
        isPlaying = false;
        ivPlayVoice.setBackgroundResource(R.mipmap.ic_voice_play_frame2);
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Captures the current recording as a draft entity of type 24577, the type initDraftData
     * restores. Coordinates are stored as strings, and callers set the id when updating.
     */
    private ReportSaveEntity createSaveParam(String sContent) {
        ReportSaveEntity articleSaveEntity = new ReportSaveEntity();
        articleSaveEntity.setDocId(docId);
        articleSaveEntity.setTitle(liveTitle);
        articleSaveEntity.setVoicePath(voiceFilePath);
        articleSaveEntity.setContent(sContent);
        articleSaveEntity.setType(24577);
        articleSaveEntity.setCreateTime(System.currentTimeMillis());
        articleSaveEntity.setVoiceTime(mTime);
        articleSaveEntity.setNsAddress(nsAddress);
        articleSaveEntity.setNsLat(nsLat + "");
        articleSaveEntity.setNsLng(nsLng + "");
        return articleSaveEntity;
    }

    /**
     * With isEdit false, the audio file is deleted and, for a report opened from a draft, the
     * draft record too. With true, used right after saving a new draft, the file is kept because
     * the draft's voice path points to it. Both paths reset the UI and clear isComplete.
     */
    private void delete(boolean isEdit) {
        stopPlayVoice();
        if (!isEdit) {
            try {
                //删除path下的文件
                File file = new File(voiceFilePath);
                // The boolean result is ignored; a missing file only makes delete return false.
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isFromDraft) {
                mPresenter.delMail(reportSaveEntity);
            }
        }
        resetUi(UI_STATUS_INIT);
        isComplete = false;
        EventBus.getDefault().post(new ReadStateEvent(false));

    }


    /**
     * One dialog is reused, and its content and listener are replaced on each show.
     */
    public void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new BaseAlertDialog(mContext);
        }
        saveDialog.setContent(null, "是否保存至草稿箱？", "保存", "不保存");
        saveDialog.setOnConfirmListener(new BaseAlertDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                ReportSaveEntity articleSaveEntity = createSaveParam(etContent.getText().toString().trim());
                // Editing a draft updates it under its existing id, keeps its live-video flag and
                // closes the activity. A new draft is saved with mShowLive, and the page resets
                // for another recording.
                if (isFromDraft) {
                    articleSaveEntity.setId(reportSaveEntity.getId());
                    articleSaveEntity.setLiveVideo(reportSaveEntity == null || !reportSaveEntity.getLiveVideo() ? false : true);
                    mPresenter.updateMail(articleSaveEntity);
                    resetUi(UI_STATUS_INIT);
                    EventBus.getDefault().post(new ReadStateEvent(false));
                    isComplete = false;
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    articleSaveEntity.setLiveVideo(mShowLive);
                    mPresenter.saveMail(articleSaveEntity);
                    delete(true);
                }

            }

            @Override
            public void onCancel() {
                // Declining to save leaves an opened draft and its file untouched and closes the
                // activity; a fresh recording is deleted from disk instead.
                if (reportSaveEntity != null) {
                    getActivity().finish();
                } else {
                    tv_record_timer.setText("00:00");
                    ivPlayState.setImageResource(R.mipmap.report_voice_play);
                    rlVoiceRecordWrapper.setBackgroundResource(R.mipmap.report_voice_normal_bg);
                    pbVoice.setVisibility(View.GONE);
                    delete(false);
                }
                resetUi(UI_STATUS_INIT);
                EventBus.getDefault().post(new ReadStateEvent(false));
                isComplete = false;
            }
        });
        saveDialog.show();
    }

    private void showDelDialog() {
        if (warmDialog == null) {
            warmDialog = new BaseAlertDialog(mContext);
        }
        // Confirming calls delete(false), which removes the file and, for a report opened from a
        // draft, its draft record.
        warmDialog.setContent(null, "是否删除当前录制的内容?", "确定", "取消");
        warmDialog.setOnConfirmListener(new BaseAlertDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                delete(false);
            }

            @Override
            public void onCancel() {
            }
        });
        warmDialog.show();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ivPlayVoice.setBackgroundResource(R.mipmap.ic_voice_play_frame2);
        isPlaying = false;
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recVoiceHandler != null) {
            recVoiceHandler.removeCallbacksAndMessages(null);
        }
        if (uploadBroadcastVoiceReceiver != null) {
            uploadBroadcastVoiceReceiver.unregister(mContext);
            uploadBroadcastVoiceReceiver = null;
        }
        if (isVoiceRecord) {
            isVoiceRecord = false;
            mAudioRecorder.cancel();
        }
        if (mTimer != null)
            mTimer.cancel();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Caps content at 500 characters. The counter updates on each change, and when the text held
     * in temp exceeds 500, the range from one before the cursor to the selection end is removed;
     * for example, typing a 501st character at the end gives cursor 501, and delete(500, 501)
     * removes it.
     */
    class TextLimitWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            tvTips.setText(s.length() + "/500");

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            if (temp.length() > 500) {
                HToast.show("您输入的文字超过500个");
                s.delete(editStart - 1, editEnd);
            }
        }
    }

    /**
     * Captured in beforeTextChanged and checked in afterTextChanged.
     */
    private CharSequence temp;   //监听前的文本
    private int editStart;   //光标开始位置
    private int editEnd;       //光标结束位置


    /**
     * Initialises the transcription helper and installs one listener. onStart shows the progress
     * dialog, and result and error dismiss it and clear mExistTransTask so another transcription
     * can start.
     */
    private void registerTranslateListener() {
        FileTranscriberHelper.getInstance().init();
        FileTranscriberHelper.getInstance().setTranscriberListener(new FileTranscriberHelper.TranscriberListener() {
            @Override
            public void onFileTransResult(String s) {
                // Dismissed without a null check; the dialog is created in onStart, which this
                // relies on having run first.
                mTransDialog.dismiss();
                mExistTransTask = false;
                if (!StringUtils.isEmpty(s)) {
                    HToast.show("翻译成功");
                    // The transcription replaces any text already typed.
                    etContent.setText(s);
                } else {
                    HToast.show("翻译失败");
                }
            }

            @Override
            public void onError() {
                if (mTransDialog != null)
                    mTransDialog.dismiss();
                mExistTransTask = false;
                HToast.show("翻译失败");
            }

            @Override
            public void onUploadFinish() {
                //注销监听器
                TranscriberListenerUtils.unregisterTranscriberListener(this);
            }

            @Override
            public void onStart() {
                initTransProgressDiag();
                mTransDialog.show();
            }
        });
    }

}
