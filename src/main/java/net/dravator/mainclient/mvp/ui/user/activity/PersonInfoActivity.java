/*
 * Shows the signed-in user's profile and lets them edit it. It loads the cached UserEntity, fills
 * the rows, and sends each edit (nickname, intro, birthday, sex, avatar) to the presenter. The
 * presenter answers through the handle* callbacks, which update the local user copy and the row,
 * then post a ResultEvent. For the avatar, the user picks and crops an image with PictureSelector.
 * onActivityResult chooses a file path, sendImg2Oss uploads it, and the upload receiver passes the
 * resulting URL back to the presenter. Each onResume asks the presenter to confirm the session is
 * still valid.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.ossUpload.broadcast.UploadTaskReceiver;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.app.utils.MediaPathUtils;
import net.dravator.mainclient.app.utils.PhoneNumberMasker;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.user.PersonInfoComponent2;
import net.dravator.mainclient.di.module.user.PersonInfoModule;
import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.UploadImageEntity;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.ResultEvent;
import net.dravator.mainclient.mvp.presenter.user.PersonInfoPresenter;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.device.DisplayHelper;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;
import net.dravator.mainclient.mvp.ui.widget.dialog.HeadSelectDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.NicknameDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.SysHintDialog;
import net.dravator.mainclient.mvp.ui.widget.text.RoundButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息
 */
