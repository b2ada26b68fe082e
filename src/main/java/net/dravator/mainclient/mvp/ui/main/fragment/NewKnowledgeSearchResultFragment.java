/*
 * Lists book search results for a keyword and a type filter. newInstance stores both as arguments,
 * initBundle reads them back, and initData requests the first page. Refresh, load more and taps on
 * the empty layout repeat the request with the current mPage. handleSearchList replaces the list
 * on refresh and appends to it on load more. A TextEvent2 from the event bus swaps in new keywords
 * and refreshes, so one fragment instance can serve successive searches.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.search.DaggerNewKnowledgeSearchResultComponent;
import net.dravator.mainclient.di.module.search.SearchKnowledgeResultModule;
import net.dravator.mainclient.mvp.contract.search.SearchKnowledgeResultContract;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import net.dravator.mainclient.mvp.model.event.TextEvent2;
import net.dravator.mainclient.mvp.presenter.search.SearchKnowledgeResultPresenter;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.NewKnowledgeAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NewKnowledgeSearchResultFragment extends HBaseRecyclerViewFragment<SearchKnowledgeResultPresenter>
        implements SearchKnowledgeResultContract.View {

    private String keywords;
    private NewKnowledgeAdapter mKnowledgeAdapter;

    /**
     * -1 shows the type tag on each item; any other value hides it.
     */
    private int type;

    public static NewKnowledgeSearchResultFragment newInstance(String keywords, int type) {
        NewKnowledgeSearchResultFragment fragment = new NewKnowledgeSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keywords", keywords);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is kept with its own type so onItemClick can read Book items. type must
        // already be set when this runs, since it decides the tag visibility.
        mKnowledgeAdapter = new NewKnowledgeAdapter(mContext);
        if (type == -1) {
            mKnowledgeAdapter.setHideTypeTag(false);
        } else {
            mKnowledgeAdapter.setHideTypeTag(true);
        }
        return mKnowledgeAdapter;
    }

    @Override
    public void handleSearchList(List<Book> list) {
        mEmptyLayout.setVisibility(View.GONE);
        // On refresh, an empty or null result clears the list and sets error type 5 with the
        // no-result message. On load more, an empty result marks the end of paging and leaves the
        // list untouched.
        if (isRefresh) {
            if (list == null || list.isEmpty()) {
                mEmptyLayout.setErrorType(5);
                mEmptyLayout.setErrorMessage(getString(R.string.no_book_search_result));
                mAdapter.replaceData(new ArrayList<>());
            } else {
                mAdapter.replaceData(list);
            }
        } else {
            if (list == null || list.isEmpty()) {
                noMoreData(true);
            } else {
                mAdapter.addData(list);
            }
        }

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        keywords = bundle.getString("keywords");
        type = bundle.getInt("type");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Error type 2 is set before the first request, as onRefreshSearchContent also does for
        // each new search.
        mEmptyLayout.setErrorType(2);
        mPresenter.getSearchKnowledgeResultList(keywords, type, mPage);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);

    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        mPresenter.getSearchKnowledgeResultList(keywords, type, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Book book = mKnowledgeAdapter.getItem(position);
        // Item type 4 is never opened. Type 24 opens its link in the in-app web page when the link
        // is not empty, and every other type opens the book detail page.
        if (book == null || book.getItemType() == 4) {
            return;
        }
        if (book.getItemType() == 24) {
            // 跳转外链
            if (TextUtils.isEmpty(book.getLinkedUrl())) {
                return;
            }
            NewsWebPageBuilder.with(mContext)
                    .setUrl(book.getLinkedUrl())
                    .setTitle("")
                    .setShowShare(true)
                    .setShowComment(false)
                    .setShowTitleBar(true)
                    .setNewsId(book.getId())
                    .build().start();
        } else {
            BookDetailActivity.launchSelf(mContext, book.getId());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getSearchKnowledgeResultList(keywords, type, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getSearchKnowledgeResultList(keywords, type, mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSearchContent(TextEvent2 textEvent) {
        mEmptyLayout.setErrorType(2);
        keywords = textEvent.getText();
        onRefresh(mRefreshLayout);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerNewKnowledgeSearchResultComponent
                .builder()
                .appComponent(appComponent)
                .module(new SearchKnowledgeResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // With an empty list, the empty layout shows the no-result message and message is ignored.
        // Otherwise the layout is hidden and message is toasted, with a stock string used when it
        // is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            mEmptyLayout.setErrorMessage(getString(R.string.no_book_search_result));
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }
}
