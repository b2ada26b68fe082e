/*
 * Shows a channel page made of a headline card on top and a two-tab pager below, and reacts to
 * presenter results through the view contract. initWidget hides the inherited title bar and builds
 * the pager; initData and onRefreshPage request page 1 of the youth index, and handleGetYouthIndex
 * fills the card from the first scroll item and asks for that item's counts, which
 * handleNewsStaticInfo writes into the card. The headline item and its count map are shared by the
 * click handlers, sharing and handleSupport, which raises the shown support count locally. Refresh
 * completion arrives as a SignalEvent4 through the event bus.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import page.RefreshablePage;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.utils.NewsStatUtils;
import net.dravator.mainclient.app.utils.UserStateManager;
import net.dravator.mainclient.di.component.youth.YouthHomeComponentImpl;
import net.dravator.mainclient.di.module.youth.YouthHomeModule;
import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.model.entity.youth.YouthNavEntity;
import net.dravator.mainclient.mvp.model.event.SignalEvent4;
import net.dravator.mainclient.mvp.presenter.youth.YouthHomePresenter;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.string.TopicTextHelper;
import com.flyco.tablayout.SlidingTabLayout;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.ShareBoardDialog;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.youth.adapter.YouthHomePagerAdapter;
import net.dravator.statistic.StatisticTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouthChannelFragment extends BaseTitleChannelFragment<YouthHomePresenter> implements YouthHomeContract.View, RefreshablePage {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tabTVNavigation)
    SlidingTabLayout mTabTVNavigation;

    @BindView(R.id.ibtnMoreAttention)
    ImageView ibtnMoreAttention;

    @BindView(R.id.viewPager)
    UITabViewPager viewPager;
    @BindView(R.id.iv_big_picture)
    ImageView iv_big_picture;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_card_create_time)
    TextView tv_card_create_time;

    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.tv_support_count)
    TextView tv_support_count;
    @BindView(R.id.ll_support)
    LinearLayout ll_support;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.rl_youth_top_container)
    RelativeLayout rl_youth_top_container;

    /**
     * Pager adapter holding the two fixed tabs; onRefreshPage also asks it for the current child
     * page.
     */
    YouthHomePagerAdapter youthHomePagerAdapter;
    private boolean shouldCollapse;
    private int scrollOffset;
    AppConfigEntity appConfigEntity;

    /**
     * Headline item shown in the top card, taken from the first entry of the last non-empty scroll
     * list. It stays null until such a response arrives, so handleNewsStaticInfo, sharing and
     * several click paths check it.
     */
    private NewsEntity topnNewsEntity;

    /**
     * Counts per news id from the latest static-info response; handleSupport edits the entry in
     * place, so a later support adds to the updated figure.
     */
    private Map<String, NewsStaticInfoEntity> topNewsInfoMap;

    /**
     * Share dialog, built on the first share and reused afterwards.
     */
    private ShareBoardDialog dialog;

    /**
     * Builds two fixed tabs with ids 1 and 2 and sets them on the adapter before attaching it to
     * the pager, and only then links the tab strip to the already-filled pager.
     */
    private void initViewPager() {
        youthHomePagerAdapter = new YouthHomePagerAdapter(getChildFragmentManager());
        List<YouthNavEntity> list = new ArrayList<>();
        list.add(new YouthNavEntity("青春版", 1));
        list.add(new YouthNavEntity("我的关注", 2));
        youthHomePagerAdapter.setNavList(list);
        viewPager.setAdapter(youthHomePagerAdapter);
        mTabTVNavigation.setViewPager(viewPager);
    }

    @Override
    public void autoRefresh() {
        // Puts the refresh layout into its refreshing state; that state is ended when a
        // SignalEvent4 reaches onFinishRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_youth_home;
    }

    @Override
    public void handleGetYouthIndex(NewsMainEntity newsMainEntity) {
        // Fills the top card from the first scroll item, then requests the counts for just that
        // item.
        final ArrayList<NewsEntity> newsScrollList = newsMainEntity.getDataScroll();
        // An empty list or a null first entry hides the whole card and returns; topnNewsEntity
        // then keeps whatever an earlier response set.
        if (newsScrollList == null || newsScrollList.isEmpty() || newsScrollList.get(0) == null) {
            rl_youth_top_container.setVisibility(View.GONE);
            return;
        } else {
            rl_youth_top_container.setVisibility(View.VISIBLE);
        }
        topnNewsEntity = newsScrollList.get(0);

        // Live items show no support row.
        if (NewsTextUtils.isLiveType(topnNewsEntity.getNewstype())) {
            ll_support.setVisibility(View.GONE);
        } else {
            ll_support.setVisibility(View.VISIBLE);
        }
        ArrayList<String> imgList = topnNewsEntity.getImglist();
        if (imgList != null && !imgList.isEmpty()) {
            GlideHelper.with(this).load(imgList.get(0)).placeholder(R.drawable.bg_common_default_1_1).into(iv_big_picture);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_big_picture.getLayoutParams();
            // Without both image dimensions the picture is sized 16:9 to the screen width, e.g.
            // width 1080 gives 1080 / 16 * 9 = 607.5, truncated to 607.
            if (topnNewsEntity.getImgHeight() == 0 || topnNewsEntity.getImgWidth() == 0) {
                layoutParams.width = ScreenUtils.getAppScreenWidth();
                layoutParams.height = (int) (layoutParams.width / 16f * 9f);
                iv_big_picture.setLayoutParams(layoutParams);
                iv_big_picture.requestLayout();
            } else {
                // With known dimensions the height follows the image's aspect ratio; this runs
                // after layout via post because the measured width is zero before the first
                // measure. Example: measured width 1000 and an 800 x 600 image give 1000 / 800 *
                // 600 = 750.
                iv_big_picture.post(() -> {
                    layoutParams.width = iv_big_picture.getMeasuredWidth();

                    layoutParams.height = (int) ((float) iv_big_picture.getMeasuredWidth() / topnNewsEntity.getImgWidth() * topnNewsEntity.getImgHeight());
                    iv_big_picture.setLayoutParams(layoutParams);
                    iv_big_picture.requestLayout();
                });
            }
        }
        tv_title.setText(topnNewsEntity.getTopic());
        // Title colour comes from the item's topicother value through TopicTextHelper; a missing
        // release date shows as empty text.
        TopicTextHelper.setTextColor(MainApplication.getInstance(), tv_title, topnNewsEntity.getTopicother());
        tv_card_create_time.setText(TextUtils.isEmpty(topnNewsEntity.getReleasedate()) ? "" : topnNewsEntity.getReleasedate());
        // The support icon and count colour follow UserStateManager's record for this id, which
        // handleSupport adds to.
        if (UserStateManager.getInstance().isSupportNews(topnNewsEntity.getId())) {
            iv_support.setImageResource(R.mipmap.ic_youth_supported);
            tv_support_count.setTextColor(Color.parseColor("#F26E79"));
        } else {
            iv_support.setImageResource(R.mipmap.ic_youth_unsupport);
            tv_support_count.setTextColor(Color.parseColor("#F2000000"));
        }
        // Comment status 0 hides the comment icon and count; any other value shows them.
        if (topnNewsEntity.getCommentStatus() == 0) {
            iv_comment.setVisibility(View.GONE);
            tv_comment_count.setVisibility(View.GONE);
        } else {
            iv_comment.setVisibility(View.VISIBLE);
            tv_comment_count.setVisibility(View.VISIBLE);
        }

        // subList(0, 1) sends a one-element view of the list holding only the headline item.
        mPresenter.getNewsStaticInfo(newsScrollList.subList(0, 1));


    }

    @Override
    public void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> topNewsInfoMap) {
        // A response that arrives before any headline is set is dropped without storing the map.
        if (topnNewsEntity == null) {
            return;
        }
        this.topNewsInfoMap = topNewsInfoMap;
        // Only the headline's entry is read; if it is missing, both counts keep their previous
        // text.
        NewsStaticInfoEntity item = topNewsInfoMap.get(topnNewsEntity.getId());
        if (item == null) {
            return;
        }
        // The comment count is compared as text, so only the exact string "0" gets the placeholder
        // label; the support count is numeric, and zero likewise gets a label instead of a digit.
        if ("0".equals(item.getCommentCount())) {
            tv_comment_count.setText("评");
        } else {
            tv_comment_count.setText(item.getCommentCount());
        }
        if (item.getSupportCount() == 0) {
            tv_support_count.setText("赞");
        } else {
            tv_support_count.setText(item.getSupportCount() + "");
        }
    }

    @Override
    public void handleRollHotWord(ArrayList<SearchHotEntity> list) {

    }

    @Override
    public void handleSupport(BaseResponse<Boolean> support) {
        String supportId = topnNewsEntity.getId();
        UserStateManager.getInstance().addSupportNews(supportId);
        long supportCount = 1;
        if (topNewsInfoMap != null) {
            NewsStaticInfoEntity mStaticInfoEntity = topNewsInfoMap.get(supportId);

            if (mStaticInfoEntity != null) {
                supportCount = mStaticInfoEntity.getSupportCount() + supportCount;
                mStaticInfoEntity.setSupportCount(supportCount);
                topNewsInfoMap.put(supportId, mStaticInfoEntity);
            }
        }
        tv_support_count.setText(supportCount + "");
        iv_support.setImageResource(R.mipmap.ic_youth_supported);
        tv_support_count.setTextColor(Color.parseColor("#F26E79"));
    }

    @Override
    public void hideLoading() {
        // Like the other view-contract callbacks below, this is passed on to LoadMoreHelper
        // together with this fragment.
        LoadMoreHelper.hideLoading(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests page 1 of the youth index from the presenter.
        mPresenter.getYouthIndex(1);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Hides the inherited title bar and divider before building the pager.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        initViewPager();


    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);

    }

    @Override
    public void launchActivity(Intent i) {
        LoadMoreHelper.launchActivity(this, i);

    }

    @Override
    public void noMoreData(boolean noMoreData) {
        LoadMoreHelper.noMoreData(this, noMoreData);
    }

    /**
     * Handles clicks from the five listed views; the binder wraps each one in a debouncing
     * listener.
     */
    @OnClick({R.id.ibtnMoreAttention, R.id.rl_youth_top_container, R.id.iv_share,
            R.id.ll_comment, R.id.ll_support})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtnMoreAttention:
                // Navigates by route path to the more-attention page, with no extras.
                ARouter.getInstance()
                        .build("/youth/attention/more")
                        .navigation();
                break;
            case R.id.rl_youth_top_container:
                // Opens the headline item itself.
                NewsLinkRouter
                        .openNews(requireContext(), topnNewsEntity);
                break;
            case R.id.iv_share:
                // performNewsShare returns early when no headline is set.
                performNewsShare(topnNewsEntity);
                break;
            case R.id.ll_comment:
                if (topnNewsEntity == null) {
                    return;
                }
                // Builds a detail entity by copying the headline's id, types, comment status,
                // share data and summary.
                NewsDetailEntity commentNews = new NewsDetailEntity();
                commentNews.setId(topnNewsEntity.getId());
                commentNews.setNewstype(topnNewsEntity.getNewstype());
                commentNews.setShowtype(topnNewsEntity.getShowtype());
                commentNews.setCommentStatus(String.valueOf(topnNewsEntity.getCommentStatus()));
                commentNews.setShareImage(topnNewsEntity.getShareImage());
                commentNews.setShareurl(topnNewsEntity.getShareurl());
                commentNews.setSummary(topnNewsEntity.getSummary());

                // The three live types open the news page with showComment set, instead of the
                // document comment list used for every other type.
                if (!topnNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_VIDEO.getCode()) &&
                        !topnNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_MULTI.getCode()) &&
                        !topnNewsEntity.getNewstype().equals(ArticleEnums.ArticleType.LIVE_IMG_TXT.getCode()))
                    NewsLinkRouter
                            .openCommentListForDoc(requireContext(), commentNews.getId(), CommentEnums.CommentPageType.NEWS_DETAIL.getCode(), commentNews);
                else {
                    topnNewsEntity.setShowComment(true);
                    NewsLinkRouter.openNews(requireContext(), topnNewsEntity);
                }
                break;
            case R.id.ll_support:
                if (topnNewsEntity != null) {
                    // The id is parsed as a long, so it must be numeric text; an empty id sends 0.
                    // The like statistic is tracked only when both id and type are non-empty,
                    // whatever the request's outcome.
                    mPresenter.support(TextUtils.isEmpty(topnNewsEntity.getId()) ? 0 : Long.parseLong(topnNewsEntity.getId()));
                }
                if (topnNewsEntity != null &&
                        !TextUtils.isEmpty(topnNewsEntity.getId()) &&
                        !TextUtils.isEmpty(topnNewsEntity.getNewstype()))
                    StatisticTracker.getInstance().trackLike(topnNewsEntity.getId(), topnNewsEntity.getNewstype(), NewsStatUtils.getLikeSource(topnNewsEntity.getNewstype()));
                break;

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRefresh(SignalEvent4 event) {
        // The null check covers events delivered after unbind has cleared the view field.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefreshPage() {
        // Reloads the headline index and passes the refresh on to the visible tab's page when that
        // page can be refreshed too.
        mPresenter.getYouthIndex(1);

        Fragment fragment = youthHomePagerAdapter.getCurrentFragment();
        if (fragment instanceof RefreshablePage) {
            ((RefreshablePage) fragment).onRefreshPage();
        }

    }

    /**
     * Copies the share-related fields of the item into a detail entity and shows the share board
     * for it; a null item does nothing.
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
        // Live items always turn on poster sharing, overriding the copied flag; the dialog's
        // poster option is shown only when this flag is 1.
        if (NewsTextUtils.isLiveType(newsEntity.getNewstype())) {
            newsDetailEntity.setOpenPlayBillShare(1);
        }

        // The dialog is created once, without the extra row or font-size bar, and is reused with a
        // new entity on each share.
        if (dialog == null)
            dialog = new ShareBoardDialog.Builder(requireActivity()).setShowMoreRow(false)
                    .withNeedShowFontSizeBar(false).build();
        dialog.setDetailEntity(newsDetailEntity);
        dialog.setNeedShowPoster(newsDetailEntity.getOpenPlayBillShare() == 1);
        dialog.show();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the dependency component from the app component and a module holding this view,
        // then injects into this fragment.
        YouthHomeComponentImpl.builder().appComponent(appComponent)
                .youthHomeModule(new YouthHomeModule(this))
                .build()
                .injectYouthChannelFragment(this);

    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        LoadMoreHelper.showMessage(this, message);
    }


}
