/*
 * Displays the comments of one news item or collection in an expandable list with pull-to-refresh
 * and load-more, acting as the View of a Dagger-injected presenter. A refresh or load-more gesture
 * fills one shared request parameter object and hands it to the presenter. Results come back
 * through showCommentList or showCollectionResult, which merge them into the adapter, insert
 * marker rows with ids "-1", "-2" and "-3" around hot comments, expand groups that have replies
 * and then ask for the stored love state. The isRefresh flag, set by whichever gesture started the
 * request, decides whether results replace or extend the list and which spinner is stopped. Row
 * popups and a report dialog send complaint and love requests to the presenter, whose callbacks
 * update toasts and counts.
 */
package net.dravator.mainclient.mvp.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.di.component.user.DaggerCommentListComponent;
import net.dravator.mainclient.di.module.user.CommentListModule;
import net.dravator.mainclient.mvp.contract.user.CommentListContract;
import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListCollectionParam;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.live.param.ComplaintRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.mvp.model.event.ReportCommentEvent;
import net.dravator.mainclient.mvp.presenter.user.CommentListPresenter;
import net.dravator.mainclient.mvp.tools.business.ReportCommentHelper;
import net.dravator.mainclient.mvp.ui.user.adapter.CommentExpandableAdapter;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.ListRefreshHeader;
import net.dravator.mainclient.mvp.ui.widget.dialog.ReportDialog;
import net.dravator.mainclient.mvp.ui.widget.text.ExpandableTextView;
import net.dravator.mainclient.mvp.ui.widget.OperatePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentListFragment extends HBaseFragment<CommentListPresenter> implements OperatePopup.OperateListener,
        CommentExpandableAdapter.LoveListener, OnRefreshLoadMoreListener, CommentListContract.View {

    /**
     * Use-case code that switches paging to page numbers with CommentListCollectionParam and
     * loading to getCollectionComments; every other code uses comment-id cursors with
     * CommentListRequestParam.
     */
    public static final int USE_CASE_COLLECTION_DETAIL = 9;
    private static final String ARG_ONLY_ALL_COMMENTS = "arg_only_all_comments";
    public EmptyLayout mEmptyLayout;
    /**
     * Cursor for load-more: the id of the last real comment in the list, recomputed by
     * resetCommentParams(1) before each load-more request.
     */
    long mLimitCommentId = 0;
    NewsDetailEntity mNews;//新闻实体类
    /**
     * Set to true by onRefresh and false by onLoadMore; hideLoading, stopRefresh and
     * showCommentList read it to choose between finishing refresh or load-more and between
     * replacing or appending rows.
     */
    protected boolean isRefresh = true;
    private ExpandableListView eListView;
    private OperatePopup popWindow;
    private CommentExpandableAdapter reportCommentAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private ListRefreshHeader listRefreshHeader;
    /**
     * Selects the request type and doctype; keeps the news-detail code unless initBundle restores
     * another value.
     */
    private int mUseCase = CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
    /**
     * Holds a CommentListCollectionParam when mUseCase is USE_CASE_COLLECTION_DETAIL and a
     * CommentListRequestParam otherwise, so the casts in onRefresh, onLoadMore and onLoadData rely
     * on initParam having run with the same mUseCase. The object is reused and changed in place
     * for every request.
     */
    BasePageListParam commentListRequestParamter = null;
    /**
     * When true, hot comments are filtered out of incoming pages and no marker rows are inserted.
     */
    private boolean onlyAllComments;

    private boolean openLove = false;

    /**
     * Defaults onlyAllComments to false, so hot comments and marker rows are shown.
     */
    public static CommentListFragment newInstance(int useCase, NewsDetailEntity mNews) {
        return newInstance(useCase, mNews, false);
    }

    /**
     * Stores the arguments under the same keys that initBundle reads back: "useCase", "mNews" and
     * ARG_ONLY_ALL_COMMENTS.
     */
    public static CommentListFragment newInstance(int useCase, NewsDetailEntity mNews, boolean onlyAllComments) {
        CommentListFragment commentListFragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putInt("useCase", useCase);
        args.putSerializable("mNews", mNews);
        args.putBoolean(ARG_ONLY_ALL_COMMENTS, onlyAllComments);
        commentListFragment.setArguments(args);
        return commentListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Fields are restored only from a non-null bundle; with a null bundle mUseCase,
        // onlyAllComments and mNews keep their field defaults.
        if (savedInstanceState != null) {
            mNews = (NewsDetailEntity) savedInstanceState.getSerializable("mNews");
            // A missing news entity is replaced by an empty one, so the later mNews.getId calls
            // have an object to work on.
            if (mNews == null) {
                mNews = new NewsDetailEntity();
            }

            // Falls back to use case 0 when the key is absent, the value that the doctype choices
            // in onRefresh, onLoadMore and readLoveStatus test for.
            mUseCase = savedInstanceState.getInt("useCase", 0);
            onlyAllComments = savedInstanceState.getBoolean(ARG_ONLY_ALL_COMMENTS, false);
            openLove = mUseCase == CommentEnums.CommentPageType.NEWS_DETAIL.getCode();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initParam must run first because onRefresh casts and fills the request parameter it
        // creates; onRefresh ignores its RefreshLayout argument.
        initParam();
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        listRefreshHeader = new ListRefreshHeader(getContext());
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(listRefreshHeader);
        // The fragment receives both refresh and load-more callbacks, which start every comment
        // request.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        popWindow = new OperatePopup(mContext);
        popWindow.setListener(this);
        // The adapter is created before setUpExpListView attaches it to the list.
        initExpAdapter();
        setUpExpListView();
        initEmptyLayout();
    }

    /**
     * 添加热点评论的提示行逻辑
     */
    private boolean appendNoCommentData() {
        // Returns false and changes nothing when there are no rows. Otherwise it inserts marker
        // rows into the adapter's list in place; the new marker rows get no hot flag set. Example:
        // rows H1, H2 (hot) and N1 become -1, H1, H2, -3, -2, N1, because insertAllName puts -2
        // after the last hot row, insertHotName puts -1 at the top, and insertHotEndLine then puts
        // -3 after the last hot row, which has shifted by one.
        List<ReportCommentEntity> commentEntityList = reportCommentAdapter.getComments();
        if (commentEntityList == null || commentEntityList.size() == 0) {
            return false;
        }
        // In all-comments mode no header rows are used, so the list only needs a redraw.
        if (onlyAllComments) {
            reportCommentAdapter.notifyDataSetChanged();
            return true;
        }
        // Each insert checks isExist first, so calling this again after a load-more adds no
        // duplicate markers.
        insertAllName(commentEntityList);
        if (hasHotCommData(commentEntityList)) {
            insertHotName(commentEntityList);
            insertHotEndLine(commentEntityList);
        }
        reportCommentAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Places the -2 marker directly after the last hot row, or at index 0 when no row is hot; it
     * does nothing if a -2 row is already present.
     */
    private void insertAllName(List<ReportCommentEntity> commentEntityList) {
        ReportCommentEntity item = new ReportCommentEntity();
        item.setId("-2");
        if (isExist(commentEntityList, "-2")) {
            return;
        }
        int lastIndex;
        if ((lastIndex = indexHotLast(commentEntityList)) == -1) {
            commentEntityList.add(0, item);
        } else {
            commentEntityList.add(++lastIndex, item);
        }
    }

    /**
     * Adds the -3 marker right after the last hot row; with no hot row nothing is inserted.
     */
    private void insertHotEndLine(List<ReportCommentEntity> mCommendentList) {
        if (isExist(mCommendentList, "-3")) {
            return;
        }
        ReportCommentEntity item;
        item = new ReportCommentEntity();
        item.setId("-3");
        int lastIndex;
        if ((lastIndex = indexHotLast(mCommendentList)) > -1) {
            mCommendentList.add(lastIndex + 1, item);
        }
    }

    /**
     * Puts the -1 marker at index 0 unless one is already in the list.
     */
    private void insertHotName(List<ReportCommentEntity> mCommendentList) {
        if (isExist(mCommendentList, "-1")) {
            return;
        }
        ReportCommentEntity item = new ReportCommentEntity();
        item.setId("-1");
        mCommendentList.add(0, item);
    }

    /**
     * Scans the whole list and returns the index of the last entry whose hot flag is 1; it returns
     * -1 for a null or empty list or when none is hot, and null entries are skipped.
     */
    private int indexHotLast(List<ReportCommentEntity> mCommendentList) {
        int lastIndex = -1;
        if (mCommendentList == null || mCommendentList.size() == 0) {
            return lastIndex;
        }
        for (int i = 0; i < mCommendentList.size(); i++) {
            ReportCommentEntity entity = mCommendentList.get(i);
            if (entity != null) {
                if (entity.getIsHot() == 1) {
                    lastIndex = i;
                }
            }
        }
        return lastIndex;
    }

    /**
     * Clicking the empty layout sets error type 2 and requests the first page again through
     * onClickEmptyLayout. The layout starts visible with the no-comment text and image.
     */
    private void initEmptyLayout() {
        mEmptyLayout = findViewById(R.id.error_empty_layout);
        mEmptyLayout.setOnLayoutClickListener(v -> {
            mEmptyLayout.setErrorType(2);
            onClickEmptyLayout();
        });
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setNoDataContent(getString(R.string.empty_comment_hint));
        mEmptyLayout.setDrawableNoData(R.mipmap.ic_tip_empty_comment);
    }

    /**
     * True as soon as one non-null entry has hot flag 1; false for a null or empty list.
     */
    private boolean hasHotCommData(List<ReportCommentEntity> mCommendentList) {
        if (mCommendentList == null || mCommendentList.size() == 0) {
            return false;
        }
        for (ReportCommentEntity entity : mCommendentList) {
            if (entity != null) {
                if (entity.getIsHot() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The adapter gets setHotEndVisible(false) before any data arrives, and this fragment receives
     * its love callbacks through addLove.
     */
    private void initExpAdapter() {
        reportCommentAdapter = new CommentExpandableAdapter(getActivity());
        reportCommentAdapter.setHotEndVisible(false);
        reportCommentAdapter.setLoveListener(this);
    }

    /**
     * Opens a ReportDialog for a row. A complaint is sent only when the argument is a
     * ReportCommentEntity and the login check passes.
     */
    @Override
    public void report(final Object t) {
        final ReportDialog dialog = new ReportDialog(getActivity());
        dialog.show();
        dialog.setListener(new ReportDialog.ReportListener() {

            @Override
            public void onReasonSelected(String content) {
                // When checkLoginWithSkip returns false, the dialog is not dismissed here. A
                // complaint carries the news id, the comment id, the chosen reason and type 1, and
                // the reply arrives in showComplaintSuccess.
                if (AppCacheUtils.checkLoginWithSkip(getActivity(), true)) {
                    if (t instanceof ReportCommentEntity) {
                        ReportCommentEntity reportEntity = (ReportCommentEntity) t;
                        ComplaintRequestParam requestParam = new ComplaintRequestParam(mContext);
                        requestParam.setDocId(mNews.getId());
                        requestParam.setCommentId(reportEntity.getId());
                        requestParam.setInformContent(content);
                        requestParam.setType(1);
                        mPresenter.commentcomplaint(requestParam);
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the selected comment on the default EventBus for a subscriber elsewhere; arguments
     * that are not comments are ignored.
     */
    @Override
    public void reply(Object t) {
        if (t instanceof ReportCommentEntity) {
            ReportCommentEntity reportEntity = (ReportCommentEntity) t;
            if (reportEntity != null)
                EventBus.getDefault().post(reportEntity);
        }
    }

    private void setUpExpListView() {
        eListView = findViewById(R.id.eListView);
        eListView.setAdapter(reportCommentAdapter);
        eListView.setDivider(null);
        eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A null child entry expands the replies: the entry at that position is removed
                // from the group's floor, the floor is replaced by getFloorAll, and groups are
                // expanded again so the longer reply list shows. A non-null child opens the
                // operate popup anchored on its tvReplyContent view, and nothing is shown if that
                // view is absent.
                ReportCommentEntity entity = (ReportCommentEntity) reportCommentAdapter.getChild(groupPosition, childPosition);
                if (entity == null) {
                    reportCommentAdapter.getGroup(groupPosition).getFloor().remove(childPosition);
                    reportCommentAdapter.notifyDataSetChanged();
                    reportCommentAdapter.getGroup(groupPosition).setFloor(reportCommentAdapter.getGroup(groupPosition).getFloorAll());
                    reportCommentAdapter.notifyDataSetChanged();
                    expandGroup();
                } else {
                    popWindow.setData(entity);
                    View txtView = v.findViewById(R.id.tvReplyContent);
                    if (txtView != null) {
                        popWindow.show(txtView);
                    }
                }
                return false;
            }
        });

        eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Group clicks are consumed by returning true on every path, so a tap never
                // expands or collapses a group and groups stay as expandGroup left them. Marker
                // rows -1, -2 and -3 and null groups do nothing; a real comment opens the popup
                // only when the clicked view is an ExpandableTextView.
                ReportCommentEntity reportEntity = reportCommentAdapter.getGroup(groupPosition);
                if (reportEntity == null) {
                    return true;
                }
                if (reportEntity.getId() != null && ("-3".equals(reportEntity.getId()) ||
                        "-1".equals(reportEntity.getId()) ||
                        "-2".equals(reportEntity.getId()))) {
                    return true;
                }
                if (v != null) {
                    if (v instanceof ExpandableTextView) {
                        popWindow.setData(reportEntity);
                        popWindow.show(v);
                    }
                }
                return true;
            }

        });
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects this fragment through the Dagger component, passing it to CommentListModule as
        // the contract view.
        DaggerCommentListComponent
                .builder()
                .appComponent(appComponent)
                .commentListModule(new CommentListModule(this))
                .build()
                .injectCommentListFragment(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the spinner of the gesture that started the request, as recorded in isRefresh.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void showMessage(String message) {
        // With no rows shown, the error goes onto the empty layout as error type 1 and keeps its
        // default text when the message is empty. With rows already shown, the layout is hidden
        // and the message is toasted; the network string replaces only a null message, not an
        // empty one.
        if (reportCommentAdapter != null && reportCommentAdapter.getComments().size() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            if (message == null) {
                message = getString(R.string.network_not_geili);
            }
            HToast.show(message);
        }

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 设置是否加载到最后一页
     *
     * @param isLastPage true为加载到最后一页,既不需要在加载更多
     */
    @Override
    public void noMoreData(boolean isLastPage) {
        LoadMoreHelper.noMoreData(this, isLastPage);
    }

    /**
     * Retry path from the empty layout; it does nothing before initWidget has found the refresh
     * layout.
     */
    private void onClickEmptyLayout() {
        if (mRefreshLayout != null) {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Routes the shared parameter by mUseCase: use case 9 goes to getCollectionComments, and every
     * other case goes to getNewsCommentList. The hand-photo report case first overwrites the
     * doctype that onRefresh or onLoadMore just set with its own page code. Nothing is sent while
     * mPresenter is null.
     */
    private void onLoadData(BasePageListParam requestParamter) {
        if (mPresenter == null) {
            return;
        }
        if (USE_CASE_COLLECTION_DETAIL == mUseCase) {
            mPresenter.getCollectionComments((CommentListCollectionParam) requestParamter);
        } else if (mUseCase == CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode()) {
            ((CommentListRequestParam) requestParamter).setDoctype(CommentEnums.CommentPageType.HANDPHOTO_REPORT_DETAIL.getCode());
            mPresenter.getNewsCommentList((CommentListRequestParam) requestParamter);
        } else {
            mPresenter.getNewsCommentList((CommentListRequestParam) requestParamter);
        }
    }

    /**
     * Requests the first page. Comment-id paging resets the cursor and loadtype to 0, with doctype
     * 0 for use case 0 and 1 for any other; collection paging resets to page 1. isRefresh is set
     * first so the result replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout l) {
        isRefresh = true;
        if (USE_CASE_COLLECTION_DETAIL != mUseCase) {
            ((CommentListRequestParam) commentListRequestParamter).setLastcommid(0L);
            ((CommentListRequestParam) commentListRequestParamter).setLoadtype(0);
            ((CommentListRequestParam) commentListRequestParamter).setDoctype(mUseCase == 0 ? 0 : 1);
            onLoadData(commentListRequestParamter);
        } else {
            ((CommentListCollectionParam) commentListRequestParamter).setPageNum(1);
            onLoadData(commentListRequestParamter);
        }
    }

    /**
     * Requests the next page. For comment-id paging the cursor is the last real comment id, e.g.
     * rows -1, 5, -3, -2, 9, 7 give 7, sent with loadtype 1 and the news or report doctype code.
     * For collection paging the page number is incremented and loadType(1) is set. isRefresh false
     * makes the result append.
     */
    @Override
    public void onLoadMore(RefreshLayout l) {
        isRefresh = false;
        if (USE_CASE_COLLECTION_DETAIL != mUseCase) {
            mLimitCommentId = resetCommentParams(1);
            ((CommentListRequestParam) commentListRequestParamter).setLastcommid(mLimitCommentId);
            ((CommentListRequestParam) commentListRequestParamter).setLoadtype(1);
            ((CommentListRequestParam) commentListRequestParamter).setDoctype(mUseCase == 0 ? CommentEnums.CommentNewsType.NEWS.getCode() : CommentEnums.CommentNewsType.REPORT.getCode());
            onLoadData(commentListRequestParamter);
            return;
        } else {
            ((CommentListCollectionParam) commentListRequestParamter).setPageNum(((CommentListCollectionParam) commentListRequestParamter).getPageNum() + 1);
            ((CommentListCollectionParam) commentListRequestParamter).loadType(1);
            onLoadData(commentListRequestParamter);
            return;
        }

    }

    @Override
    public void showComplaintSuccess(String message) {
        HToast.show(message);
    }


    /**
     * Passes false, so a refresh replaces the rows instead of prepending them.
     */
    @Override
    public void showCommentList(List<ReportCommentEntity> commentList) {
        showCommentList(commentList, false);
    }

    /**
     * Merges a result page into the adapter. In all-comments mode hot entries are filtered out
     * first, so a page with only hot comments takes the empty branch. The empty layout is set to
     * type 4 before anything else.
     */
    private void showCommentList(List<ReportCommentEntity> commentList, boolean isAddAllReplies) {
        commentList = this.filterDisplayCommentList(commentList);
        mEmptyLayout.setErrorType(4);
        int oldDataSize = 0;
        List<ReportCommentEntity> currentDataShow = reportCommentAdapter.getComments();
        if (currentDataShow != null) {
            oldDataSize = currentDataShow.size();
        }
        if (commentList != null && commentList.size() != 0) {
            // Refresh: floors are arranged, then the page either replaces the rows or, with
            // isAddAllReplies, is put in front of them.
            if (isRefresh) {
                ReportCommentHelper.arrangeFloors(commentList);
                if (isAddAllReplies) {
                    reportCommentAdapter.prependComments(commentList);
                } else {
                    reportCommentAdapter.setComments(commentList);
                }
            } else {
                // Load-more: an incoming non-hot comment whose id is already shown is dropped,
                // while a repeated hot one is kept; e.g. shown 5 (hot) and 9 with incoming 5
                // (hot), 9, 12 leave 5 and 12 to append. Any exception in this step is ignored and
                // appending continues.
                try {
                    if (currentDataShow != null && !currentDataShow.isEmpty()) {
                        List<ReportCommentEntity> contain = new ArrayList<>();
                        for (ReportCommentEntity loadmore : commentList) {
                            for (ReportCommentEntity entity : currentDataShow) {
                                if (StringUtils.equals(loadmore.getId(), entity.getId())) {
                                    if (loadmore.getIsHot() != 1) {
                                        contain.add(loadmore);
                                    }
                                }
                            }
                        }
                        commentList.removeAll(contain);
                    }
                } catch (Exception exception) {

                }
                ReportCommentHelper.arrangeFloors(commentList);
                reportCommentAdapter.addComments(commentList);
            }
            // Marker rows, group expansion and the love-state query run after every non-empty
            // page, for refresh and load-more alike.
            appendNoCommentData();
            expandGroup();
            readLoveStatus(commentList);
        } else {
            // An empty refresh clears the rows and sets error type 5; an empty load-more keeps the
            // rows and only shows a toast.
            if (isRefresh) {
                reportCommentAdapter.clearComments();
                mEmptyLayout.setErrorType(5);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    /**
     * Asks the presenter for the stored love records of this document, using the news code for use
     * case 0 and the report code otherwise; the answer comes back in showLoveStateList. The
     * comments are only checked for being non-empty, not sent.
     */
    private void readLoveStatus(List<ReportCommentEntity> commentList) {
        if (commentList == null || commentList.size() == 0) {
            return;
        }
        mPresenter.queryLoveStatus(mContext, mNews.getId(), mUseCase == 0 ? CommentEnums.CommentNewsType.NEWS.getCode() : CommentEnums.CommentNewsType.REPORT.getCode());
    }

    /**
     * Expands every group whose floor is non-null and non-empty; groups without replies are left
     * as they are and none are collapsed.
     */
    private void expandGroup() {
        for (int i = 0; i < reportCommentAdapter.getGroupCount(); i++) {
            if (reportCommentAdapter.getGroup(i) instanceof ReportCommentEntity) {
                if (reportCommentAdapter.getGroup(i).getFloor() != null) {
                    if (reportCommentAdapter.getGroup(i).getFloor().size() != 0) {
                        eListView.expandGroup(i);
                    }
                }
            }
        }
    }

    /**
     * Builds the parameter type that matches mUseCase: use case 9 needs the collect-detail id and
     * the news id, others only the news id. mNews must be non-null here.
     */
    private void initParam() {
        if (USE_CASE_COLLECTION_DETAIL == mUseCase) {
            commentListRequestParamter = new CommentListCollectionParam(mContext, mNews.getCollectdetailid(), mNews.getId());
        } else {
            commentListRequestParamter = new CommentListRequestParam(mContext);
            ((CommentListRequestParam) commentListRequestParamter).setDocid(mNews.getId());
        }

    }

    /**
     * After a comment is added, the list reloads from the first page.
     */
    @Override
    public void handleAddComment(BaseResponse response) {
        onRefreshData();
    }


    @Override
    public void showReplyCommentList(List<ReportCommentEntity> commentList) {

    }

    /**
     * autoRefresh shows the header and calls onRefresh through the registered listener; it does
     * nothing before initWidget.
     */
    public void onRefreshData() {
        if (null != mRefreshLayout) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Collection results go through the same merge; load-more is then enabled only while
     * hasRecords is true.
     */
    @Override
    public void showCollectionResult(List<ReportCommentEntity> collectdetailInfos, boolean hasRecords) {
        showCommentList(collectdetailInfos, false);
        mRefreshLayout.setEnableLoadMore(hasRecords);
    }

    @Override
    public void handCommentState(int disableCommentSupport, int supportType) {
        reportCommentAdapter.setListType(disableCommentSupport);
    }

    /**
     * Ignores an empty id; otherwise the id is parsed as a long, and the third argument is true
     * only for the collection-detail page code. Success returns through showLoveSuccess.
     */
    @Override
    public void addLove(String commentId, String content, String docId) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        mPresenter.addLove(content, Long.valueOf(commentId).longValue(), mUseCase == CommentEnums.CommentPageType.COLLECTION_DETAIL.getCode());

    }

    /**
     * Raises the shown count for the comment by one, keyed by its id as a string.
     */
    @Override
    public void showLoveSuccess(String id, long commentId) {
        HToast.show(getString(R.string.love_add_succ));
        addCountByLoveAction(String.valueOf(commentId), true);
    }

    @Override
    public void showLoveStateList(List<LoveSqliteBean> loveSqliteBeanList) {
        // Joins the stored ids into a comma-terminated string, e.g. ids 5 and 9 give "5,9,", and
        // passes it to ReportCommentHelper.markDoneRecursive for each top-level row before one
        // redraw. A null or empty result changes nothing.
        if (loveSqliteBeanList != null && loveSqliteBeanList.size() > 0) {
            String commentIds = "";
            for (LoveSqliteBean bean : loveSqliteBeanList) {
                commentIds += bean.getCommentId() + ",";
            }
            setUpLoves2UI(commentIds);
        }
    }

    @Override
    public void handleAddSupport(boolean success) {
        if (success) {
            HToast.show(R.string.addLoveSucc);
        }
    }

    /**
     * Stores the per-comment counts in the adapter; addCountByLoveAction later edits this map.
     */
    @Override
    public void handleSupport(Map<String, Long> data) {
        reportCommentAdapter.putGoodCounts(data);
    }

    private void saveLoveState2Sqlite(String docid, String commid) {
        LoveSqliteBean bean = new LoveSqliteBean();
        bean.setDocId(docid);
        bean.setDeviceId(ClientLabelUtils.getClientLabel(getActivity()));
        bean.setDocType(mUseCase == 0 ? CommentEnums.CommentNewsType.NEWS.getCode() : CommentEnums.CommentNewsType.REPORT.getCode());
        try {
            bean.setCommentId(Long.valueOf(commid));
            bean.setUserId(AppCacheUtils.getUserId2(mContext));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mPresenter.saveLoveStatus(bean);
    }

    private void setUpLoves2UI(String commentIds) {
        for (ReportCommentEntity parent : reportCommentAdapter.getComments()) {
            ReportCommentHelper.markDoneRecursive(parent, commentIds);
        }
        reportCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Increments the cached count of a comment id already in the map, e.g. 3 becomes 4. An id
     * missing from the map is left unchanged, but the list is still redrawn. Does nothing while
     * the adapter has no count map.
     */
    private void addCountByLoveAction(String commid, boolean isLove) {
        if (reportCommentAdapter.getGoodCounts() == null) {
            return;
        }
        Long loveCnt = reportCommentAdapter.getGoodCounts().get(commid);
        if (loveCnt != null) {
            reportCommentAdapter.getGoodCounts().put(commid, ++loveCnt);
        }
        reportCommentAdapter.notifyDataSetChanged();
    }

    /**
     * 把预留的标题行去掉（id 为负），分页请求提交显示所使用
     */
    private long resetCommentParams(int loadtype) {
        // Works on a copy, so the shown rows keep their markers. Every entry whose id parses to a
        // negative number is removed, and a null id counts as 0. Loadtype 0 returns the first
        // remaining id and any other value the last one; an empty adapter gives 0.
        List<ReportCommentEntity> copyCommList = new ArrayList<>(reportCommentAdapter.getComments());
        if (copyCommList.size() == 0) {
            return 0;
        }
        for (int i = copyCommList.size() - 1; i >= 0; i--) {
            if (Long.valueOf((copyCommList.get(i).getId() != null ? copyCommList.get(i).getId() : "0")) < 0) {
                copyCommList.remove(copyCommList.get(i));
            }
        }
        if (loadtype == 0) {
            return Long.valueOf(copyCommList.get(0).getId() != null ? copyCommList.get(0).getId() : "0").longValue();
        } else {
            return Long.valueOf(copyCommList.get(copyCommList.size() - 1).getId() != null ? copyCommList.get(copyCommList.size() - 1).getId() : "0").longValue();
        }

    }

    private boolean isScroll2Top() {
        if (reportCommentAdapter == null
                || reportCommentAdapter.getGroupCount() == 0) {
            return true;
        }
        return eListView.getFirstVisiblePosition() == 0;
    }

    /**
     * Matches rows by exact id string; a null or empty list or an empty id gives false.
     */
    private boolean isExist(List<ReportCommentEntity> mCommendentList, String row) {
        if (mCommendentList == null || mCommendentList.size() == 0 || TextUtils.isEmpty(row)) {
            return false;
        }
        for (ReportCommentEntity entity : mCommendentList) {
            if (entity != null && row.equals(entity.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public counterpart of hideLoading: finishes the spinner that isRefresh points to.
     */
    public void stopRefresh() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Starts a refresh through the refresh layout; initWidget must have run.
     */
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * When a ReportCommentEvent with data is delivered, its data goes through the same report
     * dialog as the popup's report action.
     */
    @Subscribe
    public void onEventDislikeSomebody(ReportCommentEvent e) {
        if (e != null && e.getData() != null) {
            report(e.getData());
        }
    }

    /**
     * Returns the input unchanged unless all-comments mode is on and the list is non-empty; in
     * that case it builds a new list without null and hot entries.
     */
    private List<ReportCommentEntity> filterDisplayCommentList(List<ReportCommentEntity> commentList) {
        if (!onlyAllComments || commentList == null || commentList.isEmpty()) {
            return commentList;
        }
        List<ReportCommentEntity> result = new ArrayList<>();
        for (ReportCommentEntity entity : commentList) {
            if (entity == null) {
                continue;
            }
            if (entity.getIsHot() == 1) {
                continue;
            }
            result.add(entity);
        }
        return result;
    }
}
