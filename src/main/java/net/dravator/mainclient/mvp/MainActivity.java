/*
 * Hosts five bottom tabs in a ViewPager that does not swipe and is kept in step with
 * HomeTabLayout, but only after app initialization has produced a device access id. Startup runs
 * initData, then optionally the presenter's appInit, then judgeInit. judgeInit builds the pager
 * adapter, registers the screen receiver and schedules delayInit's deferred work on the main
 * looper and a background executor. Incoming intents, at creation through initBundle and later
 * through onNewIntent, become tab switches, scheme-link navigation, push handling or a
 * mini-program dialog, and are delayed while initialization is still pending. EventBus subscribers
 * react to skin, grayscale, red-dot, points and navigation events, while shared flags such as
 * openFunctionType, isSkipKnowledgeFromSchema and showLastVerDialog decide what the deferred steps
 * do.
 */
package net.dravator.mainclient.mvp;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.base.event.MusicDataEvent;
import com.aliyun.svideo.common.utils.PermissionTUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.igexin.sdk.PushManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.dravator.gsyplayer.WifiPlaySettings;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.PushBundleUtils;
import com.dravator.xinhuasdk.utils.SpUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import tabdata.TabEntity;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.update.UpdateAppHttpUtil;
import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.app.utils.EmulatorChecker;
import net.dravator.mainclient.app.utils.NumberUtils;
import net.dravator.mainclient.app.utils.OaidHelper;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.main.MainComponent;
import net.dravator.mainclient.di.module.main.MainModule;
import net.dravator.mainclient.mvp.contract.main.MainContract;
import net.dravator.mainclient.mvp.model.entity.news.AdvInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.model.entity.push.PushItem;
import net.dravator.mainclient.mvp.model.entity.user.PointsBuryEntity;
import net.dravator.mainclient.mvp.model.event.StringPairEvent;
import net.dravator.mainclient.mvp.model.event.ShareEvent;
import net.dravator.mainclient.mvp.model.event.ToggleStateEvent;
import net.dravator.mainclient.mvp.model.event.MessageEvent;
import net.dravator.mainclient.mvp.model.event.ActiveEvent;
import net.dravator.mainclient.mvp.model.event.PairIntEvent;
import net.dravator.mainclient.mvp.model.event.TemplateUpdateEvent;
import net.dravator.mainclient.mvp.model.event.NewsEvent;
import net.dravator.mainclient.mvp.model.event.ExpandedEvent;
import net.dravator.mainclient.mvp.model.event.SelectionEvent;
import net.dravator.mainclient.mvp.model.event.ReInitEvent;
import net.dravator.mainclient.mvp.model.event.HandPhotoSkipEvent;
import net.dravator.mainclient.mvp.presenter.main.MainPresenter;
import net.dravator.mainclient.mvp.push.PushKeys;
import net.dravator.mainclient.mvp.tools.business.ChannelIdMapper;
import net.dravator.mainclient.mvp.tools.business.ChannelUtils;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.device.PackageHelper;
import net.dravator.mainclient.mvp.tools.GrayUtils;
import net.dravator.mainclient.mvp.tools.keyboard.KeyboardHeightListener;
import net.dravator.mainclient.mvp.tools.SkinUtils;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.AdvSkipUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.PushSkipper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.tools.skip.SchemeUriParser;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;
import net.dravator.mainclient.mvp.tools.updatetemplate.TemplateUpdateCallback;
import net.dravator.mainclient.mvp.tools.updatetemplate.TemplateUpdateListener;
import net.dravator.mainclient.mvp.tools.updatetemplate.TemplateUpdater;
import net.dravator.mainclient.mvp.tools.view.HomeTabLayout;
import net.dravator.mainclient.mvp.tools.view.SharePictureView;
import net.dravator.mainclient.mvp.ui.main.fragment.GlobalQuickReportFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.GradeShopFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.HandPhotoFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.InformationFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.MainLiveCloudFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.MainPageFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.ProvingFragment;
import net.dravator.mainclient.mvp.ui.main.fragment.UserCenterFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.NoScrollViewPager;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.WebViewPool;
import net.dravator.mainclient.mvp.ui.widget.dialog.FunctionGuideDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.IntegralUpgradeDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.MessageDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.SysHintDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.tabpick.TabPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * ARouter can reach this screen by the "/ui/main" path. It is the MainContract.View for
 * MainPresenter, receives keyboard height changes, and is the OaidHelper callback that reports
 * OAID support.
 */
