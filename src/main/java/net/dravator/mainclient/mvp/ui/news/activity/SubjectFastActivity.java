/*
 * Shows a topic page: a header with title, memo and picture above a paged, pull-to-refresh list of
 * news items fetched through the presenter. initBundle resolves the topic id (reId), the lead
 * article id (newsId) and its type, either from a serialized NewsEntity extra or from router
 * bundle strings. initData then restores the collection flag, starts the first refresh and
 * requests the lead article's detail, whose fields are kept for the top-bar share dialog. Each
 * page arrives in handleSubjectNews, which rebuilds the header only on refresh and merges items
 * through a shared LinkedHashSet so repeated items across pages collapse. Inline videos carry a
 * tag built from reId, so scrolling, pause, resume and destroy only act on players started by this
 * page.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.track.StatisticTracker;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.di.component.news.SubjectComponent2;
import net.dravator.mainclient.di.module.news.SubjectModule;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionEvent;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.presenter.news.SubjectPresenter;
import net.dravator.mainclient.mvp.tools.UrlParamUtils;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 专题列表
 */
@Route(path = "/news/subjectFast")
public class SubjectFastActivity extends HBaseRecyclerViewActivity<SubjectPresenter> implements SubjectContract.View, BaseNewsListAdapter.NewsListEventListener {

    ListRefreshHeader listRefreshHeader;
    private SubjectAdapter mAdapter;
    /**
     * Topic id sent to the presenter for every page and used in the video tag and statistics;
     * stays 0 when it can't be parsed.
     */
    private int reId;
    /**
     * Data of the last successful subject response; the top share button does nothing while it is
     * null, and handleSubjectNews restores the previous value when a load-more leaves it null.
     */
    private SubjectEntity entitys;
    /**
     * Reset from the subject data on each refresh, then passed through UrlParamUtils.appendDocId
     * and written back each time the top share button is used.
     */
    private String shareUrl = "";
    private String newsId;
    private String newsType;
    /**
     * End-of-list footer, inflated once on the first empty load-more and reused afterwards.
     */
    private View footView;
    private TextView tvSubHeadTitle, tvSubMemo, tv_left_memo_height_flag;
    private ImageView ivTopicCollect;
    private ImageView ivSubHeadPic;

    private NewsEntity newsEntity;

    private String channelId;

    /**
     * This field and the next few are filled by handleNewsDetail from the lead article's detail
     * and are read only when building the top-bar share entity.
     */
    private int isPartNews;
    private String columnnames;
    private ShareBoardDialog dialog;

    protected String subjectPosterTitle;
    protected String showType;
    private long relaseDateTimeStamp;
    private int openPlayBillShare;
    //保存当前资讯新闻分享需要的相册数据
    private ArrayList<String> imageList;

