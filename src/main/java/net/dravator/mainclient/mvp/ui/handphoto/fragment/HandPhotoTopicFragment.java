/*
 * Shows a paged list of photo topics in a refreshable recycler view, optionally filtered by search
 * keywords. The factory methods put keywords, the search flag or the home sub-channel flag into
 * the arguments bundle. initBundle reads these back into fields before initWidget picks the
 * recycler mode and initData asks the presenter for the first page. The presenter hands each page
 * to handTopicList, which replaces or appends adapter data depending on the inherited isRefresh
 * flag. Scroll direction and finished home-channel refreshes are posted on the default EventBus.
 */
package net.dravator.mainclient.mvp.ui.handphoto.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import page.RefreshablePage;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.handphoto.TopicDaggerComponent;
import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicModule;
import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicContract;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandPhotoTopicEntity;
import net.dravator.mainclient.mvp.model.event.IndexEvent;
import net.dravator.mainclient.mvp.model.event.TextEvent;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.handphoto.HandPhotoTopicPresenter;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoTopicDetailActivity;
import net.dravator.mainclient.mvp.ui.handphoto.adapter.HandPhotoTopicAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandPhotoTopicFragment extends HBaseRecyclerViewFragment<HandPhotoTopicPresenter> implements HandPhotoTopicContract.View, RefreshablePage {


    /**
     * Builds a search instance; the sub-channel key is never put, so initBundle reads
     * isHomeSubChannel as false.
     */
    public static HandPhotoTopicFragment newInstance(String keywords, boolean needShowSearchResult) {
        HandPhotoTopicFragment handPhotoTopicFragment = new HandPhotoTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORDS, keywords);
        bundle.putBoolean(NEED_SHOW_SEARCH_RESULT, needShowSearchResult);
        handPhotoTopicFragment.setArguments(bundle);
        return handPhotoTopicFragment;
    }

    /**
     * Builds an instance without KEYWORDS, so initBundle's getString returns null and keywords
     * becomes null rather than the empty default.
     */
    public static HandPhotoTopicFragment newInstance(boolean isHomeSubChannel) {
        HandPhotoTopicFragment handPhotoTopicFragment = new HandPhotoTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HandPhotoInnerNewsFragment.BUNDLE_IS_HOME_SUB_CHANNEL, isHomeSubChannel);
        handPhotoTopicFragment.setArguments(bundle);
        return handPhotoTopicFragment;
    }

    /**
     * Jumps to the first item before starting the layout's own refresh animation and callback;
     * nothing happens while mRefreshLayout is still null.
     */
    public void autoRefresh() {
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }


    public static final String KEYWORDS = "keywords";
    public static final String NEED_SHOW_SEARCH_RESULT = "needShowSearchResult";
    /**
     * These defaults hold only until initBundle overwrites them from the arguments.
     */
    String keywords = "";
    boolean needShowSearchResult = false;

    boolean isHomeSubChannel = false;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        keywords = bundle.getString(KEYWORDS);
        needShowSearchResult = bundle.getBoolean(NEED_SHOW_SEARCH_RESULT);

        // Reads the same key that HandPhotoInnerNewsFragment uses, so both fragments can be built
        // from matching bundles.
        isHomeSubChannel = bundle.getBoolean(HandPhotoInnerNewsFragment.BUNDLE_IS_HOME_SUB_CHANNEL);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .spaceResId(R.dimen.size_8)
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new HandPhotoTopicAdapter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_hand_photo_inner_news;
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Home sub-channel pages use RecyclerMode.BOTTOM and all others use BOTH; load-more is
        // then enabled in either case.
        if (isHomeSubChannel) {
            setRecylerMode(RecyclerMode.BOTTOM);
        } else {
            setRecylerMode(RecyclerMode.BOTH);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls of more than 50 pixels in one callback post an event: dy of 60
                // posts IndexEvent(0), dy of -60 posts IndexEvent(1), and dy of 30 posts nothing.
                if (dy > 50) {
                    EventBus.getDefault().post(new IndexEvent(0));
                } else if (dy < -50) {
                    EventBus.getDefault().post(new IndexEvent(1));
                }
            }
        });
    }





    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request uses the inherited mPage and whatever keywords initBundle left.
        mPresenter.getTopicList(mPage, keywords);
    }


    @Override
    public void handTopicList(List<HandPhotoTopicEntity> list) {
        // The success state is shown first so that an empty refresh below can still switch to the
        // data-empty state.
        mEmptyLoad.showSuccess();
        if (isRefresh) {
            if (null != list && !list.isEmpty()) {
                mAdapter.replaceData(list);
            } else {
                // A null or empty refresh clears the adapter, so the item count is 0 and the empty
                // view is shown.
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) mEmptyLoad.showDataEmpty();
            }
        } else {
            if (null != list && !list.isEmpty()) {
                mAdapter.addData(list);
            } else {
                // An empty load-more page keeps the current items and only shows a toast.
                HToast.show(R.string.no_more_data);
            }

        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mEmptyLoad.showLoading();
        // Shows loading, then repeats the request 500 ms later on a Handler tied to the calling
        // thread's looper.
        new Handler().postDelayed(() -> mPresenter.getTopicList(mPage, keywords), 500L);
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module that holds this view, then
        // injects this fragment.
        TopicDaggerComponent
                .builder()
                .appComponent(appComponent)
                .topicModule(new HandPhotoTopicModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Only home sub-channel fragments post ToggleEvent, and only when the finished load was a
        // refresh.
        if (isHomeSubChannel && isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Drops a fast second tap so one topic isn't opened twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Object item = mAdapter.getItem(position);
        // The instanceof check skips null or non-topic items before casting.
        if (item instanceof HandPhotoTopicEntity) {
            // Passes the topic's id, name, share URL and share image under the detail activity's
            // bundle keys.
            ARouter.getInstance()
                    .build("/handphoto/HandPhotoTopicActivity")
                    .withLong(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPICID, ((HandPhotoTopicEntity) item).getId())
                    .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TITLE, ((HandPhotoTopicEntity) item).getName())
                    .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE, ((HandPhotoTopicEntity) item).getShareUrl())
                    .withString(HandPhotoTopicDetailActivity.KEY_BUNDLE_TOPIC_SHARE_IMG, ((HandPhotoTopicEntity) item).getShareImg())
                    .navigation();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The superclass handler runs first, then the request uses the current mPage.
        mPresenter.getTopicList(mPage, keywords);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getTopicList(mPage, keywords);
    }

    @Override
    public void onRefreshPage() {
        // Clears the no-more-data state, marks the load as a refresh and goes back to page 1
        // before requesting.
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
        mPresenter.getTopicList(mPage, keywords);
    }

    /**
     * Runs on the main thread and is ignored unless this is a search instance; keywords is
     * replaced before onRefresh so the new request carries the new text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSearchContent(TextEvent searchEvent) {
        if (needShowSearchResult) {
            mEmptyLoad.showLoading();
            this.keywords = searchEvent.getText();
            onRefresh(mRefreshLayout);
        }
    }

}
