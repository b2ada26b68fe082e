/*
 * Binds each string to the item_text view of item_scroll_layout, coloring the selected item white
 * and the rest with the white_percent_60 color resource.
 */
package net.dravator.mainclient.mvp.ui.widget.scrolllayout;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import java.util.List;

import net.dravator.mainclient.R;

public class StringScrollAdapter extends ScrollLayoutAdapter<String, ScrollViewHolder> {
    public StringScrollAdapter(Context context, List<String> items) {
        super(context, R.layout.item_scroll_layout, items);
    }

    @Override
    protected void bindItem(ScrollViewHolder holder, String item, int position, boolean isSelected) {
        // findView returns null when the layout has no item_text view, and the next line would
        // then throw NullPointerException.
        TextView textView = holder.findView(R.id.item_text);
        textView.setText(item);
        if (isSelected) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.white_percent_60));
        }

    }
}
