/*
 * Reports when a channel page becomes seen or unseen: it sends "view" or "elapse" with the channel
 * id, using "0" when the id is empty, and calls the onChannelResume or onChannelPause hook. Three
 * flags decide this: isUiVisible from setUserVisibleHint, isParentUiVisible from PlaybackEvent and
 * SubscribeEvent, and isFirstVisible, set on the first visibility hint. The channel entity comes
 * from the bundle key "entity" or from setChannelNavBean.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import page.RefreshablePage;

import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.event.PlaybackEvent;
import net.dravator.mainclient.mvp.model.event.SubscribeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChannelFragment extends HBaseFragment implements RefreshablePage {
    protected NavChildEntity channelNavBean;
    /**
     * Mirrors the last setUserVisibleHint value; SubscribeEvent is ignored while it is false.
     */
    protected boolean isUiVisible = false;
    /**
     * False until the first setUserVisibleHint call; onResume and onPause report nothing before
     * then.
     */
    private boolean isFirstVisible = false;
    /**
     * Starts true; playback and subscribe events change it.
     */
    private boolean isParentUiVisible = true;

    public NavChildEntity getChannelNavBean() {
        return channelNavBean;
    }



    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            channelNavBean = bundle.getParcelable("entity");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    protected void onChannelPause() {

    }


    protected void onChannelResume() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelParentTrack(PlaybackEvent event) {
        if (channelNavBean == null || event == null) {
            return;
        }
        isParentUiVisible = event.isPlaying();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelTrack(SubscribeEvent event) {
        if (channelNavBean == null) {
            return;
        }
        // Events for a page the user cannot see are dropped, and the flag is left as it was.
        if (event == null || !isUiVisible) {
            return;
        }
        String channelId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
        String channelName = channelNavBean.getName();
        // Only two combinations report anything: subscribed while isParentUiVisible is false, or
        // unsubscribed while it is true. isParentUiVisible then follows the event.
        if (event.isSubscribed() && !isParentUiVisible) {
            StatisticTracker.getInstance().onEvent("view", channelId);
            onChannelResume();
        } else if (!event.isSubscribed() && isParentUiVisible) {
            StatisticTracker.getInstance().onEvent("elapse", channelId);
            onChannelPause();
        }
        isParentUiVisible = event.isSubscribed();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only when page, parent and first-hint flags are all set.
        if (!isParentUiVisible || !isUiVisible || !isFirstVisible) {
            return;
        }
        if (channelNavBean == null) {
            return;
        }
        String channelId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
        StatisticTracker.getInstance().onEvent("elapse", channelId);
        String channelName = channelNavBean.getName();
        onChannelPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isParentUiVisible || !isUiVisible || !isFirstVisible) {
            return;
        }
        if (channelNavBean == null) {
            return;
        }
        String channelId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
        StatisticTracker.getInstance().onEvent("view", channelId);
        String channelName = channelNavBean.getName();
        onChannelResume();
    }

    public void setChannelNavBean(NavChildEntity channelNavBean) {
        this.channelNavBean = channelNavBean;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUiVisible = isVisibleToUser;
        // The first hint only records visibility and reports nothing; later hints report "view" or
        // "elapse".
        if (!isFirstVisible) {
            isFirstVisible = true;
            return;
        }
        if (channelNavBean == null) {
            return;
        }
        String channelId = StringUtils.isEmpty(channelNavBean.getId()) ? "0" : channelNavBean.getId();
        String channelName = channelNavBean.getName();
        if (isVisibleToUser) {
            StatisticTracker.getInstance().onEvent("view", channelId);
            onChannelResume();
        } else {
            StatisticTracker.getInstance().onEvent("elapse", channelId);
            onChannelPause();
        }

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

}
