/*
 * Shows a paged list of audio items for one channel, loaded by the presenter by channel id and
 * page. On refresh the list is replaced. On load-more, the new page is reduced by
 * ListUtils.subtract against the current data, appended, and written into AudioListCache under a
 * play-queue id built from PAGE_NAME and the channel id. Tapping a row opens the detail player.
 * The play button starts the list through MusicPlayerController, binding the service first if
 * needed. EventBus metadata and status events update the highlighted row. The happenResetPageData
 * flag is set by initData and onRefresh; the next play action passes its negation and then clears
 * it.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.voice.DaggerVoiceRecommendListComponent;
import net.dravator.mainclient.di.module.voice.VoiceRecommendListModule;
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.presenter.voice.VoiceRecommendListPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.music.entity.Constants;
import net.dravator.mainclient.mvp.tools.music.entity.MetaChangedEvent;
import net.dravator.mainclient.mvp.tools.music.entity.Music;
import net.dravator.mainclient.mvp.tools.music.entity.StatusChangedEvent;
import net.dravator.mainclient.mvp.tools.music.play.AudioListCache;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.ListUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.voice.adapter.AudioTodayRecommendMoreAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/voice/AudioMoreListActivity")
public class AudioMoreListActivity extends HBaseRecyclerViewActivity<VoiceRecommendListPresenter> implements VoiceRecommendListContract.View
        , ServiceConnection, AudioTodayRecommendMoreAdapter.OnItemPlayClickListener {

    public static final String BUNDLE_KEY_AUDIO_CHANNEL_ID = "BUNDLE_KEY_AUDIO_CHANNEL_ID";
    public static final String BUNDLE_KEY_AUDIO_CHANNEL_TITLE = "BUNDLE_KEY_AUDIO_CHANNEL_TITLE";
    /**
     * Used both in the play-queue id and in the cache removal in onDestroy, so both refer to the
     * same caches.
     */
    private final String PAGE_NAME = AudioMoreListActivity.class.getSimpleName();
    private String mTitle;
    private AudioTodayRecommendMoreAdapter mAudioTodayRecommendMoreAdapter;
    private long mAudioChannelId;
    /**
     * Last track reported by a MetaChangedEvent; updatePlayStatus does nothing until this is set.
     */
    private Music currentPlayMusic;
    private MusicPlayerController.ServiceBinding mToken;

    public static void launchSelf(Context context, long channelId, String title) {
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_AUDIO_CHANNEL_ID, channelId);
        bundle.putString(BUNDLE_KEY_AUDIO_CHANNEL_TITLE, title);
        RouteNavigator.navigateTo(context, "/voice/AudioMoreListActivity", bundle);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_voice_recommend_list;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a typed field so the play-click listener and refreshCurrentListPlayStatus can be
        // reached without casting mAdapter.
        mAudioTodayRecommendMoreAdapter = new AudioTodayRecommendMoreAdapter();
        mAudioTodayRecommendMoreAdapter.setItemPlayClickListener(this);
        return mAudioTodayRecommendMoreAdapter;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void handleList(List<AudioItem> list) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            // A refresh with a null or empty result shows the empty state instead of clearing the
            // list.
            if (list == null || list.isEmpty()) {
                mEmptyLoad.showDataEmpty();
            } else {
                mAdapter.replaceData(list);
            }
        } else {
            List<AudioItem> itemList = null;
            if (list != null && !list.isEmpty() && mAudioTodayRecommendMoreAdapter != null && mAudioTodayRecommendMoreAdapter.getData() != null) {
                // Load-more pages go through ListUtils.subtract against the adapter's current
                // data. If the result is null or empty, the user sees the no-more-data toast.
                itemList = ListUtils.subtract(list, mAudioTodayRecommendMoreAdapter.getData());
            } else {
                itemList = list;
            }
            if (itemList == null || itemList.isEmpty()) {
                HToast.show(R.string.no_more_data);
            } else {
                mAdapter.addData(itemList);
                // Only the appended items are written to the cache, under the same queue id that
                // onItemClick and performItemPlayAction use.
                AudioListCache.getInstance().fillCachedList(Constants.generatePlayQueueId(true, PAGE_NAME, mAudioChannelId), itemList);
            }
        }

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mAudioChannelId = bundle.getLong(BUNDLE_KEY_AUDIO_CHANNEL_ID);
            mTitle = bundle.getString(BUNDLE_KEY_AUDIO_CHANNEL_TITLE);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first page counts as reset data, so the next play or detail launch passes false for
        // its last argument.
        happenResetPageData = true;
        mPresenter.getList(mAudioChannelId, mPage);
    }

    private void bindMusicService() {
        mToken = MusicPlayerController.rebindToService(this, this, mToken);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);// 高度设置为2px
        mViewDivider.setLayoutParams(params);
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, view -> scrollToFinishActivity());
        mTitleBar.setTitle(mTitle);
        //创建并挂载悬浮球
        FloatingViewHelper.attach(mRecyclerView);
        bindMusicService();
    }

    private void unBindMusicService() {
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindMusicService();
        AudioListCache.getInstance().removeCachesContaining(PAGE_NAME);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A second tap that follows too quickly is ignored.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The cast requires the adapter's data to be an ArrayList. The flag is cleared after
        // launch, so later launches pass true until the next refresh.
        AudioPlayDetailActivity.launchSelf(this, (ArrayList<AudioItem>) mAudioTodayRecommendMoreAdapter.getData(), position, Constants.generatePlayQueueId(true, PAGE_NAME, mAudioChannelId), !happenResetPageData);
        happenResetPageData = false;
    }

    @Override
    public void onItemPlayClickListener(final int position, final AudioItem item) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // When no service exists yet, the service is bound and the play action is retried after
        // 500 ms. The retry runs whether or not the connection has completed by then.
        if (MusicPlayerController.service == null) {
            bindMusicService();
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performItemPlayAction(position, item);
                }
            }, 500);

        } else {
            performItemPlayAction(position, item);
        }
    }

    private void performItemPlayAction(int position, AudioItem item) {
        if (item == null) {
            return;
        }
        // Plays the whole adapter list from the tapped position under this page's queue id.
        MusicPlayerController.playAudioList(mAudioTodayRecommendMoreAdapter.getData(), Constants.generatePlayQueueId(true, PAGE_NAME, mAudioChannelId), position, true, !happenResetPageData);
        happenResetPageData = false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Same request as a refresh, with the page taken from the base class's mPage; the result
        // lands in handleList with isRefresh false.
        mPresenter.getList(mAudioChannelId, mPage); //更多数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        if (event == null || event.getMusic() == null) {
            return;
        }
        currentPlayMusic = event.getMusic();
        if (mAudioTodayRecommendMoreAdapter != null && currentPlayMusic != null) {
            // The row whose album matches the new track's album id is marked as playing.
            mAudioTodayRecommendMoreAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Set before the request, so the first play after a refresh passes false.
        happenResetPageData = true;
        mPresenter.getList(mAudioChannelId, mPage); //刷新全部数据
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        initServiceData();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    private void initServiceData() {
        String title = MusicPlayerController.getTitle();
        // An empty queue title or a book queue leaves the list as it is. Otherwise, if something
        // is playing, a locally built metadata event syncs the highlighted row.
        if (TextUtils.isEmpty(title)) {

        } else if (Constants.isBookPlayQueue(title)) {

        } else {
            Music music = MusicPlayerController.getCurrentMusic();
            boolean prepared = MusicPlayerController.isPrepared();
            boolean repeatAll = MusicPlayerController.isRepeatAll();

            final MetaChangedEvent event = new MetaChangedEvent(music, prepared, repeatAll);

            if (MusicPlayerController.isPlaying()) {
                onMetaChangedEvent(event);
            }
        }
    }

    /**
     * True after initData or onRefresh until the next play or detail launch. It is passed negated
     * to both calls.
     */
    private boolean happenResetPageData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter through the component's injectAudioMoreListActivity method.
        DaggerVoiceRecommendListComponent
                .builder()
                .appComponent(appComponent)
                .module(new VoiceRecommendListModule(this))
                .build()
                .injectAudioMoreListActivity(this);
    }

    @Override
    public void showNoData(String tip) {
        // With no rows, the network error view is shown with the tip, or with its default text
        // when the tip is empty. With rows, the list stays visible and a toast shows the tip,
        // falling back to the network string only when the tip is null.
        if (mAdapter.getItemCount() == 0) {
            if (!TextUtils.isEmpty(tip)) {
                mEmptyLoad.showNoNetWork(tip);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(tip == null ? getString(R.string.network_not_geili) : tip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(StatusChangedEvent event) {
        if (event == null) {
            return;
        }
        if (mAudioTodayRecommendMoreAdapter == null || currentPlayMusic == null) {
            return;
        }
        // Once playback completes, -1L is passed instead of the album id. While playing, the album
        // id of currentPlayMusic is used.
        if (MusicPlayerController.isCompleted()) {
            mAudioTodayRecommendMoreAdapter.refreshCurrentListPlayStatus(-1L);
        } else {
            // 根据播放状态,刷新列表的播放状态
            mAudioTodayRecommendMoreAdapter.refreshCurrentListPlayStatus(currentPlayMusic.getMusicAlbumId());
        }
    }
}
