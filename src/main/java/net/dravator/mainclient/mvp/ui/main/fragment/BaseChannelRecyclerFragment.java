/*
 * Base for channel list pages that report a "view" statistic when a channel becomes visible and an
 * "elapse" statistic when it is hidden, calling the onChannelResume and onChannelPause hooks each
 * time. Visibility changes arrive from three places: pager visibility hints, EventBus events about
 * the parent page, and the fragment's own onResume and onPause. The parent's last known state is
 * kept in isParentUiVisible and shared by all three paths. The channel entity comes from the
 * "entity" bundle extra or from setChannelNavBean, and every tracking path does nothing while it
 * is null.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.mvp.BasePresenter2;

import page.RefreshablePage;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.event.PlaybackEvent;
import net.dravator.mainclient.mvp.model.event.SubscribeEvent;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带统计的频道页
 */
public abstract class BaseChannelRecyclerFragment<P extends BasePresenter2> extends BaseStandardRecycleFragment<P>
        implements RefreshablePage {


    /**
     * Null until initBundle or setChannelNavBean supplies it; while null, no statistics are sent.
     */
    protected NavChildEntity channelNavBean;
    /**
     * 是否已经过首次可见状态设置
     */
    private boolean isFirstVisible = false;
    /**
     * Starts true, so before any parent event arrives the parent page counts as visible.
     */
    private boolean isParentUiVisible = true;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pull-to-refresh is switched off, but a channel-styled header is still installed on the
        // layout.
        mRefreshLayout.setEnableRefresh(false);
        ListRefreshHeader header = new ListRefreshHeader(requireContext());
        header.setChannel(true);
        mRefreshLayout.setRefreshHeader(header);
        // Only news list adapters get the channel flag and entity; other adapter types are left as
        // they are.
        if (mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).setChannel(true);
            ((BaseNewsListAdapter) mAdapter).setNavChildEntity(getChannelNavBean());
        }
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            channelNavBean = bundle.getParcelable("entity");
        }

    }

    @Override
    protected String getVideoPlayTag() {
        // A channel with id "12" gives the tag "BaseAdvFragment12", and a null entity gives just
        // "BaseAdvFragment".
        String typeId = channelNavBean != null ? channelNavBean.getId() : "";
        return BaseAdvFragment.class.getSimpleName() + typeId;
    }

    @Override
    protected boolean needAutoPlayFeaturedVideo() {
        return AppCacheUtils.shouldAutoPlayVideo(getContext());
    }

    protected void onChannelResume() {
    }

    protected void onChannelPause() {
    }

    public void setChannelNavBean(NavChildEntity channelNavBean) {
        this.channelNavBean = channelNavBean;

    }

    public boolean isLocalChannel() {
        // Null-safe for the entity, but the entity's column type must not be null.
        return channelNavBean != null && channelNavBean.getColumnType().equals(ChannelEnums.ChannelCategory.LOCAL_AREA.getChannelId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first hint only sets isFirstVisible and sends nothing; later hints send view or
        // elapse. onResume and onPause also wait for this flag.
        if (!isFirstVisible) {
            isFirstVisible = true;
        } else {
            if (channelNavBean == null) return;
            // An empty id is reported as "0".
            String pvTypeId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
            String pvName = channelNavBean.getName();
            if (isVisibleToUser) {
                StatisticTracker.getInstance().onEvent("view", pvTypeId);
                onChannelResume();
            } else {
                StatisticTracker.getInstance().onEvent("elapse", pvTypeId);
                onChannelPause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelTrack(SubscribeEvent event) {
        if (channelNavBean == null) return;
        if (event == null) return;

        // Parent events are ignored while this fragment itself is not visible, and
        // isParentUiVisible is then not updated either.
        if (!isUiVisible) {
            return;
        }
        String pvTypeId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
        String pvName = channelNavBean.getName();
        // Only a change is reported. Subscribed while the parent was hidden sends view, and
        // unsubscribed while it was visible sends elapse. A repeated value sends nothing, but it
        // is still stored below.
        if (event.isSubscribed() && !isParentUiVisible) {
            // 统计开始，由不可见变可见
            StatisticTracker.getInstance().onEvent("view", pvTypeId);
            onChannelResume();
        } else if (!event.isSubscribed() && isParentUiVisible) {
            // 统计结束，由可见变不可见
            StatisticTracker.getInstance().onEvent("elapse", pvTypeId);
            onChannelPause();
        }
        isParentUiVisible = event.isSubscribed();
    }


    /**
     * 记录父页面的可见状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelParentTrack(PlaybackEvent event) {
        if (channelNavBean == null) return;
        if (event == null) return;
        // Only records the parent's state from the playback flag and sends no statistic.
        isParentUiVisible = event.isPlaying();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events are counted only when both the parent and this fragment are visible and
        // the first hint has passed, so view and elapse stay paired with onPause.
        if (isParentUiVisible && isUiVisible && isFirstVisible) {
            if (channelNavBean == null) return;
            String pvTypeId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
            String pvName = channelNavBean.getName();
            StatisticTracker.getInstance().onEvent("view", pvTypeId);
            onChannelResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isParentUiVisible && isUiVisible && isFirstVisible) {
            if (channelNavBean == null) return;
            String pvTypeId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
            String pvName = channelNavBean.getName();
            StatisticTracker.getInstance().onEvent("elapse", pvTypeId);
            onChannelPause();
        }
    }

    public NavChildEntity getChannelNavBean() {
        return channelNavBean;
    }

    @Override
    public void onRefreshPage() {
        // Page refresh requests are routed to the base refresh handler using this fragment's
        // refresh layout.
        onRefresh(mRefreshLayout);
    }
}
