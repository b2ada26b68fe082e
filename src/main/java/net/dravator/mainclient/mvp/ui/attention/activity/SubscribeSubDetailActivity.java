/*
 * Shows one subscription column as a titled screen by hosting DetailNoChildRecylerFragment in
 * rl_root. initBundle reads the column entity and an optional city-recommendation flag with a city
 * name, and initData passes the entity and flag to the fragment. initWidget sets the title and the
 * back button from those same fields. Presenter result callbacks are each handed, together with
 * this activity, to a static method of ColumnOrderViewCallbacks. The order listener methods and
 * several view callbacks have empty bodies here.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.DaggerChannelManagerComponent;
import net.dravator.mainclient.di.module.main.ColumnOrderModule;
import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountEntity;
import net.dravator.mainclient.mvp.presenter.main.ColumnOrderPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailHasChildRecylerFragment;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailNoChildRecylerFragment;
import net.dravator.mainclient.mvp.ui.main.adapter.DingyueChildListAdapter;

import app.subscribe.ColumnOrderViewCallbacks;

@Route(path = "/main/dingyuelistIndependent")
public class SubscribeSubDetailActivity extends HBaseTitleActivity<ColumnOrderPresenter> implements ColumnOrderContract.View, DingyueChildListAdapter.OrderListener {
    /**
     * These keys name the bundle entries read by initBundle.
     */
    public static final String GPS_CITY_NAME_KEY = "cityName";
    public static final String LOAD_CITY_REC_DATA_KEY = "loadCityRecApi";
    private LatticeChildListEntity entity;
    private boolean mIsLoadCityRecDatas = false;
    private String mCityName;

    @Override
    public void deleteOrder(int position, String orderId) {
    }

    @Override
    public void doOrder(int position, String orderId) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dingyue_list;
    }

    @Override
    public void handleDingYueList(BaseResponse baseResponse) {
        ColumnOrderViewCallbacks.onOrderSuccess(this, baseResponse);
    }

    @Override
    public void handleLocateAccountsData(SearchAccountEntity searchAccountEntity) {
    }

    @Override
    public void handleOrderColumns(String columnId, BaseResponse baseResponse) {
        ColumnOrderViewCallbacks.onOrderFailed(this, columnId, baseResponse);
    }

    @Override
    public void handlePoliticsDingYueList(BaseResponse baseResponse) {
        ColumnOrderViewCallbacks.onColumnsLoaded(this, baseResponse);
    }

    @Override
    public void handleSubscribe(BaseResponse baseResponse) {
        ColumnOrderViewCallbacks.onColumnsFailed(this, baseResponse);
    }

    @Override
    public void handleUnsubscribe(BaseResponse baseResponse) {
        ColumnOrderViewCallbacks.onOrderSaved(this, baseResponse);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // The entity is read with the DINGYUE_ENTRY key defined on
            // DetailHasChildRecylerFragment, so senders must use that same constant.
            this.entity = (LatticeChildListEntity) bundle.getSerializable(DetailHasChildRecylerFragment.DINGYUE_ENTRY);
            this.mIsLoadCityRecDatas = bundle.getBoolean(LOAD_CITY_REC_DATA_KEY);
            // The city name is read only when the recommendation flag is set, so a cityName sent
            // without the flag is ignored and the title is left alone.
            if (this.mIsLoadCityRecDatas) {
                this.mCityName = bundle.getString(GPS_CITY_NAME_KEY);
            }
        }
        // The base class is consulted even for a null bundle, in which case entity stays null and
        // the flag stays false.
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // An existing fragment under this tag is reused, so recreating the activity does not stack
        // a second list.
        this.mFragment = findFragment(DetailNoChildRecylerFragment.class.getName());
        if (this.mFragment == null) {
            addFragment(R.id.rl_root, DetailNoChildRecylerFragment.newInstance(this.mIsLoadCityRecDatas, this.entity), DetailNoChildRecylerFragment.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // The title falls back to "关注中心" when there is no entity or its name is empty. A non-empty
        // city name then overrides either choice. For example, with the flag on and cityName
        // "Wuhan", the title becomes "Wuhan" whatever the entity's name is.
        this.mTitleBar.setTitle((this.entity == null || TextUtils.isEmpty(this.entity.getName())) ? "关注中心" : this.entity.getName());
        if (!TextUtils.isEmpty(this.mCityName)) {
            this.mTitleBar.setTitle(this.mCityName);
        }
        // The left title-bar button shows only an image, and tapping it closes the screen through
        // RouteNavigator.
        this.mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        this.mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteNavigator.closeActivity(SubscribeSubDetailActivity.this);
            }
        });
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The component builder's channelManagerModule slot takes a ColumnOrderModule built with
        // this view, which injects the ColumnOrderPresenter.
        DaggerChannelManagerComponent.builder().appComponent(appComponent).channelManagerModule(new ColumnOrderModule(this)).build().inject(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
    }
}
