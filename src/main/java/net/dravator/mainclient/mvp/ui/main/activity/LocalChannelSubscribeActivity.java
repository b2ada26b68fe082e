/*
 * Shows the user's subscribed local channels next to the channels of a chosen region, and keeps
 * the local cache and other screens in step as channels are added, removed, moved or selected. The
 * screen starts from the bundle's region, list and position. It asks the presenter for the
 * server's subscriptions and merges them into the cached list. It then loads the region's city and
 * district channels and hands all three lists to the tab view. Edits made in the tab view are sent
 * to the presenter, written to the cache and posted on EventBus for other screens.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.main.NavProvinceComponent;
import net.dravator.mainclient.di.module.main.NavProvinceModule;
import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.model.event.LocalChannelEvent;
import net.dravator.mainclient.mvp.model.event.ChannelListEvent;
import net.dravator.mainclient.mvp.model.event.IndexEvent2;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.main.NavProvincePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.widget.tabview.LocalTabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.subscribe.NavProvinceViewCallbacks;

/**
 * <pre>
 *
 *      描    述：地方频道订阅Activity
 * </pre>
 */
@Route(path = "/main/LocalChannelSubscribeActivity")
public class LocalChannelSubscribeActivity extends HBaseTitleActivity<NavProvincePresenter> implements NavProvinceContract.View {


    @BindView(R.id.ll_switch_area)
    LinearLayout ll_switch_area;

    @BindView(R.id.tv_switch_area)
    TextView tv_switch_area;
    @BindView(R.id.localTabView)
    LocalTabView localTabView;
    /**
     * Region whose channels are offered, set from the bundle and replaced by onSelectCityEvent;
     * when null, the region's channels are never requested.
     */
    private SearchFilterEvent currentSelectModel;

