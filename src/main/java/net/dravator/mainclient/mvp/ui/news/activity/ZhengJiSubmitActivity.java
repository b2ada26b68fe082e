/*
 * Screen for sending one entry to a collection activity, either photos (collectType 2) or one
 * video with an optional cropped cover (collectType 3), together with text, a title, an optional
 * category and optional contact details. initWidget reads the mode, the contact-field rules and
 * the category list from the launching Intent, shows or hides the matching sections, and then
 * calls initListener. The media pickers and the crop screen report back through onActivityResult.
 * The results are stored in videoPath, coverLocalMedia and the photo grid. On submit, checkInput
 * validates everything, a CollectionAddParam is built, and the presenter receives it with the
 * local media list. The presenter calls back showLoading, updateProgress, showMessage and
 * handleSubmit.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.SpannableUtils;
import net.dravator.mainclient.di.component.news.DaggerZhengJiSubmitComponent;
import net.dravator.mainclient.di.module.news.ZhengJiSubmitModule;
import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionAddParam;
import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;
import net.dravator.mainclient.mvp.presenter.news.ZhengJiSubmitPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;
import net.dravator.mainclient.mvp.ui.live.widget.PicturesPreviewer;
import net.dravator.mainclient.mvp.ui.video.activity.VideoPreviewActivity;
import net.dravator.mainclient.mvp.ui.widget.dialog.CategorySelectDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

/**
 * Opened through the router path "/news/zhengji". It serves as the View side of
 * ZhengJiSubmitContract and handles the clicks on the video and cover widgets.
 */
