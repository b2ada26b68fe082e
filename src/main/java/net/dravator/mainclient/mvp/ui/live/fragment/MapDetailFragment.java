/*
 * Lists the reports attached to one map point and opens a report when an item is acted on.
 * newInstance stores the point and the live entity in the arguments, initBundle reads them back,
 * and initData asks the presenter for that point's reports. The presenter answers through
 * handleMapReport, handleNoData, showReportFailView and handleReportDetail. The adapter made in
 * getRecyclerAdapter is shared by these callbacks, the item listener and the voice stopping in
 * onPause and on point-change events.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.live.MapReportComponent;
import net.dravator.mainclient.di.module.live.MapReportModule;
import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.entity.live.PointBean;
import net.dravator.mainclient.mvp.model.event.SyncEvent;
import net.dravator.mainclient.mvp.presenter.live.MapReportPresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.adapter.MapReportAdapter;
import net.dravator.mainclient.mvp.ui.live.adapter.SceneReportListAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;

import org.greenrobot.eventbus.Subscribe;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import app.live.view.MapReportViewHelper;

/**
 * 地图点位对应的报道列表
 * MapDetailFragment
 */
public class MapDetailFragment extends HBaseRecyclerViewFragment<MapReportPresenter> implements MapReportContract.View {

    public static final String EXTRA_NEWS_TYPE = "extra_news_type";
    public static final String EXTRA_POINT_BEAN = "extra_point_bean";
    MapReportAdapter adapter;
    private String mDocid;
    private String mReportid;
    PointBean pointBean;
    LiveMainEntity liveMainEntity;

    public static MapDetailFragment newInstance(PointBean pointBean,  LiveMainEntity liveMainEntity) {
        MapDetailFragment fragment = new MapDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_POINT_BEAN, pointBean);
        args.putSerializable("extra_live_main_entity", liveMainEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    protected void initBundle(Bundle extras) {
        if (extras != null) {
            // newInstance does not put docid or reportid, so these stay null unless the arguments
            // carry them; mDocid is what the item action passes on.
            mDocid = extras.getString("docid");
            mReportid = extras.getString("reportid");
            pointBean = (PointBean) extras.getSerializable(EXTRA_POINT_BEAN);
            liveMainEntity = (LiveMainEntity) extras.getSerializable("extra_live_main_entity");
        }
        super.initBundle(extras);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a point nothing is requested and the list keeps whatever the adapter started
        // with.
        if(pointBean != null) {
            mPresenter.getReportList(pointBean);
        }
    }

    @Override
    public void handleMapReport(List<LiveItemEntity> data) {

        // data is changed in place, so the presenter must pass a mutable list; even an empty list
        // ends up holding the one appended entry.
        for(LiveItemEntity liveItemEntity : data){
            liveItemEntity.setMapReport(true);
        }
        // 末尾追加一个特殊类型的条目
        LiveItemEntity addReport = new LiveItemEntity();
        // parseInt throws NumberFormatException if the enum's code is not a decimal integer.
        addReport.setLivetype(Integer.parseInt(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode()));
        data.add(addReport);
        adapter.setList(data);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // adapter has to be assigned here before initWidget and handleMapReport use it, since both
        // dereference it without a null check.
        adapter = new MapReportAdapter(mContext);
        adapter.setClickEnabled(true);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Null means no divider decoration is supplied for this list.
        return null;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a module bound to this fragment as the view and injects
        // this fragment's dependencies.
        MapReportComponent.builder()
                .appComponent(appComponent)
                .mapReportModule(new MapReportModule(this))
                .build()
                .injectMapDetailFragment(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        setRecylerMode(RecyclerMode.NONE);
        adapter.setItemActionListener(new SceneReportListAdapter.ItemActionListener() {
            @Override
            public void onAction(LiveItemEntity data) {
                // Opens the report with the document id from the arguments, the tapped item and
                // the live entity passed to newInstance.
                RouteNavigator.openLiveReport(requireContext(),mDocid,data,liveMainEntity);
            }
        });
    }

    @Override
    public void handleNoData() {
        adapter.setEmptyView(R.layout.layout_map_list_empty);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback when the page leaves the foreground; the null check covers a pause
        // before the adapter was created.
        if(adapter != null)
            adapter.stopVoice();
    }

    @Override
    public void showReportFailView(String msg) {
        MapReportViewHelper.showError(this,msg);
    }

    @Override
    public void handleReportDetail(BaseResponse data) {
        MapReportViewHelper.showReportResult(this,data);
    }
    @Subscribe
    public void onPointChangeEvent(SyncEvent event){
        if(adapter != null)
            adapter.stopVoice();
    }


    public MapReportAdapter getAdapter() {
        return adapter;
    }
}
