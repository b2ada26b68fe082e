/*
 * Shows a freshly cut video with a text box and an optional location, plays a local preview, and
 * submits the result as a report. On submit, send2Oss uploads a cover frame and the video through
 * OssUploadManager, and UploadBroadcastReceiver feeds each finished task into onUploadPartDone.
 * That method asks the presenter to create the report only after both parts have reported in. The
 * draft in mDraftBean is shared by every step and is replaced when a re-cut comes back through
 * onActivityResult. mTaskIds tells the two uploads apart, and mImgUploadDone with mPendingVideoKey
 * gates report creation. Leaving the screen offers to save the draft through the presenter, whose
 * handleSave callback closes the activity.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.di.component.user.MyDraftComponent;
import net.dravator.mainclient.di.module.user.MyDraftModule;
import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.model.event.LoadingEvent;
import net.dravator.mainclient.mvp.presenter.user.MyDraftPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.device.ScreenUtils2;
import net.dravator.mainclient.mvp.tools.file.StoragePaths;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.media.VideoUtils;
import net.dravator.mainclient.mvp.tools.media.VideoFrameDecoder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.statistic.StatisticTracker;
import net.dravator.videocrop.bean.VideoProcessBean;
import net.dravator.videocrop.ui.VideoCutActivity;
import net.dravator.videocrop.util.VideoFrameUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.videoplayer.VideoCallbackAdapter;

import timber.log.Timber;

/**
 * 剪辑成功 直接给cms提交视频
 */
public class VideoCropSuccFragment extends HBaseFragment<MyDraftPresenter> implements MyDraftContract.View, View.OnClickListener {

    private static final long UPLOAD_TOO_LONG = 50000;

    private static final long MERGE_TOO_LONG_REMIND_DURATION = 300000;
    /**
     * Passed to VideoCutActivity.startCropForResult and matched in do_ok; only a result with this
     * code and RESULT_OK replaces the draft.
     */
    private static final int REQUEST_CODE_RE_CUT = 2001;
    /**
     * Built lazily by the first showProgressDialog call and reused after that.
     */
    Dialog dialog;//挂起上传报道的对话框
    ConfirmDialog saveDig;
    /**
     * Stays null until the progress dialog is first built, and setProgressTv ignores text until
     * then.
     */
    TextView progressTv;//上传时显示的进度条百分比
    @BindView(R.id.gsyPlayer)
    StandardGSYVideoPlayer gsyPlayer;
    private UploadBroadcastReceiver uploadBroadcastReceiver;
    private View ibtnBack;
    private TextView tvAddress;
    private TextView tvTips;
    private TextView tvSubmit;
    private RelativeLayout rlVideoWrapper;
    private TextView tv_crop_second_time;
    private TextView tvDelete;
    private View ivLocalRight;
    private EditText etContent;
    private ImageView ivVideoImg;
    private ImageView ivVideoTag;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private RelativeLayout rl_title_row;
    private View rlLocationWrapper;
    private String ossPath = "";
    /**
     * Holds two ids: index 0 is the cover-frame upload and index 1 is the video upload. The
     * receiver compares incoming task ids against index 1 to tell the two apart.
     */
    ArrayList<String> mTaskIds = new ArrayList<>();
    /**
     * The report being edited. It comes from the fragment arguments and is swapped for a clone
     * after a successful re-cut; click handlers and upload callbacks read it directly.
     */
    private ReportSaveEntity mDraftBean;

    private boolean fromDraftBox = false;

    /**
     * Time of the last accepted click, used by the 700 ms debounce in onClick.
     */
    private long mLastClick = 0;
    private int editStart;
    private int editEnd;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to decide whether the 500-character
     * limit was passed.
     */
    private CharSequence temp;//监听前的文本


