/*
 * Shows a channel of book entries in a refreshable list, with an optional carousel header of
 * banner books and a share button. Refresh and load more both call the presenter with mPage.
 * getListSuccess passes each page through removeDuplicate, so the adapter always receives the
 * whole de-duplicated list loaded so far. Taps on the list and on the carousel both go through
 * onBookClick, which opens a book detail page, a native news page or a web page depending on the
 * item type and link. Page statistics are logged on resume, lazy load and pause within the view
 * pager.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.UrlParamUtils;
import net.dravator.mainclient.di.component.main.NewKnowledgeComponentImpl;
import net.dravator.mainclient.di.module.main.NewKnowledgeModule;
import net.dravator.mainclient.mvp.contract.main.NewKnowledgeContract;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookIndex;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.event.ToggleEvent;
import net.dravator.mainclient.mvp.presenter.main.NewKnowledgePresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.NewKnowledgeAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;
import net.dravator.mainclient.mvp.ui.voice.widget.FmHeaderView;
import net.dravator.mainclient.mvp.ui.widget.NewKnowledgeHeadCarousel;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NewKnowledgeFragment extends BaseChannelRecyclerFragment<NewKnowledgePresenter> implements
        NewKnowledgeContract.View, FmHeaderView.OnBannerItemClickListener, RefreshablePage {
    /** Status bar spacer and share button of fragment_new_knowledge (bound by the ViewBinding). */
    View statusView;
    android.widget.ImageView iv_share;
    private net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog shareDialog;

    /**
     * Accumulated result handed to the adapter; it is rebuilt from bookSet on every page, so it
     * holds each distinct book loaded since the last refresh.
     */
    List<Book> resultList = new ArrayList<>();
    /**
     * Insertion-ordered set that drops repeats by Book's equals and hashCode, so a book returned
     * again on a later page keeps its first position.
     */
    HashSet bookSet = new LinkedHashSet<>();
    /**
     * Books shown in the carousel; onBannerItemClick indexes into this list by carousel position.
     */
    private List<Book> bannerBookList;
    private NewKnowledgeHeadCarousel<Book> carouselView;
    /**
     * Starts at 0, so the first portrait configuration change with a nonzero smallest width always
     * resizes the banner.
     */
    private int mLastSmallestScreenWidthDp;

    /**
     * Does nothing for null or empty input and keeps any existing carousel. If the header child at
     * index 1 is already a carousel it is reused, so repeated calls swap its data instead of
     * stacking a second header. Otherwise a new carousel is created, wired to this fragment's
     * banner click and added as a header.
     */
    private void initCarouselBar(List<Book> bookList) {
        if (bookList == null || bookList.isEmpty()) {
            return;
        }
        bannerBookList = bookList;
        // 添加顶部轮播图
        if (mAdapter.getHeaderLayout().getChildCount() > 1 && mAdapter.getHeaderLayout().getChildAt(1) instanceof NewKnowledgeHeadCarousel) {
            carouselView = (NewKnowledgeHeadCarousel<Book>) mAdapter.getHeaderLayout().getChildAt(1);
        } else {
            carouselView = new NewKnowledgeHeadCarousel<>(mContext);
            carouselView.setOnBannerItemClick(this);
            mAdapter.addHeaderView(carouselView);
        }
        carouselView.setDataList(bookList);
        carouselView.startAutoPlay();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_new_knowledge;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .spaceResId(R.dimen.size_8)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    public void getListSuccess(BookIndex bookIndex) {
        mAdapter.removeEmptyView();
        // On refresh the records reset the de-dup set. A missing or empty page clears the list and
        // shows the no-data view when the adapter then reports zero items.
        if (isRefresh) {
            if (bookIndex.getNewsBookListResponses() != null && bookIndex.getNewsBookListResponses().getRecords() != null && !bookIndex.getNewsBookListResponses().getRecords().isEmpty()) {
                mAdapter.setList(removeDuplicate(bookIndex.getNewsBookListResponses().getRecords(), true));
            } else {
                mAdapter.setList(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    showNoData();
                }
            }
        } else {
            // On load more the new records are merged into the set and the full accumulated list
            // replaces the adapter data. An empty page only shows a toast and leaves the list as
            // it was.
            if (bookIndex.getNewsBookListResponses() != null && bookIndex.getNewsBookListResponses().getRecords() != null && !bookIndex.getNewsBookListResponses().getRecords().isEmpty()) {
                mAdapter.setList(removeDuplicate(bookIndex.getNewsBookListResponses().getRecords(), false));
            } else {
                HToast.show(R.string.no_more_data);
            }
        }

    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewKnowledgeAdapter(mContext);
    }

    @Override
    protected String getVideoPlayTag() {
        return null;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // ToggleEvent is posted only when the finished load was a refresh, not a load more.
        if (isRefresh) {
            EventBus.getDefault().post(new ToggleEvent());
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Sets bottom mode before the first request; the first page is fetched here, not on lazy
        // load.
        setRecylerMode(RecyclerMode.BOTTOM);
        mPresenter.getNewKnowledgeList(mPage);
    }


    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void onBannerItemClick(int position) {
        // Ignores the second of two rapid taps.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // position is used against bannerBookList without a range check, so it relies on the
        // carousel showing the same list stored by initCarouselBar.
        if (bannerBookList != null && !bannerBookList.isEmpty()) {
            onBookClick(bannerBookList.get(position));
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int smallestScreenWidthDp = newConfig.smallestScreenWidthDp;
        // The banner height is recomputed only when the smallest width changed and the device is
        // in portrait. The width is recorded either way. For example, a change from 360 to 600
        // made in landscape is not applied when the device later rotates to portrait at 600.
        if (smallestScreenWidthDp != mLastSmallestScreenWidthDp && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (carouselView != null) {
                carouselView.updateBannerHeight();
            }
        }
        mLastSmallestScreenWidthDp = smallestScreenWidthDp;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        onBookClick(((Book) adapter.getData().get(position)));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getNewKnowledgeList(mPage);
    }

    @Override
    protected void onPauseWithViewPager() {
        super.onPauseWithViewPager();
        if (channelNavBean != null) {
            StatisticTracker.getInstance().logEventWithValue("home_page_channel", channelNavBean.getId());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getNewKnowledgeList(mPage);
    }

    @Override
    public void onRefreshPage() {
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
    }

    @Override
    protected void onResumeWithViewPager() {
        super.onResumeWithViewPager();
        StatisticTracker.getInstance().trackBrowsePage();

    }

    // Keeps the order of first appearance; a refresh starts a new set, loading more adds to it
    protected List<Book> removeDuplicate(List<Book> listEntities, boolean once) {
        // Example: a refresh with [A, B] gives [A, B], and a following load more with [B, C] gives
        // [A, B, C]. If anything throws, the incoming list is returned as is, without merging.
        try {
            if (once) {
                bookSet.clear();
                resultList.clear();
                bookSet.addAll(listEntities);
                resultList.addAll(bookSet);
            } else {
                bookSet.addAll(listEntities);
                resultList.clear();
                resultList.addAll(bookSet);
            }
            return resultList;
        } catch (Exception e) {
        }
        return listEntities;

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        NewKnowledgeComponentImpl
                .newBuilder()
                .appComponent(appComponent)
                .module(new NewKnowledgeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // With nothing listed, the message goes to the no-network view; otherwise it is toasted,
        // with a stock string used when it is null.
        if (mAdapter.getItemCount() == 0) {
            showNoNet(message);
        } else {
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    private void onBookClick(Book book) {
        // Item type 4 is never opened.
        if (book == null || book.getItemType() == 4) {
            return;
        }

        // For item type 24, an empty link does nothing.
        if (book.getItemType() == 24) {
            // 跳转外链
            if (TextUtils.isEmpty(book.getLinkedUrl())) {
                return;
            }

            String linkedUrl = book.getLinkedUrl();
            String newsType = UrlParamUtils.getNewsType(linkedUrl);
            int relId = UrlParamUtils.parseIdFromUrl(linkedUrl);
            // The link opens natively through NewsLinkRouter, with a NewsEntity built from the
            // parsed values, only when all of these hold: its path contains one of the two vh512
            // segments, it yields a news type, its parsed id is not -1, and the book type is also
            // 24. Every other link opens in the in-app web page with sharing on and comments off.
            if ((linkedUrl.contains("/vh512/theme/") || linkedUrl.contains("/vh512/share/"))
                    && newsType.length() > 0 && relId != -1 && book.getType() == 24) {
                NewsEntity newsEntity = new NewsEntity();
                newsEntity.setNewstype(newsType);
                newsEntity.setRelid(relId);
                newsEntity.setId("" + relId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("newsEntity", newsEntity);
                NewsLinkRouter.openNews(requireContext(), newsEntity, null, null, true, false, true);

            } else {
                NewsWebPageBuilder.with(mContext)
                        .setUrl(book.getLinkedUrl())
                        .setTitle("")
                        .setShowShare(true)
                        .setShowComment(false)
                        .setShowTitleBar(true)
                        .setNewsId(book.getId())
                        .build().start();
            }
        } else {
            // All other item types open the book detail page by id.
            BookDetailActivity.launchSelf(mContext, book.getId());
        }
    }

    /**
     * Share button: shares the knowledge channel page (channel name and link).
     */
    void onClick(View v) {
        // Acts only for the share button, and only when channel data and an activity exist.
        if (v.getId() != R.id.iv_share || channelNavBean == null || getActivity() == null) {
            return;
        }
        net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity detail =
                new net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity();
        detail.setId(channelNavBean.getId());
        detail.setTopic(channelNavBean.getName());
        detail.setShareurl(channelNavBean.getUrl());
        // The dialog is built once and reused; each tap updates its entity with the current
        // channel id, name and url.
        if (shareDialog == null) {
            shareDialog = new net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog.Builder(getActivity())
                    .setOperationItemsVisible(false)
                    .setToolBarsVisible(false)
                    .build();
        }
        shareDialog.setDetailEntity(detail);
        shareDialog.show();
    }
}