@Route(path = "/ui/main")
public class MainActivity extends HBaseActivity<MainPresenter> implements MainContract.View,
        KeyboardHeightListener, OaidHelper.OaidCallback {

    @BindView(R.id.viewpager_content_view)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    HomeTabLayout mTabLayout;

    /**
     * Starts true and is set to false by onNewIntent, so handleGetuiInfo calls appInit only for
     * the intent that created the activity.
     */
    boolean isFirstLunch = true;

    private static final String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
    /**
     * Tab titles, index-aligned with mClassName and with the icon arrays in getTabEntities. Its
     * length, 5, is also used as the pager's offscreen page limit so that every tab fragment stays
     * alive.
     */
    private int[] mTitles = {R.string.main_bottom_home,
            R.string.main_bottom_global_quick_report,
            R.string.main_bottom_live,
            R.string.main_bottom_proving,
            R.string.main_bottom_mine};

    /**
     * Fragment class for each tab position. Position 3 is the tab that knowledge links select, and
     * position 2 is the tab opened for the live-cloud function.
     */
    private Class[] mClassName = {MainPageFragment.class,
            GlobalQuickReportFragment.class,
            MainLiveCloudFragment.class,
            ProvingFragment.class,
            UserCenterFragment.class};

    private MainPagerAdapter mainAdapter;

    /**
     * Uptime of the last back press that showed the exit hint. isBackPressed compares the next
     * press against it.
     */
    private long mBackPressedTime;

    /**
     * Main-looper handler created in delayInit. onDestroy clears its pending callbacks so that the
     * delayed startup runnables never run on a destroyed activity.
     */
    private Handler handler;

    /**
     * Set by showUpgradeDialog. taskRunnable then skips its own version check, because both
     * buttons of that dialog start a version check themselves.
     */
    boolean showLastVerDialog = false;

    public final static String SKIP_FOR_FUNCTION_BUNDLE_KEY = "SKIP_FOR_FUNCTION_BUNDLE_KEY";
    public final static String FUNCTION_TYPE_BUNDLE_KEY = "FUNCTION_TYPE_BUNDLE_KEY";
    public final static String SKIP_FOR_FUNCTION_DELAY_BUNDLE_KEY = "SKIP_FOR_FUNCTION_DELAY_BUNDLE_KEY";
    public static final int FUNCTION_TYPE_NORMAL = -1;
    /**
     * Set when a knowledge-list link arrives before the pager and tab layout exist. judgeInit
     * reads it once, resets it, and then selects tab 3.
     */
    private boolean isSkipKnowledgeFromSchema = false;

    public static final String EXTRA_SHOW_SPLASH_MINI_PROGRAM_DIALOG = "extra_show_splash_mini_program_dialog";
    public static final String EXTRA_SPLASH_MINI_PROGRAM_NAME = "extra_splash_mini_program_name";
    public static final String EXTRA_SPLASH_MINI_PROGRAM_ID = "extra_splash_mini_program_id";
    public static final String EXTRA_SPLASH_MINI_PROGRAM_TYPE = "extra_splash_mini_program_type";

    /**
     * Guards maybeShowPendingSplashMiniProgramDialog so that the same intent shows the dialog at
     * most once. onNewIntent resets it for each new intent.
     */
    private boolean pendingSplashMiniProgramDialogConsumed;
    private RxPermissions rxPermissions;

    /**
     * Static flag set by onConfigurationChanged after a change to the smallest screen width while
     * in portrait, at the same moment the WebView pool is cleared.
     */
    public static boolean isBeenRotated;

    private int savedPosition = 0;

    boolean isLight = true;

    /**
     * Static copy of the last tab selected through the tab listener, or 0 after an ActiveEvent
     * reports the app as inactive.
     */
    public static int currentSelectPosition;

    /**
     * Last seen smallestScreenWidthDp. It starts at 0, so the first configuration change always
     * counts as a change.
     */
    private int mLastSmallestScreenWidthDp;

    OaidHelper oaidHelper;

    private IntegralUpgradeDialog integralUpgradeDialog;
    private ShareBoardDialog integralShareDialog;

    /**
     * Tab-bar listener. It moves the pager, gives the newly current fragment a tab-specific nudge,
     * and records a tab click.
     */
    private OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // The offscreen limit is raised to all five pages on the first selection, so later
            // switches do not destroy and rebuild tab fragments.
            if (mViewPager.getOffscreenPageLimit() != mTitles.length) {
                mViewPager.setOffscreenPageLimit(mTitles.length);
            }
            String title = getString(mTitles[position]);
            currentSelectPosition = position;
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
            switch (position) {
                case 0:
                    // Tapping the home tab while a MainPageFragment is current tells it that its
                    // nav index was clicked.
                    if (mainAdapter.getCurrentFragment() instanceof MainPageFragment) {
                        ((MainPageFragment) mainAdapter.getCurrentFragment()).mainNavIndexClicked();
                    }
                    break;
                case 2:
                    // Scroll to the top and refresh only when the current fragment is a
                    // HandPhotoFragment.
                    if (mainAdapter.getCurrentFragment() instanceof HandPhotoFragment) {
                        ((HandPhotoFragment) mainAdapter.getCurrentFragment()).scrollToTopAndRefresh();
                    }
                    break;
                case 4:
                    if (mainAdapter.getCurrentFragment() instanceof UserCenterFragment) {
                        UserCenterFragment mUserCenterFragment = (UserCenterFragment) mainAdapter.getCurrentFragment();
                        // User info is refreshed only if the user-center fragment has already
                        // resumed once, so a fragment that is not yet ready is not asked to
                        // reload.
                        if (mUserCenterFragment.isHasResumed()) {
                            mUserCenterFragment.refreshUserInfo();
                        }
                    }
                    break;
            }
            // Switching tabs stops all videos unless the small window is floating or active, so a
            // floating player keeps playing across tabs.
            if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
                GSYVideoManager.releaseAllVideos();
            }
            // Records a click_tab flag with the localized tab title as tab_name.
            ParamsBuilder.getInstance()
                    .addParam("tab_name", title)
                    .addFlag("click_tab");
        }

        @Override
        public void onTabReselect(int position) {
            // Reselecting a tab nudges MainPageFragment in the same way a fresh selection of tab 0
            // does.
            if (mainAdapter.getCurrentFragment() instanceof MainPageFragment) {
                ((MainPageFragment) mainAdapter.getCurrentFragment()).mainNavIndexClicked();
            }
        }
    };
    /**
     * Posted 1000 ms after a successful init. It checks the speech token, fetches the splash ad,
     * checks the version unless an upgrade dialog already did, and checks the token. Nothing runs
     * if the presenter was not injected.
     */
    private final Runnable taskRunnable = new Runnable(){
        @Override
        public void run(){
            if (mPresenter != null) {
                mPresenter.checkALiSpeechToken();
                mPresenter.getSplashAd();
                if (!showLastVerDialog) {
                    mPresenter.checkVersion();
                }
                mPresenter.checkToken();
            }
        }
    };

    /**
     * Posted 500 ms after a successful init. It asks for notification permission, starts the push
     * SDK, shows the one-time guide, warns on emulator or root, and schedules WebView preloading.
     */
    private final Runnable otherRunnable = new Runnable(){
        @Override
        public void run(){
            requestNotificationPermission();
            executeInitPush();
            showGuide();
            checkRootOrEmu();
            preloadWebView();
        }
    };

    LockScreenBroadcastReceiver lockScreenBroadcastReceiver;

    /**
     * Static nested receiver, so it holds no reference to the activity. It turns screen and unlock
     * broadcasts into ExpandedEvent posts: unlock and screen off post true, and screen on posts
     * false.
     */
    public static class LockScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored, which also keeps the switch on a string
            // from throwing on null.
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_USER_PRESENT:
                    EventBus.getDefault().post(new ExpandedEvent(true));
                    break;
                case Intent.ACTION_SCREEN_ON:
                    EventBus.getDefault().post(new ExpandedEvent(false));
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    EventBus.getDefault().post(new ExpandedEvent(true));
                    // When the screen turns off, a floating small window is also dismissed.
                    if(SmallWinManager.getInstance().isFloating()) {
                        SmallWinManager.getInstance().dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Shows the points level-up dialog when cached points data exists and the dialog is not
     * already on screen. Called from onResume, so each return to the activity can show it again.
     */
    private void checkPointBuryUpLevel() {
        PointsBuryEntity pointsBuryEntity = AppCacheUtils.getPointsBury(this);
        if (pointsBuryEntity == null) {
            return;
        }

        if (integralUpgradeDialog != null && integralUpgradeDialog.isShowing()) {
            return;
        }
        // The dialog is opened 600 ms later. The entity is read before the delay, while its rank,
        // range and score are read when the delay ends.
        new Handler().postDelayed(() -> {
            int lastRank = pointsBuryEntity.getLastRang();
            int range = pointsBuryEntity.getRange();
            int totalScore = pointsBuryEntity.getTotalScore();
            showIntegralUpgradeDialog(lastRank, range, totalScore);
        },600);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window and the views
        // the base class inflates.
        setTheme(R.style.Main_Activity_Created);
        super.onCreate(savedInstanceState);
    }

    /**
     * On API 33 and above, POST_NOTIFICATIONS is a runtime permission, so it is requested there.
     * The result is ignored, and older versions skip the request.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new RxPermissions(this)
                    .request(Manifest.permission.POST_NOTIFICATIONS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {

                    });
        }
    }

    private void checkRootOrEmu() {
        // Posted to the tab layout so the check and the toast run after the current UI work. The
        // emulator check comes first, so an emulator that is also rooted gets only the emulator
        // message.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                String warm = null;
                if(EmulatorChecker.isEmulator(getApplicationContext())){
                    warm = getString(R.string.emulator_warm);
                }else if(DeviceUtils.isDeviceRooted()){
                    warm = getString(R.string.root_warm);
                }
                if(!StringUtils.isEmpty(warm)) {
                    HToast.show(warm);
                }
            }
        });

    }

    /**
     * Builds an intent to this activity that asks maybeShowPendingSplashMiniProgramDialog to show
     * a mini-program dialog. The userName argument is stored under EXTRA_SPLASH_MINI_PROGRAM_ID
     * and is later read back as the id.
     */
    public static Intent createIntentForSplashMiniProgramDialog(@NonNull Context context,
                                                                @Nullable String name,
                                                                @Nullable String userName,
                                                                int programType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SHOW_SPLASH_MINI_PROGRAM_DIALOG, true);
        intent.putExtra(EXTRA_SPLASH_MINI_PROGRAM_NAME, name);
        intent.putExtra(EXTRA_SPLASH_MINI_PROGRAM_ID, userName);
        intent.putExtra(EXTRA_SPLASH_MINI_PROGRAM_TYPE, programType);
        return intent;
    }

    /**
     * Second-stage startup, run once per successful judgeInit. UI-bound work goes to the main
     * looper at 500 ms and 1000 ms, and statistics and template checks run on a new single-thread
     * executor so they stay off the main thread.
     */
    private void delayInit(){
        handler = new Handler(getMainLooper());
        handler.postDelayed(otherRunnable,500);
        handler.postDelayed(taskRunnable,1000);
        Executors.newSingleThreadExecutor().execute(() -> {
            statisticOpenHome();
            statisticChannel();
            TemplateUpdater.checkNewsDetailTemplate();
            // When the OAID certificate template updates, retries are turned off on the current
            // helper and getOaId then replaces it with a fresh OaidHelper that is initialized
            // again.
            TemplateUpdater.updateOaidCertificate(new TemplateUpdateListener() {
                @Override
                public void onUpdate() {
                    oaidHelper.setRetryEnabled(false);
                    getOaId();
                }
            });
            // A proof template update is broadcast as a TemplateUpdateEvent for any subscriber to
            // reload.
            TemplateUpdater.checkProofTemplate(new TemplateUpdateCallback() {
                @Override
                public void onUpdate() {
                    EventBus.getDefault().post(new TemplateUpdateEvent());
                }
            });
        });
    }

    /**
     * Acts on the function type taken from the launch bundle. FUNCTION_TYPE_NORMAL (-1) means
     * there is nothing to do. Important news selects the home tab, live cloud selects tab 2, and
     * the assistant function opens "/main/Assistant".
     */
    private void functionTypeAction() {
        if (openFunctionType == FUNCTION_TYPE_NORMAL) {
            return;
        }
        if (openFunctionType == AdvInfoEntity.FUNCTION_NEWS_IMPORTANT) {
            skipImportant();
        } else if (openFunctionType == AdvInfoEntity.FUNCTION_LIVE_CLOUD) {
            if (mViewPager != null && mTabLayout != null) {
                mTabLayout.setCurrentTab(2);
                mViewPager.setCurrentItem(2);
            }
        } else if(openFunctionType == AdvInfoEntity.FUNCTION_XIAO_XIN){
            ARouter.getInstance()
                    .build("/main/Assistant")
                    .navigation();
        }
    }

    /**
     * Looks up a pager fragment by the tag format "android:switcher:<pager id>:<position>" used by
     * FragmentPagerAdapter. For example, pager id 42 and position 3 give "android:switcher:42:3".
     * It returns null when the pager is not bound or no fragment has that tag.
     */
    private Fragment getFragmentByPosition(int position) {
        if (mViewPager != null) {
            String tag = "android:switcher:" + mViewPager.getId() + ":" + position;
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * Initialization is needed when AppInitUtil asks for it or no device access id is cached.
     * judgeInit shows the error state in the second case.
     */
    private boolean isNeedInit(){
        return AppInitUtil.isNeedAppInit() || TextUtils.isEmpty(AppCacheUtils.getDeviceAccessId(this));
    }

    private void initTabLayout() {
        mTabLayout.setOnTabSelectListener(mOnTabSelectListener);
    }

    /**
     * Builds one TabEntity per title. Skin mode uses file paths from getLocalSkinPath, and
     * otherwise the built-in selected and unselected drawables are used at the same index.
     */
    private ArrayList<TabEntity> getTabEntities(boolean isEnableSkin) {
        int[] mIconUnselectIds = {
                R.drawable.ic_tab_home_unselect,
                R.drawable.ic_tab_global_quick_report_unselect,
                R.drawable.ic_tab_live_clound_unselected,
                R.drawable.ic_tab_proving_unselect,
                R.drawable.ic_tab_mine_unselect};
        int[] mIconSelectIds = {
                R.drawable.ic_tab_home_selected,
                R.drawable.ic_tab_global_quick_report_selected,
                R.drawable.ic_tab_live_clound_selected,
                R.drawable.ic_tab_proving_selected,
                R.drawable.ic_tab_mine_selected
        };
        int indicatorType;
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            if (isEnableSkin) {
                tabEntities.add(getLocalSkinPath(i));
            } else {
                // Tab 2 passes 0 as its indicator, so it shows no selection background. Every
                // other tab uses bg_tab_selected.
                indicatorType = i == 2 ? 0 //无指示器
                        : R.drawable.bg_tab_selected;
                tabEntities.add(new TabEntity(mIconSelectIds[i], mIconUnselectIds[i], indicatorType));
            }
        }
        return tabEntities;
    }

    /**
     * Joins the cached local skin address with the SkinUtils file constant for the selected and
     * unselected icon at each position. A position outside 0 to 4 leaves both paths empty.
     */
    TabEntity getLocalSkinPath(int position) {
        TabEntity tabEntity;
        String mIconUnselectId = "";
        String mIconSelectId = "";
        String localSkinAddress = AppCacheUtils.getLocalSkinAddress();
        switch (position) {
            case 0:
                mIconSelectId = localSkinAddress + SkinUtils.TAB_HOME_SELECTED;
                mIconUnselectId = localSkinAddress + SkinUtils.TAB_HOME_UNSELECTED;
                break;
            case 1:
                mIconSelectId = localSkinAddress + SkinUtils.TAB_SUBAO_SELECTED;
                mIconUnselectId = localSkinAddress + SkinUtils.TAB_SUBAO_UNSELECTED;
                break;
            case 2:
                mIconSelectId = localSkinAddress + SkinUtils.TAB_LIVE_SELECTED;
                mIconUnselectId = localSkinAddress + SkinUtils.TAB_LIVE_UNSELECTED;
                break;
            case 3:
                mIconSelectId = localSkinAddress + SkinUtils.TAB_PROVING_SELECTED;
                mIconUnselectId = localSkinAddress + SkinUtils.TAB_PROVING_UNSELECTED;
                break;
            case 4:
                mIconSelectId = localSkinAddress + SkinUtils.TAB_MINE_SELECTED;
                mIconUnselectId = localSkinAddress + SkinUtils.TAB_MINE_UNSELECTED;
                break;
        }
        tabEntity = new TabEntity(mIconSelectId, mIconUnselectId, "");
        return tabEntity;
    }

    /**
     * Runs at creation. It records any function type from the launch intent without acting on it
     * (isFromNew is false), then handles push or scheme data before the base class reads the
     * bundle.
     */
    @Override
    protected boolean initBundle(Bundle saveInstanceState) {
        handleFunction(getIntent(), false);
        handleGetuiInfo(getIntent());
        return super.initBundle(saveInstanceState);
    }

    /**
     * Reads a function skip from the intent extras only when SKIP_FOR_FUNCTION_BUNDLE_KEY is true.
     * The delay flag defaults to true, which gives 1000 ms, and an explicit false gives 0 ms.
     */
    private void handleFunction(Intent intent, boolean isFromNew) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            boolean isSkipAction = bundle.getBoolean(SKIP_FOR_FUNCTION_BUNDLE_KEY, false);
            if (isSkipAction) {
                openFunctionType = bundle.getInt(FUNCTION_TYPE_BUNDLE_KEY);
                long delayTime = 0;
                boolean isDelay = bundle.getBoolean(SKIP_FOR_FUNCTION_DELAY_BUNDLE_KEY, true);
                if (isDelay) {
                    delayTime = 1000;
                }
                // Only a new intent to a running activity schedules functionTypeAction. At
                // creation, openFunctionType is stored but nothing here acts on it.
                if (isFromNew) {
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            functionTypeAction();
                        }
                    }, delayTime);
                }
            }
        }
    }

    /**
     * Applies the cached grayscale and skin state to the tab bar, disables back navigation in the
     * base class, and wires the tab listener before any adapter exists.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setGrayEffect(AppCacheUtils.isGrayscaleEnabled());
        setBackEnable(false);
        initTabLayout();
        System.out.println("ImageChecker-mian:"+MainApplication.imageCheckerResult);
        notifySkin(AppCacheUtils.isSkinEnabled());
        // Swiping is turned off, so pages change only through the tab bar or code. The page
        // listener keeps the tab highlight in step whenever code calls setCurrentItem alone.
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a state restore, every page is kept offscreen at once, so that restored tab
        // fragments are not dropped by a smaller default limit.
        if(null != savedInstanceState && mViewPager!=null){
            mViewPager.setOffscreenPageLimit(mTitles.length);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts OAID lookup first. If init is needed, it shows the loading state and lets appInit's
     * callback run judgeInit on the UI thread, because that callback may arrive on another thread.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getOaId();
        if (isNeedInit()) {
            mEmptyLoad.showLoading();
            mPresenter.appInit(() -> runOnUiThread(this::judgeInit));
        } else {
            judgeInit();
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // Transparent status bar with dark (light-mode) icons, set once the base window setup is
        // done.
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightMode(this, true);
    }

    /**
     * Final step of every init attempt. It is reached from initData, onClickEmptyLayout, onReInit
     * and handleGetuiInfo, so it first makes sure the activity is still alive.
     */
    private void judgeInit() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        String userAccessId = AppCacheUtils.getDeviceAccessId(this);

        // An empty access id after init means init failed. The error view asks the user to tap the
        // screen, which goes through onClickEmptyLayout and retries appInit.
        if (TextUtils.isEmpty(userAccessId)) {
            mEmptyLoad.showLoadError("初始化失败，点击屏幕重新初始化");
        } else {
            mEmptyLoad.showSuccess();
            // A new adapter is created on each successful pass, so fragment references from an
            // earlier adapter are replaced.
            mainAdapter = new MainPagerAdapter(this, mTitles, mClassName);
            mViewPager.setAdapter(mainAdapter);
            if (isSkipKnowledgeFromSchema) {
                isSkipKnowledgeFromSchema = false;
                mViewPager.setCurrentItem(3);
                mTabLayout.setCurrentTab(3);
            }
            InformationFragment.isOnceEnterLocalFragment = true;

            WifiPlaySettings.enableWifiPlay(true);
            // Guarded inside registerLockScreenReceiver, so repeated successful passes register
            // the receiver only once. delayInit, however, runs again on each pass.
            registerLockScreenReceiver();
            delayInit();
        }
    }

    /**
     * Registers for screen off, screen on and user present. The instance field is both the guard
     * and what onDestroy unregisters.
     */
    private void registerLockScreenReceiver() {
        if (lockScreenBroadcastReceiver != null) {
            return;
        }
        lockScreenBroadcastReceiver = new LockScreenBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(lockScreenBroadcastReceiver, intentFilter);
    }

    @Override
    public void handleCheckNewsSucceed(PushChildItem response) {
        PushSkipper.handlePushItem(this, response);
    }

    @Override
    public void handleVersionFile(String version, boolean skipSys) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        // Both callback methods have no body. The cancel listener still calls onError(null) to
        // pass a cancel through this callback.
        com.vector.update_app.HttpManager.Callback httpCallback = new com.vector.update_app.HttpManager.Callback() {
            @Override
            public void onResponse(com.vector.update_app.UpdateAppBean updateAppBean) {

            }

            @Override
            public void onError(String error) {

            }
        };
        UpdateAppHttpUtil mUpdateAppHttpUtil = MainApplication.updateAppHttpUtil;
        mUpdateAppHttpUtil.setNetworkListener(skipSys, httpCallback);
        new com.vector.update_app.UpdateAppManager.Builder().setActivity(this)
                .setHttpManager(mUpdateAppHttpUtil)
                .setUpdateUrl(version)
                .setUpdateDialogListener(new update.UpdateDialogListener() {
                    @Override
                    public boolean onCancel(com.vector.update_app.UpdateAppBean updateAppBean, DialogFragment dialogFragment) {
                        httpCallback.onError(null);
                        return false;
                    }
                    @Override
                    public boolean onUpdateClick(com.vector.update_app.UpdateAppBean updateAppBean, DialogFragment dialogFragment) {
                        // Only when the cached channel id is "199" does the update click try a
                        // VIEW intent for the fixed URI with NEW_TASK. It returns true when that
                        // activity starts and false when none can handle it. All other channels
                        // return false.
                        if (AppCacheUtils.getChannelId(MainActivity.this).equals("199")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("tmast://" +
                                    "download?pname=net.dravator.mainclient&oplist=1;2&via=ANDROIDYYB.UPDATE.XHS"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                })
                .setThemeColor(getResources().getColor(R.color.tab_text_focus))
                .build()
                .update();
    }

    @Override
    public void handleSkipDownload() {
        // Opens the download page in a browser only when queryIntentActivities finds a handler, so
        // startActivity cannot throw ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String downloadUrl = "https://download.example/index.html";
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities != null && activities.size() > 0;
        if (isIntentSafe) {
            startActivity(intent);
        }
    }

    private void executeInitPush() {
        // Starts the push SDK with the application context, so the SDK holds no reference to this
        // activity. This runs from otherRunnable after init.
        PushManager.getInstance().initialize(getApplicationContext());
    }

    /**
     * The MainContract.View display and lifecycle methods here all delegate to LoadMoreHelper with
     * this activity.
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
    public void showMessage(@NonNull String message) {
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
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
    public void setupActivityComponent(AppComponent appComponent) {
        MainComponent.builder()
                .mainModule(new MainModule(this))
                .appComponent(appComponent)
                .build()
                .injectMain(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_app_main;
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        return super.getEmptyLoad();
    }

    /**
     * Back handling in priority order: leaving fullscreen video, closing a visible tab picker,
     * going back in a tab's WebView, and finally a double press to exit. Each step that handles
     * the press returns false, and only the last step defers to the base class.
     */
    @Override
    public boolean isBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return false;
        }

        View view = findViewById(R.id.view_tab_picker);
        if (view != null && mTabLayout != null) {
            if ((view instanceof TabPickerView)) {
                if (view.getVisibility() == View.VISIBLE) {
                    // The picker is dismissed only when the tab layout has no running view
                    // animation. The press is consumed either way, so a press during the animation
                    // does nothing.
                    if (mTabLayout.getAnimation() == null) {
                        ((TabPickerView) view).dismiss();
                    }
                    return false;
                }
            }
        }

        if (mainAdapter != null) {
            Fragment fragment = mainAdapter.getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof ProvingFragment) {
                    // Proving and grade-shop tabs hold WebViews, and back walks their history
                    // before it counts toward exiting.
                    if (((ProvingFragment) fragment).mWebView.canGoBack()) {
                        ((ProvingFragment) fragment).mWebView.goBack();
                        return false;
                    }
                }
                if (fragment instanceof GradeShopFragment) {
                    if (((GradeShopFragment) fragment).mWebView.canGoBack()) {
                        ((GradeShopFragment) fragment).mWebView.goBack();
                        return false;
                    }
                }
            }
        }
        long currentTimeMillis = SystemClock.uptimeMillis();

        // Presses within 3000 ms of uptime exit. For example, a press at 10000 ms stores the time
        // and toasts, a press at 11500 ms (1500 < 3000) exits, and a press at 14000 ms (4000)
        // stores and toasts again.
        if (currentTimeMillis - mBackPressedTime < 3 * 1000) {
            return super.isBackPressed();
        } else {
            mBackPressedTime = currentTimeMillis;
            HToast.show(R.string.tip_double_click_exit);
        }

        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Image loads are paused while the activity is hidden. The share dialog is closed, and the
        // upgrade dialog is told it is no longer resumed.
        ImageLoader.pauseRequests(this);
        dismissIntegralShareDialog();
        if (integralUpgradeDialog != null) {
            integralUpgradeDialog.setResumed(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any method trace that is running, then runs the daily sign report and the points
        // level-up check, tells the current tab it resumed, and shows a pending mini-program
        // dialog.
        Debug.stopMethodTracing();
        PointsBuryHelper.reportDailySign(this);
        checkPointBuryUpLevel();
        onActivityStateChange(true);
        maybeShowPendingSplashMiniProgramDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onActivityStateChange(false);
    }

    /**
     * Passes activity resume and pause to GlobalQuickReportFragment only when it is the current
     * tab, because other fragments do not expose these hooks.
     */
    private void onActivityStateChange(boolean isResume) {
        if (mainAdapter != null) {
            Fragment fragment = mainAdapter.getCurrentFragment();
            if (fragment instanceof GlobalQuickReportFragment) {
                if (isResume) {
                    ((GlobalQuickReportFragment) fragment).onActivityResume();
                } else {
                    ((GlobalQuickReportFragment) fragment).onActivityPause();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if judgeInit registered it, since unregistering one
        // that was never registered would throw.
        if (lockScreenBroadcastReceiver != null) {
            unregisterReceiver(lockScreenBroadcastReceiver);
        }
        MusicPlayerController.release();
        if (handler != null) {
            // Clears both startup runnables and any other messages on this handler before
            // super.onDestroy, so none of them runs after teardown.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        WifiPlaySettings.disableWifiPlay(false);
        dismissIntegralUpgradeDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent means the activity already exists. Clearing isFirstLunch stops
        // handleGetuiInfo from starting appInit again.
        isFirstLunch = false;
        // setIntent must come before the helpers below, because
        // maybeShowPendingSplashMiniProgramDialog reads getIntent().
        setIntent(intent);
        // Cleared so that the new intent's extras, not the old flag, decide whether the
        // mini-program dialog is shown.
        pendingSplashMiniProgramDialogConsumed = false;
        handleFunction(intent, true);
        handleGetuiInfo(intent);
        maybeShowPendingSplashMiniProgramDialog();
    }

    @Override
    protected void onClickEmptyLayout() {
        // Tapping the error view retries init through appInit, and the callback lands in judgeInit
        // again.
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        mPresenter.appInit(() -> runOnUiThread(this::judgeInit));
    }


    /**
     * 接收个推透传内容
     **/
    private void handleGetuiInfo(Intent intent) {
        // Handles push or scheme data in the launch bundle. Function skips are left to
        // handleFunction, and a scheme URI is preferred over push fields.
        Bundle bundle = receiveBundle(intent);
        if (bundle != null) {
            boolean isSkipAction = bundle.getBoolean(SKIP_FOR_FUNCTION_BUNDLE_KEY, false);
            if (isSkipAction) {
                return;
            }
            // On first launch this starts its own appInit. judgeInit's receiver guard keeps a
            // second successful pass from registering twice.
            if (isFirstLunch) {
                mPresenter.appInit(() -> runOnUiThread(this::judgeInit));
            }
            if (isSchemeRouter(intent)) {
                // While init is still needed, routing waits 1500 ms on the main looper, on the
                // expectation that init will have finished by then.
                if (isNeedInit()) {
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleSchemeRouter(intent);
                        }
                    }, 1500);
                } else {
                    handleSchemeRouter(intent);
                }
                return;
            }
            String taskID = bundle.getString("KEY_TASK_ID");
            String messageID = bundle.getString("KEY_MESSAGE_ID");
            //系统透传
            PushItem pushItem = (PushItem) bundle.getSerializable("KEY_PUSH_ITEM");
            if (pushItem == null) {
                int code = getInt(PushKeys.CODE, bundle);
                int contentId = getInt(PushKeys.ID, bundle);
                String articleAccountId = bundle.getString(PushKeys.ARID);
                int newsType = getInt(PushKeys.RELID, bundle);
                int type = getInt(PushKeys.O, bundle);
                String abs = bundle.getString(PushKeys.ABS);
                int newsType2 = getInt(PushKeys.NEWSTYPE, bundle);
                int showtype = getInt(PushKeys.SHOWTYPE, bundle);
                String pushtopic = bundle.getString(PushKeys.PUSHTOPIC);
                String pushImgUrl = bundle.getString(PushKeys.PUSHIMAGEURL);
                int pushContentType = getInt(PushKeys.PUSH_CONTENT_TYPE, bundle);
                String voiceUrl = bundle.getString(PushKeys.VOICE_URL);
                String videoUrl = bundle.getString(PushKeys.VIDEO_URL);
                String videoImageUrl = bundle.getString(PushKeys.VIDEO_IMAGE_URL);
                String imageHref = bundle.getString(PushKeys.IMAGE_HREF);
                int isorder = getInt(PushKeys.ISORDER, bundle);
                String updata = bundle.getString(PushKeys.LINKURL);
                String arKey = bundle.getString(PushKeys.AR_KEY);
                int arType = getInt(PushKeys.AR_TYPE, bundle);
                String jsonPath = bundle.getString(PushKeys.JSON_PATH);

                // Flat extras become a PushItem only for codes 1 to 4. Any other code, including 0
                // for a missing key, leaves pushItem null and skips navigation.
                if (code == 1 ||
                        code == 3 ||
                        code == 2 ||
                        code == 4
                        ) {
                    pushItem = new PushItem();
                    pushItem.code = code;

                    PushChildItem childItem = new PushChildItem();
                    childItem.setCode(code);
                    childItem.setId(String.valueOf(contentId));
                    childItem.setArid(articleAccountId);
                    childItem.setRelid(String.valueOf(newsType));
                    childItem.setO(String.valueOf(type));
                    childItem.setAbs(abs);
                    childItem.setNewstype(String.valueOf(newsType2));
                    childItem.setShowtype(String.valueOf(showtype));
                    childItem.setLinkurl(updata);
                    childItem.setPushtopic(pushtopic);
                    childItem.setPushimageurl(pushImgUrl);
                    childItem.setPushContentType(pushContentType);
                    childItem.setVoiceUrl(voiceUrl);
                    childItem.setVideoUrl(videoUrl);
                    childItem.setVideoImageUrl(videoImageUrl);
                    childItem.setImageHref(imageHref);
                    childItem.setIsorder(isorder);
                    childItem.setArKey(arKey);
                    childItem.setArType(arType);
                    childItem.setJsonPath(jsonPath);
                    pushItem.contents = childItem;
                }
            }
            // Article types go through the presenter's checkNewsState, while every other type goes
            // straight to PushSkipper. During init the same choice runs after a 1500 ms delay.
            if (pushItem != null) {
                if (isNeedInit()) {
                    // A separate local copy is needed because the lambda below can only capture an
                    // effectively final variable, and pushItem is reassigned above.
                    PushItem item = pushItem;
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NewsTextUtils.isArticleType(item.contents.getNewstype())) {
                                checkNewsState(item.contents);
                            } else {
                                PushSkipper.handlePushItem(MainActivity.this, item.contents);
                            }
                        }
                    }, 1500);
                } else {
                    if (NewsTextUtils.isArticleType(pushItem.contents.getNewstype())) {
                        checkNewsState(pushItem.contents);
                    } else {
                        PushSkipper.handlePushItem(this, pushItem.contents);
                    }
                }
            }
            // Push feedback with code 90002 is sent only when both the task id and the message id
            // are present.
            if (!TextUtils.isEmpty(taskID) && !TextUtils.isEmpty(messageID)) {
                PushManager.getInstance().sendFeedbackMessage(this, taskID, messageID, 90002);
            }
        }
    }

    /**
     * True only when the extras carry a BUNDLE_KEY_SCHEME_URI parcelable with a non-empty host,
     * which is the same test handleSchemeRouter(Uri) applies.
     */
    private boolean isSchemeRouter(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Uri uri = bundle.getParcelable("BUNDLE_KEY_SCHEME_URI");
            if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                return true;
            }
        }
        return false;
    }

    private void handleSchemeRouter(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Uri uri = bundle.getParcelable("BUNDLE_KEY_SCHEME_URI");
            handleSchemeRouter(uri);
        }
    }

    /**
     * Routes a scheme URI. The checks run in a fixed order, and the first match returns, so a link
     * that matches two markers is handled by the earlier one.
     */
    private void handleSchemeRouter(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return;
        }
        String lowestVer = uri.getQueryParameter("lowestVer");
        // A lowestVer parameter above the installed version code shows the upgrade dialog and
        // stops routing. For example, lowestVer=250 on version code 240 shows it, while 240 or
        // less continues.
        if (!TextUtils.isEmpty(lowestVer)) {
            int lowestVersionCode = NumberUtils.safeParseInt(lowestVer);
            if (AppUtils.getAppVersionCode() < lowestVersionCode) {
                showUpgradeDialog(lowestVersionCode);
                return;
            }
        }
        String host = uri.getHost();
        String scheme = uri.getScheme();
        String newsType = uri.getQueryParameter("newstype");
        // Covers only news-host links with the expected scheme and a newstype. AR-coded types
        // never reach the generic routing below.
        if (TextUtils.equals("news", host) && !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(newsType)
                && TextUtils.equals("xhpfm", scheme)) {
            ArticleEnums.ArticleType arNewsType = ArticleEnums.ArticleType.AR;
            if (newsType.equals(arNewsType.getCode())
                    || newsType.equals(ArticleEnums.ArticleType.BAIDU_AR.getCode())) {
                String id = uri.getQueryParameter("id");
                uri.getQueryParameter("arid");
                String arKey = uri.getQueryParameter("arKey");
                String arType = uri.getQueryParameter("arType");
                // Only the BAIDU_AR type reports an expose event with the id and opens
                // skipToBaiduAR. An AR-coded link returns without any action.
                if (!newsType.equals(arNewsType.getCode())
                        && newsType.equals(ArticleEnums.ArticleType.BAIDU_AR.getCode())) {
                    net.dravator.statistic.StatisticTracker.getInstance().report("expose", id);
                    skipToBaiduAR(arKey, arType);
                }
                return;
            }
        }
        String link = uri.toString();
        SchemeUriParser parser = SchemeUriParser.getInstance();
        // A knowledge-list link selects tab 3 at once when the views exist, and otherwise sets the
        // flag that judgeInit reads later.
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://list_knowledge")) {
            if (mViewPager != null && mTabLayout != null) {
                mTabLayout.setCurrentTab(3);
                mViewPager.setCurrentItem(3);
                return;
            }
            isSkipKnowledgeFromSchema = true;
            return;
        }
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://proofdetail")) {
            NewsLinkRouter.openProofPage(this, parser.getParam(uri, "url"));
            return;
        }
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://nftopen")) {
            String url = parser.getParam(uri, "url");
            // The NFT page opens only when NewsLinkRouter accepts the url parameter's domain.
            if (!NewsLinkRouter.isTrustedDomain(url)) {
                return;
            }
            NewsLinkRouter.openNftPage(this, url);
            return;
        }
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://chinasoshicang")) {
            // checkLoginWithSkip gates this page, and the link returns here whether or not the
            // user is logged in.
            if (AppCacheUtils.checkLoginWithSkip(this, true)) {
                RouteNavigator.navigateTo(this, "/news/NFTWebLinkActivity", null);
            }
            return;
        }
        // A light link with a link parameter from an untrusted domain stops here. A trusted one
        // falls through to the generic routing at the end.
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://light")
                && !NewsLinkRouter.isTrustedDomain(parser.getParam(uri, "link"))) {
            return;
        }
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://xiaoxin")) {
            ARouter.getInstance().build("/main/Assistant").navigation();
            return;
        }
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://news_important")) {
            skipImportant();
            return;
        }
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://handshoot")) {
            skipHandPhotoChannel();
            return;
        }
        // Opens the short-play screen with a NewsEntity that carries only the id, plus the episode
        // id. The episode number is read but not passed.
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://short_play_zone")) {
            String id = parser.getParam(uri, "id");
            parser.getParam(uri, "episode_number");
            String episodeId = parser.getParam(uri, "episode_id");
            NewsEntity entity = new NewsEntity();
            entity.setId(id);
            ARouter.getInstance().build("/video/ShortPlayActivity")
                    .withSerializable("KEY_NEWS_ENTITY", entity)
                    .withString("KEY_EPISODE_ID", episodeId)
                    .navigation();
            return;
        }
        // The index link builds a NewsEntity from its id, newstype, zonetype and filmId and opens
        // it through NewsLinkRouter.
        if (!TextUtils.isEmpty(link) && link.contains("xhpfm://index")) {
            String id = parser.getParam(uri, "id");
            String type = parser.getParam(uri, "newstype");
            String zoneType = parser.getParam(uri, "zonetype");
            String filmId = parser.getParam(uri, "filmId");
            NewsEntity entity = new NewsEntity();
            entity.setId(id);
            entity.setNewstype(type);
            entity.setZoneType(zoneType);
            entity.setFilmId(filmId);
            NewsLinkRouter.openNews(this, entity);
            return;
        }
        // Generic fallback. An untrusted link parameter blocks navigation, and an empty one is
        // allowed.
        String routeLink = parser.getParam(uri, "link");
        if (!TextUtils.isEmpty(routeLink) && !NewsLinkRouter.isTrustedDomain(routeLink)) {
            return;
        }
        // Navigates to the path SchemeUriParser extracts and forwards each known query parameter
        // as a string extra. useCase is 0 when doctype is empty and otherwise the parsed doctype.
        ARouter.getInstance().build(parser.getPath(uri))
                .withString("id", parser.getParam(uri, "id"))
                .withString("docid", parser.getParam(uri, "docid"))
                .withString("newsType", parser.getParam(uri, "newstype"))
                .withString("channelid", parser.getParam(uri, "channelid"))
                .withString("link", parser.getParam(uri, "link"))
                .withString("accountid", parser.getParam(uri, "accountid"))
                .withString("cid", parser.getParam(uri, "cid"))
                .withString("cname", parser.getParam(uri, "cname"))
                .withString("ctype", parser.getParam(uri, "ctype"))
                .withString("isRecommand", parser.getParam(uri, "isRecommand"))
                .withString("userid", parser.getParam(uri, "userid"))
                .withString("username", parser.getParam(uri, "username"))
                .withString("relid", parser.getParam(uri, "relid"))
                .withString("title", parser.getParam(uri, "title"))
                .withInt("useCase", TextUtils.isEmpty(parser.getParam(uri, "doctype"))
                        ? 0 : NumberUtils.safeParseInt(parser.getParam(uri, "doctype")))
                .withString("reportid", parser.getParam(uri, "reportid"))
                .navigation(this);
    }

    /**
     * Reads a push value that may arrive as an int or as a string. A stored int wins unless it is
     * 0. Otherwise the string is parsed, so "42" gives 42, a missing key gives "0" and then 0, and
     * "abc" logs the exception and gives 0.
     */
    private int getInt(String key, Bundle bundle) {
        int integer = bundle.getInt(key, 0);
        if (integer == 0) {
            String string = bundle.getString(key, "0");
            try {
                integer = Integer.parseInt(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return integer;
    }

    /**
     * When push bundles are enabled, the nested KEY_PUSH_BUNDLE is used if present, otherwise the
     * plain extras. A null intent gives null.
     */
    public Bundle receiveBundle(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (PushBundleUtils.isPushBundleEnabled()) {
            Bundle bundle = intent.getBundleExtra("KEY_PUSH_BUNDLE");
            if (bundle == null) {
                return intent.getExtras();
            }
            return bundle;
        } else {
            return intent.getExtras();
        }

    }

    private void showGuide() {
        // The flag is cleared before the guide opens, so the guide is offered once per install
        // even if the app closes mid-guide.
        if (SpUtils.getBoolean(this, "FIRST_SHOW_FUNCTION_GUIDE", true)) {
            SpUtils.putBoolean(this, "FIRST_SHOW_FUNCTION_GUIDE", false);
            showNewFunctionGuideDialog();
        }
    }

    /**
     * Chains four guide dialogs (35, then 36, 37 and 38). Each one opens when the previous one is
     * dismissed, unless the user dismissed the previous one themselves, which ends the chain.
     */
    private void showNewFunctionGuideDialog() {
        FunctionGuideDialog dialog6 = new FunctionGuideDialog(this, 35);
        dialog6.setOnDismissListener(di1 -> {
            if (dialog6.isUserDismissed()) {
                return;
            }
            FunctionGuideDialog dialog5 = new FunctionGuideDialog(this, 36);
            dialog5.setOnDismissListener(di2 -> {
                if (dialog5.isUserDismissed()) {
                    return;
                }
                FunctionGuideDialog dialog4 = new FunctionGuideDialog(this, 37);
                dialog4.setOnDismissListener(di3 -> {
                    if (dialog4.isUserDismissed()) {
                        return;
                    }
                    FunctionGuideDialog dialog3 = new FunctionGuideDialog(this, 38);
                    dialog3.setOnDismissListener(di4 -> {

                    });
                    dialog3.show();
                });
                dialog4.show();
            });
            dialog5.show();
        });
        dialog6.show();
    }

    /**
     * Counts ReInitEvent retries for the lifetime of this activity.
     */
    private int onReInitCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReInit(ReInitEvent event) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Allows at most three re-inits. Counts 0, 1 and 2 pass and become 1, 2 and 3, and any
        // event after that is ignored.
        if (onReInitCount > 2) {
            return;
        }
        onReInitCount++;
        mEmptyLoad.showLoading();
        mPresenter.appInit(() -> runOnUiThread(this::judgeInit));
    }

    /**
     * Sticky, so a grayscale state posted before registration is delivered on registration. The
     * change is posted to the decor view so it runs on a later pass of the UI queue.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGraySubscribe(SelectionEvent selectionEvent) {
        getWindow().getDecorView().post(() -> setGrayEffect(selectionEvent.isSelected()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotEvent(PairIntEvent event) {
        if (event == null) {
            return;
        }
        if (event.getSecond() > 0) {
            mTabLayout.showDot(event.getFirst());
        } else {
            mTabLayout.hideMsg(event.getFirst());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicDataEvent(MusicDataEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.getMusicData(event.getPageNum(), event.getPageSize(), event.getCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(ShareEvent event) {
        // Any non-null ShareEvent finishes this activity.
        if (event != null) {
            finish();
        }
    }

    /**
     * 皮肤广播
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onSkinSubscribe(ToggleStateEvent event) {
        if (event == null || mTabLayout == null) {
            return;
        }
        mTabLayout.post(() -> notifySkin(event.isEnabled()));
    }

    private void notifySkin(boolean isEnableSkin) {
        // Skin icons are used only when skinning is enabled and MainApplication.imageCheckerResult
        // is true. Otherwise the built-in drawables are restored.
        if (isEnableSkin && MainApplication.imageCheckerResult) {
            ArrayList<TabEntity> tabEntities1 = getTabEntities(true);
            mTabLayout.setTabData(tabEntities1);
        } else {
            ArrayList<TabEntity> tabEntities = getTabEntities(false);
            mTabLayout.setTabData(tabEntities);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunctionSkipEvent(NewsEvent newsEvent) {
        if (newsEvent.getNews() != null) {
            NewsEntity entity = newsEvent.getNews();
            int redirectType = entity.getRedirectType();
            if (redirectType == 0 ||
                    redirectType == 1 ||
                    redirectType == 4) {
                NewsLinkRouter.openNews(this, entity, null, null, true,
                        false, true);
            } else if (redirectType == 5) {
                AdvSkipUtils.createNewsMiniProgramDialog(this, entity).show();
            } else if (redirectType == 2) {
                int relationType = entity.getRelationType();
                if (relationType == AdvInfoEntity.FUNCTION_NEWS_IMPORTANT) {
                    skipImportant();
                } else if (relationType == AdvInfoEntity.FUNCTION_LIVE_CLOUD) {
                    if (mViewPager != null && mTabLayout != null) {
                        mTabLayout.setCurrentTab(2);
                        mViewPager.setCurrentItem(2);
                    }
                } else if (relationType == AdvInfoEntity.FUNCTION_XIAO_XIN) {
                    ARouter.getInstance()
                            .build("/main/Assistant")
                            .navigation();
                } else if (relationType == AdvInfoEntity.FUNCTION_CUSTOMIZED_IMAGE) {
                }
            }
        }
    }

    @Override
    public void onOaidSupport(String oaid) {
        // The OAID is cached on the UI thread, and the permission request runs on the calling
        // thread without waiting for it.
        runOnUiThread(() -> {
            AppCacheUtils.setOaid(oaid);
        });
        requestOaidPermission();
    }

    private void preloadWebView() {
        WebViewPool.getInstance().schedulePreload();
    }

    /**
     * Asks for the OAID permission only when the helper reports support, permission and
     * initialization together. Once granted, the helper is initialized again.
     */
    private void requestOaidPermission() {
        if (!oaidHelper.isSupported() || !oaidHelper.hasPermission()) {
            return;
        }
        if (!oaidHelper.isInitialized()) {
            return;
        }
        oaidHelper.requestPermission(this, new IPermissionCallbackListener() {

            @Override
            public void onGranted(@NonNull String[] strings) {
                oaidHelper.init(MainActivity.this);
            }

            @Override
            public void onDenied(@NonNull List<String> list) {

            }

            @Override
            public void onAskAgain(@androidx.annotation.Nullable List<String> list) {

            }
        });
    }

    /**
     * Each call replaces oaidHelper with a new instance, so callers that need the current helper
     * must read the field after this call.
     */
    private void getOaId() {
        oaidHelper = new OaidHelper(this);
        oaidHelper.init(this);
    }

    /**
     * Function type from the last skip intent. FUNCTION_TYPE_NORMAL means no action.
     */
    private int openFunctionType = FUNCTION_TYPE_NORMAL;
    /**
     * Selects the home tab and page, then nudges MainPageFragment. Nothing happens until both
     * views exist.
     */
    private void skipImportant() {
        if (mViewPager != null && mTabLayout != null) {
            mTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
            if (mainAdapter.getCurrentFragment() instanceof MainPageFragment) {
                ((MainPageFragment) mainAdapter.getCurrentFragment()).mainNavIndexClicked();
            }
        }
    }

    private void skipHandPhotoChannel() {
        // Hand-photo navigation is left to whichever subscriber handles HandPhotoSkipEvent.
        EventBus.getDefault().post(new HandPhotoSkipEvent());
    }

    private void showUpgradeDialog(int lowestVer) {
        // Set before the dialog opens, so a taskRunnable that has not run yet skips its own
        // version check.
        showLastVerDialog = true;
        SysHintDialog dialog = new SysHintDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("当前版本较低，请下载最新版客户端体验?");
        dialog.setSureButton("立即更新", Color.parseColor("#007AFF"), new SysHintDialog.SureClickListener() {
            @Override
            public void onClick(Dialog dlg, View view, String version) {
                // Confirming checks for the version required by the link, and cancelling falls
                // back to the normal version check, so both buttons lead to a check.
                mPresenter.checkVersionBySkip(lowestVer);
                dlg.dismiss();
            }
        });
        dialog.setCancelButton("取消", Color.parseColor("#007AFF"), new SysHintDialog.CancelClickListener() {
            @Override
            public void onClick(Dialog dlg, View view, String version) {
                mPresenter.checkVersion();
                dlg.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Default thread mode, so it runs on the thread that posted the event. Any StringPairEvent
     * removes the comment overlay.
     */
    @Subscribe
    public void onEventRouter(StringPairEvent event) {
        removeVirtualCommentLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI for share callbacks and, when it is the current tab, to
        // GradeShopFragment, whose WebView may have started the request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Fragment fragment = mainAdapter != null ? mainAdapter.getCurrentFragment() : null;
        if (fragment instanceof GradeShopFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses smallestScreenWidthDp, which changes with screen size or density rather than
        // rotation alone. For example, 0 to 360 on the first change, in portrait, clears the
        // WebView pool and sets isBeenRotated.
        int mNewDensityDpi = newConfig.smallestScreenWidthDp;
        if (mNewDensityDpi != mLastSmallestScreenWidthDp) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                WebViewPool.getInstance().clearPool();
                isBeenRotated = true;
            }
        }
        mLastSmallestScreenWidthDp = mNewDensityDpi;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointsBuryEvent(MessageEvent event) {
        // Without braces, the if guards only the postDelayed call. A non-empty message shows the
        // points toast 1000 ms later if the activity is still alive.
        if (mTabLayout != null && event != null && !TextUtils.isEmpty(event.getMessage()))
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(MainActivity.this)) {
                    return;
                }
                HToast.show(R.drawable.ic_roundintegral, event.getMessage());
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveEvent activeEvent) {
        // When the app becomes inactive, the activity returns to tab 0, resets the saved and
        // static positions, nudges the home fragment and restores light status-bar mode. Only the
        // pager page is set here, and the page listener syncs the tab.
        if (activeEvent != null && !activeEvent.isActive()) {
            if (mViewPager != null) {
                savedPosition = 0;
                currentSelectPosition = savedPosition;
                mViewPager.setCurrentItem(0);
                if (mainAdapter.getCurrentFragment() instanceof MainPageFragment) {
                    ((MainPageFragment) mainAdapter.getCurrentFragment()).mainNavIndexClicked();
                }
                StatusBarUtils.setLightMode(this, true);
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Heights above 200 dp count as an open keyboard, which is 600 px on a 3.0 density screen.
        // After 200 ms, the comment input's bottom margin becomes the keyboard height, and its
        // parent must use RelativeLayout params.
        if (height > ConvertUtils.dp2px(200)) {
            new Handler().postDelayed(() -> {
                View parentLayout = findViewById(R.id.rlCommentInputLayout);
                if (parentLayout != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                    layoutParams.bottomMargin = height;
                    parentLayout.setLayoutParams(layoutParams);
                }
            }, 200);

        } else {
            removeVirtualCommentLayout();
        }

    }

    /**
     * Static, so the throttle window is shared across instances of this activity.
     */
    private static long lastClickTime;

    /**
     * Throttles removal. Any call within 1000 ms of the previous call only moves the timestamp
     * forward. For example, calls at 0, 600, 1500 and 2600 ms remove, skip, skip and remove,
     * because the gaps are 600, 900 and 1100.
     */
    private void removeVirtualCommentLayout() {
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        View view = findViewById(R.id.rl_comment_layout_container);
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Asks the presenter to check a pushed article's state. It does nothing for a null item, a
     * missing presenter or a dead activity.
     */
    void checkNewsState(PushChildItem item) {
        if (item == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        if (ActivityUtils.isActivityAlive(this)) {
            mPresenter.checkNewsState(item);
        }
    }

    /**
     * 灰度模式
     *
     */
    public void setGrayEffect(boolean isEnableGrayscale) {
        // Only the tab bar is grayed or restored here. Fragments handle their own content.
        if (isEnableGrayscale) {
            GrayUtils.applyGrayscale(mTabLayout);
        } else {
            GrayUtils.restoreColor(mTabLayout);
        }
    }

    /**
     * Slides the tab bar over 180 ms at a linear rate. It is made visible before sliding in and
     * set to GONE after sliding out by its own height. The end listeners pin the final translation
     * and visibility.
     */
    public void showOrHideNav(boolean isShow) {
        if (isShow) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.animate()
                    .translationY(0)
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mTabLayout.setVisibility(View.VISIBLE);
                            mTabLayout.setTranslationY(0);
                        }
                    });
        } else {
            mTabLayout.animate()
                    .translationY(mTabLayout.getHeight())
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mTabLayout.setTranslationY(mTabLayout.getHeight());
                            mTabLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Shows the mini-program dialog once per intent. It runs from both onNewIntent and onResume,
     * and the first call consumes the request.
     */
    private void maybeShowPendingSplashMiniProgramDialog() {
        if (pendingSplashMiniProgramDialogConsumed) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_SHOW_SPLASH_MINI_PROGRAM_DIALOG, false)) {
            return;
        }

        String name = intent.getStringExtra(EXTRA_SPLASH_MINI_PROGRAM_NAME);
        String id = intent.getStringExtra(EXTRA_SPLASH_MINI_PROGRAM_ID);
        int programType = intent.getIntExtra(EXTRA_SPLASH_MINI_PROGRAM_TYPE, 0);
        pendingSplashMiniProgramDialogConsumed = true;

        // 主动移除避免重复弹出
        intent.removeExtra(EXTRA_SHOW_SPLASH_MINI_PROGRAM_DIALOG);
        intent.removeExtra(EXTRA_SPLASH_MINI_PROGRAM_NAME);
        intent.removeExtra(EXTRA_SPLASH_MINI_PROGRAM_ID);
        intent.removeExtra(EXTRA_SPLASH_MINI_PROGRAM_TYPE);

        Runnable runnable = () -> {
            // Skipped while finishing or when no id was passed. Posting to the tab layout defers
            // the dialog until after the current UI work.
            if (isFinishing() || TextUtils.isEmpty(id)) {
                return;
            }
            AdvSkipUtils.createWxMiniProgramDialog(this, name, id, programType).show();
        };

        if (mTabLayout != null) {
            mTabLayout.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void authorizeBaiDuAR(String arKey,String arType) {
        // requestEachCombined emits one result for the whole set. Any result clears the first-use
        // flag. A grant opens the AR view with arType parsed, or 0 when empty, and a denial marked
        // do-not-ask-again shows a toast pointing to settings.
        rxPermissions.requestEachCombined(arPermission)
                .subscribe(permission -> {
                    SpUtils.putBoolean(this, "FIRST_BAIDU_AR_AUTHORITY", false);
                    if (permission.granted) {
                        NewsLinkRouter.openBaiduArInSight(this, arKey, !TextUtils.isEmpty(arType)?NumberUtils.safeParseInt(arType):0);
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        HToast.show("使用AR需要相机，录音，存储权限，请前往设置授予权限");
                    }
                });
    }

    /**
     * Camera, storage and record-audio permissions, looked up once from the application context
     * when the activity is constructed.
     */
    String[] arPermission = PermissionTUtils.getCameraStorageRecordAudioPermission(MainApplication.application);

    /**
     * RxPermissions is created on first use. On the very first AR request without all permissions,
     * a dialog that cannot be cancelled explains the need before the system prompt.
     */
    private void skipToBaiduAR(String arKey,String arType) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        boolean isFirstUse = SpUtils.getBoolean(this, "FIRST_BAIDU_AR_AUTHORITY", true) ;
        boolean isGranted = PermissionUtils.isGranted(arPermission);
        if(isFirstUse && !isGranted) {
            MessageDialog dialog = new MessageDialog(this, 10.0F);
            dialog.setContent(getString(R.string.cozy_tips), getString(R.string.ar_permissions), getString(R.string.sure));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setListener(() -> {
                authorizeBaiDuAR(arKey, arType);
            });
            dialog.show();
        } else {
            authorizeBaiDuAR(arKey, arType);
        }
    }

    private void statisticChannel(){
        // Reads the UMENG_CHANNEL meta-data three times. market_id and market_code both receive
        // the same channel code, and the batch is recorded under count_channel.
        ParamsBuilder.getInstance()
                .addParam("market_name",
                        PackageHelper.getMetaData(this, "UMENG_CHANNEL"))
                .addParam("market_id",
                        ""+ChannelUtils.getChannelCode(PackageHelper.getMetaData(this, "UMENG_CHANNEL")))
                .addParam("market_code",
                        ""+ChannelUtils.getChannelCode(PackageHelper.getMetaData(this, "UMENG_CHANNEL")))
                .addFlag("count_channel");
    }

    /**
     * Logs valid_user once per install, and only for preinstall channels. The stored flag stops
     * any later launch from logging it again.
     */
    private void statisticOpenHome(){
        if(!SpUtils.getBoolean(this,"valid_user")&&ChannelUtils.isPreinstallChannel(PackageHelper.getMetaData(this, "UMENG_CHANNEL"))){
            MobclickAgent.onEvent(this,"valid_user");
            // 1.自建埋点方式统计
            ChannelIdMapper.logEventWithParams("valid_user",0,"MainHomeActivity",null);
            SpUtils.putBoolean(this,"valid_user",true);
        }
    }

    /**
     * Shows the level-up dialog only when the activity is alive and rank, range and score are all
     * zero or more. The dialog and its listener are created once and reused with the latest
     * values.
     */
    private void showIntegralUpgradeDialog(int lastRank, int range, int totalScore) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (range >= 0 && lastRank >= 0 && totalScore >= 0) {
            if (integralUpgradeDialog == null) {
                integralUpgradeDialog = new IntegralUpgradeDialog(this);
                integralUpgradeDialog.setListener(new IntegralUpgradeDialog.IntegralUpgradeListener() {
                    @Override
                    public void onOpenScoreMall() {
                        AppCacheUtils.openScoreMall(MainActivity.this);
                    }

                    @Override
                    public void onShare() {
                        PointsBuryEntity entity = AppCacheUtils.getPointsBury(MainActivity.this);
                        if (entity == null) {
                            return;
                        }
                        new SharePictureView(MainActivity.this)
                                .populate(entity.getUserHeadImage(),
                                        entity.getDownloadImage(),
                                        entity.getUserNickName(),
                                        entity.getShareContent(),
                                        entity.getRangeName(),
                                        entity.getRange(),
                                        this::onShareImage);
                    }

                    private void onShareImage(String localPath) {
                        showIntegralShareDialog(localPath);
                    }

                    @Override
                    public void onClearPoints() {
                        AppCacheUtils.clearPointsBury(MainActivity.this);
                    }
                });
            }
            integralUpgradeDialog.setLastRank(lastRank);
            integralUpgradeDialog.setRange(range);
            integralUpgradeDialog.setTotalScore(totalScore);
            integralUpgradeDialog.setResumed(true);
            if (!isFinishing()) {
                integralUpgradeDialog.show();
            }
        }
    }

    private void dismissIntegralUpgradeDialog() {
        if (integralUpgradeDialog != null) {
            integralUpgradeDialog.dismiss();
        }
    }

    /**
     * An empty path means no picture was produced, so nothing is shown. The share board is built
     * once with fixed channel flags, and only its local path changes between shows.
     */
    private void showIntegralShareDialog(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        if (integralShareDialog == null) {
            ShareBoardDialog.Builder builder = new ShareBoardDialog.Builder(this)
                    .withNeedShareWeiXin(true)
                    .withNeedShareQQ(false)
                    .withNeedShareWeiBo(false)
                    .withNeedCopyLink(true)
                    .withNeedSavePicture(false)
                    .withNeedShareZone(true)
                    .withNeedShareDD(false)
                    .withNeedScreenShort(false);
            integralShareDialog = builder.build();
        }
        integralShareDialog.setLocalPath(localPath);
        integralShareDialog.show();
    }

    private void dismissIntegralShareDialog() {
        if (integralShareDialog != null) {
            integralShareDialog.dismiss();
        }
    }
}