@Route(path = "/user/personInfo")
public class PersonInfoActivity extends HBaseTitleActivity<PersonInfoPresenter>
        implements PersonInfoContract.View, View.OnClickListener {
    /**
     * Type codes passed to selectPicture; any value other than TYPE_ALBUM takes the camera branch.
     */
    public static int TYPE_ALBUM = 0;
    public static int TYPE_CAMERA = 1;
    private RelativeLayout rlPwd, rlHeader, rlNickname, rlPhone, rlAccountCancellation, rlPersonalIntro;
    private RadioGroup rbSex;
    private RadioButton rbMale, rbFemale, rbOther;
    private ImageView ivHeader;
    private RelativeLayout rlBirthday;
    private TextView tvNickname, tvPhone, tvBirthday, tvPersonalIntro;
    private RoundButton rb_loginOut;//退出按钮
    /**
     * Local copy of the user that the rows display; the handle* callbacks write accepted edits
     * into it, and onEvent replaces it from the cache.
     */
    private UserEntity user;
    private NicknameDialog dialogNickName = null;  // 昵称弹框
    private NicknameDialog dialogPersonalIntro = null;  // 个人由简介弹框
    private DatePickerDialog birthdayDig = null;
    /**
     * Starting date for the birthday picker, derived from the user's stored birthday string when
     * the widgets are loaded.
     */
    Calendar birthCalendar;
    private HeadSelectDialog headDialog;
    private SysHintDialog loginOutDialog;
    /**
     * Replaced by a new instance on every upload and unregistered when that upload reports all
     * tasks complete.
     */
    UploadBroadcastReceiver uploadBroadcastReceiver;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Falls back to an empty UserEntity so the widget setup below can call getters without a
        // null user.
        user = AppCacheUtils.getUserEntity(this);
        if (user == null) {
            user = new UserEntity();
        }
        loadTitle();
        loadWidget();
    }

    private void loadTitle() {
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);

        mTitleBar.setLeftBtnOnClickListen(v -> {
            RouteNavigator.closeActivity(PersonInfoActivity.this);
        });
        mTitleBar.setTitle(getString(R.string.perInfo_setting));

    }

    private void loadWidget() {
        rb_loginOut = findViewById(R.id.btnExitUser);
        rb_loginOut
                .strokeColor(getResources().getColor(R.color.main_app_color))
                .textColor(getResources().getColor(R.color.main_app_color))
                .cornerRadius(getResources().getDimensionPixelSize(R.dimen.size_20))
                .fillColor(getResources().getColor(R.color.all_transparent))
                .apply();
        rb_loginOut.setOnClickListener(this);
        rlBirthday = (RelativeLayout) findViewById(R.id.rlBirthday);
        rlBirthday.setOnClickListener(this);
        rlPwd = (RelativeLayout) findViewById(R.id.rlPwd);
        rlPwd.setOnClickListener(this);
        rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
        rlHeader.setOnClickListener(this);
        rlNickname = (RelativeLayout) findViewById(R.id.rlNickname);
        rlNickname.setOnClickListener(this);
        rlPersonalIntro = (RelativeLayout) findViewById(R.id.rlPersonalIntro);
        rlPersonalIntro.setOnClickListener(this);
        tvPersonalIntro = (TextView) findViewById(R.id.tvPersonalIntro);
        ivHeader = (ImageView) findViewById(R.id.ivUserHead);
        tvBirthday = (TextView) findViewById(R.id.tvBirthday);
        tvNickname = (TextView) findViewById(R.id.tvNickname);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        rbSex = (RadioGroup) findViewById(R.id.rbSex);
        rbMale = (RadioButton) findViewById(R.id.rbMale);
        rbFemale = (RadioButton) findViewById(R.id.rbFemale);
        rbOther = (RadioButton) findViewById(R.id.rbOther);
        rlPhone = (RelativeLayout) findViewById(R.id.rlPhone);
        rlPhone.setOnClickListener(this);
        rlAccountCancellation = (RelativeLayout) findViewById(R.id.rlAccountCancellation);
        rlAccountCancellation.setOnClickListener(this);

        // Computed once here; the birthday dialog reads it only when it is first built.
        birthCalendar = SimpleDate.initBirthdayDate(user.getUserbirthday());

        String maskedNumber = "";
        // Only a bound account shows its number, passed through the masker; otherwise the row is
        // blank.
        if (user.isAlreadyBind()) {
            maskedNumber = PhoneNumberMasker.maskPhoneNumber(user.getAccount());
            tvPhone.setText(maskedNumber);
        } else {
            tvPhone.setText("");
        }
        ImageLoader.with(this).placeholder(AppCacheUtils.getDefaultHeadIcon(this))
                .circle(true)
                .load(user.getHeadimage())
                .into(ivHeader);
        // An empty nickname falls back to the account, and either value goes through the same
        // masker as the phone row before display.
        String oldNickName = user.getUsernick();
        if (TextUtils.isEmpty(oldNickName)) {
            oldNickName = user.getAccount();
        }
        String maskedNickName = PhoneNumberMasker.maskPhoneNumber(oldNickName);
        tvNickname.setText(maskedNickName);
        tvPersonalIntro.setText(user.getUserSignature());

        tvBirthday.setText(user.getUserbirthday());
        // Runs before the check-change listener is attached below, so setting the initial radio
        // state sends no update to the server.
        setSexUI();

        headDialog = new HeadSelectDialog(this, R.style.selectorDialog);
        headDialog.setListener(new AvatarItemClickHandler());
        headDialog.setCancelable(true);
        // Maps the checked button to the sex code sent to the presenter: male 1, female 0,
        // undisclosed -1, matching the strings setSexUI reads back.
        rbSex.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbMale) {//男
                mPresenter.updateSex(1);
            } else if (checkedId == R.id.rbFemale) {//女
                mPresenter.updateSex(0);
            } else if (checkedId == R.id.rbOther) {//保密
                mPresenter.updateSex(-1);
            }
        });

    }

    /**
     * Handles the avatar sheet rows by position: 0 opens the album, 1 opens the camera, 2 only
     * closes the sheet.
     */
    class AvatarItemClickHandler implements HeadSelectDialog.HeadSelectListener {
        @Override
        public void onItemClick(int position) {
            switch (position) {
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
                default:
                    break;
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component with this view in PersonInfoModule; this is what fills
        // mPresenter, which the click handlers and callbacks use.
        PersonInfoComponent2.builder()
                .dependencies(appComponent)
                .module(new PersonInfoModule(this))
                .build()
                .inject(this);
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
    public void onClick(View v) {
        // Taps that FastClickUtil treats as too quick are dropped, so a double tap does not open
        // two dialogs or start two navigations.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlBirthday://出生年月
                //年月的dialog
                if (birthdayDig == null) {
                    // Built only on the first tap and then reused, so its initial year, month and
                    // day come from birthCalendar as computed at setup.
                    birthdayDig = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                    // The picker's month is zero-based, so one is added, and both
                                    // parts get a leading zero below ten: month index 2 with day 5
                                    // gives "03" and "05", joined as yyyy-MM-dd.
                                    String mon = (month + 1) + "";
                                    String day = dayOfMonth + "";
                                    if ((month + 1) < 10) {
                                        mon = "0" + (month + 1);
                                    }
                                    if (dayOfMonth < 10) {
                                        day = "0" + dayOfMonth;
                                    }
                                    String birth = year + "" + "-" + mon + "-" + day;


                                    Date date = SimpleDate.formStr2Date(birth, "yyyy-MM-dd");
                                    // A date after the current time is refused with a toast and
                                    // nothing is sent; otherwise the formatted string goes to the
                                    // presenter.
                                    if (date.getTime() > System.currentTimeMillis()) {
                                        HToast.show("不能选择今天之后的日期哦");
                                    } else {
                                        mPresenter.updateBirthday(birth);
                                    }
                                }
                            }, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH));
                }
                birthdayDig.show();
                break;
            case R.id.rlPwd:
                RouteNavigator.navigateTo(this, "/user/forgetPwd", null);
                break;
            case R.id.rlHeader:
                if (headDialog != null && !headDialog.isShowing()) {
                    headDialog.show();
                }
                break;

            case R.id.rlNickname:
                // The dialog object is kept, but the listener below is set again on every open.
                if (dialogNickName == null) {
                    dialogNickName = new NicknameDialog(this);

                }
                dialogNickName.setListener(new NicknameDialog.NicknameListener() {

                    @Override
                    public void onCancel() {
                        dialogNickName.dismiss();
                    }

                    @Override
                    public void onConfirm(String newNickname) {
                        // The text is read from the dialog itself, not from the callback argument.
                        // Blank or whitespace-only input keeps the dialog open. Otherwise the text
                        // is sent trimmed.
                        String nickname = dialogNickName.getInputText();


                        if (TextUtils.isEmpty(nickname.trim())) {
                            HToast.show(R.string.nickname_empty);
                            return;
                        }

                        dialogNickName.dismiss();
                        mPresenter.updateNickName(nickname.trim());
                        PointsBuryHelper.reportUploadNickname(PersonInfoActivity.this);
                    }
                });
                // The field is prefilled with the real nickname, not the masked one shown in the
                // row, so confirming without editing sends the nickname unchanged.
                dialogNickName.setInputText(user.getUsernick());
                dialogNickName.show();
                Window dialogWindow = dialogNickName.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog is resized after show() to three quarters of the display width, for
                // example 1080 px gives 810 px.
                lp.width = DisplayHelper.getDefaultDisplay2(this).getWidth() * 3 / 4;
                dialogWindow.setAttributes(lp);
                break;

            case R.id.rlPersonalIntro:
                // 个人简介
                if (dialogPersonalIntro == null) {
                    dialogPersonalIntro = new NicknameDialog(this);
                    // Title, hint and three-line height are set only when the dialog is first
                    // created; the listener is attached once here too.
                    dialogPersonalIntro.setTitle(getString(R.string.personal_intro)).setHint(getString(R.string.personal_intro_hint), false).setLines(3);
                    dialogPersonalIntro.setListener(new NicknameDialog.NicknameListener() {
                        @Override
                        public void onConfirm(String newNickname) {
                            String personalIntro = dialogPersonalIntro.getInputText();


                            if (TextUtils.isEmpty(personalIntro.trim())) {
                                HToast.show(R.string.personal_intro_empty);
                                return;
                            }

                            dialogPersonalIntro.dismiss();
                            // Only the emptiness check trims; the intro is sent exactly as typed,
                            // including surrounding spaces.
                            mPresenter.updateIntroduce(personalIntro);
                        }

                        @Override
                        public void onCancel() {
                            dialogPersonalIntro.dismiss();
                        }
                    });
                }
                // Cleared, then refilled with the current signature each time, so an edit that was
                // cancelled earlier is not shown again.
                dialogPersonalIntro.reset();
                dialogPersonalIntro.setInputText(user.getUserSignature());

                dialogPersonalIntro.show();
                // Same resizing as the nickname dialog: three quarters of the display width,
                // applied after show().
                Window dialogIntroWindow = dialogPersonalIntro.getWindow();
                WindowManager.LayoutParams lpIntro = dialogIntroWindow.getAttributes();
                lpIntro.width = DisplayHelper.getDefaultDisplay2(this).getWidth() * 3 / 4;
                dialogIntroWindow.setAttributes(lpIntro);
                break;

            case R.id.rlPhone:
                // A bound account goes to the change-number screen; an unbound one goes to the
                // bind screen.
                if (user.isAlreadyBind()) {
                    RouteNavigator.navigateTo(this, "/user/UpdataPhoneNum", null);
                } else {
                    RouteNavigator.navigateTo(this, "/user/BindPhoneNum", null);
                }
                break;
            case R.id.rlAccountCancellation:
                Bundle bundle = new Bundle();
                // The cancellation screen receives this flag as true through the navigation
                // bundle.
                bundle.putBoolean("EXTRA_IS_PASSWORD", true);
                RouteNavigator.navigateTo(this, "/user/AccountCancellation", bundle);
                break;
            case R.id.btnExitUser:
                showLoginOutDialog();

                break;
            default:
                break;
        }
    }


    private void selectPicture(int type) {
        // The avatar sheet is closed before any permission notice or picker appears.
        if (headDialog != null && headDialog.isShowing()) {
            headDialog.dismiss();
        }
        if (type == TYPE_ALBUM) {
            // The explanation dialog appears only while the first-use flag is still true and the
            // permission is not yet granted; once the picker opens, the flag is cleared, so the
            // notice shows at most once per source.
            boolean tag = SpUtils.getBoolean(this, "FIRST_ALBUM_AUTHORITY", true);
            String[] permissions = PermissionTUtils.getImageVideoPermission(MainApplication.application);
            boolean checkPermission = PermissionUtils.isGranted(permissions);
            if (tag && !checkPermission) {
                int radius = DensityUtils.dp2px(this, 10f);
                MessageDialog dialog = new MessageDialog(this, radius);
                dialog.setContent(getString(R.string.cozy_tips), getString(R.string.album_permissions),
                        getString(R.string.sure));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // The dialog can't be cancelled, and confirming always continues to the picker,
                // which then handles the actual permission request.
                dialog.setListener(() -> selectPictureFormAlbum());
                dialog.show();
            } else {
                selectPictureFormAlbum();
            }
        } else {
            // Same first-use logic as the album branch, but with its own preference key and only
            // the camera permission checked.
            boolean booleanFirst = SpUtils.getBoolean(this, "FIRST_TAKE_PHOTO_AUTHORITY", true);
            boolean checkPermission = PermissionUtils.isGranted(Manifest.permission.CAMERA);
            if (booleanFirst && !checkPermission) {
                int r = DensityUtils.dp2px(this, 10f);
                MessageDialog dialog = new MessageDialog(this, r);
                dialog.setContent(getString(R.string.cozy_tips), getString(R.string.camera_permissions),
                        getString(R.string.sure));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setListener(() -> selectPictureFormCamera());
                dialog.show();
            } else {
                selectPictureFormCamera();
            }
        }
    }


    private void selectPictureFormAlbum() {
        // Cleared as soon as the album opens, whatever the user then picks or grants.
        SpUtils.putBoolean(this, "FIRST_ALBUM_AUTHORITY", false);
        // The request code CHOOSE_REQUEST must match the check in onActivityResult, or the chosen image is
        // ignored.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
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

    private void selectPictureFormCamera() {
        // Clears the camera first-use flag the moment the camera opens.
        SpUtils.putBoolean(this, "FIRST_TAKE_PHOTO_AUTHORITY", false);
        // Same request code CHOOSE_REQUEST as the album flow, so both share one result branch.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results, and any other request code, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Selection mode 1 allows a single image, so only the first entry is read.
                LocalMedia media = selectList.get(0);
                if (media == null) {
                    return;
                }
                String path = MediaPathUtils.getMediaPath(media);
                String realPath = media.getCompressPath();
                String androidQPath = media.getCutPath();

                // Path priority: the cropped file first, then the compressed file, then the path
                // from MediaPathUtils. With both a cut and a compressed path present, the cut path
                // is uploaded.
                if (TextUtils.isEmpty(androidQPath)) {
                    if (!TextUtils.isEmpty(realPath)) {
                        path = realPath;
                    }
                } else {
                    path = androidQPath;
                }

                if (!TextUtils.isEmpty(path)) {
                    sendImg2Oss(path);
                }

                // Closes the avatar sheet after a picker result, whether or not an upload started.
                headDialog.dismiss();

            }
        }
    }

    private void sendImg2Oss(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // A fresh receiver is registered before the upload starts, so no progress or result
        // broadcast is missed.
        uploadBroadcastReceiver = new UploadBroadcastReceiver();
        uploadBroadcastReceiver.register(this);
        // The upload manager gets STS credentials, and the endpoint, bucket and object key are
        // worked out per file through MediaFileHelper. It runs in UploadTaskService with a
        // notification shown.
        OssUploadManager.with(PersonInfoActivity.this)
                .setCredentialProvider(new StsCredentialsProvider())
                .setEndpointProvider(uri -> MediaFileHelper.getOssEndpoint(PersonInfoActivity.this, uri))
                .setBucketProvider(uri -> MediaFileHelper.getBucketForFile(PersonInfoActivity.this, uri))
                .setObjectKeyProvider(uri -> MediaFileHelper.buildLiveFilePath(PersonInfoActivity.this, uri))
                .setShowNotification(true)
                .setServiceClass(UploadTaskService.class)
                .build()
                .upload(path);
    }

    /**
     * Receives upload broadcasts; only per-task success, per-task error and overall completion do
     * anything here.
     */
    public class UploadBroadcastReceiver extends UploadTaskReceiver {
        @Override
        public void onTaskAllPause(List<OssResult> list) {

        }

        @Override
        public void onTaskAllProgress(int percent) {

        }

        @Override
        public void onTaskEachProgress(String taskId, int percent) {

        }

        @Override
        public void onTaskAllSuccess(List<OssResult> list) {

        }

        @Override
        public void onTaskAllError(List<OssResult> list) {

        }

        @Override
        public void onTaskEachSuccess(String taskId, OssResult task) {
            // Each uploaded file's URL is sent to the presenter to set as the new avatar.
            if (mPresenter != null) {
                mPresenter.upDateUserHead(task.getUrl());
            }
        }

        @Override
        public void onTaskEachError(String taskId, OssResult task) {
            // Each failed task shows a toast; nothing is retried here.
            HToast.show("上传失败");
        }

        @Override
        public void onTaskEachPause(String taskId, OssResult task) {

        }

        @Override
        public void onTaskStateChange(String taskId, int oldState, int newState) {

        }

        /**
         * Unregisters the current receiver once the whole batch finishes, pairing with the
         * register call in sendImg2Oss.
         */
        @Override
        public void onTaskAllComplete(List<OssResult> list) {
            if (uploadBroadcastReceiver != null) {
                uploadBroadcastReceiver.unregister(PersonInfoActivity.this);
            }
        }

        @Override
        protected void otherReceive(Context context, Intent intent) {
            super.otherReceive(context, intent);
        }
    }


    @Override
    public void handleUpadateNickname(BaseResponse<String> response, String nicknameNew) {
        // Shows the server message, or the default success text when it is empty, then stores and
        // displays the new nickname masked as at setup.
        HToast.show(TextUtils.isEmpty(response.getMessage()) ? getString(R.string.update_info_success) : response.getMessage());
        user.setUsernick(nicknameNew);
        tvNickname.setText(PhoneNumberMasker.maskPhoneNumber(nicknameNew));
        // Posting ResultEvent also reaches this activity's onEvent, which reloads the user from
        // the cache.
        EventBus.getDefault().post(new ResultEvent());
    }

    @Override
    public void handleLoginOut(long userId) {
        // Acts only when the presenter reports user id 0. It clears the cached user, sets
        // RESULT_OK and navigates to the main route. It then posts ActiveEvent, refetches user
        // behavior and notifies the pooled web views.
        if (userId == 0L) {
            AppCacheUtils.saveUserInfo(this, null);
            setResult(RESULT_OK);
            RouteNavigator.navigateTo(this, "/ui/main", null);
            EventBus.getDefault().post(new ActiveEvent());
            UserStateManager.getInstance().fetchUserBehavior();
            WebViewPool.getInstance().sendLoginSuccess();
        }
    }

    @Override
    public void handleUpdateUserHead(UploadImageEntity data) {

    }

    @Override
    public void handleCheckLogined(long userId) {
        // Called after the onResume check: an id of 0 shows the other-device notice, clears the
        // cached user and closes this screen with RESULT_OK.
        if (userId == 0L) {
            HToast.show(getString(R.string.tips_login_other_device));
            AppCacheUtils.saveUserInfo(this, null);
            setResult(RESULT_OK);
            RouteNavigator.closeActivity(this);
            EventBus.getDefault().post(new ResultEvent());
        }
    }

    @Override
    public void handleUpdateBirthday(BaseResponse<String> data, String newBirthday) {
        HToast.show(TextUtils.isEmpty(data.getMessage()) ? getString(R.string.update_info_success) : data.getMessage());
        // The picker already formatted the value as yyyy-MM-dd, so it is stored and shown as is.
        user.setUserbirthday(newBirthday);
        tvBirthday.setText(newBirthday);
        EventBus.getDefault().post(new ResultEvent());
    }

    @Override
    public void handleUpdateIntroduce(BaseResponse<String> data, String newIntroduce) {
        HToast.show(TextUtils.isEmpty(data.getMessage()) ? getString(R.string.update_info_success) : data.getMessage());
        // The stored signature is what the intro dialog is refilled with the next time it opens.
        user.setUserSignature(newIntroduce);
        tvPersonalIntro.setText(newIntroduce);
        EventBus.getDefault().post(new ResultEvent());
    }

    @Override
    public void handleUpdateSex(BaseResponse<String> data, int newSex) {
        HToast.show(TextUtils.isEmpty(data.getMessage()) ? getString(R.string.update_info_success) : data.getMessage());
        // Stored as a string such as "-1" so that setSexUI's string comparisons read it back. The
        // radio buttons are not touched because the user's tap already set them.
        user.setUsersex(String.valueOf(newSex));
        EventBus.getDefault().post(new ResultEvent());
    }

    /**
     * "0" checks female and "1" checks male; any other value, including null or "-1", checks the
     * undisclosed button.
     */
    private void setSexUI() {
        String sex = user.getUsersex();
        if (StringUtils.equals("0", sex)) {
            rbMale.setChecked(false);
            rbFemale.setChecked(true);
            rbOther.setChecked(false);
        } else if (StringUtils.equals("1", sex)) {
            rbMale.setChecked(true);
            rbFemale.setChecked(false);
            rbOther.setChecked(false);
        } else {
            rbMale.setChecked(false);
            rbFemale.setChecked(false);
            rbOther.setChecked(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showLoginOutDialog() {
        // Built once and reused; confirming calls the presenter's loginOut, whose result arrives
        // in handleLoginOut, while cancelling only closes the dialog.
        if (loginOutDialog == null) {
            loginOutDialog = new SysHintDialog(this);
            loginOutDialog.setTitle("提示");
            loginOutDialog.setMessage("退出后将不能同步关注内容了，是否确认?");
            loginOutDialog.setSureButton("确定", Color.parseColor("#007AFF"), new SysHintDialog.SureClickListener() {
                @Override
                public void onClick(Dialog dialog, View v, String etCotent) {
                    mPresenter.loginOut();
                    dialog.dismiss();
                }
            });

            loginOutDialog.setCancelButton("取消", Color.parseColor("#007AFF"), new SysHintDialog.CancelClickListener() {
                @Override
                public void onClick(Dialog dialog, View v, String etCotent) {
                    dialog.dismiss();
                }
            });
        }
        loginOutDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a session ended elsewhere is noticed through
        // handleCheckLogined.
        mPresenter.checkLogined(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the avatar sheet when the screen stops, so it is not left open on return.
        if (headDialog != null && headDialog.isShowing()) {
            headDialog.dismiss();
        }
    }

    /**
     * Reloads the user from the cache and refreshes only the phone row. If the cache returns null,
     * user becomes null and the row is blanked.
     */
    @Subscribe
    public void onEvent(ResultEvent event) {
        if (event == null)
            return;
        user = AppCacheUtils.getUserEntity(this);
        if (user != null && user.isAlreadyBind()) {
            String maskedNumber = PhoneNumberMasker.maskPhoneNumber(user.getAccount());
            tvPhone.setText(maskedNumber);
        } else {
            tvPhone.setText("");
        }
    }

    @Override
    public void noMoreData(boolean noMore) {
        // Delegates the list end-of-data state to LoadMoreHelper for this activity.
        LoadMoreHelper.noMoreData(this, noMore);
    }
}
