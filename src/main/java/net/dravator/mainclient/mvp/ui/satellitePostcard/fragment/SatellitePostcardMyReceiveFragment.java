/*
 * Shows one paged list of postcards, either sent or received, chosen by an int type. First load,
 * pull to refresh and load more all ask the presenter for a page using the base class's mPage, and
 * results come back through handleSendlist or handleReceiveList. Only the sent list keeps a
 * running de-duplicated copy, has an edit mode with select-all and delete, reports its delete
 * count and reloads on a VisibleEvent. Scroll deltas go to a page listener, and read-state and
 * count changes are broadcast over EventBus as StateEvent.
 */
package net.dravator.mainclient.mvp.ui.satellitePostcard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.satellitePostcard.DaggerSatellitePostcardMyReceiveComponent;
import net.dravator.mainclient.di.module.satellitePostcard.SatellitePostcardMyReceiveModule;
import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.event.VisibleEvent;
import net.dravator.mainclient.mvp.model.event.StateEvent;
import net.dravator.mainclient.mvp.model.event.SelectEvent;
import net.dravator.mainclient.mvp.presenter.satellitePostcard.SatellitePostcardMyReceivePresenter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardCenterActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.activity.SatellitePostcardDetailActivity;
import net.dravator.mainclient.mvp.ui.satellitePostcard.adapter.SatellitePostcardCenterListAdapter;
import net.dravator.mainclient.mvp.ui.satellitePostcard.adapter.SatellitePostcardPagerAdapter;
import net.dravator.mainclient.mvp.ui.satellitePostcard.enums.ReadState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class SatellitePostcardMyReceiveFragment extends HBaseRecyclerViewFragment<SatellitePostcardMyReceivePresenter> implements SatellitePostcardMyReceiveContract.View {

    /**
     * Values for type: 0 selects the sent list, which alone gets edit mode, a delete count and
     * VisibleEvent reloads; 1 selects the received list.
     */
    public static final int SendType = 0;
    public static final int ReceiveType = 1;
    /**
     * -1 matches neither type, so a fragment made with the public no-arg constructor and no
     * "type" argument requests no data. newInstance keeps the type in the arguments, so a
     * fragment the system rebuilds reads it back in initBundle.
     */
    private int type = -1;
    /**
     * Output of removeDuplicate, rebuilt from resultSet on each call and handed to the adapter as
     * the sent list.
     */
    List<PostCardReceiveEntity> resultList = new ArrayList<>();
    /**
     * Every sent item kept since the last refresh, in first-seen order, with duplicates dropped
     * according to the entity's equals and hashCode.
     */
    LinkedHashSet<PostCardReceiveEntity> resultSet = new LinkedHashSet<>();
    /**
     * Receives vertical scroll deltas from the list; it may be null, and each use checks for that.
     */
    private SatellitePostcardPagerAdapter.PageScrollListener mListener;

    public SatellitePostcardMyReceiveFragment() {
    }

    private SatellitePostcardMyReceiveFragment(int type, SatellitePostcardPagerAdapter.PageScrollListener listener) {
        this.type = type;
        this.mListener = listener;
        getArguments().putInt("type", type);
    }

    public static SatellitePostcardMyReceiveFragment newInstance(int type, SatellitePostcardPagerAdapter.PageScrollListener listener) {
        return new SatellitePostcardMyReceiveFragment(type, listener);
    }

    /**
     * The stored type wins; when the arguments lack it, the value already in the field stays,
     * which is -1 for the no-arg constructor.
     */
    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        type = args.getInt("type", type);
        // A rebuilt fragment has lost its listener, so the host activity, the listener the pager
        // adapter passes in, is attached again.
        if (mListener == null && getActivity() instanceof SatellitePostcardPagerAdapter.PageScrollListener) {
            mListener = (SatellitePostcardPagerAdapter.PageScrollListener) getActivity();
        }
    }

    /**
     * Loads the first page for the current type, using the page number kept by the base class.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (type == SendType) {
            mPresenter.getMySend(mPage);
        } else if (type == ReceiveType) {
            mPresenter.getMyReceive(mPage);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //列表滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mListener != null) {
                    mListener.onScroll(dy);
                }
            }
        });

        // Only the sent list tracks a delete count; each change goes to the center activity when
        // that is the host, and is dropped otherwise.
        if (type == SendType) {
            ((SatellitePostcardCenterListAdapter) mAdapter).setCountListener(count -> {
                if (getActivity() instanceof SatellitePostcardCenterActivity) {
                    ((SatellitePostcardCenterActivity) getActivity()).setDeleteCount(count);
                }
            });
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSatellitePostcardMyReceiveComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .satellitePostcardMyReceiveModule(new SatellitePostcardMyReceiveModule(this))
                .build()
                .inject(this);
    }

    /**
     * Puts lay_8 spacing above the first item, between items and below the last.
     */
    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .spaceResId(R.dimen.lay_8).showFirstDivider().showLastDivider().build();
    }

    /**
     * The adapter is built with type, so it takes whatever value type holds when the base class
     * asks for it.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new SatellitePostcardCenterListAdapter(type);
    }

    /**
     * With an empty list, the error shows in the empty-state view, with the message when it is
     * non-empty; with items on screen, the message becomes a toast, and a null message falls back
     * to the network error string.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (mAdapter.getItemCount() == 0) {
            if (TextUtils.isEmpty(message)) {
                mEmptyLoad.showLoadError();
            } else {
                mEmptyLoad.showLoadError(message);
            }
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    /**
     * super runs first, and then the request reads mPage; a type of -1 sends no request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        if (type == SendType) {
            mPresenter.getMySend(mPage);
        } else if (type == ReceiveType) {
            mPresenter.getMyReceive(mPage);
        }
    }

    /**
     * Same order as onRefresh: super first, then a request for mPage of the current type.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        if (type == SendType) {
            mPresenter.getMySend(mPage);
        } else if (type == ReceiveType) {
            mPresenter.getMyReceive(mPage);
        }
    }

    /**
     * Only PostCardReceiveEntity items respond. An unread item is reported to the presenter and
     * marked read locally at once, without waiting for handRead; the list is then redrawn and a
     * StateEvent posted. The detail screen always gets type 1, the entity and a numeric id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = mAdapter.getItem(position);
        if (data instanceof PostCardReceiveEntity) {
            PostCardReceiveEntity receiveEntity = (PostCardReceiveEntity) data;
            int readable = receiveEntity.getReadable();
            if (readable == ReadState.UNREAD.getValue()) {
                mPresenter.readState(receiveEntity);
                receiveEntity.setReadable(ReadState.READ.getValue());
                mAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new StateEvent());
            }
            Bundle bundle = new Bundle();
            bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_TYPE, 1);
            bundle.putParcelable(SatellitePostcardDetailActivity.BUNDLE_KEY_RECEIVE_DETAIL, (PostCardReceiveEntity) data);
            // An empty id becomes 0; any other id must be a decimal int, since parseInt throws
            // otherwise.
            bundle.putInt(SatellitePostcardDetailActivity.BUNDLE_KEY_ID, TextUtils.isEmpty(receiveEntity.getId()) ? 0 : Integer.parseInt(receiveEntity.getId()));
            RouteNavigator.navigateTo(mContext, "/postcard/detail", bundle);
        }
    }

    /**
     * Nothing happens on the read response, because onItemClick has already marked the item read.
     */
    @Override
    public void handRead(BaseResponse response, PostCardReceiveEntity item) {

    }

    /**
     * On refresh it also asks the presenter for the count, which returns through handGetCount; the
     * page then replaces the list, and an empty page shows the empty view. On load more a
     * non-empty page is appended as is, without de-duplication, and an empty page only shows a
     * no-more-data toast.
     */
    @Override
    public void handleReceiveList(List<PostCardReceiveEntity> list) {
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            //首页刷新时，刷新新状态
            if (mPresenter != null) {
                mPresenter.getCount();
            }
            if (list == null || list.isEmpty()) {
                mAdapter.replaceData(new java.util.ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                mAdapter.replaceData(
                        list
                );
            }
        } else {
            if (list == null || list.isEmpty()) {
                HToast.show(R.string.no_more_data);
            } else {
                mAdapter.addData(
                        list
                );
            }
        }
    }

    @Override
    public void handleSendlist(List<PostCardReceiveEntity> list) {
        mEmptyLoad.showSuccess();
        // Same flow as the received list, but pages go through removeDuplicate, so an item
        // repeated across pages is kept once. It returns every item loaded so far, so load more
        // replaces the list instead of appending.
        if (isRefresh) {
            if (list == null || list.isEmpty()) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                // true clears the running set, so a refreshed page starts the list over.
                mAdapter.replaceData(removeDuplicate(
                        list
                        , true));
            }
        } else {
            if (list == null || list.isEmpty()) {
                HToast.show(R.string.no_more_data);
            } else {
                // Example: refresh gave A, B and this page holds B, C; the set becomes A, B, C,
                // and the adapter gets all three.
                mAdapter.replaceData(removeDuplicate(
                        list
                        , false));
            }
        }
    }

    /**
     * Ignores a null or failed response. Otherwise it removes the selected items from the adapter,
     * posts a SelectEvent with the adapter's current edit state, then runs onRefresh to reload the
     * list.
     */
    @Override
    public void handleRemoveSendPostCard(BaseResponse<Integer> object) {
        if (object == null || !object.isSuccess()) {
            return;
        }
        ((SatellitePostcardCenterListAdapter) mAdapter).removeSelectData();
        EventBus.getDefault().post(new SelectEvent(((SatellitePostcardCenterListAdapter) mAdapter).isEditState()));
        onRefresh(mRefreshLayout);
    }

    /**
     * Posts the response's count as an enabled StateEvent; object must not be null here.
     */
    @Override
    public void handGetCount(BaseResponse<Integer> object) {
        StateEvent stateEvent = new StateEvent(object.getData());
        stateEvent.setEnabled(true);
        EventBus.getDefault().post(stateEvent);
    }

    /**
     * EventBus delivers this on the main thread; only the sent list reloads, and the received list
     * ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCardCloseEventSubscribe(VisibleEvent event) {
        if (event == null) {
            return;
        }
        if (type == SendType) {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Edit mode exists only for the sent list; the receive type and a missing adapter both give
     * false.
     */
    public boolean isEditState() {
        if (type == SendType) {
            if (mAdapter != null) {
                return ((SatellitePostcardCenterListAdapter) mAdapter).isEditState();
            }
        }
        return false;
    }

    /**
     * This method and the next two do nothing unless type is the sent type and the adapter exists.
     */
    public void openListEdit() {
        if (type == SendType) {
            if (mAdapter != null) {
                ((SatellitePostcardCenterListAdapter) mAdapter).setEditState(true);
            }
        }
    }

    public void closeListEdit() {
        if (type == SendType) {
            if (mAdapter != null) {
                ((SatellitePostcardCenterListAdapter) mAdapter).setEditState(false);
            }
        }
    }

    public void choiceAllPostCard(boolean selectAll) {
        if (type == SendType) {
            if (mAdapter != null) {
                ((SatellitePostcardCenterListAdapter) mAdapter).resetAllDataState(selectAll);
            }
        }
    }

    /**
     * Sends the selected ids to the presenter, which must also exist; the list changes only when
     * handleRemoveSendPostCard sees a successful response.
     */
    public void deleteSelectedPostCard() {
        if (type == SendType) {
            if (mAdapter != null && mPresenter != null) {
                mPresenter.removeSendPostCard(((SatellitePostcardCenterListAdapter) mAdapter).getSelectNewsIds());
            }
        }
    }

    /**
     * Returns 0 before the adapter or its data exists.
     */
    public int getDataCount() {
        if (mAdapter != null && mAdapter.getData() != null) {
            return mAdapter.getData().size();
        }
        return 0;
    }

    /**
     * 是否启用下拉刷新和加载更多
     */
    public void setRefreshAndLoadEnable(boolean isEnable) {
        if (isEnable) {
            setRecylerMode(RecyclerMode.BOTH);
        }else {
            setRecylerMode(RecyclerMode.NONE);
        }
    }

    /**
     * 外部刷新
     */
    public void customRefresh(){
        // Always asks for the received list with the current mPage, whatever value type holds.
        mPresenter.getMyReceive(mPage);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Merges pages through the insertion-ordered set and returns resultList, the same list object
     * on every call. With flag true it starts over from listData; with false it adds listData to
     * what the set already holds. Any exception returns listData alone, so the caller then gets
     * only this page.
     */
    protected List<PostCardReceiveEntity> removeDuplicate(List<PostCardReceiveEntity> listData, boolean flag) {
        try {
            if (flag) {
                resultSet.clear();
                resultList.clear();
                resultSet.addAll(listData);
                resultList.addAll(resultSet);
            } else {
                resultSet.addAll(listData);
                resultList.clear();
                resultList.addAll(resultSet);
            }
            return resultList;
        } catch (Exception e) {
            return listData;

        }
    }

}
