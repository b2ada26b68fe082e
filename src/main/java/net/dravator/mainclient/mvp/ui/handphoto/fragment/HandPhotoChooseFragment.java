/*
 * Lets the user pick one category (type 0) or up to maxCount topics (type 1) from a RecyclerView
 * list, where topics page in through load-more. newInstance packs the type and the items already
 * chosen into arguments, and initBundle restores them into current. Every list that loads is
 * pre-checked against current before it is shown. A category tap posts a NavListEvent at once.
 * Topic taps only toggle the selection, and tapping the pull icon posts the event with current.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import app.media.adapter.SelectableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.handphoto.HandPhotoChooseComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootTypeEntity;
import net.dravator.mainclient.mvp.model.event.NavListEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicChoosePresenter;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoTopicChooseAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 选择分类/话题
 */
public class HandPhotoChooseFragment extends HBaseRecyclerViewFragment<HandPhotoTopicChoosePresenter>
        implements HandPhotoTopicChooseContract.View {
    /**
     * Argument keys shared by newInstance and initBundle.
     */
    public static String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    public static String BUNDLE_KEY_CURRENT = "BUNDLE_KEY_CURRENT";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_pull)
    ImageView iv_pull;

    protected View emptyNoData;

    /**
     * 0 分类 1 话题
     */
    private int type = 0;

    /**
     * The live selection. Clicks edit it, and it is what NavListEvent carries.
     */
    List<SelectableItem> current = new ArrayList<>();
    // 最大选择话题数
    int maxCount = 3;

    public static HandPhotoChooseFragment newInstance(int type, List<? extends SelectableItem> current) {
        HandPhotoChooseFragment fragment = new HandPhotoChooseFragment();
        Bundle data = new Bundle();
        data.putInt(BUNDLE_KEY_TYPE, type);
        // The cast to Serializable requires the list passed in to be serializable, or newInstance
        // throws ClassCastException.
        data.putSerializable(BUNDLE_KEY_CURRENT, (Serializable) current);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing type falls back to 0, which means categories.
        type = bundle.getInt(BUNDLE_KEY_TYPE, 0);
        List s = (List<SelectableItem>) bundle.getSerializable(BUNDLE_KEY_CURRENT);
        // The arguments must carry a non-null list here, because addAll throws
        // NullPointerException on null.
        current.addAll(s);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pull-to-refresh is off for both kinds. Categories load in a single request with
        // load-more off. Topics page by mPage with automatic load-more on.
        mRefreshLayout.setEnableRefresh(false);
        if (type == 0) {
            // 分类
            mRefreshLayout.setEnableLoadMore(false);
            tv_title.setText(R.string.select_category);
            tv_desc.setVisibility(View.GONE);
            mPresenter.getHandShootTypes();
        } else if (type == 1) {
            // 话题
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
            tv_title.setText(R.string.select_topic);
            tv_desc.setVisibility(View.VISIBLE);
            mPresenter.getTopicList(mPage);
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_handphoto_topic_choose;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Clicks are handled only while the adapter is a HandPhotoTopicChooseAdapter.
        if (mAdapter instanceof HandPhotoTopicChooseAdapter) {
            SelectableItem item = (SelectableItem) mAdapter.getItem(position);
            // Category mode is single choice: the tapped item becomes the whole selection and is
            // posted immediately.
            if (type == 0) {
                item.setChecked(true);
                current.clear();
                current.add(item);
                EventBus.getDefault().post(new NavListEvent(type, current));
            } else {
                // Topic mode toggles the tapped item: a checked one is unchecked and removed, and
                // an unchecked one is added only while fewer than maxCount are chosen.
                if (item.isChecked()) {
                    item.setChecked(false);
                    current.remove(item);
                } else {
                    if (current.size() < maxCount) {
                        item.setChecked(true);
                        current.add(item);
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @OnClick(R.id.iv_pull)
    public void onViewClick() {
        // Publishes the current selection for whichever mode is active.
        EventBus.getDefault().post(new NavListEvent(type, current));
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (type == 0) {
            // 分类
            mPresenter.getHandShootTypes();
        } else {
            // 话题
            mPresenter.getTopicList(mPage);
        }
    }

    @Override
    protected void finishRefreshLayoutWithNoMoreData() {
        // Ends whichever action is running, the refresh when isRefresh is set and the load-more
        // otherwise. It sets no no-more-data state.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more is switched off for categories in initData, so in practice only the topic
        // branch pages.
        if (type == 0) {
            // 分类
            mPresenter.getHandShootTypes();
        } else if (type == 1) {
            // 话题
            mPresenter.getTopicList(mPage);
        }
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new HandPhotoTopicChooseAdapter();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        HandPhotoChooseComponent.builder()
                .appComponent(appComponent)
                .handPhotoTopicChooseModule(new HandPhotoTopicChooseModule(this))
                .build().inject(this);

    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_1)
                .drawable(R.drawable.item_decoration_choose_category)
                .showLastDivider()
                .marginResId(R.dimen.alivc_common_padding_25).build();
    }

    @Override
    public void handleTypes(List<HandShootTypeEntity> types) {
        replaceData(types);
    }

    @Override
    public void handTopicList(List<HandPhotoTopicEntity> topics) {
        replaceData(topics);
    }


    /**
     * initSelected runs first so the checked flags are in place before the rows are drawn. On
     * refresh, an empty or null page shows the no-data view. On load-more, an empty page toasts
     * no_more_data and keeps the existing rows.
     */
    private void replaceData(List<? extends SelectableItem> objects) {
        initSelected(objects);
        if (isRefresh) {
            if (objects != null && !objects.isEmpty()) {
                mAdapter.replaceData(objects);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    showNoData();
                }
            }
        } else {
            if (objects != null && !objects.isEmpty()) {
                mAdapter.addData(objects);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    /**
     * Marks as checked every item, both in the new page and among the rows already shown, whose id
     * or name matches any item in current. For example, if current holds id 5 named "A", then an
     * incoming id 5 is checked, and so is an incoming id 9 named "A". The same pass over adapter
     * data re-checks rows already on screen.
     */
    private void initSelected(List<? extends SelectableItem> objects) {
        List<SelectableItem> checked = new ArrayList<>();
        for (SelectableItem item : objects) {
            for (SelectableItem c : current) {
                if (item.getId() == c.getId() || item.getName().equals(c.getName())) {
                    item.setChecked(true);
                    checked.add(item);
                }
            }
        }
        List<SelectableItem> daData = mAdapter.getData();
        for (SelectableItem item : daData) {
            for (SelectableItem c : current) {
                if (item.getId() == c.getId() || item.getName().equals(c.getName())) {
                    item.setChecked(true);
                    checked.add(item);
                }
            }
        }
    }

    /**
     * The empty view is inflated only once and then reused. Tapping it reruns onRefresh for the
     * current type.
     */
    protected void showNoData() {
        mAdapter.replaceData(new ArrayList<>());
        if (emptyNoData == null) {
            emptyNoData = getLayoutInflater().inflate(R.layout.layout_empty_no_data, null, false);
            emptyNoData.setOnClickListener(v -> {
                onRefresh(mRefreshLayout);
            });
        }
        mAdapter.setEmptyView(emptyNoData);
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        // The loading state is shown first, and the request for the current type is sent 500 ms
        // later. Handler() binds to the calling thread's Looper.
        new Handler().postDelayed(() -> {
            if (type == 0) {
                mPresenter.getHandShootTypes();
            } else {
                mPresenter.getTopicList(mPage);
            }
        }, 500);
    }

    /**
     * Empties the selection so a later event or reload starts with nothing checked.
     */
    public void closeFragment() {
        current.clear();
    }
}
