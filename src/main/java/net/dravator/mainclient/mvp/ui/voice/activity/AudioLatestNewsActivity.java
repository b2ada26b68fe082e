/*
 * Shows an audio news screen whose tabs come from the channel list the presenter loads for the
 * channel id in the launch bundle. initBundle stores the id and title, and initWidget sets up the
 * title bar and binds the music service. initData asks the presenter for the channels.
 * handleChannels then builds the pager and the custom tabs. The title bar's right button opens a
 * play-queue dialog. onDestroy releases the service binding and drops every audio list cache whose
 * key contains PAGE_NAME.
 */
package net.dravator.mainclient.mvp.ui.voice.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.util.Preconditions;
import com.google.android.material.tabs.TabLayout;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.voice.DaggerAudioLatestNewsComponent;
import net.dravator.mainclient.di.module.voice.VoiceNewsListModule;
import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;
import net.dravator.mainclient.mvp.presenter.voice.VoiceNewsListPresenter;
import net.dravator.mainclient.mvp.tools.music.entity.PlayMusicEvent;
import net.dravator.mainclient.mvp.tools.music.play.AudioListCache;
import net.dravator.mainclient.mvp.tools.music.play.MusicPlayerController;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.book.widget.BookPlayQueueFragment;
import net.dravator.mainclient.mvp.ui.voice.adapter.VoiceChannelPagerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/voice/AudioLatestNewsActivity")
public class AudioLatestNewsActivity extends HBaseTitleActivity<VoiceNewsListPresenter> implements VoiceNewsListContract.View, ServiceConnection {
    /**
     * Keys written by launchSelf and read back in initBundle.
     */
    public static final String BUNDLE_KEY_CHANNEL_ID = "BUNDLE_KEY_CHANNEL_ID";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    /**
     * onDestroy matches this text against cache keys, so any cache whose key contains it is
     * removed when the screen closes.
     */
    public static String PAGE_NAME = "AudioLatestNewsActivity";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private long channelId;
    private String mTitle;
    /**
     * Handle returned by rebindToService; null means no binding is held, which unBindMusicService
     * relies on.
     */
    private MusicPlayerController.ServiceBinding mToken;
    private VoiceChannelPagerAdapter pagerAdapter;
    /**
     * Created on the first tap of the right title button and reused on later taps.
     */
    BookPlayQueueFragment bookPlayQueueDialog;

    /**
     * Called from initWidget and again on every PlayMusicEvent. Each call replaces mToken and then
     * releases the binding it replaced, so unBindMusicService releases only the latest binding.
     */
    private void bindMusicService(){
        mToken = MusicPlayerController.rebindToService(this, this, mToken);
    }

    /**
     * Runs from onServiceConnected but has no body, so connecting to the service triggers nothing
     * more here.
     */
    private void initServiceData(){
    }

    private void initTabLayout() {
        // This creates one tab per adapter page, so it must run after initViewPager has set the
        // adapter; handleChannels calls the two in that order.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        // The first tab is styled here because the listener added below only reacts to later
        // selection changes.
        TextView textView = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.name);
        applySelectedTabStyle(textView);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView textView = tab.getCustomView().findViewById(R.id.name);
                applySelectedTabStyle(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                // Reverses applySelectedTabStyle: gray text, the unselected shape, and the medium
                // typeface instead of medium bold.
                textView.setTextColor(getResources().getColor(R.color.gray_dark_color));
                textView.setBackgroundResource(R.drawable.shape_voice_tab_unselect);
                FontManager.getInstance().applyMediumTypeface(textView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Selected-tab style, used for the first tab at setup and in onTabSelected.
     */
    private void applySelectedTabStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.main_app_color));
        textView.setBackgroundResource(R.drawable.shape_voice_tab_select);
        FontManager.getInstance().applyMediumBoldTypeface(textView);
    }

    private void initViewPager(List<AudioChannel> channels) {
        pagerAdapter = new VoiceChannelPagerAdapter(getSupportFragmentManager(), channels, this);
        mViewPager.setAdapter(pagerAdapter);
        // Up to three pages on each side of the current one stay alive, so switching between
        // nearby channels does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * A null context is ignored; the path is the same one this class is routed under.
     */
    public static void launchSelf(Context mContext, long channelId, String title) {
        if (mContext == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_CHANNEL_ID, channelId);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        RouteNavigator.navigateTo(mContext, "/voice/AudioLatestNewsActivity", bundle);
    }

    private void showPlayQueue(){
        // The same dialog instance is shown on every tap, tagged with the fragment class's simple
        // name.
        if (bookPlayQueueDialog == null) {
            bookPlayQueueDialog = BookPlayQueueFragment.newInstance(true);
        }
        bookPlayQueueDialog.show(getSupportFragmentManager(), BookPlayQueueFragment.class.getSimpleName());
    }

    private void unBindMusicService(){
        // The null check makes repeated calls harmless, and clearing mToken marks the binding as
        // released.
        if (mToken != null) {
            MusicPlayerController.unbindFromService(mToken);
            mToken = null;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_voice_news_list;
    }

    @Override
    public void handleChannels(List<AudioChannel> list) {
        // An empty channel list leaves the pager and tabs unset, so initTabLayout never runs with
        // no tabs.
        if (!list.isEmpty()) {
            initViewPager(list);
            initTabLayout();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false without calling super. Otherwise the result comes from super
        // after both fields are read. A missing id key yields 0 and a missing title yields null.
        if (bundle != null) {
            channelId = bundle.getLong(BUNDLE_KEY_CHANNEL_ID);
            mTitle = bundle.getString(BUNDLE_KEY_TITLE);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Uses the channel id stored by initBundle; the result arrives in handleChannels.
        mPresenter.getChannelList(channelId);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);// 高度设置为2px
        mViewDivider.setLayoutParams(params);
        // The back button finishes the screen through scrollToFinishActivity; the right button
        // opens the play queue.
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, view -> scrollToFinishActivity());
        mTitleBar.setRightBtn(null, R.mipmap.ic_voice_list, v->showPlayQueue());
        mTitleBar.setTitle(mTitle);
        // First binding of the music service; onPlayMusicEvent binds again later through the same
        // helper.
        bindMusicService();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
    }

    @Override
    public void noMoreData(boolean end) {
        LoadMoreHelper.noMoreData(this, end);
    }

    @Override
    protected void onDestroy() {
        // The service binding and page caches are released after the base class's own teardown.
        super.onDestroy();
        unBindMusicService();
        AudioListCache.getInstance().removeCachesContaining(PAGE_NAME);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        initServiceData();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Delivered on the main thread; each play event refreshes the binding held in mToken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayMusicEvent(PlayMusicEvent event) {
        bindMusicService();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a module wrapping this view and injects the presenter
        // into this activity.
        DaggerAudioLatestNewsComponent
                .builder()
                .appComponent(appComponent)
                .module(new VoiceNewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
    }
}