    /**
     * Mirrors the locally stored flag for newsId; it flips only after the server confirms a store
     * request.
     */
    boolean hasCollection = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_subject;
    }
    /**
     * 是否为专题频道
     */
    boolean isTopicChannel;

    @Override
    protected boolean initBundle(Bundle bundle) {
        channelId = bundle.getString("channelid");
        isTopicChannel = AppCacheUtils.isThemeChannel(channelId);
        // A serialized NewsEntity extra takes precedence; the bundle strings are read only when it
        // is absent.
        if (null != getIntent() && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("newsEntity") != null) {
            newsEntity = (NewsEntity) getIntent().getExtras().getSerializable("newsEntity");
        }
        if (newsEntity != null) {
            reId = newsEntity.getRelid();
            newsId = newsEntity.getId();
            newsType = newsEntity.getNewstype();
        } else {
            try {
                // Integer.valueOf throws for a non-numeric relid, and because newsId and newsType
                // are read after it in the same try, a value such as "abc" leaves reId at 0 and
                // both strings null.
                reId = Integer.valueOf(getARounterMainParams(bundle));
                newsId = bundle.getString("id");
                newsType = bundle.getString("newsType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.initBundle(bundle);
    }

    /**
     * Falls back to "0" for a null bundle or a missing "relid" key, so the caller's
     * Integer.valueOf gets a parseable default.
     */
    private String getARounterMainParams(Bundle bundle) {
        if (bundle == null) {
            return "0";
        }
        return bundle.getString("relid", "0");
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a field because later callbacks need SubjectAdapter-specific calls such as
        // setVideoTag and setInfoMap.
        mAdapter = new SubjectAdapter(this);
        return mAdapter;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        listRefreshHeader = new ListRefreshHeader(this);


        mRefreshLayout.setRefreshHeader(listRefreshHeader);

        // The header is inflated without a parent and added to the adapter below; its fixed part
        // R.id.fh is hidden.
        View headView = LayoutInflater.from(this).inflate(R.layout.subject_headview_layout, null);
        View headFixView = headView.findViewById(R.id.fh);
        headFixView.setVisibility(View.GONE);
        ivSubHeadPic = headView.findViewById(R.id.ivSubHeadPic);
        tvSubHeadTitle = headView.findViewById(R.id.tvSubHeadTitle);
        FontManager.getInstance().applyMediumBoldTypeface(tvSubHeadTitle);
        tvSubMemo = headView.findViewById(R.id.tvSubMemo);
        tv_left_memo_height_flag = headView.findViewById(R.id.tv_left_memo_height_flag);
        // Looked up on the activity rather than the header, since the collect icon sits in the top
        // bar.
        ivTopicCollect = (ImageView) findViewById(R.id.ivTopicCollect);
        // Releases the inline video once its row scrolls out of the visible range.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition;
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // A negative play position means no video is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // Only a video tagged by this page is released: with reId 12 the tag is
                    // "SubjectFastActivity12", and a player started elsewhere with another tag is
                    // left running; full-screen playback is also skipped.
                    if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())
                            && (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)) {
                        if (!GSYVideoManager.isFullState(SubjectFastActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds all rows so the released player's row goes back to its idle
                            // state.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
        // The empty layout stays visible until the first subject response hides it.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
        mAdapter.addHeaderView(headView);
        mAdapter.setVideoTag(getGsyPlayTag());
        mAdapter.setNewsListEventCallBack(this);
    }

    /**
     * Builds the video tag: reId 35 gives "SubjectFastActivity35", while reId 0 (or negative)
     * gives plain "SubjectFastActivity".
     */
    private String getGsyPlayTag() {
        return (reId > 0) ? SubjectFastActivity.class.getSimpleName() + reId : SubjectFastActivity.class.getSimpleName();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(this, mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the locally stored flag before any network call; setHasCollection then sets the
        // icon and writes the flag back with the article type chosen there.
        hasCollection = StatusFlagHelper.isFlagSet(SubjectFastActivity.this, newsId);
        setHasCollection(hasCollection);
        // Loads the first page by calling onRefresh directly.
        onRefresh(mRefreshLayout);
        // Lead-article detail is requested only for a non-empty id other than "0"; its result
        // arrives in handleNewsDetail.
        if (!TextUtils.isEmpty(newsId) && !TextUtils.equals(newsId, "0")) {
            mPresenter.getNewsDetail(newsId);
        }
        PointsBuryHelper.reportOpenTopic(this);
    }

    @OnClick({R.id.ivTopicBack, R.id.ivTopicCollect, R.id.ivTopicShare})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopicBack:
                finish();
                break;
            case R.id.ivTopicCollect:
                // The lead article counts as the topic itself when its id equals reId as text,
                // e.g. newsId "35" with reId 35.
                boolean firstNews = StringUtils.equals(newsId, reId + "");
                // Sends the current state (1 collected, 0 not); the local toggle happens only in
                // handleStoreNews after a successful response.
                mPresenter.storeNews(SubjectFastActivity.this, newsId, hasCollection ? 1 : 0, (isTopicChannel || firstNews) ? true : false);
                break;
            case R.id.ivTopicShare:
                // Sharing needs loaded subject data.
                if (entitys == null) {
                    return;
                }
                // Combines subject data (id, name, image, memo) with lead-article fields saved by
                // handleNewsDetail.
                NewsDetailEntity currentDetail = new NewsDetailEntity();
                currentDetail.setId(entitys.getId());
                currentDetail.setTopic(entitys.getName());
                currentDetail.setFirstNewsId(newsId);
                currentDetail.setSubject(true);
                shareUrl = UrlParamUtils.appendDocId(newsId, shareUrl);
                currentDetail.setShareurl(shareUrl);
                currentDetail.setShareImage(entitys.getShareImage());
                currentDetail.setSummary(entitys.getMemo());
                currentDetail.setNewstype(ArticleEnums.ArticleType.THEME_TWO.getCode());
                currentDetail.setShowtype(showType);
                currentDetail.setOpenPlayBillShare(openPlayBillShare);
                currentDetail.setIsPartNews(isPartNews);
                currentDetail.setColumnnames(columnnames);
                currentDetail.setImglist(imageList);
                currentDetail.setSubjectPosterTitle(subjectPosterTitle);
                currentDetail.setRelaseDateTimeStamp(relaseDateTimeStamp);

                // A new dialog replaces the field on each top share, so onActivityResult forwards
                // results to the most recent dialog.
                dialog = new ShareBoardDialog.Builder(this)
                        .setOperationItemsVisible(false)
                        .setToolBarsVisible(false)
                        .withDetailEntity(currentDetail)
                        .withNeedShowPoster(openPlayBillShare == 1)
                        .build();
                dialog.show();
                //  上报
                ParamsBuilder.getInstance()
                        .addParam("news_id", (entitys != null && !TextUtils.isEmpty(entitys.getId())) ? entitys.getId() : "0")
                        .addParam("page_name", "专题")
                        .addFlag("click_news_share");
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Both are finished since this is called after either a refresh or a load-more.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        // With no items the empty layout shows the error (and the message when given); with items
        // the list stays and a toast shows the message, or a default text when it is null.
        if (mAdapter.getData().isEmpty()) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK and to the open share dialog, which need them
        // for share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases players only when the current one was started by this page.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SubjectComponent2
                .builder()
                .appComponent(appComponent)
                .subjectModule(new SubjectModule(this))
                .build()
                .injectSubjectFast(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // super runs first so any paging state it sets, such as mPage and isRefresh, is in place
        // before the request.
        mPresenter.getSubjectNews(reId, mPage, 2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Stops any fling before the next page is requested.
        mRecyclerView.stopScroll();
        mPresenter.getSubjectNews(reId, mPage, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // "elapse" is reported on pause and "view" on resume, both keyed by reId.
        StatisticTracker.getInstance().reportTopic("elapse", "" + reId);
        // Skipped while the small window is floating or active, so a video moved there keeps
        // playing; otherwise only this page's player is paused.
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive() && GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticTracker.getInstance().reportTopic("view", "" + reId);
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive() && GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    /**
     * Broadcasts the post-toggle state on EventBus so other pages can update the same news id.
     */
    private void notifyCollectionPage() {
        CollectionEvent collectionEvent = new CollectionEvent();
        collectionEvent.setHasCollection(hasCollection);
        collectionEvent.setNewsId(newsId);
        collectionEvent.setNewsType(newsType);
        EventBus.getDefault().post(collectionEvent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void handleSubjectNews(BaseResponse<SubjectEntity> subjectEntityBaseResponse) {
        // Kept so a load-more that yields null data can restore the previous subject.
        SubjectEntity previousSubject = entitys;
        mEmptyLayout.setVisibility(View.GONE);
        if (subjectEntityBaseResponse != null && subjectEntityBaseResponse.isSuccess()) {
            entitys = subjectEntityBaseResponse.getData();
            // Footers are cleared and the header rebuilt only on refresh; load-more pages leave
            // the header alone.
            if (isRefresh) {
                mAdapter.removeAllFooterView();
                initTopHeadViewData(entitys);
            }
            // Empty page: a refresh clears the list and shows error type 5, a load-more adds the
            // end footer when items exist; either way load-more is disabled.
            if (entitys == null || entitys.getDataNews() == null || entitys.getDataNews().isEmpty()) {
                if (isRefresh) {
                    mAdapter.setList(new ArrayList<>());
                    mAdapter.removeAllFooterView();
                    if (mAdapter.getData().isEmpty()) {
                        mEmptyLayout.setErrorType(5);
                    }
                } else {
                    if (mAdapter.getData().size() > 0) {
                        if (footView == null) {
                            footView = LayoutInflater.from(this).inflate(R.layout.list_item_dedline, null);
                        }
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(footView);
                    }
                }
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                // removeDuplicate returns the whole merged list, so replaceData swaps in every
                // item so far: page 1 [A,B,C] then page 2 [C,D] yields [A,B,C,D].
                if (isRefresh) {
                    mAdapter.replaceData(removeDuplicate(entitys.getDataNews(), true));
                } else {
                    mAdapter.replaceData(removeDuplicate(entitys.getDataNews(), false));
                }
                // Static info is requested only for the items of this page; the result reaches the
                // adapter through handleNewsStaticInfo.
                mPresenter.getNewsStaticInfo(entitys.getDataNews());
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Failed or null response: load-more is disabled, a refresh shows error type 5 on an
            // empty list, and a load-more only shows a toast.
            mRefreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                mAdapter.removeAllFooterView();
                if (mAdapter.getData().isEmpty()) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
        // Exposure is reported only for non-empty pages.
        if ((entitys != null) && (entitys.getDataNews() != null) && !entitys.getDataNews().isEmpty()) {
            NewsStatUtils.reportNewsList(entitys.getDataNews(), "list");
        }
        // A load-more that set entitys to null restores the previous subject so the share button
        // keeps working.
        if (entitys == null && !isRefresh) {
            entitys = previousSubject;
        }
    }

    /**
     * Merges pages through uniqueNewsSet, a LinkedHashSet, so first-seen order is kept and
     * duplicates are judged by NewsEntity's equals and hashCode. A refresh clears the set before
     * adding; a load-more adds to everything seen since the last refresh. The returned list is the
     * shared resultList field, cleared and refilled on each call; if anything throws, the input
     * list is returned unchanged.
     */
    protected List<NewsEntity> removeDuplicate(List<NewsEntity> data, boolean isRefresh) {
        try {
            if (isRefresh) {
                uniqueNewsSet.clear();
                resultList.clear();
                uniqueNewsSet.addAll(data);
                resultList.addAll(uniqueNewsSet);
            } else {
                uniqueNewsSet.addAll(data);
                resultList.clear();
                resultList.addAll(uniqueNewsSet);
            }
            return resultList;
        } catch (Exception e) {
        }
        return data;
    }

    private String composizeShareUrl(String shareUrl, String newsId, String title) {
        if (!TextUtils.isEmpty(shareUrl)) {
            String sUrl = shareUrl;
            if (sUrl.contains("$0") && sUrl.contains("$1")) {
                try {
                    sUrl = sUrl.replace("$0", newsId).replace("$1", URLEncoder.encode(title, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return sUrl;
            }
            return null;
        }
        return null;

    }


    /**
     * Fills the header from subject data and resets shareUrl, so only refreshes change the base
     * share URL; null data leaves the header as it was.
     */
    private void initTopHeadViewData(SubjectEntity entitys) {
        if (entitys == null)
            return;
        TopicTextHelper.setTextColor(this, tvSubHeadTitle, entitys.getTopicOther());
        tvSubHeadTitle.setText(entitys.getLongName());
        tvSubHeadTitle.setVisibility(View.VISIBLE);
        // The memo text and its height marker view are shown or hidden together.
        if (TextUtils.isEmpty(entitys.getMemo())) {
            tvSubMemo.setVisibility(View.GONE);
            tv_left_memo_height_flag.setVisibility(View.GONE);
        } else {
            tvSubMemo.setVisibility(View.VISIBLE);
            tv_left_memo_height_flag.setVisibility(View.VISIBLE);
            tvSubMemo.setText(entitys.getMemo() + "");
        }
        shareUrl = entitys.getShareUrl();
        // The header picture is hidden when there is no thumbnail URL.
        if (!TextUtils.isEmpty(entitys.getUnselectThumb())) {
            ivSubHeadPic.setVisibility(View.VISIBLE);
            ImageLoader
                    .with(this)
                    .placeholder(R.drawable.bg_common_default_4_1)
                    .load(entitys.getUnselectThumb())
                    .into(ivSubHeadPic);
        } else {
            ivSubHeadPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleStoreNews(BaseResponse baseResponse) {
        // The flag flips only on success, then the icon, local flag, EventBus event and toast
        // follow from the new state.
        if (baseResponse != null && baseResponse.isSuccess()) {
            hasCollection = !hasCollection;
            setHasCollection(hasCollection);
            notifyCollectionPage();
            if (hasCollection) {
                HToast.show(R.string.save_success);
            } else {
                HToast.show(R.string.cancle_save_success);
            }
        } else {
            HToast.show(R.string.operation_fail);
        }

    }

    /**
     * Chooses the stored article type: THEME_TWO when the lead article is the topic itself or the
     * channel is a topic channel, otherwise PICTURE_TXT. Then sets the red or black icon and
     * stores 1 or 0 for newsId; initData calls this with the stored value, which rewrites the same
     * flag.
     */
    public void setHasCollection(boolean hasCollection) {
        boolean firstNews = StringUtils.equals(newsId, reId + "");
        String articleType = ArticleEnums.ArticleType.PICTURE_TXT.getCode();
        if (firstNews || isTopicChannel) {
            articleType = ArticleEnums.ArticleType.THEME_TWO.getCode();
        }
        if (hasCollection) {
            ivTopicCollect.setImageResource(R.mipmap.ic_collection_red);
            StatusFlagHelper.setFlag(SubjectFastActivity.this, newsId, 1, articleType);
        } else {
            ivTopicCollect.setImageResource(R.mipmap.ic_collection_black);
            StatusFlagHelper.setFlag(SubjectFastActivity.this, newsId, 0, articleType);
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        // The adapter reads this map when binding rows.
        mAdapter.setInfoMap(map);
    }

    @Override
    public void handleNewsDetail(NewsDetail_h5_static_entity detailH5StaticEntity) {
        // A null detail keeps the previous values; these fields are read only by the top share
        // button.
        if (detailH5StaticEntity != null) {
            //保存当前资讯新闻分享需要的相册数据
            imageList = detailH5StaticEntity.getImglist();
            openPlayBillShare = detailH5StaticEntity.getOpenPlayBillShare();
            isPartNews = detailH5StaticEntity.getIsPartNews();
            columnnames = detailH5StaticEntity.getColumnnames();
            subjectPosterTitle = detailH5StaticEntity.getTopic();
            showType = detailH5StaticEntity.getShowtype();
            relaseDateTimeStamp = detailH5StaticEntity.getRelaseDateTimeStamp();
        }
    }

    @Override
    public void onNewsListItemSupport(NewsEntity news, int adapterPosition) {
        // Delegates the item's support action to NewsItemHelper with its adapter position.
        NewsItemHelper.bindNewsItem(this, news, adapterPosition);
    }

    @Override
    public void onNewsListItemShare(NewsEntity news) {
        performNewsShare(news);
    }

    /**
     * Opens the tapped item through NewsLinkRouter, which picks the screen for the entity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NewsEntity entity = (NewsEntity) mAdapter.getItem(position);
        NewsLinkRouter
                .openNews(
                        SubjectFastActivity.this,
                        entity
                );
    }

    /**
     * Builds the share entity from the list item itself, unlike the top share button, which uses
     * subject data; null items are ignored.
     */
    protected void performNewsShare(NewsEntity newsEntity) {
        if (newsEntity == null) {
            return;
        }
        NewsDetailEntity currentDetail = new NewsDetailEntity();
        currentDetail.setId(newsEntity.getId());
        currentDetail.setTopic(newsEntity.getTopic());
        currentDetail.setShareurl(newsEntity.getShareurl());
        currentDetail.setShareImage(newsEntity.getShareImage());
        currentDetail.setSummary(newsEntity.getSummary());
        currentDetail.setNewstype(newsEntity.getNewstype());
        currentDetail.setShowtype(newsEntity.getShowtype());
        currentDetail.setOpenPlayBillShare(newsEntity.getOpenPlayBillShare());
        currentDetail.setIsPartNews(newsEntity.getIsPartNews());
        currentDetail.setColumnnames(newsEntity.getColumnnames());
        currentDetail.setImglist(newsEntity.getImglist());
        currentDetail.setRelaseDateTimeStamp(newsEntity.getRelaseDateTimeStamp());
        // The dialog is built once and reused, and each share replaces its detail entity and poster
        // switch. The top share button also assigns a new dialog to this field.
        if (dialog == null) {
            dialog = new ShareBoardDialog.Builder(this)
                    .setOperationItemsVisible(false)
                    .setToolBarsVisible(false)
                    .withNeedShowPoster(newsEntity.getOpenPlayBillShare() == 1)
                    .build();
        }
        // Detail and poster switch are set on every call because the dialog may be reused from an
        // earlier share.
        dialog.setDetailEntity(currentDetail);
        dialog.setNeedShowPoster(newsEntity.getOpenPlayBillShare() == 1);
        dialog.show();
    }

    /**
     * 去重所需
     */
    HashSet uniqueNewsSet = new LinkedHashSet();
    /**
     * Shared by every removeDuplicate call, so the adapter may hold this same list object.
     */
    List<NewsEntity> resultList = new ArrayList<>();

    /**
     * Runs on the main thread and passes the event's token and time to the adapter's support
     * handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent event) {
        if (event != null && mAdapter instanceof BaseNewsListAdapter) {
            ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(event.getToken(), event.getTime());
        }

    }
}
