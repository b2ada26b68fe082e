/*
 * Shows one channel's audio news as a paged, refreshable list and lets the user play items, open
 * their detail screen or add them to the play queue. The channel comes in through the arguments
 * set by newInstance, is read in initBundle, and its id goes into every presenter request.
 * handleList takes results, marks each item's in-queue state against the player's queue, and shows
 * them. Player events handled on the main thread keep the adapter's highlighted row and queue
 * markers current. A flag set on the first load and on each refresh is passed, negated, to the
 * next cover-tap playback call and then cleared.
 */
package net.dravator.mainclient.mvp.ui.voice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.voice.DaggerVoiceNewsListSubComponent;
import net.dravator.mainclient.di.module.voice.VoiceNewsListSubModule;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListSubContract;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;
import net.dravator.mainclient.mvp.presenter.voice.VoiceNewsListSubPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.PlayMusicEvent;
import net.dravator.mainclient.mvp.tools.music.entity.PlaylistEvent;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.AudioListCache;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.ui.main.fragment.BaseStandardRecycleFragment;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioLatestNewsActivity;
import net.dravator.mainclient.mvp.ui.voice.activity.AudioPlayDetailActivity;
import net.dravator.mainclient.mvp.ui.voice.adapter.VoiceNewsListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音新闻列表Sub
 */
public class VoiceNewsListSubFragment extends BaseStandardRecycleFragment<VoiceNewsListSubPresenter> implements VoiceNewsListSubContract.View, VoiceNewsListAdapter.AddPlayQueueListener, VoiceNewsListAdapter.CoverClickListener {
    private VoiceNewsListAdapter mVoiceNewsListAdapter;

    private AudioChannel mChannelData;

    /**
     * Last track reported by a meta change; updatePlayStatus does nothing until this is set.
     */
    private Music currentPlayMusic;

    /**
     * True after a first load or a pull-to-refresh, until the next cover tap consumes it.
     */
    private boolean happenResetPageData;

    /**
     * 构建播放队列id
     *
     * @return 播放队列id
     */
    private String getPlayQueueId() {
        // Ties the queue id to this page name and the channel id; a null channel gives channel id
        // 0.
        return Constants.generatePlayQueueId(true, AudioLatestNewsActivity.PAGE_NAME, mChannelData != null ? channelIdOf(mChannelData) : 0);
    }

