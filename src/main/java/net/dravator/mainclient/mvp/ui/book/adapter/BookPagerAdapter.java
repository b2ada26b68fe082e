/*
 * Supplies the tabs of a book pager: one page per entry in the page-type list, where type 1
 * becomes an introduction page built from the book summary and any other type becomes a chapter
 * page built from the whole BookDetail. Created fragments are cached by position in a list padded
 * with nulls. destroyItem clears a slot, and getItemPosition makes the pager rebuild every page
 * after notifyDataSetChanged. Fragments read the book detail only when they are created, so it has
 * to be set before the pager asks for pages.
 */
package net.dravator.mainclient.mvp.ui.book.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;
import net.dravator.mainclient.mvp.ui.book.fragment.BookChapterFragment;
import net.dravator.mainclient.mvp.ui.book.fragment.BookIntroductionFragment;

public class BookPagerAdapter extends FragmentStatePagerAdapter {

    private BookDetail bookDetail;
    /**
     * Index matches pager position; a null entry means there is no live fragment at that position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<bookpage.BookPageType> chapters = new ArrayList<>();

    /**
     * The most recently created chapter fragment, and the only one reverseChapterOrder reaches.
     */
    private BookChapterFragment chapterFragment;

    public BookPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {
        // A cached fragment is reused only while its slot is filled; destroyItem empties it.
        if (fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }
        
        // Pads the cache so set(position) is valid: asking for position 2 with an empty cache
        // grows it to three nulls and then fills index 2.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        bookpage.BookPageType bookPageType = chapters.get(position);
        
        // A null page type yields a null fragment and leaves its cache slot empty.
        if (bookPageType == null) {
            return null;
        }
        
        if (bookPageType.getType() == 1) {
            // With no book detail set yet, the introduction receives a null summary.
            BookIntroductionFragment fragment = BookIntroductionFragment.newInstance(bookDetail != null ? bookDetail.getSummary() : null);
            fragments.set(position, fragment);
            return fragment;
        } else {
            chapterFragment = BookChapterFragment.newInstance(bookDetail);
            fragments.set(position, chapterFragment);
            return chapterFragment;
        }
    }

    /**
     * 数据刷新时重新创建所有页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Because destroyItem also empties the cache slot, each re-requested page goes through
        // createFragment again and is built from the current bookDetail.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return chapters.get(position).getTitle();
    }

    /**
     * Keeps the caller's list itself; the pager sees the new count only once the caller notifies
     * the adapter.
     */
    public void setData(List<bookpage.BookPageType> data) {
        this.chapters = data;
    }

    public List<bookpage.BookPageType> getChapters() {
        return chapters;
    }

    /**
     * Does nothing until a chapter page has been created.
     */
    public void reverseChapterOrder() {
        if (chapterFragment != null) {
            chapterFragment.orderReverse();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (fragments.size() > 0) {
            fragments.set(position, null);
        }
    }

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }
}
