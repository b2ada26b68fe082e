/*
 * Binds each BookChapter to a chapter list row: its number, its title, and a lock icon whose
 * presence also sets how much right margin the title keeps.
 */
package net.dravator.mainclient.mvp.ui.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.xinhuasdk.utils.DensityUtils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookChapter;

public class BookChapterAdapter extends BaseQuickAdapter<BookChapter, BaseViewHolder> {
    public BookChapterAdapter() {
        super(R.layout.list_item_book_chapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookChapter item) {
        TextView tvChapterPosition = helper.getView(R.id.tv_chapter_position);
        TextView tvChapterName = helper.getView(R.id.tv_chapter_name);
        ImageView ivChapterLock = helper.getView(R.id.iv_chapter_lock);

        // The number comes from the chapter's own position value, not from the row's adapter
        // index, so reordering the list keeps each chapter's number.
        tvChapterPosition.setText(String.valueOf(item.getChapterPosition()));
        tvChapterName.setText(item.getTitle());

        // The cast assumes the title's parent is a RelativeLayout; both branches set the margin so
        // a recycled row never keeps the previous item's value, such as 5dp left over from a
        // locked chapter.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvChapterName.getLayoutParams();
        if (item.isLock()) {
            // 锁定，要显示锁
            // 章节名称右侧间距变化
            params.rightMargin = (int) DensityUtils.dpToPx(getContext(), 5.0F);
            ivChapterLock.setVisibility(View.VISIBLE);
        } else {
            // 不锁定
            // 章节名称右侧间距变化
            params.rightMargin = (int) DensityUtils.dpToPx(getContext(), 15.0F);
            ivChapterLock.setVisibility(View.GONE);
        }
        // Reassigning the params is what makes the changed margin take effect in the next layout
        // pass.
        tvChapterName.setLayoutParams(params);
    }
}
