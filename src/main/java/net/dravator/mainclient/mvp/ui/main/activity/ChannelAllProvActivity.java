/*
 * Shows a list of provinces and lets the user pick one to filter content by region. initWidget
 * asks the presenter for the province list and builds the list UI. The response comes back through
 * handleProvinceNav, which fills provAdapter. Tapping a row posts a SearchFilterEvent on the
 * default EventBus and closes the screen. The remaining sub-navigation callbacks of the contract
 * are passed to NavProvinceViewCallbacks. The page-statistics tracker is told when the screen
 * resumes and stops.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.main.NavProvinceComponent;
import net.dravator.mainclient.di.module.main.NavProvinceModule;
import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.model.event.NavChildEvent2;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.main.NavProvincePresenter;
import net.dravator.mainclient.mvp.ui.main.adapter.ChannelAllProvAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.subscribe.NavProvinceViewCallbacks;

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/main/channelAllProv")
public class ChannelAllProvActivity extends HBaseTitleActivity<NavProvincePresenter> implements NavProvinceContract.View {
    /**
     * Looked up in initWidget and used again by handleProvinceNav when data arrives.
     */
    RecyclerView listView = null;
    ChannelAllProvAdapter provAdapter = null;

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_channel_list_all_province;
    }

    /**
     * 初始化Widget
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Starts the province request; its result arrives in handleProvinceNav, which writes into
        // provAdapter.
        mPresenter.provinceNav();

        provAdapter = new ChannelAllProvAdapter(this);
        getSupportFragmentManager();

        mTitleBar.setTitle("地区切换");
        mTitleBar.getTitle().setTypeface(FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        // The left title-bar button only closes the screen; no result or event is sent.
        mTitleBar.setLeftBtnOnClickListen(v -> {
            finish();
        });

        listView = findViewById(R.id.listView);
        // The label is never targeted by a break; the block only limits the scope of the layout
        // manager and divider locals.
        conf:{
            // 使用默认的列表展示
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(mLayoutManager);

            // Each row gets a divider of the size_0_5 height, inset by size_15 on both sides, with
            // one drawn after the last row too.
            HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                    .drawable(R.drawable.common_divider)
                    .sizeResId(R.dimen.size_0_5)
                    .marginResId(R.dimen.size_15, R.dimen.size_15)
                    .showLastDivider()
                    .build();
            listView.addItemDecoration(itemDecoration);
            listView.setAdapter(provAdapter);
        }

        provAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ProvEntity item = provAdapter.getItem(position);
                // Nothing is posted or closed unless the adapter returns an item for the tapped
                // position.
                if (item != null) {
                    SearchFilterEvent mSearchFilterEvent = new SearchFilterEvent();
                    mSearchFilterEvent.setSortKey(item.getId());
                    mSearchFilterEvent.setSortOrder(item.getColumnType());
                    mSearchFilterEvent.setKeyword(item.getName());
                    // Count 1 is also what ChooseCityActivity posts for a whole-province pick,
                    // while its city pick posts 3, so receivers can tell the two cases apart.
                    mSearchFilterEvent.setCount(1);
                    mSearchFilterEvent.setPosition(item.getBannerStyle());
                    EventBus.getDefault().post(mSearchFilterEvent);
                    // Closing right after posting returns the user to whichever screen subscribes
                    // to SearchFilterEvent.
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2004 is forwarded. Its data becomes this screen's result as RESULT_OK,
        // whatever resultCode the child returned.
        if (requestCode == 2004) {
            setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void handleProvinceNav(BaseResponse<List<ProvEntity>> baseResponse) {
        // A null or unsuccessful response is ignored without any message. Only a successful but
        // null or empty list shows the toast.
        if (baseResponse != null && baseResponse.isSuccess()) {
            if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                provAdapter.replaceData(baseResponse.getData());
                // Setting the same adapter again makes the RecyclerView rebind every row with the
                // replaced data.
                listView.setAdapter(provAdapter);
            } else {
                HToast.show("省份信息读取失败");
            }
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * 跳转界面
     *
     * @param intent
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    /**
     * 杀死自己
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean isNoMore) {
        // LoadMoreHelper handles the no-more-data state for this screen.
        LoadMoreHelper.noMoreData(this, isNoMore);
    }

    @Override
    public void handleSubProv(List value) {
        // The sub-navigation callbacks below do not touch the province list; each one hands its
        // value to NavProvinceViewCallbacks.
        NavProvinceViewCallbacks.handleSubProv(this, value);
    }

    @Override
    public void handleSubtree(List value) {
        NavProvinceViewCallbacks.handleSubtree(this, value);
    }

    @Override
    public void handleProvinceSubNav(ProvinceBean value) {
        NavProvinceViewCallbacks.handleProvinceSubNav(this, value);
    }

    /// Subscriber
    @Subscribe
    public void onEvent(NavChildEvent2 event) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop is recorded under the page key "location".
        StatisticTracker.getInstance().trackPageStop("location");
    }

    @Override
    public void handleMySubscribe(List value) {
        NavProvinceViewCallbacks.handleMySubscribe(this, value);
    }


    @Override
    public void handleMySubscribeError() {
        NavProvinceViewCallbacks.handleMySubscribeError(this);
    }


    /**
     * 注入 Dagger2 Component
     *
     * @param appComponent
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this view in the module and injects it, which supplies
        // the mPresenter used in initWidget.
        NavProvinceComponent
                .builder()
                .appComponent(appComponent)
                .navProvinceModule(new NavProvinceModule(this))
                .build()
                .inject(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground records a page view.
        StatisticTracker.getInstance().trackBrowsePage();
    }

}
