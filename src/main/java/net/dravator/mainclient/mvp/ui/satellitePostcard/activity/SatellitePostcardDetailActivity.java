/*
 * Runs the postcard screen in three modes, picked by the bundle type: composing and sending a
 * postcard (0), viewing one passed in from a list (1), and viewing one fetched by id (2). In send
 * mode, initWindow reads the cached location and asks the presenter to generate a postcard.
 * handleGenerate then inflates the style layout into the ViewStub once, binds the views again and
 * reruns initWidget and initData. Submit moves from the editing form (currentState 1) to a preview
 * (2). A second submit inserts at once, or first uploads a locally picked head image and inserts
 * from the upload success callback. Both detail modes fill the inflated layout from an entity and
 * share a bitmap drawn from the root view.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.base.widget.ProgressDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.Calendar;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.app.utils.XLogHelper;
import net.dravator.mainclient.di.component.satellitePostcard.DaggerSatellitePostcardDetailComponent;
import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardDetailModule;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardGenerateEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.event.ScrollEvent;
import net.dravator.mainclient.mvp.model.event.VisibleEvent;
import net.dravator.mainclient.mvp.presenter.satellitePostcard.SatellitePostcardDetailPresenter;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.location.AddressInfo;
import net.dravator.mainclient.mvp.tools.location.SystemLocationHelper;
import net.dravator.mainclient.mvp.tools.qr.QrCodeEncoder;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.ui.live.activity.XianChangLocationActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.entity.Coordinate;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.CustomHandPhotoHeadView;
import net.dravator.mainclient.mvp.ui.widget.DrawerRelativeLayout;
import net.dravator.mainclient.mvp.ui.widget.RoundCornerBlurView;
import net.dravator.mainclient.mvp.ui.widget.ScrollEditText;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.HeadSelectDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;
import net.dravator.mainclient.mvp.ui.widget.drag.HoverViewContainer;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/postcard/detail")
public class SatellitePostcardDetailActivity extends SatellitePostcardBaseActivity<SatellitePostcardDetailPresenter> implements SatellitePostcardDetailContract.View, DrawerRelativeLayout.DrawerMarginProvider {

    /**
     * Values of the BUNDLE_KEY_TYPE extra. initWidget and initWindow compare type against the
     * literals 0, 1 and 2, which equal these constants, so the two must change together.
     */
    public static final int PushDetailType = 2;
    public static final int ListDetailType = 1;
    public static final int SendType = 0;
    /**
     * Keys of the launch bundle; initBundle reads the type, receive-detail and id keys.
     */
    public static String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    public static String BUNDLE_KEY_RECEIVE_DETAIL = "BUNDLE_KEY_RECEIVE_DETAIL";
    public static String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    public static String BUNDLE_KEY_INFO = "BUNDLE_KEY_INFO";
    public static String BUNDLE_KEY_COORDINATE = "BUNDLE_KEY_COORDINATE";
    /**
     * selectPicture sends TYPE_ALBUM to the gallery and any other value to the camera.
     */
    public static int TYPE_CAMERA = 1;
    public static int TYPE_ALBUM = 0;
    private static final String fileName = "sharePostCardPoster";
    /**
     * Bound by ButterKnife. initView binds again after inflating the style layout, so fields for
     * views that live in that layout get filled in then.
     */
    @BindView(R.id.ic_close)
    TextView icClose;
    @BindView(R.id.iv_postcard)
    ImageView ivPostcard;
    @BindView(R.id.tv_up_des)
    TextView tvUpDes;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R.id.rl_des_container)
    RelativeLayout rlDesContainer;
    @BindView(R.id.ll_post_detail_container)
    LinearLayout llPostDetailContainer;
    @BindView(R.id.view_detail_round_blur)
    @Nullable
    RealtimeBlurView view_detail_round_blur;
    @BindView(R.id.rl_root)
    HoverViewContainer rlRoot;
    @BindView(R.id.ll_data_container)
    LinearLayout ll_data_container;
    @BindView(R.id.iv_user_head)
    RCImageView ivUserHead;
    @BindView(R.id.tv_change_head)
    TextView tvChangeHead;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.et_user)
    EditText et_from_user;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.et_to)
    EditText etTo;
    @BindView(R.id.blurView)
    RoundCornerBlurView blurView;
    @BindView(R.id.et_content)
    ScrollEditText etContent;
    @BindView(R.id.tv_from_count)
    TextView tvFromCount;
    @BindView(R.id.tv_to_count)
    TextView tvToCount;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ll_to_container)
    LinearLayout ll_to_container;
    @BindView(R.id.ll_location_container)
    LinearLayout ll_location_container;
    @BindView(R.id.view_custom_head)
    CustomHandPhotoHeadView view_custom_head;
    @BindView(R.id.rl_draw_layout)
    DrawerRelativeLayout rl_draw_layout;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rr_title)
    RelativeLayout rrTitle;
    @BindView(R.id.rl_location_container)
    RelativeLayout rlLocationContainer;
    @BindView(R.id.rl_logo_container)
    RelativeLayout rlLogoContainer;
    @BindView(R.id.rl_info_container)
    RelativeLayout rlInfoContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_from_name)
    TextView tvFromName;
    @BindView(R.id.tv_postcard_content)
    TextView tvPostcardContent;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * List entry from the launch bundle for type 1; showShare also puts the snapshot bitmap on
     * this same object in that mode.
     */
    private PostCardReceiveEntity postCardReceiveEntity;
    /**
     * -1 until initBundle runs; a bundle without the type key gives 0, which is send mode.
     */
    private int type = -1;
    private ProgressDialog progressDialog;
    /**
     * 1 while the form is being edited, 2 while the preview is shown; only send mode changes it,
     * in onViewClick.
     */
    private int currentState = 1;
    /**
     * URL returned by a finished head-image upload and passed as the head image to insert.
     */
    private String remoteHeadUrl;
    /**
     * Either the cached profile head image URL (set in initData) or the local path of a picked
     * picture (set in onActivityResult); the second submit decides from it whether to upload
     * first.
     */
    private String localHeadUrl;
    /**
     * Postcard id for type 2, used for getDetail and readState; 0 when the bundle has no id.
     */
    private int id = -1;
    /**
     * Style from the first generate response. It is only assigned while still -1, so later
     * generate calls after an address change keep the first style, and generateParam copies it
     * into the send parameters.
     */
    private int gengerateStyle = -1;
    private PostCardDetailEntity postCardDetailEntity;
    private PostCardGenerateEntity postCardGenerateEntity;
    private HeadSelectDialog headDialog;
    private UploadBroadcastReceiver uploadBroadcastReceiver;
    /**
     * Image path from the latest generate response, sent along with every insert.
     */
    private String imgPath;
    /**
     * Rebuilt by generateParam on each submit; the upload success callback reads it later, so it
     * holds the form as it was when the upload started.
     */
    private PostcardSendParam postcardSendParam;
    private ShareBoardDialog shareBoardDialog;
    /**
     * Latitude and longitude used for generate and insert. initAddress sets it first, and each
     * address pick in onEvent replaces it.
     */
    private Coordinate coordinate;
    /**
     * Cached location read in initAddress; initWidget shows its address in the address field.
     */
    AddressInfo alreadyOrigianlExistAddress;
    /**
     * Set when a close event arrives with its flag false; onResume then finishes and opens the
     * postcard center.
     */
    private boolean isNeedClose = false;
    FunctionGuideDialog functionGuideDialog;


    /**
     * Fills the preview from the list entity. It does nothing for a null entity or for any mode
     * other than type 1.
     */
    private void setInfoFromList(PostCardReceiveEntity postCardReceiveEntity) {
        if (postCardReceiveEntity == null) return;
        if (type != ListDetailType) return;
        tvLocation.setText(postCardReceiveEntity.getAddress());
        tvName.setText(postCardReceiveEntity.getReceiverName());
        tvFromName.setText(postCardReceiveEntity.getSenderName());
        tvPostcardContent.setText(postCardReceiveEntity.getContent());
        tvDate.setText(String.format("%s", postCardReceiveEntity.getSendTime()));
        Glide.with(this).load(postCardReceiveEntity.getImgUrl()).into(ivPostcard);
        if (view_custom_head != null)
            view_custom_head.setImage(postCardReceiveEntity.getSenderHeadImg());
        // Sized after the texts are set, since the blur views take the measured size of the
        // containers these texts fill.
        setBlurViewMeasureHeigh(postCardReceiveEntity.getStyle());
    }

    /**
     * Fills the preview from the form parameters in send mode only. Unlike the detail paths it
     * loads no image, because ivPostcard already shows the generated image from handleGenerate.
     */
    private void setSendInfo(PostcardSendParam postcardSendParam) {
        if (postcardSendParam == null)
            return;
        if (type != SendType) return;
        tvLocation.setText(postcardSendParam.getAddress());
        tvName.setText(postcardSendParam.getReceiverName());
        tvFromName.setText(postcardSendParam.getSenderName());
        tvPostcardContent.setText(postcardSendParam.getContent());
        tvDate.setText(postcardSendParam.getSendTime());
        setBlurViewMeasureHeigh(postcardSendParam.getStyle());

    }


    /**
     * Builds fresh send parameters from the four fields and stores them in postcardSendParam for
     * the upload callback. The style is set only once a generate response has supplied one.
     */
    private PostcardSendParam generateParam() {
        postcardSendParam = new PostcardSendParam();
        postcardSendParam.setAddress(tvAddress.getText().toString());
        postcardSendParam.setContent(etContent.getText().toString());
        postcardSendParam.setReceiverName(etTo.getText().toString());
        postcardSendParam.setSenderName(et_from_user.getText().toString());
        if (gengerateStyle != -1)
            postcardSendParam.setStyle(gengerateStyle);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero. For the fifth of March the month index 2 becomes 3 and
        // is padded to "03", and day 5 becomes "05", giving "<year>-03-05".
        int month = now.get(Calendar.MONTH) + 1;
        String month2 = month < 10 ? "0" + month : month + "";
        int day = now.get(Calendar.DAY_OF_MONTH);
        String day2 = day < 10 ? "0" + day : day + "";
        postcardSendParam.setSendTime(year + "-" + month2 + "-" + day2);
        return postcardSendParam;
    }

    @Override
    public int getContentView() {
        // Container layout holding the view_stub that initView fills with a style layout.
        return R.layout.activity_postcard_send_container;
    }


    @Override
    public void noMoreData(boolean hasData) {
        LoadMoreHelper.noMoreData(this, hasData);
    }

    /**
     * Receives the results of uploads started by sendImg2Oss. onResume registers it in send mode
     * and onPause unregisters it; of all the callbacks, only per-task error and per-task success
     * act.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {

        @Override
        protected void otherReceive(Context context, Intent intent) {
            super.otherReceive(context, intent);
        }

        @Override
        public void onTaskEachProgress(String taskId, int progress) {

        }

        @Override
        public void onTaskEachPause(String taskId, OssResult ossResult) {

        }

        @Override
        public void onTaskEachError(String taskId, OssResult ossResult) {
            // No insert follows a failed upload; the preview stays up and the user can press send
            // again.
            HToast.show("上传失败");
        }

        /**
         * Ignores a result without a URL. Otherwise it stores the URL and inserts the postcard
         * from the parameters and coordinate captured at submit, which the submit path has set
         * before sendImg2Oss runs.
         */
        @Override
        public void onTaskEachSuccess(String taskId, OssResult ossResult) {
            if (ossResult == null || TextUtils.isEmpty(ossResult.getUrl())) return;
            remoteHeadUrl = ossResult.getUrl();
            mPresenter.insert(postcardSendParam.getAddress(),
                    postcardSendParam.getContent()
                    , imgPath, coordinate.getLatitude() + "", coordinate.getLongitude() + "",
                    postcardSendParam.getReceiverName()
                    , postcardSendParam.getSendTime(),
                    postcardSendParam.getSenderName()
                    , remoteHeadUrl, postcardSendParam.getStyle()
            );
        }

        @Override
        public void onTaskAllError(List<OssResult> ossResults) {

        }

        @Override
        public void onTaskAllProgress(int balance) {

        }

        @Override
        public void onTaskAllPause(List<OssResult> ossResults) {

        }

        @Override
        public void onTaskAllComplete(List<OssResult> ossResults) {

        }

        @Override
        public void onTaskStateChange(String taskId, int oldState, int newState) {
        }

        @Override
        public void onTaskAllSuccess(List<OssResult> ossResults) {

        }
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing type gives 0 (send mode) and a missing id gives 0.
        type = bundle.getInt(BUNDLE_KEY_TYPE, 0);
        postCardReceiveEntity = bundle.getParcelable(BUNDLE_KEY_RECEIVE_DETAIL);
        id = bundle.getInt(BUNDLE_KEY_ID, 0);

        return super.initBundle(bundle);
    }


    /**
     * Makes the status bar transparent and sizes the ivStatus spacer to the status bar height, so
     * the content below starts under the bar.
     */
    private void initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(this);
        ((RelativeLayout.LayoutParams) ivStatus.getLayoutParams()).height = StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * Runs again with null after each ViewStub inflation (initWindow for type 1, handleGenerate,
     * handleDetail), so it reaches the views from the style layout. Each run adds new text
     * watchers and requests permissions again; in send mode it also shows the guide dialog again.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initStatusBar();
        // Limits: sender 20 characters, receiver 20, content 50. The second argument picks which
        // counter the watcher updates.
        et_from_user.addTextChangedListener(new TextLimitWatcher(20, 1));
        etTo.addTextChangedListener(new TextLimitWatcher(20, 2));
        etContent.addTextChangedListener(new TextLimitWatcher(50, 3));
        rl_draw_layout.setMarginInterFace(this);

        setBackEnable(false);
        // Lets links inside the postcard text be tapped.
        tvPostcardContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Send mode starts in the editing state, with submit disabled and dimmed until
        // verifySubmitButton sees all three fields filled.
        if (type == 0) {
            showFunctionGuideDialog(20);
            showContentCommonByEnu(1);
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(Color.parseColor("#80ffffff"));
            tvSubmit.setText("生成");
            tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_unenable);
            // initAddress sets this in initWindow before handleGenerate reruns this method, so on
            // that rerun the cached address is shown.
            if (alreadyOrigianlExistAddress != null) {
                tvAddress.setText(alreadyOrigianlExistAddress.getAddress());
            }
            // Shows the cached user's head image, or an empty source when there is no user, with
            // the default head icon as placeholder.
            GlideHelper.with(this).load(AppCacheUtils.getUserEntity(this) != null ? AppCacheUtils.getUserEntity(this).getHeadimage() : "").placeholder(AppCacheUtils.getDefaultHeadIcon(this)).centerCrop().into(ivUserHead);
            headDialog = new HeadSelectDialog(this, R.style.selectorDialog);
            headDialog.setListener(new HeadDialogItemListener());
            headDialog.setCancelable(true);
            // Created only once, however often this method reruns; registration happens in
            // onResume.
            if (uploadBroadcastReceiver == null)
                uploadBroadcastReceiver = new UploadBroadcastReceiver();
        } else if (type == 1) {
            showContentCommonByEnu(2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSubmit.getLayoutParams();
            layoutParams.width = SmartUtil.dp2px(18);
            layoutParams.height = SmartUtil.dp2px(18);
            tvSubmit.setLayoutParams(layoutParams);
            tvSubmit.setText("");
            tvSubmit.setBackgroundResource(R.drawable.topic_share_white);
            setViewDetail();
        } else if (type == 2) {
            showContentCommonByEnu(2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSubmit.getLayoutParams();
            layoutParams.width = SmartUtil.dp2px(18);
            layoutParams.height = SmartUtil.dp2px(18);
            tvSubmit.setLayoutParams(layoutParams);
            tvSubmit.setText("");
            tvSubmit.setBackgroundResource(R.drawable.topic_share_white);
            setViewDetail();
        }
        // Location permissions are requested in every mode and on every run of this method.
        requestPermission();

    }

    /**
     * In send mode, starts localHeadUrl at the profile image URL. An unchanged head is then sent
     * by URL on submit instead of being uploaded.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (type == 0 && AppCacheUtils.getUserEntity(this) != null && !TextUtils.isEmpty(AppCacheUtils.getUserEntity(this).getHeadimage())) {
            localHeadUrl = AppCacheUtils.getUserEntity(this).getHeadimage();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSatellitePostcardDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .satellitePostcardDetailModule(new SatellitePostcardDetailModule(this))
                .build()
                .inject(this);
    }


    /**
     * Chooses how content arrives. Send mode waits for the generate response, and type 2 waits for
     * the detail response. Type 1 already holds the entity, so it inflates at once and needs
     * BUNDLE_KEY_RECEIVE_DETAIL in the bundle.
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        if (type == 0) {
            initAddress();
        } else if (type == 2) {
            mPresenter.getDetail(id);
            mPresenter.readState(id);
        } else if (type == 1) {
            initView(postCardReceiveEntity.getStyle());
            initWidget(null);
            initData(null);
            setInfoFromList(postCardReceiveEntity);
        }
    }

    /**
     * Picks the layout for a style and inflates it into the stub. Unknown styles fall back to the
     * type0 layout. When no view_stub is found, it returns without inflating or binding.
     */
    private void initView(int style) {
        ViewStub viewStub;
        viewStub = (ViewStub) findViewById(R.id.view_stub);
        if (viewStub == null) return;
        // style 1 and 2 use each other's layout file
        switch (style) {
            case 0:
                viewStub.setLayoutResource(R.layout.activity_postcard_send_type0);
                break;
            case 1:
                viewStub.setLayoutResource(R.layout.activity_postcard_send_type2);
                break;
            case 2:
                viewStub.setLayoutResource(R.layout.activity_postcard_send_type1);
                break;
            case 3:
                viewStub.setLayoutResource(R.layout.activity_postcard_send_type3);
                break;
            case 4:
                viewStub.setLayoutResource(R.layout.activity_postcard_send_type4);
                break;
            default:
                viewStub.setLayoutResource(R.layout.activity_postcard_send_type0);
                break;
        }
        viewStub.inflate();
        // Binds again so the @BindView fields point at views that came in with the inflated
        // layout.
        ButterKnife.bind(SatellitePostcardDetailActivity.this);
    }

    /**
     * Makes handleGenerate inflate and initialise only on its first response; later generate calls
     * after an address pick only refresh the image.
     */
    private boolean addressLoaded = false;

    /**
     * Uses the cached location when there is one. Otherwise it falls back to a fixed coordinate,
     * whose literal strings passed to generate must match the Coordinate values.
     */
    private void initAddress() {
        alreadyOrigianlExistAddress = AppCacheUtils.getLocationInfo();
        if (alreadyOrigianlExistAddress != null) {
            coordinate = new Coordinate(alreadyOrigianlExistAddress.getLatitude(), alreadyOrigianlExistAddress.getLongitude());
            mPresenter.generate(coordinate.getLatitude() + "", coordinate.getLongitude() + "");
        } else {
            coordinate = new Coordinate(53.482641, 122.351947);
            mPresenter.generate("53.482641", "122.351947");
        }
    }


    /**
     * Encodes a fixed link into a QR bitmap on an io thread and shows it on the main thread;
     * encoding errors are dropped. It then sets the custom head view from localHeadUrl when that
     * view exists.
     */
    private void setViewDetail() {
        QrCodeEncoder encoder = new QrCodeEncoder.Builder().build();
        Observable.just("http://d.app-download.example/")
                .map(encoder::encode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (bitmap != null) {
                        ivCode.setImageBitmap(bitmap);
                        // Posted so the content cap runs after layout, when the measured heights
                        // it subtracts are known.
                        ivCode.post(new Runnable() {
                            @Override
                            public void run() {
                                setMaxContentHeigh();
                            }
                        });
                    }
                }, e -> {
                });

        if (view_custom_head != null)
            view_custom_head.setImage(localHeadUrl);


    }

    /**
     * Caps the postcard text so the preview fits the root. Root height minus three 45dp bars, the
     * status bar, the location container plus 20dp, the receiver container, and 32, 36 and 72dp.
     * For example, where dp2px returns its argument, with root 800, status bar 24, location 60 and
     * receiver 40: 800-135-24-80-40-32-36-72 = 381. Text shorter than the cap keeps its height.
     */
    private void setMaxContentHeigh() {
        int maxHeigh = rlRoot.getMeasuredHeight() - SmartUtil.dp2px(45) * 3 - StatusBarUtils.getStatusBarHeight(this) - (rlLocationContainer.getMeasuredHeight() + SmartUtil.dp2px(20)) - ll_to_container.getMeasuredHeight() - SmartUtil.dp2px(32) - SmartUtil.dp2px(36) - SmartUtil.dp2px(72);
        if (tvPostcardContent.getMeasuredHeight() >= maxHeigh) {
            tvPostcardContent.getLayoutParams().height = maxHeigh;
            tvPostcardContent.requestLayout();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the head dialog when the screen stops, so it is not left showing.
        if (headDialog != null && headDialog.isShowing()) {
            headDialog.dismiss();
        }
    }

    @OnClick({R.id.tvSubmit, R.id.tv_change_head, R.id.ic_close, R.id.tv_address_alter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                // Close leaves the screen from the form, but from the preview it only goes back to
                // the form.
                if (currentState == 1) {
                    finish();
                } else if (currentState == 2) {
                    currentState = 1;
                    showContentCommonByEnu(1);
                    tvSubmit.setText("生成");
                }
                break;
            case R.id.tvSubmit:
                // Ignores taps that FastClickUtil reports as too quick after the last one.
                if (FastClickUtil.isFastClick())
                    return;
                if (type == 0) {
                    // Builds the parameters first; verifySubmit shows a toast naming the first
                    // empty field.
                    generateParam();
                    verifySubmit();
                    if (postcardSendParam != null && coordinate != null) {
                        // First submit: switch to the preview filled from the parameters, with the
                        // QR code.
                        if (currentState == 1) {
                            currentState = 2;
                            tvSubmit.setText("发送");
                            showContentCommonByEnu(2);
                            setSendInfo(postcardSendParam);
                            setViewDetail();
                        } else if (currentState == 2) {
                            if (!TextUtils.isEmpty(localHeadUrl) && localHeadUrl.toLowerCase().contains("http")) {
                                // an already uploaded head image is sent as its path below the OSS prefix
                                AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(MainApplication.getInstance());
                                String ossImagePrefix = null;
                                if (appConfigEntity != null && appConfigEntity.getAppSdkConfig() != null) {
                                    ossImagePrefix = appConfigEntity.getAppSdkConfig().getOssImagePrefix();
                                }
                                String headUrl = localHeadUrl;
                                String[] split;
                                // Example: with prefix "P/", "P/a/b.jpg" splits into "" and
                                // "a/b.jpg", so "a/b.jpg" is sent. split reads the prefix as a
                                // regular expression; any result other than exactly two parts
                                // keeps the full URL.
                                if (!TextUtils.isEmpty(ossImagePrefix) && (split = localHeadUrl.split(ossImagePrefix)).length == 2) {
                                    headUrl = split[1];
                                }
                                mPresenter.insert(postcardSendParam.getAddress(),
                                        postcardSendParam.getContent()
                                        , imgPath, coordinate.getLatitude() + "", coordinate.getLongitude() + "",
                                        postcardSendParam.getReceiverName()
                                        , postcardSendParam.getSendTime(),
                                        postcardSendParam.getSenderName()
                                        , headUrl, postcardSendParam.getStyle()
                                );
                            } else if (TextUtils.isEmpty(localHeadUrl)) {
                                mPresenter.insert(postcardSendParam.getAddress(),
                                        postcardSendParam.getContent()
                                        , imgPath, coordinate.getLatitude() + "", coordinate.getLongitude() + "",
                                        postcardSendParam.getReceiverName()
                                        , postcardSendParam.getSendTime(),
                                        postcardSendParam.getSenderName()
                                        , null, postcardSendParam.getStyle()
                                );
                            } else {
                                sendImg2Oss(localHeadUrl);
                            }

                        }
                    }
                } else if (type == 1 || type == 2) {
                    showShare();
                }
                break;
            case R.id.tv_change_head:
                if (headDialog != null && !headDialog.isShowing())
                    headDialog.show();
                break;
            // Hides the keyboard first, then opens the location picker. onEvent handles the
            // ScrollEvent of type 11 that carries the chosen address.
            case R.id.tv_address_alter:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                Bundle bundle = new Bundle();
                bundle.putInt("tabId", 11);
                bundle.putInt(XianChangLocationActivity.locationTypeKey, 1);
                RouteNavigator.navigateTo(SatellitePostcardDetailActivity.this, "/live/location", bundle);
                break;
        }
    }

    @SuppressLint("CheckResult")
    protected void requestPermission() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        try {
            boolean isGranted = PermissionUtils.isGranted(permissions);
            if (isGranted) {
                SystemLocationHelper.startLocation();
                XLogHelper.flushBuffer();
            } else {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.requestEachCombined(permissions).subscribe(permission -> {
                    if (PermissionUtils.isGranted(permissions)) {
                        SystemLocationHelper.startLocation();
                    }
                    if (permission.granted) {
                        // 用户已经同意该权限
                        XLogHelper.flushBuffer();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Makes a new dialog on every call, so hideLoading only dismisses the latest one. It
        // cannot be cancelled by the user, and hideProgress leaves only the message showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("小新和小星在努力中～");
        progressDialog.setProgressStyle(0);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.hideProgress();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // LogUtils2 checks the message for null, then ToastUtils2 shows it.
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
    public void handleDetail(BaseResponse<PostCardDetailEntity> data) {
        // Type 2 path: a response without data leaves the screen as it is. Otherwise it inflates
        // the layout for the entity's style, reruns the init methods, then fills the fields.
        postCardDetailEntity = data.getData();
        if (postCardDetailEntity == null) return;
        initView(postCardDetailEntity.getStyle());
        initWidget(null);
        initData(null);
        if (type == 2) {
            tvLocation.setText(postCardDetailEntity.getAddress());
            tvName.setText(postCardDetailEntity.getReceiverName());
            tvFromName.setText(postCardDetailEntity.getSenderName());
            tvPostcardContent.setText(postCardDetailEntity.getContent());
            tvDate.setText(String.format("%s", postCardDetailEntity.getSendTime()));
            Glide.with(this).load(postCardDetailEntity.getImgUrl()).into(ivPostcard);
            if (view_custom_head != null)
                view_custom_head.setImage(postCardDetailEntity.getSenderHeadImg());
            setBlurViewMeasureHeigh(postCardDetailEntity.getStyle());
        }
    }

    /**
     * Posted to run after layout. blurView takes the measured size of the location container. The
     * round blur is resized only for non-zero styles: the detail container's width, with its full
     * height for style 1 or 60dp less for style 2 (500px minus 180px at density 3 gives 320px);
     * other styles keep their height.
     */
    private void setBlurViewMeasureHeigh(int style) {
        if (blurView == null) return;
        blurView.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blurView.getLayoutParams();
            int width = ll_location_container.getMeasuredWidth();
            int heigh = ll_location_container.getMeasuredHeight();
            layoutParams.width = width;
            layoutParams.height = heigh;
            blurView.requestLayout();
        });
        if (view_detail_round_blur == null) return;
        if (style == 0) return;
        view_detail_round_blur.post(
                () -> {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_detail_round_blur.getLayoutParams();
                    int width = llPostDetailContainer.getMeasuredWidth();
                    layoutParams.width = width;
                    if (style == 2) {
                        int heigh = llPostDetailContainer.getMeasuredHeight() - SmartUtil.dp2px(60);
                        layoutParams.height = heigh;
                    } else if (style == 1) {
                        int heigh = llPostDetailContainer.getMeasuredHeight();
                        layoutParams.height = heigh;
                    }

                    view_detail_round_blur.requestLayout();
                }
        );
    }

    @Override
    public void handleInsert(BaseResponse response) {
        // After a successful insert, goes straight to the share board.
        HToast.show("成功");
        showShare();

    }

    /**
     * State 1 shows the form and hides the preview, location bar and drawer. State 2 does the
     * reverse and swaps the close icon for a back icon. Other values change nothing.
     */
    private void showContentCommonByEnu(int state) {
        if (state == 1) {
            rlInfoContainer.setVisibility(View.VISIBLE);
            llPostDetailContainer.setVisibility(View.GONE);
            rl_draw_layout.setVisibility(View.GONE);
            rlLocationContainer.setVisibility(View.GONE);
            icClose.setBackgroundResource(R.mipmap.ic_postcard_close);
            if (view_detail_round_blur != null)
                view_detail_round_blur.setVisibility(View.GONE);
        } else if (state == 2) {
            rlInfoContainer.setVisibility(View.GONE);
            llPostDetailContainer.setVisibility(View.VISIBLE);
            rl_draw_layout.setVisibility(View.VISIBLE);
            rlLocationContainer.setVisibility(View.VISIBLE);
            icClose.setBackgroundResource(R.drawable.detail_back_photo);
            if (view_detail_round_blur != null)
                view_detail_round_blur.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleGenerate(BaseResponse<PostCardGenerateEntity> data) {
        postCardGenerateEntity = data.getData();
        if (gengerateStyle == -1 && postCardGenerateEntity != null) {
            gengerateStyle = postCardGenerateEntity.getStyle();
        }
        if (!addressLoaded) {
            addressLoaded = true;
            initView(postCardGenerateEntity != null ? postCardGenerateEntity.getStyle() : 1);
            initWidget(null);
            initData(null);
        }
        if (postCardGenerateEntity != null) {
            GlideHelper.with(this).load(postCardGenerateEntity.getImgUrl()).into(ivPostcard);
            imgPath = postCardGenerateEntity.getImgPath();
        }
    }

    @Override
    public void handRead(BaseResponse data) {

    }

    /**
     * Checks the trimmed sender, receiver and content in that order, shows a toast for the first
     * blank one, and returns false there.
     */
    private boolean verifySubmit() {
        if (TextUtils.isEmpty(et_from_user.getText().toString().trim())) {
            HToast.show("请输入您的称呼");
            return false;
        }
        if (TextUtils.isEmpty(etTo.getText().toString().trim())) {
            HToast.show("请输入收信人称呼");
            return false;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            HToast.show("请输入内容");
            return false;
        }
        return true;
    }

    /**
     * Runs after each text change and after an address pick. All three fields non-blank enables
     * submit, coloured for generated styles 2, 1, 3 and 4, with a default for any other style;
     * with no generate response yet it is enabled but keeps its look. Any blank field disables and
     * dims it.
     */
    private void verifySubmitButton() {
        if (!TextUtils.isEmpty(et_from_user.getText().toString().trim())
                && !TextUtils.isEmpty(etTo.getText().toString().trim())
                && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
            tvSubmit.setEnabled(true);
            if (postCardGenerateEntity != null) {
                if (postCardGenerateEntity.getStyle() == 2) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_enable1);
                    tvSubmit.setTextColor(Color.parseColor("#FF222222"));
                } else if (postCardGenerateEntity.getStyle() == 1) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_enable2);
                    tvSubmit.setTextColor(Color.parseColor("#FFFFFFFF"));
                } else if (postCardGenerateEntity.getStyle() == 3) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_enable3);
                    tvSubmit.setTextColor(Color.parseColor("#FFFFFFFF"));

                } else if (postCardGenerateEntity.getStyle() == 4) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_enable4);
                    tvSubmit.setTextColor(Color.parseColor("#AE0902"));
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_enable);
                    tvSubmit.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }

        } else {
            tvSubmit.setBackgroundResource(R.drawable.shape_postcard_submit_unenable);
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(Color.parseColor("#80ffffff"));
        }
    }


    /**
     * Uploads one local file with STS credentials, and with endpoint, bucket and object key taken
     * from MediaFileHelper. It runs in UploadTaskService without a notification. Blank paths are
     * ignored.
     */
    private void sendImg2Oss(String picLocalPath) {

        if (TextUtils.isEmpty(picLocalPath)) return;
        OssUploadManager.with(this).setCredentialProvider(new StsCredentialsProvider())
                .setEndpointProvider(localFile -> MediaFileHelper.getOssEndpoint(this, localFile))
                .setBucketProvider(remoteUrl -> MediaFileHelper.getBucketForFile(this, remoteUrl))
                .setObjectKeyProvider(ossObj -> MediaFileHelper.buildLiveFilePath(this, ossObj))
                .setShowNotification(false)
                .setServiceClass(UploadTaskService.class)
                .build()
                .upload(picLocalPath);

    }


    /**
     * Tag 0 opens the album, 1 the camera, and 2 closes the dialog; other tags do nothing.
     */
    class HeadDialogItemListener implements HeadSelectDialog.HeadSelectListener {

        @Override
        public void onItemClick(int tag) {
            switch (tag) {
                case 0:
                    selectPicture(TYPE_ALBUM);
                    break;
                case 1:
                    selectPicture(TYPE_CAMERA);
                    break;
                case 2:
                    if (headDialog.isShowing()) {
                        headDialog.dismiss();
                    }
                    break;
            }
        }
    }


    private void selectPicture(int type) {
        if (type == TYPE_ALBUM) {
            selectPictureFormAlbum();
        } else {
            selectPictureFormCamera();
        }
    }

    /**
     * Opens the camera for one image, cropped to a square under a circular dim layer and
     * compressed.
     */
    private void selectPictureFormCamera() {
        // the result comes back with request code CHOOSE_REQUEST in onActivityResult
        PictureSelector.create(this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .isGif(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Returns with request code CHOOSE_REQUEST and a 1:1 crop, like the camera path.
     */
    private void selectPictureFormAlbum() {
        // Gallery in four columns with preview, zoom animation and no in-gallery camera; click
        // sounds are off.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .isGif(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .rotateEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia == null) return;
                    String picLocalPath = MediaPathUtils.getMediaPath(localMedia);
                    String imgCompress = localMedia.getCompressPath();
                    String imgCrop = localMedia.getCutPath();
                    if (TextUtils.isEmpty(imgCrop)) {
                        if (!TextUtils.isEmpty(imgCompress)) {
                            picLocalPath = imgCompress;
                        }
                    } else {
                        picLocalPath = imgCrop;
                    }
                    // 将头像更换
                    if (!TextUtils.isEmpty(picLocalPath)) {
                        localHeadUrl = picLocalPath;
                        GlideHelper.with(this).load(localHeadUrl).into(ivUserHead);
                    }
                    // Closes the head dialog once a picture has been taken.
                    headDialog.dismiss();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollEvent entity) {
        if (entity == null) {
            return;
        }
        switch (entity.getType()) {
            case 11:
                // 选择地址后的回调
                coordinate = new Coordinate(entity.getScaleY(), entity.getScaleX());
                mPresenter.generate(coordinate.getLatitude() + "", coordinate.getLongitude() + "");
                tvAddress.setText(entity.getText());
                verifySubmitButton();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the upload receiver while the screen is paused; onResume registers it again in
        // send mode.
        if (uploadBroadcastReceiver != null) {
            uploadBroadcastReceiver.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCardCloseEventSubscribe(VisibleEvent visibleEvent) {
        if (visibleEvent == null || type != 0) return;
        if (visibleEvent.isVisible()) {
            finish();
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_POSITION", 0);
            RouteNavigator.navigateTo(this, "/postcard/center", bundle);
        } else {
            isNeedClose = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only send mode registers the upload receiver and acts on a deferred close request.
        if (type == 0) {
            if (uploadBroadcastReceiver != null) {
                uploadBroadcastReceiver.register(this);
            }
            if (isNeedClose) {
                isNeedClose = false;
                finish();
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_POSITION", 0);
                RouteNavigator.navigateTo(this, "/postcard/center", bundle);
            }
        }
    }

    /**
     * Updates a counter for one field and trims input past its limit. fieldId 1, 2 and 3 pick the
     * sender, receiver and content field and their counters.
     */
    private class TextLimitWatcher implements TextWatcher {

        private int maxLength;
        private CharSequence lastText;
        private int selectionEnd;
        private int selectionStart;
        private int fieldId;


        public TextLimitWatcher(int maxLength, int fieldId) {
            this.maxLength = maxLength;
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text as given before the change; afterTextChanged compares its length with
            // the limit.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (fieldId == 1) {
                // Counter shows current length over the limit, such as "7/20".
                tvFromCount.setText(s.length() + "/" + maxLength);
            } else if (fieldId == 2) {
                tvToCount.setText(s.length() + "/" + maxLength);
            } else if (fieldId == 3) {
                tvContentCount.setText(s.length() + "/" + maxLength);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (fieldId == 1) {
                selectionStart = et_from_user.getSelectionStart();
                selectionEnd = et_from_user.getSelectionEnd();
            } else if (fieldId == 2) {
                selectionStart = etTo.getSelectionStart();
                selectionEnd = etTo.getSelectionEnd();
            } else if (fieldId == 3) {
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
            }
            // Over the limit, it deletes from one before the selection start to the selection end.
            // Typing a 21st character with the cursor at 21 on a limit of 20 removes index 20
            // again.
            if (lastText.length() > maxLength) {
                s.delete(selectionStart - 1, selectionEnd);
            }
            verifySubmitButton();
        }
    }



    /**
     * Shows a guide dialog of the given kind, created once and reused. When it closes without the
     * user dismissing it, guide 21 follows, and guide 22 after that.
     */
    private void showFunctionGuideDialog(int type) {
        if (functionGuideDialog == null) {
            functionGuideDialog = new FunctionGuideDialog(SatellitePostcardDetailActivity.this, type);
        }

        functionGuideDialog.setOnDismissListener(dialog1 -> {
            if (functionGuideDialog.isUserDismissed()) return;
            FunctionGuideDialog functionGuideDialog = new FunctionGuideDialog(SatellitePostcardDetailActivity.this, 21);
            functionGuideDialog.setOnDismissListener(dialog -> {
                FunctionGuideDialog functionGuideDialog1 = new FunctionGuideDialog(SatellitePostcardDetailActivity.this, 22);
                functionGuideDialog1.show();
            });

            functionGuideDialog.show();


        });
        functionGuideDialog.show();

    }

    /**
     * Drawer bounds in pixels: the top is the title bar's bottom edge and the bottom is the
     * location container's top edge.
     */
    @Override
    public int getMarginTopHeigh() {
        return rrTitle.getBottom();
    }

    @Override
    public int getMarginBottomHeigh() {
        return rlLocationContainer.getTop();
    }

    /**
     * Draws the view onto a white RGB_565 bitmap, which has no alpha. The view must already be
     * laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap createBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    private void showShare() {
        // The title bar is hidden only while the snapshot is drawn, so it is not in the shared
        // image.
        rrTitle.setVisibility(View.GONE);
        Bitmap bitmap = createBitmap(rlRoot);
        rrTitle.setVisibility(View.VISIBLE);
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        PostCardReceiveEntity postcardBean = new PostCardReceiveEntity();
        // In type 1 the list entity itself carries the bitmap; other modes use a new empty entity.
        // The news entity stays empty.
        if (type == 1) {
            postcardBean = postCardReceiveEntity;
        }
        postcardBean.setPostCardImg(bitmap);
        postcardBean.setWidth(bitmap.getWidth());
        postcardBean.setHeight(bitmap.getHeight());

        shareBoardDialog = new ShareBoardDialog.Builder(this).withDetailEntity(newsDetailEntity).withPostCardDetailEntity(postcardBean).withNeedCollection(false).withNeedShowFontSizeBar(false).withNeedPostCardPoster(true).build();
        shareBoardDialog.performPostCardShare(true);
    }


}
