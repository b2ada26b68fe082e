/*
 * Reports channel statistics for a titled channel page: a "view" event when the page becomes
 * visible and an "elapse" event when it stops being visible, both keyed by the channel id. The
 * channel comes from the "entity" parcelable argument. Visibility is tracked from three sources:
 * the pager's setUserVisibleHint, the fragment lifecycle (onResume/onPause), and two EventBus
 * events that update a parent-visibility flag. A separate tracker records a browse-page hit
 * whenever the view exists and the page is visible to the user.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.mvp.BasePresenter2;

import page.RefreshablePage;

import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.event.PlaybackEvent;
import net.dravator.mainclient.mvp.model.event.SubscribeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTitleChannelFragment<P extends BasePresenter2> extends HBaseTitleFragment<P> implements RefreshablePage {

    /**
     * Channel whose id is reported. It is filled from the "entity" argument in initBundle; while
     * it is null, every view/elapse report is skipped.
     */
    protected NavChildEntity channelNavBean;

    protected boolean isViewCreated = false;
    protected boolean isUiVisible = false;
    /**
     * Stays false until the first setUserVisibleHint call. That first call only records
     * visibility, and onResume and onPause report nothing before it.
     */
    private boolean isFirstVisible = false;
    /**
     * Starts true, so a resumed visible page is reported before any parent event arrives. Both
     * EventBus handlers write it.
     */
    private boolean isParentUiVisible = true;

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (args != null) {
            channelNavBean = args.getParcelable("entity");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }


    /**
     * Only copies the playback state into the parent flag; this handler reports nothing itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelParentTrack(PlaybackEvent event) {
        if (channelNavBean == null) {
            return;
        }
        if (event != null) {
            isParentUiVisible = event.isPlaying();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChannelTrack(SubscribeEvent event) {
        if (channelNavBean == null) {
            return;
        }
        // Ignored unless the pager currently shows this page.
        if (event != null && isUiVisible) {
            String id;
            String name;
            // An empty or null id is reported as "0"; every reporting method here repeats this
            // rule.
            if (StringUtils.isEmpty(channelNavBean.getId())) {
                id = "0";
            } else {
                id = channelNavBean.getId();
            }

            name = channelNavBean.getName();


            // Reports transitions only. Subscribed while the flag is false gives "view";
            // unsubscribed while it is true gives "elapse". Because the flag is then set to the
            // event value, a repeated event with the same value reports nothing.
            if (event.isSubscribed() && !isParentUiVisible) {
                StatisticTracker.getInstance().onEvent("view", id);
            } else if (!event.isSubscribed() && isParentUiVisible) {
                StatisticTracker.getInstance().onEvent("elapse", id);
            }
            isParentUiVisible = event.isSubscribed();

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;

        // Covers pages that became visible before their view existed, when the hint alone could
        // not record the browse-page hit.
        fragmentIsVisible();

    }

    private void fragmentIsVisible() {
        if (isUiVisible && isViewCreated) {
            // Uses a different StatisticTracker class from the imported one. It runs on every call
            // where both flags are true, so repeated hints or view recreation count again.
            net.dravator.statistic.StatisticTracker.getInstance().trackBrowsePage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUiVisible = true;
            fragmentIsVisible();
        } else {
            isUiVisible = false;
        }

        // The first hint call only sets this flag and returns, so it never produces a view or
        // elapse event.
        if (!isFirstVisible) {
            isFirstVisible = true;
            return;
        }

        if (channelNavBean == null) {
            return;
        }
        String id;
        String name;
        if (StringUtils.isEmpty(channelNavBean.getId())) {
            id = "0";
        } else {
            id = channelNavBean.getId();
        }

        name = channelNavBean.getName();

        // Every later hint reports, even when visibility is unchanged from the previous call.
        if (isVisibleToUser) {

            StatisticTracker.getInstance().onEvent("view", id);
        } else {
            StatisticTracker.getInstance().onEvent("elapse", id);
        }
    }

    @Override
    public void onRefreshPage() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports "view" on resume only when the parent flag and the pager hint both say visible
        // and a hint has already been received. onPause mirrors this with "elapse" under the same
        // conditions, so a resume/pause pair emits a matching pair.
        if (isParentUiVisible && isUiVisible) {

            if (isFirstVisible) {
                if (channelNavBean != null) {

                    String id;
                    if (StringUtils.isEmpty(channelNavBean.getId())) {
                        id = "0";
                    } else {
                        id = channelNavBean.getId();
                    }
                    String name = channelNavBean.getName();

                    StatisticTracker.getInstance().onEvent("view", id);

                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isParentUiVisible && isUiVisible) {
            if (isFirstVisible) {
                if (channelNavBean != null) {

                    String id;
                    if (StringUtils.isEmpty(channelNavBean.getId())) {
                        id = "0";
                    } else {
                        id = channelNavBean.getId();
                    }
                    String name = channelNavBean.getName();

                    StatisticTracker.getInstance().onEvent("elapse", id);
                }
            }
        }

    }
}
