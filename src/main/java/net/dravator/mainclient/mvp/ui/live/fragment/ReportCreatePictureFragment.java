/*
 * Lets a user write a text report with photos, upload the photos to OSS and submit the report
 * through the presenter. With photos, submitting builds one ReportCreateImgBean per local file,
 * registers PictureUploadReceiver and starts the upload. When every upload succeeds, the receiver
 * swaps each local path for its returned URL by position and submits. Without photos, the text is
 * sent at once. A draft passed in the arguments preloads images, text and location, and closing
 * with unsaved content offers to save or update a draft.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravator.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.image.BitmapUtil;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.di.component.live.ReportCreateComponentImpl;
import net.dravator.mainclient.di.module.live.ReportCreateModule;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCreateImgBean;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.presenter.live.ReportCreatePresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.statistic.StatisticTracker;

/**
 * 图文报道发布页面
 * 主体布局{@code R.layout.fragment_report_picture}
 */
public class ReportCreatePictureFragment extends HBaseFragment<ReportCreatePresenter> implements
        View.OnClickListener, ReportCreateContract.View {

    /**
     * Prefix of every upload task tag this screen creates; the receiver uses it to recognise
     * broadcasts that belong to its own picture uploads.
     */
    public final static String PICTURE_PREFIX = "picture_report_";

    @BindView(R.id.ibtnClose)
    ImageButton ibtnClose;

    /**
     * Read from the "showLive" bundle flag; it picks the location page's tabId (2 or 1) and the
     * liveVideo flag of a newly saved draft.
     */
    private boolean mShowLive = false;

    //草稿箱进入
    private ReportSaveEntity reportSaveEntity;
    /**
     * Set only when the arguments carry a ReportSaveEntity. It makes a successful submit delete
     * that draft and makes saving update it instead of inserting a new one.
     */
    private boolean isFromDraft = false;

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gview)
    PicturesPreviewer gview;

    @BindView(R.id.rlLocationWrapper)
    View rlLocationWrapper;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;

    /**
     * Coordinates start at 0 and are reset to 0 when the address is deleted; draft and location
     * callbacks overwrite them.
     */
    private float nsLat = 0;
    private float nsLng = 0;

    /**
     * Address text sent as nsaddress and stored in drafts; empty means no location is chosen.
     */
    String nsAddress = "";
    @BindView(R.id.ivLocalRight)
    View ivLocalRight;
    /**
     * Non-null only between the start of an upload and its completion or the fragment's
     * destruction, so both unregister paths check and clear it.
     */
    PictureUploadReceiver uploadBroadcastPicReceiver;
    /**
     * Title view of the upload dialog; it stays null until showDigAndUploadImages inflates the
     * dialog, which is why progress updates check it.
     */
    private TextView submitTitle;
    Dialog dialog;
    private String address = "";
    private String docid;
    private String liveTitle;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. The
     * receiver posts progress here, and a successful submit posts a delayed close.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 0 closes the host activity one second after a successful submit; the null check
            // covers a fragment already detached by then.
            if (msg.what == 0) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (msg.what == 1000) {
                if (submitTitle != null && null != msg.obj)
                    submitTitle.setText("图片上传进度" + msg.obj.toString() + "%");
            }
        }
    };
    /**
     * One entry per selected picture, in the order of gview's local paths. Its src holds the local
     * path until uploads finish, and the URL afterwards.
     */
    private List<ReportCreateImgBean> mReportImages = new ArrayList<>();

    /**
     * 开始上传图片
     */
    private void beginSendFile() {
        // With no local pictures there is nothing to upload and no receiver is registered.
        if (gview.getLocalPaths().size() == 0) {
            return;
        }
        if (null != mReportImages) mReportImages.clear();
        String imgPath;
        String[] filePaths = new String[gview.getLocalPaths().size()];
        for (int i = 0; i < gview.getLocalPaths().size(); i++) {
            ReportCreateImgBean reporImgBean = new ReportCreateImgBean();
            // Each bean records the resolved path plus width and height from
            // BitmapUtil.getImageSize, whose index 0 is width and index 1 is height.
            imgPath = MediaPathUtils.getMediaPath(gview.getLocalPaths().get(i));

            reporImgBean.setSrc(imgPath);
            reporImgBean.setWidth(BitmapUtil.getImageSize(imgPath)[0]);
            reporImgBean.setHeight(BitmapUtil.getImageSize(imgPath)[1]);

            mReportImages.add(reporImgBean);
            filePaths[i] = imgPath;
        }
        /**
         * 图片任务标签
         */
        List<String> picTags = new ArrayList<>();
        for (int i = 0; i < filePaths.length; i++) {
            // Tag is the prefix plus two random numbers from 0 to 999, for example
            // "picture_report_" + 42 + 317 gives "picture_report_42317"; the tag list has one
            // entry per file path.
            String tag = PICTURE_PREFIX + (int) (Math.random() * 1000) + (int) (Math.random() * 1000);
            picTags.add(tag);
        }

        // The receiver is registered before upload starts, so the upload's broadcasts find a
        // listener.
        uploadBroadcastPicReceiver = new PictureUploadReceiver();
        uploadBroadcastPicReceiver.register(mContext);
        OssUploadManager.with(getActivity())
                .taskIds(picTags)//设置上传对应的标签
                .setCredentialProvider(new StsCredentialsProvider())//设置上传STS身份认证提供者
                .setEndpointProvider(file -> MediaFileHelper.getOssEndpoint(getActivity(), file))//Oss服务的Endpoint
                .setBucketProvider(file -> MediaFileHelper.getBucketForFile(getActivity(), file))//oss服务所在的Bucket
                .setObjectKeyProvider(file -> {//设置上传存储路径
                    // The endpoint, bucket and object key are each computed per file by
                    // MediaFileHelper; credentials come from StsCredentialsProvider and no
                    // notification is shown.
                    return MediaFileHelper.buildLiveFilePath(getActivity(), file);
                }).setShowNotification(false).setServiceClass(UploadTaskService.class)
                .build()
                .upload(Arrays.asList(filePaths));
    }


    /**
     * 构建提交参数
     *
     * @param reportImages 图片列表
     */
    private ReportAddRequestParamter createParam(List<ReportCreateImgBean> reportImages) {
        // Combines the fragment's current docid, location and trimmed text with the given images
        // into the request the presenter submits.
        ReportAddRequestParamter reportParam = new ReportAddRequestParamter(mContext);
        reportParam.setMedialength(0L);
        reportParam.setTimestamp(System.currentTimeMillis() + "");
        reportParam.setDocid(docid);
        reportParam.setNsaddress(nsAddress);
        reportParam.setNslng(nsLng);
        reportParam.setNslat(nsLat);
        reportParam.setContent(etContent.getText().toString().trim());
        reportParam.setImglistnew(reportImages);
        // An empty or null image list gives livetype 6001, any picture gives 6002.
        reportParam.setLivetype((null == reportImages || reportImages.size() == 0) ? 6001 : 6002);
        String reportImgs = "";
        // Joins every src with commas and then drops the trailing comma: srcs "a" and "b" give
        // "a,b," and then "a,b". An empty list leaves the string empty.
        for (ReportCreateImgBean reportImage : reportImages) {
            reportImgs += reportImage.getSrc() + ",";
        }
        if (!reportImgs.equals("")) {
            reportImgs = reportImgs.substring(0, reportImgs.length() - 1);
        }
        reportParam.setImglist(reportImgs);
        return reportParam;
    }


    /**
     * Clears the typed text and puts back the normal location icon with dark text; the address
     * text and coordinates stay as they are.
     */
    private void delete() {
        etContent.setText("");
        Drawable drawable = getResources().getDrawable(
                R.mipmap.xianchang_location_normal_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAddress.setCompoundDrawables(drawable, null, null, null);
        tvAddress.setTextColor(Color.parseColor("#373737"));
    }

    private int editStart;
    private int editEnd;
    /**
     * Text captured by ContentLengthWatcher before each edit; afterTextChanged compares its length
     * with the 500-character limit.
     */
    private CharSequence temp;//监听前的文本

    /**
     * 图片没有，只发送文字处理
     */
    private void notShowDigAndSendTxt() {
        // Emptying the list makes createParam send livetype 6001 and an empty imglist.
        if (null != mReportImages) mReportImages.clear();
        sendReport2Server(createParam(mReportImages));
    }

    private void sendReport2Server(ReportAddRequestParamter reportParam) {
        // The presenter's reply comes back through handleSubmitReport on success or showMessage on
        // error.
        mPresenter.submitReport(reportParam);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示进度条
     */
    private void showDigAndUploadImages() {
        // The dialog cannot be cancelled, so it stays up until a submit result, a message or an
        // upload error dismisses it.
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_submit_layout, null);
        submitTitle = v.findViewById(R.id.tvTitle);
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Width is set to 70% of the default display's width, for example 756 px on a 1080 px
        // screen.
        p.width = (int) (d.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);
        // Upload starts only after the dialog exists, so progress broadcasts have a title view to
        // write to.
        beginSendFile();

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
        return R.layout.fragment_report_picture;
    }

    @Override
    public void handleSubmitReport(BaseResponse baseEntry) {
        // A null response or one that is not successful only re-enables the submit button, which
        // keeps the typed report on screen.
        if (null != baseEntry && baseEntry.isSuccess()) {
            HToast.show("提交成功");

            // A report opened from a draft removes that draft once it has been published.
            if (this.isFromDraft) mPresenter.delMail(reportSaveEntity);

            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            tvSubmit.setEnabled(true);
            // The button is re-enabled before message 0 closes the activity one second later.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if (null != tvSubmit) {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Values read here can be replaced later: initData overwrites docid and liveTitle from the
        // activity intent, and a draft overwrites them again.
        if (bundle == null) {
            return;
        }
        docid = bundle.getString("id");
        liveTitle = bundle.getString("liveTitle");
        mShowLive = bundle.getBoolean("showLive", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The address field starts empty, so this normally shows the arrow and hides the delete
        // button.
        if (TextUtils.isEmpty(address)) {
            ivLocalRight.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        } else {
            tvAddress.setText(address);
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.xianchang_location_selected_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            ivLocalRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }

        // Intent extras take precedence over the bundle values read in initBundle.
        this.docid = getActivity().getIntent().getStringExtra("id");
        this.liveTitle = getActivity().getIntent().getStringExtra("liveTitle");
        final Bundle recivedBundle = getArguments();
        if (recivedBundle != null) {
            // Assigns and tests the draft in one step; only a non-null entity switches the screen
            // into draft mode.
            if ((reportSaveEntity = (ReportSaveEntity) recivedBundle
                    .get("reportSaveEntity")) != null) {
                isFromDraft = true;
                initDraftData();
            }
        }
    }

    /**
     * Restores the screen from reportSaveEntity; call it only after that field is set and the
     * views are bound.
     */
    public void initDraftData() {
        if (reportSaveEntity.getImgList() != null && reportSaveEntity.getImgList().size() != 0) {
            gview.setReportList(reportSaveEntity.getImgEntityList());
            // The count label reads from gview after setReportList, so it shows what the previewer
            // actually accepted.
            tvSelectNum.setText("已选照片" + gview.getLocalPaths().size() + "/" + gview.getMaxSize());
        }
        this.docid = reportSaveEntity.getDocId();
        this.liveTitle = reportSaveEntity.getTitle();
        nsAddress = reportSaveEntity.getNsAddress();
        if (TextUtils.isEmpty(nsAddress)) {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.xianchang_location_normal_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(getResources().getString(R.string.locatin_tips));
            ivLocalRight.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.xianchang_location_selected_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(nsAddress);
            ivLocalRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            // Coordinates are parsed only when an address exists; a null stored string becomes
            // "0", giving 0.0.
            nsLng = Float.valueOf(reportSaveEntity.getNsLng() == null ? "0" : reportSaveEntity.getNsLng());
            nsLat = Float.valueOf(reportSaveEntity.getNsLat() == null ? "0" : reportSaveEntity.getNsLat());
        }
        etContent.setText(reportSaveEntity.getContent() == null ? "" : reportSaveEntity.getContent());
        int length = reportSaveEntity.getContent() == null ? 0 : reportSaveEntity.getContent().length();
        // Places the cursor after the restored text; length is 0 when the draft has no content.
        etContent.setSelection(length);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void initWidget(Bundle mSavedInstanceState) {
        super.initWidget(mSavedInstanceState);
        tvSubmit.setOnClickListener(this);
        ibtnClose.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        etContent.addTextChangedListener(new ContentLengthWatcher());
        rlLocationWrapper.setOnClickListener(this);

        // Counter starts at "0/500"; ContentLengthWatcher updates it on every change.
        tvTips.setText("0/500");
        tvDelete.setOnClickListener(this);

        // After the previewer deletes a picture, the label is refreshed from its remaining local
        // paths.
        gview.setIImgDeleteCallBack(() -> {
            int length = gview.getLocalPaths().size();
            tvSelectNum.setText("已选照片" + length + "/" + gview.getMaxSize());
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }


    /**
     * startActivity method wrapper for easily starting activity with one probability param
     */
    protected void startActivity(Class clz, Bundle bundle, int requestCode) {
        //防止快速点击
        if (!com.luck.picture.lib.tools.DoubleUtils.isFastDoubleClick()) {
            // Runs only when the picture library's fast-click check does not report a repeated
            // tap, so a quick double tap opens one screen.
            Intent intent = new Intent();
            intent.setClass(mContext, clz);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 选择定位
     */
    public void onSelectedAddr(ScrollEvent event) {
        // The event carries latitude in scaleX and longitude in scaleY, both narrowed to float.
        nsAddress = event.getText();
        nsLat = (float) event.getScaleX();
        nsLng = (float) event.getScaleY();
        tvAddress.setText(nsAddress);
        // An empty address shows the placeholder tip and arrow; a non-empty one shows the selected
        // icon, the text and the delete button.
        if (TextUtils.isEmpty(nsAddress)) {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.xianchang_location_normal_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(getResources().getString(R.string.locatin_tips));
            ivLocalRight.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.xianchang_location_selected_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setTextColor(Color.parseColor("#ffffff"));
            tvAddress.setText(nsAddress);
            ivLocalRight.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        // Besides the toast, this undoes the submit state: it closes the upload dialog and
        // re-enables the button.
        HToast.show(message);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != tvSubmit) {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtnClose:
                // Closing asks about a draft only when there is at least one picture or non-blank
                // text; otherwise the activity finishes at once.
                if (gview.getLocalPaths().size() > 0
                        || !TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showSaveDialog();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.iv_camera://拍照选择
            /*上限4张*/
                if (gview.getPaths().size() >= 4) {
                    HToast.show("最多只能选择四张图片");
                    return;
                }
                // Opens the camera for one compressed image; the result arrives in
                // onActivityResult under REQUEST_CAMERA.
                PictureSelector.create((Activity) getContext())
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .forResult(PictureConfig.REQUEST_CAMERA);
                break;
            case R.id.tvSubmit:
                String submitString = etContent.getText().toString().trim();
                // Text is required even when pictures are attached.
                if (TextUtils.isEmpty(submitString)) {
                    HToast.show(getString(R.string.tips_empty_report_content));
                    return;
                }
                //一个事件可以直接提交图片和文本
                if (gview.getLocalPaths().size() > 0) {
                    // With pictures, the report is sent only after all uploads succeed, from
                    // PictureUploadReceiver.onTaskAllSuccess.
                    showDigAndUploadImages();
                } else {
                    // The button is disabled before a text-only send; handleSubmitReport or
                    // showMessage enable it again.
                    tvSubmit.setEnabled(false);
                    notShowDigAndSendTxt();
                }


                //统计参数
                ParamsBuilder.getInstance()
                        .addParam("news_id", docid)
                        .addParam("user_id", AppCacheUtils.getUserIdString(mContext))
                        .addParam("query", submitString)
                        .addFlag("scene_textimage_query");

                //统计
                StatisticTracker.getInstance().report("3", docid);
                break;
            case R.id.rlLocationWrapper:
                // The keyboard is hidden before leaving for the location page.
                InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                Bundle bundle = new Bundle();
                // tabId is 2 when the showLive flag was set, else 1.
                bundle.putInt("tabId", mShowLive ? 2 : 1);

                RouteNavigator.navigateTo(mContext, "/live/location", bundle);


                break;
            case R.id.tvDelete:
                // Clears the address and its coordinates.
                address = "";
                nsAddress = address;
                nsLat = 0;
                nsLng = 0;
                tvAddress.setText(address);
                Drawable drawable = getResources().getDrawable(
                        R.mipmap.xianchang_location_normal_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAddress.setCompoundDrawables(drawable, null, null, null);
                tvAddress.setTextColor(Color.parseColor("#b4b4b4"));
                tvAddress.setText(getResources().getString(R.string.locatin_tips));
                tvDelete.setVisibility(View.GONE);
                ivLocalRight.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    //选择相册选项结果接受
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // A gallery result replaces the whole previewer list; a null result becomes an
                    // empty list, which shows "已选照片0/…".
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList == null) {
                        localMediaList = new ArrayList<>();
                    }
                    tvSelectNum.setText("已选照片" + (localMediaList.size()) + "/" + gview.getMaxSize());
                    gview.setLocalList(localMediaList);
                    break;
                case PictureConfig.REQUEST_CAMERA://相机
                    List<LocalMedia> localMediaList1 = PictureSelector.obtainMultipleResult(data);
                    // A camera result appends only its first item to the existing pictures.
                    gview.addMedia(localMediaList1.get(0));
                    tvSelectNum.setText("已选照片" + (gview.getLocalPaths().size()) + "/" + gview.getMaxSize());
                    break;
                // Request code 604 carries the preview screen's edited list, which replaces the
                // previewer list; a missing extra empties it.
                case 604:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> images = (List<LocalMedia>) data.getSerializableExtra(PictureExternalPreviewActivity.EXTRA_PREVIEW_LIST);
                    if (images == null)
                        images = new ArrayList<>();
                    gview.setLocalList(images);
                    tvSelectNum.setText("已选照片" + (images.size()) + "/" + gview.getMaxSize());
                    break;
            }
        }
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
    }


    /**
     * Keeps the 500-character counter in step with the text and trims input that goes past the
     * limit.
     */
    private class ContentLengthWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counter shows the new length, for example 12 characters gives "12/500".
            tvTips.setText(s.length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            // When the captured text is over 500, the range from one character before the cursor
            // start up to the cursor end is removed; with the cursor at 501 and no selection, the
            // character at index 500 goes.
            if (temp.length() > 500) {
                HToast.show("您输入的文字超过500个");
                s.delete(editStart - 1, editEnd);

            }
        }
    }

    /**
     * Created on first use and then reused; each showSaveDialog call sets its text and listener
     * again.
     */
    ConfirmDialog saveDialog = null;

    public void showSaveDialog() {

        if (saveDialog == null)
            saveDialog = new ConfirmDialog(mContext);

        saveDialog.setContent(null, "当前内容尚未保存，是否保存至草稿箱？", "保存", "不保存");

        saveDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                ReportCreatePictureFragment.this.saveDialog.dismiss();
                // A new entity is built from the current screen; coordinates are stored as
                // strings, so 0 becomes "0.0".
                ReportSaveEntity reportSaveEntity = new ReportSaveEntity();
                reportSaveEntity.setLocalList(gview.getLocalPaths());
                reportSaveEntity.setContent(etContent.getText().toString().trim());
                reportSaveEntity.setType(24578);
                reportSaveEntity.setCreateTime(System.currentTimeMillis());
                reportSaveEntity.setNsLng("" + nsLng);
                reportSaveEntity.setNsLat("" + nsLat);
                reportSaveEntity.setNsAddress(nsAddress);
                reportSaveEntity.setDocId(docid);
                reportSaveEntity.setTitle(liveTitle);
                // From a draft, the old id and liveVideo flag are kept and the row is updated;
                // otherwise the showLive flag is used and a new draft is saved.
                if (isFromDraft) {
                    reportSaveEntity.setId(ReportCreatePictureFragment.this.reportSaveEntity.getId());
                    reportSaveEntity.setLiveVideo(ReportCreatePictureFragment.this.reportSaveEntity != null ? ReportCreatePictureFragment.this.reportSaveEntity.getLiveVideo() : false);
                    mPresenter.updateMail(reportSaveEntity);
                } else {
                    reportSaveEntity.setLiveVideo(ReportCreatePictureFragment.this.mShowLive);
                    mPresenter.saveMail(reportSaveEntity);
                }

                // The activity closes right after handing the draft to the presenter.
                getActivity().finish();
            }

            @Override
            public void onCancel() {
                // Declining discards the content and closes without saving.
                ReportCreatePictureFragment.this.saveDialog.dismiss();
                getActivity().finish();
            }
        });

        saveDialog.show();
    }

    /**
     * Per-file callbacks do nothing; the screen reacts only to whole-batch success, error,
     * completion and progress.
     */
    private class PictureUploadReceiver extends UploadTaskReceiver {
        @Override
        public void onTaskEachSuccess(String tag, OssResult ossFile) {
        }

        @Override
        public void onTaskEachPause(String tag, OssResult ossFile) {
        }

        @Override
        public void onTaskEachError(String tag, OssResult ossFile) {
        }

        @Override
        public void onTaskEachProgress(String tag, int percent) {
        }

        /**
         * Returns true as soon as any result tag starts with PICTURE_PREFIX; null tags are
         * skipped, and an empty list gives false.
         */
        public boolean hasPictureReport(List<OssResult> results) {
            boolean has = false;
            for (OssResult ossResult : results) {
                if (null != ossResult.getTag()) {
                    if (ossResult.getTag().startsWith(PICTURE_PREFIX)) {
                        has = true;
                        break;
                    }
                }
            }
            return has;
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> results) {

            // Batches without any of this screen's tags are ignored.
            if (!hasPictureReport(results)) {
                return;
            }
            // Results are paired with images by position, so a count mismatch stops here and
            // nothing is submitted.
            if (results.size() != mReportImages.size()) {
                return;
            }
            for (int i = 0; i < results.size(); i++) {
                mReportImages.get(i).setSrc(results.get(i).getUrl());
            }

            // Every src now holds an uploaded URL, so createParam joins URLs into imglist.
            sendReport2Server(createParam(mReportImages));
        }

        @Override
        public void onTaskAllPause(List<OssResult> results) {

        }

        @Override
        public void onTaskAllError(List<OssResult> results) {
            // The dialog closes and a retry toast appears.
            if (null != dialog) {
                dialog.dismiss();
            }
            HToast.show("上传失败，请重试");
        }

        @Override
        public void onTaskAllComplete(List<OssResult> results) {
            // After the whole batch finishes, the receiver is unregistered and cleared, so
            // onDestroy does not unregister it a second time.
            if (null != uploadBroadcastPicReceiver) {
                uploadBroadcastPicReceiver.unregister(getActivity());
                uploadBroadcastPicReceiver = null;
            }
        }

        @Override
        protected void otherReceive(Context context, Intent intent) {
            super.otherReceive(context, intent);
        }

        @Override
        public void onTaskAllProgress(int percent) {
            // Progress goes through the handler so that the dialog title is updated on the
            // handler's thread.
            Message message = handler.obtainMessage();
            message.obj = percent;
            message.what = 1000;
            handler.sendMessage(message);
        }

        @Override
        public void onTaskStateChange(String tag, int oldState, int newState) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes pending messages, including a delayed close or a progress update, so none
            // runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // A receiver still registered because its upload never completed is unregistered here.
        if (null != uploadBroadcastPicReceiver) {
            uploadBroadcastPicReceiver.unregister(mContext);
            uploadBroadcastPicReceiver = null;
        }
    }
}
