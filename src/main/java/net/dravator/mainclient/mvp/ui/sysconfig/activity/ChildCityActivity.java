/*
 * Shows the cities of one province that arrives in the launch bundle, under a "市县列表" header, and
 * reports the tapped city back through EventBus. initBundle must run before initWidget, because
 * initWidget reads mProvinceEntity to set the title and fill the adapter. A tap posts a
 * SearchFilterEvent with the city's name and id, then closes the screen. The presenter callbacks
 * are empty, so this screen fetches nothing and relies only on the bundle.
 */
package net.dravator.mainclient.mvp.ui.sysconfig.activity;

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
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.sysconfig.CityEntity;
import net.dravator.mainclient.mvp.model.entity.sysconfig.ProvinceEntity;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.sysconfig.PoliticsCityPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.sysconfig.adapter.CityAdapter;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

@Route(path = "/sysconfig/ChildCity")
public class ChildCityActivity extends HBaseRecyclerViewActivity<PoliticsCityPresenter> implements PoliticsCityContract.View,View.OnClickListener {

    @BindView(R.id.city_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Set only from the "ProvinceEntity" bundle entry. It stays null when the bundle is null, and
     * then the title and the list are left empty.
     */
    private ProvinceEntity mProvinceEntity;
    private View proviceListHintHeadView;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_politics_city;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {

            if (bundle != null) {
                // The cast assumes the serializable stored under this key is a ProvinceEntity.
                mProvinceEntity = (ProvinceEntity) bundle.getSerializable("ProvinceEntity");
            }

        return super.initBundle(bundle)  ;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        iv_back.setOnClickListener(this);
        setRecylerMode(RecyclerMode.NONE);
        // The header goes in before any data. addHeadView only attaches it when mAdapter already
        // exists.
        addHeadView();
        // Only a province with at least one city sets the title and fills the list. A null
        // province, null cities or an empty list leave the screen blank apart from the header.
        if (mProvinceEntity != null && mProvinceEntity.getCities() != null && mProvinceEntity.getCities().size() > 0) {
            // A null or empty province name becomes "", so the title is cleared rather than left
            // at its layout text.
            tv_title.setText(TextUtils.isEmpty(mProvinceEntity.getName()) ? "" : mProvinceEntity.getName());
            mAdapter.replaceData(mProvinceEntity.getCities());
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Returns null, so no divider decoration is supplied for the rows.
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast relies on CityAdapter holding CityEntity items, which are the province's cities
        // set in initWidget.
        CityEntity cityEntity = (CityEntity) adapter.getItem(position);
        SearchFilterEvent searchFilterEvent = new SearchFilterEvent();
        searchFilterEvent.setTitle(cityEntity.getName());
        // The numeric id becomes a string by appending "", for example id 110 gives sort key
        // "110".
        searchFilterEvent.setSortKey(cityEntity.getCityId() + "");
        // The event is posted before the screen closes, so subscribers receive the selection as
        // this screen goes away.
        EventBus.getDefault().post(searchFilterEvent);
        RouteNavigator.closeActivity(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new CityAdapter();
    }

    /**
     * Left empty because this screen takes its cities from the bundle rather than from the
     * presenter.
     */
    @Override
    public void handlePoliticsCityResult(BaseResponse<List<ProvinceEntity>> provinceEntity) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void addHeadView() {
        // Inflated with no parent; the adapter takes ownership when it is added as a header view.
        proviceListHintHeadView = LayoutInflater.from(this).inflate(R.layout.provice_list_hint_headview, null, false);
        TextView listHint = proviceListHintHeadView.findViewById(R.id.list_hint);
        listHint.setText("市县列表");
        if (mAdapter != null) {
            mAdapter.addHeaderView(proviceListHintHeadView);
        }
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
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void onClick(View v) {

        // Only the back icon is registered with this listener, so only its id needs checking.
        if (v.getId() == R.id.iv_back) {
            RouteNavigator.closeActivity(this);
        }
    }
}
