/*
 * Lets the user pick a region for a search filter from a refreshable province list loaded by the
 * presenter. Header views above the list show the located city, recent cities and a list hint.
 * Picking the located or a recent city, or a province without cities, posts a SearchFilterEvent on
 * EventBus and closes the page, while a province with cities opens the child city page instead.
 * Any SearchFilterEvent with a non-empty title received here also closes the page, so a pick made
 * further down closes it too. Both the first load and pull-to-refresh call getPoliticsCityList,
 * whose result arrives in handlePoliticsCityResult.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.di.component.sysconfig.DaggerPoliticsCityComponent;
import net.dravator.mainclient.di.module.sysconfig.PoliticsCityModule;
import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.sysconfig.PoliticsCityPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.sysconfig.adapter.CityListAdapter;
import net.dravator.mainclient.mvp.ui.widget.LatelyCityHeadView;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

/**
 * 功    能：政务城市
 */
@Route(path = "/sysconfig/PoliticsCity")
public class PoliticsCityActivity extends HBaseRecyclerViewActivity<PoliticsCityPresenter> implements PoliticsCityContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Not bound by id; found inside the inflated current-city header in addHeadView.
     */
    TextView tv_currentCity;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_politics_city;
    }

    ListRefreshHeader listRefreshHeader;

    private View currentCityHeadView, proviceListHintHeadView;
    private LatelyCityHeadView latelyCityHeadView;
    /**
     * An empty value keeps the current-city header out of the list.
     */
    private String currentLocationCity = "";

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Calls super first; the steps below use mRefreshLayout and mAdapter from the base class.
        super.initWidget(savedInstanceState);
        currentLocationCity = LocationUtils.getCity(this);

        iv_back.setOnClickListener(v -> {
            RouteNavigator.closeActivity(this);
        });
        setRecylerMode(RecyclerMode.TOP);
        listRefreshHeader = new ListRefreshHeader(this);
        mRefreshLayout.setRefreshHeader(listRefreshHeader);
        mRefreshLayout.setOnRefreshListener(this);
        addHeadView();
        mPresenter.getPoliticsCityList();
    }

    private void addHeadView() {
        // Inflated without a parent because the adapter attaches it as a header.
        currentCityHeadView = LayoutInflater.from(this).inflate(R.layout.current_city_head, null, false);

        latelyCityHeadView = new LatelyCityHeadView(this);
        latelyCityHeadView.setOnItemClick(new LatelyCityHeadView.CityClickListener() {
            @Override
            public void onCityClick(String cityName) {
                SearchFilterEvent fiterEvent = new SearchFilterEvent();
                fiterEvent.setTitle(cityName);
                EventBus.getDefault().post(fiterEvent);
                RouteNavigator.closeActivity(PoliticsCityActivity.this);

            }
        });
        latelyCityHeadView.refreshCities();

        tv_currentCity = currentCityHeadView.findViewById(R.id.tv_currentCityName);
        tv_currentCity.setOnClickListener(v -> {
            SearchFilterEvent fiterEvent = new SearchFilterEvent();
            // Posts the trimmed text shown in the header as the filter title.
            fiterEvent.setTitle(tv_currentCity.getText().toString().trim());
            EventBus.getDefault().post(fiterEvent);
            RouteNavigator.closeActivity(PoliticsCityActivity.this);
        });

        // Headers are added only when an adapter exists, in the order current city, recent cities,
        // province hint. The current-city header needs a known city and an already granted coarse
        // location permission; isGranted checks without prompting.
        if (mAdapter != null) {
            if (!TextUtils.isEmpty(currentLocationCity) && new RxPermissions(this).
                    isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                tv_currentCity.setText(currentLocationCity);
                mAdapter.addHeaderView(currentCityHeadView);
            }
            mAdapter.addHeaderView(latelyCityHeadView);
            proviceListHintHeadView = LayoutInflater.from(this).inflate(R.layout.provice_list_hint_headview, null, false);
            mAdapter.addHeaderView(proviceListHintHeadView);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ProvinceEntity provinceEntity = (ProvinceEntity) adapter.getItem(position);
        if (provinceEntity == null) return;
        // A province with no city list is itself the pick. Unlike the header picks, it also sends
        // its id, as a string, for the sort key.
        if (provinceEntity.getCities() == null || provinceEntity.getCities().size() <= 0) {
            SearchFilterEvent fiterEvent = new SearchFilterEvent();
            fiterEvent.setTitle(provinceEntity.getName());
            fiterEvent.setSortKey(provinceEntity.getProvinceId() + "");
            EventBus.getDefault().post(fiterEvent);
            RouteNavigator.closeActivity(this);
        } else {
            // Passes the whole province, cities included, serialized under "ProvinceEntity" to the
            // child city page.
            Bundle bundle = new Bundle();
            bundle.putSerializable("ProvinceEntity", provinceEntity);
            RouteNavigator.navigateTo(this, "/sysconfig/ChildCity", bundle);
        }
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new CityListAdapter();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPoliticsCityComponent.builder().appComponent(appComponent).politicsCityModule(new PoliticsCityModule(this)).build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation once the presenter finishes loading.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void handlePoliticsCityResult(BaseResponse<List<ProvinceEntity>> result) {
        // Only a non-empty list replaces the rows; a null or empty result keeps what is already
        // shown.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            mAdapter.replaceData(result.getData());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getPoliticsCityList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchFilterEvent event) {
        // Events with an empty title are ignored.
        if (event != null && !TextUtils.isEmpty(event.getTitle())) {
            RouteNavigator.closeActivity(this);
        }
    }
}
