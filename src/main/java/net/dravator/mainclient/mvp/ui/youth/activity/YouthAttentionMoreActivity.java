/*
 * Shows a paged, pull-to-refresh list of channels that can be followed, and lets the user
 * subscribe to one or open it. The presenter fetches pages through getAttentionMoreData and
 * returns them to handleYouthMoreAttention, which replaces the list on refresh and appends to it
 * on load-more. Subscribe taps from the adapter go through doOrder to the presenter, and the reply
 * arrives in handleOrderColumns. That method updates the local subscription cache and posts
 * WebPageEvents; events carrying this screen's marker title are skipped by onEvent.
 */
package net.dravator.mainclient.mvp.ui.youth.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.youth.YouthAttentionMoreComponentImpl;
import net.dravator.mainclient.di.module.youth.YouthAttentionMoreModule;
import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.LatticeChildListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.event.WebPageEvent;
import net.dravator.mainclient.mvp.presenter.youth.YouthAttentionMorePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthAttentionAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/youth/attention/more")
public class YouthAttentionMoreActivity extends HBaseRecyclerViewActivity<YouthAttentionMorePresenter> implements YouthAttentionMoreContract.View, YouthAttentionAdapter.OrderListener {

    /**
     * Adapter position of the item last passed to doOrder; -1 until the first subscribe tap.
     */
    private int mChildPos = -1;
    /**
     * End-of-list footer, inflated on the first empty load-more page and reused after that, so the
     * same instance is re-added each time.
     */
    View footView;

    private void loadTitle() {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle("更多关注");
        mTitleBar.setLeftBtnOnlyImage(R.mipmap.detail_back_default);
        mTitleBar.setLeftBtnOnClickListen(v -> RouteNavigator.closeActivity(YouthAttentionMoreActivity.this));
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the contract view and injects into this
        // activity.
        YouthAttentionMoreComponentImpl
                .builder()
                .appComponent(appComponent).youthAttentionMoreModule(new YouthAttentionMoreModule(this))
                .build()
                .injectYouthAttentionMoreActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First load requests the page number held by the base class.
        mPresenter.getAttentionMoreData(mPage);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new YouthAttentionAdapter();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Runs after the base class builds the widgets; the cast relies on getRecyclerAdapter
        // having returned a YouthAttentionAdapter.
        loadTitle();
        ((YouthAttentionAdapter) mAdapter).setOrderListener(this);
    }


    /**
     * Starts a subscribe request and records the tapped position; the outcome arrives later in
     * handleOrderColumns.
     */
    @Override
    public void doOrder(int pos, String channelId) {
        mPresenter.orderChannel(this, 1, channelId, 1);
        mChildPos = pos;
    }

    /**
     * No request is sent from here: an OrderEntity built from an empty pooled Parcel and holding
     * only the channel id is passed to the media-order screen.
     */
    @Override
    public void deleteOrder(int pos, String channelId) {
        OrderEntity orderEntity = new OrderEntity(Parcel.obtain());
        orderEntity.setId(channelId);
        RouteNavigator.openMediaOrder(this, orderEntity, true);
    }


    /**
     * Retry from the empty or error layout shows loading, then re-requests the current page.
     */
    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        mPresenter.getAttentionMoreData(mPage);
    }

    /**
     * On success, the presenter's operation type picks the branch. A value of 0 is treated as a
     * cancelled subscription and anything else as a new one, and the cache gets 0 or 1 to match. A
     * null or failed response only redraws the adapter, rebinding every item from its current
     * data.
     */
    @Override
    public void handleOrderColumns(String channelId, BaseResponse<NavChildEntity> baseResponse) {
        if (baseResponse != null && baseResponse.isSuccess()) {
            if (mPresenter.getOtype() == 0) {
                HToast.show(getString(R.string.cancle_subscribe_success));
                AppCacheUtils.updateSubscribe(channelId, 0);
                setEventBus2BookCenter(channelId, false);
            } else {
                HToast.show(getString(R.string.subscribe_success));
                AppCacheUtils.updateSubscribe(channelId, 1);
                // This event has an empty title, so if it reaches onEvent it is not filtered out
                // and redraws the whole list.
                EventBus.getDefault().post(new WebPageEvent("", channelId, true));
                setEventBus2BookCenter(channelId, true);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any delivered event whose title is not this screen's marker redraws every row, e.g. a
     * subscription change made on another screen.
     */
    @Subscribe
    public void onEvent(WebPageEvent webPageEvent) {
        if (webPageEvent != null) {

            // Ignore events posted by this screen itself
            if ("YouthAttentionMoreActivity.class".equals(webPageEvent.getTitle())) {
                return;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The marker title lets onEvent ignore this screen's own broadcast, while other subscribers
     * still receive the channel id and the added or removed flag.
     */
    private void setEventBus2BookCenter(String id, boolean isAdd) {
        WebPageEvent event = new WebPageEvent("YouthAttentionMoreActivity.class", id, isAdd);
        EventBus.getDefault().post(event);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LatticeChildListEntity entity = (LatticeChildListEntity) adapter.getItem(position);
        // getItem can yield null for a position with no data, and such clicks are ignored.
        if (entity == null) return;
        RouteNavigator.openMediaWithChild(this, entity);
    }


    /**
     * isRefresh chooses between replacing and appending. On refresh, load-more is re-enabled and
     * the end footer is removed, then a null or empty result clears the list. On load-more, a null
     * or empty page means no more data, so load-more is switched off and the footer is shown if
     * any items exist.
     */
    @Override
    public void handleYouthMoreAttention(List<LatticeChildListEntity> result) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.removeAllFooterView();
            if (result != null && !result.isEmpty()) {
                mAdapter.replaceData(result);
            } else {
                mAdapter.replaceData(new ArrayList());
                // In this adapter the item count includes header and footer views, so the empty
                // state appears only when none of them remain.
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            }
        } else {
            if (result != null && !result.isEmpty()) {
                mAdapter.addData(result);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
                if (mAdapter.getData().size() > 0) {
                    if (footView == null) {
                        footView = LayoutInflater.from(this).inflate(R.layout.list_item_dedline, null);
                    }
                    // Clearing footers first keeps a single footer even when load-more comes back
                    // empty more than once.
                    mAdapter.removeAllFooterView();
                    mAdapter.addFooterView(footView);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Half-size divider whose 15 dp margin is converted to pixels for the current screen
        // density.
        return new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.size_0_5)
                .drawable(R.color.divider_color)
                .margin((int) DensityUtils.dpToPx(this, 15.0F)).build();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base class handles the gesture first, then the page in mPage is requested; onRefresh
        // follows the same order.
        super.onLoadMore(refreshLayout);
        mPresenter.getAttentionMoreData(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getAttentionMoreData(mPage);
    }

    @Override
    public void showMessage(String message) {
        // With no items, the error takes over the screen as a no-network state, using the message
        // only when it is non-empty. With items showing, the list stays and the message is
        // toasted, and the string resource is used only for a null message.
        if (mAdapter.getItemCount() == 0) {
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoad.showNoNetWork(message);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }
}
