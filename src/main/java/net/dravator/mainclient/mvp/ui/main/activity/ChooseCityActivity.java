/*
 * Shows a two-pane city picker for one province. The left list holds CityListDataEntity groups,
 * and the right list holds the NavChildEntity items of the selected group. initBundle reads the
 * province entity and intent extras. initWidget sets up both lists and asks the presenter for the
 * province's city data, which arrives in handleCityData and selects the first group. Choosing a
 * city or the province header posts a SearchFilterEvent and closes through the presenter. Leaving
 * by back posts NavChildEvent2 with the province entity, and NavChildrenEvent only if a
 * subscription list has entries.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.DaggerChooseCityComponent;
import net.dravator.mainclient.di.module.main.ChooseCityModule;
import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CityListDataEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.event.NavChildEvent2;
import net.dravator.mainclient.mvp.model.event.NavChildrenEvent;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.main.ChooseCityPresenter;
import net.dravator.mainclient.mvp.ui.main.adapter.ChooseCityAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.ChooseCityChildListAdapter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/chooseCity")
public class ChooseCityActivity extends HBaseTitleActivity<ChooseCityPresenter> implements View.OnClickListener, ChooseCityContract.View, OnItemClickListener {
    /**
     * 省份左边listview
     */
    private RecyclerView lvcitypro = null;

    /**
     * 城市右边解析
     */
    private RecyclerView lvcitychild = null;
    /**
     * Adapter of the left pane; its selected row decides what the right pane shows.
     */
    private ChooseCityAdapter chooseCityAdapter = null;
    /**
     * Adapter of the right pane; onActivityResult writes order status into it.
     */
    private ChooseCityChildListAdapter chooseCityChildListAdapter = null;
    private int parentPosition = 0;
    private int childPosition = 0;

    private RelativeLayout rltoplayyout;
    //下面进度条
    private RelativeLayout llprolayout;
    /**
     * Passed to loadCityData. It becomes null if the intent lacks the "id" extra.
     */
    private String provinceId = "";
    /**
     * Used as the keyword when a city is picked.
     */
    private String proName = "";
    private TextView tvshowCityName = null;
    /**
     * Province from the bundle. It fills the header text, the header-tap event and the
     * NavChildEvent2 sent on back; it stays null if the bundle lacked it.
     */
    private NavChildEntity cityListProvinceEntity = null;
    /**
     * Always the list last given to the right adapter, so a right-pane position indexes the same
     * entity that row shows.
     */
    private List<NavChildEntity> childList;

    /**
     * Channels added through addToList.
     */
    private List<NavChildEntity> hadBookList = new ArrayList<>();
    private List<NavChildEntity> newBookList = new ArrayList<>();  //扩展频道和新订阅频道集合
    private List<NavChildEntity> deleteBookList = new ArrayList<>();// 退订后需要移除出集合的频道

    /**
     * Appends without a duplicate check, so adding the same entity twice keeps two entries.
     */
    public void addToList(NavChildEntity navChildEntity) {
        hadBookList.add(navChildEntity);
    }

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose;
    }

    /**
     * 初始化Widget
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setTitle(proName);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));//设置标题背景色
        mTitleBar.setLeftBtnOnClickListen(v -> {
            back();
        });
        initWidget();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Any exception is swallowed. For example, a null bundle throws on the first line, and
        // provinceId and proName then keep their "" defaults. Missing intent extras instead give
        // null from getStringExtra.
        try {
            cityListProvinceEntity = bundle.getParcelable("provinceEntity");
            provinceId = getIntent().getStringExtra("id");
            proName = getIntent().getStringExtra("proName");
        } catch (Exception ex) {
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void handleCityData(BaseResponse<List<CityListDataEntity>> respone) {
        // Hidden before the success check, so the progress row disappears on failure as well.
        llprolayout.setVisibility(View.GONE);
        if (respone != null && respone.isSuccess()) {
            // Any exception while filling, such as from an empty result with no first group, is
            // swallowed. The left pane may already hold the new data while the right pane keeps
            // its old contents.
            try{
                chooseCityAdapter.replaceData(respone.getData());
                CityListDataEntity cityListDataEntity = chooseCityAdapter.getItem(0);
                childList = cityListDataEntity.getItems();
                chooseCityChildListAdapter.replaceData(childList);
                // Highlights the first group so the left pane matches the children just shown on
                // the right.
                chooseCityAdapter.selectItem(0);
            }
            catch(Exception ex){

            }
        }
    }

    public void back() {
        // NavChildrenEvent is sent only when at least one list has entries. Removed channels go in
        // as visible children and new ones as all children.
        if ((deleteBookList != null && deleteBookList.size() > 0) || (newBookList != null && newBookList.size() > 0)) {
            NavChildrenEvent event = new NavChildrenEvent();
            event.setExpanded(true);
            event.setVisibleChildren(deleteBookList);
            event.setAllChildren(newBookList);
            EventBus.getDefault().post(event);
        }
        NavChildEvent2 navChildEvent2 = new NavChildEvent2();
        // Sent on every back, even when the province entity is null.
        navChildEvent2.setProvinceEntity(cityListProvinceEntity);
        EventBus.getDefault().post(navChildEvent2);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() finishes the screen, and the key event is still passed to super afterwards.
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned "isOrder" extra, false when absent, is written to the right-pane row at
        // childPosition.
        if (data != null) {
            Bundle extra = data.getExtras();
            if (extra != null) {
                boolean orderStatus = extra.getBoolean("isOrder", false);
                chooseCityChildListAdapter.setOrderStatus(childPosition, orderStatus);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void noMoreData(boolean isNoMore) {
        LoadMoreHelper.noMoreData(this, isNoMore);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 注入 Dagger2 Component
     *
     * @param appComponent
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChooseCityComponent
                .builder()
                .appComponent(appComponent)
                .chooseCityModule(new ChooseCityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Selecting a group replaces the right pane with that group's items and remembers the
        // index in parentPosition.
        chooseCityAdapter.selectItem(position);
        CityListDataEntity cityListDataEntity = chooseCityAdapter.getItem(position);
        childList = cityListDataEntity.getItems();
        chooseCityChildListAdapter.replaceData(childList);
        parentPosition = position;

    }

    /**
     * Order matters here. Both adapters must exist before loadCityData, because handleCityData
     * writes into them.
     */
    public void initWidget() {
        rltoplayyout = findViewById(R.id.rltoplayyout);
        tvshowCityName = (TextView) findViewById(R.id.tvshowCityName);
        //下面进度条
        llprolayout = findViewById(R.id.llprolayout);
        lvcitypro = (RecyclerView) findViewById(R.id.lvcitypro);
        lvcitychild = (RecyclerView) findViewById(R.id.lvcitychild);
        // Each RecyclerView needs its own LayoutManager instance; one cannot be shared between two
        // lists.
        LinearLayoutManager mLayoutManagerRecy = new LinearLayoutManager(this);
        LinearLayoutManager mLayoutManagerRecy1 = new LinearLayoutManager(this);
        lvcitypro.setLayoutManager(mLayoutManagerRecy);
        lvcitychild.setLayoutManager(mLayoutManagerRecy1);
        chooseCityAdapter = new ChooseCityAdapter(this);
        lvcitypro.setAdapter(chooseCityAdapter);
        chooseCityChildListAdapter = new ChooseCityChildListAdapter(this);
        lvcitychild.setAdapter(chooseCityChildListAdapter);
        chooseCityAdapter.setOnItemClickListener(this);
        // The header shows the province name only when the bundle supplied the entity.
        if (cityListProvinceEntity != null) {
            tvshowCityName.setText(cityListProvinceEntity.getName());
        }
        // Requests the groups for provinceId; the reply lands in handleCityData.
        mPresenter.loadCityData(this, provinceId);
        chooseCityChildListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                NavChildEntity mNavChild = childList.get(position);

                //地区切换-->城市切换后跳转
                SearchFilterEvent mSearchFilterEvent = new SearchFilterEvent();

                // The city's id and column type drive the filter, its name goes in as author, and
                // the province name as keyword.
                mSearchFilterEvent.setSortKey(mNavChild.getId());
                mSearchFilterEvent.setSortOrder(mNavChild.getColumnType());
                mSearchFilterEvent.setAuthor(mNavChild.getName());
                mSearchFilterEvent.setKeyword(proName);
                // Count 3 marks a city pick, unlike the 1 used for a whole-province pick below.
                mSearchFilterEvent.setCount(3);
                EventBus.getDefault().post(mSearchFilterEvent);
                // Closing is left to the presenter rather than calling finish directly.
                mPresenter.killActivity();
            }
        });

        rltoplayyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the header picks the whole province. It does nothing when the bundle had
                // no province entity.
                if (cityListProvinceEntity != null && cityListProvinceEntity != null) {

                    SearchFilterEvent mSearchFilterEvent = new SearchFilterEvent();
                    mSearchFilterEvent.setSortKey(cityListProvinceEntity.getId());
                    mSearchFilterEvent.setSortOrder(cityListProvinceEntity.getColumnType());
                    mSearchFilterEvent.setKeyword(cityListProvinceEntity.getName());
                    // Count 1 is the same value ChannelAllProvActivity posts for a province pick.
                    mSearchFilterEvent.setCount(1);
                    EventBus.getDefault().post(mSearchFilterEvent);
                    mPresenter.killActivity();
                }
            }
        });
    }

}