    /**
     * Subscribed list read by createSubscribedChannels; it starts as the bundle list and is
     * replaced by the merged server list in handleMySubscribe.
     */
    List<LocalChannelBean> mSubscribeList;
    /**
     * Index of the tab to select once the region loads, where -1 means none; it starts from the
     * bundle, then is remapped onto the merged list or reset on a region change.
     */
    int current_position;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_local_channel_subscribe;
    }


    @Override
    protected boolean initBundle(Bundle bundle) {
        currentSelectModel = (SearchFilterEvent) bundle.getSerializable("currentSelectModel");
        mSubscribeList = bundle.getParcelableArrayList("mySubscribeList");
        // Bundle.getInt gives 0 when the key is absent, so a missing position points at the first
        // subscribed channel if the list has one.
        current_position = bundle.getInt("CURRENT_POSITION");
        return super.initBundle(bundle);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle("地方频道订阅");
        mTitleBar.getTitle().setTypeface(
                FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(v -> finish());

        // Starts the load chain: the reply reaches handleMySubscribe or handleMySubscribeError,
        // both of which then request the region's channels, and that reply reaches
        // handleProvinceSubNav.
        mPresenter.getMySubscribe();

        ll_switch_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the region list without a bundle; a region chosen there arrives through
                // onSelectCityEvent.
                RouteNavigator.navigateTo(LocalChannelSubscribeActivity.this, "/main/channelAllProv", null);
            }
        });

        initTabPicker();
    }

    private void initTabPicker() {

        localTabView.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到显示所有地方频道的Activity
                Bundle bundle = new Bundle();
                // Passes on the current region, which may be null.
                bundle.putSerializable("currentSelectModel", currentSelectModel);
                RouteNavigator.navigateTo(LocalChannelSubscribeActivity.this, "/main/AllLocalChannelActivity", bundle);

            }
        });

        localTabView.setOnTabPickingListener(new LocalTabView.OnTabPickingListener() {
            private boolean changed = false;

            @Override
            public void onSelectedIndexChanged(int index) {
                // 选中索引改变回调
                IndexEvent2 indexEvent = new IndexEvent2(index);
                // Announces the chosen index to other screens and closes this one, so picking a
                // tab ends the editing session.
                EventBus.getDefault().post(indexEvent);
                finish();
            }

            @Override
            public void onChannelRemoved(int index, LocalChannelBean channelModel) {
                // 数据更新
                changed = true;
                // The presenter is told first, then the bean is marked unsubscribed so the event
                // posted next carries the new state.
                mPresenter.changeSubscribeStatus(channelModel, 0);
                channelModel.setIsSubs(0);
                // 订阅改变
                onSubscribeChange(channelModel);

            }

            @Override
            public void onChannelAdded(LocalChannelBean channelModel) {
                // 数据更新
                changed = true;
                // Same order as removal, with status 1 for subscribed.
                mPresenter.changeSubscribeStatus(channelModel, 1);
                channelModel.setIsSubs(1);
                // 订阅改变
                onSubscribeChange(channelModel);
            }


            @Override
            public void onChannelsSaved(List<LocalChannelBean> addedChannels, List<LocalChannelBean> removedChannels) {
            }

            @Override
            public void onMove(int fromPosition, int toPosition) {
                // 我的频道拖动回调
                changed = true;
                // A move changes only order, so the whole list and the selected index are posted
                // instead of a single channel.
                onSubscribeMove();
            }
        });
    }

    // 创建TamPickerManager(绑定区域频道、城市频道)
    public LocalTabView.TabPickerManager createTabPickerManager(ProvinceBean provinceBean) {

        // The anonymous methods read mSubscribeList when the tab view calls them, not when the
        // manager is built, so a later replacement of that field is seen; provinceBean is fixed at
        // build time.
        LocalTabView.TabPickerManager mTabPickerManager = new LocalTabView.TabPickerManager() {

            @Override
            public List<LocalChannelBean> createAreaChannels() {
                // 区域频道列表

                if (provinceBean != null)
                    return provinceBean.getDistrictColumns();
                // With no region, the area and city lists are null, while createSubscribedChannels
                // falls back to an empty list.
                return null;
            }

            @Override
            public List<LocalChannelBean> createCityChannels() {
                // 城市频道列表
                if (provinceBean != null)
                    return provinceBean.getCityColumns();
                return null;
            }

            @Override
            public List<LocalChannelBean> createSubscribedChannels() {
                // 之前获取的我的频道
                if (mSubscribeList == null) {
                    // This empty list is new on each call and is not stored in mSubscribeList.
                    return new ArrayList<>();
                }
                return mSubscribeList;
            }

        };

        return mTabPickerManager;
    }

    /**
     * 订阅改变
     */
    private void onSubscribeChange(LocalChannelBean channelModel) {

        // Saves the tab view's current list before telling other screens about the one changed
        // channel.
        updateLocalSubscribe();

        LocalChannelEvent localChannelEvent = new LocalChannelEvent(channelModel);
        EventBus.getDefault().post(localChannelEvent);

    }

    /**
     * 移动频道
     */
    private void onSubscribeMove() {
        // 缓存本地订阅频道数据
        List<LocalChannelBean> subscribeModels = updateLocalSubscribe();

        // Pairs the saved list with the tab view's selected index so that listeners can keep the
        // same tab selected.
        ChannelListEvent channelListEvent = new ChannelListEvent(subscribeModels, localTabView.getmSelectedIndex());
        EventBus.getDefault().post(channelListEvent);
    }

    private void saveMySubscribeData(List<LocalChannelBean> subscribeModels) {
        // 缓存本地订阅频道数据
        AppCacheUtils.saveLocalSubscribe(MainApplication.getInstance(), subscribeModels);
    }

    private List<LocalChannelBean> updateLocalSubscribe() {
        // 我的频道
        List<LocalChannelBean> localChannelBeans = localTabView.getTabPickerManager().subscribedChannels;
        if (localChannelBeans == null) {
            localChannelBeans = new ArrayList<>();
        }
        // 保存频道数据
        saveMySubscribeData(localChannelBeans);

        return localChannelBeans;
    }

    /**
     * 将服务端订阅栏目合并到本地缓存并保存
     */
    private List<LocalChannelBean> updateSubscribe(List<LocalChannelBean> subscribeModels) {
        // Keeps the cached order for channels the server still lists and appends server channels
        // the cache lacks, matching by LocalChannelBean.equals. Example: cache [C, A], server [A,
        // B]: needRemoveList is [C], leaving [A]; needAddList is [B], giving [A, B].
        List<LocalChannelBean> cacheList = AppCacheUtils.getLocalSubscribeChannels(MainApplication.getInstance());
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        // Copies, so the removeAll calls below never change the caller's list.
        List<LocalChannelBean> needAddList = new ArrayList<>(subscribeModels);
        List<LocalChannelBean> serverList = new ArrayList<>(subscribeModels);
        List<LocalChannelBean> needRemoveList = new ArrayList<>(cacheList);
        // After this branch the cache holds only channels the server lists, so an empty server
        // list empties a non-empty cache.
        if (cacheList.size() > 0) {
            needRemoveList.removeAll(serverList);
            if (needRemoveList.size() > 0) {// 需要取消订阅
                cacheList.removeAll(needRemoveList);
            }
            needAddList.removeAll(cacheList);
            if (needAddList.size() > 0) {// 需要订阅
                cacheList.addAll(needAddList);
            }
        } else {
            cacheList.addAll(subscribeModels);
        }
        // Refreshes each kept entry's name from its server copy; other fields keep their cached
        // values.
        for (LocalChannelBean cacheModel : cacheList) {
            int index = subscribeModels.indexOf(cacheModel);
            if (index != -1) {
                LocalChannelBean serverModel = subscribeModels.get(index);
                cacheModel.setName(serverModel.getName());
            }
        }

        // 保存频道数据
        AppCacheUtils.saveLocalSubscribe(MainApplication.getInstance(), cacheList);

        return cacheList;
    }

    /**
     * 加载我的订阅
     */
    @Override
    public void handleMySubscribe(List<LocalChannelBean> localChannelBeans) {

        // A null reply is treated as an empty server list, so the merge below clears the cached
        // subscriptions.
        if (localChannelBeans == null) {
            localChannelBeans = new ArrayList<>();
        }
        List<LocalChannelBean> cacheLocalChannelBeans = updateSubscribe(localChannelBeans);


        int currentIndex = -1;
        // Maps the selection from the bundle list onto the merged list. A channel the merge
        // dropped, a missing bundle list or a position outside it gives -1, so no tab is
        // selected later.
        if (current_position >= 0 && mSubscribeList != null && current_position < mSubscribeList.size()) {
            currentIndex = cacheLocalChannelBeans.indexOf(mSubscribeList.get(current_position));
        }

        // handleProvinceSubNav later selects this index.
        this.current_position = currentIndex;

        // Replaced before the region request below, so the manager built from that reply returns
        // the merged list.
        this.mSubscribeList = cacheLocalChannelBeans;

        ChannelListEvent channelListEvent = new ChannelListEvent(cacheLocalChannelBeans, currentIndex);
        // Tells other screens the merged list and the mapped selection, which is -1 when nothing
        // matched.
        EventBus.getDefault().post(channelListEvent);


        // Only a known region leads to the region request, and the tab view gets its picker
        // manager only from that reply.
        if (currentSelectModel != null) {
            tv_switch_area.setText(currentSelectModel.getKeyword());
            localTabView.setCurrentSelectModel(currentSelectModel);
            mPresenter.getSubChannelByProvince(currentSelectModel.getSortKey());
        }
    }

    @Override
    public void handleMySubscribeError() {
        // On failure, the bundle list and bundle position stay as they were, and the region is
        // still loaded.
        if (currentSelectModel != null) {
            tv_switch_area.setText(currentSelectModel.getKeyword());
            localTabView.setCurrentSelectModel(currentSelectModel);
            mPresenter.getSubChannelByProvince(currentSelectModel.getSortKey());
        }
    }

    @Override
    public void handleProvinceNav(BaseResponse baseResponse) {
        NavProvinceViewCallbacks.onProvinceFailed(this, baseResponse);
    }

    @Override
    public void handleProvinceSubNav(ProvinceBean provinceBean) {
        // Reads the cache that handleMySubscribe just saved, or the older cache if the
        // subscription request failed.
        List<LocalChannelBean> localChannelBeans = AppCacheUtils.getLocalSubscribeChannels(MainApplication.getInstance());

        // Drops already subscribed channels, matched by equals, from the region's city and
        // district lists so that no channel is offered twice; each list is changed in place and
        // set back on the bean.
        if (localChannelBeans != null && localChannelBeans.size() > 0) {
            if (provinceBean.getCityColumns() != null) {
                List<LocalChannelBean> subColumns = provinceBean.getCityColumns();
                subColumns.removeAll(localChannelBeans);
                provinceBean.setCityColumns(subColumns);
            }
            if (provinceBean.getDistrictColumns() != null) {
                List<LocalChannelBean> subAreaColumns = provinceBean.getDistrictColumns();
                subAreaColumns.removeAll(localChannelBeans);
                provinceBean.setDistrictColumns(subAreaColumns);
            }
        }


        // 绑定区域频道、城市频道
        localTabView.setTabPickerManager(createTabPickerManager(provinceBean));

        // Selects the remembered tab, which is -1 after a failed match or a region change.
        localTabView.selectTab(current_position);

    }

    @Override
    public void handleSubProv(List list) {
        NavProvinceViewCallbacks.onCitiesLoaded(this, list);
    }

    @Override
    public void handleSubtree(List list) {
        NavProvinceViewCallbacks.onAreasLoaded(this, list);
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
    public void noMoreData(boolean b) {
        LoadMoreHelper.noMoreData(this, b);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the NavProvinceComponent with this activity as the view of NavProvinceModule and
        // injects this activity's fields.
        NavProvinceComponent
                .builder()
                .appComponent(appComponent)
                .navProvinceModule(new NavProvinceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Delivered on the main thread because it changes the tab view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSubscribeEvent(LocalChannelEvent event) {

        // A null event, channel or tab view leaves the tab view alone, but the current list is
        // still saved below.
        if (event != null && event.getChannel() != null && localTabView != null) {
            LocalChannelBean channelModel = event.getChannel();
            if (channelModel.isSubs()) {
                // 已订阅，不在我的频道列表中时加入
                List<LocalChannelBean> subscribedChannels = localTabView.getTabPickerManager().subscribedChannels;
                if (subscribedChannels != null && !subscribedChannels.contains(channelModel)) {
                    localTabView.removeChannel(channelModel);
                }
            } else {
                // 已取消订阅
                localTabView.onChannelAdded(channelModel);
            }
        }

        updateLocalSubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCityEvent(SearchFilterEvent event) {
        if (event != null) {
            currentSelectModel = event;
            tv_switch_area.setText(currentSelectModel.getKeyword());
            localTabView.setCurrentSelectModel(currentSelectModel);

            // A new region makes the old index meaningless, so it is reset and the tab view's
            // selection cleared before the region's channels load.
            current_position = -1;
            localTabView.clearSelection();

            // The reply reaches handleProvinceSubNav, which builds a new picker manager for this
            // region.
            mPresenter.getSubChannelByProvince(currentSelectModel.getSortKey());
        }
    }
}
