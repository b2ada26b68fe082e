/*
 * Shows a list of provinces and a list of the channels under the selected province, and lets the
 * user subscribe to or unsubscribe from each channel. Start-up asks the presenter for the
 * provinces. handleSubProv fills the first list, selects the province whose id matches the sort
 * key passed in the launch bundle (or the first one), and requests its subtree, which
 * handleSubtree puts in the second list. Tapping a province repeats that request. The subscribe
 * icon flips a channel's state, sends it to the presenter and posts a LocalChannelEvent on the
 * default EventBus, refusing new subscriptions once the cache holds 30.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.di.component.main.NavProvinceComponent;
import net.dravator.mainclient.di.module.main.NavProvinceModule;
import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ProvEntity;
import net.dravator.mainclient.mvp.model.entity.news.ProvinceBean;
import net.dravator.mainclient.mvp.model.event.LocalChannelEvent;
import net.dravator.mainclient.mvp.model.event.SearchFilterEvent;
import net.dravator.mainclient.mvp.presenter.main.NavProvincePresenter;
import net.dravator.mainclient.mvp.ui.main.adapter.AreaLocalChannelAllAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.ProvLocalChannelAllAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/main/AllLocalChannelActivity")
public class AllLocalChannelActivity extends HBaseTitleActivity<NavProvincePresenter> implements NavProvinceContract.View {


    /**
     * Filter handed in by the caller; its sort key is parsed as the id of the province to
     * preselect, and when it is null the first province is selected.
     */
    private SearchFilterEvent currentSelectModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_local_channel_all;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // getSerializable returns null when the key is absent, a case handleSubProv handles.
        currentSelectModel = (SearchFilterEvent) bundle.getSerializable("currentSelectModel");
        return super.initBundle(bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The result arrives in handleSubProv, which uses the adapters built in initWidget, so
        // those must exist before it is delivered.
        mPresenter.getSubProvince();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle("更多频道");
        mTitleBar.getTitle().setTypeface(FontManager.getInstance().getHeavyTypeface(MainApplication.getInstance()));
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(view -> {
            finish();
        });
        RecyclerView rv_province = findViewById(R.id.rv_province);
        RecyclerView rv_city = findViewById(R.id.rv_city);
        rv_province.setLayoutManager(new LinearLayoutManager(this));
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        provAdapter = new ProvLocalChannelAllAdapter();
        areaAdapter = new AreaLocalChannelAllAdapter();
        // Provinces are separated by transparent size_12 dividers, also before the first and after
        // the last row; channels get size_0_5 dividers after each row.
        rv_province.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.size_12)
                .showFirstDivider()
                .showLastDivider()
                .build());
        rv_city.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black_percent_6)
                .sizeResId(R.dimen.size_0_5)
                .showLastDivider()
                .build());
        rv_province.setAdapter(provAdapter);
        rv_city.setAdapter(areaAdapter);
        provAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks the tapped province selected and loads its channels; the answer replaces
                // the channel list in handleSubtree.
                LocalChannelBean localChannelBean = provAdapter.getData().get(position);
                provAdapter.setSelectedBean(localChannelBean);
                mPresenter.getSubtree(localChannelBean.getId());
            }
        });

        areaAdapter.addChildClickViewIds(R.id.iv_subscribe);
        areaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LocalChannelBean localChannelBean = areaAdapter.getData().get(position);
                // 1 subscribes, 0 unsubscribes
                int op = localChannelBean.isSubs() ? 0 : 1;
                // Only subscribing is capped. The count comes from the locally cached subscription
                // list, with a null cache counting as zero, so with 30 cached channels a 31st is
                // refused with a toast and nothing else happens.
                if (op == 1) {
                    List<LocalChannelBean> oldList = AppCacheUtils.getLocalSubscribeChannels(MainApplication.getInstance());
                    int cacheSize = oldList == null ? 0 : oldList.size();
                    if (cacheSize >= 30) {
                        HToast.show("已达到最大订阅数");
                        return;
                    }
                }
                // The bean is flipped right after the presenter call rather than in a callback, so
                // the redrawn icon and the posted LocalChannelEvent reflect the requested state.
                mPresenter.changeSubscribeStatus(localChannelBean, op);
                localChannelBean.setIsSubs(op);
                areaAdapter.notifyItemChanged(position);
                LocalChannelEvent localChannelEvent = new LocalChannelEvent(localChannelBean);
                EventBus.getDefault().post(localChannelEvent);
            }
        });

    }


    /**
     * Created in initWidget; the presenter callbacks below use them.
     */
    AreaLocalChannelAllAdapter areaAdapter;
    ProvLocalChannelAllAdapter provAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the NavProvince component on top of the app component, with the module given this
        // activity as its view, and injects this activity.
        NavProvinceComponent
                .builder()
                .appComponent(appComponent)
                .navProvinceModule(new NavProvinceModule(this))
                .build()
                .inject(this);
    }

    // The province navigation and subscription lists are not shown on this page.
    @Override
    public void handleProvinceNav(BaseResponse<List<ProvEntity>> data) {
    }

    @Override
    public void handleProvinceSubNav(ProvinceBean data) {
    }

    @Override
    public void handleMySubscribe(List<LocalChannelBean> list) {
    }

    @Override
    public void handleMySubscribeError() {
    }

    @Override
    public void handleSubProv(List<LocalChannelBean> localChannelBeanList) {
        // A null list is treated as empty, so the province list is cleared and no subtree is
        // requested.
        if (localChannelBeanList == null) {
            localChannelBeanList = new ArrayList<>();
        }
        provAdapter.setList(localChannelBeanList);
        if (localChannelBeanList.size() > 0) {
            int pos = 0;
            if (currentSelectModel != null) {
                // A probe bean with only the id set is looked up with indexOf, which matches
                // through LocalChannelBean's equals; an id with no match falls back to the first
                // province.
                LocalChannelBean lb = new LocalChannelBean();
                lb.setId(getLong(currentSelectModel.getSortKey()));
                pos = localChannelBeanList.indexOf(lb);
                if (pos == -1) {
                    pos = 0;
                }
            }
            provAdapter.setSelectPosition(pos);
            // The selected bean is read back from the adapter after setting the position, and its
            // channels are requested.
            LocalChannelBean lb = provAdapter.getSelectedBean();
            mPresenter.getSubtree(lb.getId());
        }
    }

    /**
     * Parses a numeric sort key, so "15" gives 15; a null or non-numeric key prints the stack
     * trace and yields 0.
     */
    private long getLong(String sortKey) {
        try {
            return Long.parseLong(sortKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    @Override
    public void handleSubtree(List<LocalChannelBean> localChannelBeanList) {
        // Null becomes an empty list, so the channel list is cleared when a province has no
        // channels.
        if (localChannelBeanList == null) {
            localChannelBeanList = new ArrayList<>();
        }
        areaAdapter.setList(localChannelBeanList);
    }
}