    /**
     * The argument keys must match the ones initBundle reads back.
     */
    public static VideoCropSuccFragment newInstance(boolean fromDraftBox, ReportSaveEntity mDraftBean) {
        VideoCropSuccFragment fragment = new VideoCropSuccFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromDraftBox", fromDraftBox);
        args.putParcelable("mDraftBean", mDraftBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_video_submit;
    }

    @Override
    public void initBundle(Bundle args) {
        // With null arguments the fields keep their defaults: no draft, and fromDraftBox false.
        super.initBundle(args);
        if (args != null) {
            mDraftBean = args.getParcelable("mDraftBean");
            fromDraftBox = args.getBoolean("fromDraftBox");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Draws two ids in 0..999 and redraws the second while it equals the first. For example,
        // if both draws give "417", the loop repeats, because the receiver can only tell the cover
        // task from the video task by id.
        mTaskIds.add("" + ((int) (Math.random() * 1000)));
        String videoTaskId;
        do {
            videoTaskId = "" + ((int) (Math.random() * 1000));
        } while (videoTaskId.equals(mTaskIds.get(0)));
        mTaskIds.add(videoTaskId);
        setDraft2Ui();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Looks up views and wires click listeners. The upload receiver is created here but only
        // registered in onResume.
        super.initWidget(savedInstanceState);

        //设置视频容器高度
        reLayoutHolderImg();
        ibtnBack = findViewById(R.id.ibtnBack);
        ibtnBack.setOnClickListener(this);
        tvAddress = findViewById(R.id.tvAddress);
        tvTips = findViewById(R.id.tvTips);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);

        etContent = findViewById(R.id.etContent);
        etContent.addTextChangedListener(new EditTextWatcher());

        ivLocalRight = findViewById(R.id.ivLocalRight);

        tvDelete = findViewById(R.id.tvDelete);
        // Kept hidden until an address is present; initDraftData and initAddr show it.
        tvDelete.setVisibility(View.INVISIBLE);
        tvDelete.setOnClickListener(this);
        rlLocationWrapper = findViewById(R.id.rlLocationWrapper);
        rlLocationWrapper.setOnClickListener(this);

        ivVideoTag = findViewById(R.id.ivVideoTag);
        tv_crop_second_time = findViewById(R.id.tv_crop_second_time);
        tv_crop_second_time.setOnClickListener(this);

        rl_title_row = findViewById(R.id.rl_title_row);

        uploadBroadcastReceiver = new UploadBroadcastReceiver();
    }

    /**
     * Makes the video tag and submit button visible and shows a saved address only when it is
     * non-empty. It puts the cursor after the saved text, so content "abc" gives selection 3, and
     * a null content gives an empty box with the cursor at 0.
     */
    public void initDraftData(ReportSaveEntity draftBean) {
        ivVideoTag.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(draftBean.getNsAddress())) {
            tvAddress.setText(draftBean.getNsAddress());
            tvDelete.setVisibility(View.VISIBLE);
        }
        etContent.setText(draftBean.getContent() == null ? "" : draftBean.getContent());
        etContent.setSelection(draftBean.getContent() == null ? 0 : draftBean.getContent().length());


        // Drafts opened from the draft box cannot be cut again, so the re-cut entry is hidden.
        if (fromDraftBox) {
            //隐藏二次编辑
            tv_crop_second_time.setVisibility(View.GONE);
        }
    }


    private void reLayoutHolderImg() {
        rlVideoWrapper = findViewById(R.id.rlVideoWrapper);
        // Sizes the video box to 16:9 of the screen width; a 1080 px wide display gives 1080 * 9 /
        // 16 = 607.5, cast to 607.
        rlVideoWrapper.getLayoutParams().height = (int) (ScreenUtils2.getDisplay(mContext).getWidth() * 9.0 / 16.0);
        Timber.i("gsy height==" + rlVideoWrapper.getLayoutParams().height);
        rlVideoWrapper.requestLayout();

        ivVideoImg = findViewById(R.id.ivVideoImg);
        ivVideoImg.setOnClickListener(this);
        ivVideoImg.requestLayout();
    }

    /**
     * Decodes the frame at 0 ms as the cover. It sets livemode to 0 when the frame is at least as
     * wide as it is tall (1920x1080 gives 0, and a square frame also gives 0) and to 1 otherwise
     * (720x1280 gives 1). When no frame can be decoded, a placeholder is shown and livemode stays
     * -1.
     */
    void getVideoThumbnail(String path) {
        // 调用工具类获取视频封面
        Bitmap bitmap = VideoFrameUtils.extractFrame(path, 0L);
        if (bitmap != null) {
            ivVideoImg.setImageBitmap(bitmap);
            ivVideoTag.setVisibility(View.VISIBLE);
            ivVideoImg.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            livemode = bitmap.getWidth() >= bitmap.getHeight() ? 0 : 1;
        } else {
            ivVideoImg.setImageResource(R.drawable.bg_default_blue_imageview_16_9);
        }
    }

