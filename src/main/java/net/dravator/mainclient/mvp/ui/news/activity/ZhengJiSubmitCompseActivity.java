/*
 * Lets the user compose a submission to an activity, with a title, a body of up to 300 characters,
 * a grid of picked photos or videos, an optional cropped cover for videos and optional personal
 * details, then hands it to the presenter's uploadCompose. Launch extras decide which category and
 * personal-info rows appear and which fields are required. The grid's list always ends with an
 * empty LocalMedia placeholder, and every rebuild appends a new one. selectMode must be set before
 * each picker launch, because both pickers return the same request code and the result is routed
 * by that field. The view callbacks show a progress dialog, update it, and then show a
 * confirmation or failure message.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.news.DaggerZhengJiSubmitComponent;
import net.dravator.mainclient.di.module.news.ZhengJiSubmitModule;
import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionAddParam;
import net.dravator.mainclient.mvp.model.entity.news.CollectionBean;
import net.dravator.mainclient.mvp.presenter.news.ZhengJiSubmitPresenter;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;
import net.dravator.mainclient.mvp.ui.news.adapter.ZhengjiSelectedPictureAdapter;
import net.dravator.mainclient.mvp.ui.widget.dialog.CategorySelectDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;

/**
 * Reached through the router path below. Clicks on the cover, the cover-delete and close views are
 * handled by this activity's own onClick.
 */
