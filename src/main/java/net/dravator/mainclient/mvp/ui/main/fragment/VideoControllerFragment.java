/*
 * Shows video channels as pages of a ViewPager, with the title bar hidden and a search icon that
 * opens search. initWidget creates the ChannelPagerAdapter and attaches it, initData asks the
 * presenter for the video column, and the presenter answers through handleVideoColumn, which turns
 * that column into a one-entry channel list for the adapter. The resume, pause and lazy-load
 * callbacks report page views and a "video_list" event to StatisticTracker. The presenter and its
 * dependencies are injected through setupFragmentComponent.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.VideoControllerComponentImpl;
import net.dravator.mainclient.di.module.main.VideoControllerModule;
import net.dravator.mainclient.mvp.contract.main.VideoControllerContract;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.VideoColumnEntity;
import net.dravator.mainclient.mvp.model.event.UpdateCurrentPageEvent;
import net.dravator.mainclient.mvp.presenter.main.VideoControllerPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.ChannelPagerAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

public class VideoControllerFragment extends HBaseTitleFragment<VideoControllerPresenter> implements VideoControllerContract.View {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Created in initWidget and filled in handleVideoColumn, which would throw if it ran while
     * this is still null.
     */
    ChannelPagerAdapter mAdapter;
    @BindView(R.id.ivSearchVideo)
    ImageView ivSearchVideo;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    /**
     * Hides the base class's title bar and divider, since this layout brings its own search icon.
     */
    private void initTitleBar() {
        this.mTitleBar.setVisibility(View.GONE);
        this.mViewDivider.setVisibility(View.GONE);
        ivSearchVideo.setOnClickListener(v -> {
            RouteNavigator.openSearch(mContext);
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_main_video_controller;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The reply comes back asynchronously through handleVideoColumn, not as a return value.
        mPresenter.queryVideoColumn();
    }

    /**
     * A null column returns early and leaves the adapter as it was. Otherwise the id and type are
     * turned into strings for a single NavChildEntity: columnId 12 with columnType 3 becomes
     * ("12", "3", 0), so the pager gets one page. Each call replaces the adapter's data with that
     * one-entry list.
     */
    @Override
    public void handleVideoColumn(VideoColumnEntity videoColumnEntity) {
        if (videoColumnEntity == null) return;
        NavChildEntity channelEntity = new NavChildEntity(String.valueOf(videoColumnEntity.getColumnId()), String.valueOf(videoColumnEntity.getColumnType()), 0);
        List<NavChildEntity> list = new ArrayList<>();
        list.add(channelEntity);
        mAdapter.setData(list);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        mAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

    }


    /**
     * Posts on the default EventBus; the fragment does not subscribe here, so the update is left
     * to whoever subscribes to UpdateCurrentPageEvent.
     */
    public void updateCurrentPage() {
        EventBus.getDefault().post(new UpdateCurrentPageEvent());
    }

    @Override
    public void setData(Object data) {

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
    public void noMoreData(boolean noMoreData) {
        // Hands this view to the shared helper, which acts on the load-more state.
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticTracker.getInstance().logEvent("video_list");
    }

    /**
     * Counterparts of onResume and onPause for the case where this fragment sits inside a
     * ViewPager; they report the same page view and "video_list" event.
     */
    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();
    }


    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        StatisticTracker.getInstance().logEvent("video_list");
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    /**
     * Builds the component with this fragment as the module's view and injects into it, which is
     * how mPresenter is set before initData uses it.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        VideoControllerComponentImpl.newBuilder().appComponent(appComponent).module(new VideoControllerModule(this)).build().inject(this);
    }
}