   /**
    * Returns the frame nearest timeMs; a frame that can't be decoded, or a bad path, gives null.
    */
   public Bitmap getFrame(String filePath, long timeMs) {
       return VideoFrameUtils.extractFrame(filePath, timeMs);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        LogUtils2.checkNotNull(message);
        ToastUtils2.show(message);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean noMore) {
        // Delegates the no-more-data state to LoadMoreHelper.
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void beginFileService(String cropVideoPath) {
        Intent intent = new Intent();
        intent.putExtra("cropVideoPath", cropVideoPath);
        intent.putExtra("bootByMergeSucc", true);
    }

    private ReportSaveEntity cloneReport(String newPath, long startTime, long endTime) {
        // Builds a new entity from the current draft with the new merged path and the new cut's
        // start and end times. It gets a fresh creation time and sendState 3. Address and
        // coordinates are not copied, so the returned entity carries no location.
        ReportSaveEntity copy = new ReportSaveEntity();
        copy.setVideoOriginPath(mDraftBean.getVideoOriginPath());
        copy.setVideoMergePath(newPath);
        copy.setContent(mDraftBean.getContent());
        copy.setDocId(mDraftBean.getDocId());
        copy.setVc_degree(mDraftBean.getVc_degree());
        //使用新剪辑片段的起止时间
        copy.setVc_start_time(startTime);
        copy.setVc_end_time(endTime);

        copy.setSendState(3);
        copy.setVideoFirstImg(mDraftBean.getVideoFirstImg());
        copy.setTitle(mDraftBean.getTitle());
        copy.setCreateTimeStamp(System.currentTimeMillis());
        return copy;
    }

   private boolean isInput_data_ok() {
        // Whitespace-only text counts as empty, so it blocks submission.
        String content = etContent.getText().toString().trim();
        return !TextUtils.isEmpty(content);
    }


    /**
     * The first call builds a non-cancelable dialog and shows it whatever the flag says; the flag
     * then shows or dismisses it, so a first call with false builds, shows, and dismisses. The
     * width is 80% of the screen, for example 1080 gives 864.
     */
    public void showProgressDialog(boolean isShowDialog) {
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_submit_layout, null);
            progressTv = view.findViewById(R.id.tvTitle);
            dialog = new Dialog(getActivity(), R.style.Dialog);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();

            Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            params.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
            dialog.getWindow().setAttributes(params);

        }

        if (isShowDialog) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * -1 means the orientation is not yet known. getVideoThumbnail sets it from the cover frame,
     * and createParam falls back to the video rotation while it is -1.
     */
    private int livemode = -1;

    /**
     * oss上传成功后
     * 创建cms报道
     *
     * @param draftBean
     * @param ossPath
     */
    private void createCmsReport(ReportSaveEntity draftBean, String ossPath) {
        // Runs once both upload parts are done. The key is kept in ossPath and put into the
        // request; the presenter answers through handleAddReport or handleAddReportError.
        setProgressTv("视频上传成功，开始创建报道...");

        this.ossPath = ossPath;


        mPresenter.videoReportAdd(getActivity(), createParam(draftBean, this.ossPath));
    }

