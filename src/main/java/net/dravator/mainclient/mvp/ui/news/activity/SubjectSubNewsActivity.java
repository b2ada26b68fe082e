/*
 * Shows a paged, pull-to-refresh list of news items for one sub-topic, identified by
 * subThemeNewsId taken from the launch bundle. initBundle fills title, share URL, entity and id.
 * initWidget builds the title bar and share button and hooks a scroll listener. initData,
 * onRefresh and onLoadMore ask the presenter for page mPage. Each page result reaches
 * handleSubjectNews, which sets a timeline type on every item and then merges the page into the
 * adapter through removeDuplicate. removeDuplicate keeps resultList and uniqueNews across pages.
 * Video playback is matched by the tag from getVideoPlayTag, and is paused, resumed or released in
 * the lifecycle methods and when the playing row scrolls away.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.base.utils.FastClickUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.HStatisticTracker;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.news.DaggerSubjectSubNewsComponent;
import net.dravator.mainclient.di.module.news.SubjectSubNewsModule;
import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.presenter.news.SubjectSubNewsPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/subjectNews")
public class SubjectSubNewsActivity extends HBaseRecyclerViewActivity<SubjectSubNewsPresenter> implements SubjectSubNewsContract.View, BaseNewsListAdapter.NewsListEventListener {

    /**
     * Rewritten on every scroll by the listener in dealVideoSlideOut. The listener compares them
     * with the playing position to tell whether the playing row is still on screen.
     */
    protected int firstVisibleItem;
    protected int lastVisibleItem;
    private NewsEntity newsEntity;
    private SubjectAdapter mAdapter;
    private String title;
    private String shareUrl;
    private int childThemeStyle;
    private String subThemeNewsId;
    /**
     * The merged list handed to the adapter, rebuilt from uniqueNews on every page. The
     * handleSubjectNews parameter of the same name shadows it, so that method reaches it only
     * through this.resultList.
     */
    List<NewsEntity> resultList = new ArrayList<>();
    //重复数据兼容处理
    LinkedHashSet<NewsEntity> uniqueNews = new LinkedHashSet<NewsEntity>();
    /**
     * Holds the last share dialog shown, whether opened from the title bar or from a list item, so
     * onActivityResult can forward results to it.
     */
    private ShareBoardDialog dialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.common_base_recycler_view;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // mAdapter is assigned only here. getDividerItemDecoration, initWidget and the data
        // callbacks all read this field.
        mAdapter = new SubjectAdapter(this);
        mAdapter.setNewsListEventCallBack(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(this, mAdapter);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSubjectSubNewsComponent
                .builder()
                .appComponent(appComponent)
                .subjectSubNewsModule(new SubjectSubNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle every field stays null, so initData never requests anything and only
        // the empty layout is shown.
        if (bundle != null) {
            title = bundle.getString("title");
            shareUrl = bundle.getString("subThemeShareUrl");
            newsEntity = (NewsEntity) bundle.getSerializable("entity");
            if (newsEntity != null)
                subThemeNewsId = newsEntity.getId();
            // Fallbacks for callers that pass no usable entity: "cname" supplies the title and
            // "id" supplies the sub-topic id.
            if (TextUtils.isEmpty(title)) {
                title = bundle.getString("cname");
            }
            if (TextUtils.isEmpty(subThemeNewsId)) {
                subThemeNewsId = bundle.getString("id");
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRefreshLayout.setEnableAutoLoadMore(true);
        ListRefreshHeader mRefreshHeader = new ListRefreshHeader(this);
        mRefreshLayout.setRefreshHeader(mRefreshHeader);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);

        mTitleBar.setTitle(title);
        // The share button exists only when an entity was passed. A launch carrying just an "id"
        // gets no share button.
        if (newsEntity != null) {
            mTitleBar.setRightBtnOnlyImage(R.drawable.top_topic_share);
            mTitleBar.setRightBtnOnClickListen(view -> {
                // Rapid repeat taps are ignored so that several dialogs are not stacked.
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                if(newsEntity == null){
                    return;
                }

                NewsDetailEntity detailEntity = new NewsDetailEntity();
                detailEntity.setId(newsEntity.getId());
                detailEntity.setTopic(title);
                detailEntity.setShareurl(shareUrl);
                detailEntity.setShareImage(newsEntity.getShareImage());
                detailEntity.setSummary(newsEntity.getSummary());
                // The shared type is always THEME_TWO, whatever type the entity itself has; title
                // and shareUrl come from the bundle, not from the entity.
                detailEntity.setNewstype(ArticleEnums.ArticleType.THEME_TWO.getCode());
                dialog = new ShareBoardDialog.Builder(this).withNeedCollection(false).withNeedShowFontSizeBar(false).withDetailEntity(detailEntity).build();
                dialog.show();
                // Records the share click, using "0" as the news id when no sub-topic id is known.
                ParamsBuilder.getInstance().addParam("news_id", newsEntity != null && !TextUtils.isEmpty(subThemeNewsId) ? subThemeNewsId : "0")
                        .addParam("page_name", "专题").addFlag("click_news_share");
            });
            // The share button is added first and then removed again for entities whose type is
            // TOPIC_INTERACT.
            if (isFromVoteTheme()) {
                //隐藏分享按钮
                hideRightTitleButton();
            }

        }
        mTitleBar.setLeftBtnOnClickListen(view -> finish());
        // The adapter and this activity must use the same tag; the scroll listener and the
        // lifecycle methods compare GSYVideoManager's play tag against it.
        mAdapter.setVideoTag(getVideoPlayTag());
        dealVideoSlideOut();
        // The empty layout starts visible and stays up until handleSubjectNews hides it when a
        // result arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    /**
     * Stops the list's video when its row leaves the screen, unless the player is in full screen.
     * Does nothing when the recycler view is absent.
     */
    private void dealVideoSlideOut() {
        if (mRecyclerView == null) {
            return;
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Casts to LinearLayoutManager, so the list must keep a linear layout manager.
                firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // A negative play position means nothing is playing, so the check is skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (TextUtils.equals(GSYVideoManager.instance().getPlayTag(), getVideoPlayTag())
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出屏幕停止播放
                        if (!GSYVideoManager.isFullState(SubjectSubNewsActivity.this)) {
                            // After the release, the adapter is refreshed so that rows redraw
                            // their players in the stopped state.
                            GSYVideoManager.releaseAllVideos();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    private boolean isFromVoteTheme(){
        // True only when an entity was passed and its newstype equals the TOPIC_INTERACT code.
        return newsEntity != null && newsEntity.getNewstype().equals(ArticleEnums.ArticleType.TOPIC_INTERACT.getCode());
    }

    private void hideRightTitleButton(){
        if(mTitleBar != null && mTitleBar.findViewById(R.id.title_right_btn) != null){
            mTitleBar.findViewById(R.id.title_right_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fixed prefix plus the sub-topic id, so each sub-topic gets its own tag; with no id,
     * only the prefix is used.
     */
    private String getVideoPlayTag() {
        if (!TextUtils.isEmpty(subThemeNewsId)) {
            return SubjectActivity.class.getClass().getSimpleName() + subThemeNewsId;
        }
        return SubjectActivity.class.getClass().getSimpleName();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without an id there is nothing to request, and the list stays empty.
        if (!TextUtils.isEmpty(subThemeNewsId)) {
            mPresenter.getSubjectNews(subThemeNewsId, mPage);
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // Releases the video only when it belongs to this list and the small floating window is
        // neither floating nor active, so floating playback survives a refresh.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()
                && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }

        if (!TextUtils.isEmpty(subThemeNewsId)) {
            this.mPresenter.getSubjectNews(subThemeNewsId, mPage);
        }
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

        if (!TextUtils.isEmpty(subThemeNewsId)) {
            this.mPresenter.getSubjectNews(subThemeNewsId, mPage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // Opens the tapped item, passing this page's title and sub-topic id along as context.
        if (!TextUtils.isEmpty(subThemeNewsId)) {
            NewsEntity clickEntity = (NewsEntity) mAdapter.getItem(position);
            NewsLinkRouter.openNews(this, clickEntity, title, subThemeNewsId);
        }
    }

    @Override
    public void showMessage(String message) {
        // With an empty list the error state shows the message, keeping the layout's own text when
        // the message is empty. With items on screen the empty layout is hidden and a toast is
        // shown instead, using the network error text when the message is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Both are finished because the same callback ends either a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void handleSubjectNews(@Nullable List<NewsEntity> resultList) {
        mEmptyLayout.setVisibility(View.GONE);
        // Timeline types on refresh: a single item gets 3; otherwise the first item gets 0, the
        // middle items 1, the last item 2, and any item just before a divider item gets 2. For
        // example, with four items where item 2 is a divider, the types become 0, 2, 1, 2.
        if (resultList != null && !resultList.isEmpty()) {
            for (int i = 0; i < resultList.size(); i++) {
                NewsEntity newsEntity = resultList.get(i);
                if (newsEntity != null) {
                    if (isRefresh) {
                        if (resultList.size() == 1) {
                            newsEntity.setTimeLineType(3);
                        } else {
                            if (i == 0) {
                                newsEntity.setTimeLineType(0);
                            } else {
                                newsEntity.setTimeLineType(1);
                            }
                            if (TextUtils.equals(newsEntity.getShowtype(), VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode())) {
                                // The check i - 1 > 0 keeps index 0 at type 0 even when a divider
                                // follows it. The load-more branch below uses >= 0 instead.
                                if (i - 1 > 0 && i - 1 < resultList.size()) {
                                    NewsEntity beforeEntity = resultList.get(i - 1);
                                    if (beforeEntity != null) {
                                        beforeEntity.setTimeLineType(2);
                                    }
                                }
                            }
                            if ((resultList.size() - 1) == i) {
                                resultList.get(resultList.size() - 1).setTimeLineType(2);
                            }
                        }
                    } else {
                        // On load-more every item starts at 1; the item before a divider and the
                        // page's last item are set to 2. A one-item page stays at 1, because the
                        // check below requires i != 0.
                        newsEntity.setTimeLineType(1);
                        if (TextUtils.equals(newsEntity.getShowtype(), VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode())) {
                            if (i - 1 >= 0 && i - 1 < resultList.size()) {
                                NewsEntity beforeEntity = resultList.get(i - 1);
                                if (beforeEntity != null) {
                                    beforeEntity.setTimeLineType(2);
                                }
                            }
                        }
                    }
                    if ((resultList.size() - 1) == i && i != 0) {
                        resultList.get(resultList.size() - 1).setTimeLineType(2);
                    }
                    // The vertical-video flag must be set before showtype is overwritten, because
                    // the original showtype is lost afterwards. Divider items keep their own
                    // showtype.
                    if (newsEntity.getChildThemeStyle() == 1) {
                        if (!TextUtils.equals(newsEntity.getShowtype(), VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode())) { // 非分割线
                            if (VipEnums.ArticleType.SHORT_VIDEO_BIG_VIDEO.getCode().equals(newsEntity.getShowtype())) {
                                newsEntity.setVerticalVideo(true);
                            }
                            newsEntity.setShowtype(VipEnums.ArticleType.SPECIAL_ITEM_LINE.getCode());
                        }
                    }
                }
            }
        }

        if (resultList != null) {
            if (isRefresh) {
                loadListDataForShow(resultList, true);
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                // An empty page after earlier data appends one divider item as the end marker and
                // disables load-more. This item goes straight into the adapter, bypassing
                // removeDuplicate, and the return also skips the statistics report.
                if (mAdapter.getData() != null && !mAdapter.getData().isEmpty() && resultList.isEmpty()) {
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setId(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                    newsEntity.setShowtype(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                    mAdapter.addData(newsEntity);
                    mRefreshLayout.setEnableLoadMore(false);
                    return;
                }
                // The previous last item was given type 2 as a line end. It is reset to 1 so the
                // line continues into the new page; this is skipped when the merged list holds one
                // item or none.
                if (this.resultList.size() > 1) {
                    this.resultList.get(this.resultList.size() - 1).setTimeLineType(1);
                }
                loadListDataForShow(resultList, false);
            }
        } else {
            // A null result on refresh shows error type 5 only if the list is still empty; on
            // load-more it shows a no-more-data toast.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        }

        // Only non-empty pages are reported, with "list" as the report label.
        if (resultList != null && !resultList.isEmpty()) {
            NewsStatUtils.reportNewsList(resultList, "list");
        }
    }

    protected void loadListDataForShow(List<NewsEntity> resultList, boolean isClean) {
        if (mAdapter != null) {
            // Replaces the adapter contents with the whole merged list, not just the new page.
            mAdapter.setList(removeDuplicate(resultList, isClean));
        }
    }



    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        // Per-item static info is handed to the adapter, keyed by the map's string keys.
        mAdapter.setInfoMap(map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK and to the current dialog, because share flows
        // started from the dialog return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only a video carrying this list's tag, so playback started by other screens is
        // left alone.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onNewsListItemSupport(NewsEntity newsEntity, int position) {
        NewsItemHelper.bindNewsItem(this, newsEntity, position);
    }

    @Override
    public void onNewsListItemShare(NewsEntity newsEntity) {
        performNewsShare(newsEntity);
    }

    /**
     * Builds a share entity from the tapped item, including its play-bill flag. The poster option
     * is enabled only when openPlayBillShare equals 1.
     */
    protected void performNewsShare(NewsEntity data) {

        if(data == null){
            return;
        }

        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setId(data.getId());
        detailEntity.setTopic(data.getTopic());
        detailEntity.setShareurl(data.getShareurl());
        detailEntity.setShareImage(data.getShareImage());
        detailEntity.setSummary(data.getSummary());
        detailEntity.setNewstype(data.getNewstype());
        detailEntity.setShowtype(data.getShowtype());
        // 处理播单分享
        detailEntity.setOpenPlayBillShare(data.getOpenPlayBillShare());
        detailEntity.setIsPartNews(data.getIsPartNews());
        detailEntity.setColumnnames(data.getColumnnames());
        detailEntity.setImglist(data.getImglist());
        detailEntity.setRelaseDateTimeStamp(data.getRelaseDateTimeStamp());

        dialog = new ShareBoardDialog.Builder(this).withNeedCollection(false).withNeedShowFontSizeBar(false).withNeedShowPoster(data.getOpenPlayBillShare() == 1).build();
        dialog.setDetailEntity(detailEntity);
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Logs time spent using the sub-topic id, which is null when none was found.
        String key = subThemeNewsId;
        StatisticTracker.getInstance().logEventWithValue("child_theme", key);
        HStatisticTracker.getInstance().reportKnowledge("elapse", key);
        // Pauses only this list's video, and only when the small floating window is not in use, so
        // floating playback keeps running in the background.
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()
                && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().trackBrowsePage();
        // Mirrors onPause: the page is recorded as viewed, and this list's video resumes under the
        // same conditions.
        HStatisticTracker.getInstance().reportKnowledge("view", subThemeNewsId);
        if (!SmallWinManager.getInstance().isFloating()
                && !SmallWinManager.getInstance().isActive()
                && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    /**
     * LinkedHashSet keeps first-seen order and drops items that are equal by NewsEntity's equals.
     * With isClean both sets are reset first. Example: after A, B, a page of B, C yields A, B, C.
     * If any step throws, the incoming list is returned unchanged.
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> list, boolean isClean) {
        List<NewsEntity> result = list;
        try {
            if (isClean) {
                uniqueNews.clear();
                resultList.clear();
                uniqueNews.addAll(list);
                resultList.addAll(uniqueNews);
                result = resultList;
            } else {
                uniqueNews.addAll(list);
                resultList.clear();
                resultList.addAll(uniqueNews);
                result = resultList;
            }
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Runs on the main thread and passes the event's token and time to the adapter's support-click
     * handler, but only when the adapter is a BaseNewsListAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent tokenTimeEvent) {
        if (tokenTimeEvent != null && mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(tokenTimeEvent.getToken(), tokenTimeEvent.getTime());
        }
    }
}
