/*
 * Shows a book's chapter list in a recycler view and keeps its order in step with the shared
 * BookDetailActivity.INVERTED_ORDER flag. The BookDetail arrives through the arguments built by
 * newInstance, is read in initBundle and loaded in initData, and can later be replaced by a
 * BookDetailEvent. On each of these paths setOrderReverse may reverse the chapter list in place
 * and fill the adapter itself; otherwise the caller fills it with the list unchanged. Tapping an
 * unlocked chapter opens VoiceBookPlayActivity with the detail and the tapped position, while a
 * locked one posts a LogoutEvent.
 */
package net.dravator.mainclient.mvp.ui.book.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.Collections;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.model.event.LogoutEvent;
import net.dravator.mainclient.mvp.model.event.BookDetailEvent;
import net.dravator.mainclient.mvp.ui.book.activity.BookDetailActivity;
import net.dravator.mainclient.mvp.ui.book.activity.VoiceBookPlayActivity;
import net.dravator.mainclient.mvp.ui.book.adapter.BookChapterAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RecyclerMode;

public class BookChapterFragment extends HBaseRecyclerViewFragment {

    private BookChapterAdapter mAdapter;
    private BookDetail mBookDetail;
    private static final String BUNDLE_KEY_BOOK_DETAIL = "BUNDLE_KEY_BOOK_DETAIL";

    public static BookChapterFragment newInstance(BookDetail bookDetail) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_BOOK_DETAIL, bookDetail);
        BookChapterFragment fragment = new BookChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_book_chapter_recycler_view;
    }

    @Override
    protected void initWidget(Bundle savedBundle) {
        super.initWidget(savedBundle);
        setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // The detail stays null when none was passed, and then initData and orderReverse do
            // nothing.
            mBookDetail = (BookDetail) bundle.getSerializable(BUNDLE_KEY_BOOK_DETAIL);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mAdapter is used here without a null check, so getRecyclerAdapter must already have
        // created it. When setOrderReverse returns false, the list is shown in its current order
        // by the next line.
        if (mBookDetail != null) {
            if (!setOrderReverse(mBookDetail.getContentsResponses())) {
                mAdapter.replaceData(mBookDetail.getContentsResponses());
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.divider_color)
                .margin((int) DensityUtils.dpToPx(mContext, 50.0F), (int) DensityUtils.dpToPx(mContext, 15.0F))
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is kept in a field because initData, the event handler, orderReverse and
        // onItemClick all read or fill this same adapter.
        mAdapter = new BookChapterAdapter();
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A chapter flagged as locked does not play; a LogoutEvent is posted instead.
        if (mAdapter.getItem(position).isLock()) {
            EventBus.getDefault().post(new LogoutEvent());
        } else {
            // The adapter's current list is written back into the detail so that the position
            // passed next points at the chapter the user tapped, even after a reversal.
            mBookDetail.setContentsResponses(mAdapter.getData());
            VoiceBookPlayActivity.launchSelf(mContext, mBookDetail, position);
        }
    }

    /**
     * Re-applies the order flag to the stored list. It returns early when the adapter, the detail
     * or the list is missing, or when the list is empty. As in setOrderReverse, whether anything
     * changes depends only on the first chapter's position.
     */
    public void orderReverse() {
        if (mAdapter == null || mBookDetail == null
                || mBookDetail.getContentsResponses() == null
                || mBookDetail.getContentsResponses().isEmpty()) {
            return;
        }
        setOrderReverse(mBookDetail.getContentsResponses());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(BookDetailEvent event) {
        if (event != null && event.getBookDetail() != null
                && event.getBookDetail().getContentsResponses() != null) {
            // The new detail replaces the old one, so later taps and calls to orderReverse use the
            // event's list.
            mBookDetail = event.getBookDetail();
            // A missing adapter skips the display step, but the detail is still stored.
            if (mAdapter != null && !setOrderReverse(event.getBookDetail().getContentsResponses())) {
                mAdapter.replaceData(event.getBookDetail().getContentsResponses());
            }
        }
    }

    /**
     * Reverses the list in place when its first chapter's position disagrees with the flag. It
     * returns true only when it has also pushed the reversed list into the adapter. For example,
     * with the flag set, positions 1,2,3 start at 1, so they become 3,2,1 and true is returned; a
     * list already ordered 3,2,1 is left alone, and false tells the caller to show it as it is.
     * With the flag clear, 3,2,1 becomes 1,2,3. A list with fewer than two items or a null first
     * item is never touched. The list is only flipped, never sorted.
     */
    private boolean setOrderReverse(List<BookChapter> list) {
        if (BookDetailActivity.INVERTED_ORDER) {
            //倒序：首项为第1章时反转为从大到小
            if (list != null && !list.isEmpty() &&
                    list.get(0) != null && list.size() > 1
                    && list.get(0).getChapterPosition() == 1) {
                // The caller's list object itself is changed, and that is the list held by
                // mBookDetail, so the stored detail follows the shown order.
                Collections.reverse(list);
                // If the adapter is missing, the list stays reversed but false is returned.
                if (mAdapter != null) {
                    mAdapter.replaceData(list);
                    return true;
                }
            }
        } else {
            //正序排序
            if (list != null && !list.isEmpty() &&
                    list.get(0) != null && list.size() > 1
                    && list.get(0).getChapterPosition() != 1) {
                Collections.reverse(list);
                if (mAdapter != null) {
                    mAdapter.replaceData(list);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