@Route(path = "/news/zhengji")
public class ZhengJiSubmitActivity extends HBaseActivity<ZhengJiSubmitPresenter>
        implements ZhengJiSubmitContract.View, View.OnClickListener {

    /**
     * Request codes 1, CHOOSE_REQUEST, REQUEST_CAMERA and 69894 share one onActivityResult switch and must stay
     * distinct.
     */
    private static final int CHOOSE_VIDEO_REQUEST_CODE = 1;

    /**
     * 征集类型 2 图片 3视频
     */
    private int collectType;
    /**
     * 是否要求用户提交信息
     * 0不要求，1要求
     */
    private int userInfoRestriction;

    /**
     * 用户名是否二次填写
     * 0不必填写 1必填
     */
    private int userNameRestriction;

    /**
     * 地址二次填写
     * 0不必填写 1必填
     */
    private int addressRestriction;

    /**
     * 手机二次填写
     * 0不必填写 1必填
     */
    private int mobileRestriction;
    @BindView(R.id.ic_close)
    ImageView iv_close;
    @BindView(R.id.iv_video_cover)
    ImageView iv_video_cover;
    @BindView(R.id.iv_video_delete)
    ImageView iv_video_delete;
    @BindView(R.id.iv_video_custom_cover)
    ImageView iv_video_custom_cover;
    @BindView(R.id.iv_video_custom_cover_delete)
    ImageView iv_video_custom_cover_delete;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvInputNum)
    TextView tvInputNum;
    /**
     * Upper limit for the content text. InputTextWatcher shows the count as n/300 and deletes
     * input past this limit.
     */
    private final int charMaxNum = 300;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Holds the CharSequence passed to beforeTextChanged of the content watcher. afterTextChanged
     * then checks its length against charMaxNum.
     */
    private CharSequence temp;
    /**
     * Selection bounds read in afterTextChanged to find which characters to delete when the
     * content is too long.
     */
    private int editStart;
    private int editEnd;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_adress)
    EditText et_adress;
    @BindView(R.id.tv_needphone)
    TextView tvNeedphone;
    @BindView(R.id.tv_needadress)
    TextView tvNeedadress;
    @BindView(R.id.tv_needname)
    TextView tvNeedname;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;

    /**
     * Progress dialog that showLoading creates anew on each call. hideLoading, showMessage and
     * handleSubmit dismiss it when it is showing.
     */
    Dialog dialog;
    /**
     * Title view inside the progress dialog. updateProgress writes the percentage into it, and it
     * stays null until showLoading has run at least once.
     */
    TextView submitTitle;
    @BindView(R.id.rl_name_container)
    RelativeLayout rl_name_container;
    @BindView(R.id.rl_phone_container)
    RelativeLayout rl_phone_container;
    @BindView(R.id.rl_address_container)
    RelativeLayout rl_address_container;
    @BindView(R.id.rl_video_custom_cover)
    RelativeLayout rl_video_custom_cover;
    @BindView(R.id.ll_zhengji_photo_info)
    LinearLayout ll_zhengji_photo_info;
    @BindView(R.id.view_divider)
    View view_divider;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.tv_video)
    TextView tv_video;
    /**
     * Upload prompt that initUploadDig creates on first use and then reuses.
     */
    ConfirmDialog uploadFileDialog;

    private Context context;
    /**
     * Holds at most one cropped cover image. The crop result branch fills it, the cover delete
     * button clears it, and submit appends it after the video.
     */
    List<LocalMedia> coverLocalMedia = new ArrayList<>();
    /**
     * Video picker result. Each pick replaces the whole list. Entry 0 is what gets played, shown
     * as the thumbnail and uploaded first.
     */
    List<LocalMedia> videoPath = new ArrayList<>();
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.tv_category)
    TextView tv_category;
    /**
     * Categories taken from the Intent bundle. When the list is non-empty, the category row is
     * shown and checkInput requires a selection.
     */
    List<CollectionBean> collectionBeans;
    /**
     * Category chosen in CategorySelectDialog, or null when none is chosen. Submit sends its id,
     * or 0 when it is null.
     */
    CollectionBean selectCategoryBean;
    /**
     * Builds the Dagger component and hands this activity to ZhengJiSubmitModule as the contract
     * View, so the injected presenter can call back into it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerZhengJiSubmitComponent
                .builder()
                .appComponent(appComponent)
                .zhengJiSubmitModule(new ZhengJiSubmitModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_zheng_ji_submit;
    }

    /**
     * Wires every click and text listener. It runs at the end of initWidget because
     * setSelectDefIcon reads collectType, which must already be taken from the Intent.
     */
    private void initListener() {
        iv_close.setOnClickListener(this);
        iv_video_cover.setOnClickListener(this);
        iv_video_delete.setOnClickListener(this);
        iv_video_custom_cover.setOnClickListener(this);
        iv_video_custom_cover_delete.setOnClickListener(this);
        // The title watcher keeps the title counter current and re-evaluates the submit button.
        // The submit button is enabled only while both the title and the content are non-empty,
        // and InputTextWatcher applies the same rule from the content side.
        et_title.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current length over 20. For example, a five-character title reads
                // "5/20".
                tvTitleNum.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && etInput.getText().toString().length() > 0) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.main_blue_color));
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.gray_common_color));
                    tvSubmit.setEnabled(false);
                }
            }
        });
        // Opens the category picker only when categories exist. When the list is null or empty,
        // the tap does nothing.
        tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(collectionBeans!=null&&collectionBeans.size()!=0){

                    // The dialog receives the current selection so it can show it as chosen.
                    new CategorySelectDialog(ZhengJiSubmitActivity.this,collectionBeans,selectCategoryBean).setListener(new CategorySelectDialog.CategorySelectListener() {
                        @Override
                        public void onCategorySelected(CollectionBean collectionBean) {
                            selectCategoryBean = collectionBean;
                            // A null choice from the dialog empties the text and leaves the text
                            // color unchanged.
                            if(collectionBean!=null){
                                tv_category.setText(selectCategoryBean.getCategory());
                                tv_category.setTextColor(getResources().getColor(R.color.black_percent_95));
                            }else {
                                tv_category.setText("");
                            }

                        }
                    }).show();

                }
            }
        });
        // Resets mSendImgCount and then validates. If checkInput fails, nothing is sent and the
        // toast it showed explains why.
        tvSubmit.setOnClickListener(view -> {
            mSendImgCount = 0;
            if (!checkInput()) return;
            CollectionBean collectionBean = selectCategoryBean != null? selectCategoryBean : null ;
            // A category id of 0 means no category was chosen.
            int categoryId = collectionBean != null? collectionBean.getId() : 0;
            String title = et_title.getText().toString().trim();
            String content = etInput.getText().toString().trim();
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            String address = et_adress.getText().toString().trim();
            CollectionAddParam collectionAddParam = new CollectionAddParam(this);
            collectionAddParam.setContent(content);
            collectionAddParam.setId(activityId);
            // Both URLs start empty. The local files go to upload separately as the media list.
            collectionAddParam.setImageUrl("");
            collectionAddParam.setVideoUrl("");
            collectionAddParam.setMobile(phone);
            collectionAddParam.setUserName(name);
            collectionAddParam.setUserAddress(address);
            collectionAddParam.setCategoryId(categoryId);
            collectionAddParam.setTitle(title);
            // Photo mode sends the grid's local paths. Any other collectType uses the video
            // branch.
            if(collectType == 2){
                mPresenter.upload(gview.getLocalPaths(),collectionAddParam,collectType);
            }else{
                // The list holds the video first and the cover after it. For example, one video
                // plus a cover gives [video, cover], and with no cover the list is just [video].
                List<LocalMedia> paths = new ArrayList<>();
                paths.addAll(this.videoPath);
                paths.addAll(this.coverLocalMedia);
                mPresenter.upload(paths,collectionAddParam,collectType);
            }
            // Reported as soon as the upload starts, before handleSubmit knows whether it
            // succeeded.
            PointsBuryHelper.reportJoinCollect(this);
        });
        // Shows the video icon when collectType is 3 and the empty-photo image otherwise.
        setSelectDefIcon(collectType == 3);
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows one toast and
     * returns false. The order is: category, content, media, the contact rules when
     * userInfoRestriction is 1, then the phone format.
     */
    private boolean checkInput() {

        // A category is required only when categories were supplied.
        if(collectionBeans != null && collectionBeans.size()>0 && selectCategoryBean == null ){
            HToast.show(getString(R.string.please_select_category));
            return false;
        }

        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            HToast.show(getString(R.string.input_wrong_content));
            return false;
        }
        // Photo mode needs at least one grid image and video mode needs a video. The cover is
        // never required, and other collectType values skip the media check.
        if (collectType == 2) {
            if (gview.getLocalPaths().size() <= 0) {
                HToast.show(getString(R.string.please_add_photo));
                return false;
            }
        } else if (collectType == 3) {
            if (videoPath.size() <= 0) {
                HToast.show(getString(R.string.please_add_video));
                return false;
            }

        }
        String phone = et_phone.getText().toString().trim();
        // Name, phone and address are checked against their individual flags only when the contact
        // section is enabled.
        if (userInfoRestriction == 1) {
            String name = et_name.getText().toString().trim();
            String address = et_adress.getText().toString().trim();
            if (TextUtils.isEmpty(name) && userNameRestriction == 1) {
                HToast.show(getString(R.string.input_wrong_name));
                return false;
            }
            // An optional name still fails when it is longer than 10 characters. For example, an
            // 11-character name is rejected even if userNameRestriction is 0.
            if (!TextUtils.isEmpty(name) && name.length() > 10) {
                HToast.show(getString(R.string.max_length));
                return false;
            }
            // A phone that PhoneValidator rejects, including an empty one, fails here only when
            // the phone is required.
            if (!PhoneValidator.isPhoneNumber(phone) && mobileRestriction == 1) {
                HToast.show(getString(R.string.input_wrong_phone));
                return false;
            }
            if (TextUtils.isEmpty(address) && addressRestriction == 1) {
                HToast.show(getString(R.string.input_wrong_adress));
                return false;
            }
        }
        // Applies regardless of userInfoRestriction. An empty phone passes, while a non-empty
        // phone that PhoneValidator rejects fails.
        if (!PhoneValidator.isPhoneNumber(phone) && !TextUtils.isEmpty(phone)) {
            HToast.show(getString(R.string.input_wrong_phone));
            return false;
        }

        return true;
    }

    /**
     * Creates the ConfirmDialog only once. Each call sets its uploading text again and makes it
     * impossible to dismiss by back press or outside touch.
     */
    private void initUploadDig() {
        if (uploadFileDialog == null) {
            uploadFileDialog = new ConfirmDialog(this);
        }
        uploadFileDialog.setContent(
                null,
                getString(R.string.now_uploading),
                null,
                null
        );
        uploadFileDialog.setCanceledOnTouchOutside(false);
        uploadFileDialog.setCancelable(false);
    }

    /**
     * Inflates a new progress dialog on each call and stores its title view in submitTitle for
     * updateProgress. It uses context, which initWidget sets.
     */
    @Override
    public void showLoading() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_submit_layout,null);
        submitTitle = view.findViewById(R.id.tvTitle);
        dialog = new Dialog(context,R.style.Dialog);
        dialog.setContentView(view);
        // Not cancelable, so back press cannot close it while the upload runs.
        dialog.setCancelable(false);
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog width is 70% of the display width. For example, a 1080 px wide display gives
        // 756 px.
        int width = (int) (display.getWidth() * 0.7);
        params.width = width;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Builds the label from the photo or video uploading string plus the percent. For example,
     * progress 45 in video mode gives the video text followed by "45%".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateProgress(int progress) {
        if(collectType == 2){
            //图片显示
            submitTitle.setText(getString(R.string.zhengji_photo_uploading)+progress+"%");
        }else{
            //视频显示
            submitTitle.setText(getString(R.string.zhengji_video_uploading)+progress+"%");
        }
    }

    @Override
    public void killMyself() {

    }

    /**
     * Dismisses the progress dialog first, then shows the message as a toast.
     */
    @Override
    public void showMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        HToast.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Delegates to LoadMoreHelper with this activity.
     */
    @Override
    public void noMoreData(boolean noMore) {

        LoadMoreHelper.noMoreData(this, noMore);
    }

    /**
     * Reads every Intent value before any view depends on it. Missing extras default to
     * collectType 2 and to 0 for each restriction flag.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        this.context = this;
        Bundle bundle = getIntent().getExtras();
        // The id arrives as a string extra. When it is absent, "0" is parsed, so activityId is 0.
        activityId = Long.valueOf(
                null == getIntent().getStringExtra("activityId") ? "0"
                        : getIntent().getStringExtra("activityId"));
        collectType = getIntent().getIntExtra("collectType", 2);
        userInfoRestriction = getIntent().getIntExtra("userInfoRestriction", 0);
        userNameRestriction = getIntent().getIntExtra("userNameRestriction", 0);
        addressRestriction = getIntent().getIntExtra("addressRestriction", 0);
        mobileRestriction = getIntent().getIntExtra("mobileRestriction", 0);
        // The category list comes from the extras bundle rather than the Intent getters.
        collectionBeans = bundle.getParcelableArrayList("collectionBeans");
        if(collectionBeans != null && collectionBeans.size()>0){
            ll_category.setVisibility(View.VISIBLE);
        }else {
            ll_category.setVisibility(View.GONE);
        }
        etInput.addTextChangedListener(new InputTextWatcher());

        // The value from AppCacheUtils is raised to at least 60 and then divided by 60 with
        // integer division to get minutes. For example, 30 becomes 60 and then 1, 90 gives 1, and
        // 300 gives 5.
        int min  = AppCacheUtils.getSolicitationMaxTime();
        min = min<60?60:min;
        min = min/60;
        String text = String.format(getResources().getString(R.string.video_duration_imited_comment),min);
        // Passes the color and "*" to SpannableUtils.buildColoredText for the video duration hint.
        SpannableString spannableString = SpannableUtils.buildColoredText(Color.parseColor("#FF554D"),text,"*");
        tv_video.setText(spannableString);
        iv_video_cover = findViewById(R.id.iv_video_cover);
        iv_video_delete = findViewById(R.id.iv_video_delete);
        // gview is assigned only in this branch and stays null in video mode. The submit and
        // validation paths read it only when collectType is 2.
        if (collectType == 2) {
            rl_video_custom_cover.setVisibility(View.GONE);
            gview = findViewById(R.id.gview);
            gview.setEmptyImageRes(R.mipmap.zhengji_empty_photo);
            gview.setItemLayoutRes(R.layout.list_item_zhengji_picture_selected);
            gview.setFromZhengji(true);
            gview.setOnSelectImageListener(new PicturesPreviewer.OnSelectImageListener() {
                @Override
                public void onClick() {
                    // Marks that the next CHOOSE_REQUEST result belongs to the photo grid.
                    selectMode = pictureMode;
                }
            });
        } else {
            rl_video_custom_cover.setVisibility(View.VISIBLE);
            rl_photo.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);

        }
        // Shows the contact section and its divider only when contact information is requested.
        if (userInfoRestriction == 1) {
            ll_zhengji_photo_info.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        } else {
            ll_zhengji_photo_info.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }
        // A required field shows its marker view. An optional field instead gets its hint with
        // "(选填)" appended.
        if(userNameRestriction == 1){
            tvNeedname.setVisibility(View.VISIBLE);
        }else{
            et_name.setHint(getString(R.string.name)+"(选填)");
        }
        if (mobileRestriction == 1) {
            tvNeedphone.setVisibility(View.VISIBLE);
        }else{
            et_phone.setHint(getString(R.string.userphone)+"(选填)");
        }
        if (addressRestriction == 1) {
            tvNeedadress.setVisibility(View.VISIBLE);
        }else{
            et_adress.setHint(getString(R.string.zhengji_adress)+"(选填)");
        }

        initListener();
    }

    /**
     * Always closes the progress dialog first. On failure it shows a toast and keeps the entered
     * data on screen.
     */
    @Override
    public void handleSubmit(BaseResponse basePageResponse) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (basePageResponse.isSuccess()) {
            // A non-cancelable message dialog, so the screen can only close through its confirm
            // button.
            final MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setContent(
                    getString(R.string.tips),
                    getString(R.string.zhengji_submit_dialog_tips),
                    getString(R.string.confirm)
            );
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(new MessageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Returns result code 1002 with no data to the caller, then finishes.
                    ZhengJiSubmitActivity.this.setResult(1002, null);
                    finish();
                }
            });
            messageDialog.show();

            // mark this activity as submitted for the current user
            SpUtils.putBoolean(
                    this,
                    activityId + " " + AppCacheUtils.getUserIdString(this),
                    true
            );

        } else {
            HToast.show(getString(R.string.zhengji_submit_fail_tips));
        }
    }

    /**
     * Sets the placeholder in the main media slot.
     */
    private void setSelectDefIcon(boolean isVideo) {
        iv_video_cover.setImageResource(isVideo ? R.mipmap.ic_vidicon : R.mipmap.zhengji_empty_photo);
    }


    /**
     * Handles the close button, the video slot, the cover slot and the two delete buttons. Any
     * other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                // close keyboard then finish activity
                DensityUtils.hideSoftInput(this, etInput);
                finish();
                break;
            // Once a video is picked, tapping the slot plays entry 0 through "/sys/gsyPlayer" in
            // full window. Otherwise it opens the gallery.
            case R.id.iv_video_cover:
                if (videoPath.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",MediaPathUtils.getMediaPath(videoPath.get(0)));
                    bundle.putBoolean("isInit2FullWin",true);
                    bundle.putBoolean("isExitOnFullClick",true);
                    bundle.putString("title","");
                    RouteNavigator.navigateTo(this,"/sys/gsyPlayer",bundle);
                } else {
                    // The gallery offers videos only, allows one selection and no camera, and caps
                    // the video length at AppCacheUtils.getSolicitationMaxTime.
                    int maxTime = AppCacheUtils.getSolicitationMaxTime();
                    com.luck.picture.lib.PictureSelector.create(this)
                            .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                            .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                            .isWithVideoImage(false)
                            .selectionMode(1)
                            .isSingleDirectReturn(true)
                            .isPreviewImage(true)
                            .selectionData(videoPath)
                            .videoMaxSecond(maxTime)
                            .minSelectNum(1)
                            .isCompress(true)
                            .bindCustomPlayVideoCallback(new OnVideoSelectedPlayCallback<LocalMedia>() {
                                @Override
                                public void startPlayVideo(LocalMedia result) {
                                    // Previewing a candidate in the picker opens
                                    // VideoPreviewActivity with that file's path.
                                    if(result != null){
                                        VideoPreviewActivity.start(ZhengJiSubmitActivity.this,result.getPath());
                                    }
                                }
                            })
                            .isCamera(false)
                            .forResult(CHOOSE_VIDEO_REQUEST_CODE);
                }
                break;
            case R.id.iv_video_custom_cover:

                // Set before the picker opens so the result under CHOOSE_REQUEST goes to the
                // cover-crop branch.
                selectMode = videoCoverMode;
                // The picker's own crop is turned off. The chosen image is cropped afterwards by
                // PictureCropActivity, launched from onActivityResult.
                com.luck.picture.lib.PictureSelector.create(this)
                        .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .imageEngine(com.dravator.luck.picture.lib.GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .isCamera(true)
                        .isPreviewImage(false)
                        .isCompress(true)
                        .isEnableCrop(false)
                        .isGif(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Clears the cover so that the next submit sends only the video.
            case R.id.iv_video_custom_cover_delete:
                cropVideoPath = null;
                coverLocalMedia.clear();
                iv_video_custom_cover.setImageResource(R.mipmap.ic_collect_picture);
                iv_video_custom_cover_delete.setVisibility(View.GONE);
                break;
            // Removes the video and restores its placeholder. Any cover already chosen is kept.
            case R.id.iv_video_delete:
                videoPath.clear();

                iv_video_cover.setImageResource(R.mipmap.ic_vidicon);
                iv_video_delete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Collection id parsed in initWidget and sent as the param id.
     */
    private long activityId = 0L;
    /**
     * Reset to 0 on every submit tap.
     */
    private int mSendImgCount = 0;
    private PicturesPreviewer gview;
    

    /**
     * Only successful results are handled. A cancelled picker or crop leaves the current selection
     * as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_VIDEO_REQUEST_CODE:
                    // Replaces the video list with the new pick. Entry 0 supplies both the
                    // thumbnail and the playback path.
                    videoPath = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    if (videoPath.size() > 0) {
                        iv_video_delete.setVisibility(View.VISIBLE);
                        String mediaPath = MediaPathUtils.getMediaPath(videoPath.get(0));
                        ImageLoader.with(this)
                                .placeholder(R.mipmap.ic_vidicon)
                                .url(mediaPath).into(iv_video_cover);
                    }
                    break;

                // Both the photo grid and the custom cover picker return under CHOOSE_REQUEST. selectMode,
                // set just before each picker opens, decides which branch handles the result.
                case PictureConfig.CHOOSE_REQUEST:
                    if(selectMode == pictureMode){
                        // Replaces the grid's list with the new selection instead of adding to it.
                        List<LocalMedia> temp = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                        selectPath = temp;
                        gview.setLocalList(selectPath);
                    }else if(selectMode== videoCoverMode){
                        List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                        if (selectList!=null&&selectList.size()>0) {
                            String path = selectList.get(0).getPath();
                            Intent intent = new Intent(this, PictureCropActivity.class);
                            intent.putExtra("EXTRA_PIC_EDIT_IMAGE_URI",path);
                            intent.putExtra("USE_RATION",0.5625f);
                            intent.putExtra("freeStyleCropEnabled",false);
                            startActivityForResult(intent, 69894);
                        }
                    }
                    break;
                // Adds the first image returned by the camera to the photo grid.
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> imgs = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    gview.addMedia(imgs.get(0));
                    break;
                // Ignores an empty crop path. Otherwise it shows the cropped image and wraps it in
                // a LocalMedia whose path and cut path are both the crop path. coverLocalMedia is
                // cleared first, so it never holds more than one cover.
                case 69894:
                    String croppedPath = data.getStringExtra("PICTURE_CROP_PATH");
                    if(!TextUtils.isEmpty(croppedPath)){
                        Glide.with(this).load(croppedPath).into(iv_video_custom_cover);
                        iv_video_custom_cover_delete.setVisibility(View.VISIBLE);
                        cropVideoPath = croppedPath;
                        LocalMedia media = new LocalMedia();
                        media.setPath(croppedPath);
                        media.setCut(true);
                        media.setCutPath(croppedPath);
                        coverLocalMedia.clear();
                        coverLocalMedia.add(media);
                    }
                    break;


            }
        }
    }

    /**
     * Copy of the photo grid's latest picker selection.
     */
    List<LocalMedia> selectPath = new ArrayList<>();
    /**
     * Path of the current cropped cover, or null once it is deleted.
     */
    String cropVideoPath;
    /**
     * Resets the shared SolicitationConfig flag, which onResume sets. onPause does not reset it,
     * so it stays true while screens opened from here are in front.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.dravator.luck.picture.lib.config.SolicitationConfig.isSolicitation = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.dravator.luck.picture.lib.config.SolicitationConfig.isSolicitation = true;
    }


    /**
     * Values for selectMode. They decide which branch handles a CHOOSE_REQUEST result, and the
     * default is the photo grid.
     */
    int pictureMode = 0;
    int videoCoverMode =1;
    int selectMode = pictureMode;

    /**
     * Watcher on the content field. It updates the n/300 counter, deletes text past the limit and
     * re-evaluates the submit button.
     */
    private class InputTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvInputNum
                    .setText(s.length() + "/" + charMaxNum);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // ------------用来监听输入词数-------------
            editStart = etInput.getSelectionStart();
            editEnd = etInput.getSelectionEnd();
            // When the text is longer than 300, a toast is shown and the range from one character
            // before the selection start to the selection end is deleted. For example, with 301
            // characters and the cursor at the end, delete(300, 301) removes the last character.
            // The delete fires this watcher again, so the check runs again on the shorter text.
            if (temp.length() > charMaxNum) {
                HToast.show(getString(R.string.input_text_limited) + charMaxNum
                        + getString(R.string.ge));
                s.delete(editStart - 1,editEnd);
            }
            // The same rule as the title watcher: submit is enabled only while both the content
            // and the title are non-empty.
            if (s.length() > 0 && et_title.getText().toString().length() > 0) {
                tvSubmit.setTextColor(getResources().getColor(R.color.main_blue_color));
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setTextColor(getResources().getColor(R.color.gray_common_color));
                tvSubmit.setEnabled(false);
            }
        }
    }

}
