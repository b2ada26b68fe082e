/*
 * A GridView that is measured tall enough for all of its rows instead of being limited to the
 * height its parent offers.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExtensionGridView extends GridView {
    public ExtensionGridView(Context context) {
        super(context);
    }

    public ExtensionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtensionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits can hold; with
        // AT_MOST, GridView reports the full height of all its rows.
        int expandSpecs = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpecs);
    }
}