@Route(path = "/news/zhengjiCompose")
public class ZhengJiSubmitCompseActivity extends HBaseActivity<ZhengJiSubmitPresenter> implements ZhengJiSubmitContract.View,View.OnClickListener{

    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.tvInputNum)
    TextView tvInputNum;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.rc_selected_picture)
    RecyclerView rc_selected_picture;
    @BindView(R.id.ic_close)
    ImageView iv_close;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rl_video_custom_cover)
    RelativeLayout rl_video_custom_cover;
    @BindView(R.id.iv_video_custom_cover)
    ImageView iv_video_custom_cover;
    @BindView(R.id.iv_video_custom_cover_delete)
    ImageView iv_video_custom_cover_delete;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.ll_zhengji_photo_info)
    LinearLayout ll_zhengji_photo_info;
    @BindView(R.id.view_divider)
    View view_divider;

    //个人信息
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_adress)
    EditText et_adress;
    @BindView(R.id.rl_name_container)
    RelativeLayout rl_name_container;
    @BindView(R.id.rl_phone_container)
    RelativeLayout rl_phone_container;
    @BindView(R.id.rl_address_container)
    RelativeLayout rl_address_container;
    @BindView(R.id.tv_needname)
    TextView tvNeedname;
    @BindView(R.id.tv_needphone)
    TextView tvNeedphone;
    @BindView(R.id.tv_needadress)
    TextView tvNeedadress;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;

    private Context context;
    Dialog dialog;
    ConfirmDialog uploadFileDialog;
    /**
     * Upper limit for the body text, used both by the counter display and by the trimming in
     * InputCountWatcher.
     */
    private final int charMaxNum = 300;
    /**
     * The text seen in beforeTextChanged, which afterTextChanged checks against charMaxNum.
     */
    private CharSequence temp;
    private int editStart;
    private int editEnd;
    private int collectType;
    /**
     * Each flag is compared only with 1: 1 shows the personal-info block or makes that field
     * required, and any other value hides it or leaves it optional.
     */
    private int userInfoRestriction,userNameRestriction,addressRestriction,mobileRestriction;
    private static final int CHOOSE_VIDEO_REQUEST_CODE = 1;
    List<LocalMedia> videoPath = new ArrayList<>();
    List<LocalMedia> selectPath = new ArrayList<>();
    String cropVideoPath;
    /**
     * Categories passed in by the caller; when non-empty, the category row is shown and choosing a
     * category is required.
     */
    List<CollectionBean> collectionBeans;
    /**
     * Null until a category is picked; null at submit time sends category id 0.
     */
    CollectionBean selectCategoryBean;
    private long activityId;
    private int mSendImgCount = 0;

    /**
     * Holds at most one cropped cover image; it is appended after the grid media when submitting.
     */
    List<LocalMedia> coverLocalMedia = new ArrayList<>();
    /**
     * Backing list for the grid; it is replaced by each picker result and gets an empty
     * placeholder item appended in setSelectedPicture.
     */
    List<LocalMedia> mediaInfoList = new ArrayList<>();
    /**
     * setSelectedPicture runs on start and after every picker result, so this guard stops the grid
     * spacing from being added again each time.
     */
    private boolean itemDecorationAdded;
    /**
     * selectMode holds either pictureMode or videoCoverMode and decides how a CHOOSE_REQUEST
     * result is handled.
     */
    int pictureMode,videoCoverMode, selectMode;
    private ZhengjiSelectedPictureAdapter zhengjiSelectedPictureAdapter;
    /**
     * Title view inside the loading dialog, set by showLoading and written by updateProgress.
     */
    TextView submitTitle;
    /**
     * Starts in picture mode, so a grid result is expected unless the cover picker is opened
     * first.
     */
    public ZhengJiSubmitCompseActivity() {
        pictureMode = 0;
        videoCoverMode = 1;
        selectMode = pictureMode;
        itemDecorationAdded = false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_zheng_ji_compose_submit;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        context = this;
        Bundle bundle = getIntent().getExtras();
        String activityStr = getIntent().getStringExtra("activityId");
        // A missing activityId extra becomes 0; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        activityId = Long.valueOf(activityStr == null ? "0" : getIntent().getStringExtra("activityId"));
        // Defaults to 4 when the caller gives no collectType; the value is passed unchanged to
        // uploadCompose.
        collectType = getIntent().getIntExtra("collectType", 4);
        userInfoRestriction = getIntent().getIntExtra("userInfoRestriction", 0);
        userNameRestriction = getIntent().getIntExtra("userNameRestriction", 0);
        addressRestriction = getIntent().getIntExtra("addressRestriction", 0);
        mobileRestriction = getIntent().getIntExtra("mobileRestriction", 0);
        // Read from the extras bundle obtained above, which must be present when the activity
        // starts.
        collectionBeans = bundle.getParcelableArrayList("collectionBeans");
        if(collectionBeans != null && collectionBeans.size() > 0){
            ll_category.setVisibility(View.VISIBLE);
        }else{
            ll_category.setVisibility(View.GONE);
        }

        InputCountWatcher editTextWatcher = new InputCountWatcher();
        etInput.addTextChangedListener(editTextWatcher);
        // Square cover size, one third of the screen minus 48dp of margins; for example, a 1080px
        // screen at density 3 gives (1080 - 144) / 3 = 312px.
        int width = ((ScreenUtils.getScreenWidth()- SizeUtils.dp2px(48))/3);
        ViewGroup.LayoutParams layoutParams = iv_video_custom_cover.getLayoutParams(); //取封面控件当前的布局参数
        layoutParams.width = width;  //宽高设为去掉边距后屏幕宽度的三分之一
        layoutParams.height = width;
        iv_video_custom_cover.setLayoutParams(layoutParams); //使设置好的布局参数应用到封面控件上

        // First build of the grid, which adds the placeholder item to the still-empty
        // mediaInfoList.
        setSelectedPicture();

        if(userInfoRestriction == 1){
            ll_zhengji_photo_info.setVisibility(View.VISIBLE);
            view_divider.setVisibility(View.VISIBLE);
        }else{
            ll_zhengji_photo_info.setVisibility(View.GONE);
            view_divider.setVisibility(View.GONE);
        }
        // A required field gets a visible marker; an optional one gets a hint with the "(选填)"
        // (optional) suffix instead.
        if(userNameRestriction == 1){
            tvNeedname.setVisibility(View.VISIBLE);
        }else{
            et_name.setHint(getString(R.string.name)+"(选填)");
        }
        if(mobileRestriction == 1){
            tvNeedphone.setVisibility(View.VISIBLE);
        }else{
            et_phone.setHint(getString(R.string.userphone)+"(选填)");
        }
        if(addressRestriction == 1){
            tvNeedadress.setVisibility(View.VISIBLE);
        }else{
            et_adress.setHint(getString(R.string.zhengji_adress)+"(选填)");
        }

        initListener();
    }

    private void initListener() {
        iv_video_custom_cover.setOnClickListener(this);
        iv_video_custom_cover_delete.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Title watcher: updates the length counter against 20 and, together with
        // InputCountWatcher, keeps submit enabled only while both title and body are non-empty.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                long temp = length;
                tvTitleNum.setText(temp + "/" + 20);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && etInput.getText().toString().length() > 0) {
                    tvSubmit.setTextColor(getResources().getColor(R.color.main_blue_color));
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setTextColor(getResources().getColor(R.color.gray_common_color));
                    tvSubmit.setEnabled(false);
                }
            }
        });
        tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no categories there is nothing to choose, so the dialog is not opened.
                if(collectionBeans == null || collectionBeans.size() == 0) return;
                // The current selection is passed in so that the dialog can show it as already
                // chosen.
                CategorySelectDialog selectDialog = new CategorySelectDialog(ZhengJiSubmitCompseActivity.this,collectionBeans,selectCategoryBean);
                selectDialog.setListener(new CategorySelectDialog.CategorySelectListener() {
                    @Override
                    public void onCategorySelected(CollectionBean bean) {
                        selectCategoryBean = bean;
                        // A null bean clears the label but leaves its text colour unchanged.
                        if(bean != null){
                            tv_category.setText(bean.getCategory());
                            tv_category.setTextColor(getResources().getColor(R.color.black_percent_95));
                        }else{
                            tv_category.setText("");
                        }
                    }
                });
                selectDialog.show();
            }
        });
        // Runs checkInput first; a false result returns after its toast and sends nothing.
        tvSubmit.setOnClickListener(v -> {
            mSendImgCount = 0;
            if(!checkInput()) return;
            CollectionBean collectionBean = selectCategoryBean;
            // 0 is the category id sent when no category was chosen.
            int categoryId = 0;
            if(null != collectionBean ){
                categoryId = collectionBean.getId();
            }
            String title = et_title.getText().toString().trim();
            String content = etInput.getText().toString().trim();
            String userName = et_name.getText().toString().trim();
            String mobile = et_phone.getText().toString().trim();
            String address = et_adress.getText().toString().trim();
            CollectionAddParam collectionAddParam = new CollectionAddParam(this);
            collectionAddParam.setContent(content);
            collectionAddParam.setId(activityId);
            // The image and video URLs start empty; the local files go to the presenter as a
            // separate list.
            collectionAddParam.setImageUrl("");
            collectionAddParam.setVideoUrl("");
            collectionAddParam.setMobile(mobile);
            collectionAddParam.setUserName(userName);
            collectionAddParam.setUserAddress(address);
            collectionAddParam.setCategoryId(categoryId);
            collectionAddParam.setTitle(title);

            List<LocalMedia> selectLocalMedia = new ArrayList<>();
            // The grid data is added as it stands, trailing placeholder included, and the cover
            // comes last, so the cover is always the final entry when present.
            selectLocalMedia.addAll(zhengjiSelectedPictureAdapter.getData());
            //增加视频封面地址
            selectLocalMedia.addAll(coverLocalMedia);
            mPresenter.uploadCompose(selectLocalMedia,collectionAddParam,collectType);
            // The join report is made as soon as the upload is requested, before any response
            // arrives.
            PointsBuryHelper.reportJoinCollect(this);
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false.
     */
    private boolean checkInput() {
        // A category is required only when categories were supplied.
        if(collectionBeans!= null && collectionBeans.size() > 0 && selectCategoryBean == null){
            HToast.show(getString(R.string.please_select_category));
            return false;
        }
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            HToast.show(getString(R.string.input_wrong_content));
            return false;
        }
        // The list always carries the placeholder, so a size of 1 or less means that no real photo
        // or video was picked.
        if(zhengjiSelectedPictureAdapter.getData().size() <= 1){
            HToast.show(getString(R.string.please_add_video_or_photo));
            return false;
        }
        String phone = et_phone.getText().toString().trim();
        // Name, phone and address restrictions are checked only while the personal-info block is
        // enabled.
        if(userInfoRestriction == 1) {
            String name = et_name.getText().toString().trim();
            String adress = et_adress.getText().toString().trim();
            if (TextUtils.isEmpty(name) && userNameRestriction == 1) {
                HToast.show(getString(R.string.input_wrong_name));
                return false;
            }
            // A name longer than 10 characters is rejected whenever it is filled in, even when the
            // name is optional.
            if(!TextUtils.isEmpty(name) && name.length() > 10){
                HToast.show(getString(R.string.max_length));
                return false;
            }
            // A required phone must pass PhoneValidator; an empty phone fails here too, unless the
            // validator accepts an empty string.
            if (!PhoneValidator.isPhoneNumber(phone) && mobileRestriction == 1) {
                HToast.show(getString(R.string.input_wrong_phone));
                return false;
            }
            if(TextUtils.isEmpty(adress) && addressRestriction == 1){
                HToast.show(getString(R.string.input_wrong_adress));
                return false;
            }
        }
        // Outside the restriction rules, any non-empty phone must still pass PhoneValidator, so an
        // optional phone can be left blank but not filled in wrongly.
        if (!PhoneValidator.isPhoneNumber(phone) && !TextUtils.isEmpty(phone)) {
            HToast.show(getString(R.string.input_wrong_phone));
            return  false;
        }
        return true;
    }

    private void initUploadDig() {
        if (uploadFileDialog == null) {
            uploadFileDialog = new ConfirmDialog(this);
        }
        uploadFileDialog.setContent(null, getString(R.string.now_uploading),
                null, null);
        uploadFileDialog.setCanceledOnTouchOutside(false);
        uploadFileDialog.setCancelable(false);
    }

    /**
     * Keeps the body counter current, trims input past charMaxNum and toggles the submit button.
     */
    private class InputCountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text seen here is kept in the activity field temp, which afterTextChanged reads.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            long temp = length;
            tvInputNum.setText(temp + "/" + charMaxNum);
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = etInput.getSelectionStart();
            editEnd = etInput.getSelectionEnd();
            // When over the limit, the text from one character before the cursor up to the
            // selection end is deleted; for example, typing the 301st character with the cursor at
            // 301 runs delete(300, 301), which removes that character.
            if (temp.length() > charMaxNum) {
                HToast.show(getString(R.string.input_text_limited) + charMaxNum + getString(R.string.ge));
                s.delete(editStart - 1, editEnd);
            }
            // Mirrors the title watcher, so submit is enabled only while both fields are
            // non-empty.
            if (s.length() > 0&& et_title.getText().toString().length() > 0) {
                tvSubmit.setTextColor(getResources().getColor(R.color.main_blue_color));
                tvSubmit.setEnabled(true);
            }else {
                tvSubmit.setTextColor(getResources().getColor(R.color.gray_common_color));
                tvSubmit.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static picker flag set in onResume; since it is only cleared here, it stays
        // true after leaving this screen until the activity is destroyed.
        com.dravator.luck.picture.lib.config.SolicitationConfig.isSolicitation = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a process-wide static flag in the picker library each time this screen comes to the
        // front.
        com.dravator.luck.picture.lib.config.SolicitationConfig.isSolicitation = true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component, giving the module this activity as the contract view, and
        // injects into this activity.
        DaggerZhengJiSubmitComponent
                .builder()
                .appComponent(appComponent)
                .zhengJiSubmitModule(new ZhengJiSubmitModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Each call inflates a new dialog and keeps its title view in submitTitle for later
        // progress updates.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_submit_layout, null);// 得到加载view
        submitTitle = v.findViewById(R.id.tvTitle);

        dialog = new Dialog(context, R.style.Dialog);// 创建自定义样式dialog

        dialog.setContentView(v);
        dialog.setCancelable(false);

        dialog.show();
        // The width is set after show(), to 70% of the display; for example, a 1080px-wide display
        // gives a 756px dialog.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕70%
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void updateProgress(int progress) {
        // Requires that showLoading has already run, because submitTitle is set only there.
        submitTitle.setText("正在上传" + progress + "%");
    }

    @Override
    public void hideLoading() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // The progress dialog is closed first so that the toast is not hidden behind a
        // non-cancelable dialog.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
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

    @Override
    public void handleSubmit(BaseResponse baseResponse) {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // On success, a non-cancelable confirmation is shown, and the screen finishes only when it
        // is confirmed.
        if(baseResponse.isSuccess()){
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setContent(getString(R.string.tips), getString(R.string.zhengji_submit_dialog_tips), getString(R.string.confirm));
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setCancelable(false);
            messageDialog.setListener(new MessageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Result code 1002 is what the caller receives after a successful submission.
                    setResult(1002, null);
                    finish();
                }
            });
            messageDialog.show();
            // Stores true under a key made of the activity id, a space and the user id string, for
            // example "15 " followed by the user id for activity 15.
            SpUtils.putBoolean( this
                    , activityId + " " + AppCacheUtils.getUserIdString(this), true);
        }else {
            // On failure the screen stays open with its input kept, so the user can try again.
            HToast.show(getString(R.string.zhengji_submit_fail_tips));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片/视频选择结果
                case PictureConfig.CHOOSE_REQUEST:
                    // Request code CHOOSE_REQUEST comes back from both the grid picker and the cover picker.
                    // selectMode is set just before each launch (pictureMode by the adapter click,
                    // videoCoverMode by the cover click), and it alone decides which branch
                    // handles the result.
                    if(selectMode == pictureMode){
                        // Grid picker result: an empty result list, or a null one, leaves the grid
                        // as it was.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (mediaInfoList == null || selectList == null) {
                            break;
                        }
                        // 去掉加号
                        mediaInfoList.remove(mediaInfoList.size() - 1);
                        // The old list has its trailing placeholder removed and is then replaced
                        // by the picker's list; setSelectedPicture then rebuilds the adapter and
                        // appends a new placeholder.
                        mediaInfoList = selectList;
                        setSelectedPicture();
                        showVideoCoverLayout();
                    }else {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (null != selectList && selectList.size() > 0) {
                            // Only the first picked image is used; it goes to the crop screen with
                            // a fixed 0.5625 (9/16) ratio and free-style cropping turned off.
                            String selectPath = selectList.get(0).getPath();
                            Intent intent = new Intent(this, PictureCropActivity.class);
                            intent.putExtra("EXTRA_PIC_EDIT_IMAGE_URI", selectPath);
                            intent.putExtra("USE_RATION", 0.5625f);
                            intent.putExtra("freeStyleCropEnabled", false);
                            startActivityForResult(intent, 69894);
                        }
                    }
                    break;
                // 裁剪成功回调
                case 69894:
                    // Crop result: an empty or missing path leaves the current cover unchanged.
                    String cropImagePath = data.getStringExtra("PICTURE_CROP_PATH");
                    if (!TextUtils.isEmpty(cropImagePath)) {
                        Glide.with(this)
                                .load(cropImagePath)
                                .into(iv_video_custom_cover);
                        iv_video_custom_cover_delete.setVisibility(View.VISIBLE);
                        cropVideoPath = cropImagePath;
                        // The crop path is set as both path and cut path, with the cut flag on, so
                        // the cropped file is what gets uploaded.
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(cropImagePath);
                        localMedia.setCut(true);
                        localMedia.setCutPath(cropImagePath);
                        // Clearing first keeps at most one cover in the list.
                        coverLocalMedia.clear();
                        coverLocalMedia.add(localMedia);
                    }
                    break;
            }
        }
    }

    private void setSelectedPicture() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rc_selected_picture.setLayoutManager(mLayoutManager);
        zhengjiSelectedPictureAdapter = new ZhengjiSelectedPictureAdapter(this);
        // A new adapter and layout manager are created on every call, so listeners and data are
        // set again each time.
        if(mediaInfoList != null){
            mediaInfoList.add(new LocalMedia());
            zhengjiSelectedPictureAdapter.setNewData(mediaInfoList);
        }
        if (!itemDecorationAdded) {
            itemDecorationAdded = true;
            rc_selected_picture.addItemDecoration(new GridSpacingItemDecoration(3, com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(4.0F), false));
        }
        // Deleting a grid item re-checks whether the cover row is still needed, and clicking the
        // grid switches routing back to picture mode before its picker opens.
        zhengjiSelectedPictureAdapter.setListener(new ZhengjiSelectedPictureAdapter.SelectedPictureListener() {
            @Override
            public void onDeleted() {
                showVideoCoverLayout();
            }

            @Override
            public void onClick() {
                selectMode = pictureMode;
            }
        });
        rc_selected_picture.setAdapter(zhengjiSelectedPictureAdapter);
    }

    private void showVideoCoverLayout() {
        int showCoverLayout = 0; //隐藏
        // The cover row is shown if any grid item has a MIME type containing "video"; the
        // placeholder has no MIME type and is skipped.
        List<LocalMedia> selectList = zhengjiSelectedPictureAdapter.getData();
        for (LocalMedia media : selectList) {
            if(media.getMimeType()!= null && media.getMimeType().contains("video")){
                showCoverLayout = 1; //显示
                break;
            }
        }
        if(showCoverLayout != 0){
            rl_video_custom_cover.setVisibility(View.VISIBLE);
        }else {
            // Without any video, the cover state is reset in the same way as pressing the cover's
            // delete button, so a stale cover is never submitted.
            rl_video_custom_cover.setVisibility(View.GONE);
            cropVideoPath = null;
            coverLocalMedia.clear();
            iv_video_custom_cover.setImageResource(R.mipmap.ic_collect_picture);
            iv_video_custom_cover_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ic_close:
                // The keyboard is hidden before finishing.
                DensityUtils.hideSoftInput(this,etInput);
                this.finish();
                break;
            case R.id.iv_video_custom_cover:
                // Must be set before launching, because the shared request code CHOOSE_REQUEST is routed by
                // selectMode.
                selectMode = videoCoverMode;
                // Cover picker: a single image, camera allowed, compressed and not cropped here,
                // because cropping is done afterwards by PictureCropActivity.
                PictureSelector.create(this)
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
            // Drops the chosen cover and restores the default image; the cover row itself stays
            // visible.
            case R.id.iv_video_custom_cover_delete:
                cropVideoPath = null;
                coverLocalMedia.clear();
                iv_video_custom_cover.setImageResource(R.mipmap.ic_collect_picture);
                iv_video_custom_cover_delete.setVisibility(View.GONE);
                break;
        }
    }
}
