/*
 * Shows a paged list of audio items for one channel, opened with a channel id and a title that
 * launchSelf packs into a Bundle and initBundle reads back. The first load, each pull-to-refresh
 * and each load-more all send the same channel id and the base class's current mPage to the
 * injected presenter. The presenter answers through handleList, which replaces the rows on a
 * refresh and appends new rows otherwise, or through showNoData. Item taps open the detail screen
 * for the tapped item.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.luck.picture.lib.tools.ClickUtils;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.voice.DaggerVoiceRecommendListComponent;
import net.dravator.mainclient.di.module.voice.VoiceRecommendListModule;
import net.dravator.mainclient.mvp.contract.voice.VoiceRecommendListContract;
import net.dravator.mainclient.mvp.model.entity.voice.AudioItem;
import net.dravator.mainclient.mvp.presenter.voice.VoiceRecommendListPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.ListUtils;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.voice.adapter.AudioSpecialMoreAdapter;

/**
 * description ：音频栏目更多列表
 * <p>
 */
@Route(path = "/voice/AudioSpecialMoreListActivity")
public class AudioSpecialMoreListActivity extends HBaseRecyclerViewActivity<VoiceRecommendListPresenter> implements VoiceRecommendListContract.View {

    /**
     * These keys are shared by launchSelf and initBundle, so renaming one side alone leaves the id
     * at 0 and the title null.
     */
    public static final String BUNDLE_KEY_AUDIO_CHANNEL_ID = "BUNDLE_KEY_AUDIO_CHANNEL_ID";
    public static final String BUNDLE_KEY_AUDIO_CHANNEL_TITLE = "BUNDLE_KEY_AUDIO_CHANNEL_TITLE";

    private long mAudioChannelId;
    private String mTitle;
    private AudioSpecialMoreAdapter mAudioSpecialMoreAdapter;

    /**
     * A null context returns without navigating and without any error.
     */
    public static void launchSelf(final Context context, final long audioChannelId, final String title) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_AUDIO_CHANNEL_ID, audioChannelId);
        bundle.putString(BUNDLE_KEY_AUDIO_CHANNEL_TITLE, title);
        // This path must match the @Route annotation on this class, or the router will not find
        // this screen.
        RouteNavigator.navigateTo(context, "/voice/AudioSpecialMoreListActivity", bundle);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_voice_recommend_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection supplies mPresenter, which is bound to this view through the module; initData,
        // onRefresh and onLoadMore all rely on it.
        DaggerVoiceRecommendListComponent
                .builder()
                .appComponent(appComponent)
                .module(new VoiceRecommendListModule(this))
                .build()
                .injectAudioSpecialMoreListActivity(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getLong yields 0 when the key is absent, so a missing id still produces a
            // request for channel 0.
            mAudioChannelId = bundle.getLong(BUNDLE_KEY_AUDIO_CHANNEL_ID);
            mTitle = bundle.getString(BUNDLE_KEY_AUDIO_CHANNEL_TITLE);
            return super.initBundle(bundle);
        } else {
            // With no bundle there is no channel to show, so false is returned and the base
            // handler is skipped.
            return false;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        // The divider height is 2 raw pixels, not dp, so it looks thinner on dense screens.
        mViewDivider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        mTitleBar.setLeftButton(null, R.drawable.white_back_click, v -> scrollToFinishActivity());
        mTitleBar.setTitle(mTitle);
        FloatingViewHelper.attach(mRecyclerView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first page is requested as soon as data setup runs, using the id taken from the
        // bundle.
        mPresenter.getList(mAudioChannelId, mPage);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Returning null gives the list no divider decoration.
        return null;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The typed field lets onItemClick and handleList read AudioItem rows without a cast.
        mAudioSpecialMoreAdapter = new AudioSpecialMoreAdapter();
        return mAudioSpecialMoreAdapter;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base handler runs before the request, so whatever page counter it advances is the
        // page that gets fetched.
        super.onLoadMore(refreshLayout);
        mPresenter.getList(mAudioChannelId, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // As with load-more, the base handler runs first and sets up the refresh state that
        // handleList later reads through isRefresh.
        mPresenter.getList(mAudioChannelId, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A tap that comes too soon after the last one is ignored, so one burst of taps opens only
        // one detail screen.
        if (ClickUtils.isFastClick()) {
            return;
        }
        AudioItem item = mAudioSpecialMoreAdapter.getItem(position);
        // Only a non-null item is opened, with both its own id and its special id passed on.
        if (item != null) {
            AudioSpecialDetailActivity.launchSelf(this, item.getId(), item.getSpecialID());
        }
    }

    @Override
    public void showNoData(String err) {
        // An empty list shows the full-screen error state; a list that already has rows keeps them
        // and shows a toast. For example, a null err with 5 rows on screen toasts the
        // network_not_geili string.
        if (mAdapter.getItemCount() == 0) {
            if (!TextUtils.isEmpty(err)) {
                mEmptyLoad.showNoNetWork(err);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(err == null ? getString(R.string.network_not_geili) : err);
        }
    }

    @Override
    public void handleList(List<AudioItem> list) {
        mEmptyLoad.showSuccess();
        // isRefresh comes from the base class and separates the first page or a refresh from
        // load-more.
        if (isRefresh) { //如果是刷新
            if (list != null && !list.isEmpty()) {
                mAdapter.replaceData(list);
            } else {
                // An empty refresh result switches to the empty state instead of replacing the
                // rows.
                mEmptyLoad.showDataEmpty();
            }
        } else {
            if (list != null && !list.isEmpty() && mAudioSpecialMoreAdapter != null && mAudioSpecialMoreAdapter.getData() != null) {
                // On load-more, the page is first run through ListUtils.subtract against the rows
                // already in the adapter, and that result replaces it.
                list = ListUtils.subtract(list, mAudioSpecialMoreAdapter.getData());
            }
            // Only a non-empty result is appended, so a page that subtracts to nothing adds no
            // rows.
            if (list != null && !list.isEmpty()) {
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void killMyself() {
        // The presenter closes the screen through this call.
        finish();
    }
}
