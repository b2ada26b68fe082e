/*
 * A group start is found by comparing an item's index tag with the previous one. getItemOffsets
 * reserves a title-height gap above each start, onDraw paints the title in that gap, and
 * onDrawOver pins the first visible item's group title at the top padding. All three read the same
 * list, so after setDatas the gaps change only at the next layout.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.indexable.BasePinyinEntity;

/**
 * 国家/地区列表的分组标题：每组（索引字母相同的一段）第一项上方画出字母标题，
 * 当前最上面一组的标题悬停在列表顶部
 */
public class CountryIndexDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tags are looked up by adapter position, so entry i of this list has to match adapter
     * position i.
     */
    private List<? extends BasePinyinEntity> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public CountryIndexDecoration(Context context, List<? extends BasePinyinEntity> datas) {
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (15 * density);
        mBgPaint.setColor(Color.parseColor("#FFF5F5F5"));
        mTextPaint.setColor(Color.parseColor("#FF999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public CountryIndexDecoration setDatas(List<? extends BasePinyinEntity> datas) {
        this.mDatas = datas;
        return this;
    }

    private String tagAt(int position) {
        // Null for a missing list or a position outside it, such as NO_POSITION (-1) for a view
        // being removed.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position).getBaseIndexTag();
    }

    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        if (tag == null) {
            return false;
        }
        // The first item always starts a group and a null tag never does; a null previous tag
        // counts as a change.
        return position == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set; e.g. tags A, A, B give gaps at positions 0 and 2.
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                // The title fills the reserved gap, from child.top minus the title height down to
                // child.top.
                int bottom = child.getTop();
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组标题顶上来时，悬停标题随之上移
        String nextTag = tagAt(position + 1);
        // When the next item starts a new group and the first item's bottom is above top plus the
        // title height, the pinned title is pushed up to end at that bottom. Example: padding 0, a
        // 90 px title and a first bottom of 60 give top -30.
        if (nextTag != null && !nextTag.equals(tag) && first.getBottom() < top + mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Font top and bottom are measured from the baseline, so subtracting their midpoint from
        // the band's middle centres the glyphs vertically.
        float baseline = (top + bottom) / 2f - (metrics.top + metrics.bottom) / 2f;
        c.drawText(tag, left + mPaddingLeft, baseline, mTextPaint);
    }
}