    /**
     * 视频参数
     *
     * @param draftBean
     * @param ossPath
     * @return
     */
    private ReportAddRequestParamter createParam(ReportSaveEntity draftBean, String ossPath) {
        // Builds the report request from the draft, the uploaded video key and the current time.
        ReportAddRequestParamter paramter = new ReportAddRequestParamter(getActivity());
        paramter.setContent(draftBean.getContent());
        paramter.setDocid(draftBean.getDocId());
        paramter.setLivetype(6003);
        paramter.setNsaddress(draftBean.getNsAddress());
        // If a stored coordinate cannot be parsed as a float, the exception is caught. The rest of
        // the request is still built, and the coordinate parsed before the failure stays set.
        try {
            if (draftBean.getNsLat() != null) {
                paramter.setNslat(Float.parseFloat(draftBean.getNsLat()));
            }
            if (draftBean.getNsLng() != null) {
                paramter.setNslng(Float.parseFloat(draftBean.getNsLng()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramter.setMediaurl(ossPath);
        // The length in seconds is the cut span in milliseconds divided by 1000; a cut from 5000
        // to 65000 ms gives 60.
        paramter.setMedialength((draftBean.getVc_end_time() - draftBean.getVc_start_time()) / 1000);
        paramter.setTimestamp(System.currentTimeMillis() + "");

        // livemode: 为0的时候就是横屏，为1的时候就是竖屏
        if (livemode != -1) {
            paramter.setLivemode(livemode);
        } else {
            // A positive stored degree wins; otherwise the rotation is read from the merged file.
            // A rotation of 90 or 270 gives livemode 1, and 0 or 180 gives 0.
            int rotation = draftBean.getVc_degree() > 0 ? draftBean.getVc_degree() : new VideoFrameDecoder(draftBean.getVideoMergePath()).getRotation();
            paramter.setLivemode(rotation % 180 == 0 ? 0 : 1);
        }

        // The cover is attached only when the draft has a non-null cover value; its size is always
        // sent as 640x360, whatever the real frame size.
        if (draftBean.getVideoFirstImg() != null) {
            // This holds what the image task wrote; report creation waits for that task to finish.
            paramter.setImglist(draftBean.getVideoFirstImg());

            ReportCreateImgBean reportCreateImgBean = new ReportCreateImgBean();
            reportCreateImgBean.setWidth(640);
            reportCreateImgBean.setHeight(360);
            reportCreateImgBean.setSrc(draftBean.getVideoFirstImg());

            List<ReportCreateImgBean> list = new ArrayList<ReportCreateImgBean>();
            list.add(reportCreateImgBean);
            paramter.setImglistnew(list);

        }
        return paramter;
    }

    private void setProgressTv(String text) {
        // Ignored until showProgressDialog has built the dialog, which submitContent does before
        // uploading starts.
        if (progressTv == null) {
            return;
        }
        progressTv.setText(text);
    }

    /**
     * oss上传服务
     *
     * @param draft
     */
    private void send2Oss(ReportSaveEntity draft) {
        //拼出文件路径
        List<String> localFilePaths = new ArrayList<>();
        // Stays empty unless a cover frame is saved; the cover path always goes into the list
        // before the video path, in the same order as mTaskIds.
        String img = "";
        if(TextUtils.isEmpty(draft.getVideoMergePath())){
            mDraftBean.setVideoFirstImg("");//上传图片字段为空
            localFilePaths.add(draft.getVideoMergePath());
        }else{
            // Saves the frame at 0 ms to a file. A null result clears the draft's cover value and
            // leaves img empty, so the upload waits only for the video.
            String frame = new VideoFrameDecoder(draft.getVideoMergePath()).saveFrame(0L);
            if (frame == null) {
                mDraftBean.setVideoFirstImg("");
            } else {
                img = frame;
            }
            localFilePaths.add(img);
        }
        // The upload service skips an empty path, so without a cover no cover result comes.
        mImgUploadDone = TextUtils.isEmpty(img);

        // The video path is always the last entry in the list.
        localFilePaths.add(draft.getVideoMergePath());//视频
         // Each task id gets its endpoint, bucket and object key from MediaFileHelper. Progress
         // comes back through UploadBroadcastReceiver rather than a notification.
         OssUploadManager.with(getActivity()).taskIds(mTaskIds)//上传标记
                .setCredentialProvider(new StsCredentialsProvider())//上传用户认证方法
                .setEndpointProvider(id -> MediaFileHelper.getOssEndpoint(getActivity(), id))
                .setBucketProvider(id -> MediaFileHelper.getBucketForFile(getActivity(), id))
                .setObjectKeyProvider(id -> MediaFileHelper.buildLiveFilePath(getActivity(), id))
                .setShowNotification(false)
                .setServiceClass(UploadTaskService.class)
                .build()
                .upload(localFilePaths);
    }

    @Override
    public boolean onBackPressed() {
        showSaveDig();
        return true;
    }

    /**
     * A sendState of -1 keeps the draft's current state. A draft whose address is empty is saved
     * with "", and otherwise the text shown in tvAddress is saved. The presenter reports back in
     * handleSave, which closes the activity.
     */
    void saveDraftBox(ReportSaveEntity draftBean, int sendState) {
        if (sendState != -1) {
            draftBean.setSendState(sendState);
        }
        draftBean.setContent(etContent.getText().toString().trim());
        draftBean.setType(24579);//更新类型
        draftBean.setCreateTime(System.currentTimeMillis());
        draftBean.setNsAddress(TextUtils.isEmpty(draftBean.getNsAddress()) ? "" : tvAddress.getText().toString());
        mPresenter.save(draftBean);
    }

    @Override
    public void handleQueryDraftByMergePath(ReportSaveEntity result) {

    }

    @Override
    public void handleAddReport(BaseResponse response) {

    }

    @Override
    public void handleAddReportError() {
        mDraftBean.setSendState(7);
        showProgressDialog(false);
        HToast.show("创建报道失败");
    }

    @Override
    public void operateDelDraftSuccess() {
        getActivity().finish();
    }

    @Override
    public void handleSave(long i) {
        Timber.i("文件存入草稿箱成功，savedId=" + i);
        HToast.show("已存入草稿箱");
        getActivity().finish();
        EventBus.getDefault().post(new LoadingEvent(false));

    }

    @Override
    public void handleUpdateStateByPath(Integer integer) {

    }

    @Override
    public void showMyDraftList(List<ReportSaveEntity> list) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        MyDraftComponent.builder()
                .dependencies(appComponent)
                .module(new MyDraftModule(this))
                .build()
                .injectVideoCropSuccFragment(this);
    }

    /**
     * The dialog is built once, but its listener is set again on every show.
     */
    public void showSaveDig() {
        if (saveDig == null) {
            saveDig = new ConfirmDialog(getActivity());
            saveDig.setContent(null, "当前内容尚未保存,是否保存至草稿箱?", "保存", "不保存");
        }
        saveDig.setListener(new Confished());
        saveDig.show();
    }




    /**
     * Returns null when there is no intent, no VideoProcessBean, or no merged path. Otherwise it
     * clones the draft with the new cut and asks the media scanner to index the new file.
     */
    private ReportSaveEntity onCropResultOk(Intent data) {
        VideoProcessBean onActivityResult = null;
        ReportSaveEntity reportSaveEntity = null;
        if (data != null) {
            onActivityResult = (VideoProcessBean) data.getSerializableExtra("videoProcessBean");

        }

        if (onActivityResult == null || onActivityResult.getMergePath() == null) {
        } else {
            //再次剪辑成功后，mDraftBean改为最新
            reportSaveEntity = cloneReport(onActivityResult.getMergePath(), onActivityResult.getStartTime(), onActivityResult.getEndTime());


            scanMediaPath(onActivityResult.getMergePath());
        }


        return reportSaveEntity;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            do_ok(requestCode, data);
        }
    }

    private void do_ok(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE_RE_CUT) {
            // A null result keeps the old draft, but the UI is still refreshed from it.
            ReportSaveEntity onActivityResult = onCropResultOk(data);
            if (onActivityResult != null) {
                mDraftBean = onActivityResult;
            }
            setDraft2Ui();
            return;
        }
    }


    /**
     * 通知媒体库扫描文件
     *
     * @param videoPath
     */
    private void scanMediaPath(String videoPath) {
        // Broadcasts the file URI so the newly cut video appears in the device media library.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(videoPath));
        scanIntent.setData(uri);
        mContext.sendBroadcast(scanIntent);
    }

    /**
     * Updates the "n/500" counter on every change; 12 characters show "12/500". After a change, if
     * temp is longer than 500 characters, it removes the character just before the cursor and
     * shows a warning.
     */
    private class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            int len = s.length();
            tvTips.setText(len + "/500");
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



    private void setUpPlayer(String videoUrl) {
        // Configures the preview player for a local file: onPrepared hides the cover, and playback
        // end or an error hide the player and bring the cover back.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(videoUrl)

                .setHideKey(true)

                .setAutoFullWithSize(true)
                .setCacheWithPlay(false)

                .setVideoAllCallBack(new VideoCallbackAdapter() {

                    @Override
                    public void onEvent(String url, Object... objects) {
                        super.onEvent(url, objects);
                        // Reads the play position from the first callback argument, only for
                        // logging alongside the duration.
                        int currentPosition = Integer.valueOf(objects[0].toString());
                        Timber.i("totalLength=" + VideoUtils.getDurationByPlayer(url) + ";progress==" + currentPosition);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Landscape lock turns on only once progress passes 1.
                        gsyPlayer.setLockLand(progress > 1.00f);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        autoStop();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        ivVideoImg.setVisibility(View.VISIBLE);
                        ivVideoTag.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.VISIBLE);
                        gsyPlayer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        ivVideoImg.setVisibility(View.GONE);
                        ivVideoTag.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    }
                })
                .build(gsyPlayer);
        // The library's back button is hidden, and full screen is opened through the custom
        // listener below.
        gsyPlayer.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        gsyPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
    }


