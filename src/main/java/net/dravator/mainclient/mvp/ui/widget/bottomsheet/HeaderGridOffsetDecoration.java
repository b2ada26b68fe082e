package net.dravator.mainclient.mvp.ui.widget.bottomsheet;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Grid item decoration whose first item is treated as a header.
 */
public class HeaderGridOffsetDecoration extends GridOffsetDecoration {
    public HeaderGridOffsetDecoration(int spacing) {
        super(spacing);
    }

    public HeaderGridOffsetDecoration(int spacing, int edgeSpacing) {
        super(spacing, edgeSpacing);
    }

    public HeaderGridOffsetDecoration(int spacing, int edgeSpacing, int color) {
        super(spacing, edgeSpacing, color);
    }

    @Override
    public DecorationBlock getBlock(int position, RecyclerView parent) {
        // The header at position 0 gets an empty block. Later items are shifted back by one, so
        // the first item after the header lands in column 0, and the header is not counted.
        if (position == 0) {
            return new ColorDecorationBlock();
        } else {
            itemCount--;
            return super.getBlock(position - 1, parent);
        }
    }

    /**
     * Rows get no top offset at the start, and the last row gets 8dp at the bottom instead of
     * edgeSpacing.
     */
    @Override
    protected int getStartOffset() {
        return 0;
    }

    @Override
    protected int getEndOffset() {
        return SizeUtils.dp2px(8);
    }
}
