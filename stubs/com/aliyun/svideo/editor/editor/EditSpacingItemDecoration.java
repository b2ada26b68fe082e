// Stand-in for the Aliyun short-video demo module svideo-editor (not served by any registry): side margins before the first and after the last thumbnail of a strip.
package com.aliyun.svideo.editor.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;
    private final int itemCount;

    public EditSpacingItemDecoration(int margin, int itemCount) {
        this.margin = margin;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? margin : 0;
        outRect.right = position == itemCount - 1 ? margin : 0;
    }
}