    private void autoStop() {
        // Full screen is left before the player is reset and hidden, so the cover shows in the
        // normal layout again.
        if (gsyPlayer.isIfCurrentIsFullscreen()) {
            gsyPlayer.onBackFullscreen();
        }
        ivVideoImg.setVisibility(View.VISIBLE);
        ivVideoTag.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
        gsyPlayer.onVideoReset();
        gsyPlayer.setVisibility(View.GONE);
    }


    @Subscribe
    public void onEvent(ScrollEvent scrollEvent) {
        if (scrollEvent == null) {
            return;
        }
        if (scrollEvent.getTabId() != 3) {
            return;
        }
        onSelectedAddr(scrollEvent);
    }

    private void onSelectedAddr(ScrollEvent scrollEvent) {
        // The event's scaleX is stored as latitude and scaleY as longitude, both as strings, for
        // example 39.9 becomes "39.9"; createParam parses them back to floats.
        mDraftBean.setNsAddress(scrollEvent.getText());

        mDraftBean.setNsLat(scrollEvent.getScaleX() + "");
        mDraftBean.setNsLng(scrollEvent.getScaleY() + "");
        initAddr();
    }

    /**
     * Switches between two states: with no address, it shows the normal icon and hint text with
     * the arrow; with an address, it shows the selected icon, the address and the delete button.
     */
    private void initAddr() {
        if (TextUtils.isEmpty(mDraftBean.getNsAddress())) {
            //重置 图标颜色
            Drawable locationNormal = getResources().getDrawable(R.mipmap.xianchang_location_normal_icon);
            locationNormal.setBounds(0, 0, locationNormal.getMinimumWidth(), locationNormal.getMinimumHeight());
            tvAddress.setCompoundDrawables(locationNormal, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(getResources().getString(R.string.locatin_tips));

            ivLocalRight.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);

        } else {
            //重置 图标颜色
            Drawable locationNormal = getResources().getDrawable(R.mipmap.xianchang_location_selected_icon);
            locationNormal.setBounds(0, 0, locationNormal.getMinimumWidth(), locationNormal.getMinimumHeight());
            tvAddress.setCompoundDrawables(locationNormal, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(mDraftBean.getNsAddress());

            ivLocalRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);

        }
    }



