/*
 * Settings screen: each of four switches is loaded from its stored preference, and every toggle is
 * written straight back. The screen also shows the app version, the image cache size and the live
 * play mode, and routes row taps to other screens, cache clearing, login, an update check or the
 * play-mode dialog. Views are looked up in loadWidget during initWidget, while the switches come
 * from field binding and are wired in initData. Cache clearing reports back through a delayed
 * Handler message. handleVersionFile receives a version URL through the MVP view contract and
 * starts the update dialog, with an app-store shortcut for one channel id.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.widget.SwitchButton;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.config.ActivityLifecycleCallbacksImpl;
import net.dravator.mainclient.app.update.AppUpdateChecker;
import net.dravator.mainclient.di.component.main.MainComponent;
import net.dravator.mainclient.di.module.main.MainModule;
import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.presenter.main.MainPresenter;
import net.dravator.mainclient.mvp.presenter.news.NewsHomePresenter;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.file.CacheManager;
import net.dravator.mainclient.mvp.tools.skip.OneLoginHelper2;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.widget.dialog.PlayModeDialog;

import app.subscribe.MainViewCallbacks;
import update.UpdateDialogListener;

/**
 * Registered under this path, so other screens open it through RouteNavigator by path rather than
 * by class.
 */
@Route(path = "/user/setting")
public class SettingActivity extends HBaseTitleActivity<MainPresenter>
        implements MainContract.View, View.OnClickListener {

    private TextView tvAppVer;
    private TextView tvCacheSize;
    private TextView tvUserName;

    private ImageButton itbnLogin;

    private ImageButton itbnText;
    private ImageButton itbnClearCache;
    private ImageButton itbnUpdateVer;
    private ImageButton itbnAbout;
    private ImageButton itbnUserAgree;
    private ImageButton itbnPrivateAgree;
    private ImageView ivNewFunction;

    @BindView(R.id.sbtnSmallWin)
    SwitchButton sbtnSmallWin;
    @BindView(R.id.sbtnVoicePlay)
    SwitchButton sbtnVoicePlay;
    @BindView(R.id.sbtnPicMode)
    SwitchButton sbtnPicMode;
    @BindView(R.id.sbtnNightMode)
    SwitchButton sbtnNightMode;

    /**
     * Track the last state each switch showed or was toggled to; they are set on load and on every
     * change but are not read within this class.
     */
    boolean mShowSmallWin;
    boolean mVoiceContinue;
    boolean mIsNoPic;
    boolean mNightModeOn;

    private boolean update = false;

    private RelativeLayout rl_livePlayMode;
    private TextView tv_livePlayMode;

    private PlayModeDialog playModeDialog;

    private RelativeLayout rlPushSetting;

    @Override
    protected boolean initBundle(Bundle icicle) {
        return super.initBundle(icicle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title bar is set first, then loadWidget finds the remaining views and fills in the
     * version, cache size and play-mode labels.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setTitleBar();
        loadWidget();
    }

    /**
     * Each bind step loads the saved value into its switch and only then attaches a listener, so
     * the initial setChecked does not write the value back.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bindNightMode();
        bindPicMode();
        bindSmallWin();
        bindVoiceContinue();
    }

    private void bindNightMode() {
        boolean isChecked = AppCacheUtils.isAppShowForNight(this);
        mNightModeOn = isChecked;
        sbtnNightMode.setChecked(isChecked);

        // Toggling both persists the choice and applies it at once through configShowMode, so the
        // switch and the displayed theme stay in step.
        sbtnNightMode.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            AppCacheUtils.setAppShowForNight(this, isChecked1);
            ActivityLifecycleCallbacksImpl.configShowMode(this, isChecked1);
            mNightModeOn = isChecked1;
        });
    }

    private void bindPicMode() {
        // The switch is on only when the stored cache mode is exactly 2; any other stored mode,
        // for example 1, shows it off.
        boolean picModeNO = ImageLoader.getCacheMode(this) == 2;
        mIsNoPic = picModeNO;
        sbtnPicMode.setChecked(picModeNO);

        sbtnPicMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch on stores mode 2 and turning it off stores mode 1, so a stored
            // value other than 1 or 2 is replaced on the first toggle.
            if(isChecked) {
                ImageLoader.setCacheMode(this, 2);
            } else {
                ImageLoader.setCacheMode(this, 1);
            }
            mIsNoPic = isChecked;
        });
    }

    private void bindSmallWin() {
        boolean onSmallWin = AppCacheUtils.isLivePlaySmallWindowEnabled(this);
        mShowSmallWin = onSmallWin;
        sbtnSmallWin.setChecked(onSmallWin);

        sbtnSmallWin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Writes the preference key directly through SpUtils, while the initial value is read
            // through AppCacheUtils.
            SpUtils.putBoolean(this, "livePlaySmallWindowKey", isChecked);
            mShowSmallWin = isChecked;
        });
    }

    private void bindVoiceContinue() {
        boolean open = AppCacheUtils.isContinuePlayScreenOff(this);
        mVoiceContinue = open;
        sbtnVoicePlay.setChecked(open);

        // Reads and writes go through the matching AppCacheUtils getter and setter pair.
        sbtnVoicePlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppCacheUtils.setContinuePlayScreenOff(this, isChecked);
            mVoiceContinue = isChecked;
        });
    }

    private void loadWidget() {
        playModeDialog = new PlayModeDialog(this);
        // The dialog's listener ignores the chosen mode and re-reads it from AppCacheUtils, so the
        // label always reflects the stored value.
        playModeDialog.setListener(mode -> setLiveModeText());

        tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);
        rlPushSetting = (RelativeLayout) findViewById(R.id.rlPushSetting);
        rlPushSetting.setOnClickListener(this);

        itbnLogin = (ImageButton) findViewById(R.id.itbnLogin);
        itbnLogin.setOnClickListener(this);

        itbnText = (ImageButton) findViewById(R.id.itbnText);
        itbnText.setOnClickListener(this);
        itbnClearCache = (ImageButton) findViewById(R.id.itbnClearCache);
        itbnClearCache.setOnClickListener(this);
        itbnUpdateVer = (ImageButton) findViewById(R.id.itbnUpdateVer);
        itbnUpdateVer.setOnClickListener(this);
        itbnAbout = (ImageButton) findViewById(R.id.itbnAbout);
        itbnAbout.setOnClickListener(this);
        itbnUserAgree = (ImageButton) findViewById(R.id.itbnUserAgree);
        itbnUserAgree.setOnClickListener(this);
        itbnPrivateAgree = (ImageButton) findViewById(R.id.itbnPrivateAgree);
        itbnPrivateAgree.setOnClickListener(this);

        tvAppVer = (TextView) findViewById(R.id.tvAppVer);
        // Shows the package version name with a "V" prefix.
        tvAppVer.setText("V" + PackageHelper.getVersionName(this));

        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserName.setText("账号设置");

        // The last two characters of the cache size string are replaced with "MB"; for example
        // "0.00M" becomes "0.0" + "MB". A string shorter than two characters makes substring
        // throw, and the catch leaves the layout's text in place.
        try {
            String cacheSize = ImageLoader.getCacheSize(this);
            tvCacheSize.setText(cacheSize.substring(0, cacheSize.length() - 2) + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivNewFunction = (ImageView) findViewById(R.id.ivNewFunction);
        rl_livePlayMode = (RelativeLayout) findViewById(R.id.rl_livePlayMode);
        tv_livePlayMode = (TextView) findViewById(R.id.tv_livePlayMode);
        rl_livePlayMode.setOnClickListener(this);
        // Fills the play-mode label once at start; later changes refresh it through the dialog
        // listener.
        setLiveModeText();
    }

    private void setLiveModeText() {
        int playMode = AppCacheUtils.getLivePlayMode(this);
        // Stored mode 0, 1 or 2 picks its own label; any other value, for example 5, falls back to
        // the same text as 0.
        if (playMode == 0) {
            tv_livePlayMode.setText(R.string.play_mode_onlywifi);
        } else if (playMode == 1) {
            tv_livePlayMode.setText(R.string.play_mode_never);
        } else if (playMode == 2) {
            tv_livePlayMode.setText(R.string.play_mode_all_network);
        } else {
            tv_livePlayMode.setText(R.string.play_mode_onlywifi);
        }
    }

    private void setTitleBar() {
        mTitleBar.setTitle(R.string.setting_title);
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        // The back button closes the screen through RouteNavigator rather than calling finish
        // directly.
        mTitleBar.setLeftBtnOnClickListen(view -> RouteNavigator.closeActivity(SettingActivity.this));
    }

    /**
     * Created during construction, so it is tied to the looper of the thread that builds the
     * activity. Only message 0x111 is handled; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x111: {
                    try {
                        // Re-reads the size after clearing using the same two-character trim as
                        // loadWidget. The success toast is shown even if this re-read fails.
                        String cacheSize = ImageLoader.getCacheSize(SettingActivity.this);
                        tvCacheSize.setText(cacheSize.substring(0, cacheSize.length() - 2) + "MB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HToast.show(getString(R.string.clear_success));
                    break;
                }
            }
        }

    };

    /**
     * Builds the main DI component with a module holding this view and the app-wide component,
     * then injects this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MainComponent.builder()
                .mainModule(new MainModule(this))
                .appComponent(appComponent)
                .build()
                .injectSettings(this);
    }


    /**
     * These MVP view callbacks all delegate to LoadMoreHelper with this activity.
     */
    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void showMessage(String message) {
        HToast.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itbnAbout:
                RouteNavigator.navigateTo(this, "/user/about", null);
                break;
            case R.id.itbnClearCache:
                // The recommendation flag is set before the size check, so it is set even when
                // there turns out to be nothing to clear.
                NewsHomePresenter.ifNeedRecommendPnZero = true;
                // Skips clearing only when the size string is exactly "0.00M"; any other format,
                // such as "0.00MB", goes on to clear.
                if ("0.00M".equals(ImageLoader.getCacheSize(SettingActivity.this))) {
                    HToast.show(getString(R.string.no_need_clear));
                    return;
                }
                ImageLoader.clearCache(this);
                CacheManager.getInstance().clear();
                // Waits 1000 ms before posting 0x111 to the handler above, which then refreshes
                // the size label and confirms success.
                handler.sendMessageDelayed(handler.obtainMessage(0x111), 1000);
                break;
            case R.id.itbnLogin:
                // When logged in, this opens personal info and clears the "haveNewFunction" flag,
                // so onResume hides the badge on return. Otherwise it runs the login flow and then
                // navigates to the quick-login path.
                boolean login = AppCacheUtils.checkLoginWithSkip(this, false);
                if (login) {
                    RouteNavigator.navigateTo(this, "/user/personInfo", null);
                    SpUtils.putBoolean(SettingActivity.this, "haveNewFunction", false);
                } else {
                    OneLoginHelper2.loginThenNavigate(this, "/user/LoginPhoneQuick", null);
                }
                break;
            case R.id.itbnText:
                RouteNavigator.navigateTo(SettingActivity.this, "/user/textSetting", null);
                break;
            // 检测程序更新
            case R.id.itbnUpdateVer:
                // While an update is already downloading, it only shows a notice and does not
                // start another check.
                if (MainApplication.updateAppHttpUtil.isDownloading()) {
                    HToast.show(R.string.update_app_downloading);
                    break;
                }
                mPresenter.checkVersionBySetting();
                break;
            // 用户协议
            case R.id.itbnUserAgree:
                // A missing config, SDK config or agreement URL makes the tap do nothing, with no
                // message to the user.
                AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(this);
                if (appConfigEntity == null || appConfigEntity.getAppSdkConfig() == null) {
                    return;
                }
                if (appConfigEntity.getAppSdkConfig().getUserAgreement() == null) {
                    return;
                }
                // Opens the agreement in a web page with share, comment and collect turned off.
                NewsWebPageBuilder.with(this)
                        .setUrl(appConfigEntity.getAppSdkConfig().getUserAgreement())
                        .setShowShare(false)
                        .setShowComment(false)
                        .setTitle(this.getString(R.string.user_protocal_title))
                        .setShowCollect(false)
                        .build()
                        .start();
                break;
            // 隐私政策
            case R.id.itbnPrivateAgree:
                // Uses the same null guards as the user agreement, applied to the privacy URL.
                AppConfigEntity appConfigEntity1 = AppCacheUtils.getAppConfig(this);
                if (appConfigEntity1 == null || appConfigEntity1.getAppSdkConfig() == null) {
                    return;
                }
                if (appConfigEntity1.getAppSdkConfig().getPrivacyAgreement() == null) {
                    return;
                }
                NewsWebPageBuilder.with(this)
                        .setUrl(appConfigEntity1.getAppSdkConfig().getPrivacyAgreement())
                        .setShowShare(false)
                        .setShowComment(false)
                        .setTitle(this.getString(R.string.private_protocal_title))
                        .setShowCollect(false)
                        .build()
                        .start();
                break;
            case R.id.rlPushSetting:
                RouteNavigator.navigateTo(this, "/user/pushSetting", null);
                break;
            case R.id.rl_livePlayMode:
                // The dialog was built in loadWidget, so it exists by the time any row can be
                // tapped.
                playModeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCheckNewsSucceed(PushChildItem pushChildItem) {
        MainViewCallbacks.onPushItemReceived(this, pushChildItem);
    }

    @Override
    public void handleVersionFile(String versionUrl, boolean isShowResultDialog) {
        // TextUtils.isEmpty also covers null, so a null or empty URL ends the flow before the
        // update manager is built.
        if (TextUtils.isEmpty(versionUrl)) {
            return;
        }
        // Both callback methods are empty; the callback is handed to the shared update checker,
        // and onError is also called directly with null when the dialog is cancelled.
        com.vector.update_app.HttpManager.Callback updateListener = new com.vector.update_app.HttpManager.Callback() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onResponse(com.vector.update_app.UpdateAppBean updateObject) {
            }
        };
        // Uses the application-wide checker, the same one whose isDownloading state guards the
        // update button.
        AppUpdateChecker updateAppHttpUtil = MainApplication.updateAppHttpUtil;
        updateAppHttpUtil.setManualListener(isShowResultDialog, true, updateListener);
        new com.vector.update_app.UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(updateAppHttpUtil)
                .setUpdateUrl(versionUrl)
                .setUpdateDialogListener(new UpdateDialogListener() {
                    @Override
                    public boolean onCancel(com.vector.update_app.UpdateAppBean updateObject, DialogFragment
                            dialogFrag) {
                        // Returning false from cancel leaves the dialog's normal cancel behaviour
                        // in place.
                        updateListener.onError(null);
                        return false;
                    }

                    @Override
                    public boolean onUpdateClick(com.vector.update_app.UpdateAppBean updateObject, DialogFragment dialogFrag) {
                        String channel = AppCacheUtils.getChannelId(SettingActivity.this);
                        // Only when the stored channel id equals "199" does a tap on update try
                        // the store intent; every other channel returns false and keeps the
                        // dialog's own update path.
                        if (channel.equals("199")) {
                            //应用宝商店里点击更新
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "tmast://download?pname=net.dravator.mainclient"
                                            + "&oplist=1;2&via=ANDROIDYYB.UPDATE.XHS"));
                            // The store intent is started with a new-task flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                                // Returns true only when the store activity actually started; if
                                // no app handles the intent, ActivityNotFoundException is
                                // swallowed and the method falls through to false.
                                return true;
                            } catch (ActivityNotFoundException e) {
                                //市场未安装
                            }
                        }
                        return false;
                    }
                })
                .setThemeColor(getResources().getColor(R.color.tab_text_focus))
                .build()
                .update();
    }

    @Override
    public void handleSkipDownload() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked on every resume, so returning from personal info after the login tap
        // cleared it hides the badge without restarting the screen.
        if (SpUtils.getBoolean(SettingActivity.this, "haveNewFunction", false)) {
            ivNewFunction.setVisibility(View.VISIBLE);
        } else {
            ivNewFunction.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the play-mode dialog when the screen stops, so it is not left open while the
        // activity is in the background.
        if (playModeDialog != null && playModeDialog.isShowing()) {
            playModeDialog.dismiss();
        }
    }
}
