/*
 * Makes a list view tall enough to show every row at once by measuring each row and setting the
 * list's height to their sum plus the dividers between them.
 */
package net.dravator.mainclient.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a list view to show all its rows (for a list inside a scroll view).
 */
public class ListViewUtils {

    public static void setListHeightByChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows may be at most as wide as the list is now, so before the list's first layout, when
        // getWidth() is 0, rows are measured at most 0 wide.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Only the gaps between rows get a divider: 3 rows of 40 px with a 2 px divider give 120 +
        // 2 * 2 = 124; an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
