/*
 * Shows a pageable list of hand-photo topics and lets the user mark up to three, starting from a
 * list passed in through the fragment arguments. newInstance stores that list in a Bundle,
 * initBundle reads it back, and initData requests a page from the presenter and turns the list
 * into an id-to-true map that it hands to the adapter. The presenter returns each page through
 * handTopicList, which replaces or appends rows depending on isRefresh. Item clicks toggle entries
 * in the map returned by the adapter's a(), capped at three true values. getTopicEntities rebuilds
 * the chosen entities from that map and the loaded rows.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.handphoto.DaggerHandPhotoTopicChooseComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.a.x;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicChoosePresenter;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoTopicChooseAdapter;

import org.greenrobot.eventbus.EventBus;

public class HandPhotoTopicChooseFragment extends HBaseRecyclerViewFragment<HandPhotoTopicChoosePresenter> implements HandPhotoTopicChooseContract.View {
    /**
     * Bundle key for the serialized list of preselected topics, written by newInstance and read by
     * initBundle.
     */
    public static String BUNDLE_KEY_SELECTED_TOPIC = "BUNDLE_KEY_SELECTED_TOPIC";

    @BindView(R.id.iv_pull)
    ImageView iv_pull;

    /**
     * Preselected topics from the arguments; null when the key was absent or a null list was
     * passed.
     */
    private List<HandPhotoTopicEntity> topicEntities;

    /**
     * Takes an ArrayList rather than a List because putSerializable needs a Serializable value,
     * and ArrayList is one.
     */
    public static HandPhotoTopicChooseFragment newInstance(ArrayList<HandPhotoTopicEntity> topicEntities) {
        HandPhotoTopicChooseFragment fragment = new HandPhotoTopicChooseFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_SELECTED_TOPIC, topicEntities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_handphoto_topic_choose;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHandPhotoTopicChooseComponent.builder().appComponent(appComponent).handPhotoTopicChooseModule(new HandPhotoTopicChooseModule(this)).build().inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getTopicList(mPage);
        // The selection map is built from the argument list, not from loaded rows, so it is ready
        // before any page arrives and can hold ids that no loaded page contains.
        initSelectedData(topicEntities);
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        topicEntities = (List<HandPhotoTopicEntity>) args.getSerializable(BUNDLE_KEY_SELECTED_TOPIC);
    }

    /**
     * 初始化选中的数据
     *
     * @param topicEntities
     */
    private void initSelectedData(List<HandPhotoTopicEntity> topicEntities) {
        // A null or empty list still gives the adapter an empty map. LinkedHashMap keeps insertion
        // order, so ids 7 then 3 become {7=true, 3=true}, and getTopicEntities later returns them
        // in that order.
        if (topicEntities != null && !topicEntities.isEmpty()) {
            LinkedHashMap<Long, Boolean> selectedMap = new LinkedHashMap<>();
            for (HandPhotoTopicEntity photoTopicEntity : topicEntities) {
                selectedMap.put(photoTopicEntity.getId(), true);
            }
            ((HandPhotoTopicChooseAdapter) mAdapter).a(selectedMap);
        } else {
            LinkedHashMap<Long, Boolean> selectedMap = new LinkedHashMap<>();
            ((HandPhotoTopicChooseAdapter) mAdapter).a(selectedMap);
        }
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new HandPhotoTopicChooseAdapter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getTopicList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getTopicList(mPage);
    }

    @Override
    public void handTopicList(List<HandPhotoTopicEntity> topicEntities) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (null != topicEntities && !topicEntities.isEmpty()) {
                mAdapter.replaceData(topicEntities);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0)
                    showNoData();
            }
        } else {
            if (null != topicEntities && !topicEntities.isEmpty()) {
                mAdapter.addData(topicEntities);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    public void setSelectedMap(LinkedHashMap<Long, Boolean> selectedMap) {
        // Ignores a null map, and also ignores calls made before the adapter exists.
        if (selectedMap != null && mAdapter != null) {
            ((HandPhotoTopicChooseAdapter) mAdapter).a(selectedMap);
        }
    }

    /**
     * Returns null when there is no adapter. Otherwise it walks the map in iteration order and
     * keeps each true entry that matches a loaded row, so ids with false values or with no loaded
     * row are dropped. Example: a map of {7=true, 3=false, 9=true} with rows 3 and 7 loaded gives
     * [row 7].
     */
    public List<HandPhotoTopicEntity> getTopicEntities() {
        List<HandPhotoTopicEntity> topicEntities = null;
        if (mAdapter != null) {
            if (mAdapter.getData() != null) {
                HashMap<Long, Boolean> selectedMap = ((HandPhotoTopicChooseAdapter) mAdapter).a();
                List<HandPhotoTopicEntity> temp = mAdapter.getData();
                topicEntities = new ArrayList<>();
                for (Map.Entry<Long, Boolean> entry : selectedMap.entrySet()) {
                    for (HandPhotoTopicEntity topicEntity : temp) {
                        if (entry.getValue() && topicEntity.getId() == entry.getKey().longValue()) {
                            topicEntities.add(topicEntity);
                            break;
                        }
                    }
                }
            }
        }
        return topicEntities;
    }

    @OnClick(R.id.iv_pull)
    public void onViewClick() {//下滑
        // Posting a new x to the default EventBus is the only effect here; what follows depends on
        // its subscribers.
        EventBus.getDefault().post(new x());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The base handler has already run, but a fast repeat click changes no selection.
        if (DoubleUtils.isFastDoubleClick())
            return;
        if (mAdapter instanceof HandPhotoTopicChooseAdapter) {
            HandPhotoTopicEntity topicEntity = (HandPhotoTopicEntity) mAdapter.getItem(position);
            HashMap<Long, Boolean> selectedMap = ((HandPhotoTopicChooseAdapter) mAdapter).a();
            // Deselecting writes false rather than removing the id, so the entry keeps its place
            // in the map. The counting loop and getTopicEntities both skip false entries. The
            // containsKey check keeps get from returning null before it is unboxed.
            if (selectedMap.containsKey(topicEntity.getId()) && selectedMap.get(topicEntity.getId())) {
                selectedMap.put(topicEntity.getId(), false);
            } else {//未选中的话，最多选择3条
                // Counts true entries and returns as soon as a third is found, leaving the map and
                // the row unchanged. With two true entries the loop finishes and the clicked id is
                // set to true, making three.
                int count = 0;
                for (Map.Entry<Long, Boolean> selectedEntry : selectedMap.entrySet()) {//选择三条主题后无法选中其他主题，请先取消已选的主题。
                    if (selectedEntry != null && selectedEntry.getValue()) {
                        count++;
                        if (count >= 3) {
                            return;
                        }
                    }
                }
                selectedMap.put(topicEntity.getId(), true);
            }
            // Only the clicked row is redrawn to show its new state.
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_0_5).colorResId(R.color.line_color).build();
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        // Shows the loading state, then retries the request after 500 ms on the looper of the
        // thread that created the Handler.
        new Handler().postDelayed(() -> mPresenter.getTopicList(mPage), 500);
    }

    /**
     * Inflated on first use and reused by later no-data states.
     */
    protected View emptyNoData;

    protected void showNoData() {
        mAdapter.replaceData(new ArrayList<>());
        if (emptyNoData == null) {
            emptyNoData = getLayoutInflater().inflate(R.layout.layout_empty_no_data, null, false);
            // Tapping the no-data view runs the same refresh as a pull-to-refresh.
            emptyNoData.setOnClickListener(v -> onRefresh(mRefreshLayout));
        }
        mAdapter.setEmptyView(emptyNoData);
    }

    @Override
    protected void finishRefreshLayoutWithNoMoreData() {
        // Closes whichever animation is running, chosen by isRefresh, and marks that no more data
        // is available.
        if (isRefresh) {
            mRefreshLayout.finishRefreshWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
