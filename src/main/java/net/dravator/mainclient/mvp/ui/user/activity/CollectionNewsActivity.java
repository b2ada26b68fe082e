/*
 * Shows collected news in a two-page tab pager whose pages are CollectFragment instances, with a
 * title-bar right button that switches the visible page's list between edit and normal mode. The
 * edit state lives in whichever fragment the pager adapter reports as primary, so the button
 * toggle, page changes and restarts all read or drive that fragment, and selecting another page
 * always leaves edit mode. An event bus subscriber lets other code rewrite the right button's text
 * and enabled state. Shared items are copied into a detail entity and shown in one reused share
 * dialog, and video playback tagged with this screen's class name is paused or released with the
 * lifecycle.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerCollectionNewsComponent;
import net.dravator.mainclient.di.module.user.CollectionNewsModule;
import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.TitleSelectEvent;
import net.dravator.mainclient.mvp.presenter.user.CollectionNewsPresenter;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.user.adapter.CollectFragment;
import net.dravator.mainclient.mvp.ui.user.adapter.CollectPagerAdapter;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter named in the type parameter is supplied by the injection component built in
 * setupActivityComponent, and the class also serves as the list's item event listener.
 */
@Route(path = "/user/collection")
public class CollectionNewsActivity extends HBaseTitleActivity<CollectionNewsPresenter> implements
        CollectionNewsContract.View, BaseNewsListAdapter.NewsListEventListener {

    /**
     * Created on the first share and then reused; its poster flag is set again before each show,
     * and onActivityResult forwards results to it once it exists.
     */
    protected ShareBoardDialog dialog;

    /**
     * Created in initViewPager during initWidget; every helper that reaches the current fragment
     * goes through it, so those helpers must not run before the widgets are set up.
     */
    CollectPagerAdapter pagerAdapter;

    @BindView(R.id.tab_nav)
    SlidingTabLayout10 tabNav;
    @BindView(R.id.vp_container)
    UITabViewPager vpContainer;

    /**
     * Compared with the video manager's current play tag, so that the lifecycle methods pause or
     * release playback only when that tag is this screen's class name.
     */
    public static String getGsyPlayTag() {
        return CollectionNewsActivity.class.getName();
    }

    /**
     * The primary fragment is the page the adapter currently treats as shown; callers check the
     * result for null before using it.
     */
    private CollectFragment getCurrentFragment() {
        return (CollectFragment) pagerAdapter.getPrimaryFragment();
    }

    /**
     * With no fragment present the screen counts as not editing, so the first button press then
     * opens edit mode.
     */
    private boolean getEditMode() {
        CollectFragment fragment = getCurrentFragment();
        if (fragment != null) {
            return fragment.isEditState();
        }
        return false;
    }

    /**
     * The label is changed before the fragment is reached, so it switches to the edit-mode text
     * even when no fragment is present.
     */
    private void openListEdit() {
        mTitleBar.setRightBtnOnlyText("\u53d6\u6d88");
        CollectFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.openListEdit();
        }
    }

    /**
     * Also runs on every page selection, so it acts on whichever fragment the adapter reports as
     * primary at that moment and always restores the non-edit label.
     */
    private void closeListEdit() {
        mTitleBar.setRightBtnOnlyText("\u7f16\u8f91");
        CollectFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.closeListEdit();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        DaggerCollectionNewsComponent //如找不到该类,请注.编译一下项目
                .builder()
                .appComponent(appComponent)
                .collectionNewsModule(new CollectionNewsModule(this))
                .build()
                .injectActivity(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collection_news;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setRightBtnTextColor(getResources().getColor(net.dravator.mainclient.R.color.main_app_color));
        // The right button starts disabled; a TitleSelectEvent is what later sets its text and
        // enables it.
        mTitleBar.setRightBtnTextEnabled(false);

        mTitleBar.setTitle(net.dravator.mainclient.R.string.my_collection);
        // The toggle reads the visible fragment's own edit state rather than a flag kept here, so
        // the button follows that fragment after page changes.
        mTitleBar.setRightBtnOnClickListen(v -> {
            if (getEditMode()) {
                closeListEdit();
            } else {
                openListEdit();
            }
        });

        mTitleBar.setLeftBtnOnClickListen(v -> finish());
        initViewPager();

    }

    private void initViewPager() {
        pagerAdapter = new CollectPagerAdapter(this, getSupportFragmentManager());
        // Exactly two pages; getCurrentFragment casts each of them to CollectFragment.
        pagerAdapter.setPageCount(2);
        vpContainer.setAdapter(pagerAdapter);
        tabNav.setViewPager(vpContainer);
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page selection drops edit mode, so the button label and the newly shown list
                // start in normal mode.
                closeListEdit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * On returning from another screen the visible fragment is told it restarted and its item
     * count is then checked; with zero items the right button is blanked and disabled so edit mode
     * cannot be entered on an empty list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        CollectFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onFragmentRestart();
            if (fragment.getDataSize() == 0) {
                mTitleBar.setRightBtnOnlyText("");
                mTitleBar.setRightBtnTextEnabled(false);
            }
        }
    }

    /**
     * Loading, messages and the no-more-data state are all handed to LoadMoreHelper with this
     * activity.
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
        LoadMoreHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean hasMore) {
        LoadMoreHelper.noMoreData(this, hasMore);
    }

    @Override
    public void handleCollectionList(List<NewsEntity> newsEntityList, boolean isRefresh) {

    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
    }

    @Override
    public void handleHasMore(boolean hasMore) {

    }

    @Override
    public void handleDel(BaseResponse<String> response) {
    }

    @Override
    public void onNewsListItemShare(NewsEntity newsEntity) {
        performNewsShare(newsEntity);
    }

    /**
     * A null entity does nothing. Otherwise the share-related fields are copied one by one into a
     * new NewsDetailEntity, the type the dialog takes.
     */
    protected void performNewsShare(NewsEntity newsEntity) {

        if (newsEntity == null) {
            return;
        }
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(newsEntity.getId());
        newsDetailEntity.setTopic(newsEntity.getTopic());
        newsDetailEntity.setShowtype(newsEntity.getShowtype());
        newsDetailEntity.setShareurl(newsEntity.getShareurl());
        newsDetailEntity.setShareImage(newsEntity.getShareImage());
        newsDetailEntity.setSummary(newsEntity.getSummary());
        newsDetailEntity.setNewstype(newsEntity.getNewstype());
        newsDetailEntity.setImglist(newsEntity.getImglist());
        newsDetailEntity.setIsPartNews(newsEntity.getIsPartNews());
        newsDetailEntity.setOpenPlayBillShare(newsEntity.getOpenPlayBillShare());
        newsDetailEntity.setColumnnames(newsEntity.getColumnnames());
        newsDetailEntity.setRelaseDateTimeStamp(newsEntity.getRelaseDateTimeStamp());

        // The builder's poster flag counts only when the dialog is first built; later shares reuse
        // it, so the flag is set again below from each entity, e.g. openPlayBillShare 1 shows the
        // poster option and 0 hides it even if the dialog was built with it on.
        if (dialog == null) {
            dialog = new ShareBoardDialog.Builder(this)
                    .withNeedCollection(false)
                    .withNeedShowFontSizeBar(false)
                    .withNeedShowPoster(newsEntity.getOpenPlayBillShare() == 1)
                    .build();
        }
        dialog.setDetailEntity(newsDetailEntity);
        dialog.setNeedShowPoster(newsEntity.getOpenPlayBillShare() == 1);
        dialog.show();
    }


    /**
     * Item actions of the given type are handled by NewsItemHelper with this activity as context.
     */
    @Override
    public void onNewsListItemSupport(NewsEntity newsEntity, int type) {
        NewsItemHelper.bindNewsItem(this, newsEntity, type);
    }

    /**
     * Results go to the share SDK first and then to the dialog, but only if a share has already
     * created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all videos only while the current play tag is this screen's, leaving playback
        // started elsewhere untouched.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the small window manager reports floating or active, playback keeps running;
        // otherwise only this screen's video is paused. The collection event is logged on every
        // pause either way.
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive()) {
            if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
                GSYVideoManager.onPause();
            }
        }
        StatisticTracker.getInstance().logEvent("collection");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume records a page browse for the statistics tracker.
        StatisticTracker.getInstance().trackBrowsePage();
    }

    /**
     * Delivered on the main thread because it changes title bar views; a null event is ignored,
     * and the event's selected flag decides whether the right button can be pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectTitleChangeEvent(TitleSelectEvent titleSelectEvent) {
        if (titleSelectEvent != null) {
            mTitleBar.setRightBtnOnlyText(titleSelectEvent.getTitle());
            mTitleBar.setRightBtnTextEnabled(titleSelectEvent.isSelected());
        }
    }
}
