/*
 * Shows a subject page: a collapsing header with memo, picture, scroll strip and ad banner, a
 * horizontal strip of sub-column titles, and a list of the subject's articles grouped by column.
 * initBundle picks reId and newsId, initWidget builds the views and listeners, and initData
 * triggers the first load. The presenter answers through handleSubjectNews, which rebuilds the
 * shared lists sub_channel_beans and objs, and through handleNewsDetail, whose fields feed the
 * header share button. Scroll and app-bar listeners keep the selected strip tab in step with the
 * list. Lifecycle hooks control GSY video playback tagged for this page.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import com.luck.picture.lib.tools.DoubleUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.utils.ChannelAdCacheUtils;
import net.dravator.mainclient.app.utils.DividerFactory;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.PointsBuryHelper;
import net.dravator.mainclient.di.component.news.SubjectComponent2;
import net.dravator.mainclient.di.module.news.SubjectModule;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.CollectionEvent;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetail_h5_static_entity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.QuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubQuickAdverEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.event.TokenTimeEvent;
import net.dravator.mainclient.mvp.presenter.news.SubjectPresenter;
import net.dravator.mainclient.mvp.tools.business.ParamsBuilder;
import net.dravator.mainclient.mvp.tools.business.StatusFlagHelper;
import net.dravator.mainclient.mvp.tools.skip.AdvSkipUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.main.adapter.BaseNewsListAdapter;
import net.dravator.mainclient.mvp.ui.main.adapter.NewsItemHelper;
import net.dravator.mainclient.mvp.ui.main.adapter.SubjectAdapter;
import net.dravator.mainclient.mvp.ui.news.adapter.SubQuickAdverBannerConverter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.VipEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.headview.ChannelHeader;
import net.dravator.mainclient.mvp.ui.widget.smallwin.SmallWinManager;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.CenterLayoutManager;
import net.dravator.mainclient.mvp.ui.widget.subjecttitle.SubjectHorizontalTitleAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/news/subject")
public class SubjectActivity extends HBaseRecyclerViewActivity<SubjectPresenter> implements SubjectContract.View, BaseNewsListAdapter.NewsListEventListener, OnItemClickListener<SubQuickAdverEntity> {

    private View headView;
    private SubjectAdapter mAdapter;
    private ImageView ivSubHeadPic, ivTopicCollect;
    private TextView tvSubMemo, tv_left_memo_height_flag;
    private int reId;
    private ChannelHeader channelHeader;
    private String newsId;
    private NewsEntity newsEntity;
    private boolean hasCollection;
    boolean isTopicChannel;
    private String channelId;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private CarouselView2<SubQuickAdverEntity> convenientBanner;
    private ArrayList<String> imageList;
    private int openPlayBillShare;
    private int isPartNews;
    protected String columnnames;
    protected String subjectPosterTitle;
    protected String showType;
    protected long relaseDateTimeStamp;

    /**
     * Builds the tag this page's videos play under, appending reId when it is positive, so reId 42
     * yields the simple name followed by "42". The scroll listener, onRefresh, onResume, onPause
     * and onDestroy touch the global GSYVideoManager only when its play tag equals this value.
     */
    private String getGsyPlayTag() {
        if (reId > 0) {
            return SubjectActivity.class.getClass().getSimpleName() + reId;
        }
        return SubjectActivity.class.getClass().getSimpleName();
    }

    /**
     * True for a null entity or a null or empty checked sub-ad list; setTopAdBanner and the
     * empty-news branch of handleSubjectNews both decide visibility with it.
     */
    private boolean noAdv(QuickAdverEntity quickAdver) {
        return quickAdver == null || quickAdver.getSubAdListByCheck() == null || quickAdver.getSubAdListByCheck().isEmpty();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createSmallDivider(this, mAdapter);
    }

    /**
     * Creates the SubjectAdapter and keeps it in mAdapter, which nearly every other method reads.
     * It registers this activity for news-list events and for row taps, handled by
     * onItemClick(BaseQuickAdapter, View, int).
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new SubjectAdapter(this);
        mAdapter.setNewsListEventCallBack(this);
        mAdapter.setOnItemClickListener(this);
        return mAdapter;

    }

    /**
     * reId and newsId come from a serialized newsEntity in the intent extras when present,
     * otherwise from the "relid" and "id" bundle strings. isTopicChannel is derived from channelid
     * and later picks the collection type code.
     */
    @Override
    public boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            channelId = bundle.getString("channelid");
            isTopicChannel = AppCacheUtils.isThemeChannel(channelId);
            newsEntity = (NewsEntity) getIntent().getExtras().getSerializable("newsEntity");
            if (newsEntity != null) {
                reId = newsEntity.getRelid();
                newsId = newsEntity.getId();
            } else {
                try {
                    // A non-numeric relid throws here, which also skips the "id" read, so reId
                    // stays 0 and newsId stays null.
                    reId = Integer.valueOf(getARounterMainParams(bundle));
                    newsId = bundle.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.initBundle(bundle);
    }

    /**
     * A null bundle or a missing key gives "0", so a route without relid loads reId 0.
     */
    private String getARounterMainParams(Bundle bundle) {
        if (bundle == null) return "0";
        return bundle.getString("relid", "0");
    }

    /**
     * The collection icon is set from the stored flag with toNet false, so nothing is reported on
     * open. The subject list is loaded next, and the detail request is sent only for a real newsId
     * (not empty and not "0"); its answer fills the poster fields used by the header share.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        hasCollection = StatusFlagHelper.isFlagSet(this, newsId);
        setHasCollection(hasCollection, false);
        onRefresh(mRefreshLayout);
        if (!TextUtils.isEmpty(newsId) && !TextUtils.equals(newsId, "0")) {
            mPresenter.getNewsDetail(newsId);
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        // Inflated without a parent; it is attached to the collapsing toolbar at the end of this
        // method, after all its child views are looked up.
        headView = LayoutInflater.from(this).inflate(R.layout.subject_headview_layout, null);
        mRefreshLayout.setEnableLoadMore(false);

        channelHeader = headView.findViewById(R.id.fh);
        ivSubHeadPic = headView.findViewById(R.id.ivSubHeadPic);
        tvSubMemo = headView.findViewById(R.id.tvSubMemo);
        tv_left_memo_height_flag = headView.findViewById(R.id.tv_left_memo_height_flag);
        ivTopicCollect = findViewById(R.id.ivTopicCollect);
        // Does nothing until newsEntity exists, so pages opened by route parameters alone cannot
        // toggle collection. The current state goes out as 1 or 0, and the last argument is true
        // for a topic channel or when newsId equals reId as text. The result comes back in
        // handleStoreNews.
        ivTopicCollect.setOnClickListener(v -> {

            if (newsEntity == null) return;
            boolean isSubjectRootArticle = StringUtils.equals(newsId, reId + "");
            mPresenter.storeNews(this, newsId, hasCollection ? 1 : 0, (isTopicChannel || isSubjectRootArticle));
        });
        findViewById(R.id.ivTopicBack).setOnClickListener(v -> finish());
        // Ignored until a successful subject response has set entitys. Subject fields come from
        // entitys, and shareUrl comes from initTopHeadViewData. The poster fields keep their
        // defaults (0 or null) if handleNewsDetail has not run yet, and the poster is offered only
        // when openPlayBillShare is 1.
        findViewById(R.id.ivTopicShare).setOnClickListener(v -> {
            if (entitys == null) return;
            NewsDetailEntity entity = new NewsDetailEntity();
            entity.setId(entitys.getId());
            entity.setTopic(entitys.getName());
            entity.setShareurl(shareUrl);
            entity.setShareImage(entitys.getShareImage());
            entity.setSummary(entitys.getMemo());
            entity.setNewstype(ArticleEnums.ArticleType.THEME_TWO.getCode());
            entity.setShowtype(showType);
            entity.setOpenPlayBillShare(openPlayBillShare);
            entity.setIsPartNews(isPartNews);
            entity.setColumnnames(columnnames);
            entity.setImglist(imageList);
            entity.setSubjectPosterTitle(subjectPosterTitle);
            entity.setRelaseDateTimeStamp(relaseDateTimeStamp);
            entity.setFirstNewsId(newsId);
            entity.setSubject(true);
            // The dialog is kept in a field so onActivityResult can forward share results to it.
            dialog = new ShareBoardDialog.Builder(this)
                    .setShowLike(false)
                    .setShowComment(false)
                    .withDetailEntity(entity)
                    .withNeedShowPoster(openPlayBillShare == 1)
                    .build();
            dialog.show();
            ParamsBuilder.getInstance().addParam("news_id", entitys.getId()).addParam("page_name", "专题").addFlag("click_news_share");
        });

        collapsingToolbarLayout = findViewById(R.id.ctl_subject);
        appbar_layout_subject = findViewById(R.id.appbar_layout_subject);

        themeGridHeadView = LayoutInflater.from(this).inflate(R.layout.layout_subject_horizontal_title, null);
        themeGridHeadView.setVisibility(View.INVISIBLE);//默认隐藏，加载数据判断后在显示
        themeGridHeadView.setFocusableInTouchMode(false);
        themeGridHeadView.requestFocus();

        // Must run before any setTopAdBanner call, since it assigns bannerRootCard and
        // convenientBanner.
        initAdBanner(headView);//广告Banner，

        sv = themeGridHeadView.findViewById(R.id.gvTitle);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        sv.setLayoutManager(centerLayoutManager);
        subjectHorizontalTitleAdapter = new SubjectHorizontalTitleAdapter();
        sv.setAdapter(subjectHorizontalTitleAdapter);
        subjectHorizontalTitleAdapter.setUseShortName(true);
        // A tab tap collapses the app bar, centers and selects the tab, then jumps the list to
        // that section through itemScroll.
        subjectHorizontalTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            appbar_layout_subject.setExpanded(false);
            sv.smoothScrollToPosition(position);
            subjectHorizontalTitleAdapter.setSelectedPosition(position);
            itemScroll(position);
        });

        topDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_double_arrow_top_blue);
        downDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_double_arrow_down_blue);
        // verticalOffset is 0 with the bar fully expanded and negative while it collapses. Java
        // division truncates toward zero: -45 gives -1 plus 1 for the remainder, so step 0, while
        // -60 divides exactly to -2.
        appbar_layout_subject.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            int lastOffsetStep;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mAdapter.getData().size() == 0) {

                    return;
                }
                int step = 30;
                int offsetStep = verticalOffset / step;
                if (verticalOffset % step != 0) {
                    offsetStep += 1;
                }
                // lastOffsetStep follows the offset in either direction, so the tab is re-synced
                // once for each newly reached step rather than on every pixel.
                if (offsetStep > lastOffsetStep) {

                    lastOffsetStep = offsetStep;
                    // A larger step re-syncs from the first visible row with isTop true; the else
                    // branch uses the last visible row with isTop false. Both check NO_POSITION
                    // and the data size before reading a row.
                    int firstVisiblePos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisiblePos != RecyclerView.NO_POSITION && firstVisiblePos < mAdapter.getData().size()) {
                        NewsEntity newsEntity = (NewsEntity) mAdapter.getData().get(firstVisiblePos);
                        scrollTopTitle(newsEntity, true);
                    }
                } else if (offsetStep < lastOffsetStep) {
                    lastOffsetStep = offsetStep;
                    int lastVisiblePos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (lastVisiblePos != RecyclerView.NO_POSITION && lastVisiblePos < mAdapter.getData().size()) {
                        NewsEntity newsEntity = (NewsEntity) mAdapter.getData().get(lastVisiblePos);
                        scrollTopTitle(newsEntity, false);
                    }
                }
            }

        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition, firstVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list has no rows to map to tabs.
                if (mAdapter.getData().size() == 0) {
                    return;
                }
                firstVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                NewsEntity lastObject = (NewsEntity) mAdapter.getData().get(lastVisiblePosition);
                // A positive dy moves content upward, so the tab follows the last visible row;
                // otherwise it follows the first.
                if (dy > 0) {
                    scrollTopTitle(lastObject, false);
                } else {
                    NewsEntity firstObject = (NewsEntity) mAdapter.getData().get(firstVisiblePosition);
                    scrollTopTitle(firstObject, true);
                }
                // Once the list cannot scroll further up, tab 0 is forced, whatever the row
                // mapping chose.
                if (!mRecyclerView.canScrollVertically(-1) && subjectHorizontalTitleAdapter.getSelectedPosition() != 0) {
                    sv.smoothScrollToPosition(0);
                    subjectHorizontalTitleAdapter.setSelectedPosition(0);
                }
                if (!mRecyclerView.canScrollVertically(1)) {
                    //滑至底部，选中最后一项
                    int position = subjectHorizontalTitleAdapter.getData().size() - 1;
                    // An empty strip gives -1 here, clamped to 0.
                    if (position < 0) {
                        position = 0;
                    }
                    // The firstVisiblePosition check skips this when the whole list fits on screen
                    // and the first row is still visible.
                    if (firstVisiblePosition != 0 && subjectHorizontalTitleAdapter.getSelectedPosition() != position) {
                        sv.smoothScrollToPosition(position);
                        subjectHorizontalTitleAdapter.setSelectedPosition(position);
                    }
                }

                if (GSYVideoManager.instance().getPlayPosition() >= 0) {

                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();

                    // A video of this page scrolled out of the visible range is released, unless
                    // it is full screen. notifyDataSetChanged then rebinds the rows so the stopped
                    // player's row resets.
                    if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag()) && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                        if (!GSYVideoManager.isFullState(SubjectActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // The adapter plays under the same tag, so the comparisons above match only videos started
        // from this list.
        mAdapter.setVideoTag(getGsyPlayTag());
        collapsingToolbarLayout.addView(headView);
        appbar_layout_subject.addView(themeGridHeadView);
        // The empty layout stays visible until handleSubjectNews hides it; meanwhile showMessage
        // writes errors into it.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getResources().getString(R.string.list_news_nodata));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);

        PointsBuryHelper.reportOpenTopic(this);
    }

    /**
     * Last share dialog opened by either share path; onActivityResult forwards results to it.
     */
    private ShareBoardDialog dialog;
    private CardView bannerRootCard;
    /**
     * mainAdvId and advBannerDatas are set by setTopAdBanner and read by the banner click handler.
     */
    private int mainAdvId;
    private List<SubQuickAdverEntity> advBannerDatas;

    /**
     * Both banner views start hidden; setTopAdBanner shows them only when ads exist.
     */
    private void initAdBanner(View headView) {
        if (headView == null) return;
        bannerRootCard = headView.findViewById(R.id.bannerRoot);
        convenientBanner = headView.findViewById(R.id.subject_ad_banner);
        bannerRootCard.setVisibility(View.GONE);
        convenientBanner.setVisibility(View.GONE);
    }

    /**
     * Replaced on each successful load by the subject's share url, which may be null.
     */
    private String shareUrl = "";

    private void initTopHeadViewData(SubjectEntity subjectEntity) {
        if (subjectEntity == null) {
            // A null subject hides the header. A later response with data shows it again.
            headView.setVisibility(View.GONE);
            return;
        }
        headView.setVisibility(View.VISIBLE);
        // The memo text and its height flag view are shown or hidden together.
        if (TextUtils.isEmpty(subjectEntity.getMemo())) {
            tvSubMemo.setVisibility(View.GONE);
            tv_left_memo_height_flag.setVisibility(View.GONE);

        } else {
            tvSubMemo.setVisibility(View.VISIBLE);
            tv_left_memo_height_flag.setVisibility(View.VISIBLE);
            tvSubMemo.setText(subjectEntity.getMemo());
        }
        shareUrl = subjectEntity.getShareUrl();
        if (!TextUtils.isEmpty(subjectEntity.getUnselectThumb())) {
            ivSubHeadPic.setVisibility(View.VISIBLE);
            ImageLoader.with(this).placeholder(R.drawable.bg_common_default_4_1).load(subjectEntity.getUnselectThumb()).into(ivSubHeadPic);
        } else {
            ivSubHeadPic.setVisibility(View.GONE);

        }

        // channelHeader is shown only for a non-empty dataScroll list.
        if (subjectEntity.getDataScroll() != null && subjectEntity.getDataScroll().size() != 0) {
            channelHeader.setVisibility(View.VISIBLE);
            channelHeader.setNewsList(subjectEntity.getDataScroll(), true);
        } else {
            channelHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a strip position to a list position by finding the first entry in objs with the same id
     * and topic as the title item. Title items are themselves in objs, so the match lands on the
     * section header. With objs [T5, a, b, T7, c] and one adapter header, tab 1 matches index 3
     * and scrolls to 4, pinned at the top. A title with a null id or topic leaves i at 0.
     */
    private void itemScroll(int position) {
        int i = 0;
        NewsEntity newsEntity = sub_channel_beans.get(position);
        if (newsEntity != null && newsEntity.getId() != null && newsEntity.getTopic() != null) {
            for (i = 0; i < objs.size(); i++) {

                if (newsEntity.getId().equals(objs.get(i).getId()) && newsEntity.getTopic().equals(objs.get(i).getTopic())) {
                    break;
                }
            }
            // not found: fall back to the first item
            if (i == objs.size()) {
                i = 0;
            }
        }
        i = i + mAdapter.getHeaderLayoutCount();
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the subject component with this activity as the view and injects its
        // dependencies.
        SubjectComponent2.builder()
                .appComponent(appComponent)
                .subjectModule(new SubjectModule(this))
                .build()
                .injectSubject(this);
    }

    /**
     * While the list is empty, a non-empty message becomes the empty layout's error text and an
     * empty one changes nothing. With data shown, the empty layout is hidden and the message is
     * toasted, with a null message replaced by the network string.
     */
    @Override
    public void showMessage(String string) {
        if (mAdapter.getData().isEmpty()) {
            if (!TextUtils.isEmpty(string)) {
                mEmptyLayout.setErrorMessage(string);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(string == null ? getString(R.string.network_not_geili) : string);
        }
    }

    @Override
    public void hideLoading() {
        // isRefresh, kept by the base class, decides which refresh-layout animation to end.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The empty layout is hidden even on failure. A failed response toasts "no more data" only
     * when the load was not a refresh.
     */
    @Override
    public void handleSubjectNews(BaseResponse<SubjectEntity> response) {
        mEmptyLayout.setVisibility(View.GONE);
        if (response == null || !response.isSuccess()) {
            if (!isRefresh) {

                HToast.show(R.string.no_more_data);
            }
        } else {
            // Ads load in the background, keyed by reId, and the banner is filled in the callback
            // after the list below is built.
            ChannelAdCacheUtils.loadChannelAds(this, String.valueOf(reId), this, () -> {
                QuickAdverEntity quickAdverEntity = ChannelAdCacheUtils.getQuickAdver(this, String.valueOf(reId));
                setTopAdBanner(quickAdverEntity);
            });
            entitys = response.getData();
            initTopHeadViewData(entitys);
            objs.clear();
            sub_channel_beans.clear();
            // Maps column id to that column's rows; LinkedHashMap keeps columns in the order they
            // first appear.
            LinkedHashMap<Integer, ArrayList<NewsEntity>> temp = new LinkedHashMap<>();
            if (entitys != null && entitys.getDataNews() != null && !entitys.getDataNews().isEmpty()) {
                try {
                    ArrayList<NewsEntity> nl = entitys.getDataNews();
                    int relId = -1;
                    for (int i = 0; i < nl.size(); i++) {
                        NewsEntity n = nl.get(i);
                        // relId is the column that last opened a group. A column seen again after
                        // another joins its existing group, so for columns 5, 7, 5 the result is
                        // T5, a, c, T7, b, and contains skips equal duplicates.
                        if (relId != n.getColumnid()) {
                            if (temp.containsKey(n.getColumnid())) {
                                ArrayList<NewsEntity> temp2 = temp.get(n.getColumnid());
                                if (temp2 != null && !temp2.contains(n)) {
                                    n.setTimeLineType(1);
                                    temp2.add(n);
                                }
                            } else {
                                //子专题
                                relId = n.getColumnid();
                                // A synthetic title row: its id is the column id as text, its
                                // showtype marks it as a sub-title, and it carries the column
                                // share url. The same object is placed in both the strip list and
                                // the section list, and setContentName stores its 1-based tab
                                // number.
                                NewsEntity empty = new NewsEntity();
                                empty.setId(n.getColumnid() + "");
                                empty.setTopic(n.getColumnname());
                                empty.setColumnShortName(n.getColumnShortName());
                                empty.setShowtype(VipEnums.ArticleType.ANDROID_EX_TOPIC_SUB_TITLE.getCode());
                                empty.setChildThemeStyle(n.getChildThemeStyle());
                                String shareUrl = entitys.getSubColumnShareUrl();
                                String newShareUrl = composizeShareUrl(shareUrl, n.getColumnid() + "", n.getColumnname());
                                empty.setShareurl(newShareUrl);
                                sub_channel_beans.add(empty);
                                empty.setContentName(sub_channel_beans.size() + "");
                                empty.setColumnname(n.getColumnname());
                                ArrayList<NewsEntity> ll = new ArrayList<>();
                                ll.add(empty);
                                ll.add(n);
                                // The first article of a section gets type 0, later ones 1; the
                                // loop below rewrites the last one.
                                n.setTimeLineType(0);
                                temp.put(n.getColumnid(), ll);
                            }
                        } else {
                            ArrayList<NewsEntity> temp2 = temp.get(n.getColumnid());
                            if (temp2 != null && !temp2.contains(n)) {
                                n.setTimeLineType(1);
                                temp2.add(n);
                            }
                        }
                    }
                } catch (Exception e) {
                    // keep whatever was grouped before the failure
                }

                if (sub_channel_beans.size() > 0) {
                    subjectHorizontalTitleAdapter.setList(sub_channel_beans);
                }

                if (sub_channel_beans != null && sub_channel_beans.size() > 0) {
                    themeGridHeadView.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.VISIBLE);
                } else {
                    themeGridHeadView.setVisibility(View.GONE);
                }
                // The last row of each group gets type 2 if the section has more than one article
                // (size above 2, counting the title), else 3. For groups [T5, a, b] and [T7, c], b
                // becomes 2 and c becomes 3.
                for (List<NewsEntity> value : temp.values()) {
                    if (value == null || value.isEmpty()) {
                        continue;
                    }
                    NewsEntity e = value.get(value.size() - 1);
                    if (e != null) {
                        if (value.size() > 2) {
                            e.setTimeLineType(2);
                        } else {
                            e.setTimeLineType(3);
                        }
                    }

                    objs.addAll(value);
                }
                if (objs != null && !objs.isEmpty()) {
                    for (NewsEntity entity : objs) {
                        // Sections with child style 1 draw their articles as line items. Big-video
                        // articles are marked vertical first, because the check must read the
                        // showtype before it is overwritten. Title rows are left untouched.
                        if (entity.getChildThemeStyle() == 1 && !TextUtils.equals(VipEnums.ArticleType.ANDROID_EX_TOPIC_SUB_TITLE.getCode(), entity.getShowtype())) {
                            if (VipEnums.ArticleType.SHORT_VIDEO_BIG_VIDEO.getCode().equals(entity.getShowtype())) {
                                entity.setVerticalVideo(true);
                            }
                            entity.setShowtype(VipEnums.ArticleType.SPECIAL_ITEM_LINE.getCode());
                        }
                    }
                }

                // Every non-empty load ends the list with a deadline footer row.
                NewsEntity e = new NewsEntity();
                e.setId(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                e.setShowtype(VipEnums.ArticleType.ANDROID_EX_DEDLINE.getCode());
                objs.add(e);
                mAdapter.replaceData(objs);
                // The raw article list goes out for counts; the reply reaches the adapter through
                // handleNewsStaticInfo.
                mPresenter.getNewsStaticInfo(entitys.getDataNews());
            } else {
                // With no articles, the strip container is hidden only when the subject has no
                // quick ads. Otherwise, including a null subject, the container stays visible with
                // the title strip hidden.
                if ((entitys != null && noAdv(entitys.getQuickAdverModel()))) {
                    themeGridHeadView.setVisibility(View.GONE);
                } else {
                    themeGridHeadView.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.GONE);
                }

                // Only a refresh clears the list; other loads keep the rows already shown.
                if (isRefresh) {
                    mAdapter.setList(new ArrayList<>());
                }
            }
        }
        // Reports the raw server list, not the regrouped rows, and only for a non-empty list.
        if (entitys != null && entitys.getDataNews() != null && !entitys.getDataNews().isEmpty()) {
            NewsStatUtils.reportNewsList(entitys.getDataNews(), "list");
        }
    }

    /**
     * Videos of this page are released before reloading unless a small window is floating or
     * active, so a video moved into the small window keeps playing. The request asks for page
     * mPage.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive() &&
                GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
        mPresenter.getSubjectNews(reId, mPage, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK and to the open share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (dialog != null) {
            dialog.onRegisterActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Last successful subject data; null until the first success, which keeps the header share
     * button inactive.
     */
    private SubjectEntity entitys;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only players tagged for this page are released, leaving other pages' players alone.
        if (GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * A null entity keeps the values from an earlier call. These fields are used only by the
     * header share button.
     */
    @Override
    public void handleNewsDetail(NewsDetail_h5_static_entity entity) {
        //获取分享图片
        if (entity != null) {
            imageList = entity.getImglist();
            openPlayBillShare = entity.getOpenPlayBillShare();
            isPartNews = entity.getIsPartNews();
            columnnames = entity.getColumnnames();
            subjectPosterTitle = entity.getTopic();
            showType = entity.getShowtype();
            relaseDateTimeStamp = entity.getRelaseDateTimeStamp();
        }
    }

    /**
     * hasCollection flips only on success, then the icon is updated with toNet true so the new
     * state is stored and reported.
     */
    @Override
    public void handleStoreNews(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            hasCollection = !hasCollection;
            setHasCollection(hasCollection, true);
            if (hasCollection) {
                HToast.show(R.string.save_success);
            } else {
                HToast.show(R.string.cancle_save_success);
            }

            notifyCollectionPage();//通知收藏的增减
        } else {
            HToast.show(R.string.operation_fail);
        }
    }

    /**
     * newsEntity is non-null here, because the collect button sends no request without it and this
     * runs only after a successful store.
     */
    private void notifyCollectionPage() {
        //发送消息到收藏界面
        CollectionEvent collectionEvent = new CollectionEvent();
        collectionEvent.setHasCollection(hasCollection);
        collectionEvent.setNewsId(newsId);
        collectionEvent.setNewsType(newsEntity.getNewstype());
        EventBus.getDefault().post(collectionEvent);
    }

    /**
     * The icon always follows the argument, but the flag is stored and reported only when
     * newsEntity exists. newsId "42" with reId 42 counts as the subject root and uses the
     * THEME_TWO code, as does a topic channel; everything else uses PICTURE_TXT.
     */
    public void setHasCollection(boolean hasCollection, boolean toNet) {
        boolean isSubjectRootArticle = StringUtils.equals(newsId, reId + "");
        String code = ArticleEnums.ArticleType.PICTURE_TXT.getCode();
        if (isSubjectRootArticle || isTopicChannel) {//专题主稿
            code = ArticleEnums.ArticleType.THEME_TWO.getCode();
        }
        if (hasCollection) {
            ivTopicCollect.setImageResource(R.mipmap.ic_collection_red);
            if (newsEntity != null) {
                StatusFlagHelper.setFlagAndReport(this, newsId, 1, code, toNet);
            }
        } else {
            ivTopicCollect.setImageResource(R.mipmap.ic_collection_black);
            if (newsEntity != null) {
                StatusFlagHelper.setFlagAndReport(this, newsId, 0, code, toNet);
            }
        }
    }

    /**
     * Header videos resume and a view is reported for reId. The list video resumes only when no
     * small window is in use and the global tag belongs to this page.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (channelHeader != null) {
            channelHeader.resumeVideo();
        }

        StatisticTracker.getInstance().trackBrowsePage();
        net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportTopic("view", reId + "");

        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive() &&
                GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onResume();
        }
    }

    /**
     * Mirrors onResume: header videos stop, elapsed time is reported, and this page's list video
     * pauses under the same small-window check.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (channelHeader != null) {
            channelHeader.stopVideos();
        }

        StatisticTracker.getInstance().logEventWithValue("theme", String.valueOf(reId));
        net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportTopic("elapse", reId + "");
        if (!SmallWinManager.getInstance().isFloating() && !SmallWinManager.getInstance().isActive() &&
                GSYVideoManager.instance().getPlayTag().equals(getGsyPlayTag())) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Delivered on the main thread; forwards the event's token and time to the adapter's like
     * handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLikeEvent(TokenTimeEvent user) {
        if (user != null) {
            if (mAdapter instanceof BaseNewsListAdapter) {
                ((BaseNewsListAdapter) mAdapter).onNewsDetailSupportClick(user.getToken(), user.getTime());
            }
        }
    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map) {
        // The map from handleNewsStaticInfo is handed to the adapter, which reads it when binding
        // rows.
        mAdapter.setInfoMap(map);
    }

    @Override
    public void onNewsListItemSupport(NewsEntity news, int position) {
        NewsItemHelper.bindNewsItem(this, news, position);
    }

    @Override
    public void onNewsListItemShare(NewsEntity news) {
        performListNewsShare(news);
    }

    /**
     * Unlike the header share, the entity comes from the list item alone, is not marked as a
     * subject, and is attached after build with setDetailEntity.
     */
    protected void performListNewsShare(NewsEntity item) {
        if (item == null) {
            return;
        }
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setId(item.getId());
        entity.setTopic(item.getTopic());
        entity.setShareurl(item.getShareurl());
        entity.setShareImage(item.getShareImage());
        entity.setSummary(item.getSummary());
        entity.setNewstype(item.getNewstype());
        entity.setShowtype(item.getShowtype());

        entity.setOpenPlayBillShare(item.getOpenPlayBillShare());
        entity.setIsPartNews(item.getIsPartNews());
        entity.setColumnnames(item.getColumnnames());
        entity.setImglist(item.getImglist());
        entity.setRelaseDateTimeStamp(item.getRelaseDateTimeStamp());
        dialog = new ShareBoardDialog.Builder(this)
                .setShowLike(false)
                .setShowComment(false)
                .withNeedShowPoster(item.getOpenPlayBillShare() == 1)
                .build();
        dialog.setDetailEntity(entity);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap inside the fast-click window is dropped, so one tap cannot open two pages.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        MultiItemEntity multiItemEntity = mAdapter.getItem(position);
        if (multiItemEntity instanceof NewsEntity) {
            NewsEntity entity = ((NewsEntity) multiItemEntity);
            // A section title row opens the sub-subject page with its title, its built share url
            // (possibly null) and the row itself; any other row opens as a normal article.
            if (entity.getShowtype().equals(VipEnums.ArticleType.ANDROID_EX_TOPIC_SUB_TITLE.getCode())) {

                Bundle bundle = new Bundle();
                bundle.putString("title", (entity).getTopic());
                bundle.putString("subThemeShareUrl", entity.getShareurl());
                bundle.putSerializable("entity", entity);
                bundle.putBoolean("shareAsTopicNews", true);
                RouteNavigator.navigateTo(this, "/news/subjectNews", bundle);
                return;
            }
            NewsLinkRouter.openNews(this, entity);
            return;
        }
    }

    /**
     * Does nothing when the strip already tracks this row's column. Otherwise a probe with the
     * same fields as a title row is looked up with indexOf, which relies on NewsEntity equality.
     */
    private void scrollTopTitle(NewsEntity entity, boolean isTop) {
        int columnid = subjectHorizontalTitleAdapter.getColumnId();
        if (columnid != entity.getColumnid()) {
            NewsEntity probe = new NewsEntity();
            probe.setId(entity.getColumnid() + "");
            probe.setTopic(entity.getColumnname());
            probe.setColumnShortName(entity.getColumnShortName());
            probe.setShowtype(VipEnums.ArticleType.ANDROID_EX_TOPIC_SUB_TITLE.getCode());
            probe.setChildThemeStyle(entity.getChildThemeStyle());
            int index = sub_channel_beans.indexOf(probe);
            // Moving toward the top past the second row selects the next tab, clamped to the last
            // one. A probe not found gives -1, which becomes 0 here and selects tab 0; without
            // isTop, -1 changes nothing.
            if (isTop && ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 1) {
                index++;
                if (index < 0) index = 0;
                if (index >= sub_channel_beans.size())
                    index = sub_channel_beans.size() - 1;
            }
            if (index >= 0 && subjectHorizontalTitleAdapter.getSelectedPosition() != index) {
                sv.smoothScrollToPosition(index);
                subjectHorizontalTitleAdapter.setSelectedPosition(index);
            }
        }
    }

    /**
     * Fills a template holding both "$0" and "$1": "$0" becomes the id and "$1" the URL-encoded
     * column name. URLEncoder writes spaces as "+", so they are turned into "%20": with template
     * "x/$0/$1", id "12" and name "A B", the result is "x/12/A%20B". An empty template or a
     * missing placeholder gives null.
     */
    private String composizeShareUrl(String shareUrl, String id, String columnname) {
        if (TextUtils.isEmpty(shareUrl)) {
            return null;
        }
        if (shareUrl.contains("$0") && shareUrl.contains("$1")) {
            try {
                String re = URLEncoder.encode(columnname == null ? "" : columnname, "utf-8").replace("+", "%20");
                shareUrl = shareUrl.replace("$0", id);
                shareUrl = shareUrl.replace("$1", re);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return shareUrl;
        } else {
            return null;
        }
    }

    SubjectHorizontalTitleAdapter subjectHorizontalTitleAdapter;
    /**
     * Title rows in strip order, rebuilt on each successful load and shared by the strip adapter,
     * itemScroll and scrollTopTitle.
     */
    private List<NewsEntity> sub_channel_beans = new ArrayList<>();
    private View themeGridHeadView;
    private AppBarLayout appbar_layout_subject;
    private RecyclerView sv;
    private Drawable topDrawable, downDrawable;

    /**
     * Flattened section rows plus the footer, handed to the adapter and searched by itemScroll.
     */
    private ArrayList<NewsEntity> objs = new ArrayList<>();

    @Override
    public void onItemClick(SubQuickAdverEntity item, int position) {
        // The position is checked against the current ad list, since the banner reports positions
        // from its own pages.
        if (advBannerDatas != null && !advBannerDatas.isEmpty() && position < advBannerDatas.size()) {
            SubQuickAdverEntity entity = advBannerDatas.get(position);
            if (entity != null) {
                AdvSkipUtils.skipAdvWithOptions(this, entity, false);
                StatisticTracker.getInstance().trackAdvClick(String.valueOf(mainAdvId), "theme");
                net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportAd("click", String.valueOf(mainAdvId));
            }
        }
    }

    /**
     * With no ads, only the banner views are hidden and the strip container keeps its state. With
     * ads, the container is forced visible too.
     */
    private void setTopAdBanner(QuickAdverEntity entity) {
        if (noAdv(entity)) {
            bannerRootCard.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.GONE);

        } else {
            themeGridHeadView.setVisibility(View.VISIBLE);
            bannerRootCard.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.VISIBLE);
            int staysecond = entity.getStaysecond();
            // staysecond is in seconds, so 5 becomes 5000 milliseconds.
            convenientBanner.setPlayDuration(staysecond * 1000);

            advBannerDatas = entity.getSubAdListByCheck();
            mainAdvId = entity.getId();
            // Indicators and endless looping are turned on only when there is more than one ad.
            if (advBannerDatas.size() > 1) {
                convenientBanner.setIndicatorsVisibility(View.VISIBLE);
                convenientBanner.setInfinite(true);
            } else {
                convenientBanner.setIndicatorsVisibility(View.GONE);
                convenientBanner.setInfinite(false);
            }


            convenientBanner.setPages(new SubQuickAdverBannerConverter(), advBannerDatas);
            convenientBanner.setOnItemClickListener(this);
            // One exposure is reported per ad entry, each under the main ad id, so three sub-ads
            // send three exposures with the same id.
            for (SubQuickAdverEntity advEntity : advBannerDatas) {
                StatisticTracker.getInstance().trackAdvExpose(String.valueOf(mainAdvId), "theme");

                net.dravator.mainclient.app.track.StatisticTracker.getInstance().reportAd("expose", String.valueOf(mainAdvId));
            }
        }
    }

}