    /**
     * The channel id is a decimal string; anything else counts as 0.
     */
    private static long channelIdOf(AudioChannel channel) {
        // E.g. "12" gives 12, while a null, non-numeric or out-of-range id gives 0, so all such
        // channels share one queue id.
        try {
            return Long.parseLong(channel.getId());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static VoiceNewsListSubFragment newInstance(AudioChannel channel) {
        VoiceNewsListSubFragment fragment = new VoiceNewsListSubFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initBundle.
        bundle.putSerializable("data", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets each item's flag in place and returns the same list; membership uses the items' equals.
     * A null or empty list, or a null queue, leaves the flags untouched.
     */
    private List<AudioItem> updateInPlayQueueState(List<AudioItem> data) {
        List<Music> playQueue = MusicPlayerController.getMusicList();
        if (data == null || data.isEmpty() || playQueue == null) {
            return data;
        }
        for (AudioItem item : data) {
            item.setInPlayQueue(playQueue.contains(item));
        }
        return data;
    }

    private void updateListAddPlayQueueElement() {
        if (mVoiceNewsListAdapter != null) {
            List<AudioItem> data = mVoiceNewsListAdapter.getData();
            updateInPlayQueueState(data);
            // Full rebind so every row's queue control picks up the recomputed flags.
            mVoiceNewsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_voice_news_list_sub;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mVoiceNewsListAdapter = new VoiceNewsListAdapter();
        mVoiceNewsListAdapter.setAddPlayQueueListener(this);
        mVoiceNewsListAdapter.setCoverClickListener(this);
        return mVoiceNewsListAdapter;
    }

    @Override
    protected String getVideoPlayTag() {
        // Combines the class name with the channel id so each channel page gets a distinct tag;
        // without a channel it is the bare class name.
        String suffix = "";
        if (mChannelData != null) {
            suffix = suffix + mChannelData.getId();
        }
        return getClass().getSimpleName() + suffix;
    }

    @Override
    public void handleList(List<AudioItem> list) {
        // Shows success first; an empty refresh then replaces it with the empty view.
        mEmptyLoad.showSuccess();
        if (isRefresh) {//最新
            if (list == null || list.isEmpty()) {
                mEmptyLoad.showDataEmpty();
            } else {
                mAdapter.replaceData(updateInPlayQueueState(list));
            }
        } else {//加载更多
            if (list == null || list.isEmpty()) {
                // An empty later page keeps the existing rows and only tells the user there is no
                // more data.
                HToast.show(R.string.no_more_data);
            } else {
                mAdapter.addData(updateInPlayQueueState(list));
                // Only load-more pages are appended to the cache for this queue id; refreshed
                // pages are not written here.
                AudioListCache.getInstance().appendAudioList(getPlayQueueId(), list);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads the channel stored under the key used by newInstance.
        mChannelData = (AudioChannel) bundle.getSerializable("data");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A first load counts as a reset, so the first cover tap afterwards passes false as its
        // last playback argument.
        happenResetPageData = true;
        // The page number comes from the base class.
        mPresenter.getList(mChannelData.getId(), mPage);
    }

    @Override
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);
        FloatingViewHelper.attach(mRecyclerView);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
    }

    @Override
    public void onAddPlayQueue(int position) {
        // Fast repeated taps are dropped so one item is not requested twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        AudioItem musicItem = mVoiceNewsListAdapter.getItem(position);
        // The queue is changed only inside the callback, using the list it delivers rather than
        // the tapped item.
        AudioListCache.getInstance().loadAudioDetail(musicItem, new AudioListCache.AudioDetailCallback() {
            @Override
            public void onResult(List<AudioItem> list) {
                // A false result is reported as a duplicate add.
                boolean add = MusicPlayerController.addToPlayQueue(list);
                if (add) {
                    HToast.show("成功加入播单");
                } else {
                    HToast.show("请勿重复添加播单");
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast relies on the adapter's data being an ArrayList; the whole list, the tapped
        // index and this channel's queue id go to the detail screen.
        ArrayList<AudioItem> navVoices = (ArrayList<AudioItem>) mVoiceNewsListAdapter.getData();
        AudioPlayDetailActivity.launchSelf(mContext, navVoices, position, getPlayQueueId());
    }

    @Override
    public void onItemCoverClick(final int position) {
        if (mVoiceNewsListAdapter == null) {
            return;
        }
        // The list and the negated flag are captured now, because the flag is cleared at the end
        // of this method, before the delayed call runs.
        final ArrayList<AudioItem> musicList = (ArrayList<AudioItem>) mVoiceNewsListAdapter.getData();
        final boolean notReset = !happenResetPageData;
        // With no player service yet, an event is posted to start it, and playback waits 500 ms
        // before using the captured values.
        if (MusicPlayerController.service == null) {
            // start the player service first, then play once it is up
            EventBus.getDefault().post(new PlayMusicEvent());
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicPlayerController.playAudioList(musicList, getPlayQueueId(), position, true, notReset);
                }
            }, 500);
        } else {
            MusicPlayerController.playAudioList(musicList, getPlayQueueId(), position, true, !happenResetPageData);
        }
        // Cleared so later taps pass true until the next refresh or first load.
        happenResetPageData = false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Requests whatever page number the base class set for loading more.
        mPresenter.getList(mChannelData.getId(), mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent metaChangedEvent) {
        if (metaChangedEvent == null || metaChangedEvent.getMusic() == null) {
            return;
        }
        Music music = metaChangedEvent.getMusic();
        currentPlayMusic = music;
        // The adapter highlights the row whose item id equals the track's album id.
        if (mVoiceNewsListAdapter != null && music != null) {
            mVoiceNewsListAdapter.refreshCurrentListPlayStatus(music.getMusicAlbumId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListChangedEvent(PlaylistEvent playlistEvent) {
        if (playlistEvent != null) {
            // Any playlist change recomputes every row's in-queue flag.
            updateListAddPlayQueueElement();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Marks the reset before requesting, so the next cover tap passes false.
        happenResetPageData = true;
        mPresenter.getList(mChannelData.getId(), mPage);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerVoiceNewsListSubComponent
                .builder()
                .appComponent(appComponent)
                .module(new VoiceNewsListSubModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows, an error replaces the list with the no-network view; otherwise the rows
        // stay and the message, or a default text when it is null, is toasted.
        if (mAdapter.getItemCount() == 0) {
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoad.showNoNetWork(message);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(null == message ? mContext.getString(R.string.network_not_geili) : message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(StatusChangedEvent statusChangedEvent) {
        if (statusChangedEvent == null) {
            return;
        }
        // Until a meta change has been seen there is no track to highlight.
        if (mVoiceNewsListAdapter == null || currentPlayMusic == null) {
            return;
        }
        if (MusicPlayerController.isStopped()) {
            // -1 equals the adapter's NO_PLAYING_ID, so every highlight is cleared.
            mVoiceNewsListAdapter.refreshCurrentListPlayStatus(-1);
        } else {
            mVoiceNewsListAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
        }
    }
}
