/*
 * Shows the app's launch screen. It drops duplicate launcher starts, checks the package signature
 * and asks for privacy consent, then shows a cached picture or video splash ad while the app
 * initializes. Leaving for the home screen waits on two events: the presenter's init callback, and
 * the end of the splash (countdown, skip, video end or no usable ad). The initFinished flag joins
 * them so that whichever arrives second navigates, and hasLaunchedMainActivity limits that to one
 * launch. Ad clicks go through AdvSkipUtils, an ARouter route or a mini-program hand-off to
 * MainActivity, and lifecycle callbacks pause, resume and report on the timer held by
 * SplashBehaviourManager.
 */
package net.dravator.mainclient.mvp.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewStub;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.components.RxActivity;
import com.dravator.xinhuasdk.base.ForegroundTracker;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.FileNameUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.SpUtils;

import app.login.LoginInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.AppInitUtil;
import net.dravator.mainclient.app.utils.AppServiceHelper;
import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.app.utils.ShareConfigUtils;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.model.entity.news.AdvInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.presenter.sysconfig.SplashPresenter;
import net.dravator.mainclient.mvp.tools.skip.AdvSkipUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;
import net.dravator.mainclient.mvp.ui.widget.PrivateProtocolDialog;

/**
 * Registered with ARouter under this path; each IView callback is handed straight to
 * LoadMoreHelper.
 */
@Route(path = "/user/splash")
public class SplashActivity extends RxActivity implements IView
{
    ViewStub vsSplash;
    private SplashPresenter presenter;
    /**
     * initFinished is a two-party latch shared by initCallback and gotoIndex.
     * hasLaunchedMainActivity is set once a screen has been opened so that later events return
     * early. While pendingWxMiniProgramReturn is true, resume and foreground events restore the
     * countdown instead of ending the splash.
     */
    private boolean initFinished, hasLaunchedMainActivity, pendingWxMiniProgramReturn;//appInit是否完成
    private SplashBehaviourManager splashBehaviourManager;
    /**
     * The splash ad read from the channel cache by getSplashConfigMode; it stays null until
     * performSplash runs, and getLoadDetailType and the statistics read it afterwards.
     */
    QuickAdverEntity mAdvertEntity;

