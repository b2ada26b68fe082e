/*
 * Shows one page of the user's saved items, either news or programs depending on the type passed
 * to newInstance, in a swipeable list with pull-to-refresh, paging and a multi-select delete mode.
 * Loads go through the presenter's getCollectionList(isRefresh, type), and the answer arrives in
 * handleCollectionList, which either replaces or extends the adapter's data. Edit mode is switched
 * by openListEdit and closeListEdit; the delete bar sends the selected ids to the presenter, and
 * handleDel then updates the stored flags and trims the list. Collection changes announced through
 * the EventBus are queued in cancelCollections and only applied to the list when onFragmentRestart
 * runs. A scroll listener releases this list's playing video once it scrolls out of view.
 */
package net.dravator.mainclient.mvp.ui.user.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.fragment.HBaseTitleFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.user.DaggerCollectionNewsComponent;
import net.dravator.mainclient.di.module.user.CollectionNewsModule;
import net.dravator.mainclient.mvp.contract.user.CollectionNewsContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionEvent;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SaveNewEntity;
import net.dravator.mainclient.mvp.model.event.NoticeEvent;
import net.dravator.mainclient.mvp.model.event.TitleSelectEvent;
import net.dravator.mainclient.mvp.presenter.user.CollectionNewsPresenter;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the listener for both refresh and load-more on mRefreshLayout,
 * and as the adapter's callback for share and support actions on items.
 */