    private void setDraft2Ui() {
        // Does nothing without a draft. Otherwise it fills the form and cover and shows the cut
        // length, end time minus start time.
        if (mDraftBean != null) {
            initDraftData(mDraftBean);
            getVideoThumbnail(mDraftBean.getVideoMergePath());

            tv_time.setText(TimeUtil.formatShortTimeByMills(mDraftBean.getVc_end_time() - mDraftBean.getVc_start_time()));
        }
    }

    private void seek2CutTimeDuring() {
        // The player must already be set up by setUpPlayer, which the cover click does just before
        // calling this.
        gsyPlayer.setVisibility(View.VISIBLE);
        gsyPlayer.startPlayLogic();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Paired with the unregister in onPause.
        uploadBroadcastReceiver.register(mContext);

    }

    @Override
    public void onClick(View v) {


        // Any two accepted clicks must be at least 700 ms apart across all views; taps at 1000 and
        // 1500 ms drop the second one.
        if ((System.currentTimeMillis() - mLastClick) < 700) {
            return;
        }
        mLastClick = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.tv_crop_second_time:
                recutVideo(mDraftBean);
                break;
            case R.id.ibtnBack:
                showSaveDig();
                break;
            case R.id.tvDelete:
                // Clears the address and both coordinates, then initAddr shows the hint state
                // again.
                mDraftBean.setNsAddress("");
                mDraftBean.setNsLat(null);
                mDraftBean.setNsLng(null);
                initAddr();
                break;
            case R.id.rlLocationWrapper:

                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard, then opens the location screen with tabId 3; the picked
                // place comes back through onEvent.
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                Bundle addCommentBundle = new Bundle();
                addCommentBundle.putInt("tabId", 3);
                RouteNavigator.navigateTo(mContext, "/live/location", addCommentBundle);
                break;
            case R.id.ivVideoImg:
                // The player is configured again on every cover tap, using the merged file as a
                // file URI.
                setUpPlayer("file://" + mDraftBean.getVideoMergePath());
                seek2CutTimeDuring();

                break;

            case R.id.tvSubmit:
                //防止连续点击
               if (ClickUtils.isFastClick()) {
                    return;
                }

                // Empty or whitespace-only text stops the submit with a tip, before any upload
                // starts.
                if (!isInput_data_ok()) {
                    HToast.show( getString(R.string.tips_empty_report_content));
                    return;
                }
                //免得视频叠加播放
                if (gsyPlayer != null) {
                    // Pauses the preview so it does not keep playing while the upload dialog is
                    // open.
                    gsyPlayer.onVideoPause();
                }

                // The content is stored untrimmed here, while saveDraftBox trims it.
                mDraftBean.setContent(etContent.getText().toString());

                // Uploading runs asynchronously; the statistics below are sent right away, not
                // after the report is created.
                submitContent();
                ParamsBuilder.getInstance()
                        .addParam("news_id",mDraftBean.getDocId())
                        .addParam("user_id", AppCacheUtils.getUserIdString(mContext))  // 用户id
                        .addParam("query", mDraftBean.getContent())   // 搜索的关键字
                        .addFlag("scene_video_query");
                StatisticTracker.getInstance().report("4", mDraftBean.getDocId());


                break;

            default:
                break;
        }
    }


    private void recutVideo(ReportSaveEntity draft) {
        // A re-cut needs the original video path; the current text is copied into the draft first
        // so cloneReport carries it to the new draft.
        if (draft == null || draft.getVideoOriginPath() == null) {
            HToast.show("原视频地址为空");
            return;
        }
        draft.setContent(etContent.getText().toString());//记录编辑的文字
        launcherCydaRex(draft);
    }
    /**
     * 跳转到视频编辑界面
     *
     * @param reportSaveEntity
     */
    private void launcherCydaRex(ReportSaveEntity reportSaveEntity) {
        // Passes the original file, the current merged file and the current cut range to the cut
        // screen; the result returns to onActivityResult with REQUEST_CODE_RE_CUT.
        if (reportSaveEntity == null) {
            return;
        }
        VideoProcessBean videoProcessBean = new VideoProcessBean();
        videoProcessBean.setPath(reportSaveEntity.getVideoOriginPath());//原视频
        videoProcessBean.setMergePath(reportSaveEntity.getVideoMergePath());//已经合并
        videoProcessBean.setStartTime(reportSaveEntity.getVc_start_time());
        videoProcessBean.setEndTime(reportSaveEntity.getVc_end_time());

        VideoCutActivity.startCropForResult(getActivity(), videoProcessBean, StoragePaths.MUSIC_DIR, REQUEST_CODE_RE_CUT, 8, 5000L, 600000L);
    }


    @Override
    public void onPause() {
        // Releases all players and restores the cover view, then unregisters the upload receiver.
        super.onPause();

        GSYVideoManager.releaseAllVideos();
        // 第一帧;
        ivVideoTag.setVisibility(View.VISIBLE);
        ivVideoImg.setVisibility(View.VISIBLE);
        gsyPlayer.setVisibility(View.GONE);

        if (uploadBroadcastReceiver != null) {
            uploadBroadcastReceiver.unregister(getActivity());
        }


    }

    @Override
    public void onDestroy() {
        // Releases players again when the view was bound.
        super.onDestroy();
        if (gsyPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Reacts per task. An id equal to mTaskIds index 1 is the video, and any other id is treated
     * as the cover. Video progress and every state change are posted to the UI thread before
     * touching views or the gate fields.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {
        @Override
        public void onTaskEachProgress(String taskId, int progress) {

            Timber.i("onTaskEachProgress");
            if(taskId.equals(mTaskIds.get(1))){
                //进度 代表视频进度
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentProgress only records the latest video percentage; the text shows
                        // it, for example "视频上传中42%".
                        currentProgress = progress;
                        setProgressTv("视频上传中" + progress + "%");
                        Timber.i("视频上传中" + progress + "%");
                    }
                });

            }
        }

        @Override
        public void onTaskEachPause(String taskId, OssResult result) {
            Timber.i("onTaskEachPause");
        }

        @Override
        public void onTaskEachSuccess(String taskId, OssResult result) {
            Timber.i("onTaskEachSuccess");
            // The CMS report is created once both the video and the cover task have finished.
            if (taskId.equals(mTaskIds.get(1))) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the video's object key and lets the gate decide whether the cover
                        // has finished too.
                        mPendingVideoKey = result.getObjectKey();
                        onUploadPartDone();
                    }
                });

                Timber.i("提交oss成功" + ",ossFilePath=" + result.getObjectKey());
            } else {
                // Posted to the UI thread. createParam reads it later as the cover.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Writes the cover key into the draft, then marks the cover part done.
                        mDraftBean.setVideoFirstImg(result.getObjectKey());
                        mImgUploadDone = true;
                        onUploadPartDone();
                    }
                });
                Timber.i("Rowan 视频第一帧oss地址==" + result.getObjectKey());

            }
        }

        @Override
        public void onTaskEachError(String taskId, OssResult result) {

            Timber.i("onTaskEachError");
            // A video failure marks the draft as failed and closes the dialog; no report is
            // created, because mPendingVideoKey stays null.
            if(taskId.equals(mTaskIds.get(1))){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Timber.i("文件上传失败");
                        //草稿箱状态改为失败了
                        mDraftBean.setSendState(7);
                        showProgressDialog(false);
                    }
                });

                HToast.show("文件上传失败" );
            }else{
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A cover failure clears the cover and still counts the cover part as
                        // done, so the report is created without a cover.
                        mDraftBean.setVideoFirstImg("");//上传图片字段为空
                        mImgUploadDone = true;
                        onUploadPartDone();
                    }
                });
                Timber.i("图片上传失败" );
            }


        }

        @Override
        public void onTaskAllProgress(int progress) {
            Timber.i("onTaskAllProgress");
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> succMaps) {
            Timber.i("onTaskAllSuccess");
        }

        @Override
        public void onTaskAllError(List<OssResult> failureMaps) {
            Timber.i("onTaskAllError");
        }

        @Override
        public void onTaskStateChange(String taskId, int oldState, int newState) {
            Timber.i("onTaskStateChange");
        }

        @Override
        public void onTaskAllComplete(List<OssResult> totalMaps) {
        }

        @Override
        public void onTaskAllPause(List<OssResult> totalMaps) {
            Timber.i("onTaskAllPause");
        }
    }

    void submitContent() {
        // Order matters: the dialog is built first so progress text has a view, and the stale
        // video key is cleared before send2Oss resets mImgUploadDone.
        showProgressDialog(true);
        mPendingVideoKey = null;
        send2Oss(mDraftBean);
    }

    /**
     * -1 until the first video progress callback.
     */
    int currentProgress = -1;

    /**
     * True once the cover upload has succeeded or failed, or when there was no cover to upload.
     */
    private boolean mImgUploadDone = false;
    /**
     * Object key of the uploaded video; non-null only between video success and report creation.
     */
    private String mPendingVideoKey = null;

    private void onUploadPartDone() {
        // Creates the report only when both parts are in, whichever arrives first. If the video
        // finishes first, the key waits until the cover callback calls this again. The key is
        // cleared before the call, so a repeated call creates no second report.
        if (mImgUploadDone && mPendingVideoKey != null) {
            String key = mPendingVideoKey;
            mPendingVideoKey = null;
            createCmsReport(mDraftBean, key);
        }
    }

    /**
     * Confirm saves the draft and keeps its send state; cancel closes the activity without saving
     * and posts LoadingEvent(false).
     */
    class Confished implements ConfirmDialog.ConfirmDialogListener {

        @Override
        public void onConfirm() {

            saveDig.dismiss();
            saveDraftBox(mDraftBean, -1);
        }

        @Override
        public void onCancel() {
            saveDig.dismiss();
            getActivity().finish();
            EventBus.getDefault().post(new LoadingEvent(false));
        }
    }

}