    /**
     * Starts true; the foreground listener sets it false on background and true on foreground, so
     * that only a real return from background can end the splash early.
     */
    private boolean lastStateForeground = true;
    private SplashBeComeBackgroundToForegroundListener splashBeComeBackgroundToForegroundListener;//监听程序从后台回到前台
    private static final int START_DELAY_TIME = 200;
    /** 为true时onPause不统计应用启动 */
    private boolean pauseFromFlash = false;
    //应用初始化的回调
    private AppInitUtil.AppInitCallback initCallback = new AppInitUtil.AppInitCallback() {
        @Override
        public void initFinished() {
            // Drops callbacks that arrive after a navigation or while closing, so init finishing
            // after a skip or a mini-program hand-off cannot open a second screen.
            if (hasLaunchedMainActivity || isFinishing())
            {
                return;
            }
            // The first arrival only records that init is done. If the splash already ended
            // (gotoIndex set the flag, or showSplashOrWelcome set it on a first run), this call
            // navigates instead. On a first run IF_FIRST_INTO is still true, so it is cleared and
            // the guide page opens rather than the home screen.
            if (!initFinished)
            {
                initFinished = true;
            } else {
                if (SpUtils.getBoolean(SplashActivity.this, "IF_FIRST_INTO", true))
                {
                    SpUtils.putBoolean(SplashActivity.this, "IF_FIRST_INTO", false);
                    gotoGuidePage();
                }
                else
                {
                    gotoIndex();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不是根Activity启动时，可粗略判断是Launcher启动，如果有这两个Flag位，则防止外部启动进行重复初始化而出现启动异常
        if (!isTaskRoot())
        {
            Intent intent = getIntent();
            if (intent != null)
            {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action))
                {
                    finish();
                    return ;
                }
            }
        }
        // A failed signature check shows the error toast and closes the activity before any
        // layout, consent dialog or init runs.
        if (!validateSign()) {
            HToast.show(getString(R.string.package_sign_error, getString(R.string.app_name)));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_layout);
        needShowPrivateProtocol();
        // mAdvertEntity is only filled if needShowPrivateProtocol went straight to
        // showSplashOrWelcome on a non-first run and performSplash ran; otherwise it is still null
        // here and no exposure is recorded.
        statisticShowSplashAdvert(mAdvertEntity);
    }

    /**
     * 校验安装包的签名
     *
     * @return true-校验通过，false-不通过
     */
    private boolean validateSign() {
        // A missing or empty meta-data value passes the check. Otherwise the first signing
        // certificate, as a char string passed through FileNameUtils.encode, must equal it. If the
        // package info lookup throws, the method falls through to return false.
        String apkDefaultSign = DensityUtils.getMetaData(this, "PACKAGE_SIGNATURES");
        if (!TextUtils.isEmpty(apkDefaultSign)) {
            try {
                String signature = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
                return FileNameUtils.encode(signature).equals(apkDefaultSign);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }




    private void showSplashOrWelcome() {
        // appInit starts before the splash is prepared, and its callback, initCallback, is one
        // half of the initFinished latch.
        presenter = new SplashPresenter(getApplication());
        presenter.appInit(initCallback, SplashActivity.this);

        //进行广告页的显示
        if (SpUtils.getBoolean(this, "IF_FIRST_INTO", true))
        {
            initFinished = true;
        }
        else
        {
            performSplash();
        }
    }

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
        LoadMoreHelper.showMessage(this, message);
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
    public void noMoreData(boolean nomore) {
        LoadMoreHelper.noMoreData(this, nomore);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //返回键抬起时执行onBackPressed()
        int keyCode = event.getKeyCode();
        // Back is consumed on both down and up so it never reaches onKeyDown's default handling;
        // onBackPressed runs once, on the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
                this.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The splash is finished after the default handling, which ends the launch without opening
        // the home screen.
        super.onBackPressed();
        finish();
    }


    /**
     * 准备开屏页数据，并显示
     */
    private void performSplash() {
        // A new manager is made per call. The timer helpers below do nothing while it is null, as
        // on a first run or before consent.
        splashBehaviourManager = new SplashBehaviourManager();
        SplashConfigMode splashConfigMode = getSplashConfigMode();
        // No usable ad counts as the splash having ended, so gotoIndex acts as one half of the
        // latch straight away.
        if (splashConfigMode == null)
        {
            gotoIndex();
        }
        else
        {
            vsSplash = (ViewStub) findViewById(R.id.vs_splash);
            final SplashView inflate = (SplashView) vsSplash.inflate();
            startSplash(inflate, splashConfigMode);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // HOME and BACK key-downs are swallowed so neither reaches the default handling while the
        // splash is shown.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
        {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        net.dravator.statistic.StatisticTracker.getInstance().trackBrowsePage();
        // A pending mini-program return already resumes the timer inside
        // restoreCountdownAfterMiniProgramReturn, so it is not resumed a second time here.
        if (!restoreCountdownAfterMiniProgramReturn()) {
            resumeSplashTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseFromFlash is set by the flashOnResume callbacks just before they call gotoIndex, so
        // that pause is not logged as an app start. It is cleared on every pause, so it covers a
        // single pause only.
        pauseSplashTimer();
        if (!pauseFromFlash) {
            net.dravator.statistic.StatisticTracker.getInstance().logEvent("app_start");
        }
        pauseFromFlash = false;
    }

    /**
     * 获取开屏页配置
     */
    private SplashConfigMode getSplashConfigMode() {
        mAdvertEntity = ChannelAdCacheUtils.getSplashAd(this);
        SplashConfigMode         mode           = null;
        // A null ad or a stay time of zero gives a null mode, and performSplash then goes straight
        // to gotoIndex.
        if (mAdvertEntity != null && mAdvertEntity.getStaysecond() != 0)
        {
            if (mAdvertEntity.getAdvType() == 0)//type=0图片广告 其他为视频广告
            {
                List<SubQuickAdverEntity> list = mAdvertEntity.getSubAdListByCheck();

                if (list != null && !list.isEmpty())
                {
                    // Each sub-ad is stamped with the parent's stay time and id before it goes
                    // into the picture config.
                    for (SubQuickAdverEntity entity : list)
                    {
                        entity.setStaySecond(mAdvertEntity.getStaysecond());
                        entity.setMainId(mAdvertEntity.getId());
                    }
                    // With random display on and more than one entry, the list is cut down to the
                    // single entry chosen by getRandomAD, so one picture is shown per launch.
                    if (list.size() > 1 && mAdvertEntity.isRandomShow()) {
                        SubQuickAdverEntity ad = getRandomAD(list);
                        list.clear();
                        list.add(ad);
                    }
                    mode = setPictureSplashModeConfig(list);
                }
            }
            else
            {
                // Any advType other than 0 is treated as video; setVideoSplashModeConfig returns
                // null when there is no video URL.
                mode = setVideoSplashModeConfig(mAdvertEntity);
            }
        }
        return mode;
    }

    /**
     * 随机获取一个广告
     *
     * @param adList
     * @return
     */
    private SubQuickAdverEntity getRandomAD(List<SubQuickAdverEntity> adList) {
        if (adList == null || adList.size() == 0) {
            return null;
        } else {
            if (adList.size() == 1) {
                return adList.get(0);
            } else {
                // A non-empty stored queue is drawn from before adList is used: its head is
                // returned and the rest is saved back, so successive launches walk the queue.
                List<SubQuickAdverEntity> randomADList = AppCacheUtils.getRandomAdList();
                if (randomADList.size() > 0) {
                    SubQuickAdverEntity ad = randomADList.get(0);
                    randomADList.remove(0);
                    AppCacheUtils.saveRandomAdList(randomADList);
                    return ad;
                } else {
                    // An empty queue is rebuilt with every ad twice, then shuffled. For example,
                    // ads A, B and C give six entries: one is returned now and five are saved, and
                    // the next five calls take those, so across the six calls each ad appears
                    // twice.
                    List<SubQuickAdverEntity> doubleAdList = new ArrayList<>();
                    doubleAdList.addAll(adList);
                    doubleAdList.addAll(adList);
                    Collections.shuffle(doubleAdList);
                    SubQuickAdverEntity ad = doubleAdList.get(0);
                    doubleAdList.remove(0);
                    AppCacheUtils.saveRandomAdList(doubleAdList);
                    return ad;
                }
            }
        }
    }

    /**
     * 启动并显示SplashFragment
     *
     * @param splashView
     * @param mode
     */
    private void startSplash(SplashView splashView, SplashConfigMode mode) {
        int loadDetailType = getLoadDetailType();
        splashBehaviourManager
                .bindSplashView(splashView)
                .bindConfig(mode)
                .bindLoadDetailType(loadDetailType)
                .bindVideoSplashEvent(new VideoSplashFragment.VideoSplashEvent() {

                    // Video end and skip both count as the splash ending through gotoIndex, whose
                    // latch and hasLaunchedMainActivity guard absorb repeats.
                    @Override
                    public void onPlayEnd(SplashVideo entity) {
                        gotoIndex();
                    }

                    @Override
                    public void skipOut(SplashVideo entity) {
                        gotoIndex();
                    }

                    @Override
                    public void handleSplashClick(SplashVideo entity) {
                        //点击视频
                        if (entity instanceof QuickAdverEntity)
                        {
                            QuickAdverEntity adEntity = (QuickAdverEntity) entity;
                            // A video click acts on the first checked sub-ad only; a video ad with
                            // no sub-ads ignores taps.
                            if (adEntity.getSubAdListByCheck() != null && !adEntity.getSubAdListByCheck().isEmpty())
                            {
                                SubQuickAdverEntity quickAdverEntity = adEntity.getSubAdListByCheck().get(0);
                                clickSplashAdvert(quickAdverEntity);
                            }
                        }
                    }

                    @Override
                    public void flashOnResume() {
                        // Unless a mini-program return is being restored, the splash ends here,
                        // and pauseFromFlash marks the coming pause as not an app start.
                        if (SplashActivity.this.restoreCountdownAfterMiniProgramReturn()) {
                            return;
                        }
                        SplashActivity.this.pauseFromFlash = true;
                        SplashActivity.this.gotoIndex();
                    }
                }).bindPictureSplashEvent(new PictureSplashFragment.PictureSplashEvent() {

                    @Override
                    public void handleSplashClick(SubQuickAdverEntity entity, int mode) {
                        //点击图片
                        clickSplashAdvert(entity);
                    }

                    @Override
                    public void handleSkipOut() {
                        //点击跳过按钮
                        gotoIndex();
                    }

                    // For picture splashes, both the skip button and the end of the countdown
                    // finish through gotoIndex.
                    @Override
                    public void finishTimeDown() {
                        //计时结束
                        gotoIndex();
                    }

                    @Override
                    public void flashOnResume() {
                        if (SplashActivity.this.restoreCountdownAfterMiniProgramReturn()) {
                            return;
                        }
                        SplashActivity.this.pauseFromFlash = true;
                        SplashActivity.this.gotoIndex();
                    }
                }).startSplash();
    }

    private int getLoadDetailType() {
        // The value starts from the ad's own setting, or 0 without an ad. It is forced to 0 when
        // the first checked sub-ad's skip type is display-only.
        int loadDetailType = 0;
        if (mAdvertEntity != null)
        {
            loadDetailType = mAdvertEntity.getLoadDetailType();
        }
        if (mAdvertEntity != null && mAdvertEntity.getSubAdListByCheck() !=null && !mAdvertEntity.getSubAdListByCheck().isEmpty())
        {
            SubQuickAdverEntity subQuickAdverEntity = mAdvertEntity.getSubAdListByCheck().get(0);
            if (subQuickAdverEntity != null && subQuickAdverEntity.getAESkipType() == AdvInfoEntity.ADV_SKIP_TYPE_ONLY_SHOW)
            {
                loadDetailType = 0;
            }
        }
        return loadDetailType;
    }


    /**
     * 点击开屏页：判断是否跳转，跳转后暂停计时，回来后进行统计
     *
     * @param entity
     */
    private void clickSplashAdvert(SubQuickAdverEntity entity) {
        // Mini-program ads bypass the skip helpers: MainActivity is started with the mini-program
        // details, and the click is recorded before returning.
        if (entity != null && entity.getAESkipType() == AdvInfoEntity.ADV_SKIP_TYPE_WX_MINI_PROGRAM) {
            showWxMiniProgramDialog(entity);
            statisticClickSplashAdvert(mAdvertEntity);
            return;
        }
        // When AdvSkipUtils reports it handled the click, the timer is stopped so that a countdown
        // end cannot call gotoIndex behind the opened page.
        if (adSplashClickSkip(entity))
        {
            stopSplashTimer();
        }
        else
        {
            // Display-only ads, and link ads whose URL is empty, are not navigable. The click
            // state is reset so the splash keeps running, and no click is recorded.
            if (isNotSkip(entity))
            {
                resetSplashClickState();
                return;
            }
            else
            {
                stopSplashTimer();
                // Any other click opens the main route through ARouter, and this activity is
                // closed once the route arrives.
                ARouter.getInstance().build("/ui/main").with(new Bundle()).navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        RouteNavigator.closeActivity(SplashActivity.this);
                    }
                });
            }
        }
        statisticClickSplashAdvert(mAdvertEntity);

    }

    /**
     * 广告页点击跳转
     *
     * @param entity
     * @return
     */
    private boolean adSplashClickSkip(SubQuickAdverEntity entity) {

        return AdvSkipUtils.skipAdvWithOptions(this,entity, true);
    }



    private boolean isNotSkip(SubQuickAdverEntity entity) {
        // entity must be non-null here, because getAESkipType is called on it directly.
        int          skipType = entity.getAESkipType();
        if (skipType == AdvInfoEntity.ADV_SKIP_TYPE_ONLY_SHOW)
        {
            return true;
        }
        else if (skipType == AdvInfoEntity.ADV_SKIP_TYPE_LIKN)
        {
            if (TextUtils.isEmpty(entity.getAEAdvLinkUrl()))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * 广告页点击统计
     */
    private void statisticClickSplashAdvert(QuickAdverEntity quickAdverEntity) {
        // Both trackers receive the parent ad's id, not the sub-ad's, under the start position.
        if (quickAdverEntity != null)
        {
            net.dravator.statistic.StatisticTracker.getInstance().recordAdClick(String.valueOf(quickAdverEntity.getId()), "start");
            net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportAd("click",String.valueOf(quickAdverEntity.getId()));
        }
    }

    /**
     * 广告页曝光统计
     */
    private void statisticShowSplashAdvert(QuickAdverEntity quickAdverEntity) {
        // An exposure needs at least one checked sub-ad, so an ad with no sub-ads is not counted.
        if (quickAdverEntity != null && quickAdverEntity.getSubAdListByCheck() != null && !quickAdverEntity.getSubAdListByCheck().isEmpty())
        {
            net.dravator.statistic.StatisticTracker.getInstance().recordAdExpose(String.valueOf(quickAdverEntity.getId()), "start");
            net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportAd("expose",String.valueOf(quickAdverEntity.getId()));
        }
    }

    /**
     * 设置视频开屏页的config
     */
    private VideoSplashModeConfig setVideoSplashModeConfig(QuickAdverEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getVideoUrl()))
        {
            VideoSplashModeConfig mode = new VideoSplashModeConfig();//视频开屏页
            mode.setSplashVideo(entity);
            return mode;
        }
        else
        {
            return null;
        }
    }

    /**
     * 设置图片开屏页的config
     */
    private PictureSplashModeConfig setPictureSplashModeConfig(List<SubQuickAdverEntity> adInfoEntity) {
        if (adInfoEntity != null && !adInfoEntity.isEmpty())
        {
            PictureSplashModeConfig mode = new PictureSplashModeConfig();//图片开屏页
            mode.setFullScreen(false);
            mode.setCountDownViewLocation(1);
            mode.setAdvs(adInfoEntity);
            return mode;
        }
        else
        {
            return null;
        }
    }

    /**
     * 关闭Splash的计时
     */
    private void stopSplashTimer() {
        // All three timer helpers do nothing until performSplash has created the manager.
        if (splashBehaviourManager != null)
        {
            splashBehaviourManager.stopTimer();
        }
    }

    /**
     * 暂停Splash的计时（应用不可见时，生命周期：onPause()时）
     */
    private void pauseSplashTimer() {
        if (splashBehaviourManager != null)
        {
            splashBehaviourManager.pauseTimer();
        }

    }

    /**
     * 唤醒Splash的计时（应用可见时，生命周期：onResume()时）
     */
    private void resumeSplashTimer() {
        if (splashBehaviourManager != null)
        {
            splashBehaviourManager.resumeTimer();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field does not change the reference already passed to presenter.appInit, so
        // the guard inside initFinished still handles any late callback.
        initCallback = null;
        removeListenerFromBackgroundToForeground();
    }


    private void gotoIndex() {
        if (hasLaunchedMainActivity || isFinishing())
        {
            return;
        }

        // This is the other half of the initCallback latch. For example, if the countdown ends
        // first, this call only sets the flag; the later init callback then calls back here and
        // opens the home screen.
        if (!initFinished)
        {
            initFinished = true;
        }
        else
        {
            // The flag is set before starting the activity so that any later splash end, skip or
            // foreground event returns at the guard above.
            hasLaunchedMainActivity = true;
            stopSplashTimer();
            startActivity(new Intent(this, MainActivity.class));
            // The transition is applied after startActivity and again after finish() so the same
            // animations cover both opening and closing.
            overridePendingTransition(R.anim.splash_in_duration_500, R.anim.splash_out_duration_500);
            finish();
            overridePendingTransition(R.anim.splash_in_duration_500, R.anim.splash_out_duration_500);
        }
    }

    private void gotoGuidePage() {
        // This is reached only from initCallback while IF_FIRST_INTO was true, when performSplash
        // never ran, so there is no timer to stop.
        startActivity(new Intent(this, FirstEnterActivity.class));
        finish();
    }


    private void showWxMiniProgramDialog(SubQuickAdverEntity entity) {
        if (entity == null || hasLaunchedMainActivity || isFinishing()) {
            return;
        }
        // Takes the single navigation slot, so the timer, video end or init callback cannot also
        // open the home screen.
        hasLaunchedMainActivity = true;
        stopSplashTimer();
        Intent mainIntent = MainActivity.createIntentForSplashMiniProgramDialog(
                this,
                entity.getWxMiniProgramName(),
                entity.getWxMiniProgramId(),
                entity.getWxMiniProgramType()
        );
        startActivity(mainIntent);
        overridePendingTransition(R.anim.splash_in_duration_500, R.anim.splash_out_duration_500);
        finish();
        overridePendingTransition(R.anim.splash_in_duration_500, R.anim.splash_out_duration_500);
    }

    private boolean restoreCountdownAfterMiniProgramReturn() {
        // Returns true at most once per pending return: it clears the flag, resets the click state
        // and resumes the timer, and callers then skip their own resume or exit handling.
        if (!pendingWxMiniProgramReturn) {
            return false;
        }
        pendingWxMiniProgramReturn = false;
        resetSplashClickState();
        resumeSplashTimer();
        return true;
    }

    private void resetSplashClickState() {
        if (splashBehaviourManager != null) {
            splashBehaviourManager.resetClickState();
        }
    }


    /**
     * 请先调用{@link #listenerFromBackgroundToForeground()}
     */
    private void removeListenerFromBackgroundToForeground() {

        // Does nothing when no listener was ever created.
        if (splashBeComeBackgroundToForegroundListener != null)
        {
            ForegroundTracker.getInstance().removeListener(splashBeComeBackgroundToForegroundListener);
        }
    }

    /**
     * 监听程序从后台回到前台
     */
    private void listenerFromBackgroundToForeground() {
        // One listener instance is reused so that the removal in onDestroy finds the one that was
        // added.
        if (splashBeComeBackgroundToForegroundListener == null)
        {
            splashBeComeBackgroundToForegroundListener = new SplashBeComeBackgroundToForegroundListener();
        }
        ForegroundTracker.getInstance().addListener(splashBeComeBackgroundToForegroundListener);
    }

    public class SplashBeComeBackgroundToForegroundListener implements ForegroundTracker.ForegroundListener {
        @Override
        public void onBecameForeground(Activity activity) {//应用程序切换到前台后


            // During a pending mini-program return, a foreground event only updates the state and
            // never ends the splash.
            if (pendingWxMiniProgramReturn) {
                lastStateForeground = true;
                return;
            }

            //从后台回到开屏页时直接进入首页
            if (splashBehaviourManager != null
                    && splashBehaviourManager.getSplashMode() == 18
                    && !lastStateForeground)
            {
                // This is reached only when the manager reports splash mode 18 and the app was in
                // the background before. The splash ends only if the activity that came to the
                // front has the simple name SplashActivity.
                if (activity != null && activity.getClass().getSimpleName().equals("SplashActivity"))
                {
                    SplashActivity.this.gotoIndex();
                }

            }

            lastStateForeground = true;
        }

        @Override
        public void onBecameBackground(Activity activity) {//应用程序切换到后台
            // Recorded so that the next foreground event can tell a real return from background.
            lastStateForeground = false;
        }
    }


    /**
     * 显示隐私协议对话框
     */
    private void needShowPrivateProtocol() {
        // The preference defaults to true, so a fresh install sees the dialog; in this class it is
        // set to false only in onAgree.
        if (SpUtils.getBoolean(this, "needShowPrivateProtocol", true)) {
            PrivateProtocolDialog privateProtocolDialog = new PrivateProtocolDialog(this);
            privateProtocolDialog.setListener(new PrivateProtocolDialog.PrivateProtocolListener() {
                @Override
                public void onClickUrl(int type) {
                    AppConfigEntity entity = AppCacheUtils.getAppConfig(SplashActivity.this);
                    String url;
                    // Each link prefers the URL from the cached app config and falls back to a
                    // fixed page when the config, its SDK section or the value is missing or
                    // empty.
                    if (type == PrivateProtocolDialog.privacyUrlIndex) {//用户协议
                        if (entity != null && entity.getAppSdkConfig() != null && !TextUtils.isEmpty(entity.getAppSdkConfig().getUserAgreement())) {
                            url = entity.getAppSdkConfig().getUserAgreement();
                        } else {
                            url = "https://docs.newsclient.example//userAgreement.html";
                        }
                        NewsWebPageBuilder.with(SplashActivity.this)
                                .setUrl(url).setShowShare(false).setShowRefresh(false)
                                .setTitle(SplashActivity.this.getString(R.string.user_service_protocal_title))
                                .setShowBottomBar(false).build().start();
                    } else if (type == PrivateProtocolDialog.secondPrivacyUrlIndex) {//隐私协议
                        if (entity != null && entity.getAppSdkConfig() != null && !TextUtils.isEmpty(entity.getAppSdkConfig().getPrivacyAgreement())) {
                            url = entity.getAppSdkConfig().getPrivacyAgreement();
                        } else {
                            url = "https://docs.newsclient.example/privacyPolicy.html";
                        }
                        NewsWebPageBuilder.with(SplashActivity.this)
                                .setUrl(url).setShowShare(false).setShowRefresh(false)
                                .setTitle(SplashActivity.this.getString(R.string.private_protocal_title))
                                .setShowBottomBar(false).build().start();
                    }
                }

                @Override
                public void onAgree() {
                    // The preference is written first because initOthers runs only once it is
                    // false; showSplashOrWelcome then starts init and the splash.
                    SpUtils.putBoolean(SplashActivity.this, "needShowPrivateProtocol", false);
                    initOthers();
                    showSplashOrWelcome();
                }

                @Override
                public void onUnAgree() {
                    // Declining closes the splash without init or navigation.
                    SplashActivity.this.finish();
                }
            });
            privateProtocolDialog.show();
        } else {
            showSplashOrWelcome();
        }
    }

    private void initOthers() {
        // Third-party SDKs start only after consent. This method is called only from onAgree in
        // this class, so launches that skip the dialog do not run it here.
        if (!SpUtils.getBoolean(this, "needShowPrivateProtocol", true)) {
            //同意隐私协议后再加载其它第三方
            MainApplication.getInstance().initOAID();
            AppServiceHelper.init(MainApplication.getInstance());
            LoginInitializer.init2(MainApplication.getInstance());
            ShareConfigUtils.initShareSdk(MainApplication.getInstance());
            MainApplication.getInstance().initBugly();
            MainApplication.getInstance().initX5WebView();
            net.dravator.mainclient.app.track.StatisticTracker.getInstance().open();
        }
    }


}
