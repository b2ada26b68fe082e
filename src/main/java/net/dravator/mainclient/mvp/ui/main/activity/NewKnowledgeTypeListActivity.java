/*
 * Shows a paged list of Book items in one of two modes chosen at launch: one type's list fetched
 * by id and page, or the user's own list fetched by a next-time cursor. launchSelf packs id, title
 * and mode into a bundle, initBundle unpacks it, and initData issues the first request. Refresh,
 * load-more and empty-layout taps repeat the request for the current mode. The presenter answers
 * through getBookListSuccess or getMyBookListSuccess, which replace the rows on refresh and append
 * them otherwise, while receivePageNextTime keeps the cursor for the next load-more.
 */
package net.dravator.mainclient.mvp.ui.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.di.component.main.NewKnowledgeTypeListComponentImpl;
import net.dravator.mainclient.di.module.main.NewKnowledgeTypeListModule;
import net.dravator.mainclient.mvp.contract.main.NewKnowledgeTypeListContract;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;
import net.dravator.mainclient.mvp.presenter.main.NewKnowledgeTypeListPresenter;
import net.dravator.mainclient.mvp.tools.floatingview.FloatingViewHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.main.adapter.NewKnowledgeAdapter;
import net.dravator.mainclient.mvp.ui.news.other.NewsWebPageBuilder;

@Route(path = "/main/NewKnowledgeTypeListActivity")
public class NewKnowledgeTypeListActivity extends HBaseRecyclerViewActivity<NewKnowledgeTypeListPresenter> implements NewKnowledgeTypeListContract.View {

    private long id;
    private String title;
    private String nextTime;
    private boolean userBookModule;
    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_MY_BOOK = "BUNDLE_KEY_MY_BOOK";

    /**
     * A null context does nothing. Otherwise the bundle keys below are the ones initBundle reads
     * back.
     */
    public static void launchSelf(Context context, long bookId, String title, boolean myBook) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ID, bookId);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putBoolean(BUNDLE_KEY_MY_BOOK, myBook);
        RouteNavigator.navigateTo(context, "/main/NewKnowledgeTypeListActivity", bundle);
    }

    public static void launchSelf(Context context, long bookId, String title) {
        launchSelf(context, bookId, title, false);
    }

    public static void launchSelf(Context context) {
        // Opens the user's-own-list mode with id 0 and the localized title.
        launchSelf(context, 0, context.getString(R.string.my_newknowledge), true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_base_recycler_view;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.lay_8)
                .colorResId(R.color.list_news_item_bg)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewKnowledgeAdapter(NewKnowledgeTypeListActivity.this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle returns false without touching the fields. Absent keys read as 0, null and
        // false, which selects the type-list mode.
        if (bundle != null) {
            id = bundle.getLong(BUNDLE_KEY_ID);
            title = bundle.getString(BUNDLE_KEY_TITLE);
            userBookModule = bundle.getBoolean(BUNDLE_KEY_MY_BOOK);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (userBookModule) {
            // The user's list starts with a null cursor, meaning the first page.
            mPresenter.getMyBookList(null, null);
        } else {
            mPresenter.getNewKnowledgeList(id, mPage);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftButton(null, R.drawable.white_back_click, view -> scrollToFinishActivity());
        mTitleBar.setTitle(title);
        FloatingViewHelper.attach(mRecyclerView);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        NewKnowledgeTypeListComponentImpl
                .newBuilder()
                .appComponent(appComponent)
                .module(new NewKnowledgeTypeListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        // With no rows, shows the no-network state, with the message only if it is non-empty. With
        // rows, shows the list and toasts, falling back to a default string when the message is
        // null.
        if (mAdapter.getItemCount() == 0) {
            if (!TextUtils.isEmpty(message)) {
                mEmptyLoad.showNoNetWork(message);
            } else {
                mEmptyLoad.showNoNetWork();
            }
        } else {
            mEmptyLoad.showSuccess();
            HToast.show(message == null ? getString(R.string.network_not_geili) : message);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Shows loading and repeats the first request for the current mode, with a null cursor for
        // the user's list.
        mEmptyLoad.showLoading();
        if (userBookModule) {
            mPresenter.getMyBookList(null, null);
        } else {
            mPresenter.getNewKnowledgeList(id, mPage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        Book book = (Book) adapter.getData().get(position);
        // Items of type 4 ignore taps, and type 24 also ignores them when its URL is empty. All
        // other types open the book detail screen by id.
        if (book == null || book.getItemType() == 4) {
            return;
        }
        // Items of type 24 open their linked URL in a web page
        if (book.getItemType() == 24) {
            if (TextUtils.isEmpty(book.getLinkedUrl())) {
                return;
            }
            NewsWebPageBuilder.with(this).setUrl(book.getLinkedUrl())
                    .setTitle("")
                    .setShowShare(true)
                    .setShowComment(false)
                    .setShowTitleBar(true)
                    .setNewsId(book.getId())
                    .build().start();

        } else {
            BookDetailActivity.launchSelf(this, book.getId());
        }

    }

    @Override
    public void getBookListSuccess(List<Book> bookList) {
        mEmptyLoad.showSuccess();
        // On refresh, an empty or null list clears the rows and shows the data-empty state. On
        // load-more, the same result toasts "no more data" instead.
        if (isRefresh) {
            if (bookList != null && !bookList.isEmpty()) {
                mAdapter.replaceData(bookList);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                mEmptyLoad.showDataEmpty();
            }
        } else {
            if (bookList != null && !bookList.isEmpty()) {
                mAdapter.addData(bookList);
            } else {
                HToast.show(R.string.no_more_data);
            }
        }
    }

    @Override
    public void receivePageNextTime(String nextPageTime) {
        // Stored for the user's-list load-more only. The type list pages by mPage instead.
        nextTime = nextPageTime;
    }

    @Override
    public void getMyBookListSuccess(List<Book> bookList) {
        mEmptyLoad.showSuccess();
        // Same as getBookListSuccess, except that an empty load-more stays silent.
        if (isRefresh) {
            if (bookList != null && !bookList.isEmpty()) {
                mAdapter.replaceData(bookList);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                mEmptyLoad.showDataEmpty();
            }
        } else {
            if (bookList != null && !bookList.isEmpty()) {
                mAdapter.addData(bookList);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        if (userBookModule) {
            // If no cursor has arrived yet, nextTime is null and this repeats the first-page
            // request.
            mPresenter.getMyBookList(nextTime, null);
        } else {
            mPresenter.getNewKnowledgeList(id, mPage);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        if (userBookModule) {
            // Refresh ignores the stored cursor but does not reset it. A later load-more uses
            // whatever the latest reply set.
            mPresenter.getMyBookList(null, null);
        } else {
            mPresenter.getNewKnowledgeList(id, mPage);
        }

    }
}