public class CollectFragment
extends HBaseTitleFragment<CollectionNewsPresenter>
implements CollectionNewsContract.View, OnRefreshLoadMoreListener,
BaseNewsListAdapter.NewsListEventListener {
    /**
     * Bundle key under which newInstance stores the list type, later read by initBundle into
     * mFragmentType.
     */
    private static final String ARG_TYPE = "type";
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_PROGRAM = 1;
    CollectionAdapter mAdapter;
    /**
     * Pending un-collect events, filled by onCollectionEvent and drained by onFragmentRestart;
     * remove and contains rely on CollectionEvent's equals.
     */
    List<CollectionEvent> cancelCollections = new ArrayList();
    /**
     * End-of-list footer, inflated once on the first empty load-more page and removed again on
     * every refresh.
     */
    View footView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_delete_root)
    RelativeLayout rl_delete_root;
    @BindView(R.id.swipList)
    SwipeMenuRecyclerView swipList;
    @BindView(R.id.tv_delete)
    TextView tv_delete_count;
    /**
     * Stays 0 (TYPE_NEWS) when the fragment has no arguments; it is passed unchanged to every
     * presenter call.
     */
    private int mFragmentType;
    /**
     * Built lazily on the first share and then reused; onActivityResult also forwards results to
     * it.
     */
    protected ShareBoardDialog dialog;

    /**
     * Wraps every non-null entity in a SaveNewEntity whose first argument is false; for example
     * [a, null, b] gives two wrappers. A null or empty input gives a new empty list.
     */
    private List<SaveNewEntity> getDefultSaveNewsDatas(List<NewsEntity> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() != 0) {
            Iterator<NewsEntity> it = list.iterator();
            while (it.hasNext()) {
                NewsEntity next;
                if ((next = it.next()) == null) continue;
                arrayList.add(new SaveNewEntity(false, next));
            }
        }
        return arrayList;
    }

    public static CollectFragment newInstance(int type) {
        CollectFragment collectFragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        collectFragment.setArguments(bundle);
        return collectFragment;
    }

    // Drops duplicate entries while keeping the original order.
    private List<NewsEntity> removeReduplicateDatas(List<NewsEntity> list) {
        List<NewsEntity> result;
        // Relies on NewsEntity's equals and hashCode, so [a, b, a] becomes [a, b]; a null or empty
        // input is returned as the same reference.
        if (list != null && list.size() != 0) {
            ArrayList arrayList = new ArrayList();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            linkedHashSet.addAll(list);
            arrayList.clear();
            arrayList.addAll(linkedHashSet);
            result = arrayList;
        } else {
            result = list;
        }
        return result;
    }

    private void setListOnScroll() {
        this.swipList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            int firstVisiblePosition;
            int lastVisiblePosition;

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts rely on the LinearLayoutManager set in initWidget; both positions are
                // recomputed on every scroll event.
                this.firstVisiblePosition = ((LinearLayoutManager)CollectFragment.this.swipList.getLayoutManager()).findFirstVisibleItemPosition();
                this.lastVisiblePosition = ((LinearLayoutManager)CollectFragment.this.swipList.getLayoutManager()).findLastVisibleItemPosition();
                // Release the playing video of this list once it leaves the visible range.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // The tag check leaves videos started by other lists alone, and the
                    // full-screen check keeps a video playing while it is expanded.
                    // notifyDataSetChanged rebinds the rows so that the released player views are
                    // reset.
                    if (GSYVideoManager.instance().getPlayTag().equals(CollectFragment.this.getGsyPlayTag()) && (playPosition < this.firstVisiblePosition || playPosition > this.lastVisiblePosition) && !GSYVideoManager.isFullState(CollectFragment.this.requireActivity())) {
                        GSYVideoManager.releaseAllVideos();
                        CollectFragment.this.mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * The null check lets this run before initWidget has created the adapter.
     */
    public void closeListEdit() {
        this.rl_delete_root.setVisibility(View.GONE);
        CollectionAdapter collectionAdapter = this.mAdapter;
        if (collectionAdapter != null) {
            collectionAdapter.setEditState(false);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_collect;
    }

    /**
     * Assumes initWidget has already run, since mAdapter is used without a null check.
     */
    public int getDataSize() {
        return this.mAdapter.getData().size();
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(this.requireContext(), this.mAdapter);
    }

    /**
     * The same tag is given to the adapter in initWidget and compared in the scroll listener, so
     * both must read it from here.
     */
    public String getGsyPlayTag() {
        return CollectionNewsActivity.getGsyPlayTag();
    }

    @Override
    public void handleCollectionList(List<NewsEntity> newsList, boolean isRefresh) {
        this.mEmptyLayout.setVisibility(View.GONE);
        if (newsList != null && newsList.size() != 0) {
            // Only the page shown is resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), so only its
            // answer sets the title button; the other page's would overwrite it.
            if (this.isResumed()) {
                EventBus.getDefault().post(new TitleSelectEvent(this.getString(R.string.edit), true));
            }
            for (NewsEntity newsEntity : newsList) {
                // Items with the VS show type are rewritten to PICTURE_TXT in place, so the
                // caller's entities are changed before they are wrapped.
                if (newsEntity == null || !newsEntity.getShowtype().equals(VipEnums.ArticleType.VS.getCode())) continue;
                newsEntity.setShowtype(VipEnums.ArticleType.PICTURE_TXT.getCode());
            }
            // Duplicates are removed only within this page, not against items loaded earlier.
            List<SaveNewEntity> saveNewEntities = this.getDefultSaveNewsDatas(this.removeReduplicateDatas(newsList));
            if (isRefresh) {
                // A refresh removes any end-of-list footer, since the list may grow again.
                if (this.footView != null) {
                    this.mAdapter.removeFooterView(this.footView);
                }
                this.mAdapter.setList(saveNewEntities);
            } else {
                this.mAdapter.addData(saveNewEntities);
            }
            // Load-more is re-enabled after any non-empty page, undoing the disable from an
            // earlier empty page.
            this.mRefreshLayout.setEnableLoadMore(true);
        } else if (isRefresh) {
            if (this.isResumed()) {
                EventBus.getDefault().post(new TitleSelectEvent("", false));
            }
            // On an empty refresh the list is cleared, the empty layout is given error type 5 and
            // paging is turned off.
            this.mAdapter.setList((List)new ArrayList());
            this.mEmptyLayout.setErrorType(5);
            if (this.footView != null) {
                this.mAdapter.removeFooterView(this.footView);
            }
            this.mRefreshLayout.setEnableLoadMore(false);
        } else {
            // On an empty load-more the footer is reused if it was already inflated, then
            // appended, and paging stops.
            if (this.footView == null) {
                this.footView = LayoutInflater.from(this.requireContext()).inflate(R.layout.list_item_dedline, null);
            }
            this.mAdapter.addFooterView(this.footView);
            this.mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * A null or failed response does nothing, so the selection stays as it was. On success each
     * selected item's flag is reset to 0 and its collect zone updated with 1, before the selection
     * is removed from the list.
     */
    public void handleDel(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            for (NewsEntity newsEntity : this.mAdapter.getSelectNews()) {
                StatusFlagHelper.setFlag(this.requireContext(), newsEntity.getId(), 0, newsEntity.getNewstype());
                UserStateManager.getInstance().updateCollectZone(newsEntity.getId(), 1);
            }
            this.mAdapter.removeSelectData();
            if (this.mAdapter.isEditState()) {
                EventBus.getDefault().post(new TitleSelectEvent("\u53d6\u6d88", true));
                this.rl_delete_root.setVisibility(View.VISIBLE);
            } else {
                EventBus.getDefault().post(new TitleSelectEvent("\u7f16\u8f91", true));
                this.rl_delete_root.setVisibility(View.GONE);
            }
            // Data counts as empty when it is either size 0 or a single item of type 22. The event
            // posted here comes after the one posted above, so subscribers see this one last.
            if (this.mAdapter.getData().size() != 0 && (this.mAdapter.getData().size() != 1 || this.mAdapter.getData().get(0) == null || this.mAdapter.getData().get(0).getItemType() != 22)) {
                String string = this.getString(R.string.edit);
                EventBus.getDefault().post(new TitleSelectEvent(string, true));
            } else {
                EventBus.getDefault().post(new TitleSelectEvent("", false));
                this.mEmptyLayout.setErrorType(5);
                this.mRefreshLayout.setEnableLoadMore(false);
            }
            HToast.show(this.getString(R.string.delete_success));
        }
    }

    /**
     * Left empty; the end of paging is handled by the empty-page branch of handleCollectionList
     * instead.
     */
    public void handleHasMore(boolean hasMore) {
    }

    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        this.mAdapter.setInfoMap(map);
    }

    /**
     * Ends both the refresh and the load-more animations, whichever one is running.
     */
    public void hideLoading() {
        this.mRefreshLayout.finishRefresh();
        this.mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (this.getArguments() != null) {
            this.mFragmentType = this.getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        ((CollectionNewsPresenter)this.mPresenter).getCollectionList(true, this.mFragmentType);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        this.mTitleBar.setVisibility(View.GONE);
        this.mRefreshLayout.setEnableRefresh(true);
        this.mRefreshLayout.setOnRefreshListener(this);
        // The combined listener also handles load-more, calling the same onRefresh as the line
        // above.
        this.mRefreshLayout.setOnRefreshLoadMoreListener(this);
        this.mAdapter = new CollectionAdapter(this.requireContext());
        this.mAdapter.setNewsListEventCallBack(this);
        this.mAdapter.setFromTiype("tab-my");
        this.mAdapter.setVideoTag(this.getGsyPlayTag());
        // For a count of 0 the label uses the first color and otherwise the second; the text is
        // the escaped prefix, the count and the escaped suffix, so a count of 3 gives the prefix,
        // then "3", then the suffix.
        this.mAdapter.setOnSelectNewsSizeChanged(selectedCount -> {
            if (selectedCount == 0) {
                CollectFragment.this.tv_delete_count.setTextColor(Color.parseColor("#999999"));
            } else {
                CollectFragment.this.tv_delete_count.setTextColor(Color.parseColor("#003CA0"));
            }
            TextView textView = CollectFragment.this.tv_delete_count;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u5220\u9664\uFF08");
            stringBuilder.append(selectedCount);
            stringBuilder.append("\uFF09");
            textView.setText(stringBuilder.toString());
        });
        this.swipList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.swipList.setAdapter(this.mAdapter);
        // Nothing is sent when no item is selected; the cast assumes getSelectNewsIds returns an
        // ArrayList.
        this.rl_delete_root.setOnClickListener(view -> {
            ArrayList<String> selectNewsIds = (ArrayList<String>)this.mAdapter.getSelectNewsIds();
            if (selectNewsIds != null && !selectNewsIds.isEmpty()) {
                ((CollectionNewsPresenter)this.mPresenter).delCollection(selectNewsIds, this.mFragmentType);
            }
        });
        // Taps are ignored in edit mode, so that selecting rows does not open them.
        this.mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (!this.mAdapter.isEditState()) {
                SaveNewEntity item = (SaveNewEntity)this.mAdapter.getItem(position);
                NewsLinkRouter.openNews(this.requireActivity(), item.getSaveNewsEntity(), "\u6536\u85CF", "");
            }
        });
        // Needs mAdapter, so this must come after the adapter is created.
        this.swipList.addItemDecoration(this.getDividerItemDecoration());
        this.setListOnScroll();
        // Pull-to-refresh is disabled while editing, so that a reload cannot replace the rows
        // being selected; any playing video is released on entering edit mode.
        this.mAdapter.setOnListEditStatusListener(editing -> {
            this.mRefreshLayout.setEnableRefresh(!editing);
            if (editing) {
                GSYVideoManager.releaseAllVideos();
            }
        });
        // The empty layout is shown until the first answer hides it at the top of
        // handleCollectionList.
        this.mEmptyLayout.setVisibility(View.VISIBLE);
        this.mEmptyLayout.setNoDataContent("\u6682\u65E0\u6536\u85CF");
        this.mEmptyLayout.setDrawableNoData(R.mipmap.ic_tip_empty_collection);
    }

    /**
     * Returns false before the adapter exists.
     */
    public boolean isEditState() {
        CollectionAdapter collectionAdapter = this.mAdapter;
        return collectionAdapter != null ? collectionAdapter.isEditState() : false;
    }

    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    public void launchActivity(Intent intent) {
        LoadMoreHelper.launchActivity(this, intent);
    }

    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this.mContext).onActivityResult(requestCode, resultCode, intent);
        if (this.dialog != null) {
            this.dialog.onRegisterActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        ((CollectionNewsPresenter)this.mPresenter).getCollectionList(true, this.mFragmentType);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
        if (event != null) {
            if (event.isHasCollection()) {
                this.cancelCollections.remove(event);
            } else if (!this.cancelCollections.contains(event)) {
                this.cancelCollections.add(event);
            }
        }
    }

    /**
     * Does nothing when no cancellations are queued; otherwise it removes each matching row and
     * clears the queue.
     */
    public void onFragmentRestart() {
        if (this.cancelCollections.size() > 0) {
            List<MultiItemEntity> list = this.mAdapter.getData();
            ArrayList arrayList = new ArrayList();
            // For example, with rows [x, y, z] and y matching at i = 1, y is removed, i drops to 0
            // and then rises to 1, so z is checked next.
            for (int i = 0; i < list.size(); ++i) {
                MultiItemEntity item = list.get(i);
                if (!(item instanceof SaveNewEntity)) continue;
                NewsEntity newsEntity = ((SaveNewEntity)item).getSaveNewsEntity();
                for (CollectionEvent collectionEvent : this.cancelCollections) {
                    // A row matches only when both the id and the news type are equal; only
                    // SaveNewEntity rows are checked.
                    if (!StringUtils.equals(collectionEvent.getNewsId(), newsEntity.getId()) || !StringUtils.equals(collectionEvent.getNewsType(), newsEntity.getNewstype())) continue;
                    arrayList.add(item);
                    this.mAdapter.removeAt(i);
                    // The next item has moved into this index.
                    --i;
                    break;
                }
            }
            this.cancelCollections.clear();
            // If no rows remain, the empty layout is shown with error type 5 and the same no-data
            // text and image as in initWidget.
            if (this.mAdapter.getData().size() == 0) {
                this.mEmptyLayout.setErrorType(5);
                this.mEmptyLayout.setVisibility(View.VISIBLE);
                this.mEmptyLayout.setNoDataContent("\u6682\u65E0\u6536\u85CF");
                this.mEmptyLayout.setDrawableNoData(R.mipmap.ic_tip_empty_collection);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((CollectionNewsPresenter)this.mPresenter).getCollectionList(false, this.mFragmentType);
    }

    @Override
    public void onNewsListItemShare(NewsEntity newsEntity) {
        this.performNewsShare(newsEntity);
    }

    @Override
    public void onNewsListItemSupport(NewsEntity newsEntity, int position) {
        NewsItemHelper.bindNewsItem(this, newsEntity, position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((CollectionNewsPresenter)this.mPresenter).getCollectionList(true, this.mFragmentType);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onVoteEvent(NoticeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getTitle()) && !TextUtils.isEmpty(event.getContent())) {
            BaseNewsListAdapter adapter = this.mAdapter;
            if (adapter instanceof BaseNewsListAdapter && adapter instanceof BaseNewsListAdapter) {
                adapter.updataVoteStatus(event.getTitle(), event.getContent());
            }
        }
    }

    /**
     * Shows the delete bar and puts the adapter into edit mode; the null check allows calls before
     * initWidget.
     */
    public void openListEdit() {
        this.rl_delete_root.setVisibility(View.VISIBLE);
        CollectionAdapter collectionAdapter = this.mAdapter;
        if (collectionAdapter != null) {
            collectionAdapter.setEditState(true);
        }
    }

    /**
     * Copies only the listed fields into a new NewsDetailEntity for the dialog. The poster flag is
     * set again on every call because the reused dialog keeps the flag from the item it was first
     * built for.
     */
    protected void performNewsShare(NewsEntity newsEntity) {
        if (newsEntity == null) {
            return;
        }
        NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
        newsDetailEntity.setId(newsEntity.getId());
        newsDetailEntity.setTopic(newsEntity.getTopic());
        newsDetailEntity.setShowtype(newsEntity.getShowtype());
        newsDetailEntity.setShareurl(newsEntity.getShareurl());
        newsDetailEntity.setShareImage(newsEntity.getShareImage());
        newsDetailEntity.setSummary(newsEntity.getSummary());
        newsDetailEntity.setNewstype(newsEntity.getNewstype());
        newsDetailEntity.setImglist(newsEntity.getImglist());
        newsDetailEntity.setIsPartNews(newsEntity.getIsPartNews());
        newsDetailEntity.setOpenPlayBillShare(newsEntity.getOpenPlayBillShare());
        newsDetailEntity.setColumnnames(newsEntity.getColumnnames());
        newsDetailEntity.setRelaseDateTimeStamp(newsEntity.getRelaseDateTimeStamp());
        if (this.dialog == null) {
            this.dialog = new ShareBoardDialog.Builder(this.requireActivity()).withFragment(this).setTitleVisible(false).setToolBarsVisible(false).withNeedShowPoster(newsEntity.getOpenPlayBillShare() == 1).build();
        }
        this.dialog.setDetailEntity(newsDetailEntity);
        this.dialog.setNeedShowPoster(newsEntity.getOpenPlayBillShare() == 1);
        this.dialog.show();
    }

    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCollectionNewsComponent.builder().appComponent(appComponent).collectionNewsModule(new CollectionNewsModule(this)).build().injectFragment(this);
    }

    public void showLoading() {
    }

    /**
     * With an empty list the message goes into the empty layout as error type 1, keeping its own
     * text when the message is empty. Otherwise it is shown as a toast, or a fallback string if
     * the message is null.
     */
    public void showMessage(String message) {
        if (this.mAdapter.getItemCount() == 0) {
            this.mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                this.mEmptyLayout.setErrorMessage(message);
            }
        } else {
            this.mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? this.getString(R.string.network_not_geili) : message);
        }
    }

}
