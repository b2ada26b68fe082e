/*
 * Shows the signed-in user's own comments in a paged list with pull-to-refresh and load-more, and
 * routes taps to related screens. initData, onRefresh and onLoadMore each ask the presenter for
 * page mPage, and the base class keeps mPage and isRefresh. The presenter answers through
 * showMyComments, which replaces or appends rows, resets the end-of-list footer and turns
 * load-more on or off from hasRecords. It also uses hideLoading to stop whichever spinner is
 * running and showMessage to report errors. A row tap goes through onItemClick to a comment list
 * or live detail, chosen by doctype. The adapter's clickSkip callback opens the commented news or
 * report instead.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.user.DaggerMyCommentComponent;
import net.dravator.mainclient.di.module.user.CommentMineModule;
import net.dravator.mainclient.mvp.contract.user.CommentMineContract;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.presenter.user.CommentMinePresenter;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.user.adapter.MyCommentAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

/**
 * 我的评论
 */
@Route(path = "/user/comments")
public class MyCommentActivity extends HBaseRecyclerViewActivity<CommentMinePresenter> implements CommentMineContract.View, MyCommentAdapter.ClickSkipListener {
    /**
     * The end-of-list line, inflated once in initWidget and re-added as the footer whenever a page
     * arrives with hasRecords false.
     */
    View bottomLineView;


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MyCommentAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.size_0_point_5)
                .build();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_comments;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requests the first page; the result comes back through showMyComments.
        mPresenter.myCommentList(mPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.white_back_click);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitle("我的评论");

        // Inflated with no parent, so it is only attached later as an adapter footer.
        bottomLineView = LayoutInflater.from(this).inflate(R.layout.list_item_dedline, null, false);
        // The empty layout covers the list from the start; showMyComments hides it as soon as any
        // answer arrives.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent("暂无评论");
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_page_empty);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // isRefresh decides which indicator to stop: pull-to-refresh or load-more.
        if (isRefresh)
            mRefreshLayout.finishRefresh();
        else
            mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {
        // With no rows shown, the error is shown in the empty layout as type 1. An empty or null
        // message keeps that layout's default text.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            // With rows already shown, the overlay is hidden and the message goes to a toast; a
            // null message falls back to the network string.
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    /**
     * 跳转 Activity
     *
     * @param intent 意图, 不能为空
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    /**
     * 杀死自己
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Creates the presenter with a module that holds this view; mPresenter is only usable
        // after this runs.
        DaggerMyCommentComponent
                .newBuilder()
                .appComponent(appComponent)
                .commentMineModule(new CommentMineModule(this))
                .build()
                .injectMyCommentActivity(this);
    }

    @Override
    public void showMyComments(List<ReportCommentEntity> reportCommentEntities, final boolean hasRecords) {
        mEmptyLayout.setVisibility(View.GONE);
        // On refresh an empty or null page clears the rows and footer and shows the empty state
        // (error type 5); on load-more a toast says there is no more data.
        if (reportCommentEntities == null || reportCommentEntities.size() == 0) {
            if (isRefresh) {
                mAdapter.removeAllFooterView();
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0)
                    mEmptyLayout.setErrorType(5);
            } else {
                HToast.show(R.string.no_more_data);
            }
        } else {
            // A refresh replaces all rows; a load-more appends the page after the existing ones.
            if (isRefresh) {
                mAdapter.replaceData(reportCommentEntities);
            } else {
                mAdapter.addData(reportCommentEntities);
            }
        }
        // 刷新且有数据时重置底部视图
        if (isRefresh) {
            // On a refresh with an empty page this block does nothing, since the footers were
            // already removed above.
            if (reportCommentEntities != null && !reportCommentEntities.isEmpty()) {
                mAdapter.removeAllFooterView();
                // Footers are removed first so the end-of-list line is never added twice. It is
                // added only when hasRecords is false, which a non-empty page never passes.
                if (!hasRecords)
                    mAdapter.addFooterView(bottomLineView);
            }
        } else {
            // On load-more the footer is always reset. With hasRecords false, for example on the
            // last page, the end line is shown; otherwise no footer remains.
            mAdapter.removeAllFooterView();
            if (!hasRecords)
                mAdapter.addFooterView(bottomLineView);
        }
        // Load-more stays enabled only while the server reports more records, so onLoadMore stops
        // firing after the last page.
        mRefreshLayout.setEnableLoadMore(hasRecords);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The base handler runs first, so the request uses mPage as it stands after that handler.
        super.onRefresh(refreshLayout);
        mPresenter.myCommentList(mPage);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.myCommentList(mPage);
    }

    @Override
    public void clickSkip(ReportCommentEntity reportCommentEntity) {
        // A doctype of 0 or 2 opens news detail and 1 opens report detail; any other value or a
        // null entity does nothing.
        if (reportCommentEntity == null) return;
        if (reportCommentEntity.getDoctype() == 0) {
            go2NewsDetail(reportCommentEntity);
        } else if (reportCommentEntity.getDoctype() == 1) {
            go2ReportDetail(reportCommentEntity);
        } else if (reportCommentEntity.getDoctype() == 2) {
            go2NewsDetail(reportCommentEntity);
        }
    }

    /**
     * Builds a minimal NewsEntity from the comment's document fields. The numeric news type
     * becomes a string, so 3 becomes "3".
     */
    private void go2NewsDetail(ReportCommentEntity entity) {
        if (entity == null) return;
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(entity.getDocid());
        newsEntity.setNewstype(entity.getDocnewstype() + "");
        newsEntity.setTopic(entity.getDoctopic());
        newsEntity.setShareImage(entity.getDocimg());
        newsEntity.setShareurl(entity.getDocshareurl());
        NewsLinkRouter.openNews(this, newsEntity);
    }

    private void go2XCDetail(ReportCommentEntity entity) {
        if (entity == null) return;
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(entity.getDocid());
        newsEntity.setNewstype(entity.getDocnewstype() + "");
        newsEntity.setTopic(entity.getDoctopic());
        newsEntity.setShareImage(entity.getDocimg());
        newsEntity.setShareurl(entity.getDocshareurl());
        NewsLinkRouter.openNews(this, newsEntity);
    }

    /**
     * No null check here; clickSkip rejects null before calling. Both "docid" and "reportid" carry
     * the entity's docid, and "docType" is fixed to "1".
     */
    private void go2ReportDetail(ReportCommentEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("docid", entity.getDocid());
        bundle.putString("reportid", entity.getDocid());
        bundle.putString("docType", "1");
        bundle.putString("liveTitle", entity.getDoctopic());
        bundle.putString("reportType", entity.getDocnewstype() + "");
        RouteNavigator.navigateTo(this, "/live/reportdetail", bundle);
    }

    /**
     * Picks the live screen by comparing the news type with the enum codes parsed by
     * Integer.valueOf; a non-numeric code would throw NumberFormatException. Any type that matches
     * neither code opens the image live route. "selectChat" is always true here.
     */
    private void go2DetailAndSelectChat(ReportCommentEntity entity) {
        Bundle bundle = new Bundle();
        int newsType = entity.getDocnewstype();
        bundle.putString("id", entity.getDocid());
        bundle.putString("newsType", newsType + "");
        bundle.putBoolean("selectChat", true);
        if (newsType == Integer.valueOf(ArticleEnums.ArticleType.LIVE_VIDEO.getCode())) {
            RouteNavigator.navigateTo(this, "/live/video", bundle);
        } else if (newsType == Integer.valueOf(ArticleEnums.ArticleType.LIVE_MULTI.getCode())) {
            RouteNavigator.navigateTo(this, "/live/multiDetail", bundle);
        } else {
            RouteNavigator.navigateTo(this, "/live/image", bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The entity is cast from the adapter and used without a null check.
        ReportCommentEntity entity = (ReportCommentEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("docid", entity.getDocid());
        int useCase;
        // News, report and hand-photo comments open the comment list, each with its own useCase
        // and the comment's status. Live comments go to the live detail with chat selected. Any
        // other doctype opens nothing.
        if (entity.getDoctype() == CommentEnums.CommentNewsType.NEWS.getCode()) {//新闻评论
            useCase = CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
            bundle.putInt("useCase", useCase);
            bundle.putInt("commentStatus", entity.getCommentStatus());
            RouteNavigator.navigateTo(this, "/comment/commentList", bundle);
        } else if (entity.getDoctype() == CommentEnums.CommentNewsType.LIVE.getCode()) {//直播评论
            go2DetailAndSelectChat(entity);
        } else if (entity.getDoctype() == CommentEnums.CommentNewsType.REPORT.getCode()) {//报料评论
            useCase = CommentEnums.CommentPageType.REPORT_DETAIL.getCode();
            // Report comments also pass the docid under "liveid" in addition to "docid".
            bundle.putString("liveid", entity.getDocid());
            bundle.putInt("useCase", useCase);
            bundle.putInt("commentStatus", entity.getCommentStatus());
            RouteNavigator.navigateTo(this, "/comment/commentList", bundle);
        } else if (entity.getDoctype() == CommentEnums.CommentNewsType.HAND_PHOTO.getCode()) {//手机报料
            bundle.putInt("useCase", CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode());
            bundle.putInt("commentStatus", entity.getCommentStatus());
            RouteNavigator.navigateTo(this, "/comment/commentList", bundle);
        }
    }
}
